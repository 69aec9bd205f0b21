/*
 * Packages a dubbing history id and a session id, both given to the constructor, into the
 * parameter map for the publish history request under dubbing_history_id and sid.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubPublishHistoryApiParamter implements ApiParameter {


    private String mSid = "";
    private String mDubHistoryId = "";

    /**
     * The argument order is history id first, then sid.
     */
    public DubPublishHistoryApiParamter(String dubHistoryId, String sid) {

        mDubHistoryId = dubHistoryId;
        mSid = sid;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("dubbing_history_id", new ApiParamMap.ParamData(mDubHistoryId, true));
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));

        return paramMap;
    }

}
