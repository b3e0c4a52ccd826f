/*
 * Shows fifteen placeholder FastRepairList entries in a ListView: onCreate builds them with the
 * static getDate and hands them to ChangeAssessAdapter.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.demo.adapter.ChangeAssessAdapter;
import com.example.demo.base.BaseActivity;
import com.example.demo.entity.FastRepairList;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeAssessActivity extends BaseActivity {

	private ListView lca;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.change_assess_list);
        lca=(ListView) findViewById(R.id.lv_change_assess);
	     ChangeAssessAdapter adapter=new ChangeAssessAdapter(this, getDate());
        lca.setAdapter(adapter);
	     lca.setVisibility(View.VISIBLE);
       
		}
	/**
	 * Builds a new list on every call. Entries 0 to 14 get only an assess name: the same fixed
	 * text followed by the index, so the fourth entry ends in "3".
	 */
	public static  List<FastRepairList> getDate() {
		 List<FastRepairList> t_list;
		 t_list=new ArrayList<FastRepairList>();
		 for(int i=0;i<15;i++){
			 FastRepairList frl=new FastRepairList();
			 frl.setAssessName("无骨雨刷"+i);
			 t_list.add(frl);
		 }
		return t_list;
	}
	@Override
	protected void initView(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void initData() {
		
	}


}
