/*
 * Renders a list of vouchers as rows, one per element, and caches child views in a tag for
 * recycled rows the same way. Each bind picks a background from the used flag and formats the face
 * value by coupon type. It also builds a validity range that runs from the receive date to that
 * date plus a day count.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.demo.entity.VoucherList;
import com.dradera.yiyangche.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class VoucherAdapter extends BaseAdapter {
	private List<VoucherList> vl;
	public Context context;

	public VoucherAdapter(Context context, List<VoucherList> vl) {
		this.context = context;
		this.vl = vl;
	}

	public int getCount() {
		return vl.size();
	}

	public Object getItem(int position) {
		return vl.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.voucher_list_item, null);
			holder = new ViewHolder();
			holder.v_name = (TextView) convertView.findViewById(R.id.v_name);
			holder.v_price = (TextView) convertView.findViewById(R.id.v_price);
			holder.v_date = (TextView) convertView.findViewById(R.id.v_date);
			holder.v_detail = (TextView) convertView
					.findViewById(R.id.v_detail);
			holder.ll_down = (LinearLayout) convertView
					.findViewById(R.id.ll_down);
			holder.tv_card_number = (TextView) convertView.findViewById(R.id.tv_card_number);
			holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An isUse of "0" gets the vouchering background, and any other value gets vouchered.
		if (vl.get(position).getIsUse().equals("0")) {
			// 未使用
			holder.ll_down.setBackgroundResource(R.drawable.vouchering);
		} else {
			holder.ll_down.setBackgroundResource(R.drawable.vouchered);
		}

		// Type "1" is a discount stored in tenths, so a value of "85" is shown as 8.5 with the
		// unit 折. Type "2" shows the value unchanged with the unit 元.
		if (vl.get(position).getCouponType().equals("1")) {
			holder.tv_unit.setText("折");
		    double number=Double.valueOf(vl.get(position).getCouponValue());
		    holder.v_price.setText(String.valueOf(number/10));
		}else if(vl.get(position).getCouponType().equals("2")){
			holder.tv_unit.setText("元");
			holder.v_price.setText(vl.get(position).getCouponValue());
		}
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
		String began_time = sf.format((vl.get(position).getReceiveDate()));
		int days;
		String end_time="";
		// The end date starts at the receive date and moves forward by days. The default lenient
		// Calendar carries overflow into the next month, so day 28 plus 5 in a 30-day month
		// becomes the 3rd.
		Calendar now=Calendar.getInstance();
		now.setTime(vl.get(position).getReceiveDate());
		// With no day count, end_time stays empty and the date text ends in a bare dash.
		if(vl.get(position).getDays()!=null&&!vl.get(position).getDays().equals("")){
			days= Integer.valueOf(vl.get(position).getDays());
		    now.set(Calendar.DATE, now.get(Calendar.DATE) + days);
		    end_time= sf.format(now.getTime());
		}
		
		
		holder.v_detail.setText(vl.get(position).getCouponExplain());
		holder.v_name.setText(vl.get(position).getCouponName());
		holder.tv_card_number.setText(vl.get(position).getCouponNumber());
		
		holder.v_date.setText(began_time + "-" + end_time);
		holder.v_detail.setText(vl.get(position).getCouponExplain());

		return convertView;
	}

	static class ViewHolder {
		TextView tv_card_number,v_name, v_price, v_date, v_detail,tv_unit;
		LinearLayout ll_down;
	}

}
