/*
 * Serializable pair of a date, kept as a String, and a list of TimeList entries; it only stores
 * and returns them.
 */
package com.example.demo.entity;

import java.io.Serializable;
import java.util.List;

public class DateList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String date;
	private List<TimeList> tl;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<TimeList> getTl() {
		return tl;
	}

	public void setTl(List<TimeList> tl) {
		this.tl = tl;
	}

}
