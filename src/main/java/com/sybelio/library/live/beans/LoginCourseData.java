/*
 * Login and course parameters for joining a live or playback class: user identity, room and group,
 * app credentials, course type and recommendation text. fromJSON builds an instance from a JSON
 * object that may use snake_case or camelCase keys. toJSON writes snake_case keys back, and
 * validateLiveData or validatePlaybackData report a missing or unsupported field as a
 * LiveErrorMessage. copyOf and onDestroy copy or reset the fields, and LiveItemInfo reads the
 * user-type constants to classify users.
 */
package com.sybelio.library.live.beans;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.manager.LiveErrorMessage;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.system.StringUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import static io.netty.util.internal.StringUtil.isNullOrEmpty;

/**
 * 基本的课程数据
 */
public class LoginCourseData implements Serializable {

    /**
     * Course types checked against SUPPORT_CONFIG in validateLiveData, where a non-positive type
     * is first coerced to COURSETYPE_OPEN.
     */
    @Deprecated
    public static final int COURSETYPE_1VN = 1;
    @Deprecated
    public static final int COURSETYPE_1V6 = 2; // 1v6大班课
    public static final int COURSETYPE_OPEN = 3; // 公开课

    /**
     * validateLiveData only requires userType to be positive, not to be one of these three.
     */
    public static final int USER_TYPE_STUDENT = 1;
    public static final int USER_TYPE_ASSISTANT = 2;
    public static final int USER_TYPE_TEACHER = 3;

    /**
     * Values for playMode.
     */
    public static final int LIVE_MODE = 1; // 直播
    public static final int PLAYBACK_MODE = 2; // 回放

