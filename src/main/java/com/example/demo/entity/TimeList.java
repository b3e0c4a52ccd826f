package com.example.demo.entity;

import java.io.Serializable;

/**
 * One bookable time slot of a service date, for example "09:00-10:00".
 */
public class TimeList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
