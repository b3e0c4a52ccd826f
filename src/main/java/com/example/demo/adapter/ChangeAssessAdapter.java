/*
 * Shows each FastRepairList entry's assess name as a single text row. The row's TextView is cached
 * in a ViewHolder stored in the view's tag.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.demo.entity.FastRepairList;
import com.dradera.yiyangche.R;

import java.util.List;

public class ChangeAssessAdapter extends BaseAdapter {

	private Context context;
	private List<FastRepairList> frl;

	public ChangeAssessAdapter(Context context, List<FastRepairList> frl) {
		this.context = context;
		this.frl = frl;
	}

	public int getCount() {
		return frl.size();
	}

	public Object getItem(int position) {
		return frl.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Both branches leave a ViewHolder in the row's tag, and the setText after the if/else
		// reads it back from there. A recycled row therefore only has its text replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.change_assess_list_item, null);
			ViewHolder holder = new ViewHolder();
			holder.tv_c_assess = (TextView) convertView.findViewById(R.id.tv_c_assess);
			convertView.setTag(holder);
		} else {
				ViewHolder holder = (ViewHolder)convertView.getTag();
		}
		((ViewHolder) convertView.getTag()).tv_c_assess.setText(frl.get(position).getAssessName());
		return convertView;
	}
	static class ViewHolder{
		TextView tv_c_assess;
	}

}
