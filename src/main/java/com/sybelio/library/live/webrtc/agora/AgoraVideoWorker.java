/*
 * Agora implementation of ILiveVideoWorker that is also the engine's event handler. init fetches
 * the AgoraWorkerManager singleton, creates the AgoraUserSession and registers this object for
 * engine callbacks. It must therefore run before the session, engine and config methods, which all
 * reach through that manager or session. Media calls compare a LiveItemInfo's channel uid with the
 * local mUid to choose between the local and remote stream. Engine callbacks are turned into
 * EventCenterManager events keyed by uid, and onDestroy undoes init's registrations.
 */
package com.sybelio.library.live.webrtc.agora;

import android.content.Context;
import android.view.SurfaceView;

import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.SharedPreferencesUtils;
import com.sybelio.library.live.webrtc.RtcLog;
import com.sybelio.library.live.webrtc.agora.engin.AGEventHandler;
import com.sybelio.library.live.webrtc.agora.engin.AgoraWorkerManager;
import com.sybelio.library.live.webrtc.agora.engin.EngineConfig;
import com.sybelio.library.live.webrtc.agora.engin.EngineEventHandler;
import com.sybelio.library.live.webrtc.agora.engin.LiveVideoConstant;
import com.sybelio.library.live.webrtc.base.ILiveVideoWorker;
import com.sybelio.manager.EventCenterManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.List;

public class AgoraVideoWorker implements AGEventHandler, ILiveVideoWorker {
    /**
     * Created in init and set to null in onDestroy, after which leaveThirdRoom and
     * onJoinChannelSuccess skip it.
     */
    private AgoraUserSession agoraUserSession;
    private AgoraWorkerManager liveVideoWorkerManager;
    private Context context;

    /**
     * Only stores the context; nothing touches the engine until init.
     */
    public AgoraVideoWorker(Context context) {
        this.context = context;
    }


