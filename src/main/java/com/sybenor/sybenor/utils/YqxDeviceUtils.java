/*
 * Returns the app's version name by asking AppUtils. The class only has static methods and cannot
 * be instantiated.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;

import com.sybenor.sybenor.util.AppUtils;

/**
 * 设备与应用信息
 */
public final class YqxDeviceUtils {

    private YqxDeviceUtils() {
    }

    /**
     * 应用版本名
     */
    public static String vName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
