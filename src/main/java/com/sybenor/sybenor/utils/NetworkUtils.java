/*
 * Opens system settings screens for turning on network access. openAuthNetworkSetting chooses the
 * route: with Wi-Fi on and Switch3G reporting the SIM ready, it shows NetworkOpeningDialog and
 * calls Switch3G.setMobileDataEnabled on API 19 and lower, or opens data roaming settings on later
 * versions. Otherwise, or if no WifiManager is available, it opens general settings. open4GSetting
 * falls back to openWifiSetting when its intent fails, and openWifiSetting silently ignores any
 * error.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.common.dialog.NetworkOpeningDialog;

public class NetworkUtils {

    public static void openWifiSetting(Context context) {
        try {
            Intent intent;
            // On every API level above 10 this opens the general settings screen, not the Wi-Fi
            // page.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                intent = new Intent(Settings.ACTION_SETTINGS);
            } else {
                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            }
            // NEW_TASK lets the activity start from a non-Activity context such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void open4GSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
            openWifiSetting(context);
        }
    }

    public static void openAuthNetworkSetting(Context context) {
        // The WifiManager comes from ObjectStore's application context; the passed context is used
        // only for Switch3G, the dialog and the intents.
        WifiManager wm = (WifiManager) ObjectStore.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wm != null){
            if (wm.isWifiEnabled() && Switch3G.isSimReady(context)) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    NetworkOpeningDialog.showDialog(context);
                    Switch3G.setMobileDataEnabled(context, true);
                } else {
                    open4GSetting(context);
                }
            } else {
                openWifiSetting(context);
            }
        }else{
            openWifiSetting(context);
        }
    }
}
