/*
 * Builds the parameter map for a paged history request: publish filter, sid and page number.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubHistoryListDataApiParamter implements ApiParameter {

    /**
     * 是否已经发布
     */
    private String mIsPublish = "";

    /**
     * 请求页码
     */
    private int mPage = 0;

    /**
     * Unlike the other fields it has no default, but the constructor always assigns it.
     */
    private String mSid;

    public DubHistoryListDataApiParamter(String isPublish,String sid,int page){
        mIsPublish = isPublish;
        mSid = sid;
        mPage = page;
    }

    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        params.put("dubbing_is_publish", new ApiParamMap.ParamData(mIsPublish, true));
        params.put("sid", new ApiParamMap.ParamData(mSid, true));
        // The page is sent as its decimal string, so page 2 becomes "2"; no range check is made,
        // so 0 or negative values pass through unchanged.
        params.put("page", new ApiParamMap.ParamData(String.valueOf(mPage), true));
        return params;
    }
}
