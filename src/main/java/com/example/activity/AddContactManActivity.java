/*
 * Collects a contact's name and mobile number plus a default flag, and saves them with
 * YiYangCheDao.getuserContactSave. If the intent carries "link_man", "mobile_phone" and
 * "id_default" together, the form is pre-filled and given the edit title. Otherwise it starts
 * blank with the add title. Saving shows a progress dialog, which onResponseSuccess dismisses
 * before it closes the screen on a successful result.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

public class AddContactManActivity extends BaseActivity {
	private ImageView iv_menu;	
	private EditText et_contactname;
	private EditText et_contatctell;
	private CheckBox cb_isdefault;
	private Button btn_save_contatct;
	private String isdefault = "0";
	private TextView tv_titleName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_contact_man_activity);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_titleName = (TextView) findViewById(R.id.tv_titleName);
		et_contactname = (EditText) findViewById(R.id.et_contactname);
		et_contatctell = (EditText) findViewById(R.id.et_contatctell);
		cb_isdefault = (CheckBox) findViewById(R.id.cb_isdefault);
		btn_save_contatct = (Button) findViewById(R.id.btn_save_contatct);
		//编辑联系人信息
		if(getIntent().getStringExtra("link_man")!=null&& getIntent().getStringExtra("mobile_phone")!=null && getIntent().getStringExtra("id_default")!=null){
			et_contactname.setText(getIntent().getStringExtra("link_man"));
			et_contatctell.setText(getIntent().getStringExtra("mobile_phone"));
			// The checked-change listener is attached only further down, so setChecked here does
			// not fire it, and isdefault has to be set by hand to match. Any value other than "1"
			// or "0" leaves both as they were.
			if(getIntent().getStringExtra("id_default").equals("1")){
				cb_isdefault.setChecked(true);
				isdefault="1";
			}else if(getIntent().getStringExtra("id_default").equals("0")){
				cb_isdefault.setChecked(false);
				isdefault="0";
			}
			tv_titleName.setText("编辑联系人");
			
		}else{
			tv_titleName.setText("添加联系人");
		}
		cb_isdefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					isdefault="1";
				}else{
					isdefault ="0";
				}
				
			}
		});
		btn_save_contatct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A save needs both fields non-empty and a cached user_id other than its fallback
				// of 0. The name is then checked with Utils.isChinesecharacters and the number
				// with Utils.isMobile, and each failure shows its own toast.
				if(!et_contactname.getText().toString().equals("")&&!et_contatctell.getText().toString().equals("")&& CacheManager.getIntValue("user_id", 0) != 0){
					if(Utils.isChinesecharacters(et_contactname.getText().toString())){
						if(Utils.isMobile(et_contatctell.getText().toString())){
							// contatct_id falls back to 0 when nothing is cached; the handler
							// routes the reply to onResponseSuccess.
							new YiYangCheDao(AddContactManActivity.this).getuserContactSave(new CommonJsonHttpResponseHandler(AddContactManActivity.this),
									CacheManager.getLongValue("contatct_id", 0), 
									CacheManager.getIntValue("user_id", 0), 
									et_contactname.getText().toString(), 
									et_contatctell.getText().toString(),
									isdefault,
									Utils.getToken());
							// The dialog field is inherited from BaseActivity; in this class only
							// onResponseSuccess dismisses it.
							dialog = CommonFunction.ShowProgressDialog(AddContactManActivity.this, getResources().getString(R.string.loading), R.anim.frame_shunfeng);
							dialog.show();
						}else{
							Toast.makeText(AddContactManActivity.this, "手机格式不正确", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(AddContactManActivity.this, "联系人姓名为汉字", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(AddContactManActivity.this, "联系人信息请填写完整", Toast.LENGTH_SHORT).show();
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
	
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// The dialog is dismissed before the result check, so it closes whether or not the save
		// succeeded.
		if(dialog!=null){
			dialog.dismiss();
		}
		if(parser.getResultSuccess()){
			finish();
		}
		
		return super.onResponseSuccess(parser, requestId);
	}
}
