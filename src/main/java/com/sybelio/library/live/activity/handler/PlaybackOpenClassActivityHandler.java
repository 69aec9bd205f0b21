/*
 * Replays timed events while a recorded open class plays back. On MSG_LOAD_DATA, which carries the
 * playback position in milliseconds, it sends chat records and vote start or stop broadcasts whose
 * times fall after the previous tick as asynchronous EventCenterManager events. MSG_RESET_TIME and
 * MSG_REFRESH_TAG move the time cursors and clear the per-vote fired markers, and MSG_HIDE_CONTROL
 * hides the activity's state view. Between messages, currentTime, chatCurrentTime and msgTag carry
 * the state from one tick to the next.
 */
package com.sybelio.library.live.activity.handler;

import android.os.Looper;
import android.os.Message;

import com.sybelio.library.live.activity.PlaybackOpenClassActivity;
import com.sybelio.library.live.beans.course.playback.PlaybackVoteInfo;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.datahelper.ChatInfoDataHelper;
import com.sybelio.library.live.datahelper.ChatInfoDataManager;
import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;
import com.sybelio.manager.EventCenterManager;

import java.util.ArrayList;
import java.util.List;

public class PlaybackOpenClassActivityHandler extends AbstractWeakReferenceHandler<PlaybackOpenClassActivity> {
    public static final int MSG_RESET_TIME = 1002;
    public static final int MSG_LOAD_DATA = 1001;
    public static final int MSG_REFRESH_TAG = 1004;
    public static final int MSG_HIDE_CONTROL = 10003;

    /**
     * Playback second reached by the previous load tick. A vote offset must be greater than this
     * to fire, so each offset is crossed only once while playback moves forward.
     */
    private int currentTime = 0;
    /**
     * Lower bound in seconds for the next chat query. MSG_RESET_TIME sets it to 0, so the next
     * load asks the helper for chat starting from second 0.
     */
    private int chatCurrentTime = 0;

    /**
     * Marker stamped onto a vote once its start or stop event has been sent. Replacing it through
     * MSG_REFRESH_TAG makes every vote able to fire again without touching the vote list.
     */
    public long msgTag = System.currentTimeMillis();

    private ChatInfoDataHelper chatInfoDataHelper;

    public PlaybackOpenClassActivityHandler(Looper looper, PlaybackOpenClassActivity activity) {
        super(looper, activity);
        this.chatInfoDataHelper = ChatInfoDataManager.getDataHelper();
    }

    @Override
    public void handleMessage(Message msg, PlaybackOpenClassActivity activity) {
        try {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // 加载数据的handler方法
                    int currentTimeTemp = msg.arg1 / 1000;
                    // arg1 is the position in milliseconds and is truncated to whole seconds, so
                    // 12500 becomes 12. This inner try means a failure during replay still lets
                    // both cursors advance below.
                    try {
                        // Chat is replayed only when the helper holds records and the activity
                        // currently wants the chat list shown. When it is skipped, the cursor
                        // still moves past this span.
                        if (chatInfoDataHelper != null && chatInfoDataHelper.count() > 0 && activity.needShowChatList) {
                            List<ChatInfo> chatInfoList = chatInfoDataHelper.findInfo(chatCurrentTime, currentTimeTemp);
                            // The returned list is walked from its last index to its first, and
                            // only each record's ID is posted.
                            for (int i = chatInfoList.size() - 1; i >= 0; i--) {
                                // 当收到消息，在发送消息给聊天板块进行展示
                                chat(chatInfoList.get(i).getId());
                            }
                        }

                        // A vote fires when its offset lies in (currentTime, currentTimeTemp]. For
                        // example, a previous tick at 10 and this tick at 12 fire offsets 11 and
                        // 12 but not 10, because the earlier tick already covered 10.
                        for (PlaybackVoteInfo playbackVoteInfo : LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList) {
                            // 有标签值，不在请求
                            if (playbackVoteInfo.showTag != msgTag && playbackVoteInfo.vote_start_offset_time <= currentTimeTemp && playbackVoteInfo.vote_start_offset_time > currentTime) {
                                // The tag is stamped before sending, so the same vote cannot fire
                                // again under this tag even if the window is entered again.
                                playbackVoteInfo.showTag = msgTag;
                                ResponseMessage.VoteStartNewBroadcast voteStartNewBroadcast = playbackVoteInfo.voteStartNewBroadcast;
                                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_VOTE_START_NEW_BROADCAST, voteStartNewBroadcast));
                            }

                            if (playbackVoteInfo.hideTag != msgTag && playbackVoteInfo.vote_stop_offset_time <= currentTimeTemp && playbackVoteInfo.vote_stop_offset_time > currentTime) {
                                playbackVoteInfo.hideTag = msgTag;
                                // No stop message is stored for a vote, so one is built from the
                                // start broadcast's question id and type with an empty rank list.
                                ResponseMessage.VoteStopBroadcast.Builder voteStopBroadcastBuilder = new ResponseMessage.VoteStopBroadcast.Builder();
                                voteStopBroadcastBuilder.question_id = playbackVoteInfo.voteStartNewBroadcast.question_id;
                                voteStopBroadcastBuilder.type = playbackVoteInfo.voteStartNewBroadcast.type;
                                voteStopBroadcastBuilder.rank_list = new ArrayList<>();
                                ResponseMessage.VoteStopBroadcast voteStopBroadcast = voteStopBroadcastBuilder.build();
                                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST, voteStopBroadcast));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both cursors advance even when replay threw, so a failing record is not
                    // retried on every tick.
                    currentTime = currentTimeTemp;
                    chatCurrentTime = currentTimeTemp;
                    break;
                // After a seek, votes fire only for offsets past the new position, while chat
                // queries restart from second 0.
                case MSG_RESET_TIME:
                    // 重置时间的handler方法
                    currentTime = msg.arg1 / 1000;
                    chatCurrentTime = 0;
                    break;

                case MSG_REFRESH_TAG:
                    //刷新tag
                    msgTag = System.currentTimeMillis();
                    break;
                case MSG_HIDE_CONTROL:
                    // 隐藏播放器控制
                    activity.hideStateView();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the chat record ID as an asynchronous local chat event.
     */
    private void chat(Long chatInfoId) {
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LOCAL_CHAT_BROADCAST, chatInfoId));
    }
}
