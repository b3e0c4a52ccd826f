/*
 * Account screen. It inflates the menu layout, shows the cached user_tell text and wires eight
 * rows, each opening its own activity when CommonFunction.isJumpActivity allows it. Each time the
 * view is created it also sends a getIllegalUrl request behind a loading dialog. onResponseSuccess
 * closes the dialog and keeps the returned URL, which the illegal row passes to IllegalActivity.
 */
package com.example.demo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.activity.AboutUsActivity;
import com.example.activity.CarAdressActivity;
import com.example.activity.CarDetailInfoActivity;
import com.example.activity.CarScoreActivity;
import com.example.activity.ContactManActivity;
import com.example.activity.IllegalActivity;
import com.example.activity.TestingRecordsActivity;
import com.example.activity.VoucherActivity;
import com.example.demo.base.BaseFragment;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

public class MyAccountFragment extends BaseFragment implements View.OnClickListener{
	private LinearLayout ll_score,ll_person_onsale,ll_redio,ll_illegal,ll_where,ll_car,ll_contact_person,ll_about_us;
	private TextView tv_login_out,tv_user_tell;
	/**
	 * Set only by a successful getIllegalUrl reply.
	 */
	private String illega_url;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.myaccount_fragment, container,false);
		
		ll_score = (LinearLayout)view.findViewById(R.id.ll_score);
		ll_person_onsale = (LinearLayout)view.findViewById(R.id.ll_person_onsale);
		ll_redio = (LinearLayout)view.findViewById(R.id.ll_redio);
		ll_illegal = (LinearLayout)view.findViewById(R.id.ll_illegal);
		ll_where = (LinearLayout)view.findViewById(R.id.ll_where);
		ll_contact_person = (LinearLayout)view.findViewById(R.id.ll_contact_person);
		ll_car = (LinearLayout)view.findViewById(R.id.ll_car);
		ll_about_us = (LinearLayout)view.findViewById(R.id.ll_about_us);
		

		tv_user_tell = (TextView)view.findViewById(R.id.tv_user_tell);
		// Shows empty text when no user_tell value is cached. It is read once per view creation,
		// so a later change appears only after the view is rebuilt.
		tv_user_tell.setText(CacheManager.getStringValue("user_tell", ""));
		
		ll_score.setOnClickListener(this);
		ll_person_onsale.setOnClickListener(this);
		ll_redio.setOnClickListener(this);
		ll_illegal.setOnClickListener(this);
		ll_where.setOnClickListener(this);
		ll_contact_person.setOnClickListener(this);
		ll_car.setOnClickListener(this);
		ll_about_us.setOnClickListener(this);
		
		YiYangCheDao dao =new YiYangCheDao(getActivity());//获取违章查询地址
		// The only request this screen sends, so onResponseSuccess does not check requestId.
		dao.getIllegalUrl(new CommonJsonHttpResponseHandler(this), Utils.getToken());
		// Kept in the inherited dialog field so that onResponseSuccess can dismiss it.
		dialog = CommonFunction.ShowProgressDialog(getActivity(), getResources().getString(R.string.loading),
				R.anim.frame_shunfeng);
		dialog.show();
		return view;
	}

	@Override
	protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
		
		// This screen's view comes from the overridden onCreateView, which does not call the
		// superclass.
		return null;
	}

	@Override
	protected void initData() {
		
		
	}

	@Override
	public void onClick(View v) {
		// Every case checks isJumpActivity first, and a false result makes the tap do nothing.
		switch(v.getId()){
		case R.id.ll_score:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent i = new Intent(getActivity(),CarScoreActivity.class);
				startActivity(i);
			}
			break;
		case R.id.ll_person_onsale:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent person_onsale = new Intent(getActivity(),VoucherActivity.class);
				startActivity(person_onsale);
			}
			break;
		case R.id.ll_redio:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent record = new Intent(getActivity(),TestingRecordsActivity.class);
				startActivity(record);
			}
			break;
		case R.id.ll_illegal:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent iillegal = new Intent(getActivity(),IllegalActivity.class);
				Bundle b=new Bundle();
				// Passes whatever URL the reply left, which is null if the row is tapped before a
				// successful reply.
				b.putString("illega_url", illega_url);
				iillegal.putExtras(b);
				startActivity(iillegal);
			}
			break;
		case R.id.ll_where:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent adress = new Intent(getActivity(),CarAdressActivity.class);
				startActivity(adress);
			}
			break;
		case R.id.ll_contact_person:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent contact_man = new Intent(getActivity(),ContactManActivity.class);
				startActivity(contact_man);
			}
			break;
		case R.id.ll_car:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent itent = new Intent(getActivity(),CarDetailInfoActivity.class);
				startActivity(itent);
			}
			break;
		case R.id.ll_about_us:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent iillegal = new Intent(getActivity(),AboutUsActivity.class);
				startActivity(iillegal);
			}
			break;
		default:break;
			
		}
	}
	
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if(dialog != null){
			// Dismissed whether or not the request succeeded.
			dialog.dismiss();
		}
		// On failure illega_url keeps its earlier value and, unlike HomeFragment, no message is
		// shown.
		if(parser.getResultSuccess()){
			illega_url = parser.getDateString();
		}
		return super.onResponseSuccess(parser, requestId);
	}
}
