/*
 * Lists five technicians built locally by getDate, shown through an inner BaseAdapter that
 * recycles rows with a ViewHolder. Each row shows the name, services, score and a free or busy
 * label. The book button is enabled only for free technicians. Tapping it shows a toast with the
 * name and finishes the screen without setting a result.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.SelectTechnicianList;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Technician list of the keep-fit booking. There is no technician request, so the list is built
 * here; status 0 = free to book, 1 = busy.
 */
public class SelectTechnicianActivity extends BaseActivity {

	private ListView lv_select_techician;
	/**
	 * Filled in initData before the adapter is attached, and read directly by the adapter.
	 */
	private List<SelectTechnicianList> stl;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.select_technician);
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_select_techician = (ListView) findViewById(R.id.lv_select_techician);
	}

	@Override
	protected void initData() {
		stl = getDate();
		lv_select_techician.setAdapter(new TechnicianAdapter());
	}

	/**
	 * The arrays are parallel by index. Entry i gets the id i+1 as a string, so ids run from "1"
	 * to "5", and only index 3 (id "4") is marked busy.
	 */
	private static List<SelectTechnicianList> getDate() {
		String[] names = { "张师傅", "李师傅", "王师傅", "赵师傅", "刘师傅" };
		String[] projects = { "小保养", "大保养", "小保养 洗车", "大保养 检测", "洗车" };
		int[] scores = { 98, 95, 92, 90, 88 };
		List<SelectTechnicianList> list = new ArrayList<SelectTechnicianList>();
		for (int i = 0; i < names.length; i++) {
			SelectTechnicianList t = new SelectTechnicianList();
			t.setTechnicianId(String.valueOf(i + 1));
			t.setTechnicianName(names[i]);
			t.setTechnicianProject(projects[i]);
			t.setTechnicianScore(scores[i]);
			t.setStatus(i == 3 ? 1 : 0);
			list.add(t);
		}
		return list;
	}

	/**
	 * Caches a row's views so that recycled rows skip the findViewById calls.
	 */
	static class ViewHolder {
		TextView tv_select_username, tv_project, tv_scores, tv_status;
		Button make_appointment;
	}

	private class TechnicianAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return stl.size();
		}

		@Override
		public Object getItem(int position) {
			return stl.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Passing parent with false applies the row's layout parameters without attaching
				// the row; the ListView attaches it itself.
				convertView = LayoutInflater.from(SelectTechnicianActivity.this).inflate(
						R.layout.select_technician_item, parent, false);
				holder = new ViewHolder();
				holder.tv_select_username = (TextView) convertView.findViewById(R.id.tv_select_username);
				holder.tv_project = (TextView) convertView.findViewById(R.id.tv_project);
				holder.tv_scores = (TextView) convertView.findViewById(R.id.tv_scores);
				holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				holder.make_appointment = (Button) convertView.findViewById(R.id.make_appointment);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// final so the click listener can capture it. The listener is set on every bind, so a
			// recycled row always books the technician it currently shows.
			final SelectTechnicianList t = stl.get(position);
			holder.tv_select_username.setText(t.getTechnicianName());
			holder.tv_project.setText("服务项目：" + t.getTechnicianProject());
			holder.tv_scores.setText("评分：" + t.getTechnicianScore());
			holder.tv_status.setText(t.getStatus() == 0 ? "空闲" : "忙碌");
			// Busy technicians (status 1) get a disabled button and cannot be booked.
			holder.make_appointment.setEnabled(t.getStatus() == 0);
			holder.make_appointment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(SelectTechnicianActivity.this,
							"已选择技师：" + t.getTechnicianName(), Toast.LENGTH_SHORT).show();
					finish();
				}
			});
			return convertView;
		}
	}
}
