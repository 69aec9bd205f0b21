/*
 * Reads the dubbing detail response in two passes: org.json pulls the dubbing_info field and two
 * feature flags from the top level, then Gson decodes that field's text into
 * DubParentDubingDetailInfo. The flags and the detail are stored together with an error code, 0 on
 * success and ErrorCode.API_ERR_PARSE_ERR when any step throws. A body that Utils.isStrValid
 * rejects returns null instead.
 */
package com.sybelio.dub.api.dub;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.dub.api.DubApiResponseData;
import com.sybelio.dub.bean.DubParentDubingDetailInfo;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

import org.json.JSONObject;

@NBSInstrumented
public class DubDetailInfoApiResponseData extends DubApiResponseData {

    private DubParentDubingDetailInfo mDubDetailInfo;
    //是否开启云端合成视频
    private boolean dubbingAsynSyn = false;
    //是否开启软编码 true:support
    private boolean dubbingSoftDecoding = false;

    public static DubDetailInfoApiResponseData parseRawData(String responseString) {
        if (!Utils.isStrValid(responseString)) {
            return null;
        }

        DubDetailInfoApiResponseData responseData = new DubDetailInfoApiResponseData();
        try {
            // Malformed JSON throws here, so both flags stay false and the detail stays null, with
            // the parse error code set.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseString);
            // optString returns a nested object as its JSON text, or "" when the key is missing;
            // Gson decodes "" to null, so a missing dubbing_info gives a null detail with code 0.
            String dubInfo = jsonObject.optString("dubbing_info");
            // 是否开启云端合成视频
            boolean asyn_syn = jsonObject.optBoolean("dubbing_asyn_syn");
            // 是否开启软编码
            boolean dubbing_soft_decoding = jsonObject.optBoolean("dubbing_soft_decoding");
            Gson gson = GsonUtils.getGson();
            DubParentDubingDetailInfo data =  !(gson instanceof Gson) ? gson.fromJson(dubInfo, DubParentDubingDetailInfo.class) : NBSGsonInstrumentation.fromJson(gson, dubInfo, DubParentDubingDetailInfo.class);
            // The flags are stored only after the Gson decode returns, so if decoding dubbing_info
            // throws, both stay false even when the response set them to true.
            responseData.setDubbingAsynSyn(asyn_syn);
            responseData.setDubbingSoftDecoding(dubbing_soft_decoding);
            responseData.setDubDetailInfo(data);
            responseData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return responseData;
    }

    public DubParentDubingDetailInfo getDubDetailInfo() {
        return mDubDetailInfo;
    }

    public void setDubDetailInfo(DubParentDubingDetailInfo dubDetailInfo) {
        this.mDubDetailInfo = dubDetailInfo;
    }

    public boolean isDubbingAsynSyn() {
        return dubbingAsynSyn;
    }

    public boolean isDubbingSoftDecoding() {
        return dubbingSoftDecoding;
    }

    public void setDubbingSoftDecoding(boolean dubbingSoftDecoding) {
        this.dubbingSoftDecoding = dubbingSoftDecoding;
    }

    public void setDubbingAsynSyn(boolean dubbingAsynSyn) {
        this.dubbingAsynSyn = dubbingAsynSyn;
    }
}
