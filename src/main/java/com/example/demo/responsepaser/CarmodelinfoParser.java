/*
 * Binds the result array of a reply with type 1 to CarmodelinfoList objects with fastjson; on any
 * other type getCarmodelinfoList keeps returning the empty starting list.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.CarmodelinfoList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CarmodelinfoParser extends BasePaser {
    List<CarmodelinfoList> osl = new ArrayList<CarmodelinfoList>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    CarmodelinfoList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<CarmodelinfoList> getCarmodelinfoList() {
        return osl;
    }
}
