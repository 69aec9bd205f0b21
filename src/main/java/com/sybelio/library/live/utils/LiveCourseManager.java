/*
 * Starts live or playback course screens from either a JSON request or a LoginCourseData object.
 * JSON requests are flattened and their snake_case or camelCase keys are copied into a
 * LoginCourseData. Playback data is validated and opens PlaybackOpenClassActivity. Course type 2
 * joins a room through LiveSocketManager behind a loading dialog, and any other type opens
 * LiveOpenClassActivity. For a pending join, the lazily created singleton keeps the request, the
 * launching activity and the dialog in fields. It also keeps two flags, isSocketConnected and
 * isInterrupt, that settle the race between the user dismissing the dialog and the asynchronous
 * join result.
 */
package com.sybelio.library.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.LiveOpenClassActivity;
import com.sybelio.library.live.activity.LiveRoomSdkActivity;
import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.activity.PlaybackOpenClassActivity;
import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.config.LiveCourseRoomCallBack;
import com.sybelio.library.live.socket.manager.ILiveJoinRoomCallBack;
import com.sybelio.library.live.socket.manager.LiveErrorMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.widget.dialog.CommonLoadingDialog;
import com.sybelio.utils.ContextProvider;
import com.sybelio.view.toast.YQZYToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * @deprecated 直播内核的启动和配置类
 */
@Deprecated
@NBSInstrumented
public class LiveCourseManager {
	/**
	 * Same value that startPlay routes to playback, although startPlay compares against the
	 * literal 2 rather than this constant.
	 */
	@Deprecated
	public static final int PLAYBACK_MODE = 2;
	/**
	 * Same value that startPlay routes to a live course through the literal 1.
	 */
	@Deprecated
	public static final int LIVE_MODE = 1;
	@Deprecated
	private LiveCourseManager() {

	}

	/**
	 * @deprecated 获取实例
	 * @return
	 */
	@Deprecated
	public static LiveCourseManager getInstance() {
		// Built on first use and kept until release() clears it, so the next call after release()
		// gets a fresh instance with reset fields.
		if (INSTANCE == null) {
			INSTANCE = new LiveCourseManager();
		}
		return INSTANCE;
	}

	/**
	 * @deprecated 启动直播 注： 建议使用 startCourse 方法代替
	 * @param activity
	 *            上下文
	 * @param jsonObject
	 *            参数不能为空。参数分2种情况： 第一种：参数是json类型，从服务器获取
	 *            第二种：参数类型是json格式
	 *            或者字符串形式，通过SerializableLoginCourseBean.toJson().toString() or
	 *            new JSONObject(json) 生成。
	 */
	@Deprecated
	public void startH5LiveStream(Activity activity, JSONObject jsonObject) {
		startH5LiveStream(activity, jsonObject, null);
	}

	private boolean isTestApp() {
		if ("com.sybelio.library.liveapp".equals(ContextProvider.getApplicationContext().getPackageName())) {
			return true;
		}
		return false;
	}

	/**
	 * @deprecated 启动直播 注： 建议使用 startCourse 方法代替
	 * @param activity
	 *            上下文
	 * @param jsonObject
	 *            参数不能为空。参数分2种情况： 第一种：参数是json类型，从服务器获取
	 *            第二种：参数类型是json格式
	 *            或者字符串形式，通过SerializableLoginCourseBean.toJson().toString() or
	 *            new JSONObject(json) 生成。
	 * @param roomCallBack
	 *            直播间回调函数，处理返回关闭按钮事件和是否打开一起练。
	 */
	@Deprecated
	public void startH5LiveStream(Activity activity, JSONObject jsonObject, LiveCourseRoomCallBack roomCallBack) {
		// A null or empty object is ignored with no toast and no callback call.
		if (jsonObject != null && jsonObject.length() != 0) {
			startPlay(activity, jsonObject, roomCallBack);
		}
	}

