/*
 * General static helpers. The string checks, the browser launch and the meta-data lookup all pass
 * straight to StringUtils2, while the device type is computed here from the screen's size class.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.sybenor.sybenor.util.StringUtils2;

/**
 * 应用通用工具
 */
public final class Utils {

    /**
     * 设备类型
     */
    public enum DEVICETYPE {
        DEVICE_PHONE,
        DEVICE_PAD
    }

    private Utils() {
    }

    public static boolean isEmpty(String text) {
        return StringUtils2.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return StringUtils2.isBlank(text);
    }

    /**
     * A screen of the large size class or bigger counts as a pad.
     */
    public static DEVICETYPE detectDeviceType(Context context) {
        // The mask keeps only the size bits of screenLayout. SMALL and NORMAL give phone, LARGE
        // and XLARGE give pad, and an undefined size (0) also counts as phone.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? DEVICETYPE.DEVICE_PAD : DEVICETYPE.DEVICE_PHONE;
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void openSystemBrowser(Context context, String url) {
        StringUtils2.openUrl(context, url);
    }

    /**
     * The application's manifest meta-data value for key, as text; null when missing.
     */
    public static String getAppMetaData(String key) {
        return StringUtils2.getMetaData(key);
    }
}
