/*
 * Pairs a model's numeric id with its display name as plain get/set fields; both stay null until
 * set.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * One car model of a brand.
 */
public class CarmodelList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String carModelName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCarModelName() {
		return carModelName;
	}

	public void setCarModelName(String carModelName) {
		this.carModelName = carModelName;
	}
}
