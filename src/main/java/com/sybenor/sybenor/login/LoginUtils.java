/*
 * Keeps the signed-in user's token and profile in one preferences file, with the profile stored as
 * a single JSON string under one key. login saves the token, merges the server's current-user
 * fields into the stored profile, writes it back and then fetches a session key in the background;
 * logout blanks both entries. Each profile setter follows the same cycle: read, change one field,
 * serialize, write. Most setters announce a successful write through the event center or a local
 * broadcast. isLogin and getPlatformSid read the same entries, so they reflect whatever the last
 * write left there.
 */
package com.sybenor.sybenor.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.model.LoginInfo;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.model.UserInfo;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;

import org.json.JSONObject;

@NBSInstrumented
public class LoginUtils {
    /**
     * Name of the one preferences file that holds both the token and the serialized profile;
     * isLogin, logout and the profile getters all depend on these keys.
     */
    private static final String LOGIN_PREFERS = "xue_login_prefers";
    private static final String KEY_XUE_TOKEN = "key_xue_token";
    private static final String KEY_XUE_USER_INFO = "key_xue_user_info";

    public static final String ACTION_LOGIN = "action_login";

    /**
     * Local broadcast action sent by setBirthday after a successful write.
     */
    public static final String ACTION_SETTING_BIRTHDAY = "action_setting_birthday";

    /**
     * Local broadcast action sent by setSeaStarCount after a successful write.
     */
    public static final String ACTION_SETTING_SEA_STAR = "action_setting_sea_star";

