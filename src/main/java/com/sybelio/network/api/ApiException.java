/*
 * A checked exception that carries only a message, with no cause or error code of its own.
 */
package com.sybelio.network.api;

/**
 * Thrown while building a request URL or parsing a response; ApiRequest reports it to the
 * listener as a network error.
 */
public class ApiException extends Exception {

	public ApiException(String detailMessage) {
		super(detailMessage);
	}
}
