package com.example.demo.entity;

import java.io.Serializable;

/**
 * One contact of a user. id is a primitive long so that comparing it with a Long compares the
 * values.
 */
public class UsercontatctList implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private String linkman;
	private String mobilePhone;
	private String isDef;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getIsDef() {
		return isDef;
	}

	public void setIsDef(String isDef) {
		this.isDef = isDef;
	}
}
