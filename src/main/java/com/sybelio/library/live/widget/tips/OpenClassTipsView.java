/*
 * Routes live-class events from the shared event center to a set of popup managers, such as
 * countdown, vote, quick answer, reward, read-sentence, voice score, survey, pendant, lottery and
 * connect-mic. initInject subscribes the view and then builds the managers, handing each one this
 * view as its host. onDestroy unsubscribes, clears the global hand-raise pick and tears the
 * managers down. onHandleEvent switches on the event code, checks the payload type and calls the
 * matching manager, and it usually asks the listener to hide the keyboard before a popup appears.
 * The global config supplies the current user, course, teacher state and the connect-mic support
 * flag, and several branches read or write it.
 */
package com.sybelio.library.live.widget.tips;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.permission.v2.OpenClassPermissionState;
import com.sybelio.library.live.permission.v2.OpenClassPermissionsDispatcher;
import com.sybelio.library.live.socket.kodec.Contest;
import com.sybelio.library.live.socket.kodec.CountDown;
import com.sybelio.library.live.socket.kodec.PublicClassStartStageUp;
import com.sybelio.library.live.socket.kodec.ReadSentenceStop;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.RewardEveryone;
import com.sybelio.library.live.socket.kodec.RewardIndividual;
import com.sybelio.library.live.socket.kodec.VoiceReadReport;
import com.sybelio.library.live.socket.kodec.VoiceReadStop;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.utils.RewardRandomHelper;
import com.sybelio.library.live.utils.SharedPreferencesUtils;
import com.sybelio.library.live.widget.ILiveEvent;
import com.sybelio.library.live.widget.ObserverRelativeLayout;
import com.sybelio.library.live.widget.tips.connectmic.ConnectMicrophoneManager;
import com.sybelio.library.live.widget.tips.countdown.OpenClassCountDownManager;
import com.sybelio.library.live.widget.tips.dialog.OpenClassDialogManager;
import com.sybelio.library.live.widget.tips.lottery.OpenClassFuCardLotteryManager;
import com.sybelio.library.live.widget.tips.lottery.OpenClassLotteryManager;
import com.sybelio.library.live.widget.tips.pendant.OpenClassPendantManager;
import com.sybelio.library.live.widget.tips.questionanswer.OpenClassQuestionAnswerManager;
import com.sybelio.library.live.widget.tips.quicklyanswer.OpenClassQuicklyAnswerManager;
import com.sybelio.library.live.widget.tips.rewardcount.OpenClassRewardManager;
import com.sybelio.library.live.widget.tips.toast.OpenClassToastViewManager;
import com.sybelio.library.live.widget.tips.voiceread.OpenClassVoiceReadManager;
import com.sybelio.library.live.widget.tips.voicescore.OpenClassVoiceScoreManager;
import com.sybelio.library.live.widget.tips.vote.OpenClassVoteManager;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.view.toast.YQZYToast;

import java.util.List;

/**
 * 课堂弹窗倒计时等操作
 */
public class OpenClassTipsView extends ObserverRelativeLayout implements ILiveEvent, EventCenterManager.OnHandleEventListener {
    /**
     * Receives onKeyboardHideAction before most popups are shown. It may be null, so each call is
     * guarded, and onDestroy drops it.
     */
    private OpenClassTipsListener listener;
    /**
     * Used only by the stage-up branch to store the current stage id under the "stageId" key.
     */
    private SharedPreferencesUtils sharedPreferencesUtils;

    /**
     * Can be set at any time. A later call replaces the earlier listener, and a null value turns
     * keyboard-hide callbacks off.
     */
    public void setListener(OpenClassTipsListener listener) {
        this.listener = listener;
    }

    /**
     * Built in initInject only when connect-mic support is on, and otherwise left null. Callers
     * either check for null or run only after the same support check.
     */
    private ConnectMicrophoneManager connectMicrophoneManager;


    /**
     * Unlike the (Context, AttributeSet) constructor, this one does not create the preferences
     * helper.
     */
    public OpenClassTipsView(Context context) {
        super(context);
    }

