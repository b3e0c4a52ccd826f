// Stand-in for the Tencent XG push SDK (not available here). Registering makes sure this install
// has its device token (see XGPushConfig); no push service is contacted, so no message arrives.
// The activity-stopped report is for the SDK's statistics and does nothing here.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {

	public static void registerPush(Context context) {
		XGPushConfig.getToken(context);
	}

	public static void onActivityStoped(Activity activity) {
	}
}
