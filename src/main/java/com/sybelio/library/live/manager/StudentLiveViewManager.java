/*
 * Drives the student live-class overlay UI for one LiveStudentActivity: floating vote, contest,
 * star-of-answer and reward views, the countdown label, the class-arrival reward and leave
 * dialogs, and three fragment panels (chat, settings, rank list). Each panel works the same way:
 * find its fragment by tag, add it on first use or show it if hidden, set its container's
 * visibility, then call showOrHidePopChatSettingRank so the shared pop layer follows whether any
 * panel is open. Floating views and dialogs are kept in fields so the matching dismiss method,
 * dismissViews and onDestroy can tear them down. onDestroy drops the activity reference and
 * releases every held view.
 */
package com.sybelio.library.live.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.entity.LiveVoteOption;
import com.sybelio.library.live.fragment.ChatFragment;
import com.sybelio.library.live.fragment.RankMainFragment;
import com.sybelio.library.live.fragment.SettingFragment;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.LiveStarOfAnswerView;
import com.sybelio.library.live.widget.dialog.RewardAnimationDialog;
import com.sybelio.library.live.widget.floatview.ContestView;
import com.sybelio.library.live.widget.floatview.FloatMenuView;
import com.sybelio.library.live.widget.floatview.VoteView;

import java.util.List;

@Deprecated
public class StudentLiveViewManager {
    /**
     * Fragment tags for the three panels; later show and dismiss calls find the fragment added
     * earlier through these tags, since this class never stores the panel fragments.
     */
    private static final String TAG_CHAT_FRAGMENT = "chatFragment";
    private static final String TAG_RANK_LIST_FRAGMENT = "rankListFragment";
    private static final String TAG_SETTING_FRAGMENT = "settingFragment";

    /**
     * The vote view now attached to the vote container; showVoteView replaces it and
     * removeVoteView clears it.
     */
    private VoteView voteView;

    private RewardAnimationDialog alertDialogReward;

    private ImageView rewardAnimationStart;
    private ImageView rewardAnimationLoop;
    private RelativeLayout rewardAnimationEndRelativelayout;
    private RelativeLayout rewardAnimationLoopFramlayout;
    private TextView rewardAnimationText;
    private ImageView rewardAnimationEnd;
    private LiveCountDownManager rewardCountDown;
    private Dialog starOfAnswerDialog;
    /**
     * Created in the constructor and bound to the constructing thread's looper; onDestroy purges
     * everything queued on it.
     */
    private Handler handler;


    /**
     * Timer driving tvCountDown; showCountDownView cancels any previous one before starting
     * another, so two timers never write to the same label.
     */
    private LiveCountDownManager countDownManager;
    private TextView tvCountDown;
    private LiveStarOfAnswerView starOfAnswerView;
    private boolean gotReward = false;
    private LiveStudentActivity activity;
    private ContestView contestView;

    private AlertDialog comeToClassRewardAlertDialog;
    private AlertDialog logoutDialog;

    /**
     * tvCountDown is read from the activity's field at construction, so the activity must have
     * bound that view before creating this manager.
     */
    public StudentLiveViewManager(LiveStudentActivity activity) {
        this.activity = activity;
        // 初始化控件
        handler = new Handler();
        tvCountDown = activity.tvCountDown;
    }

    public void showVoteView(List<LiveVoteOption> voteOptions, VoteType type, List<String> rightOption, VoteView.OnVoteSubmitListener voteSumitListener) {
        // Records a statistics event tagged with the current live id before the view is built.
        LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_ATJgJ2SH", LiveCourseGlobalConfig.COURSE_DATA.liveId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The margin is in pixels; with the two rules above it places the vote view
        // bottom-centred, 80 px above the container's bottom edge.
        layoutParams.bottomMargin = 80;
        // Detaches any earlier vote view first, so the container holds at most one vote view.
        if (voteView != null && voteView.getView() != null) {
            activity.getVoteViewContainer().removeView(voteView.getView());
        }
        voteView = createVoteView(voteOptions, type, rightOption);
        // createView must run before getView is used, because addView below needs the built view.
        voteView.createView();
        activity.getVoteViewContainer().addView(voteView.getView(), layoutParams);

        // With a null listener the builder's default handling is left in place.
        if (voteSumitListener != null) {
            voteView.setOnVoteSumitListener(voteSumitListener);
        }
    }

