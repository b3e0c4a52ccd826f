/*
 * Adapter for service evaluations that shows only each item's timer text. Rows are recycled
 * through a ViewHolder kept as the view's tag.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.demo.entity.ServiceValuationList;
import com.dradera.yiyangche.R;

import java.util.List;

/**
 * 服务评价列表
 */
public class ServiceValuationAdapter extends BaseAdapter {

	private Context context;
	private List<ServiceValuationList> svl;

	/**
	 * Holds the given list reference, which getCount, getItem and getView all read.
	 */
	public ServiceValuationAdapter(Context context, List<ServiceValuationList> svl) {
		this.context = context;
		this.svl = svl;
	}

	public int getCount() {
		return svl.size();
	}

	public Object getItem(int position) {
		return svl.get(position);
	}

	/**
	 * The position serves as the id, so ids are not stable when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null root drops the layout parameters of the row's root element.
			convertView = LayoutInflater.from(context).inflate(R.layout.service_valuation_list_item, null);
			holder = new ViewHolder();
			holder.tv_timer = (TextView) convertView.findViewById(R.id.tv_timer);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, so a recycled row never keeps an older item's text.
		holder.tv_timer.setText(svl.get(position).getTimer());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_timer;
	}
}
