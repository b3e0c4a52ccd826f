/*
 * Shows the order confirmation screen with a custom payment radio group, a back icon and a submit
 * button. A change of selection updates every option's image and toasts the chosen option's title.
 * The back icon finishes the activity, and the submit button opens PaymentDetailActivity. A static
 * helper builds a list of payment entries from the image table.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.PaymentList;
import com.example.demo.view.payradio.PayRadioGroup;
import com.example.demo.view.payradio.PayRadioPurified;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmationActivity extends BaseActivity implements
		View.OnClickListener {
	private Button bt_make_order;
	private ImageView iv_menu;
	/**
	 * Drawable ids for the payment options; getDate creates one entry per element, so the length
	 * of this array sets the size of the list.
	 */
	static int[] imgIds = new int[] { R.drawable.e_weixin, R.drawable.e_xianxia };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_confirmation);

		bt_make_order = (Button) findViewById(R.id.bt_make_order);
		bt_make_order.setOnClickListener(this);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);

		PayRadioGroup genderGroup = (PayRadioGroup) findViewById(R.id.genderGroup);
		// 设置事件监听
		genderGroup
				.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(PayRadioGroup radioGroup,
							int checkId) {
						int checkedid = radioGroup.getCheckedRadioButtonId();
						PayRadioPurified rl = (PayRadioPurified) findViewById(checkedid);
						// Every child gets the newly checked id so each option, not only the
						// selected one, can switch its image; the cast requires every child to be
						// a PayRadioPurified.
						for (int i = 0; i < radioGroup.getChildCount(); i++) {
				            PayRadioPurified rl1 = (PayRadioPurified) radioGroup.getChildAt(i);
				            rl1.setChangeImg(checkId);
				        }
						Toast.makeText(OrderConfirmationActivity.this,
								rl.getTextTitle(), Toast.LENGTH_SHORT).show();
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu:
			finish();
			break;
		case R.id.bt_make_order: // 提交订单
			Intent order_detail = new Intent(this,
					PaymentDetailActivity.class);
			startActivity(order_detail);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one PaymentList per imgIds element, naming each with the fixed prefix plus its index,
	 * so the two ids give entries 0 and 1.
	 */
	public static List<PaymentList> getDate() {
		List<PaymentList> list = new ArrayList<PaymentList>();
		for (int i = 0; i < imgIds.length; i++) {
			PaymentList car = new PaymentList();
			car.setPaymentName("支付宝" + i);
			car.setImageId(imgIds[i]);
			list.add(car);
		}

		return list;
	}

}
