// Stand-in for the Baidu map SDK (not available here): the geocoding search. The app only
// creates one and destroys it, and never starts a search, so the stand-in holds nothing.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void destroy() {
	}
}
