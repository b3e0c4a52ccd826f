/*
 * Turns a successful response's result array into CaruserList entries by passing its text to
 * fastjson. getCaruserList returns that list, which is empty at first and keeps its last value
 * when a response fails.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.CaruserList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UsercarlistParser extends BasePaser {
	List<CaruserList> caruserList = new ArrayList<CaruserList>();
	
	@Override
	public void parseobj_array(JSONObject obj) {
		super.parseobj_array(obj);
		if (this.getResultSuccess()) {
			caruserList = com.alibaba.fastjson.JSONObject.parseArray(this.getResultArrayData().toString(), CaruserList.class);
			resultSuccess = true;
		} else {
			resultSuccess = false;
		}
	}

	public List<CaruserList> getCaruserList(){
		return caruserList;
	}
}
