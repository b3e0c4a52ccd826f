/*
 * Shows the nickname layout and closes itself when the menu icon is tapped; both steps happen in
 * onCreate, while the initView and initData hooks stay empty.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;

import com.example.demo.base.BaseActivity;
import com.dradera.yiyangche.R;

public class NickeNameActivity extends BaseActivity{

	@Override
	protected void initView(Bundle savedInstanceState) {

		
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.nick_name);
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				NickeNameActivity.this.finish();
			}
			
		});
	}

}
