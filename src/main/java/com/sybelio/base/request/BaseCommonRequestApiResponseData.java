/*
 * Wraps the raw body of a generic request. parseRawData turns any non-empty body into a success
 * with error code 0, and leaves the message and business code at their defaults for the caller to
 * set.
 */
package com.sybelio.base.request;

import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

/**
 * 通用请求返回数据：成功时保存接口返回的完整数据，由调用方自行解析
 */
public class BaseCommonRequestApiResponseData extends ApiResponseData {

	private String mErrorMsg = "";
	/**
	 * Stays -1 until setBusinessErrorCode is called, because parseRawData never sets it.
	 */
	private int mBusinessErrorCode = -1;// 业务错误码
	private String mResultData = "";

	/**
	 * Returns null for an empty body; otherwise the whole body is kept as the result data.
	 */
	public static ApiResponseData parseRawData(String rawData) {
		if (!Utils.isStrValid(rawData)) {
			return null;
		}
		BaseCommonRequestApiResponseData response = new BaseCommonRequestApiResponseData();
		response.mResultData = rawData;
		// The body is not inspected, so a body that reports an error inside its own data still
		// counts as success here.
		response.setErrorCode(0);
		return response;
	}

	public String getResultData() {
		return mResultData;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.mErrorMsg = errorMsg;
	}

	public int getBusinessErrorCode() {
		return mBusinessErrorCode;
	}

	public void setBusinessErrorCode(int businessErrorCode) {
		this.mBusinessErrorCode = businessErrorCode;
	}
}
