/*
 * Sets an Activity's status bar color and light mode through a SystemBarTintController created
 * fresh on each call. isStatusBarTintEnable always returns true, so the color branch always runs.
 */
package com.sybenor.sybenor.utils;

import android.app.Activity;

public class StatusBarUtil {

    private static SystemBarTintController mSystemBarTintController;

    /**
     * 设置状态栏颜色及浅色模式
     * @param mActivity
     * @param isDark 传给 StatusBarLightMode 的模式参数
     * @param color 状态栏颜色
     */
    public static void setStatusBarLightColor(final Activity mActivity, boolean isDark, int color){
        // The static field is replaced on every call, so it holds the controller made for the most
        // recent Activity.
        mSystemBarTintController = createSystemBarTintController(mActivity);
        if (isStatusBarTintEnable()) {
            mSystemBarTintController.setStatusBarColor(mActivity,color);
            mSystemBarTintController.StatusBarLightMode(mActivity,isDark);
        } else {
            mSystemBarTintController.setTintEnable(false);
        }
    }

    /*
         * 创建systemBarTintController
         */
    private static SystemBarTintController createSystemBarTintController(Activity activity) {
        return new SystemBarTintController(activity);
    }

    /*
     * 检查当前手机是否能设置状态栏状态栏
     */
    private static boolean isStatusBarTintEnable() {
        return true;
    }
}
