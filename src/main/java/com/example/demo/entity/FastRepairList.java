/*
 * Describes one selectable repair item: a String id, a name, a picture number and whether it is
 * ticked, which starts as false.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * One fast-repair item, made on the device.
 */
public class FastRepairList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String assessName;
	/**
	 * Index into the PicUtils picture table, so only 0 to 4 can be passed to getPic.
	 */
	private int picnum;
	private boolean check;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAssessName() {
		return assessName;
	}

	public void setAssessName(String assessName) {
		this.assessName = assessName;
	}

	public int getPicnum() {
		return picnum;
	}

	public void setPicnum(int picnum) {
		this.picnum = picnum;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
