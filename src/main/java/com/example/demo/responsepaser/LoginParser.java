/*
 * Reads a login reply: the base object parse fills the status fields and, for type 1, fastjson
 * binds the result object to the CustomerUserList that getCustomer returns.
 */
package com.example.demo.responsepaser;

import com.example.demo.entity.CustomerUserList;

import org.json.JSONObject;

public class LoginParser extends BasePaser {
    private boolean saveCache = true;
    CustomerUserList cul = new CustomerUserList();

    public LoginParser() {
    }

    public void parseobj(JSONObject obj) {
        if (obj != null) {
            super.parseobj(obj);
            // Any exception while binding, including one raised when result was not an object, is
            // caught and marks the parse as failed.
            try {
                if (getResultCode() == 1) {
                    getResultobjData();
                    cul = com.alibaba.fastjson.JSONObject.parseObject(getResultobjData().toString(),
                            CustomerUserList.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                resultSuccess = false;
            }
        }
    }


    /**
     * Records saveCache, then runs the one-argument parse.
     */
    public void parseobj(JSONObject obj, boolean saveCache) {
        this.saveCache = saveCache;
        parseobj(obj);
    }

    public CustomerUserList getCustomer() {
        return cul;
    }
}
