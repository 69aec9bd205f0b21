/*
 * Builds the request parameters for one dubbing item inside a homework. The constructor fixes the
 * dubbing, homework, objective config type and learning type values, and buildParameter puts them
 * under their request keys together with the session id.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubHomeworkDetailInfoApiParamter implements ApiParameter {

    private String dubbing_id = "";
    private String mHomeworkId = "";
    private String mObjetiveConfigType = "";
    private String mLearningType = "";

    public DubHomeworkDetailInfoApiParamter(String dubbing_id, String homeworkid, String objetiveconfigtype, String learningType) {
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
        // The sid is read from the DubingInfoManager singleton each time buildParameter runs, not
        // at construction, so a rebuilt map carries whatever session is current at that moment.
        String mSid = DubingInfoManager.getInstance().getCurrentSid();
        paramMap.put("sid", new ApiParamMap.ParamData(mSid, true));

        return paramMap;
    }

}
