/*
 * Holds only the display name of the inspected car's model type, read and written through one
 * get/set pair.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * The car of an inspection report.
 */
public class DectionCarInfoList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String carModelInfoName;

	public String getCarModelInfoName() {
		return carModelInfoName;
	}

	public void setCarModelInfoName(String carModelInfoName) {
		this.carModelInfoName = carModelInfoName;
	}
}
