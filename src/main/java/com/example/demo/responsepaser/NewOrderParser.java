/*
 * Runs the object form of the base parse and, for an accepted reply, binds the result object to
 * the NeworderList returned by getNeworderList.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.NeworderList;

import org.json.JSONObject;

public class NewOrderParser extends BasePaser {
    NeworderList osl = new NeworderList();
    public void parseobj(JSONObject obj){
      super.parseobj(obj);
     if (getResultSuccess()) {
        osl = com.alibaba.fastjson.JSONObject.parseObject(getResultobjData().toString(),
                NeworderList.class);
        resultSuccess = true;

    }else{
        resultSuccess = false;
    }
    }
    public NeworderList getNeworderList(){
        return osl;
    }
}
