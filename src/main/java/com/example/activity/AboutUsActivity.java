/*
 * Shows the static about-us layout; the menu icon closes the screen by finishing the activity.
 * Nothing is loaded, since initData is empty.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;

import com.example.demo.base.BaseActivity;
import com.dradera.yiyangche.R;

/**
 * 		关于我们：静态介绍页（文字为 string about_detail）
 *
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.about_us);
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {

	}
}
