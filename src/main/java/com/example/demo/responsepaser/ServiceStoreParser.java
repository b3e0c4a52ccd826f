/*
 * Once the base array parse accepts a reply, fastjson binds the stored result array to
 * AllvehicleCleanList objects; getAllvehicleCleanList returns an empty list until then.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.AllvehicleCleanList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServiceStoreParser extends BasePaser {
    List<AllvehicleCleanList> osl = new ArrayList<AllvehicleCleanList>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    AllvehicleCleanList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<AllvehicleCleanList> getAllvehicleCleanList() {
        return osl;
    }
}
