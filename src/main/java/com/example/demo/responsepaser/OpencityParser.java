/*
 * Converts the result array of an accepted reply into OpencityList objects with fastjson;
 * getOpencity returns the empty starting list until then.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.OpencityList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OpencityParser extends BasePaser {
    List<OpencityList> ol = new ArrayList<OpencityList>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {
            ol = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    OpencityList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<OpencityList> getOpencity() {
        return ol;
    }
}
