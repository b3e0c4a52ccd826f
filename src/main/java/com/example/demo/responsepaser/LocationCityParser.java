/*
 * Binds the result array of an accepted reply to LocationCityList objects with fastjson;
 * getLocationCityList returns them, or the empty initial list after a failed reply.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.LocationCityList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LocationCityParser extends BasePaser {
    List<LocationCityList> osl = new ArrayList<LocationCityList>();
    public void parseobj_array(JSONObject obj) {
        super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    LocationCityList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<LocationCityList> getLocationCityList() {
        return osl;
    }

}
