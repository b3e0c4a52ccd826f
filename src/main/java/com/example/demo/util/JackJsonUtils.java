/*
 * An empty class whose only member is a no-argument constructor.
 */
package com.example.demo.util;

public class JackJsonUtils {

	public JackJsonUtils() {
		super();
	}

}
