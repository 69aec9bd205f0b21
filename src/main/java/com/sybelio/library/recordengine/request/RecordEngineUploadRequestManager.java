/*
 * Routes upload requests by parameter type. UploadYZSAudioApiParameter goes to the audio upload
 * singleton with freshly built headers. Any other UploadApiParameter goes to
 * UploadResourceRequest, with a new instance of this class supplying the host and settings. A null
 * parameter matches neither branch, so nothing is sent and no callback fires.
 */
package com.sybelio.library.recordengine.request;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResourceRequest;
import com.sybelio.network.api.UploadApiParameter;

/**
 * 评测引擎上传模块request
 * 
 */
public class RecordEngineUploadRequestManager implements UploadResourceRequest.BaseInfoRequest {

    public static void request(UploadApiParameter uploadApiParams, GetResourcesObserver observer, String url) {
        if (uploadApiParams instanceof UploadYZSAudioApiParameter) {
            // getHeaderParams builds a new header map with a new session id on each call.
            AudioRecordUploadRequest.getInstance().getUploadResource(url, observer, uploadApiParams, ((UploadYZSAudioApiParameter) uploadApiParams).getHeaderParams());
        } else if(uploadApiParams instanceof UploadApiParameter) {
            UploadResourceRequest.getInstance().getUploadResource(new RecordEngineUploadRequestManager(), url, observer, uploadApiParams);
        }
    }

    @Override
    public String getBaseHost() {
        return BaseAppInfoConfig.getHost();
    }

    @Override
    public boolean ifNeedAnd() {
        return false;
    }

    @Override
    public String getSecretKey() {
        return "";
    }

    @Override
    public String getCookies() {
        return BaseAppInfoConfig.getHost();
    }
}
