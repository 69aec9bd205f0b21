/*
 * Turns the raw text of a Dub API reply into the response object mapped to the request type. A
 * "result" other than "success" yields that object holding only error fields. A success is built
 * by DubParserFactory through the mapped class's static parseRawData, with parseBody as the
 * fallback when that gives nothing.
 */
package com.sybelio.dub.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiException;
import com.sybelio.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DubApiDataParser<R extends DubApiResponseData> implements ApiDataParser<R> {

    public static final String RESULT_STATE_SUCCESS = "success";

    private DubReqType mReqType = null;

    public DubApiDataParser(DubReqType reqType) {
        mReqType = reqType;
    }

    @Override
    public final R parse(String rawData) throws ApiException {
        Log.i("AAAA", "rawData=" + rawData + "////////");
        // Empty text is not an error here: the caller gets a blank mapped instance, or null for an
        // unmapped type.
        if (!Utils.isStrValid(rawData)) {
            return (R) DubParserFactory.newInstanceResponseData(mReqType);
        }

        JSONObject jsonObj = null;
        // Unparseable JSON returns null instead of throwing ApiException.
        try {
            jsonObj = NBSJSONObjectInstrumentation.init(rawData);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }

        DubApiResponseData responseData = DubParserFactory.newInstanceResponseData(mReqType);

        String resultCode = jsonObj.optString(CommonResponse.RES_RESULT_CODE.mText);

        // Read only for the log line below; it never reaches the response object.
        final int errorCode = jsonObj.optInt(CommonResponse.RES_ERROR_ERROR_CODE.mText);

        if (Utils.isStringEmpty(resultCode) || !resultCode.equals(RESULT_STATE_SUCCESS)) {
            resultCode = jsonObj.optString(CommonResponse.RES_RESULT_CODE.mText);
            Log.i("DDD", resultCode + "__" + errorCode);
            // On this path the business error code keeps its default of -1, which DubApiRequest
            // passes to onApiError together with this message.
            if (resultCode.equals("900")) {
                responseData.setErrorMessage("请重新登录!");
                return (R) responseData;
            } else {
                int error_code = -1;
                // E.g. "1002" gives 1002, while a missing or non-numeric result throws
                // NumberFormatException and keeps -1.
                try {
                    error_code = Integer.valueOf(resultCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                responseData.setBusinessErrorCode(error_code);
                responseData.setErrorCode(0);
                // Only a non-empty message makes DubApiRequest report an error, so a failure with
                // no "message" field arrives as completed.
                responseData.setErrorMessage(jsonObj.optString(CommonResponse.RES_ERROR_MESSAGE.mText));
                return (R) responseData;
            }
        }

        Log.i("AAAA", "this.mReqType=" + mReqType + "////////");
        if (null != mReqType) {
            responseData = DubParserFactory.parseBodyByType(mReqType, rawData);
        }
        // parseBodyByType returns null when parseRawData is missing or throws, so this fallback
        // also covers those cases.
        if (null == responseData) {
            responseData = parseBody(rawData);
        }
        if (null != responseData && Utils.isStringEmpty(responseData.getRawData())) {
            responseData.setRawData(rawData);
        }

        return (R) responseData;
    }

    public R parseBody(String rawData) {

        return null;
    }

    enum CommonResponse {
        RES_RESULT_CODE("result"), RES_ERROR_ERROR_CODE("error_code"), RES_ERROR_MESSAGE("message"), RES_VERSION("version"), RES_DEVICE("device"), RES_DATA("data");
        public String mText = "";

        CommonResponse(String text) {
            mText = text;
        }
    }

}
