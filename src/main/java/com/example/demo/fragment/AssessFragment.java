/*
 * Shows a list of service valuations. newInstance stores a string in the arguments, and
 * onCreateView reads it back, using defaultHello when there are no arguments. onCreateView then
 * inflates the list layout and binds a ServiceValuationAdapter filled by getDate.
 */
package com.example.demo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.demo.adapter.ServiceValuationAdapter;
import com.example.demo.entity.ServiceValuationList;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务评价
 */
public class AssessFragment extends Fragment {

	private String hello; //声明字符串
	private ListView viewhello; //声明ListView
	private static final String TAG = "TestFragment";
	
	/**
	 * 定义一个默认字符串
	 */
	private String defaultHello = "default value";
	/**
	 * 静态的创建Fragment对象的方法
	 * @param s
	 * @return 当前AssessFragment
	 */
	public static AssessFragment newInstance(String s) {
		// The value goes into the arguments Bundle rather than a constructor, because the
		// framework rebuilds fragments with the no-argument constructor and keeps the arguments.
		AssessFragment newFragment = new AssessFragment(); 
		Bundle bundle = new Bundle();
		bundle.putString("hello", s);
		newFragment.setArguments(bundle);
		return newFragment;
	}	
	
	//生命周期。创建视图
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "TestFragment-----onCreateView");
		Bundle args = getArguments();
		//读取arguments中的数据
		hello = args != null ? args.getString("hello") : defaultHello;

		View view = inflater.inflate(R.layout.service_valuation_list, container, false);
		viewhello = (ListView) view.findViewById(R.id.lv_service_valuation);
		ServiceValuationAdapter adapter = new ServiceValuationAdapter(getActivity(),getDate());
		viewhello.setAdapter(adapter);
		viewhello.setVisibility(View.VISIBLE);
		
		return view;
	}
	/**
	 * Builds nine entries, for i from 0 to 8, and sets only the timer text on each; for i = 3 the
	 * text is 2012-31-3.
	 */
	public static List<ServiceValuationList> getDate()
	{
		List<ServiceValuationList> list=new ArrayList<ServiceValuationList>();
		for(int i=0; i<9;i++)
		{
			ServiceValuationList stl=new ServiceValuationList();
			stl.setTimer("2012-"+i+"1-"+i);
			list.add(stl);
		}
		return list;
	}
}
