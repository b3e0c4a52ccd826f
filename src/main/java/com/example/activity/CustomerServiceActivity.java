/*
 * Loads the help page through the violation-query flow with its own layout. initData skips reading
 * an extra, so load finds no URL and getPageUrl requests it with gethelp5.
 */
package com.example.activity;

import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

/**
 * 		客服中心：先取服务详情页面地址（gethelp5），再把该页面显示出来
 *
 */
public class CustomerServiceActivity extends IllegalActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.customer_service_activity;
	}

	@Override
	protected void initData() {
		load();
	}

	@Override
	protected void getPageUrl() {
		new YiYangCheDao(this).gethelp5(new CommonJsonHttpResponseHandler(this), Utils.getToken());
	}
}
