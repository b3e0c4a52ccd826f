/*
 * Serializable holder for one detection record. It holds ids, carNo, a BigDecimal score, several
 * Date fields and two lists of DetectionInfoitemList entries, all with plain accessors and no
 * logic that ties one field to another.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class DetectionInforList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 用户体检记录属性类
	 */
	
	private java.lang.Long id;
	private java.lang.Long orderId;
	private java.lang.String carNo;
	/**
	 * Entries are split into the hasProblemInfo and noProblemInfo lists. The setters store the
	 * given list references, so later changes to a passed list show through the getters.
	 */
	private List<DetectionInfoitemList> hasProblemInfo;
	private List<DetectionInfoitemList> noProblemInfo;
	/**
	 * BigDecimal keeps the score's decimal digits exact, unlike a double.
	 */
	private java.math.BigDecimal score;
	/**
	 * The Date fields are mutable java.util.Date objects returned as stored, so a caller that
	 * changes one changes this record too.
	 */
	private java.util.Date detectionDate;
	private java.util.Date detectionOverdue;
	private java.util.Date insuranceOverdue;
	private java.util.Date nextMaintianDate;
	/**
	 * nextMaintianMileage is a String, not a number, so any arithmetic on it needs parsing first.
	 */
	private java.lang.String nextMaintianMileage;
	public java.lang.Long getId() {
		return id;
	}
	public void setId(java.lang.Long id) {
		this.id = id;
	}
	public java.lang.Long getOrderId() {
		return orderId;
	}
	public void setOrderId(java.lang.Long orderId) {
		this.orderId = orderId;
	}
	public java.lang.String getCarNo() {
		return carNo;
	}
	public void setCarNo(java.lang.String carNo) {
		this.carNo = carNo;
	}
	public java.math.BigDecimal getScore() {
		return score;
	}
	public void setScore(java.math.BigDecimal score) {
		this.score = score;
	}
	public java.util.Date getDetectionDate() {
		return detectionDate;
	}
	public void setDetectionDate(java.util.Date detectionDate) {
		this.detectionDate = detectionDate;
	}
	public java.util.Date getDetectionOverdue() {
		return detectionOverdue;
	}
	public void setDetectionOverdue(java.util.Date detectionOverdue) {
		this.detectionOverdue = detectionOverdue;
	}
	public java.util.Date getInsuranceOverdue() {
		return insuranceOverdue;
	}
	public void setInsuranceOverdue(java.util.Date insuranceOverdue) {
		this.insuranceOverdue = insuranceOverdue;
	}
	public java.util.Date getNextMaintianDate() {
		return nextMaintianDate;
	}
	public void setNextMaintianDate(java.util.Date nextMaintianDate) {
		this.nextMaintianDate = nextMaintianDate;
	}
	public java.lang.String getNextMaintianMileage() {
		return nextMaintianMileage;
	}
	public void setNextMaintianMileage(java.lang.String nextMaintianMileage) {
		this.nextMaintianMileage = nextMaintianMileage;
	}
	public List<DetectionInfoitemList> getHasProblemInfo() {
		return hasProblemInfo;
	}
	public void setHasProblemInfo(List<DetectionInfoitemList> hasProblemInfo) {
		this.hasProblemInfo = hasProblemInfo;
	}
	public List<DetectionInfoitemList> getNoProblemInfo() {
		return noProblemInfo;
	}
	public void setNoProblemInfo(List<DetectionInfoitemList> noProblemInfo) {
		this.noProblemInfo = noProblemInfo;
	}
	

}
