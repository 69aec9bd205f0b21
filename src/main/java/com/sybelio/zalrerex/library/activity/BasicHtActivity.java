/*
 * Base screen for the player activities: it inflates the subclass layout, binds its views with
 * ButterKnife, and keeps the screen awake between onResume and onStop. updateLayout sizes the PPT
 * area, tab area, floating picture-in-picture video and input bar. It reads the orientation and
 * full-screen flags held by the ScreenSwitchUtils singleton, and runs on each configuration change
 * and on full-screen toggles. The controller bar is shown or hidden through the subclass's
 * showController and hideController. A single-thread scheduled executor hides it again after a
 * delay unless the static long-show flag is set. onTouch drags the video container within clamped
 * bounds, and the click handlers forward to HtSdk, dialogs and the buy-course listener.
 */
package com.sybelio.zalrerex.library.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.constants.ApiConstants;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.utils.ScreenUtils;
import com.sybelio.library.dialogs.DialogFactory.DialogOnClickListener;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.R2;
import com.sybelio.zalrerex.library.customview.CommonNormalAlertDialog;
import com.sybelio.zalrerex.library.customview.YQZYDialog;
import com.sybelio.zalrerex.library.event.HtCallBackListener;
import com.sybelio.zalrerex.library.manager.HtClickHandlerManager;
import com.sybelio.zalrerex.library.manager.HtStatisticsManager;
import com.sybelio.zalrerex.library.util.DimensionUtils;
import com.sybelio.zalrerex.library.util.ScreenSwitchUtils;
import com.sybelio.zalrerex.library.util.StringUtils;
import com.sybelio.zalrerex.library.view.InputBarView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class BasicHtActivity extends FragmentActivity implements View.OnTouchListener {
    @BindView(R2.id.ppt_Layout)
    RelativeLayout pptLayout;// ppt布局
    @BindView(R2.id.ppt_container)
    FrameLayout pptContainer;// ppt容器
    @BindView(R2.id.desktop_video_container)
    FrameLayout desktopVideoContainer;// ppt上的视频容器
    @BindView(R2.id.video_container)
    FrameLayout videoViewContainer;// 画中画视频
    // activity主体布局
    @BindView(R2.id.play_container)
    LinearLayout linearContainer;
    /**
     * Tab area beside or below the PPT; updateLayout hides it in landscape full screen and shows
     * it in every other case.
     */
    @BindView(R2.id.tab_container)
    LinearLayout tab_container;
    @BindView(R2.id.inputEdt_layout)
    InputBarView vgInputLayout;// 输入布局
    /**
     * Full-screen toggle button; gobackAction, onFullScreenChange and updateLayout switch its icon
     * between ht_full_screen_btn and ht_full_screen_btn_no.
     */
    @BindView(R2.id.fullScreen_iv)
    ImageView mivFullScreen;

    /**
     * Captured once in onCreate; updateLayoutCoordinate uses these, swapped in landscape, as the
     * drag bounds, while updateLayout reads the screen size afresh on each call.
     */
    public int deviceWidth;// 设备屏幕宽
    public int deviceHeight;// 设备屏幕高
    /**
     * Static, so one value is shared by every instance of this class and its subclasses; while
     * true, hideTitleBar returns early and the timer task does nothing.
     */
    private static boolean isLongShowBottomMenu = false;// 控制器长驻标识符
    /**
     * Created in onCreate, acquired in onResume and released in onStop.
     */
    public PowerManager.WakeLock wakeLock;
    public InputMethodManager imm;

    /**
     * True while the controller bar is visible; only showTitleBar and hideTitleBar change it, and
     * the timer task and onPPTLayoutClick read it.
     */
    protected boolean isTitleBarShow = false;
    /** Set by the screen from its MainConsts extras; the buy button and the statistics use them. */
    String courseId;
    String payUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceHeight = DimensionUtils.getScreenHeight(this);
        deviceWidth = DimensionUtils.getScreenWidth(this);
        // The wake lock is only created here; onResume is where it is first acquired.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "ModeTwoActivity");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Each creation puts the ScreenSwitchUtils singleton back into portrait, which
        // updateLayout and updateLayoutCoordinate later read.
        ScreenSwitchUtils.getInstance(this).setIsPortrait(true);

        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout; a subclass returning 0 or less gets neither, and the bound fields stay
        // null.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Acquired on resume only if not already held. The matching release happens in onStop.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with stop in onStop, so the orientation helper runs only while the activity is
        // started.
        ScreenSwitchUtils.getInstance(this).start(this, mivFullScreen);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Releasing only a held lock avoids the exception a reference-counted wake lock throws
        // when released more often than acquired.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        ScreenSwitchUtils.getInstance(this).stop();
    }

    @Override
    protected void onDestroy() {
        // Shuts the auto-hide timer down before the activity is torn down, so its task no longer
        // posts hide work to the UI thread.
        stopDismissTitleBar();
        super.onDestroy();
    }

    /**
     * 返回操作：横屏时切回竖屏，否则弹出退出确认
     */
    public void gobackAction() {
        // In landscape the back action returns to portrait and resets the icon instead of leaving;
        // only in portrait is the exit dialog shown.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenSwitchUtils.getInstance(this).toggleScreen(false);
            mivFullScreen.setImageResource(R.drawable.ht_full_screen_btn);
        } else {
            showExitDialog();
        }
    }

    /**
     * Any earlier timer is shut down and cleared first, so only one executor is scheduled at a
     * time.
     */
    protected void autoDismissTitleBar() {
        stopDismissTitleBar();
        Runnable gTask = new Runnable() {
            @Override
            public void run() {
                // Checked on the timer thread: the task posts nothing if the bar is already
                // hidden, the executor has been cleared or shut down, or the long-show flag is
                // set.
                if (isTitleBarShow && dismissExecutor != null && !dismissExecutor.isShutdown() && !isLongShowBottomMenu) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Read again on the UI thread because the flag can change between the
                            // check and this run; if the bar is already hidden the timer is
                            // stopped instead.
                            if (isTitleBarShow) {
                                hideTitleBar();
                            } else {
                                stopDismissTitleBar();
                            }
                        }
                    });
                }
            }

        };

        dismissExecutor = Executors.newSingleThreadScheduledExecutor();

        // First run after 10 seconds, then every 3 seconds; a successful hide shuts the executor
        // down, so the repeats only matter while the long-show flag blocks hiding.
        dismissExecutor.scheduleAtFixedRate(gTask, 10, 3, TimeUnit.SECONDS);
    }

    /**
     * Calling it when the field is already null does nothing.
     */
    protected void stopDismissTitleBar() {
        if (dismissExecutor != null) {
            if (!dismissExecutor.isShutdown()) {
                dismissExecutor.shutdown();
            }
            // Clearing the reference also makes the task's null check fail for any run already
            // queued.
            dismissExecutor = null;
        }
    }

    protected final void hideTitleBar() {
        //底部菜单长驻时不隐藏
        if (isLongShowBottomMenu) {
            return;
        }

        // The timer is stopped before the controller is hidden so the task cannot hide it a second
        // time.
        stopDismissTitleBar();

        hideController();
        isTitleBarShow = false;
    }

    protected final void showTitleBar() {
        // Only shuts the current timer down; autoDismissTitleBar then clears and replaces it.
        if (dismissExecutor != null && !dismissExecutor.isShutdown()) {
            dismissExecutor.shutdown();
        }

        showController();
        isTitleBarShow = true;

        // Restarts the countdown, so each show gives the bar a fresh 10 seconds before it hides.
        autoDismissTitleBar();
    }

    /**
     * Static setter; the value applies to every instance and stays until set again.
     */
    public static void setIsLongShowBottomMenu(boolean isLongShow) {
        isLongShowBottomMenu = isLongShow;
    }

    /**
     * 全屏响应事件
     */
    public void onFullScreenChange() {
        // The icon is chosen for the state being entered: leaving full screen shows
        // ht_full_screen_btn, entering shows ht_full_screen_btn_no, matching updateLayout's
        // portrait and landscape icons.
        boolean isFullScreen = ScreenSwitchUtils.getInstance(BasicHtActivity.this).isFullScreen();
        if (isFullScreen) {
            mivFullScreen.setImageResource(R.drawable.ht_full_screen_btn);
        } else {
            mivFullScreen.setImageResource(R.drawable.ht_full_screen_btn_no);
        }

        ScreenSwitchUtils.getInstance(this).setIsFullScreen(!isFullScreen);
        // When the sensor has already switched the screen to landscape, only the layout is redone;
        // otherwise the orientation is switched through toggleScreen instead.
        if (ScreenSwitchUtils.getInstance(this).isSensorSwitchLandScreen()) {
            updateLayout();
        } else {
            ScreenSwitchUtils.getInstance(this).toggleScreen();
        }
    }

    /**
     * 横竖屏获取判断，完成UI的布局变化。
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The containers get their new sizes before HtSdk.refreshViews runs.
        updateLayout();
        HtSdk.getInstance().refreshViews();
    }

    /**
     * 获取分辨率等imageview以及video的长宽写参数
     */
    public void updateLayout() {
        // The subclass hook runs first, before any size is read.
        layoutChanged();//拓展布局变化
        final int width = DimensionUtils.getScreenWidth(this);
        final int height = DimensionUtils.getScreenHeight(this);
        // isFullScreen is assigned on every branch below before it is passed to
        // showFullScreenInput.
        boolean isFullScreen, isPortrait = false;

        isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();

        if (isPortrait) {
            mivFullScreen.setImageResource(R.drawable.ht_full_screen_btn);
        } else {
            mivFullScreen.setImageResource(R.drawable.ht_full_screen_btn_no);
        }

        // Returns before any resizing when the main containers are not bound.
        if (linearContainer == null || tab_container == null) {
            return;
        }

        linearContainer.setOrientation(isPortrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams videolp = (FrameLayout.LayoutParams) videoViewContainer.getLayoutParams();
        LinearLayout.LayoutParams tabLp = (LinearLayout.LayoutParams) tab_container.getLayoutParams();
        LinearLayout.LayoutParams pptlp = (LinearLayout.LayoutParams) pptLayout.getLayoutParams();
        RelativeLayout.LayoutParams playlp = (RelativeLayout.LayoutParams) pptContainer.getLayoutParams();
        RelativeLayout.LayoutParams inputlp = (RelativeLayout.LayoutParams) vgInputLayout.getLayoutParams();

        int marginTop = DimensionUtils.dip2px(this, 0);
        playlp.topMargin = marginTop;
        // Tablets and landscape use 28% of the screen width for the video, portrait phones 40%;
        // e.g. a 1080 px wide portrait phone gives 432 px and a height of 432 / 4 * 3 = 324 px.
        if (ScreenUtils.isTablet(this) || !isPortrait) {
            //画中画按宽度*0.28设置
            videolp.width = (int) (width * 0.28);
        } else {
            //竖屏时,画中画按宽度*0.4设置
            videolp.width = (int) (width * 0.4);
        }
        // Dividing first truncates: a width of 430 gives 107 * 3 = 321, not 322.
        videolp.height = videolp.width / 4 * 3;//画中画初始高度
        pptLayout.setBackgroundColor(Color.TRANSPARENT);

        int w, h;
        // Portrait: PPT and tab area take the full width at 4:3, e.g. 1080 px gives h = 810; the
        // video sits at the right edge just below the PPT, shifted down by getVideoYOffset.
        if (isPortrait) {//Portrait
            w = width; h = 3 * w / 4;
            tabLp.width = w;
            tabLp.height = h;
            tabLp.weight = 1;
            tabLp.topMargin = 0;

            pptlp.height = h;
            inputlp.width = w;

            videolp.leftMargin = w - videoViewContainer.getLayoutParams().width;
            videolp.topMargin = h + getVideoYOffset();

            tab_container.setVisibility(View.VISIBLE);

            isFullScreen = false;
            showFullScreenInput(isFullScreen);
        } else {// Land
            // Landscape: the PPT takes the full screen height, and the tab area, with width 0 and
            // weight 1, fills whatever width the horizontal container leaves.
            pptlp.height = height;

            tabLp.width = 0;
            tabLp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            tabLp.weight = 1;

            videolp.leftMargin = width - videoViewContainer.getLayoutParams().width;
            videolp.topMargin = 0;

            tab_container.setVisibility(View.GONE);

            isFullScreen = ScreenSwitchUtils.getInstance(this).isFullScreen();
            // Split landscape: the tab area is shown again and pushed below the video when the
            // video is visible, so the two do not overlap.
            if (!isFullScreen) {//非全屏时使用的布局
                tab_container.setVisibility(View.VISIBLE);
                isFullScreen = false;
                showFullScreenInput(isFullScreen);

                if (videoViewContainer.getVisibility() == View.VISIBLE) {
                    tabLp.topMargin = videolp.height;
                } else {
                    tabLp.topMargin = 0;
                }
                // The PPT gets 72% of the width at 4:3 and the input bar the other 28%; e.g. width
                // 1920 gives w = 1382, h = 1036 and an input bar of 537 px.
                w = (int) (width * 0.72);
                h = w * 3 / 4;

                pptLayout.setBackgroundColor(Color.BLACK);
                inputlp.width = (int) (width * 0.28);
            } else {
                isFullScreen = true;
                tab_container.setVisibility(View.GONE);
                showFullScreenInput(isFullScreen);

                // Full screen: the PPT covers the whole screen with a 15 dp top margin and the tab
                // area is hidden.
                marginTop = DimensionUtils.dip2px(this, 15);
                playlp.topMargin = marginTop;

                w = width;
                h = height;
            }

        }
        // w and h are set on every branch before being applied here.
        pptlp.width = w;
        playlp.width = w;
        playlp.height = h;
        // Measured here, as the bar has no height yet on the first layout; a hidden bar takes no room.
        vgInputLayout.measure(0, 0);
        tabLp.bottomMargin = vgInputLayout.getVisibility() == View.GONE ? 0 : vgInputLayout.getMeasuredHeight();

        pptLayout.setLayoutParams(pptlp);
        // The same params object is given to both the PPT container and the desktop video
        // container, so both get the same size and top margin.
        pptContainer.setLayoutParams(playlp);
        desktopVideoContainer.setLayoutParams(playlp);
        tab_container.setLayoutParams(tabLp);
        videoViewContainer.setLayoutParams(videolp);
        vgInputLayout.setLayoutParams(inputlp);
        // The input bar receives the PPT width only after all layout params are set.
        vgInputLayout.updateInputBarWidth(w);
    }

    /**
     * 全屏输入布局切换，由子类实现
     */
    public void showFullScreenInput(boolean isVisiable) {
    }

    //拓展布局变化
    public void layoutChanged() {

    }

    /**
     * Subclasses do the actual showing and hiding of controller views; showTitleBar and
     * hideTitleBar call these and keep isTitleBarShow in step.
     */
    abstract void hideController();

    abstract void showController();


    /**
     * Touch-down offset inside the dragged view, kept from ACTION_DOWN and reset to 0 on
     * ACTION_UP.
     */
    private float xCoordinate = 0f;
    private float yCoordinate = 0f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen-relative, getX/getY relative to the touched view, so raw
        // minus the touch-down offset is the view's new top-left; e.g. grabbing 20 px into the
        // view and moving to raw x 500 places it at x 480.
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xCoordinate = event.getX();
                yCoordinate = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateLayoutCoordinate((int) (rawX - xCoordinate), (int) (rawY - yCoordinate));
                break;
            case MotionEvent.ACTION_UP:
                updateLayoutCoordinate((int) (rawX - xCoordinate), (int) (rawY - yCoordinate));
                xCoordinate = 0f;
                yCoordinate = 0f;
                break;
            default:
                break;
        }
        // Always consumes the event so the drag keeps receiving MOVE and UP.
        return true;
    }

    private void updateLayoutCoordinate(int x, int y) {
        boolean isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();
        // Dragging has no effect while ScreenSwitchUtils reports isSensorNotFullLandScreen.
        if (ScreenSwitchUtils.getInstance(this).isSensorNotFullLandScreen()) {
            return;
        }
        int requestedOrientation = getRequestedOrientation();
        int width = videoViewContainer.getWidth(), height = videoViewContainer.getHeight(), maxWidth, maxHeight;
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            maxWidth = deviceWidth;
            maxHeight = deviceHeight;
        } else {
            maxWidth = deviceHeight;
            maxHeight = deviceWidth;
        }
        // Outside portrait, width and height are swapped unless the requested orientation is not
        // LANDSCAPE and the container is still vertical.
        if (isPortrait) {
            maxWidth = deviceWidth;
            maxHeight = deviceHeight;
        } else {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                maxWidth = deviceHeight;
                maxHeight = deviceWidth;
            } else if (linearContainer.getOrientation() == LinearLayout.VERTICAL) {
                maxWidth = deviceWidth;
                maxHeight = deviceHeight;
            } else {
                maxWidth = deviceHeight;
                maxHeight = deviceWidth;
            }
        }

        // Clamps so the video stays inside the bounds: with max width 1920 and a 538 px wide
        // video, x = 1500 becomes 1382, and negative values become 0.
        if (x <= 0) {
            x = 0;
        } else if (x >= maxWidth - width) {
            x = maxWidth - width;
        }

        if (y <= 0) {
            y = 0;
        } else if (y >= maxHeight - height) {
            y = maxHeight - height;
        }
        setViewXY(videoViewContainer, x, y);
    }

    public void setViewXY(View view, int x, int y) {
        // Only width and height are copied, so other margins and gravity reset to defaults, and
        // the view is assumed to sit in a FrameLayout.
        ViewGroup.MarginLayoutParams mlParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        mlParams.leftMargin = x;
        mlParams.topMargin = y;
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(mlParams);
        view.setLayoutParams(lParams);
    }

    /**
     * 获取画中画y轴偏移量
     */
    public int getVideoYOffset() {
        return 0;
    }

    /**
     * Holds the latest dialog from showExitDialog or showConnectFailDialog; their click listeners
     * dismiss whatever it refers to when clicked.
     */
    private CommonNormalAlertDialog mDialog;

    /**
     * Null when no auto-hide timer exists; set only in autoDismissTitleBar and cleared in
     * stopDismissTitleBar.
     */
    private ScheduledExecutorService dismissExecutor;
    /**
     * Built on the first showLocalDataLostDialog call and reused afterwards.
     */
    private AlertDialog resMissDialog;

    public void showExitDialog() {
        // Each call builds a new dialog: the first listener dismisses it and finishes the
        // activity, the second only dismisses.
        mDialog = YQZYDialog.getAlertDialog(this, getString(R.string.tips), getString(R.string.exit), new DialogOnClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
                finish();
            }
        }, new DialogOnClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
            }
        }, true);
        mDialog.initLayout(R.layout.ht_normal_alert_dialog);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 资源文件丢失弹窗
     */
    public void showLocalDataLostDialog() {
        // Built only once; later calls show the same dialog, whose button just dismisses it.
        if (resMissDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("资源文件丢失");
            builder.setTitle(R.string.tips);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            resMissDialog = builder.create();
        }

        resMissDialog.show();
    }

    /**
     * 连接失败Dialog提醒
     */
    public void showConnectFailDialog() {
        // One listener dismisses and asks HtSdk to reconnect, the other dismisses and finishes;
        // the refresh and goback strings are passed as the button labels.
        mDialog = YQZYDialog.getAlertDialog(this, getString(R.string.tips), getString(R.string.not_connect), new DialogOnClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
                HtSdk.getInstance().reconnect();
            }
        }, new DialogOnClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
                finish();
            }
        }, true, getString(R.string.refresh), getString(R.string.goback));
        mDialog.initLayout(R.layout.ht_normal_alert_dialog);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * Lets the user play the camera from the other pull line.
     */
    void onNetworkChoiceClick() {
        // The dialog's item index selects the pull address: item 0 maps to LIVE_PULL and item 1 to
        // LIVE_PULL_2, so the two arrays must keep the same order and length.
        final String[] lines = {ApiConstants.LIVE_PULL, ApiConstants.LIVE_PULL_2};
        new AlertDialog.Builder(this)
                .setTitle(R.string.ht_switch_line)
                .setItems(new String[]{getString(R.string.line_one), getString(R.string.line_two)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HtSdk.getInstance().switchLine(lines[which], new Callback() {
                            @Override
                            public void success(Object result) {
                                // Success and failure only show a toast; no state here changes.
                                StringUtils.tip(BasicHtActivity.this, getString(R.string.switch_net_success));
                            }

                            @Override
                            public void failed(String msg) {
                                StringUtils.tip(BasicHtActivity.this, getString(R.string.switch_net_fail));
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Both back handlers run gobackAction, and both refresh handlers below ask HtSdk to reconnect.
     */
    void onBackClick() {
        gobackAction();
    }

    void onGoBackClick() {
        gobackAction();
    }

    void onRefreshClick() {
        HtSdk.getInstance().reconnect();
    }

    void onIvRefreshClick() {
        HtSdk.getInstance().reconnect();
    }

    /**
     * Both buy buttons share buyCourse.
     */
    void onBuyCourseClick() {
        buyCourse();
    }

    void onBuyCourseFullScreenClick() {
        buyCourse();
    }

    private void buyCourse() {
        // The click is logged with courseId before the listener lookup, so it is recorded even
        // when no listener is registered, in which case nothing else happens.
        HtStatisticsManager.onEventInfo(HtStatisticsManager.M_LIVE_ZALREREX, HtStatisticsManager.OP_BUY_COURSE_BTN_CLICK, courseId);
        HtCallBackListener listener = HtClickHandlerManager.getInstance().getCallBackListener();
        if (listener != null) {
            listener.onBuyCourseClick(this, payUrl);
        }
    }

    void onFullScreenIvClick() {
        // Logs the click with courseId, then toggles full screen.
        HtStatisticsManager.onEventInfo(HtStatisticsManager.M_LIVE_ZALREREX, HtStatisticsManager.OP_FULL_SCREEN_BTN_CLICK, courseId);
        onFullScreenChange();
    }

    /**
     * Tapping the PPT area toggles the controller bar; showing it also restarts the auto-hide
     * countdown.
     */
    void onPPTLayoutClick() {
        if (isTitleBarShow) {
            hideTitleBar();
        } else {
            showTitleBar();
        }
    }

    /**
     * Delegates to HtSdk.exchange with no state change here.
     */
    void onExchangeClick() {
        HtSdk.getInstance().exchange();
    }
}
