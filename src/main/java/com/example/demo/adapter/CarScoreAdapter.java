/*
 * Lists score-change records. Each row shows a CarScoreList entry's integral, its change time as
 * yyyy.MM.dd and its change info. Recycled rows are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.demo.entity.CarScoreList;
import com.dradera.yiyangche.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class CarScoreAdapter extends BaseAdapter {

	private Context context;
	private List<CarScoreList> csl;

	public CarScoreAdapter(Context context, List<CarScoreList> csl) {
		this.context = context;
		this.csl = csl;
	}

	public int getCount() {
		return csl.size();
	}

	public Object getItem(int position) {
		return csl.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The row is inflated and its three TextViews looked up only for a new row. A recycled row
		// reads them back from its tag, so findViewById is not repeated on scroll.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.car_score_list_item, null);
			holder = new ViewHolder();
			holder.tv_score_number = (TextView) convertView.findViewById(R.id.tv_score_number);
			holder.tv_score_date = (TextView) convertView.findViewById(R.id.tv_score_date);
			holder.tv_score_resion = (TextView) convertView.findViewById(R.id.tv_score_resion);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Concatenating with "" turns the integral into a string. This makes setText take a
		// CharSequence, so a numeric value is never taken as a string resource id.
		holder.tv_score_number.setText(""+csl.get(position).getIntegral());
		// A new formatter is built for every row. It renders the change time as four-digit year,
		// two-digit month and two-digit day, separated by dots.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
		String time = sf.format(csl.get(position).getChangeTime());
		holder.tv_score_date.setText(time);
		holder.tv_score_resion.setText(csl.get(position).getChangeInfo());
		return convertView;
	}
	static class ViewHolder{
		TextView tv_score_number;
		TextView tv_score_date;
		TextView tv_score_resion;
	}

}
