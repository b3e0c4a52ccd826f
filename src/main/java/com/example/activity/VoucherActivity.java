/*
 * Lists the user's coupons. onCreate requests them for the phone number cached under user_tell and
 * shows a loading dialog. onResponseSuccess dismisses the dialog, then shows either the coupon
 * list or the empty image. The tv_unuse option is hidden on this screen.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.demo.adapter.VoucherAdapter;
import com.example.demo.base.BaseActivity;
import com.example.demo.entity.VoucherList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.UserCouponParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherActivity extends BaseActivity{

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
				VoucherActivity.this.finish();
				
			}
		});
		iv_isempty = (ImageView) findViewById(R.id.iv_isempty);
		tv_unuse = (TextView) findViewById(R.id.tv_unuse);
		tv_unuse.setVisibility(View.GONE);
		YiYangCheDao dao = new YiYangCheDao(this);
		// user_tell is parsed with Long.valueOf. An empty or non-numeric cached value throws
		// NumberFormatException before any request is sent.
		dao.getuserCouponList(new CommonJsonHttpResponseHandler(this),
				Long.valueOf(CacheManager.getStringValue("user_tell", "")), Utils.getToken());
		
		lv_voucher = (ListView) findViewById(R.id.lv_voucher);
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
			UserCouponParser  ucp = (UserCouponParser) parser;
			// The list is shown if either parser list has entries. Only when both are empty does
			// the empty image appear.
			if (ucp.getVoucherList1().size() > 0 || ucp.getVoucherList2().size() > 0) {
				vl = new ArrayList<VoucherList>();
				// vl becomes the parser's first list with the second appended to it, so the
				// adapter shows first-list coupons before second-list ones.
				vl = ucp.getVoucherList1();
				vl.addAll(ucp.getVoucherList2());
				adapter = new VoucherAdapter(VoucherActivity.this, vl);
				lv_voucher.setAdapter(adapter);
				lv_voucher.setVisibility(View.VISIBLE);
				iv_isempty.setVisibility(View.GONE);
			}
			else{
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
	 * Errors are left entirely to the base class. The loading dialog is not dismissed here.
	 */
	@Override
	public boolean onResponseError(Throwable e, String errorResponse,
			int requestId) {
		
		return super.onResponseError(e, errorResponse, requestId);
	}
}
