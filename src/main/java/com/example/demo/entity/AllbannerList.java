package com.example.demo.entity;

import java.io.Serializable;

/**
 * One promotion of the full promotion list: its image and the page it opens.
 */
public class AllbannerList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String showAddressUrl;
	private String accessUrl;

	public String getShowAddressUrl() {
		return showAddressUrl;
	}

	public void setShowAddressUrl(String showAddressUrl) {
		this.showAddressUrl = showAddressUrl;
	}

	public String getAccessUrl() {
		return accessUrl;
	}

	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}
}
