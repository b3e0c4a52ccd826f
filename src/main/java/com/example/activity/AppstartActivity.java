/*
 * Shows the launch screen, then after 1.5 seconds opens either the first-run screen or the main
 * screen and closes itself. While it waits, it starts a location client whose listener caches the
 * first fix that reports a city: latitude, longitude and city name. It also registers the app for
 * push messages. The route depends on the cached "OLD_WORK_TIME" flag, read here with a default of
 * true.
 */
package com.example.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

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
import com.example.demo.base.BaseActivity;
import com.example.demo.util.CacheManager;
import com.tencent.android.tpush.XGPushManager;
import com.dradera.yiyangche.R;

/**
 * 		APP 启动页面
 *
 */
public class AppstartActivity extends BaseActivity implements
		OnGetGeoCoderResultListener{

	/**
	 * Read once in onCreate. When true, including when the flag was never stored, the launch goes
	 * to SplashActivity.
	 */
	boolean isFirstIn;//判定时候是第一次登陆进来的
    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    /**
     * Cleared by the listener after the first fix with a city, so later fixes are ignored.
     */
    boolean isFirstLoc = true;// 是否首次定位
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSearch = GeoCoder.newInstance();
		LocationClient mLocClient = new LocationClient(this);
		AppstartActivity.MyLocationListenner myListener = new AppstartActivity.MyLocationListenner();
		mLocClient.registerLocationListener(myListener); //注册监听函数
		
		// Asks for GPS, bd09ll coordinates and address details; the address details are what let
		// getCity return a name.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");//设置返回的经纬度
		option.setIsNeedAddress(true);//是否需要获地址信息,是
		
		mLocClient.setLocOption(option);//设置定位参数
		mLocClient.start();//开始定位
		setContentView(R.layout.app_star_activity);
		Context context = getApplicationContext();
		
		
		XGPushManager.registerPush(context);
		
		
		//读取SharePreferences
		isFirstIn =	CacheManager.getBooleanValue("OLD_WORK_TIME", true);
		//延迟1.5秒跳转
		new Handler().postDelayed(new Runnable() {
			// The delayed task runs on the thread that created the Handler. finish() removes this
			// screen, so Back does not return to it.
			private Intent  intent;
			public void run() {
				if(isFirstIn){
					intent =new Intent(AppstartActivity.this,SplashActivity.class);
				}else{
					intent =new Intent(AppstartActivity.this, MainActivity.class);
				}
				AppstartActivity.this.startActivity(intent);
				finish();
			}
		}, 1500);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		

		
	}

	@Override
	protected void initData() {
		
	}
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		
	}
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null fixes are skipped without clearing isFirstLoc.
			if (location == null ){
				return;
			}
			if(isFirstLoc){
				//判断当前城市
				String s = location.getCity();
				if(s!= null ){
					// Cleared only once a fix with a city arrives, so a fix without one leaves the
					// next fix still used.
					isFirstLoc = false;
					// Coordinates are narrowed to float for storage. The city below is stored
					// without its last character, so a four-character name keeps three.
					CacheManager.setFloatValue("location_latitude", (float) location.getLatitude());
					CacheManager.setFloatValue("location_longitude", (float) location.getLongitude());
				
					LatLng ptCenter = new LatLng((location.getLatitude()), (location
							.getLongitude()));
					
					//存储当前城市
					CacheManager.setStringValue("location_city", s.substring(0, s.length()-1));
					
				}	
			}
			
		}
		
		public void onReceivePoi(BDLocation poiLocation) {
			
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}else{	
		}
	}
	
	
	
}
