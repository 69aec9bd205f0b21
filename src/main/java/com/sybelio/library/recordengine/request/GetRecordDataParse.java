/*
 * Parses the record-mode reply by its "result" field. "success" hands the whole body to
 * GetRecordResponseData.parseRawData. Any other value is stored as a business error code together
 * with the "message" text. A body that is not JSON yields null.
 */
package com.sybelio.library.recordengine.request;

import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取录制模式返回数据解析类
 */
public class GetRecordDataParse<R extends GetRecordResponseData> implements ApiDataParser<R> {

    private static final String RESULT_STATE_SUCCESS = "success";

    /**
     * JSON keys of the shared response envelope.
     */
    enum CommonResponse {
        RES_RESULT_CODE("result"),
        /**
         * error_code
         */
        RES_ERROR_ERROR_CODE("error_code"),

        /**
         * error msg
         */
        RES_ERROR_MESSAGE("message");

        public String mText;

        CommonResponse(String text) {
            this.mText = text;
        }
    }

    @Override
    public final R parse(String rawData) throws ApiException {
        GetRecordResponseData data = null;

        JSONObject json = null;
        try {
            json = new JSONObject(rawData);
        } catch (JSONException e) {
            e.printStackTrace();
            // A non-JSON body returns null instead of throwing ApiException, so callers must
            // handle a null result.
            return null;
        }

        String resState = json.optString(CommonResponse.RES_RESULT_CODE.mText);
        data = new GetRecordResponseData();
        if (resState.equals(RESULT_STATE_SUCCESS)) {
            data = (GetRecordResponseData) GetRecordResponseData.parseRawData(rawData);
        } else {
            // A numeric result such as "403" becomes business code 403, while a non-numeric one
            // such as "fail" keeps -1. errorCode is still set to 0, so a failure shows only
            // through the business code and message.
            int errorCode = -1;
            try {
                errorCode = Integer.valueOf(resState);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            data.setErrorCode(0);
            data.setBusinessErrorCode(errorCode);
            data.setErrorMsg(json.optString(CommonResponse.RES_ERROR_MESSAGE.mText));
        }

        return (R) data;
    }

}
