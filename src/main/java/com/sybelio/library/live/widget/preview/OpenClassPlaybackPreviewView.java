/*
 * Plays a recorded class video in a KSYTextureView inside an inflated preview layout, and drives
 * the play button, loading spinner, screenshot overlay and status panel from player callbacks.
 * startPlayback stores the login data and goes through changeLiveStatus to onStart, which builds a
 * signed m3u8 URL and passes it to startToPlay; startToPlay releases any previous player before
 * building a new one. One handler carries two messages: MSG_PLAY_VIDEO is a ten-second timeout
 * that rebuilds playback through onStart unless stopTimeoutTimer removes it first, and
 * MSG_PLAY_VIDEO_TIME is a 900 ms loop that reports progress while isPlaying holds. The flags
 * isUserPause, isActivityPause and isFinished decide whether lifecycle and error callbacks may
 * resume or restart playback, and seekTime (-1 for none) carries a position across a rebuild so
 * onPrepared can seek back to it.
 */
package com.sybelio.library.live.widget.preview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.net.OkHttpClientContainer;
import com.sybelio.library.live.manager.autoswitchline.ConcreteAutomaticSwitchLineWatched;
import com.sybelio.library.live.socket.kodec.LiveStatus;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.OpenClassTimeExecutor;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.IWidgetView;
import com.sybelio.library.live.widget.preview.event.OpenClassPlaybackPreviewEvent;
import com.sybelio.library.live.widget.preview.track.OpenClassPlaybackTrackView;
import com.sybelio.library.views.CustomProgressBar;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends the playback track view, whose ...Track methods are called at each player event with the
 * current position. It also handles clicks on its own buttons, and it takes play, seek and speed
 * commands through PlayVideoControlListener.
 */
@NBSInstrumented
public class OpenClassPlaybackPreviewView extends OpenClassPlaybackTrackView implements View.OnClickListener, IWidgetView, PlayVideoControlListener {

    /**
     * Handler message that rebuilds playback through onStart when it fires; it is posted as a
     * delayed timeout and removed once the player makes progress.
     */
    private static final int MSG_PLAY_VIDEO = 121;

    /**
     * Handler message for the progress loop; each time it is handled it is posted again 900 ms
     * later while isPlaying holds.
     */
    private static final int MSG_PLAY_VIDEO_TIME = 122;

    /**
     * Delay in ms before a pending connect or seek timeout rebuilds playback; 10000 ms is ten
     * seconds.
     */
    private static final int PLAY_LOADING_DELAYED = 10000;

    /**
     * The same ten-second delay, used by startBufferTimeoutTimer for a buffering stall.
     */
    private static final int PLAY_TIME_DELAYED = 10000;

    protected LoginCourseData loginCourseData;

    protected RelativeLayout previewLayout;

    protected RelativeLayout kstextureLayout;

    protected ImageView kstextureScreenshot;

    protected RelativeLayout extracurricularLayout;

    protected ImageView extracurricularView;

    protected TextView extracurricularExtendView;

    protected CustomProgressBar live_loading_progressBar;

    protected TextView live_tx_play_btn;

    /**
     * Holds this view only weakly, so a message that is handled after the view has been collected
     * does nothing.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    /**
     * Recreated by every startToPlay and nulled by releaseVideoView; onUserToggleVideoPLay,
     * onSeekPauseVideo and the play button path use it unchecked, so they require a started
     * player.
     */
    private KSYTextureView mKsyTextureView;     // 播放View
    private OpenClassTimeExecutor timeExecutor;

