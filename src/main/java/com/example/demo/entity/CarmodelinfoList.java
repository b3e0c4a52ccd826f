/*
 * Pairs a type's numeric id with its display name as plain get/set fields that stay null until
 * set.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * One type of a car model.
 */
public class CarmodelinfoList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String typeName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
