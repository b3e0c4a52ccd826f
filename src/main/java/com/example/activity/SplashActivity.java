/*
 * Shows a four-page swipeable guide: a ViewPager of captioned background images, a row of dot
 * indicators and a start button. initData builds the dots, installs the adapter and page listener,
 * then calls showPage(0), because selecting a page is what triggers the listener and the first
 * page is never selected. The start button is visible only on the last page; it opens MainActivity
 * and finishes the guide.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.dradera.yiyangche.R;

/**
 * 		首次安装的引导页：左右滑动翻页，最后一页进入主界面（MainActivity 会清掉 OLD_WORK_TIME）
 *
 */
public class SplashActivity extends BaseActivity {

	/**
	 * Paired by index with GUIDE_TEXTS, and both are read for the same position, so the two arrays
	 * must stay the same length.
	 */
	private static final int[] GUIDE_IMAGES = { R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3, R.drawable.guide_4 };
	private static final String[] GUIDE_TEXTS = { "在线预约洗车", "上门保养 到店保养", "车辆检测报告随时查看",
			"欢迎使用" };

	private ViewPager vp_activity;
	private LinearLayout dotLayout;
	private Button btn_start;
	/**
	 * One dot per guide page, sized from GUIDE_IMAGES.
	 */
	private ImageView[] dots = new ImageView[GUIDE_IMAGES.length];

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_viewpager);
		vp_activity = (ViewPager) findViewById(R.id.vp_activity);
		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		btn_start = (Button) findViewById(R.id.btn_start);
		btn_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		// 10 dp converted to pixels. For example, density 2.0 gives 20 px dots with 10 px margins
		// on each side.
		int size = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, 0, size / 2, 0);
			dotLayout.addView(dots[i], lp);
		}
		vp_activity.setAdapter(new GuideAdapter());
		vp_activity.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		showPage(0);
	}

	// 当前页的圆点高亮，最后一页显示进入按钮
	private void showPage(int position) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i == position ? R.drawable.dot_focus : R.drawable.dot_blur);
		}
		// With four pages the last index is 3, so only position 3 shows the button.
		btn_start.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
	}

	private class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return GUIDE_IMAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key returned by instantiateItem, so identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TextView page = new TextView(SplashActivity.this);
			page.setBackgroundResource(GUIDE_IMAGES[position]);
			page.setGravity(Gravity.CENTER);
			page.setTextSize(24);
			page.setTextColor(getResources().getColor(R.color.common_white));
			page.setText(GUIDE_TEXTS[position]);
			container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes pages the pager drops; instantiateItem rebuilds them when needed.
			container.removeView((View) object);
		}
	}
}
