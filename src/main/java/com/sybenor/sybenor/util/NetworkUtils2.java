/*
 * Reports device connectivity and fetches public IP details. getNetworkState and
 * isAnyNetworkConnected both check the mobile and Wi-Fi networks, the first through a passed
 * context and the second through the SybeNorApp instance. isNetworkAvailable wraps getNetworkState
 * with the context from ObjectStore. fetchIpInfo sends a POST through postRequest, cuts the JSON
 * object out of the reply and parses it with Gson, returning null on any failure.
 */
package com.sybenor.sybenor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.SybeNorApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Note 网络检测
 */

public class NetworkUtils2 {

    public static boolean isNetworkAvailable() {
        Pair<Boolean, Boolean> result = getNetworkState(ObjectStore.getAppContext());
        // True when either mobile or Wi-Fi is connected. A missing connectivity service counts as
        // offline.
        return result.first || result.second;
    }

    /**
     * detect whether wifi and cellular network is connected
     * @return <br/>first is cellular network state, second is wifi state
     */
    public static Pair<Boolean, Boolean> getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return new Pair<>(false, false);
        }

        NetworkInfo netMobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo netWifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean mobileConnected = false;
        boolean wifiConnected = false;
        // If the device has no network of a type, its info is null and that type is treated as
        // disconnected.
        if (netMobileInfo != null) {
            mobileConnected = netMobileInfo.isConnected();
        }
        if (netWifiInfo != null) {
            wifiConnected = netWifiInfo.isConnected();
        }

        return new Pair<>(mobileConnected, wifiConnected);
    }

    public static boolean isAnyNetworkConnected() {
        ConnectivityManager cwjManager = (ConnectivityManager) SybeNorApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cwjManager == null) {
            return false;
        }

        NetworkInfo netMobileInfo = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo netWifiInfo = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean mobileConnected = false;
        boolean wifiConnected = false;

        if(netMobileInfo != null){
            mobileConnected = netMobileInfo.isConnected();
        }
        if(netWifiInfo != null){
            wifiConnected = netWifiInfo.isConnected();
        }

        return mobileConnected || wifiConnected;
    }

    public static String getActiveNetworkTypeName(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns the active network's type name. It gives null when no network is active or
            // the service lookup throws, for example when the manager is null.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (null != info) {
                return info.getTypeName();
            }
        } catch (Exception e) {
            // no usable connectivity service
        }
        return null;
    }

    public static com.sybenor.sybenor.model.NetworkInfo fetchIpInfo() {
        try {
            String jsonString = postRequest("http://whois.pconline.com.cn/ipJson.jsp");
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            jsonString = jsonString.substring(jsonString.lastIndexOf("{"), jsonString.indexOf("}") + 1);
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            // Parses into the app's own NetworkInfo model, not the android.net.NetworkInfo
            // imported above.
            return GsonUtils.getGson().fromJson(jsonString, com.sybenor.sybenor.model.NetworkInfo.class);

        } catch (Exception e) {
            // malformed or missing response
        }
        return null;
    }

    /**
     * Sends a POST with no body and returns the reply of a 200 response decoded as GBK, with its
     * lines joined and no separators. Any other status or any exception gives null.
     */
    private static String postRequest(final String url) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("Accept-Charset", "GBK");
            conn.setRequestProperty("contentType", "GBK");
            // The connect step waits up to 5000 ms and each read up to 1000 ms. A timeout throws,
            // which ends in null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(1000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "GBK"));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return, so the reader and the connection are
            // released.
            StringUtils2.close(reader);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }



}
