/*
 * Feeds a list of testing records to a list widget, one row per element, showing each record's
 * formatted date, order number, car model name and plate number. Rows follow the view-holder
 * pattern: a newly inflated row stores its looked-up child views in a ViewHolder tag, and a
 * recycled row reads them back, so only new rows pay for findViewById. Each row's button opens the
 * detail screen and passes that record's order id.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.activity.TestingRecordsDetailActivity;
import com.example.demo.entity.TestingRecordList;
import com.dradera.yiyangche.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class SetTestingRecordAdapter extends BaseAdapter {
	/**
	 * The list is stored by reference, not copied, so the count and the rows follow later edits to
	 * the caller's list once the widget redraws.
	 */
	private List<TestingRecordList> trl;
	private Context ct;

	public SetTestingRecordAdapter(Context context, List<TestingRecordList> trl) {
		this.trl = trl;
		this.ct = context;
	}

	public int getCount() {
		return trl.size();
	}

	public Object getItem(int position) {
		return trl.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final because the click listener below captures it. The listener is set again on
	 * every bind, since a recycled row may still hold one for an earlier position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// 缓存convertView
			convertView = LayoutInflater.from(ct).inflate(
					R.layout.testing_record_item, null);
			holder = new ViewHolder();
			holder.tv_timer = (TextView) convertView
					.findViewById(R.id.tv_timer);
			holder.tv_car_brand = (TextView) convertView
					.findViewById(R.id.tv_car_brand);
			holder.tv_plate_number = (TextView) convertView
					.findViewById(R.id.tv_plate_number);
			holder.btn_check_detail = (Button) convertView
					.findViewById(R.id.btn_check_detail);
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		String time = sf.format(trl.get(position).getDetectionDate());
		holder.tv_timer.setText(time);
		holder.tv_number.setText(trl.get(position).getOrderNo());
		holder.tv_car_brand.setText(trl.get(position).getCarModelInfoName());
		holder.tv_plate_number.setText(trl.get(position).getPlateNumber());
		holder.btn_check_detail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(ct, TestingRecordsDetailActivity.class);
				Bundle b = new Bundle();
				// The detail screen receives the order id under the key order_id.
				b.putLong("order_id", trl.get(position).getOrderId());
				i.putExtras(b);
				ct.startActivity(i);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tv_timer, tv_number, tv_car_brand, tv_plate_number;
		Button btn_check_detail;
	}

}
