/*
 * Turns the token response body into a DubALiUploadInfo and records whether parsing succeeded in
 * the error code inherited from DubApiResponseData.
 */
package com.sybelio.dub.api.aliupload;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class DubAliUploadApiResponseData extends DubApiResponseData {

    private DubALiUploadInfo mDubVideoListData;

    /**
     * Returns null, not an object carrying an error code, when Utils.isStrValid rejects the body.
     * Otherwise the object has code 0 after a decode, or ErrorCode.API_ERR_PARSE_ERR with the data
     * left null after any exception.
     */
    public static DubAliUploadApiResponseData parseRawData(String responseString) {
        if (!Utils.isStrValid(responseString)) {
            return null;
        }
        DubAliUploadApiResponseData responseData = new DubAliUploadApiResponseData();
        try {
            Gson gson = GsonUtils.getGson();
            // gson is typed Gson, so the instanceof test is true for any non-null value and the
            // NBSGsonInstrumentation branch is the one taken; a body that is the JSON literal null
            // yields null data with code 0.
            DubALiUploadInfo data = !(gson instanceof Gson) ? gson.fromJson(responseString, DubALiUploadInfo.class) : NBSGsonInstrumentation.fromJson(gson, responseString, DubALiUploadInfo.class);
            responseData.setDubVideoListData(data);
            responseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return responseData;
    }

    public void setDubVideoListData(DubALiUploadInfo dubVideoListData) {
        this.mDubVideoListData = dubVideoListData;
    }

    public DubALiUploadInfo getDubVideoListData() {
        return mDubVideoListData;
    }
}
