/*
 * Holds a province's id and name with its cities, forming the top level of a province, city and
 * area tree; cityList stays null until set, so check it before iterating.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One province with its cities.
 */
public class ProviceList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private List<CityList> cityList;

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

	public List<CityList> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityList> cityList) {
		this.cityList = cityList;
	}
}
