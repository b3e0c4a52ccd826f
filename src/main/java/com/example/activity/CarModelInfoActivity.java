/*
 * Loads the types of the model given by the "car_detail_id" extra and shows each type's name. The
 * header shows the model name. onCreate starts the request and a progress dialog, and
 * onResponseSuccess fills cml and attaches the adapter. A tap writes the chosen type's id and a
 * combined brand, model and type label to CacheManager before bringing the form back.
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
import com.example.demo.entity.CarmodelinfoList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CarmodelinfoParser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.util.List;

/**
 * Lists the types of one model, reusing the model screen's layout. Choosing a type stores it for
 * AddCarInforActivity and returns to that screen.
 */
public class CarModelInfoActivity extends BaseActivity {

	private ImageView iv_menu;
	private ListView lv_car_model;
	/**
	 * This stays null until a successful reply. The adapter and the click listener index it by
	 * position.
	 */
	public List<CarmodelinfoList> cml;
	private TextView tv_car_brand;
	/**
	 * The brand and model names from CarModelActivity; both go into the label stored on a tap.
	 */
	private String car_brand;
	private String car_brand_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_model_activity);
		lv_car_model = (ListView) findViewById(R.id.lv_car_model);
		tv_car_brand = (TextView) findViewById(R.id.tv_car_brand);
		car_brand = getIntent().getStringExtra("select_car_brand");
		car_brand_detail = getIntent().getStringExtra("select_car_detail");
		// The header shows the model name, not the brand.
		tv_car_brand.setText(car_brand_detail);
		// Only the model id selects the types; getLong gives 0 if the extra is missing. The fixed
		// arguments 1 and 1000 go with it.
		new YiYangCheDao(this).getcarModelinfo(
				new CommonJsonHttpResponseHandler(this), 1L, 1000L, getIntent()
						.getExtras().getLong("car_detail_id"), Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(this, getResources()
				.getString(R.string.action_settings), R.anim.frame_shunfeng);
		dialog.show();
		lv_car_model.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Intent i = new Intent(CarModelInfoActivity.this,
						AddCarInforActivity.class);
				// back to the open form, closing the brand, model and type lists
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Written before startActivity, so the key already holds the new type id when the
				// form comes back. CarDetailInfoActivity sets the same key when it opens the form
				// to edit a car.
				CacheManager.setLongValue("car_detail_info_id", cml.get(pos)
						.getId());
				// The label is plain concatenation with no separators: brand "A", model "B" and
				// type "C" give "ABC". A null name becomes the text "null".
				CacheManager.setStringValue("car_brand", car_brand + car_brand_detail + cml.get(pos).getTypeName());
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
		// On failure, cml and the list stay unchanged. The cast assumes the only request this
		// screen sends.
		if (parser.getResultSuccess()) {
			CarmodelinfoParser cdp = (CarmodelinfoParser) parser;
			cml = cdp.getCarmodelinfoList();
			lv_car_model.setAdapter(new CarModelAdapter(this));
		}
		return super.onResponseSuccess(parser, requestId);
	}

	/**
	 * The same recycling adapter as on the model screen, but it binds each type's name.
	 */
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
			// A row is inflated and tagged only when no recycled view is offered; otherwise the
			// holder comes back from getTag.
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
					.getTypeName());
			return convertView;
		}
	}

	/**
	 * One holder per row view, holding its single text field.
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
