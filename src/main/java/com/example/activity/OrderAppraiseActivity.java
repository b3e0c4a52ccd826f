/*
 * Lets the user rate an order. The radio group maps the chosen level to a score string, and the
 * submit button sends the order id, order number, score and trimmed text through YiYangCheDao
 * while a progress dialog shows. The reply comes back to onResponseSuccess, which always dismisses
 * the dialog and closes the screen only on success.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

public class OrderAppraiseActivity extends BaseActivity {
	private EditText et_appraise_detail;
	private TextView tv_order_no;
	private RadioGroup rg_appraise_detail;
	private RadioButton rb_satisfaction, rb_commonly, rb_dissatisfied;
	/**
	 * Score sent with the appraisal; it starts at "100", so submitting without touching the radio
	 * group sends the top rating.
	 */
	private String appraiseSatisfaction = "100";
	private Button btn_make_appraise;

	@Override
	protected void initView(Bundle savedInstanceState) {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_appraise_activity);
		et_appraise_detail = (EditText) findViewById(R.id.et_appraise_detail);
		tv_order_no = (TextView) findViewById(R.id.tv_order_no);
		rg_appraise_detail = (RadioGroup) findViewById(R.id.rg_appraise_detail);
		rb_satisfaction = (RadioButton) findViewById(R.id.rb_satisfaction);
		rb_commonly = (RadioButton) findViewById(R.id.rb_commonly);
		rb_dissatisfied = (RadioButton) findViewById(R.id.rb_dissatisfied);
		btn_make_appraise = (Button) findViewById(R.id.btn_make_appraise);
		// The launching Intent must carry extras, with "order_no" as a string.
		tv_order_no.setText(getIntent().getExtras().getString("order_no"));

		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderAppraiseActivity.this.finish();
			}
		});
		btn_make_appraise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				YiYangCheDao cd = new YiYangCheDao(OrderAppraiseActivity.this);
				// The order number string goes through Long.valueOf, so it must be all digits; a
				// non-numeric value throws before the request is sent or the dialog appears. The
				// order id is read as a long extra and is 0 when absent.
				cd.getorderAppraise(new CommonJsonHttpResponseHandler(
								OrderAppraiseActivity.this), getIntent()
								.getExtras().getLong("order_id"), Long
								.valueOf(getIntent().getStringExtra("order_no")),
								appraiseSatisfaction, et_appraise_detail
										.getText().toString().trim(),
								Utils.getToken());
				// dialog comes from BaseActivity; it is shown after the request is queued and
				// dismissed in onResponseSuccess.
				dialog = CommonFunction.ShowProgressDialog(OrderAppraiseActivity.this, getResources()
						.getString(R.string.loading), R.anim.frame_shunfeng);
				dialog.show();
			}
		});
		rg_appraise_detail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Satisfied maps to 100, ordinary to 70 and dissatisfied to 30; any other
						// id keeps the previous score.
						if (checkedId == R.id.rb_satisfaction) {
							appraiseSatisfaction = "100";
						} else if (checkedId == R.id.rb_commonly) {
							appraiseSatisfaction = "70";
						} else if (checkedId == R.id.rb_dissatisfied) {
							appraiseSatisfaction = "30";
						}
					}
				});
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// Dismissed on every reply, so a failed request does not leave the progress dialog up.
		if(dialog!=null){
			dialog.dismiss();
		}
		// Only a successful reply shows the server message and finishes; on failure the screen
		// stays open for another try.
		if (parser.getResultSuccess()) {
			Toast.makeText(this, parser.getMsg(), Toast.LENGTH_SHORT).show();
			OrderAppraiseActivity.this.finish();
		}
		return super.onResponseSuccess(parser, requestId);
	}

}
