/*
 * Supplies the parameter map for the scheme request, built from scratch rather than from caller
 * input. It stores app_key and session_key, signs them with an MD5 digest of their sorted
 * name=value pairs, and then adds sys, ver, channel and uuid outside the signature.
 */
package com.sybelio.scheme;

import android.util.Log;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SchemeApiParameter implements ApiParameter {

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap parameter = new ApiParamMap();
        String sessionKey = SharedPreferencesManager.getString("shared_preferences_set", "login_session_key", "");
        parameter.put("app_key", new ApiParamMap.ParamData(BaseAppInfoConfig.getAppKey(), true));
        parameter.put("session_key", new ApiParamMap.ParamData(sessionKey, true));
        // Only app_key and session_key exist here, so the digest is always MD5 of
        // app_key=<key>&session_key=<session>, in that sorted order.
        List<String> paramName = new ArrayList<String>(parameter.keySet());
        StringBuilder param = new StringBuilder();
        Collections.sort(paramName);
        for (String name : paramName) {
            param.append(name).append("=").append(parameter.get(name).value).append("&");
        }
        String sig = param.toString();
        // The map holds two entries at this point, so the string is never empty and the trim
        // always drops the final &.
        if (!Utils.isStringEmpty(sig)) {
            sig = sig.substring(0, sig.length() - 1);
        }
        sig = NativeUtil.md5(sig);
        parameter.put("sig", new ApiParamMap.ParamData(sig, true));
        Log.i("MMMM", sig);

        // The fields below are added after sig is computed and are not part of it.
        parameter.put("sys", new ApiParamMap.ParamData("android", true));
        parameter.put("ver", new ApiParamMap.ParamData(Utils.getVersionName(ContextProvider.getApplicationContext()), true));
        String channel = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
        // A missing UMENG_CHANNEL meta-data entry falls back to a fixed literal.
        parameter.put("channel", new ApiParamMap.ParamData(Utils.isStringEmpty(channel) ? "100101" : channel, true));
        parameter.put("uuid", new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getDeviceId(), true));
        return parameter;
    }
}
