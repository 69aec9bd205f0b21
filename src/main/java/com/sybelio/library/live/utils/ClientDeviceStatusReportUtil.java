/*
 * Builds and posts device-status reports for a live course. A start report records camera and
 * microphone permission state as a baseline, and later checks send a change report only when
 * either permission differs from that baseline. Each report is a JSON body built from the
 * permission flags, global live-course config, build info, screen size and a network type derived
 * from ConnectivityManager and TelephonyManager. The body is then posted with a signature as a
 * form map. The baseline flags and the start gate are instance fields shared by all the methods.
 */
package com.sybelio.library.live.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.HttpService;
import com.sybelio.library.live.permission.PermissionUtils;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <code>ClientDeviceStatusReport</code> 客户端设备状态上报
 */

@NBSInstrumented
public class ClientDeviceStatusReportUtil {

    /**
     * Shared instance that holds the baseline flags and the start gate, so change checks only
     * compare correctly when callers go through this same instance.
     */
    public static ClientDeviceStatusReportUtil INSTANCE = new ClientDeviceStatusReportUtil();


    /**
     * Set only after a start report is sent without any exception; until then
     * checkDeviceAndSendReport returns at once.
     */
    private boolean isSendStart = false;
    /**
     * 记录初始值 相机 麦克风 状态
     */
    private boolean enableCamera, enableMic;


    /**
     * Clears only the start gate; the stored camera and microphone baseline stays until the next
     * sendStartReport overwrites it.
     */
    public void reset() {
        isSendStart = false;
    }


    private boolean checkCameraPermission() {
        return PermissionUtils.hasSelfPermissions(ContextProvider.getApplicationContext(), Manifest.permission.CAMERA);
    }


    private boolean checkMicPermission() {
        return PermissionUtils.hasSelfPermissions(ContextProvider.getApplicationContext(), Manifest.permission.RECORD_AUDIO);
    }


