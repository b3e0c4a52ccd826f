/*
 * Parses a detection reply through the carinfo variant of the base parse, then binds the result
 * object to DetectionInforList and the carInfo object to DectionCarInfoList with fastjson; both
 * getters return fresh empty entities until a reply is accepted.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.DectionCarInfoList;
import com.example.demo.entity.DetectionInforList;

import org.json.JSONObject;

public class DetectionInfoParser extends BasePaser {
    DetectionInforList osl = new DetectionInforList();
    DectionCarInfoList dcf = new DectionCarInfoList();
    public void parseobj_carinfo(JSONObject obj){
   super.parseobj_carinfo(obj);
    if(getResultSuccess()) {
        osl = com.alibaba.fastjson.JSONObject.parseObject(getResultobjData().toString(),DetectionInforList.class);
        dcf = com.alibaba.fastjson.JSONObject.parseObject(getCarInfo().toString(),DectionCarInfoList.class);
        resultSuccess = true;
    }else{
        resultSuccess = false;
    }
    }
    public DetectionInforList getDetectionInforList(){
        return osl;
    }
    public DectionCarInfoList getDectionCarInfoList() {
        return dcf;
    }
}
