/*
 * Logs a user in with a phone number and an SMS verification code. The request-code button starts
 * a 60-second CountDownTimer that is kept in DataSaver's static fields, along with the remaining
 * time, so a new instance of this screen can resume a countdown that is already running. The code
 * request is sent from the timer's first tick, not directly from the click. A broadcast receiver
 * watches incoming SMS from one sender, extracts a six-digit code and posts to mHandler, which
 * fills the code field. The login reply caches the login state, user id and phone number, then
 * opens MainActivity.
 */
package com.example.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.LoginParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.DataSaver;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.dradera.yiyangche.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	
	private static final String TAG = LoginActivity.class.getSimpleName();

	private ImageView iv_menu ;
	
	private Button btn_login;//登录
	private TextView tv_service_term;//服务条款
	private TextView tv_no_code;
	private String login_phone_number;
	private EditText et_phone_number;
	private String login_check_number;
	private EditText et_number;
	/**
	 * Static, so the id set on a successful login stays readable from other classes.
	 */
	public static Long c_id;
	private String strContent;
	private Button mBtnStart;
	// 验证码服务端号码
	private static final String SERVICECHECKNUM = "10690529025717009";
	/**
	 * Matches six digits not touching any other digit, e.g. "code 123456." yields "123456", while
	 * "1234567" yields nothing.
	 */
	private String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";
	public static String PHONE_NUMBER = "phone_number";
	
	/**
	 * The message carries no data; the handler reads strContent, which the receiver sets just
	 * before sending.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(strContent!=null){
				et_number.setText(strContent);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		mBtnStart = (Button) findViewById(R.id.btn_start);
		
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);

		// 注册验证码服务广播服务，监听手机短信变化
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Registered at the highest priority; onDestroy unregisters it.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
		
		et_phone_number = (EditText) findViewById(R.id.phone_number);
		et_number = (EditText) findViewById(R.id.et_number);
		// 60000 is the idle value; anything else means an earlier countdown was still running, so
		// a new timer resumes from the time left, e.g. 41500 ms left shows "41秒后重新获取" on the first
		// tick.
		if (DataSaver.remain_time != 60000) {
			mSecondRemailTime = (Long) (DataSaver.remain_time);
			// Cancelling the old timer keeps a single timer writing remain_time.
			if (DataSaver.mCountDownTimer != null) {
				DataSaver.mCountDownTimer.cancel();
			}
			DataSaver.mCountDownTimer = new CountDownTimer(mSecondRemailTime, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					mBtnStart.setClickable(false);
					mBtnStart.setText(millisUntilFinished / 1000 + "秒后重新获取");
					// Saving every tick is what lets the check in onCreate resume the countdown
					// later.
					DataSaver.remain_time = millisUntilFinished;
					Log.i(TAG, "millisUntilFinished-b:"+millisUntilFinished);
					// On this resume path the first tick only focuses the code field and shows the
					// keyboard; no new code is requested.
					if (isclick) {
						isclick = false;
						et_number.requestFocus();
						InputMethodManager imm = (InputMethodManager)et_number .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//显示键盘
						imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}

				@Override
				public void onFinish() {
					mBtnStart.setClickable(true);
					mBtnStart.setText("获取短信验证码");
					// Resetting to 60000 marks the countdown idle and re-arms isclick for the next
					// request.
					DataSaver.remain_time = 60000;
					isclick = true;
				}
			};
			DataSaver.mCountDownTimer.start();
		}

		mBtnStart.setOnClickListener(new View.OnClickListener() {
			private String phone_number;

			@Override
			public void onClick(View v) {
				phone_number = et_phone_number.getText().toString().trim();
				if (phone_number.equals("")) {
					Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
				} else if (!Utils.isMobile(phone_number)) {
					Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
				} else {
					// Taps made while a countdown runs are ignored here, and the button is also
					// set unclickable while ticking.
					if (DataSaver.remain_time == 60000) {
						mSecondRemailTime = (Long) (DataSaver.remain_time);
						if (DataSaver.mCountDownTimer != null) {
							DataSaver.mCountDownTimer.cancel();
						}
						DataSaver.mCountDownTimer = new CountDownTimer(mSecondRemailTime,
								1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								mBtnStart.setClickable(false);
								mBtnStart.setText(millisUntilFinished / 1000 + "秒后重新获取");
								DataSaver.remain_time = millisUntilFinished;
								Log.i(TAG, "millisUntilFinished-a:"+millisUntilFinished);
								// The first tick clears the old code and sends the request;
								// isclick then goes false so later ticks do not send again.
								if (isclick) {
									et_number.setText("");
									new YiYangCheDao(LoginActivity.this).sendVerificationCode(
											new CommonJsonHttpResponseHandler(LoginActivity.this),
											phone_number, Utils.getToken());
									isclick = false;
									et_number.requestFocus();
									InputMethodManager imm = (InputMethodManager)et_number .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//显示键盘
									imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
								}
							}

							@Override
							public void onFinish() {
								mBtnStart.setClickable(true);
								mBtnStart.setText("重新获取短信验证码");
								DataSaver.remain_time = 60000;
								isclick = true;
							}
						};
						DataSaver.mCountDownTimer.start();
					}

				}
			}
		});
		
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Besides checking, inputHaveNull stores the trimmed phone and code into the
				// fields passed to Login.
				boolean r = inputHaveNull();
				if (!r) {
					// Passes the push token and the app token along with the phone and code; "1"
					// is passed through unchanged.
					new YiYangCheDao(context).Login(new CommonJsonHttpResponseHandler(LoginActivity.this),
							login_phone_number, login_check_number, "1",
							XGPushConfig.getToken(context), Utils.getToken());
				}
				
			}
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Makes getIntent return the newest intent when this existing instance is reused.
		setIntent(intent);
	}
	

	@Override
	protected void onStop() {
		super.onStop();
		XGPushManager.onActivityStoped(this);
	}
	

	/**
	 * Shared by both timers: true means the next tick should act, and onFinish sets it back to
	 * true.
	 */
	public boolean isclick = true ;
	private long mSecondRemailTime;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onResponseSuccess(BasePaser baseParser, int requstCode) {
		if (baseParser.getResultSuccess()) {
			// login
			if (requstCode == HttpUtils_2.REQUEST_ID_LOGIN) {
				CacheManager.setBooleanValue("login_status", true);
				LoginParser lp = (LoginParser) baseParser ;
				c_id = lp.getCustomer().getId() ;
				// The Long id is stored as an int through its decimal string.
				CacheManager.setIntValue("user_id", Integer.valueOf(c_id+""));
				CacheManager.setStringValue("user_tell", lp.getCustomer().getPhoneNumber());
                // MainActivity is started without finishing this screen.
                Intent home=new Intent(this,MainActivity.class);
                startActivity(home);
			}
			// A successful code request only shows the server message; the countdown is already
			// running.
			if (requstCode == HttpUtils_2.REQUEST_SENDVERIFICATIONCODE) {
				Toast.makeText(LoginActivity.this, baseParser.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(LoginActivity.this, baseParser.getMsg(), Toast.LENGTH_SHORT).show();
		}
		return super.onResponseSuccess(baseParser, requstCode);
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
	
	
	/**
	 * 用户输入时手机号或验证码是否为空
	 */
	private boolean inputHaveNull() {
		// Returns true and shows a toast when either field is empty after trimming.
		boolean b = false;
		login_phone_number = et_phone_number.getText().toString()
				.trim();
		login_check_number = et_number.getText().toString()
				.trim();
		if (TextUtils.isEmpty(login_phone_number)
				|| TextUtils.isEmpty(login_check_number)) {
			b = true;
			CommonFunction.ShowToast(LoginActivity.this, "用户名或者验证码为空");
		}
		
		return b;
	}
	
	
	/**
	 * 检测短信内容
	 */
	private String patternCode(String patternContent) {
		// Returns null for empty content or when no six-digit run is found.
		String patternCode = null;
		if (!TextUtils.isEmpty(patternContent)) {
			Pattern p = Pattern.compile(patternCoder);
			Matcher m = p.matcher(patternContent);
			if (m.find()) {
				patternCode = m.group();
			}
		}
		return patternCode;
	}

	private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Each raw PDU in the "pdus" extra is parsed into its own SmsMessage.
			Object[] pdus = (Object[]) intent.getExtras().get("pdus");
			for (Object pdu : pdus) {
				byte[] pdusmessage = (byte[]) pdu;
				SmsMessage sms = SmsMessage.createFromPdu(pdusmessage);
				//  短信内容
				String message = sms.getMessageBody();
				Log.d("TAG", "message received");
				//短信来源地址
				String from = sms.getOriginatingAddress();
				Log.d("TAG", "from " + from);
				
				// A PDU from any other sender ends the loop, so later PDUs in the same broadcast
				// are not examined.
				if(!SERVICECHECKNUM.equals(from.toString().trim())){
					break;
				}
				//消息发出时间
				Time time = new Time();
				time.set(sms.getTimestampMillis());
				String time2 = time.format3339(true);
				Log.d("TAG", from +"  "+time2);
				
				// The field is overwritten with the code only when one is found, and only then is
				// the handler fired, so the code field never receives the sender text.
				strContent = from +"   "+message;
				if (!TextUtils.isEmpty(from)) {
					String code = patternCode(message);
					if (!TextUtils.isEmpty(code)) {
						strContent = code;
						mHandler.sendEmptyMessage(1);
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered; the exception is printed
		// and teardown continues.
		try {
			unregisterReceiver(smsReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
