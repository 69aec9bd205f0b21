/*
 * Connects the live room's chat list view to LiveChatModel by listening on EventCenterManager.
 * Incoming socket events update the model and then redraw the list, while text the user sends is
 * handed to the model. It also keeps the room's ban state in the shared
 * LiveCourseGlobalConfig.LIVE_INFO fields, which updateForbidState reads to decide how the input
 * is disabled. A personal ban of one hour or less schedules a message on ChatTimerHandler that
 * clears the ban when it runs out. Callers register with addEventListener and remove with
 * delEventListener, and call onDestroy last, after which the view, model and handler are gone.
 */
package com.sybelio.library.live.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.sybelio.library.live.adapter.IChatListView;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveConstatnt;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.model.LiveChatModel;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.ChatControl;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.socket.kodec.ForbidChat;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.Utils;

/**
 * 直播房间聊天消息界面控制器
 */
@Deprecated
public class ChatPresenter extends BasePresenter implements EventCenterManager.OnHandleEventListener {
    /**
     * Message code for the delayed message that lifts this user's ban when its duration runs out.
     */
    private static final int MSG_CHAT_TIME = 1122;

    /**
     * Set to null in onDestroy, after which no ban handling may run.
     */
    public ChatTimerHandler handler = new ChatTimerHandler(this);

    private IChatListView mChatView;
    private LiveChatModel mModel;
    /**
     * When true, setListData shows only the model's teacher messages; it is switched by
     * EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER.
     */
    private boolean mOnlySeeTeacher = false;

    public void onDestroy() {
        if(handler.hasMessages(MSG_CHAT_TIME)) {
            handler.removeMessages(MSG_CHAT_TIME);
        }
        // Passing null drops every pending message and runnable, so a scheduled unban cannot fire
        // after teardown.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        // onHandleEvent, updateForbidState and setListData dereference these, so listeners have to
        // be removed before this point.
        mChatView = null;
        mModel = null;
    }

    public ChatPresenter(IChatListView view) {
        this.mChatView = view;
        this.mModel = new LiveChatModel();
    }

    public void requestChatList() {
        mModel.requestChaRecord();
    }

    public void resetChatStatus() {
        // Asks the socket for the ban list. The reply, handled in the
        // EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES branch, rebuilds this user's ban
        // state from scratch.
        LiveSocketManager.INSTANCE.getForbidListWithInfo();
    }

