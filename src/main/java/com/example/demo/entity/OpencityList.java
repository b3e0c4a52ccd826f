/*
 * Pairs a city's numeric id with its name; the id is a boxed Long, so compare two ids with equals.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * One city where the service is open.
 */
public class OpencityList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long cityId;
	private String cityName;

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
