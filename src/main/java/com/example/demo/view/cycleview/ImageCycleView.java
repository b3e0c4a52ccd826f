/*
 * Banner carousel: setImageResources builds one dot per banner, installs a fresh pager adapter,
 * highlights the first dot and starts the timer. mCycle advances the page every CYCLE_DELAY ms,
 * wrapping to the first, and reposts itself, so cycling continues until pushImageCycle removes it.
 * The page-change listener recolours the dots for both timed and swiped changes. The listener
 * loads each page's image and receives clicks, and the adapter calls it for each page it creates.
 */
package com.example.demo.view.cycleview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.demo.entity.BannerList;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：图片由监听器的displayImage加载，下方圆点指示当前页，开始后每3秒自动翻页。
 */
public class ImageCycleView extends FrameLayout {

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(BannerList info, int position, View imageView);
	}

	private static final int CYCLE_DELAY = 3000;

	private ViewPager mPager;
	private LinearLayout mDots;
	private List<BannerList> mBanners = new ArrayList<BannerList>();
	private ImageCycleViewListener mListener;
	/**
	 * The no-argument Handler runs mCycle on the thread that built the view.
	 */
	private Handler mHandler = new Handler();
	private Runnable mCycle = new Runnable() {
		@Override
		public void run() {
			// With 0 or 1 banner the page stays put but the timer keeps reposting; with 3 banners
			// on item 2, (2+1) % 3 = 0 returns to the first.
			if (mBanners.size() > 1) {
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mBanners.size());
			}
			mHandler.postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
		mPager = (ViewPager) findViewById(R.id.pager_banner);
		mDots = (LinearLayout) findViewById(R.id.viewGroup);
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
	}

	/** 设置轮播的图片并开始轮播 */
	public void setImageResources(List<BannerList> banners, ImageCycleViewListener listener) {
		mListener = listener;
		// A null list becomes empty, giving no dots and no pages.
		mBanners = banners != null ? banners : new ArrayList<BannerList>();
		mDots.removeAllViews();
		// Dots are 8 dp square with a half-size margin on each side, so neighbours sit 8 dp apart.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < mBanners.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, 0, size / 2, 0);
			mDots.addView(dot, lp);
		}
		// A new adapter makes the pager read the new banner count.
		mPager.setAdapter(new BannerAdapter());
		showDot(0);
		startImageCycle();
	}

	/** 开始轮播 */
	public void startImageCycle() {
		// Removing first keeps repeated starts from stacking runnables, which would turn pages
		// faster than every 3 seconds.
		mHandler.removeCallbacks(mCycle);
		mHandler.postDelayed(mCycle, CYCLE_DELAY);
	}

	/** 停止轮播 */
	public void pushImageCycle() {
		mHandler.removeCallbacks(mCycle);
	}

	private void showDot(int position) {
		// Exactly the dot at position gets the focus drawable; all others get the blur one.
		for (int i = 0; i < mDots.getChildCount(); i++) {
			mDots.getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot_focus : R.drawable.dot_blur);
		}
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mBanners.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its ImageView itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is fixed when the page is created, so each click reports the banner
					// that page was built for.
					mListener.onImageClick(mBanners.get(position), position, v);
				}
			});
			container.addView(imageView);
			mListener.displayImage(mBanners.get(position).getShowAddressUrl(), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
