// Stand-in for the Baidu map SDK (not available here): base of the search answers, carrying the
// error code the app compares with ERRORNO.NO_ERROR.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
