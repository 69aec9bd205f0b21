/*
 * Shows one reward view at a time inside the container, configured by the reward event type it is
 * given, and handles the user's response to it. A show call first dismisses any earlier view, then
 * stores the type, teacher and count so the click handler can act on them later. Clicking or
 * cancelling removes the view through the same dismiss path, which also clears the global
 * come-to-class reward entry. Only the everyone-broadcast type reports the reward and asks for a
 * rank list refresh on click; every other type just shows a success toast.
 */
package com.sybelio.library.live.widget.tips.rewardcount;

import android.view.ViewGroup;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.widget.tips.BaseObserverManager;
import com.sybelio.library.live.widget.tips.voicescore.OpenClassVoiceRewardView;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.view.toast.YQZYToast;

public class OpenClassRewardManager extends BaseObserverManager implements OpenClassVoiceRewardView.OpenClassVoiceRewardViewListener {

    /**
     * Current reward view, or null when none is shown; dismiss destroys it and sets it back to
     * null.
     */
    private OpenClassVoiceRewardView voteScoreView = null;
    private boolean isRight;
    private int rewardCount;
    private String teacherID;
    /**
     * Remembered event type; onClick uses it to choose between reporting the reward and showing a
     * toast.
     */
    private int type;

    public OpenClassRewardManager(ViewGroup viewContainer) {
        super(viewContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissRewardAnimationDialog();
    }

    public void showRewardAnimationDialog(int type, int rewardCount, String teacherID, String teacherName, String privilegesNameAndTime) {
        // Clears any earlier view so the container never holds two reward views.
        dismissRewardAnimationDialog();
        this.type = type;
        this.isRight = isRight;
        this.rewardCount = rewardCount;
        this.teacherID = teacherID;
        voteScoreView = new OpenClassVoiceRewardView(context);
        voteScoreView.setListener(this);
        // The view is set up with the count before it is added to the container.
        voteScoreView.show(rewardCount);
        viewContainer.addView(voteScoreView);
        if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST == type) {
            //打奖励统计日志
            LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_y73OM7S8", LiveCourseGlobalConfig.COURSE_DATA.liveId);
            //奖励展示内部日志
            LiveLogReportManager.reportReportLog(LiveLogReportType.REWARD_ALL_SHOW, teacherID);
            // Everyone-broadcast rewards stay up for 10000 ms, that is 10 seconds, and the cancel
            // action is disabled.
            voteScoreView.startCountDownTimer(10000);
            voteScoreView.disableCancel();
        } else if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P == type) {
            // Both individual types show "teacherName sent to: privilegesNameAndTime" without the
            // pick button and close after 3000 ms.
            voteScoreView.showInfo(teacherName + "发给：" + privilegesNameAndTime);
            voteScoreView.setHasPickBtn(false);
            voteScoreView.startCountDownTimer(3000);
            LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_o6ievPk3", LiveCourseGlobalConfig.COURSE_DATA.liveId);
        } else if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST == type) {
            voteScoreView.setHasPickBtn(false);
            voteScoreView.showInfo(teacherName + "发给：" + privilegesNameAndTime);
            voteScoreView.startCountDownTimer(3000);
        } else if (LiveEventMessageData.EVENT_MESSAGE_COME_TO_CLASS_REWARD_P2P_BROADCAST == type) {
            // The come-to-class type only shrinks the info text to size 14.
            voteScoreView.setInfoTextSize(14);
        }
        // Paired with modelView(false) in dismiss.
        modelView(true);
    }

    /**
     * Same as the five-argument form, then replaces the info text with showContent, overwriting
     * the teacher line the individual types set.
     */
    public void showRewardAnimationDialog(int type, int rewardCount, String teacherID, String teacherName, String privilegesNameAndTime, String showContent) {
        showRewardAnimationDialog(type, rewardCount, teacherID, teacherName, privilegesNameAndTime);
        voteScoreView.showInfo(showContent);
    }

    public void dismissRewardAnimationDialog() {
        if (voteScoreView != null) {
            // The global come-to-class reward is cleared whenever a shown view is removed,
            // whatever its type.
            LiveCourseGlobalConfig.LIVE_INFO.come2ClassReward = null;
            viewContainer.removeView(voteScoreView);
            voteScoreView.onDestroy();
            voteScoreView = null;
        }
        // Runs even when no view was shown, so every show call's leading dismiss also resets it.
        modelView(false);
    }


    @Override
    public void onClick() {
        // Dismiss leaves type, teacherID and rewardCount unchanged, so the branch below still sees
        // the values from the last show.
        dismissRewardAnimationDialog();
        if (LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST == type) {
            // Reports the stored teacher and count, logs the pick, then asks the rank list to
            // refresh.
            LiveSocketManager.INSTANCE.rewardReport(teacherID, rewardCount);
            LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_J1Qoy6Ye", LiveCourseGlobalConfig.COURSE_DATA.liveId);
            LiveLogReportManager.reportReportLog(LiveLogReportType.REWARD_ALL_GET, teacherID);
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_UPDATA_RANK_LIST));
        } else {
            YQZYToast.getCustomToast(context.getResources().getString(R.string.live_get_reward_success)).show();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling only removes the view; nothing is reported.
        dismissRewardAnimationDialog();
    }
}
