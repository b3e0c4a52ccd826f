/*
 * Shows one order's details and the actions allowed for its state. onCreate binds the views and
 * reads order_id from CacheManager, and onResume requests the order info. onResponseSuccess fills
 * the views from that response and picks which buttons are visible from the pay way and status.
 * Buttons send cancel or payment requests, dial phone numbers, or open the record and appraisal
 * screens; each network call shows the inherited progress dialog, which onResponseSuccess
 * dismisses. A successful payment request starts the payment activity for result, and
 * onActivityResult shows a notice whose button reloads the order info.
 */
package com.example.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.OrderInfoList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.OrderInfoParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

public class PaymentDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView iv_menu;
	private TextView tv_order_no,tv_appointment_way, tv_appointment_type, tv_payment_way, tv_Accessories,
			tv_t_number, tv_t_name, tv_address_tag,tv_order_address,
			tv_hot_customerservice, tv_hot_technician, tv_order_car_detail,tv_order_payment,
			tv_order_status, tv_service_time,tv_success_servicetime,tv_service_evaluation,tv_technician_evaluation;
	private Button btn_see_recorde,btn_appraise, btn_payment;
	/**
	 * Payment channel sent with the payment request; it is set to "wx" or "alipay" from the
	 * order's pay way and stays empty for any other pay way.
	 */
	private String payway = "";
	/**
	 * Order id read from CacheManager in onCreate and replaced by the id in each order info
	 * response; it is passed to every request and to the record and appraisal screens.
	 */
	private Long order_id;
	private FrameLayout fl_bottom;
	private LinearLayout ll_jishi_appraise;
	private RelativeLayout rl_Accessories, rl_car;
	private View view_car, view_Accessories;
	private Dialog dialog_tishi;
	/**
	 * Last parsed order info; it is null until the first order info response has been handled.
	 */
	private OrderInfoList ofl;
	/**
	 * Order number from the last order info response, forwarded to the appraisal screen; it is
	 * null before that response.
	 */
	private String order_no;
	/**
	 * Request code for the payment activity, matched again in onActivityResult to recognise its
	 * result.
	 */
	private static final int REQUEST_ORDER_DETAILCODE_PAYMENT = 11; // requestCode支付请求
	private TextView tv_cancer_order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_detail);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
		ll_jishi_appraise = (LinearLayout)findViewById(R.id.ll_jishi_appraise) ;
		btn_appraise=(Button)findViewById(R.id.btn_appraise);
		btn_appraise.setOnClickListener(this);
		tv_cancer_order = (TextView)findViewById(R.id.tv_cancer_order);
		tv_cancer_order.setOnClickListener(this);
		btn_payment = (Button) findViewById(R.id.btn_payment);
		btn_payment.setOnClickListener(this);
		// 订单信息
		tv_order_no = (TextView) findViewById(R.id.tv_order_no);
		tv_appointment_way = (TextView) findViewById(R.id.tv_appointment_way);
		tv_appointment_type = (TextView) findViewById(R.id.tv_appointment_type);
		tv_payment_way = (TextView) findViewById(R.id.tv_payment_way);
		tv_t_number = (TextView) findViewById(R.id.tv_t_number);
		tv_t_name = (TextView) findViewById(R.id.tv_t_name);
		tv_address_tag = (TextView) findViewById(R.id.tv_address_tag);
		tv_order_address=(TextView)findViewById(R.id.tv_order_address);
		btn_see_recorde = (Button) findViewById(R.id.btn_see_recorde);
		btn_see_recorde.setOnClickListener(this);
		tv_order_payment = (TextView) findViewById(R.id.tv_order_payment);
		tv_order_status = (TextView) findViewById(R.id.tv_order_status);
		tv_service_time = (TextView) findViewById(R.id.tv_service_time);
		tv_success_servicetime = (TextView) findViewById(R.id.tv_success_servicetime);
		tv_service_evaluation = (TextView) findViewById(R.id.tv_service_evaluation);
		tv_technician_evaluation = (TextView) findViewById(R.id.tv_technician_evaluation);
		
		tv_order_car_detail = (TextView) findViewById(R.id.tv_order_car_detail);
		rl_car = (RelativeLayout) findViewById(R.id.rl_car);
		view_car = findViewById(R.id.view_car);
		rl_Accessories = (RelativeLayout) findViewById(R.id.rl_Accessories);
		view_Accessories = findViewById(R.id.view_Accessories);
		tv_Accessories = (TextView) findViewById(R.id.tv_Accessories);
		fl_bottom = (FrameLayout)findViewById(R.id.fl_bottom);

		tv_hot_customerservice = (TextView) findViewById(R.id.tv_hot_customerservice);
		tv_hot_technician = (TextView) findViewById(R.id.tv_hot_technician);
		tv_hot_customerservice.setOnClickListener(this);
		tv_hot_technician.setOnClickListener(this);
		// The underline and red colour make both phone numbers look like links; onClick turns a
		// tap on either into a dialer intent.
		tv_hot_customerservice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_hot_customerservice.getPaint().setAntiAlias(true);
		tv_hot_customerservice.getPaint().setColor(
				getResources().getColor(R.color.common_red));
		tv_hot_technician.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_hot_technician.getPaint().setAntiAlias(true);
		tv_hot_technician.getPaint().setColor(
				getResources().getColor(R.color.common_red));
		// Falls back to 0 when no id is cached; this is the only read of the cache, so later
		// requests use the field, which responses may overwrite.
		order_id = CacheManager.getLongValue("order_id",0L);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The order info request and progress dialog run only when CommonFunction.isJumpActivity
		// returns true; otherwise resuming leaves the views as they were.
		if (CommonFunction.isJumpActivity(this)) {
			YiYangCheDao dao = new YiYangCheDao(this);
			// Sends the cached user id (default 0), the current order_id and the token; the reply
			// is handled in onResponseSuccess as REQUEST_ORDERINFO.
			dao.getOrderInfo(new CommonJsonHttpResponseHandler(this),CacheManager.getIntValue("user_id", 0)
					, order_id, Utils.getToken());
			dialog = CommonFunction.ShowProgressDialog(this, getResources()
					.getString(R.string.loading),R.anim.frame_shunfeng);
			dialog.show();
		}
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
		case R.id.tv_cancer_order:
			// The cancel request is sent only after the user confirms in this dialog; its reply
			// arrives in onResponseSuccess as REQUEST_CANCELORDER.
			CommonFunction.ShowDefalutDialog(this, "取消订单",
					"是否取消订单？", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							YiYangCheDao dao = new YiYangCheDao(
									PaymentDetailActivity.this);
							dao.getcancelOrder(
									new CommonJsonHttpResponseHandler(
											PaymentDetailActivity.this),
									order_id, Utils.getToken());
							dialog = CommonFunction.ShowProgressDialog(
									PaymentDetailActivity.this, getResources()
											.getString(R.string.loading),R.anim.frame_shunfeng);
							dialog.show();
						}
					}).show();
			break;
		case R.id.tv_hot_customerservice:
			String et_customer = tv_hot_customerservice.getText().toString()
					.trim();
			// Dials only when the view holds non-blank text; ACTION_DIAL opens the dialer with the
			// number filled in and does not place the call.
			if (et_customer != null && !"".equals(et_customer.trim())) {
				Intent myIntentDial = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + et_customer));
				// NEW_TASK starts the dialer in its own task rather than on top of this activity's
				// stack.
				myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(myIntentDial);

			}
			break;
		case R.id.tv_hot_technician:
			String technician = tv_hot_technician.getText().toString().trim();
			if (technician != null && !"".equals(technician.trim())) {
				Intent myIntentDial = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + technician));
				myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(myIntentDial);

			}
			break;
		case R.id.btn_see_recorde:
			Intent i = new Intent(this, TestingRecordsDetailActivity.class);
			Bundle be = new Bundle();
			// The record screen receives the current order id under the key "order_id".
			be.putLong("order_id", order_id);
			i.putExtras(be);
			startActivity(i);
			break;
		case R.id.btn_appraise:
		    Intent appraise = new Intent(this, OrderAppraiseActivity.class);
		    Bundle b = new Bundle();
		    b.putLong("order_id", order_id);
		    // order_no is still null if the appraise button is tapped before an order info
		    // response has been handled.
		    b.putString("order_no", order_no);
		    appraise.putExtras(b);
		    startActivity(appraise);
			break;
		case R.id.btn_payment: // 支付方式
			YiYangCheDao dao = new YiYangCheDao(this);
			// payway has a value only after an order info response; this button is made visible
			// only for pay way "1" or "4" with status "0", where payway has just been set.
			dao.getPayment(new CommonJsonHttpResponseHandler(this), payway,
					order_id, Utils.getToken());
			dialog = CommonFunction.ShowProgressDialog(this, getResources()
					.getString(R.string.loading),R.anim.frame_shunfeng);
			dialog.show();
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// The loading dialog from whichever request finished is closed before dispatching, even
		// when the server reports failure.
		if (null != dialog) {
			dialog.dismiss();
		}
		// Only successful results are dispatched by requestId; in every case
		// super.onResponseSuccess runs afterwards and its value is returned.
		if (parser.getResultSuccess()) {
			if (requestId == HttpUtils_2.REQUEST_CANCELORDER) {
				// After a cancel, a new instance of this activity replaces this one; it reads
				// order_id from CacheManager again and reloads the order in onResume.
				Intent i = new Intent(this, PaymentDetailActivity.class);
				startActivity(i);
				this.finish();
			} else if (requestId == HttpUtils_2.REQUEST_ORDERINFO) {
				OrderInfoParser of = (OrderInfoParser) parser;
				ofl = of.getOrderInfoList();
				tv_order_no.setText(ofl.getOrderNo());
				tv_appointment_type.setText(ofl.getServiceTypeName());
				// The response's id replaces the cached one, so later cancel, payment and reload
				// requests use it.
				order_id = ofl.getId();
				// Only the order types "上门" and "到店" set the address label and text; any other
				// type leaves both unchanged.
				if (ofl.getOrderTypeName().equals("上门")) {
					tv_address_tag.setText("服务地址：");
					tv_order_address.setText(ofl.getAreaInfo());
				} else if (ofl.getOrderTypeName().equals("到店")) {
					tv_address_tag.setText("服务门店：");
					tv_order_address.setText(ofl.getAgentsName());
				}
				// Service type 4 hides the car and accessory rows; any other type shows them and
				// fills the car model and the fittings text.
				if (ofl.getServiceTypeId() == 4) {
					view_car.setVisibility(View.GONE);
					rl_car.setVisibility(View.GONE);
					view_Accessories.setVisibility(View.GONE);
					rl_Accessories.setVisibility(View.GONE);
				} else {
					view_car.setVisibility(View.VISIBLE);
					rl_car.setVisibility(View.VISIBLE);
					view_Accessories.setVisibility(View.VISIBLE);
					rl_Accessories.setVisibility(View.VISIBLE);
					tv_order_car_detail.setText(ofl.getCarModelInfoName());
					String accessories = "";
					// Each fitting adds its brand, a space, its name and a comma. For fittings (A,
					// X) and (B, Y) the string becomes "A X,B Y,", and the trailing comma is cut
					// to give "A X,B Y". With no fittings the string stays empty and is shown as
					// is.
					for (int i = 0; i < ofl.getOrderFittingsList().size(); i++) {
						accessories += ofl.getOrderFittingsList().get(i)
								.getFittingsBrandName();
						accessories +=  " "
								+ ofl.getOrderFittingsList().get(i)
										.getFittingsName() + ","; // 多个配件拼接字符处理
					}

					// 去掉末尾的逗号
					tv_Accessories.setText(accessories.isEmpty() ? accessories
							: accessories.substring(0, accessories.length() - 1));
				}

				tv_t_number.setText(ofl.getOrderMoblie());
				tv_t_name.setText(ofl.getUserName());
				// The price object's toString is followed by the yuan unit, so getOrderPayPrice
				// must not return null here.
				tv_order_payment.setText(ofl.getOrderPayPrice().toString()+"元");
				tv_order_status.setText(ofl.getOrderStatusInfo());
				tv_service_time.setText(ofl.getServiceTime());
				tv_success_servicetime.setText(ofl.getAppointmentDate());
				 tv_technician_evaluation.setText(ofl.getAppraiseInfo());
				tv_hot_technician.setText(ofl.getTechnicianPhone());
				tv_hot_customerservice.setText(ofl.getServicePhone());
				 tv_service_evaluation.setText(ofl.getAppraiseSatisfaction());
				tv_appointment_way.setText(ofl.getOrderTypeName());
				order_no = ofl.getOrderNo();
				// Pay way "1" maps to WeChat and "wx", and "4" maps to Alipay and "alipay"; the
				// same codes choose the visibility table below.
				if (ofl.getPayWay().equals("1")) { // 微信
					tv_payment_way.setText("微信支付");
					payway = "wx";
				} else if (ofl.getPayWay().equals("4")) {
					tv_payment_way.setText("支付宝支付");
					payway = "alipay";
				}
				
				 // Online payment states: "0" shows cancel and pay, "5" shows appraise, and "7"
				 // shows the evaluation block and the record button. Any other status hides the
				 // whole bottom bar.
				 if (ofl.getPayWay().equals("1") || ofl.getPayWay().equals("4")) { // 微信或支付宝支付
					 if (ofl.getOrderStatus().equals("0")) {
						 tv_cancer_order.setVisibility(View.VISIBLE);
						 btn_appraise.setVisibility(View.GONE);
						 btn_payment.setVisibility(View.VISIBLE);
						 ll_jishi_appraise.setVisibility(View.GONE);
						 fl_bottom.setVisibility(View.VISIBLE);
						 btn_see_recorde.setVisibility(View.GONE);
					 } else if (ofl.getOrderStatus().equals("5")) {
						 tv_cancer_order.setVisibility(View.GONE);
						 btn_appraise.setVisibility(View.VISIBLE);
						 btn_payment.setVisibility(View.GONE);
						 ll_jishi_appraise.setVisibility(View.GONE);
						 fl_bottom.setVisibility(View.VISIBLE);
						 btn_see_recorde.setVisibility(View.GONE);
					 } else if (ofl.getOrderStatus().equals("7")) {
						 tv_cancer_order.setVisibility(View.GONE);
						 btn_appraise.setVisibility(View.GONE);
						 btn_payment.setVisibility(View.GONE);
						 ll_jishi_appraise.setVisibility(View.VISIBLE);
						 fl_bottom.setVisibility(View.VISIBLE);
						 btn_see_recorde.setVisibility(View.VISIBLE);
					 } else {
						 tv_cancer_order.setVisibility(View.GONE);
						 btn_appraise.setVisibility(View.GONE);
						 btn_payment.setVisibility(View.GONE);
						 ll_jishi_appraise.setVisibility(View.GONE);
						 fl_bottom.setVisibility(View.GONE);
						 btn_see_recorde.setVisibility(View.GONE);
					 }
				 } else if (ofl.getPayWay().equals("3")) { // 线下支付
					 tv_payment_way.setText("线下支付");
					 if (ofl.getOrderStatus().equals("1")) {
						 tv_cancer_order.setVisibility(View.VISIBLE);
						 btn_appraise.setVisibility(View.GONE);
						 btn_payment.setVisibility(View.GONE);
						 ll_jishi_appraise.setVisibility(View.GONE);
						 fl_bottom.setVisibility(View.GONE);
						 btn_see_recorde.setVisibility(View.GONE);
					 } else if (ofl.getOrderStatus().equals("5")) {
						 tv_cancer_order.setVisibility(View.GONE);
						 btn_appraise.setVisibility(View.VISIBLE);
						 btn_payment.setVisibility(View.GONE);
						 ll_jishi_appraise.setVisibility(View.GONE);
						 fl_bottom.setVisibility(View.VISIBLE);
						 btn_see_recorde.setVisibility(View.GONE);
					 } else if (ofl.getOrderStatus().equals("7")){
						 tv_cancer_order.setVisibility(View.GONE);
						 btn_appraise.setVisibility(View.GONE);
						 btn_payment.setVisibility(View.GONE);
						 ll_jishi_appraise.setVisibility(View.VISIBLE);
						 fl_bottom.setVisibility(View.VISIBLE);
						 btn_see_recorde.setVisibility(View.VISIBLE);
					 }else {
						 tv_cancer_order.setVisibility(View.GONE);
						 btn_appraise.setVisibility(View.GONE);
						 btn_payment.setVisibility(View.GONE);
						 ll_jishi_appraise.setVisibility(View.GONE);
						 fl_bottom.setVisibility(View.GONE);
						 btn_see_recorde.setVisibility(View.GONE);
					 }
				 }
			} else if (requestId == HttpUtils_2.REQUEST_PAYMENT) {
				// The payment screen is addressed by an explicit component, packageName plus
				// ".wxapi.WXPayEntryActivity", inside this app. The server's result data goes as a
				// string under the charge extra key, and the outcome comes back through
				// onActivityResult with request code 11.
				Intent intent = new Intent();
				String packageName = getPackageName();
				ComponentName componentName = new ComponentName(packageName,
						packageName + ".wxapi.WXPayEntryActivity");
				intent.setComponent(componentName);
				intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
						parser.getResultobjData().toString());
				startActivityForResult(intent,
						REQUEST_ORDER_DETAILCODE_PAYMENT);
			}
			
		}
		// The base class handler runs for every response, including failures and request ids not
		// handled above.
		return super.onResponseSuccess(parser, requestId);
	}

	/**
	 * onActivityResult 获得支付结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 支付页面返回处理
		if (data != null) {
			// Only REQUEST_ORDER_DETAILCODE_PAYMENT is handled. A null data intent is ignored
			// whatever the result code.
			switch (requestCode) {
			case REQUEST_ORDER_DETAILCODE_PAYMENT:
				// With RESULT_OK the "pay_result" string picks the reaction. "success", "fail" and
				// "cancel" each show the same notice, whose button reloads the order. "invalid"
				// shows a toast asking to install WeChat, and any other value does nothing.
				if (resultCode == Activity.RESULT_OK) {
					// pay_result: success、fail、cancel、invalid
					String result = data.getExtras().getString("pay_result");

					String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
					String extraMsg = data.getExtras().getString("extra_msg"); // 第三方自定义错误信息
					if (result.equals("success")) {
						// The notice uses the inherited context field. Its button resends the
						// order info request with the cached user id, the current order_id and the
						// token, so the status shown refreshes after payment.
						dialog_tishi = CommonFunction.ShowDefalutDialogAll(
								context, "温馨提示", "支付成功后，如订单状态仍然为“待付款”，稍后刷新订单列表，请勿重复支付。",
								new View.OnClickListener(){

									@Override
									public void onClick(View v) {
										YiYangCheDao dao = new YiYangCheDao(PaymentDetailActivity.this);
										dao.getOrderInfo(new CommonJsonHttpResponseHandler(PaymentDetailActivity.this),CacheManager.getIntValue("user_id", 0)
												, order_id, Utils.getToken());
										dialog = CommonFunction.ShowProgressDialog(
												PaymentDetailActivity.this,
												getResources().getString(
														R.string.loading),R.anim.frame_shunfeng);
										dialog.show();
									}
									
								});
						dialog_tishi.show();
						
					} else if (result.equals("fail")) {
						// Same notice and reload as on success, so the user sees the server's
						// status and not the result reported by the client.
						dialog_tishi = CommonFunction.ShowDefalutDialogAll(
								context, "温馨提示", "支付成功后，如订单状态仍然为“待付款”，稍后刷新订单列表，请勿重复支付。",
								new View.OnClickListener(){

									@Override
									public void onClick(View v) {
										YiYangCheDao dao = new YiYangCheDao(PaymentDetailActivity.this);
										dao.getOrderInfo(new CommonJsonHttpResponseHandler(PaymentDetailActivity.this),CacheManager.getIntValue("user_id", 0)
												, order_id, Utils.getToken());
										dialog = CommonFunction.ShowProgressDialog(
												PaymentDetailActivity.this,
												getResources().getString(
														R.string.loading),R.anim.frame_shunfeng);
										dialog.show();
									}
									
								});
						dialog_tishi.show();
					} else if (result.equals("cancel")) {
						// A cancelled payment also gets the notice, since the order may have been
						// paid even so.
						dialog_tishi = CommonFunction.ShowDefalutDialogAll(
								context, "温馨提示", "支付成功后，如订单状态仍然为“待付款”，稍后刷新订单列表，请勿重复支付。",
								new View.OnClickListener(){

									@Override
									public void onClick(View v) {
										YiYangCheDao dao = new YiYangCheDao(PaymentDetailActivity.this);
										dao.getOrderInfo(new CommonJsonHttpResponseHandler(PaymentDetailActivity.this),CacheManager.getIntValue("user_id", 0)
												, order_id, Utils.getToken());
										dialog = CommonFunction.ShowProgressDialog(
												PaymentDetailActivity.this,
												getResources().getString(
														R.string.loading),R.anim.frame_shunfeng);
										dialog.show();
									}
									
								});
						dialog_tishi.show();
					} else if (result.equals("invalid")) {
						Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
					}
				} else if (resultCode == 0) {
					// Result code 0 is Activity.RESULT_CANCELED; the same notice and reload are
					// shown when the payment screen returns cancelled with a data intent.
					dialog_tishi = CommonFunction.ShowDefalutDialogAll(
							context, "温馨提示", "支付成功后，如订单状态仍然为“待付款”，稍后刷新订单列表，请勿重复支付。",
							new View.OnClickListener(){

								@Override
								public void onClick(View v) {
									YiYangCheDao dao = new YiYangCheDao(PaymentDetailActivity.this);
									dao.getOrderInfo(new CommonJsonHttpResponseHandler(PaymentDetailActivity.this),CacheManager.getIntValue("user_id", 0)
											, order_id, Utils.getToken());
									dialog = CommonFunction.ShowProgressDialog(
											PaymentDetailActivity.this,
											getResources().getString(
													R.string.loading),R.anim.frame_shunfeng);
									dialog.show();
								}
								
							});
					dialog_tishi.show();
				}
				break;
			default:
				break;
			}
		}
	}
}
