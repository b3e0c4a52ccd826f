/*
 * Dialog for choosing a service date and time slot. It is built through getInstance_2, and
 * onCreate wires the two lists and the buttons. Each show() reloads the cached JSON, fills the
 * date list, checks the first date and shows its slots; tapping a date refills the slot list.
 * Confirm reads the checked position in both lists and passes the combined text, the date and the
 * time to onSaveLocation through its provinceId and cityId parameters, then dismisses.
 */
package com.example.demo.view.servicetime.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.demo.entity.DateList;
import com.example.demo.entity.TimeList;
import com.example.demo.util.CacheManager;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务时间的对话框：左列日期，右列该日期的时间段，数据来自缓存的"servicetime"（/getServiceTimes的结果）。
 * 确定后回调onSaveLocation(显示的文字, 日期, 时间)。
 */
public class LocationSelectorDialogBuilder extends Dialog {

	public interface OnSaveLocationLister {
		void onSaveLocation(String location, String provinceId, String cityId);
	}

	private OnSaveLocationLister mListener;
	private List<DateList> mDates = new ArrayList<DateList>();
	private ListView mDateList;
	private ListView mTimeList;

	private LocationSelectorDialogBuilder(Context context) {
		// Holo light dialog theme without an action bar.
		super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
	}

	public static LocationSelectorDialogBuilder getInstance_2(Context context) {
		return new LocationSelectorDialogBuilder(context);
	}

	public void setOnSaveLocationLister(OnSaveLocationLister listener) {
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_service_time_layout);
		// The dialog spans the screen width and wraps its height.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mDateList = (ListView) findViewById(R.id.wv_date);
		mTimeList = (ListView) findViewById(R.id.wv_time);
		mDateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showTimes(position);
			}
		});
		findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both positions come from the lists' checked state, which yields INVALID_POSITION
				// unless the list is in a choice mode; in that case the toast appears.
				int datePosition = mDateList.getCheckedItemPosition();
				int timePosition = mTimeList.getCheckedItemPosition();
				if (datePosition == ListView.INVALID_POSITION || timePosition == ListView.INVALID_POSITION) {
					Toast.makeText(getContext(), "请选择服务时间", Toast.LENGTH_SHORT).show();
					return;
				}
				// A date D with slot T is sent as "D T", followed by D and T separately.
				String date = mDates.get(datePosition).getDate();
				String time = mDates.get(datePosition).getTl().get(timePosition).getTime();
				if (mListener != null) {
					mListener.onSaveLocation(date + " " + time, date, time);
				}
				dismiss();
			}
		});
	}

	/** 每次打开时读取最新缓存的服务时间 */
	@Override
	public void show() {
		// super.show() runs onCreate on the first show, so both ListViews exist before adapters
		// are set below.
		super.show();
		mDates = new ArrayList<DateList>();
		// A missing or empty cache entry leaves mDates empty, so both lists show nothing.
		String json = CacheManager.getStringValue("servicetime", "");
		if (json != null && json.length() > 0) {
			// 结果对象里的日期列表（每个日期带它的时间段）
			for (Object value : JSON.parseObject(json).values()) {
				if (value instanceof JSONArray) {
					mDates = ((JSONArray) value).toJavaList(DateList.class);
					break;
				}
			}
		}
		List<String> dates = new ArrayList<String>();
		for (DateList d : mDates) {
			dates.add(d.getDate());
		}
		mDateList.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_single_choice, dates));
		if (dates.size() > 0) {
			// The first date starts checked, so confirming immediately uses it.
			mDateList.setItemChecked(0, true);
		}
		// Called even with no dates; showTimes then builds an empty slot list.
		showTimes(0);
	}

	/** 显示第position个日期的时间段 */
	private void showTimes(int position) {
		List<String> times = new ArrayList<String>();
		// An out-of-range position or a date with no slot list gives an empty list instead of an
		// error.
		if (position < mDates.size() && mDates.get(position).getTl() != null) {
			for (TimeList t : mDates.get(position).getTl()) {
				times.add(t.getTime());
			}
		}
		mTimeList.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_single_choice, times));
		if (times.size() > 0) {
			mTimeList.setItemChecked(0, true);
		}
	}
}
