/*
 * Callbacks a request owner implements; CommonJsonHttpResponseHandler calls them around each
 * request, keyed by request id.
 */
package com.example.demo.responsepaser;

public interface RequestExecuter {
	public boolean onResponseError(Throwable e, String errorResponse,
                                   int requestId);

	public boolean onResponseSuccess(BasePaser paser, int requestId);

	public boolean onBeforeRequest(int requestId);

	public boolean onFinishRequest(int requestId);
}
