/*
 * Gson model for the reply to a student picture upload, holding the result, message and error code
 * strings read from the JSON keys named in the annotations.
 */
package com.sybenor.sybenor.takeimage;

import com.google.gson.annotations.SerializedName;

public class StudentUploadPicReturnData {
	@SerializedName("result")
	private String result;
	@SerializedName("message")
	private String message;
	@SerializedName("error_code")
	private String error_code;
	
	public String getResult() {
		return result;
	}
	public String getMessage() {
		return message;
	}
	public String getError_code() {
		return error_code;
	} 
	
	
}
