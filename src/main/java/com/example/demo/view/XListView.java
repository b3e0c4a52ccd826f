/*
 * Pull-to-refresh list with a load-more footer: init adds the header as the first, unselectable
 * list item collapsed to zero height, and the first setAdapter call appends the footer.
 * onTouchEvent turns vertical finger movement into header height at the top or footer bottom
 * margin at the end, scaled down by OFFSET_RADIO. On release it compares that stretch with
 * mHeaderHeight to start a refresh or a load. mRefreshing and mLoading block new pulls until the
 * caller ends them with stopRefresh and stopLoadMore, and the footer only shows and loads after
 * setPullLoadEnable(true).
 */
package com.example.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradera.yiyangche.R;

/**
 * 下拉刷新、上拉加载更多的ListView。头部是适配器的第0项，底部是“查看更多”。
 * 下拉超过头部高度后松开 -> onRefresh；点击底部或在末尾上拉后松开 -> onLoadMore。
 */
public class XListView extends ListView {

	/**
	 * onRefresh fires once per release past the threshold while not already refreshing. onLoadMore
	 * comes only through startLoadMore, which needs loading enabled and no load running.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Finger travel is divided by this, so a 90 px drag stretches the header or footer by 50 px
	 * (int truncation).
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	private View mHeaderContent;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private View mFooterView;
	private View mFooterContent;
	private View mFooterProgress;
	private TextView mFooterHint;
	/** 头部内容的高度，也是下拉刷新和上拉加载的阈值 */
	private int mHeaderHeight;
	/**
	 * Current footer bottom margin in pixels; above zero means an upward pull at the end of the
	 * list is in progress.
	 */
	private int mFooterPull;
	/**
	 * -1 means no gesture is tracked, so a MOVE that arrives without a DOWN starts from its own
	 * position and gives a delta of 0.
	 */
	private float mLastY = -1;
	/**
	 * Stays true from the refresh release until stopRefresh; while set, pulling no longer resizes
	 * the header.
	 */
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	private boolean mEnablePullLoad = false;
	private boolean mFooterReady = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// 60 dp in pixels (density 2 gives 120); used as both the header's height during a refresh
		// and the pull threshold for header and footer.
		mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
		setHeaderHeight(0);
		// 头部不可选，点击它不会触发列表的OnItemClickListener
		addHeaderView(header, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		// The footer content stays hidden until setPullLoadEnable(true).
		mFooterContent.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，放在最后
		if (!mFooterReady) {
			mFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** 显示或隐藏底部的“查看更多” */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears any load still marked as running, so the footer returns to its
			// normal hint.
			mLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState(false);
			// Tapping the footer is a second way to load, alongside pulling up.
			mFooterContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		} else {
			mFooterContent.setVisibility(View.GONE);
			mFooterContent.setOnClickListener(null);
		}
	}

	/** 停止刷新，收起头部 */
	public void stopRefresh() {
		// Does nothing when no refresh is running, so extra calls are harmless.
		if (mRefreshing) {
			mRefreshing = false;
			setHeaderHeight(0);
			setHeaderState(false);
		}
	}

	/** 停止加载更多 */
	public void stopLoadMore() {
		if (mLoading) {
			mLoading = false;
			setFooterState(false);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void setHeaderHeight(int height) {
		// Upward drags subtract from the height, so it is clamped at 0.
		if (height < 0) {
			height = 0;
		}
		mHeaderContent.getLayoutParams().height = height;
		mHeaderContent.requestLayout();
	}

	private void setHeaderState(boolean ready) {
		// ready means pulled past the threshold: the arrow flips 180 degrees, and the hint prefers
		// loading over ready over normal.
		mHeaderArrow.setVisibility(mRefreshing ? View.INVISIBLE : View.VISIBLE);
		mHeaderProgress.setVisibility(mRefreshing ? View.VISIBLE : View.INVISIBLE);
		mHeaderArrow.setRotation(ready ? 180 : 0);
		mHeaderHint.setText(mRefreshing ? R.string.xlistview_header_hint_loading
				: ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
	}

	private void setFooterState(boolean ready) {
		// While loading, the progress bar replaces the hint text.
		mFooterProgress.setVisibility(mLoading ? View.VISIBLE : View.INVISIBLE);
		mFooterHint.setVisibility(mLoading ? View.INVISIBLE : View.VISIBLE);
		mFooterHint.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}

	private void setFooterPull(int pull) {
		// The cast relies on the footer content sitting in a LinearLayout in xlistview_footer;
		// negative pulls clamp to 0.
		mFooterPull = pull < 0 ? 0 : pull;
		((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin = mFooterPull;
		mFooterContent.requestLayout();
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mLoading) {
			return;
		}
		mLoading = true;
		setFooterState(false);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are not shifted when the header grows and moves the list
			// content.
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			// Positive when the finger moves down since the last event.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int shown = mHeaderContent.getLayoutParams().height;
			// The header stretches only while the header item is at the top, and only if it
			// already shows or the finger moves down; shown > 0 lets an upward move shrink it
			// again.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (shown > 0 || deltaY > 0)) {
				// 在顶部下拉：拉出头部
				setHeaderHeight(shown + (int) (deltaY / OFFSET_RADIO));
				// With a 120 px threshold, a header height of 130 shows the release-to-refresh
				// state.
				setHeaderState(mHeaderContent.getLayoutParams().height > mHeaderHeight);
			} else if (mEnablePullLoad && !mLoading && getLastVisiblePosition() == getCount() - 1
					&& (mFooterPull > 0 || deltaY < 0)) {
				// 在末尾上拉：拉开底部
				setFooterPull(mFooterPull - (int) (deltaY / OFFSET_RADIO));
				setFooterState(mFooterPull > mHeaderHeight);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			// A release past the threshold holds the header at mHeaderHeight while refreshing. A
			// shorter release collapses it, and during a refresh the header is left as it is.
			if (!mRefreshing && mHeaderContent.getLayoutParams().height > mHeaderHeight) {
				mRefreshing = true;
				setHeaderHeight(mHeaderHeight);
				setHeaderState(false);
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			} else if (!mRefreshing) {
				setHeaderHeight(0);
			}
			// The footer always snaps back, and the load starts only if it was pulled past the
			// same threshold.
			if (mFooterPull > 0) {
				boolean load = mFooterPull > mHeaderHeight;
				setFooterPull(0);
				if (load) {
					startLoadMore();
				} else if (!mLoading) {
					setFooterState(false);
				}
			}
			break;
		}
		// ListView still gets every event, so normal scrolling and item clicks keep working
		// alongside the pull.
		return super.onTouchEvent(ev);
	}
}
