/*
 * Binds the result array of an accepted banner reply to AllbannerList objects after
 * BasePaser.parseobj_array has set the status fields; getAllbannerList otherwise returns the
 * initial empty list.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.AllbannerList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllbannerParser extends BasePaser {
    List<AllbannerList> osl = new ArrayList<AllbannerList>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    AllbannerList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<AllbannerList> getAllbannerList() {
        return osl;
    }

}
