/*
 * FragmentPagerAdapter over the caller's fragment list. Position maps straight to the list index
 * and the count is the list size, so the list order sets the page order.
 */
package com.example.demo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one fragment each.
 */
public class MainAdapter extends FragmentPagerAdapter {

	private List<Fragment> list;

	public MainAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
