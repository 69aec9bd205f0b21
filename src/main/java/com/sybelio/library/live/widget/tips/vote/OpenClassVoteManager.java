/*
 * Owns every vote-related overlay in one container: the question dialog, the answer-star card, the
 * wrong-answer notice, the voice reward view and the playback success notice. Each show method
 * first dismisses the current instance of its kind, so at most one of each is attached through
 * these methods. The new view is added before updateViewLayout is called. The manager also listens
 * to both dialogs and the reward view. It grades submitted choices against the answer list the
 * dialog passes in, then sends the result over the socket, or only logs it during playback.
 */
package com.sybelio.library.live.widget.tips.vote;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.live.beans.LiveVoteOption;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.widget.tips.BaseObserverManager;
import com.sybelio.library.live.widget.tips.voicescore.OpenClassVoiceRewardView;

import java.util.ArrayList;
import java.util.List;

public class OpenClassVoteManager extends BaseObserverManager implements OpenClassVoiceRewardView.OpenClassVoiceRewardViewListener, OpenClassVoteInvestigationView.OnVoteInvestigationListener, OpenClassVoteView.OnVoteSubmitListener {

    /**
     * Holds either dialog type; typed to the common base so removeVoteView can release both.
     */
    private OpenClassBaseVoteView voteView;

    private OpenClassVoiceRewardView voteScoreView;

    private OpenClassVoteErrorView voteErrorView;

    private OpenClassVoteSuccessView voteSuccessView;

    private OpenClassStarOfAnswerView voteResultView;

