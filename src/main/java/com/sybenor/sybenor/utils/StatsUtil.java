/*
 * Sends named analytics events to two places: MobclickAgent, and StatisticsRequestManager under a
 * module and operation looked up from the asset file events.json. Each public onEvent overload
 * hands its work to TaskHelper.execZForAnalytics. Inside that task it first sends the raw key to
 * MobclickAgent when needStat is set. It then loads events.json once into the static array
 * sEvents, finds the first entry whose "key" matches, and forwards that entry's "module" and "op".
 * The private helpers drop events with an empty identifier and log before forwarding.
 * EventConstants holds the key strings callers pass in.
 */
package com.sybenor.sybenor.utils;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.helper.StatisticsRequestManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsUtil {

    /**
     * Log tag used by every private helper when it calls YLogUtil.i.
     */
    private static final String TAG = "StatsUtil";

    /**
     * Parsed contents of events.json, shared by all three onEvent overloads. It stays null until a
     * load succeeds, and a failed load leaves it null, so the next call tries again. It is
     * volatile so that an array assigned inside one task can be seen by tasks that run later.
     */
    private static volatile JSONArray sEvents = null;

    /**
     * Variant that sends only the key to MobclickAgent, and only module and op to
     * StatisticsRequestManager. It is the only overload that can choose the real-time path,
     * through enableMoroBotRealtime.
     */
    public static synchronized void onEvent(final String key, final boolean needStat, final boolean enableMoroBot, final boolean enableMoroBotRealtime){
        // Returns early only when all three conditions hold. For example, key "" with needStat
        // true still schedules the task, but onUmengEvent drops the empty id and the lookup below
        // requires a non-empty key, so nothing is sent.
        if (TextUtils.isEmpty(key) && !needStat && !enableMoroBot){
            return;
        }

        TaskHelper.execZForAnalytics(new TaskHelper.RunnableWithName("stats") {
            @Override
            public void execute() {
                // MobclickAgent gets the raw key whether or not events.json lists it.
                if (needStat){
                    onUmengEvent(key);
                }
                // When the second destination is off, the asset is never read.
                if (!enableMoroBot){
                    return;
                }
                // Loads the asset lazily on first use. If two tasks both find the field null, each
                // parses the file and the later assignment replaces the earlier one.
                if (sEvents == null){
                    String json = "";
                    try {
                        json = AssetsUtil.getStringFromAsset("events.json", SybeNorApp.getApplication());
                        sEvents = NBSJSONArrayInstrumentation.init(json);
                    } catch (Exception e) {
                        // A failed read or parse drops only the StatisticsRequestManager part of
                        // this event. The MobclickAgent call above has already run.
                        return;
                    }
                }
                // An empty array can never match, so it stops here.
                if (sEvents == null || sEvents.length() <= 0){
                    return;
                }
                // Scans the entries in order and stops at the first match. Any later entry with
                // the same key is ignored.
                for (int i = 0; i < sEvents.length(); i++) {
                    JSONObject event = null;
                    try {
                        // An element that is not a JSON object throws here. The exception is
                        // swallowed and event stays null, so that element is skipped.
                        event = sEvents.getJSONObject(i);
                    } catch (Exception e) {
                    }
                    // Keys match ignoring case, so "tab_course" matches an entry keyed
                    // "TAB_COURSE". An entry without "key" yields "" from optString, which never
                    // equals a non-empty key.
                    if (event != null && !TextUtils.isEmpty(key) && key.equalsIgnoreCase(event.optString("key"))){
                        // The flag chooses StatisticsRequestManager.onEventRealTime instead of
                        // onEvent. A missing "module" or "op" becomes "" and is dropped by the
                        // helper.
                        if (enableMoroBotRealtime){
                            onMoroBotRealTimeEvent(event.optString("module"), event.optString("op"));
                        }else{
                            onMoroBotEvent(event.optString("module"), event.optString("op"));
                        }
                        // Stops after the first matching entry, whether or not the helper actually
                        // forwarded it.
                        return;
                    }
                }
            }
        });

    }

    /**
     * Variant that sends a single label to MobclickAgent and the varargs values to
     * StatisticsRequestManager. It never takes the real-time path.
     */
    public synchronized static void onEvent(final String key, final boolean needStat, final boolean enableMoroBot, final String umengLabel, final String ... param){
        if (TextUtils.isEmpty(key) && !needStat && !enableMoroBot){
            return;
        }

        TaskHelper.execZForAnalytics(new TaskHelper.RunnableWithName("stats") {
            @Override
            public void execute() {
                if (needStat){
                    onUmengEvent(key, umengLabel);
                }
                // Unlike the first overload, the second destination also needs at least one extra
                // value. For example, onEvent(k, true, true, "lbl") with no varargs reaches
                // MobclickAgent only.
                if (!enableMoroBot || param == null || param.length == 0){
                    return;
                }
                if (sEvents == null){
                    String json = "";
                    try {
                        json = AssetsUtil.getStringFromAsset("events.json", SybeNorApp.getApplication());
                        sEvents = NBSJSONArrayInstrumentation.init(json);
                    } catch (Exception e) {
                        return;
                    }
                }
                if (sEvents == null || sEvents.length() <= 0){
                    return;
                }
                for (int i = 0; i < sEvents.length(); i++) {
                    JSONObject event = null;
                    try {
                        event = sEvents.getJSONObject(i);
                    } catch (Exception e) {
                    }
                    if (event != null && !TextUtils.isEmpty(key) && key.equalsIgnoreCase(event.optString("key"))){
                        // param is a String[], so this call binds to the varargs helper even when
                        // it holds one element, not to the single-String overload.
                        onMoroBotEvent(event.optString("module"), event.optString("op"), param);
                        return;
                    }
                }
            }
        });


    }

    /**
     * Same flow as the label variant, except that MobclickAgent receives a key-value map instead
     * of one label.
     */
    public synchronized static void onEvent(final String key, final boolean needStat, final boolean enableMoroBot, final HashMap<String, String> umengParams, final String ... param){
        if (TextUtils.isEmpty(key) && !needStat && !enableMoroBot){
            return;
        }

        TaskHelper.execZForAnalytics(new TaskHelper.RunnableWithName("stats") {
            @Override
            public void execute() {
                if (needStat){
                    onUmengEvent(key, umengParams);
                }
                // An empty or null varargs array skips the lookup, as in the label variant.
                if (!enableMoroBot || param == null || param.length == 0){
                    return;
                }
                if (sEvents == null){
                    String json = "";
                    try {
                        json = AssetsUtil.getStringFromAsset("events.json", SybeNorApp.getApplication());
                        sEvents = NBSJSONArrayInstrumentation.init(json);
                    } catch (Exception e) {
                        return;
                    }
                }
                if (sEvents == null || sEvents.length() <= 0){
                    return;
                }
                for (int i = 0; i < sEvents.length(); i++) {
                    JSONObject event = null;
                    try {
                        event = sEvents.getJSONObject(i);
                    } catch (Exception e) {
                    }
                    if (event != null && !TextUtils.isEmpty(key) && key.equalsIgnoreCase(event.optString("key"))){
                        // The whole varargs array is forwarded unchanged, and the map above plays
                        // no part here.
                        onMoroBotEvent(event.optString("module"), event.optString("op"), param);
                        return;
                    }
                }
            }
        });

    }

    /**
     * Drops an empty id, then reports it to MobclickAgent with the application context from
     * SybeNorApp.
     */
    private static void onUmengEvent(String eventId){
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        YLogUtil.i(TAG, "umeng event = " + eventId);
        MobclickAgent.onEvent(SybeNorApp.getApplication(), eventId);
    }

    /**
     * Same as the single-id form, with a label passed alongside the id. Only the id is checked, so
     * a null or empty label is still sent.
     */
    private static void onUmengEvent(String eventId, String label){
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        YLogUtil.i(TAG, "umeng event = " + eventId + ", param = " + label);
        MobclickAgent.onEvent(SybeNorApp.getApplication(), eventId, label);
    }

    /**
     * The log line prints the map through string concatenation, and the same map is passed to
     * MobclickAgent.
     */
    private static void onUmengEvent(String eventId, HashMap<String, String> umengParams){
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        YLogUtil.i(TAG, "umeng event = " + eventId + ", params = " + umengParams);
        MobclickAgent.onEvent(SybeNorApp.getApplication(), eventId, umengParams);
    }

    /**
     * Both module and op must be non-empty, so an events.json entry missing either field is
     * dropped here.
     */
    private static void onMoroBotEvent(String module, String op){
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)){
            return;
        }
        YLogUtil.i(TAG, "morobot module = " + module + ", option = " + op);
        StatisticsRequestManager.onEvent(module, op);
    }

    /**
     * Takes a single extra value and forwards it to StatisticsRequestManager.onEventInfo after the
     * same empty checks.
     */
    private static void onMoroBotEvent(String module, String op, String param){
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)){
            return;
        }
        YLogUtil.i(TAG, "morobot module = " + module + ", option = " + op + ", param = " + param);
        StatisticsRequestManager.onEventInfo(module, op, param);
    }

    /**
     * Forwards the varargs array to onEventInfo. Only module and op are checked, not the contents
     * of params.
     */
    private static void onMoroBotEvent(String module, String op, String ... params){
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)){
            return;
        }
        YLogUtil.i(TAG, "morobot module = " + module + ", option = " + op + ", params = " + params);
        StatisticsRequestManager.onEventInfo(module, op, params);
    }

    /**
     * Real-time counterpart of the two-argument onMoroBotEvent, with the same empty checks.
     */
    private static void onMoroBotRealTimeEvent(String module, String op){
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)){
            return;
        }
        YLogUtil.i(TAG, "morobot realtime module = " + module + ", option = " + op);
        StatisticsRequestManager.onEventRealTime(module, op);
    }

    /**
     * Real-time counterpart that carries one extra value, with the same module and op checks.
     */
    private static void onMoroBotRealTimeEvent(String module, String op, String param){
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)){
            return;
        }
        YLogUtil.i(TAG, "morobot realtime module = " + module + ", option = " + op + ", param = " + param);
        StatisticsRequestManager.onEventRealTime(module, op, param);
    }

    /**
     * Keys that callers pass as the key argument. Each value equals its constant's name.
     * MobclickAgent receives the value exactly, while the events.json lookup compares it ignoring
     * case.
     */
    public static class EventConstants{
        public static final String TAB_COURSE = "TAB_COURSE";
        public static final String TAB_STUDY = "TAB_STUDY";
        public static final String TAB_IM = "TAB_IM";
        public static final String TAB_ME = "TAB_ME";

        public static final String PUSH_CLICK = "PUSH_CLICK";
        public static final String ADDRESS_SAVE = "ADDRESS_SAVE";

        // -- 登录
        public static final String LOGIN_LAUNCH = "LOGIN_LAUNCH";
        public static final String LOGIN_SNED_SMSCODE = "LOGIN_SNED_SMSCODE";
        public static final String LOGIN_SMSCODE_SUBMIT = "LOGIN_SMSCODE_SUBMIT";
        public static final String LOGIN_PASSWORD_SUBMIT = "LOGIN_PASSWORD_SUBMIT";
        public static final String LOGIN_FORGET_PASSWORD = "LOGIN_FORGET_PASSWORD";

        // 课程
        public static final String COURSE_MORE_CLICK = "COURSE_MORE_CLICK";
        public static final String COURSE_GRADE_SELECT = "COURSE_GRADE_SELECT";
        public static final String COURSE_BANNER_SHOW = "COURSE_BANNER_SHOW";
        public static final String COURSE_BANNER_CLICK = "COURSE_BANNER_CLICK";
        public static final String COURSE_ITEM_CLICK = "COURSE_ITEM_CLICK";
        public static final String COURSE_NOTIFICATION = "COURSE_NOTIFICATION";
        public static final String COURSE_CALLCENTER_CLICK = "COURSE_CALLCENTER_CLICK";
        public static final String COURSE_GRADE_ALERT_SUBMIT = "COURSE_GRADE_ALERT_SUBMIT";
        public static final String COURSE_BANNER_SLIDE = "COURSE_BANNER_SLIDE";
        public static final String COURSE_SUBJECT_SLIDE_TAB = "COURSE_SUBJECT_SLIDE_TAB";
        public static final String COURSE_SUBJECT_CLICK_TAB = "COURSE_SUBJECT_CLICK_TAB";
        public static final String COURSE_SEARCH_TEXTFIELD = "COURSE_SEARCH_TEXTFIELD";
        public static final String COURSE_ABOUT_CLICK = "COURSE_ABOUT_CLICK";
        public static final String COURSE_UP_REFRESH_CLICK = "COURSE_UP_REFRESH_CLICK";
        public static final String COURSE_SUMMER_HOLIDAYS_CLICK = "COURSE_SUMMER_HOLIDAYS_CLICK";
        public static final String COURSE_TEACHER_CLICK = "COURSE_TEACHER_CLICK";
        public static final String COURSE_OPERATION_AREA_CLICK = "COURSE_OPERATION_AREA_CLICK";

        public static final String COURSE_DETAIL_CALL_CENTER = "COURSE_DETAIL_CALL_CENTER";
        public static final String COURSE_DETAIL_VIDEO = "COURSE_DETAIL_VIDEO";
        public static final String COURSE_DETAIL_SKU_SUBMIT = "COURSE_DETAIL_SKU_SUBMIT";
        public static final String COURSE_DETAIL_BUY = "COURSE_DETAIL_BUY";
        public static final String COURSE_DETAIL_SKU_CLOSE = "COURSE_DETAIL_SKU_CLOSE";
        public static final String COURSE_DETAIL_OTHERTIME = "COURSE_DETAIL_OTHERTIME";
        public static final String COURSE_DETAIL_DURATION = "COURSE_DETAIL_DURATION";
        public static final String COURSE_DETAIL_BOOKING_SUCCESS_PUBLIC_LESSON = "COURSE_DETAIL_BOOKING_SUCCESS_PUBLIC_LESSON";

        // 学习
        public static final String STUDY_SCHEDULE_CLICK = "STUDY_SCHEDULE_CLICK";
        public static final String STUDY_SWITCH_CHILD = "STUDY_SWITCH_CHILD";
        public static final String MY_TASK_CARD_SHOW = "MY_TASK_CARD_SHOW";
        public static final String MY_TASK_CARD_CLICK = "MY_TASK_CARD_CLICK";
        public static final String MY_TASK_HOMEWORK_CLICK = "MY_TASK_HOMEWORK_CLICK";
        public static final String MY_TASK_LIVE_CLICK = "MY_TASK_LIVE_CLICK";
        public static final String MY_TASK_SLIDING_AROUND = "MY_TASK_SLIDING_AROUND";

        // 个人中心
        public static final String  ME_PROFILE_CLICK = "ME_PROFILE_CLICK";
        public static final String  ME_DISCOUNT_CLICK = "ME_DISCOUNT_CLICK";
        public static final String  ME_CALL_CENTER_CLICK = "ME_CALL_CENTER_CLICK";
        public static final String  ME_SYUDY_SCORE_CLICK = "ME_SYUDY_SCORE_CLICK";
        public static final String  ME_SETTING_CLICK = "ME_SETTING_CLICK";
        public static final String  ME_CANCEL_ORDER_CLICK = "ME_CANCEL_ORDER_CLICK";
        public static final String  ME_ORDER_CONTINUE_PAY_CLICK = "ME_ORDER_CONTINUE_PAY_CLICK";
        public static final String  ME_ORDER_LOGISTICS_CLICK = "ME_ORDER_LOGISTICS_CLICK";
        public static final String  ME_ORDER_DETAIL_CLICK = "ME_ORDER_DETAIL_CLICK";
        public static final String  ME_ORDER_STATUS_CLICK = "ME_ORDER_STATUS_CLICK";
        public static final String  ME_MYORDER_CELL_CLICK = "ME_MYORDER_CELL_CLICK";
        public static final String  ME_ORDER_SLIDING_AROUND_CLICK = "ME_ORDER_SLIDING_AROUND_CLICK";
        public static final String  ME_MYORDER_CLICK = "ME_MYORDER_CLICK";
        public static final String  ME_COUPONS_CARD_CLICK = "ME_COUPONS_CARD_CLICK";
        public static final String  ME_COUPONS_STATUS_CLICK = "ME_COUPONS_STATUS_CLICK";
        public static final String  ME_COUPONS_SLIDING_AROUND_CLICK = "ME_COUPONS_SLIDING_AROUND_CLICK";

        public static final String  ME_PROFILE_AVATAR = "ME_PROFILE_AVATAR";
        public static final String  ME_PROFILE_NAME = "ME_PROFILE_NAME";
        public static final String  ME_PROFILE_GENDER = "ME_PROFILE_GENDER";
        public static final String  ME_PROFILE_BIRTHDAY = "ME_PROFILE_BIRTHDAY";
        public static final String  ME_PROFILE_GRADE = "ME_PROFILE_GRADE";
        public static final String  ME_PROFILE_ADDRESS = "ME_PROFILE_ADDRESS";
        public static final String  ME_SETTING_PASSWORD_CLICK = "ME_SETTING_PASSWORD_CLICK";
        public static final String  ME_SETTING_CLEARCACHE_CLICK = "ME_SETTING_CLEARCACHE_CLICK";
        public static final String  ME_SETTING_RATE_CLICK = "ME_SETTING_RATE_CLICK";
        public static final String  ME_SETTING_ABOUT_CLICK = "ME_SETTING_ABOUT_CLICK";
        public static final String  ME_SETTING_AGREEMENT_CLICK = "ME_SETTING_AGREEMENT_CLICK";
        public static final String  ME_SETTING_NETTOOLS_CLICK = "ME_SETTING_NETTOOLS_CLICK";
        public static final String  ME_SETTING_LOGOUT_CLICK = "ME_SETTING_LOGOUT_CLICK";

        // 搜索
        public static final String SEARCH_UP_LOAD = "SEARCH_UP_LOAD";
        public static final String SEARCH_CLEAR = "SEARCH_CLEAR";
        public static final String SEARCH_BTN_CLICK = "SEARCH_BTN_CLICK";
        public static final String SEARCH_HISTORY = "SEARCH_HISTORY";

        //学习页
        public static final String STUDY_SCHEDULE_LECTURE_CLICK = "STUDY_SCHEDULE_LECTURE_CLICK";
        public static final String STUDY_SCHEDULE_VIDEO_CLICK = "STUDY_SCHEDULE_VIDEO_CLICK";
        public static final String STUDY_SCHEDULE_HOMEWORK_CLICK = "STUDY_SCHEDULE_HOMEWORK_CLICK";
        public static final String STUDY_SCHEDULE_SUBREPORT_CLICK = "STUDY_SCHEDULE_SUBREPORT_CLICK";
        public static final String STUDY_SCHEDULE_SUBCOURSE_CLICK = "STUDY_SCHEDULE_SUBCOURSE_CLICK";
        public static final String STUDY_SCHEDULE_UNDERWAY_CLICK = "STUDY_SCHEDULE_UNDERWAY_CLICK";
        public static final String STUDY_SCHEDULE_MONTH_LEFT = "STUDY_SCHEDULE_MONTH_LEFT";
        public static final String STUDY_SCHEDULE_MONTH_RIGHT = "STUDY_SCHEDULE_MONTH_RIGHT";
        public static final String STUDY_SCHEDULE_DATE_CLICK = "STUDY_SCHEDULE_DATE_CLICK";
        public static final String STUDY_SCHEDULE_SCROLL_LEFT = "STUDY_SCHEDULE_SCROLL_LEFT";
        public static final String STUDY_SCHEDULE_SCROLL_RIGHT = "STUDY_SCHEDULE_SCROLL_RIGHT";
        public static final String STUDY_SCHEDULE_SLIDING_AROUND = "STUDY_SCHEDULE_SLIDING_AROUND";
        public static final String STUDY_SCHEDULE_END_CLICK = "STUDY_SCHEDULE_END_CLICK";
        public static final String STUDY_SCHEDULE_CARD_CLICK = "STUDY_SCHEDULE_CARD_CLICK";
        public static final String STUDY_COURSE_REVERSAL_CLICK = "STUDY_COURSE_REVERSAL_CLICK";
        public static final String STUDY_COURSE_LECTURE_CLICK = "STUDY_COURSE_LECTURE_CLICK";
        public static final String STUDY_COURSE_SUBCOURSE_CLICK = "STUDY_COURSE_SUBCOURSE_CLICK";
        public static final String STUDY_COURSE_ORDER_CLICK = "STUDY_COURSE_ORDER_CLICK";
        public static final String STUDY_COURSE_ELECTRONIC_LECTURE_CLICK = "STUDY_COURSE_ELECTRONIC_LECTURE_CLICK";
        public static final String STUDY_COURSE_VIDEO_CLICK = "STUDY_COURSE_VIDEO_CLICK";
        public static final String STUDY_COURSE_HOMEWORK_CLICK = "STUDY_COURSE_HOMEWORK_CLICK";
        public static final String STUDY_COURSE_REPORT_CLICK = "STUDY_COURSE_REPORT_CLICK";
        public static final String STUDY_COURSE_SUBREPORT_CLICK = "STUDY_COURSE_SUBREPORT_CLICK";
        public static final String STUDY_COURSE_CONNECT_CLICK = "STUDY_COURSE_CONNECT_CLICK";
        public static final String STUDY_COURSE_WECHAT_CLICK = "STUDY_COURSE_WECHAT_CLICK";
        public static final String STUDY_COURSE_QQ_CLICK = "STUDY_COURSE_QQ_CLICK";
        public static final String STUDY_STAR_CLICK = "STUDY_STAR_CLICK";
        public static final String STUDY_TASK_ITEM_CLICK = "STUDY_TASK_ITEM_CLICK";
        public static final String STUDY_TASK_LIVE = "STUDY_TASK_LIVE";
        public static final String STUDY_TASK_HOMEWORK = "STUDY_TASK_HOMEWORK";
        public static final String STUDY_DETAIL = "STUDY_DETAIL";

        public static final String ME_SWITCH_CHILD = "ME_SWITCH_CHILD";
        public static final String ORDER_SUBMIT_ORDER_CLICK = "ORDER_SUBMIT_ORDER_CLICK";
        public static final String ORDER_CREATE_ADDRESS_CLICK = "ORDER_CREATE_ADDRESS_CLICK";
        public static final String ORDER_MODIFY_ADDRESS_CLICK = "ORDER_MODIFY_ADDRESS_CLICK";
        public static final String ORDER_ADDRESS_TIPS_CLICK = "ORDER_ADDRESS_TIPS_CLICK";
        public static final String ORDER_COUPON_CLICK = "ORDER_COUPON_CLICK";
        public static final String ORDER_COUPON_POP_SELECT_CLICK = "ORDER_COUPON_POP_SELECT_CLICK";
        public static final String ORDER_COUPON_POP_CLOSE_CLICK = "ORDER_COUPON_POP_CLOSE_CLICK";
        public static final String ORDER_PAY_TYPE = "ORDER_PAY_TYPE";
        public static final String ORDER_PAY_IMMEDIATE_PAYMENT = "ORDER_PAY_IMMEDIATE_PAYMENT";
        public static final String ORDER_PAY_SUCCESS_DETAIL = "ORDER_PAY_SUCCESS_DETAIL";
        public static final String ORDER_DETAIL_LOGISTICS_CLICK = "ORDER_DETAIL_LOGISTICS_CLICK";
        public static final String ORDER_DETAIL_PAY_CLICK = "ORDER_DETAIL_PAY_CLICK";
        public static final String ORDER_DETAIL_CANCEL = "ORDER_DETAIL_CANCEL";

        //公告banner
        public static final String ORDER_DETAIL_BANNER_CLICK = "ORDER_DETAIL_BANNER_CLICK";
        public static final String ORDER_DETAIL_BANNER_SHOW = "ORDER_DETAIL_BANNER_SHOW";


    }

}
