/*
 * Order screen built on IndicatorFragmentActivity. supplyTabs adds five tabs, each pairing an id
 * and a title with its own OrderStatusFragment class, and returns 0 to the base class.
 */
package com.example.demo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.example.demo.view.IndicatorFragmentActivity;

import java.util.List;

/**
 * 我的订单主页面
 */
@SuppressLint("ResourceAsColor")
public class OrderFragment  extends IndicatorFragmentActivity{

	public static final int FRAGMENT_ONE = 0;
	public static final int FRAGMENT_TWO = 1;
	public static final int FRAGMENT_THREE = 2;



	@Override
	protected int supplyTabs(List<TabInfo> tabs) {
		tabs.add(new TabInfo(FRAGMENT_ONE, "全部", OrderStatusFragment.class));
		tabs.add(new TabInfo(FRAGMENT_TWO, "已预约", OrderStatusFragment1.class));
		tabs.add(new TabInfo(FRAGMENT_THREE, "待付款", OrderStatusFragment2.class));
		// This tab and the next two all use the id FRAGMENT_THREE.
		tabs.add(new TabInfo(FRAGMENT_THREE, "待评价", OrderStatusFragment3.class));
		tabs.add(new TabInfo(FRAGMENT_THREE, "已完成", OrderStatusFragment4.class));
		return 0;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards the result, so any request codes are handled by the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	
}