    public OpenClassVoteManager(ViewGroup viewContainer) {
        super(viewContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeVoteView();
        dismissStarOfAnswerView();
        dismissVoteErrorView();
        dismissVoteScoreView();
        dismissVoteSuccessView();
    }

    public void showVoteView(ResponseMessage.VoteStartBroadcast voteStartBroadcast) {
        removeVoteView();
        // Surveys from this older broadcast form are not shown, though any previous dialog is
        // still removed.
        if (VoteType.NO_RIGHT_SURVEY.equals(voteStartBroadcast.type)) {
            return;
        }
        OpenClassVoteView voteView = new OpenClassVoteView(context);
        voteView.setSubmitListener(this);
        voteView.build(voteStartBroadcast);
        viewContainer.addView(voteView);
        voteView.updateViewLayout();
        this.voteView = voteView;
    }

    public void showVoteView(ResponseMessage.VoteStartNewBroadcast voteStartNewBroadcast) {
        removeVoteView();
        if (VoteType.NO_RIGHT_SURVEY.equals(voteStartNewBroadcast.type)) {
            // Survey questions get the two-option investigation dialog; all other types get the
            // choice dialog.
            OpenClassVoteInvestigationView openClassVoteInvestigationView = new OpenClassVoteInvestigationView(context);
            openClassVoteInvestigationView.setInvestigationListener(this);
            openClassVoteInvestigationView.build(voteStartNewBroadcast);
            voteView = openClassVoteInvestigationView;
        } else {
            OpenClassVoteView openClassVoteView = new OpenClassVoteView(context);
            openClassVoteView.setSubmitListener(this);
            openClassVoteView.build(voteStartNewBroadcast);
            voteView = openClassVoteView;
        }
        viewContainer.addView(voteView);
        voteView.updateViewLayout();
    }

    public void removeVoteView() {
        if (voteView != null) {
            // Detaches the view before releasing it, then drops the reference so a second call
            // does nothing.
            viewContainer.removeView(voteView);
            voteView.releaseView();
            voteView = null;
        }
    }

    // 显示答题明星，延时3s，关闭显示
    public void showStarOfAnswerView(List<ResponseMessage.VoteUserRank> voteUserRanks) {
        dismissStarOfAnswerView();
        voteResultView = new OpenClassStarOfAnswerView(context, voteUserRanks, this);
        viewContainer.addView(voteResultView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        voteResultView.updateViewLayout();
        modelView(true);
        // Auto-dismisses after 3000 ms; if the card was already closed by then, the call only runs
        // modelView(false) again.
        viewContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissStarOfAnswerView();
            }
        }, 3000);
    }

    public void dismissStarOfAnswerView() {
        if (voteResultView != null) {
            voteResultView.onDestroy();
            viewContainer.removeView(voteResultView);
            voteResultView = null;
        }
        // Runs even when nothing was showing, as do the other dismiss methods.
        modelView(false);
    }

    public void dismissVoteErrorView() {
        if (voteErrorView != null) {
            voteErrorView.onDestroy();
            viewContainer.removeView(voteErrorView);
            voteErrorView = null;
        }
        modelView(false);
    }

    public void showVoteErrorView() {
        dismissVoteErrorView();
        voteErrorView = new OpenClassVoteErrorView(context);
        viewContainer.addView(voteErrorView);
        voteErrorView.updateViewLayout();
        modelView(true);
        // Posted on the notice itself, unlike the star card, which posts on the container.
        voteErrorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissVoteErrorView();
            }
        }, 3000);
    }

    public void showVoteScoreView(int voiceCount) {
        dismissVoteScoreView();
        voteScoreView = new OpenClassVoiceRewardView(context);
        voteScoreView.setListener(this);
        voteScoreView.showVote(voiceCount);
        voteScoreView.updateViewLayout();
        // The reward view times itself out; its onClick and onCancel callbacks below dismiss it.
        voteScoreView.startCountDownTimer(3000);
        voteScoreView.setHasPickBtn(false);
        viewContainer.addView(voteScoreView);
        modelView(true);
    }

    public void dismissVoteScoreView() {
        if (voteScoreView != null) {
            voteScoreView.onDestroy();
            viewContainer.removeView(voteScoreView);
            voteScoreView = null;
        }
        modelView(false);
    }

    public void showPlaybackVoteSuccessView() {
        dismissVoteSuccessView();
        voteSuccessView = new OpenClassVoteSuccessView(context);
        viewContainer.addView(voteSuccessView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        voteSuccessView.updateViewLayout();
        modelView(true);
        voteSuccessView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissVoteSuccessView();
            }
        }, 3000);
    }

    public void dismissVoteSuccessView() {
        if (voteSuccessView != null) {
            voteSuccessView.onDestroy();
            viewContainer.removeView(voteSuccessView);
            voteSuccessView = null;
        }
        modelView(false);
    }

    @Override
    public void onVoteSubmit(List<LiveVoteOption> liveVoteOption, VoteType voteType, List<String> optionList, String teacherId, String questionId) {
        // The dialog is removed first, so grading and any error notice happen after it is gone.
        removeVoteView();
        List<String> userChoiceList = new ArrayList<>();

        for (LiveVoteOption liveAnswerOption : liveVoteOption) {
            if (liveAnswerOption.isSelected()) {
                userChoiceList.add(liveAnswerOption.getOption());
            }
        }
        boolean result;
        // Types with no right answer skip grading and never show the error notice.
        if (VoteType.NO_RIGHT_CHOICE_MULTI.equals(voteType) || VoteType.NO_RIGHT_CHOICE.equals(voteType)) {
            // 无正确答案，不判对错
            result = false;
        } else {
            // The answer is right only when the user chose as many options as the answer has and
            // every answer is among them. Answer [A, C] with choice [C, A] is right, while choice
            // [A, B] misses C and is wrong.
            if (userChoiceList.size() != optionList.size()) {
                result = false;
            } else {
                result = true;
                for (String answer : optionList) {
                    if (!userChoiceList.contains(answer)) {
                        result = false;
                    }
                }
            }
            if (!result) {
                showVoteErrorView();
            }
        }

        // In playback nothing is sent to the socket; a correct answer shows the success notice and
        // the submission is only logged.
        if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveCourseGlobalConfig.courseVideoType)) {
            if (result) {
                // 回放答对，显示成功提示
                showPlaybackVoteSuccessView();
            }
            LiveLogReportManager.reportReportLog(LiveLogReportType.PLAYBACK_QUES_SUBMIT, questionId);
            return;
        }

        // Live mode sends the graded result with the chosen options, then records statistics and a
        // log entry.
        LiveSocketManager.INSTANCE.submitVote(questionId, voteType, result, userChoiceList, teacherId);
        LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_Jcixk9wC", LiveCourseGlobalConfig.COURSE_DATA.liveId);
        LiveLogReportManager.reportReportLog(LiveLogReportType.CHOICE_QUES_SUBMIT, questionId);
    }

    @Override
    public void onClick() {
        dismissVoteScoreView();
    }

    @Override
    public void onCancel() {
        dismissVoteScoreView();
    }

    @Override
    public void onVoteSubmit(VoteType voteType, List<String> answerList, String teacherId, String questionId) {
        // Survey answers have no right answer and are always sent with result true.
        LiveSocketManager.INSTANCE.submitVote(questionId, voteType, true, answerList, teacherId);
    }

    @Override
    public void onVoteClose() {
        // Called after survey submit or close, so the dialog is removed and released either way.
        removeVoteView();
    }

}
