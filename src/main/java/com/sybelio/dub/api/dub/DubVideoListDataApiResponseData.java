/*
 * Parses the category video list response into a DubVideoListData kept on this object, using the
 * inherited error code to signal a good parse or a failure.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.bean.DubVideoListData;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

@NBSInstrumented
public class DubVideoListDataApiResponseData extends DubApiResponseData {

    private DubVideoListData mDubVideoListData;

    /**
     * Gives null for input that Utils.isStrValid rejects. Otherwise it returns an instance even
     * when parsing fails; that instance then carries ErrorCode.API_ERR_PARSE_ERR and no list data,
     * so getDubVideoListData can return null.
     */
    public static DubVideoListDataApiResponseData parseRawData(String rawData) {
        if (!Utils.isStrValid(rawData)) {
            return null;
        }

        DubVideoListDataApiResponseData mApiResponseData = new DubVideoListDataApiResponseData();
        try {
            Gson mGson = GsonUtils.getGson();
            DubVideoListData mData = (!(mGson instanceof Gson) ? mGson.fromJson(rawData, DubVideoListData.class) : NBSGsonInstrumentation.fromJson(mGson, rawData, DubVideoListData.class));
            mApiResponseData.setDubVideoListData(mData);
            // Zero marks success and is set only after the parsed data has been stored.
            mApiResponseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            mApiResponseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return mApiResponseData;
    }

    public void setDubVideoListData(DubVideoListData data) {
        mDubVideoListData = data;
    }

    public DubVideoListData getDubVideoListData() {
        return mDubVideoListData;
    }
}
