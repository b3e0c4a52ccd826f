/*
 * Lets the user enter a car's brand and plate number, mark it as default, and submit them through
 * YiYangCheDao.getuserCarSave. The brand is chosen in CarDetailBrandActivity and comes back
 * through the CacheManager key "car_brand", which onResume reads and then clears. When the
 * launching intent carries "carNo" or "id_default", onResume pre-fills those fields once and sets
 * the edit title. The record ids come from CacheManager, and a successful server reply closes the
 * screen.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

public class AddCarInforActivity extends BaseActivity {
	private ImageView iv_menu;
	private TextView tv_titleName;
	private CheckBox cb_isdefault;
	private TextView tv_car_brand;
	private ImageView iv_jump;
	private Button btn_save;
	private EditText et_plateNo;
	/**
	 * Default flag sent to the server as "1" or "0". The checkbox listener keeps it in step with
	 * cb_isdefault, and the extras read in onResume can also set it.
	 */
	private String isdefault = "0";
	private RelativeLayout ll_car_brand;
	/**
	 * Stays false until the first onResume has read the intent extras.
	 */
	private boolean extrasApplied;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_car_infor_activity);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_titleName = (TextView) findViewById(R.id.tv_titleName);
		cb_isdefault = (CheckBox) findViewById(R.id.cb_isdefault);
		tv_car_brand = (TextView) findViewById(R.id.tv_car_brand);
		iv_jump = (ImageView) findViewById(R.id.iv_jump);
		btn_save  = (Button) findViewById(R.id.btn_save);
		et_plateNo = (EditText) findViewById(R.id.et_plateNo);
		ll_car_brand = (RelativeLayout) findViewById(R.id.ll_car_brand);
		ll_car_brand.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker is started without asking for a result; its choice is picked up from
				// CacheManager when this screen resumes.
				Intent s_brand= new Intent(AddCarInforActivity.this , CarDetailBrandActivity.class);
				startActivity(s_brand);
			}
		});
		
		cb_isdefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					isdefault="1";
				}else{
					isdefault ="0";
				}
				
			}
		});
		btn_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both the brand label and the plate field must be non-empty, and the plate must
				// then pass Utils.isCarnumberNO; otherwise a toast is shown and nothing is sent.
				if(!tv_car_brand.getText().toString().equals("") && !et_plateNo.getText().toString().equals("")){
					if(Utils.isCarnumberNO(et_plateNo.getText().toString())){
						// Ids fall back to 0 for the car record and car detail and to 1 for the
						// user; the handler delivers the reply to onResponseSuccess.
						new YiYangCheDao(AddCarInforActivity.this).getuserCarSave(new CommonJsonHttpResponseHandler(AddCarInforActivity.this), 
								CacheManager.getLongValue("carinfo_id", 0),
								CacheManager.getIntValue("user_id", 1), 
								CacheManager.getLongValue("car_detail_info_id", 0), 
								et_plateNo.getText().toString(),
								isdefault, 
								tv_car_brand.getText().toString(),
								Utils.getToken());
					}else{
						Toast.makeText(AddCarInforActivity.this, "车牌号码格式不正确", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(AddCarInforActivity.this, "车辆信息请填写完整", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}
	@Override
	protected void initView(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void initData() {
		
	}
	
	/**
	 * Runs on every return to the foreground, including coming back from the brand picker. The
	 * intent extras are applied on the first resume only, so they do not overwrite the user's edits.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// An empty cached brand means nothing new was picked, so the label is left alone. Clearing
		// the key afterwards makes each pick apply only once.
		if(!"".equals(CacheManager.getStringValue("car_brand", ""))){
			tv_car_brand.setVisibility(View.VISIBLE);
			tv_car_brand.setText(CacheManager.getStringValue("car_brand", ""));
			CacheManager.setStringValue("car_brand", "");
		}
		
		if(extrasApplied){
			return;
		}
		extrasApplied = true;
		if(getIntent().getStringExtra("carNo")!=null ){
			et_plateNo.setText(getIntent().getStringExtra("carNo"));
		}
		
		// The listener set in onCreate also fires when setChecked changes the state, so isdefault
		// matches either way. A value other than "1" or "0" leaves the checkbox untouched but
		// still gives the edit title.
		if(getIntent().getStringExtra("id_default") != null){
			if(getIntent().getStringExtra("id_default").equals("1")){
				cb_isdefault.setChecked(true);
				isdefault="1";
			}else if(getIntent().getStringExtra("id_default").equals("0")){
				cb_isdefault.setChecked(false);
				isdefault="0";
			}
			tv_titleName.setText("编辑车辆");
		}else{
			tv_titleName.setText("添加车辆");
		}
		
	}
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// Only a successful result closes the screen; the base handler runs in both cases.
		if(parser.getResultSuccess()){
			finish();
		}
		return super.onResponseSuccess(parser, requestId);
	}
	
	
}
