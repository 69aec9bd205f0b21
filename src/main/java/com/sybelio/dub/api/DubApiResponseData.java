/*
 * Base response object holding the raw reply text, an error message and a business error code;
 * DubApiDataParser fills it and DubApiRequest reads it.
 */
package com.sybelio.dub.api;

import com.sybelio.network.api.ApiResponseData;

/**
 * API Response Data 基类 <br/>
 */
public class DubApiResponseData extends ApiResponseData {
    private String mRawData;

    private String mErrorMessage;

    /**
     * Stays -1 unless the parser reads a numeric "result" on its error path.
     */
    private int mBusinessErrorCode = -1;

    public DubApiResponseData() {

    }

    /**
     * Invoked reflectively by DubParserFactory; this version ignores rawData and returns an empty
     * object with error code 0.
     */
    public static DubApiResponseData parseRawData(String rawData) {
        DubApiResponseData responseData = new DubApiResponseData();
        responseData.setErrorCode(0);
        return responseData;
    }

    public String getRawData() {
        return mRawData;
    }

    public void setRawData(String rawData) {
        this.mRawData = rawData;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }

    public int getBusinessErrorCode() {
        return mBusinessErrorCode;
    }

    public void setBusinessErrorCode(int businessErrorCode) {
        this.mBusinessErrorCode = businessErrorCode;
    }

}
