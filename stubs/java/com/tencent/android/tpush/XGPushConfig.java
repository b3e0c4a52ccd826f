// Stand-in for the Tencent XG push SDK (not available here). The device token is a random
// string made once per install and kept in the app's SharedPreferences ("xg_push", key
// "device_token"); it is what the app sends with the login.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

	public static String getToken(Context context) {
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences("xg_push",
				Context.MODE_PRIVATE);
		String token = sp.getString("device_token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("device_token", token).commit();
		}
		return token;
	}
}