    @Override
    public void init() {
        RtcLog.d("INIT AGORA SDK!!!!!!!!!");
        liveVideoWorkerManager = AgoraWorkerManager.getInstance();
        agoraUserSession = new AgoraUserSession(liveVideoWorkerManager, context);
        // Registers this worker for the engine callbacks below; onDestroy unregisters it.
        event().addEventHandler(this);
        LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_AGORA_INIT, SharedPreferencesUtils.init(context).getString("stageId"));
    }

    @Override
    public void joinThirdRoom() {
        // Delegates to the session's join flow inherited from BaseUserSession.
        agoraUserSession.startJoinRoom();
    }

    @Override
    public void leaveThirdRoom() {
        // When mClientRole is 1 outside open-class live, the engine is reconfigured as audience
        // before leaving; in open-class live the role is left untouched.
        if (config().mClientRole == 1 && !CourseVideoType.OPEN_CLASS_LIVE.equals(LiveCourseGlobalConfig.courseVideoType)) {
            setAudience();
        }
        if (agoraUserSession != null) {
            agoraUserSession.startLeaveRoom();
        }
    }

    /**
     * These accessors read the manager on each call and need init to have assigned
     * liveVideoWorkerManager.
     */
    private RtcEngine rtcEngine() {
        return liveVideoWorkerManager.getRtcEngine();
    }

    private EngineConfig config() {
        return liveVideoWorkerManager.getEngineConfig();
    }

    public EngineEventHandler event() {
        return liveVideoWorkerManager.eventHandler();
    }

    // get SurfaceView
    @Override
    public SurfaceView createSurfaceView() {
        SurfaceView mLocalView = RtcEngine.CreateRendererView(context.getApplicationContext());
        return mLocalView;
    }

    @Override
    public void enableAllSurfaceView(List<SurfaceView> allSurfaceViews) {

    }

    @Override
    public void releaseSurfaceView(SurfaceView surfaceView) {

    }

    private void doConfigEngine(int cRole) {
        // Always uses the profile at index 1 of VIDEO_PROFILES; only the client role differs
        // between the two role setters.
        int vProfile = LiveVideoConstant.VIDEO_PROFILES[1];
        liveVideoWorkerManager.configEngine(cRole, vProfile, false);
    }

    @Override
    public void setBroadCaster() {
        doConfigEngine(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
    }

    @Override
    public void setAudience() {
        doConfigEngine(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
    }

    @Override
    public void onDestroy() {
        // Session first, then engine hooks, then the event handler; the session is nulled so later
        // callbacks skip it.
        if (agoraUserSession != null) {
            agoraUserSession.onDestroy();
            agoraUserSession = null;
        }
        if (rtcEngine() != null) {
            // Unregisters the audio frame observer and clears the local video canvas.
            rtcEngine().registerAudioFrameObserver(null);
            rtcEngine().setupLocalVideo(null);
        }
        if (event() != null) {
            event().removeEventHandler(this);
        }
        RtcLog.d("onDestroy====");
    }

    @Override
    public void joinSocketRoom() {
        // Passes the uid the engine assigned on join, or the parsed userId before that, to the
        // socket room.
        LiveSocketManager.INSTANCE.joinRtcRoom(liveVideoWorkerManager.getEngineConfig().mUid);
    }

    @Override
    public void disabledAudio(LiveItemInfo liveItemInfo, SurfaceView surfaceView) {
        RtcLog.d("disabledAudio:" + liveItemInfo.getAgoraChannelUserId());
        // A uid equal to mUid means the local user, so the outgoing stream is muted and volume
        // sampling stops; any other uid mutes that remote stream.
        if (liveItemInfo.getAgoraChannelUserId() == config().mUid) {
            rtcEngine().muteLocalAudioStream(true);
            rtcEngine().registerAudioFrameObserver(null);
        } else {
            rtcEngine().muteRemoteAudioStream(liveItemInfo.getAgoraChannelUserId(), true);
        }
    }

    @Override
    public void enableAudio(LiveItemInfo liveItemInfo, SurfaceView surfaceView) {
        RtcLog.d("enableAudio:" + liveItemInfo.getAgoraChannelUserId());
        if (liveItemInfo.getAgoraChannelUserId() == config().mUid) {
            rtcEngine().muteLocalAudioStream(false);
            // Re-registers the volume sampler that disabledAudio removed when muting locally.
            rtcEngine().registerAudioFrameObserver(audioFrameObserver);
        } else {
            rtcEngine().muteRemoteAudioStream(liveItemInfo.getAgoraChannelUserId(), false);
        }
    }

    @Override
    public void disabledVideo(LiveItemInfo liveItemInfo, SurfaceView surfaceView) {
        RtcLog.d("disabledVideo:" + liveItemInfo.getAgoraChannelUserId());
        if (liveItemInfo.getAgoraChannelUserId() == config().mUid) {
            rtcEngine().muteLocalVideoStream(true);
            // Binds a canvas with a null view and uid 0 in place of the local preview.
            rtcEngine().setupLocalVideo(new VideoCanvas(null, io.agora.rtc.video.VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            rtcEngine().muteRemoteVideoStream(liveItemInfo.getAgoraChannelUserId(), true);
            // Does the same for the remote user, binding a null-view canvas to that uid.
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, io.agora.rtc.video.VideoCanvas.RENDER_MODE_HIDDEN, liveItemInfo.getAgoraChannelUserId()));
        }
    }

    @Override
    public void enableVideo(LiveItemInfo liveItemInfo, SurfaceView surfaceView) {
        RtcLog.d("enableVideo:" + liveItemInfo.getAgoraChannelUserId());
        // For the local user, unmutes and binds the given surface view; open-class live renders
        // with RENDER_MODE_FIT, other course types with RENDER_MODE_HIDDEN.
        if (liveItemInfo.getAgoraChannelUserId() == config().mUid) {
            rtcEngine().muteLocalVideoStream(false);
            if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveCourseGlobalConfig.courseVideoType)) {
                rtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, io.agora.rtc.video.VideoCanvas.RENDER_MODE_FIT, liveItemInfo.getAgoraChannelUserId()));
            } else {
                rtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, io.agora.rtc.video.VideoCanvas.RENDER_MODE_HIDDEN, liveItemInfo.getAgoraChannelUserId()));
            }
        } else {
            // For a remote user, makes the same mode choice, bound to that user's uid.
            rtcEngine().muteRemoteVideoStream(liveItemInfo.getAgoraChannelUserId(), false);
            if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveCourseGlobalConfig.courseVideoType)) {
                rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, io.agora.rtc.video.VideoCanvas.RENDER_MODE_FIT, liveItemInfo.getAgoraChannelUserId()));
            } else {
                rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, io.agora.rtc.video.VideoCanvas.RENDER_MODE_HIDDEN, liveItemInfo.getAgoraChannelUserId()));
            }
        }
    }


    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        RtcLog.d("onFirstRemoteVideoDecoded:" + uid);
        // The first decoded remote frame is treated as the stream being added: it is reported and
        // the uid is announced as online.
        LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_STREAM_ADDED, SharedPreferencesUtils.init(context).getString("stageId"));
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE, uid + ""));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        RtcLog.d("onFirstLocalVideoFrame!!!!");
        // Local rendering is announced on the same event as remote rendering below, but with the
        // local mUid instead of the sender's uid.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO, liveVideoWorkerManager.getEngineConfig().mUid + ""));
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        RtcLog.d("onFirstRemoteVideoFrame:" + uid);
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO, uid + ""));
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Stores the engine-assigned uid first, because the online event below and later
        // local-versus-remote uid checks rely on it.
        liveVideoWorkerManager.getEngineConfig().mUid = uid;
        if (agoraUserSession != null) {
            agoraUserSession.comfirmJoinSuccess();
        }
        RtcLog.d("onJoinChannelSuccess:" + uid);
        // Posts join success, then marks the local uid online.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS));
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE, liveVideoWorkerManager.getEngineConfig().mUid + ""));
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        RtcLog.d("onUserOffline:" + uid);
        // Announces the uid as offline; no session or config state changes here.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_OFFLINE, uid + ""));
    }

    /**
     * Created with the worker, so it is already set when enableAudio registers it even though it
     * is declared last; the same instance is reused on each enable.
     */
    private AudioFrameObserver audioFrameObserver = new AudioFrameObserver();
}
