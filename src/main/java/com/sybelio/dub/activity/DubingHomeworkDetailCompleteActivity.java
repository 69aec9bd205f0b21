/*
 * Keeps the parent's upload flow and replaces only the step after the upload: the uploaded URL is
 * packed with the homework context into a JSON result and sent as the homework answer. The save
 * button is hidden, so only the publish path reaches the upload. On success the host's event
 * listener, when one is registered, receives the homework callback URL and the screen closes. On
 * failure uploadFailed lets the student try again.
 */
package com.sybelio.dub.activity;

import android.os.Bundle;

import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubHomeworkResultApiParamter;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 作业配音提交: uploads the dubbed video like DubingDetailCompleteActivity, then submits it as the
 * homework's answer and hands control back to the host app.
 */
public class DubingHomeworkDetailCompleteActivity extends DubingDetailCompleteActivity {

    private String mHomeworkSaveInfo;
    private boolean mIsAsynSyn;
    private String mOriginVideoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeworkSaveInfo = getIntent().getStringExtra("key_homework_save_info");
        mIsAsynSyn = getIntent().getBooleanExtra("key_homework_asyn_syn", false);
        mOriginVideoUrl = getIntent().getStringExtra("key_homework_origin_video_url");
        // Hidden after super.onCreate has found the button, so every upload here carries the
        // publish type.
        mSaveBtn.setVisibility(android.view.View.GONE);
    }

    @Override
    protected void onVideoUploaded(String fileUrl) {
        DubingInfoManager info = DubingInfoManager.getInstance();
        // LinkedHashMap keeps the JSON keys in the order they are put.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("homeworkId", info.getHomeworkId());
        result.put("objectiveConfigType", info.getHomeworkConfigType());
        result.put("learningType", info.getHomeworkLearnType());
        result.put("dubbingId", mDubId);
        result.put("videoUrl", fileUrl);
        result.put("originVideoUrl", mOriginVideoUrl);
        result.put("asynSyn", mIsAsynSyn);
        result.put("saveInfo", mHomeworkSaveInfo);
        DubCraftRequestFactory.request(new DubHomeworkResultApiParamter(GsonUtils.getGson().toJson(result)), new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData data) {
                if (isFinishing()) {
                    return;
                }
                mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
                DubingInfoManager manager = DubingInfoManager.getInstance();
                // Control returns to the host only when it has registered a listener; either way
                // the screen then finishes.
                if (manager.getDubingEventCallListener() != null) {
                    manager.getDubingEventCallListener().onCallBackActivity(DubingHomeworkDetailCompleteActivity.this,
                            manager.getHomeworkCallbackUrl());
                }
                finish();
            }

            @Override
            public void onApiError(int errorCode, String message) {
                if (!isFinishing()) {
                    uploadFailed(message);
                }
            }
        });
    }
}
