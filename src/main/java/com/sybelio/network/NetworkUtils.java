/*
 * Reports whether the device has a connected active network, classifies it as wifi or as 2g, 3g or
 * 4g mobile, and reads the preferred APN's proxy host and port from the telephony content
 * provider. updateNetwork ties these together. When the active connection is mobile, it asks
 * queryAPNProxy for an address and, if one comes back, passes it as an HTTP Proxy to the shared
 * client from HttpManager. Each check method fetches ConnectivityManager again and keeps no state,
 * and the logger is the only shared field.
 */
package com.sybelio.network;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class NetworkUtils {

    private static YrLogger        sLogger         = new YrLogger("NetworkUtils");
    /**
     * Column names read from the preferred-APN row.
     */
    private static final String APN_PROXY      = "proxy";
    private static final String APN_PORT        = "port";
    /**
     * Content URI of the telephony provider's preferred APN, queried only below API 17.
     */
    private static final String PREFER_APN_URI  = "content://telephony/carriers/preferapn";
    
    /**
     * False for a null context, a missing ConnectivityManager or no active network; otherwise the
     * active network's connected state.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        
        return (networkInfo != null ? networkInfo.isConnected() : false);
    }

    /**
     * Uses the application context from ContextProvider, so callers without a Context get the same
     * answer.
     */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(ContextProvider.getApplicationContext());
    }

    /**
     * Context must be non-null, because there is no null check here. Does nothing when offline. On
     * wifi or other non-mobile types addr stays null, so no proxy is set, and a proxy set earlier
     * on the client is not cleared here.
     */
    public static void updateNetwork(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return;
        }
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            InetSocketAddress addr = null;
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                addr = queryAPNProxy(context);
            }
            sLogger.d("Network APN Proxy: " + addr);
            if (addr != null) {
                HttpManager.getHttpClient().proxy(new Proxy(Proxy.Type.HTTP, addr));
            }
        }
    }

    public static InetSocketAddress queryAPNProxy(Context context) {
        // Build.VERSION.SDK is the API level as a string. From 17 up the method logs a warning and
        // returns null without touching the provider.
        if(Integer.valueOf(Build.VERSION.SDK) >= 17) {
            YrLogger.w("NetworkUtils", "The app runs on a phone whose api level is bigger than android 4.2, which means queryAPNProxy doesn't work!!!");
            return null;
        }
        String proxy = null;
        // Port used when the row gives no port value.
        int port = 80;

        Cursor c = null;
        Uri uri = Uri.parse(PREFER_APN_URI);
        try {
            // A query that throws IllegalStateException leaves c null, which falls through to the
            // failure log and a null result.
            c = context.getContentResolver().query(uri, null, null, null, null);
        } catch (IllegalStateException e) {
            sLogger.e(e.toString());
        }

        if (c != null && c.moveToFirst()) {
            try {
                // An exception from a missing column or a failed read is logged, and proxy stays
                // null.
                proxy = c.getString(c.getColumnIndex(APN_PROXY));
                sLogger.d("APN Proxy: " + proxy);
            } catch (Exception e) {
                sLogger.e("Query APN Proxy failed" + e);
            }
            try {
                String apnPort = c.getString(c.getColumnIndex(APN_PORT));
                // A null port keeps 80. A non-numeric string makes Integer.valueOf throw, which is
                // logged and leaves port at 80; "8080" gives 8080.
                port = (apnPort != null ? Integer.valueOf(apnPort) : 80);
                sLogger.d("APN Port: " + apnPort);
            } catch (Exception e) {
                sLogger.e("Query APN Proxy failed" + e);
            }
            // Only a non-blank host yields an address, so a blank host with port "8080" still
            // returns null. The cursor is closed before returning the address and also when the
            // host is blank.
            if (proxy != null && proxy.trim().length() > 0) {

                sLogger.d("APN Proxy: " + port);
                c.close();
                return new InetSocketAddress(proxy, port);
            }
            c.close();
        }

        sLogger.d("Query APN Proxy FAILED");
        return null;
    }

    /**
     * Short-circuits in order, so the provider query runs only when a network is connected and it
     * is mobile. On API 17 and above this is always false, because queryAPNProxy returns null
     * there.
     */
    public static boolean isUsingAPNProxy(Context context) {
        return isNetworkAvailable(context) &&
               isUsingMobileNetwork(context) &&
               queryAPNProxy(context) != null;
    }

    /**
     * A null context or no connection returns false before the manager lookup, so by the type
     * check an active network has just been reported.
     */
    public static boolean isUsingMobileNetwork(Context context) {
        if (context == null || !isNetworkAvailable(context)) {
            return false;
        }

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        return (connManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE);
    }
    
    /**
     * Returns "" for a null context, no active network, or a type or subtype not listed. Otherwise
     * it returns "wifi", or "2g", "3g" or "4g" by mobile subtype; for example, a mobile network
     * with subtype NETWORK_TYPE_HSPA gives "3g".
     */
    public static String getCurrentNetType(Context context){
    	if(context == null){
    		return "";
    	}
    	
    	String netType = "";
    	ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null)
        {
            netType = "";
        }
        else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subType = activeNetInfo.getSubtype();
            if (subType == TelephonyManager.NETWORK_TYPE_EDGE
                    || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_IDEN
                    || subType == TelephonyManager.NETWORK_TYPE_1xRTT) {
                netType = "2g";
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subType == TelephonyManager.NETWORK_TYPE_HSPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                netType = "3g";
            } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = "4g";
            }
        }
        
        return netType;
    }
    
    /**
     * Same guards as isUsingMobileNetwork, comparing the active type with TYPE_WIFI instead.
     */
    public static boolean isUsingWifiNetwork(Context context) {
        if (context == null || !isNetworkAvailable(context)) {
            return false;
        }

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        return (connManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI);
    }
}