	private static void startApp(Activity activity, JSONObject jsonObject) {
		try {
			String param = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
					: NBSJSONObjectInstrumentation.toString(jsonObject);
			String uriString = "17liveapp://live/sdk?params="
					+ URLEncoder.encode(param, "UTF-8");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
			activity.startActivity(intent);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void startPlay(Activity activity, JSONObject jsonObject, LiveCourseRoomCallBack roomCallBack) {
		String callLog = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
				: NBSJSONObjectInstrumentation.toString(jsonObject);
		// The whole request is logged at error level before any check is made.
		Log.e("startH5LiveStream", "触发一次请求:" + callLog);
		// play_mode is read from the outer object only, so a play_mode that exists just inside
		// "data" is not seen; a missing value gives 0, which aborts at the check below.
		int play_mod = jsonObject.optInt("play_mode");
		JSONObject newJson = null;
		newJson = new JSONObject();
		try {
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// Top-level keys are copied first and the keys of the nested "data" object after
				// them, so on a clash the data value wins. For example,
				// {"play_mode":2,"live_id":"1","data":{"live_id":"9"}} becomes
				// {"play_mode":2,"live_id":"9"} and goes to playback.
				if (!"data".equals(key)) {
					newJson.put(key, jsonObject.get(key));
				}
			}
			JSONObject data = jsonObject.optJSONObject("data");
			if (data != null) {
				Iterator<String> dataIterator = data.keys();
				while (dataIterator.hasNext()) {
					String key = dataIterator.next();
					newJson.put(key, data.get(key));
				}
			}
		} catch (Exception e) {
			// Any failure while copying drops the whole request through the null check below
			// instead of launching with partial data.
			newJson = null;
			e.printStackTrace();
		}
		// Only 1 and 2 launch anything; 0, a missing value or any other number returns silently.
		if (null == newJson || play_mod == 0) {
			return;
		} else if (play_mod == 1) {
			startLiveCourse(activity, newJson, roomCallBack);
		} else if (play_mod == 2) {
			startPaybackCourse(activity, newJson, roomCallBack);
		}
	}

	/**
	 * 启动直播课程示例（实时课），jsonObject的参数格式：SerializableLoginCourseBean.tojson()
	 * 注： 建议使用 startCourse
	 * 方法代替
	 * 
	 * @param activity
	 *            上下文
	 * @param jsonObject
	 *            参数不能为空。参数分2种情况： 第一种：参数是json类型，从服务器获取
	 *            第二种：参数类型是json格式
	 *            或者字符串形式，通过SerializableLoginCourseBean.toJson().toString() or
	 *            new JSONObject(json) 生成。
	 *            示例：{"nickname":"提直播昵称","user_id":"提直播uid","avatar_url":"头像图片URL"
	 *            ,"live_id":"直播课课程ID"
	 *            ,"room_index":"直播课的房间号","sign":"提直播后台生成的sign凭证"
	 *            ,"user_type":"角色类型","app_id":"提直播app_id","timestamp":
	 *            1510561581506} 说明：
	 *            <p>
	 *            nickname：用户昵称
	 *            <p>
	 *            user_id：提直播用户id
	 *            <p>
	 *            avatar_url：用户头像url
	 *            <p>
	 *            live_id：直播课ID，由提直播后台分配
	 *            <p>
	 *            room_index：房间号，由提直播后台分配
	 *            <p>
	 *            sign：提直播后台根据参数生成的一个凭证（请参照提直播官网相关文档）
	 *            <p>
	 *            user_type：课程身份，值为0~2，0为旁听，1为“老师”或者“助教”，2为“学生”
	 *            <p>
	 *            app_id：提直播为你们公司分配的直播APP_ID
	 *            <p>
	 *            timestamp：sign的有效时间
	 *            <p>
	 *            <p>
	 *            course_type：课程类型，(0:默认即学而思课程 1:回放课程 2:直播课堂)
	 *            <p>
	 *            如果要连麦请加上group_id 和token
	 */
	@Deprecated
	public void startLiveCourse(Activity activity, JSONObject jsonObject) {
		startLiveCourse(activity, jsonObject, null);
	}

	/**
	 * 启动直播课程示例（实时课），jsonObject的参数格式：SerializableLoginCourseBean.tojson()
	 * 注： 建议使用 startCourse
	 * 方法代替
	 * 
	 * @param activity
	 *            上下文
	 * @param jsonObject
	 *            参数不能为空。参数分2种情况： 第一种：参数是json类型，从服务器获取
	 *            第二种：参数类型是json格式
	 *            或者字符串形式，通过SerializableLoginCourseBean.toJson().toString() or
	 *            new JSONObject(json) 生成。
	 *            示例：{"nickname":"提直播昵称","user_id":"提直播uid","avatar_url":"头像图片URL"
	 *            ,"live_id":"直播课课程ID"
	 *            ,"room_index":"直播课的房间号","sign":"提直播后台生成的sign凭证"
	 *            ,"user_type":"角色类型","app_id":"提直播app_id","timestamp":
	 *            1510561581506} 说明：
	 *            <p>
	 *            nickname：用户昵称
	 *            <p>
	 *            user_id：提直播用户id
	 *            <p>
	 *            avatar_url：用户头像url
	 *            <p>
	 *            live_id：直播课ID，由提直播后台分配
	 *            <p>
	 *            room_index：房间号，由提直播后台分配
	 *            <p>
	 *            sign：提直播后台根据参数生成的一个凭证（请参照提直播官网相关文档）
	 *            <p>
	 *            user_type：课程身份，值为0~2，0为旁听，1为“老师”或者“助教”，2为“学生”
	 *            <p>
	 *            app_id：提直播为你们公司分配的直播APP_ID
	 *            <p>
	 *            timestamp：sign的有效时间
	 *            <p>
	 *            <p>
	 *            course_type：课程类型，(0:默认即学而思课程 1:回放课程 2:直播课堂)
	 *            <p>
	 *            如果要连麦请加上group_id 和token
	 * @param roomCallBack
	 *            直播间回调函数，处理返回关闭按钮事件和是否打开一起练。
	 */
	@Deprecated
	public void startLiveCourse(Activity activity, JSONObject jsonObject, LiveCourseRoomCallBack roomCallBack) {
		// Each field is read under its snake_case key first and under its camelCase key when the
		// first read comes back empty.
		if (jsonObject == null) {
			return;
		}
		String nickname = jsonObject.optString("nickname");
		if (StringUtil.isEmpty(nickname)) {
			nickname = jsonObject.optString("nickName");
		}
		String userId = jsonObject.optString("user_id");
		if (StringUtil.isEmpty(userId)) {
			userId = jsonObject.optString("userId");
		}
		String avatarUrl = jsonObject.optString("avatar_url");
		if (StringUtil.isEmpty(avatarUrl)) {
			avatarUrl = jsonObject.optString("avatarUrl");
		}
		String liveId = jsonObject.optString("live_id");
		if (StringUtil.isEmpty(liveId)) {
			liveId = jsonObject.optString("liveId");
		}
		// optInt yields 0 for a missing key, so integer fields fall back when the value is <= 0.
		// For example, no room_index and roomIndex 5 gives 5. An explicit user_type of 0 also
		// triggers the userType lookup and stays 0 only if that key is absent too.
		int roomIndex = jsonObject.optInt("room_index");
		if (roomIndex <= 0) {
			roomIndex = jsonObject.optInt("roomIndex");
		}
		// sign, token and timestamp are read under one spelling only, with no camelCase fallback.
		String sign = jsonObject.optString("sign");
		String groupId = jsonObject.optString("group_id");
		if (StringUtil.isEmpty(groupId)) {
			groupId = jsonObject.optString("groupId");
		}
		String token = jsonObject.optString("token");
		int userType = jsonObject.optInt("user_type");
		if (userType <= 0) {
			userType = jsonObject.optInt("userType");
		}
		String appId = jsonObject.optString("app_id");
		if (StringUtil.isEmpty(appId)) {
			appId = jsonObject.optString("appId");
		}
		long timestamp = jsonObject.optLong("timestamp");

		// course_type later decides the branch: 2 joins a room over the socket, and any other
		// value opens LiveOpenClassActivity directly.
		int courseType = jsonObject.optInt("course_type");
		if (courseType <= 0) {
			courseType = jsonObject.optInt("courseType");
		}
		String recommendText = jsonObject.optString("recommend_text");
		if (StringUtil.isEmpty(recommendText)) {
			recommendText = jsonObject.optString("recommendText");
		}
		String recommendUrl = jsonObject.optString("recommend_url");
		if (StringUtil.isEmpty(recommendUrl)) {
			recommendUrl = jsonObject.optString("recommendUrl");
		}

		// The normalized values go into a LoginCourseData, and the object overload then does the
		// launch, so both entry styles share one path.
		LoginCourseData loginCourseData = new LoginCourseData();
		loginCourseData.setNickname(nickname);
		loginCourseData.setUserId(userId);
		loginCourseData.setAvatarUrl(avatarUrl);
		loginCourseData.setLiveId(liveId);
		loginCourseData.setUserType(userType);
		loginCourseData.setRoomIndex(roomIndex);
		loginCourseData.setAppId(appId);
		loginCourseData.setTimestamp(timestamp);
		loginCourseData.setSign(sign);
		loginCourseData.setGroupId(groupId);
		loginCourseData.setToken(token);
		loginCourseData.setCourseType(courseType);
		loginCourseData.setRecommendText(recommendText);
		loginCourseData.setRecommendUrl(recommendUrl);
		startLiveCourse(activity, loginCourseData, roomCallBack);
	}

	/**
	 * 启动直播课程示例（回放课），jsonObject的参数格式：SerializableLoginCourseBean.tojson()
	 * 注： 建议使用 startCourse 方法代替
	 * 
	 * @param activity
	 *            上下文
	 * @param jsonObject
	 *            参数不能为空。参数分2种情况： 第一种：参数是json类型，从服务器获取
	 *            第二种：参数类型是json格式
	 *            或者字符串形式，通过SerializableLoginCourseBean.toJson().toString() or
	 *            new JSONObject(json) 生成。
	 *            示例：{"nickname":"提直播昵称","live_id":"直播课课程ID","uid":"提直播uid",
	 *            "avatar_url":"头像图片URL"} 说明：
	 *            <p>
	 *            nickname：用户昵称
	 *            <p>
	 *            live_id：直播课ID，由提直播后台分配
	 *            <p>
	 *            uid：提直播用户id
	 *            <p>
	 *            avatar_url：用户头像url
	 *            如果要连麦请加上group_id 和token
	 * 
	 */
	@Deprecated
	public void startPaybackCourse(Activity activity, JSONObject jsonObject) {
		startPaybackCourse(activity, jsonObject, null);
	}

	/**
	 * 启动直播课程示例（回放课），jsonObject的参数格式：SerializableLoginCourseBean.tojson()
	 * 注： 建议使用 startCourse方法代替
	 * 
	 * @param activity
	 *            上下文
	 * @param jsonObject
	 *            参数不能为空。参数分2种情况： 第一种：参数是json类型，从服务器获取
	 *            第二种：参数类型是json格式
	 *            或者字符串形式，通过SerializableLoginCourseBean.toJson().toString() or
	 *            new JSONObject(json) 生成。
	 *            示例：{"nickname":"提直播昵称","live_id":"直播课课程ID","uid":"提直播uid",
	 *            "avatar_url":"头像图片URL"} 说明：
	 *            <p>
	 *            nickname：用户昵称
	 *            <p>
	 *            live_id：直播课ID，由提直播后台分配
	 *            <p>
	 *            uid：提直播用户id
	 *            <p>
	 *            avatar_url：用户头像url
	 * 
	 * @param roomCallBack
	 *            直播间回调函数，处理返回关闭按钮事件和是否打开一起练。
	 */
	@Deprecated
	public void startPaybackCourse(Activity activity, JSONObject jsonObject, LiveCourseRoomCallBack roomCallBack) {
		// Playback reads fewer fields than a live course: nickname and avatar_url have no
		// camelCase fallback, and the user id comes from "uid" or else "studentId".
		if (jsonObject == null) {
			return;
		}
		String nickname = jsonObject.optString("nickname");
		String uid = jsonObject.optString("uid");
		if (StringUtil.isEmpty(uid)) {
			uid = jsonObject.optString("studentId");
		}
		String avatarUrl = jsonObject.optString("avatar_url");
		String liveId = jsonObject.optString("live_id");
		if (StringUtil.isEmpty(liveId)) {
			liveId = jsonObject.optString("liveId");
		}
		String groupId = jsonObject.optString("group_id");
		if (StringUtil.isEmpty(groupId)) {
			groupId = jsonObject.optString("groupId");
		}
		String token = jsonObject.optString("token");

		String recommendText = jsonObject.optString("recommend_text");
		if (StringUtil.isEmpty(recommendText)) {
			recommendText = jsonObject.optString("recommendText");
		}
		String recommendUrl = jsonObject.optString("recommend_url");
		if (StringUtil.isEmpty(recommendUrl)) {
			recommendUrl = jsonObject.optString("recommendUrl");
		}
		// The course name is taken from the first non-empty key in the order class_name,
		// className, lesson_name, lessonName.
		String class_name = jsonObject.optString("class_name");
		if (StringUtil.isEmpty(class_name)) {
			class_name = jsonObject.optString("className");
		}
		if (StringUtil.isEmpty(class_name)) {
			class_name = jsonObject.optString("lesson_name");
		}
		if (StringUtil.isEmpty(class_name)) {
			class_name = jsonObject.optString("lessonName");
		}

		// No sign, appId, timestamp or course type is set here; whether the data is enough is left
		// to validatePlaybackData.
		LoginCourseData loginCourseData = new LoginCourseData();
		loginCourseData.setLiveId(liveId);
		loginCourseData.setUserId(uid);
		loginCourseData.setToken(token);
		loginCourseData.setGroupId(groupId);
		loginCourseData.setAvatarUrl(avatarUrl);
		loginCourseData.setNickname(nickname);
		loginCourseData.setCourseName(class_name);

		loginCourseData.setRecommendText(recommendText);
		loginCourseData.setRecommendUrl(recommendUrl);
		startPaybackCourse(activity, loginCourseData, roomCallBack);
	}

	/**
	 * 启动回放课，loginCourseData的参数格式： SerializableLoginCourseBean
	 * 如果要连麦请加上group_id 和token
	 * 
	 * @param activity
	 * @param loginCourseData
	 *            直播配置的实体类
	 * @deprecated 建议使用 startCourse 方法代替
	 */
	@Deprecated
	public void startPaybackCourse(Activity activity, LoginCourseData loginCourseData) {
		startPaybackCourse(activity, loginCourseData, null);
	}

	/**
	 * 启动回放课，loginCourseData的参数格式： SerializableLoginCourseBean
	 * 如果要连麦请加上group_id 和token
	 * 
	 * @param activity
	 * @param loginCourseData
	 *            直播配置的实体类
	 * @param roomCallBack
	 *            直播间回调函数，处理返回关闭按钮事件和是否打开一起练。
	 * @deprecated 建议使用 startCourse 方法代替
	 */
	@Deprecated
	public void startPaybackCourse(Activity activity, LoginCourseData loginCourseData,
			LiveCourseRoomCallBack roomCallBack) {
		// When validation fails, the error code and message are shown in a toast and nothing else
		// happens: no callback is injected and no screen starts.
		LiveErrorMessage msg = loginCourseData.validatePlaybackData();
		if (msg != null) {
			YQZYToast.getCustomToast(msg.errorCode + " : " + msg.errorMsg).show();
			return;
		}

		LiveLog.d(LiveCourseManager.this.getClass().getSimpleName() + " launch PlaybackOpenClassActivity");
		// The room callback is handed to LiveCourseGlobalConfig rather than put in the Intent,
		// which carries only the login data.
		LiveCourseGlobalConfig.injectCallback(roomCallBack);
		Intent intent = new Intent(activity, PlaybackOpenClassActivity.class);
		intent.putExtra(PlaybackOpenClassActivity.LOGIN_DATA, loginCourseData);
		intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true); // Only for current
		// app
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	/**
	 * 启动课程
	 * 如果要连麦请加上group_id 和token
	 * 
	 * @param activity
	 * @param loginCourseData  详细直塔课程配置
	 * @deprecated 整合版 建议使用该方法
	 */
	@Deprecated
	public void startCourse(Activity activity, LoginCourseData loginCourseData) {
		startLiveCourse(activity, loginCourseData);
	}
	
	/**
	 * 启动课程
	 * 如果要连麦请加上group_id 和token
	 * 
	 * @param activity
	 * @param loginCourseData  详细直塔课程配置
	 * @param callBack  直播间回调函数，处理返回关闭按钮事件和调取购买相关
	 * @deprecated 整合版 建议使用该方法
	 */
	@Deprecated
	public void startCourse(Activity activity, LoginCourseData loginCourseData, LiveCourseCallBack callBack) {
		// Adapts the public LiveCourseCallBack to LiveCourseRoomCallBack: exit maps to onExitRoom
		// and web-view requests map to openPurchaseView. A null callBack yields an adapter whose
		// methods do nothing, so the global config still receives a non-null object.
		startLiveCourse(activity, loginCourseData, new LiveCourseRoomCallBack() {
            @Override public void onExitRoom() {
                if(callBack != null) {
                    callBack.onExitRoom();
                }
            }

            @Override public void onOpenWebView(String url, Activity activity) {
                if(callBack != null) {
                    callBack.openPurchaseView(url, activity);
                }
            }
        });
	}

	/**
	 * 启动直播课程（实时课） 如果要连麦请加上group_id 和token
	 * 
	 * @param activity
	 * @param loginCourseData
	 *            直播配置的实体类
	 * @deprecated 建议使用 startCourse 方法代替
	 */
	@Deprecated
	public void startLiveCourse(Activity activity, LoginCourseData loginCourseData) {
		startLiveCourse(activity, loginCourseData, null);
	}

	/**
	 * 启动直播课程（实时课） 如果要连麦请加上group_id 和token
	 * 
	 * @param activity
	 * @param loginCourseData
	 *            直播配置的实体类
	 * @param roomCallBack
	 *            直播间回调函数，处理返回关闭按钮事件和是否打开一起练。
	 * @deprecated 建议使用 startCourse 方法代替
	 */
	@Deprecated
	public void startLiveCourse(Activity activity, LoginCourseData loginCourseData, LiveCourseRoomCallBack roomCallBack) {
		// Only course type 2 needs a dialog. Any earlier dialog is dismissed and dropped first so
		// a repeated call does not leave two on screen. For other types, whatever the field holds
		// is passed on, but the private startCourse uses it only for type 2.
		if (loginCourseData.getCourseType() == 2) {
			if (mLoadingDialog != null) {
				if (mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				mLoadingDialog = null;
			}
			mLoadingDialog = getLoadingDialog(activity, "正在请求加入房间,请稍等...");
		}
		startCourse(activity, loginCourseData, roomCallBack, mLoadingDialog);
	}

	/**
	 * 启动直播课程，liveCourseBean：nickName：用户昵称；userId：提直播用户id；liveId：直播课ID，由提直播后台分配；
	 * roomIndex：房间号，由提直播后台分配；sign：提直播后台根据参数生成的一个凭证（请参照提直播官网相关文档）
	 * userType：课程身份，值为0~2，0为旁听，1为“老师”或者“助教”，2为“学生”；appId
	 * ：提直播为你们公司分配的直播APP_ID；timestamp：sign的有效时间
	 * 如果要连麦，LoginCourseData还需加上groupId和token
	 */
	private void startCourse(Activity activity, LoginCourseData loginCourseData, LiveCourseRoomCallBack roomCallBack,
			Dialog mLoadingDialog) {
		LiveLog.d(getClass().getSimpleName() + " startCourse");
		try {
			// The join answer arrives later through courseJoinRoomCallBack, which reads these
			// fields, so they must be stored before joinRoom is called. Resetting both flags keeps
			// the state of an earlier attempt from leaking into this one.
			if (loginCourseData.getCourseType() == 2) {
				this.loginCourseData = loginCourseData;
				this.activity = activity;
				this.mLoadingDialog = mLoadingDialog;
				isSocketConnected = false;
				isInterrupt = false;

				if (this.mLoadingDialog != null) {
					// Runs on every dismissal, whether the user cancels or onSuccess/onError
					// dismiss the dialog. isInterrupt makes a later onSuccess do nothing. Teardown
					// happens only when not yet connected. onSuccess sets isSocketConnected to
					// true before dismissing, so a dismissal after success skips teardown. onError
					// leaves it false, so its dismissal also closes the socket. The activity here
					// is the captured parameter, not the field.
					this.mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							isInterrupt = true;
							if (!isSocketConnected) {
								LiveSocketManager.INSTANCE.exitRoom();
								LiveSocketManager.INSTANCE.disconnect();
								LiveSocketManager.INSTANCE.onDestory();
								if (activity != null && activity instanceof LiveRoomSdkActivity
										&& !SystemUtil.isActivityInviladate(activity)) {
									activity.finish();
								}
							}
						}
					});

					this.mLoadingDialog.show();
				}
			}
			// The callback is injected on both paths before the room is joined or the screen is
			// started.
			LiveCourseGlobalConfig.injectCallback(roomCallBack);
			if (loginCourseData.getCourseType() == 2) {
				// The join is asynchronous; its result reaches onSuccess or onError of the shared
				// callback object.
				LiveSocketManager.INSTANCE.joinRoom(loginCourseData, courseJoinRoomCallBack);
			} else {
				LiveLog.d(getClass().getSimpleName() + " launch LiveOpenClassActivity");
				Intent intent = new Intent(activity, LiveOpenClassActivity.class);
				intent.putExtra(LiveOpenClassActivity.LOGIN_DATA, loginCourseData);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			// Any exception while starting shows a toast and runs exitRoom, which clears the
			// pending state, closes the dialog and finishes a LiveRoomSdkActivity caller.
			Log.e("LiveCourseManager", "joinRomm err", e);
			YQZYToast.getCustomToast("无法进入直播间").show();
			exitRoom();
		}
	}

