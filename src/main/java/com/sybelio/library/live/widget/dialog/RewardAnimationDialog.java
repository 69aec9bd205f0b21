/*
 * Plays a reward or vote-result popup in three frame-animation stages (start, loop and end), sized
 * for landscape. showRewardAnimationDialog stores the event type, correctness, reward count and
 * names, then calls show(). Those fields must be set before onCreate runs initView, which picks
 * the text, button, reports and timers for the type. Each stage runs showAnimation, which posts a
 * delayed message timed to one full pass of the frames. The weakly held handler then calls
 * rewardAnimationMessage, which reads view visibility to move to the next stage or dismiss.
 * dismissRewardAnimationDialog clears pending messages so no stage advances after an early close.
 */
package com.sybelio.library.live.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.manager.LiveCountDownManager;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class RewardAnimationDialog extends BaseDialog {
    /**
     * Message code posted by showAnimation; the handler ignores the what value and advances the
     * stage for every message it receives.
     */
    private static final int MSG_DELAY = 12315;
    private ImageView rewardAnimationStart;
    private ImageView rewardAnimationLoop;
    private ImageView rewardAnimationEnd;
    private RelativeLayout rewardAnimationLoopFramlayout;
    private RelativeLayout rewardAnimationEndRelativelayout;
    private TextView rewardAnimationText;
    private TextView voteResultTips;
    private TextView btnGetReward;
    private int rewardCount;
    private boolean isRight;
    private int type;
    private LiveCountDownManager rewardCountDown;
    private String teacherNickname, teacherID, toUserNickname;
    /**
     * Set when the claim button is tapped in the everyone-broadcast case; while false, that case
     * keeps replaying the loop stage, and it is reset to false when the end stage begins.
     */
    private boolean gotReward = false;
    private Activity activity;

    public RewardAnimationDialog(Activity activity) {
        super(activity, DialogPriority.LOW);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_vote_result);
        setOwnerActivity(activity);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Passing null removes every pending callback and message, so a queued stage change cannot run
     * after the dialog closes; dismiss is called only if the dialog is showing.
     */
    public void dismissRewardAnimationDialog() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (isShowing()) {
            dismiss();
        }
    }

    private void initView() {
        voteResultTips = (TextView) findViewById(R.id.live_vote_result_tips);
        rewardAnimationStart = (ImageView) findViewById(R.id.live_iv_vote_animation_start);
        rewardAnimationLoop = (ImageView) findViewById(R.id.live_iv_vote_animation_loop);
        rewardAnimationLoopFramlayout = (RelativeLayout) findViewById(R.id.live_fl_vote_animation_loop);
        rewardAnimationEndRelativelayout = (RelativeLayout) findViewById(R.id.live_rl_vote_animation_end);
        rewardAnimationEnd = (ImageView) findViewById(R.id.live_iv_vote_animation_end);
        btnGetReward = (TextView) findViewById(R.id.live_btn_get_reward);
        rewardAnimationText = (TextView) findViewById(R.id.live_tx_reward_count);
        //横屏
        int animationSize = (int) activity.getResources().getDimension(R.dimen.live_animation_landscape_size);
        ViewGroup.LayoutParams rewardAnimationStartParams = rewardAnimationStart.getLayoutParams();
        rewardAnimationStartParams.width = animationSize;
        rewardAnimationStartParams.height = animationSize;
        rewardAnimationStart.setLayoutParams(rewardAnimationStartParams);
        ViewGroup.LayoutParams rewardAnimationLoopFramlayoutParams = rewardAnimationLoopFramlayout.getLayoutParams();
        rewardAnimationLoopFramlayoutParams.height = animationSize;
        rewardAnimationLoopFramlayoutParams.width = animationSize;
        rewardAnimationLoopFramlayout.setLayoutParams(rewardAnimationLoopFramlayoutParams);
        ViewGroup.LayoutParams rewardAnimationEndParams = rewardAnimationEnd.getLayoutParams();
        rewardAnimationEndParams.width = animationSize;
        rewardAnimationEndParams.height = animationSize;
        rewardAnimationEnd.setLayoutParams(rewardAnimationEndParams);
        rewardAnimationText.setTextSize(activity.getResources().getDimension(R.dimen.live_reward_animation_txt_size));

        // Cancels a countdown left from an earlier initView before creating a new one, so only one
        // is running.
        if (rewardCountDown != null) {
            rewardCountDown.CancelTimer();
        }
        // The countdown is bound to the claim button for 11000 ms (10 * 1000 + 1000) and is
        // cancelled when the end stage finishes.
        rewardCountDown = new LiveCountDownManager(btnGetReward, 10 * 1000 + 1000L);
        rewardCountDown.startTimer();

        // Wrong-answer image, shown in place of the start animation when a submitted vote is
        // incorrect.
        ImageView iv_reward_animation = (ImageView) findViewById(R.id.live_iv_error_page);
        rewardAnimationText.setText("X" + rewardCount);
        rewardAnimationStart.setVisibility(View.VISIBLE);
        // The type selects the branch: vote result, reward to everyone, or one of the two
        // individual-reward types; any other value gets only the animation chain.
        if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES == type) {
            if (isRight) {
                // A correct answer sends a reward query over the socket and shows the praise text.
                LiveSocketManager.INSTANCE.rewardQuery();
                voteResultTips.setVisibility(View.VISIBLE);
                voteResultTips.setText(activity.getResources().getString(R.string.live_vote_praise_words));
            } else {
                //错误页面
                voteResultTips.setVisibility(View.GONE);
                iv_reward_animation.setVisibility(View.VISIBLE);
                rewardAnimationStart.setVisibility(View.GONE);
                // With the start view hidden, the wrong-answer image stays up for 2 seconds, then
                // dismissRewardAnimationDialog clears pending messages and closes; this TimerTask
                // runs on the Timer's own thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dismissRewardAnimationDialog();
                    }
                }, 2 * 1000L);
            }
        } else if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST == type) {
            // Showing the everyone reward logs a statistics event and a show report tagged with
            // teacherID, then reveals the claim button.
            LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_y73OM7S8", LiveCourseGlobalConfig.COURSE_DATA.liveId);
            LiveLogReportManager.reportReportLog(LiveLogReportType.REWARD_ALL_SHOW, teacherID);
            btnGetReward.setVisibility(View.VISIBLE);
            // A tap reports the reward with teacherID and rewardCount, hides the button and sets
            // gotReward, so the next loop-stage message moves on to the end stage. Two seconds
            // later the dialog closes and a rank-list update event is sent.
            btnGetReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    LiveSocketManager.INSTANCE.rewardReport(teacherID, rewardCount);
                    btnGetReward.setVisibility(View.GONE);
                    gotReward = true;
                    LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_J1Qoy6Ye", LiveCourseGlobalConfig.COURSE_DATA.liveId);
                    LiveLogReportManager.reportReportLog(LiveLogReportType.REWARD_ALL_GET, teacherID);
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            dismissRewardAnimationDialog();
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_UPDATA_RANK_LIST));
                        }
                    }, 2 * 1000L);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P == type) {
            voteResultTips.setVisibility(View.VISIBLE);
            // Both individual-reward types show the sender and recipient names; only the P2P type
            // also logs a statistics event.
            voteResultTips.setText(teacherNickname + "发给：" +toUserNickname);
            LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_o6ievPk3", LiveCourseGlobalConfig.COURSE_DATA.liveId);
        } else if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST == type) {
            voteResultTips.setVisibility(View.VISIBLE);
            voteResultTips.setText(teacherNickname + "发给：" +toUserNickname);
        }
        // Starts the stage chain; each later stage is started by rewardAnimationMessage when the
        // posted message arrives.
        showAnimation(rewardAnimationStart, type);
    }

    public void showRewardAnimationDialog(int type, boolean isRight, int rewardCount, String teacherId, String nickName, String toUserName) {
        this.type = type;
        this.isRight = isRight;
        this.rewardCount = rewardCount;
        this.teacherID = teacherId;
        this.teacherNickname = nickName;
        this.toUserNickname = toUserName;
        show();
    }

    /**
     * Created along with the dialog; a Handler built without a Looper binds to the constructing
     * thread's looper, so that thread must have one.
     */
    private RewardAnimationHandler handler = new RewardAnimationHandler(this);

    /**
     * Static nested handler holding the dialog through a WeakReference, so queued delayed messages
     * do not keep the dialog reachable; once the dialog is collected, messages are dropped.
     */
    private static class RewardAnimationHandler extends Handler {
        private WeakReference<RewardAnimationDialog> dialogWeakReference = null;

        public RewardAnimationHandler(RewardAnimationDialog dialogWr) {
            dialogWeakReference = new WeakReference<RewardAnimationDialog>(dialogWr);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception from a stage change is printed and swallowed rather than thrown on the
            // looper thread.
            try {
                RewardAnimationDialog dialog = dialogWeakReference.get();
                if (dialog != null) {
                    dialog.rewardAnimationMessage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动画阶段切换：开始 -> 循环 -> 结束 -> 关闭
     */
    protected void rewardAnimationMessage() {
        // Visibility serves as the stage state: the first visible view among start, loop container
        // and end decides the step taken.
        if (rewardAnimationStart.getVisibility() == View.VISIBLE) {
            rewardAnimationStart.setVisibility(View.GONE);
            rewardAnimationLoopFramlayout.setVisibility(View.VISIBLE);
            showAnimation(rewardAnimationLoop, type);
        } else if (rewardAnimationLoopFramlayout.getVisibility() == View.VISIBLE) {
            // In the everyone-broadcast case the loop replays until the reward is claimed; every
            // other type goes from loop to end after one pass.
            if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST == type && !gotReward) {
                showAnimation(rewardAnimationLoop, type);
            } else {
                gotReward = false;
                rewardAnimationLoopFramlayout.setVisibility(View.GONE);
                rewardAnimationEndRelativelayout.setVisibility(View.VISIBLE);
                rewardAnimationText.setVisibility(View.VISIBLE);
                showAnimation(rewardAnimationEnd, type);
            }
        } else if (rewardAnimationEndRelativelayout.getVisibility() == View.VISIBLE) {
            // Final stage: stops the current drawable, hides the end view, dismisses, and cancels
            // the countdown created in initView.
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            rewardAnimationEndRelativelayout.setVisibility(View.GONE);
            dismiss();
            rewardCountDown.CancelTimer();
        }
    }

    /**
     * The drawable most recently started by showAnimation; only this one is stopped at the end
     * stage.
     */
    private AnimationDrawable animationDrawable;

    private void showAnimation(ImageView animationView, int pageType) {
        // The view's drawable must be an AnimationDrawable, otherwise this cast throws.
        animationDrawable = (AnimationDrawable) animationView.getDrawable();
        animationDrawable.start();
        int delay = 0;
        // The delay is the sum of all frame durations, one full pass: frames of 100, 100 and 200
        // ms give a 400 ms wait. With no frames the message is posted with zero delay.
        for (int j = 0; j < animationDrawable.getNumberOfFrames(); j++) {
            delay += animationDrawable.getDuration(j);
        }
        handler.sendEmptyMessageDelayed(MSG_DELAY, delay);
    }

}
