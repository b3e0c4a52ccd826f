/*
 * An empty class; its only member is a no-argument constructor calling super.
 */
package com.example.demo.util;

public class JacksonJsonMapper {

	public JacksonJsonMapper() {
		super();
	}
	
}
