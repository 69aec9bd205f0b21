/*
 * Base for parsed response data, carrying one error code. A new instance starts as
 * API_ERR_EMPTY_DATA, so isDataValidate stays false until a parser sets the code to 0.
 */
package com.sybelio.network.api;

import com.sybelio.network.ErrorCode;

public class ApiResponseData implements Cloneable {
	
	private int mErrorCode;
	
	public ApiResponseData() {
		this(ErrorCode.API_ERR_EMPTY_DATA);
	}
	
	public ApiResponseData(int errorCode) {
		mErrorCode = errorCode;
	}
	
	public int getErrorCode() {
		return mErrorCode;
	}
	
	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
	}
	
	public boolean isDataValidate() {
		return mErrorCode == 0;
	}
	
	@Override
	public Object clone() {
		ApiResponseData object = null;
		try {
			// Shallow copy; it returns null only if cloning throws.
			object = (ApiResponseData) super.clone();
			object.mErrorCode = mErrorCode;
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}	
		
		return object;
	}
}
