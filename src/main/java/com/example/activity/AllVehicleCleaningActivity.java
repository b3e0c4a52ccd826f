/*
 * Fetches service stores for the cached city, location and maintenance type, and lists each
 * store's distance, name, address, info text and image. The request goes out from onCreate behind
 * a progress dialog. onResponseSuccess stores the parsed list in the static acc and installs the
 * adapter, which reads acc directly. When the screen is started with an "activity_id" extra,
 * tapping a store returns its name and id to the caller and closes the screen.
 */
package com.example.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.AllvehicleCleanList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.ServiceStoreParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.example.demo.view.RemoteImageHelper;
import com.dradera.yiyangche.R;

import java.text.DecimalFormat;
import java.util.List;

//洗车店总览
public class AllVehicleCleaningActivity extends BaseActivity {
	private ImageView iv_menu;
	private ListView lv_vehicle_clean;
	/**
	 * Because it is static, one image loader serves every adapter and activity instance.
	 */
	static RemoteImageHelper lazyImageHelper = new RemoteImageHelper();
	/**
	 * Static list shared by the activity and AllvehilceCleanAdapter. Only a successful response
	 * fills it, and both the adapter and the click handler index it by list position.
	 */
	public static List<AllvehicleCleanList> acc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.all_vehicle_cleaning);
		lv_vehicle_clean = (ListView) findViewById(R.id.lv_vehicle_clean);
		lv_vehicle_clean.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Without the extra, taps do nothing. With it, the extra is parsed as an integer
				// and used as the result code, so a non-numeric value throws
				// NumberFormatException.
				if(getIntent().getStringExtra("activity_id") != null ){
					Intent mIntent = new Intent();
					mIntent.putExtra("store_name" , acc.get(position).getName());
					// The id is sent as a string, so the caller has to read it with
					// getStringExtra.
					mIntent.putExtra("store_id", String.valueOf(acc.get(position).getId()));
					setResult(Integer.valueOf(getIntent().getStringExtra("activity_id")), mIntent);
					finish();
				}
				
			}
		});
		
		
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//向服务器发送认证，并获取服务对象店总览信息
		new YiYangCheDao(this).getserviceStore(new CommonJsonHttpResponseHandler(this), 
				CacheManager.getLongValue("select_city_id", 1), 
				CacheManager.getFloatValue("location_longitude", 1), 
				CacheManager.getFloatValue("location_latitude", 1), 
				CacheManager.getLongValue("Maintenance_type", 4),
				1L, 
				100L, 
				Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(AllVehicleCleaningActivity.this, getResources().getString(R.string.loading), R.anim.frame_shunfeng);
		dialog.show();
	}
	@Override
	protected void initView(Bundle savedInstanceState) {
		
	}
	@Override
	protected void initData() {
		
	}
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if(dialog!=null){
			dialog.dismiss();
		}
		// On failure no adapter is set, and acc keeps any list from an earlier load.
		if(parser.getResultSuccess()){
			ServiceStoreParser ssp = (ServiceStoreParser) parser;
			acc = ssp.getAllvehicleCleanList();
			lv_vehicle_clean.setAdapter(new AllvehilceCleanAdapter(this));
		}
		return super.onResponseSuccess(parser, requestId);
	}
	
	public static class AllvehilceCleanAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public AllvehilceCleanAdapter(Context mcontext) {
			mInflater = LayoutInflater.from(mcontext);
		}
		@Override
		public int getCount() {
			// Counts and items come straight from the static acc, not from a copy held by the
			// adapter.
			return acc.size();
		}
		@Override
		public Object getItem(int position) {
			return acc.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The position doubles as the row id; the click handler reads store ids from acc
			// instead.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then recycled; the ViewHolder tag saves repeated
			// findViewById lookups.
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.all_vehicle_cleaning_item, null);
				holder = new ViewHolder();
				holder.tv_store_distance = (TextView) convertView.findViewById(R.id.tv_store_distance);
				holder.tv_address_name = (TextView) convertView.findViewById(R.id.tv_address_name);
				holder.tv_address_detail = (TextView) convertView.findViewById(R.id.tv_address_detail);
				holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
				holder.iv_store_img = (ImageView) convertView.findViewById(R.id.iv_store_img);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			new DecimalFormat("#.##");
			// The distance is shown as the store entry gives it, with "km" appended and no
			// rounding.
			holder.tv_store_distance.setText(acc.get(position).getAgentDistance()+"km");
			holder.tv_address_name.setText(acc.get(position).getName());
			holder.tv_address_detail.setText(acc.get(position).getAddressInfo());
			holder.tv_info.setText(acc.get(position).getInfo());
			lazyImageHelper.loadImage(holder.iv_store_img, acc.get(position).getImgAddress(), false);
			return convertView;
		}
	}
	
	/**
	 * Holds one row's views and is attached as that row's tag in getView.
	 */
	static class ViewHolder{
		ImageView iv_store_img;
		TextView tv_store_distance;
		TextView tv_address_name;
		TextView tv_address_detail;
		TextView tv_info;
	}
}
