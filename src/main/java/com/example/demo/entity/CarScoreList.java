/*
 * Holds one change to a points balance: the amount, the moment it happened and a text reason, as
 * plain get/set fields.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One points entry: the points, when and why.
 */
public class CarScoreList implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, so an entry without an amount reads as null rather than 0.
	 */
	private Long integral;
	private Date changeTime;
	private String changeInfo;

	public Long getIntegral() {
		return integral;
	}

	public void setIntegral(Long integral) {
		this.integral = integral;
	}

	public Date getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(Date changeTime) {
		this.changeTime = changeTime;
	}

	public String getChangeInfo() {
		return changeInfo;
	}

	public void setChangeInfo(String changeInfo) {
		this.changeInfo = changeInfo;
	}
}
