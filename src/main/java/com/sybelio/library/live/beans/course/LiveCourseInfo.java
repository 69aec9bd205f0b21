/*
 * Holds the state of one live classroom session. The parseJoinRoom overloads copy fields from the
 * join and rejoin server messages into this object, into the reusable JoinRoomLiveInfo and into
 * the shared LiveCourseGlobalConfig.COURSE_DATA. Other fields are plain public slots that callers
 * fill as broadcasts arrive. onStop clears per-lesson interaction state, while onDestroy returns
 * every field to its initial value so the instance can be reused; neither touches COURSE_DATA.
 */
package com.sybelio.library.live.beans.course;

import com.sybelio.library.live.beans.AsistantTeacherStageInfo;
import com.sybelio.library.live.beans.course.live.JoinRoomLiveInfo;
import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.TeacherType;
import com.sybelio.library.live.socket.kodec.LiveConfig;
import com.sybelio.library.live.socket.kodec.LiveInfo;
import com.sybelio.library.live.socket.kodec.LiveStatus;
import com.sybelio.library.live.socket.kodec.Notice;
import com.sybelio.library.live.socket.kodec.PptBoardStatus;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.VoiceRead;
import com.sybelio.library.live.utils.LiveToolUtils;

import java.text.SimpleDateFormat;

/**
 * 直播间进入直播课时的一些信息记录
 */
public class LiveCourseInfo implements ICourseInfo {

    /**
     * Formatted as "HH:mm - HH:mm" from the live_info times; stays null if the join message had no
     * live_info.
     */
    public String liveDuration;

    // 群里老师信息
    public LiveTeacherState teacherState = LiveTeacherState.NONE;
    public LiveTeacherState asistantTeacherState = LiveTeacherState.NONE;

    public TeacherType teacherType;//直播老师类

    public LiveConfig liveConfig;//直播配置相关
    public String sForBiddenTip = "";
    /**
     * Overwritten by every join and rejoin message; sForBiddenTip above is only reset, never set
     * here.
     */
    public boolean sIsForBidden = false;

    public boolean sChatDisabled = false;

    public JoinRoomLiveInfo info = new JoinRoomLiveInfo();//第三方拉流等
    /**
     * Milliseconds still to wait before class starts, or 0 when the message carries no countdown.
     */
    public long waitTime;//等待上课时间
    public LiveStatus liveStatus;//直播状态
    public PptBoardStatus pptBoardStatus;//ppt白板状态

    public ResponseMessage.Come2ClassReward come2ClassReward;// 积分
    public ResponseMessage.ReadSentenceStartBroadcast readSentenceNoFinishP2p;// 朗读句子
    public ResponseMessage.VoteStartBroadcast voteStartBroadcast;// 投票
    public VoiceRead voiceRead;// 语音识别

    /**
     * Final and never replaced; onDestroy resets it in place through its own onDestroy.
     */
    public final AsistantTeacherStageInfo ASISTANT_TEACHER_STAGE_INFO = new AsistantTeacherStageInfo();// 助教老师上下麦信息

    private boolean willShowPickHandsUpUserToStage = false;// 是否显示接受邀请上麦dialog
    public ResponseMessage.PublicClassPickHandsUpUserToStageP2p pickHandsUpUserToStageP2p;// 老师邀请上麦的数据

    public Notice notice;// 最新的公告

    public LiveCourseInfo() {

    }

    public boolean isWillShowPickHandsUpUserToStage() {
        return willShowPickHandsUpUserToStage;
    }

    public void disableShowPickHandsUpUserToStage() {
        this.willShowPickHandsUpUserToStage = false;
    }

    /**
     * Ties the show flag to the payload, so passing null both clears the data and hides the
     * invitation.
     */
    public void setPickHandsUpUserToStageP2p(ResponseMessage.PublicClassPickHandsUpUserToStageP2p p2p) {
        this.pickHandsUpUserToStageP2p = p2p;
        this.willShowPickHandsUpUserToStage = (p2p != null);
    }

