/*
 * Exception that carries an integer error code and, optionally, the NetworkResponse it came from.
 * Constructors that take no code leave it at 0, which ApiRequest and ApiResponseData treat as
 * success, so callers building an error should pass or set a nonzero code. The response stays
 * fixed after construction, while the code can be changed with setErrorCode.
 */
package com.sybelio.network.api;

public class NetworkError extends Exception {
	private int mErrorCode;
	private final NetworkResponse mNetworkResponse;
	
	public NetworkError() {
		super();
		mNetworkResponse = null;
	}

	public NetworkError(NetworkResponse response) {
		mNetworkResponse = response;
	}

	public NetworkError(Throwable cause) {
		super(cause);
		mNetworkResponse = null;
	}

	public NetworkError(String detailMessage) {
		super(detailMessage);
		mNetworkResponse = null;
	}
	
	public NetworkError(String detailMessage, int errorCode) {
		super(detailMessage);
		mNetworkResponse = null;
		mErrorCode = errorCode;
	}

	public NetworkError(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
		mNetworkResponse = null;
	}

	public NetworkError(NetworkResponse response, String detailMessage, int errorCode) {
		super(detailMessage);
		mNetworkResponse = response;
		mErrorCode = errorCode;
	}
	
	public NetworkError(NetworkResponse response, String detailMessage, Throwable cause, int errorCode) {
		super(detailMessage, cause);
		mNetworkResponse = response;
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
	
	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
	}
	
	public NetworkResponse getNetworkResponse() {
		return mNetworkResponse;
	}
}
