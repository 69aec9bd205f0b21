/*
 * Holds an HTTP-DNS reply as its raw text, unparsed. parseRawData logs the body, returns null when
 * Utils.isStrValid rejects it, and otherwise wraps the whole string with error code 0; the
 * business code and message start at 0 and "" and change only through their setters.
 */
package com.sybelio.library.im_module.httpdns;

import com.sybelio.logger.YrLogger;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

public class IMHttpDnsApiResponseData extends ApiResponseData {

    /**
     * The full response body; nothing here splits it into addresses.
     */
    private String resultData;

    private String mErrorMsg = "";

    private int mBusinessErrorCode;

    private static YrLogger mYrLogger = new YrLogger("PopupApiResponseData");

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public static IMHttpDnsApiResponseData parseRawData(String str) {
        mYrLogger.i(str);
        if (!Utils.isStrValid(str)) {
            return null;
        }
        final IMHttpDnsApiResponseData resultData = new IMHttpDnsApiResponseData();
        resultData.setResultData(str);
        resultData.setErrorCode(0);
        return resultData;
    }

    public int getBusinessErrorCode() {
        return mBusinessErrorCode;
    }

    public void setBusinessErrorCode(final int mBusinessErrorCode) {
        this.mBusinessErrorCode = mBusinessErrorCode;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
