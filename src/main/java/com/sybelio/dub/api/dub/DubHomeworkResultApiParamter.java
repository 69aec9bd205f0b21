/*
 * Wraps a single homework result payload string for submission. buildParameter sends it under
 * homework_result_data, together with the session id that DubingInfoManager reports at the moment
 * the map is built.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubHomeworkResultApiParamter implements ApiParameter {

    private String mHomeworkResultData = "";

    public DubHomeworkResultApiParamter(String homeworkresultdata) {
        mHomeworkResultData = homeworkresultdata;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("homework_result_data", new ApiParamMap.ParamData(mHomeworkResultData, true));
        String mSid = DubingInfoManager.getInstance().getCurrentSid();
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));

        return paramMap;
    }

}
