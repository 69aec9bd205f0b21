/*
 * Subscribes to a fixed list of room events and turns each one into a call on the screen's
 * StudentLiveViewManager. Payloads are type-checked before use, and events with an unexpected
 * payload are ignored. Votes and contests get callbacks that send the student's answer through the
 * presenter. Reward events choose the amount and the names to show, and the laser pointer is drawn
 * on the whiteboard view.
 */
package com.sybelio.library.live.activity.event;

import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.beans.LaserpenInfo;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.entity.LiveVoteOption;
import com.sybelio.library.live.manager.StudentLiveViewManager;
import com.sybelio.library.live.presenter.LiveStudentActivityPresenter;
import com.sybelio.library.live.socket.kodec.Contest;
import com.sybelio.library.live.socket.kodec.CountDown;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.RewardEveryone;
import com.sybelio.library.live.socket.kodec.RewardIndividual;
import com.sybelio.library.live.socket.kodec.VoteOption;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.utils.RewardRandomHelper;
import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.library.live.widget.whiteboard.PPTAndPaintView;
import com.sybelio.manager.EventCenterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Room events the older classroom (LiveStudentActivity) handles: votes (60046, 60094, 60129 start,
 * 60073 stop, 60020 result), quick-answer contests (60053 open, 60054 close, 60034 submit reply),
 * the class countdown (60009 start, 60058 and 60076 end), rewards (60126 come to class, 60064,
 * 60047, 60069, 60077 end) and the teacher's laser pointer (60137). Answers go to the presenter.
 */
public class LiveStudentActivityEvent extends BaseMessageEvent<LiveStudentActivity> {

    /**
     * Shared by addEventListener and removeEventListener, so registration and removal always
     * match. An event added here also needs a case in onHandleEvent, or it falls through to
     * default.
     */
    private static final int[] EVENTS = {LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_START_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_VOTE_START_NEW_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_NO_FINISH_VOTE_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_RES,
            LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_COUNT_DOWN_VIEW_GONE, LiveEventMessageData.EVENT_MESSAGE_COME_TO_CLASS_REWARD_P2P_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P, LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST, LiveEventMessageData.EVENT_MESSAGE_REWARD_EVERYONE_VIEW_GONE, LiveEventMessageData.EVENT_MESSAGE_LASERPEN_INFO};

    private final LiveStudentActivityPresenter presenter;

