/*
 * Hosts the app's main screen: a pager of four fragments switched by a bottom radio group, with a
 * title bar whose city label, title and side buttons are set per tab through setTitleStatus.
 * During setup it requests the server version and, if a city was chosen before, asks whether that
 * city is served. Replies come back to onResponseSuccess, which offers an update, clears login
 * state after logout, or opens city selection when the city check fails. CacheManager keys such as
 * "select_city", "location_city", "login_status" and "user_tell" are the state shared by onResume,
 * the tab listener and the logout path.
 */
package com.example.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.DemoApplicaiont;
import com.example.demo.adapter.MainAdapter;
import com.example.demo.base.BaseActivity;
import com.example.demo.fragment.HomeFragment;
import com.example.demo.fragment.MyAccountFragment;
import com.example.demo.fragment.MyFragment;
import com.example.demo.fragment.OrderFragment;
import com.example.demo.fragment.OrderStatusFragment;
import com.example.demo.responsepaser.BannerParser;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.VersionParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Constant;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.example.demo.view.CustomViewPager;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private DrawerLayout drawer_layout; // 整体的最外层容量

	// 左侧菜单
	private FrameLayout fl_left_menu;

	/**
	 * Screen size in pixels, written in initView and kept static so other classes can read it;
	 * both stay 0 until this activity has run initView.
	 */
	public static int height;
	public static int width;

	// 开关按钮
	private ActionBarDrawerToggle drawerToggle;

	// 主界面4个页面
	private CustomViewPager mainPager;
	private RadioButton rb_home, rb_setting, rb_hereabout;
	private TextView tv_other;
	private ImageView iv_other;
	/**
	 * City read from the cache during setup; an empty value means no city was ever chosen.
	 */
	private String temp_city;
	private BannerParser bp;
	private TextView tv_city;
	private Dialog dialog_tishi;
	/**
	 * Re-read from the cache on every onResume; starts empty so the equals checks there never see
	 * null.
	 */
	private String select_city = "";
	private RadioGroup bottomTitle;
	/**
	 * Time in milliseconds of the last Back press that showed the exit hint; starting at 0 makes
	 * the first press always show the hint.
	 */
	private long exitTime = 0;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.main_activity);
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		// 获取控件
		drawer_layout = (DrawerLayout) this.findViewById(R.id.drawer_layout);

		mainPager = (CustomViewPager) findViewById(R.id.mainPager);
		bottomTitle = (RadioGroup) findViewById(R.id.bottomTitle);
		boolean needUpdateTime = false;
		// Resets the "OLD_WORK_TIME" flag to false each time the main screen is built.
		CacheManager.setBooleanValue("OLD_WORK_TIME", needUpdateTime);
		// 添加activity 到BaseApplication中
		DemoApplicaiont.getInstance().addActivity(this);

		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_city.setOnClickListener(this);
		rb_home = (RadioButton) findViewById(R.id.rb_home);
		rb_setting = (RadioButton) findViewById(R.id.rb_setting);
		rb_hereabout = (RadioButton) findViewById(R.id.rb_hereabout);
		// 获取版本
		YiYangCheDao cd = new YiYangCheDao(this);
		// The version request is asynchronous; its reply is handled in onResponseSuccess under
		// HttpUtils_2.REQUEST_VERSION.
		cd.getandroidVersion(new CommonJsonHttpResponseHandler(this),
				Utils.getToken());
		// 如果选择过城市 没有选择过需要显示列表到列表页面
		temp_city = CacheManager.getStringValue("select_city", "");
		// A cached city is checked with the server, and a failed REQUEST_CITYSERVICE reply opens
		// LocationCityActivity from onResponseSuccess; with no cached city the picker opens at
		// once.
		if (!temp_city.equals("")) {
			YiYangCheDao cd_city = new YiYangCheDao(this);
			cd_city.getisCityService(new CommonJsonHttpResponseHandler(this),
					temp_city, Utils.getToken());
		} else {
			Intent i = new Intent(this, LocationCityActivity.class);
			startActivity(i);
		}

		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_other.setOnClickListener(this);
		iv_other = (ImageView) findViewById(R.id.iv_other);
		iv_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CommonFunction.isJumpActivity gates the navigation; when it returns false the
				// tap does nothing.
				if (CommonFunction.isJumpActivity(MainActivity.this)) {
					Intent c_servicer = new Intent(MainActivity.this,
							CustomerServiceActivity.class);
					startActivity(c_servicer);
				}
			}
		});

		// 设置菜单
		// 开关按钮
		drawerToggle = new ActionBarDrawerToggle(this, drawer_layout,
				R.drawable.e_slide, R.string.drawer_open,
				R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// Invalidating the options menu on both open and close lets the menu be rebuilt
				// for the new drawer state.
				MainActivity.this.supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				MainActivity.this.supportInvalidateOptionsMenu();
			}
		};

		// The adapter takes pages in the order built by initMainPagerData, so the Constant page
		// indices used below must match that order.
		List<Fragment> mainPagerFragments = initMainPagerData();
		MainAdapter mainPagerAdapter = new MainAdapter(
				getSupportFragmentManager(), mainPagerFragments);
		mainPager.setAdapter(mainPagerAdapter);
		// An "order_detail" extra of "1" opens straight on the settings page with its title state
		// and radio button; any other non-null value leaves the pager on its first page.
		if (getIntent().getStringExtra("order_detail") != null) {
			if (getIntent().getStringExtra("order_detail").equals("1")) {
				mainPager.setCurrentItem(Constant.SETTING_PAGER);
				setTitleStatus(R.id.tv_city, 0, 0, true, false);
				setTitleStatus(R.id.tv_titleName, R.string.main_setting, 0,
						false, true);
				setTitleStatus(R.id.iv_other, 0, R.drawable.e_custom, false,
						false);
				setTitleStatus(R.id.tv_other, 0, 0, false, false);
				rb_home.setChecked(false);
				rb_hereabout.setChecked(false);
				rb_setting.setChecked(true);
			}
		} else {
			mainPager.setCurrentItem(Constant.HOME_PAGER);
		}

		// With four pages, keeping three offscreen means every fragment stays alive while the user
		// switches tabs.
		mainPager.setOffscreenPageLimit(3);

		bottomTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab moves the pager without animation and sets all four title views, so a
				// tab switch never keeps title state from the previous tab.
				switch (checkedId) {
				case R.id.rb_home:
					mainPager.setCurrentItem(Constant.HOME_PAGER, false);
					setTitleStatus(R.id.tv_city, 0, 0, true, true);
					setTitleStatus(R.id.tv_titleName, R.string.main_home, 0,
							false, true);
					setTitleStatus(R.id.iv_other, 0, R.drawable.e_custom,
							false, true);
					setTitleStatus(R.id.tv_other, 0, 0, false, false);
					break;
				case R.id.rb_setting:
					// This tab and the third one need "login_status" to be true; otherwise the
					// check moves back to home and LoginActivity is started.
					boolean login_status = CacheManager.getBooleanValue(
							"login_status", false);
					if (login_status) {
						mainPager.setCurrentItem(Constant.SETTING_PAGER, false);
						setTitleStatus(R.id.tv_city, 0, 0, true, false);
						setTitleStatus(R.id.tv_titleName, R.string.main_setting,
								0, false, true);
						setTitleStatus(R.id.iv_other, 0, R.drawable.e_custom,
								false, false);
						setTitleStatus(R.id.tv_other, 0, 0, false, false);
					} else {
						Intent i = new Intent(MainActivity.this,
								LoginActivity.class);
						// Checking rb_home fires this listener again with R.id.rb_home, so the
						// pager and title switch to home before the login screen opens.
						rb_home.setChecked(true);
						rb_hereabout.setChecked(false);
						rb_setting.setChecked(false);
						startActivity(i);
					}
					break;
				case R.id.rb_hereabout:
					boolean login_status2 = CacheManager.getBooleanValue(
							"login_status", false);
					if (login_status2) {
						mainPager.setCurrentItem(Constant.HEREABOUT_PAGER, false);
						setTitleStatus(R.id.tv_city, 0, 0, true, false);
						setTitleStatus(R.id.tv_titleName,
								R.string.main_my_information, 0, false, true);
						setTitleStatus(R.id.iv_other, 0, R.drawable.e_custom,
								false, false);
						// Only this tab shows tv_other with the logout text; tapping it leads to
						// the logout confirmation in onClick.
						setTitleStatus(R.id.tv_other, R.string.loginout, 0,
								false, true);
					} else {
						Intent i = new Intent(MainActivity.this,
								LoginActivity.class);
						rb_home.setChecked(true);
						rb_hereabout.setChecked(false);
						rb_setting.setChecked(false);
						startActivity(i);
					}
				default:
					break;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The city label prefers the chosen city, then the located city, then a "cannot locate"
		// text.
		String location_city = CacheManager.getStringValue("location_city", "");
		try {
			select_city = CacheManager.getStringValue("select_city", "");
		} catch (Exception e) {
		}
		if (!select_city.equals("")) {
			tv_city.setText(select_city);
		} else if (!location_city.equals("") && select_city.equals("")) {
			tv_city.setText(location_city);
		} else {
			tv_city.setText("无法定位");
		}
		boolean loginstatus = CacheManager.getBooleanValue("login_status",
				false);
		// Runs after the city text is set, so a logged-out user sees the "please select" prompt
		// whatever city is cached.
		if (!loginstatus)
			tv_city.setText("请选择");
	}

	@Override
	protected void initData() {

	}

	/**
	 * 封装四个页面
	 * 
	 * @return
	 */
	private List<Fragment> initMainPagerData() {
		// This order fixes the pager indices: 0 OrderFragment, 1 MyFragment, 2 MyAccountFragment,
		// 3 HomeFragment.
		List<Fragment> mainPagerFragments = new ArrayList<Fragment>();
		OrderFragment orderfragment = new OrderFragment();
		mainPagerFragments.add(orderfragment);
		MyFragment myFragment = new MyFragment();
		mainPagerFragments.add(myFragment);
		MyAccountFragment nearbyFragment = new MyAccountFragment();
		mainPagerFragments.add(nearbyFragment);
		HomeFragment homeFragment = new HomeFragment();
		mainPagerFragments.add(homeFragment);

		return mainPagerFragments;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu:
			if (drawer_layout.isDrawerOpen(fl_left_menu)) {
				drawer_layout.closeDrawer(fl_left_menu);
			} else {
				drawer_layout.openDrawer(fl_left_menu);
			}
			break;
		case R.id.tv_city:
			if (CommonFunction.isJumpActivity(this)) {
				Intent city = new Intent(this, LocationCityActivity.class);
				startActivity(city);
			}
			break;
		case R.id.tv_other:
			if (CommonFunction.isJumpActivity(this)) {
				// Only the dialog's confirm click sends the logout request, with the cached
				// "user_tell" value and the token; the reply is handled under REQUEST_LOHINOUT.
				CommonFunction.ShowDefalutDialog(this, "提示", "是否退出登录？",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								YiYangCheDao cd = new YiYangCheDao(
										MainActivity.this);
								cd.getlogout(
										new CommonJsonHttpResponseHandler(
												MainActivity.this),
										CacheManager.getStringValue(
												"user_tell", ""),
										Utils.getToken());
							}
						}).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result Intent is ignored, so a return with no data shows nothing.
		if (data != null) {
			switch (requestCode) {
			case OrderStatusFragment.REQUEST_ORDER_CODE_PAYMENT:
				if (resultCode == RESULT_OK) {
					// The payment screen reports through "pay_result": "success", "fail" and
					// "cancel" all show the same reminder dialog, while "invalid" shows only a
					// toast.
					String result = data.getExtras().getString("pay_result");
					@SuppressWarnings("unused")
					String erorr_msg = data.getExtras().getString("error_msg");
					@SuppressWarnings("unused")
					String result_msg = data.getExtras().getString("extra_msg");
					if (result.equals("success")) {
						dialog_tishi = CommonFunction.ShowDefalutDialogAll(
								context, "温馨提示",
								"支付成功后，如订单状态仍然为“待付款”，稍后下拉刷新订单列表，请勿重复支付。",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}

								});
						dialog_tishi.show();
					} else if (result.equals("fail")) {
						dialog_tishi = CommonFunction.ShowDefalutDialogAll(
								context, "温馨提示",
								"支付成功后，如订单状态仍然为“待付款”，稍后下拉刷新订单列表，请勿重复支付。",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}

								});
						dialog_tishi.show();
					} else if (result.equals("cancel")) {
						dialog_tishi = CommonFunction.ShowDefalutDialogAll(
								context, "温馨提示",
								"支付成功后，如订单状态仍然为“待付款”，稍后下拉刷新订单列表，请勿重复支付。",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}

								});
						dialog_tishi.show();
					} else if (result.equals("invalid")) {
						Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
					}
				} else if (resultCode == 0) {
					dialog_tishi = CommonFunction.ShowDefalutDialogAll(context,
							"温馨提示", "支付成功后，如订单状态仍然为“待付款”，稍后下拉刷新订单列表，请勿重复支付。",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
					dialog_tishi.show();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (parser.getResultSuccess()) {
			if (requestId == HttpUtils_2.REQUEST_VERSION) {
				VersionParser vp = (VersionParser) parser;
				// Both version strings are compared as doubles: a local "2" against a server "3"
				// gives 2.0 < 3.0 and shows the update dialog, while an equal or lower server
				// version shows nothing.
				Double my_version = Double.valueOf(Utils
						.getVersionCode(MainActivity.this));
				Double service_version = Double.valueOf(vp.getVersion());
				if (my_version < service_version) {
					CommonFunction.ShowDefalutDialog(context, "版本更新",
							"是否更新版本", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Uri uri = Uri
											.parse("market://details?id="
													+ getPackageName());
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							}).show();
				}
			}
			if (requestId == HttpUtils_2.REQUEST_LOHINOUT) {
				// 退出登陆
				Toast.makeText(this, parser.getMsg(), Toast.LENGTH_SHORT)
						.show();
				// After logout the login flag, "user_id" and "user_tell" are cleared, then
				// MainActivity is started again so the screens reload in the logged-out state.
				DemoApplicaiont.getInstance().loginout();
				CacheManager.setBooleanValue("login_status", false);
				CacheManager.setIntValue("user_id", 0);
				CacheManager.setStringValue("user_tell", "");
				Intent i = new Intent(MainActivity.this, MainActivity.class);
				startActivity(i);
			}
		} else {
			// Only failed replies are checked for the city service request.
			if (requestId == HttpUtils_2.REQUEST_CITYSERVICE) {
				// 进入城市选择页面
				Intent i = new Intent(MainActivity.this,
						LocationCityActivity.class);
				startActivity(i);
			}
		}
		// The base class handler runs after every reply, whichever branch ran above.
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Action 0 is ACTION_DOWN, so each press is counted once and the release is not.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == 0) {
			// Presses more than 2000 ms apart each show the hint and restart the window; e.g.
			// presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the hint twice.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", 0).show();
				exitTime = System.currentTimeMillis();
			} else {
				int currentVersion = Build.VERSION.SDK_INT;
				DemoApplicaiont.getInstance().loginout();
				// Above ECLAIR_MR1 it moves the user to the home screen and ends the process with
				// System.exit; older releases fall back to ActivityManager.restartPackage.
				if (currentVersion > Build.VERSION_CODES.ECLAIR_MR1) {
					Intent startMain = new Intent(Intent.ACTION_MAIN);
					startMain.addCategory(Intent.CATEGORY_HOME);
					startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(startMain);
					System.exit(0);
				} else {
					ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
					am.restartPackage(getPackageName());
				}
			}
			// Returning true consumes Back, so the default finish never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
