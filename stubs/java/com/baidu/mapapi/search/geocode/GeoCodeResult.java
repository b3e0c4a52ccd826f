// Stand-in for the Baidu map SDK (not available here): a geocoding answer. The app only receives
// it in an empty callback, so it has no members of its own.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
