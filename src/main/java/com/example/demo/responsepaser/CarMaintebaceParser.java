/*
 * Runs the array form of the base parse, then lets fastjson turn the stored result array into
 * SelectMaintenaceList objects; a rejected reply leaves the empty initial list in place.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.SelectMaintenaceList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CarMaintebaceParser extends BasePaser {
    List<SelectMaintenaceList> osl = new ArrayList<SelectMaintenaceList>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    SelectMaintenaceList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<SelectMaintenaceList> getSelectMaintenaceList() {
        return osl;
    }
}
