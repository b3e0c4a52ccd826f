/*
 * Bridges HTTP callbacks to a RequestExecuter, tagging each call with the requestId field
 * inherited from JsonHttpResponseHandler. Start triggers onBeforeRequest; success or failure first
 * triggers onFinishRequest, then success hands the executer a parser that HttpUtils_2 builds for
 * that id, and failure offers the error to onResponseError.
 */
package com.example.demo.responsepaser;

import android.text.TextUtils;
import android.util.Log;

import com.example.demo.http.JsonHttpResponseHandler;
import com.example.demo.util.HttpUtils_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonJsonHttpResponseHandler extends JsonHttpResponseHandler {

	private RequestExecuter executer;

	public CommonJsonHttpResponseHandler(RequestExecuter executer) {
		this.executer = executer;
	}

	@Override
	public void onSuccess(JSONObject response) {
		executer.onFinishRequest(requestId);
		executer.onResponseSuccess(HttpUtils_2.paserData(
                requestId, response), requestId);
		super.onSuccess(response);
	}

	@Override
	public void onSuccess(JSONArray response) {
		executer.onFinishRequest(requestId);
		executer.onResponseSuccess(HttpUtils_2.paserAaryData(
                requestId, response), requestId);
		super.onSuccess(response);
	}

	@Override
	public void onStart() {
		executer.onBeforeRequest(requestId);
	}

	@Override
	public void onFailure(Throwable e, String errorResponse) {
		executer.onFinishRequest(requestId);
		// The error body is logged only when the executer returns false; the stack trace is
		// printed either way.
		if ((!executer.onResponseError(e, errorResponse, requestId))) {
			if (!TextUtils.isEmpty(errorResponse))
				Log.e("errorResponse", errorResponse);
		}
		e.printStackTrace();
	}

}
