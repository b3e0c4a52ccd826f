/*
 * Carries the customer's numeric id and phone number as plain get/set fields; Utils.isMobile
 * checks that number's format.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * The logged-in customer.
 */
public class CustomerUserList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String phoneNumber;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
