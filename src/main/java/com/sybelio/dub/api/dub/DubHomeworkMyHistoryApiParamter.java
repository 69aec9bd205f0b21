/*
 * Assembles the parameter map for a homework history request about one dubbing. Four ids are
 * captured once in the constructor and copied into the map by buildParameter, followed by the
 * session id.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubHomeworkMyHistoryApiParamter implements ApiParameter {

    private String dubbing_id = "";
    private String mHomeworkId = "";
    private String mObjetiveConfigType = "";
    private String mLearningType = "";

    public DubHomeworkMyHistoryApiParamter(String dubbing_id, String homeworkid, String objetiveconfigtype, String learningType) {
        this.dubbing_id = dubbing_id;
        mObjetiveConfigType = objetiveconfigtype;
        mHomeworkId = homeworkid;
        mLearningType = learningType;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("homework_id", new ApiParamMap.ParamData(mHomeworkId, true));
        paramMap.put("objective_config_type", new ApiParamMap.ParamData(mObjetiveConfigType, true));
        paramMap.put("dubbing_id", new ApiParamMap.ParamData(dubbing_id, true));
        paramMap.put("learning_type", new ApiParamMap.ParamData(mLearningType, true));
        // Unlike the four constructor values, the sid comes from DubingInfoManager at build time,
        // so building the same instance again after the session changes sends the new sid.
        String mSid = DubingInfoManager.getInstance().getCurrentSid();
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));

        return paramMap;
    }

}
