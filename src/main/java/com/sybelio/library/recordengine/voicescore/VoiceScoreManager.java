/*
 * Uploads a voice recording for scoring. request hands this object, the score endpoint path and
 * the caller's observer and parameters to the UploadResourceRequest singleton, which calls back
 * here for the host and cookies.
 */
package com.sybelio.library.recordengine.voicescore;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResourceRequest;
import com.sybelio.network.YrCookieManager;

public class VoiceScoreManager implements UploadResourceRequest.BaseInfoRequest {

    public static final String REQUEST_URL = "/v1/student/voice/score.vpage";

    public static void request(VoiceScoreParameter parameter, GetResourcesObserver observer) {
        UploadResourceRequest.getInstance().getUploadResource(new VoiceScoreManager(), REQUEST_URL, observer, parameter);
    }


    @Override
    public String getBaseHost() {
        return BaseAppInfoConfig.getHost();
    }

    @Override
    public String getCookies() {
        // The cookies are those stored for the configured host, the same host that getBaseHost
        // returns.
        String cookies = YrCookieManager.getCookiesByUrl(BaseAppInfoConfig.getHost());
        return cookies;
    }

    @Override
    public boolean ifNeedAnd() {
        return false;
    }

    @Override
    public String getSecretKey() {
        return "";
    }
}
