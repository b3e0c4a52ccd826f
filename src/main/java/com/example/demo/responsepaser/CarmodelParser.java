/*
 * After BasePaser.parseobj_array accepts a reply, the stored result array is bound to CarmodelList
 * objects; getCarmodelList returns those, or the empty starting list.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.CarmodelList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CarmodelParser extends BasePaser {
    List<CarmodelList> osl = new ArrayList<CarmodelList>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    CarmodelList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<CarmodelList> getCarmodelList() {
        return osl;
    }
}
