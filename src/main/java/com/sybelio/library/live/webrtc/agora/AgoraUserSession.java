/*
 * Runs the Agora side of a user's room session on top of BaseUserSession. Channels are joined and
 * left through the shared AgoraWorkerManager, join and timeout messages go through the inherited
 * joinAgainHandler, and each join or leave is reported with the stageId read from
 * SharedPreferences. Channel and uid live in the manager's EngineConfig, which config() fetches on
 * each call, so a reset here is also seen by AgoraVideoWorker.
 */
package com.sybelio.library.live.webrtc.agora;

import android.content.Context;

import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.SharedPreferencesUtils;
import com.sybelio.library.live.webrtc.LiveVideoWorkerFactory;
import com.sybelio.library.live.webrtc.RtcLog;
import com.sybelio.library.live.webrtc.agora.engin.AgoraWorkerManager;
import com.sybelio.library.live.webrtc.agora.engin.EngineConfig;
import com.sybelio.library.live.webrtc.base.BaseUserSession;
import com.sybelio.utils.Utils;

public class AgoraUserSession extends BaseUserSession {
    private Context context;
    private AgoraWorkerManager liveVideoWorkerManager;
    protected final int MSG_USER_LOGIN_DELAYED = 500;


    public AgoraUserSession(AgoraWorkerManager liveVideoWorkerManager) {
        this.liveVideoWorkerManager = liveVideoWorkerManager;
    }

    /**
     * The context is used only to read stageId from SharedPreferences; the other constructor
     * leaves it null.
     */
    public AgoraUserSession(AgoraWorkerManager liveVideoWorkerManager, Context context) {
        this.liveVideoWorkerManager = liveVideoWorkerManager;
        this.context = context;
    }

    @Override
    public void checkJoinRoom() {
        // While a channel is still held, leave it and reset the config, then delay the join by
        // MSG_USER_LOGIN_DELAYED (500); with no channel, the join message is sent at once.
        if (!Utils.isStringEmpty(config().mChannel)) {
            liveVideoWorkerManager.leaveChannel(config().mChannel);
            config().reset();
            joinAgainHandler.sendEmptyMessageDelayed(MSG_USER_JOIN_ROOM, MSG_USER_LOGIN_DELAYED);
        } else {
            joinAgainHandler.sendEmptyMessage(MSG_USER_JOIN_ROOM);
        }
    }


    @Override
    public void comfirmJoinSuccess() {
        super.comfirmJoinSuccess();
    }

    @Override
    public void joinRoom() {
        // The channel name is the live id plus a fixed suffix; for example, liveId 42 gives
        // "42-communication".
        String channel = LiveCourseGlobalConfig.COURSE_DATA.liveId + "-communication";
        try {
            // If userId doesn't parse as an int, the stack trace is printed and mUid keeps its
            // previous value.
            config().mUid = Integer.parseInt(LiveCourseGlobalConfig.COURSE_DATA.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        liveVideoWorkerManager.joinChannel(channel, config().mUid);
        // Arms the inherited operation timeout; startLeaveRoom removes it again.
        joinAgainHandler.sendEmptyMessageDelayed(MSG_USER_OPERATION_TIMEOUT, MSG_DELAYED);
        LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_CLIENT_JOIN, SharedPreferencesUtils.init(context).getString("stageId"));
    }

    @Override
    public void startLeaveRoom() {
        if (config().mChannel == null) {
            return;
        }
        RtcLog.d("startLeaveRoom~~~~");
        joinAgainHandler.removeMessages(MSG_USER_OPERATION_TIMEOUT);
        liveVideoWorkerManager.leaveChannel(config().mChannel);
        // The config is reset only for open-class live; other course types keep their channel and
        // uid after leaving.
        if (LiveCourseGlobalConfig.courseVideoType.equals(CourseVideoType.OPEN_CLASS_LIVE)) {
            config().reset();
        }
        LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_CLIENT_LEAVE, SharedPreferencesUtils.init(context).getString("stageId"));
    }

    @Override
    public void comfirmLeaveSuccess() {
        // For open-class live, a confirmed leave destroys the factory's shared worker, so the next
        // check builds a new one.
        if (LiveCourseGlobalConfig.courseVideoType.equals(CourseVideoType.OPEN_CLASS_LIVE)) {
            LiveVideoWorkerFactory.onDestroy();
        }
    }

    private EngineConfig config() {
        return liveVideoWorkerManager.getEngineConfig();
    }

}
