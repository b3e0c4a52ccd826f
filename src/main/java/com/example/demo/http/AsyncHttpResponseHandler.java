package com.example.demo.http;

/**
 * 请求回调：在主线程上先 onStart，再 onSuccess 或 onFailure。
 */
public class AsyncHttpResponseHandler {
	/**
	 * Set by HttpUtils_2.request, so the answer can be matched to its request.
	 */
	public int requestId;

	public AsyncHttpResponseHandler() {
	}

	public void onStart() {
	}

	/**
	 * The body of a 2xx answer.
	 */
	public void onSuccess(String content) {
	}

	/**
	 * An error status (content = its body, may be null), a timeout or another I/O error (content
	 * null), or a body that a subclass cannot read.
	 */
	public void onFailure(Throwable error, String content) {
	}
}
