/*
 * Converts the result array of a type 1 reply into CarScoreList objects through fastjson;
 * getCarScoreList returns them, or the empty initial list when the reply was not accepted.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.CarScoreList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CarScoreParser extends BasePaser {
    List<CarScoreList> osl = new ArrayList<CarScoreList>();
    public void parseobj_array(JSONObject obj) {
        super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    CarScoreList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<CarScoreList> getCarScoreList() {
        return osl;
    }
}
