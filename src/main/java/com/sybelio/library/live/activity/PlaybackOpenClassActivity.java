/*
 * Sets up the global course config, the stored chat helper and the observer subject before
 * super.onCreate, then binds the views. After the file permission is granted, loading runs once
 * and starts the player. From then on, each position tick from the player is posted to a
 * main-looper handler, which replays chat and votes; seeks and restarts reset that replay. Touches
 * and control use keep the controls visible for HIDE_CONTROL_DELAY ms at a time. onDestoryView
 * stops the handler first, then tears down the views and the shared singletons.
 */
package com.sybelio.library.live.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.event.OpenClassActivityEvent;
import com.sybelio.library.live.activity.handler.PlaybackOpenClassActivityHandler;
import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.datahelper.ChatInfoDataManager;
import com.sybelio.library.live.loading.CourseLoadingListener;
import com.sybelio.library.live.loading.PlaybackCourseLoading;
import com.sybelio.library.live.permission.v2.OpenClassPermissionState;
import com.sybelio.library.live.permission.v2.OpenClassPermissionsDispatcher;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.vo.OpenClassObserverSubject;
import com.sybelio.library.live.vo.activity.InjectActivityFunction;
import com.sybelio.library.live.vo.layoutdata.InjectLayoutDataFunction;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.base.BasePermissionActivity;
import com.sybelio.library.live.widget.eye.OpenClassEyeProtectionView;
import com.sybelio.library.live.widget.info.OpenClassPlaybackInfoView;
import com.sybelio.library.live.widget.preview.OpenClassPlaybackPreviewView;
import com.sybelio.library.live.widget.preview.PlayVideoControlListener;
import com.sybelio.library.live.widget.preview.PlayVideoListener;
import com.sybelio.library.live.widget.preview.PreviewViewListener;
import com.sybelio.library.live.widget.recommend.OpenClassRecommendView;
import com.sybelio.library.live.widget.state.OpenClassPlaybackStateView;
import com.sybelio.library.live.widget.tips.OpenClassTipsListener;
import com.sybelio.library.live.widget.tips.OpenClassTipsView;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.ContextProvider;
import com.sybelio.view.toast.YQZYToast;

/**
 * Playback open-class screen: the recorded video with controls (play/pause, seek, speed, line),
 * the chat replayed at the times it was sent, and the votes replayed at their offsets. The course
 * comes in the LOGIN_DATA extra; after the file permission PlaybackCourseLoading fetches the
 * playback info and the stored chat, then the video starts.
 */
