/*
 * Lets the user pick a maintenance fitting option and hands the pick back to the calling screen.
 * When the "fittingType" extra is "0", it builds two local options priced from the "Total" extra.
 * Otherwise it requests the fitting list from the server with cached maintenance-type and
 * car-brand ids, and shows a loading dialog until onResponseSuccess fills sml. Both paths render
 * sml through SelectMaintenaceAdapter, which highlights the row whose id matches the "fittingid"
 * extra. Tapping a row returns its details only when an "activity_id" extra is present.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.SelectMaintenaceList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CarMaintebaceParser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SelectMaintenaceActivity extends BaseActivity {
	private ListView lv_select_maintenace;
	/**
	 * Set either locally in onCreate or from the server reply; the adapter and the item click both
	 * read it.
	 */
	private List<SelectMaintenaceList> sml;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_maintenace_activity);
		lv_select_maintenace = (ListView) findViewById(R.id.lv_select_maintenace);
		if (getIntent().getExtras().getString("fittingType").equals("0")
				&& getIntent().getExtras().getString("fittingType") != null) {
			// The two local options differ only in name and id (2 first, then 1); they share type
			// "0", the address from the intent and the same unit price.
			sml = new ArrayList<SelectMaintenaceList>();
			SelectMaintenaceList sl1 = new SelectMaintenaceList();
			sl1.setFittingsName("选择配件，服务费");
			sl1.setFittingsId(2L);
			sl1.setFittingsType("0");
			sl1.setFittingsAddress(getIntent().getStringExtra("FittingsAddress"));
			sl1.setFittingsBrandName("");
			// Bundle.getLong returns 0 when "Total" is absent, so the price then shows as 0.
			sl1.setUnitPrice(BigDecimal.valueOf(getIntent().getExtras().getLong(
					"Total")));
			sml.add(sl1);
			SelectMaintenaceList sl = new SelectMaintenaceList();
			sl.setFittingsName("已有配件，仅服务费");
			sl.setFittingsId(1L);
			sl.setFittingsType("0");
			sl.setFittingsAddress(getIntent().getStringExtra("FittingsAddress"));
			sl.setFittingsBrandName("");
			sl.setUnitPrice(BigDecimal.valueOf(getIntent().getExtras().getLong(
					"Total")));
			sml.add(sl);
			lv_select_maintenace
					.setAdapter(new SelectMaintenaceAdapter());
		} else {
			// Long.valueOf throws NumberFormatException if the "fittingType" extra is not numeric.
			// The cached ids fall back to 1 for maintenance type and 0 for car brand.
			new YiYangCheDao(this)
					.getcarFittingList(
							new CommonJsonHttpResponseHandler(
									SelectMaintenaceActivity.this), (long) 1,
							(long) 1000, CacheManager.getLongValue(
									"Maintenance_type", 1L), CacheManager
									.getLongValue("carbrand_id", 0L), Long
									.valueOf(getIntent().getExtras().getString(
											"fittingType")), Utils.getToken());
			// This dialog stays up until onResponseSuccess dismisses it.
			dialog = CommonFunction.ShowProgressDialog(this, getResources()
					.getString(R.string.loading), R.anim.frame_shunfeng);
			dialog.show();
		}
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Without an "activity_id" extra the rows ignore taps, and the screen only displays the
		// options.
		if (getIntent().getStringExtra("activity_id") != null)
			lv_select_maintenace.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// "position" is passed through unchanged from the incoming intent, and the
					// other extras copy the tapped row.
					Intent mIntent = new Intent();
					mIntent.putExtra("position", getIntent().getStringExtra(
							"position"));
					mIntent.putExtra("FittingsName", sml.get(arg2)
							.getFittingsName());
					mIntent.putExtra("FittingsId", sml.get(arg2).getFittingsId());
					// intValue drops any fraction of the unit price; for example, 35.8 becomes 35.
					mIntent.putExtra("FittingsPrice", sml.get(arg2)
							.getUnitPrice().intValue());
					mIntent.putExtra("FittingsType", sml.get(arg2)
							.getFittingsType());
					mIntent.putExtra("FittingsAddress", sml.get(arg2)
							.getFittingsAddress());
					mIntent.putExtra("FittingsBrandName", sml.get(arg2)
							.getFittingsBrandName());
					// The caller's "activity_id" extra is used as the result code
					setResult(Integer.valueOf(getIntent().getStringExtra("activity_id")), mIntent);
					finish();
				}
			});
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null)
			dialog.dismiss();
		if (parser.getResultSuccess()) {
			// The cast assumes a successful parser here is a CarMaintebaceParser, which holds
			// while the fitting list is this screen's only request.
			CarMaintebaceParser cmp = (CarMaintebaceParser) parser;
			sml = cmp.getSelectMaintenaceList();
			lv_select_maintenace.setAdapter(new SelectMaintenaceAdapter());
		}
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

	/**
	 * Inner class, so it reads the activity's current sml and intent directly instead of keeping
	 * its own copy.
	 */
	public class SelectMaintenaceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sml.size();
		}

		@Override
		public Object getItem(int position) {
			return sml.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A view is inflated only when none is recycled; the holder is stored in the tag so
			// later rows skip the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(
						SelectMaintenaceActivity.this).inflate(
						R.layout.select_maintenace_item, null);
				holder.tv_brand = (TextView) convertView
						.findViewById(R.id.tv_brand);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.iv_select = (ImageView) convertView
						.findViewById(R.id.iv_select);
				holder.rl_bg = (RelativeLayout) convertView
						.findViewById(R.id.rl_bg);
				holder.tv_main_brand = (TextView) convertView
						.findViewById(R.id.tv_main_brand);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A row is selected when its id, as a string, equals the "fittingid" extra; for
			// example, "2" marks the first local option. Both branches set visibility and colour,
			// because a recycled view still shows the previous row's state.
			if (getIntent().getExtras().getString("fittingid")
					.equals(String.valueOf(sml.get(position).getFittingsId()))) {
				holder.iv_select.setVisibility(View.VISIBLE);
				holder.rl_bg.setBackgroundColor(getResources().getColor(
						R.color.dark_item));
			} else {
				holder.iv_select.setVisibility(View.INVISIBLE);
				holder.rl_bg.setBackgroundColor(getResources().getColor(
						R.color.common_white));
			}
			holder.tv_brand.setText(sml.get(position).getFittingsName());
			// BigDecimal.valueOf(long) has scale 0, so a local price of 120 shows as "120"
			// followed by the unit suffix.
			holder.tv_price.setText(sml.get(position).getUnitPrice().toString()
					+ "元");
			holder.tv_main_brand.setText(sml.get(position)
					.getFittingsBrandName());
			return convertView;
		}
	}

	class ViewHolder {
		private TextView tv_brand;
		private TextView tv_main_brand;
		private TextView tv_price;
		private ImageView iv_select;
		private RelativeLayout rl_bg;
	}
}
