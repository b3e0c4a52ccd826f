/*
 * Holds only the id of an order, a boxed Long that stays null until set.
 */
package com.example.demo.entity;

import java.io.Serializable;

/**
 * A new maintenance order.
 */
public class NeworderList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
