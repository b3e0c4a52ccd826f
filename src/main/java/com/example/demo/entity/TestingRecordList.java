/*
 * Holds one vehicle testing record as a serializable bean with plain getters and setters. It
 * carries an order link, car and plate numbers, a score, several dates and the next service
 * mileage. Nothing is computed or checked here, and every field is null until it is set.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class TestingRecordList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These fields have no access modifier, so classes in the same package can set them without
	 * going through the setters.
	 */
	Long id;
	/**
	 * orderId is a Long like OrderInfoList.id, and orderNo is a String like its orderNo. Nothing
	 * here keeps the two in step.
	 */
	Long orderId;
	/**
	 * carNo and plateNumber are separate fields. Setting one never copies into the other.
	 */
	String carNo;
	/**
	 * The score is a BigDecimal. Compare scores with compareTo, since equals also checks scale.
	 */
	BigDecimal score;
	/**
	 * All four Date fields are mutable and their getters return the stored objects, so changing a
	 * returned Date alters this record.
	 */
	Date detectionDate;
	Date detectionOverdue;
	Date insuranceOverdue;
	Date nextMaintianDate;
	/**
	 * The mileage is text, so no numeric or unit check happens here.
	 */
	String nextMaintianMileage;
	String serviceTime;
	String plateNumber;//车牌号
	String carModelInfoName;//车型名字
	String orderNo;//订单编号

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public BigDecimal getScore() {
		return score;
	}

	public void setScore(BigDecimal score) {
		this.score = score;
	}

	public Date getDetectionDate() {
		return detectionDate;
	}

	public void setDetectionDate(Date detectionDate) {
		this.detectionDate = detectionDate;
	}

	public Date getDetectionOverdue() {
		return detectionOverdue;
	}

	public void setDetectionOverdue(Date detectionOverdue) {
		this.detectionOverdue = detectionOverdue;
	}

	public Date getInsuranceOverdue() {
		return insuranceOverdue;
	}

	public void setInsuranceOverdue(Date insuranceOverdue) {
		this.insuranceOverdue = insuranceOverdue;
	}

	public Date getNextMaintianDate() {
		return nextMaintianDate;
	}

	public void setNextMaintianDate(Date nextMaintianDate) {
		this.nextMaintianDate = nextMaintianDate;
	}

	public String getNextMaintianMileage() {
		return nextMaintianMileage;
	}

	public void setNextMaintianMileage(String nextMaintianMileage) {
		this.nextMaintianMileage = nextMaintianMileage;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getCarModelInfoName() {
		return carModelInfoName;
	}

	public void setCarModelInfoName(String carModelInfoName) {
		this.carModelInfoName = carModelInfoName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