    /**
     * Only builds the view from type, options and right answers; the caller must still call
     * createView and attach it, as showVoteView does.
     */
    public VoteView createVoteView(List<LiveVoteOption> voteOptions, VoteType type, List<String> rightOption) {
        VoteView voteView= new VoteView.Builder(activity).setVoteType(type).setVoteOptions(voteOptions).setRightOption(rightOption).Build();
        return voteView;
    }

    /**
     * With no vote shown this only clears the field, so repeated calls are harmless.
     */
    public void removeVoteView() {
        if (voteView != null && voteView.getView() != null) {
            View oldVoteView = voteView.getView();
            activity.getVoteViewContainer().removeView(oldVoteView);
        }
        voteView = null;
    }

    /**
     * Builds a new view per call and overwrites the field, so dismissStarOfAnswerView acts only on
     * the most recent one.
     */
    public void showStarOfAnswerView(List<ResponseMessage.VoteUserRank> voteUserRanks) {
        starOfAnswerView = new LiveStarOfAnswerView(activity, voteUserRanks);
        starOfAnswerView.show();
    }

    public void dismissStarOfAnswerView() {
        if (starOfAnswerView != null) {
            starOfAnswerView.dismiss();
        }
    }

    public void showRewardAnimationDialog(int rewardType, boolean isVoteReward, int rewardNum, String title, String greanName, String prizeName) {
        // A new dialog per call; dismissRewardAnimationDialog nulls the field, so a second dismiss
        // does nothing.
        alertDialogReward = new RewardAnimationDialog(activity);
        alertDialogReward.showRewardAnimationDialog(rewardType, isVoteReward, rewardNum, title, greanName, prizeName);
    }

    public void dismissRewardAnimationDialog() {
        if (alertDialogReward != null) {
            alertDialogReward.dismissRewardAnimationDialog();
            alertDialogReward = null;
        }
    }

