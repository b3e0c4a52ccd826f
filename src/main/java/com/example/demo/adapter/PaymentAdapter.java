/*
 * Lists payment methods, each with a radio button, and tracks a single selection in states, keyed
 * by position as a string. Clicking a button marks every recorded key false, records the clicked
 * position with its checked state, and redraws, so each row's button is set from the map.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.demo.entity.PaymentList;
import com.dradera.yiyangche.R;

import java.util.HashMap;
import java.util.List;

public class PaymentAdapter extends BaseAdapter {

	/**
	 * Maps String.valueOf(position) to checked. A key is added as false the first time its row is
	 * bound, so clearing only covers positions already bound.
	 */
	HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	private List<PaymentList> pl;
	public Context context;

	public PaymentAdapter(Context context, List<PaymentList> pl) {
		this.context = context;
		this.pl = pl;
	}

	public int getCount() {
		return pl.size();
	}

	public Object getItem(int position) {
		return pl.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_confirmation_item, null);
			holder = new ViewHolder();
			holder.paymentName = (TextView) convertView.findViewById(R.id.tv_payment_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The radio button is looked up on every bind and then stored in the holder, whether the
		// row is new or recycled.
		final RadioButton rb_payment = (RadioButton) convertView.findViewById(R.id.rb_payment);
		holder.rb_payment = rb_payment;
		holder.paymentName.setText(pl.get(position).getPaymentName());

		holder.rb_payment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//清除所有选项的选中状态
				for (String key : states.keySet()) {
					// Setting every known key to false before recording the clicked one leaves at
					// most one true entry. For example, with rows 0 and 2 bound and 0 selected,
					// tapping 2 leaves 0 false and 2 true.
					states.put(key, false);
				}
				//记录当前选项的选中状态
				states.put(String.valueOf(position), rb_payment.isChecked());
				// Redrawing after the map update makes every visible row re-read its state, which
				// unchecks the previously selected button.
				PaymentAdapter.this.notifyDataSetChanged();
			}
		});

		boolean res = true;
		// A missing or false entry means unchecked, and a missing key is stored as false. Setting
		// the button explicitly on every bind keeps a recycled button from showing another row's
		// state.
		if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
			res = false;
			states.put(String.valueOf(position), false);

		} else
			res = true;

		holder.rb_payment.setChecked(res);

		return convertView;
	}

	static class ViewHolder {

		TextView paymentName;
		RadioButton rb_payment;
	}

}
