/*
 * Maps a successful response's result object onto a single WashOrderList by passing its text to
 * fastjson. On failure the held object is kept, which at first is a new empty one.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.WashOrderList;

import org.json.JSONObject;

public class WashOrderParser extends BasePaser {
	WashOrderList washOrderList = new WashOrderList();

	@Override
	public void parseobj(JSONObject obj) {
		super.parseobj(obj);
		if (this.getResultSuccess()) {
			washOrderList = com.alibaba.fastjson.JSONObject.parseObject(getResultobjData().toString(),WashOrderList.class);
			resultSuccess = true;
		} else {
			resultSuccess = false;
		}
	}

	public WashOrderList getWashOrderList() {
		return washOrderList;
	}
}