public class PlaybackOpenClassActivity extends BasePermissionActivity implements CourseLoadingListener,
        PreviewViewListener, PlayVideoListener, PlayVideoControlListener, OpenClassTipsListener,
        OpenClassActivityEvent.OpenClassActivityEventListener {

    /** Controls hide after this long without a touch. */
    private static final int HIDE_CONTROL_DELAY = 5000;

    /** Read by PlaybackOpenClassActivityHandler: the chat is replayed only while true. */
    public boolean needShowChatList = true;

    /**
     * Bound in onInitView; the player view is checked for null in onResume and onPause because it
     * is unset before binding.
     */
    public RelativeLayout rootContainer;
    public OpenClassPlaybackPreviewView openClassPlaybackPreviewView;
    public OpenClassPlaybackStateView openClassPlaybackStateView;
    public OpenClassPlaybackInfoView openClassPlaybackInfoView;
    public OpenClassTipsView openClassTipsView;
    public OpenClassRecommendView openClassRecommendView;
    public OpenClassEyeProtectionView openClassEyeProtectionView;

    private LoginCourseData loginCourseData;
    private PlaybackOpenClassActivityHandler handler;
    /**
     * Makes the loading start at most once per screen, even if the permission is reported granted
     * more than once.
     */
    private boolean courseStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ContextProvider.init(getApplicationContext());
        // When the extra is missing, the global COURSE_DATA is left as it was, and
        // PlaybackCourseLoading is handed null.
        loginCourseData = (LoginCourseData) getIntent().getSerializableExtra(LOGIN_DATA);
        if (loginCourseData != null) {
            LiveCourseGlobalConfig.COURSE_DATA.copyOf(loginCourseData);
        }
        LiveCourseGlobalConfig.initConfig();
        // Set after initConfig, so the playback type is the value in force whatever initConfig
        // assigns.
        LiveCourseGlobalConfig.courseVideoType = CourseVideoType.OPEN_CLASS_PLAYBACK;
        // The stored chat of the course is written while loading and read back while playing.
        ChatInfoDataManager.initHelper();
        // The subject is initialised before anything is injected; the layout data is injected
        // here, and the activity itself in onInitView. Both are released by removeAllObserver on
        // teardown.
        OpenClassObserverSubject.getInstance().init();
        openClassLayoutData = new OpenClassLayoutData();
        initLayoutData(ScreenOrientation.PORTRAIT);
        OpenClassObserverSubject.getInstance().inject(new InjectLayoutDataFunction(openClassLayoutData));
        // Built on the main looper, so replay, reset and hide messages run on the UI thread in the
        // order they are sent. It must exist before any player or control callback posts to it.
        handler = new PlaybackOpenClassActivityHandler(Looper.getMainLooper(), this);
        // Called last, so the config, layout data and handler are all ready before the base class
        // continues.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        return new OpenClassActivityEvent();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_playback_open_class;
    }

    @Override
    protected void onInitView() {
        rootContainer = (RelativeLayout) findViewById(R.id.root_container);
        openClassPlaybackPreviewView = (OpenClassPlaybackPreviewView) findViewById(R.id.preview_container);
        openClassPlaybackStateView = (OpenClassPlaybackStateView) findViewById(R.id.state_container);
        openClassPlaybackInfoView = (OpenClassPlaybackInfoView) findViewById(R.id.info_container);
        openClassTipsView = (OpenClassTipsView) findViewById(R.id.tips_container);
        openClassRecommendView = (OpenClassRecommendView) findViewById(R.id.recommend_container);
        openClassEyeProtectionView = (OpenClassEyeProtectionView) findViewById(R.id.eye_protection_view);

        openClassPlaybackPreviewView.setListener(this);
        openClassPlaybackPreviewView.setVideoListener(this);
        openClassPlaybackStateView.setVideoControlListener(this);
        openClassTipsView.setListener(this);

        initArrowViews(rootContainer);

        OpenClassObserverSubject.getInstance().inject(new InjectActivityFunction(this));
    }

    @Override
    protected void onActivityPremission() {
        OpenClassPermissionsDispatcher.checkWithPermission(this, OpenClassPermissionState.FILE_IN_ACTIVITY_CREATE);
    }

    @Override
    public void premissionSuccess(OpenClassPermissionState permissionState) {
        if (permissionState == OpenClassPermissionState.FILE_IN_ACTIVITY_CREATE && !courseStarted) {
            courseStarted = true;
            showLoadingDialog("正在加载回放，请稍等...");
            // Kept in the inherited courseLoading field so that onFinish can end it.
            courseLoading = new PlaybackCourseLoading(this, this, loginCourseData);
            courseLoading.startCourseLoading();
        }
    }

    @Override
    public void premissionFail(OpenClassPermissionState permissionState) {
        if (permissionState == OpenClassPermissionState.FILE_IN_ACTIVITY_CREATE) {
            // Denying the file permission leaves the screen, because the stored chat cannot be
            // prepared without it.
            backAction();
        }
    }

    @Override
    public void courseLoadingSuccess() {
        LiveLog.d(getClass().getSimpleName() + " courseLoadingSuccess");
        dismessLoadingDialog();
        // The state and info views are filled before playback starts, and the auto-hide timer
        // starts only after that, so the controls first show for the full delay.
        openClassPlaybackStateView.onStartInfo();
        openClassPlaybackInfoView.onStartInfo();
        openClassRecommendView.checkRecommend();
        openClassPlaybackPreviewView.startPlayback(loginCourseData);
        hideStateViewDelayed();
    }

    @Override
    public void courseLoadingFail(Exception e) {
        LiveLog.d(getClass().getSimpleName() + " courseLoadingFail:" + e.getMessage());
        dismessLoadingDialog();
        // The failure message is shown and the screen closes; nothing is retried.
        YQZYToast.getCustomToast(e.getMessage()).show();
        finish();
    }

    /********************************* 播放器回调 *********************************/

    @Override
    public void onVideoLoadingStart() {
        openClassPlaybackStateView.onVideoLoadingStart();
    }

    @Override
    public void onVideoLoadingEnd() {
        openClassPlaybackStateView.onVideoLoadingEnd();
    }

    @Override
    public void onVideoPlay() {
        openClassPlaybackStateView.onVideoPlay();
    }

    @Override
    public void onVideoResetPlay() {
        // Played again from the start: the chat and the votes are replayed from the beginning.
        resetReplay(0);
        // Sent after resetReplay, so the replay window is back at 0 before the state view reacts.
        openClassPlaybackStateView.onVideoResetPlay();
    }

    @Override
    public void onVideoReplay() {
        openClassPlaybackStateView.onVideoReplay();
    }

    @Override
    public void onVideoPause(boolean fromActivity) {
        openClassPlaybackStateView.onVideoPause(fromActivity);
    }

    @Override
    public void onVideoStop(boolean fromActivity) {
        openClassPlaybackStateView.onVideoStop(fromActivity);
    }

    @Override
    public void onVideoFinished() {
        openClassPlaybackStateView.onVideoFinished();
    }

    @Override
    public void onVideoError() {
        openClassPlaybackStateView.onVideoError();
    }

    /**
     * The player reports (duration, position) in ms; the position drives the chat and vote replay.
     */
    @Override
    public void onVideoPlayTime(long duration, long currentTime) {
        openClassPlaybackStateView.onVideoPlayTime(duration, currentTime);
        // Every tick is queued as MSG_LOAD_DATA with the position in arg1. For example, 90 s into
        // the video arg1 is 90000. The int cast holds for positions below about 24.8 days.
        Message message = handler.obtainMessage(PlaybackOpenClassActivityHandler.MSG_LOAD_DATA);
        message.arg1 = (int) currentTime;
        handler.sendMessage(message);
    }

    /********************************* 控制栏回调 *********************************/

    @Override
    public void onControlVideoTime(long duration, long seekTime, boolean byUser) {
        // A seek replays the chat up to the new position and lets every vote show again.
        resetReplay(seekTime);
        // The replay is reset before the player seeks, so the next tick is measured against the
        // new window.
        openClassPlaybackPreviewView.onControlVideoTime(duration, seekTime, byUser);
        hideStateViewDelayed();
    }

    @Override
    public void onControlVideoSpeed(float speed, String tag) {
        openClassPlaybackPreviewView.onControlVideoSpeed(speed, tag);
        hideStateViewDelayed();
    }

    @Override
    public void onSeekPauseVideo() {
        // Cancels any pending hide so the controls stay up during the drag; onControlVideoTime
        // restarts the timer when the seek lands.
        handler.removeMessages(PlaybackOpenClassActivityHandler.MSG_HIDE_CONTROL);
        openClassPlaybackPreviewView.onSeekPauseVideo();
    }

    @Override
    public void onUserToggleVideoPLay() {
        openClassPlaybackPreviewView.onUserToggleVideoPLay();
        hideStateViewDelayed();
    }

    /**
     * Clears the chat shown, moves the replay window to the position (ms) and renews the vote
     * stamp, so that what belongs before the position is shown again.
     */
    private void resetReplay(long positionMs) {
        // The chat reset goes out through the event center. The time reset and the tag refresh are
        // queued on the same handler, in that order, so MSG_RESET_TIME is always handled before
        // MSG_REFRESH_TAG.
        EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_RESET_CHAT));
        Message reset = handler.obtainMessage(PlaybackOpenClassActivityHandler.MSG_RESET_TIME);
        // Truncated to int like the play-time ticks, so both messages carry positions in the same
        // unit.
        reset.arg1 = (int) positionMs;
        handler.sendMessage(reset);
        handler.sendEmptyMessage(PlaybackOpenClassActivityHandler.MSG_REFRESH_TAG);
    }

    /********************************* 布局 *********************************/

    public void hideStateView() {
        openClassPlaybackStateView.setVisibility(View.GONE);
    }

    private void hideStateViewDelayed() {
        // Removing first keeps a single pending hide, so each interaction restarts the full
        // window. For example, a touch at 0 s and a speed change at 3 s hide the controls at 8 s,
        // not at 5 s.
        handler.removeMessages(PlaybackOpenClassActivityHandler.MSG_HIDE_CONTROL);
        handler.sendEmptyMessageDelayed(PlaybackOpenClassActivityHandler.MSG_HIDE_CONTROL, HIDE_CONTROL_DELAY);
    }

    @Override
    public void onTouchPreview() {
        // Toggles the controls. Hiding by touch cancels the timer, and showing starts a fresh one.
        if (openClassPlaybackStateView.getVisibility() == View.VISIBLE) {
            hideStateView();
            handler.removeMessages(PlaybackOpenClassActivityHandler.MSG_HIDE_CONTROL);
        } else {
            openClassPlaybackStateView.setVisibility(View.VISIBLE);
            hideStateViewDelayed();
        }
    }

    @Override
    public void onKeyboardHideAction() {
    }

    @Override
    public void onBadNetwork(boolean bad) {
        // Playback uses no room socket.
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The inherited foreground flag follows onResume and onPause; the player is resumed and
        // paused along with it.
        foreground = true;
        if (openClassPlaybackPreviewView != null) {
            openClassPlaybackPreviewView.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
        if (openClassPlaybackPreviewView != null) {
            openClassPlaybackPreviewView.onActivityPause();
        }
    }

    @Override
    public void backAction() {
        LiveLog.d(getClass().getSimpleName() + " backAction");
        finish();
    }

    @Override
    public void onFinish() {
        // Loading only exists once the permission was granted, hence the null check. It is dropped
        // after ending so it is not ended twice.
        if (courseLoading != null) {
            courseLoading.endCourseLoading();
            courseLoading = null;
        }
    }

    @Override
    public void onDestoryView() {
        // Clears all queued replay and hide messages first, so none of them runs against views
        // destroyed below.
        handler.removeCallbacksAndMessages(null);
        openClassPlaybackPreviewView.onDestroy();
        openClassPlaybackStateView.onDestroy();
        openClassPlaybackInfoView.onDestroy();
        openClassTipsView.onDestroy();
        openClassRecommendView.onDestroy();
        openClassEyeProtectionView.onDestroy();
        // Released in the reverse of the set-up in onCreate: observers, then the stored chat, then
        // the global config.
        OpenClassObserverSubject.getInstance().removeAllObserver();
        ChatInfoDataManager.onDestory();
        LiveCourseGlobalConfig.onDestroy();
    }
}
