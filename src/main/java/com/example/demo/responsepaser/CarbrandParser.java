/*
 * Binds the result array of an accepted reply to SortModel objects with fastjson; getSortModel
 * returns an empty list until a reply succeeds.
 */
package com.example.demo.responsepaser;

import com.example.demo.view.sortview.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CarbrandParser extends BasePaser {
    List<SortModel> osl = new ArrayList<SortModel>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    SortModel.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<SortModel> getSortModel() {
        return osl;
    }
}
