/*
 * Shows the live class video area. It either pulls a stream into a KSYTextureView player, or,
 * while a student is on stage, shows an RTC SurfaceView from LiveVideoWorkerFactory, and otherwise
 * draws a status overlay from the shared LiveCourseGlobalConfig.LIVE_INFO state (live status,
 * teacher and assistant states, stage-up info). Status changes come in through changeLiveStatus
 * and the assistant-teacher methods, which set CURENT_TEACHER_TYPE and call onStart or onStop.
 * onStart picks a stream line, changeVideoLine resolves its URL directly or through HTTP DNS, and
 * startToPlay builds a fresh player. A PreviewHandler queue carries DNS results, a growing retry
 * timeout and video refits. onActivityPause and onActivityResume suspend and then replay the live
 * status.
 */
package com.sybelio.library.live.widget.preview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.TeacherType;
import com.sybelio.library.live.http.HttpVideoDnsPathCallback;
import com.sybelio.library.live.http.httpdns.HttpDNSManager;
import com.sybelio.library.live.manager.autoswitchline.ConcreteAutomaticSwitchLineWatched;
import com.sybelio.library.live.socket.kodec.LiveStatus;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.utils.OpenClassTimeExecutor;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.library.live.webrtc.LiveVideoWorkerFactory;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.IWidgetView;
import com.sybelio.library.live.widget.preview.event.OpenClassLivePreviewEvent;
import com.sybelio.library.live.widget.preview.track.OpenClassLiveTrackView;
import com.sybelio.library.views.CustomProgressBar;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 视频预览区域
 */
public class OpenClassLivePreviewView extends OpenClassLiveTrackView implements View.OnClickListener, IWidgetView {

    /**
     * Log tag passed to LiveLog, used only when player logging is enabled in the support config.
     */
    protected static final String TAG = "LivePreview";

    /**
     * Handler message code that makes startToPlay play the VideoData carried in msg.obj, used to
     * get HTTP DNS results onto the handler's looper.
     */
    private static final int MSG_PLAY_VIDEO = 121;

    /**
     * Handler message code posted with a delay by startTimeoutTimer; if the player has not
     * prepared by then, the handler reloads the stream.
     */
    private static final int MSG_PLAY_VIDEO_RESTART = 232;

    /**
     * Handler message code that runs resetVideoFitType from the queue instead of inline, after
     * orientation changes and when the first frame renders.
     */
    private static final int MSG_PLAY_VIDEO_RESET_FIT_TYPE = 233;

    /**
     * Base timeout step in milliseconds. Each armed timeout adds this much to the next delay, and
     * the delay wraps back to this value once it passes fifteen times the step.
     */
    private static final int PLAY_TIME_DELAYED = 3000;

    /**
     * Possible values of scaleType. The first rendered frame sets it to SCALETYPE_4_3 or
     * SCALETYPE_FIT_CENTER, and only SCALETYPE_4_3 changes the branch taken in resetVideoFitType.
     */
    public static final String SCALETYPE_FIT_CENTER = "fit_center";

    public static final String SCALETYPE_16_9 = "16:9";

    public static final String SCALETYPE_4_3 = "4:3";

    /**
     * Outer preview container whose margins and height change with orientation and fullscreen, via
     * onSwitchScreenOrientation and onSwitchFullScreen.
     */
    protected RelativeLayout previewLayout;

    /**
     * Host for whichever playback view is active (the KSY player or the RTC surface) plus the
     * buffering screenshot; it is emptied by releaseVideoView.
     */
    protected RelativeLayout kstextureLayout;

    /**
     * Still frame shown over the player while it buffers. It is kept out of kstextureLayout while
     * no player exists and is added back after each new player, so it draws on top of the video.
     */
    protected ImageView kstextureScreenshot;

    /**
     * Row with the class time and online user count; shown in portrait and hidden in landscape.
     */
    private RelativeLayout infoLayout;

    private TextView timeView;

    private TextView userCountView;

    private ImageView switchScreenView;

    /**
     * Placeholder overlay (image plus text) shown while no video frame is on screen;
     * showLiveStateView fills it and the player callbacks hide it.
     */
    protected RelativeLayout extracurricularLayout;

    protected ImageView extracurricularView;

    protected TextView extracurricularExtendView;

    /**
     * Spinner shown during a playback stall when startLoadingTrack allows it; most state changes
     * hide it.
     */
    private CustomProgressBar liveLoadingProgressBar;

    /**
     * Last status passed to changeLiveStatus, recorded only when assistant stage-up support is on;
     * init resets it to null.
     */
    private LiveStatus localLiveStatus;

    /**
     * Full-area panel shown instead of video while waiting for the assistant teacher or for class
     * to begin.
     */
    private TransferPageView transferView;

    /**
     * Which stream to pull. TEACHERS uses the stream URL as given; ASISTANT_TEACHER appends "_"
     * plus the assistant's user id. With TEACHERS, changeVideoLine also refuses to play unless the
     * status is LIVE_STATUS_START.
     */
    private TeacherType CURENT_TEACHER_TYPE;

    /**
     * Clock that updates timeView; onStartPreview starts it, onStop stops it and onDestroy
     * disposes of it.
     */
    private OpenClassTimeExecutor timeExecutor;

    /**
     * Receiver of tap and orientation-switch events; it may be null, and every use checks for
     * that.
     */
    private PreviewViewListener listener;

    /**
     * RTC view used while a student is on stage; a non-null value means RTC playback is active,
     * which stopStageUp relies on.
     */
    private SurfaceView surfaceV;

    /**
     * Channel identity handed to the RTC worker in startStageUp; releaseVideoView reuses it to
     * disable audio and video on the same channel.
     */
    private LiveItemInfo liveItemInfo;

    /**
     * Current pull-stream player, null when none exists; every new play releases the previous one
     * first.
     */
    private KSYTextureView mKsyTextureView;

