/*
 * Maps the result array of a successful response onto a list of VoucherList with fastjson, after
 * the base parseobj_array call has run. A failed response leaves the list as it was, which at
 * first is empty.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.VoucherList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserCouponServiceParser extends BasePaser {
	List<VoucherList> voucherList =new ArrayList<VoucherList>();
	
	@Override
	public void parseobj_array(JSONObject obj) {
		super.parseobj_array(obj);
		if (this.getResultSuccess()) {
			voucherList = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(), VoucherList.class);
			resultSuccess = true;
		} else {
			resultSuccess = false;
		}
	}
	
	public List<VoucherList> getVoucherList(){
		return voucherList;
	}
}
