/*
 * Sends an upload described by an UploadApiParameter through the shared UploadResourceRequest
 * instance. Each call passes a new UploadRequestManager as the source of the host, cookies and
 * signing settings. The one-argument form uses the common upload path, and the other form takes
 * any path, such as the dubbing path.
 */
package com.sybelio.dub.upload;

import com.sybelio.DubConfig;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResourceRequest;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.UploadApiParameter;

public class UploadRequestManager implements UploadResourceRequest.BaseInfoRequest {
    public static final String COMMON_UPLOAD_PATH = "/v1/user/file/upload.vpage";

    public static final String DUBING_UPLOAD_PATH = "/v1/user/file/dubbing/upload.vpage";

    public static void request(UploadApiParameter parameter, GetResourcesObserver observer) {
        // The check only fails for a null parameter, in which case no request is made and the
        // observer is never called.
        if (parameter instanceof UploadApiParameter) {
            UploadResourceRequest.getInstance().getUploadResource(new UploadRequestManager(), COMMON_UPLOAD_PATH, observer,
                    parameter);
        }
    }

    public static void request(UploadApiParameter parameter, GetResourcesObserver observer, String path) {
        if (parameter instanceof UploadApiParameter) {
            UploadResourceRequest.getInstance().getUploadResource(new UploadRequestManager(), path, observer, parameter);
        }
    }

    @Override
    public String getCookies() {
        // Cookies are looked up for the same host that getBaseHost returns, so the session cookie
        // matches the target server.
        return YrCookieManager.getCookiesByUrl(DubConfig.YR_HOST);
    }

    @Override
    public String getBaseHost() {
        return DubConfig.YR_HOST;
    }

    /**
     * Returning false and an empty secret key means these uploads are not signed with a secret.
     */
    @Override
    public boolean ifNeedAnd() {
        return false;
    }

    @Override
    public String getSecretKey() {
        return "";
    }
}
