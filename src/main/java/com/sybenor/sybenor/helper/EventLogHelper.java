/*
 * Collects analytics events and forwards them to LogHandlerManager. Most paths build a fresh map
 * and let addCommonParams stamp it with the login token when there is one, the platform student id
 * and the active network type name. They then call one of the manager's entry points: plain
 * events, info events, real-time events, page timers or a JS-supplied JSON payload.
 * logEventWithParams packs positional values into fixed slot keys and sends them as one JSON
 * string under etc. logUploadFailure skips the common fields and sends server environment and slot
 * details instead.
 */
package com.sybenor.sybenor.helper;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.model.StorageProfile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class EventLogHelper {

    /**
     * Public event names and codes for callers to pass into the log methods; within this class
     * only index, splashScreen and uploadDataFailed are used, and the readable values are sent
     * exactly as written.
     */
    static public final String
            eventA = "m_EXxXlXbF",
            eventB = "m_QUIAp9oN",
            eventC = "m_mJOVpgSN",

    loginPwFailed = "login_pw_failed",
            loginPwSuccess = "login_pw_success",
            roleSelectSuccess = "role_select_success",
            roleSelectFailed = "role_select_failed",
            roleChoice = "role_choice_",
            roleBinding = "role_binding",
            roleNewNumber = "role_new_number",
            roleBindingSuccess = "role_binding_success",
            roleBindingFailed = "role_binding_failed",
            roleConfirm = "role_confirm",
            roleConfirmFailed = "role_confirm_failed",
            roleConfirmSuccess = "role_confirm_success",
            noPwSelect = "no_pw_select",
            noPwSuccessNew = "no_pw_successnew",
            noPwFailedNew = "no_pw_failednew",
            noPwBinding = "no_pw_binding",
            noPwFailed = "no_pw_failed",
            roleAlreadySelect = "role_already_select",
            roleAlreadySuccess = "role_already_success",
            roleAlreadyFailed = "role_already_failed",
            roleSwitchSelect = "role_switch_select",
            roleSwitchSuccess = "role_switch_success",
            roleSwitchFailed = "role_switch_failed",
            index = "index";

    static public final String
            global = "global",
            noBar = "nobar",
            update = "update",
            userSet = "user_set",
            notify = "notify",
            hwStatus = "hwstatus",
            autoDownStu = "auto_down_stu",
            hwStatusDownStu = "hwstatus_down_stu",
            load = "Load",
            open = "open",
            login = "login",
            eventN = "m_1dib82tl",
            eventO = "m_42d4ub4O",
            jsAlert = "js_alert",
            communiModule = "communi",
            cameraComponent = "camera_component",
            eventS = "m_50Y1i9bA",
            register = "register",
            popUp = "pop_up",
            xwalk = "xwalk",
            eventW = "m_8TJZIRHI",
            splashScreen = "splash_screen",
            eventY = "m_XCepYZCk",
            eventZ = "m_kwFidGWy";


    static private final int maxSlots = 3;

    /**
     * Positional keys for logEventWithParams: the n-th vararg goes under the n-th key, so a call
     * may pass at most five values.
     */
    static public final String[] sessionSlots = {"s0", "s1", "s2", "s3", "s4"};

    /**
     * Key under which logUploadFailure records ServerConfig.envName.
     */
    static private final String serverTypeKey = "server_type";
    static private final String stuIdKey = "stuid";
    /**
     * Key for the free-text info in logEventWithInfoAndParams; it overwrites any same-named entry
     * from the caller's map.
     */
    static private final String infoKey = "info";

    static public final String
            eventAA = "o_7stfAE6G";

    static public final String
            eventAB = "o_CO2fuxVP";

    static public final String
            eventAC = "o_Nj7JpJ9S";

    static public final String
            eventAD = "o_2DgC1z7I";

    static public final String
            eventAE = "o_QLlCmoql";

    static public final String
            eventAF = "o_Mimu66AN";

    static public final String
            eventAG = "o_f5o8EwRV";

    static public final String
            eventAH = "o_nIgwdkBH";

    static public final String
            eventAI = "o_R7QiJyQD";

    static public final String
            eventAJ = "o_RME3JCdL";

    static public final String
            eventAK = "o_p3bJAcfv";

    static public final String
            eventAL = "o_Z5h62RxY";

    static public final String
            eventAM = "o_hhVUeg6z";

    static public final String
            eventAN = "o_7Rt7UDIv";

    static public final String
            eventAO = "o_1gF7IEtF";

    static public final String
            uploadDataFailed = "upload_data_failed";

    static public final String
            eventAQ = "o_53QRgLhV";

    static public final String
            eventAR = "o_pKtHZLKP";

    static public final String
            eventAS = "o_UM3yohhc";

    static public final String
            eventAT = "o_rPHCrDAS";

    /**
     * communi holds the same string as communiModule, so either constant logs under one name.
     */
    static public final String
            communi = "communi",

    eventAV = "o_buiYjpXH",

    eventAW = "o_ZdqO0g1p",

    eventAX = "o_YqPBF6CA",

    eventAY = "o_aJ4OqIgl",

    eventAZ = "o_vv8Em1Tl",

    incorrectHttpHeader = "incorrect_httpheader";

    static public final String
            roleAddSelect = "role_add_select",
            roleAddSuccess = "role_add_success",
            roleAddFailed = "role_add_failed";

    static public final String
            loadNoLogin = "Load_nologin";

    static public final String
            loadLogin = "Load_login";

    static public final String
            registerLoad = "register_Load";

    static public final String
            registerAdd = "register_add";

    static public final String
            completeClose = "complete_close";

    static public final String
            verifyCodePost = "verify_code_post";

    static public final String
            verifyCodeGet = "verify_code_get";

    static public final String
            classChatNewClick = "class_chat_new_click";

    static public final String
            classChatCheckClick = "class_chat_check_click";

    static public final String
            networkNotConnected = "network_not_connected";

    static public final String
            networkAnomaly = "network_anomaly";

    static public final String
            serverReturnsException = "server_returns_exception";

    static public final String
            fileMissing = "file_missing";

    static public final String
            playFailure = "play_failure";

    static public final String
            nativeRequestErrorInfo = "native_request_error_info";

    static public final String
            eventAu = "o_ntPMZOYb";

    static public final String
            eventAv = "o_yqXEOP5Z";

    static public final String
            eventAw = "o_c4sqBTv8";

    static public final String
            eventAx = "o_iQ7NiqRU";

    static public final String
            eventAy = "o_pL68LZxE";

    static public final String
            eventAz = "o_uB2fQVyU";

    static public final String
            record = "record",

    eventBA = "o_XcwIOvuZ",

    eventBB = "o_hqz4vlyP",


    eventBC = "o_5yUPDFYq",

    eventBD = "o_lPhSQsIy",

    eventBE = "o_AuRKCMSU",
    eventBF = "o_OvrSWS6k",
    eventBG = "o_3yaTAfcX",

    eventBH = "o_4rDjfR4c",

    eventBI = "o_ebZTdBZy",

    eventBJ = "o_TSwKOotM",

    eventBK = "o_cQcXwIbF",

    eventBL = "o_qOFdnZQP",

    eventBM = "o_EYvstbdN",

    eventBN = "o_Bf8XSFps",

    eventBO = "o_Lx6kIp3g",

    eventBP = "o_gaQRBqJN",

    eventBQ = "o_QZss7epC",

    eventBR = "o_hcazXZow",

    eventBS = "o_4nDaPkZ9",

    eventBT = "o_BYZuosSM",

    eventBU = "o_6jApqQug",

    eventBV = "o_QbwHOaCK",

    eventBW = "o_AL5aDIsF",

    eventBX = "o_ImboBbZD",

    eventBY = "o_a7C0NRWc",

    eventBZ = "o_bJQ7TXsr",

    eventCa = "o_eWHG1BCq",

    eventCb = "o_OgOskxtQ",

    eventCc = "o_TkxJGUtl",

    eventCd = "o_02idHDT2";

    static public final String
            eventBa = "o_8m0aX1WZ",
            eventBb = "o_Kkx2lHu1",
            eventBc = "o_xC1T5GfR",
            eventBd = "o_yX51MEDx",
            eventBe = "o_71LmJiln",
            eventBf = "o_KI8asCMK",
            eventBg = "o_iQokZko4",
            eventBh = "o_8Buic6BH",
            eventBi = "o_dcveuaOQ",
            eventBj = "o_956jP1ua",
            eventBk = "o_PAPjXKol",
            eventBl = "o_A1hjcpLN",
            eventBm = "o_g8pZ6lwr",
            eventBn = "o_0nZdJeML",
            eventBo = "o_9xSoF4fp",
            eventBp = "o_gMyfLW4x",
            eventBq = "o_x2dMMTAR",
            eventBr = "o_g8tKpVab",
            eventBs = "o_WmbFUkNj",
            eventBt = "o_kqTZBWnm",
            eventBu = "o_0Lw994os",
            eventBv = "o_CeLUmdb1",
            eventBw = "o_7VbwwzCk",
            eventBx = "o_jyVQtQfi",
            pointReadTranslateFailed = "point_read_translate_failed",
            eventBz = "o_hu5i5bH5";

    /**
     * eventCD holds the same string as eventN, so both log as the same event.
     */
    static public final String
            eventCA = "o_8jyQmIDM",
            eventCB = "o_fatABQVG",
            eventCC = "o_Esndbj2R",
            eventCD = "m_1dib82tl",
            eventCE = "o_FroFDsWo",
            eventCF = "o_KSN6J2GU",
            eventCG = "o_ylXqajyw",
            eventCH = "o_li8M9ZyR",
            eventCI = "m_65zlpO9I",
            eventCJ = "o_CiZY5CRH",
            eventCK = "o_2nWdzFiT",
            eventCL = "o_GQZL97lb",
            eventCM = "o_7mUZV06s",
            eventCN = "o_yn5mGSW0",
            eventCO = "o_M6vnkkzQ",
            eventCP = "o_MvbWhg0h",
            yqxIm = "yqx_im",
            yqxUserInfoRequestTime = "yqx_user_info_request_time",
            eventCS = "m_tPaX5lQp",
            eventCT = "o_OGnQC9uS",
            eventCU = "o_RoHUFKFi",
            eventCV = "o_xT6hNE3F",
            eventCW = "o_Gg7TtV0u",
            eventCX = "o_rjkSttfR",
            eventCY = "o_GqxvAGr5",
            eventCZ = "o_lYmf7t0E";

    /**
     * eventCe holds the same string as eventC.
     */
    static public final String
            eventCe = "m_mJOVpgSN",
            eventCf = "o_fTmV8P4L",
            eventCg = "o_gtnKYurT",
            eventCh = "o_QwgkAVeb",
            eventCi = "o_K3ONbdds",
            eventCj = "o_JOvffwuG",
            accountSuccess = "account_success",
            accountError = "account_error",
            pageLoadTime = "page_load_time",
            pageLoadFailed = "page_load_failed",
            eventCo = "m_7Ku7HISV",
            eventCp = "o_qjW9z9QR",
            eventCq = "o_9nBEpUxy",
            eventCr = "o_UpOOpvXF",
            eventCs = "o_T5A7W63Q",
            eventCt = "o_F7pU40VX",
            eventCu = "o_3F9FfQ1L",
            eventCv = "o_PzzJEjNj",
            eventCw = "o_RrgAZHi9",
            eventCx = "o_orNuxBso",
            eventCy = "o_D8OUE9r5",
            eventCz = "o_Eyn05O3t";

    static public final String
            eventDa = "o_nL6jcBof",
            eventDb = "m_yX30b40K",
            voiceRecordBegin = "voicerecord_begin",
            voiceRecordSubmit = "voicerecord_submit",
            voiceRecordSubmitFailed = "voicerecord_submit_failed";

    /**
     * Sends a plain event carrying only the common fields from addCommonParams.
     */
    public static void logEvent(String eventID, String acode) {
        HashMap<String, Object> logEventParams = new HashMap<String, Object>();
        addCommonParams(logEventParams);
        LogHandlerManager.onEvent(eventID, acode, logEventParams);
    }

    /**
     * Turns positional values into a JSON object keyed s0 to s4 and sends its string form under
     * the etc key. For example, the two values "a" and "b" give s0="a" and s1="b", with s2, s3 and
     * s4 set to empty strings. A null value becomes the string "null" through String.valueOf. On a
     * JSON error the stack trace is printed and no event is sent.
     */
    static public void logEventWithParams(String eventID, String acode, String... params) {
        JSONObject json = new JSONObject();
        try {
            int count = 0;
            for (String param : params) {
                json.put(sessionSlots[count++], String.valueOf(param));
            }
            // Pads the unused slots with empty strings, so the payload has all five keys whenever
            // five or fewer values are given.
            while (count < sessionSlots.length) {
                json.put(sessionSlots[count++], "");
            }
            logEventWithEtc(eventID, acode, NBSJSONObjectInstrumentation.toString(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shorthand for an info event without extra parameters.
     */
    static public void logEventWithInfo(String eventID, String acode, String info) {
        logEventWithInfoAndParams(eventID, acode, info, null);
    }

    /**
     * Returns the profile's platformSid, or 0 when nobody is logged in or the profile is missing,
     * so the stuid field always has a value.
     */
    static private long getPlatformSid() {
        if (LoginManager.isLoggedIn()) {
            StorageProfile sp = LoginManager.getProfile();
            if (sp != null) {
                return sp.platformSid;
            }
        }
        return 0L;
    }

    /**
     * Copies the caller's map into a new one so the caller's map is left as it was, then layers
     * info and the common fields on top. Later puts win, so a caller's info, stuid and ssid
     * entries are always replaced, and its token entry is replaced when a token exists.
     */
    static public void logEventWithInfoAndParams(String eventID, String acode,
                                                 String info, Map<String, Object> params) {
        Map<String, Object> logEventParams = new HashMap<String, Object>();
        // A null or empty map just skips the copy.
        if ((params != null) && (params.size() > 0)) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                logEventParams.put(entry.getKey(), entry.getValue());
            }
        }
        // Set after the copy, so info always comes from the argument, null included.
        logEventParams.put(infoKey, info);
        // Added last so the shared fields take precedence over caller keys of the same name.
        addCommonParams(logEventParams);

        LogHandlerManager.onEventByInfo(eventID, acode, logEventParams);
    }

    /**
     * Sender behind logEventWithParams: the packed slot JSON travels as a single string value next
     * to the common fields.
     */
    static private void logEventWithEtc(String eventID, String acode, String etc) {
        Map<String, Object> logEventParams = new HashMap<String, Object>();
        logEventParams.put("etc", etc);
        addCommonParams(logEventParams);
        LogHandlerManager.onEvent(eventID, acode, logEventParams);
    }

    /**
     * Reports a failed data upload without the common fields. Server environment, slot, aid, acode
     * and an index of "0" go as user-defined parameters, with etc passed alongside and
     * splashScreen and uploadDataFailed as two fixed string arguments.
     */
    static public void logUploadFailure(String slotId, String aid, String acode, String etc) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put(serverTypeKey, ServerConfig.envName);
        eventParams.put("slotId", slotId);
        eventParams.put("aid", aid);
        eventParams.put("acode", acode);
        eventParams.put(EventLogHelper.index, "0");

        LogHandlerManager.onEventByUserDefine(eventParams, etc, EventLogHelper.splashScreen, EventLogHelper.uploadDataFailed);
    }

    /**
     * Starts a page timer for the given event id, code and label, attaching the common fields at
     * the start.
     */
    static public void startPageTimer(String eventId, String acode, String label) {
        Map<String, Object> logEventParams = new HashMap<String, Object>();
        addCommonParams(logEventParams);
        LogHandlerManager.onPageTimeStart(eventId, acode, label, logEventParams);
    }

    /**
     * Hands LogHandlerManager only the id, code and label, the same three values that
     * startPageTimer takes.
     */
    static public void endPageTimer(String eventId, String acode, String label) {
        Map<String, Object> params = new HashMap<String, Object>();
        addCommonParams(params);
        LogHandlerManager.onPageTimeEnd(eventId, acode, label);
    }

    /**
     * Stamps the shared fields onto a map. The token is added only when it is non-empty, so
     * logged-out events carry no token key. stuid is a long from getPlatformSid, which is 0 when
     * logged out. ssid is the active network type name, looked up through the application
     * instance.
     */
    private static void addCommonParams(Map<String, Object> params) {
        String token = LoginManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("stuid", getPlatformSid());
        params.put("ssid", NetworkUtils2.getActiveNetworkTypeName(SybeNorApp.getInstance()));
    }

    /**
     * Same body as startPageTimer, but as an instance method it needs an EventLogHelper object to
     * call.
     */
    public void startPageTimerWithParams(String eventId, String acode, String label) {
        Map<String, Object> logEventParams = new HashMap<String, Object>();
        addCommonParams(logEventParams);
        LogHandlerManager.onPageTimeStart(eventId, acode, label, logEventParams);
    }

    /**
     * Splits label at the first "=" into one key and value: "grade=3" gives grade -> "3", and
     * "a=b=c" gives a -> "b=c". With no "=", indexOf returns -1 and substring throws; the catch
     * prints the trace, and the event still goes out with only the common fields. An empty label
     * adds nothing.
     */
    static public void logEventWithKeyValue(String eventId, String acode, String label) {
        Map<String, Object> logEventParams = new HashMap<String, Object>();
        try {
            if (!Utils.isStringEmpty(label)) {
                int index = label.indexOf("=");
                String[] values = {label.substring(0, index), label.substring(index + 1, label.length())};
                if (values.length >= 2) {
                    logEventParams.put(values[0], values[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addCommonParams(logEventParams);
        LogHandlerManager.onEvent(eventId, acode, logEventParams);
    }

    /**
     * Like logEventWithKeyValue, but it checks for "=" itself instead of relying on an exception,
     * and it sends through the real-time path; "=x" yields an empty-string key with value "x".
     */
    static public void logRealTimeKeyValue(String eventId, String acode, String label) {
        Map<String, Object> logEventParams = new HashMap<String, Object>();
        if (!Utils.isStringEmpty(label)) {
            int index = label.indexOf("=");
            // Without "=", the label is ignored and only the common fields are sent.
            if (index >= 0) {
                String[] values = {label.substring(0, index), label.substring(index + 1, label.length())};
                logEventParams.put(values[0], values[1]);
            }
        }
        addCommonParams(logEventParams);
        LogHandlerManager.onEventRealTime(eventId, acode, logEventParams);
    }

    /**
     * Real-time event with only the common fields; logRealTimeJs also uses it as its fallback.
     */
    static public void logRealTimeEvent(String eventId, String acode) {
        HashMap<String, Object> logEventParams = new HashMap<String, Object>();
        addCommonParams(logEventParams);
        LogHandlerManager.onEventRealTime(eventId, acode, logEventParams);
    }

    /**
     * Parses the string first, so only well-formed JSON is forwarded, re-serialised, to the
     * real-time JS channel.
     */
    static public void logRealTimeJs(String json) {
        try {
            JSONObject jsObject = NBSJSONObjectInstrumentation.init(json);
            Map<String, Object> logEventParams = new HashMap<String, Object>();
            addCommonParams(logEventParams);
            LogHandlerManager.onEventRealTimeByJs(NBSJSONObjectInstrumentation.toString(jsObject));
        } catch (JSONException e) {
            e.printStackTrace();
            logRealTimeEvent("FromJSLog", "NO_JSON:" + json);
        }
    }
}
