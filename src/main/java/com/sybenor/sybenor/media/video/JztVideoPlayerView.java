/*
 * Customizes the base player's control overlay for each playback state and screen layout, adds a
 * status panel for loading and error, adds a close button, and switches device orientation from
 * the fullscreen button. setUiWitStateAndScreen is the main entry: after the base class updates,
 * it picks a show method by currentState, adjusts the start button, and then refreshes the status
 * panel. Taps on the surface container switch the overlay between shown and hidden through
 * toggleControls. A java.util.Timer hides the bars five seconds after preparing, after playing, or
 * after a tap. The timer runs off the UI thread, so its task posts the view changes through the
 * hosting Activity.
 */
package com.sybenor.sybenor.media.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybenor.sybenor.R;

import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class JztVideoPlayerView extends JCVideoPlayer {


    /**
     * 屏幕模式: 1 为竖屏, 0 为横屏
     */
    private int fullscreenMode = 1;
    /**
     * (视频播放出错后)关闭视频播放按钮
     */
    private ImageView closeButton;

    /**
     * Status panel; setUiWitStateAndScreen hides it on each call, and only updateStatusView shows
     * it again, for states 7 and 1.
     */
    private LinearLayout statusView;

    /**
     * Icon and message of the status panel, always set together in updateStatusView.
     */
    private ImageView statusImage;

    private TextView statusInfo;

    /**
     * A new Timer is made on each schedule, because a cancelled java.util.Timer cannot take new
     * tasks; hideTask is the task last scheduled on it.
     */
    private Timer hideTimer;
    private HideControlsTask hideTask;


    public JztVideoPlayerView(Context context) {
        super(context);
    }

    public JztVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xue_video_view_layout;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Binds the status panel views and the close button; the close button's listener is this
        // view, so its clicks reach onClick below.
        closeButton = (ImageView) findViewById(R.id.parent_video_close);
        statusView = (LinearLayout) findViewById(R.id.parent_video_status_view);
        statusImage = (ImageView) findViewById(R.id.parent_video_status_image);
        statusInfo = (TextView) findViewById(R.id.parent_video_status_info);
        closeButton.setOnClickListener(this);

    }


    @Override
    public void setUp(String url, int screenType, Object... objects) {
        super.setUp(url, screenType, objects);
        if (fullscreenMode == 1) {
            fullscreenButton.setImageResource(R.drawable.exoplayer_enlarge);
        }else{
            fullscreenButton.setImageResource(R.drawable.exoplayer_enlarge);
        }
    }

    /**
     * 设置播放 UI 状态
     *
     * @param screen 屏幕模式
     */
    @Override
    public void setUiWitStateAndScreen(int screen) {
        // Base state handling runs first, then the status panel is hidden, so that only the
        // updateStatusView call at the end can show it again.
        super.setUiWitStateAndScreen(screen);
        statusView.setVisibility(View.GONE);
        // Picks the overlay for the state. States 1 and 2 also arm the auto-hide timer, and 6 and
        // 5 cancel it. A state not listed here, such as 4, keeps whatever the base class set.
        switch (currentState) {
            case 0:
                showIdleControls();
                break;
            //preparing 和 playing 时显示自动隐藏播放功能
            case 1:
                showPreparingControls();
                scheduleHideControls();
                break;
            case 2:
                showPlayingControls();
                scheduleHideControls();
                break;
            case 3:
                showPausedControls();
                break;
            case 7:
                showErrorControls();
                break;
            case 6:
                showAutoCompleteControls();
                cancelHideControls();
                break;
            case 5:
                showCompletedControls();
                cancelHideControls();
                break;
        }

        // Overrides the start button after the show method. In state 0 and state 2 it is visible,
        // and in state 1 it is invisible; the remaining listed states keep what the show method
        // chose.
        switch (currentState) {
            case 0:
                startButton.setVisibility(VISIBLE);
                break;
            case 1:
                startButton.setVisibility(INVISIBLE);
                break;
            case 2:
                startButton.setVisibility(VISIBLE);
                break;
            case 3:
                break;
            case 7:
                break;
            case 6:
                break;
            case 5:
                break;
        }

        // Runs last, so in state 1 its hiding of the start button and its loading panel win over
        // the earlier steps.
        updateStatusView();
    }

    /**
     * 空闲状态（停止状态）的控制显示
     */
    public void showIdleControls() {
        // Normal and list screens share one layout; fullscreen uses the same arguments in its own branch.
        switch (currentScreen) {

            // A currentScreen outside these three cases matches no branch and changes nothing; the
            // same holds for every show and hide method below.
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Top container and start button are shown and the bottom bar is hidden.
                setAllControlsVisible(
                        VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;

            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(
                        VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }

    }

    /**
     * playing 显示播放功能：进度条，播放按钮
     */
    public void showPlayingControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Top, bottom and start are all visible; updateStatusView then gives the start
                // button the pause icon while the state is 2.
                setAllControlsVisible(
                        VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(
                        VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }

    }

    /**
     * 单次播放完毕显示播放按钮和底部控制条
     */
    public void showCompletedControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Same visible trio as playing; updateStatusView sets the start icon, since state
                // 5 is not 2, 7 or 1.
                setAllControlsVisible(
                        VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(
                        VISIBLE, VISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }

    }

    /**
     * 自动播放完毕时的控制显示
     */
    public void showAutoCompleteControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Top, bottom and start are shown. toggleControls returns here from
                // showCompleteBarsControls when the bottom bar is hidden.
                setAllControlsVisible(
                        VISIBLE, VISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(
                        VISIBLE, VISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }

    }

    /**
     * 显示暂停状态，开始按钮等为隐藏的状态，因此点击这里会出现
     */
    public void showPausedControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Top and bottom are shown and the start button is hidden; this method, like
                // showPreparingControls, does not call updateStatusView.
                setAllControlsVisible(
                        VISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(
                        VISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }

    }

    /**
     * 暂停显示的界面，点击屏幕后恢复到实际的 pause 状态的界面
     */
    public void showPausedBarsControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Top, bottom and start are all hidden. In toggleControls a tap while paused with
                // the bottom bar showing lands here, and the next tap finds the bar hidden and
                // calls showPausedControls.
                setAllControlsVisible(
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStatusView();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStatusView();
                break;
        }

    }

    /**
     * 播放完毕显示的界面，点击屏幕后恢复到实际的 comlete 状态的界面
     */
    public void showCompleteBarsControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Top and bottom are hidden and the start button stays visible; state 6 alternates
                // between this and showAutoCompleteControls on each tap.
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updateStatusView();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updateStatusView();
                break;
        }

    }

    /**
     * loading 加载时隐藏播放按钮
     */
    public void showPreparingControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Top is shown while the bottom bar and start button are hidden. A tap in state 1
                // therefore finds the bottom bar hidden and calls this method again.
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
        }

    }

    /**
     * 播放错误时的控制显示
     */
    public void showErrorControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // All three controls are visible, and updateStatusView adds the error image and
                // text to the status panel.
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;

            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStatusView();
                break;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false in every case, so the touch is never consumed here and other handling
        // still receives it.
        int id = v.getId();
        // 只处理与视频区域的触点事件，点击隐藏恢复控制功能
        if (id == R.id.exoplayer_surface_container) {
            switch (event.getAction()) {
                //在移动结束后，恢复到正常的控制功能，然后设置延迟隐藏
                case MotionEvent.ACTION_UP:
                    // Re-arms the hide timer on every finger-up over the video, drags included;
                    // the task itself skips states 0, 7 and 6.
                    scheduleHideControls();

                    if (!mChangePosition && !mChangeVolume) {//非拖动状态下才切换控制显示
                        onEvent(102);
                        toggleControls();
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * 控制功能的显示和隐藏,根据显示条件控制
     */
    public void toggleControls() {
        // In states 1, 2 and 5, a visible bottom bar means hide all, otherwise the state's overlay
        // is shown again. In states 6 and 3 a "bars" variant hides the bottom bar instead.
        // Example: in state 2 with the bar visible, hideAllControls runs, and the next tap calls
        // showPlayingControls. States 0 and 7 are left unchanged.
        if (currentState == 1) {
            if (bottomContainer.getVisibility() == VISIBLE) {
                hideAllControls();
            } else {
                showPreparingControls();
            }
        } else if (currentState == 2) {
            if (bottomContainer.getVisibility() == VISIBLE) {
                hideAllControls();
            } else {
                showPlayingControls();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == VISIBLE) {
                hideAllControls();
            } else {
                showCompletedControls();
            }
        } else if (currentState == 6) {
            if (bottomContainer.getVisibility() == VISIBLE) {
                showCompleteBarsControls();
            } else {
                showAutoCompleteControls();
            }
        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == VISIBLE) {
                showPausedBarsControls();
            } else {
                showPausedControls();
            }
        }
    }

    /**
     * 隐藏所有的播放控制功能
     */
    public void hideAllControls() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                // Hides top, bottom and start together; the status panel is not touched here.
                setAllControlsVisible(
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
        }

    }


    /**
     * 设置播放控制的可见性
     *
     * @param topCon
     * @param bottomCon
     * @param startCon
     * @param loadingCon
     * @param thumbCon
     * @param bottomProCon
     * @param retryCon
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startCon,
                                      int loadingCon, int thumbCon, int bottomProCon, int retryCon) {
        // Applies topCon, bottomCon and startCon, in that order, to the top container, the bottom
        // container and the start button.
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startCon);
    }

    /**
     * 修改播放状态的图片显示状态
     */
    private void updateStatusView() {
        // Never hides statusView itself; it relies on setUiWitStateAndScreen hiding it first. Any
        // state other than 2, 7 and 1 gets the start icon.
        if (currentState == 2) {
            startButton.setImageResource(R.drawable.exoplayer_parent_bottom_video_pause);
        } else if (currentState == 7) {
            statusView.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.exoplayer_parent_player_error);
            statusInfo.setText(getResources().getText(R.string.parent_player_status_error_info));
        } else if (currentState == 1) { // loading
            statusView.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.xue_round_icon);
            statusInfo.setText(getResources().getText(R.string.parent_player_status_loading_info));
            startButton.setVisibility(View.INVISIBLE);
        } else {
            startButton.setImageResource(R.drawable.exoplayer_parent_bottom_video_start);
        }
    }

    /**
     * 准备播放并隐藏action bar, 外部调用
     */
    public void prepareAndHideActionBar() {
        // Hides the action bar first, then starts preparing the player, using base class helpers.
        hideSupportActionBar(getContext());
        prepareMediaPlayer();
    }

    /**
     * 结束进度更新并清除保存的播放进度, 外部调用
     */
    public void resetPlayback() {
        // Stops progress updates first, then clears the saved progress through the base class.
        endProgressAndTime();
        clearSavedProgress(getContext(), "");
    }

    @Override
    public void onClick(View v) {
        // Every return path calls onClickEventExit, so each enter is paired with an exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.exoplayer_fullscreen) { // 切换屏幕模式
            // fullscreenMode swaps between 1 (portrait requested) and 0 (landscape requested), and
            // the icon follows. The cast throws ClassCastException if the context is not an
            // Activity.
            if (fullscreenMode == 1) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullscreenMode = 0;
                fullscreenButton.setImageResource(R.drawable.exoplayer_shrink);
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullscreenMode = 1;
                fullscreenButton.setImageResource(R.drawable.exoplayer_enlarge);
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else if (i == R.id.parent_video_close) { // 关闭 客户端播放错误时使用
            onEventAction(103);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Clicks on any other view fall through to the base player's handling.
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are dropped in state 0; progress changes made by code still reach the
        // base class.
        if (fromUser && (currentState == 0)) {//未开始播放时不响应拖拽进度条的改变
            return;
        }
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    /**
     * 提交自动隐藏显示控制条
     */
    public void scheduleHideControls() {
        // Cancels first, so at most one hide task is pending at a time.
        cancelHideControls();
        //关闭控制面板 定时器
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        // Fires once after 5000 ms, that is 5 s; a later call replaces it with a fresh timer.
        hideTimer.schedule(hideTask, 5000);
    }

    /**
     * 取消自动隐藏控制条倒计时
     */
    public void cancelHideControls() {
        // Both are null until the first schedule; after cancel the references stay but are never
        // reused.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    /** 定时隐藏控制条 */
    public class HideControlsTask extends TimerTask {

        /**
         * Runs on the Timer's background thread and reads currentState there; states 0, 7 and 6
         * keep their controls.
         */
        @Override
        public void run() {
            if (currentState == 0
                    || currentState == 7
                    || currentState == 6) {
                return;
            }

            // View changes must run on the UI thread, so they are posted through the Activity;
            // with any other context nothing is hidden.
            if(getContext() != null && getContext() instanceof Activity) {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏只有有控制面板等需要隐藏的UI 缺省为底部进度条 和 开始按钮
                        bottomContainer.setVisibility(View.INVISIBLE);
                        // Only these three are hidden; the status panel keeps its current
                        // visibility.
                        topContainer.setVisibility(View.INVISIBLE);
                        startButton.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

}
