/*
 * Uses the object variant of the base parse and, when type is 1, binds the result object to the
 * IssignList returned by getIssignList.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.IssignList;

import org.json.JSONObject;

public class IsSignParser extends BasePaser {
    IssignList oil = new IssignList();

    public void parseobj(JSONObject obj){
    super.parseobj(obj);
   if(getResultSuccess()) {
       oil = com.alibaba.fastjson.JSONObject.parseObject(getResultobjData().toString(),
       IssignList.class);
      resultSuccess = true;

   }else{
     resultSuccess = false;
   }
 }
    public IssignList getIssignList(){
        return oil;
    }
}
