/*
 * Binds the result array of an accepted reply to CarAdressList objects with fastjson;
 * getCarAdressList returns them, or the initial empty list when the reply is rejected.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.CarAdressList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserAddressListParser extends BasePaser {
    List<CarAdressList> osl = new ArrayList<CarAdressList>();
    public void parseobj_array(JSONObject obj) {
        super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    CarAdressList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<CarAdressList> getCarAdressList() {
        return osl;
    }
}
