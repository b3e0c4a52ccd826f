/*
 * Shows a list of banner promotions fetched from the server. onCreate loads the layout, requests
 * the banners from YiYangCheDao with the arguments 1 and 200 and the user's token, and makes the
 * menu icon close the screen. onResponseSuccess handles the reply: it dismisses any dialog and,
 * when parsing succeeded, binds the parsed list to the ListView through a new AllPromotionAdapter.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.demo.adapter.AllPromotionAdapter;
import com.example.demo.base.BaseActivity;
import com.example.demo.entity.AllbannerList;
import com.example.demo.responsepaser.AllbannerParser;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionListActivity extends BaseActivity {
	private ListView lv_allbanner;
	private List<AllbannerList> abl = new ArrayList<AllbannerList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_activity_list);
		lv_allbanner = (ListView) findViewById(R.id.lv_allbanner);
		new YiYangCheDao(this).getbannerAll(
				new CommonJsonHttpResponseHandler(PromotionListActivity.this),
				(long) 1, (long) 200, Utils.getToken());
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null)
			dialog.dismiss();
		if (parser.getResultSuccess()) {
			// The cast assumes that a successful parser here is always an AllbannerParser, which
			// holds while the banner call is this screen's only request.
			AllbannerParser ap = (AllbannerParser) parser;
			abl = ap.getAllbannerList();
			// A fresh adapter is created for each reply, so it replaces any list shown before.
			lv_allbanner.setAdapter(new AllPromotionAdapter(this, abl));
		}
		return super.onResponseSuccess(parser, requestId);
	}
}
