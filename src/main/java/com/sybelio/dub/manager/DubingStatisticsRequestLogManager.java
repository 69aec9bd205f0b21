/*
 * Builds statistics events for the dubbing module and hands them to LogHandlerManager through
 * either the normal path or the real-time path. Most entry points first put the server type from
 * BaseAppInfoConfig and the current student id from DubingInfoManager into a fresh extras map.
 * They then add event-specific data: a single key=value pair, or a JSON "etc" string with slots s0
 * to s4. H5 events instead get the same two fields merged into caller-supplied JSON. Page timing
 * uses a start/end pair, and only the start call attaches the shared fields. Parse failures are
 * caught and printed; depending on the method, the event is then sent without the bad part,
 * rerouted, or dropped.
 */
package com.sybelio.dub.manager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DubingStatisticsRequestLogManager {

    private static final int MAX_TRY_NUM = 3;
    /**
     * 请求当前的服务器类型
     */
    private static final String SERVER_TYPE = "server_type";
    /**
     * 请求当前学生的id
     */
    private static final String CURRENT_STUDENT = "current_sid";
    /**
     * 日志的信息
     */
    private static final String INFO = "info";

    /**
     * Fixed slot names for onEventInfo; their five entries cap how many values that method can
     * take.
     */
    public static final String ETC_S[] = { "s0", "s1", "s2", "s3", "s4" };

    /**
     * 正常日志上传接口
     *
     * @param eventId 事件id
     * @param label 注释字段
     */
    public static void onEvent(String eventId, String label) {
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
        // getCurrentSid may fall back to a preference read when the cached id is empty.
        extras.put(CURRENT_STUDENT, DubingInfoManager.getInstance().getCurrentSid());
        LogHandlerManager.onEvent(eventId, label, extras);
    }

    public static void onEventInfo(String eventId, String label, String... infos) {
        JSONObject etc = new JSONObject();
        try {
            // Values fill s0, s1 and so on in order, and a null value becomes the string "null".
            // Callers pass at most five values, because a sixth would index past ETC_S and throw
            // out of this method, since only JSONException is caught.
            for (int i = 0; i < infos.length; i++) {
                etc.put(ETC_S[i], String.valueOf(infos[i]));
            }
            // Pads the unused slots with empty strings so every event carries all five keys; for
            // the values ("a","b") the object holds s0="a", s1="b", and "" for s2 to s4.
            for (int i = infos.length; i < ETC_S.length; i++) {
                etc.put(ETC_S[i], "");
            }

            String result;
            if (etc instanceof JSONObject) {
                result = NBSJSONObjectInstrumentation.toString(etc);

            } else {
                result = etc.toString();
            }

            onEventEtcInfo(eventId, label, result);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onEventEtcInfo(String eventId, String label, String etc) {

        Map<String, Object> extras = new HashMap<String, Object>();
        // etc holds already-serialized JSON text, so it reaches LogHandlerManager as a string, not
        // as a nested object.
        extras.put("etc", etc);
        extras.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
        extras.put(CURRENT_STUDENT, DubingInfoManager.getInstance().getCurrentSid());
        LogHandlerManager.onEvent(eventId, label, extras);
    }

    /**
     * 上传数据。
     *
     * @param eventId 事件id
     * @param label 注释字段
     * @param info 事件信息(格式 key=value)
     */
    public static void onEvent(String eventId, String label, String info) {
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
        extras.put(CURRENT_STUDENT, DubingInfoManager.getInstance().getCurrentSid());
        try {
            // The pair splits at the first "=", so "k=v=w" gives key "k" and value "v=w". Without
            // "=", indexOf returns -1 and substring throws; the catch then lets the event go out
            // with only the two shared fields.
            if (!Utils.isStringEmpty(info)) {
                String s[] = new String[2];
                int index = info.indexOf("=");
                s[0] = info.substring(0, index);
                s[1] = info.substring(index + 1, info.length());
                if (s.length >= 2) {
                    // A key of server_type or current_sid replaces the shared value put above,
                    // because a HashMap keeps the last put for each key.
                    extras.put(s[0], s[1]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LogHandlerManager.onEvent(eventId, label, extras);
    }

    public static void onEventRealTime(String eventId, String label, String info) {
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
        extras.put(CURRENT_STUDENT, DubingInfoManager.getInstance().getCurrentSid());
        if (!Utils.isStringEmpty(info)) {
            String s[] = new String[2];
            int index = info.indexOf("=");
            // info 不含 "=" 时不附加
            if (index >= 0) {
                s[0] = info.substring(0, index);
                s[1] = info.substring(index + 1, info.length());
                if (s.length >= 2) {
                    extras.put(s[0], s[1]);
                }
            }
        }
        LogHandlerManager.onEventRealTime(eventId, label, extras);
    }

    /**
     * 实时上传数据。
     *
     * @param eventId 事件id
     * @param lable 注释字段
     */
    public static void onEventRealTime(String eventId, String lable) {
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
        extras.put(CURRENT_STUDENT, DubingInfoManager.getInstance().getCurrentSid());
        LogHandlerManager.onEventRealTime(eventId, lable, extras);
    }

    /**
     * 实时上传h5设定的数据。
     *
     * @param eventJson h5 json 日志信息
     */
    public static void onEventRealTimeByJs(String eventJson) {
        try {
            // Invalid JSON throws JSONException here, which sends control to the catch before
            // anything is logged.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(eventJson);
            // These puts overwrite any server_type or current_sid already present in the H5
            // payload.
            jsonObject.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
            jsonObject.put(CURRENT_STUDENT, DubingInfoManager.getInstance().getCurrentSid());
            LogHandlerManager.onEventRealTimeByJs(!(jsonObject instanceof JSONObject) ? jsonObject.toString()
                    : NBSJSONObjectInstrumentation.toString(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
            // Fallback: the raw text goes out as the label of a FromJSLog real-time event,
            // prefixed with NO_JSON:, so a malformed H5 log is still recorded.
            onEventRealTime("FromJSLog", "NO_JSON:" + eventJson);
        }
    }

    /**
     * 上传页面计时开始
     *
     * @param eventId 事件id
     * @param lable 注释字段
     * @param extra 附加数据
     */
    public static void onEventTimeStart(String eventId, String lable, String extra) {
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put(SERVER_TYPE, BaseAppInfoConfig.getAppServerType());
        extras.put(CURRENT_STUDENT, DubingInfoManager.getInstance().getCurrentSid());
        // extra is passed as its own argument, separate from the map of shared fields.
        LogHandlerManager.onPageTimeStart(eventId, lable, extra, extras);
    }

    /**
     * 上传页面计时结束
     *
     * @param eventId 事件id
     * @param lable 注释字段
     * @param extra 附加数据
     */
    public static void onEventTimeEnd(String eventId, String lable, String extra) {
        // Takes no extras map, so the server type and student id are attached only when timing
        // starts.
        LogHandlerManager.onPageTimeEnd(eventId, lable, extra);
    }
}
