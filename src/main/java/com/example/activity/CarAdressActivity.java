/*
 * Shows the user's saved addresses in a swipeable list and reloads them from the server each time
 * the screen resumes. The mode depends on whether the launching intent carries "activity_id". With
 * it, the screen is a picker: a tap hands the chosen address back to the caller, but only if the
 * address lies in the city cached as selected. Without it, a tap opens AddNewAddressActivity to
 * edit that address. The inner adapter draws rows from addressList, highlights the preselected or
 * default address, and offers edit and delete buttons on each row. onResponseSuccess switches
 * between the list and the empty-state image after loads and deletes.
 */
package com.example.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.CarAdressList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.UserAddressListParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.example.demo.view.slideview.CustomSwipeListView;
import com.example.demo.view.slideview.SwipeItemView;
import com.dradera.yiyangche.R;

import java.util.List;

public class CarAdressActivity extends BaseActivity {

	private Button btn_add_new_address;
	
	private CustomSwipeListView address_list;

	private SetAdreesAdapter adapter;
	
	/**
	 * Replaced only by a successful, non-empty list response; until the first one arrives it is
	 * null, and both item-click listeners and the adapter index into it directly.
	 */
	private List<CarAdressList> addressList;
	
	/**
	 * iv_isempty is the empty-state image; ll_noempty is shown instead whenever at least one
	 * address exists.
	 */
	private ImageView iv_menu,iv_isempty;
	
