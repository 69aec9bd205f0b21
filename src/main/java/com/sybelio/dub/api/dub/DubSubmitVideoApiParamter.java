/*
 * Collects what submitting a dubbed video needs: the dubbing id, video URL, session id and a
 * save-or-publish flag. buildParameter emits them as four string parameters.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubSubmitVideoApiParamter implements ApiParameter {
    public static final int DUBING_TYPE_SAVE =0;
    public static final int DUBING_TYPE_PUBLISH =1;

    private String mDubbingId = "";
    private String mVideoUrl = "";
    private String mSid = "";
    private int misDubingPush =0;


    public DubSubmitVideoApiParamter(String dubbingId, String videoUrl, String sid, int isDubingPush) {
        mDubbingId = dubbingId;
        mVideoUrl = videoUrl;
        mSid = sid;
        misDubingPush = isDubingPush;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("dubbing_id", new ApiParamMap.ParamData(mDubbingId, true));
        paramMap.put("video_url", new ApiParamMap.ParamData(mVideoUrl, true));
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));
        // The int flag is sent as text by concatenation with "", so DUBING_TYPE_PUBLISH (1) goes
        // out as "1" and DUBING_TYPE_SAVE (0) as "0"; any other int is sent as its digits.
        paramMap.put("dubbing_is_publish", new ApiParamMap.ParamData(misDubingPush+"", true));

        return paramMap;
    }

}