    /**
     * Position in ms to return to after the next prepare; -1 means none. It is set by player
     * errors, buffering starts, storeSeekTime and user seeks, and cleared by seek completion,
     * buffering end and completion.
     */
    public long seekTime = -1;
    /**
     * Applied to each new player in startToPlay, so a chosen speed outlasts a rebuild.
     */
    public float speed = 1.0f;
    /**
     * True from a successful setDataSource in startToPlay until releaseVideoView; it gates the
     * progress loop.
     */
    public boolean isPlaying = false;
    /**
     * Set when the player reports completion and cleared by startToPlay; while it is set, activity
     * pause and resume are ignored and play requests rebuild from the start through onStart.
     */
    public boolean isFinished = false;
    /**
     * True between buffering start and buffering end; progress reports are skipped in between.
     */
    public boolean isLoading = false;
    public boolean isUserPause = false; // 用户点击引起的暂停
    public boolean isActivityPause = false; // activity引起的暂停
    /**
     * Records whether a connect timeout was pending when the activity paused, so onActivityResume
     * re-arms it only in that case.
     */
    private boolean timeoutPausedByActivity = false;

    public PreviewViewListener getListener() {
        return listener;
    }

    public void setListener(PreviewViewListener listener) {
        this.listener = listener;
    }

    /**
     * Receives orientation switch and preview tap requests from onClick. All click handling, the
     * play button included, is skipped while it is null.
     */
    private PreviewViewListener listener;

    /**
     * Optional receiver of player state callbacks; each call site checks it for null.
     */
    private PlayVideoListener videoListener;

    public void setVideoListener(PlayVideoListener listener) {
        this.videoListener = listener;
    }

    public OpenClassPlaybackPreviewView(Context context) {
        super(context);
    }

