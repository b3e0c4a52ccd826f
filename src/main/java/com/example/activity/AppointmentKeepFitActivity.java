/*
 * Collects what is needed to book a service appointment (contact, address or store, service time,
 * coupon, payment method), submits it as a new order, and for online payment goes on to fetch a
 * charge and open the payment screen. Pickers are opened with startActivityForResult, and their
 * results fill fields and labels in onActivityResult. Server replies arrive in onResponseSuccess
 * and onResponseError, keyed by request ID. A successful order creation for online payment
 * triggers the charge request, whose reply launches the payment screen. A successful payment then
 * opens AppointmentSuccessActivity with the order id. The submit buttons lose their click listener
 * while a request is in flight and get it back on failure, error or payment return.
 */
package com.example.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.NewOrderParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.example.demo.view.payradio.PayRadioGroup;
import com.example.demo.view.payradio.PayRadioPurified;
import com.example.demo.view.servicetime.widget.LocationSelectorDialogBuilder;
import com.dradera.yiyangche.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Also acts as the time-selection listener, so the service-time dialog reports back through
 * onSaveLocation.
 */
public class AppointmentKeepFitActivity extends BaseActivity implements
		View.OnClickListener, LocationSelectorDialogBuilder.OnSaveLocationLister {
	/**
	 * Request code for the payment screen; the picker screens use the literal codes 3 to 6, which
	 * onClick and onActivityResult must keep in step.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;
	/**
	 * Built the first time the service-time row is tapped and reused after that.
	 */
	private LocationSelectorDialogBuilder locationBuilder;
	private RelativeLayout rl_contact;
	private TextView tv_contanct_tell, tv_contanct_name;
	/**
	 * Stay null until a time is chosen in the dialog; validation checks the tv_service label, not
	 * these fields.
	 */
	private String date = null;
	private String time = null;
	private String wash_payment = "1";// 支付方式：1微信 3线下 4支付宝
	/**
	 * Sent to the address picker and replaced by the addrId it returns.
	 */
	private String addrId;
	private String userId;
	/**
	 * Store id returned by the store picker; it stays "" in address mode.
	 */
	private String agentsId = "";
	private String addresss_id = "";
	/**
	 * Coupon number, type and value from the coupon picker; they stay "" until a coupon is chosen.
	 */
	private String coupon_no = "";
	private String couponType = "";
	private String couponValue = "";
	private Button btn_appointement_success, btn_payment_immediately;
	private ImageView iv_menu;
	private RelativeLayout rl_address, rl_servicestore, rl_service_time,
			rl_coupon;
	private TextView tv_wash_contact, tv_service_store, tv_total, tv_service,
			tv_coupon_detail;
	/**
	 * "1" when the cached appointment_store_door value is 1 (address row shown), "2" when it is 2
	 * (store row shown).
	 */
	private String order_type;
	/**
	 * total keeps the original price from the launching intent, and total_price holds the amount
	 * after any coupon; both are sent with the order.
	 */
	private double total_price, total;
	/**
	 * Order id from the order-creation reply, kept so it can be passed to the success screen after
	 * payment returns.
	 */
	private Long wx_order_id;
	/**
	 * Payment channel sent with the charge request; the radio group switches it between "wx" and
	 * "alipay".
	 */
	public String payway = "wx";
	/**
	 * Read from the cache when the activity object is constructed, before onCreate runs.
	 */
	String fittings = CacheManager.getStringValue("fittings", "");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_keepfit_activity);
		btn_appointement_success = (Button) findViewById(R.id.btn_appointement_success);
		btn_appointement_success.setOnClickListener(this);
		btn_payment_immediately = (Button) findViewById(R.id.btn_payment_immediately);
		btn_payment_immediately.setOnClickListener(this);
		tv_total = (TextView) findViewById(R.id.tv_total);
		PayRadioGroup genderGroup = (PayRadioGroup) this
				.findViewById(R.id.genderGroup);
		// Payment choice is matched by each option's title text against string resources, so the
		// titles and those resources must stay identical.
		genderGroup
				.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(PayRadioGroup group,
							int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						// 根据ID获取RadioButton的实例
						PayRadioPurified rl = (PayRadioPurified) AppointmentKeepFitActivity.this
								.findViewById(radioButtonId);
						// Every child of the group is cast to PayRadioPurified and told the
						// checked id, so each one can update its own image.
						for (int i = 0; i < group.getChildCount(); i++) {
							((PayRadioPurified) group.getChildAt(i))
									.setChangeImg(checkedId);
						}
						// Choosing offline only swaps which button is visible; wash_payment is set
						// to "3" when that button is tapped.
						if (rl
								.getTextTitle()
								.equals(getResources().getString(
										R.string.pay_outline))) {
							btn_appointement_success.setVisibility(View.VISIBLE);
							btn_payment_immediately.setVisibility(View.GONE);
						} else if (rl
								.getTextTitle()
								.equals(getResources().getString(
										R.string.pay_weixin))) {
							btn_appointement_success.setVisibility(View.GONE);
							btn_payment_immediately.setVisibility(View.VISIBLE);
							payway = "wx";
							wash_payment = "1";
						} else if (rl
								.getTextTitle()
								.equals(getResources().getString(
										R.string.pay_iline))) {
							btn_appointement_success.setVisibility(View.GONE);
							btn_payment_immediately.setVisibility(View.VISIBLE);
							payway = "alipay";
							wash_payment = "4";
						}

					}
				});

		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
		// Both reads need the launching intent to carry extras, because getExtras() returns null
		// when there are none.
		addrId = getIntent().getExtras().getString("addrId");
		userId = getIntent().getExtras().getString("userId");
		rl_contact = (RelativeLayout) findViewById(R.id.rl_contant);
		rl_servicestore = (RelativeLayout) findViewById(R.id.rl_servicestore);
		rl_contact.setOnClickListener(this);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		tv_contanct_tell = (TextView) findViewById(R.id.tv_contanct_tell);
		tv_contanct_name = (TextView) findViewById(R.id.tv_contanct_name);
		// Only the values 1 and 2 set order_type and look up the matching label view, and the
		// submit handlers depend on one of them having run.
		if (CacheManager.getIntValue("appointment_store_door", 0) == 1) {
			rl_address.setVisibility(View.VISIBLE);
			rl_servicestore.setVisibility(View.GONE);
			tv_wash_contact = (TextView) findViewById(R.id.tv_wash_contact);
			order_type = "1";
			// The address is prefilled only when both extras are present and the cached city
			// matches the parentId extra. For example, select_city_id 101 with parentId "101"
			// prefills it. In that case parentId must be a numeric string for Long.valueOf.
			if (getIntent().getStringExtra("userAddress") != null
					&& getIntent().getStringExtra("areaId") != null
					&& CacheManager
							.getLongValue("select_city_id", 0L) == Long
							.valueOf(
									getIntent().getStringExtra("parentId"))
							.longValue()) {
				tv_wash_contact.setText(getIntent().getStringExtra(
						"userAddress").trim());
				addresss_id = getIntent().getStringExtra("areaId");
			}
		} else if (CacheManager.getIntValue("appointment_store_door",
				0) == 2) {
			rl_address.setVisibility(View.GONE);
			rl_servicestore.setVisibility(View.VISIBLE);
			tv_service_store = (TextView) findViewById(R.id.tv_service_store);
			order_type = "2";
		}

		rl_servicestore.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		tv_service = (TextView) findViewById(R.id.tv_service);
		rl_service_time = (RelativeLayout) findViewById(R.id.rl_service_time);
		rl_service_time.setOnClickListener(this);
		rl_coupon = (RelativeLayout) findViewById(R.id.rl_coupon);
		rl_coupon.setOnClickListener(this);
		tv_coupon_detail = (TextView) findViewById(R.id.tv_coupon_detail);
		// Shown as an int, for example "￥200", until a coupon is applied; after that it shows a
		// double such as "￥170.0".
		tv_total.setText("￥"
				+ getIntent().getIntExtra("total_price", 0));
		// Both start from the same price, so with no coupon the discounted amount equals the
		// original.
		total_price = total = getIntent().getIntExtra("total_price", 0);
		if (getIntent().getStringExtra("linkMan") != null
				&& getIntent().getStringExtra("mobilePhone") != null) {
			tv_contanct_tell.setText(getIntent().getStringExtra("mobilePhone"));
			tv_contanct_name.setText(getIntent().getStringExtra("linkMan"));
		}
		// 请求服务时间
		new YiYangCheDao(this).getServiceTimes(
				new CommonJsonHttpResponseHandler(this), Utils.getToken());
		// The dialog is dismissed in onResponseSuccess, and a successful service-time reply is
		// cached under "servicetime".
		dialog = CommonFunction.ShowProgressDialog(this,
				getResources().getString(R.string.loading),
				R.anim.frame_shunfeng);
		dialog.show();

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		// Each picker row starts a screen for a result with its own request code and an
		// activity_id extra; onActivityResult applies what comes back.
		switch (v.getId()) {
		case R.id.iv_menu:
			super.finish();
			break;
		case R.id.rl_contant:
			Intent wash_contact = new Intent(AppointmentKeepFitActivity.this,
					ContactManActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("activity_id", "3");
			bundle.putString("userId", userId);
			wash_contact.putExtras(bundle);
			startActivityForResult(wash_contact, 3);
			break;
		case R.id.rl_address:
			Intent d_contact = new Intent(AppointmentKeepFitActivity.this,
					CarAdressActivity.class);
			Bundle bd = new Bundle();
			bd.putString("activity_id", "5");
			bd.putString("addrId", addrId);
			d_contact.putExtras(bd);
			startActivityForResult(d_contact, 5);
			break;
		case R.id.rl_servicestore:
			Intent s_contact = new Intent(AppointmentKeepFitActivity.this,
					AllVehicleCleaningActivity.class);
			Bundle bundles = new Bundle();
			bundles.putString("activity_id", "4");
			s_contact.putExtras(bundles);
			startActivityForResult(s_contact, 4);
			break;

		case R.id.rl_service_time:
			// The listener is attached only once, when the builder is created.
			if (locationBuilder == null) {
				locationBuilder = LocationSelectorDialogBuilder
						.getInstance_2(this);
				locationBuilder.setOnSaveLocationLister(this);
			}
			locationBuilder.show();
			break;
		case R.id.rl_coupon:
			Intent cp = new Intent(AppointmentKeepFitActivity.this,
					VoucherServiceActivity.class);
			Bundle bud = new Bundle();
			bud.putString("activity_id", "6");
			cp.putExtras(bud);
			startActivityForResult(cp, 6);
			break;
		case R.id.btn_appointement_success:
			// Set before validation, so an offline tap that fails a check still leaves
			// wash_payment at "3" until another radio option is chosen.
			wash_payment = "3";
			// Checks run in order: contact name and phone, then service time, then the address or
			// the store depending on order_type; only the first missing item is reported.
			if (tv_contanct_name.getText().toString().equals("")
					|| tv_contanct_tell.getText().toString().equals("")) {
				Toast.makeText(AppointmentKeepFitActivity.this, "请填写联系人", 0)
						.show();
			} else if (tv_service.getText().toString().equals("")) {
				Toast.makeText(AppointmentKeepFitActivity.this, "请填写服务时间", 0)
						.show();
			} else {
				if (order_type.equals("1")) {
					if (tv_wash_contact.getText().toString().equals("")) {
						Toast.makeText(AppointmentKeepFitActivity.this,
								"请填写服务地址", 0).show();
					} else {
						// The listener is detached so repeated taps cannot send duplicate orders.
						// It is reattached on a failed reply or an error. After a successful
						// offline order it stays detached.
						btn_appointement_success.setOnClickListener(null);
						// The offline order is sent with 2L, and the pay-now handler sends 1L. The
						// address-mode call sends the address text where the store-mode call sends
						// "". The prices are sent as the original total first, then the discounted
						// total_price.
						new YiYangCheDao(AppointmentKeepFitActivity.this)
								.getnewOrder(
										new CommonJsonHttpResponseHandler(
												AppointmentKeepFitActivity.this),
										2L,
										String.valueOf(CacheManager
												.getIntValue("user_id",
														0)),
										"3",
										tv_contanct_tell.getText().toString()
												.trim(),
										tv_contanct_name.getText().toString()
												.trim(),
										coupon_no,
										couponValue,
										addresss_id,
										tv_wash_contact.getText().toString()
												.trim(),
										date,
										time,
										String.valueOf(CacheManager
												.getLongValue(
														"carbrand_id",
														0L)),
										String.valueOf(CacheManager
												.getLongValue(
														"Maintenance_type",
														0L)), "0", "1",
										wash_payment, String.valueOf(total),
										String.valueOf(total_price), "0",
										String.valueOf(CacheManager
												.getIntValue(
														"appointment_store_door",
														0)),
										agentsId,
										CacheManager.getStringValue(
												"carbrand_no", ""),
										fittings,
										CacheManager.getStringValue(
												"user_tell", ""),
										Utils.getToken());
					}
				} else if (order_type.equals("2")) {
					if (tv_service_store.getText().toString().equals("")) {
						Toast.makeText(AppointmentKeepFitActivity.this,
								"请填写服务门店", 0).show();
					} else {
						btn_appointement_success.setOnClickListener(null);
						new YiYangCheDao(AppointmentKeepFitActivity.this)
								.getnewOrder(
										new CommonJsonHttpResponseHandler(
												AppointmentKeepFitActivity.this),
										2L,
										String.valueOf(CacheManager
												.getIntValue("user_id",
														0)),
										"3",
										tv_contanct_tell.getText().toString()
												.trim(),
										tv_contanct_name.getText().toString()
												.trim(),
										coupon_no,
										couponValue,
										addresss_id,
										"",
										date,
										time,
										String.valueOf(CacheManager
												.getLongValue(
														"carbrand_id",
														0L)),
										String.valueOf(CacheManager
												.getLongValue(
														"Maintenance_type",
														0L)), "0", "1",
										wash_payment, String.valueOf(total),
										String.valueOf(total_price), "0",
										String.valueOf(CacheManager
												.getIntValue(
														"appointment_store_door",
														0)),
										agentsId,
										CacheManager.getStringValue(
												"carbrand_no", ""),
										fittings,
										CacheManager.getStringValue(
												"user_tell", ""),
										Utils.getToken());
					}

				}
			}

			break;
		case R.id.btn_payment_immediately:
			// Blocks online payment when a coupon has reduced the price to nothing, for example a
			// 250 cash coupon on a 200 service; offline booking is still allowed.
			if (total_price == 0) {
				Toast.makeText(AppointmentKeepFitActivity.this, "金额为0元，只能选择线下支付",
						0).show();
			} else {
				if (tv_contanct_name.getText().toString().equals("")
						|| tv_contanct_tell.getText().toString().equals("")) {
					Toast.makeText(AppointmentKeepFitActivity.this, "请填写联系人", 0)
							.show();
				} else if (tv_service.getText().toString().equals("")) {
					Toast.makeText(AppointmentKeepFitActivity.this, "请填写服务时间", 0)
							.show();
				} else {
					if (order_type.equals("1")) {
						if (tv_wash_contact.getText().toString().equals("")) {
							Toast.makeText(AppointmentKeepFitActivity.this,
									"请填写服务地址", 0).show();
						} else {
							// This detach is undone in onActivityResult when the payment screen
							// returns, or by the failure and error callbacks.
							btn_payment_immediately
									.setOnClickListener(null);
							// Same order as the offline call except for the 1L argument and the
							// wash_payment chosen by the radio group ("1" or "4").
							new YiYangCheDao(AppointmentKeepFitActivity.this)
									.getnewOrder(
											new CommonJsonHttpResponseHandler(
													AppointmentKeepFitActivity.this),
											1L,
											String.valueOf(CacheManager
													.getIntValue(
															"user_id",
															0)),
											"3",
											tv_contanct_tell.getText()
													.toString().trim(),
											tv_contanct_name.getText()
													.toString().trim(),
											coupon_no,
											couponValue,
											addresss_id,
											tv_wash_contact.getText().toString()
													.trim(),
											date,
											time,
											String.valueOf(CacheManager
													.getLongValue(
															"carbrand_id",
															0L)),
											String.valueOf(CacheManager
													.getLongValue(
															"Maintenance_type",
															0L)), "0",
											"1",
											wash_payment,
											String.valueOf(total),
											String.valueOf(total_price),
											"0",
											String.valueOf(CacheManager
													.getIntValue(
															"appointment_store_door",
															0)),
											agentsId,
											CacheManager.getStringValue(
													"carbrand_no", ""),
											fittings,
											CacheManager.getStringValue(
													"user_tell", ""),
											Utils.getToken());
						}
					} else if (order_type.equals("2")) {
						if (tv_service_store.getText().toString().equals("")) {
							Toast.makeText(AppointmentKeepFitActivity.this,
									"请填写服务门店", 0).show();
						} else {
							btn_payment_immediately
									.setOnClickListener(null);
							new YiYangCheDao(AppointmentKeepFitActivity.this)
									.getnewOrder(
											new CommonJsonHttpResponseHandler(
													AppointmentKeepFitActivity.this),
											1L,
											String.valueOf(CacheManager
													.getIntValue(
															"user_id",
															0)),
											"3",
											tv_contanct_tell.getText()
													.toString().trim(),
											tv_contanct_name.getText()
													.toString().trim(),
											coupon_no,
											couponValue,
											addresss_id,
											"",
											date,
											time,
											String.valueOf(CacheManager
													.getLongValue(
															"carbrand_id",
															0L)),
											String.valueOf(CacheManager
													.getLongValue(
															"Maintenance_type",
															0L)), "0",
											"1",
											wash_payment,
											String.valueOf(total),
											String.valueOf(total_price),
											"0",
											String.valueOf(CacheManager
													.getIntValue(
															"appointment_store_door",
															0)),
											agentsId,
											CacheManager.getStringValue(
													"carbrand_no", ""),
											fittings,
											CacheManager.getStringValue(
													"user_tell", ""),
											Utils.getToken());
						}

					}
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no data is ignored entirely, including a payment return, which then does
		// not lead to the success screen; the pay button is enabled again in any case.
		if (requestCode == REQUEST_CODE_PAYMENT) {
			btn_payment_immediately.setOnClickListener(this);
		}
		if (data != null) {
			switch (requestCode) {
			case REQUEST_CODE_PAYMENT:
				if (resultCode == Activity.RESULT_OK) {
					// Only read when the payment screen returns RESULT_OK; any other result code
					// gives no message.
					String result = data.getExtras().getString("pay_result");
					/* 处理返回值
					 * "success" - payment succeed
					 * "fail"    - payment failed
					 * "cancel"  - user canceld
					 * "invalid" - payment plugin not installed
					 */
					String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
					String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
					// Only a successful payment continues to the success screen. wx_order_id must
					// already be set by the 301 response, because putLong unboxes it.
					if (result.equals("success")) {
						Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
						Intent i = new Intent(AppointmentKeepFitActivity.this,
								AppointmentSuccessActivity.class);
						Bundle bd = new Bundle();
						bd.putLong("order_id", wx_order_id);
						i.putExtras(bd);
						startActivity(i);
					} else if (result.equals("fail")) {
						Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					} else if (result.equals("cancel")) {
						Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
					} else if (result.equals("invalid")) {
						Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// Contact picker: both labels must end up non-empty to pass validation, and userId is
			// replaced even when the extra is missing, which gives "0".
			case 3:
				String contact_name = data.getStringExtra("contact_name");
				String contact_tell = data.getStringExtra("contact_tell");
				userId = String.valueOf(data.getLongExtra("userId", 0L));
				tv_contanct_name.setText(contact_name);
				tv_contanct_tell.setText(contact_tell);
				break;
			// Store picker: fills the label checked in store mode and the id sent as agentsId.
			case 4:
				tv_service_store.setText(data.getStringExtra("store_name"));
				agentsId = data.getStringExtra("store_id");
				break;
			// Address picker: the label is the text sent as the address, and addresss_id is the
			// area id sent with it.
			case 5:
				tv_wash_contact.setText(data.getStringExtra("address_name"));
				addrId = String.valueOf(data.getLongExtra("addrId", 0L));
				addresss_id = data.getStringExtra("addresss_id");
				break;
			// Each coupon result is applied to the original total, so picking a second coupon
			// replaces the first discount instead of adding to it.
			case 6:
				tv_coupon_detail.setText(data.getStringExtra("CouponName"));
				coupon_no = data.getStringExtra("CouponID");
				couponType = data.getStringExtra("couponType");
				couponValue = data.getStringExtra("couponValue");
				// couponValue must be an integer string, or Integer.valueOf throws
				// NumberFormatException.
				Integer onsale = Integer.valueOf(data
						.getStringExtra("couponValue"));
				// Type "1" is a percentage of the price: total 200 with value 85 gives 200*85/100
				// = 170, formatted as "170.0".
				if (couponType.equals("1")) {
					// US symbols keep the decimal separator a dot, so Double.valueOf can parse the
					// formatted text in any device locale.
					DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
					String total_p = df.format(total * onsale / 100.0);
					total_price = Double.valueOf(total_p);
				} else if (couponType.equals("2")) {
					// Type "2" subtracts a fixed amount and clamps at zero: 200 - 50 gives 150,
					// and 200 - 250 gives 0. Other types leave total_price unchanged, although the
					// coupon fields were still replaced.
					if (total - onsale < 0) {
						total_price = 0;
					} else {
						total_price = total - onsale;
					}

				}
				// A double is concatenated here, so the label always shows a decimal, for example
				// "￥150.0".
				tv_total.setText("￥" + total_price);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestID) {
		// The dialog is dismissed on every reply, whichever request it answers.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			if (requestID == HttpUtils_2.REQUEST_SERVICETIME) {
				CacheManager.setStringValue("servicetime", parser
						.getResultobjData().toString());
			}
			// Online flow, step two: the new order's id is kept for after payment, and a charge is
			// requested for it through the channel in payway.
			if (requestID == HttpUtils_2.REQUEST_NEWORDER1) {
				NewOrderParser nop = (NewOrderParser) parser;
				wx_order_id = nop.getNeworderList().getId();
				new YiYangCheDao(this).getPayment(
						new CommonJsonHttpResponseHandler(this),
						payway, nop.getNeworderList().getId().longValue(),
						Utils.getToken());
				dialog = CommonFunction.ShowProgressDialog(this,
						getResources().getString(R.string.loading),
						R.anim.frame_shunfeng);
				dialog.show();
			}
			// Offline flow ends here: the new order id goes straight to the success screen.
			if (requestID == HttpUtils_2.REQUEST_NEWORDER2) {
				NewOrderParser nop = (NewOrderParser) parser;
				Intent successIntent = new Intent(
						AppointmentKeepFitActivity.this,
						AppointmentSuccessActivity.class);
				Bundle bd = new Bundle();
				bd.putLong("order_id", nop.getNeworderList().getId());
				successIntent.putExtras(bd);
				startActivity(successIntent);

			}
			// Online flow, step three: the charge data from the reply is passed to the payment
			// screen, whose result comes back as REQUEST_CODE_PAYMENT.
			if (requestID == HttpUtils_2.REQUEST_PAYMENT) {
				Intent intent = new Intent();
				String packageName = getPackageName();
				// The class name is built from this app's own package name, so the target screen
				// must exist in this app's package.
				ComponentName componentName = new ComponentName(packageName,
						packageName + ".wxapi.WXPayEntryActivity");
				intent.setComponent(componentName);
				intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", parser
						.getResultobjData().toString());
				startActivityForResult(intent, REQUEST_CODE_PAYMENT);
			}
		} else {
			// 请求失败，恢复按钮点击
			btn_payment_immediately.setOnClickListener(this);
			btn_appointement_success.setOnClickListener(this);

		}
		return super.onResponseSuccess(parser, requestID);
	}

	/**
	 * Both buttons are reattached for any failed request, including the service-time request.
	 */
	@Override
	public boolean onResponseError(Throwable e, String errorResponse,
			int requestID) {
		btn_payment_immediately.setOnClickListener(this);
		btn_appointement_success.setOnClickListener(this);
		return super.onResponseError(e, errorResponse, requestID);
	}

	/**
	 * The dialog's second and third values are stored as date and time and sent with the order;
	 * only the first value is shown.
	 */
	@Override
	public void onSaveLocation(String location, String province, String city) {
		tv_service.setText(location);
		date = province;
		time = city;

	}

}
