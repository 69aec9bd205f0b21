/*
 * Builds live-class analytics records as JSON and posts them to a report URL. Public entry points
 * either map an event enum to a lowercase category with optional extra fields, or fill video
 * playback metrics. All of them pass through reportLog, which wraps the content with course, user,
 * device and client data. postJson then sends it asynchronously. Course ids, the client IP,
 * feature switches and the report URL are all read from LiveCourseGlobalConfig at send time, so
 * they must be set before any report is made.
 */
package com.sybelio.library.live.utils;

import android.os.Build;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.HttpService;
import com.sybelio.library.live.http.net.HttpCallback;
import com.sybelio.library.live.utils.system.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has only static members and no instance state, so each call builds its own JSON objects
 * independently.
 */
@NBSInstrumented
public class LiveLogReportManager {

    public static final int RECORD_TYPE_DNS = 10;                   //dns解析耗时

    public static final int RECORD_TYPE_FIRST_SCREEN = 1;           //起播耗时

    public static final int RECORD_TYPE_BUFFER_LOADING = 0;         //缓冲耗时

    public static final int RECORD_TYPE_BUFFER_EXIT = 20;            //被动退出

    public static final int RECORD_TYPE_SCREEN_EXIT = 21;            //切后台退出

    public static final int RECORD_TYPE_PLAY_EXIT = 22;              //主动退出

    public static final int RECORD_TYPE_PLAY_PAUSE = 23;             //暂停

    public static final int RECORD_TYPE_PLAY_TIME = 3;              //在线时长

    /**
     * Written as play_type by reportVideoPlayLiveLog; PLAY_TYPE_PLAYBACK is written by
     * reportVideoPlaybackLog.
     */
    public static final int PLAY_TYPE_LIVE = 0;

    public static final int PLAY_TYPE_PLAYBACK = 1;

    /**
     * 日志类别对应的附加字段名
     */
    private static final Map<String, String> extraKeyMap = new HashMap<String, String>() {
        {
            // Keys are the lowercased LiveLogReportType names; the value is the JSON field that
            // receives the first extra argument. Categories missing here send no first extra even
            // when one is passed.
            put("choice_ques_show", "question_id");
            put("choice_ques_submit", "question_id");
            put("voice_ques_show", "question_id");
            put("voice_ques_submit", "question_id");
            put("voice_ques_close", "question_id");
            put("reading_ques_show", "question_id");
            put("reading_ques_submit", "question_id");
            put("reading_ques_close", "question_id");
            put("reward_all_show", "teacher_id");
            put("reward_all_get", "teacher_id");
            put("route_switch", "route_num");
            put("playback_ques_show", "question_id");
            put("playback_ques_submit", "question_id");
            put("special_award_show", "teacher_id");
            put("special_award_get", "teacher_id");
            put("ad_click", "ad_from");
            put("public_class_stage_up_msg","stage_id");
            put("public_class_stage_check_media","stage_id");
            put("public_class_stage_agora_init","stage_id");
            put("public_class_stage_client_join","stage_id");
            put("public_class_stage_client_leave","stage_id");
            put("public_class_stage_local_stream","stage_id");
            put("public_class_stage_unpublish","stage_id");
            put("public_class_stage_publish","stage_id");
            put("public_class_stage_user_stage_up","stage_id");
            put("public_class_stage_user_click_close","stage_id");
            put("public_class_stage_stream_added","stage_id");
        }

    };

    /**
     * Same scheme for the second extra argument. Only these three categories carry one, e.g.
     * "ad_click" puts extra under "ad_from" and extra2 under "ad_link".
     */
    private static final Map<String, String> extraKeyMap2 = new HashMap<String, String>() {
        {
            put("special_award_show", "special_award_id");
            put("special_award_get", "special_award_id");
            put("ad_click", "ad_link");
        }

    };


    public static void reportReportLog(LiveLogReportType logReportType) {
        // Both shorter overloads pass null for the missing extras, so no extra fields are added.
        reportReportLog(logReportType, null, null);
    }


    public static void reportReportLog(LiveLogReportType logReportType, String extra) {
        reportReportLog(logReportType, extra, null);
    }

    public static void reportReportLog(LiveLogReportType logReportType, String extra, String extra2) {
        try {
            // The category comes from the enum constant's name, e.g. AD_CLICK becomes "ad_click",
            // which is also the lookup key in both maps.
            final String category = logReportType.name().toLowerCase();
            JSONObject content = new JSONObject();
            String key = extraKeyMap.get(category);
            // A field is added only when the category has a mapped key and the argument is
            // non-null; otherwise content stays an empty object but the log is still sent.
            if (key != null) {
                if (extra != null) {
                    content.put(key, extra);
                }
            }

            String key2 = extraKeyMap2.get(category);
            if (key2 != null) {
                if (extra2 != null) {
                    content.put(key2, extra2);
                }
            }
            reportLog(category, content);
        } catch (Exception e) {
            // Any failure, including a null logReportType, is printed and swallowed, so callers
            // never see an exception.
            e.printStackTrace();
        }
    }


