package com.example.demo.entity;

import java.io.Serializable;

/**
 * One area (district) of a city. The id is an address's areaId.
 */
public class AreaList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String areaName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
