/*
 * Lists contacts as swipeable rows. Each call wraps a freshly inflated contact_man_item in a new
 * SwipeItemView, fills in name and phone, and wires the edit and delete actions. The adapter
 * remembers the row last slid open and shrinks it when a different row reports a slide. Every bind
 * also shrinks the focused item held in CustomSwipeListView's static field. Delete removes the
 * entry from the caller's list and redraws.
 */
package com.example.demo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.entity.UsercontatctList;
import com.example.demo.view.slideview.CustomSwipeListView;
import com.example.demo.view.slideview.SwipeItemView;
import com.dradera.yiyangche.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ContactManAdapter extends BaseAdapter {

	private Context context;
	private List<UsercontatctList> cml;
	/**
	 * Row last reported as slid open. It is set on SLIDE_STATUS_ON and shrunk when another row
	 * slides.
	 */
	private SwipeItemView mLastSlideViewWithStatusOn;

	public ContactManAdapter(Context context, List<UsercontatctList> cml) {
		this.context = context;
		this.cml = cml;
	}

	public int getCount() {
		return cml.size();
	}

	public Object getItem(int position) {
		return cml.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		SwipeItemView view = (SwipeItemView) convertView;

		// convertView is never reused. Each call builds new content and a new SwipeItemView, so
		// the holder is never stored in a tag.
		convertView = LayoutInflater.from(context).inflate(R.layout.contact_man_item, null);

		view = new SwipeItemView(context);
		view.setContentView(convertView);

		final ViewHolder holder = new ViewHolder(view);

		view.setOnSlideListener(new SwipeItemView.OnSlideListener() {

			@Override
			public void onSlide(View view, int status) {

				// The reference comparison keeps the sliding row from shrinking itself. Only a
				// different, previously opened row is closed.
				if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
					mLastSlideViewWithStatusOn.shrink();
				}

				// 2: 滑动展开状态
				if (status == SwipeItemView.SLIDE_STATUS_ON) {
					mLastSlideViewWithStatusOn = (SwipeItemView) view;
				}
			}
		});

		// mFocusedItemView is static, so this shrinks the focused row of any CustomSwipeListView
		// each time a row is bound.
		if (CustomSwipeListView.mFocusedItemView != null) {
			CustomSwipeListView.mFocusedItemView.shrink();
		}

		holder.tv_user_name.setText(cml.get(position).getLinkman());
		holder.tv_user_tell.setText(cml.get(position).getMobilePhone());
		// An isDef value of "1" gives the row a brown background rgb(86, 61, 47), white text and
		// the e_edit_default icon. Other rows keep the layout's defaults, and since every row is
		// freshly inflated, nothing has to be reset.
		if (cml.get(position).getIsDef().equals("1")) {
			holder.rl_contact_item.setBackgroundColor(Color.rgb(86, 61, 47));
			holder.tv_user_name.setTextColor(Color.rgb(255, 255, 255));
			holder.tv_user_tell.setTextColor(Color.rgb(255, 255, 255));
			holder.edit.setBackgroundResource(R.drawable.e_edit_default);
		}

		holder.edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A duration of 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(context, "联系人编辑"+position, 0).show();
			}
		});

		holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// position was captured at bind time. After removal, notifyDataSetChanged rebinds
				// every row with its new index. For example, in a list of 3, deleting index 1
				// moves the former index 2 to 1, and its listeners then capture 1.
				cml.remove(position);
				notifyDataSetChanged();
			}

		});

		return view;
	}

	// 申明
	class ViewHolder {
		public ViewGroup deleteHolder;
		TextView tv_user_name;
		TextView tv_user_tell;
		RelativeLayout rl_contact_item;
		ImageView edit;

		/**
		 * Views are looked up inside the SwipeItemView that wraps the inflated content. The delete
		 * area is R.id.holder.
		 */
		ViewHolder(View view) {

			tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
			tv_user_tell = (TextView) view.findViewById(R.id.tv_user_tell);
			rl_contact_item = (RelativeLayout) view.findViewById(R.id.rl_contact_item);
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
			edit = (ImageView) view.findViewById(R.id.iv_edit);
		}
	}
}