    public LiveStudentActivityEvent(LiveStudentActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addEventListener() {
        super.addEventListener();
        for (int event : EVENTS) {
            EventCenterManager.addEventListener(event, this);
        }
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
        for (int event : EVENTS) {
            EventCenterManager.deleteEventListener(event, this);
        }
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage, LiveStudentActivity activity) {
        // With no screen there is no view manager to show anything on, so the event is dropped.
        if (activity == null) {
            return;
        }
        StudentLiveViewManager viewManager = activity.getViewManager();
        Object data = eventMessage.mObject;
        switch (eventMessage.mEvent) {
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_START_BROADCAST:
            case LiveEventMessageData.EVENT_MESSAGE_NO_FINISH_VOTE_BROADCAST:
                if (data instanceof ResponseMessage.VoteStartBroadcast) {
                    ResponseMessage.VoteStartBroadcast vote = (ResponseMessage.VoteStartBroadcast) data;
                    // The older broadcast carries the type as an Integer, so it is converted to
                    // VoteType here; the new broadcast already holds a VoteType.
                    showVote(viewManager, vote.question_id, vote.teacher_id,
                            VoteType.fromValue(LiveToolUtils.changeIntegerToInt(vote.type)), vote.options_array);
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_VOTE_START_NEW_BROADCAST:
                if (data instanceof ResponseMessage.VoteStartNewBroadcast) {
                    ResponseMessage.VoteStartNewBroadcast vote = (ResponseMessage.VoteStartNewBroadcast) data;
                    showVote(viewManager, vote.question_id, vote.teacher_id, vote.type, vote.options_array);
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST:
                // The vote view is removed on every stop, even when the payload is missing or of
                // another type.
                viewManager.removeVoteView();
                // The star of answer only for a vote with a right answer that someone got right; it
                // gets an ArrayList, since LiveStarOfAnswerView.onDestroy clears it.
                if (data instanceof ResponseMessage.VoteStopBroadcast) {
                    ResponseMessage.VoteStopBroadcast stop = (ResponseMessage.VoteStopBroadcast) data;
                    if (stop.rank_list != null && stop.rank_list.size() > 0 && !VoteType.NO_RIGHT_SURVEY.equals(stop.type)
                            && !VoteType.NO_RIGHT_CHOICE.equals(stop.type) && !VoteType.NO_RIGHT_CHOICE_MULTI.equals(stop.type)) {
                        viewManager.showStarOfAnswerView(new ArrayList<>(stop.rank_list));
                    }
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES:
                // As in the open class, a reward for a right answer to a vote that is not a survey.
                if (data instanceof ResponseMessage.VoteSubmitRes) {
                    ResponseMessage.VoteSubmitRes result = (ResponseMessage.VoteSubmitRes) data;
                    if (!VoteType.NO_RIGHT_SURVEY.equals(result.type) && LiveToolUtils.changeIntegerToInt(result.reward_count) > 0) {
                        viewManager.showRewardAnimationDialog(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES, true, result.reward_count, "", "", "");
                    }
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_BROADCAST:
                // Only a positive wait opens the contest. Seconds become ms, so a wait_time of 10
                // shows a 10000 ms contest, passed both as the total and as the time left.
                if (data instanceof Contest && LiveToolUtils.changeIntegerToInt(((Contest) data).wait_time) > 0) {
                    final String questionId = ((Contest) data).question_id;
                    long waitTime = ((Contest) data).wait_time * 1000L;
                    // The question id is captured, so the callback submits for this contest even
                    // if another one opens later.
                    viewManager.showContestView(waitTime, waitTime, () -> presenter.submitContest(questionId));
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_BROADCAST:
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_RES:
                // Both the close broadcast and the reply to this student's own submit simply close
                // the contest view.
                viewManager.dismissContestView();
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_BROADCAST:
                if (data instanceof CountDown) {
                    // Seconds to ms, so a wait_time of 30 runs a 30000 ms countdown.
                    viewManager.showCountDownView(LiveToolUtils.changeIntegerToInt(((CountDown) data).wait_time) * 1000L);
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_BROADCAST:
            case LiveEventMessageData.EVENT_MESSAGE_COUNT_DOWN_VIEW_GONE:
                viewManager.dismissCountDownView();
                break;
            case LiveEventMessageData.EVENT_MESSAGE_COME_TO_CLASS_REWARD_P2P_BROADCAST:
                if (data instanceof ResponseMessage.Come2ClassReward) {
                    viewManager.showCome2ClassRewardDialog((ResponseMessage.Come2ClassReward) data);
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST:
                if (data instanceof RewardEveryone) {
                    RewardEveryone reward = (RewardEveryone) data;
                    // The amount is drawn on this device between min_reward and max_reward, so
                    // each student may see a different number.
                    viewManager.showRewardAnimationDialog(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST, false, RewardRandomHelper.generateProbabilityRand(
                            reward.min_reward.intValue(), reward.max_reward.intValue()), reward.teacher_id, "", "");
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P:
            case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST:
                // The broadcast (60069) of this student's own reward is shown by its p2p (60047).
                if (data instanceof RewardIndividual && (eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P
                        || !LiveCourseGlobalConfig.COURSE_DATA.userId.equals(((RewardIndividual) data).to_user_id))) {
                    RewardIndividual reward = (RewardIndividual) data;
                    viewManager.showRewardAnimationDialog(eventMessage.mEvent, false, reward.count.intValue(), reward.teacher_id,
                            reward.teacher_nickname, eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P ? LiveCourseGlobalConfig.COURSE_DATA.nickname : reward.to_user_nickname);
                }
                break;
            case LiveEventMessageData.EVENT_MESSAGE_REWARD_EVERYONE_VIEW_GONE:
                viewManager.dismissRewardAnimationDialog();
                break;
            case LiveEventMessageData.EVENT_MESSAGE_LASERPEN_INFO:
                if (data instanceof LaserpenInfo) {
                    ((PPTAndPaintView) activity.findViewById(R.id.ppt_and_paint_container)).showLaserpenInfo((LaserpenInfo) data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The options and right answers go to the vote as ArrayLists, since VoteView.onDestory clears
     * them; the submit sends the chosen options and whether they are exactly the right ones.
     */
    private void showVote(StudentLiveViewManager viewManager, final String questionId, final String teacherId,
                          final VoteType type, List<VoteOption> options) {
        // Every option starts unselected; only the names of the right ones are collected for
        // checking later.
        List<LiveVoteOption> voteOptions = new ArrayList<>();
        final List<String> rightOptions = new ArrayList<>();
        for (VoteOption option : options) {
            // is_right is a nullable Boolean, and null counts as not right.
            if (option.is_right != null && option.is_right) {
                rightOptions.add(option.option_name);
            }
            voteOptions.add(new LiveVoteOption(option.option_name, false));
        }
        viewManager.showVoteView(voteOptions, type, rightOptions, selectList -> {
            List<String> chosen = new ArrayList<>();
            for (LiveVoteOption option : selectList) {
                if (option.isSelected()) {
                    chosen.add(option.getOption());
                }
            }
            // Correct means the same set of options, checked with containsAll both ways. With
            // rights [A, C], choosing [C, A] is correct, but [A] or [A, B, C] is not. With no
            // right options, only an empty choice counts as correct.
            presenter.submitVote(questionId, type, chosen.containsAll(rightOptions) && rightOptions.containsAll(chosen), chosen, teacherId);
        });
    }
}
