/*
 * Deprecated serializable state for one user's window in a live class: identity, device and user
 * type, mic and video disable flags, stage code, a sequence number and an optional pen point.
 * isChannelChange and compareChange compare this item with another to detect a different channel
 * user or sequence, or changed mic flags, and record the latter in audioChange. isCurrentUser and
 * the user-type checks resolve against the shared course data and the LoginCourseData constants.
 */
package com.sybelio.library.live.beans;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.kodec.Point;

import java.io.Serializable;

/**
 * 窗体对应的基本信息
 */
@Deprecated
public class LiveItemInfo implements Serializable {

    /**
     * Stage codes; 0 is idle and is also the default of the stage field.
     */
    public static final int STAGE_IDLE = 0;
    public static final int STAGE_BANK = 1;//举手
    public static final int STAGE_LIST = 2;//上台
    public static final int STAGE_OUT = 3;//下台
    private String windowId;
    private boolean disabledMic;
    private boolean disabledMicAll;
    private boolean disabledVideo;

    private String userId;
    private String nickname;
    private String avatarUrl;
    private String channelUserId; //声网对应的id
    private int deviceType;//1:android;2:ios;3:web;4:pc;5:other;6:未知，属于备选
    private int userType;  //USER_TYPE_STUDENT,USER_TYPE_TEACHER,USER_TYPE_ASSISTANT
    /**
     * Set only through setChange; no method here raises it.
     */
    private boolean change;//数据发生了改变
    private int stage; //1,2,3 上下台
    private boolean audioChange; //音频状态发生改变
    /**
     * Compared in isChannelChange, so a new sequence counts as a change even for the same channel
     * user.
     */
    private long seq;

    // 画笔数据
    private Point point;

    /**
     * Copies identity, flags, types and seq, but not change, stage or audioChange, which keep
     * their defaults in the copy; strings are shared references. A present point is rebuilt with
     * the same x and y, a fixed third argument of 3 and the current time as the last argument.
     */
    public LiveItemInfo deepCopySelf() {
        LiveItemInfo itemInfo = new LiveItemInfo();

        itemInfo.windowId = windowId;
        itemInfo.disabledMic = disabledMic;
        itemInfo.disabledMicAll = disabledMicAll;
        itemInfo.disabledVideo = disabledVideo;
        itemInfo.userId = userId;
        itemInfo.nickname = nickname;
        itemInfo.avatarUrl = avatarUrl;
        itemInfo.channelUserId = channelUserId;
        itemInfo.deviceType = deviceType;
        itemInfo.userType = userType;
        itemInfo.seq = seq;
        if (point != null) {
            itemInfo.point = new Point(point.x, point.y, Float.valueOf(3), System.currentTimeMillis());
        }
        return itemInfo;
    }

    //判断uid有么有改变 true 是发生改变
    public boolean isChannelChange(LiveItemInfo itemInfo) {
        // Throws if this channelUserId or the argument is null. Either difference counts: the same
        // id "12" with seq 4 against seq 5 still returns true.
        if (!channelUserId.equals(itemInfo.channelUserId) || seq != itemInfo.seq) {
            return true;
        }
        return false;
    }

    public void compareChange(LiveItemInfo liveItemInfo) {
        // Only ever sets audioChange to true, never back to false, so an earlier result stays
        // until setAudioChange(false); video and other fields are not compared.
        if (disabledMic != liveItemInfo.disabledMic || disabledMicAll != liveItemInfo.disabledMicAll) {
            audioChange = true;
        }
    }

    public String getWindowId() {
        return windowId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    public boolean getDisabledMic() {
        return disabledMic;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public boolean isCurrentUser() {
        // Throws if the shared course data has a null userId; a null userId on this item just
        // yields false.
        return LiveCourseGlobalConfig.COURSE_DATA.userId
                .equals(userId);
    }

    public boolean isTearcher() {
        return userType == LoginCourseData.USER_TYPE_TEACHER;
    }

    public boolean isStudent() {
        return userType == LoginCourseData.USER_TYPE_STUDENT;
    }

    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getNickname() {
        return nickname;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }


    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }


    public String getChannelUserId() {
        return channelUserId;
    }

    public int getAgoraChannelUserId() {
        try {
            // A null or non-numeric id is caught and turned into 0: "1234" gives 1234, while "abc"
            // prints a stack trace and gives 0.
            return Integer.parseInt(channelUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }


    public int getDeviceType() {
        return deviceType;
    }


    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    public boolean isChange() {
        return change;
    }


    public void setChange(boolean change) {
        this.change = change;
    }


    public boolean isDisabledMic() {
        return disabledMic;
    }


    public void setDisabledMic(boolean disabledMic) {
        this.disabledMic = disabledMic;
    }


    public boolean isDisabledMicAll() {
        return disabledMicAll;
    }


    public void setDisabledMicAll(boolean disabledMicAll) {
        this.disabledMicAll = disabledMicAll;
    }


    public boolean isDisabledVideo() {
        return disabledVideo;
    }


    public void setDisabledVideo(boolean disabledVideo) {
        this.disabledVideo = disabledVideo;
    }


    public int getUserType() {
        return userType;
    }


    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public boolean isAudioChange() {
        return audioChange;
    }

    public void setAudioChange(boolean audioChange) {
        this.audioChange = audioChange;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public boolean isUserInfoError() {
        // Empty strings pass; only null counts as an error.
        return userId == null || channelUserId == null;
    }
}
