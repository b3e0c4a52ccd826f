/*
 * Builds a tab strip and a ViewPager inside a fragment: each TabInfo given by supplyTabs becomes
 * an equal-width clickable label and a page. Clicking a label moves the pager, and the pager's
 * page-change callback restyles the labels, so the two stay in step. The adapter creates each page
 * lazily from its TabInfo's class name.
 */
package com.example.demo.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部一排标签、下面是子Fragment的ViewPager。子类在supplyTabs里给出标签，返回默认显示的标签。
 */
public abstract class IndicatorFragmentActivity extends Fragment {

	private List<TabInfo> mTabs = new ArrayList<TabInfo>();
	private LinearLayout mIndicator;
	private ViewPager mPager;

	/** 填入标签，返回默认选中的位置 */
	protected abstract int supplyTabs(List<TabInfo> tabs);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.titled_fragment_tab_activity, container, false);
		mIndicator = (LinearLayout) view.findViewById(R.id.pagerindicator);
		mPager = (ViewPager) view.findViewById(R.id.pager);
		// Cleared on each view creation, so rebuilding the view does not duplicate tabs.
		mTabs.clear();
		// supplyTabs must fill the list before the labels and adapter are built; the index it
		// returns picks the first page shown.
		int current = supplyTabs(mTabs);
		for (int i = 0; i < mTabs.size(); i++) {
			TextView tab = new TextView(getActivity());
			tab.setText(mTabs.get(i).name);
			tab.setGravity(Gravity.CENTER);
			final int position = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 splits the strip evenly, so three tabs each take a third.
			mIndicator.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// The child fragment manager keeps the pages scoped to this fragment.
		mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Fragment.instantiate needs a public no-argument constructor on that class.
				return Fragment.instantiate(getActivity(), mTabs.get(position).fragmentClass.getName());
			}

			@Override
			public int getCount() {
				return mTabs.size();
			}
		});
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		mPager.setCurrentItem(current);
		// Called directly because setCurrentItem may not fire onPageSelected when the item does
		// not change, as with position 0 on a new adapter.
		selectTab(current);
		return view;
	}

	/** 选中的标签用红色粗体标出 */
	private void selectTab(int position) {
		for (int i = 0; i < mIndicator.getChildCount(); i++) {
			TextView tab = (TextView) mIndicator.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? 0xFFE8541E : Color.DKGRAY);
			tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
		}
	}

	public static class TabInfo {
		private int id;
		private String name;
		private Class<?> fragmentClass;

		public TabInfo(int id, String name, Class<?> fragmentClass) {
			this.id = id;
			this.name = name;
			this.fragmentClass = fragmentClass;
		}
	}
}
