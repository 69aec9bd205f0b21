/*
 * Holds what one resource-package download response carries: the package version, size, URL and
 * MD5, an open flag, and a business error code and message. parseRawData returns null when the
 * text fails Utils.isStrValid. Otherwise it returns an object whose error code is 0 when the JSON
 * parsed, or API_ERR_PARSE_ERR when it did not.
 */
package com.sybelio.library.source;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

import org.json.JSONObject;

@NBSInstrumented
public class SourceDownloadApiResponseData extends ApiResponseData {
    private String mErrorMsg = "";
    /**
     * Stays -1 unless set; SourceDownloadDataParser sets it only when the "result" value is not
     * "success".
     */
    private int mBusinessErrorCode = -1;
    public String mApkVer = "";
    public String mApkSize = "";
    public String mApkUrl = "";
    public String mApkMD5 = "";
    public boolean mIsOpen = true;

    public static SourceDownloadApiResponseData parseRawData(String response) {
        if (!Utils.isStrValid(response)) return null;
        SourceDownloadApiResponseData mResultResponseData = new SourceDownloadApiResponseData();
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
            // optString yields an empty string for a missing key, so absent fields never become
            // null.
            mResultResponseData.mApkVer = jsonObject.optString("apkVer");
            mResultResponseData.mApkSize = jsonObject.optString("apkSize");
            mResultResponseData.mApkUrl = jsonObject.optString("apkUrl");
            mResultResponseData.mApkMD5 = jsonObject.optString("apkMD5");
            // optBoolean returns false when "isOpen" is absent, so a parsed response without that
            // key replaces the true default with false.
            mResultResponseData.mIsOpen = jsonObject.optBoolean("isOpen");
            mResultResponseData.setErrorCode(0);
        } catch (Exception e) {
            // A JSON syntax error is thrown by init before any field is assigned, so every field
            // keeps its default.
            mResultResponseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return mResultResponseData;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public int getBusinessErrorCode() {
        return mBusinessErrorCode;
    }

    public void setBusinessErrorCode(int mBusinessErrorCode) {
        this.mBusinessErrorCode = mBusinessErrorCode;
    }
}
