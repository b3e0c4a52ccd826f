/*
 * Shows the cached located city and a grid of cities fetched from the server, and stores whichever
 * the user picks in CacheManager under "select_city" and "select_city_id" before finishing.
 * onCreate starts the open-city request, and tapping the located-city row starts a city-service
 * check. Both replies arrive in onResponseSuccess, which tells them apart by request code. The
 * grid adapter reads the shared cityList field, which is filled only by the open-city reply.
 * onKeyDown uses that same field to decide whether Back is ignored.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.LocationCityList;
import com.example.demo.entity.OpencityList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.LocationCityParser;
import com.example.demo.responsepaser.OpencityParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.util.List;

public class LocationCityActivity extends BaseActivity {

	private ImageView iv_menu;
	private String location_city;
	private TextView tv_location_city;
	private LinearLayout ll_location_city ;
	private GridView gv_city ;
	private List<OpencityList> cityList;

	@Override
	protected void initView(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void initData() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_city);
		gv_city = (GridView) findViewById(R.id.gv_city) ;
		tv_location_city = (TextView) findViewById(R.id.tv_location_city);
		// An empty default means no location was cached, which drives both the label text below
		// and whether the row gets a click listener.
		location_city = CacheManager.getStringValue("location_city", "");
		if (location_city.equals("")) {
			tv_location_city.setText("无法定位");
		}else{
			tv_location_city.setText(location_city);
		}
		ll_location_city = (LinearLayout) findViewById(R.id.ll_location_city);
		// Without a cached city the row has no listener, so tapping it does nothing.
		if (!location_city.equals("")) {
			ll_location_city.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Asks the server about the located city; the reply is handled in
					// onResponseSuccess under REQUEST_CITYSERVICE.
					new YiYangCheDao(LocationCityActivity.this).getisCityService(
							new CommonJsonHttpResponseHandler(LocationCityActivity.this),
							location_city, Utils.getToken());
					// Reassigns the inherited dialog field, so onResponseSuccess dismisses
					// whichever dialog was created last.
					dialog = CommonFunction.ShowProgressDialog(LocationCityActivity.this, getResources()
							.getString(com.dradera.yiyangche.R.string.loading), R.anim.frame_shunfeng);
					dialog.show();
				}
			});
		}
		// The numeric arguments 1L and 30L are passed through unchanged; the reply comes back
		// under REQUEST_OPENCITY.
		new YiYangCheDao(this).getOpencity(
				new CommonJsonHttpResponseHandler(this), 1L, 30L, Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(LocationCityActivity.this, getResources()
				.getString(com.dradera.yiyangche.R.string.loading), R.anim.frame_shunfeng);
		dialog.show();

	}
	
	@Override
	public boolean onResponseSuccess(BasePaser baseParser, int requstCode) {
		// Dismissing before the success check clears the dialog on failed replies too.
		if (dialog != null) {
			dialog.dismiss();
		}

		if (baseParser.getResultSuccess()) {
			// open city list
			if (requstCode == HttpUtils_2.REQUEST_OPENCITY) {
				OpencityParser op = (OpencityParser) baseParser;
				// This is the only place cityList is set; the adapter and onKeyDown both depend on
				// it being non-null.
				cityList = op.getOpencity();
				LocationCityAdapter lca = new LocationCityAdapter() ;
				gv_city.setAdapter(lca);
				gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The choice is handed back only through CacheManager, not through an
						// activity result.
						CacheManager.setStringValue("select_city", cityList.get(position).getCityName());
						CacheManager.setLongValue("select_city_id", cityList.get(position).getCityId());
						finish();
					}
				});	
			}			
			// located city service check
			if (requstCode == HttpUtils_2.REQUEST_CITYSERVICE) {
				LocationCityParser lcp =(LocationCityParser) baseParser;
				// Uses the id of the first entry in the returned list, paired with the locally
				// cached city name.
				CacheManager.setLongValue("select_city_id", lcp.getLocationCityList().get(0).getId());
				CacheManager.setStringValue("select_city", location_city);
				finish();
			}
		}else {
			// On failure the server message is shown and the screen stays open.
			Toast.makeText(LocationCityActivity.this, baseParser.getMsg(), Toast.LENGTH_SHORT).show();
		}
		return super.onResponseSuccess(baseParser, requstCode);
	}
	
	
	
	/**
	 * Reads the outer cityList on every call, so it must be assigned before setAdapter, as done in
	 * onResponseSuccess.
	 */
	public class LocationCityAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return cityList.size();
		}

		@Override
		public Object getItem(int position) {
			return cityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated once and tagged with a holder; recycled rows reuse that holder
			// and only get new text.
			if (convertView == null) {
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.location_city_item, null);
				holder = new ViewHolder();
				holder.tv_citys = (TextView) convertView
						.findViewById(R.id.tv_citys);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_citys.setText(cityList.get(position).getCityName());
			return convertView;

		}
	}

	static class ViewHolder {
		TextView tv_citys;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows the Back key once the city list has loaded, so this screen then closes only
		// through finish() after a city is chosen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && cityList != null) {
			return true ;
		}
		return super.onKeyDown(keyCode, event);
	}

}