	private LinearLayout ll_noempty;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_adress);
		
		address_list = (CustomSwipeListView) findViewById(R.id.address_list);
		btn_add_new_address = (Button) findViewById(R.id.btn_add_new_address);
		
		btn_add_new_address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both cached ids are reset to 0 before the form opens, because the row-tap and
				// edit handlers store the ids of an existing address under these same keys.
				CacheManager.setLongValue("address_id", 0);
				CacheManager.setLongValue("area_id", 0);
				
				Intent i_address = new Intent(CarAdressActivity.this,AddNewAddressActivity.class);
				startActivity(i_address);
			}
		});
		
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ll_noempty = (LinearLayout) findViewById(R.id.ll_noempty);
		
		iv_isempty = (ImageView) findViewById(R.id.iv_isempty);
		
		// Picker mode versus edit mode is fixed here, once, from the launching intent.
		if (getIntent().getStringExtra("activity_id") != null) {
			address_list
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							long select_city_id = CacheManager.getLongValue(
									"select_city_id", 0);

							// The address's parent id must equal the cached select_city_id, which
							// defaults to 0 when nothing is cached. On a mismatch a toast names
							// the selected city and the screen stays open.
							if (select_city_id != addressList
									.get(position).getParentId()) {
								Toast.makeText(
										context,
										"您当前选择的城市为“"
												+ CacheManager
														.getStringValue(
																"select_city",
																"")
												+ "”，不能选择此城市之外的地址！",
										Toast.LENGTH_SHORT).show();
							} else {
								Intent mIntent = new Intent();
								mIntent.putExtra(
										"address_name",
										addressList.get(position)
												.getAreaInfo());
								// This extra carries the area id as a string, while "addrId" below
								// carries the address record id as a long.
								mIntent.putExtra("addresss_id",
										String.valueOf(addressList
												.get(position).getAreaId()));
								mIntent.putExtra("addrId",
										addressList.get(position).getId());
								// The caller's "activity_id" string is parsed into the result
								// code. For example, "3" returns result code 3 with this intent.
								setResult(Integer.valueOf(getIntent()
										.getStringExtra("activity_id")),
										mIntent);

								finish();
							}
						}
					});
		} else {
			address_list
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent caa = new Intent(CarAdressActivity.this,
									AddNewAddressActivity.class);
							Bundle b = new Bundle();
							// Same keys and extras as the row's edit button, so the tap and the
							// button open the form in the same state.
							CacheManager.setLongValue("address_id",
									addressList.get(position).getId());
							CacheManager.setLongValue("area_id", addressList
									.get(position).getAreaId());

							b.putString("areaName", addressList.get(position)
									.getAreaName());
							b.putString("areaInfo", addressList.get(position)
									.getAreaInfo());
							b.putString("id_default", addressList.get(position)
									.getIsDef());
							caa.putExtras(b);
							startActivity(caa);
						}
					});
		}
		
		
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
		
		// Reloading on every resume means an address added or edited in AddNewAddressActivity
		// shows up on return.
		refresh();
	}
	
	//刷新
	private void refresh() {
		// The list arrives later through onResponseSuccess, which dismisses the progress dialog
		// shown just below.
		new YiYangCheDao(this).getuserAddressList(new CommonJsonHttpResponseHandler(this), CacheManager.getIntValue("user_id", 0), Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(this,
				getResources().getString(R.string.loading), R.anim.frame_shunfeng);
		dialog.show();
	}
	
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			if (requestId == HttpUtils_2.REQUEST_USERADDRESSLIST) {
				// An empty result array leaves addressList and the adapter untouched and only
				// switches to the empty-state image.
				if (parser.getResultArrayData().length() > 0) {
					UserAddressListParser	ualp = (UserAddressListParser) parser;
					addressList = ualp.getCarAdressList();
					
					adapter = new SetAdreesAdapter(this, addressList);
					address_list.setAdapter(adapter);
					address_list.setVisibility(View.VISIBLE);
					iv_isempty.setVisibility(View.GONE);
					ll_noempty.setVisibility(View.VISIBLE);
				} else {
					iv_isempty.setVisibility(View.VISIBLE);
					ll_noempty.setVisibility(View.GONE);
				}
			} else if(requestId == HttpUtils_2.REQUEST_USERADDRESSDELETE){
				// The row was already removed locally when the delete was sent, so only the count
				// of remaining addresses decides which view is shown.
				if (addressList.size() > 0) {
					iv_isempty.setVisibility(View.GONE);
					ll_noempty.setVisibility(View.VISIBLE);
					
				} else {
					iv_isempty.setVisibility(View.VISIBLE);
					ll_noempty.setVisibility(View.GONE);
				}
			}

		} else {
			// A failed response, for either the list or the delete request, shows the server's
			// message.
			Toast.makeText(this, parser.getMsg(), Toast.LENGTH_SHORT)
					.show();
		}

		return super.onResponseSuccess(parser, requestId);
	}

	
	/**
	 * Built in onResponseSuccess with addressList itself, so cml and addressList refer to the same
	 * list and the same row indexes.
	 */
	public class SetAdreesAdapter extends BaseAdapter {
		private Context context;
		private List<CarAdressList> cml;
		/**
		 * The row currently slid open. onSlide shrinks it when a different row slides, so opening
		 * a second row closes the first.
		 */
		private SwipeItemView mLastSlideViewWithStatusOn;

		public SetAdreesAdapter(Context context, List<CarAdressList> cml) {
			this.context = context;
			this.cml = cml;
		}

		@Override
		public int getCount() {
			return addressList.size();
		}

		@Override
		public Object getItem(int position) {
			return addressList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SwipeItemView view1 = (SwipeItemView) convertView;
			// Every call builds a new row: car_item is inflated, wrapped in a new SwipeItemView,
			// and that wrapper is what is returned.
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.car_item, null);
			SwipeItemView slideView = new SwipeItemView(context);
			slideView.setContentView(itemView);
			ViewHolder holder = new ViewHolder(slideView);

			slideView.setOnSlideListener(new SwipeItemView.OnSlideListener() {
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
			// Any item the list tracks as focused is shrunk whenever a row is built.
			if (CustomSwipeListView.mFocusedItemView != null) {
				CustomSwipeListView.mFocusedItemView.shrink();
			}

			holder.userAdress.setText(addressList.get(position).getAreaName()
					+ addressList.get(position).getAreaInfo());
			
			// In picker mode, the row whose id equals the "addrId" extra parsed as a long is
			// darkened; an extra of "42" marks the address with id 42. In edit mode, the address
			// flagged isDef "1" gets a pale yellow background instead.
			if(getIntent().getStringExtra("activity_id") != null){
				if(getIntent().getExtras().getString("addrId") != null){
					if(cml.get(position).getId() == Long.valueOf(getIntent().getExtras().getString("addrId"))){
						holder.rl_car_item.setBackgroundColor(getResources().getColor(R.color.dark_item));
					}
				}
			}else{
				if(addressList.get(position).getIsDef() != null){
					if(addressList.get(position).getIsDef().equals("1")){
						holder.rl_car_item.setBackgroundColor(Color.rgb(255, 242, 183));
					}
				}
			}
			
			// Does the same as tapping the row in edit mode: it caches the ids and passes the
			// name, info and default flag to the form.
			holder.edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent caa = new Intent(CarAdressActivity.this,
							AddNewAddressActivity.class);
					Bundle b = new Bundle();
					CacheManager
							.setLongValue("address_id", cml.get(position)
									.getId());
					CacheManager.setLongValue("area_id",
							cml.get(position).getAreaId());
					b.putString("areaName", cml.get(position).getAreaName());

					b.putString("areaInfo", cml.get(position).getAreaInfo());
					b.putString("id_default", cml.get(position).getIsDef());

					caa.putExtras(b);
					startActivity(caa);
				}
			});

			// 删除地址
			holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The delete request goes out only after the user confirms in this dialog.
					CommonFunction.ShowDefalutDialog(CarAdressActivity.this,
							"删除地址", "是否删除地址？",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									new YiYangCheDao(CarAdressActivity.this)
											.getuserAddressDelete(
													new CommonJsonHttpResponseHandler(
															CarAdressActivity.this),
													CacheManager.getIntValue(
															"user_id", 0),
													addressList.get(position).getId(),
													Utils.getToken());
									dialog = CommonFunction.ShowProgressDialog(
											CarAdressActivity.this,
											getResources().getString(
													R.string.loading),
											R.anim.frame_shunfeng);
									dialog.show();
									// The row disappears as soon as the request is sent. The
									// delete response only toggles the empty-state views, and the
									// list is reloaded from the server on the next onResume.
									addressList.remove(position);
									notifyDataSetChanged();
								}
							}).show();
				}

			});

			return slideView;
		}

		// 初始化组件
		class ViewHolder {
			public ViewGroup deleteHolder;
			TextView userAdress;
			ImageView edit;
			RelativeLayout rl_car_item;

			/**
			 * Views are looked up inside the SwipeItemView wrapper, which contains the inflated
			 * car_item content.
			 */
			ViewHolder(View view) {
				userAdress = (TextView) view
						.findViewById(R.id.search_user_adress);
				rl_car_item = (RelativeLayout) view.findViewById(R.id.rl_car_item);
				deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
				edit = (ImageView) view.findViewById(R.id.ib_edit);
			}
		}
	}
}
