/*
 * Stand-in for it.sauronsoftware.base64.Base64 (the library is not served): only the member the
 * app calls (BaseDao.encode), handing on to java.util.Base64.
 */
package it.sauronsoftware.base64;

import java.io.UnsupportedEncodingException;

public class Base64 {

	/**
	 * Base64 of the string's bytes in the given charset, for example ("ab", "UTF-8") gives "YWI=".
	 */
	public static String encode(String string, String charset) {
		try {
			return java.util.Base64.getEncoder().encodeToString(string.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
