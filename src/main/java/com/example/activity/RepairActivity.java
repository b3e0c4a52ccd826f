/*
 * Shows a fast-repair item list built from generated sample data and sends the chosen items to the
 * booking screen. onCreate looks up the header containers, calls hiddenMore on the list, and feeds
 * the adapter from getDate. It also makes pull-to-refresh end at once. The menu icon and the
 * repair button both route their clicks to onClick through this activity.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.demo.adapter.FastRepairAdapter;
import com.example.demo.base.BaseActivity;
import com.example.demo.entity.FastRepairList;
import com.example.demo.view.MyListview;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

public class RepairActivity extends BaseActivity implements View.OnClickListener {
	public static boolean CHECKMODE = true;

	/**
	 * head上容器
	 */
	public HorizontalScrollView addresslist_head_hsl;
	/**
	 * head下行容器
	 */
	public LinearLayout addresslist_head_ll;

	/**
	 * 选择
	 */
	public RelativeLayout addresslist_select_ll;
	private MyListview addresslist_listview;
	private ImageView iv_menu;
	private Button btn_for_repair;
	/**
	 * Static so that the static getDate can fill it; each call replaces it with a new list, and
	 * the adapter keeps whichever list it was given.
	 */
	private static List<FastRepairList> list;
	private FastRepairAdapter adapter;

	@Override
	protected void initData() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair);

		addresslist_head_ll = (LinearLayout) findViewById(R.id.addresslist_head_ll);
		addresslist_select_ll = (RelativeLayout) findViewById(R.id.addresslist_select_ll);
		addresslist_head_hsl = (HorizontalScrollView) findViewById(R.id.addresslist_head_hsl);
		btn_for_repair = (Button) findViewById(R.id.btn_for_repair);
		btn_for_repair.setOnClickListener(this);
		addresslist_listview = (MyListview) findViewById(R.id.addresslist_listview);
		addresslist_listview.hiddenMore();
		adapter = new FastRepairAdapter(this, getDate());
		addresslist_listview.setAdapter(adapter);
		addresslist_listview
				.setonRefreshListener(new MyListview.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Nothing is reloaded; the refresh state simply ends with an empty string.
						addresslist_listview.onRefreshComplete("");
					}
				});
		addresslist_listview.setVisibility(View.VISIBLE);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
	}

	/**
	 * Builds 15 items with ids "0" to "14", each named with a fixed prefix plus its index, and a
	 * random picture count from 0 to 4. Math.random() is below 1, so times 5 and cast to int gives
	 * 0 to 4; for example, 0.93 gives 4.
	 */
	public static List<FastRepairList> getDate() {
		list = new ArrayList<FastRepairList>();
		for (int i = 0; i < 15; i++) {
			FastRepairList frl = new FastRepairList();
			frl.setAssessName("无骨雨刷" + i);
			int num = (int) (Math.random() * 5);
			frl.setId(String.valueOf(i));
			frl.setPicnum(num);
			list.add(frl);
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		// The menu icon closes this screen, and the repair button opens the fast-repair booking
		// screen with the chosen items as "repair".
		switch (v.getId()) {
		case R.id.iv_menu:
			finish();
			break;
		case R.id.btn_for_repair:
			Intent intent = new Intent(RepairActivity.this,
					BookingFastRepairActivity.class);
			// This compiles only if getSelectList returns a type that an Intent extra can hold,
			// because putExtra needs a matching overload.
			intent.putExtra("repair", adapter.getSelectList());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
