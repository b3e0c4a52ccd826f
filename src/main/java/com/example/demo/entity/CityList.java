package com.example.demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One city with its areas. The id is the city id of openCity and of the addresses' parentId.
 */
public class CityList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private List<AreaList> areaList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<AreaList> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<AreaList> areaList) {
		this.areaList = areaList;
	}
}
