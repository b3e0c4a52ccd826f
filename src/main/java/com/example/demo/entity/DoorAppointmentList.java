/*
 * Serializable holder for one service line of a door appointment. It holds the service type,
 * fitting details and prices, plus oil fields and tyre fields under the group comments. It has no
 * logic beyond getters and setters, and fields that do not apply to an entry are simply left
 * unset.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class DoorAppointmentList implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The fields have no access modifier, so code in com.example.demo.entity can read and write
	 * them directly and bypass the accessors.
	 */
	Long serviceTypeId;
	String serviceTypeName;
	String fittingsType;
	String fittingsTypeName;
	Long fittingsId;
	String fittingsBrandName;
	String fittingsName;
	/**
	 * showFittingsBrandId is a String, unlike the Long fittingsId, so compare its values with
	 * equals rather than ==.
	 */
	String showFittingsBrandId;
	String showType;
	String fittingsAddress;
	/**
	 * Money fields use BigDecimal for exact decimal amounts. fittingsPrice, unitPrice and total
	 * are each set on their own, and nothing here computes total from the others.
	 */
	BigDecimal fittingsPrice;
	/**
	 * hasGifts is a String flag, kept apart from the giftsInfo text in the tyre group.
	 */
	String hasGifts;
	// 机油
	String oilLv;
	String oilViscosity;
	String oilVolume;
	//轮胎
	String giftsInfo;
	String size;
	BigDecimal unitPrice;
	BigDecimal total;

	public Long getServiceTypeId() {
		return serviceTypeId;
	}

	public void setServiceTypeId(Long serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public String getFittingsType() {
		return fittingsType;
	}

	public void setFittingsType(String fittingsType) {
		this.fittingsType = fittingsType;
	}

	public String getFittingsTypeName() {
		return fittingsTypeName;
	}

	public void setFittingsTypeName(String fittingsTypeName) {
		this.fittingsTypeName = fittingsTypeName;
	}

	public Long getFittingsId() {
		return fittingsId;
	}

	public void setFittingsId(Long fittingsId) {
		this.fittingsId = fittingsId;
	}

	public String getFittingsBrandName() {
		return fittingsBrandName;
	}

	public void setFittingsBrandName(String fittingsBrandName) {
		this.fittingsBrandName = fittingsBrandName;
	}

	public String getFittingsName() {
		return fittingsName;
	}

	public void setFittingsName(String fittingsName) {
		this.fittingsName = fittingsName;
	}

	public BigDecimal getFittingsPrice() {
		return fittingsPrice;
	}

	public void setFittingsPrice(BigDecimal fittingsPrice) {
		this.fittingsPrice = fittingsPrice;
	}

	public String getHasGifts() {
		return hasGifts;
	}

	public void setHasGifts(String hasGifts) {
		this.hasGifts = hasGifts;
	}

	public String getGiftsInfo() {
		return giftsInfo;
	}

	public void setGiftsInfo(String giftsInfo) {
		this.giftsInfo = giftsInfo;
	}

	public String getOilLv() {
		return oilLv;
	}

	public void setOilLv(String oilLv) {
		this.oilLv = oilLv;
	}

	public String getOilViscosity() {
		return oilViscosity;
	}

	public void setOilViscosity(String oilViscosity) {
		this.oilViscosity = oilViscosity;
	}

	public String getOilVolume() {
		return oilVolume;
	}

	public void setOilVolume(String oilVolume) {
		this.oilVolume = oilVolume;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getShowFittingsBrandId() {
		return showFittingsBrandId;
	}

	public void setShowFittingsBrandId(String showFittingsBrandId) {
		this.showFittingsBrandId = showFittingsBrandId;
	}

	public String getFittingsAddress() {
		return fittingsAddress;
	}

	public void setFittingsAddress(String fittingsAddress) {
		this.fittingsAddress = fittingsAddress;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

}
