/*
 * Binds the result array of an accepted reply to DoorAppointmentList objects; when the base parse
 * reports failure, the list keeps its initial empty value and getDoorAppointmentList returns that.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.DoorAppointmentList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CarFittingParser extends BasePaser {
    List<DoorAppointmentList> osl = new ArrayList<DoorAppointmentList>();
    public void parseobj_array(JSONObject obj) {
        super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    DoorAppointmentList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<DoorAppointmentList> getDoorAppointmentList() {
        return osl;
    }
}
