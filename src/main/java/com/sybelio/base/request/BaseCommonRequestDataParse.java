/*
 * Turns a raw JSON response into a common response object. A result field equal to success hands
 * the whole text to BaseCommonRequestApiResponseData.parseRawData. Any other result becomes an
 * error object that carries the result as a business code and the message field as its text.
 */
package com.sybelio.base.request;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BaseCommonRequestDataParse<R extends BaseCommonRequestApiResponseData>
		implements ApiDataParser<R> {

	enum CommonResponse {
		RES_RESULT_CODE("result"), RES_ERROR_ERROR_CODE("error_code"), RES_ERROR_MESSAGE(
				"message");
		public String mText;

		CommonResponse(String value) {
			mText = value;
		}
	}

	private static final String RESULT_STATE_SUCCESS = "success";

	@Override
	public final R parse(String response) throws ApiException {
		JSONObject jsObjectData = null;
		try {
			jsObjectData = NBSJSONObjectInstrumentation.init(response);
		} catch (JSONException e1) {
			e1.printStackTrace();
			// Text that is not valid JSON yields null instead of an exception.
			return null;
		}
		String resultCode = jsObjectData.optString(CommonResponse.RES_RESULT_CODE.mText);
		BaseCommonRequestApiResponseData result = new BaseCommonRequestApiResponseData();
		if (resultCode.equals(RESULT_STATE_SUCCESS)) {
			result = (BaseCommonRequestApiResponseData) BaseCommonRequestApiResponseData
					.parseRawData(response);
		} else {
			int errorCode = -1;
			try {
				// A non-numeric result leaves the code at -1, and that includes the empty string
				// optString returns when the field is absent. A result of "1003" becomes 1003.
				errorCode = Integer.valueOf(resultCode);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			result.setErrorCode(0);
			result.setBusinessErrorCode(errorCode);
			result.setErrorMsg(jsObjectData.optString(CommonResponse.RES_ERROR_MESSAGE.mText));
		}
		return (R) result;
	}

}