    /**
     * The token is saved before parsing, so it stays stored even if the JSON cannot be read.
     * Fields the response does not carry here (gender, birthday, sea star count) survive from the
     * previously stored profile. Returns the profile-write result, and the session key fetch
     * starts either way.
     */
    public static boolean login(String json, String token) {
        saveToken(token);
        StorageProfile profile = null;
        Gson gson = GsonUtils.getGson();
        // A non-null Gson always passes this instanceof test, so the instrumentation wrapper does
        // the parsing.
        LoginInfo response = !(gson instanceof Gson) ? gson.fromJson(json,
                LoginInfo.class) : NBSGsonInstrumentation.fromJson(gson,
                json, LoginInfo.class);
        // Before any login the stored string is empty, and Gson returns null for empty input,
        // hence the fresh profile below.
        profile = getStorageProfile();
        if (profile == null) {
            profile = new StorageProfile();
        }
        // Only these eight fields are overwritten, all taken from the response's current user.
        profile.studentId = response.getCurrentUser().getStudentId();
        profile.platformSid = response.getCurrentUser().getPlatformSid();
        profile.platformPid = response.getCurrentUser().getPlatformPid();
        profile.name = response.getCurrentUser().getRealName();
        profile.grade = response.getCurrentUser().getGrade();
        profile.avatar = response.getCurrentUser().getAvatar();
        profile.zyUid = response.getCurrentUser().getZyUid();
        profile.mobile = response.getCurrentUser().getMobile();

        boolean result = setStorageProfile(profile);
        // Listeners hear about the login only when the profile was actually persisted.
        if (result) {
            EventCenterManager.EventMessage message = new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_LOGIN);
            EventCenterManager.asynSendEvent(message);
        }
        fetchSessionKey();
        return result;
    }

    /**
     * The request runs asynchronously, and its callback also dismisses the shared loading dialog
     * whether or not a body came back.
     */
    private static void fetchSessionKey() {
        TaskHelper.Task task = RequestManager.getInstance().getSessionKeyTask();
        TaskHelper.execZForSDK(task, new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError xueError, JSONObject jsonObject) {
                // The session key is stored only when the request returned a body.
                LoadingDialogHelper.dismiss();
                if (jsonObject == null) {
                    return;
                }
                // optString yields an empty string when the key is absent, so a body without
                // sessionKey replaces any earlier key with an empty one. The key lives in a
                // different preferences file, so logout leaves it in place.
                SharedPreferencesManager.putString("shared_preferences_set", "login_session_key",
                        jsonObject.optString("sessionKey"));
            }
        });
    }


    public static boolean saveToken(String token) {
        return SharedPreferencesManager.putString(LOGIN_PREFERS, KEY_XUE_TOKEN, token);
    }

    /**
     * Logged in means only that a non-empty token is stored; the profile entry is not checked.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SharedPreferencesManager.getString(LOGIN_PREFERS, KEY_XUE_TOKEN, ""));
    }

    public static String getToken() {
        return SharedPreferencesManager.getString(LOGIN_PREFERS, KEY_XUE_TOKEN, "");
    }

    /**
     * The profile is cleared first, and the && skips blanking the token if that write fails, so
     * isLogin would still report true. The logout event goes out only when both writes succeed.
     */
    public static boolean logout() {
        boolean result = SharedPreferencesManager.putString(LOGIN_PREFERS, KEY_XUE_USER_INFO, "");
        result = result && saveToken("");
        if (result) {
            EventCenterManager.EventMessage message = new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_LOGOUT);
            EventCenterManager.asynSendEvent(message);
        }
        return result;
    }

    /**
     * Copies eight fields of the server profile onto the stored one, leaving platformSid,
     * platformPid and zyUid as login set them. No event is sent.
     */
    public static boolean setUserInfo(UserInfo.Profile Info) {
        StorageProfile profile = null;
        profile = getStorageProfile();
        if (profile == null) {
            profile = new StorageProfile();
        }
        profile.studentId = Info.studentId;
        profile.name = Info.name;
        profile.mobile = Info.mobile;
        profile.grade = Info.grade;
        profile.avatar = Info.avatar;
        profile.gender = Info.gender;
        profile.birthday = Info.birthday;
        profile.seaStarCount = Info.seaStarCount;


        boolean result = setStorageProfile(profile);
        return result;
    }

    /**
     * Serializes the whole object and replaces the stored string, so any field left unset on the
     * passed profile is lost from storage.
     */
    public static boolean setStorageProfile(StorageProfile profile) {
        String profileStr;
        Gson gson = GsonUtils.getGson();
        profileStr = !(gson instanceof Gson) ? gson.toJson(profile)
                : NBSGsonInstrumentation.toJson(gson, profile);
        return SharedPreferencesManager.putString(LOGIN_PREFERS, KEY_XUE_USER_INFO, profileStr);
    }


    /**
     * Each call parses a new object, so changes to it persist only through setStorageProfile.
     * Returns null while nothing is stored, because the empty default parses to null.
     */
    public static StorageProfile getStorageProfile() {
        StorageProfile result;
        Gson gson = GsonUtils.getGson();
        String profileJson = SharedPreferencesManager.getString(LOGIN_PREFERS, KEY_XUE_USER_INFO, "");
        result = !(gson instanceof Gson) ? gson.fromJson(profileJson,
                StorageProfile.class) : NBSGsonInstrumentation.fromJson(gson,
                profileJson, StorageProfile.class);

        return result;
    }

    /**
     * Returns an empty string when there is no token or no profile; otherwise the profile is
     * parsed twice. The concatenation turns platformSid into a String whatever its declared type,
     * and the chat preference keys are built from this value.
     */
    public static String getPlatformSid() {
        if (!isLogin()) {
            return "";
        } else {
            if (getStorageProfile() == null) {
                return "";
            } else {
                return getStorageProfile().platformSid + "";
            }
        }
    }

    /**
     * This and the setters below expect a profile already stored by login or setUserInfo. Name,
     * avatar and grade changes are announced through the event center, and only after a successful
     * write.
     */
    public static boolean setName(String name) {
        StorageProfile profile = getStorageProfile();
        profile.name = name;
        boolean result = setStorageProfile(profile);
        if (result) {
            EventCenterManager.EventMessage message = new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_NAME_UPDATE);
            EventCenterManager.asynSendEvent(message);
        }
        return result;
    }

    public static boolean setAvatar(String avatar) {
        StorageProfile profile = getStorageProfile();
        profile.avatar = avatar;
        boolean result = setStorageProfile(profile);
        if (result) {
            EventCenterManager.EventMessage message = new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_AVATAR_UPDATE);
            EventCenterManager.asynSendEvent(message);
        }
        return result;
    }

    /**
     * Gender changes are written silently, with no event or broadcast.
     */
    public static boolean setGender(String gender) {
        StorageProfile profile = getStorageProfile();
        profile.gender = gender;
        return setStorageProfile(profile);
    }

    /**
     * Birthday and sea star count use a local broadcast with the action constants instead of the
     * event center, so receivers must register with LocalBroadcastManager.
     */
    public static boolean setBirthday(String birthday) {
        StorageProfile profile = getStorageProfile();
        profile.birthday = birthday;
        boolean result = setStorageProfile(profile);
        if (result) {
            LocalBroadcastManager.getInstance(ObjectStore.getContext()).sendBroadcast(new Intent(ACTION_SETTING_BIRTHDAY));
        }
        return result;
    }

    public static boolean setGrade(int grade) {
        StorageProfile profile = getStorageProfile();
        profile.grade = grade;
        boolean result = setStorageProfile(profile);
        if (result) {
            EventCenterManager.EventMessage message = new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_GRADE_UPDATE);
            EventCenterManager.asynSendEvent(message);
        }
        return result;
    }

    public static boolean setSeaStarCount(int seaStarCount) {
        StorageProfile profile = getStorageProfile();
        profile.seaStarCount = seaStarCount;
        boolean result = setStorageProfile(profile);
        if (result) {
            LocalBroadcastManager.getInstance(ObjectStore.getContext()).sendBroadcast(new Intent(ACTION_SETTING_SEA_STAR));
        }
        return result;
    }

}
