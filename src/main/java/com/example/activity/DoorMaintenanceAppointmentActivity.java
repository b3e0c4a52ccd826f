/*
 * Shows the maintenance parts for the user's car and lets the user switch between two maintenance
 * packages, swap single parts or pick another car, then passes the total and the chosen parts to
 * the appointment screen. onCreate requests the user's default car. Its reply, in
 * onResponseSuccess, stores that car's contact and address data and requests the parts for its
 * model. The parts reply then fills the list, the parts list f and the total. Row taps and the
 * reselect button start other screens with request codes 7 and 12, whose results in
 * onActivityResult rewrite the list or request parts again. The activity and its adapter share the
 * dal field, and CacheManager keys carry the package type, car model id and serialized parts
 * between steps.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.demo.base.BaseActivity;
import com.example.demo.entity.DoorAppointmentList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CarDefaultParser;
import com.example.demo.responsepaser.CarFittingParser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.example.demo.view.RemoteImageHelper;
import com.dradera.yiyangche.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network replies are handled in onResponseSuccess, which tells the two requests apart by
 * requestId; the menu, package, reselect and next views share the onClick below.
 */
public class DoorMaintenanceAppointmentActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so one loader instance serves every instance of this screen.
	 */
	static RemoteImageHelper lazyImageHelper = new RemoteImageHelper();
	private ImageView iv_menu;
	private ListView lv_door_appointment;
	public double adapter_price;
	private TextView tv_small_detail, tv_small_name, tv_big_detail, tv_big_name;// 小合大保;
	private TextView tv_get_all_price;// 总价;
	private Button btn_next;// 下一步;
	private TextView tv_titleName;// 标题上门预约，到店预约;
	/**
	 * Sum of the integer parts of every listed unit price, e.g. 120, 80 and 45.5 give 245; it is
	 * shown in tv_get_all_price and passed on by btn_next.
	 */
	private int total_price;// 总费用;
	/**
	 * The list the adapter reads; each adapter constructor repoints it, and part choices replace
	 * its entries in place.
	 */
	public List<DoorAppointmentList> dal;// 小合保的数据;
	/**
	 * A separate copy of the last parts reply, so in-place edits of dal leave it unchanged and the
	 * "keep current" choice can restore it.
	 */
	public List<DoorAppointmentList> default_dal;// 默认的第一次加载的数据;
	/**
	 * Single-entry list used when the returned choice is type "0" with id 1.
	 */
	public List<DoorAppointmentList> has_dal;// 选择的件;
	/**
	 * Id and price of each listed part except the last; it is rebuilt whenever the list changes
	 * and serialized by btn_next.
	 */
	public List<fittings> f = new ArrayList<fittings>();// 保存用户选择的件信息;
	private Button btn_reselect;// 重选车辆;
	private TextView tv_car_brand_detail;// 车辆品牌

	/**
	 * These fields are copied from the first entry of the default-car reply; the contact, address,
	 * area, user and parent ids go to the appointment screen as extras in btn_next.
	 */
	private String userId;//注册用户的id;
	private String addrId;//默认地址的id;
	private String parentId;
	private Long carModelId;//车辆型号Id;
	private String carNo;//车牌号;
	private long car_id;//记录当前车辆id;
	private String linkMan;//默认联系人
	private String userAddress;//默认地址
	private String areaId;//默认区;
	private String mobilePhone;//默认电话;
	private DoorMaintenanceAppointmentAdapter door_adapter;// 适配器;
	private LinearLayout ll_small_maintenance, ll_big_maintenance;
	/**
	 * Starts empty and is cached under "fittings" in onCreate. btn_next overwrites it only when f
	 * has entries, so otherwise it keeps the last serialized value or the "" set in
	 * onActivityResult.
	 */
	private String jsonText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.door_maintenace_appointment_activity);
		lv_door_appointment = (ListView) findViewById(R.id.lv_door_appointment);
		// Resetting these keys on every creation means the package buttons request parts with
		// model id 0 until a default car has loaded.
		CacheManager.setLongValue("Maintenance_type", 1L);
		// 默认是小保 维修大类ID 1是小保
		CacheManager.setLongValue("carbrand_id", 0L);
		CacheManager.setStringValue("carbrand_no", "");
		CacheManager.setStringValue("fittings",jsonText);
		/*
		 * 在这里添加小合大保的布局;
		 */
		ll_small_maintenance = (LinearLayout) findViewById(R.id.ll_small_maintenance);
		tv_small_name = (TextView) findViewById(R.id.tv_small_name);
		tv_small_detail = (TextView) findViewById(R.id.tv_small_detail);
		ll_big_maintenance = (LinearLayout) findViewById(R.id.ll_big_maintenance);
		tv_big_name = (TextView) findViewById(R.id.tv_big_name);
		tv_big_detail = (TextView) findViewById(R.id.tv_big_detail);
		ll_small_maintenance.setOnClickListener(this);
		ll_big_maintenance.setOnClickListener(this);
		/*
		 * 回显当前用户默认 的车辆信息
		 */

		tv_get_all_price = (TextView) findViewById(R.id.tv_get_all_price);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);

		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);

		btn_reselect = (Button) findViewById(R.id.btn_reselect);
		btn_reselect.setOnClickListener(this);

		tv_car_brand_detail = (TextView) findViewById(R.id.tv_car_brand_detail);
		tv_titleName = (TextView) findViewById(R.id.tv_titleName);
		/*
		 * 系统数据
		 */
		if (CacheManager.getIntValue("appointment_store_door", 0) == 1) {
			tv_titleName.setText("上门保养预约");
		} else if (CacheManager.getIntValue("appointment_store_door", 0) == 2) {
			tv_titleName.setText("到店保养预约");
		}
		// 获取用户默认车辆信息
		YiYangCheDao getcarDefault = new YiYangCheDao(this);
		// After the handler come the cached user id (0 if unset), 1L, 1000L and the token; the
		// reply is handled in onResponseSuccess under REQUEST_CARDEFAULTBYUSER.
		getcarDefault.getcarDefaultByUser(
				new CommonJsonHttpResponseHandler(
						DoorMaintenanceAppointmentActivity.this), CacheManager.getIntValue("user_id", 0), 1L,
				1000L, Utils.getToken());
		// The dialog stays up until onResponseSuccess dismisses it.
		dialog = CommonFunction.ShowProgressDialog(
				DoorMaintenanceAppointmentActivity.this, getResources()
						.getString(R.string.loading),
				R.anim.frame_shunfeng);
		dialog.show();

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

	}

	/**
	 * 网络请求.
	 */
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// Dismissed before the success check, so a reply whose result is not successful still
		// closes the dialog.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			if (requestId == HttpUtils_2.REQUEST_CARDEFAULTBYUSER) {
				// 获取车辆列表
				CarDefaultParser cdp = (CarDefaultParser) parser;
				// With no default car, no parts are requested and the list and total stay
				// unfilled.
				if (cdp.getCarDefaultList().size() > 0) {
					// 当车辆列表不为空 获取默认车辆ID;
					linkMan = cdp.getCarDefaultList().get(0).getLinkMan();
					userAddress = cdp.getCarDefaultList().get(0).getUserAddress();
					mobilePhone = cdp.getCarDefaultList().get(0).getMobilePhone();
					areaId = cdp.getCarDefaultList().get(0).getAreaId();
					 car_id = cdp.getCarDefaultList().get(0).getId();
					 carModelId = cdp.getCarDefaultList().get(0).getCarModelInfoId();
					userId = cdp.getCarDefaultList().get(0).getUserId();
					addrId = cdp.getCarDefaultList().get(0).getAddrId();
					parentId = cdp.getCarDefaultList().get(0).getParentId();
					carNo = cdp.getCarDefaultList().get(0).getCarNo();
					tv_car_brand_detail.setText(cdp.getCarDefaultList().get(0).getFullName());
					// The model id is cached so the package buttons and the car-selection result
					// can request parts without this parser.
					CacheManager.setLongValue("carbrand_id", cdp.getCarDefaultList().get(0).getCarModelInfoId());
					CacheManager.setStringValue("carbrand_no", carNo);
					// 请求小保数据;
					YiYangCheDao getcarFitting = new YiYangCheDao(this);
					// The first parts request always asks for package 1, matching the type cached
					// in onCreate.
					getcarFitting.getcarDefaultFitting(new CommonJsonHttpResponseHandler(this), 1L,
							cdp.getCarDefaultList().get(0).getCarModelInfoId(), 1L, 1000L, Utils.getToken());
					dialog = CommonFunction.ShowProgressDialog(DoorMaintenanceAppointmentActivity.this,
							getResources().getString(R.string.loading), R.anim.frame_shunfeng);
					dialog.show();

				}
			} else if (requestId == HttpUtils_2.REQUEST_CARDEFAULTFITTING) {
				// 获取配件信息;
				CarFittingParser cfp = (CarFittingParser) parser;
				// Copied before display so later dal.set calls in onActivityResult do not alter
				// the restorable defaults.
				default_dal = new ArrayList<DoorAppointmentList>(cfp.getDoorAppointmentList());
				dal = cfp.getDoorAppointmentList();
				// The constructor points dal at this same reply list, so the adapter and the
				// activity read one list.
				door_adapter = new DoorMaintenanceAppointmentAdapter(cfp.getDoorAppointmentList());
				lv_door_appointment.setAdapter(door_adapter);

				/*
				 * 获取小合大保的总价格;
				 */
				total_price = 0;
				f = new ArrayList<fittings>();
				// The loop stops at size - 1, so f gets every entry but the last while the total
				// below counts all of them; for three entries, f holds two.
				for (int i = 0; i < cfp.getDoorAppointmentList().size() - 1; i++) {
					// 保存选择的配件Id和费用，提交到预约订单界面;
					fittings fs = new fittings();
					fs.setFittingsId(dal.get(i).getFittingsId().toString());
					fs.setFittingsPrice(dal.get(i).getUnitPrice().toString());
					f.add(fs);
				}
				// intValue drops each price's fraction, e.g. 99.9 counts as 99.
				for (int i = 0; i < cfp.getDoorAppointmentList().size(); i++) {
					total_price += cfp.getDoorAppointmentList().get(i).getUnitPrice().intValue();
				}
				tv_get_all_price.setText("￥" + total_price);
			}
		}

		// All replies, successful or not, are also passed on to the base class.
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu:
			// 点击返回时结束当前界面;
			finish();
			break;
		case R.id.ll_small_maintenance:
			// 点击小保布局;
			tv_small_detail.setTextColor(getResources().getColor(R.color.common_red));
			tv_small_name.setTextColor(getResources().getColor(R.color.common_red));
			tv_big_detail.setTextColor(getResources().getColor(R.color.common_black));
			tv_big_name.setTextColor(getResources().getColor(R.color.common_black));
			// Shows the previous total at once; the new package's total replaces it when its parts
			// reply arrives.
			tv_get_all_price.setText("￥" + total_price);
			CacheManager.setLongValue("Maintenance_type", 1L);
			// 调用小合大保接口，请求数据;
			YiYangCheDao getcarFitting = new YiYangCheDao(this);
			// Asks for package 1 with the cached model id, which is 0 until a car has loaded; the
			// reply reloads dal, default_dal, f and the total.
			getcarFitting.getcarDefaultFitting(new CommonJsonHttpResponseHandler(this), 1L, CacheManager.getLongValue("carbrand_id", 0L),
					1L, 1000L, Utils.getToken());
			dialog = CommonFunction.ShowProgressDialog(DoorMaintenanceAppointmentActivity.this,
					getResources().getString(R.string.loading), R.anim.frame_shunfeng);
			dialog.show();
			break;
		case R.id.ll_big_maintenance:
			// 点击大保布局;
			tv_small_detail.setTextColor(getResources().getColor(R.color.common_black));
			tv_small_name.setTextColor(getResources().getColor(R.color.common_black));
			tv_big_detail.setTextColor(getResources().getColor(R.color.common_red));
			tv_big_name.setTextColor(getResources().getColor(R.color.common_red));
			tv_get_all_price.setText("￥" + total_price);
			CacheManager.setLongValue("Maintenance_type", 2L);
			// 调用大保合小保接口，请求数据
			YiYangCheDao getcarDefault = new YiYangCheDao(this);
			// Same request with package 2; the cached type 2 is reused when a new car is chosen.
			getcarDefault.getcarDefaultFitting(new CommonJsonHttpResponseHandler(this), 2L, CacheManager.getLongValue("carbrand_id", 0L),
					1L, 1000L, Utils.getToken());
			dialog = CommonFunction.ShowProgressDialog(DoorMaintenanceAppointmentActivity.this,
					getResources().getString(R.string.loading), R.anim.frame_shunfeng);
			dialog.show();
			break;
		case R.id.btn_reselect:
			//重选车辆;
			Intent res = new Intent(this, CarDetailInfoActivity.class);
			Bundle b = new Bundle();
			// Request code 12 routes the chosen car back into case 12 of onActivityResult.
			b.putString("activity_id", "12");
			b.putLong("car_id", car_id);//原车辆id;
			res.putExtras(b);
			startActivityForResult(res, 12);
			break;
		case R.id.btn_next:
			// 点击下一步，判断车辆和价格是否为空，如果不为空，跳转到预约订单界面;
			if(!tv_car_brand_detail.getText().toString().equals("")
					&& !tv_get_all_price.getText().toString().equals("")){
				if(f.size()>0){
					Map<String, List<fittings>> map = new HashMap<String, List<fittings>>();
					map.put("fittings",f);
					// The true argument asks fastjson for pretty-printed output: one object with a
					// "fittings" array of id and price strings.
					jsonText = JSON.toJSONString(map, true);
				}
				// The parts go through CacheManager under "fittings"; the Bundle below carries
				// only the total and the contact and address fields.
				CacheManager.setStringValue("fittings",jsonText);
				Intent akf = new Intent(DoorMaintenanceAppointmentActivity.this,
						AppointmentKeepFitActivity.class);
				Bundle be = new Bundle();
				be.putInt("total_price", total_price);// 把总价传个下个界面;
				be.putString("linkMan", linkMan);// 默认联系人
				be.putString("userAddress", userAddress);//默认地址
				be.putString("mobilePhone", mobilePhone);//默认联系方式
				be.putString("areaId", areaId);//默认区Id
				be.putString("userId", userId);// 用户Id
				be.putString("addrId", addrId);// 默认地址Id
				be.putString("parentId", parentId);
				akf.putExtras(be);
				startActivity(akf);
			}else{
				Toast.makeText(DoorMaintenanceAppointmentActivity.this, "请选择车辆", Toast.LENGTH_SHORT).show();
			}

			break;
		}

	}

	/**
	 * 从选择配件维修界面或选择车辆界面返回;
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked: any return with an Intent is applied, and a return without
		// one changes nothing.
		if (data != null) {
			switch (requestCode) {
			case 7:
				// 从选择保养界面返回;
				/*
				 * 对选择的配件赋值;
				 */
				int position = Integer.valueOf(data.getStringExtra("position"));// 点击的position,用此去更新dal
				String FittingsName = data.getStringExtra("FittingsName");// 维修名称;
				String FittingsType = data.getStringExtra("FittingsType");// 维修类型;
				String FittingsAddress = data.getStringExtra("FittingsAddress");// 配件链接或本地地址;
				String FittingsBrandName = data.getStringExtra("FittingsBrandName");// 配件品牌;
				Long FittingsId = data.getLongExtra("FittingsId", 0L);// 配件ID;
				// The price comes back as an int, so the new entry holds a whole-number price.
				BigDecimal FittingsPrice = BigDecimal.valueOf(data.getIntExtra("FittingsPrice", 0));// 配件价格;
				total_price = 0;
				// Type "0" with id 1 replaces the whole list with this single entry, and the total
				// becomes its price alone. f is emptied on this path, so no parts are sent.
				if (FittingsType.equals("0") && FittingsId == 1L) {
					// 当当前用户没有此配件数据时，并且选择自带配件；
					has_dal = new ArrayList<DoorAppointmentList>();
					DoorAppointmentList dalist = new DoorAppointmentList();
					dalist.setFittingsName(FittingsName);
					dalist.setFittingsId(FittingsId);
					dalist.setUnitPrice(FittingsPrice);
					dalist.setFittingsType(FittingsType);
					dalist.setFittingsAddress(FittingsAddress);
					dalist.setFittingsBrandName(FittingsBrandName);
					// The row's type name is read from dal before the adapter below repoints dal
					// to has_dal.
					dalist.setFittingsTypeName(dal.get(position).getFittingsTypeName());
					has_dal.add(dalist);
					door_adapter = new DoorMaintenanceAppointmentAdapter(has_dal);
					lv_door_appointment.setAdapter(door_adapter);
					// Cleared so that btn_next, which skips serialization when f is empty, caches
					// "" instead of an earlier parts list.
					jsonText="";//清空当前保存的配件数据;
					f.clear();
					total_price = FittingsPrice.intValue();

				}else {
					// Type "0" with id 2 restores the first-loaded list. Building the adapter
					// repoints dal at a copy of default_dal, so the totals below are computed over that
					// list.
					if(FittingsType.equals("0") && FittingsId == 2L){
						//当选择暂不更换时;
						 door_adapter = new DoorMaintenanceAppointmentAdapter(new ArrayList<DoorAppointmentList>(default_dal));
						 lv_door_appointment.setAdapter(door_adapter);

					}else {//当选择为非1L时，或者当选择为配件维修时;
						DoorAppointmentList dalist = new DoorAppointmentList();
						dalist.setFittingsName(FittingsName);
						dalist.setFittingsId(FittingsId);
						dalist.setUnitPrice(FittingsPrice);
						dalist.setFittingsType(FittingsType);
						dalist.setFittingsAddress(FittingsAddress);
						dalist.setFittingsBrandName(FittingsBrandName);
						dalist.setFittingsTypeName(dal.get(position).getFittingsTypeName());
						// Replacing in place keeps the same list object, so notifyDataSetChanged
						// is enough to redraw the row.
						dal.set(position, dalist);
						door_adapter.notifyDataSetChanged();

					}
					// Rebuilt as for the parts reply: all entries but the last go into f, and all
					// count toward the total. With prices 120, 80 and 45.5, f holds two entries
					// and the total is 245.
					f = new ArrayList<fittings>();
					for (int i = 0; i < dal.size() - 1; i++) {
						// 保存选择的配件Id和费用，提交到预约订单界面;
						fittings fs = new fittings();
						fs.setFittingsId(dal.get(i).getFittingsId().toString());
						fs.setFittingsPrice(dal.get(i).getUnitPrice().toString());
						f.add(fs);
					}
					for (int i = 0; i < dal.size(); i++) {
						total_price += dal.get(i).getUnitPrice().intValue();
					}
				}
				tv_get_all_price.setText("￥" + total_price);
				break;
			case 12:
				//选择车辆后，获取车辆ID刷新配件;
				String car_name = data.getStringExtra("car_name");
				// car_id and carModelId default to 0 when the extras are missing; the model id is
				// cached and used for the request below.
				car_id = data.getLongExtra("car_id", 0L);
			    carModelId = data.getLongExtra("carModelId",0L);
				String car_no = data.getStringExtra("car_no");
				tv_car_brand_detail.setText(car_name);
				CacheManager.setLongValue("carbrand_id", carModelId);
				CacheManager.setStringValue("carbrand_no", car_no);
				// 获取配件列表
				YiYangCheDao getcarFitting = new YiYangCheDao(this);
				// Uses the cached package type, so a car chosen after picking package 2 loads the
				// package 2 parts.
				getcarFitting.getcarDefaultFitting(new CommonJsonHttpResponseHandler(this), CacheManager.getLongValue("Maintenance_type", 1L),
						CacheManager.getLongValue("carbrand_id",0L), 1L, 1000L, Utils.getToken());
				dialog = CommonFunction.ShowProgressDialog(DoorMaintenanceAppointmentActivity.this,
						getResources().getString(R.string.loading), R.anim.frame_shunfeng);
				dialog.show();
				break;
			}

		}
	};


	/**
	 * 小合大保适配器.
	 *
	 */
	public class DoorMaintenanceAppointmentAdapter extends BaseAdapter {
		/**
		 * Assigns the activity's dal instead of a field of its own, so creating an adapter changes
		 * what every method of the activity reads.
		 */
		public DoorMaintenanceAppointmentAdapter(List<DoorAppointmentList> dal) {
			DoorMaintenanceAppointmentActivity.this.dal = dal;
		}

		/**
		 * getCount and getItem read dal at call time, so an in-place dal.set shows after
		 * notifyDataSetChanged.
		 */
		@Override
		public int getCount() {
			// 数据集合的长度 就是需要显示条目的个数
			return dal.size();
		}

		@Override
		public Object getItem(int position) {
			return dal.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call and convertView is not reused, so the holder only
			// groups this row's lookups.
			ViewHolder holder = new ViewHolder();
			convertView = LayoutInflater.from(DoorMaintenanceAppointmentActivity.this)
					.inflate(R.layout.door_main_appoinment_item, null);
			holder.accessoriesName = (TextView) convertView.findViewById(R.id.tv_accessoriesName);// 配件名称保养名称
			holder.accessoriesBrand = (TextView) convertView.findViewById(R.id.tv_accessoriesBrand);// 配件品牌维修类型;
			holder.accessoriesPrice = (TextView) convertView.findViewById(R.id.tv_accessoriesPrice);// 配件价格花费价格;
			holder.rl_door = (RelativeLayout)convertView.findViewById(R.id.rl_door);
			holder.iv_a = (ImageView) convertView.findViewById(R.id.iv_accessories);// 配件品牌图片;
			holder.iv_jump_accessories = (ImageView) convertView.findViewById(R.id.iv_jump_accessories);// 点击配件维修跳入选择维修界面;
			holder.tv_accessoriesTypeName = (TextView) convertView.findViewById(R.id.tv_accessoriesTypeName);// 维修分类；
			holder.accessoriesName.setText(dal.get(position).getFittingsName());
			holder.accessoriesBrand.setText(dal.get(position).getFittingsBrandName());
			holder.tv_accessoriesTypeName.setText(dal.get(position).getFittingsTypeName());

			// Type "0" rows show a local placeholder image; other rows load the image from the
			// part's address.
			if (dal.get(position).getFittingsType().equals("0")) {
				holder.iv_a.setBackgroundResource(R.drawable.person_img);
			} else {
				lazyImageHelper.loadImage(holder.iv_a, dal.get(position).getFittingsAddress(), false);
			}
			/* 添加事件 */
			holder.rl_door.setClickable(true);
			holder.rl_door.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 点击自带维修大类再选维修小类点击跳转到对应的自带维修大类对应的维修小类;
					Intent select_main = new Intent(DoorMaintenanceAppointmentActivity.this,
							SelectMaintenaceActivity.class);
					Bundle b = new Bundle();
					// A type "0" row with no id sends "2", the id that onActivityResult treats as
					// restoring the first-loaded list.
					if (dal.get(position).getFittingsType().equals("0")) {//当FittingsType为0时；
						if(dal.get(position).getFittingsId()==null) {
							b.putString("fittingid", "2");// 当默认配件没有数据带到选择配件时进行默认值赋值;

						}else {

							b.putString("fittingid", String.valueOf(dal.get(position).getFittingsId()));

						}
					} else {
						b.putString("fittingid", String.valueOf(dal.get(position).getFittingsId()));
					}

					b.putString("fittingType", dal.get(position).getFittingsType());
					// position is sent as a string and parsed back with Integer.valueOf in case 7.
					b.putString("position", String.valueOf(position));
					// longValue drops any fraction, so a unit price of 12.50 is passed as 12.
					b.putLong("Total", dal.get(position).getUnitPrice().longValue());// 额外选配的件的总价;
					b.putString("FittingsAddress", dal.get(position).getFittingsAddress());// 配件链接;
					b.putString("activity_id", "7");
					select_main.putExtras(b);
					// Request code 7 routes the selected part into case 7 of onActivityResult.
					startActivityForResult(select_main, 7);
				}
			});
			// Prints the BigDecimal's own text, so the scale is kept, e.g. ￥45.50.
			holder.accessoriesPrice.setText("￥" + dal.get(position).getUnitPrice());
			holder.iv_jump_accessories.setVisibility(View.VISIBLE);
			return convertView;

		}
	}

	/**
	 * Holds the views of one row.
	 */
	class ViewHolder {
		private TextView accessoriesName, accessoriesBrand, accessoriesPrice, tv_accessoriesTypeName;
		private ImageView iv_a, iv_jump_accessories;
		private RelativeLayout rl_door;
	}

	/**
	 * 实体采用Static修饰 ，实例化对象时可以直接调用方法;
	 *  而不用初始化它所在的类; 
	 *  static方法一般称作静态方法，由于静态方法不依赖于任何对象就可以进行访问，
	 *  因此对于静态方法来说，是没有this的，因为它不依附于任何对象，
	 *  既然都没有对象，就谈不上this了。并且由于这个特性，在静态方法中不能访问类的非静态成员变量和非静态成员方法， 因为非静态成员方法／变量都是必须依赖具体的对象才能够被调用。
	 *  但是要注意的是，在静态方法中可以访问静态成员变量和静态成员方法。
	 */
	static class fittings {
		/**
		 * Both values are made with toString of the part's Long id and BigDecimal price, e.g.
		 * "45.50"; fastjson writes them through the getters below.
		 */
		private String fittingsId;//维修Id
		private String fittingsPrice;//维修价格

		public String getFittingsId() {
			return fittingsId;
		}

		public void setFittingsId(String fittingsId) {
			this.fittingsId = fittingsId;
		}

		public String getFittingsPrice() {
			return fittingsPrice;
		}

		public void setFittingsPrice(String fittingsPrice) {
			this.fittingsPrice = fittingsPrice;
		}

	}

}
