/*
 * Builds the request parameters for a proxy policy API call. The constructor caches the logged-in
 * user's stored info JSON, and buildParameter later assembles product id, channel and app key.
 * When an application context exists, it adds app version and device details, then user fields
 * parsed from that JSON or, if none was cached, extra entries from AppBaseLayoutConfig. The user
 * fields are instance state that buildParameter overwrites on each call.
 */
package com.sybelio.network.proxy;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class ProxyPolicyApiParameter implements ApiParameter {
    /**
     * These user fields start empty and are filled from infoJson inside buildParameter, so they
     * keep the last parsed values on this instance.
     */
    String region = "";
    String userId = "";
    String userType = "";
    String school = "";
    String clazzId = "";
    String clazz_level = "";
    String k12 = "";
    private String mProductId;
    /**
     * Raw JSON of the cached user info; stays empty when nothing is stored under the user's key or
     * the preference read throws.
     */
    String infoJson = "";

    public ProxyPolicyApiParameter(String productId) {
        mProductId = productId;
        try {
            // This local userId shadows the field; the stored login id picks the per-user
            // preference key, so the cached info belongs to whoever is currently logged in.
            String userId = SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");
            infoJson = SharedPreferencesManager.getString("shared_preferences_set", "user_info_" + userId, "");
        } catch (Exception e) {
        }
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        // Every put in this method except the fallback loop passes true as the second ParamData
        // argument.
        apiParamMap.put("productId", new ApiParamMap.ParamData(mProductId, true));


        Context context = null;
        String channel = "";
        String app_key = "";
        String apkName = "";
        String apkVer = "";
        String sdkVer = "";
        String androidVer = "";
        String androidVerCode = "";
        String imei;
        String brand;
        String model;
        String mobile;

        //拿到渠道号，设置参数
        channel = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
        // A missing or empty channel meta-data value falls back to "100101".
        apiParamMap.put("channel", new ApiParamMap.ParamData(Utils.isStringEmpty(channel) ? "100101" : channel, true));

        //拿到appkey，设置参数

        app_key = BaseAppInfoConfig.getAppKey();
        apiParamMap.put("app_key", new ApiParamMap.ParamData(app_key, true));

        // If the context is null, the map holds only productId, channel and app_key.
        context = ContextProvider.getApplicationContext();

        if (context != null) {
            //拿到包名（apkName），设置参数
            apkName = context.getPackageName();
            //拿到apk版本（apkVer）， 设置参数
            apkVer = Utils.getVersionName(context);
            //拿到安卓apk版本code（androidVerCode）， 设置参数
            androidVerCode = Utils.getVersionCode(context) + "";
            // One DeviceInfo instance supplies the SDK and Android versions plus the id, brand,
            // model and phone number below.
            final DeviceInfo deviceInfo = DeviceInfoManager.getDeviceInfo();
            //拿到sdk版本（sdkVer）， 设置参数
            sdkVer = deviceInfo.getSDKVersion();
            //拿到安卓系统版本（sysVer）， 设置参数
            androidVer = deviceInfo.getAndroidVersion();

            apiParamMap.put("apkName", new ApiParamMap.ParamData(apkName, true));
            apiParamMap.put("apkVer", new ApiParamMap.ParamData(apkVer, true));
            apiParamMap.put("androidVerCode", new ApiParamMap.ParamData(androidVerCode, true));
            apiParamMap.put("sdkVer", new ApiParamMap.ParamData(sdkVer, true));
            apiParamMap.put("sysVer", new ApiParamMap.ParamData(androidVer, true));

            imei = deviceInfo.getDeviceId();
            apiParamMap.put("imei", new ApiParamMap.ParamData(imei, true));
            brand = deviceInfo.getPhoneBrand();
            apiParamMap.put("brand", new ApiParamMap.ParamData(brand, true));
            model = deviceInfo.getDeviceName();
            apiParamMap.put("model", new ApiParamMap.ParamData(model, true));
            mobile = deviceInfo.getPhoneNum();
            apiParamMap.put("mobile", new ApiParamMap.ParamData(mobile, true));

            //拿到其他信息（region   学校   班级   用户id   用户type），设置参数

            if (!Utils.isStringEmpty(infoJson)) {
                try {
                    // optString returns an empty string for an absent key, so missing user fields
                    // are still sent, with empty values.
                    JSONObject userInfo = NBSJSONObjectInstrumentation.init(infoJson);
                    userId = userInfo.optString("user_id");
                    userType = userInfo.optString("user_type");
                    region = userInfo.optString("county_code");
                    school = userInfo.optString("school_id");
                    clazzId = userInfo.optString("clazz_id");
                    clazz_level = userInfo.optString("clazz_level");
                    k12 = userInfo.optString("ktwelve");

                    // All puts come after all parsing, so a parse failure adds none of the user
                    // parameters.
                    apiParamMap.put("region", new ApiParamMap.ParamData(region, true));
                    apiParamMap.put("school", new ApiParamMap.ParamData(school, true));
                    apiParamMap.put("clazz", new ApiParamMap.ParamData(clazzId + "", true));
                    apiParamMap.put("clazzLevel", new ApiParamMap.ParamData(clazz_level, true));
                    apiParamMap.put("user", new ApiParamMap.ParamData(userId, true));
                    apiParamMap.put("userType", new ApiParamMap.ParamData(userType, true));
                    apiParamMap.put("ktwelve", new ApiParamMap.ParamData(k12, true));
                } catch (Exception e) {
                    // On malformed JSON the error is only printed; the map is returned without
                    // user parameters and without the fallback entries.
                    e.printStackTrace();
                }
            } else {
                // Fallback entries are copied key by key using the one-argument ParamData
                // constructor, unlike the other parameters; a null map adds nothing.
                Map<String, String> additionParams = AppBaseLayoutConfig.getUserInfoParams();
                if (additionParams != null) {
                    for (String key : additionParams.keySet()) {
                        String val = additionParams.get(key);
                        apiParamMap.put(key, new ApiParamMap.ParamData(val));
                    }
                }
            }
        }


        // Returns the map whether or not the context or user info was available.
        return apiParamMap;
    }
}
