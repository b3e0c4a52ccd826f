/*
 * Creates or edits a user address. initView wires the form and a three-list area picker, and
 * initData starts fetching the province tree. onResponseSuccess then either stores that tree or
 * closes the screen after a save. The picker cascades: choosing a province fills the city list and
 * clears districts, and choosing a city fills the district list. Confirming a district copies its
 * id into area_id and its name into the address text. The cached address_id decides between edit
 * and add, and it is sent with the save.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.AreaList;
import com.example.demo.entity.CityList;
import com.example.demo.entity.ProviceList;
import com.example.demo.responsepaser.AdressParser;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding or editing a service address. CarAdressActivity caches address_id (0 = new)
 * and area_id, and on edit passes areaName, areaInfo and id_default. The area is chosen as
 * province, city and district from the /address tree.
 */
public class AddNewAddressActivity extends BaseActivity {
	private TextView tv_titleName;
	private LinearLayout ll_select_address;
	private TextView tv_address;
	private EditText et_addressdetail;
	private CheckBox cb_isdefault;
	private Button btn_save_address;
	private LinearLayout ll_select;
	private ListView id_province, id_city, id_district;
	private Button btn_select_city, btn_dismiss_city;

	/**
	 * Holds "1" or "0" as sent to the save call. The checkbox listener keeps it in step with the
	 * checkbox, and edit mode presets it from the id_default extra.
	 */
	private String isdefault = "0";
	/**
	 * 0 means no area is known, and the save button refuses to submit in that case.
	 */
	private long area_id;
	private String areaName = "";
	private List<ProviceList> pl;
	private ProviceList selectProvince;
	private CityList selectCity;
	private AreaList selectArea;
	// 区域数据到了以后直接打开选择框
	private boolean showAfterLoad;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.new_address);
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_titleName = (TextView) findViewById(R.id.tv_titleName);
		ll_select_address = (LinearLayout) findViewById(R.id.ll_select_address);
		tv_address = (TextView) findViewById(R.id.tv_address);
		et_addressdetail = (EditText) findViewById(R.id.et_addressdetail);
		cb_isdefault = (CheckBox) findViewById(R.id.cb_isdefault);
		btn_save_address = (Button) findViewById(R.id.btn_save_address);
		ll_select = (LinearLayout) findViewById(R.id.ll_select);
		id_province = (ListView) findViewById(R.id.id_province);
		id_city = (ListView) findViewById(R.id.id_city);
		id_district = (ListView) findViewById(R.id.id_district);
		btn_select_city = (Button) findViewById(R.id.btn_select_city);
		btn_dismiss_city = (Button) findViewById(R.id.btn_dismiss_city);

		// Seeds area_id from the cache, so an edit that never reopens the picker still saves the
		// existing area.
		area_id = CacheManager.getLongValue("area_id", 0);
		//编辑地址
		if (CacheManager.getLongValue("address_id", 0) != 0) {
			tv_titleName.setText("编辑地址");
			if (getIntent().getStringExtra("areaName") != null) {
				areaName = getIntent().getStringExtra("areaName");
				tv_address.setText(areaName);
			}
			et_addressdetail.setText(getIntent().getStringExtra("areaInfo"));
			// Comparing from the literal side keeps a missing extra (null) on the unchecked
			// default.
			if ("1".equals(getIntent().getStringExtra("id_default"))) {
				cb_isdefault.setChecked(true);
				isdefault = "1";
			}
		} else {
			tv_titleName.setText("添加地址");
		}
		cb_isdefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isdefault = isChecked ? "1" : "0";
			}
		});

		ll_select_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// While the tree is absent (the first request still pending or failed), this sets
				// showAfterLoad so the response handler opens the picker when data arrives. Each
				// such tap sends another request.
				if (pl == null || pl.size() == 0) {
					showAfterLoad = true;
					loadArea();
				} else {
					showSelect();
				}
			}
		});
		id_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clearing the lower selections stops a city or district from another province
				// from being confirmed.
				selectProvince = pl.get(position);
				selectCity = null;
				selectArea = null;
				List<String> names = new ArrayList<String>();
				for (CityList c : selectProvince.getCityList()) {
					names.add(c.getName());
				}
				setNames(id_city, names);
				// Districts stay empty until a city of the new province is tapped.
				setNames(id_district, new ArrayList<String>());
			}
		});
		id_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// selectProvince is always set here, because the city list is only filled after a
				// province tap.
				selectCity = selectProvince.getCityList().get(position);
				selectArea = null;
				List<String> names = new ArrayList<String>();
				for (AreaList a : selectCity.getAreaList()) {
					names.add(a.getAreaName());
				}
				setNames(id_district, names);
			}
		});
		id_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectArea = selectCity.getAreaList().get(position);
			}
		});
		btn_select_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a chosen district counts. A province or city alone gets the toast and
				// leaves the picker open.
				if (selectArea == null) {
					Toast.makeText(AddNewAddressActivity.this, "请选择省、市、区", Toast.LENGTH_SHORT).show();
					return;
				}
				area_id = selectArea.getId();
				// Joins city and district names only. For example, city "A市" and district "B区"
				// give "A市B区", and the province name is left out.
				areaName = selectCity.getName() + selectArea.getAreaName();
				tv_address.setText(areaName);
				ll_select.setVisibility(View.GONE);
			}
		});
		btn_dismiss_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_select.setVisibility(View.GONE);
			}
		});

		btn_save_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both an area id and non-blank detail text are required, and the detail is
				// trimmed before both the check and the send.
				if (area_id == 0 || et_addressdetail.getText().toString().trim().equals("")) {
					Toast.makeText(AddNewAddressActivity.this, "地址信息请填写完整", Toast.LENGTH_SHORT).show();
					return;
				}
				// Sends the cached address_id (0 for a new address), the cached user id and phone,
				// an empty string in the fourth position, the area, the trimmed detail and the
				// default flag. The reply comes back as REQUEST_USERADDRESSSAVE.
				new YiYangCheDao(AddNewAddressActivity.this).getuserAddressSave(
						new CommonJsonHttpResponseHandler(AddNewAddressActivity.this),
						CacheManager.getLongValue("address_id", 0),
						CacheManager.getIntValue("user_id", 0),
						"",
						CacheManager.getStringValue("user_tell", ""),
						area_id,
						areaName,
						et_addressdetail.getText().toString().trim(),
						isdefault,
						Utils.getToken());
				// The shared dialog field is dismissed in onResponseSuccess.
				dialog = CommonFunction.ShowProgressDialog(AddNewAddressActivity.this,
						getResources().getString(R.string.loading), R.anim.frame_shunfeng);
				dialog.show();
			}
		});
	}

	@Override
	protected void initData() {
		loadArea();
	}

	//获取省市区
	private void loadArea() {
		// The reply is handled in onResponseSuccess as REQUEST_ADDRESS.
		new YiYangCheDao(this).getaddress(new CommonJsonHttpResponseHandler(this), Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(this,
				getResources().getString(R.string.loading), R.anim.frame_shunfeng);
		dialog.show();
	}

	/**
	 * Every opening rebuilds the province list and discards the previous picks, so the user always
	 * starts again from a province.
	 */
	private void showSelect() {
		List<String> names = new ArrayList<String>();
		for (ProviceList p : pl) {
			names.add(p.getName());
		}
		setNames(id_province, names);
		setNames(id_city, new ArrayList<String>());
		setNames(id_district, new ArrayList<String>());
		selectProvince = null;
		selectCity = null;
		selectArea = null;
		ll_select.setVisibility(View.VISIBLE);
	}

	private void setNames(ListView lv, List<String> names) {
		// Single-choice mode with the activated row layout keeps the tapped row highlighted.
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_activated_1, names));
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// Dismissed for every reply, whether success or failure.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			if (requestId == HttpUtils_2.REQUEST_ADDRESS) {
				pl = ((AdressParser) parser).getProviceList();
				// The flag is cleared first, so a later address reply does not reopen the picker
				// by itself.
				if (showAfterLoad) {
					showAfterLoad = false;
					showSelect();
				}
			} else if (requestId == HttpUtils_2.REQUEST_USERADDRESSSAVE) {
				finish();
			}
		} else {
			// On failure the server message is shown and the screen stays open.
			Toast.makeText(this, parser.getMsg(), Toast.LENGTH_SHORT).show();
		}
		return super.onResponseSuccess(parser, requestId);
	}
}
