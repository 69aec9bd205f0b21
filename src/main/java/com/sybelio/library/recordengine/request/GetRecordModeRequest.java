/*
 * Sends the record-mode query to "/client/getapprecord.vpage" on the configured host, with that
 * host's cookies, and parses replies with GetRecordDataParse. buildParameter takes the parameter
 * map built by P and adds app_key and session_key. It signs every key in sorted order with MD5
 * into "sig", then appends sys, ver, channel and uuid, which are sent but not covered by that
 * signature.
 */
package com.sybelio.library.recordengine.request;

import android.net.Uri;

import com.sybelio.config.BaseAppInfoConfig;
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

public class GetRecordModeRequest<P extends ApiParameter, R extends GetRecordResponseData> extends ApiRequest<P, R> {

    private static final String PATH_POST_GET_RECORD = "/client/getapprecord.vpage";

    /**
     * The superclass and setParams each receive their own new parser instance.
     */
    public GetRecordModeRequest(ResponseListener requestListener) {
        super(new GetRecordDataParse());
        setParams(new GetRecordDataParse(), requestListener);
    }

    @Override
    protected String getCookies() {
        return YrCookieManager.getCookiesByUrl(BaseAppInfoConfig.getHost());
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(BaseAppInfoConfig.joinUrl(BaseAppInfoConfig.getHost(), PATH_POST_GET_RECORD));
    }

    @Override
    protected ApiParamMap buildParameter(P p) {

        // The map from P is extended in place and returned.
        ApiParamMap parameter = p.buildParameter();

        String accessKey = SharedPreferencesManager.getString("shared_preferences_set", "login_session_key", "");

        String signParams = "";
        String appId = BaseAppInfoConfig.getAppKey();
        parameter.put("app_key", new ApiParamMap.ParamData(appId, true));
        parameter.put("session_key", new ApiParamMap.ParamData(accessKey, true));

        // Every key already in the map is signed in sorted order, e.g.
        // "app_key=A&…&session_key=S"; a "sig" the map already carries is included in the signed
        // string.
        ArrayList<String> lk = new ArrayList<String>(parameter.keySet());
        Collections.sort(lk);
        for (String k : lk) {
            signParams += k + "=" + parameter.get(k).value + "&";
        }
        if (!Utils.isStringEmpty(signParams)) {
            signParams = signParams.substring(0, signParams.length() - 1);
        }

        String sign = NativeUtil.md5(signParams);
        parameter.put("sig", new ApiParamMap.ParamData(sign, true));

        parameter.put("sys", new ApiParamMap.ParamData("android", true));
        parameter.put("ver", new ApiParamMap.ParamData(Utils.getVersionName(ContextProvider.getApplicationContext()), true));
        String channel = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
        // Uses the same default channel as GetRecordApiParameter when the manifest metadata is
        // missing.
        if (Utils.isStringEmpty(channel)) {
            channel = "100101";
        }
        parameter.put("channel", new ApiParamMap.ParamData(channel,true));
        parameter.put("uuid",new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getDeviceId(),true));
        return parameter;
    }

}
