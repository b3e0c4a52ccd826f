// Stand-in for the Baidu map SDK (not available here): a reverse-geocoding answer. The app reads
// only the inherited error field.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
