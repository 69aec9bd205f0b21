/*
 * Shows the stage-up (connect microphone) prompt in a container and, once the RTC channel join
 * succeeds, publishes the local audio and video into a small surface and asks the socket server to
 * put the user on stage. The constructor builds a LiveItemInfo from the course user id and
 * registers for three event-center events; onDestroy removes them and releases the video. The
 * prompt (connectMicrophoneView) and the local surface (surfaceV) are shared state, each null
 * while absent. confirmStageUp and showUnCheckedUser act only after showConnectMicroPhoneView has
 * created a prompt.
 */
package com.sybelio.library.live.widget.tips.connectmic;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.SharedPreferencesUtils;
import com.sybelio.library.live.utils.context.ScreenUtils;
import com.sybelio.library.live.webrtc.LiveVideoWorkerFactory;
import com.sybelio.library.live.widget.tips.BaseObserverManager;
import com.sybelio.manager.EventCenterManager;

/**
 * Implements the view's close callback, so the view's close button and its countdown both reach
 * close() and then dismissView().
 */
public class ConnectMicrophoneManager extends BaseObserverManager implements ConnectMicrophoneView.OpenClassConnectMirophoneViewListener, EventCenterManager.OnHandleEventListener {
    private ConnectMicrophoneView connectMicrophoneView;
    /**
     * Identity passed to enableAudio/enableVideo; both the user id and the channel user id are set
     * to the course user id.
     */
    private LiveItemInfo liveItemInfo;
    /**
     * Non-null only from a successful channel join until releaseVideo, which uses the null check
     * to skip a second removal.
     */
    private SurfaceView surfaceV;

    public ConnectMicrophoneManager(ViewGroup viewContainer) {
        super(viewContainer);
        liveItemInfo = new LiveItemInfo();
        liveItemInfo.setUserId(LiveCourseGlobalConfig.COURSE_DATA.userId);
        liveItemInfo.setChannelUserId(LiveCourseGlobalConfig.COURSE_DATA.userId);
        // onDestroy undoes this through deleteEventListener.
        addEventListener();
    }


