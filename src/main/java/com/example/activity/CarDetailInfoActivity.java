/*
 * Shows the user's saved cars in a swipe list and works in two modes chosen by the "activity_id"
 * extra. When the extra is present, tapping a car returns its name, id, plate and model id to the
 * caller, using that extra as the result code. When it is absent, tapping a car or its edit icon
 * opens AddCarInforActivity for that car. The list is requested in onResume, so it reloads each
 * time the screen comes back to the front, and onResponseSuccess fills cdl and attaches the
 * adapter. A delete removes the row from cdl at once, and the server reply then only switches
 * between the empty image and the list. Car details reach the form partly through Intent extras
 * and partly through CacheManager keys.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.CaruserList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.UsercarlistParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.example.demo.view.slideview.CustomSwipeListView;
import com.example.demo.view.slideview.SwipeItemView;
import com.example.demo.view.slideview.SwipeItemView.OnSlideListener;
import com.dradera.yiyangche.R;

import java.util.List;

public class CarDetailInfoActivity extends BaseActivity implements
		OnClickListener {

	private ImageView iv_mene;
	private CustomSwipeListView lv_car_detail;
	private Button btn_add_car_info;
	private ImageView iv_isempty;
	private LinearLayout ll_noempty;
	/**
	 * Cars from the last non-empty list reply. This stays null until such a reply arrives. The
	 * adapter and all the click listeners index it by list position.
	 */
	private List<CaruserList> cdl;
	/**
	 * The row that is currently swiped open, if any. onSlide shrinks it when a different row
	 * opens, so opening a second row closes the first.
	 */
	private SwipeItemView mLastSlideViewWithStatusOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_detail_info);
		iv_mene = (ImageView) findViewById(R.id.iv_menu);
		iv_mene.setOnClickListener(this);

		lv_car_detail = (CustomSwipeListView) findViewById(R.id.lv_car_detail);

		// The caller sets "activity_id" when it wants a car picked. The same check in getView
		// decides which row is highlighted.
		if (getIntent().getStringExtra("activity_id") != null) {
			lv_car_detail
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							Intent mIntent = new Intent();
							mIntent.putExtra("car_name", cdl.get(position)
									.getCarModelInfoName());
							mIntent.putExtra("car_id", cdl.get(position).getId());
							mIntent.putExtra("car_no", cdl.get(position)
									.getCarNo());
							mIntent.putExtra("carModelId", cdl.get(position)
									.getCarModelInfoId());
							// Integer.valueOf parses the extra into the result code, so it must be
							// a decimal integer string; for example "3" gives result code 3.
							setResult(
									Integer.valueOf(getIntent()
											.getStringExtra("activity_id")),
									mIntent);
							finish();
						}
					});
		} else {
			lv_car_detail
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							Intent cdf = new Intent(CarDetailInfoActivity.this,
									AddCarInforActivity.class);
							Bundle b = new Bundle();
							// The record id, model id and brand label go through CacheManager,
							// while the plate and default flag go in the Bundle.
							CacheManager.setLongValue("carinfo_id", cdl.get(
									position).getId());
							CacheManager.setLongValue("car_detail_info_id",
									cdl.get(position).getCarModelInfoId());
							b.putString("carNo", cdl.get(position).getCarNo());
							b.putString("id_default", cdl.get(position)
									.getIsDef());
							CacheManager.setStringValue("car_brand", cdl.get(position).getCarModelInfoName());
							cdf.putExtras(b);
							startActivity(cdf);
						}
					});

		}
		ll_noempty = (LinearLayout) findViewById(R.id.ll_noempty);
		iv_isempty = (ImageView) findViewById(R.id.iv_isempty);

		btn_add_car_info = (Button) findViewById(R.id.btn_add_car_info);
		btn_add_car_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
		
				// Resets the three keys that the edit paths write, so adding a car does not start
				// with the id, model id or brand of the last car edited.
				CacheManager.setLongValue("carinfo_id", 0L);
				CacheManager.setLongValue("car_detail_info_id", 0L);
				CacheManager.setStringValue("car_brand", "");
				Intent add_car = new Intent(CarDetailInfoActivity.this,
						AddCarInforActivity.class);
				startActivity(add_car);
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
	protected void onResume() {
		super.onResume();
		// Sends the fixed arguments 1 and 100 with the cached user id, which is 0 if none is
		// stored. The reply comes back through CommonJsonHttpResponseHandler into
		// onResponseSuccess.
		new YiYangCheDao(this).getuserCarList(new CommonJsonHttpResponseHandler(
				this), 1L, 100L, CacheManager.getIntValue("user_id", 0),
				Utils.getToken());
		// dialog is inherited from BaseActivity. It is shown after the request starts, and every
		// success reply dismisses it.
		dialog = CommonFunction.ShowProgressDialog(CarDetailInfoActivity.this,
				getResources().getString(R.string.loading),
				R.anim.frame_shunfeng);
		dialog.show();
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			// car list loaded
			if (requestId == HttpUtils_2.REQUEST_USERCARLIST) {
				// An empty array leaves cdl and the adapter as they were; only the visibility of
				// the empty image and the list container changes.
				if (parser.getResultArrayData().length() > 0) {
					UsercarlistParser up = (UsercarlistParser) parser;
					cdl = up.getCaruserList();
					// A new adapter is built on each load instead of notifying the old one.
					lv_car_detail.setAdapter(new CarDetailAdapter(this));
					iv_isempty.setVisibility(View.GONE);
					ll_noempty.setVisibility(View.VISIBLE);
				} else {
					iv_isempty.setVisibility(View.VISIBLE);
					ll_noempty.setVisibility(View.GONE);
				}

			// car deleted
			} else if (requestId == HttpUtils_2.REQUEST_USERCARDELETE) {
				// The confirm handler has already removed the row from cdl, so this size is the
				// count after the delete. For example, deleting the only car leaves 0 and shows
				// the empty image.
				if (cdl.size() > 0) {
					iv_isempty.setVisibility(View.GONE);
					ll_noempty.setVisibility(View.VISIBLE);
				} else {
					iv_isempty.setVisibility(View.VISIBLE);
					ll_noempty.setVisibility(View.GONE);
				}
			}
		}

		// The base class still receives every response, and its return value is passed on.
		return super.onResponseSuccess(parser, requestId);
	}

	/**
	 * Reads the outer cdl directly, so once notifyDataSetChanged runs, getCount and getView
	 * reflect any removal.
	 */
	public class CarDetailAdapter extends BaseAdapter {

		private LayoutInflater cinflater;

		public CarDetailAdapter(Context context) {
			cinflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return cdl.size();
		}

		@Override
		public Object getItem(int position) {
			return cdl.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			SwipeItemView view1 = (SwipeItemView) convertView;
			// Each call inflates a fresh row and wraps it in a new SwipeItemView instead of
			// reusing convertView. This gives every row listeners bound to its current position
			// and no leftover highlight.
			View itemView = cinflater
					.inflate(R.layout.car_detail_info_item, null);
			SwipeItemView slideView = new SwipeItemView(context);
			slideView.setContentView(itemView);

			final ViewHolder holder = new ViewHolder(slideView);

			// Keeps at most the latest opened row recorded: any other open row is shrunk first,
			// then the sliding row is saved if it has just opened.
			slideView.setOnSlideListener(new OnSlideListener() {

				@Override
				public void onSlide(View view, int status) {

					if (mLastSlideViewWithStatusOn != null
							&& mLastSlideViewWithStatusOn != view) {
						mLastSlideViewWithStatusOn.shrink();
					}

					if (status == SwipeItemView.SLIDE_STATUS_ON) {
						mLastSlideViewWithStatusOn = (SwipeItemView) view;
					}
				}

			});
			// Building any row closes the row that the list's static focused view holds open.
			if (CustomSwipeListView.mFocusedItemView != null)

				CustomSwipeListView.mFocusedItemView.shrink();

			holder.car_brand
					.setText(cdl.get(position).getCarModelInfoName());
			holder.plate_number.setText(cdl.get(position).getCarNo());
			// In pick mode, the row whose id equals the caller's "car_id" extra is shaded;
			// Bundle.getLong returns 0 if that extra is missing. Otherwise, the row whose default
			// flag is "1" is shaded.
			if (getIntent().getStringExtra("activity_id") != null) {
				if (cdl.get(position).getId() == getIntent().getExtras()
						.getLong("car_id")) {
					holder.default_bg.setBackgroundColor(getResources()
							.getColor(R.color.dark_item));
				}
			} else {
				if (cdl.get(position).getIsDef().equals("1")) {
					holder.default_bg.setBackgroundColor(getResources()
							.getColor(R.color.dark_item));
				}
			}

			// Uses the same hand-off as a tap outside pick mode, so a car can still be edited
			// while the screen is picking.
			holder.edit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent cdf = new Intent(CarDetailInfoActivity.this,
							AddCarInforActivity.class);
					Bundle b = new Bundle();
					CacheManager.setLongValue("carinfo_id", cdl.get(position)
							.getId());
					CacheManager.setLongValue("car_detail_info_id",
							cdl.get(position).getCarModelInfoId());
					b.putString("carNo", cdl.get(position).getCarNo());
					b.putString("id_default", cdl.get(position).getIsDef());
					CacheManager.setStringValue("car_brand", cdl.get(position).getCarModelInfoName());
					cdf.putExtras(b);
					startActivity(cdf);
				}
			});
			holder.deleteHolder.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Shows a confirmation dialog; the delete runs only in the listener passed to
					// it.
					CommonFunction.ShowDefalutDialog(
							CarDetailInfoActivity.this, "删除车辆信息",
							"是否删除车辆信息？", new OnClickListener() {
								@Override
								public void onClick(View arg0) {

									// The car id is read from cdl here, before the row is removed
									// below.
									new YiYangCheDao(
											CarDetailInfoActivity.this)
											.getuserCarDelete(
													new CommonJsonHttpResponseHandler(
															CarDetailInfoActivity.this),
													CacheManager.getIntValue(
															"user_id", 0), cdl
															.get(position)
															.getId(),
													Utils.getToken());
									dialog = CommonFunction.ShowProgressDialog(
											CarDetailInfoActivity.this,
											getResources().getString(
													R.string.loading),
											R.anim.frame_shunfeng);
									dialog.show();
									// The row leaves the local list before the server answers.
									// notifyDataSetChanged then makes getView run again, so the
									// rows after it get listeners with their shifted positions.
									cdl.remove(position);
									CarDetailAdapter.this.notifyDataSetChanged();
								}

							}).show();
				}
			});

			return slideView;
		}

		/**
		 * Finds the row's widgets inside the SwipeItemView, which holds the inflated item as its
		 * content. The delete target is the view with id holder.
		 */
		private class ViewHolder {
			public TextView plate_number;
			public TextView car_brand;
			public ViewGroup deleteHolder;
			public ImageView edit;
			public RelativeLayout default_bg;

			ViewHolder(View view) {
				plate_number = (TextView) view
						.findViewById(R.id.tv_plate_number);
				car_brand = (TextView) view.findViewById(R.id.tv_car_brand);
				deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
				edit = (ImageView) view.findViewById(R.id.ib_edit);
				default_bg = (RelativeLayout) view
						.findViewById(R.id.rl_default_bg);
			}
		}
	}

	@Override
	public void onClick(View mView) {
		// Only the menu icon is handled, and it closes the screen.
		switch (mView.getId()) {
		case R.id.iv_menu:
			finish();
			break;
		}
	}
}
