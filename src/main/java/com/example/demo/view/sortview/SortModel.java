/*
 * Car brand with an id and a display name; markName drives the index letter and sort order used by
 * SortAdapter and PinyinComparator.
 */
package com.example.demo.view.sortview;

/**
 * 车辆品牌：/carBrand 返回的一项。
 */
public class SortModel {
	private Long id;
	private String markName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMarkName() {
		return markName;
	}

	public void setMarkName(String markName) {
		this.markName = markName;
	}
}
