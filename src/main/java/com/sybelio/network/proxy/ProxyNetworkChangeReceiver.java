/*
 * Tracks which network is connected (mobile or Wi‑Fi) and, for Wi‑Fi, which configured network id.
 * It calls NetConnManHelper.updateProxyIPStack whenever a connectivity broadcast shows a switch.
 * The constructor records the starting type, so a broadcast right after registration triggers an
 * update only on a real change. onReceive compares each broadcast's state with the stored type and
 * Wi‑Fi id.
 */
package com.sybelio.network.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sybelio.network.NetConnManHelper;

/**
 * 代理netconnman 网络连接返回
 */
public class ProxyNetworkChangeReceiver extends BroadcastReceiver {

    private WifiManager mWifiMgr;
    private ConnectivityManager mConnectivityManager;

    /**
     * Id of the Wi‑Fi network seen at the last update; -1 when not yet known or when the
     * connection info could not be read.
     */
    private int mWifiNetworkId = -1;
    private int mNetworkType;
    private static final int NETWORK_TYPE_UNKNOWN = 0;
    private static final int NETWORK_TYPE_MOBILE = 1;
    private static final int NETWORK_TYPE_WIFI = 2;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public ProxyNetworkChangeReceiver(Context context) {
        // Wi‑Fi is checked after mobile, so if both report connected the starting type is Wi‑Fi.
        mNetworkType = NETWORK_TYPE_UNKNOWN;
        mWifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobileInfo != null && mobileInfo.isConnected()) {
            mNetworkType = NETWORK_TYPE_MOBILE;
        }
        if (wifiInfo != null && wifiInfo.isConnected()) {
            mNetworkType = NETWORK_TYPE_WIFI;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action delivered to this receiver is ignored and leaves the stored state
        // untouched.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            return;
        }

        NetworkInfo mobileInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobileInfo != null && mobileInfo.isConnected()) {
            if (mNetworkType != NETWORK_TYPE_MOBILE) {
                mNetworkType = NETWORK_TYPE_MOBILE;
                NetConnManHelper.updateProxyIPStack();
            }
        }
        if (wifiInfo != null && wifiInfo.isConnected()) {
            int wifiNetwotkId = -1;
            try {
                WifiInfo info = null;

                if (mWifiMgr != null) {
                    info = mWifiMgr.getConnectionInfo();
                }

                // The lookup is wrapped so that a missing manager, null info or an exception
                // leaves -1, which is then compared like any other network id.
                wifiNetwotkId = info == null ? -1 : info.getNetworkId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Moving to Wi‑Fi from another type always records the id and updates, so the id
            // comparison below runs only while staying on Wi‑Fi.
            if (mNetworkType != NETWORK_TYPE_WIFI) {
                mWifiNetworkId = wifiNetwotkId;
                mNetworkType = NETWORK_TYPE_WIFI;
                NetConnManHelper.updateProxyIPStack();
                return;
            }

            // Staying on Wi‑Fi but on a different network, for example from id 3 to id 5, also
            // refreshes the IP stack; the same id does nothing.
            if (mWifiNetworkId != wifiNetwotkId) {
                mWifiNetworkId = wifiNetwotkId;
                NetConnManHelper.updateProxyIPStack();
            }
        }

    }

}