    public void addEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(this.getClass().getSimpleName(), "addEventListener");
        }
        // 60138: RTC user render video, 60106: join RTC channel success, 60135: RTC thread error
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR, this);
    }

    /**
     * Removes the same three registrations that addEventListener made.
     */
    public void deleteEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(this.getClass().getSimpleName(), "deleteEventListener");
        }
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {
        // Any exception, such as a ClassCastException when mObject is not a String, is printed and
        // not rethrown.
        try {
            switch (msg.mEvent) {
                case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO:
                    LiveLog.d(this.getClass().getSimpleName() + " EVENT_MESSAGE_RTC_USER_RENDER_VIDEO");
                    String  userId = ( String ) msg.mObject;
                    if (LiveCourseGlobalConfig.COURSE_DATA.userId.equals(userId)) {

                    }
                    break;
                case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS:
                    LiveLog.d(this.getClass().getSimpleName() + " EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS");
                    // Without a video worker nothing is published and no stage-up request is sent.
                    if (LiveVideoWorkerFactory.getVideoWorker() != null) {
                        LiveVideoWorkerFactory.getVideoWorker().setBroadCaster();
                        surfaceV = LiveVideoWorkerFactory.getVideoWorker().createSurfaceView();
                        if (surfaceV != null) {
                            // A 106 x 80 dp tile pinned bottom-right, 63 dp above the bottom; at
                            // density 2.0 this is 212 x 160 px with a 126 px margin.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((ScreenUtils.dp2px(context,
                                    106.0F)),
                                    (ScreenUtils.dp2px(context, 80.0F)));
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.bottomMargin = ScreenUtils.dp2px(context, 63.0F);
                            surfaceV.setLayoutParams(layoutParams);
                            // Added as GONE; nothing in this class makes it visible.
                            surfaceV.setVisibility(View.GONE);
                            viewContainer.addView(surfaceV);
                            // Both reports take the stage id stored in shared preferences under
                            // "stageId".
                            LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_LOCAL_STREAM,
                                    SharedPreferencesUtils.init(context).getString("stageId"));
                            LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_PUBLISH,
                                    SharedPreferencesUtils.init(context).getString("stageId"));
                        }
                        // These run even when createSurfaceView returned null, and then receive a
                        // null surface.
                        LiveVideoWorkerFactory.getVideoWorker().enableAudio(liveItemInfo, surfaceV);
                        LiveVideoWorkerFactory.getVideoWorker().enableVideo(liveItemInfo, surfaceV);
                        LiveLog.d(this.getClass().getSimpleName() + " publicClassUserStageUpReq");
                        // Stage and teacher ids come from LIVE_INFO.pickHandsUpUserToStageP2p, and
                        // the channel user id comes from liveItemInfo.
                        LiveSocketManager.INSTANCE.publicClassUserStageUpReq(LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p.stage_id,
                                liveItemInfo.getAgoraChannelUserId(), LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p.teacher_id);
                    }
                    break;
                case LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR:
                    LiveLog.d(this.getClass().getSimpleName() + " EVENT_MESSAGE_RTC_THREAD_ERROR");
                    releaseVideo();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the room first, then frees the surface, reports unpublish and detaches it. A repeat
     * call only leaves the room again, because surfaceV is already null.
     */
    public void releaseVideo() {
        if (LiveVideoWorkerFactory.getVideoWorker() != null) {
            LiveVideoWorkerFactory.getVideoWorker().leaveThirdRoom();
        }
        if (surfaceV != null) {
            if (LiveVideoWorkerFactory.getVideoWorker() != null) {
                LiveVideoWorkerFactory.getVideoWorker().releaseSurfaceView(surfaceV);
            }
            LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_UNPUBLISH,
                    SharedPreferencesUtils.init(context).getString("stageId"));
            viewContainer.removeView(surfaceV);
            surfaceV = null;
        }
    }


    /**
     * 点击上麦按钮确认上麦
     */
    public void confirmStageUp() {
        // Needs a prompt with a stage id in state WAIT_CONFITM. waitingForTheTeacherInvitation
        // moves it to WAIT_INVITATION, so repeated calls send only one hands-up report.
        if (connectMicrophoneView != null && connectMicrophoneView.stageId != null) {
            if (ConnectMicrophoneView.ConnectMicrophone.WAIT_CONFITM.equals(connectMicrophoneView.connectMicrophone)) {
                LiveSocketManager.INSTANCE.publicClassHandsUpReport(connectMicrophoneView.stageId);
                connectMicrophoneView.waitingForTheTeacherInvitation();
            }
        }
    }

    /**
     * 显示连麦提示
     */
    public void showConnectMicroPhoneView(String stageId) {
        // Removes any earlier prompt first, so the container holds at most one.
        dismissView();
        connectMicrophoneView = new ConnectMicrophoneView(context, stageId);
        connectMicrophoneView.updateViewLayout();
        connectMicrophoneView.setOpenClassConnectMirophoneViewListener(this);
        viewContainer.addView(connectMicrophoneView);
        // Paired with modelView(false) in dismissView and onDestroy.
        modelView(true);
    }

    /**
     * 提示用户未被选中
     */
    public void showUnCheckedUser() {
        // Without a prompt this does nothing; the view itself acts only in WAIT_INVITATION.
        if (null != connectMicrophoneView) {
            connectMicrophoneView.unCheckedUser();
        }
    }

    /**
     * With no prompt shown, only modelView(false) runs.
     */
    public void dismissView() {
        modelView(false);
        if (null != connectMicrophoneView) {
            connectMicrophoneView.releaseView();
            viewContainer.removeView(connectMicrophoneView);
            connectMicrophoneView = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before releasing, so a later thread-error event cannot call releaseVideo
        // again.
        super.onDestroy();
        modelView(false);
        deleteEventListener();
        releaseVideo();
    }

    /**
     * 关闭显示
     */
    @Override
    public void close() {
        // Reached from the view's close button and from its countdown.
        dismissView();
    }
}