    public OpenClassPlaybackPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassPlaybackPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassPlaybackPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Fills the parent. Outside preview full screen, a right margin equal to the landscape info
     * view width leaves room for that panel.
     */
    @Override
    public void onSwitchFullScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
        if (openClassLayoutData.isPreviewFullscrean()) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, 0, openClassLayoutData.getInfoViewLandscapeWidth(), 0);
        }
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        previewLayout.setLayoutParams(params);
    }


    @Override
    public void onSwitchImmersive() {

    }

    @Override
    public void onSwitchScreenOrientation() {
        // Portrait: the video takes the 16:9 height at the top, as in the live preview; landscape
        // sizes come from onSwitchFullScreen.
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.height = openClassLayoutData.getPreviewPortraitHeight();
            previewLayout.setLayoutParams(params);
        }
    }

    public void showInfoLayoutView(int visibility) {

    }

    /**
     * Not started and stop record the status in the global config and show the status panel, and
     * stop also releases the player. Start launches playback through onStart but leaves the global
     * status alone, since startPlayback sets it first. Null and any other status are ignored.
     */
    public void changeLiveStatus(LiveStatus liveStatus) {
        if (liveStatus == null) {
            return;
        }

        switch (liveStatus) {
            case LIVE_STATUS_NOT_START:
                LiveCourseGlobalConfig.LIVE_INFO.liveStatus = liveStatus;
                showLiveStateView(liveStatus);
                break;
            case LIVE_STATUS_STOP:
                LiveCourseGlobalConfig.LIVE_INFO.liveStatus = liveStatus;
                onStop();
                showLiveStateView(liveStatus);
                break;
            case LIVE_STATUS_START:
                onStart();
                showLiveStateView(liveStatus);
                break;
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Inflated without attaching and then added, so the views found below belong to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.open_class_playback_preview_view, this, false);
        previewLayout = (RelativeLayout) view.findViewById(R.id.preview_layout);
        kstextureLayout = (RelativeLayout) view.findViewById(R.id.kstexture_layout);
        kstextureScreenshot = (ImageView) view.findViewById(R.id.kstexture_screenshot);
        extracurricularLayout = (RelativeLayout) view.findViewById(R.id.live_extracurricular_layout);
        extracurricularView = (ImageView) view.findViewById(R.id.live_tx_extracurricular);
        extracurricularExtendView = (TextView) view.findViewById(R.id.live_tx_extracurricular_extend);
        live_tx_play_btn = (TextView) view.findViewById(R.id.live_tx_play_btn);
        live_loading_progressBar = (CustomProgressBar) view.findViewById(R.id.live_loading_progressBar);
        addView(view);

        // The screenshot overlay starts detached; startToPlay adds it above each new texture view
        // so it can cover the video while buffering.
        kstextureLayout.removeView(kstextureScreenshot);

        previewLayout.setOnClickListener(this);
        live_tx_play_btn.setOnClickListener(this);
        view.findViewById(R.id.switch_screen).setOnClickListener(this);

        if (timeExecutor != null) {
            timeExecutor.onStart();
        }

        // Shows the not-started or ended panel at once when the global status already holds one of
        // them, since no changeLiveStatus call may follow.
        if (LiveCourseGlobalConfig.LIVE_INFO.liveStatus == LiveStatus.LIVE_STATUS_STOP || LiveCourseGlobalConfig.LIVE_INFO.liveStatus == LiveStatus.LIVE_STATUS_NOT_START) {
            showLiveStateView(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
        }

    }

    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        return new OpenClassPlaybackPreviewEvent();
    }

    /**
     * User pauses and finished videos are left alone, so resume will not restart them. Otherwise
     * the pending connect timeout is recorded and removed, so it cannot fire and rebuild the
     * player while the activity is paused.
     */
    public void onActivityPause() {
        if (isUserPause) {
            return;
        }
        //视频播放完毕，直接返回，不接受activity生命周期管理
        if (isFinished) return;
        isActivityPause = true;
        timeoutPausedByActivity = handler.hasMessages(MSG_PLAY_VIDEO);
        stopTimeoutTimer();
        if (mKsyTextureView != null) {
            pausePlayTrack(false, mKsyTextureView.getCurrentPosition());
            mKsyTextureView.pause();
        }
    }

    /**
     * Acts only after onActivityPause has taken effect. On Lollipop and later the same player
     * resumes and the timeout is re-armed if it was pending. On older versions playback is rebuilt
     * through onStart, so the position is kept only if seekTime already holds one.
     */
    public void onActivityResume() {
        if (isUserPause) {
            return;
        }

        if (!isActivityPause) return;
        //视频播放完毕，直接返回，不接受activity生命周期管理
        if (isFinished) return;
        isActivityPause = false;
        if (mKsyTextureView != null) {
            resumePlayTrack(mKsyTextureView.getCurrentPosition());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (timeoutPausedByActivity) {
                    timeoutPausedByActivity = false;
                    startTimeoutTimer();
                }
                mKsyTextureView.start();
            } else {
                onStart();
            }
        }
    }

    /**
     * Entry point; it must run before onStart, which reads loginCourseData to build the URL.
     */
    public void startPlayback(LoginCourseData loginCourseData) {
        this.loginCourseData = loginCourseData;
        LiveCourseGlobalConfig.LIVE_INFO.liveStatus = LiveStatus.LIVE_STATUS_START;
        changeLiveStatus(LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
    }


    /**
     * Stops the progress loop and tells the listener onVideoStop(true) even when no player exists,
     * so startToPlay can call it every time. The pending MSG_PLAY_VIDEO timeout is not removed
     * here; onStop removes it first.
     */
    private void releaseVideoView() {
        isPlaying = false;
        if (handler.hasMessages(MSG_PLAY_VIDEO_TIME)) {
            handler.removeMessages(MSG_PLAY_VIDEO_TIME);
        }

        if (videoListener != null) {
            videoListener.onVideoStop(true);
        }

        if (mKsyTextureView != null) {
            stopPlayTrack(mKsyTextureView.getCurrentPosition());
            mKsyTextureView.release();
            kstextureLayout.removeView(mKsyTextureView);
            kstextureLayout.removeView(kstextureScreenshot);
            mKsyTextureView = null;
        }
    }

    /**
     * 视频连接超时
     */
    public void startTimeoutTimer() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("START MSG_PLAY_VIDEO DELAYED");
        }
        // Each call adds another message, and stopTimeoutTimer removes all pending ones at once.
        Message msg = handler.obtainMessage();
        msg.obj = playUrl;
        msg.what = MSG_PLAY_VIDEO;
        handler.sendMessageDelayed(msg, PLAY_LOADING_DELAYED);
    }

    /**
     * Arms the same MSG_PLAY_VIDEO rebuild with the buffering delay. A stall longer than ten
     * seconds rebuilds the player, and onPrepared then seeks back to the seekTime saved at
     * buffering start.
     */
    public void startBufferTimeoutTimer() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("START MSG_PLAY_VIDEO DELAYED");
        }
        Message msg = handler.obtainMessage();
        msg.obj = playUrl;
        msg.what = MSG_PLAY_VIDEO;
        handler.sendMessageDelayed(msg, PLAY_TIME_DELAYED);
    }

    /**
     * Removes every pending MSG_PLAY_VIDEO, whether the connect, seek or buffer timer posted it.
     */
    public void stopTimeoutTimer() {
        if (handler.hasMessages(MSG_PLAY_VIDEO)) {
            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                LiveLog.d("STOP MSG_PLAY_VIDEO DELAYED");
            }
            handler.removeMessages(MSG_PLAY_VIDEO);
        }
    }

    /**
     * Reports duration and position to the listener on each loop tick. Ticks are skipped while
     * loading, while paused, or while the duration is still 0. Player exceptions are printed and
     * swallowed, so the handler still posts the next tick.
     */
    public void playVideoTimer() {
        try {
            if (mKsyTextureView == null || !isPlaying || isLoading) {
                return;
            }

            if (!mKsyTextureView.isPlaying()) {
                return;
            }

            long totaltimeMs = mKsyTextureView.getDuration();
            long timeMs = mKsyTextureView.getCurrentPosition();

            if (totaltimeMs == 0) {
                return;
            }

            if (videoListener != null) {
                videoListener.onVideoPlayTime(totaltimeMs, timeMs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh player for the URL. It releases the old one, attaches the new texture view
     * with the screenshot overlay above it, wires the callbacks, sets the source, and arms the
     * connect timeout before prepareAsync. If setDataSource throws, the error is only printed, and
     * neither the timeout nor isPlaying is set.
     */
    private void startToPlay(final String urlPrefix) {
        releaseVideoView();
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportHttpLog()) {
            LiveLog.d("Playback URL", urlPrefix);
        }
        playUrl = urlPrefix;
        mKsyTextureView = new KSYTextureView(getContext());
        kstextureLayout.addView(mKsyTextureView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        kstextureLayout.addView(kstextureScreenshot);
        kstextureScreenshot.setVisibility(GONE);
        live_loading_progressBar.setVisibility(GONE);
        extracurricularLayout.setVisibility(VISIBLE);
        isFinished = false;
        mKsyTextureView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (videoListener != null) {
                    videoListener.onVideoError();
                }
                // For these two error codes, playback is rebuilt from a fresh URL through onStart.
                // The current position is kept in seekTime unless a position is already pending,
                // and user-paused playback stays stopped.
                if (what == -10002 || what == -1004) {
                    if (!isUserPause) {
                        if (seekTime == -1) {
                            seekTime = mKsyTextureView.getCurrentPosition();
                        }
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                            Log.e("----LOG---", "异常重新播放");
                        }
                        onStart();
                    }
                }

                // For this code the same player reloads the captured URL instead of being rebuilt,
                // after keeping the position the same way.
                if (what == -10004) {
                    if (!isUserPause) {
                        if (seekTime == -1) {
                            seekTime = mKsyTextureView.getCurrentPosition();
                        }
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                            Log.e("----LOG---", "异常重新载入播放");
                        }
                        mKsyTextureView.reload(urlPrefix, false);
                    }
                }
                return false;
            }
        });
        mKsyTextureView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                if (videoListener != null) {
                    videoListener.onVideoPlay();
                }
                extracurricularLayout.setVisibility(GONE);
                // Starts the progress loop for this player.
                handler.sendEmptyMessage(MSG_PLAY_VIDEO_TIME);
                stopTimeoutTimer();
                // A pending seekTime marks a rebuild. The timeout is re-armed to cover the seek,
                // and playback starts in onSeekComplete instead of here.
                if (seekTime != -1) {
                    startTimeoutTimer();
                    mKsyTextureView.seekTo(seekTime, true);
                } else {
                    iMediaPlayer.start();
                }
            }
        });
        mKsyTextureView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                // Clearing seekTime means a later rebuild starts from the beginning unless another
                // event sets it again.
                seekTime = -1;
                stopTimeoutTimer();
                iMediaPlayer.start();
                seekEndTrack(mKsyTextureView.getCurrentPosition());
                if (videoListener != null) {
                    videoListener.onVideoPlay();
                }
            }
        });
        mKsyTextureView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // The player is not released. Later play requests see isFinished and rebuild
                // through onStart, and the play button is shown.
                isFinished = true;
                seekTime = -1;
                stopPlayTrack(mKsyTextureView.getCurrentPosition());
                live_tx_play_btn.setVisibility(VISIBLE);
                if (videoListener != null) {
                    videoListener.onVideoStop(false);
                }
            }
        });

        mKsyTextureView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                switch (what) {
                    case 10002:
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                            Log.d("PlaybackTrack", "开始缓冲数据, 卡顿开始");
                        }
                        isLoading = true;
                        if (videoListener != null) {
                            videoListener.onVideoLoadingStart();
                        }
                        // The position is saved and the stall timeout armed only when the buffer
                        // track call returns true. Otherwise buffering just shows the spinner and
                        // never triggers a rebuild.
                        if (startLoadingBufferTrack(mKsyTextureView.getCurrentPosition())) {
                            seekTime = mKsyTextureView.getCurrentPosition();
                            startBufferTimeoutTimer();
                        }
                        live_loading_progressBar.setVisibility(VISIBLE);
                        // A screenshot of the current frame covers the texture while buffering,
                        // under the spinner.
                        Bitmap mBitmap = mKsyTextureView.getScreenShot();
                        kstextureScreenshot.setImageBitmap(mBitmap);
                        kstextureScreenshot.setVisibility(VISIBLE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
                            Log.d("PlaybackTrack", "数据缓冲完毕，卡顿结束");
                        }
                        isLoading = false;

                        if (videoListener != null) {
                            videoListener.onVideoLoadingEnd();
                        }
                        // Buffering ended in time, so the stall rebuild is cancelled and the saved
                        // position is dropped.
                        stopTimeoutTimer();
                        seekTime = -1;
                        finishLoadingBufferTrack(mKsyTextureView.getCurrentPosition());
                        live_loading_progressBar.setVisibility(GONE);
                        kstextureScreenshot.setVisibility(GONE);
                        if (extracurricularLayout.getVisibility() != GONE) {
                            extracurricularLayout.setVisibility(GONE);
                        }
                        break;
                    // The first frame is drawn and the video size is now known, so the texture can
                    // be resized to it.
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        firstScreenTrack();
                        layoutVideoTextureView();
                        live_loading_progressBar.setVisibility(GONE);
                        kstextureScreenshot.setVisibility(GONE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mKsyTextureView.setVolume(1.0f, 1.0f);
        // Applied again here because each rebuild creates a new player that starts at its default
        // speed.
        mKsyTextureView.setSpeed(speed);
        try {
            mKsyTextureView.setDataSource(playUrl);
            if (videoListener != null) {
                videoListener.onVideoLoadingStart();
            }
            startPlayTrack();
            // Armed before prepareAsync, so a prepare that never completes triggers a rebuild
            // after ten seconds; onPrepared cancels it.
            startTimeoutTimer();
            mKsyTextureView.prepareAsync();
            isPlaying = true;
            isUserPause = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Letterboxes the video by fitting it to the container on its limiting side and centring it.
     * Example: a 1280x720 video in a 1080x1920 container has ratio 1.78 > 0.5625, so the width is
     * 1080 and the height is 720*1080/1280 = 607. Zero video sizes return early, which avoids
     * dividing by zero.
     */
    public void layoutVideoTextureView() {
        if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportVideoAutoTexture()) {
            return;
        }
        try {
            int videoWidth = mKsyTextureView.getVideoWidth();
            int videoHeight = mKsyTextureView.getVideoHeight();
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }

            if (openClassLayoutData != null && mKsyTextureView != null) {
                mKsyTextureView.setVideoScalingMode(0);
                float screenWidth = kstextureLayout.getWidth() * 1.0f;
                float screenHeight = kstextureLayout.getHeight() * 1.0f;
                float videoW = videoWidth * 1.0f;
                float videoH = videoHeight * 1.0f;
                RelativeLayout.LayoutParams surfaceLayoutParms = (RelativeLayout.LayoutParams) mKsyTextureView.getLayoutParams();

                if (videoW / videoH > screenWidth / screenHeight) {
                    surfaceLayoutParms.width = (int) screenWidth;
                    surfaceLayoutParms.height = (int) (videoH * screenWidth / videoW);
                } else {
                    surfaceLayoutParms.height = (int) screenHeight;
                    surfaceLayoutParms.width = (int) (videoW * screenHeight / videoH);
                }

                surfaceLayoutParms.addRule(RelativeLayout.CENTER_IN_PARENT);
                mKsyTextureView.setLayoutParams(surfaceLayoutParms);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the playback URL from the login data, the optional CDN from the global playback info
     * and an expiry, then rebuilds playback with it. loginCourseData must already be set by
     * startPlayback.
     */
    @Override
    public void onStart() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("live_id", loginCourseData.getLiveId());
        params.put("uid", loginCourseData.getUserId());
        params.put("token", loginCourseData.getToken());
        if (StringUtil.isNotEmpty(LiveCourseGlobalConfig.PAYBACK_INFO.CDN)) {
            params.put("cdn", LiveCourseGlobalConfig.PAYBACK_INFO.CDN);
        }
        // Sets the expiry six hours ahead (21600000 ms = 6 h) and sends it in epoch seconds.
        long time = System.currentTimeMillis() + 21600000;
        params.put("expire_time", time / 1000);

        String urlPrefix = LiveCourseGlobalConfig.HTTP_CONFIG.sGetM3u8Url + "?" + OkHttpClientContainer.getUrlParamsByMap(params);

        startToPlay(urlPrefix);
    }

    /**
     * Cancels any pending timeout before releasing, so the timeout cannot rebuild the player after
     * stop.
     */
    @Override
    public void onStop() {
        if (timeExecutor != null) {
            timeExecutor.onStop();
        }
        kstextureScreenshot.setVisibility(GONE);
        stopTimeoutTimer();
        releaseVideoView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoView();
        // Removes both message kinds after the release, so neither the timeout nor the progress
        // loop runs on a destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (timeExecutor != null) {
            timeExecutor.onDestroy();
            timeExecutor = null;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            if (v.getId() == R.id.switch_screen) {
                listener.switchOrientation();
            }
            if (v.getId() == R.id.preview_layout) {
                listener.onTouchPreview();
            }

            // Play button: after completion it rebuilds from the start and tells the listener to
            // reset its progress with -1 total and 0 position. Otherwise it resumes the paused
            // player in place.
            if (v.getId() == R.id.live_tx_play_btn) {
                live_tx_play_btn.setVisibility(INVISIBLE);
                isUserPause = false;
                if (isFinished) {
                    onStart();
                    if (videoListener != null) {
                        videoListener.onVideoResetPlay();
                    }
                    if (videoListener != null) {
                        videoListener.onVideoPlayTime(-1, 0);
                    }
                } else {
                    resumePlayTrack(mKsyTextureView.getCurrentPosition());
                    mKsyTextureView.start();
                    if (videoListener != null) {
                        videoListener.onVideoReplay();
                    }
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Always shows the status panel. Stop and not-started switch it to the not-playing image and
     * set a text that is then hidden; start only changes the text.
     */
    private void showLiveStateView(LiveStatus status) {

        if (status == null) {
            return;
        }

        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            Log.e("status", "status :" + status.name());
        }

        extracurricularLayout.setVisibility(VISIBLE);

        if (status == LiveStatus.LIVE_STATUS_STOP) {    // 直播结束
            extracurricularExtendView.setText("回看已结束");
            showNotPlay();
            extracurricularView.setVisibility(VISIBLE);
            extracurricularExtendView.setVisibility(GONE);
        } else if (status == LiveStatus.LIVE_STATUS_NOT_START) { // 直播未开始
            extracurricularExtendView.setText("回看即将开始");
            showNotPlay();
            extracurricularView.setVisibility(VISIBLE);
            extracurricularExtendView.setVisibility(GONE);
        } else if (status == LiveStatus.LIVE_STATUS_START) { // 开始
            extracurricularExtendView.setText("视频正在加载中…");
        }
    }

    private void showPlay() {
        showPlaylandscape();
    }

    private void showNotPlay() {
        showNotPlaylandscape();
    }

    /**
     * Places the will-play image horizontally centred below a top margin and sets the text height.
     * Unlike the not-playing layout, it clears the image's left padding.
     */
    private void showPlaylandscape() {
        int playImageWidth = (int) getResources().getDimension(R.dimen.live_open_class_video_load_landscape_image_width);
        int playImageHeight = (int) getResources().getDimension(R.dimen.live_open_class_video_load_landscape_image_height);
        int playTextHeight = (int) getResources().getDimension(R.dimen.live_open_class_video_load_text_height);
        int playImageMarginTop = (int) getResources().getDimension(R.dimen.live_open_class_video_load_landscape_image_margin_top);
        int playTextMarginTop = (int) getResources().getDimension(R.dimen.live_open_class_video_load_portrait_text_margin_top);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) extracurricularView.getLayoutParams();
        // Passing 0 removes the CENTER_IN_PARENT rule, so CENTER_HORIZONTAL and the top margin
        // take effect.
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageParams.setMargins(0, playImageMarginTop, 0, 0);
        imageParams.width = playImageWidth;
        imageParams.height = playImageHeight;
        extracurricularView.setPadding(0, 0, 0, 0);
        extracurricularView.setLayoutParams(imageParams);
        extracurricularView.setImageResource(R.drawable.open_class_video_will_play);

        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) extracurricularExtendView.getLayoutParams();
        textParams.setMargins(playTextMarginTop, 0, 0, 0);
        textParams.height = playTextHeight;
        extracurricularExtendView.setLayoutParams(textParams);
    }

    /**
     * Same placement as showPlaylandscape, but with the not-playing image, its own dimensions and
     * a left padding on the image.
     */
    private void showNotPlaylandscape() {
        int liveImageWidth = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_landscape_image_width);
        int liveImageLeft = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_landscape_image_margin_left);
        int liveImageHeight = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_landscape_image_height);
        int liveTextHeight = (int) getResources().getDimension(R.dimen.live_open_class_video_load_text_height);
        int liveImageMarginTop = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_landscape_image_margin_top);
        int liveTextMarginTop = (int) getResources().getDimension(R.dimen.live_open_class_video_notplay_landscape_text_margin_top);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) extracurricularView.getLayoutParams();
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageParams.setMargins(0, liveImageMarginTop, 0, 0);
        imageParams.width = liveImageWidth;
        imageParams.height = liveImageHeight;
        extracurricularView.setPadding(liveImageLeft, 0, 0, 0);
        extracurricularView.setLayoutParams(imageParams);
        extracurricularView.setImageResource(R.drawable.open_class_video_not_play);

        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) extracurricularExtendView.getLayoutParams();
        textParams.setMargins(liveTextMarginTop, 0, 0, 0);
        textParams.height = liveTextHeight;
        extracurricularExtendView.setLayoutParams(textParams);
    }


    /**
     * Chooses by the player's own state. If playing, it is a user pause: isUserPause keeps
     * lifecycle and error handlers from resuming, and the play button appears. Otherwise it
     * resumes in place, or rebuilds through onStart if finished. Requires a player.
     */
    @Override
    public void onUserToggleVideoPLay() {
        if (mKsyTextureView.isPlaying()) {
            isUserPause = true;
            pausePlayTrack(false, mKsyTextureView.getCurrentPosition());
            mKsyTextureView.pause();
            live_tx_play_btn.setVisibility(VISIBLE);
            if (videoListener != null) {
                videoListener.onVideoPause(true);
            }
        } else {
            isUserPause = false;
            if (isFinished) {
                onStart();
                if (videoListener != null) {
                    videoListener.onVideoResetPlay();
                }
            } else {
                resumePlayTrack(mKsyTextureView.getCurrentPosition());
                mKsyTextureView.start();
                if (videoListener != null) {
                    videoListener.onVideoPlay();
                }
            }
            live_tx_play_btn.setVisibility(INVISIBLE);
        }
    }

    /**
     * Pauses while a seek is in progress and passes true to pausePlayTrack, where user and
     * activity pauses pass false. The listener gets onVideoPause(false) even when the player was
     * not playing.
     */
    @Override
    public void onSeekPauseVideo() {
        if (mKsyTextureView.isPlaying()) {
            mKsyTextureView.pause();
            pausePlayTrack(true, mKsyTextureView.getCurrentPosition());
        }
        if (videoListener != null) {
            videoListener.onVideoPause(false);
        }
    }


    /**
     * Saves the current position so the next rebuild through onStart seeks back to it in
     * onPrepared.
     */
    public void storeSeekTime() {
        if (mKsyTextureView != null) {
            seekTime = mKsyTextureView.getCurrentPosition();
        }
    }

    /**
     * onSeekComplete cancels the timeout armed here. If the seek does not finish within ten
     * seconds, the player is rebuilt and onPrepared seeks to seekTime again. The play button is
     * hidden because playback continues after the seek.
     */
    @Override
    public void onControlVideoTime(long targetInMs, long seekTimeInMs, boolean fromUser) {
        live_tx_play_btn.setVisibility(INVISIBLE);

        if (mKsyTextureView != null) {
            seekTime = seekTimeInMs;
            isUserPause = false;
            seekStartTrack();
            startTimeoutTimer();
            mKsyTextureView.seekTo(seekTimeInMs, true);
        }
        if (videoListener != null) {
            videoListener.onVideoPlay();
        }
    }

    /**
     * Stored for later players too, since startToPlay applies speed to each new instance.
     */
    @Override
    public void onControlVideoSpeed(float speed, String speedStr) {
        this.speedStr = speedStr;
        this.speed = speed;
        if (mKsyTextureView != null) {
            mKsyTextureView.setSpeed(speed);
        }
    }

    /**
     * Uses the looper of the thread that creates the view, so messages run on that thread in the
     * order they fall due.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<OpenClassPlaybackPreviewView> previewViewWeakReference;

        public PreviewHandler(OpenClassPlaybackPreviewView previewView) {
            previewViewWeakReference = new WeakReference<OpenClassPlaybackPreviewView>(previewView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OpenClassPlaybackPreviewView previewView = previewViewWeakReference.get();
            if (previewView == null) {
                return;
            }
            switch (msg.what) {
                // The timeout fired, so playback is rebuilt; with automatic line switching
                // enabled, the switch-line watcher is also notified.
                case MSG_PLAY_VIDEO:
                    previewView.onStart();
                    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
                        ConcreteAutomaticSwitchLineWatched.getInstance().notificationWatcher();
                    }
                    break;
                case MSG_PLAY_VIDEO_TIME:
                    // The loop ends once isPlaying is false. releaseVideoView also removes pending
                    // ticks, and each onPrepared starts a new loop.
                    if(!isPlaying) return;
                    previewView.playVideoTimer();
                    if (isPlaying) {
                        sendEmptyMessageDelayed(MSG_PLAY_VIDEO_TIME, 900);
                    }
                    break;
            }
        }
    }
}
