/*
 * Collects form fields in insertion order and renders them as the urlencoded body that
 * AsyncHttpClient.post sends.
 */
package com.example.demo.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单参数：键值对，按 application/x-www-form-urlencoded（UTF-8）编码后随 POST 发送。
 */
public class RequestParams {
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();

	public RequestParams() {
	}

	/**
	 * A null key or value is left out.
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			// Repeating a key replaces its value but keeps its first position in the body.
			urlParams.put(key, value);
		}
	}

	/**
	 * The body text, for example "a=1&b=%E4%BD%A0".
	 */
	String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder turns spaces into + and writes non-ASCII text as percent-encoded
				// UTF-8 bytes.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				sb.append('=');
				sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		// With no fields this is the empty string.
		return getParamString();
	}
}
