/*
 * Builds the parameters for listing the videos of a homework. The constructor sets the homework
 * id, objective config type and learning type once, and buildParameter adds them plus the current
 * session id.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubHomeworkVideoListDataApiParamter implements ApiParameter {

    private String mHomeworkId = "";
    private String mObjetiveConfigType = "";
    private String mLearningType = "";

    public DubHomeworkVideoListDataApiParamter(String homeworkid, String objetiveconfigtype, String learningType) {
        mObjetiveConfigType = objetiveconfigtype;
        mHomeworkId = homeworkid;
        mLearningType = learningType;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("homework_id", new ApiParamMap.ParamData(mHomeworkId, true));
        paramMap.put("objective_config_type", new ApiParamMap.ParamData(mObjetiveConfigType, true));
        paramMap.put("learning_type", new ApiParamMap.ParamData(mLearningType, true));
        // As in the other homework requests, no sid is passed in; it is looked up from
        // DubingInfoManager on every build.
        String mSid = DubingInfoManager.getInstance().getCurrentSid();
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));

        return paramMap;
    }

}
