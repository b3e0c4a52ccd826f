/*
 * Parses the body of a 2xx answer and dispatches on its top-level JSON kind; subclasses override
 * only the typed onSuccess they need.
 */
package com.example.demo.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 把返回内容解析为 JSON：对象交给 onSuccess(JSONObject)，数组交给 onSuccess(JSONArray)，
 * 其它内容交给 onFailure。
 */
public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

	public JsonHttpResponseHandler() {
	}

	public void onSuccess(JSONObject response) {
	}

	public void onSuccess(JSONArray response) {
	}

	@Override
	public void onSuccess(String content) {
		Object json;
		try {
			// A null body becomes "", which nextValue rejects with JSONException, so it ends in
			// onFailure; surrounding whitespace is trimmed first.
			json = new JSONTokener(content == null ? "" : content.trim()).nextValue();
		} catch (JSONException e) {
			onFailure(e, content);
			return;
		}
		if (json instanceof JSONObject) {
			onSuccess((JSONObject) json);
		} else if (json instanceof JSONArray) {
			onSuccess((JSONArray) json);
		} else {
			// Bare scalars such as a string, number or true parse without error but are still
			// reported as failures.
			onFailure(new JSONException("Unexpected response: " + content), content);
		}
	}
}
