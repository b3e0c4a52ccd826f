package com.example.demo.entity;

import java.io.Serializable;

/**
 * One home banner: its image and the page it opens.
 */
public class BannerList implements Serializable {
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
