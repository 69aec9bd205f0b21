/*
 * Runs a live open class from setup to teardown. onCreate fills the static course configuration,
 * the observer subject and the layout data before super.onCreate builds the views, and onInitView
 * then injects the activity into every registered view. The file permission check leads to
 * startCourse, which runs LiveCourseLoading; success starts each view, failure toasts and
 * finishes. Shared state lives in LiveCourseGlobalConfig and the OpenClassObserverSubject
 * singleton, which onDestoryView clears after destroying the views and leaving the socket.
 */
package com.sybelio.library.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.content.Context;

import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.event.OpenClassActivityEvent;
import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.datahelper.ChatInfoDataManager;
import com.sybelio.library.live.loading.CourseLoadingListener;
import com.sybelio.library.live.loading.LiveCourseLoading;
import com.sybelio.library.live.permission.v2.OpenClassPermissionState;
import com.sybelio.library.live.permission.v2.OpenClassPermissionsDispatcher;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.library.live.vo.OpenClassObserverSubject;
import com.sybelio.library.live.vo.activity.InjectActivityFunction;
import com.sybelio.library.live.vo.layoutdata.InjectLayoutDataFunction;
import com.sybelio.library.live.webrtc.LiveVideoWorkerFactory;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.base.BasePermissionActivity;
import com.sybelio.library.live.widget.eye.OpenClassEyeProtectionView;
import com.sybelio.library.live.widget.info.OpenClassLiveInfoView;
import com.sybelio.library.live.widget.input.OpenClassInputView;
import com.sybelio.library.live.widget.notice.OpenClassNoticeView;
import com.sybelio.library.live.widget.preview.OpenClassLivePreviewView;
import com.sybelio.library.live.widget.preview.PreviewViewListener;
import com.sybelio.library.live.widget.recommend.OpenClassRecommendView;
import com.sybelio.library.live.widget.rtcvideo.VideoStageListView;
import com.sybelio.library.live.widget.rtcvideo.VideoStageOutBoardView;
import com.sybelio.library.live.widget.rtcvideo.VideoWindowManager;
import com.sybelio.library.live.widget.state.OpenClassLiveStateView;
import com.sybelio.library.live.widget.tips.OpenClassTipsListener;
import com.sybelio.library.live.widget.tips.OpenClassTipsView;
import com.sybelio.utils.ContextProvider;
import com.sybelio.view.toast.YQZYToast;

/**
 * Live open-class screen: video preview, state bar, info tabs (chat, star rank, answer rank), chat
 * input, interaction tips, recommend, notice and eye-protection overlays and the RTC video windows.
 * The course comes in the LOGIN_DATA extra; after the file permission the room is joined by
 * LiveCourseLoading (HTTP-DNS, then the socket) and the views start.
 */
