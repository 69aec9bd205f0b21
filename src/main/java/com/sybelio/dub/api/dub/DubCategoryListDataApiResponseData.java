/*
 * Decodes a response body into DubCategoryListData and keeps it alongside a parse status held in
 * the inherited error code.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.bean.DubCategoryListData;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class DubCategoryListDataApiResponseData extends DubApiResponseData {

    private DubCategoryListData mParentDubCategoryListData;

    /**
     * Three outcomes: null for a body Utils.isStrValid rejects; code 0 with the decoded data; or
     * ErrorCode.API_ERR_PARSE_ERR with the data left null when decoding throws.
     */
    public static DubCategoryListDataApiResponseData parseRawData(String responseString) {
        if (!Utils.isStrValid(responseString)) {
            return null;
        }

        DubCategoryListDataApiResponseData responseData = new DubCategoryListDataApiResponseData();
        try {
            Gson gson = GsonUtils.getGson();
            // Because gson is declared as Gson, the instanceof check holds whenever it is
            // non-null, so NBSGsonInstrumentation.fromJson does the decode; a null gson makes the
            // other branch throw, which is caught as a parse error.
            DubCategoryListData data = !(gson instanceof Gson) ? gson.fromJson(responseString, DubCategoryListData.class) : NBSGsonInstrumentation.fromJson(gson, responseString, DubCategoryListData.class);
            responseData.setParentDubCategoryListData(data);
            responseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return responseData;
    }

    public DubCategoryListData getParentDubCategoryListData() {
        return mParentDubCategoryListData;
    }

    public void setParentDubCategoryListData(DubCategoryListData parentDubCategoryListData) {
        this.mParentDubCategoryListData = parentDubCategoryListData;
    }
}
