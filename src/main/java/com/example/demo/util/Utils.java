/*
 * Provides static helpers: a token for each install kept in CacheManager, random alphanumeric
 * strings, the app's version name, and regex checks for phone numbers, plate numbers and
 * all-Chinese text. Each check returns false for null instead of throwing.
 */
package com.example.demo.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Random;
import java.util.regex.Pattern;

/**
 * 工具类：安装标识、随机串、版本号和输入格式校验。
 */
public class Utils {
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random RANDOM = new Random();

	/** 手机号：1 开头，第二位 3-9，共 11 位 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 车牌号：省份简称 + 字母 + 5 位字母或数字（新能源 6 位） */
	private static final Pattern CAR_NUMBER = Pattern
			.compile("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}$");
	/** 全部是汉字 */
	private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

	/**
	 * The token of this install: made once and kept in CacheManager under "token".
	 */
	public static String getToken() {
		String token = CacheManager.getStringValue("token", "");
		if (token.length() == 0) {
			// Needs CacheManager.init first; a token is made only when none is stored, so later
			// calls return the same value.
			token = RandomString(32);
			CacheManager.setStringValue("token", token);
		}
		return token;
	}

	/**
	 * Letters and digits, length characters long.
	 */
	public static String RandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly from the 62 in CHARS; length 0 gives "", and a
			// negative length throws in the StringBuilder constructor.
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * The versionName of the manifest, for example "1.0".
	 */
	public static String getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returns "0" when the package lookup fails.
			return "0";
		}
	}

	public static boolean isMobile(String mobiles) {
		// matches requires the whole string to fit, so "13812345678" passes, while the same number
		// with a trailing space fails.
		return mobiles != null && MOBILE.matcher(mobiles).matches();
	}

	public static boolean isCarnumberNO(String carnumber) {
		// For example "京A12345" passes with five trailing characters; six are also allowed, and
		// lowercase letters fail.
		return carnumber != null && CAR_NUMBER.matcher(carnumber).matches();
	}

	public static boolean isChinesecharacters(String str) {
		return str != null && CHINESE.matcher(str).matches();
	}
}
