/*
 * Pairs a payment method's display name with an int image id, which starts as 0 until setImageId
 * is called.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * One payment choice, made on the device.
 */
public class PaymentList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String paymentName;
	private int imageId;

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
}
