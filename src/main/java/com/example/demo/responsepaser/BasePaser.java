/*
 * Parses the common reply envelope, a JSON object with type, msg and result keys, in three
 * variants that subclasses call before binding entities. Each variant copies type into resultCode
 * and msg, treats type 1 as success, and then stores result as an object, a string or an array;
 * parseobj_carinfo also keeps the carInfo object. The fields here carry that data to the subclass
 * step and are not cleared between parses.
 */
package com.example.demo.responsepaser;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePaser {
	public static final String RESULT_TYPE = "type";
	public static final String RESULT_MSG = "msg";
	public static final String RESULT_RESULT = "result";

	protected int resultCode;
	protected boolean resultSuccess;
	protected JSONArray resultArrayData;
	protected JSONObject resultObjData;
	protected JSONObject carObjData;
	protected String dateString;
	protected String type;
	protected String msg;
	public boolean getResultSuccess() {
		return resultSuccess;
	}

	public int getResultCode() {
		return resultCode;
	}

	public JSONArray getResultArrayData() {
		return resultArrayData;
	}

	public JSONObject getCarInfo() {return carObjData;}

	public JSONObject getResultobjData() {
		return resultObjData;
	}
	public String getDateString() {
		return dateString;
	}
	public String getType() {
		return type;
	}
	public String getMsg() {
		return msg;
	}

	/**
	 * Bare array replies have no envelope, so only resultArrayData changes and the status fields
	 * keep their old values.
	 */
	public void parse(JSONArray obj) {
		if (obj != null) {
			Log.w("JSON", obj.toString());
			resultArrayData = obj;
		}
	}

	public void parseobj(JSONObject obj) {
		if (obj != null) {
			Log.w("JSON", obj.toString());
			JSONObject jobj;
			String resultStr;
			try {
				resultCode = obj.getInt(RESULT_TYPE);
				msg=obj.getString(RESULT_MSG);
				resultSuccess = resultCode == 1 ? true : false;
				if (resultSuccess) {
					if (!obj.getString(RESULT_RESULT).equals("")&&!obj.isNull(RESULT_RESULT)){
					// The string form of result picks its shape: text starting with '{' becomes
					// resultObjData, anything else is kept verbatim in dateString.
					if (obj.getString(RESULT_RESULT).startsWith("{")) {
						jobj = obj.getJSONObject(RESULT_RESULT);
						if (jobj != null) {
							resultObjData = jobj;
						}
					}else {
						resultStr = obj.getString(RESULT_RESULT);
						dateString =resultStr;
					}
					}
				}


			} catch (JSONException e) {
				// A missing key lands here without touching resultSuccess, so a type 1 reply whose
				// result key is absent still counts as success.
				e.printStackTrace();
			}

		}
	}


	public void parseobj_carinfo(JSONObject obj) {
		if (obj != null) {
			Log.w("JSON", obj.toString());
			JSONObject jobj;
			String resultStr;
			try {
				resultCode = obj.getInt(RESULT_TYPE);
				msg=obj.getString(RESULT_MSG);
				resultSuccess = resultCode == 1 ? true : false;
				if (resultSuccess) {
					if (!obj.getString(RESULT_RESULT).equals("")&&!obj.isNull(RESULT_RESULT)){
						if (obj.getString(RESULT_RESULT).startsWith("{")) {
							jobj = obj.getJSONObject(RESULT_RESULT);
							if (jobj != null) {
								resultObjData = jobj;
							}
						}else {
							resultStr = obj.getString(RESULT_RESULT);
							dateString =resultStr;
						}
					}

					if (!obj.getString("carInfo").equals("")) {
						carObjData = obj.getJSONObject("carInfo");
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	public void parseobj_array(JSONObject obj) {
		if (obj != null) {
			Log.w("JSON", obj.toString());
			JSONArray jarray;
			try {
				resultCode = obj.getInt(RESULT_TYPE);
				msg=obj.getString(RESULT_MSG);
				resultSuccess = resultCode == 1 ? true : false;
				if (resultSuccess) {
					if (!obj.isNull(RESULT_RESULT)) {
						jarray = obj.getJSONArray(RESULT_RESULT);
						if (jarray != null) {
							resultArrayData = jarray;
						}
					}
				}
			} catch (JSONException e) {
				// Unlike the object variants, a failure here clears resultSuccess, so a result
				// that is not an array reads as a failed reply.
				resultSuccess = false;
				e.printStackTrace();
			}

		}
	}
}
