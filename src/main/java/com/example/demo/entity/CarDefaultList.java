/*
 * Holds one record that joins a car (id, model-type id, plate number, full name) with a contact
 * (userId, linkMan, mobilePhone) and an address (addrId, userAddress, areaId, parentId). Every
 * field has a plain getter and setter with no checks, so any of them may be null.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * The user's default car together with the default contact and address. userId is the contact's id
 * and addrId the address's id.
 */
public class CarDefaultList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Boxed Long, like CarmodelinfoList's id, so compare the two with equals rather than ==.
	 */
	private Long carModelInfoId;
	private String carNo;
	private String fullName;
	/**
	 * Kept as a String, while UsercontatctList keeps its id as a primitive long, so matching the
	 * two needs a conversion such as Long.parseLong.
	 */
	private String userId;
	private String linkMan;
	private String mobilePhone;
	private String userAddress;
	private String areaId;
	private String addrId;
	private String parentId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAddrId() {
		return addrId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