    public void addEventListener(){
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(getClass().getSimpleName(), "addEventListener");
        }
        // The same twelve events are removed in delEventListener; keep both lists in step.
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_USER_LIST_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD, this);
    }

    /**
     * Apart from the ban-list reply, every branch matches the payload type as well as the event
     * code, so a payload of another type matches no branch and is dropped.
     */
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        // 聊天功能
        if(eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_SEND_MSG
                && eventMessage.mObject instanceof String) {
            String msg = String.valueOf(eventMessage.mObject);
            mModel.sendChatMsg(msg);
        } else if(eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST
                && eventMessage.mObject instanceof Chat) {
            Chat data = (Chat) eventMessage.mObject;
            // A broadcast message is added to the model, and then the whole current list is pushed
            // to the view again.
            mModel.addChatMsg(data);
            setListData();
        } else if(eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES
                && eventMessage.mObject instanceof ResponseMessage.ChatRes) {
            ResponseMessage.ChatRes data = (ResponseMessage.ChatRes) eventMessage.mObject;
            // Passes the server's chat_id for a sent message to the model before redrawing.
            mModel.chatSendSuccess(data.chat_id);
            setListData();
        } else if(eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER
                && eventMessage.mObject instanceof Boolean) {
            mOnlySeeTeacher = (Boolean) eventMessage.mObject;
            setListData();
        }else if (eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD
                && eventMessage.mObject instanceof Cmd) {
            Cmd data = (Cmd)eventMessage.mObject;
            try {
                // The online count travels inside the Cmd payload bytes; a decode error is printed
                // and the shown count stays as it was.
                Cmd.Pong pong = Cmd.Pong.ADAPTER.decode(data.d);
                mChatView.updateChatNumber((int)LiveToolUtils.changeLongTolong(pong.userSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
           // 「禁言」和「聊天关闭」两个 sc
        } else if (eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST
                && eventMessage.mObject instanceof ForbidChat) {
            ForbidChat data = (ForbidChat)eventMessage.mObject;
            if(null == data || null == data.operation) {
                return;
            }
            // Four cases come from whether the affected user is this user and from operation,
            // where 1 bans and 0 lifts. For this user the global flags change and the input is
            // redrawn; for others only a tip is added.
            if(Utils.isStringEquals(data.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)
                    && data.operation == 1) {
                // Clears any running unban timer before getForbidStr may schedule a new one.
                handler.removeMessages(MSG_CHAT_TIME);
                int time = LiveToolUtils.changeIntegerToInt(data.timeout);
                LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = true;
                LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = getForbidStr(time);
                updateForbidState(true, getForbidStr(time));
            } else if(Utils.isStringEquals(data.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)
                    && data.operation == 0) {
                handler.removeMessages(MSG_CHAT_TIME);
                LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = false;
                LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = "";
                updateForbidState(true, "您已被解禁");
            } else if(!Utils.isStringEquals(data.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)
                    && data.operation == 1) {
                // Records the banned user in the model; lifting another user's ban only adds a
                // tip.
                mModel.setForBidByUserId(data.user_id);
                updateForbidState(false, data.nickname + " 已被禁言 ");
            } else if(!Utils.isStringEquals(data.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)
                    && data.operation == 0) {
                updateForbidState(false, data.nickname + " 已被解禁 ");
            }
        } else if(eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST
                && eventMessage.mObject instanceof ChatControl) {
            ChatControl data = (ChatControl)eventMessage.mObject;
            if(null == data || null == data.operation) {
                return;
            }
            // A room-wide switch kept apart from the personal ban; updateForbidState gives it
            // priority.
            LiveCourseGlobalConfig.LIVE_INFO.sChatDisabled = data.operation == 1;
            updateForbidState(true,data.operation == 1 ? "聊天被关闭" : "聊天被打开");
        } else if(eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST
                && eventMessage.mObject instanceof ResponseMessage.StageNotificationRes) {
            ResponseMessage.StageNotificationRes data = (ResponseMessage.StageNotificationRes) eventMessage.mObject;
            // Only a student accepting (operate_type true) who is not this user produces a tip.
            // operate_type is null-checked first because unboxing a null Boolean would throw.
            if(null != data.operate_type && data.user_type == LiveConstatnt.USER_TYPE_STUDENT && data.operate_type) {
                if(!Utils.isStringEquals(data.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                    String pos = data.nickname + "接受邀请";
                    mModel.setChatTip(pos);
                    setListData();
                }
            }
        } else if(eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST
                && eventMessage.mObject instanceof ResponseMessage.StageUpBroadcast) {
            ResponseMessage.StageUpBroadcast data = (ResponseMessage.StageUpBroadcast) eventMessage.mObject;
            // The invitation tip is skipped for this user and for an empty nickname.
            if(!TextUtils.isEmpty(data.nickname) && !Utils.isStringEquals(data.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                String notice = "老师邀请" + data.nickname + "进行上台互动";
                mModel.setChatTip(notice);
                setListData();
            }
        } else if(eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD
                && eventMessage.mObject instanceof ResponseMessage.ChatRecord) {
            ResponseMessage.ChatRecord data = (ResponseMessage.ChatRecord) eventMessage.mObject;
            mModel.setChatRecord(data);
            // Pull-to-refresh is enabled or disabled as the model reports after taking in the
            // record.
            mChatView.setPullToRefreshEnable(mModel.canPullToRefresh());
            setListData();
        } else if (eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES) {
            // 直播房间聊天模块的三种状态，全部禁言，单个禁言，可正常聊天（服务端对应的 req 为 get_forbid_list_with_info）
            ResponseMessage.GetForbidListWithInfoRes data = (ResponseMessage.GetForbidListWithInfoRes)eventMessage.mObject;

            // The reply is a full snapshot, so this user's ban is reset first and set again only
            // by a matching entry that has not yet expired.
            LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = false;
            LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = "";
            for (ForbidChat forbidChat : data.forbid_list) {
                if (forbidChat.user_id.equals(LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                    // expired is compared with the current epoch time in milliseconds. An entry
                    // ending five minutes from now gives 300000, which becomes 您被禁言5分钟 plus a
                    // five-minute unban timer.
                    long time = LiveToolUtils.changeLongTolong(forbidChat.expired) - System.currentTimeMillis();
                    if (time > 0) {
                        // 自己被禁言
                        LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = true;
                        // getForbidStr treats anything over one hour as having no duration.
                        LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = getForbidStr(time);
                    }
                }
            }
            // Redraws the input from the rebuilt flags, which also takes in sChatDisabled from
            // chat control broadcasts.
            updateForbidState(true,"");
        }
    }

    /**
     * Takes milliseconds. For a value within one hour it also posts the MSG_CHAT_TIME unban
     * message with that delay, so callers remove older ones before calling.
     */
    private String getForbidStr(long time) {
        String forbidStr = "";
        if(time == 0 || time > 60 * 60 * 1000) {
            forbidStr = "您已被禁言";
        } else {
            // 禁言提示，精确到分钟
            handler.sendEmptyMessageDelayed(MSG_CHAT_TIME, time);
            // Rounds up to whole minutes by leftover seconds. 90000 gives 1 plus 1 for the 30
            // extra seconds, so 2; 120000 stays 2. Less than a second left over does not round up,
            // so 60500 gives 1.
            long min = time/(60 * 1000);
            if(((time/1000)%60) != 0) {
                min = min + 1;
            }
            forbidStr = "您被禁言" + min + "分钟";
        }
        return forbidStr;
    }

    /**
     * A room-wide chat closure outranks a personal ban, which outranks the normal state. With
     * updateView false only the tip is added; in every case the tip goes to the model and the list
     * is redrawn.
     */
    public void updateForbidState(boolean updateView, String tip) {
        if(updateView) {
            if(LiveCourseGlobalConfig.LIVE_INFO.sChatDisabled) {
                mChatView.disabledMsg(true, "已开启全部禁言");
            } else if(LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden) {
                mChatView.disabledMsg(true, LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip);
            } else {
                mChatView.disabledMsg(false, "");
            }
        }
        mModel.setChatTip(tip);
        setListData();
    }

    public void delEventListener(){
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(getClass().getSimpleName(), "deleteEventListener");
        }
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_USER_LIST_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD, this);
    }

    /**
     * The one place in this class that pushes the list to the view, so the teacher-only filter
     * applies to every refresh.
     */
    private void setListData() {
        if(mOnlySeeTeacher){
            mChatView.updateListView(mModel.getOnlySeeTeacher());
        } else {
            mChatView.updateListView(mModel.getChatList());
        }
    }


    /**
     * Non-static inner class: it calls the enclosing presenter's updateForbidState directly rather
     * than through t.
     */
    public class ChatTimerHandler extends AbstractWeakReferenceHandler<ChatPresenter> {

        public ChatTimerHandler(ChatPresenter t) {
            super(t);
        }

        @Override
        public void handleMessage(Message msg,ChatPresenter t) {
            // Clears the personal ban flags and adds 你已被解禁. sChatDisabled is left as it is, so a
            // room-wide closure still shows.
            if(msg.what == MSG_CHAT_TIME) {
                LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = false;
                LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = "";
                updateForbidState(true, "你已被解禁");
            }
        }
    }

}
