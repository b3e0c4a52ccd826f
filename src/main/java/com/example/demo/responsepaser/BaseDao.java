/*
 * Base for request classes: it keeps the Android Context that HttpUtils_2 needs and forwards each
 * request, with its id, JSON parameters, response handler and file flag, to that helper.
 */
package com.example.demo.responsepaser;

import android.content.Context;

import com.example.demo.http.AsyncHttpResponseHandler;
import com.example.demo.util.HttpUtils_2;

import it.sauronsoftware.base64.Base64;

import org.json.JSONObject;

public abstract class BaseDao {
	protected Context context;

	public BaseDao() {
		super();
	}
	public BaseDao(Context context) {
		super();
		this.context = context;
	}

	protected void request(int requestId, JSONObject params,
			AsyncHttpResponseHandler responseHandler,boolean isfile) {
		HttpUtils_2.request(context, requestId, params, responseHandler,isfile);
	}
	/**
	 * Base64 of the UTF-8 bytes, so "ab" becomes "YWI=".
	 */
	public String encode(String str) {
		return Base64.encode(str, "UTF-8");
	}
}
