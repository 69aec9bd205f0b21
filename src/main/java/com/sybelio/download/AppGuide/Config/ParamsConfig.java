/*
 * Static settings for the recommended-app download. init stores the product id, package name and
 * request url. The getters also expose the host's app key and the stored login session key for
 * building that request.
 */
package com.sybelio.download.AppGuide.Config;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.utils.SharedPreferencesManager;

/**
 * 推荐应用下载配置：推荐应用的产品id、包名和下载信息接口地址，由宿主初始化
 */
public class ParamsConfig {

    /** 推荐应用的产品id */
    private static int sProductId;

    /** 推荐应用的包名，用于判断是否已安装 */
    private static String sPkgName;

    /** 获取下载信息的接口地址 */
    private static String sRequestUrl;

    /**
     * Plain assignment with no checks; until this runs the getters return 0 and null.
     */
    public static void init(int productId, String pkgName, String requestUrl) {
        sProductId = productId;
        sPkgName = pkgName;
        sRequestUrl = requestUrl;
    }

    public static int getProductId() {
        return sProductId;
    }

    public static String getPkgName() {
        return sPkgName;
    }

    public static String getRequestUrl() {
        return sRequestUrl;
    }

    /**
     * The host app's key, as set in BaseAppInfoConfig.
     */
    public static String getAppKey() {
        return BaseAppInfoConfig.getAppKey();
    }

    /**
     * The logged-in user's session key; empty when nobody is logged in.
     */
    public static String getSessionKey() {
        // Read from shared preferences on every call, so a login or logout after init shows up at
        // once.
        return SharedPreferencesManager.getString("shared_preferences_set", "login_session_key", "");
    }

    private ParamsConfig() {
    }
}
