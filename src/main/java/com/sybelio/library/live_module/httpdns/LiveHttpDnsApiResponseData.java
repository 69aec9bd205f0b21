/*
 * Wraps the raw HTTP DNS reply as a response object without parsing it. parseRawData logs the raw
 * text, stores it whole as the result data and sets error code 0. The business error code and
 * message keep their defaults (0 and empty) unless a caller sets them.
 */
package com.sybelio.library.live_module.httpdns;

import com.sybelio.logger.YrLogger;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

public class LiveHttpDnsApiResponseData extends ApiResponseData{

    private static YrLogger mYrLogger = new YrLogger("PopupApiResponseData");
    private int mBusinessErrorCode;
    private String mErrorMsg = "";
    private String resultData;


    public LiveHttpDnsApiResponseData(){

    }


    public static LiveHttpDnsApiResponseData parseRawData(String rawData) {
        mYrLogger.i(rawData);
        // A string rejected by Utils.isStrValid yields null instead of an object, so callers must
        // check for null.
        if (!Utils.isStrValid(rawData)) {
            return null;
        }
        LiveHttpDnsApiResponseData resultData = new LiveHttpDnsApiResponseData();

        resultData.setResultData(rawData);

        resultData.setErrorCode(0);
        return resultData;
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

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
