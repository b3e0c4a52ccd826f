/*
 * Shows the car detail layout and nothing else; the layout is set in onCreate, while the initView
 * and initData hooks stay empty.
 */
package com.example.activity;

import android.os.Bundle;

import com.example.demo.base.BaseActivity;
import com.dradera.yiyangche.R;

public class MyCarsActivity extends BaseActivity {

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.car_detail_info);
	}

}
