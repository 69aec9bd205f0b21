/*
 * Keeps the login token and a Gson-serialized StorageProfile in one SharedPreferences file, so
 * login state survives restarts. saveLogin parses the server's user JSON, merges it into the
 * stored profile, saves it, optionally posts a login event and then fetches a session key in the
 * background. The profile setters each load the stored profile, change one field, write the whole
 * profile back and, on success, mostly notify listeners through EventCenterManager or a local
 * broadcast. logout blanks both entries and clears grades. Login state depends only on the token
 * being non-empty.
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
import com.sybenor.sybenor.course.helper.GradeHelper;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.model.LoginInfo;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.model.UserInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;

import org.json.JSONObject;

@NBSInstrumented
public class LoginManager {

	/**
	 * Holds only the token and profile JSON; the login user id and session key go to the separate
	 * "shared_preferences_set" file.
	 */
	private static final String PREFS_NAME = "xue_login_prefers";
	
	private static final String KEY_TOKEN = "key_xue_token";
	/** 登录用户基本信息 */
	private static final String KEY_USER_INFO = "key_xue_user_info";

	/**
	 * Sent through LocalBroadcastManager, by setBirthday and setSeaStarCount2 only, rather than
	 * through EventCenterManager.
	 */
	public static final String ACTION_SETTING_BIRTHDAY = "action_setting_birthday";
	public static final String ACTION_SETTING_SEA_STAR = "action_setting_sea_star";

	/** 保存登录信息 */
	public static synchronized boolean saveLogin(String userinfo, String token,boolean isNotify
			) {
		// The token is written before the profile, so isLoggedIn reports true from here whether or
		// not the profile save below succeeds.
		saveToken(token);
		Gson gson = GsonUtils.getGson();
		LoginInfo loginInfo = NBSGsonInstrumentation.fromJson(gson, userinfo, LoginInfo.class);
		// Starting from the stored profile keeps fields this method does not set, such as gender,
		// birthday and seaStarCount, across a re-login.
		StorageProfile pro = getProfile();
		if (pro == null){
			pro = new StorageProfile();
		}
		pro.studentId = loginInfo.getCurrentUser().getStudentId();
		pro.platformSid = loginInfo.getCurrentUser().getPlatformSid();
		pro.platformPid = loginInfo.getCurrentUser().getPlatformPid();
		pro.name = loginInfo.getCurrentUser().getRealName();
		pro.grade = loginInfo.getCurrentUser().getGrade();
		pro.avatar  = loginInfo.getCurrentUser().getAvatar();
		pro.avatarPendant = loginInfo.getCurrentUser().getAvatarPendant();
		pro.zyUid = loginInfo.getCurrentUser().getZyUid();
		pro.mobile = loginInfo.getCurrentUser().getMobile();
		// The numeric id is turned into a string by concatenation, so the other file always stores
		// its text form.
		SharedPreferencesManager.putString("shared_preferences_set", "login_user_id", ""+pro.studentId);
		boolean result = saveStorageProfile(pro);
		// Callers can pass false to post the login event themselves; RegVerifyCodeFragment does
		// this and posts it only when the grade is already set.
		if(result && isNotify){
			EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_LOGIN));
		}
		// Runs whether or not the profile was saved.
		fetchSessionKey();
		return result;
	}

	/**
	 * Asynchronous: the callback closes the loading dialog and stores "sessionKey" only when a
	 * result arrives; optString stores "" if the key is absent.
	 */
	private static void fetchSessionKey() {
		TaskExecutor.submit(AppApi.getInstance().fetchSessionKey(), new TaskExecutor.Callback2<JSONObject>() {

			@Override
			public void onComplete(TaskExecutor.Task task, XueError xerr, JSONObject result) {
				LoadingDialogHelper.dismiss();
				if (result != null){
					SharedPreferencesManager.putString("shared_preferences_set", "login_session_key",
							result.optString("sessionKey"));
				}
			}
		});
	}

	private static boolean saveToken(String token) {
		return SharedPreferencesManager.putString(PREFS_NAME, KEY_TOKEN, token);
	}

    public static synchronized boolean isLoggedIn(){
		// An empty or missing token means logged out; the stored profile is not checked.
		return !TextUtils.isEmpty(SharedPreferencesManager.getString(PREFS_NAME, KEY_TOKEN, ""));
	}

    public static String getToken() {
        return SharedPreferencesManager.getString(PREFS_NAME, KEY_TOKEN, "");
    }

	/** 退出账号 */
	public static synchronized boolean logout() {
		// Because of the short-circuit, if blanking the profile fails the token is left as is and
		// false is returned; grades are cleared either way, and the logout event is posted only on
		// success.
		boolean ret = SharedPreferencesManager.putString(PREFS_NAME, KEY_USER_INFO, "")
                && saveToken("");
		GradeHelper.clearGrades(); // 跟登录有关的，退出的时候，清除
		if (ret) {
			EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_LOGOUT));
		}
		return ret;
	}

	/** 保存信息 综合资料 包含 StorageProfile 里的信息 */
	public static boolean saveProfile(UserInfo.Profile profile){
		StorageProfile pro = getProfile();
		if (pro == null){
			pro = new StorageProfile();
		}
		pro.studentId = profile.studentId;
		pro.name = profile.name;
		pro.mobile = profile.mobile;
		pro.grade = profile.grade;
		pro.avatar = profile.avatar;
		pro.avatarPendant = profile.avatarPendant;

		pro.gender = profile.gender;
		pro.birthday = profile.birthday;
		pro.seaStarCount = profile.seaStarCount;
		return saveStorageProfile(pro);
	}
	/** 保存账号信息 */
	public static boolean saveStorageProfile(StorageProfile profile){
		Gson gson = GsonUtils.getGson();
		// The whole profile is serialized each time, replacing the previous entry.
		return SharedPreferencesManager.putString(PREFS_NAME, KEY_USER_INFO, NBSGsonInstrumentation.toJson(gson, profile));
	}
	
	public static StorageProfile getProfile(){
		Gson gson = GsonUtils.getGson();
        String userInfo = SharedPreferencesManager.getString(PREFS_NAME, KEY_USER_INFO, "");
        // Gson yields null for the empty default, so a fresh StorageProfile is returned and this
        // method never returns null.
        StorageProfile userProfile = NBSGsonInstrumentation.fromJson(gson, userInfo, StorageProfile.class);
        if(userProfile == null){
        	userProfile = new StorageProfile();
        }
        return userProfile;
	}

	/**
	 *
	 * @return 已经登录使用返回sid，没登陆返回“”
	 */
	public static String getPlatformSid2() {
		if (!isLoggedIn()) {
			return "";
		}
		if (getProfile() == null) {
			return "";
		}
		// Concatenating "" gives the string form of the stored id.
		return getProfile().platformSid + "";
	}

	/** 设置用户名 */
	public static boolean setName(String name){
		// Read-modify-write with no synchronization, unlike saveLogin and logout; each setter here
		// follows the same pattern.
		StorageProfile profile = getProfile();
		profile.name = name;
		boolean ret = saveStorageProfile(profile);
		if(ret){
			EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_NAME_UPDATE));
		}
		return ret;
	}
	
	public static boolean setAvatar(String avatar){
		StorageProfile profile = getProfile();
		profile.avatar = avatar;
		boolean ret = saveStorageProfile(profile);
		if(ret){
			EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_AVATAR_UPDATE));
		}
		return ret;
	}
	
	public static boolean setGender(String gender){
		StorageProfile profile = getProfile();
		profile.gender = gender;
		boolean ret = saveStorageProfile(profile);
        // No event or broadcast follows a gender change.
        return ret;
	}

	public static boolean setBirthday(String birthday){
		StorageProfile profile = getProfile();
		profile.birthday = birthday;
		boolean ret = saveStorageProfile(profile);
        if (ret) {
            LocalBroadcastManager.getInstance(ObjectStore.getAppContext())
                    .sendBroadcast(new Intent(ACTION_SETTING_BIRTHDAY));
        }
        return ret;
	}
	
	/**设置年级*/
	public static boolean setGrade(int grade) {
		StorageProfile profile = getProfile();
		profile.grade = grade;
		boolean ret = saveStorageProfile(profile);
		if (ret) {
			EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_GRADE_UPDATE));
		}
		return ret;
	}

	public static boolean setSeaStarCount2(int seaStarCount) {
		StorageProfile profile = getProfile();
		profile.seaStarCount = seaStarCount;
		boolean ret = saveStorageProfile(profile);
		if (ret) {
			LocalBroadcastManager.getInstance(ObjectStore.getAppContext()).
					sendBroadcast(new Intent(ACTION_SETTING_SEA_STAR));
		}

		// Posted even when the save failed, while the local broadcast above goes out only on
		// success.
		EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MSG_REFRESH_SEA_STAR));
		return ret;
	}
}