    /**
     * The baseline is captured before sending so the start report carries it. If anything throws,
     * isSendStart stays false and change checks stay disabled until a later start succeeds.
     */
    public void sendStartReport() {
        try {
            enableCamera = checkCameraPermission();
            enableMic = checkMicPermission();
            sendReport(REQ_TYPE_START);
            isSendStart = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: the start report had camera granted and mic denied; the user then grants the mic,
     * so newEnableMic differs and a type 2 report is sent; an immediate second call finds no
     * difference and sends nothing.
     */
    public void checkDeviceAndSendReport() {
        if (!isSendStart) {
            return;
        }
        try {
            boolean newEnableCamera = checkCameraPermission();
            boolean newEnableMic = checkMicPermission();
            // The baseline is moved to the new state before sending, so the report carries it and
            // later checks compare against it.
            if (newEnableCamera != enableCamera || enableMic != newEnableMic) {
                enableCamera = newEnableCamera;
                enableMic = newEnableMic;
                sendReport(REQ_TYPE_CHANGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Codes returned by getNetworkState; sendReport turns them into the strings WIFI, 2G, 3G, 4G
     * and CABLE, or an empty string for none.
     */
    public static final int NETWORK_NONE = 0; // 没有网络
    public static final int NETWORK_WIFI = 1; // wifi网络
    public static final int NETWORK_2G = 2; // 2g
    public static final int NETWORK_3G = 3; // 3g
    public static final int NETWORK_4G = 4; // 4g
    public static final int NETWORK_MOBILE = 5; // 其他移动网络，上报为 CABLE


    /**
     * Returns NETWORK_NONE when the connectivity service is missing or no active network is
     * available. Wi-Fi wins whenever its NetworkInfo is connected or connecting; otherwise the
     * mobile subtype decides. Example: an available active network, Wi-Fi disconnected and subtype
     * 13 give NETWORK_4G.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // 有网络的时候连接到的网络类型
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null) {
                NetworkInfo.State state = wifi.getState();
                if (state != null
                        && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return NETWORK_WIFI;
                }
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int subType = telephonyManager.getNetworkType();
            switch (subType) {
                case 3: // TelephonyManager.NETWORK_TYPE_UMTS:
                case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0:
                case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A:
                case 8: // TelephonyManager.NETWORK_TYPE_HSDPA:
                case 9: // TelephonyManager.NETWORK_TYPE_HSUPA:
                case 10: // TelephonyManager.NETWORK_TYPE_HSPA:
                case 14: // TelephonyManager.NETWORK_TYPE_EHRPD:
                case 15: // TelephonyManager.NETWORK_TYPE_HSPAP:
                case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return NETWORK_3G;
                case 13: // TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                case 1: // TelephonyManager.NETWORK_TYPE_GPRS:
                case 2: // TelephonyManager.NETWORK_TYPE_EDGE:
                case 4: // TelephonyManager.NETWORK_TYPE_CDMA:
                case 7: // TelephonyManager.NETWORK_TYPE_1xRTT:
                case 11: // TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_2G;
                // Any subtype not listed above falls here and is reported as CABLE.
                default:
                    return NETWORK_MOBILE;
            }
        } else {
            return NETWORK_NONE;
        }

    }

    /**
     * Assembles the report body and hands it to send. JSONException thrown by any put inside the
     * anonymous initializers propagates out to the caller's catch block.
     */
    private void sendReport(int req_type) throws JSONException {

        JSONArray camera = new JSONArray() {{
            put(new JSONObject() {{
                put("device_name", "");
                put("device_uid", "");
                // The flag is inverted: a granted permission is reported as device_disabled false.
                put("device_disabled", !enableCamera);
            }});
        }};

        JSONObject live_info = new JSONObject() {{
            put("course_name", LiveCourseGlobalConfig.LIVE_INFO.info.courseName);
            put("live_id", LiveCourseGlobalConfig.COURSE_DATA.liveId);
            put("provider", LiveCourseGlobalConfig.LIVE_INFO.info.provider);
        }};

        JSONArray microphone = new JSONArray() {{
            put(new JSONObject() {{
                put("device_name", "");
                put("device_uid", "");
                put("device_disabled", !enableMic);
            }});
        }};

        String nickname = LiveCourseGlobalConfig.COURSE_DATA.nickname;
        JSONArray speaker = new JSONArray() {{
            put(new JSONObject() {{
                put("device_name", "");
                put("device_uid", "");
                // The speaker entry is always reported as enabled; no state is checked for it.
                put("device_disabled", false);
            }});

        }};


        // Resolution is sent as width*height in pixels, e.g. "1080*2340".
        DisplayMetrics dm = ContextProvider.getApplicationContext().getResources().getDisplayMetrics();
        String network;
        switch (getNetworkState(ContextProvider.getApplicationContext())) {
            case NETWORK_WIFI:
                network = "WIFI";
                break;
            case NETWORK_2G:
                network = "2G";
                break;
            case NETWORK_4G:
                network = "4G";
                break;
            case NETWORK_3G:
                network = "3G";
                break;
            case NETWORK_MOBILE:
                network = "CABLE";
                break;
            case NETWORK_NONE:
            default:
                network = "";
                break;
        }


        // If the property is unset, this is null and org.json's put removes the key, so the body
        // then has no ua field.
        String userAgent = System.getProperty("http.agent");

        JSONObject system = new JSONObject() {{
            put("model", Build.MODEL);
            String cpuType = "";
            // From API 21 the first supported ABI is used, or an empty string when the array is
            // empty; older devices use CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.SUPPORTED_ABIS.length > 0) {
                    cpuType = Build.SUPPORTED_ABIS[0];
                }
            } else {
                cpuType = Build.CPU_ABI;
            }
            put("cpu_type", cpuType);
            JSONArray res = new JSONArray() {{
                put(new JSONObject() {{
                    put("res", dm.widthPixels + "*" + dm.heightPixels);
                    put("primary", true);
                }});
            }};

            put("ips", LiveCourseGlobalConfig.DNS_CONFIG.USER_IP);
            put("operating_system_name", "android " + Build.VERSION.RELEASE);
            put("resolution", res);
            put("ua", userAgent);
            put("network", network);

        }};

        String user_id = LiveCourseGlobalConfig.COURSE_DATA.userId;
        // Falls back to an empty string when no stored value exists.
        String parent_id = SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");
        long version_number = SystemUtil.getVersionCode();

        JSONObject body = new JSONObject() {{
            put("camera", camera);
            put("client_type", 6);
            put("live_info", live_info);
            put("microphone", microphone);
            put("nickname", nickname);
            put("req_type", req_type);
            put("speaker", speaker);
            put("system", system);
            put("user_id", user_id);
            put("parent_id", parent_id);
            put("version_number", version_number);

        }};
        send(body);
    }

    /**
     * Values sent as req_type: 1 for the start report, 2 for a permission change.
     */
    private static final int REQ_TYPE_START = 1;
    private static final int REQ_TYPE_CHANGE = 2;


    /**
     * The JSON body is serialized into the result field. The sign is computed from the map while
     * it holds only result, app_id and timestamp, and it is added afterwards, so it does not cover
     * itself. The post passes no callback, so this code never sees the response or any failure.
     */
    private void send(JSONObject result) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("result", !(result instanceof JSONObject) ? result.toString() : NBSJSONObjectInstrumentation.toString(result));
        map.put("app_id", LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveAppid);
        map.put("timestamp", System.currentTimeMillis() + "");
        String sign = SignHelper.getSign(map, LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveScretekey);
        String url = LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveUrl + "/i/device/report";
        map.put("sign", sign);
        HttpService.postCommonRecvJSONObject(url, new HashMap<String, Object>(map));
    }


}
