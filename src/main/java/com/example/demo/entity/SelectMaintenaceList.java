/*
 * Describes one fitting line as a serializable bean with plain accessors. It holds ids, names,
 * prices, a gift flag, oil specs and display hints. OrderInfoList keeps a list of these as its
 * fittings, so each object here is serialized along with its order. No method computes or
 * validates anything.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 类说明：配件
 */
public class SelectMaintenaceList implements Serializable {
	/**
	 * Kept at 1L so fittings serialized earlier still deserialize after compatible changes such as
	 * added fields.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These fields have no access modifier, so any class in com.example.demo.entity can read and
	 * write them directly and bypass the setters.
	 */
	Long fittingsId;//配件id
	Long serviceTypeId;//保养类别
	String serviceTypeName;//保养类别名字
	String fittingsBrandName;//配件品牌名字
	String fittingsName;//配件名字
	String fittingsType;//配件类别
	String fittingsTypeName;//配件类别名字
	/**
	 * unitPrice, fittingsPrice and total are set separately. No method derives one from another,
	 * and there is no quantity field, so callers must keep them consistent.
	 */
	BigDecimal unitPrice;//配件单价
	BigDecimal fittingsPrice;//配件总价格
	/**
	 * The gift flag is text with no fixed values here. Changing it leaves giftsInfo as it was.
	 */
	String hasGifts;//是否赠送
	String giftsInfo;//赠品名称
	/**
	 * The oil grade, viscosity and volume are all text, so no unit or numeric check is done.
	 */
	String oilLv;//机油过滤等级
	String oilViscosity;//机油粘度
	String oilVolume;//机油容量
	String size;//尺寸
	String showType;//页面显示类型
	/**
	 * This is a single String, not a numeric id, so any parsing of its contents is left to
	 * callers.
	 */
	String showFittingsBrandId;//页面显示配件下的所有品牌
	String fittingsAddress;//配件图片地址
	/**
	 * total is null until set, like every other field in this class.
	 */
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
