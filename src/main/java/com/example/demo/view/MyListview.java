/*
 * Adapts XListView to a simpler listener with a single callback, passing onRefresh through and
 * ignoring load-more.
 */
package com.example.demo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新的ListView，底部“查看更多”可用hiddenMore隐藏。
 */
public class MyListview extends XListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public MyListview(Context context) {
		super(context);
	}

	public MyListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonRefreshListener(final OnRefreshListener listener) {
		// Replaces any earlier XListView listener; a null listener throws only when a refresh
		// fires.
		setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}

			@Override
			public void onLoadMore() {
			}
		});
	}

	/** 刷新结束，收起头部并显示更新时间 */
	public void onRefreshComplete(String update) {
		// Ends the refresh first, then shows the given text as the last update time.
		stopRefresh();
		setRefreshTime(update);
	}

	/** 隐藏底部的“查看更多” */
	public void hiddenMore() {
		setPullLoadEnable(false);
	}
}