    /**
     * Delay in ms for the next timeout retry. onStart, changeVideoLine and startToPlay(VideoData)
     * set it back to PLAY_TIME_DELAYED; error retries through the string overload of startToPlay
     * do not.
     */
    private int playTimeout = PLAY_TIME_DELAYED;

    /**
     * Index into liveConfig.stream_items of the selected line. onStart reads it directly, so it
     * must stay below the list size.
     */
    private int currntUrlIndex;

    /**
     * Aspect class of the playing video, taken from the first rendered frame and read by
     * resetVideoFitType.
     */
    public String scaleType = SCALETYPE_FIT_CENTER;

    // 是否暂停
    private boolean isPause = false;

    // 暂停前的直播状态
    private LiveStatus statusBeforePause;

    /**
     * Stays true until changeLiveStatus sees a status that differs from a previous non-null one.
     * While it is true, a STOP shows the status overlay rather than the transfer view.
     */
    private boolean isFristEntry = true;

    // 屏幕预览 handler
    private PreviewHandler handler = new PreviewHandler(this);

    /**
     * Carrier for a stream's play URL, source URL and resolved IP (empty when no DNS lookup was
     * made); it travels in handler messages to startToPlay.
     */
    public static class VideoData {
        public String url;

        public String source;

        public VideoData(String playUrl, String sourceUrl, String ip) {
            this.url = playUrl;
            this.source = sourceUrl;
            this.ip = ip;
        }

        public String ip;
    }

    /**
     * Handler that holds the view only through a WeakReference, so delayed retry messages don't
     * keep a detached view alive; messages that arrive after the view is collected are dropped. It
     * runs on the looper of the thread that constructed the view.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<OpenClassLivePreviewView> previewViewWeakReference;

        public PreviewHandler(OpenClassLivePreviewView tempPreviewView) {
            previewViewWeakReference = new WeakReference<OpenClassLivePreviewView>(tempPreviewView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OpenClassLivePreviewView tempPreviewView = previewViewWeakReference.get();
            if (tempPreviewView == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PLAY_VIDEO:
                    // Plays a stream resolved by HTTP DNS in changeVideoLine.
                    tempPreviewView.startToPlay((VideoData) msg.obj);
                    break;
                case MSG_PLAY_VIDEO_RESTART:
                    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                        LiveLog.d("MSG_PLAY_VIDEO_RESTART");
                    }
                    VideoData data = (VideoData) msg.obj;
                    // The player did not prepare within the timeout, so the same URL is reloaded;
                    // reloadVideo also arms the next, longer timeout, so retries continue until
                    // onPrepared or a release cancels them.
                    tempPreviewView.reloadVideo();
                    // When automatic line switching is enabled, each timeout also notifies its
                    // watcher.
                    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
                        ConcreteAutomaticSwitchLineWatched.getInstance().notificationWatcher();
                    }
                    break;
                case MSG_PLAY_VIDEO_RESET_FIT_TYPE:
                    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                        LiveLog.d("MSG_PLAY_VIDEO_RESET_FIT_TYPE");
                    }
                    // Refits the video after a layout or first-frame change.
                    tempPreviewView.resetVideoFitType();
                    break;
                default:
                    break;
            }
        }
    }

    public OpenClassLivePreviewView(Context context) {
        super(context);
    }

    public OpenClassLivePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassLivePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassLivePreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PreviewViewListener getListener() {
        return listener;
    }

    public void setListener(PreviewViewListener listener) {
        this.listener = listener;
    }

    /**
     * 改变直播状态
     *
     * @param liveStatus
     */
    public void changeLiveStatus(LiveStatus liveStatus) {
        // A null status is ignored, leaving both the overlay and playback as they are.
        if (liveStatus == null) {
            return;
        }

        // Compares against the previous status before overwriting it. The first status after init
        // finds localLiveStatus null and so leaves isFristEntry true.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAssistandUpState()) {
            if (!liveStatus.equals(localLiveStatus) && localLiveStatus != null) {
                isFristEntry = false;
            }
            localLiveStatus = liveStatus;
        }

        // Turns the host white, replacing the default colour set in init, before the new state is
        // drawn.
        kstextureLayout.setBackgroundColor(getResources().getColor(R.color.live_white));

