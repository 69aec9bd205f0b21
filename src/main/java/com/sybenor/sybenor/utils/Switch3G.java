/*
 * Checks whether the SIM is ready and switches mobile data on or off through ConnectivityManager.
 * Both methods are static, and neither keeps any state between calls.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 移动数据开关
 */
public class Switch3G {

    /**
     * SIM 卡是否可用
     */
    public static boolean isSimReady(Context context) {
        // getSystemService can return null, and the null check turns that into false instead of a
        // crash.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 打开或关闭移动数据. Uses ConnectivityManager's hidden setMobileDataEnabled, which exists up to
     * API 19 (NetworkUtils only calls this there); returns false when the call is not possible.
     */
    public static boolean setMobileDataEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The hidden method is looked up by its name and a single boolean parameter. If it is
            // absent, NoSuchMethodException goes to the catch and the result is false.
            Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(cm, enabled);
            return true;
        } catch (Exception e) {
            // Any failure is printed and reported as false instead of being thrown. This includes
            // a missing method, denied access or an exception raised inside the invoked call.
            e.printStackTrace();
            return false;
        }
    }
}
