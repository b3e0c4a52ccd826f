/*
 * Holds one coupon as plain get/set fields: its name, number, type code, value, use flag, receive
 * date, validity days and explanation text.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One coupon of a user. couponType "1" is a discount in percent, "2" an amount off in yuan; days
 * counts from receiveDate.
 */
public class VoucherList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String couponName;
	private String couponNumber;
	private String couponType;
	/**
	 * Kept as a String and read according to couponType; for example "20" with type "2" means 20
	 * yuan off.
	 */
	private String couponValue;
	private String isUse;
	private Date receiveDate;
	/**
	 * A count held as text; adding its parsed value to receiveDate gives the end of validity, so
	 * "30" received on day 1 runs to day 31.
	 */
	private String days;
	private String couponExplain;

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getCouponNumber() {
		return couponNumber;
	}

	public void setCouponNumber(String couponNumber) {
		this.couponNumber = couponNumber;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(String couponValue) {
		this.couponValue = couponValue;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public Date getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getCouponExplain() {
		return couponExplain;
	}

	public void setCouponExplain(String couponExplain) {
		this.couponExplain = couponExplain;
	}
}
