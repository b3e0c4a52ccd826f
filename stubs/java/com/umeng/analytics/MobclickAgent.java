// Stand-in for the Umeng analytics SDK (not available here). The app reports page starts and
// ends and activity resume and pause; nothing is recorded or sent, so every method does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
