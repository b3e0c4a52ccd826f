package com.example.demo.entity;

import java.io.Serializable;

/**
 * One service evaluation row, made on the device.
 */
public class ServiceValuationList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String timer;

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}
}
