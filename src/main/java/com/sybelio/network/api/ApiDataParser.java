/*
 * Turns a response string into typed response data, or throws ApiException.
 */
package com.sybelio.network.api;

public interface ApiDataParser<R extends ApiResponseData> {

	public R parse(String data) throws ApiException;
}
