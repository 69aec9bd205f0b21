/*
 * Static holder of the server addresses the app uses. reload runs when the class loads and after
 * setServerAddress. It first rewrites ApiConstant's URLs to the stored host when one is set, then
 * copies them into these fields and points BaseAppInfoConfig at apiUrl with a slash added. The
 * fields are reassigned on every reload, so values copied out earlier keep the old addresses.
 */
package com.sybenor.sybenor.constants;

import android.net.Uri;
import android.text.TextUtils;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.utils.SharedPreferencesManager;

/**
 * 服务器地址配置
 *
 * The addresses the app talks to, taken from ApiConstant, whose values follow the environment type
 * EnvSwitcher stored (test, staging or prod). The hidden server setting (address under
 * ApiConstant.SHARED_PREFERENCES_NETWORK_ADDRESS, port under SHARED_PREFERENCES_NETWORK_PORT) moves
 * every server of that environment to one host: each ApiConstant URL keeps its path, query and
 * fragment and gets "http://address[:port]" in front, so ApiConstant.BASE_URL and appServerUrl name
 * the same place; the library host (BaseAppInfoConfig) follows apiUrl. The fields are read once
 * when the class loads; reload() reads them again.
 */
public final class ServerConfig {

    /**
     * Same preference file as the stored environment type (ConfigSharePreference).
     */
    private static final String CONFIG_SHARE = "xue_config_share";

    /**
     * ApiConstant.getEnvType() values tested by isTestEnv and isOnlineEnv.
     */
    private static final int ENV_TEST = 1;
    private static final int ENV_ONLINE = 3;

    /**
     * 接口服务器地址，AppApi 的路径都拼在它后面
     */
    public static String appServerUrl;

    /**
     * api 服务器地址（图片域名、升级）
     */
    public static String apiUrl;

    /**
     * 学生端站点
     */
    public static String studentUrl;
    /**
     * Upper-case copy of studentUrl; reload sets both to the same value.
     */
    public static String STUDENT_URL;

    /**
     * www 站点
     */
    public static String wwwUrl;

    /**
     * H5 静态页面地址
     */
    public static String STATIC_URL;

    /**
     * 品牌发布页面
     */
    public static String brandPubUrl;

    /**
     * 用户服务协议
     */
    public static String protocolUseUrl;

    /**
     * 隐私协议
     */
    public static String protocolPrivacyUrl;

    /**
     * 设置页在线客服前缀，结尾是 "userId="
     */
    public static String settingsCsUrl;

    /**
     * 海星商城. No path of the shop is named anywhere in the app, so this is the student site.
     */
    public static String starfishShopUrl;
    /**
     * Upper-case copy of starfishShopUrl; reload sets both to the same value.
     */
    public static String STARFISH_SHOP_URL;

    /**
     * 环境名：test / staging / prod
     */
    public static String envName;

    /**
     * Sent as app_product_id by the image-domain request, so it holds the product id.
     */
    public static int versionCode;

    static {
        // Runs on first use of the class, so the fields are filled before any read.
        reload();
    }

    private ServerConfig() {
    }

    /**
     * Points every server at address:port and reads the addresses again. An empty address removes
     * the setting; ApiConstant keeps the moved values until the process restarts.
     */
    public static void setServerAddress(String address, int port) {
        SharedPreferencesManager.putString(CONFIG_SHARE, ApiConstant.SHARED_PREFERENCES_NETWORK_ADDRESS,
                address == null ? "" : address);
        // A port of 0 or below means the address is used without a port.
        SharedPreferencesManager.putInt(CONFIG_SHARE, ApiConstant.SHARED_PREFERENCES_NETWORK_PORT, port);
        // Re-reading right away updates these fields and the library host in the same call.
        reload();
    }

    public static String getServerAddress() {
        return SharedPreferencesManager.getString(CONFIG_SHARE, ApiConstant.SHARED_PREFERENCES_NETWORK_ADDRESS, "");
    }