    /**
     * The message must be non-null, since it is dereferenced at once, unlike the ReJoin overload.
     * COURSE_DATA.timestamp must be written before waitTime is computed below, because the
     * countdown arithmetic reads it back from there.
     */
    public void parseJoinRoom(ResponseMessage.JoinRoom message) {
        parseJoinRoomLiveInfo(message.live_info);
        this.sIsForBidden = message.is_forbidden;
        this.sChatDisabled = message.chat_disabled;
        this.liveStatus = message.live_status;
        this.pptBoardStatus = message.ppt_board_status;
        LiveCourseGlobalConfig.COURSE_DATA.adornmentUrl = message.adornment_url;
        LiveCourseGlobalConfig.COURSE_DATA.timestamp = message.date;
        // These fields are read from message.live_info only when it is present, as
        // parseJoinRoomLiveInfo tolerates a missing one.
        if (message.live_info != null) {
            long begin_time = message.live_info.begin_time;
            // Long values go through DateFormat.format(Object), which treats a Number as epoch
            // milliseconds in the device's default time zone, giving for example "09:00 - 10:30".
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            long end_time = message.live_info.end_time;
            LiveCourseGlobalConfig.COURSE_DATA.courseType = message.live_info.type;
            liveDuration = timeFormat.format(begin_time) + " - " + timeFormat.format(end_time);
        }

        ResponseMessage.CountDownStatus countDownStatus = message.count_down;
        if (countDownStatus != null) {
            // Example: wait_time 60 gives 60000; with date 1015000 and start_time 1000000, 15000
            // has elapsed, so waitTime is 45000. The result is not clamped and is negative once
            // the elapsed time exceeds the wait.
            waitTime = countDownStatus.wait_time * 1000 - (LiveCourseGlobalConfig.COURSE_DATA.timestamp - countDownStatus.start_time);// 等待上课时长，减去倒计时开始后已过去的时长
        } else {
            waitTime = 0;
        }
    }

    /**
     * Updates only ban, chat, live status, timestamp and countdown; live_info, the ppt board
     * status and liveDuration keep the values from the first join. A null message leaves
     * everything unchanged.
     */
    public void parseJoinRoom(ResponseMessage.ReJoin message) {
        if (null == message) {
            return;
        }
        this.sIsForBidden = message.is_forbidden;
        this.sChatDisabled = message.chat_disabled;
        this.liveStatus = message.live_status;
        ResponseMessage.CountDownStatus countDownStatus = message.count_down;
        LiveCourseGlobalConfig.COURSE_DATA.timestamp = message.date;
        if (countDownStatus != null) {
            waitTime = countDownStatus.wait_time * 1000 - (LiveCourseGlobalConfig.COURSE_DATA.timestamp - countDownStatus.start_time);// 等待上课时长，减去倒计时开始后已过去的时长
        } else {
            waitTime = 0;
        }
    }

    /**
     * True only when the assistant is on stage and the lesson has either not started or has
     * stopped, so an on-stage assistant during a running lesson yields false.
     */
    public boolean isAsistantInStage() {
        return (ASISTANT_TEACHER_STAGE_INFO != null && ASISTANT_TEACHER_STAGE_INFO.is_stage_up)
                && (LiveStatus.LIVE_STATUS_NOT_START.equals(liveStatus) || LiveStatus.LIVE_STATUS_STOP.equals(liveStatus));
    }

    /**
     * Writes into the existing info object. A null liveInfo, config or stream leaves the matching
     * fields at their earlier values rather than clearing them.
     */
    private void parseJoinRoomLiveInfo(LiveInfo liveInfo) {
        if (null == liveInfo) {
            return;
        }

        info.courseName = liveInfo.course_name;
        info.beginTime = LiveToolUtils.changeLongTolong(liveInfo.begin_time);
        info.endTime = LiveToolUtils.changeLongTolong(liveInfo.end_time);
        info.type = LiveToolUtils.changeIntegerToInt(liveInfo.type);

        LiveInfo.Config config = liveInfo.config;
        if (null != config) {
            info.provider = LiveToolUtils.changeIntegerToInt(config.provider);
            info.thirdId = config.third_id;
            LiveInfo.Stream stream = config.stream;
            if (null != stream) {
                info.teacherPass = stream.teacher_pass;
                info.studentPass = stream.student_pass;
                info.assistantPass = stream.assistant_pass;
                info.patrolPass = stream.patrol_pass;
            }
        }
        info.isActivity = LiveToolUtils.changeBooleanToBool(liveInfo.is_activity);
        info.userRatio = LiveToolUtils.changeFloatTofloat(liveInfo.user_ratio);
    }

    /**
     * Drops the teacher states and the pending reward, read-sentence and vote messages, but keeps
     * configuration, status and join data.
     */
    public void onStop() {
        teacherState = LiveTeacherState.NONE;
        asistantTeacherState = LiveTeacherState.NONE;
        come2ClassReward = null;
        readSentenceNoFinishP2p = null;
        voteStartBroadcast = null;
    }

    public void onDestroy() {
        info.onDestory();
        sForBiddenTip = "";
        liveStatus = null;
        ASISTANT_TEACHER_STAGE_INFO.onDestroy();
        teacherType = null;
        pptBoardStatus = null;
        come2ClassReward = null;
        readSentenceNoFinishP2p = null;
        voteStartBroadcast = null;
        voiceRead = null;
        sIsForBidden = false;
        sChatDisabled = false;
        teacherState = LiveTeacherState.NONE;
        asistantTeacherState = LiveTeacherState.NONE;
        liveDuration = null;
        liveConfig = null;
        willShowPickHandsUpUserToStage = false;
        pickHandsUpUserToStageP2p = null;
        notice = null;
        waitTime = 0;
    }
}
