/*
 * Requests the image-domain endpoint on the API host, sending the cookies stored for that host and
 * parsing replies with ImgDomainDataParse. buildParameter adds the app key, sorts the parameter
 * names, joins "name=value" pairs with "&", hashes the result with MD5 and adds it as sig. It then
 * adds the platform, version, channel, device id and product id, which come after the hash and so
 * are not part of it.
 */
package com.sybenor.sybenor.cdn;

import android.net.Uri;

import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.Utils;

import com.sybenor.sybenor.constants.ServerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImgDomainRequest<P extends ApiParameter,R extends ImgDomainResponse> extends ApiRequest<P,R> {

    /*----------------------------------------------------------------
     * 请求
     *--------------------------------------------------------------*/
    private static final String IMG_DOMAIN_PATH = "/v1/user/imgdomain/get.vpage";

    public ImgDomainRequest(ResponseListener responseListener) {
        // The parser is passed to the superclass and again through setParams together with the
        // listener.
        super(new ImgDomainDataParse<R>());
        setParams(new ImgDomainDataParse<R>(), responseListener);

    }

    @Override
    protected String getCookies() {
        return YrCookieManager.getCookiesByUrl(ServerConfig.apiUrl);
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(ServerConfig.apiUrl + IMG_DOMAIN_PATH);
    }

    @Override
    protected ApiParamMap buildParameter(P parameter) {
        ApiParamMap postParam = parameter.buildParameter();

        postParam.put("app_key", new ApiParamMap.ParamData("YOUR_APP_KEY", true));

        List<String> keys = new ArrayList<>(postParam.keySet());
        // Sorting fixes the order of the hashed string; with only app_key present it is "app_key="
        // followed by that value.
        Collections.sort(keys);
        String sig = "";
        for (String key : keys) {
            sig += key + "=" + postParam.get(key).value + "&";
        }
        if (!Utils.isStringEmpty(sig)) {
            // Drops the trailing "&"; the empty check avoids cutting an empty string.
            sig = sig.substring(0, sig.length() - 1);
        }
        sig = NativeUtil.md5(sig);
        postParam.put("sig", new ApiParamMap.ParamData(sig, true));
        postParam.put("sys", new ApiParamMap.ParamData("android", true));
        postParam.put("ver", new ApiParamMap.ParamData(Utils.getVersionName
                (ContextProvider.getApplicationContext()), true));
        String channel = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
        if (Utils.isStringEmpty(channel)) {
            // A fixed default channel is used when the channel meta-data is missing or empty.
            channel = "100101";
        }
        postParam.put("channel", new ApiParamMap.ParamData(channel, true));
        postParam.put("uuid", new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getDeviceId(), true));
        postParam.put("app_product_id", new ApiParamMap.ParamData(String.valueOf(ServerConfig.versionCode), true));
        return postParam;
    }
}
