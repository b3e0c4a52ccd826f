/*
 * Holds one order as shown in a list: its id and number, service and order type names, a status
 * code with its text, the price, the appointment and the payment way, all as plain get/set fields.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One order of the order list.
 */
public class OrderStatusList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String orderNo;
	private String serviceTypeName;
	/**
	 * The status is a String code, while orderStatusInfo carries the readable text for it.
	 */
	private String orderStatus;
	private String orderStatusInfo;
	/**
	 * BigDecimal keeps the amount exact; compare prices with compareTo, because equals also
	 * compares scale, so 2.0 and 2.00 are not equal.
	 */
	private BigDecimal orderPayPrice;
	/**
	 * Kept as text rather than a Date, so parsing or formatting it is left to the caller.
	 */
	private String appointmentDate;
	private String orderTypeName;
	private String payWay;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusInfo() {
		return orderStatusInfo;
	}

	public void setOrderStatusInfo(String orderStatusInfo) {
		this.orderStatusInfo = orderStatusInfo;
	}

	public BigDecimal getOrderPayPrice() {
		return orderPayPrice;
	}

	public void setOrderPayPrice(BigDecimal orderPayPrice) {
		this.orderPayPrice = orderPayPrice;
	}

	public String getAppointmentDate() {
		return appointmentDate;
	}

	public void setAppointmentDate(String appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	public String getOrderTypeName() {
		return orderTypeName;
	}

	public void setOrderTypeName(String orderTypeName) {
		this.orderTypeName = orderTypeName;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
}
