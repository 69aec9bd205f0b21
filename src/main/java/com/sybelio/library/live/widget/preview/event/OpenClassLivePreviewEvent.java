/*
 * Subscribes to the event center for a fixed set of live-class messages and turns each one into a
 * call on the bound OpenClassLivePreviewView. addEventListener and removeEventListener register
 * and drop this handler, so they are used as a pair around the view's lifetime. onHandleEvent
 * compares msg.mEvent against each event constant in turn, and several branches are gated by
 * feature flags in LiveCourseGlobalConfig.SUPPORT_CONFIG or read shared state from
 * LiveCourseGlobalConfig.LIVE_INFO. Every view call is guarded by a null check on the controller.
 */
package com.sybelio.library.live.widget.preview.event;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.library.live.widget.preview.OpenClassLivePreviewView;
import com.sybelio.manager.EventCenterManager;

public class OpenClassLivePreviewEvent extends BaseMessageEvent<OpenClassLivePreviewView>{

    /**
     * Every event added here needs a matching deleteEventListener call in removeEventListener, or
     * this handler stays registered after removal.
     */
    @Override
    public void addEventListener() {
        super.addEventListener();
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_START_PLAY_RTMP, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_COUNSELO_STAGE_UP, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_COUNSELO_STAGE_DOWN, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_MAIN_TEACHER_READY_START_COURSE, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST, this);
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_START_PLAY_RTMP, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_COUNSELO_STAGE_UP, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_COUNSELO_STAGE_DOWN, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_MAIN_TEACHER_READY_START_COURSE, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_MAIN_TEACHER_READY_START_COURSE, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg, OpenClassLivePreviewView controller) {
        if(msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD && msg.mObject instanceof Cmd) {
            Cmd cmd = (Cmd)msg.mObject;
            // Only PONG commands are handled; any other Cmd type arriving on the response event is
            // ignored.
            if(!Cmd.Type.PONG.equals(cmd.tp)) return;
            // userSize stays 0 if decoding or the conversion throws, so a malformed pong still
            // updates the view, with a count of 0.
            int userSize = 0;
            try {
                Cmd.Pong pong = Cmd.Pong.ADAPTER.decode(cmd.d);
                // The long result is cast to int, which keeps only the low 32 bits for values
                // beyond the int range.
                userSize = (int)LiveToolUtils.changeLongTolong(pong.userSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(controller != null)
                controller.updateUserCount(userSize);
        }
        // The stage-up, stage-down and ready-to-start branches do nothing unless
        // isSupportAssistandUpState is true.
        if(msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_COUNSELO_STAGE_UP) {
            if(controller != null && LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAssistandUpState())
                controller.pullAsistantTeacherVideoStream();
        }
        if(msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_COUNSELO_STAGE_DOWN) {
            if(controller != null && LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAssistandUpState())
                controller.asistantTeacherDownStage();
        }

        if(msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_MAIN_TEACHER_READY_START_COURSE) {
            if(controller != null && LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAssistandUpState())
                controller.teacherStartCourseCountDown();
        }

        // 改变直播状态; the config's arrival (60084) runs it too
        if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST || msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_START_PLAY_RTMP) {
            // Both the local status-change broadcast and the start-RTMP event re-apply
            // LIVE_INFO.liveStatus, so the view's status comes from the shared config, not from
            // the message payload.
            if (controller != null) {
                controller.changeLiveStatus(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
            }
        }
        if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE) {
            LiveLog.d(getClass().getSimpleName() + " EVENT_MESSAGE_RTC_USER_RENDER_VIDEO");
            // With connect-mic unsupported, the method returns before the payload is read.
            if(!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) return;
            // The payload is expected to be the uid as a String; any other type makes this cast
            // throw.
            String uid = (String) msg.mObject;
            // No picked hands-up user, or one without a channel_teacher_id, leaves no one to
            // compare against.
            if(LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p== null ||
                    LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p.channel_teacher_id == null)
                return;
            // The integer teacher id is turned into its decimal string and compared with the
            // online uid, e.g. id 1024 matches uid "1024"; only that user coming online starts the
            // stage-up.
            if(uid.equals(LiveToolUtils.changeIntegerToInt(
                    LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p.channel_teacher_id) + "")) {
                if(controller != null)
                    controller.startStageUp();
            }

        }
        if (msg.mEvent == LiveEventMessageData.EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST) {
            LiveLog.d(getClass().getSimpleName() + " EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST");
            // The stage-down and stop-stage-up broadcasts both end in stopStageUp, each only when
            // connect-mic is supported.
            if(!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) return;
            if(controller != null)
                controller.stopStageUp();

        }
        if (msg.mEvent == LiveEventMessageData.EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST) {
            LiveLog.d(getClass().getSimpleName() + " EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST");
            if(!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) return;
            if(controller != null)
                controller.stopStageUp();
        }

    }
}
