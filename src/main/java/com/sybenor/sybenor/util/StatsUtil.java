/*
 * Routes named analytics events to two sinks from a background task. The key goes straight to
 * MobclickAgent. For the other sink, the key is looked up case-insensitively in the events.json
 * asset, and the matching entry supplies the module and op passed to EventLogHelper. The three
 * logEvent* entry points share one lazily parsed copy of that asset in cachedEvents; each checks
 * its flags on the caller's thread, then queues a TaskExecutor task that does the sending.
 * logJsEvent skips the lookup and hands a JSON string straight to EventLogHelper, and the private
 * send* helpers drop calls whose key, module or op is empty.
 */
package com.sybenor.sybenor.util;

import android.text.TextUtils;

import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.helper.EventLogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsUtil {
    private static final String TAG = "StatsUtil";

    /**
     * Parsed events.json array shared by every logEvent* task. It stays null until a task with the
     * morobot flag set parses the asset, and a failed read or parse leaves it null, so the next
     * such task tries again. volatile lets a task on another thread see an array stored by an
     * earlier one; two tasks that both find it null each parse the asset and store their own
     * array.
     */
    private static volatile JSONArray cachedEvents = null;

    /**
     * Event keys for the logEvent* methods. Each value is sent unchanged to MobclickAgent and
     * compared, ignoring case, with the "key" field of the events.json entries; a key with no
     * entry there can reach only MobclickAgent. The Java names mix upper-case and camelCase, but
     * every value is upper-case with underscores.
     */
    public static class StatsEvents {

        public static final String STUDY_SWITCH_CHILD = "STUDY_SWITCH_CHILD";
        public static final String STUDY_STAR_CLICK = "STUDY_STAR_CLICK";
        public static final String STUDY_TASK_ITEM_CLICK = "STUDY_TASK_ITEM_CLICK";
        public static final String STUDY_TASK_LIVE = "STUDY_TASK_LIVE";
        public static final String STUDY_TASK_HOMEWORK = "STUDY_TASK_HOMEWORK";
        public static final String STUDY_SCHEDULE_CLICK = "STUDY_SCHEDULE_CLICK";
        public static final String STUDY_SCHEDULE_UNDERWAY_CLICK = "STUDY_SCHEDULE_UNDERWAY_CLICK";
        public static final String STUDY_SCHEDULE_END_CLICK = "STUDY_SCHEDULE_END_CLICK";
        public static final String STUDY_SCHEDULE_SLIDING_AROUND = "STUDY_SCHEDULE_SLIDING_AROUND";
        public static final String STUDY_SCHEDULE_CARD_CLICK = "STUDY_SCHEDULE_CARD_CLICK";
        public static final String MY_TASK_LIVE_CLICK = "MY_TASK_LIVE_CLICK";
        public static final String MY_TASK_HOMEWORK_CLICK = "MY_TASK_HOMEWORK_CLICK";
        public static final String MY_TASK_SLIDING_AROUND = "MY_TASK_SLIDING_AROUND";
        public static final String MY_TASK_CARD_CLICK = "MY_TASK_CARD_CLICK";
        public static final String MY_TASK_CARD_SHOW = "MY_TASK_CARD_SHOW";
        public static final String COURSE_DETAIL_DURATION = "COURSE_DETAIL_DURATION";
        public static final String COURSE_DETAIL_VIDEO = "COURSE_DETAIL_VIDEO";
        public static final String COURSE_DETAIL_OTHERTIME = "COURSE_DETAIL_OTHERTIME";
        public static final String COURSE_DETAIL_CALL_CENTER = "COURSE_DETAIL_CALL_CENTER";
        public static final String COURSE_DETAIL_BUY = "COURSE_DETAIL_BUY";
        public static final String COURSE_DETAIL_SKU_SUBMIT = "COURSE_DETAIL_SKU_SUBMIT";
        public static final String COURSE_DETAIL_SKU_CLOSE = "COURSE_DETAIL_SKU_CLOSE";
        public static final String ORDER_CREATE_ADDRESS_CLICK = "ORDER_CREATE_ADDRESS_CLICK";
        public static final String ORDER_COUPON_CLICK = "ORDER_COUPON_CLICK";
        public static final String ORDER_MODIFY_ADDRESS_CLICK = "ORDER_MODIFY_ADDRESS_CLICK";
        public static final String ORDER_COUPON_POP_SELECT_CLICK = "ORDER_COUPON_POP_SELECT_CLICK";
        public static final String tabCourse = "TAB_COURSE";
        public static final String ME_SETTING_LOGOUT_CLICK = "ME_SETTING_LOGOUT_CLICK";
        public static final String ME_COUPONS_STATUS_CLICK = "ME_COUPONS_STATUS_CLICK";
        public static final String ME_COUPONS_SLIDING_AROUND_CLICK = "ME_COUPONS_SLIDING_AROUND_CLICK";
        public static final String ME_COUPONS_CARD_CLICK = "ME_COUPONS_CARD_CLICK";
        public static final String ADDRESS_SAVE = "ADDRESS_SAVE";
        public static final String ORDER_PAY_IMMEDIATE_PAYMENT = "ORDER_PAY_IMMEDIATE_PAYMENT";
        public static final String ORDER_PAY_SUCCESS_DETAIL = "ORDER_PAY_SUCCESS_DETAIL";
        public static final String ORDER_DETAIL_CANCEL = "ORDER_DETAIL_CANCEL";
        public static final String ORDER_DETAIL_BANNER_CLICK = "ORDER_DETAIL_BANNER_CLICK";
        public static final String ORDER_DETAIL_BANNER_SHOW = "ORDER_DETAIL_BANNER_SHOW";
        public static final String ORDER_DETAIL_PAY_CLICK = "ORDER_DETAIL_PAY_CLICK";
        public static final String ORDER_DETAIL_LOGISTICS_CLICK = "ORDER_DETAIL_LOGISTICS_CLICK";
        public static final String PUSH_CLICK = "PUSH_CLICK";
        public static final String LOGIN_LAUNCH = "LOGIN_LAUNCH";
        public static final String LOGIN_SNED_SMSCODE = "LOGIN_SNED_SMSCODE";
        public static final String LOGIN_SMSCODE_SUBMIT = "LOGIN_SMSCODE_SUBMIT";
        public static final String LOGIN_PASSWORD_SUBMIT = "LOGIN_PASSWORD_SUBMIT";
        public static final String LOGIN_FORGET_PASSWORD = "LOGIN_FORGET_PASSWORD";
        public static final String STUDY_SCHEDULE_MONTH_LEFT = "STUDY_SCHEDULE_MONTH_LEFT";
        public static final String STUDY_SCHEDULE_MONTH_RIGHT = "STUDY_SCHEDULE_MONTH_RIGHT";
        public static final String STUDY_SCHEDULE_SCROLL_LEFT = "STUDY_SCHEDULE_SCROLL_LEFT";
        public static final String STUDY_SCHEDULE_SCROLL_RIGHT = "STUDY_SCHEDULE_SCROLL_RIGHT";
        public static final String STUDY_SCHEDULE_DATE_CLICK = "STUDY_SCHEDULE_DATE_CLICK";
        public static final String STUDY_SCHEDULE_SUBCOURSE_CLICK = "STUDY_SCHEDULE_SUBCOURSE_CLICK";
        public static final String STUDY_SCHEDULE_HOMEWORK_CLICK = "STUDY_SCHEDULE_HOMEWORK_CLICK";
        public static final String STUDY_SCHEDULE_VIDEO_CLICK = "STUDY_SCHEDULE_VIDEO_CLICK";
        public static final String ORDER_COUPON_POP_CLOSE_CLICK = "ORDER_COUPON_POP_CLOSE_CLICK";
        public static final String ORDER_ADDRESS_TIPS_CLICK = "ORDER_ADDRESS_TIPS_CLICK";
        public static final String ORDER_SUBMIT_ORDER_CLICK = "ORDER_SUBMIT_ORDER_CLICK";
        public static final String ME_SWITCH_CHILD = "ME_SWITCH_CHILD";
        public static final String ME_PROFILE_CLICK = "ME_PROFILE_CLICK";
        public static final String ME_MYORDER_CLICK = "ME_MYORDER_CLICK";
        public static final String ME_DISCOUNT_CLICK = "ME_DISCOUNT_CLICK";
        public static final String ME_SYUDY_SCORE_CLICK = "ME_SYUDY_SCORE_CLICK";
        public static final String ME_CALL_CENTER_CLICK = "ME_CALL_CENTER_CLICK";
        public static final String ME_SETTING_CLICK = "ME_SETTING_CLICK";
        public static final String ME_PROFILE_AVATAR = "ME_PROFILE_AVATAR";
        public static final String ME_PROFILE_NAME = "ME_PROFILE_NAME";
        public static final String ME_PROFILE_GENDER = "ME_PROFILE_GENDER";
        public static final String ME_PROFILE_BIRTHDAY = "ME_PROFILE_BIRTHDAY";
        public static final String ME_PROFILE_GRADE = "ME_PROFILE_GRADE";
        public static final String ME_PROFILE_ADDRESS = "ME_PROFILE_ADDRESS";
        public static final String ME_CANCEL_ORDER_CLICK = "ME_CANCEL_ORDER_CLICK";
        public static final String ME_ORDER_CONTINUE_PAY_CLICK = "ME_ORDER_CONTINUE_PAY_CLICK";
        public static final String ME_ORDER_LOGISTICS_CLICK = "ME_ORDER_LOGISTICS_CLICK";
        public static final String ME_ORDER_DETAIL_CLICK = "ME_ORDER_DETAIL_CLICK";
        public static final String ME_ORDER_SLIDING_AROUND_CLICK = "ME_ORDER_SLIDING_AROUND_CLICK";
        public static final String ME_ORDER_STATUS_CLICK = "ME_ORDER_STATUS_CLICK";
        public static final String ME_SETTING_PASSWORD_CLICK = "ME_SETTING_PASSWORD_CLICK";
        public static final String ME_SETTING_RATE_CLICK = "ME_SETTING_RATE_CLICK";
        public static final String ME_SETTING_ABOUT_CLICK = "ME_SETTING_ABOUT_CLICK";
        public static final String ME_SETTING_AGREEMENT_CLICK = "ME_SETTING_AGREEMENT_CLICK";


        public static final String tabStudy = "TAB_STUDY";
        public static final String courseDetailPreferentialDialogClick2 = "COURSE_DETAIL_PREFERENTIAL_DIALOG_CLICK2";
        public static final String courseDetailPreferentialDialogCourse1Time = "COURSE_DETAIL_PREFERENTIAL_DIALOG_COURSE1_TIME";
        public static final String courseDetailPreferentialDialogSelectCourseBtn = "COURSE_DETAIL_PREFERENTIAL_DIALOG_SELECT_COURSE_BTN";
        public static final String courseDetailPreferentialDialogSelectTime = "COURSE_DETAIL_PREFERENTIAL_DIALOG_SELECT_TIME";
        public static final String courseDetailPreferentialDialogCourse2Time = "COURSE_DETAIL_PREFERENTIAL_DIALOG_COURSE2_TIME";
        public static final String courseDetailPreferentialDialogPayImmediately = "COURSE_DETAIL_PREFERENTIAL_DIALOG_PAY_IMMEDIATELY";
        public static final String courseDetailPreferentialDialogCourse1Overlay = "COURSE_DETAIL_PREFERENTIAL_DIALOG_COURSE1_OVERLAY";
        public static final String courseDetailPreferentialDialogCourse2Overlay = "COURSE_DETAIL_PREFERENTIAL_DIALOG_COURSE2_OVERLAY";
        public static final String courseDetailPreferentialDialogAllcourseSnappedup = "COURSE_DETAIL_PREFERENTIAL_DIALOG_ALLCOURSE_SNAPPEDUP";
        public static final String mainProductAdAlert = "MAIN_PRODUCT_AD_ALERT";
        public static final String messageListCellClick = "MESSAGE_LIST_CELL_CLICK";
        public static final String loginRegGradeClick = "LOGIN_REG_GRADE_CLICK";
        public static final String loginRegGradeOkClick = "LOGIN_REG_GRADE_OK_CLICK";
        public static final String splashAdLoad = "SPLASH_AD_LOAD";
        public static final String splashAdClick = "SPLASH_AD_CLICK";
        public static final String mainLowPriceCourseCellClick = "MAIN_LOW_PRICE_COURSE_CELL_CLICK";
        public static final String orderCreatePayDialogCategory = "ORDER_CREATE_PAY_DIALOG_CATEGORY";
        public static final String orderCreatePayDialogClose = "ORDER_CREATE_PAY_DIALOG_CLOSE";
        public static final String orderCreatePayDialogPay = "ORDER_CREATE_PAY_DIALOG_PAY";
        public static final String studyScheduleSubreportClick = "STUDY_SCHEDULE_SUBREPORT_CLICK";
        public static final String studyScheduleLectureClick = "STUDY_SCHEDULE_LECTURE_CLICK";
        public static final String studyCourseSubcourseClick = "STUDY_COURSE_SUBCOURSE_CLICK";
        public static final String studyCourseHomeworkClick = "STUDY_COURSE_HOMEWORK_CLICK";
        public static final String studyCourseVideoClick = "STUDY_COURSE_VIDEO_CLICK";
        public static final String studyCourseSubreportClick = "STUDY_COURSE_SUBREPORT_CLICK";
        public static final String studyCourseLectureClick = "STUDY_COURSE_LECTURE_CLICK";
        public static final String studyCourseDConnectClick = "STUDY_COURSED_CONNECT_CLICK";
        public static final String studyCourseOrderClick = "STUDY_COURSE_ORDER_CLICK";
        public static final String studyCourseReversalClick = "STUDY_COURSE_REVERSAL_CLICK";
        public static final String studyCourseQqClick = "STUDY_COURSE_QQ_CLICK";
        public static final String studyCourseWechatClick = "STUDY_COURSE_WECHAT_CLICK";
        public static final String studyCourseElectronicLectureClick = "STUDY_COURSE_ELECTRONIC_LECTURE_CLICK";
        public static final String studyCourseReportClick = "STUDY_COURSE_REPORT_CLICK";
        public static final String courseDetailBookingSuccessPublicLesson = "COURSE_DETAIL_BOOKING_SUCCESS_PUBLIC_LESSON";
        public static final String meMyorderCellClick = "ME_MYORDER_CELL_CLICK";
        public static final String meSettingClearcacheClick = "ME_SETTING_CLEARCACHE_CLICK";
        public static final String meSettingNettoolsClick = "ME_SETTING_NETTOOLS_CLICK";
        public static final String courseDialogClick = "COURSE_DIALOG_CLICK";
        public static final String orderDetailCellClick = "ORDER_DETAIL_CELL_CLICK";
        public static final String courseDetailOneButtonUnionCourse = "COURSE_DETAIL_ONE_BUTTON_UNION_COURSE";
        public static final String courseDetailPreferentialCourseCard = "COURSE_DETAIL_PREFERENTIAL_COURSE_CARD";
        public static final String courseDetailPreferentialLoad = "COURSE_DETAIL_PREFERENTIAL_LOAD";
        public static final String courseDetailPreferentialDetailNeButtonUnion = "COURSE_DETAIL_PREFERENTIAL_DETAIL_NE_BUTTON_UNION";
        public static final String courseDetailPreferentialDialogLoad = "COURSE_DETAIL_PREFERENTIAL_DIALOG_LOAD";
        public static final String courseDetailPreferentialDialogClick1 = "COURSE_DETAIL_PREFERENTIAL_DIALOG_CLICK1";
        public static final String tabMessage = "TAB_MESSAGE";
        public static final String tabMe = "TAB_ME";

        public static final String courseGradeSelect = "COURSE_GRADE_SELECT";
        public static final String courseGradeAlertSubmit = "COURSE_GRADE_ALERT_SUBMIT";
        public static final String courseSearchTextfield = "COURSE_SEARCH_TEXTFIELD";
        public static final String courseCallcenterClick = "COURSE_CALLCENTER_CLICK";
        public static final String courseSubjectClickTab = "COURSE_SUBJECT_CLICK_TAB";
        public static final String courseSubjectSlideTab = "COURSE_SUBJECT_SLIDE_TAB";
        public static final String courseBannerClick = "COURSE_BANNER_CLICK";
        public static final String courseBannerShow = "COURSE_BANNER_SHOW";
        public static final String courseBannerSlide = "COURSE_BANNER_SLIDE";
        public static final String courseNotification = "COURSE_NOTIFICATION";
        public static final String courseAboutClick = "COURSE_ABOUT_CLICK";
        public static final String courseTeacherClick = "COURSE_TEACHER_CLICK";
        public static final String courseSummerHolidaysClick = "COURSE_SUMMER_HOLIDAYS_CLICK";
        public static final String courseMoreClick = "COURSE_MORE_CLICK";
        public static final String courseOperationAreaClick = "COURSE_OPERATION_AREA_CLICK";
        public static final String courseItemClick = "COURSE_ITEM_CLICK";
        public static final String courseUpRefreshClick = "COURSE_UP_REFRESH_CLICK";
        public static final String searchBtnClick = "SEARCH_BTN_CLICK";
        public static final String searchUpLoad = "SEARCH_UP_LOAD";
        public static final String searchHistory = "SEARCH_HISTORY";
        public static final String searchClear = "SEARCH_CLEAR";
        public static final String studyDetail = "STUDY_DETAIL";
    }

    /**
     * 统计事件
     *
     * @param key      要发送的事件key
     * @param umeng    是否发送友盟
     * @param morobot  是否发送摩比神策
     * @param realtime 是否发送实时上报
     */
    public static synchronized void logEvent(final String key, final boolean umeng, final boolean morobot, final boolean realtime) {
        // Returns early only when all three hold: key empty, umeng off and morobot off. An empty
        // key with a flag set still queues a task, but sendUmengEvent ignores it and the lookup
        // loop below never matches an empty key, so nothing is sent.
        if (TextUtils.isEmpty(key) && !umeng && !morobot) {
            return;
        }

        // The synchronized lock covers only the check above and the hand-off to TaskExecutor; it
        // does not extend to doWork once execute has taken the task.
        TaskExecutor.execute(new TaskExecutor.NamedRunnable("stats") {
            @Override
            public void doWork() {

                // MobclickAgent gets the raw key before the events.json lookup and independently
                // of it, so it fires even when the asset is unreadable or has no entry for the
                // key.
                if (umeng) {
                    sendUmengEvent(key);
                }

                if (!morobot) {
                    return;
                }

                // Lazy load from SybeNorApp's assets; any read or JSON error abandons this event
                // and leaves the cache null for a later retry.
                if (cachedEvents == null) {
                    try {
                        String json = AssetUtil.readAssetFile("events.json", SybeNorApp.getInstance());
                        cachedEvents = new JSONArray(json);
                    } catch (Exception e) {
                        return;
                    }
                }

                // An empty array means no key can match, so the scan is skipped.
                if (cachedEvents == null || cachedEvents.length() <= 0) {
                    return;
                }

                // Linear scan in asset order: the first entry whose key matches wins, and the
                // return after sending stops the scan, so later entries with the same key are
                // never used. Example: key "tab_me" matches an entry whose key is "TAB_ME", and
                // that entry's module and op are sent.
                for (int i = 0; i < cachedEvents.length(); i++) {
                    JSONObject evt = null;
                    try {
                        // getJSONObject throws for elements that are not objects; evt then stays
                        // null and the element is skipped.
                        evt = cachedEvents.getJSONObject(i);
                    } catch (Exception ignored) {
                    }
                    if (evt != null) {

                        // optString yields an empty string for an absent field, so an entry
                        // lacking module or op still matches, is dropped by the send helper's
                        // empty check, and still ends the scan.
                        if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase(evt.optString("key")))
                        {
                            // realtime picks EventLogHelper.logRealTimeEvent; otherwise
                            // EventLogHelper.logEvent is used, and both receive only module and
                            // op.
                            if (realtime) {
                                sendMorobotRealtimeEvent(evt.optString("module"), evt.optString("op"));
                            }else {
                                sendMorobotEvent(evt.optString("module"), evt.optString("op"));
                            }
                            // This return leaves doWork entirely, not just the loop.
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 统计事件
     *
     * @param key      要发送的事件key
     * @param umeng    是否发送友盟
     * @param morobot  是否发送摩比神策
     * @param param    透传值
     */
    public static synchronized void logEventWithParams(final String key, final boolean umeng, final boolean morobot, final String param, final String ...params) {
        // Same guard as logEvent: only an empty key with both flags off returns before queueing.
        if (TextUtils.isEmpty(key) && !umeng && !morobot) {
            return;
        }
        // Values for the EventLogHelper side are the varargs when any are given; otherwise they
        // are a one-element array holding param, which may be null. Example: (key, true, true,
        // "a", "b", "c") sends "a" to MobclickAgent and ["b", "c"] to EventLogHelper, while (key,
        // true, true, "a") sends "a" to both.
        final String values[] = params == null || params.length == 0 ? new String[]{param} : params;
        TaskExecutor.execute(new TaskExecutor.NamedRunnable("stats") {
            @Override
            public void doWork() {

                if (umeng) {
                    // MobclickAgent receives only the single param, never the varargs.
                    sendUmengEventWithParam(key, param);
                }

                if (!morobot) {
                    return;
                }

                // Same lazy, retry-on-failure load of events.json as in logEvent.
                if (cachedEvents == null) {
                    try {
                        String json = AssetUtil.readAssetFile("events.json", SybeNorApp.getInstance());
                        cachedEvents = new JSONArray(json);
                    } catch (Exception e) {
                        return;
                    }
                }

                if (cachedEvents == null || cachedEvents.length() <= 0) {
                    return;
                }

                for (int i = 0; i < cachedEvents.length(); i++) {
                    JSONObject evt = null;
                    try {
                        evt = cachedEvents.getJSONObject(i);
                    } catch (Exception ignored) {
                    }
                    if (evt != null) {
                        // The first case-insensitive match sends module, op and values through the
                        // non-realtime EventLogHelper.logEventWithParams; this method has no
                        // realtime option.
                        if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase(evt.optString("key"))) {
                            sendMorobotEventWithParams(evt.optString("module"), evt.optString("op"), values);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 统计事件
     *
     * @param key      要发送的事件key
     * @param umeng    是否发送友盟
     * @param morobot  是否发送摩比神策
     * @param params   透传值
     */
    public static synchronized void logEventWithMap(final String key, final boolean umeng, final boolean morobot, final HashMap<String, String> map, final String ...params) {
        // Same early-return guard as the other two entry points.
        if (TextUtils.isEmpty(key) && !umeng && !morobot) {
            return;
        }

        TaskExecutor.execute(new TaskExecutor.NamedRunnable("stats") {
            @Override
            public void doWork() {

                if (umeng) {
                    // MobclickAgent receives the map as given; the varargs are not passed to it.
                    sendUmengEventWithParams(key, map);
                }

                // Unlike logEventWithParams, there is no fallback when params is empty: the
                // EventLogHelper side is skipped and the asset is not loaded. Example: (key, true,
                // true, map) reports only to MobclickAgent, while (key, true, true, map, "x") also
                // sends ["x"] with the matching entry's module and op.
                if (!morobot || params == null || params.length == 0) {
                    return;
                }

                if (cachedEvents == null) {
                    try {
                        String json = AssetUtil.readAssetFile("events.json", SybeNorApp.getInstance());
                        cachedEvents = new JSONArray(json);
                    } catch (Exception e) {
                        return;
                    }
                }

                if (cachedEvents == null || cachedEvents.length() <= 0) {
                    return;
                }

                for (int i = 0; i < cachedEvents.length(); i++) {
                    JSONObject evt = null;
                    try {
                        evt = cachedEvents.getJSONObject(i);
                    } catch (Exception ignored) {
                    }
                    if (evt != null) {
                        // The first case-insensitive match sends the varargs with the entry's
                        // module and op, and the return ends the scan.
                        if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase(evt.optString("key"))) {
                            sendMorobotEventWithParams(evt.optString("module"), evt.optString("op"), params);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Logs the raw JSON and passes it unchanged to EventLogHelper.logRealTimeJs on the caller's
     * thread, with no events.json lookup and no MobclickAgent call.
     */
    public static void logJsEvent(String json){
        LogHelper.logInfoWithTag(TAG, "onEventByJs  json = " + json);
        EventLogHelper.logRealTimeJs(json);
    }

    /**
     * Each MobclickAgent helper returns early on an empty key and reports against the application
     * instance from SybeNorApp.getInstance().
     */
    private static void sendUmengEvent(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "umeng event = " + key);
        com.umeng.analytics.MobclickAgent.onEvent(SybeNorApp.getInstance(), key);
    }

    /**
     * Sends one value with the key through the three-argument MobclickAgent.onEvent overload.
     */
    private static void sendUmengEventWithParam(String key, String param) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "umeng event = " + key + ", param = " + param);
        com.umeng.analytics.MobclickAgent.onEvent(SybeNorApp.getInstance(), key, param);
    }

    /**
     * Public, so callers can report a key with a HashMap of attributes directly on their own
     * thread, bypassing the flags and lookup of the logEvent* methods.
     */
    public static void sendUmengEventWithParams(String key, HashMap<String, String> params) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "umeng event = " + key + ", params = " + params);
        com.umeng.analytics.MobclickAgent.onEvent(SybeNorApp.getInstance(), key, params);
    }

    /**
     * Same as sendUmengEventWithParams but accepts any Map implementation.
     */
    public static void sendUmengEventWithMap(String key, Map<String, String> resultMap) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "umeng event = " + key + ", params = " + resultMap);
        com.umeng.analytics.MobclickAgent.onEvent(SybeNorApp.getInstance(), key, resultMap);
    }

    /**
     * Each EventLogHelper helper requires both module and op to be non-empty, which also filters
     * out the empty strings optString returns for fields missing from an events.json entry.
     */
    private static void sendMorobotEvent(String module, String op) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "morobot module = " + module + ", option = " + op);
        EventLogHelper.logEvent(module, op);
    }

    /**
     * Passes one value through EventLogHelper.logEventWithParams.
     */
    private static void sendMorobotEventWithParam(String module, String op, String param) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "morobot module = " + module + ", option = " + op + ", param = " + param);
        EventLogHelper.logEventWithParams(module, op, param);
    }

    /**
     * Varargs form used by logEventWithParams and logEventWithMap; the array reaches
     * EventLogHelper.logEventWithParams as passed.
     */
    private static void sendMorobotEventWithParams(String module, String op, String ...params) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "morobot module = " + module + ", option = " + op + ", params = " + params);
        EventLogHelper.logEventWithParams(module, op, params);
    }

    /**
     * Realtime counterpart of sendMorobotEvent, chosen when logEvent's realtime flag is set.
     */
    private static void sendMorobotRealtimeEvent(String module, String op) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "morobot realtime module = " + module + ", option = " + op);
        EventLogHelper.logRealTimeEvent(module, op);
    }

    /**
     * Realtime single-value form that passes module, op and param to
     * EventLogHelper.logRealTimeKeyValue.
     */
    private static void sendMorobotRealtimeEventWithParam(String module, String op, String param) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(op)) {
            return;
        }
        LogHelper.logInfoWithTag(TAG, "morobot realtime module = " + module + ", option = " + op + ", param = " + param);
        EventLogHelper.logRealTimeKeyValue(module, op, param);
    }
}
