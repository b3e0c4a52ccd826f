/*
 * Base for the app's screens. onCreate hides the title bar, locks portrait orientation and
 * registers the screen with the application object, then calls the subclass's initView and
 * initData in that order. It also supplies default request callbacks: a response with result code
 * 3 logs the user out, clears the cached login fields and opens MainActivity. onResume and onPause
 * report page start and end to the analytics agent, and onDestroy unregisters the screen.
 */
package com.example.demo.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.activity.MainActivity;
import com.example.demo.DemoApplicaiont;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.RequestExecuter;
import com.example.demo.util.CacheManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements
		RequestExecuter {

	public FragmentManager fm;
	public Dialog dialog;

	public Context context = null;
	public DemoApplicaiont app = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this runs ahead of
		// super.onCreate and the subclass's initView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);

		context = this;

		app = (DemoApplicaiont) getApplication();
		DemoApplicaiont.setInstance(app);
		app.addActivity(this);

		fm = getSupportFragmentManager();

		// context, app and fm are already set at this point, so subclasses can use them in either
		// hook.
		initView(savedInstanceState);
		initData();

	}

	protected abstract void initView(Bundle savedInstanceState);

	protected abstract void initData();

	@Override
	public boolean onBeforeRequest(int requestId) {
		return false;
	}

	@Override
	public boolean onResponseSuccess(BasePaser result, int requestId) {
		if (result.getResultCode() == 3) {

			Toast.makeText(context, "您的帐号在其他手机登录", Toast.LENGTH_LONG)
					.show();
			DemoApplicaiont.getInstance().loginout();
			CacheManager.setBooleanValue("login_status", false);
			CacheManager.setIntValue("user_id", 0);
			CacheManager.setStringValue("user_tell", "");
			// 跳到主界面
			Intent i = new Intent(context, MainActivity.class);
			startActivity(i);

		}

		return false;
	}

	@Override
	public boolean onResponseError(Throwable error, String content,
			int requestId) {
		// Cancels any dialog a subclass stored in the dialog field, so an error does not leave it
		// showing.
		if (dialog != null) {
			dialog.cancel();
		}
		return false;
	}

	@Override
	public boolean onFinishRequest(int requestId) {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (app != null) {
			app.removeActivity(this);
		}
		System.gc();
	}

	// 友盟统计模块-->开始记录
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("activity");
		MobclickAgent.onResume(context);
	}

	// 友盟统计模块-->结束记录
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("activity");
		MobclickAgent.onPause(context);
	}

	/**
	 * 设置标题栏状态
	 * 
	 * @param viewId待配置的view的ID
	 * @param resTextId待显示或隐藏的文字的资源Id
	 * @param drawableId待显示或隐藏的图片的资源Id
	 * @param isMenu是否是显示或隐藏是否是Activity标题上的按钮
	 * @param isShwo控制显示或隐藏的属性，true表示将组件设置为显示，false则为隐藏
	 */
	public void setTitleStatus(int viewId, int resTextId, int drawableId,
			boolean isMenu, boolean isShwo) {

		// A hidden menu button is set to GONE and frees its space, while other hidden views are
		// set to INVISIBLE and keep their place. A nonzero resTextId needs a TextView and a
		// nonzero drawableId needs an ImageView, or the cast fails.
		View view = findViewById(viewId);

		if (isShwo) {
			view.setVisibility(View.VISIBLE);
		} else {
			if (isMenu) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
		// 设置文字
		if (resTextId != 0) {
			((TextView) view).setText(getString(resTextId));
		}
		// 设置图片
		if (drawableId != 0) {
			((ImageView) view).setImageResource(drawableId);
		}

	}
}
