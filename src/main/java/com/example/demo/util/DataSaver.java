/*
 * Static fields hold a remaining time, a countdown timer, and per-key maps of remaining times and
 * timers, visible to any code in the process.
 */
package com.example.demo.util;

import android.os.CountDownTimer;

import java.util.HashMap;

/**
 * 数据保存类
 */
public class DataSaver {

	public static long	remain_time;
	public static CountDownTimer	mCountDownTimer;

	public static HashMap<String, Long> mRemainTimeMap = new HashMap<String,Long>();
	public static HashMap<String, CountDownTimer> mCountDownTimerMap = new HashMap<String,CountDownTimer>();

}