	/**
	 * Request waiting for the join result; onSuccess reads its course type.
	 */
	@Deprecated
	private LoginCourseData loginCourseData;
	/**
	 * Activity that started the join; it is finished if it is a LiveRoomSdkActivity and is cleared
	 * once the join settles or exitRoom runs.
	 */
	@Deprecated
	private Activity activity;
	@Deprecated
	private Dialog mLoadingDialog;
	/**
	 * Set to true only by onSuccess; it tells the dismiss listener that the socket must stay open.
	 */
	@Deprecated
	private boolean isSocketConnected = false;
	/**
	 * Set when the dialog is dismissed or exitRoom runs, so a join result that arrives afterwards
	 * does not open a screen.
	 */
	@Deprecated
	private boolean isInterrupt = false;
	@Deprecated
	private static LiveCourseManager INSTANCE;

	/**
	 * @deprecated房间加入课程Callback
	 */
	@Deprecated
	private class LiveCourseJoinRoomCallBack implements ILiveJoinRoomCallBack {

		/**
		 * An early return still runs the finally block, so an interrupted join still finishes and
		 * clears the launching activity.
		 */
		@Override
		public void onSuccess() {
			try {
				if (isInterrupt) {
					return;
				}
				isSocketConnected = true;
				if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
					mLoadingDialog = null;
				}
				// LiveStudentActivity gets no login extras; the joined room state is held by
				// LiveSocketManager.
				if (loginCourseData.getCourseType() == 2) {// 直播堂
					LiveLog.d(getClass().getSimpleName() + " launch LiveStudentActivity");
					Intent intent = new Intent(activity, LiveStudentActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}
			} catch (Exception e) {
				isSocketConnected = false;
				e.printStackTrace();
			} finally {
				// Runs on every path, including the interrupted return and an exception, so the
				// activity reference never outlives one join attempt.
				if (activity != null) {
					if (activity instanceof LiveRoomSdkActivity && !SystemUtil.isActivityInviladate(activity)) {
						activity.finish();
					}
					activity = null;
				}
			}
		}

