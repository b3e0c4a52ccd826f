/*
 * Serializable pair of Long values, isSign and integral, with plain accessors; both are boxed and
 * may be null.
 */
package com.example.demo.entity;

import java.io.Serializable;

public class IssignList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long isSign;
	private Long integral;

	public Long getIsSign() {
		return isSign;
	}

	public void setIsSign(Long isSign) {
		this.isSign = isSign;
	}

	public Long getIntegral() {
		return integral;
	}

	public void setIntegral(Long integral) {
		this.integral = integral;
	}

}
