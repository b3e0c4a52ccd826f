/*
 * Once the base array parse accepts a reply, fastjson binds its result array to TestingRecordList
 * objects, which getTestingRecordList returns; rejected replies leave the empty initial list.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.TestingRecordList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FindOrderDetectionsParser extends BasePaser {
    List<TestingRecordList> osl = new ArrayList<TestingRecordList>();
    public void parseobj_array(JSONObject obj) {
    super.parseobj_array(obj);
        if (getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseArray(getResultArrayData().toString(),
                    TestingRecordList.class);
            resultSuccess = true;
        } else {
            resultSuccess = false;
        }
    }
    public List<TestingRecordList> getTestingRecordList() {
        return osl;
    }
}
