/*
 * Uses the object variant of the base parse and, when the reply has type 1, binds the result
 * object to the ServiceDetailList that getServiceDetailList returns.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.ServiceDetailList;

import org.json.JSONObject;

public class ServiceDetailParser extends BasePaser {
    ServiceDetailList osl = new ServiceDetailList();
    public void parseobj(JSONObject obj){
        super.parseobj(obj);
        if(getResultSuccess()) {
            osl = com.alibaba.fastjson.JSONObject.parseObject(getResultobjData().toString(),
                    ServiceDetailList.class);
            resultSuccess = true;

        }else{
            resultSuccess = false;
        }
    }
    public ServiceDetailList getServiceDetailList(){
        return osl;
    }
}
