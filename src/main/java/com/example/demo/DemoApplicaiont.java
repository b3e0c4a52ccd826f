/*
 * Application class that keeps a static reference to itself. At startup it initializes
 * CacheManager and the default ImageLoader configuration. It also tracks activities registered
 * through addActivity and removeActivity, so that loginout can finish them all.
 */
package com.example.demo;

import android.app.Activity;
import android.app.Application;

import com.example.demo.util.CacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存应用实例和打开的界面，退出登录时关闭所有界面。
 */
public class DemoApplicaiont extends Application {
	private static DemoApplicaiont instance;
	/**
	 * Screens appear here only if they register themselves; loginout finishes only these.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();

	public static DemoApplicaiont getInstance() {
		return instance;
	}

	public static void setInstance(DemoApplicaiont application) {
		instance = application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setInstance(this);
		CacheManager.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * Finishes every registered screen.
	 */
	public void loginout() {
		// Iterating a copy lets the list change during finish, for example through removeActivity,
		// without a ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		// Cleared afterwards so no finished screen stays referenced.
		activityList.clear();
	}
}
