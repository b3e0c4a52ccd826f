/*
 * Lists the user's coupons for the cached Maintenance_type and, when started with an activity_id
 * extra, acts as a picker. Tapping a coupon or tv_unuse sends the choice back to the caller and
 * closes the screen, with activity_id parsed as the result code. onResponseSuccess fills the list
 * or shows the empty image, and the click handlers read the vl it stores.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.demo.adapter.VoucherAdapter;
import com.example.demo.base.BaseActivity;
import com.example.demo.entity.VoucherList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.UserCouponServiceParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.util.List;

public class VoucherServiceActivity extends BaseActivity {

	private VoucherAdapter adapter;
	private List<VoucherList> vl;
	private ImageView iv_menu;
	private ListView lv_voucher;
	private ImageView iv_isempty;
	private TextView tv_unuse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucher_list);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VoucherServiceActivity.this.finish();

			}
		});
		lv_voucher = (ListView) findViewById(R.id.lv_voucher);
		iv_isempty = (ImageView) findViewById(R.id.iv_isempty);
		tv_unuse = (TextView) findViewById(R.id.tv_unuse);

		// Without activity_id the list is view-only: no item or no-coupon handlers are attached.
		if (getIntent().getStringExtra("activity_id") != null) {
			lv_voucher.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The click position indexes vl directly, which works because this list has no
					// header rows and vl is set before the adapter.
					Intent mIntent = new Intent();
					mIntent.putExtra("CouponName",
							vl.get(arg2).getCouponName());
					mIntent.putExtra("CouponID",
							String.valueOf(vl.get(arg2).getCouponNumber()));
					mIntent.putExtra("couponType", vl.get(arg2).getCouponType());
					mIntent.putExtra("couponValue",
							vl.get(arg2).getCouponValue());
					// The result code is activity_id converted to an integer. A non-numeric extra
					// throws NumberFormatException when the item is tapped.
					VoucherServiceActivity.this.setResult(
							Integer.valueOf(getIntent().getStringExtra(
									"activity_id")), mIntent);

					VoucherServiceActivity.this.finish();

				}
			});

			tv_unuse.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A no-coupon result sends an empty name and ID, type "2" and value "0", the
					// same extras a picked coupon sends.
					Intent mIntent = new Intent();
					mIntent.putExtra("CouponName", "");
					mIntent.putExtra("CouponID", "");
					mIntent.putExtra("couponType", "2");
					mIntent.putExtra("couponValue", "0");
					VoucherServiceActivity.this.setResult(
							Integer.valueOf(getIntent().getStringExtra(
									"activity_id")), mIntent);

					VoucherServiceActivity.this.finish();

				}
			});

		}
		YiYangCheDao dao = new YiYangCheDao(this);
		// The service type falls back to 0L when Maintenance_type is not cached.
		dao.getuserCouponListByServiceType(
				new CommonJsonHttpResponseHandler(this),
				Long.valueOf(CacheManager.getStringValue("user_tell", "")),
				CacheManager.getLongValue("Maintenance_type", 0L),
				Utils.getToken());

		dialog = CommonFunction.ShowProgressDialog(this, getResources()
				.getString(R.string.loading), R.anim.frame_shunfeng);
		dialog.show();
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			// Emptiness is judged from the raw result array length rather than from the parsed
			// list.
			if (parser.getResultArrayData().length() > 0) {
				UserCouponServiceParser ucp = (UserCouponServiceParser) parser;
				vl = ucp.getVoucherList();
				adapter = new VoucherAdapter(VoucherServiceActivity.this, vl);
				lv_voucher.setAdapter(adapter);
				lv_voucher.setVisibility(View.VISIBLE);
				iv_isempty.setVisibility(View.GONE);
			} else {
				lv_voucher.setVisibility(View.GONE);
				iv_isempty.setVisibility(View.VISIBLE);
			}

		}

		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

	/**
	 * Errors are passed straight to the base class. The loading dialog is not dismissed here.
	 */
	@Override
	public boolean onResponseError(Throwable e, String errorResponse,
			int requestId) {

		return super.onResponseError(e, errorResponse, requestId);
	}
}
