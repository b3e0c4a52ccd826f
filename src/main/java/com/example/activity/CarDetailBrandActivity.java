/*
 * Loads the car brand list from the server once at creation, sorts it by pinyin and shows it in a
 * list with a letter side bar. Touching a letter asks the adapter for that section's first
 * position and scrolls there. Tapping a brand opens CarModelActivity with the brand's name and id.
 * The adapter exists only after a successful response, so the side-bar listener tolerates its
 * absence.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CarbrandParser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.example.demo.view.sortview.CharacterParser;
import com.example.demo.view.sortview.PinyinComparator;
import com.example.demo.view.sortview.SideBar;
import com.example.demo.view.sortview.SortAdapter;
import com.example.demo.view.sortview.SortModel;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌列表
 */
public class CarDetailBrandActivity extends BaseActivity {

	/**
	 * The centred letter overlay, handed to sideBar so it can show the letter being touched.
	 */
	private TextView dialog_center;

	private SideBar sideBar;
	private ListView sortListView;

	private CharacterParser characterParser;// 中文转字母
	private PinyinComparator pinyinComparator;
	private SortAdapter adapter;
	private List<SortModel> SourceDateList;
	private List<SortModel> sortmodel;
	
	private ImageView iv_menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sort_car_brand);

		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog_center = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog_center);
		
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置 (none while no list has loaded)
				int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
				// -1 means the letter has no section or no list has loaded yet; in either case the
				// list stays where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		
		// The result arrives in onResponseSuccess, which dismisses the dialog shown below and
		// installs the adapter.
		new YiYangCheDao(this).getcarBrand(new CommonJsonHttpResponseHandler(this), 1L, 10000L, "android", Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(this, "加载中",
				R.anim.frame_shunfeng);
		dialog.show();

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(CarDetailBrandActivity.this, CarModelActivity.class);
				Bundle b = new Bundle();
				// Reads from the adapter, whose list is the sorted one, so the clicked position
				// maps to the brand actually displayed.
				b.putString("car_brand", ((SortModel) adapter.getItem(position)).getMarkName());
				b.putLong("car_brand_id", ((SortModel) adapter.getItem(position)).getId());
				i.putExtras(b);
				startActivity(i);
			}
		});
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}

		// On failure only the dialog is dismissed; no message is shown and the list stays empty.
		if (parser.getResultSuccess()) {
			CarbrandParser cp = (CarbrandParser) parser;
			// Sorted in place, and the same list object is then given to the adapter.
			sortmodel = cp.getSortModel();

			// 根据a-z进行排序源数据
			Collections.sort(sortmodel, pinyinComparator);
			adapter = new SortAdapter(this, sortmodel);
			sortListView.setAdapter(adapter);
		}

		return super.onResponseSuccess(parser, requestId);
	}
	
	/**
	 * 根据filterStr过滤数据并更新ListView
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getMarkName();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	@Override
	protected void initData() {

	}
	
}
