/*
 * Lists the signed-in user's inspection records. initData requests them for the cached user_id
 * with the fixed values 1 and 100 and shows a progress dialog. onResponseSuccess fills the list
 * through SetTestingRecordAdapter, or shows the empty-state image when nothing comes back.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.demo.adapter.SetTestingRecordAdapter;
import com.example.demo.base.BaseActivity;
import com.example.demo.entity.TestingRecordList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.FindOrderDetectionsParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.util.List;

//检测记录：当前用户的全部检测记录，点“查看详情”进入检测报告
public class TestingRecordsActivity extends BaseActivity {

	private ListView lv_testing_record;
	private ImageView iv_isempty;
	private LinearLayout ll_noempty;
	/**
	 * Replaced by each successful records reply.
	 */
	private List<TestingRecordList> trl;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.testing_records);
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_testing_record = (ListView) findViewById(R.id.lv_testing_record);
		iv_isempty = (ImageView) findViewById(R.id.iv_isempty);
		ll_noempty = (LinearLayout) findViewById(R.id.ll_noempty);
	}

	@Override
	protected void initData() {
		YiYangCheDao dao = new YiYangCheDao(this);
		// user_id falls back to 0 when nothing is cached.
		dao.getfindOrderDetectionsByUser(new CommonJsonHttpResponseHandler(this), 1L, 100L,
				CacheManager.getIntValue("user_id", 0), Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(this, getResources()
				.getString(R.string.loading), R.anim.frame_shunfeng);
		dialog.show();
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// Dismissed before the result is checked, so a failure also closes it.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			if (requestId == HttpUtils_2.REQUEST_FINDORDERDETECTIONS) {
				trl = ((FindOrderDetectionsParser) parser).getTestingRecordList();
				// The list container and the empty image are always toggled as a pair, so exactly
				// one of them is visible.
				if (trl.size() > 0) {
					lv_testing_record.setAdapter(new SetTestingRecordAdapter(this, trl));
					ll_noempty.setVisibility(View.VISIBLE);
					iv_isempty.setVisibility(View.GONE);
				} else {
					ll_noempty.setVisibility(View.GONE);
					iv_isempty.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// On failure the server message is shown and the views keep their previous state.
			Toast.makeText(this, parser.getMsg(), Toast.LENGTH_SHORT).show();
		}
		return super.onResponseSuccess(parser, requestId);
	}
}
