// Stand-in for the Baidu location SDK (not available here). It plays the device's position: the
// fix comes from the system properties yiyangche.location.lat and yiyangche.location.lng (decimal
// degrees) and yiyangche.location.city (e.g. 北京市; only handed out when the option asks for the
// address). start() delivers one fix to every registered listener on the main thread; without
// both lat and lng set there is no fix and start() delivers nothing. stop() drops a fix not yet
// delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final String PROPERTY_CITY = "yiyangche.location.city";
	public static final String PROPERTY_LAT = "yiyangche.location.lat";
	public static final String PROPERTY_LNG = "yiyangche.location.lng";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		String lat = System.getProperty(PROPERTY_LAT);
		String lng = System.getProperty(PROPERTY_LNG);
		if (lat == null || lng == null) {
			return;
		}
		String city = option.isNeedAddress ? System.getProperty(PROPERTY_CITY) : null;
		final BDLocation location = new BDLocation(Double.parseDouble(lat.trim()),
				Double.parseDouble(lng.trim()), city);
		final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener l : targets) {
					l.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
