// Stand-in for the Baidu location SDK (not available here): the callback interface that
// LocationClient hands a location fix to. Only the member the app implements is declared.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