    public String nickname;//用户昵称
    public String userId;//用户ID
    public String avatarUrl;//用户头像字段
    /**
     * Filled only by fromJSON and setAdornmentUrl.
     */
    public String adornmentUrl;
    public String liveId;//教室ID
    public String groupId;//房间ID
    public int userType;// 1：学生，2：教务，3：老师
    public int roomIndex;//用户所在直播间序号(1,2,3.....)
    public String appId;//app项目编号
    public long timestamp;//最后登录的时间戳
    public String sign;//签名
    public String token;
    public int courseType;//区分公开课与1VMore课程:1：1vMore(大班小班)，3：公开课
    public String courseName;
    public String recommendText;
    public String recommendUrl;
    /**
     * fromJSON reads it from play_mode or playMode; like adornmentUrl, it is left out of copyOf,
     * onDestroy and toJSON.
     */
    public int playMode;//1:直播  2：回放
    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode( int playMode) {
        this.playMode = playMode;
    }


    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText  = recommendText;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        String url = recommendUrl;
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        if (!com.sybelio.library.live.utils.system.StringUtil.isUrl(url)) {
            LiveLog.e("recommendUrl invidate ==>:" + url);
            return;
        }
        this.recommendUrl = url;
    }

    /**
     * groupId and token are stored along with the other fields.
     */
    public LoginCourseData(String nickname, String userId, String avatarUrl, String liveId, int userType,
                           int roomIndex, String appId, long timestamp, int courseType, String groupId, String token, String sign) {
        // Unlike the shorter constructors, this one also sets groupId, token and sign; the
        // timestamp is taken as given, not from the clock.
        this.nickname = nickname;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.liveId = liveId;
        this.userType = userType;
        this.roomIndex = roomIndex;
        this.appId = appId;
        this.timestamp = timestamp;
        this.courseType = courseType;
        this.groupId = groupId;
        this.token = token;
        this.sign = sign;
    }

    public LoginCourseData(String nickname, String userId, String avatarUrl, String liveId, String appId, int courseType) {
        // Defaults to a student (userType 1) in room 1, stamped with the current time; groupId,
        // token and sign stay null.
        super();
        this.nickname = nickname;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.liveId = liveId;
        this.appId = appId;
        this.courseType = courseType;
        this.userType = 1;
        this.timestamp = System.currentTimeMillis();
        this.roomIndex = 1;
    }

    /**
     * fromJSON starts from this empty instance and fills its fields through setters.
     */
    public LoginCourseData() {

    }

    public LoginCourseData(String nickname, String userId, String avatarUrl, String liveId, int userType,
                           int roomIndex, String appId, int courseType) {
        // Stamps the current time; groupId, token and sign stay null.
        super();
        this.nickname = nickname;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.liveId = liveId;
        this.userType = userType;
        this.roomIndex = roomIndex;
        this.appId = appId;
        this.courseType = courseType;
        this.timestamp = System.currentTimeMillis();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getRoomIndex() {
        return roomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public LiveErrorMessage validatePlaybackData() {
        // Every check runs without stopping, so with several missing fields the last failing one
        // wins: a missing groupId is reported over a missing userId. Returns null when userId,
        // liveId, token and groupId are all non-empty; nickname, appId and the types are not
        // checked here.
        LiveErrorMessage errorMessage = null;

        if (isNullOrEmpty(userId)) {
            errorMessage = new LiveErrorMessage(-404, "用户ID不完整");
        }

        if (isNullOrEmpty(liveId)) {
            errorMessage = new LiveErrorMessage(-404, "直播ID信息不完整");
        }

        if (isNullOrEmpty(token)) {
            errorMessage = new LiveErrorMessage(-404, "Token信息不完整");
        }

        if (isNullOrEmpty(groupId)) {
            errorMessage = new LiveErrorMessage(-404, "聊天分组信息不完整");
        }


        return errorMessage;
    }

    /**
     * 验证数据的完整性,是否正确
     */
    public LiveErrorMessage validateLiveData() {
        // Each failure overwrites errorMessage, so only the last failure in this order is
        // returned; a null nickname together with a null appId reports only the app message. Codes
        // are -404 for missing data and -400 for unsupported or unknown course types.
        LiveErrorMessage errorMessage = null;

        if (isNullOrEmpty(nickname)) {
            errorMessage = new LiveErrorMessage(-404, "用户昵称信息不完整");
        }

        if (isNullOrEmpty(userId)) {
            errorMessage = new LiveErrorMessage(-404, "用户ID不完整");
        }

        if (isNullOrEmpty(avatarUrl)) {
            errorMessage = new LiveErrorMessage(-404, "用户头像信息不完整");
        }

        if (isNullOrEmpty(liveId)) {
            errorMessage = new LiveErrorMessage(-404, "直播ID信息不完整");
        }

        if (userType <= 0) {
            errorMessage = new LiveErrorMessage(-404, "用户类型信息不完整");
        }

        // Writes COURSETYPE_OPEN back onto this object, so validation also changes courseType.
        if (courseType <= 0) {
            courseType = COURSETYPE_OPEN;
        }

        // Each known type must be enabled in the shared SUPPORT_CONFIG; any other positive value,
        // such as 4, gives the unknown-type error.
        switch (courseType) {
            case COURSETYPE_1VN:
                if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupport1VN()) {
                    errorMessage = new LiveErrorMessage(-400, "App配置不支持1VN课程直播");
                }
                break;
            case COURSETYPE_1V6:
                if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupport1V6()) {
                    errorMessage = new LiveErrorMessage(-400, "App配置不支持1V6课程直播");
                }
                break;
            case COURSETYPE_OPEN:
                if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportOpen()) {
                    errorMessage = new LiveErrorMessage(-400, "App配置不支持公开课课程直播");
                }
                break;
            default:
                errorMessage = new LiveErrorMessage(-400, "未知的课程类型");
        }

        if (roomIndex <= 0) {
            errorMessage = new LiveErrorMessage(-404, "房间序号信息不完整");
        }


        if (isNullOrEmpty(appId)) {
            errorMessage = new LiveErrorMessage(-404, "应用信息不完整");
        }

        return errorMessage;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void onDestroy() {
        // Resets the fields for reuse; adornmentUrl and playMode keep their values.
        nickname = null;
        userId = null;
        groupId = null;
        avatarUrl = null;
        liveId = null;
        userType = 0;
        roomIndex = 0;
        appId = null;
        timestamp = 0;
        courseType = 0;
        courseName = null;
        sign = null;
        token = null;
        recommendText = null;
        recommendUrl = null;
    }

    public void copyOf(LoginCourseData courseData) {
        // Copies field by field, sharing the string references; adornmentUrl and playMode are not
        // copied, and a null argument throws.
        nickname = courseData.nickname;
        userId = courseData.userId;
        groupId = courseData.groupId;
        avatarUrl = courseData.avatarUrl;
        liveId = courseData.liveId;
        userType = courseData.userType;
        roomIndex = courseData.roomIndex;
        appId = courseData.appId;
        timestamp = courseData.timestamp;
        courseType = courseData.courseType;
        courseName = courseData.courseName;
        sign = courseData.sign;
        token = courseData.token;
        recommendText = courseData.recommendText;
        recommendUrl = courseData.recommendUrl;
    }

    public JSONObject toJSON() {
        // Writes snake_case keys and skips null or empty strings, while user_type, timestamp,
        // course_type and room_index are always written, even as 0. courseName goes out as
        // class_name, and adornmentUrl and playMode are not written. On JSONException the stack
        // trace is printed and the partly filled object is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!isNullOrEmpty(nickname)) {
                jsonObject.put("nickname", nickname);
            }
            if (!isNullOrEmpty(userId)) {
                jsonObject.put("user_id", userId);
            }
            if (!isNullOrEmpty(avatarUrl)) {
                jsonObject.put("avatar_url", avatarUrl);
            }
            if (!isNullOrEmpty(liveId)) {
                jsonObject.put("live_id", liveId);
            }
            if (!isNullOrEmpty(groupId)) {
                jsonObject.put("group_id", groupId);
            }
            if (!isNullOrEmpty(token)) {
                jsonObject.put("token", token);
            }
            if (!isNullOrEmpty(sign)) {
                jsonObject.put("sign", sign);
            }
            jsonObject.put("user_type", userType);

            if (!isNullOrEmpty(appId)) {
                jsonObject.put("app_id", appId);
            }
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("course_type", courseType);
            jsonObject.put("room_index", roomIndex);
            if (!isNullOrEmpty(recommendText)) {
                jsonObject.put("recommend_text", recommendText);
            }
            if (!isNullOrEmpty(recommendUrl)) {
                jsonObject.put("recommend_url", recommendUrl);
            }
            if (!isNullOrEmpty(courseName)) {
                jsonObject.put("class_name", courseName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getAdornmentUrl() {
        return adornmentUrl;
    }

    public void setAdornmentUrl(String adornmentUrl) {
        this.adornmentUrl = adornmentUrl;
    }

    public static LoginCourseData fromJSON(JSONObject jsonObject) {
        // Each field tries its snake_case key, then camelCase fallbacks, taking the first
        // non-empty string or positive int. userId tries uid, studentId, userId and user_id in
        // that order. optString returns an empty string for an absent key, so missing strings
        // arrive as "" rather than null.
        String nickname = jsonObject.optString("nickname");
        String userId = jsonObject.optString("uid");
        if (StringUtil.isEmpty(userId)) {
            userId = jsonObject.optString("studentId");
        }
        if (StringUtil.isEmpty(userId)) {
            userId = jsonObject.optString("userId");
        }
        if (StringUtil.isEmpty(userId)) {
            userId = jsonObject.optString("user_id");
        }
        String groupId = jsonObject.optString("group_id");
        if (StringUtil.isEmpty(groupId)) {
            groupId = jsonObject.optString("groupId");
        }
        String avatarUrl = jsonObject.optString("avatar_url");
        if (StringUtil.isEmpty(avatarUrl)) {
            avatarUrl = jsonObject.optString("avatarUrl");
        }
        String adornmentUrl = jsonObject.optString("adornment_url");
        if (StringUtil.isEmpty(adornmentUrl)) {
            adornmentUrl = jsonObject.optString("adornmentUrl");
        }
        String liveId = jsonObject.optString("live_id");
        if (StringUtil.isEmpty(liveId)) {
            liveId = jsonObject.optString("liveId");
        }
        int userType = jsonObject.optInt("user_type");
        if (userType <= 0) {
            userType = jsonObject.optInt("userType");
        }
        int roomIndex = jsonObject.optInt("room_index");
        if (roomIndex <= 0) {
            roomIndex = jsonObject.optInt("roomIndex");
        }
        String appId = jsonObject.optString("app_id");
        if (StringUtil.isEmpty(appId)) {
            appId = jsonObject.optString("appId");
        }
        long timestamp = jsonObject.optLong("timestamp");
        int courseType = jsonObject.optInt("course_type");
        if (courseType <= 0) {
            courseType = jsonObject.optInt("courseType");
        }
        // The course name falls back through class_name, className, lesson_name and lessonName.
        String courseName = jsonObject.optString("class_name");
        if (StringUtil.isEmpty(courseName)) {
            courseName = jsonObject.optString("className");
        }
        if (StringUtil.isEmpty(courseName)) {
            courseName = jsonObject.optString("lesson_name");
        }
        if (StringUtil.isEmpty(courseName)) {
            courseName = jsonObject.optString("lessonName");
        }
        // sign, token and timestamp each have a single key with no camelCase fallback.
        String sign = jsonObject.optString("sign");
        String token = jsonObject.optString("token");



        String recommendText = jsonObject.optString("recommend_text");
        if (StringUtil.isEmpty(recommendText)) {
            recommendText = jsonObject.optString("recommendText");
        }
        String recommendUrl = jsonObject.optString("recommend_url");
        if (StringUtil.isEmpty(recommendUrl)) {
            recommendUrl = jsonObject.optString("recommendUrl");
        }

        int playMode = jsonObject.optInt("play_mode");
        // Unlike the other pairs, playMode overrides play_mode whenever the key is present, even
        // if it holds 0: play_mode 2 with playMode 0 yields 0.
        if (jsonObject.has("playMode")){
            playMode = jsonObject.optInt("playMode");
        }

        LoginCourseData loginCourseData = new LoginCourseData();
        loginCourseData.setNickname(nickname);
        loginCourseData.setUserId(userId);
        loginCourseData.setGroupId(groupId);
        loginCourseData.setAvatarUrl(avatarUrl);
        loginCourseData.setAdornmentUrl(adornmentUrl);
        loginCourseData.setLiveId(liveId);
        loginCourseData.setUserType(userType);
        loginCourseData.setRoomIndex(roomIndex);
        loginCourseData.setAppId(appId);
        loginCourseData.setTimestamp(timestamp);
        loginCourseData.setCourseType(courseType);
        loginCourseData.setCourseName(courseName);
        loginCourseData.setSign(sign);
        loginCourseData.setToken(token);
        loginCourseData.setRecommendText(recommendText);
        loginCourseData.setRecommendUrl(recommendUrl);
        loginCourseData.setPlayMode(playMode);
        return loginCourseData;
    }
}