        switch (liveStatus) {
            case LIVE_STATUS_START:// 上课啦
                // Class started. An offline main teacher stops playback and shows the overlay; an
                // online one hides the transfer view and pulls the main teacher's stream. Any
                // other teacher state changes nothing.
                if (LiveTeacherState.OFFLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
                    onStop();
                    showLiveStateView(liveStatus);
                } else if (LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
                    hideTransferView();
                    CURENT_TEACHER_TYPE = TeacherType.TEACHERS;
                    onStart();
                }
                break;
            case LIVE_STATUS_STOP:// 课程结束
                // Class over. With assistant support on, STOP is written into the shared status
                // and, if the assistant is on stage and online, the assistant's stream is pulled
                // instead and the method returns.
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAssistandUpState()) {
                    LiveCourseGlobalConfig.LIVE_INFO.liveStatus = LiveStatus.LIVE_STATUS_STOP;
                    if (LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.is_stage_up && LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState)) {
                        CURENT_TEACHER_TYPE = TeacherType.ASISTANT_TEACHER;
                        hideTransferView();
                        onStart();
                        return;
                    }
                }
                // Otherwise playback stops. Once a status change has been seen, the default-image
                // transfer view is shown; otherwise the ended overlay is shown.
                onStop();
                if (!isFristEntry && LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAssistandUpState()) {
                    showTransferView(false, true);
                } else {
                    showLiveStateView(liveStatus);
                }
                break;
            case LIVE_STATUS_NOT_START:// 课程未开始
                // Not started. If the assistant is on stage (assistant support on), the assistant
                // stream is pulled, though isCanPlay still requires the assistant to be online;
                // otherwise the waiting overlay is shown.
                liveLoadingProgressBar.setVisibility(View.GONE);
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAssistandUpState() && LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.is_stage_up) {
                    CURENT_TEACHER_TYPE = TeacherType.ASISTANT_TEACHER;
                    hideTransferView();
                    onStart();
                } else {
                    showLiveStateView(liveStatus);
                }
                break;
            case LIVE_STATUS_PAUSED:
                // Paused only redraws the overlay; a player that is already running is left alone.
                showLiveStateView(liveStatus);
                break;
            default:
                break;
        }
    }

    // 辅助老师上台状态
    public void asistantTeacherChangeLiveStatus(LiveStatus liveStatus) {
        // Handles only STOP and NOT_START. The overlay is drawn first, then the assistant stream
        // is either started, which hides the overlay once video renders, or playback is stopped.
        if (liveStatus == null) {
            return;
        }
        kstextureLayout.setBackgroundColor(getResources().getColor(R.color.live_white));
        switch (liveStatus) {
            case LIVE_STATUS_STOP:// 课程结束
            case LIVE_STATUS_NOT_START:// 课程未开始
                liveLoadingProgressBar.setVisibility(View.GONE);
                showLiveStateView(liveStatus);
                //判断是否有辅助老师上台去推流
                if (LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.is_stage_up && LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState)) {
                    CURENT_TEACHER_TYPE = TeacherType.ASISTANT_TEACHER;
                    hideTransferView();
                    onStart();
                } else {
                    onStop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 学生上台
     */
    public void startStageUp() {
        // 释放拉流
        releaseVideoView();
        // 设置webrtc channel_item info
        liveItemInfo = new LiveItemInfo();
        // Both the user id and the channel user id come from the stage-up pick's
        // channel_teacher_id, converted through changeIntegerToInt and turned into a string.
        liveItemInfo.setUserId(LiveToolUtils.changeIntegerToInt(LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p.channel_teacher_id) + "");
        liveItemInfo.setChannelUserId(LiveToolUtils.changeIntegerToInt(LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p.channel_teacher_id) + "");
        surfaceV = LiveVideoWorkerFactory.getVideoWorker().createSurfaceView();
        // If the worker gives no surface, nothing is added and surfaceV stays null, so a later
        // stopStageUp does nothing.
        if (surfaceV != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            surfaceV.setLayoutParams(params);
            // The surface goes into the same host as the pull player, which was released just
            // above, so only one playback view is present.
            kstextureLayout.addView(surfaceV);
            LiveVideoWorkerFactory.getVideoWorker().enableAudio(liveItemInfo, surfaceV);
            LiveVideoWorkerFactory.getVideoWorker().enableVideo(liveItemInfo, surfaceV);
            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                LiveLog.d("PlayLiveTrack RTC播放器启动 !!! ");
            }
        }
    }

    /**
     * 学生下台
     */
    public void stopStageUp() {
        // Acts only while RTC playback is active. It tears down the RTC surface and resumes
        // pulling through onStart, which uses the current CURENT_TEACHER_TYPE and line index.
        if (surfaceV != null) {
            //结束播放rtc流
            releaseVideoView();
            //拉取辅助视频流
            onStart();
        }
    }

    @Override
    public void init(Context context) {
        // The superclass init runs before the layout is inflated into this view and the child
        // views are looked up.
        super.init(context);
        LayoutInflater liveInflater = LayoutInflater.from(context);
        View liveView = liveInflater.inflate(R.layout.open_class_preview_view, this, true);
        // 预览区域
        previewLayout = liveView.findViewById(R.id.preview_layout);
        kstextureLayout = liveView.findViewById(R.id.kstexture_layout);
        kstextureScreenshot = liveView.findViewById(R.id.kstexture_screenshot);
        // 课上课下信息
        infoLayout = liveView.findViewById(R.id.info_layout);
        timeView = liveView.findViewById(R.id.tv_time);
        userCountView = liveView.findViewById(R.id.user_count);
        switchScreenView = liveView.findViewById(R.id.switch_screen);
        transferView = findViewById(R.id.transfer_view_container);
        // 课外时间
        extracurricularLayout = liveView.findViewById(R.id.live_extracurricular_layout);
        extracurricularView = liveView.findViewById(R.id.live_tx_extracurricular);
        extracurricularExtendView = liveView.findViewById(R.id.live_tx_extracurricular_extend);
        liveLoadingProgressBar = liveView.findViewById(R.id.live_loading_progressBar);

        switchScreenView.setOnClickListener(this);
        // A tap anywhere on this view reports onTouchPreview to the listener.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTouchPreview();
            }
        });

        // The clock writes into timeView, so it is created only after the views are found.
        timeExecutor = new OpenClassTimeExecutor(timeView);

        // The screenshot is detached so that startToPlay can add it after each new player,
        // stacking it above the video.
        kstextureLayout.removeView(kstextureScreenshot);
        kstextureLayout.setBackgroundColor(getResources().getColor(R.color.live_video_default_color));

        // Clears the remembered status, so the next changeLiveStatus counts as the first one.
        localLiveStatus = null;
    }

    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        // Supplies the message-event object for this widget.
        return new OpenClassLivePreviewEvent();
    }

    /**
     * 开始预览
     */
    public void onStartPreview() {
        // The class clock starts together with the preview.
        if (timeExecutor != null) {
            timeExecutor.onStart();
        }
        // A new preview always starts on the main teacher's stream. The stream list is requested
        // from the server, then the teacher list, whose answer (the teacher's state changing the
        // class, 60147) thus finds the stream list stored and drives playback.
        CURENT_TEACHER_TYPE = TeacherType.TEACHERS;
        // 请求服务器地址
        LiveSocketManager.INSTANCE.getLiveConfig();
        LiveSocketManager.INSTANCE.getTeacherOnlineList();
    }

    /**
     * 释放操作
     */
    private void releaseVideoView() {
        // Tears down whichever playback exists. For the pull player, the timeout message is
        // removed first so no reload reaches a released player, and the listeners are cleared
        // before stop and release so the player being released cannot fire retries or UI changes.
        if (mKsyTextureView != null) {
            stopTimeoutTimer();
            stopPlayTrack();
            mKsyTextureView.setOnCompletionListener(null);
            mKsyTextureView.setOnInfoListener(null);
            mKsyTextureView.setOnPreparedListener(null);
            mKsyTextureView.setOnErrorListener(null);
            mKsyTextureView.stop();
            mKsyTextureView.release();
            kstextureLayout.removeView(mKsyTextureView);
            // The screenshot is cleared and detached along with the player, which keeps it out of
            // the host until the next player is added.
            kstextureScreenshot.setImageBitmap(null);
            kstextureLayout.removeView(kstextureScreenshot);
            mKsyTextureView = null;
            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                LiveLog.d("PlayLiveTrack 播放器销毁【地址：" + playUrl + "】 ");
            }
        }

        if (surfaceV != null) {
            // RTC audio and video are disabled only when a worker exists; the surface is removed
            // from the layout and forgotten either way.
            if (LiveVideoWorkerFactory.getVideoWorker() != null) {
                LiveVideoWorkerFactory.getVideoWorker().disabledAudio(liveItemInfo, surfaceV);
                LiveVideoWorkerFactory.getVideoWorker().disabledVideo(liveItemInfo, surfaceV);
                LiveVideoWorkerFactory.getVideoWorker().releaseSurfaceView(surfaceV);
            }
            kstextureLayout.removeView(surfaceV);
            surfaceV = null;
            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                LiveLog.d("PlayLiveTrack RTC播放器销毁 !!! ");
            }
        }
    }

    @Override
    public void onSwitchScreenOrientation() {
        // Portrait shows the info row and uses the portrait height from the layout data. Landscape
        // hides the row and fills the area, leaving a right margin the width of the landscape info
        // view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
        if (ScreenOrientation.PORTRAIT.equals(openClassLayoutData.getOrientation())) {
            infoLayout.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, 0);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = openClassLayoutData.getPreviewPortraitHeight();

        } else {
            infoLayout.setVisibility(View.GONE);
            params.setMargins(0, 0, openClassLayoutData.getInfoViewLandscapeWidth(), 0);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        }
        previewLayout.setLayoutParams(params);
        // The refit is queued rather than called, so it runs after this call returns.
        handler.sendEmptyMessage(MSG_PLAY_VIDEO_RESET_FIT_TYPE);
    }

    @Override
    public void onSwitchImmersive() {
    }

    @Override
    public void onSwitchFullScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
        // Fullscreen drops the right margin; otherwise the landscape info view width stays
        // reserved on the right.
        if (openClassLayoutData.isPreviewFullscrean()) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, 0, openClassLayoutData.getInfoViewLandscapeWidth(), 0);
        }
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        previewLayout.setLayoutParams(params);
    }

    /**
     * 重置视频模式填充类型
     */
    public void resetVideoFitType() {
        // Does nothing unless auto texture is enabled and both the layout data and a player exist.
        // A 4:3 video in portrait fills the whole host (scaling mode 0, screenshot FIT_XY); every
        // other case uses mode 1 with FIT_CENTER and then sizes the texture view through
        // layoutVideoTextureView. Any exception is caught and printed.
        if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportVideoAutoTexture()) {
            return;
        }

        try {
            if (openClassLayoutData == null || mKsyTextureView == null) {
                return;
            }
            if (scaleType.equals(SCALETYPE_4_3)) {
                if (openClassLayoutData.getOrientation().equals(ScreenOrientation.PORTRAIT)) {
                    mKsyTextureView.setVideoScalingMode(0);
                    kstextureScreenshot.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportVideoAutoTexture()) {
                        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        mKsyTextureView.setLayoutParams(relativeLayoutParams);
                    }
                } else {
                    mKsyTextureView.setVideoScalingMode(1);
                    kstextureScreenshot.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    layoutVideoTextureView();
                }
            } else {
                mKsyTextureView.setVideoScalingMode(1);
                kstextureScreenshot.setScaleType(ImageView.ScaleType.FIT_CENTER);
                layoutVideoTextureView();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 重现加载视频
     */
    public void reloadVideo() {
        // Without a player this does nothing. Otherwise it reloads the stored playUrl in place and
        // arms the next timeout, whose delay is one step longer than the last.
        if (mKsyTextureView != null) {
            mKsyTextureView.reload(playUrl, true);
            startTimeoutTimer();
        }
    }

    /**
     * 切换视频播放线路
     *
     * @param index
     * @param streamItem
     */
    public void changeVideoLine(int index, StreamItem streamItem) {
        // 记录线路index
        currntUrlIndex = index;
        // Any running playback is dropped before the new line is tried, even when the check below
        // ends up playing nothing.
        releaseVideoView();
        // 改变状态
        showLiveStateView(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
        liveLoadingProgressBar.setVisibility(View.GONE);
        // 1. 重置播放时间
        playTimeout = PLAY_TIME_DELAYED;
        // 2. 启动预览拉流
        if (CURENT_TEACHER_TYPE == TeacherType.TEACHERS && !LiveStatus.LIVE_STATUS_START.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus)) {
            // The main teacher's stream plays only during LIVE_STATUS_START, and the overlay stays
            // up otherwise. The assistant stream skips this check here, but startToPlay still
            // applies isCanPlay.
            return;
        }

        // 支持采用HttpDns解析
        if (streamItem.is_http_dns_enabled != null && streamItem.is_http_dns_enabled) {
            // The lookup result is posted as MSG_PLAY_VIDEO, so startToPlay runs on the handler's
            // looper rather than inside the callback.
            startDnsTrack();
            HttpDNSManager.getVideoDns(streamItem.rtmp_play_url, streamItem.line_type, new HttpVideoDnsPathCallback() {
                @Override
                public void videoPath(String sourceUrl, String ip, String playUrl) {
                    if (CURENT_TEACHER_TYPE == TeacherType.ASISTANT_TEACHER) {// 拉辅助的流
                        // The assistant's stream is the line URL plus "_" and the assistant id;
                        // for example, a URL U with assistant id 45 becomes U_45. The source URL
                        // gets the same suffix before being reported.
                        playUrl = playUrl + '_' + LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.asistant_user_id;
                        sourceUrl = sourceUrl + '_' + LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.asistant_user_id;
                        endDnsTrack(sourceUrl, ip);
                    } else {
                        endDnsTrack(sourceUrl, ip);
                    }
                    // After onDestroy the handler is null, and a late DNS result is dropped here.
                    if (handler == null) {
                        return;
                    }
                    Message msg = handler.obtainMessage();
                    msg.obj = new VideoData(playUrl, sourceUrl, ip);
                    msg.what = MSG_PLAY_VIDEO;
                    handler.sendMessage(msg);
                }
            });
        } else { // 未支持采用HttpDns解析
            // Without HTTP DNS, the line's rtmp_play_url is played directly; the source URL equals
            // the play URL and the IP is empty.
            if (CURENT_TEACHER_TYPE == TeacherType.ASISTANT_TEACHER) {// 拉辅助的流
                String playUrl = streamItem.rtmp_play_url + '_' + LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.asistant_user_id;
                startToPlay(new VideoData(playUrl, playUrl, ""));
            } else {
                startToPlay(new VideoData(streamItem.rtmp_play_url, streamItem.rtmp_play_url, ""));
            }
        }
    }

    /**
     * Activity暂停
     */
    public void onActivityPause() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "退出或暂停");
        }
        // isPause is set first, so a queued MSG_PLAY_VIDEO or onStart that arrives during the
        // pause returns early.
        isPause = true;
        releaseVideoView();
        // The overlay is drawn from the status as it was before the pause.
        showLiveStateView(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
        // The view state is drawn from the status before it is overwritten with PAUSED; resume
        // puts that status back.
        statusBeforePause = LiveCourseGlobalConfig.LIVE_INFO.liveStatus;
        LiveCourseGlobalConfig.LIVE_INFO.liveStatus = LiveStatus.LIVE_STATUS_PAUSED;
    }

    /**
     * Activity恢复
     */
    public void onActivityResume() {
        // Resume acts only when isPause is set. It then replays the live status from before the
        // pause (or one the room sent since) as if it had just arrived.
        if (!isPause) {
            return;
        }
        isPause = false;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "启动或恢复");
        }
        if (LiveStatus.LIVE_STATUS_PAUSED.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus)) {
            LiveCourseGlobalConfig.LIVE_INFO.liveStatus = statusBeforePause;
        }
        changeLiveStatus(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
    }

    /**
     * 是否可以播放
     */
    public boolean isCanPlay() {
        //辅助老师在线，并且课程状态是课程结束或者课程未开始
        if (LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState)) {
            // Example: with the assistant online and status NOT_START, this returns true even if
            // the main teacher is offline.
            if (LiveStatus.LIVE_STATUS_STOP.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus) || LiveStatus.LIVE_STATUS_NOT_START.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus)) {
                return true;
            }
        }
        // Otherwise play only when the main teacher is online and class has started; for example,
        // teacher online, status NOT_START and assistant offline gives false.
        return LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState) && LiveStatus.LIVE_STATUS_START.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
    }

    /**
     * Entry point for handler messages, line switches and onStart. It resets the timeout to its
     * base, skips data whose play or source URL is null, and catches and prints any exception.
     */
    private void startToPlay(VideoData data) {
        try {
            if (isPause) {
                return;
            }
            // 重置播放超时时间
            playTimeout = PLAY_TIME_DELAYED;
            String playUrl = data.url;
            String sourceUrl = data.source;
            if (playUrl == null) {
                return;
            }
            if (sourceUrl == null) {
                return;
            }
            startToPlay(playUrl, sourceUrl, data.ip);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gated by the pause flag and isCanPlay. Every call builds a new player: the old one is
     * released and tracking is reset before the new URLs are stored for reloads, error retries and
     * timeout messages.
     */
    private void startToPlay(String playUrl, String sourceUrl, String ip) {
        if (isPause) {
            return;
        }

        if (!isCanPlay()) {
            return;
        }

        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "开始播放");
        }

        // 释放视频
        releaseVideoView();

        // 重置埋点
        resetTracks();

        this.sourceUrl = sourceUrl;
        this.playUrl = playUrl;
        // A null or empty IP is stored as an empty string.
        this.playIp = StringUtil.isNotEmpty(ip) ? ip : "";

        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("PlayLiveTrack 播放器启动【地址：" + this.playUrl + "】 ");
        }

        // The player is added before the screenshot so the screenshot draws above it. The
        // placeholder overlay stays visible until the player prepares or renders.
        mKsyTextureView = new KSYTextureView(getContext());
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        kstextureLayout.addView(mKsyTextureView, relativeLayoutParams);
        kstextureLayout.addView(kstextureScreenshot);
        kstextureScreenshot.setVisibility(View.GONE);
        liveLoadingProgressBar.setVisibility(View.GONE);
        extracurricularLayout.setVisibility(View.VISIBLE);
        mKsyTextureView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Codes -10002 and -1004 rebuild a player from the stored URLs through this
                // method, which keeps playTimeout growing because only the VideoData overload
                // resets it. Code -10004 reloads the existing player. Other codes do nothing here,
                // and nothing is retried while paused.
                switch (what) {
                    case -10002:
                    case -1004:
                        //排除暂停状态
                        if (!isPause) {
                            stopTimeoutTimer();
                            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                                LiveLog.d(TAG, "异常重新播放");
                            }
                            startToPlay(OpenClassLivePreviewView.this.playUrl, OpenClassLivePreviewView.this.sourceUrl, playIp);
                        }
                        break;
                    case -10004:
                        if (!isPause) {
                            stopTimeoutTimer();
                            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                                LiveLog.d(TAG, "异常重新载入播放");
                            }
                            reloadVideo();
                        }
                        break;
                }
                return false;
            }
        });
        mKsyTextureView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Once prepared, the overlay is hidden and the pending timeout is cancelled; no
                // new timeout is armed for this player after this.
                extracurricularLayout.setVisibility(View.GONE);
                stopTimeoutTimer();
            }
        });
        mKsyTextureView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:// 开始缓冲
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                            LiveLog.d(TAG, "开始缓冲数据, 卡顿开始");
                        }
                        // The spinner and a screenshot of the last frame cover the stall only when
                        // startLoadingTrack returns true.
                        if (startLoadingTrack()) {
                            liveLoadingProgressBar.setVisibility(View.VISIBLE);
                            Bitmap bitmap = mKsyTextureView.getScreenShot();
                            kstextureScreenshot.setImageBitmap(bitmap);
                            kstextureScreenshot.setVisibility(View.VISIBLE);
                        }
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲结束
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                            LiveLog.d(TAG, "数据缓冲完毕，卡顿结束");
                        }
                        // The stall covers are removed only when finishLoadingTrack returns true.
                        if (finishLoadingTrack()) {
                            liveLoadingProgressBar.setVisibility(View.GONE);
                            kstextureScreenshot.setVisibility(View.GONE);
                            if (extracurricularLayout.getVisibility() != View.GONE) {
                                extracurricularLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        //处理开始播放的背景
                        liveLoadingProgressBar.setVisibility(View.GONE);
                        kstextureScreenshot.setVisibility(View.GONE);
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                            LiveLog.d(TAG, "视频尺寸：width" + iMediaPlayer.getVideoWidth() + " height"
                                    + iMediaPlayer.getVideoHeight());
                        }
                        // Ratio is height over width; a zero size falls back to fit-center. For
                        // example, 640x480 gives 0.75, which is within 0.02 of 0.75, so 4:3;
                        // 1280x720 gives 0.5625, so fit-center.
                        if (iMediaPlayer.getVideoWidth() == 0 || iMediaPlayer.getVideoHeight() == 0) {
                            scaleType = SCALETYPE_FIT_CENTER;
                        } else {
                            float scale = 1.0f * iMediaPlayer.getVideoHeight() / (1.0f * iMediaPlayer.getVideoWidth());
                            if ((Math.abs(scale - 0.75) < 0.02f)) {
                                scaleType = SCALETYPE_4_3;
                            } else {
                                scaleType = SCALETYPE_FIT_CENTER;
                            }
                        }
                        // The refit goes through the queue and uses the scaleType just chosen.
                        handler.sendEmptyMessage(MSG_PLAY_VIDEO_RESET_FIT_TYPE);
                        if (extracurricularLayout.getVisibility() != View.GONE) {
                            extracurricularLayout.setVisibility(View.GONE);
                        }
                        firstScreenTrack();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // The timeout is armed just before prepareAsync, so a prepare that never completes causes
        // a reload after playTimeout ms. The buffer time cap is 5.
        mKsyTextureView.setVolume(1.0f, 1.0f);
        try {
            mKsyTextureView.setDataSource(playUrl);
            showPlay();
            startPlayTrack();
            mKsyTextureView.setBufferTimeMax(5);
            startTimeoutTimer();
            mKsyTextureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新布局提高缩放效果
     */
    public void layoutVideoTextureView() {
        // Letterboxes the texture view inside kstextureLayout using the video's aspect ratio. It
        // returns early when auto texture is off or a video dimension is still zero, and catches
        // any exception.
        if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportVideoAutoTexture()) {
            return;
        }

        // 根据VideoWidth和VideoHeight来适配textureView显示
        try {
            int videoWidth = mKsyTextureView.getVideoWidth();
            int videoHeight = mKsyTextureView.getVideoHeight();
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }
            if (openClassLayoutData == null || mKsyTextureView == null) {
                return;
            }
            // With scaling mode 0, the view's own size sets the displayed aspect, so the size is
            // computed below.
            mKsyTextureView.setVideoScalingMode(0);

            float screenWidth = kstextureLayout.getWidth() * 1.0f;
            float screenHeight = kstextureLayout.getHeight() * 1.0f;
            float viewWidth = videoWidth * 1.0f;
            float viewHeight = videoHeight * 1.0f;

            RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) mKsyTextureView
                    .getLayoutParams();
            // 缩放比例
            if (viewWidth / viewHeight > screenWidth / screenHeight) {
                videoLayoutParams.width = (int) screenWidth;
                videoLayoutParams.height = (int) (viewHeight * screenWidth / viewWidth);
            } else {
                videoLayoutParams.height = (int) screenHeight;
                videoLayoutParams.width = (int) (viewWidth * screenHeight / viewHeight);
            }
            // The resized view is centred, leaving equal bars on both sides.
            videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mKsyTextureView.setLayoutParams(videoLayoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 开启播放超时处理器
     */
    public void startTimeoutTimer() {
        // Each call posts a restart message and then adds one step to the delay. From a reset,
        // successive delays are 3000, 6000 and so on up to 45000 ms; the next call finds 48000,
        // which is over the cap, and posts 3000 instead.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "START MSG_PLAY_VIDEO_RESTART DELAYED");
        }
        Message msg = handler.obtainMessage();
        msg.obj = new VideoData(playUrl, sourceUrl, playIp);
        msg.what = MSG_PLAY_VIDEO_RESTART;
        if (playTimeout > PLAY_TIME_DELAYED * 15) {
            playTimeout = PLAY_TIME_DELAYED;
        }
        handler.sendMessageDelayed(msg, playTimeout);
        playTimeout += PLAY_TIME_DELAYED;
    }

    /**
     * 停止播放超时处理器
     */
    public void stopTimeoutTimer() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "STOP MSG_PLAY_VIDEO_RESTART DELAYED");
        }
        // Removes every pending restart message, so no reload follows.
        handler.removeMessages(MSG_PLAY_VIDEO_RESTART);
    }

    @Override
    public void onStart() {
        // Does nothing while paused, so a status change during the pause doesn't start a player.
        if (isPause) {
            return;
        }
        // 1.重置播放时间
        playTimeout = PLAY_TIME_DELAYED;
        // 2.启动预览拉流
        if (LiveCourseGlobalConfig.LIVE_INFO.liveConfig != null && LiveCourseGlobalConfig.LIVE_INFO.liveConfig.stream_items != null && LiveCourseGlobalConfig.LIVE_INFO.liveConfig.stream_items.size() > 0) {
            changeVideoLine(currntUrlIndex, LiveCourseGlobalConfig.LIVE_INFO.liveConfig.stream_items.get(currntUrlIndex));
        } else {
            // With no configured lines, the URL is HTTP_CONFIG.ALI_URL_PRIFIX plus the course
            // liveId, with "_" and the assistant id added for the assistant's stream.
            if (CURENT_TEACHER_TYPE == TeacherType.ASISTANT_TEACHER) {// 辅助老师
                String asistantUrl = LiveCourseGlobalConfig.HTTP_CONFIG.ALI_URL_PRIFIX + LiveCourseGlobalConfig.COURSE_DATA.liveId + "_" + LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.asistant_user_id;
                startToPlay(new VideoData(asistantUrl, asistantUrl, ""));
            } else {
                String teacherUrl = LiveCourseGlobalConfig.HTTP_CONFIG.ALI_URL_PRIFIX + LiveCourseGlobalConfig.COURSE_DATA.liveId;
                startToPlay(new VideoData(teacherUrl, teacherUrl, ""));
            }
        }
    }

    public void showInfoLayoutView(int status) {
        // Takes a View visibility constant, for example View.GONE.
        infoLayout.setVisibility(status);
    }

    @Override
    public void onStop() {
        // Hides the stall covers, stops the clock and releases playback; the overlay is left for
        // the caller to draw.
        liveLoadingProgressBar.setVisibility(View.GONE);
        kstextureScreenshot.setVisibility(View.GONE);
        if (timeExecutor != null) {
            timeExecutor.onStop();
        }
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "停止");
        }
        releaseVideoView();
    }

    @Override
    public void onDestroy() {
        // Playback is released and the handler is emptied of every queued message, so no retry or
        // play runs afterwards. The handler is then nulled, which makes late DNS results drop out.
        super.onDestroy();
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "销毁");
        }
        releaseVideoView();
        if (timeExecutor != null) {
            timeExecutor.onDestroy();
            timeExecutor = null;
        }
        CURENT_TEACHER_TYPE = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (switchScreenView != null) {
            switchScreenView.setOnClickListener(null);
        }
        setOnClickListener(null);
    }

    public void updateUserCount(int count) {
        // Shows the count after a fixed label.
        userCountView.setText("在线人数：" + count);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. The switch button asks for an orientation change and
        // the preview layout reports a touch.
        if (listener != null) {
            if (v.getId() == R.id.switch_screen) {
                listener.switchOrientation();
            }
            if (v.getId() == R.id.preview_layout) {
                listener.onTouchPreview();
            }
        }
    }

    /**
     * Fills the placeholder from the status and teacher states, checked in this order: STOP,
     * NOT_START, PAUSED, then the main teacher being offline or online. A null status draws
     * nothing.
     */
    private void showLiveStateView(LiveStatus liveStatus) {
        if (liveStatus == null) {
            return;
        }

        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d(TAG, "status :" + liveStatus.name());
        }

        // The overlay and both children are made visible first; only the fallback branch hides the
        // children again.
        extracurricularLayout.setVisibility(View.VISIBLE);
        extracurricularView.setVisibility(View.VISIBLE);
        extracurricularExtendView.setVisibility(View.VISIBLE);

        // When the assistant is online, a loading text is shown and the image keeps its current
        // layout; otherwise the ended text and the not-playing image are shown.
        if (liveStatus == LiveStatus.LIVE_STATUS_STOP) {// 课程结束
            if (LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState)) {
                extracurricularExtendView.setText("视频正在加载中…");
            } else {
                extracurricularExtendView.setText("课程已结束");
                showNotPlay();
            }
        } else if (liveStatus == LiveStatus.LIVE_STATUS_NOT_START) {// 课程未开始
            // When the assistant is online, a loading text is shown; otherwise the soon-to-start
            // text goes with the will-play image.
            if (LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState)) {
                extracurricularExtendView.setText("视频正在加载中…");
            } else {
                extracurricularExtendView.setText("课程即将开始");
                showPlay();
            }
        } else if (liveStatus == LiveStatus.LIVE_STATUS_PAUSED) {
            extracurricularExtendView.setText("老师离开一会儿，精彩课程马上回来");
            showNotPlay();
        } else if (LiveTeacherState.OFFLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {// 老师离线
            extracurricularExtendView.setText("老师离开一会儿，精彩课程马上回来");
            showNotPlay();
        } else if (LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
            extracurricularExtendView.setText("视频正在加载中…");
        } else {
            // Teacher state is neither online nor offline: the image and text are hidden, but the
            // overlay layout stays visible.
            extracurricularView.setVisibility(View.INVISIBLE);
            extracurricularExtendView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the portrait layout of the will-play image exists, so it is used in both orientations.
     */
    private void showPlay() {
        showPlayPortrait();
    }

    private void showNotPlay() {
        showNotPlayPortrait();
    }

    /**
     * Centres a will-play image. The addRule with 0 removes CENTER_HORIZONTAL, and the margins and
     * padding are zeroed to undo what showNotPlayPortrait set.
     */
    private void showPlayPortrait() {
        int loadPortraitImageWidth = (int) getResources().getDimension(R.dimen.live_open_class_video_load_portrait_image_width);
        int loadPortraitImageHeight = (int) getResources().getDimension(R.dimen.live_open_class_video_load_portrait_image_height);
        int loadPortraitTextHeight = (int) getResources().getDimension(R.dimen.live_open_class_video_load_text_height);
        int loadPortraitTextMarginTop = (int) getResources().getDimension(R.dimen.live_open_class_video_load_portrait_text_margin_top);

        RelativeLayout.LayoutParams extracurricularImageParams = (RelativeLayout.LayoutParams) extracurricularView
                .getLayoutParams();
        extracurricularImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        extracurricularImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        extracurricularImageParams.setMargins(0, 0, 0, 0);
        extracurricularImageParams.width = loadPortraitImageWidth;
        extracurricularImageParams.height = loadPortraitImageHeight;
        extracurricularView.setPadding(0, 0, 0, 0);
        extracurricularView.setLayoutParams(extracurricularImageParams);
        extracurricularView.setImageResource(R.drawable.open_class_video_will_play);

        RelativeLayout.LayoutParams extracurricularTvParams = (RelativeLayout.LayoutParams) extracurricularExtendView
                .getLayoutParams();
        extracurricularTvParams.setMargins(0, loadPortraitTextMarginTop, 0, 0);
        extracurricularTvParams.height = loadPortraitTextHeight;
        extracurricularExtendView.setLayoutParams(extracurricularTvParams);
    }

    /**
     * Centres the not-playing image and shifts its content by the left padding from resources,
     * with the text placed below at its own top margin.
     */
    private void showNotPlayPortrait() {
        int notPlayPortraitImageWidth = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_portrait_image_width);
        int notPlayPortraitImageMarginLeft = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_portrait_image_margin_left);
        int notPlayPortraitImageHeight = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_portrait_image_height);
        int loadPortraitTextHeight = (int) getResources().getDimension(R.dimen.live_open_class_video_load_text_height);
        int notPlayPortraitTextMarginTop = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_portrait_text_margin_top);

        RelativeLayout.LayoutParams extracurricularImageParams = (RelativeLayout.LayoutParams) extracurricularView
                .getLayoutParams();
        extracurricularImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        extracurricularImageParams.width = notPlayPortraitImageWidth;
        extracurricularImageParams.height = notPlayPortraitImageHeight;
        extracurricularView.setPadding(notPlayPortraitImageMarginLeft, 0, 0, 0);
        extracurricularView.setLayoutParams(extracurricularImageParams);
        extracurricularView.setImageResource(R.drawable.open_class_video_not_play);

        RelativeLayout.LayoutParams extracurricularTvParams = (RelativeLayout.LayoutParams) extracurricularExtendView
                .getLayoutParams();
        extracurricularTvParams.setMargins(0, notPlayPortraitTextMarginTop, 0, 0);
        extracurricularTvParams.height = loadPortraitTextHeight;
        extracurricularExtendView.setLayoutParams(extracurricularTvParams);
    }

    /**
     * isClassStart picks the class-starting text over the assistant-coming text; isDefaultImg
     * picks the default image over the teacher image.
     */
    public void showTransferView(boolean isClassStart, boolean isDefaultImg) {
        transferView.setVisibility(View.VISIBLE);
        if (isClassStart) {
            transferView.setTransferTipTxt("同学们请坐好，开始上课噢！");
        } else {
            transferView.setTransferTipTxt("辅导老师马上就来噢！");
        }

        if (isDefaultImg) {
            transferView.setTransferTipImg(R.drawable.iv_transfer_view);
        } else {
            transferView.setTransferTipImg(R.drawable.switch_woman_teacher);
        }
    }

    public void hideTransferView() {
        transferView.setVisibility(View.GONE);
    }

    /**
     * Marks the assistant online in the shared state, then reapplies the current status so an
     * on-stage assistant's stream is pulled.
     */
    public void pullAsistantTeacherVideoStream() {
        LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState = LiveTeacherState.ONLINE;
        asistantTeacherChangeLiveStatus(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
    }

    public void teacherStartCourseCountDown() {
        // While the assistant is on stage, the countdown panel is not shown.
        if (!LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.is_stage_up) {
            showTransferView(true, false);
        }
    }

    public void asistantTeacherDownStage() {
        // Marks the assistant offline in the shared state before branching on the status.
        LiveCourseGlobalConfig.LIVE_INFO.asistantTeacherState = LiveTeacherState.OFFLINE;
        if (LiveCourseGlobalConfig.LIVE_INFO.liveStatus == LiveStatus.LIVE_STATUS_START) {
            // During class the main teacher's stream is unaffected.
            return;
        } else if (LiveCourseGlobalConfig.LIVE_INFO.liveStatus == LiveStatus.LIVE_STATUS_NOT_START) {
            onStop();
            showTransferView(true, false);
        } else if (LiveCourseGlobalConfig.LIVE_INFO.liveStatus == LiveStatus.LIVE_STATUS_STOP) {
            // The stage flag is cleared, so the reapplied STOP stops playback and, with the
            // assistant offline, shows the ended overlay.
            LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.is_stage_up = false;
            asistantTeacherChangeLiveStatus(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
        }
    }
}
