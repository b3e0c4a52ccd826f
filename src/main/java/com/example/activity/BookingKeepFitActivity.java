/*
 * Shows a maintenance booking form whose clickable rows each open another screen: vehicle details,
 * accessory choice, address selection, and technician selection for the next step. The two package
 * options act as a toggle. Choosing one gives it the button_shape background and the other the
 * add_new_address_shape background, and opens the accessories screen. The menu icon closes the
 * screen.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.dradera.yiyangche.R;

public class BookingKeepFitActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btn_next_step;
	private ImageView iv_menu;
	private LinearLayout ll_small_keepfit;
	private LinearLayout ll_big_keepfit;
	private LinearLayout ll_car_type;
	private TextView tv_select_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_keepfit);
		findView();
	}

	/**
	 * Every view found here gets this activity as its listener, and onClick tells them apart by
	 * id. An id missing from the booking_keepfit layout makes findViewById return null, and the
	 * setOnClickListener call then throws.
	 */
	private void findView() {
		btn_next_step = (Button) findViewById(R.id.btn_next_step);
		btn_next_step.setOnClickListener(this);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
		ll_small_keepfit = (LinearLayout) findViewById(R.id.ll_small_keepfit);
		ll_small_keepfit.setOnClickListener(this);
		ll_big_keepfit = (LinearLayout) findViewById(R.id.ll_big_keepfit);
		ll_big_keepfit.setOnClickListener(this);

		ll_car_type = (LinearLayout) findViewById(R.id.ll_car_type);
		ll_car_type.setOnClickListener(this);
		tv_select_address = (TextView) findViewById(R.id.tv_select_address);
		tv_select_address.setOnClickListener(this);

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu:
			this.finish();
			break;

		case R.id.ll_car_type:
			Intent select_car = new Intent(BookingKeepFitActivity.this,
					CarDetailInfoActivity.class);
			startActivity(select_car);
			break;

		// Both package rows start ChoiceAccessoriesActivity with no extras, so the two cases
		// differ only in which row is highlighted here.
		case R.id.ll_small_keepfit:
			Intent small_accessories = new Intent(BookingKeepFitActivity.this,
					ChoiceAccessoriesActivity.class);
			startActivity(small_accessories);
			// The backgrounds change after startActivity is called, so the toggled state is what
			// the user sees on returning to this screen.
			ll_small_keepfit.setBackgroundResource(R.drawable.button_shape);
			ll_big_keepfit.setBackgroundResource(R.drawable.add_new_address_shape);
			break;

		case R.id.ll_big_keepfit:
			Intent big_accessories = new Intent(BookingKeepFitActivity.this,
					ChoiceAccessoriesActivity.class);
			startActivity(big_accessories);
			ll_small_keepfit.setBackgroundResource(R.drawable.add_new_address_shape);
			ll_big_keepfit.setBackgroundResource(R.drawable.button_shape);
			break;

		case R.id.tv_select_address:
			Intent select_address = new Intent(BookingKeepFitActivity.this,
					CarAdressActivity.class);
			startActivity(select_address);
			break;
		// The next step opens technician selection without passing the chosen package, car or
		// address in the intent.
		case R.id.btn_next_step:
			Intent i_book = new Intent(this, SelectTechnicianActivity.class);
			startActivity(i_book);

			break;
		}
	}
}
