/*
 * Lists orders with service type, order number, status text, pay price and appointment date, plus
 * one action button whose label and click depend on the order status and pay way. Status "0" with
 * pay way "1" shows the button, status "5" shows it with a listener that opens
 * OrderAppraiseActivity, and every other case hides it. setRefresh swaps in a new list and
 * redraws.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.activity.OrderAppraiseActivity;
import com.example.demo.entity.OrderStatusList;
import com.dradera.yiyangche.R;

import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {

	private Context context;
	private List<OrderStatusList> osl;

	public OrderStatusAdapter(Context context, List<OrderStatusList> osl) {
		this.context = context;
		this.osl = osl;
	}

	/**
	 * This replaces the stored reference, so getCount and getView read the new list once
	 * notifyDataSetChanged triggers a rebind.
	 */
	public void setRefresh(List<OrderStatusList> osl) {
		this.osl = osl;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return osl.size();
	}

	public Object getItem(int position) {
		return osl.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their views cached in a ViewHolder. Recycled rows read the
		// holder back from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_status_list_item, null);
			holder = new ViewHolder();
			holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.tv_order_price = (TextView) convertView.findViewById(R.id.tv_order_price);
			holder.tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);
			holder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
			holder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
			holder.btn_action = (Button) convertView.findViewById(R.id.btn_action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_order_type.setText(osl.get(position).getServiceTypeName());
		holder.tv_order_no.setText(osl.get(position).getOrderNo());
		holder.tv_order_status.setText(osl.get(position).getOrderStatusInfo());
		// toString is called directly, so getOrderPayPrice must not return null.
		holder.tv_order_price.setText(osl.get(position).getOrderPayPrice().toString());
		holder.tv_order_time.setText(osl.get(position).getAppointmentDate());
		// Each branch sets the button's visibility explicitly. Rows are recycled, so a row that
		// last showed the button would otherwise keep it.
		if (osl.get(position).getOrderStatus().equals("0")) {
			if (osl.get(position).getPayWay().equals("1")) {
				holder.btn_action.setVisibility(View.VISIBLE);
				holder.btn_action.setText("去付款");
				// The listener is replaced on every bind, so a recycled button does not keep
				// another order's handler.
				holder.btn_action.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}else{
				holder.btn_action.setVisibility(View.GONE);
			}
			
		} else if (osl.get(position).getOrderStatus().equals("5")) {
			holder.btn_action.setVisibility(View.VISIBLE);
			holder.btn_action.setText("去评价");
			holder.btn_action.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The intent carries no extras.
					Intent i = new Intent(context, OrderAppraiseActivity.class);
					context.startActivity(i);
				}
			});
		}else{
			holder.btn_action.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_order_status;
		TextView tv_order_price;
		TextView tv_order_type;
		TextView tv_order_time;
		TextView tv_order_no;
		Button btn_action;
	}

}
