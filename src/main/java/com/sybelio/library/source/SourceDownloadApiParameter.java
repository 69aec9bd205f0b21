/*
 * Builds the query for the resource download request from three sources. The user profile saved in
 * SharedPreferences is read once in the constructor, app configuration values are added, and
 * device details are gathered in buildParameter. Profile fields that are missing stay empty
 * strings, so their keys are sent with empty values.
 */
package com.sybelio.library.source;

import android.content.Context;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import org.json.JSONObject;

public class SourceDownloadApiParameter implements ApiParameter {
    /**
     * Read when the object is constructed, not when the parameters are built.
     */
    private String mProductId = AppBaseLayoutConfig.getProductId();
    private String region = "";//地区编码
    private String userId = "";//用户ID
    private String userType = "";//用户类型
    private String school = "";//学校ID
    private String clazzId = "";//班级ID
    private String clazz_level = "";//班级等级
    private String k12 = "";//学段

    public SourceDownloadApiParameter() {
        try {
            // The profile is stored under 'user_info_' plus the logged-in user id. For example, id
            // 42 reads the key user_info_42, and with no user id the key is just 'user_info_'.
            String userInfo = SharedPreferencesManager.getString("shared_preferences_set", "user_info_" + SharedPreferencesManager.getString("shared_preferences_set",
                    "login_user_id", ""), "");
            if (!Utils.isStringEmpty(userInfo)) {
                // optString returns an empty string for absent keys. Malformed JSON throws before
                // any field is set, and the exception is swallowed, so all profile fields stay
                // empty.
                JSONObject object = new JSONObject(userInfo);
                userId = object.optString("user_id");
                userType = object.optString("user_type");
                // The JSON keys county_code and ktwelve feed region and k12.
                region = object.optString("county_code");
                school = object.optString("school_id");
                clazzId = object.optString("clazz_id");
                clazz_level = object.optString("clazz_level");
                k12 = object.optString("ktwelve");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public ApiParamMap buildParameter() {
        String phoneName = "";
        String sdkVersion = "";
        String androidVersion = "";
        String phoneImei = "";
        String phoneBrand = "";
        String phoneModel = "";
        String phoneNumber = "";
        String versionCode = "";
        String apiVersionCode = "";

        ApiParamMap params = new ApiParamMap();
        params.put("productId", new ApiParamMap.ParamData(mProductId, true));
        // The channel comes from the UMENG_CHANNEL manifest meta-data.
        String channelId = Utils.getMetaData(ContextProvider.getApplicationContext(),
                "UMENG_CHANNEL");
        params.put("channel", new ApiParamMap.ParamData(channelId, true));
        params.put("app_key", new ApiParamMap.ParamData(BaseAppInfoConfig.getAppKey(), true));
        Context context = ContextProvider.getApplicationContext();
        // Without an application context only productId, channel and app_key are sent; the app,
        // device and profile fields are all omitted.
        if (context != null) {
            // apiVersionCode receives the package name and is sent as apkName; phoneName receives
            // the version name and is sent as apkVer.
            apiVersionCode = context.getPackageName();
            phoneName = Utils.getVersionName(context);
            versionCode = "" + Utils.getVersionCode(context);
            DeviceInfo deviceInfo = DeviceInfoManager.getDeviceInfo();
            sdkVersion = deviceInfo.getSDKVersion();
            androidVersion = deviceInfo.getAndroidVersion();
            phoneImei = deviceInfo.getDeviceId();
            phoneBrand = deviceInfo.getPhoneBrand();
            phoneModel = deviceInfo.getDeviceName();
            phoneNumber = deviceInfo.getPhoneNum();

            params.put("apkName", new ApiParamMap.ParamData(apiVersionCode, true));
            params.put("apkVer", new ApiParamMap.ParamData(phoneName, true));
            params.put("androidVerCode", new ApiParamMap.ParamData(versionCode, true));
            params.put("sdkVer", new ApiParamMap.ParamData(sdkVersion, true));
            params.put("sysVer", new ApiParamMap.ParamData(androidVersion, true));
            // imei and mobile come from the DeviceInfo device id and phone number; whatever those
            // return is sent unchanged.
            params.put("imei", new ApiParamMap.ParamData(phoneImei, true));
            params.put("brand", new ApiParamMap.ParamData(phoneBrand, true));
            params.put("model", new ApiParamMap.ParamData(phoneModel, true));
            params.put("mobile", new ApiParamMap.ParamData(phoneNumber, true));
            // The profile fields from the constructor are appended last, inside the same context
            // check.
            params.put("region", new ApiParamMap.ParamData(region, true));
            params.put("school", new ApiParamMap.ParamData(school, true));
            params.put("clazz", new ApiParamMap.ParamData("" + clazzId, true));
            params.put("clazzLevel", new ApiParamMap.ParamData(clazz_level, true));
            params.put("user", new ApiParamMap.ParamData(userId, true));
            params.put("userType", new ApiParamMap.ParamData(userType, true));
            params.put("ktwelve", new ApiParamMap.ParamData(k12, true));
        }
        return params;
    }

}
