/*
 * Shows the booking confirmation and offers two ways on. The back icon opens MainActivity with an
 * order_detail extra of "1". The detail button stores the order id it was started with in the
 * cache and then opens PaymentDetailActivity.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.demo.base.BaseActivity;
import com.example.demo.util.CacheManager;
import com.dradera.yiyangche.R;

public class AppointmentSuccessActivity extends BaseActivity {
	private ImageView iv_menu;
	private Button btn_order_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_success_activity);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(AppointmentSuccessActivity.this,
						MainActivity.class);
				Bundle ble = new Bundle();
				ble.putString("order_detail", "1");
				i.putExtras(ble);
				startActivity(i);

			}
		});
		btn_order_detail = (Button) findViewById(R.id.btn_order_detail);
		btn_order_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(AppointmentSuccessActivity.this,
						PaymentDetailActivity.class);
				// The id is handed on through the cache rather than the intent, so
				// PaymentDetailActivity must read the "order_id" key. A missing extra is stored as
				// 0, and an intent with no extras at all makes getExtras() return null.
				CacheManager.setLongValue("order_id", getIntent().getExtras().getLong("order_id"));
				startActivity(i);

			}
		});

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

}
