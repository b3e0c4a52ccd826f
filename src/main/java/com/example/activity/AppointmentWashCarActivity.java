/*
 * Collects the inputs for a car-wash appointment (store, contact, service time, coupon and payment
 * channel) and submits them as a wash order. onCreate fires three requests: default contact,
 * service price and service times. Their replies all land in onResponseSuccess, which dispatches
 * on the request id and closes the shared progress dialog. Picker screens report back through
 * onActivityResult, and the time dialog through onSaveLocation, filling the fields the submit
 * buttons check. An online order's reply triggers a payment request, whose reply opens the payment
 * screen, and its outcome returns through onActivityResult.
 */
package com.example.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.example.demo.responsepaser.CarDefaultParser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.ServiceDetailParser;
import com.example.demo.responsepaser.WashOrderParser;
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
 * 提交预约 -- 预约洗车
 *
 */
public class AppointmentWashCarActivity extends BaseActivity implements View.OnClickListener,LocationSelectorDialogBuilder.OnSaveLocationLister{

	private RelativeLayout rl_store;
	private RelativeLayout rl_coupon;
	private TextView tv_coupon_detail;
	private TextView iv_service_store;
	private RelativeLayout rl_contanct;
	private TextView iv_wash_contact;
	private TextView iv_wash_contact_tell;
	private Button btn_appointement_success;
	private Button btn_payment_immediately;
	private ImageView iv_menu;
	private TextView tv_wash_total;
	/**
	 * Set only from the store picker's result and sent with the order; it stays null if no store
	 * was picked, though submission also requires the store name text to be non-empty.
	 */
	private String store_id;

	private static final int REQUEST_WASHCAR = 2;//联系人的意图请求码
	private Button btn_payment_immediately2;
	/**
	 * Request code for the payment screen opened after the payment request succeeds; any return
	 * under it re-attaches the pay button's listener.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;
	
	//洗车时间
	private TextView tv_service_time;
		/**
		 * Created on the first tap of the time field and reused afterwards, with this activity
		 * registered once as its save listener.
		 */
		private LocationSelectorDialogBuilder locationBuilder;
		
	//支付渠道
	public String payway="wx";
	
	/**
	 * Id of the online order, kept so the success page can receive it once the payment screen
	 * reports success; null until an online order's reply arrives.
	 */
	private Long wx_order_id;
	
	/**
	 * Both stay null until the time dialog saves a choice, and either one being null blocks both
	 * submit buttons.
	 */
	private String date=null;
	private String time=null;
	
	//服务门店
	private static final int REQUEST_STORE = 3;//门店的意图请求码
	
	//优惠券
	private static final int REQUEST_COUPON=4;
	
	/**
	 * Payment code sent with the order: "1" or "4" for the two online options picked in the radio
	 * group, and "3" set when the offline button is pressed.
	 */
	private String wash_payment = "1";//线上支付
	
	/**
	 * Coupon fields stay empty strings until a coupon is picked; coupon_no and couponValue go out
	 * with every order.
	 */
	private String coupon_no="";
	private String couponType="";
	private String couponValue="";
	
	//项目的总价格
	private double washtotal = 0.0;//表示优惠券为0的实际价格
	
	private double washtotal_price = 0.0;//表示优惠券所计算后的价格
	
