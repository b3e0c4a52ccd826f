/*
 * Holds only a sale price as BigDecimal, which keeps decimal amounts exact; it stays null until
 * set.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The price of a service type.
 */
public class ServiceDetailList implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal salePrice;

	public BigDecimal getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}
}
