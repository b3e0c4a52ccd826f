/*
 * Maps the result array of a reply accepted by BasePaser.parseobj_array into BannerList objects;
 * until then getBanner returns an empty list.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.BannerList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BannerParser extends BasePaser {
    List<BannerList> bl = new ArrayList<BannerList>();
    public void parseobj_array(JSONObject obj) {
        super.parseobj_array(obj);
        if (getResultSuccess()) {
            // The org.json array is written back to text so fastjson can bind it to the entity
            // class.
            bl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    BannerList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<BannerList> getBanner() {
        return bl;
    }
}