	/**
	 * Filled from the first default-contact entry or from the contact picker, and handed back to
	 * the contact picker when it opens.
	 */
	private String userId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_washcar_activity);
	
		btn_appointement_success = (Button) findViewById(R.id.btn_appointement_success);
		btn_appointement_success.setOnClickListener(this);
		btn_payment_immediately = (Button) findViewById(R.id.btn_payment_immediately);
		btn_payment_immediately.setOnClickListener(this);
		// Selecting a payment option redraws every child's image and leaves exactly one submit
		// button shown: the offline button for the offline option, the pay button for either
		// online option.
		PayRadioGroup group = (PayRadioGroup) this.findViewById(R.id.genderGroup);
		group.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(PayRadioGroup group, int checkedId) {
						//   获取组件
						int radioButtonId = group.getCheckedRadioButtonId();
						PayRadioPurified rl = (PayRadioPurified)findViewById(radioButtonId);
						
						for (int i = 0; i < group.getChildCount(); i++) {
							PayRadioPurified childAt = (PayRadioPurified)group.getChildAt(i);
							childAt.setChangeImg(checkedId);
						}	
						
						// Options are told apart by their displayed title compared with string
						// resources, and 0 and 8 are View.VISIBLE and View.GONE. The offline
						// option changes no payment code, because the offline button sets "3"
						// itself.
						if(rl.getTextTitle().equals(getResources().getString(R.string.pay_outline))){
							btn_appointement_success.setVisibility(0);
							btn_payment_immediately.setVisibility(8);
						}else if(rl.getTextTitle().equals(getResources().getString(R.string.pay_weixin))){
							btn_appointement_success.setVisibility(8);
							btn_payment_immediately.setVisibility(0);
							payway = "wx";
							wash_payment = "1";
						}else if(rl.getTextTitle().equals(getResources().getString(R.string.pay_iline))){
							btn_appointement_success.setVisibility(8);
							btn_payment_immediately.setVisibility(0);
							payway = "alipay";
							wash_payment = "4";
						}
					}
				});

		
		CacheManager.setLongValue("Maintenance_type", 4L);//保存保养的类型4表示为保养的类型
		iv_service_store = (TextView) findViewById(R.id.iv_service_store);
		rl_store = (RelativeLayout) findViewById(R.id.rl_store);
		rl_store.setOnClickListener(this);
		rl_coupon = (RelativeLayout) findViewById(R.id.rl_coupon);
		rl_coupon.setOnClickListener(this);
		tv_coupon_detail = (TextView) findViewById(R.id.tv_coupon_detail);
		iv_wash_contact = (TextView) findViewById(R.id.iv_wash_contact);
		iv_wash_contact_tell = (TextView) findViewById(R.id.iv_wash_contact_tell);
		rl_contanct = (RelativeLayout) findViewById(R.id.rl_contanct);
		rl_contanct.setOnClickListener(this);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppointmentWashCarActivity.this.finish();
			}
		});
		
		tv_wash_total = (TextView) findViewById(R.id.tv_wash_total);
		
		// Looked up by the same id as btn_payment_immediately, so both fields refer to one button;
		// the payment result re-attaches the listener through this field.
		btn_payment_immediately2 = (Button) findViewById(R.id.btn_payment_immediately);
		btn_payment_immediately2.setOnClickListener(this);
		
		tv_service_time = (TextView) findViewById(R.id.tv_service_time);
		tv_service_time.setOnClickListener(this);
		
		//默认联系的地方
		new YiYangCheDao(this).getcarDefaultByUser(new CommonJsonHttpResponseHandler(this), CacheManager.getIntValue("user_id", 0), 1L,1000L, Utils.getToken());
		
		
		// Fetches the sale price for service type "4". Until the reply arrives washtotal is 0,
		// which blocks online payment and makes any coupon compute from 0.
		new YiYangCheDao(this).getservicePriceByType(new CommonJsonHttpResponseHandler(this), "4", Utils.getToken());
		
		// The reply is cached as raw JSON under "servicetime" in onResponseSuccess.
		new YiYangCheDao(this).getServiceTimes(new CommonJsonHttpResponseHandler(this), Utils.getToken());

		// One progress dialog covers all three startup requests; the first reply routed to
		// onResponseSuccess closes it, whether or not the server reports success.
		dialog = CommonFunction
				.ShowProgressDialog(
						AppointmentWashCarActivity.this,
						getResources().getString(
								R.string.loading),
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
		
		switch (v.getId()) {
		case R.id.rl_coupon:
			// Opens the coupon list; its pick comes back under REQUEST_COUPON and recomputes the
			// displayed price.
			Intent cp = new Intent(AppointmentWashCarActivity.this,VoucherServiceActivity.class);
			Bundle bud = new Bundle();
			
			bud.putString("activity_id", String.valueOf(4));
			cp.putExtras(bud);
			
			startActivityForResult(cp, REQUEST_COUPON);
			break;
		case R.id.btn_appointement_success://线下支付
			wash_payment = "3";//线下支付
			// Checks run in the order store, contact, time, and only the first missing item is
			// reported.
			if(iv_service_store.getText().toString().equals("")){
				Toast.makeText(this, "请选择服务门店", Toast.LENGTH_SHORT).show();
			}else{
				if(iv_wash_contact_tell.getText().toString().equals("")||iv_wash_contact.getText().toString().equals("")){
					Toast.makeText(this, "请选择联系方式", Toast.LENGTH_SHORT).show();
				}else{
					if(date==null || time==null){
						Toast.makeText(this, "请填写服务时间", Toast.LENGTH_SHORT).show();
					}else{
						// Both totals go out as strings, the undiscounted one first, e.g. "35.0"
						// and "28.0" after an 80 percent coupon.
						new YiYangCheDao(this).getnewWashOrder(new CommonJsonHttpResponseHandler(this), 2L, String.valueOf(CacheManager.getIntValue("user_id", 0)), "3", iv_wash_contact.getText().toString(), iv_wash_contact_tell.getText().toString(),coupon_no,couponValue, date, time, "4", "0", "1",wash_payment,String.valueOf(washtotal),String.valueOf(washtotal_price),"0","2",store_id,CacheManager.getStringValue("user_tell", ""), Utils.getToken());
						dialog = CommonFunction
								.ShowProgressDialog(
										AppointmentWashCarActivity.this,
										getResources().getString(
												R.string.loading),
										R.anim.frame_shunfeng);
						dialog.show();
						// Detaching the listener stops repeat submissions while the order is
						// pending; a failed reply or a network error re-attaches it.
						btn_appointement_success.setOnClickListener(null);
					}
				}
			}
			break;
			
		case R.id.btn_payment_immediately://在线支付
			
			// A zero total, which is also the value before the price reply arrives, allows only
			// offline payment. A coupon that cuts the price to 0 does not trigger this, since only
			// washtotal is checked.
			if(washtotal == 0){
				Toast.makeText(AppointmentWashCarActivity.this, "金额为0元，只能选择线下支付", Toast.LENGTH_SHORT).show();
			}else{
				if(iv_service_store.getText().toString().equals("")){
					Toast.makeText(this, "请选择服务门店", Toast.LENGTH_SHORT).show();
				}else{
					if(iv_wash_contact_tell.getText().toString().equals("")||iv_wash_contact.getText().toString().equals("")){
						Toast.makeText(this, "请选择联系方式", Toast.LENGTH_SHORT).show();
					}else{
						if(date==null || time==null){
							Toast.makeText(this, "请填写服务时间", Toast.LENGTH_SHORT).show();
						}else{
							new YiYangCheDao(this).getnewWashOrder(new CommonJsonHttpResponseHandler(this), 1L, String.valueOf(CacheManager.getIntValue("user_id", 0)), "3", iv_wash_contact.getText().toString(), iv_wash_contact_tell.getText().toString(),coupon_no,couponValue, date, time, "4", "0", "1",wash_payment,String.valueOf(washtotal),String.valueOf(washtotal_price),"0","2",store_id,CacheManager.getStringValue("user_tell", ""), Utils.getToken());
							dialog = CommonFunction
									.ShowProgressDialog(
											AppointmentWashCarActivity.this,
											getResources().getString(
													R.string.loading),
											R.anim.frame_shunfeng);
							dialog.show();
							// Re-attached on a failed reply, on a network error, or on any return
							// from the payment screen.
							btn_payment_immediately.setOnClickListener(null);
						}
					}
				}
			}
			break;
		case R.id.rl_store:
			
			// Store picker; its name and id come back under REQUEST_STORE.
			Intent s_store = new Intent(
					AppointmentWashCarActivity.this,
					AllVehicleCleaningActivity.class);
			Bundle b = new Bundle();
			b.putString("activity_id", String.valueOf(3));
			s_store.putExtras(b);
			startActivityForResult(s_store, REQUEST_STORE);
			break;
		case R.id.rl_contanct:
			
			// Contact picker; the contact's name, phone and user id come back under
			// REQUEST_WASHCAR.
			Intent wash_contact = new Intent(
					AppointmentWashCarActivity.this,
					ContactManActivity.class);
			Bundle bu = new Bundle();
			bu.putString("activity_id", String.valueOf(2));
			bu.putString("userId", userId);
			wash_contact.putExtras(bu);
			startActivityForResult(wash_contact, REQUEST_WASHCAR);
			break;
		case R.id.tv_service_time://服务时间
			 
			if (locationBuilder == null) {
				locationBuilder = LocationSelectorDialogBuilder.getInstance_2(AppointmentWashCarActivity.this);
				locationBuilder.setOnSaveLocationLister(this);
			}
			locationBuilder.show();
			
			break;
		default:
			
			break;
		}
	}
	
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		
		// Every reply routed here closes the current progress dialog, unsuccessful ones included.
		if (dialog != null) {
			dialog.dismiss();
		}
		if(parser.getResultSuccess()){
			
			// Only the first default-contact entry is used. An empty list leaves the contact
			// fields blank, so submission waits for the contact picker.
			if(requestId == HttpUtils_2.REQUEST_CARDEFAULTBYUSER){
				CarDefaultParser cdp = (CarDefaultParser) parser;
				if(cdp.getCarDefaultList().size()>0){
					userId = cdp.getCarDefaultList().get(0).getUserId();
					iv_wash_contact.setText(cdp.getCarDefaultList().get(0).getMobilePhone());
					iv_wash_contact_tell.setText(cdp.getCarDefaultList().get(0).getLinkMan());
				
				}
			}
			
			
			// Opens the in-app payment screen by component name, passing the reply data as the
			// charge string; the outcome returns with REQUEST_CODE_PAYMENT.
			if (requestId == HttpUtils_2.REQUEST_PAYMENT) {
				
				  Intent intent = new Intent();       
			      String packageName = getPackageName();       
			      ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");   
			      intent.setComponent(componentName);     
			      intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", parser.getResultobjData().toString());
			      startActivityForResult(intent, REQUEST_CODE_PAYMENT); 
			}
			
			if(requestId == HttpUtils_2.REQUEST_SERVICETIME){
				CacheManager.setStringValue("servicetime", parser.getResultobjData().toString());
			}
			
			
			//在线支付
			if(requestId == HttpUtils_2.REQUEST_NEWWASHORDER1){
				// The new order's id is kept for the success page and used at once to request
				// payment through the channel in payway. No screen opens until that payment reply
				// arrives.
				WashOrderParser wop = (WashOrderParser) parser;
				wx_order_id = wop.getWashOrderList().getId();
			
				new YiYangCheDao(AppointmentWashCarActivity.this).getPayment(new CommonJsonHttpResponseHandler(AppointmentWashCarActivity.this), payway, wop.getWashOrderList().getId(), Utils.getToken());
				dialog = CommonFunction
						.ShowProgressDialog(
								AppointmentWashCarActivity.this,
								getResources().getString(
										R.string.loading),
								R.anim.frame_shunfeng);
				dialog.show();
			}
			
			//线下支付
			if(requestId==HttpUtils_2.REQUEST_NEWWASHORDER2){
				// Offline orders need no payment step, so the success page opens straight away
				// with the new order's id.
				WashOrderParser wop = (WashOrderParser) parser;
				
				Intent as = new Intent(AppointmentWashCarActivity.this, AppointmentSuccessActivity.class);
				Bundle bd = new Bundle();
				bd.putLong("order_id", wop.getWashOrderList().getId());
				as.putExtras(bd);
				startActivity(as);
			}
			
			if(requestId == HttpUtils_2.REQUEST_SERVICEDETAIL){
				// The sale price resets both totals, so the displayed price starts without any
				// discount.
				ServiceDetailParser sdp = (ServiceDetailParser) parser;
				// A coupon applied before this response arrives is overwritten here.
				washtotal = sdp.getServiceDetailList().getSalePrice().doubleValue();
				washtotal_price = washtotal;
				tv_wash_total.setText("￥"+washtotal);
			}
			
			
		}
		else{
			// A server-side failure re-attaches both submit buttons so the user can retry, and
			// shows the server's message.
			btn_appointement_success.setOnClickListener(this);
			btn_payment_immediately.setOnClickListener(this);
			Toast.makeText(this, parser.getMsg(), Toast.LENGTH_SHORT).show();
		}
		
		return super.onResponseSuccess(parser, requestId);
	}
	
	@Override
	public boolean onResponseError(Throwable e, String errorResponse,
			int requestId) {
		// Transport errors re-attach the buttons, but no progress dialog is closed in this method.
		btn_payment_immediately.setOnClickListener(this);
		btn_appointement_success.setOnClickListener(this);
		return super.onResponseError(e, errorResponse, requestId);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data is ignored, including a cancel that carries no extras; the pay
		// button is enabled again in any case.
		if (requestCode == REQUEST_CODE_PAYMENT) {
			btn_payment_immediately2.setOnClickListener(this);
		}
		if(data != null){
			switch (requestCode) {
			case REQUEST_CODE_PAYMENT:
				if (resultCode == Activity.RESULT_OK) {
					// The outcome is read from the "pay_result" extra; a value other than the four
					// checked below shows nothing.
					String result = data.getExtras().getString("pay_result");
					@SuppressWarnings("unused")
					String errorMsg = data.getExtras().getString("error_msg");
					@SuppressWarnings("unused")
					String extraMsg = data.getExtras().getString("extra_msg");
					
					// The success page opens only for a successful payment.
					if(result.equals("success")){
						Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
						// wx_order_id was set when the online order's reply arrived.
						Intent i = new Intent(AppointmentWashCarActivity.this, AppointmentSuccessActivity.class);
						Bundle bd = new Bundle();
						bd.putLong("order_id", wx_order_id);
						i.putExtras(bd);
						startActivity(i);
					}else if(result.equals("fail")){
						Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					}else if(result.equals("cancel")){
						Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
					}else if(result.equals("invalid")){
						Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
					}
				} else if (resultCode == Activity.RESULT_CANCELED) {
					// The cancel text becomes the dialog's message, under the fixed dialog title.
					showMsg("取消订单", "", "");
				}
				break;
	
			case REQUEST_WASHCAR:
				
				// The phone goes to iv_wash_contact and the name to iv_wash_contact_tell, the same
				// placement as the default-contact reply.
				String contact_name = data.getStringExtra("contact_name");
				String contact_tell = data.getStringExtra("contact_tell");
				
				// A missing userId extra becomes the string "0".
				userId = String.valueOf(data.getLongExtra("userId", 0));
				iv_wash_contact.setText(contact_tell);
				iv_wash_contact_tell.setText(contact_name);
				
				break;
			case REQUEST_STORE:
				iv_service_store.setText(data.getStringExtra("store_name"));
				store_id = data.getStringExtra("store_id");
				
				break;
			case REQUEST_COUPON:
				tv_coupon_detail.setText(data.getStringExtra("CouponName"));
				coupon_no = data.getStringExtra("CouponID");
				couponType = data.getStringExtra("couponType");
				couponValue = data.getStringExtra("couponValue");
				// couponValue must be an integer string; anything else makes Integer.valueOf throw
				// NumberFormatException.
				Integer onsale = Integer.valueOf(data.getStringExtra("couponValue"));
				// Type "1" takes the value as a percentage of washtotal (35.0 with 80 gives 28.0).
				// Type "2" subtracts it, with a floor of 0: 30.0 minus 50 gives 0.0, minus 10
				// gives 20.0. Any other type leaves washtotal_price unchanged.
				if(couponType.equals("1")){
					//打折
					
					String df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US)).format(washtotal*onsale/100);  
					// US symbols keep the decimal separator a dot, which Double.valueOf needs.
					// "#.0" rounds half-even to one decimal, e.g. 33.25 becomes "33.2".
					washtotal_price = Double.valueOf(df);
					
				}else if(couponType.equals("2")){
					//直减,判断是否小于0元，如果小于，赋值成为0元
					if (washtotal - onsale < 0) {
						washtotal_price = (double) 0;
					}else{
						washtotal_price = washtotal - onsale;
					}
				}
				
				// The display shows the coupon-adjusted price, while washtotal keeps the
				// undiscounted price for the zero check and the order.
				tv_wash_total.setText("￥"+washtotal_price);
				
				break;

			default:
				break;
			}
		}
	}
	
	
	
	/**
	 * Builds the dialog message from the title and each non-empty message joined by newlines, e.g.
	 * ("A","","C") gives "A\nC", under a fixed dialog title with an OK button that only closes it.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (str.length() == 0)
			str = "";
		if (msg1.length() != 0)
			str += '\n' + msg1;
		if (msg2.length() != 0)
			str += '\n' + msg2;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

	/**
	 * Callback from the time dialog. Its parameters are named for a location but carry the chosen
	 * date and time, which both submit buttons require.
	 */
	@Override
	public void onSaveLocation(String location,String provinceId, String cityId) {
		
		tv_service_time.setText(location);
		date = provinceId;
		time = cityId;
	}
}