    /**
     * Typical inflation path from XML layouts. It is the only constructor that sets up
     * sharedPreferencesUtils.
     */
    public OpenClassTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The stage-up branch in onHandleEvent writes to this helper, so it must be in place
        // before that event arrives.
        sharedPreferencesUtils = SharedPreferencesUtils.init(context);
    }

    /**
     * Does not create the preferences helper.
     */
    public OpenClassTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument ViewGroup constructor exists only from API 21 on, which is why it carries
     * the target annotation. It does not create the preferences helper.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 倒计时
     */
    public OpenClassCountDownManager countDownManager;

    /**
     * Created in initInject and released in onDestroy. It is public so that other code can reach
     * it, and the event switch never calls it.
     */
    public OpenClassDialogManager dialogManager;

    /**
     * 奖励弹窗
     */
    public OpenClassRewardManager rewardManager;

    /**
     * 直播挂件
     */
    public OpenClassPendantManager pendantManager;

    /**
     * 投票弹窗
     */
    private OpenClassVoteManager voteManager;

    /**
     * 课堂问卷
     */
    private OpenClassQuestionAnswerManager questionAnswerManager;

    /**
     * 课堂读句弹窗
     */
    private OpenClassVoiceReadManager voiceReadManager;

    /**
     * 课堂语音评测弹窗
     */
    private OpenClassVoiceScoreManager voiceScoreManager;

    /**
     * 快速回答弹窗
     */
    private OpenClassQuicklyAnswerManager quicklyAnswerManager;

    /**
     * Toast弹窗
     */
    public OpenClassToastViewManager toastViewManager;


    /**
     * 抽奖弹窗
     */
    private OpenClassLotteryManager openClassLotteryManager;
    /**
     * 直播福卡抽奖弹窗
     */
    private OpenClassFuCardLotteryManager openClassFuCardLotteryManager;

    /**
     * Sets up the view's collaborators. Every manager gets this view as its host and stays in its
     * field until onDestroy nulls it.
     */
    @Override
    public void initInject() {
        // The parent's injection step runs first, before any subscription or manager exists.
        super.initInject();
        // Subscriptions are made before the managers below are built. Handlers dereference those
        // managers, so events are expected only once initInject has returned.
        addEventListener();
        // Each manager is given this view, presumably so it can attach its popup to it.
        rewardManager = new OpenClassRewardManager(this);
        voteManager = new OpenClassVoteManager(this);

        voiceReadManager = new OpenClassVoiceReadManager(this);
        voiceScoreManager = new OpenClassVoiceScoreManager(this);
        countDownManager = new OpenClassCountDownManager(this);
        quicklyAnswerManager = new OpenClassQuicklyAnswerManager(this);
        toastViewManager = new OpenClassToastViewManager(this);

        dialogManager = new OpenClassDialogManager(this);
        questionAnswerManager = new OpenClassQuestionAnswerManager(this);

        pendantManager = new OpenClassPendantManager(this);

        // The connect-mic manager exists only when this flag is on. The stage events that use it
        // are subscribed only under the same flag in addEventListener.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
            connectMicrophoneManager = new ConnectMicrophoneManager(this);
        }

        // Both lottery managers are always created. The lottery branch still checks for null
        // before using its manager.
        openClassLotteryManager = new OpenClassLotteryManager(this);
        openClassFuCardLotteryManager = new OpenClassFuCardLotteryManager(this);


    }

    /**
     * Tears down in a fixed order. Unsubscribing comes first, so once managers start being nulled,
     * no more events should be routed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must run while the support flag still reads as it did in addEventListener, or the
        // conditional stage subscriptions are not removed.
        removeEventListener();
        // Runs before the connect-mic manager is destroyed, because it calls releaseVideo on that
        // manager and clears the global pick state.
        stopPickHandsUpUserToStageP2p();
        // Each manager below is null-checked, destroyed and then nulled, so a second onDestroy
        // call does nothing for the ones already cleared.
        if (connectMicrophoneManager != null) {
            connectMicrophoneManager.onDestroy();
            connectMicrophoneManager = null;
        }
        // The remaining managers are released in the same null-check, destroy, null pattern.
        if (voteManager != null) {
            voteManager.onDestroy();
            voteManager = null;
        }
        if (rewardManager != null) {
            rewardManager.onDestroy();
            rewardManager = null;
        }
        if (questionAnswerManager != null) {
            questionAnswerManager.onDestroy();
            questionAnswerManager = null;
        }
        if (voiceReadManager != null) {
            voiceReadManager.onDestroy();
            voiceReadManager = null;
        }
        if (voiceScoreManager != null) {
            voiceScoreManager.onDestroy();
            voiceScoreManager = null;
        }
        if (countDownManager != null) {
            countDownManager.onDestroy();
            countDownManager = null;
        }
        if (quicklyAnswerManager != null) {
            quicklyAnswerManager.onDestroy();
            quicklyAnswerManager = null;
        }

        if (toastViewManager != null) {
            toastViewManager.onDestroy();
            toastViewManager = null;
        }
        if (dialogManager != null) {
            dialogManager.onDestroy();
            dialogManager = null;
        }
        if (pendantManager != null) {
            pendantManager.onDestroy();
            pendantManager = null;
        }
        if (pendantManager != null) {
            pendantManager.onDestroy();
            pendantManager = null;
        }

        if (openClassLotteryManager != null) {
            openClassLotteryManager.onDestroy();
            openClassLotteryManager = null;
        }


        if (openClassFuCardLotteryManager != null) {
            openClassFuCardLotteryManager.onDestroy();
            openClassFuCardLotteryManager = null;
        }

        // Dropping the listener stops keyboard callbacks reaching a host that may be going away.
        if (listener != null) {
            listener = null;
        }


        // Only the reference is dropped. The stored "stageId" value stays in preferences.
        if (sharedPreferencesUtils != null) {
            sharedPreferencesUtils = null;
        }

    }


    /**
     * Dispatches one event by its code. Unknown codes reach the default branch and do nothing.
     */
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        // Any exception thrown in a branch is printed and swallowed, for example a
        // ClassCastException from a payload or a NullPointerException from a manager. The event is
        // lost and later events still get handled.
        try {
            // Most branches use instanceof to check the payload before casting, and skip the work
            // when the payload has another type.
            switch (eventMessage.mEvent) {
                // Starts the countdown popup from the wait time the server sends.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_BROADCAST:
                    if (eventMessage.mObject instanceof CountDown) {
                        CountDown countDown = (CountDown) eventMessage.mObject;
                        // The wait time comes in seconds and the manager takes milliseconds. A
                        // wait_time of 15 becomes 15 * 1000L = 15000 ms, and the long literal
                        // keeps the product in long arithmetic.
                        countDownManager.showCountDownView(LiveToolUtils.changeIntegerToInt(countDown.wait_time) * 1000L);
                    }
                    break;
                // A server end message and a local view-gone message both stop the countdown the
                // same way.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_BROADCAST:
                case LiveEventMessageData.EVENT_MESSAGE_COUNT_DOWN_VIEW_GONE:
                    countDownManager.stopCountDown();
                    break;

                // Opens a vote popup, then hides the keyboard so it does not cover the popup.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_START_BROADCAST:
                    if (eventMessage.mObject instanceof ResponseMessage.VoteStartBroadcast) {
                        ResponseMessage.VoteStartBroadcast voteStartBroadcast = (ResponseMessage.VoteStartBroadcast) eventMessage.mObject;
                        voteManager.showVoteView(voteStartBroadcast);

                        // The keyboard is hidden only when the payload was a valid vote start.
                        if (listener != null) {
                            listener.onKeyboardHideAction();
                        }
                    }
                    break;


                // Closes the vote and may show the ranking of the best answers.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST:
                    if (eventMessage.mObject instanceof ResponseMessage.VoteStopBroadcast) {
                        // The vote view is removed first, so the ranking, when shown, is not
                        // stacked on top of it.
                        voteManager.removeVoteView();
                        ResponseMessage.VoteStopBroadcast voteStopBroadcast = (ResponseMessage.VoteStopBroadcast) eventMessage.mObject;
                        List<ResponseMessage.VoteUserRank> voteUserRankList = voteStopBroadcast.rank_list;
                        VoteType voteType = voteStopBroadcast.type;
                        // A ranking is shown only for vote types other than NO_RIGHT_SURVEY,
                        // NO_RIGHT_CHOICE and NO_RIGHT_CHOICE_MULTI, and only when rank_list has
                        // entries. For example, another type with three ranked users shows the
                        // ranking, while NO_RIGHT_CHOICE only removes the vote view.
                        if (!VoteType.NO_RIGHT_SURVEY.equals(voteType)) {
                            // rank_list is not null-checked. A null list throws here, and the
                            // outer catch logs it.
                            if (voteUserRankList.size() > 0) {
                                // For the multi- and single-choice types that have no right
                                // answer, there is nothing to rank.
                                if (!VoteType.NO_RIGHT_CHOICE_MULTI.equals(voteType) && !VoteType.NO_RIGHT_CHOICE.equals(voteType)) {
                                    if (listener != null) {
                                        listener.onKeyboardHideAction();
                                    }
                                    voteManager.showStarOfAnswerView(voteUserRankList);
                                }
                            }
                        }
                    }
                    break;

                // Replays a vote the user had not finished, by the same path a fresh vote start
                // takes.
                case LiveEventMessageData.EVENT_MESSAGE_NO_FINISH_VOTE_BROADCAST:
                    if (eventMessage.mObject instanceof ResponseMessage.VoteStartBroadcast) {
                        ResponseMessage.VoteStartBroadcast p2pVoteStartBroadcast = (ResponseMessage.VoteStartBroadcast) eventMessage.mObject;
                        voteManager.showVoteView(p2pVoteStartBroadcast);
                        if (listener != null) {
                            listener.onKeyboardHideAction();
                        }
                    }
                    break;


                // Opens the quick-answer popup for the question in the contest.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_BROADCAST:
                    if (eventMessage.mObject instanceof Contest) {
                        Contest contest = (Contest) eventMessage.mObject;
                        // A zero wait time leaves the branch at once, so the keyboard-hide call
                        // below is skipped as well.
                        if (contest.wait_time == 0) {
                            break;
                        }
                        // Only a positive wait time shows the popup. The question_id is passed on
                        // so the answer can be tied to the question.
                        if (contest.wait_time != null && LiveToolUtils.changeIntegerToInt(contest.wait_time) > 0) {
                            quicklyAnswerManager.showQuicklyAnswerView(contest.question_id);

                        }
                    }
                    // Runs for every payload that gets past the zero check, even when no popup was
                    // shown.
                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                    break;

                // A server close message and a local view-gone message both dismiss the
                // quick-answer popup.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_BROADCAST:
                    quicklyAnswerManager.dismissQuicklyAnswerView();
                    break;
                case LiveEventMessageData.EVENT_MESSAGE_CONTEST_VIEW_GONE:
                    quicklyAnswerManager.dismissQuicklyAnswerView();
                    break;
                // Once the server confirms the quick answer, the popup is closed and a toast
                // confirms it.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_RES:
                    if (eventMessage.mObject instanceof ResponseMessage.ContestSubmitRes) {
                        quicklyAnswerManager.dismissQuicklyAnswerView();
                        // The second argument is passed to the custom toast as is, and its meaning
                        // is set by the toast class.
                        YQZYToast.getCustomToast(getResources().getString(R.string.live_vote_finish), 1).show();
                    }

                    break;

                // After a vote is submitted, a reward score view is shown when the answer earned a
                // reward.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES:
                    if (eventMessage.mObject instanceof ResponseMessage.VoteSubmitRes) {
                        ResponseMessage.VoteSubmitRes voteSubmitRes = (ResponseMessage.VoteSubmitRes) eventMessage.mObject;

                        // Survey votes never show a score.
                        if (!VoteType.NO_RIGHT_SURVEY.equals(voteSubmitRes.type)) {

                            // A reward_count of 0 or less shows nothing. A null reward_count
                            // throws, and the outer catch logs it.
                            if (voteSubmitRes.reward_count.intValue() > 0) {
                                if (listener != null) {
                                    listener.onKeyboardHideAction();
                                }
                                voteManager.showVoteScoreView(voteSubmitRes.reward_count);
                                // Records a statistics event for the correct vote answer with the
                                // live id and a localized label. The two code strings are event
                                // keys passed on unchanged.
                                LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_V1lP6mSx", LiveCourseGlobalConfig.COURSE_DATA.liveId, getResources().getString(R.string.live_vote_result_right));
                            }
                        }
                    }
                    break;

                // The payload is cast to Integer without a type check, and 0 is treated as
                // success.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_REPORT_RES:
                    // Any non-zero result does nothing visible.
                    if (((Integer) eventMessage.mObject).intValue() == 0) {
                        // The reward total is queried again so the displayed count reflects the
                        // new reward before the success toast appears.
                        LiveSocketManager.INSTANCE.rewardQuery();
                        YQZYToast.getCustomToast(getResources().getString(R.string.live_get_reward_success)).show();
                    }
                    break;


                // Shows a reward the teacher gave to this user directly.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P:
                    // The totals are refreshed before the type check, so they update even when the
                    // payload is not a RewardIndividual.
                    LiveSocketManager.INSTANCE.rewardQuery();
                    if (eventMessage.mObject instanceof RewardIndividual) {
                        RewardIndividual rewardIndividual = (RewardIndividual) eventMessage.mObject;
                        // The animation gets the event code to pick its style, plus the count, the
                        // teacher's id and nickname, and this user's own nickname.
                        rewardManager.showRewardAnimationDialog(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P, rewardIndividual.count.intValue(), rewardIndividual.teacher_id, rewardIndividual.teacher_nickname, LiveCourseGlobalConfig.COURSE_DATA.nickname);
                    }

                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                    break;
                // Individual rewards broadcast to the class refresh this user's reward totals as
                // well.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST:
                    // The totals are queried again each time an individual reward is broadcast.
                    LiveSocketManager.INSTANCE.rewardQuery();
                    if (eventMessage.mObject instanceof RewardIndividual) {
                        RewardIndividual rewardIndividual = (RewardIndividual) eventMessage.mObject;
                        if (!LiveCourseGlobalConfig.COURSE_DATA.userId.equals(rewardIndividual.to_user_id)) {
                        }

                    }
                    break;
                // Shows a class-wide reward whose amount is chosen on this device.
                case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST:
                    if (eventMessage.mObject instanceof RewardEveryone) {
                        RewardEveryone rewardEveryone = (RewardEveryone) eventMessage.mObject;
                        // The amount comes from RewardRandomHelper between min_reward and
                        // max_reward. Both nickname arguments are empty strings because the reward
                        // has no single recipient.
                        rewardManager.showRewardAnimationDialog(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST, RewardRandomHelper.generateProbabilityRand(rewardEveryone.min_reward.intValue(), rewardEveryone.max_reward.intValue()), rewardEveryone.teacher_id, "", "");
                    }
                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                    break;

                // A local signal closes the reward animation.
                case LiveEventMessageData.EVENT_MESSAGE_REWARD_EVERYONE_VIEW_GONE:
                    rewardManager.dismissRewardAnimationDialog();
                    break;


                // Resumes an unfinished voice-score task sent to this user. It follows the same
                // steps as a new voice-read start.
                case LiveEventMessageData.EVENT_MESSAGE_VOICE_NO_FINISH_P2P:
                    LiveLog.d(getClass().getSimpleName() + " EVENT_MESSAGE_VOICE_NO_FINISH_P2P");
                    // The read-sentence dialog and any stage-up state are cleared first, so only
                    // one speaking task shows at a time.
                    hideVoiceReadAndStageUp();
                    // The whole event message is handed on, so the manager reads the payload
                    // itself.
                    voiceScoreManager.startVoice(eventMessage);
                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                    break;
                // Starts a voice-score task for the class, after closing any read-sentence dialog
                // and stage-up view.
                case LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_START_BROADCAST:
                    LiveLog.d(getClass().getSimpleName() + " EVENT_MESSAGE_VOICE_READ_START_BROADCAST");
                    hideVoiceReadAndStageUp();
                    voiceScoreManager.startVoice(eventMessage);
                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                    break;

                // Ends a voice-score task, but only when the payload is a VoiceReadStop.
                case LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_STOP_BROADCAST:
                    if (eventMessage.mObject instanceof VoiceReadStop) {
                        VoiceReadStop voiceReadStop = (VoiceReadStop) eventMessage.mObject;
                        voiceScoreManager.voiceReadStop(voiceReadStop);
                    }
                    break;


                // Shows the score result after a voice read is reported.
                case LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_REPORT_RES:
                    if (eventMessage.mObject instanceof VoiceReadReport) {
                        VoiceReadReport voiceReadReport = (VoiceReadReport) eventMessage.mObject;
                        // Only a positive score shows the result and hides the keyboard. A zero
                        // score leaves the screen as it is.
                        if (LiveToolUtils.changeIntegerToInt(voiceReadReport.score) > 0) {
                            voiceScoreManager.voiceReadReportRes(voiceReadReport);
                            if (listener != null) {
                                listener.onKeyboardHideAction();
                            }
                        }
                    }
                    break;


                // The braces give this case its own scope for the local variable. The payload is
                // cast without an instanceof check.
                case LiveEventMessageData.EVENT_MESSAGE_VOTE_START_NEW_BROADCAST: {
                    ResponseMessage.VoteStartNewBroadcast voteStartNewBroadcast = (ResponseMessage.VoteStartNewBroadcast) eventMessage.mObject;
                    voteManager.showVoteView(voteStartNewBroadcast);
                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                }
                break;

                // Opens a questionnaire. The keyboard is hidden even when the payload has another
                // type.
                case LiveEventMessageData.EVENT_MESSAGE_QUESTIONNAIRE:

                    if (eventMessage.mObject instanceof ResponseMessage.QuestionnaireBroadcast) {
                        ResponseMessage.QuestionnaireBroadcast questionnaireBroadcast = (ResponseMessage.QuestionnaireBroadcast) eventMessage.mObject;
                        questionAnswerManager.showSurveyView(questionnaireBroadcast);
                    }
                    // Runs outside the type check, so it fires for every questionnaire event.
                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                    break;

                // Cancels the read-sentence dialog when the server stops the task.
                case LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_STOP_BROADCAST:
                    if (eventMessage.mObject instanceof ReadSentenceStop) {
                        voiceReadManager.cancelReadSentenceDialog();
                    }
                    break;
                // Starts a read-sentence task. It mirrors the voice-score start: the voice-score
                // view and stage-up state are closed first.
                case LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_START_BROADCAST:
                    LiveLog.d(getClass().getSimpleName() + " EVENT_MESSAGE_READ_SENTENCE_START_BROADCAST");
                    // Read-sentence and voice-score views exclude each other, and each start
                    // clears the other.
                    hideVoiceScoreAndStageUp();
                    voiceReadManager.startReadSentence(eventMessage);
                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                    break;
                // Handles the result of a read-sentence submit, carried as an Integer.
                case LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_RES:
                    if (eventMessage.mObject instanceof Integer) {

                        Integer reward_count = (Integer) eventMessage.mObject;
                        // A value of 0 shows the submitted-OK view. Any other value, or a payload
                        // that is not an Integer, does nothing here.
                        if (reward_count.intValue() == 0) {
                            voiceReadManager.showReadSentenceSubmitOk();
                            if (listener != null) {
                                listener.onKeyboardHideAction();
                            }

                        }
                    }
                    break;
                // A local signal to submit on its own. Stopping the recording here presumably lets
                // the manager send what was captured.
                case LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_AUTO:
                    voiceReadManager.stopRecord();
                    break;
                // A local signal that closes the submitted-OK dialog on its own.
                case LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_OK_VIEW_CLOSE_AUTO:
                    voiceReadManager.cancelReadSentenceSubmitOkDialog();
                    break;

                case LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_NO_FINISH_P2P:
                    LiveLog.d(getClass().getSimpleName() + " EVENT_MESSAGE_READ_SENTENCE_NO_FINISH_P2P");
                    hideVoiceScoreAndStageUp();
                    voiceReadManager.startReadSentence(eventMessage);
                    if (listener != null) {
                        listener.onKeyboardHideAction();
                    }
                    break;


                // Reacts to a local change in live status by reading the shared teacher state, not
                // the event payload.
                case LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST:
                    // Once the teacher is offline, every interactive popup this view tracks is
                    // closed.
                    if (LiveTeacherState.OFFLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
                        hideAllOptions();

                    }

                    break;

                // Shows an award pendant, after hiding the keyboard.
                case LiveEventMessageData.EVENT_MESSAGE_SEND_SPECIAL_AWARD_BROADCAST:
                    if (eventMessage.mObject instanceof ResponseMessage.SendSpecialAwardBroadcast) {
                        if (listener != null) {
                            listener.onKeyboardHideAction();
                        }
                        ResponseMessage.SendSpecialAwardBroadcast sendSpecialAwardBroadcast = (ResponseMessage.SendSpecialAwardBroadcast) eventMessage.mObject;
                        // The pendant manager receives the full broadcast.
                        pendantManager.showPendantView(sendSpecialAwardBroadcast);
                    }
                    break;

                case LiveEventMessageData.EVENT_MESSAGE_SEND_SPECIAL_AWARD_REPORT_RES:
                    if (eventMessage.mObject instanceof ResponseMessage.SendSpecialAwardRes) {

                    }
                    break;

                // The teacher opens a stage for students to come on stage. This needs connect-mic
                // support.
                case LiveEventMessageData.EVENT_PUBLIC_CLASS_START_STAGE_UP_BROADCAST:
                    if (eventMessage.mObject instanceof PublicClassStartStageUp) {
                        // Even with the flag off, the instanceof check above has already run. The
                        // branch then does nothing.
                        if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
                            break;
                        }
                        PublicClassStartStageUp publicClassStartStageUp = (PublicClassStartStageUp) eventMessage.mObject;
                        // The stage id is stored in preferences so later code can read which stage
                        // is open.
                        sharedPreferencesUtils.putString("stageId", publicClassStartStageUp.stage_id);

                        // Turns off the global flag for showing the hand-raise pick state, since a
                        // new stage has started.
                        LiveCourseGlobalConfig.LIVE_INFO.disableShowPickHandsUpUserToStage();

                        // Any pending pick is cleared, and its video released, before the new
                        // stage view shows.
                        if (LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p != null) {
                            stopPickHandsUpUserToStageP2p();
                        }

                        // The keyboard is hidden and voice tasks are closed so the connect-mic
                        // view is the only one open.
                        if (listener != null) {
                            listener.onKeyboardHideAction();
                        }
                        // Only voice read and voice score are closed here. The connect-mic view is
                        // about to be shown, so it is left alone.
                        hideVoiceReadAndVoiceScore();
                        Log.d("OpenTipsView", "onHandleEvent: -->" + connectMicrophoneManager);
                        // Not null-checked, but the support check above ensures initInject created
                        // the manager.
                        connectMicrophoneManager.showConnectMicroPhoneView(publicClassStartStageUp.stage_id);
                        // Logs the stage-up message against its stage id for reporting.
                        LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_UP_MSG, publicClassStartStageUp.stage_id);
                    }

                    break;

                // This user was picked from the raised hands to come on stage, so media
                // permissions are checked.
                case LiveEventMessageData.EVENT_PUBLIC_CLASS_PICK_HANDS_UP_USER_TO_STAGE_P2P:

                    if (eventMessage.mObject instanceof ResponseMessage.PublicClassPickHandsUpUserToStageP2p) {

                        if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
                            break;
                        }
                        ResponseMessage.PublicClassPickHandsUpUserToStageP2p publicClassPickHandsUpUserToStageP2p = (ResponseMessage.PublicClassPickHandsUpUserToStageP2p) eventMessage.mObject;

                        // The old pick must be cleared before the new one is stored.
                        // stopPickHandsUpUserToStageP2p sets the global pick to null, so calling
                        // it after the set would wipe the new pick.
                        if (LiveCourseGlobalConfig.LIVE_INFO.pickHandsUpUserToStageP2p != null) {
                            stopPickHandsUpUserToStageP2p();
                        }

                        // The pick is kept in the shared live info, where other code can read it
                        // until it is stopped.
                        LiveCourseGlobalConfig.LIVE_INFO.setPickHandsUpUserToStageP2p(publicClassPickHandsUpUserToStageP2p);
                        // The stage invitation view is closed, since the user has now been picked.
                        if (connectMicrophoneManager != null) {
                            connectMicrophoneManager.dismissView();
                        }

                        if (listener != null) {
                            listener.onKeyboardHideAction();
                        }
                        // Open voice tasks are closed before the permission flow starts.
                        hideVoiceReadAndVoiceScore();
                        // Logs that media checks began for this stage.
                        LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_CHECK_MEDIA, publicClassPickHandsUpUserToStageP2p.stage_id);
                        // Asks for every permission in the stage group, using the inherited
                        // activity.
                        OpenClassPermissionsDispatcher.checkWithPermission(activity, OpenClassPermissionState.ALL_IN_FOURCE_STAGE);
                    }

                    break;

                // The server accepted the stage-up, and the connect-mic manager confirms it.
                case LiveEventMessageData.EVENT_PUBLIC_CLASS_START_STAGE_UP_ACCEPT_BROADCAST:

                    if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
                        break;
                    }

                    if (connectMicrophoneManager != null) {
                        connectMicrophoneManager.confirmStageUp();
                    }

                    break;
                // The teacher closed the stage. The pick is cleared, video is released and the
                // view is dismissed.
                case LiveEventMessageData.EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST:
                    if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
                        break;
                    }
                    // Runs before dismissView, so the global pick is already null when the view
                    // closes.
                    stopPickHandsUpUserToStageP2p();
                    if (connectMicrophoneManager != null) {
                        connectMicrophoneManager.dismissView();
                    }
                    break;


                // A user went on stage. Other users' views are reset, and when it is this user,
                // only the show-pick flag is turned off.
                case LiveEventMessageData.EVENT_PUBLIC_CLASS_USER_STAGE_UP_BROADCAST:
                    if (eventMessage.mObject instanceof ResponseMessage.PublicClassUserStageUpBroadcast) {
                        if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
                            break;
                        }
                        // The show-pick flag is turned off for every valid payload, including when
                        // this user is the one on stage.
                        LiveCourseGlobalConfig.LIVE_INFO.disableShowPickHandsUpUserToStage();
                        ResponseMessage.PublicClassUserStageUpBroadcast publicClassUserStageUpBroadcast = (ResponseMessage.PublicClassUserStageUpBroadcast) eventMessage.mObject;
                        String nowPublicClassStageUpUserId = publicClassUserStageUpBroadcast.user_info.user_id;
                        // The comparison starts from this user's id, so a null user_id in the
                        // payload counts as another user. A null user_info throws, and the outer
                        // catch logs it.
                        if (!LiveCourseGlobalConfig.COURSE_DATA.userId.equals(nowPublicClassStageUpUserId)) {
                            stopPickHandsUpUserToStageP2p();
                            if (listener != null) {
                                listener.onKeyboardHideAction();
                            }

                            // Tells the manager this user was not the one chosen.
                            if (connectMicrophoneManager != null) {
                                connectMicrophoneManager.showUnCheckedUser();
                            }
                        }
                    } else if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
                        // With a payload of another type but connect-mic support on, the pick
                        // state is still cleared.
                        stopPickHandsUpUserToStageP2p();
                    }
                    break;


                // A user was sent off stage, and the local pick state is cleared.
                case LiveEventMessageData.EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST:
                    if (!LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
                        break;
                    }
                    stopPickHandsUpUserToStageP2p();
                    break;

                // A lottery draw was broadcast. Only users named in the result see the lottery
                // view.
                case LiveEventMessageData.EVENT_LOTTERY_BROADCAST: {
                    if (eventMessage.mObject instanceof ResponseMessage.LotteryBroadcast) {
                        List<String> lotteryUserList = ((ResponseMessage.LotteryBroadcast) eventMessage.mObject).user_list;

                        // A null or empty list means nobody won, and nothing is shown.
                        if (lotteryUserList != null && !lotteryUserList.isEmpty()) {

                            // Winners are matched on the exact user id string from the course
                            // data.
                            if (lotteryUserList.contains(LiveCourseGlobalConfig.COURSE_DATA.userId)) {

                                if (openClassLotteryManager != null) {
                                    openClassLotteryManager.showLotteryView();
                                }
                            }
                        }

                    }
                }
                break;

                // A commodity push sent to this user opens the lucky-card lottery view with the
                // push payload.
                case LiveEventMessageData.EVENT_SYS_PUSH_COMMODITY_P2P: {

                    if (eventMessage.mObject instanceof ResponseMessage.SysPushCommodity) {
                        ResponseMessage.SysPushCommodity sysPushCommodity = (ResponseMessage.SysPushCommodity) eventMessage.mObject;

                        // No null check is made. initInject always creates this manager and
                        // onDestroy first unsubscribes and then nulls it.
                        openClassFuCardLotteryManager.showFuCardLotteryView(sysPushCommodity);

                    }
                }
                break;

                default:
                    break;
            }


        } catch (Exception e) {
            // Only the stack trace is printed. Nothing is rethrown or reported to the listener.
            e.printStackTrace();
        }
    }

    /**
     * Used before a voice-score task starts. It cancels the read-sentence dialog and clears any
     * stage-up pick and view.
     */
    public void hideVoiceReadAndStageUp() {
        voiceReadManager.cancelReadSentenceDialog();
        stopPickHandsUpUserToStageP2p();
        if (connectMicrophoneManager != null) {
            connectMicrophoneManager.dismissView();
        }
    }

    /**
     * Closes voice read, voice score, vote, the stage-up pick and view, and the survey. The
     * countdown, quick answer, reward, pendant and lottery views are not touched.
     */
    public void hideAllOptions() {
        voiceReadManager.onClose();
        voiceScoreManager.onClose();
        voteManager.removeVoteView();
        stopPickHandsUpUserToStageP2p();
        if (connectMicrophoneManager != null) {
            connectMicrophoneManager.dismissView();
        }

        if (questionAnswerManager != null) {
            questionAnswerManager.dismissSurveyView();
        }
    }


    /**
     * Used before a read-sentence task starts. It closes the voice-score view and clears any
     * stage-up pick and view.
     */
    public void hideVoiceScoreAndStageUp() {
        voiceScoreManager.onClose();
        stopPickHandsUpUserToStageP2p();
        if (connectMicrophoneManager != null) {
            connectMicrophoneManager.dismissView();
        }
    }

    /**
     * Closes both voice views and leaves the stage-up state as it is. The stage branches call it
     * before showing their own view.
     */
    public void hideVoiceReadAndVoiceScore() {
        voiceReadManager.onClose();
        voiceScoreManager.onClose();
    }


    /**
     * Resets the global hand-raise pick shared through LIVE_INFO. Any branch that stores a new
     * pick must call this before setting it.
     */
    public void stopPickHandsUpUserToStageP2p() {
        // Cleared first, so the global pick is null before the video is released.
        LiveCourseGlobalConfig.LIVE_INFO.setPickHandsUpUserToStageP2p(null);
        if (connectMicrophoneManager != null) {
            connectMicrophoneManager.releaseVideo();
        }

    }


    /**
     * Releases connect-mic video when the host activity pauses, so the camera or player does not
     * keep running in the background. The global pick state is kept.
     */
    public void onActivityPause() {
        if (connectMicrophoneManager != null) {
            connectMicrophoneManager.releaseVideo();
        }
    }

    /**
     * Subscribes this view to each event code it needs. Each code registered here should also be
     * deleted in removeEventListener, or the view stays subscribed after it is destroyed.
     */
    @Override
    public void addEventListener() {
        // Subscription logging is controlled by a support flag.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(getClass().getSimpleName(), "addEventListener");
        }
        // Countdown and reward events.
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_COUNT_DOWN_VIEW_GONE, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_REPORT_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_REWARD_EVERYONE_VIEW_GONE, this);


        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_CONTEST_VIEW_GONE, this);

        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_START_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_VOTE_START_NEW_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NO_FINISH_VOTE_BROADCAST, this);

        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_QUESTIONNAIRE, this);

        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_START_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_STOP_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_REPORT_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_VOICE_NO_FINISH_P2P, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_START_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_NO_FINISH_P2P, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_STOP_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_AUTO, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_OK_VIEW_CLOSE_AUTO, this);


        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_SEND_SPECIAL_AWARD_BROADCAST, this);

        // 上台
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
            // Stage events are subscribed only with connect-mic support. removeEventListener
            // deletes them under the same check.
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_START_STAGE_UP_BROADCAST, this);
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_PICK_HANDS_UP_USER_TO_STAGE_P2P, this);
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_USER_STAGE_UP_BROADCAST, this);
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST, this);
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST, this);
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_START_STAGE_UP_ACCEPT_BROADCAST, this);

        }

        // Lottery and commodity push events are subscribed whatever the connect-mic setting.
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_LOTTERY_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_SYS_PUSH_COMMODITY_P2P, this);


        // The live-status change that drives hideAllOptions when the teacher goes offline.
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST, this);
    }

    /**
     * Deletes the subscriptions made by addEventListener, with the same codes under the same
     * condition.
     */
    @Override
    public void removeEventListener() {
        // Logged under the same flag as addEventListener, so the two can be matched in the logs.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(getClass().getSimpleName(), "deleteEventListener");
        }

        // Each delete here pairs with an add of the same code in addEventListener.
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_COUNT_DOWN_VIEW_GONE, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_REPORT_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_REWARD_EVERYONE_VIEW_GONE, this);

        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_CONTEST_VIEW_GONE, this);

        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_START_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_VOTE_START_NEW_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NO_FINISH_VOTE_BROADCAST, this);


        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_QUESTIONNAIRE, this);


        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_START_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_STOP_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_REPORT_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_VOICE_NO_FINISH_P2P, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_START_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_NO_FINISH_P2P, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_STOP_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_AUTO, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_OK_VIEW_CLOSE_AUTO, this);

        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_SEND_SPECIAL_AWARD_BROADCAST, this);

        // 上台
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportConnectMic()) {
            // Relies on the support flag reading the same as it did at subscription time. If it
            // changed, these six codes would stay subscribed.
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_START_STAGE_UP_BROADCAST, this);
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_PICK_HANDS_UP_USER_TO_STAGE_P2P, this);
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_USER_STAGE_UP_BROADCAST, this);
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST, this);
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST, this);
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_PUBLIC_CLASS_START_STAGE_UP_ACCEPT_BROADCAST, this);

        }
        // Deletes the lottery and commodity subscriptions, which were added without any condition.
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_LOTTERY_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_SYS_PUSH_COMMODITY_P2P, this);


        // Last of the deletes. After it, this view is off every code subscribed in
        // addEventListener, as long as the support flag has not changed.
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST, this);
    }

}
