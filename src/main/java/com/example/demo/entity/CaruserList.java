/*
 * Serializable record for one car of a user. It holds its own id, the owning user id, the car
 * model id and name, the carNo string and an isDef flag kept as a String, and it has nothing
 * beyond plain getters and setters.
 */
package com.example.demo.entity;

import java.io.Serializable;

public class CaruserList implements Serializable  {
	/**
	 * A fixed serialVersionUID keeps stored forms readable for as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long id;
	private Long userId;
	private Long carModelInfoId;
	private String carNo;
	private String isDef;
	private String carModelInfoName;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Long getCarModelInfoId() {
		return carModelInfoId;
	}
	public void setCarModelInfoId(Long carModelInfoId) {
		this.carModelInfoId = carModelInfoId;
	}
	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public String getIsDef() {
		return isDef;
	}
	public void setIsDef(String isDef) {
		this.isDef = isDef;
	}
	public String getCarModelInfoName() {
		return carModelInfoName;
	}
	public void setCarModelInfoName(String carModelInfoName) {
		this.carModelInfoName = carModelInfoName;
	}

}
