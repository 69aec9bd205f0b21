/*
 * Builds the signed request for the network proxy policy endpoint on the configured host, sends
 * that host's cookies with it, and parses replies with ProxyPolicyDataParser. buildParameter
 * starts from the caller's parameters and adds the app and session keys. It then signs every key
 * present with an MD5 digest of the sorted name=value pairs. Last, it appends client fields that
 * the signature does not cover.
 */
package com.sybelio.network.proxy;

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
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProxyPolicyRequest<P extends ApiParameter, R extends ProxyPolicyApiResponseData> extends ApiRequest<P, R> {

    /**
     * proxy策略请求接口的url后缀
     */
    private static final String PATH_POST_PROXY_POLICY = "/client/appnetworkproxypolicy.api";

    /**
     * The parser is passed to the superclass constructor and again, with the listener, through
     * setParams; each call gets its own parser instance.
     */
    public ProxyPolicyRequest(ResponseListener responseListener) {
        super(new ProxyPolicyDataParser());
        this.setParams(new ProxyPolicyDataParser(), responseListener);
    }

    @Override
    protected String getCookies() {
        // Cookies are looked up by the same host that getBaseReqUri targets, so the two must
        // change together.
        String currentDomain = BaseAppInfoConfig.getHost();
        return YrCookieManager.getCookiesByUrl(currentDomain);
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(BaseAppInfoConfig.joinUrl(BaseAppInfoConfig.getHost(), PATH_POST_PROXY_POLICY));
    }

    @Override
    protected ApiParamMap buildParameter(P params) {
        ApiParamMap parameter = params.buildParameter();
        // When no login session key is stored, the default from getString is used and still goes
        // into the signature.
        String sessionKey = SharedPreferencesManager.getString("shared_preferences_set", "login_session_key", "");
        parameter.put("app_key", new ApiParamMap.ParamData(BaseAppInfoConfig.getAppKey(), true));
        parameter.put("session_key", new ApiParamMap.ParamData(sessionKey, true));
        // The signature covers every key present at this point: the caller's parameters plus
        // app_key and session_key. They are sorted by name and joined as name=value with &, for
        // example a=1&app_key=K&session_key=S, and the trailing & is trimmed before hashing.
        List<String> paramName = new ArrayList<String>(parameter.keySet());
        StringBuilder param = new StringBuilder();
        Collections.sort(paramName);
        for (String name : paramName) {
            param.append(name).append("=").append(parameter.get(name).value).append("&");
        }
        String sig = param.toString();
        if (!Utils.isStringEmpty(sig)) {
            sig = sig.substring(0, sig.length() - 1);
        }
        sig = NativeUtil.md5(sig);
        parameter.put("sig", new ApiParamMap.ParamData(sig, true));
        // sys, ver, channel, uuid and app_product_id are added after the digest, so sig does not
        // cover them; moving any of them above the sort would change the digest sent.
        parameter.put("sys", new ApiParamMap.ParamData("android", true));
        parameter.put("ver", new ApiParamMap.ParamData(Utils.getVersionName(ContextProvider.getApplicationContext()), true));
        String channel = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
        // A missing UMENG_CHANNEL meta-data entry falls back to a fixed literal.
        parameter.put("channel", new ApiParamMap.ParamData(Utils.isStringEmpty(channel) ? "100101" : channel, true));
        parameter.put("uuid", new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getDeviceId(), true));
        parameter.put("app_product_id", new ApiParamMap.ParamData(AppBaseLayoutConfig.getProductId(), true));
        return parameter;
    }

}
