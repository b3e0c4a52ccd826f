/*
 * Converts the result array of a successful response, through its text form and fastjson, into a
 * list of UsercontatctList objects for getUsercontatctList. When the base class reports failure,
 * the list is not replaced; it starts empty.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.UsercontatctList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UsercontactlistParser extends BasePaser {
	List<UsercontatctList> usercontactList = new ArrayList<UsercontatctList>();
	
	@Override
	public void parseobj_array(JSONObject obj) {
		super.parseobj_array(obj);
		if (this.getResultSuccess()) {
			usercontactList = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(), UsercontatctList.class);
			resultSuccess = true;
		} else {
			resultSuccess = false;
		}
	}

	public List<UsercontatctList> getUsercontatctList(){
		return usercontactList;
	}
}
