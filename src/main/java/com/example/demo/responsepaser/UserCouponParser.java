/*
 * Fills two VoucherList lists from the coupon arrays under couponNumberList1 and couponNumberList2
 * in a successful response's result object. fastjson maps each array's text onto the entity.
 * parseobj calls the base parseobj before it reads the success flag and the result object, and the
 * getters return the lists afterwards. Each list starts empty.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.VoucherList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCouponParser extends BasePaser {
	
	List<VoucherList> voucherList1 =new ArrayList<VoucherList>();
	List<VoucherList> voucherList2 =new ArrayList<VoucherList>();
	
	private String couponNumberListKey1="couponNumberList1";
	private String couponNumberListKey2="couponNumberList2";
	@SuppressWarnings("unused")
	@Override
	public void parseobj(JSONObject obj) {
		super.parseobj(obj);
		JSONObject objs = this.getResultobjData();
		if (this.getResultSuccess()) {
			// A JSONException ends both reads, for example when a key holds something other than
			// an array, but success is still set. A list not yet replaced keeps its value, and an
			// empty array "[]" passes both key checks.
			try {
			// optString gives "" for an absent key, so a missing list is skipped and the other is
			// still read.
			if(!objs.optString(couponNumberListKey1).equals("")&&!objs.isNull(couponNumberListKey1)){
				JSONArray ja= objs.getJSONArray(couponNumberListKey1);
				if(ja!=null){
				voucherList1 = com.alibaba.fastjson.JSONObject.parseArray(ja.toString(), VoucherList.class);
				}
				}
			if(!objs.optString(couponNumberListKey2).equals("")&&!objs.isNull(couponNumberListKey2)){
				JSONArray ja= objs.getJSONArray(couponNumberListKey2);
				if(ja!=null){
				voucherList2 = com.alibaba.fastjson.JSONObject.parseArray(ja.toString(), VoucherList.class);
				}
				}} catch (JSONException e) {
					e.printStackTrace();
				}
			resultSuccess = true;
		} else {
			resultSuccess = false;
		}
	}
	
	public List<VoucherList> getVoucherList1(){
		return voucherList1;
	}
	public List<VoucherList> getVoucherList2(){
		return voucherList2;
	}
}
