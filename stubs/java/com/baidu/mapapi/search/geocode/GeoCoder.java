// Stand-in for the Baidu map SDK (not available here): the geocoding search. The app only
// creates one and never starts a search, so creating it is all the stand-in does.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}
}