    public static int getServerPort() {
        return SharedPreferencesManager.getInt(CONFIG_SHARE, ApiConstant.SHARED_PREFERENCES_NETWORK_PORT, 0);
    }

    /**
     * Applies the server setting to ApiConstant, then copies ApiConstant's addresses here.
     */
    public static synchronized void reload() {
        String address = getServerAddress();
        if (!TextUtils.isEmpty(address)) {
            int port = getServerPort();
            // Example: address h with port 81 gives host h:81; port 0 gives just h.
            String host = port > 0 ? address + ":" + port : address;
            // Moving an already moved URL keeps its path, so repeated reloads with the same host
            // change nothing.
            ApiConstant.BASE_URL = moveTo(host, ApiConstant.BASE_URL);
            ApiConstant.H5_URL = moveTo(host, ApiConstant.H5_URL);
            ApiConstant.STUDENT_URL = moveTo(host, ApiConstant.STUDENT_URL);
            ApiConstant.CUSTOM_API_PRE = moveTo(host, ApiConstant.CUSTOM_API_PRE);
            ApiConstant.UPGRADE_HOST = moveTo(host, ApiConstant.UPGRADE_HOST);
            ApiConstant.CUSTOM_SERVICE = moveTo(host, ApiConstant.CUSTOM_SERVICE);
            ApiConstant.SETTING_URL = moveTo(host, ApiConstant.SETTING_URL);
            ApiConstant.PURCHASE_URL = moveTo(host, ApiConstant.PURCHASE_URL);
            ApiConstant.USER_SERVICE_USE_URL = moveTo(host, ApiConstant.USER_SERVICE_USE_URL);
            ApiConstant.USER_SERVICE_PRIV_URL = moveTo(host, ApiConstant.USER_SERVICE_PRIV_URL);
            ApiConstant.COURSE_DETAIL = moveTo(host, ApiConstant.COURSE_DETAIL);
            ApiConstant.BRAND_URL = moveTo(host, ApiConstant.BRAND_URL);
        }

        appServerUrl = ApiConstant.BASE_URL;
        apiUrl = ApiConstant.UPGRADE_HOST;
        studentUrl = ApiConstant.STUDENT_URL;
        STUDENT_URL = studentUrl;
        wwwUrl = ApiConstant.CUSTOM_API_PRE;
        STATIC_URL = ApiConstant.H5_URL;
        brandPubUrl = ApiConstant.BRAND_URL;
        protocolUseUrl = ApiConstant.USER_SERVICE_USE_URL;
        protocolPrivacyUrl = ApiConstant.USER_SERVICE_PRIV_URL;
        settingsCsUrl = ApiConstant.SETTING_URL;
        starfishShopUrl = ApiConstant.STUDENT_URL;
        STARFISH_SHOP_URL = starfishShopUrl;
        envName = ApiConstant.getEnv();
        versionCode = ApiConstant.APP_PRODUCT_ID;
        // Set last, after apiUrl has its new value, so the library follows the same host.
        BaseAppInfoConfig.setHost(apiUrl + "/");
    }

    /**
     * 测试环境
     */
    public static boolean isTestEnv() {
        return ApiConstant.getEnvType() == ENV_TEST;
    }

    /**
     * 正式环境（未选择环境时也按正式环境处理）
     */
    public static boolean isOnlineEnv() {
        return ApiConstant.getEnvType() == ENV_ONLINE;
    }

    /**
     * Replaces the scheme and host of url by http://host, keeping the rest of it.
     */
    private static String moveTo(String host, String url) {
        // Null or empty URLs are returned as they are.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String rest = url;
        if (uri.getScheme() != null && uri.getEncodedAuthority() != null) {
            rest = url.substring(url.indexOf(uri.getEncodedAuthority()) + uri.getEncodedAuthority().length());
        }
        return "http://" + host + rest;
    }
}
