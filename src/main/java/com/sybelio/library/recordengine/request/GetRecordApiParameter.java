/*
 * Builds the signed parameter map for the record-mode query. It adds user fields from the
 * logged-in user's stored profile JSON if one exists, then product, channel and app key, and app
 * and device fields when an application context is available. It then sorts every key, joins the
 * pairs as k=v separated by '&', and hashes that string with MD5 into "sig". The map returned is a
 * second map holding the same values plus sig.
 */
package com.sybelio.library.recordengine.request;

import android.content.Context;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 获取评测模式参数
 *
 */
public class GetRecordApiParameter implements ApiParameter {

    public GetRecordApiParameter() {

    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        try {
            // The stored login id picks which profile entry to read and is also what goes out as
            // "user"; the profile's own user_id is not sent.
            String loginUserId = SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");
            String json = SharedPreferencesManager.getString("shared_preferences_set", "user_info_" + loginUserId, "");
            // 仅在有本地用户信息时添加用户相关参数
            if (!Utils.isStringEmpty(json)) {
                // Malformed profile JSON throws here and the catch below swallows it, so the
                // request goes out without any user fields; missing fields become empty strings
                // through optString.
                JSONObject obj = new JSONObject(json);
                obj.optString("user_id");
                String userType = obj.optString("user_type");
                String countyCode = obj.optString("county_code");
                String schoolId = obj.optString("school_id");
                String classId = obj.optString("clazz_id");
                String clazzLevel = obj.optString("clazz_level");
                params.put("region", new ApiParamMap.ParamData(countyCode, true));
                params.put("user", new ApiParamMap.ParamData(loginUserId, true));
                params.put("school", new ApiParamMap.ParamData(schoolId, true));
                params.put("clazz", new ApiParamMap.ParamData(classId, true));
                params.put("clazzLevel", new ApiParamMap.ParamData(clazzLevel, true));
                params.put("userType", new ApiParamMap.ParamData("" + userType, true));
            }
        } catch (Exception e) {

        }

        // productid
        String productid = AppBaseLayoutConfig.getProductId();
        params.put("productId", new ApiParamMap.ParamData(productid, true));
        // product
        String product = AppBaseLayoutConfig.getProductName();
        params.put("productName", new ApiParamMap.ParamData(product, true));

        // channel id; without the metadata the default channel, which the request also sends
        String channel = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
        params.put("channel", new ApiParamMap.ParamData(Utils.isStringEmpty(channel) ? "100101" : channel, true));

        // appkey
        String appKey = BaseAppInfoConfig.getAppKey();
        params.put("app_key", new ApiParamMap.ParamData(appKey, true));

        Context context = ContextProvider.getApplicationContext();
        // Without an application context the app and device fields are left out, so the signature
        // then covers only the fields added above.
        if (context != null) {
            String apkName = context.getPackageName();
            String apkVer = Utils.getVersionName(context);
            String androidVerCode = "" + Utils.getVersionCode(context);
            DeviceInfo info = new DeviceInfo(context);
            String sdkVer = info.getSDKVersion();
            String sysVer = info.getAndroidVersion();

            params.put("apkName", new ApiParamMap.ParamData(apkName, true));
            params.put("apkVer", new ApiParamMap.ParamData(apkVer, true));
            params.put("androidVerCode", new ApiParamMap.ParamData(androidVerCode, true));
            params.put("sdkVer", new ApiParamMap.ParamData(sdkVer, true));
            params.put("sysVer", new ApiParamMap.ParamData(sysVer, true));
            String imei = info.getDeviceId();
            params.put("imei", new ApiParamMap.ParamData(imei, true));

            String brand = info.getPhoneBrand();
            params.put("brand", new ApiParamMap.ParamData(brand, true));

            String model = info.getDeviceName();
            params.put("model", new ApiParamMap.ParamData(model, true));

            String mobile = info.getPhoneNum();
            params.put("mobile", new ApiParamMap.ParamData(mobile, true));

        }

        ApiParamMap signParams = new ApiParamMap();

        Set<String> keys = params.keySet();

        List<String> lk = new ArrayList<String>(keys);
        // Sorting makes the signature independent of map iteration order, e.g. {channel=1,
        // app_key=k} always signs "app_key=k&channel=1".
        Collections.sort(lk);

        String signParam = "";
        for (String k : lk) {
            signParam += k + "=" + params.get(k).value + "&";
            signParams.put(k, new ApiParamMap.ParamData(params.get(k).value, true));

        }
        // Strips the final '&', and skips the trim when no pairs were appended.
        if (!Utils.isStringEmpty(signParam))
            signParam = signParam.substring(0, signParam.length() - 1);
        String sign = NativeUtil.md5(signParam);
        // sig is added after hashing, so it never takes part in its own signature.
        signParams.put("sig", new ApiParamMap.ParamData(sign, true));
        return signParams;
    }

}
