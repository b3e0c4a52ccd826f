/*
 * Reads the version string from a successful response's result object. If the key is missing,
 * getString throws, the error is printed and version keeps its old value (null at first), yet
 * success is still set.
 */
package com.example.demo.responsepaser;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser extends BasePaser {
	private String version;

	@Override
	public void parseobj(JSONObject obj) {
		super.parseobj(obj);
		if (this.getResultSuccess()) {
			JSONObject objdata = this.getResultobjData();
			try {
				version = objdata.getString("version");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			resultSuccess = true;

		} else {
			resultSuccess = false;
		}
	}

	public String getVersion() {
		return version;
	}

}
