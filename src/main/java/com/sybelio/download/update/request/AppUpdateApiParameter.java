/*
 * Builds the signed parameter set for an app-update check request. buildParameter first collects
 * several groups of fields into one map: product fields, the manifest channel and the app key,
 * then the caller's extra pairs, and, when an application context exists, the package, version and
 * device fields. It then copies every entry in sorted key order into a new map, joining them as
 * key=value pairs separated by '&'. Finally it adds the MD5 of that joined string under "sig".
 */
package com.sybelio.download.update.request;

import android.content.Context;
import android.util.Log;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUpdateApiParameter implements ApiParameter {

    // 产品名称
    private String mProductName;
    // 产品id
    private String mProductId;
    // 当前安装包安装时对应版本的MD5值
    private String mApkMD5;
    // 传给后台的额外参数
    private Map<String, String> mParamList = new HashMap<String, String>();

    /**
     * Stores the given extras map itself in place of the default empty map, so paramList may be
     * null; buildParameter skips it when null or empty.
     */
    public AppUpdateApiParameter(String productId, String productName, String apkMD5, Map<String, String> paramList) {
        this.mProductId = productId;
        this.mProductName = productName;
        this.mApkMD5 = apkMD5;
        this.mParamList = paramList;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();

        params.put("productId", new ApiParamMap.ParamData(mProductId, true));
        params.put("productName", new ApiParamMap.ParamData(mProductName, true));
        params.put("apkMD5", new ApiParamMap.ParamData(mApkMD5, true));
        // The channel comes from the manifest meta-data entry "UMENG_CHANNEL" of the application
        // context.
        String channel = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
        params.put("channel", new ApiParamMap.ParamData(channel, true));
        params.put("app_key", new ApiParamMap.ParamData(BaseAppInfoConfig.getAppKey(), true));
        if (mParamList != null && !mParamList.isEmpty()) {
            // Extras are put after the five fixed keys and before the device fields, and so they
            // enter the signed string like any other key.
            List<String> keys = new ArrayList<String>(mParamList.keySet());
            for (String key : keys) {
                // Logs every extra key and value at error level on each build.
                Log.e("update_pramas:", "key:" + key + ";value" + mParamList.get(key));
                params.put(key, new ApiParamMap.ParamData(mParamList.get(key), true));
            }
        }
        // Without an application context, all nine app and device fields are left out of both the
        // request and the signature.
        Context context = ContextProvider.getApplicationContext();
        if (context != null) {
            String apkName = context.getPackageName();
            String apkVer = Utils.getVersionName(context);
            // Concatenating with "" turns the numeric version code into its decimal string.
            String androidVerCode = Utils.getVersionCode(context) + "";
            DeviceInfo deviceInfo = DeviceInfoManager.getDeviceInfo();
            String sdkVer = deviceInfo.getSDKVersion();
            String sysVer = deviceInfo.getAndroidVersion();

            params.put("apkName", new ApiParamMap.ParamData(apkName, true));
            params.put("apkVer", new ApiParamMap.ParamData(apkVer, true));
            params.put("androidVerCode", new ApiParamMap.ParamData(androidVerCode, true));
            params.put("sdkVer", new ApiParamMap.ParamData(sdkVer, true));
            params.put("sysVer", new ApiParamMap.ParamData(sysVer, true));
            params.put("imei", new ApiParamMap.ParamData(deviceInfo.getDeviceId(), true));
            params.put("brand", new ApiParamMap.ParamData(deviceInfo.getPhoneBrand(), true));
            params.put("model", new ApiParamMap.ParamData(deviceInfo.getDeviceName(), true));
            params.put("mobile", new ApiParamMap.ParamData(deviceInfo.getPhoneNum(), true));
        }
        ApiParamMap result_param = new ApiParamMap();
        String source = "";
        List<String> keys = new ArrayList<String>(params.keySet());
        // Sorting fixes the order of the signed string whatever the map's iteration order; for
        // example {b=2, a=1} yields "a=1&b=2&" before trimming.
        Collections.sort(keys);
        for (String key : keys) {
            // Values join through string concatenation, so a null value appears as the text "null"
            // in the signed string.
            source += key + '=' + params.get(key).value + "&";
            result_param.put(key, new ApiParamMap.ParamData(params.get(key).value, true));
        }
        if (!Utils.isStringEmpty(source)) {
            // Drops the trailing '&', so "a=1&b=2&" becomes "a=1&b=2".
            source = source.substring(0, source.length() - 1);
        }
        String md5 = NativeUtil.md5(source);
        // "sig" is added after the string is built, so it is never part of what it signs.
        result_param.put("sig", new ApiParamMap.ParamData(md5, true));
        return result_param;
    }
}