public class LiveOpenClassActivity extends BasePermissionActivity implements CourseLoadingListener,
        PreviewViewListener, OpenClassLiveInfoView.OpenClassLiveInfoViewListener, OpenClassTipsListener,
        OpenClassActivityEvent.OpenClassActivityEventListener {

    public RelativeLayout rootContainer;
    public OpenClassLivePreviewView openClassLivePreviewView;
    public OpenClassLiveStateView openClassLiveStateView;
    public OpenClassLiveInfoView openClassLiveInfoView;
    public OpenClassInputView openClassInputView;
    public OpenClassTipsView openClassTipsView;
    public OpenClassRecommendView openClassRecommendView;
    public OpenClassNoticeView openClassNoticeView;
    public OpenClassEyeProtectionView openClassEyeProtectionView;
    private VideoStageListView videoStageListView;
    private VideoStageOutBoardView videoStageOutBoardView;
    private VideoWindowManager videoWindowManager;

    /**
     * May be null when the intent lacks the extra; then the global course data keeps its old
     * values and LiveCourseLoading receives null.
     */
    private LoginCourseData loginCourseData;
    /**
     * Guards startCourse so a second successful file permission result does not load the course
     * again.
     */
    private boolean courseStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The course and the module's configuration must be in place before the views are built,
        // because the views read them while they are created.
        ContextProvider.init(getApplicationContext());
        loginCourseData = (LoginCourseData) getIntent().getSerializableExtra(LOGIN_DATA);
        if (loginCourseData != null) {
            // Copies the intent's course into the static course data that the views and the socket
            // code read.
            LiveCourseGlobalConfig.COURSE_DATA.copyOf(loginCourseData);
        }
        LiveVideoWorkerFactory.initVideoWorkerSupport();
        LiveCourseGlobalConfig.initConfig();
        // Assigned after initConfig, so whatever initConfig puts there is replaced with the
        // open-class type.
        LiveCourseGlobalConfig.courseVideoType = CourseVideoType.OPEN_CLASS_LIVE;
        ChatInfoDataManager.initHelper();
        // The subject is initialised before anything is injected, so the injection that follows
        // reaches a fresh observer set.
        OpenClassObserverSubject.getInstance().init();
        openClassLayoutData = new OpenClassLayoutData();
        // Layout data always starts in portrait; landscape is entered later through the layout
        // data's orientation.
        initLayoutData(ScreenOrientation.PORTRAIT);
        OpenClassObserverSubject.getInstance().inject(new InjectLayoutDataFunction(openClassLayoutData));
        // Runs last, so the views it builds find the configuration and the layout data already in
        // place.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        // The returned handler dispatches module messages back to this activity through
        // OpenClassActivityEventListener.
        return new OpenClassActivityEvent();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_open_class;
    }

    @Override
    protected void onInitView() {
        rootContainer = (RelativeLayout) findViewById(R.id.root_container);
        openClassLivePreviewView = (OpenClassLivePreviewView) findViewById(R.id.preview_container);
        openClassLiveStateView = (OpenClassLiveStateView) findViewById(R.id.state_container);
        openClassLiveInfoView = (OpenClassLiveInfoView) findViewById(R.id.info_container);
        openClassInputView = (OpenClassInputView) findViewById(R.id.input_container);
        openClassTipsView = (OpenClassTipsView) findViewById(R.id.tips_container);
        openClassRecommendView = (OpenClassRecommendView) findViewById(R.id.recommend_container);
        openClassNoticeView = (OpenClassNoticeView) findViewById(R.id.notice_view);
        openClassEyeProtectionView = (OpenClassEyeProtectionView) findViewById(R.id.eye_protection_view);
        videoStageListView = (VideoStageListView) findViewById(R.id.mainStageView);
        videoStageOutBoardView = (VideoStageOutBoardView) findViewById(R.id.video_container);

        openClassLivePreviewView.setListener(this);
        openClassLiveInfoView.setLiveInfoViewListener(this);
        openClassTipsView.setListener(this);
        // One manager owns both the stage list and the out-of-board video container, so video
        // windows can move between them.
        videoWindowManager = new VideoWindowManager(this, videoStageListView, videoStageOutBoardView);

        initArrowViews(rootContainer);

        // Every view built from the layout has registered with the subject by now; the activity
        // reaches them all at once.
        OpenClassObserverSubject.getInstance().inject(new InjectActivityFunction(this));
    }

    @Override
    protected void onActivityPremission() {
        // The dispatcher answers through premissionSuccess or premissionFail with the same state.
        OpenClassPermissionsDispatcher.checkWithPermission(this, OpenClassPermissionState.FILE_IN_ACTIVITY_CREATE);
    }

    @Override
    public void premissionSuccess(OpenClassPermissionState permissionState) {
        LiveLog.d(getClass().getSimpleName() + " premissionSuccess:" + permissionState);
        // FILE_IN_ACTIVITY_CREATE starts the course once; ALL_IN_FOURCE_STAGE joins the video
        // worker only when the user has been picked to the stage, so a grant with no stage pick
        // does nothing.
        if (permissionState == OpenClassPermissionState.FILE_IN_ACTIVITY_CREATE && !courseStarted) {
            startCourse();
        } else if (permissionState == OpenClassPermissionState.ALL_IN_FOURCE_STAGE
                && LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p != null) {
            LiveVideoWorkerFactory.checkWorkerAndJoin(this, LiveCourseGlobalConfig.LIVE_INFO.info);
        }
    }

    @Override
    public void premissionFail(OpenClassPermissionState permissionState) {
        LiveLog.d(getClass().getSimpleName() + " premissionFail:" + permissionState);
        // Without the file permission the course cannot start, so the screen is left; a denial of
        // any other state is only logged.
        if (permissionState == OpenClassPermissionState.FILE_IN_ACTIVITY_CREATE) {
            backAction();
        }
    }

    private void startCourse() {
        // Set before loading starts, so a permission result that arrives during loading cannot
        // start a second load.
        courseStarted = true;
        showLoadingDialog("正在进入直播间，请稍等...");
        // The activity is both the context and the listener, so the result returns through
        // courseLoadingSuccess or courseLoadingFail.
        courseLoading = new LiveCourseLoading(this, this, loginCourseData);
        courseLoading.startCourseLoading();
    }

    @Override
    public void courseLoadingSuccess() {
        LiveLog.d(getClass().getSimpleName() + " courseLoadingSuccess");
        dismessLoadingDialog();
        // Views start only after the room is joined, because they read data that loading fills in.
        openClassLiveStateView.onStartStateView();
        openClassLivePreviewView.onStartPreview();
        openClassLiveInfoView.onStartInfoView();
        openClassNoticeView.onStart();
        openClassRecommendView.checkRecommend();
    }

    @Override
    public void courseLoadingFail(Exception e) {
        LiveLog.d(getClass().getSimpleName() + " courseLoadingFail:" + e.getMessage());
        dismessLoadingDialog();
        // The toast shows the exception's message, and the screen closes without retrying.
        YQZYToast.getCustomToast(e.getMessage()).show();
        finish();
    }

    /**
     * Hands the text to the chat (event 60000); an empty text or a forbidden chat is not sent.
     */
    public boolean sendMsg(String msg) {
        // Rejects null, empty and whitespace-only text; for example "   " trims to "" and returns
        // false without sending or clearing the input.
        if (StringUtil.isEmpty(msg) || StringUtil.isEmpty(msg.trim())) {
            return false;
        }
        // Either the chat-wide switch or the user's own ban blocks sending; with no server tip the
        // default ban text is shown, and the typed text stays in the input.
        if (LiveCourseGlobalConfig.LIVE_INFO.sChatDisabled || LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden) {
            openClassTipsView.toastViewManager.showToastView(StringUtil.isEmpty(LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip)
                    ? "你已被禁言" : LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip);
            return false;
        }
        // The event is sent synchronously, so handlers have the text before the inputs are
        // cleared; for example "hi" is sent, both inputs are emptied, the keyboard hides and true
        // is returned.
        com.sybelio.manager.EventCenterManager.synSendEvent(new com.sybelio.manager.EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, msg));
        clearInput();
        onKeyboardHideAction();
        return true;
    }

    /**
     * Both fields are emptied because text can come from the input bar or from the chat tab's own
     * input.
     */
    public void clearInput() {
        if (openClassInputView != null) {
            openClassInputView.setText("");
        }
        if (openClassLiveInfoView != null) {
            openClassLiveInfoView.setChatInputText("");
        }
    }

    @Override
    public void onKeyboardHideAction() {
        // The keyboard is hidden through the focused view's window token; with nothing focused
        // that step is skipped, but the input bar is still hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        if (openClassInputView != null) {
            openClassInputView.hideInput();
        }
    }

    @Override
    public void onTouchPreview() {
        onKeyboardHideAction();
        // Only landscape toggles full screen; in portrait a tap on the preview just hides the
        // keyboard.
        if (openClassLayoutData.getOrientation() == ScreenOrientation.LANDSCAPE) {
            switchFullScreen(!openClassLayoutData.isPreviewFullscrean());
        }
    }

    @Override
    public void changeVideoLine(int newIndex, StreamItem newStreamItem) {
        openClassLivePreviewView.changeVideoLine(newIndex, newStreamItem);
    }

    @Override
    public void onTouchInput() {
        openClassInputView.onTouchInput();
    }

    @Override
    public void onChatSendMsg(String msg) {
        // The boolean result is dropped; a rejected message leaves its text in the input.
        sendMsg(msg);
    }

    @Override
    public void onBadNetwork(boolean bad) {
        // Guarded because the network callback can arrive before onInitView sets the views.
        if (openClassTipsView != null && openClassTipsView.toastViewManager != null) {
            openClassTipsView.toastViewManager.showToastView(bad ? "网络连接已断开，正在重连..." : "网络已恢复");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is raised after super.onResume and before the preview resumes playback.
        foreground = true;
        if (openClassLivePreviewView != null) {
            openClassLivePreviewView.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so code reading foreground sees the screen as hidden while it is in the
        // background.
        foreground = false;
        if (openClassLivePreviewView != null) {
            openClassLivePreviewView.onActivityPause();
        }
        if (openClassTipsView != null) {
            openClassTipsView.onActivityPause();
        }
    }

    /**
     * Leaving the room: the socket is left and the course configuration dropped; the host hears
     * nothing more from this screen.
     */
    @Override
    public void backAction() {
        LiveLog.d(getClass().getSimpleName() + " backAction");
        // Only finishes; loading ends in onFinish and the room and the views are torn down in
        // onDestoryView.
        finish();
    }

    @Override
    public void onFinish() {
        // Nulled after ending, so a second call does nothing.
        if (courseLoading != null) {
            courseLoading.endCourseLoading();
            courseLoading = null;
        }
    }

    @Override
    public void onDestoryView() {
        // Only the video manager is null-checked; the calls after it assume onInitView ran, so
        // this method must not run on a screen whose views were never bound.
        if (videoWindowManager != null) {
            videoWindowManager.onDestroy();
            videoWindowManager = null;
        }
        openClassLivePreviewView.onDestroy();
        openClassLiveStateView.onDestroy();
        openClassLiveInfoView.onDestroy();
        openClassInputView.onDestroy();
        openClassTipsView.onDestroy();
        openClassRecommendView.onDestroy();
        openClassNoticeView.onDestroy();
        openClassEyeProtectionView.onDestroy();
        // Observers are dropped before the socket and the video workers stop, so no view gets
        // further updates during teardown.
        OpenClassObserverSubject.getInstance().removeAllObserver();
        LiveSocketManager.INSTANCE.exitRoom();
        LiveSocketManager.INSTANCE.onDestory();
        LiveVideoWorkerFactory.onDestroy();
        LiveVideoWorkerFactory.stopVideoWorkerSupport();
        ChatInfoDataManager.onDestory();
        // The course configuration is cleared last, after every step above that may still read it.
        LiveCourseGlobalConfig.onDestroy();
    }
}
