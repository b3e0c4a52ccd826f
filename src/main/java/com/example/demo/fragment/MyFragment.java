/*
 * Minimal fragment: initView returns a TextView with a fixed test label, and initData loads
 * nothing.
 */
package com.example.demo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.demo.base.BaseFragment;

/**
 * 测试使用Fragment
 */
public class MyFragment extends BaseFragment {


	@Override
	protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
		TextView t = new TextView(getActivity());
		t.setText("测试");
		return t;
	}

	@Override
	protected void initData() {
		
	}


}