    public static void reportVideoPlayLiveLog(int record_type, long duration, String push_ip, String node_ip) {
        // A buffer-loading record (type 0) with zero duration is dropped, but type 0 with a
        // nonzero duration, or any other type with zero duration, is still sent.
        if (record_type == 0 && duration == 0) { //无效日志
            return;
        }
        try {
            final JSONObject content = new JSONObject();
            content.put("record_type", record_type);
            content.put("play_type", PLAY_TYPE_LIVE);
            content.put("duration", duration);
            content.put("push_ip", push_ip);
            content.put("node_ip", node_ip);
            // Live and playback metrics share the "video_play" category and differ only in
            // play_type and the extra playback fields.
            reportLog("video_play", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportVideoPlaybackLog(int record_type, long duration, String push_ip, String node_ip, long start_timestamp, long end_timestamp, String speed) {
        if (record_type == 0 && duration == 0) { //无效日志
            return;
        }

        // Playback metrics are also gated by a config switch; when it is off nothing is built or
        // sent.
        if(!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlaybackTag()){//是否上报回放日志
            return;
        }

        try {
            final JSONObject content = new JSONObject();
            content.put("record_type", record_type);
            content.put("play_type", PLAY_TYPE_PLAYBACK);
            content.put("duration", duration);
            content.put("push_ip", push_ip);
            content.put("node_ip", node_ip);
            content.put("start_timestamp", start_timestamp);
            content.put("end_timestamp", end_timestamp);
            content.put("speed", speed);
            reportLog("video_play", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void reportLog(String category, JSONObject content) {
        try {
            // Read at send time, so a report made before the course data is filled carries
            // whatever these fields hold then.
            final String userId = LiveCourseGlobalConfig.COURSE_DATA.userId;
            final String liveId = LiveCourseGlobalConfig.COURSE_DATA.liveId;

            // yiqi log info
            final long logTime = System.currentTimeMillis();
            // The same instant is used for log_time inside log_content and client_time in the
            // outer object, so both timestamps always match.
            final long clientTimeLong = logTime;


            // The caller's content is nested as-is under "content"; the resulting layout is outer
            // object → log_content → content.
            final JSONObject log_content = new JSONObject() {
                {
                    put("category", category);
                    put("content", content);
                    put("log_time", logTime);
                    put("live_id", liveId);
                    put("user_id", userId);
                }
            };


            String brandNmae = Build.BRAND;
            String os_version = Build.VERSION.RELEASE;
            String os_name = Build.MODEL;
            // Version name and app name come from SystemUtil; the OS fields come from
            // android.os.Build.
            String client_version = SystemUtil.getVersionName();
            String app_type = SystemUtil.getAppName();


            final JSONObject client_info = new JSONObject() {
                {
                    put("app_type", app_type);
                    put("client_version", client_version);
                    put("os_version", os_version);
                    put("os_name", os_name);
                    // sdk_version is a fixed string, not read from the build.
                    put("sdk_version", "2.4.0.15");
                    put("brand_name", brandNmae);
                }
            };

            // rpc log info

            JSONObject rpcLogJson = new JSONObject() {
                {
                    put("module", "livelog");
                    put("client_ip", LiveCourseGlobalConfig.DNS_CONFIG.USER_IP);
                    put("client_info", client_info);
                    put("client_time", clientTimeLong);
                    put("log_content", log_content);
                    put("user_id", userId);
                    // client_type is always 2 and module always "livelog" for every record sent
                    // from here.
                    put("client_type", 2);
                }
            };


            postJson(rpcLogJson);
        } catch (Exception e) {
            // JSON or config errors end the report silently; nothing is posted in that case.
            e.printStackTrace();
        }
    }

    private static void postJson(final JSONObject json) {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            // Payload echo to the local log happens only when the player-log switch is on; the
            // post below is sent either way.
            LiveLog.d(NBSJSONObjectInstrumentation.toString(json));
        }

        // The request is asynchronous and fire-and-forget: failures are only printed and there is
        // no retry, and the response body is only logged.
        HttpService.postJSONObjectRecvString(LiveCourseGlobalConfig.HTTP_CONFIG.sReportDataUrl, json,
                new HttpCallback<String>() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String t) {
                        LiveLog.d(t);
                    }
                });

    }
}
