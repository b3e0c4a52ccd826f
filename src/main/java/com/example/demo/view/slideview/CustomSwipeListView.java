package com.example.demo.view.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows (SwipeItemView) slide left on a horizontal swipe. Vertical scrolling and
 * item clicks stay with the list.
 */
public class CustomSwipeListView extends ListView {

	/** The row last touched. */
	public static SwipeItemView mFocusedItemView;

	private float mDownX, mDownY;
	private boolean mDecided, mSwiping;
	private int mTouchSlop;

	public CustomSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDecided = false;
			mSwiping = false;
			int position = pointToPosition((int) mDownX, (int) mDownY);
			View item = position == INVALID_POSITION ? null
					: getChildAt(position - getFirstVisiblePosition());
			mFocusedItemView = item instanceof SwipeItemView ? (SwipeItemView) item : null;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isSwipe(ev)) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mFocusedItemView.slide(ev.getX() - mDownX);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mFocusedItemView.endSlide();
			mSwiping = false;
			break;
		}
		return true;
	}

	/** The first move past the touch slop decides: mostly sideways on a row is a swipe. */
	private boolean isSwipe(MotionEvent ev) {
		if (!mDecided && ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(ev.getX() - mDownX);
			float dy = Math.abs(ev.getY() - mDownY);
			if (dx > mTouchSlop || dy > mTouchSlop) {
				mDecided = true;
				mSwiping = mFocusedItemView != null && dx > dy;
				if (mSwiping) {
					// the list drops its own press and scroll for this gesture
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					mFocusedItemView.startSlide();
				}
			}
		}
		return mSwiping;
	}
}