		@Override
		public void onError(LiveErrorMessage error) {
			// The flag is cleared before the dismiss, so the dismiss listener also tears down the
			// socket; exitRoom then repeats the teardown and clears the remaining state.
			isSocketConnected = false;
			LiveCourseGlobalConfig.onDestroy();
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			}
			exitRoom();
			// The join answer is read on the socket thread; a toast can only be made on the main thread.
			final String text = error.errorCode + " : " + error.errorMsg;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					YQZYToast.getCustomToast(text).show();
				}
			});
		}

	}
	/**
	 * One instance per manager is reused for every join; it reads the manager's fields at callback
	 * time, not at join time.
	 */
	@Deprecated
	private LiveCourseJoinRoomCallBack courseJoinRoomCallBack = new LiveCourseJoinRoomCallBack();

	/**
	 * The cancel handler only dismisses, and that dismissal is what triggers the OnDismissListener
	 * that startCourse installs.
	 */
	@Deprecated
	private static synchronized Dialog getLoadingDialog(Context context, String message) {
		CommonLoadingDialog result = new CommonLoadingDialog(context, R.style.base_loading_dialog, message, false,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Log.e("getLoadingDialog", "onCancel" + dialog.toString());
						dialog.dismiss();
					}
				});
		return result;
	}

	@Deprecated
	private void exitRoom() {
		// Setting isInterrupt first makes a join result that is still in flight do nothing.
		// Dismissing the dialog afterwards can run the dismiss listener, which repeats the socket
		// teardown.
		isInterrupt = true;
		isSocketConnected = false;
		LiveCourseGlobalConfig.onDestroy();
		LiveSocketManager.INSTANCE.exitRoom();
		LiveSocketManager.INSTANCE.onDestory();
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
		if (activity != null) {
			if (activity instanceof LiveRoomSdkActivity && !SystemUtil.isActivityInviladate(activity)) {
				activity.finish();
			}
			activity = null;
		}
	}

	/**
	 * 对外释放直播间接口
	 */
	@Deprecated
	public static void release() {
		// The instance is exited and then dropped, so the next getInstance() starts with empty
		// fields.
		if (INSTANCE != null) {
			INSTANCE.exitRoom();
			INSTANCE = null;
		}
	}

}
