/*
 * Sends form-encoded POST requests on a new thread for each call and reports back through an
 * AsyncHttpResponseHandler on the main looper. The headers and timeout are copied when post is
 * called, so later setTimeout or addHeader calls affect only later requests. onStart is posted
 * first, then one of onSuccess or onFailure once the request has ended.
 */
package com.example.demo.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 异步 HTTP 客户端：在后台线程用 HttpURLConnection 发送表单 POST，回调在主线程执行。
 */
public class AsyncHttpClient {
	/**
	 * Applied to both connecting and reading, in milliseconds; 10 seconds unless setTimeout
	 * changes it.
	 */
	private int timeout = 10 * 1000;
	/**
	 * Insertion-ordered; adding the same header again replaces its earlier value.
	 */
	private final Map<String, String> clientHeaderMap = new LinkedHashMap<String, String>();

	/**
	 * The arguments are kept for the callers' sake; the connection takes scheme and port from the
	 * URL.
	 */
	public AsyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
	}

	/**
	 * Connect and read timeout in milliseconds.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void addHeader(String header, String value) {
		clientHeaderMap.put(header, value);
	}

	public void setUserAgent(String userAgent) {
		clientHeaderMap.put("User-Agent", userAgent);
	}

	/**
	 * Sends the form off the main thread. requestKey is not sent. The handler may be null.
	 */
	public void post(final String url, final RequestParams params,
			final AsyncHttpResponseHandler responseHandler, String requestKey) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// A snapshot, so the worker thread never reads fields that other calls may change while it
		// runs.
		final Map<String, String> headers = new LinkedHashMap<String, String>(clientHeaderMap);
		final int timeout = this.timeout;
		// A null params sends an empty body with a length of 0.
		final String body = params == null ? "" : params.getParamString();
		if (responseHandler != null) {
			// Posted before the thread starts, and the main looper runs posts in order, so onStart
			// always runs before the result callback.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					responseHandler.onStart();
				}
			});
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String content = null;
				Throwable error = null;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					for (Map.Entry<String, String> entry : headers.entrySet()) {
						conn.setRequestProperty(entry.getKey(), entry.getValue());
					}
					// Set after the custom headers, so it overrides any Content-Type given through
					// addHeader.
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					byte[] data = body.getBytes("UTF-8");
					// Fixed-length streaming sends the exact Content-Length and avoids buffering
					// the whole body inside the connection.
					conn.setFixedLengthStreamingMode(data.length);
					OutputStream out = conn.getOutputStream();
					try {
						out.write(data);
					} finally {
						out.close();
					}
					int status = conn.getResponseCode();
					// A non-2xx status still reads the error body, so onFailure gets it as
					// content; for example, a 500 yields IOException "HTTP 500 ..." together with
					// the server's text.
					if (status >= 200 && status < 300) {
						content = read(conn.getInputStream());
					} else {
						content = read(conn.getErrorStream());
						error = new IOException("HTTP " + status + " " + conn.getResponseMessage());
					}
				} catch (Throwable e) {
					error = e;
				} finally {
					// Runs on every path, including failures, so the connection is always
					// released.
					if (conn != null) {
						conn.disconnect();
					}
				}
				if (responseHandler == null) {
					return;
				}
				final String result = content;
				final Throwable failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							responseHandler.onSuccess(result);
						} else {
							responseHandler.onFailure(failure, result);
						}
					}
				});
			}
		}, "AsyncHttpClient").start();
	}

	/**
	 * Returns null for a null stream, which getErrorStream gives when there is no error body.
	 * Otherwise it decodes all bytes as UTF-8 whatever charset the response declares, and the
	 * stream is always closed.
	 */
	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buffer.write(b, 0, n);
			}
			return buffer.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
