/*
 * Wraps one private SharedPreferences file behind static getters and setters shared by the whole
 * process. init must run before any other call, because sp stays null until then. Setters use
 * apply, which updates the in-memory values at once and writes to disk in the background.
 */
package com.example.demo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存：以 SharedPreferences 保存的键值对，读取时给出默认值。由 DemoApplicaiont 调用 init 初始化。
 */
public class CacheManager {
	private static final String PREFERENCES_NAME = "yiyangche";
	private static SharedPreferences sp;

	public static void init(Context context) {
		// The application context keeps this static reference from holding on to an Activity.
		sp = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBooleanValue(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public static void setBooleanValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	/**
	 * Reads an int written by setIntValue. It is returned as long because callers pass it on to
	 * Long parameters.
	 */
	public static long getIntValue(String key, int defValue) {
		// Widened from int, so the values stay in the int range; reading a key written by
		// setLongValue throws ClassCastException.
		return sp.getInt(key, defValue);
	}

	public static void setIntValue(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public static long getLongValue(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public static void setLongValue(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public static float getFloatValue(String key, float defValue) {
		return sp.getFloat(key, defValue);
	}

	public static void setFloatValue(String key, float value) {
		sp.edit().putFloat(key, value).apply();
	}

	public static String getStringValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public static void setStringValue(String key, String value) {
		sp.edit().putString(key, value).apply();
	}
}
