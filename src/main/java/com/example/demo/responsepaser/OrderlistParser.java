/*
 * Binds the result array of an accepted reply to OrderStatusList objects with fastjson;
 * getOrderStatusList returns the empty initial list whenever the reply fails.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.OrderStatusList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderlistParser extends BasePaser {
    List<OrderStatusList> osl = new ArrayList<OrderStatusList>();
    public void parseobj_array(JSONObject obj) {
        super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    OrderStatusList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<OrderStatusList> getOrderStatusList() {
        return osl;
    }
}
