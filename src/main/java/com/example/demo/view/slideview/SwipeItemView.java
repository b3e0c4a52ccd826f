/*
 * Row that reveals its delete area by scrolling its own content left, with scrollX kept between 0
 * and the holder's width. CustomSwipeListView calls startSlide when a swipe begins, slide on each
 * move and endSlide on release. endSlide snaps open or shut with a Scroller animation that
 * computeScroll plays frame by frame, and the listener receives each status.
 */
package com.example.demo.view.slideview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dradera.yiyangche.R;

/**
 * List row that slides left to show its delete area (holder). CustomSwipeListView passes the
 * horizontal swipes to it.
 */
public class SwipeItemView extends LinearLayout {

	/**
	 * Statuses sent to OnSlideListener: START_SCROLL when a swipe begins, ON after it opens, OFF
	 * after it closes.
	 */
	public static final int SLIDE_STATUS_OFF = 0;
	public static final int SLIDE_STATUS_START_SCROLL = 1;
	public static final int SLIDE_STATUS_ON = 2;

	public interface OnSlideListener {
		void onSlide(View view, int status);
	}

	private LinearLayout mViewContent;
	private View mHolder;
	private Scroller mScroller;
	private OnSlideListener mOnSlideListener;
	private int mStartScrollX;

	public SwipeItemView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		mScroller = new Scroller(context);
		View.inflate(context, R.layout.slide_view_merge, this);
		mViewContent = (LinearLayout) findViewById(R.id.view_content);
		mHolder = findViewById(R.id.holder);
	}

	public void setContentView(View view) {
		mViewContent.addView(view, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	/** 收起删除区 */
	public void shrink() {
		// Animates closed without notifying the listener.
		if (getScrollX() != 0) {
			smoothScrollTo(0);
		}
	}

	void startSlide() {
		// Stops any running animation so the captured scrollX is where the row really stands.
		mScroller.forceFinished(true);
		mStartScrollX = getScrollX();
		notifySlide(SLIDE_STATUS_START_SCROLL);
	}

	/** dx: finger distance since the swipe began, negative to the left. */
	void slide(float dx) {
		// Leftward swipes make dx negative and scrollX larger: from 0 with dx -60 and a 200 px
		// holder the row scrolls to 60, dx -300 clamps to 200, and rightward swipes clamp to 0.
		int x = mStartScrollX - (int) dx;
		scrollTo(Math.max(0, Math.min(x, mHolder.getWidth())), 0);
	}

	/** Finger lifted: open when more than half of the delete area shows, else close. */
	void endSlide() {
		int holderWidth = mHolder.getWidth();
		// With a 200 px holder, scrollX 101 snaps open and 100 snaps shut.
		if (getScrollX() > holderWidth / 2) {
			smoothScrollTo(holderWidth);
			notifySlide(SLIDE_STATUS_ON);
		} else {
			smoothScrollTo(0);
			notifySlide(SLIDE_STATUS_OFF);
		}
	}

	private void notifySlide(int status) {
		if (mOnSlideListener != null) {
			mOnSlideListener.onSlide(this, status);
		}
	}

	private void smoothScrollTo(int destX) {
		int dx = destX - getScrollX();
		// Duration is 3 ms per pixel, so closing from 200 px takes 600 ms.
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 3);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the scroller runs, each frame moves to its interpolated position and requests
		// another frame.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
