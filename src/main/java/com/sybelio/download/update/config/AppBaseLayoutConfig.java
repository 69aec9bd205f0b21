/*
 * Static settings that the update module reads. init stores the product and screen details at
 * startup, and initUserParams stores the user parameters and the login flag. The getters return
 * the values exactly as stored, with no checks and no copies, so each returns null or 0 until its
 * init call has run. getApkMD5 computes the installed package's checksum lazily and keeps it for
 * the rest of the process.
 */
package com.sybelio.download.update.config;

import android.content.Context;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

import java.util.Map;

/**
 * 升级模块的宿主配置：产品信息、升级接口地址、通知图标、主页面和用户参数
 */
public class AppBaseLayoutConfig {

    /** 产品id */
    private static String sProductId;

    /** 产品名称 */
    private static String sProductName;

    /** 升级检查接口地址 */
    private static String sRequestUrl;

    /** 升级通知的小图标，0表示使用默认图标 */
    private static int sLoadIconResId;

    /** 点击升级通知打开的主页面 */
    private static Class<?> sMainActivityClass;

    /** 升级请求附带的用户参数 */
    private static Map<String, String> sUserInfoParams;

    /**
     * Stays false until initUserParams sets it.
     */
    private static boolean sIsLogin = false;

    /** 已安装apk的MD5，第一次使用时计算 */
    private static String sApkMD5;

    /**
     * 宿主初始化升级配置（在Application中调用）
     */
    public static void init(String productId, String productName, String requestUrl, int loadIconResId,
                            Class<?> mainActivityClass) {
        sProductId = productId;
        sProductName = productName;
        sRequestUrl = requestUrl;
        sLoadIconResId = loadIconResId;
        sMainActivityClass = mainActivityClass;
    }

    /**
     * 设置升级请求附带的用户参数
     *
     * @param params  用户参数；保存的是这个Map本身，之后对它的修改会随下次请求发出
     * @param isLogin 用户是否已登录
     */
    public static void initUserParams(Map<String, String> params, boolean isLogin) {
        sUserInfoParams = params;
        sIsLogin = isLogin;
    }

    /**
     * Null until initUserParams has run.
     */
    public static Map<String, String> getUserInfoParams() {
        return sUserInfoParams;
    }

    public static boolean isLogin() {
        return sIsLogin;
    }

    public static String getProductId() {
        return sProductId;
    }

    public static String getProductName() {
        return sProductName;
    }

    /**
     * The host's Chinese name as set in BaseAppInfoConfig.
     */
    public static String getChineseAppName() {
        return BaseAppInfoConfig.getAppChineseName();
    }

    public static String getRequestUrl() {
        return sRequestUrl;
    }

    public static int getLoadIconResId() {
        return sLoadIconResId;
    }

    public static Class<?> getMainActivityClass() {
        return sMainActivityClass;
    }

    /**
     * MD5 of the installed apk file, sent with the update request so the server can offer an
     * incremental package. Computed once; null when there is no context or the file cannot be
     * read.
     */
    public synchronized static String getApkMD5() {
        // The method is static synchronized, so two threads never hash the apk at once. Any value
        // Utils.isStringEmpty treats as empty is recomputed on the next call, so a failed read is
        // retried rather than kept.
        if (Utils.isStringEmpty(sApkMD5)) {
            Context context = ContextProvider.getApplicationContext();
            if (context != null) {
                // sourceDir is the path of the installed base apk; the first call reads the whole
                // file to hash it.
                sApkMD5 = Utils.MD5File(context.getApplicationInfo().sourceDir);
            }
        }
        return sApkMD5;
    }

    /**
     * Private constructor: the class is used only through its static members.
     */
    private AppBaseLayoutConfig() {
    }
}
