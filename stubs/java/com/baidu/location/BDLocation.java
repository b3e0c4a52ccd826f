// Stand-in for the Baidu location SDK (not available here): one location fix as LocationClient
// delivers it, built from the settings LocationClient reads. Only the getters the app calls.
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** The city name (e.g. "北京市"), or null when none is set or no address was asked for. */
	public String getCity() {
		return city;
	}
}
