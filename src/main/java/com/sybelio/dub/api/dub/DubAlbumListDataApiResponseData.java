/*
 * Parses a whole response body directly into DubAlbumListData and stores it with an error code: 0
 * when Gson returns without throwing, and ErrorCode.API_ERR_PARSE_ERR otherwise.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.bean.DubAlbumListData;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class DubAlbumListDataApiResponseData extends DubApiResponseData {

    private DubAlbumListData mParentDubAlbumListData;

    /**
     * A body that Utils.isStrValid rejects yields null instead of an object, so callers must check
     * for null before reading the error code. The entire body is the target JSON, not a nested
     * field of it.
     */
    public static DubAlbumListDataApiResponseData parseRawData(String responseString) {
        if (!Utils.isStrValid(responseString)) {
            return null;
        }

        DubAlbumListDataApiResponseData responseData = new DubAlbumListDataApiResponseData();
        try {
            Gson gson = GsonUtils.getGson();
            // The instanceof test passes for any non-null Gson, sending the call through
            // NBSGsonInstrumentation.fromJson; malformed JSON throws into the catch, leaving
            // mParentDubAlbumListData null.
            DubAlbumListData data = !(gson instanceof Gson) ? gson.fromJson(responseString, DubAlbumListData.class) : NBSGsonInstrumentation.fromJson(gson, responseString, DubAlbumListData.class);
            responseData.setParentDubAlbumListData(data);
            responseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return responseData;
    }

    public DubAlbumListData getParentDubAlbumListData() {
        return mParentDubAlbumListData;
    }

    public void setParentDubAlbumListData(DubAlbumListData parentDubAlbumListData) {
        this.mParentDubAlbumListData = parentDubAlbumListData;
    }
}
