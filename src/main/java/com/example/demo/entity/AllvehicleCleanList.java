/*
 * Serializable value object for one service store, holding its id, name, distance, address,
 * description and image address as plain fields with getters and setters.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * One service store with its distance from the user in km.
 */
public class AllvehicleCleanList implements Serializable {
	/**
	 * A fixed version id keeps serialized instances compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	/**
	 * The distance is held as a String, so any arithmetic or sorting on it needs parsing first.
	 */
	private String agentDistance;
	private String addressInfo;
	private String info;
	/**
	 * An image address string, as opposed to addressInfo, which holds the store's address text.
	 */
	private String imgAddress;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAgentDistance() {
		return agentDistance;
	}

	public void setAgentDistance(String agentDistance) {
		this.agentDistance = agentDistance;
	}

	public String getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(String addressInfo) {
		this.addressInfo = addressInfo;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getImgAddress() {
		return imgAddress;
	}

	public void setImgAddress(String imgAddress) {
		this.imgAddress = imgAddress;
	}
}
