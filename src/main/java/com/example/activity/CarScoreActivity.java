/*
 * Loads the user's points records, adds them up into a total, and hands the list to
 * CarScoreAdapter for display. onCreate sends the request for the cached user id and shows a
 * progress dialog. onResponseSuccess dismisses the dialog and, if the reply succeeded, does the
 * summing and binding.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.demo.adapter.CarScoreAdapter;
import com.example.demo.base.BaseActivity;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CarScoreParser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

public class CarScoreActivity extends BaseActivity {

	private ImageView iv_menu;
	private ListView lv_score;
	private TextView tv_all_score;
	private CarScoreAdapter cas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_score_activity);
		lv_score = (ListView) findViewById(R.id.lv_score);
		tv_all_score = (TextView) findViewById(R.id.tv_all_score);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Sends the fixed arguments 1 and 100 with the user id, which is 0 if none is cached.
		new YiYangCheDao(this).getuserIntegralList(
				new CommonJsonHttpResponseHandler(this), 1L, 100L,
				CacheManager.getIntValue("user_id", 0), Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(CarScoreActivity.this,
				getResources().getString(R.string.loading),
				R.anim.frame_shunfeng);
		dialog.show();
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			CarScoreParser csp = (CarScoreParser) parser;
			// The total is an int sum of each record's getIntegral; for example, records of 10, 20
			// and 5 give 35, and an empty list shows 0.
			int score = 0;
			for (int i = 0; i < csp.getCarScoreList().size(); i++) {
				score += csp.getCarScoreList().get(i).getIntegral();
			}
			// Adding "" turns the total into text, so setText does not treat the int as a resource
			// id.
			tv_all_score.setText(score + "");
			cas = new CarScoreAdapter(this, csp.getCarScoreList());
			// A new adapter is attached on each successful reply.
			lv_score.setAdapter(cas);
		}
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

}
