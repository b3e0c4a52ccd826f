/*
 * Fixed int codes 0 to 3 name the SETTING, MY, HEREABOUT and HOME pagers.
 */
package com.example.demo.util;

/**
 * @Description: 常量类
 */
public class Constant {

	public static final int SETTING_PAGER = 0;

	public static final int MY_PAGER = 1;

	public static final int HEREABOUT_PAGER = 2;

	public static final int HOME_PAGER = 3;
}
