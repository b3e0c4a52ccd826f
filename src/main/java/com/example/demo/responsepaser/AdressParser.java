/*
 * Turns a province, city and area reply into three lists. Once the base parse accepts the reply,
 * fastjson binds the result array to ProviceList objects, and the loops below copy each province's
 * cities into cl and each city's areas into al, so callers can read any level from the getters.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.AreaList;
import com.example.demo.entity.CityList;
import com.example.demo.entity.ProviceList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdressParser extends BasePaser {
      List<ProviceList> pl = new ArrayList<ProviceList>();
      List<CityList> cl = new ArrayList<CityList>();
      List<AreaList> al = new ArrayList<AreaList>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {

           pl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                ProviceList.class);
            // Flattening keeps server order: all cities of the first province come before those of
            // the second, and areas follow the same walk.
            for (int i = 0; i < pl.size(); i++) {
            cl.addAll(pl.get(i).getCityList());
                for (int j = 0; j < pl.get(i).getCityList().size(); j++) {
                  al.addAll(pl.get(i).getCityList().get(j).getAreaList());
                }
            }
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }

    public List<ProviceList> getProviceList() {
        return pl;
    }
    public List<CityList> getCityList() {
        return cl;
    }
    public List<AreaList> getAreaList() {
        return al;
    }
}
