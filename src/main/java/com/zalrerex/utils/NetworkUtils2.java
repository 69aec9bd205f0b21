/*
 * Reports whether the device has an active network that is both available and connected.
 */
package com.zalrerex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络监控类
 */
public class NetworkUtils2 {

    /**
     * 判断是否有网络连接
     *
     * @param context 上下文
     * @return 如果链接返回true，否则false
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing ConnectivityManager, no active network or any exception all
        // give false instead of throwing.
        if (null == context) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }

            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }

            // Both checks must pass; an active network that is still connecting gives false.
            return info.isAvailable() && info.isConnected();
        } catch (Exception e) {

        }
        return false;
    }

}
