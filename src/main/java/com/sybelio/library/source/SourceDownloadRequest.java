/*
 * Builds the request that asks the host for resource-package information. The URI is the
 * configured host joined with a fixed path, and the cookies stored for that host are attached. The
 * parameters are the caller's own map plus device and app fields. Responses are decoded by
 * SourceDownloadDataParser into SourceDownloadApiResponseData.
 */
package com.sybelio.library.source;

import android.net.Uri;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

public class SourceDownloadRequest<P extends ApiParameter, R extends SourceDownloadApiResponseData> extends ApiRequest<P, R> {
    private static final String PATH_AUTO_DWONLOAD_APP = "client/getappresource.vpage";

    @Override
    protected String getCookies() {
        return YrCookieManager.getCookiesByUrl(BaseAppInfoConfig.getHost());
    }

    /**
     * A separate parser instance goes to the super constructor and to setParams; only setParams
     * receives the listener.
     */
    public SourceDownloadRequest(ResponseListener listener) {
        super(new SourceDownloadDataParser<R>());
        setParams(new SourceDownloadDataParser<R>(), listener);
    }

    @Override
    protected Uri getBaseReqUri() {
        // Both the URI and the cookies come from BaseAppInfoConfig.getHost(), so they always
        // target the same host.
        return Uri.parse(BaseAppInfoConfig.joinUrl(BaseAppInfoConfig.getHost(), PATH_AUTO_DWONLOAD_APP));
    }

    @Override
    protected ApiParamMap buildParameter(P parameter) {
        // The caller's parameter object supplies the base map; the fixed keys below are added
        // after it, on top of whatever it contains.
        ApiParamMap map = parameter.buildParameter();
        map.put("sys", new ApiParamMap.ParamData("android", true));
        map.put("ver", new ApiParamMap.ParamData(Utils.getVersionName(ContextProvider.getApplicationContext()), true));
        // The channel is read from the manifest meta-data key "UMENG_CHANNEL"; when it is empty or
        // missing, the literal "100101" is sent instead.
        String channel = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");

        map.put("channel",
                new ApiParamMap.ParamData(Utils.isStringEmpty(channel) ? "100101" : channel, true));
        // Sends the device id from DeviceInfoManager and the product id from AppBaseLayoutConfig,
        // so both must be available before the request is built.
        map.put("uuid", new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getDeviceId(), true));
        map.put("app_product_id", new ApiParamMap.ParamData(AppBaseLayoutConfig.getProductId(), true));
        return map;
    }
}
