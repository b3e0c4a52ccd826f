/*
 * Binds the result array to CarDefaultList objects, but treats an accepted reply whose result is
 * empty as a failure.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.CarDefaultList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarDefaultParser extends BasePaser {
    List<CarDefaultList> osl = new ArrayList<CarDefaultList>();
    public void parseobj_array(JSONObject obj) {
        super.parseobj_array(obj);
        if (getResultSuccess()) {
            try {
                // Example: {"type":1,"msg":"","result":[]} passes the base parse, yet its result
                // string "[]" sends it to the else branch and resultSuccess becomes false.
                if (!obj.getString(RESULT_RESULT).equals("[]")&&!obj.getString(RESULT_RESULT).equals("")) {
                    osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                            CarDefaultList.class);
                    resultSuccess = true;
                } else {
                    resultSuccess = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public List<CarDefaultList> getCarDefaultList() {
        return osl;
    }

}
