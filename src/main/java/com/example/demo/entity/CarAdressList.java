package com.example.demo.entity;

import java.io.Serializable;

/**
 * One address of a user. parentId is the id of the city the area lies in. id is a primitive long so
 * that comparing it with a Long compares the values.
 */
public class CarAdressList implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private Long areaId;
	private Long parentId;
	private String areaName;
	private String areaInfo;
	private String isDef;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaInfo() {
		return areaInfo;
	}

	public void setAreaInfo(String areaInfo) {
		this.areaInfo = areaInfo;
	}

	public String getIsDef() {
		return isDef;
	}

	public void setIsDef(String isDef) {
		this.isDef = isDef;
	}
}
