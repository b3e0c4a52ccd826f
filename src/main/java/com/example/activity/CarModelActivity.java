/*
 * Lists the car models of one brand, picked by the "car_brand_id" extra, and passes the choice on.
 * onCreate shows the brand name, starts the request and shows a progress dialog. onResponseSuccess
 * stores the parsed list in cml and attaches the adapter. Tapping a model opens
 * CarModelInfoActivity with the brand name, the model name and the model id, so that screen can
 * load the model's types.
 */
package com.example.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.CarmodelList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CarmodelParser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.util.List;

public class CarModelActivity extends BaseActivity {

	private ImageView iv_menu;
	private ListView lv_car_model;
	/**
	 * This stays null until a successful reply. The adapter and the click listener index it by
	 * position.
	 */
	public List<CarmodelList> cml;
	private TextView tv_car_brand;
	private String car_brand;
	private TextView tv_titleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_model_activity);
		lv_car_model = (ListView) findViewById(R.id.lv_car_model);
		tv_car_brand = (TextView) findViewById(R.id.tv_car_brand);
		// The brand name from the caller. It is shown in the header and forwarded unchanged to the
		// type screen.
		car_brand = getIntent().getStringExtra("car_brand");
		tv_titleName = (TextView) findViewById(R.id.tv_titleName);
		tv_titleName.setText("车辆型号");
		tv_car_brand.setText(car_brand);
		// Sends the fixed arguments 1 and 1000 with the brand id. getLong returns 0 if
		// "car_brand_id" is missing.
		new YiYangCheDao(this).getcarModel(
				new CommonJsonHttpResponseHandler(this), 1L, 1000L, getIntent()
						.getExtras().getLong("car_brand_id"), Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(this, getResources()
				.getString(R.string.action_settings), R.anim.frame_shunfeng);
		dialog.show();
		lv_car_model.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Intent i = new Intent(CarModelActivity.this,
						CarModelInfoActivity.class);
				Bundle b = new Bundle();
				// The type screen shows the model name as its header and puts it between the brand
				// and type names in the label it stores.
				b.putString("select_car_brand", car_brand);
				b.putString("select_car_detail", cml.get(pos).getCarModelName());
				b.putLong("car_detail_id", cml.get(pos).getId());
				i.putExtras(b);
				startActivity(i);
			}
		});
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// On failure, cml and the list stay as they were. The reply is cast to CarmodelParser
		// without checking requestId, because this screen sends only the one request.
		if (parser.getResultSuccess()) {
			CarmodelParser cdp = (CarmodelParser) parser;
			cml = cdp.getCarmodelList();
			lv_car_model.setAdapter(new CarModelAdapter(this));
		}
		return super.onResponseSuccess(parser, requestId);
	}

	public class CarModelAdapter extends BaseAdapter {

		private LayoutInflater cm_inflater = getLayoutInflater();

		public CarModelAdapter(Context context) {

		}

		@Override
		public int getCount() {
			return cml.size();
		}

		@Override
		public Object getItem(int position) {
			return cml.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A row is inflated and tagged with a holder only when the list has no view to
			// recycle; a recycled row gives back its holder through getTag, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = cm_inflater.inflate(R.layout.car_model_item, null,
						false);
				vh.tv_car_model = (TextView) convertView
						.findViewById(R.id.tv_car_model);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv_car_model.setText(cml.get(position)
					.getCarModelName());
			return convertView;
		}
	}

	/**
	 * Static, so it keeps no reference to the activity; there is one per row view.
	 */
	static class ViewHolder {
		TextView tv_car_model;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
}