    public void showRankListView() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG_RANK_LIST_FRAGMENT);
        if (fragment == null) {
            RankMainFragment rankListFragment = new RankMainFragment();
            // First call adds RankMainFragment into the rank container under its tag;
            // commitAllowingStateLoss lets the transaction run even after the activity saved its
            // state, at the cost of the change being lost on restore.
            activity.getSupportFragmentManager().beginTransaction().add(activity.getRankListViewContainer().getId(), rankListFragment, TAG_RANK_LIST_FRAGMENT)
                    .show(rankListFragment).commitAllowingStateLoss();
        } else {
            // An existing fragment is only shown again, so its state survives between openings.
            if (fragment.isHidden()) {
                activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            }
        }
        // The container must be visible before showOrHidePopChatSettingRank runs, because that
        // method reads this visibility.
        activity.getRankListViewContainer().setVisibility(View.VISIBLE);
        // Tapping the pop layer closes only the rank list, through the menu so its item is
        // deselected too; dismissRankListView clears this listener again.
        activity.popChatSettingRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                activity.floatMenuView.hide(FloatMenuView.MenuType.RANK_LIST);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showOrHidePopChatSettingRank();
    }

    /**
     * Hides rather than removes the fragment, so the next showRankListView reuses the same
     * instance.
     */
    public void dismissRankListView() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG_RANK_LIST_FRAGMENT);
        if (fragment != null && !fragment.isHidden()) {
            activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
        activity.getRankListViewContainer().setVisibility(View.GONE);
        // Clears the close-on-tap listener installed by showRankListView.
        activity.popChatSettingRank.setOnClickListener(null);
        showOrHidePopChatSettingRank();
    }

    /**
     * Same add-or-show pattern as the rank list, with the settings container and tag.
     */
    public void showSettingView() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG_SETTING_FRAGMENT);
        if (fragment == null) {
            SettingFragment settingFragment = new SettingFragment();
            activity.getSupportFragmentManager().beginTransaction().add(activity.getSettingViewContainer().getId(), settingFragment, TAG_SETTING_FRAGMENT)
                    .show(settingFragment).commitAllowingStateLoss();
        } else {
            if (fragment.isHidden()) {
                activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            }
        }
        activity.getSettingViewContainer().setVisibility(View.VISIBLE);
        showOrHidePopChatSettingRank();
    }

    public void dismissSettingView() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG_SETTING_FRAGMENT);
        if (fragment != null && !fragment.isHidden()) {
            activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
        activity.getSettingViewContainer().setVisibility(View.GONE);
        showOrHidePopChatSettingRank();
    }

    /**
     * Same add-or-show pattern as the rank list, with the chat container and tag.
     */
    public void showChatView() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT);
        if (fragment == null) {
            ChatFragment chatFragmentV2 = new ChatFragment();
            activity.getSupportFragmentManager().beginTransaction().add(activity.getChatViewContainer().getId(), chatFragmentV2, TAG_CHAT_FRAGMENT).show(chatFragmentV2)
                    .commitAllowingStateLoss();
        } else {
            if (fragment.isHidden()) {
                activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            }
        }
        activity.getChatViewContainer().setVisibility(View.VISIBLE);
        showOrHidePopChatSettingRank();
    }

    public void showCountDownView(long waitTime) {
        // Zeroes the shared wait time in the global live info; the value to count from comes in as
        // waitTime.
        LiveCourseGlobalConfig.LIVE_INFO.waitTime = 0;
        // Raises the label above its siblings so other overlays in the same parent do not cover
        // it.
        tvCountDown.getParent().bringChildToFront(tvCountDown);
        tvCountDown.setVisibility(View.VISIBLE);
        if (countDownManager != null) {
            countDownManager.CancelTimer();
            countDownManager = null;
        }
        countDownManager = new LiveCountDownManager(tvCountDown, waitTime);
        countDownManager.startTimer();
    }

    /**
     * Cancels the timer but keeps the manager object; onDestroy releases it later.
     */
    public void dismissCountDownView() {
        tvCountDown.setVisibility(View.GONE);
        if (countDownManager != null) {
            countDownManager.CancelTimer();
        }
    }

    /**
     * A new contest view per call; countdown and wait times are set before showContestView so the
     * view starts with them.
     */
    public void showContestView(long countDownTime, long waitTime, ContestView.OnContestSubmitListener contestSubmitListener) {
        contestView = new ContestView(activity);
        if (contestSubmitListener != null) {
            contestView.setOnContestSubmitListener(contestSubmitListener);
        }
        contestView.setCountDownTime(countDownTime);
        contestView.setWaitTime(waitTime);
        contestView.showContestView();
    }

    /**
     * Needs an earlier showContestView; before that, or after onDestroy, contestView is null.
     */
    public void dismissContestView() {
        contestView.dismissContestView();
    }

    public void dismissChatView() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT);
        if (fragment != null && !fragment.isHidden()) {
            activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
        activity.getChatViewContainer().setVisibility(View.GONE);
        showOrHidePopChatSettingRank();
    }

    /**
     * The pop layer is visible while any of the chat, settings or rank containers is visible.
     * Example: chat open and rank closed gives VISIBLE with a touch listener returning true; all
     * three closed gives GONE.
     */
    private void showOrHidePopChatSettingRank() {
        boolean haveHigherOrderView = false;
        if (activity.getChatViewContainer().getVisibility() == View.VISIBLE ||
                activity.getSettingViewContainer().getVisibility() == View.VISIBLE ||
                activity.getRankListViewContainer().getVisibility() == View.VISIBLE) {
            haveHigherOrderView = true;
        }

        // With the rank list open, returning false lets touches reach the click listener that
        // closes the rank list; otherwise returning true consumes every touch, so no click fires
        // and nothing beneath the layer receives it.
        if (activity.getRankListViewContainer().getVisibility() == View.VISIBLE) {
            activity.popChatSettingRank.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            activity.popChatSettingRank.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        activity.popChatSettingRank.setVisibility(haveHigherOrderView ? View.VISIBLE : View.GONE);
    }

    /**
     * Only is_ontime is read from the argument; the reward count comes from the global
     * LIVE_INFO.come2ClassReward, which must be non-null on entry.
     */
    public void showCome2ClassRewardDialog(ResponseMessage.Come2ClassReward showRewardData) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        View view = mLayoutInflater.inflate(R.layout.live_come_to_class_reward_dialog, null);
        String rewardNum = "";
        // On-time and late arrivals differ only in background and format string; both format the
        // same reward_count.
        if (showRewardData.is_ontime) {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.live_reward_10_bg));
            rewardNum = String.format(activity.getResources().getString(R.string.live_is_ontime_come_to_class_reward_num), LiveCourseGlobalConfig.LIVE_INFO.come2ClassReward.reward_count);
        } else {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.live_reward_3_bg));
            rewardNum = String.format(activity.getResources().getString(R.string.live_is_late_come_to_class_reward_num), LiveCourseGlobalConfig.LIVE_INFO.come2ClassReward.reward_count);
        }
        TextView come2ClassRewardNumTextView = (TextView) view.findViewById(R.id.live_tv_come_to_class_reward_num);
        come2ClassRewardNumTextView.setText(rewardNum);
        Button come2ClassRewardButton = (Button) view.findViewById(R.id.live_btn_come_to_class_reward);
        come2ClassRewardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismissCome2ClassRewardDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // setContentView follows show so the custom view replaces the layout the alert installs
        // when it is first shown.
        comeToClassRewardAlertDialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        comeToClassRewardAlertDialog.show();
        comeToClassRewardAlertDialog.setContentView(view);
        // Clears the global reward so the same reward data cannot be shown a second time.
        LiveCourseGlobalConfig.LIVE_INFO.come2ClassReward = null;
    }

    /**
     * Dismisses only a showing dialog and keeps the reference, which onDestroy dismisses and
     * clears.
     */
    public void dismissCome2ClassRewardDialog() {
        if (comeToClassRewardAlertDialog != null && comeToClassRewardAlertDialog.isShowing()) {
            comeToClassRewardAlertDialog.dismiss();
        }
    }

    /**
     * Built once and reused; the isShowing check keeps repeated calls from stacking the dialog.
     * Confirming sits on the neutral button and marks the leave as normal before finishing the
     * activity.
     */
    public void showLogoutView() {
        if (logoutDialog == null) {
            logoutDialog = new AlertDialog.Builder(activity)
                    .setTitle("提示").setMessage("确定要退出直播间？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNeutralButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.markNormalLeave();
                            activity.finish();
                        }
                    }).create();
        }
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    /**
     * Clears the transient overlays only: star of answer, vote, reward animation and countdown;
     * panels, contest view and dialogs are left as they are.
     */
    public void dismissViews() {
        dismissStarOfAnswerView();
        removeVoteView();
        dismissRewardAnimationDialog();
        dismissCountDownView();
    }

    /**
     * Releases each held view and dialog, dismissing or destroying it before dropping the
     * reference.
     */
    public void onDestroy() {
        activity = null;
        if (voteView != null) {
            voteView.onDestory();
            voteView = null;
        }
        if (alertDialogReward != null) {
            alertDialogReward.dismiss();
            alertDialogReward = null;
        }
        if (rewardCountDown != null) {
            rewardCountDown.onDestory();
            rewardCountDown = null;
        }
        rewardAnimationStart = null;
        rewardAnimationLoop = null;
        rewardAnimationEndRelativelayout = null;
        rewardAnimationLoopFramlayout = null;
        rewardAnimationText = null;
        rewardAnimationEnd = null;
        if (starOfAnswerDialog != null) {
            starOfAnswerDialog.dismiss();
            starOfAnswerDialog = null;
        }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (countDownManager != null) {
            // Stops the countdown for good, unlike the cancel in dismissCountDownView.
            countDownManager.onDestory();
        }
        tvCountDown = null;
        if (starOfAnswerView != null) {
            starOfAnswerView.onDestroy();
            starOfAnswerView = null;
        }
        if (contestView != null) {
            contestView.onDestroy();
            contestView = null;
        }
        if (comeToClassRewardAlertDialog != null) {
            comeToClassRewardAlertDialog.dismiss();
            comeToClassRewardAlertDialog = null;
        }
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }
}
