/*
 * Home screen. A location client caches the coordinates and trimmed city name from the first fix.
 * A banner carousel is filled from saved state or from a network request. Taps on four icons
 * either send a sign-in request or open appointment screens, and a logged-in user's sign-in state
 * is checked at start. Every network reply arrives in onResponseSuccess, which branches on
 * requestId and shares the inherited dialog field with onCreateView. The carousel runs between
 * onResume and onPause.
 */
package com.example.demo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.activity.AppointmentWashCarActivity;
import com.example.activity.DoorMaintenanceAppointmentActivity;
import com.example.activity.PromotionActivity;
import com.example.demo.base.BaseFragment;
import com.example.demo.entity.BannerList;
import com.example.demo.responsepaser.BannerParser;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.IsSignParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.example.demo.view.cycleview.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradera.yiyangche.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements
		View.OnClickListener, OnGetGeoCoderResultListener{
	/**
	 * Registered in onCreateView. It acts once for the life of the fragment object, because
	 * isFirstLoc is a fragment field that nothing here sets back to true.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 只处理首次定位结果
			if (location == null || !isFirstLoc)
				return;
			// Cleared before the city check, so a first fix without a city still ends the
			// handling, and later fixes are ignored even when they carry a city.
			isFirstLoc = false;

			String city = location.getCity();
			if (city != null) {
				// The coordinates are narrowed from double to float to fit CacheManager's float
				// entries.
				CacheManager.setFloatValue("location_latitude", (float) location.getLatitude());
				CacheManager.setFloatValue("location_longitude", (float) location.getLongitude());
				LatLng currentLocation = new LatLng(location.getLatitude(),
						location.getLongitude());
				// 去掉城市名末尾的“市”等字
				CacheManager.setStringValue("location_city", city.substring(0, city.length() - 1));
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	/**
	 * Starts true so the listener handles the first non-null location.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	private View view;
	private ImageView iv_sign,iv_carwash,iv_door_appointment,iv_store_appointment;
	private ImageView tv_fast_fix;
	private ImageView tv_go_door;
	private TextView tv;
	GeoCoder mSearch = null; // 搜索模块，地理编码查询接口
	private LocationClient mLocClient;
	private LinearLayout ll_location_near;
	private RelativeLayout rl_all_address;
	private ImageCycleView mAdView;

	/**
	 * The banners now shown. They come from saved state or from the banner reply and are written
	 * out in onSaveInstanceState, so they survive recreation only once the reply has arrived.
	 */
	private List<BannerList> bl;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mSearch = GeoCoder.newInstance();
		mLocClient = new LocationClient(getActivity());
		MyLocationListenner myListener = new MyLocationListenner();
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for address data with the coordinates, which the listener needs for getCity.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		// Started after the options are set, so the first request uses them; results arrive later
		// on MyLocationListenner.
		mLocClient.start();
		view = inflater.inflate(R.layout.home_fragment, container, false);
		iv_sign = (ImageView)view.findViewById(R.id.iv_sign);
		// Starts with the unsigned icon; an is-signed reply or a successful sign-in can switch it
		// to the signed one.
		iv_sign.setImageDrawable(getResources().getDrawable(R.drawable.e_sign));
		iv_sign.setOnClickListener(this);
		iv_carwash = (ImageView)view.findViewById(R.id.iv_carwash);
		iv_carwash.setOnClickListener(this);
		iv_door_appointment=(ImageView)view.findViewById(R.id.iv_door_appointment);
		iv_door_appointment.setOnClickListener(this);
		iv_store_appointment=(ImageView)view.findViewById(R.id.iv_store_appointment);
		iv_store_appointment.setOnClickListener(this);
		
		mAdView=(ImageCycleView)view.findViewById(R.id.slideshowView);
		// After recreation the banners come from saved state, if they had arrived, so no banner
		// request or loading dialog is made. Otherwise the request goes out and the dialog stays
		// up until onResponseSuccess dismisses it.
		if(savedInstanceState != null && savedInstanceState.getSerializable("BANNER_DATA") != null){
			bl=(ArrayList<BannerList>)savedInstanceState.getSerializable("BANNER_DATA");
			mAdView.setImageResources(bl, mAdCycleViewListener);
		}else{
			YiYangCheDao dao1 =new YiYangCheDao(getActivity());//首页的轮播图
			// The handler is built with this fragment, and the reply is handled in the
			// REQUEST_BANNER branch of onResponseSuccess.
			dao1.getBanner(new CommonJsonHttpResponseHandler(this),
					Utils.getToken());
			dialog = CommonFunction.ShowProgressDialog(getActivity(), getResources().getString(R.string.loading),
					R.anim.frame_shunfeng);
			dialog.show();
		}
		// Only a logged-in user is checked, with user_id 0 when none is cached; otherwise the icon
		// stays unsigned until a sign-in succeeds.
		if(CacheManager.getBooleanValue("login_status",false)){
			YiYangCheDao dao3 =new YiYangCheDao(getActivity());//判断是否已经签到
			dao3.getisSign(new CommonJsonHttpResponseHandler(this), CacheManager.getIntValue("user_id", 0), Utils.getToken());	
		}
		return view;
	}

	/**
	 * This screen's view comes from the overridden onCreateView, which does not call the
	 * superclass.
	 */
	@Override
	protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		// Every case asks CommonFunction.isJumpActivity first, and a false result makes the tap do
		// nothing.
		switch (v.getId()) {
		case R.id.iv_sign:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				YiYangCheDao dao =new YiYangCheDao(getActivity());//请求签到
				// The reply returns in the REQUEST_USERSIGIN branch of onResponseSuccess, where
				// the icon switches to signed.
				dao.getuserSign(new CommonJsonHttpResponseHandler(this),CacheManager.getIntValue("user_id", 0), Utils.getToken());
			}
			break;
		case R.id.iv_carwash:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent wash_car = new Intent(getActivity(), AppointmentWashCarActivity.class);
				startActivity(wash_car);
			}
			break;
		case R.id.iv_door_appointment:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent dm_appointment = new Intent(getActivity(), DoorMaintenanceAppointmentActivity.class);
				// Both appointment icons open the same activity, with appointment_store_door set
				// to 1 here and 2 for the store icon; it is written before startActivity so it is
				// in place when that screen starts.
				CacheManager.setIntValue("appointment_store_door", 1);
				startActivity(dm_appointment);
			}
			break;
		case R.id.iv_store_appointment:
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent dm_dappointment = new Intent(getActivity(), DoorMaintenanceAppointmentActivity.class);
				CacheManager.setIntValue("appointment_store_door", 2);
				startActivity(dm_dappointment);
			}
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The carousel runs only while the fragment is resumed; onPause and onDestroy both call
		// pushImageCycle.
		mAdView.startImageCycle();
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdView.pushImageCycle();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdView.pushImageCycle();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The location client and the search are made with each view, so they end with it.
		mLocClient.stop();
		mSearch.destroy();
	}

	/**
	 * 轮播图图片点击监听
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		
		@Override
		public void onImageClick(BannerList info, int position, View imageView) {
			// Opens the promotion screen, passing the tapped banner's access URL under
			// promote_url.
			if(CommonFunction.isJumpActivity(getActivity()))
			{
				Intent promotion = new Intent(HomeFragment.this.getActivity(),PromotionActivity.class);
				Bundle b = new Bundle();
				b.putString("promote_url", info.getAccessUrl());
				promotion.putExtras(b);
				HomeFragment.this.getActivity().startActivity(promotion);
			}
		}
		
		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView);// 使用ImageLoader对图片进行加载
		}
	};

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
			
		}
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// Any reply closes the loading dialog, the is-signed reply included, so the dialog can
		// close before the banners arrive.
		if(dialog != null){
			dialog.dismiss();
		}
		
		// A failed result for any request only shows its message in a toast.
		if(parser.getResultSuccess()){
			if(requestId == HttpUtils_2.REQUEST_USERSIGIN){//签到返回的参数
				iv_sign.setImageDrawable(getResources().getDrawable(R.drawable.e_signed));
				// The dialog field now holds the sign dialog in place of the loading dialog.
				dialog =CommonFunction.ShowSignDialog(getActivity(), "", R.drawable.sign);
				dialog.show();
				// A background thread waits 2000 ms and then dismisses the sign dialog; if it is
				// interrupted, it skips the dismiss and prints the stack trace.
				Thread t = new Thread(new Runnable() {					
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							dialog.dismiss();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}						
					}
				});
				t.start();	
			}
			if(requestId == HttpUtils_2.REQUEST_BANNER){//获得首页的轮播图返回的参数
				 // The cast holds only if banner replies are parsed by BannerParser; any other
				 // parser throws ClassCastException.
				 BannerParser bp = (BannerParser)parser;
				 bl= bp.getBanner();
				 mAdView.setImageResources(bl, mAdCycleViewListener);
			}
			if(requestId == HttpUtils_2.REQUEST_ISSIGN){//判断用户是否已经签到
				IsSignParser isp = (IsSignParser)parser;
				 // A value of 1 shows the signed icon and 0 the unsigned one; any other value
				 // leaves the icon as it is.
				 if(isp.getIssignList().getIsSign() == 1){
					 iv_sign.setImageDrawable(getResources().getDrawable(R.drawable.e_signed));
				 }else if(isp.getIssignList().getIsSign() == 0){
					 iv_sign.setImageDrawable(getResources().getDrawable(R.drawable.e_sign));
				 }
			}
		}else{
			Toast.makeText(getActivity(), parser.getMsg(), Toast.LENGTH_SHORT).show();
		}
		// The superclass result is returned after this fragment's own handling.
		return super.onResponseSuccess(parser, requestId);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The list must be of a serializable type for this cast. When no banners arrived, bl is
		// null, and the null entry makes onCreateView request them again.
		outState.putSerializable("BANNER_DATA", (Serializable)bl);
		super.onSaveInstanceState(outState);
	}
}
