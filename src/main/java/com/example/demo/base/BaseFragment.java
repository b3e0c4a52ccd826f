package com.example.demo.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.activity.MainActivity;
import com.example.demo.DemoApplicaiont;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.RequestExecuter;
import com.example.demo.util.CacheManager;

/**
 * Base page of the main screen: the fragment twin of BaseActivity. It builds its view through
 * initView then initData, and handles the forced-logout result code for every request.
 */
public abstract class BaseFragment extends Fragment implements RequestExecuter {

	protected View view;
	public Dialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = initView(inflater, savedInstanceState);
		initData();
		return view;
	}

	protected abstract View initView(LayoutInflater inflater, Bundle savedInstanceState);

	protected abstract void initData();

	@Override
	public boolean onBeforeRequest(int requestId) {
		return false;
	}

	@Override
	public boolean onResponseSuccess(BasePaser result, int requestId) {
		// Result code 3: the account was signed in on another phone, as in BaseActivity.
		if (result.getResultCode() == 3) {

			Toast.makeText(getActivity(), "您的帐号在其他手机登录", Toast.LENGTH_LONG)
					.show();
			DemoApplicaiont.getInstance().loginout();
			CacheManager.setBooleanValue("login_status", false);
			CacheManager.setIntValue("user_id", 0);
			CacheManager.setStringValue("user_tell", "");
			// 跳到主界面
			Intent i = new Intent(getActivity(), MainActivity.class);
			startActivity(i);

		}

		return false;
	}

	@Override
	public boolean onResponseError(Throwable error, String content,
			int requestId) {
		if (dialog != null) {
			dialog.cancel();
		}
		return false;
	}

	@Override
	public boolean onFinishRequest(int requestId) {
		return false;
	}
}
