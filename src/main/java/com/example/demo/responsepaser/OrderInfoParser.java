/*
 * After the base object parse sees type 1, fastjson binds the stored result object to an
 * OrderInfoList, which getOrderInfoList returns.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.OrderInfoList;

import org.json.JSONObject;

public class OrderInfoParser extends BasePaser {
    OrderInfoList oil = new OrderInfoList();
    public void parseobj(JSONObject obj){
        super.parseobj(obj);
        if(getResultSuccess()) {
            oil = com.alibaba.fastjson.JSONObject.parseObject(getResultobjData().toString(),OrderInfoList.class);
            resultSuccess = true;
        }else{
            resultSuccess = false;
        }
    }
    public OrderInfoList getOrderInfoList(){
        return oil;
    }
}
