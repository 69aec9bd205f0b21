/*
 * Decodes each incoming tag-0 socket frame into a ResponsePackage and turns it into event-bus
 * messages, one event id per server message type. parseData first drops frames without a head
 * frame or message type. It then turns any non-zero result code, except on a join-room response,
 * into an error event plus a joinRoomError call, and stops there. Remaining frames go through one
 * switch on msg_type that posts the matching event with a sub-message, the whole logical_frame,
 * the result code or no payload. Some cases first write shared state in
 * LiveCourseGlobalConfig.LIVE_INFO or call back into LiveSocketManager, such as join tokens, live
 * status, teacher presence, notices and unfinished activities.
 */
package com.sybelio.library.live.socket.manager.handler;

import android.util.Log;

import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.ChangeRtcRoomWindowList;
import com.sybelio.library.live.socket.kodec.ForbidMicAll;
import com.sybelio.library.live.socket.kodec.ForbidRtcMic;
import com.sybelio.library.live.socket.kodec.ForbidRtcVideo;
import com.sybelio.library.live.socket.kodec.LiveConfig;
import com.sybelio.library.live.socket.kodec.LiveStatus;
import com.sybelio.library.live.socket.kodec.MediaLocation;
import com.sybelio.library.live.socket.kodec.MediaStatus;
import com.sybelio.library.live.socket.kodec.MediaStatusAndLocation;
import com.sybelio.library.live.socket.kodec.MsgType;
import com.sybelio.library.live.socket.kodec.Notice;
import com.sybelio.library.live.socket.kodec.PublicClassLetUserStageDown;
import com.sybelio.library.live.socket.kodec.PublicClassStartStageUp;
import com.sybelio.library.live.socket.kodec.PublicClassStopStageUp;
import com.sybelio.library.live.socket.kodec.ReadSentenceStop;
import com.sybelio.library.live.socket.kodec.ReadyToStartClass;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.ResponsePackage;
import com.sybelio.library.live.socket.kodec.RtcRoomWindowLocation;
import com.sybelio.library.live.socket.kodec.VoiceRead;
import com.sybelio.library.live.socket.kodec.VoiceReadReport;
import com.sybelio.library.live.socket.kodec.VoiceReadStop;
import com.sybelio.library.live.socket.manager.LiveErrorMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.manager.EventCenterManager;

/**
 * Handler for frames whose tag is 0. It keeps no state of its own besides TAG, so each parseData
 * call works only on the bytes it is given, the shared LIVE_INFO object and the socket manager
 * inherited from the base class.
 */
public class MsgHandler extends AbsSocketHandler {
    /**
     * Log tag used only by the pencil-broadcast log and the public-class stage-up log; the two
     * socket-level logs at the top of parseData use the tag "Netty" instead.
     */
    private static final String TAG = "MsgHandler";

    /**
     * Hands the manager to the base class; the inherited liveSocketManager is the one that the
     * join, rejoin and teacher-list calls in parseData go through.
     */
    public MsgHandler(LiveSocketManager liveSocketManager) {
        super(liveSocketManager);
    }

    /**
     * Claims only tag 0: isProbeTag(0) returns true, and isProbeTag(1), isProbeTag(-1) or any
     * other value returns false.
     */
    @Override
    public boolean isProbeTag(int tag) {
        return tag == 0;
    }

    /**
     * Decodes, validates, handles errors and dispatches one frame, in that order. Nothing here is
     * caught, so an exception from decoding or from a case leaves through the throws clause, and
     * any event already posted for this frame stays posted.
     */
    @Override
    public void parseData(byte[] bytes) throws Exception {
        // Socket logging is switched by the global support config; with the flag off, neither the
        // arrival of the frame nor the decoded package is logged.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("Netty", "socket0:");
        }
        // The whole frame is decoded in one call; if decode throws, the exception leaves parseData
        // before any check runs or any event is posted.
        ResponsePackage response = ResponsePackage.ADAPTER.decode(bytes);
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("Netty", "response:" + response);
        }

        // A frame with no head frame or no msg_type is dropped without an event or log. The
        // msg_type check also protects the switch below, because switching on a null enum value
        // throws NullPointerException.
        if (null == response || null == response.head_frame || null == response.head_frame.msg_type) {
            return;
        }
        //处理错误消息通知，如果则抛出错误，除加入房间外
        if (null != response.result_frame && null != response.result_frame.code && response.result_frame.code != 0) {
            // JOIN_ROOM_RES is left to its own case, which calls joinRoomError on failure but does
            // not post the EVENT_MESSAGE_RESPONSE_ERROR_MESSAGE event.
            if (response.head_frame.msg_type != MsgType.JOIN_ROOM_RES) {
                // The boxed code is unboxed here; it is known non-null from the check above.
                int cod = response.result_frame.code;
                String msg = response.result_frame.msg;
                // The same LiveErrorMessage instance goes both to the event bus and to the
                // manager.
                LiveErrorMessage errorMessage = new LiveErrorMessage(cod, msg);
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_ERROR_MESSAGE, errorMessage));
                // joinRoomError is called for a failed response of whatever type reaches this
                // point, not only for joins.
                liveSocketManager.joinRoomError(errorMessage);
                // Returning here means a failed response gets no type-specific event and changes
                // no LIVE_INFO field.
                return;
            }
        }
        // Cases post through EventCenterManager.asynSendEvent, and the payload shape differs
        // between cases: one field of logical_frame, the whole logical_frame, the result code, or
        // nothing. A listener must know which shape its event id carries.
        switch (response.head_frame.msg_type) {
            case JOIN_ROOM_RES: {
                // Because JOIN_ROOM_RES skipped the error check above, both branches are
                // reachable. On code 0 the join data is parsed, the token is handed over and the
                // join payload is posted; on any other code only joinRoomError is called.
                if (response.result_frame.code == 0) {
                    // Parsing first means LIVE_INFO already holds the room data when
                    // joinRoomSuccess runs and when listeners receive the join event.
                    LiveCourseGlobalConfig.LIVE_INFO.parseJoinRoom(response.logical_frame.join_room);
                    liveSocketManager.joinRoomSuccess(response.logical_frame.join_room.token);
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_JOIN_ROOM_RES, response.logical_frame.join_room));
                } else {
                    LiveErrorMessage errorMessage = new LiveErrorMessage(response.result_frame.code, response.result_frame.msg);
                    liveSocketManager.joinRoomError(errorMessage);
                }
                break;
            }
            // Student and regular chat responses share one event id, so listeners cannot tell them
            // apart by the event.
            case STUDENT_CHAT_RES:
            case CHAT_RES: {
                // A non-zero code with a result frame already returned above, so this posts the
                // chat result when the code is 0.
                if (response.result_frame.code == 0) {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES, response.logical_frame.chat_res));
                }
                break;
            }
            case STAGE_UP_P2P: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_P2P, response.logical_frame.stage_up_p2p));
                break;
            }
            // The start broadcast posts count_down_start_broadcast under its own event id; the
            // start response further down posts count_down_start_res under a different one.
            case COUNT_DOWN_START_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_BROADCAST, response.logical_frame.count_down_start_broadcast));
                break;
            }
            case PENCIL_RES: {
                // Posts the whole logical_frame rather than one sub-message, as several cases
                // below also do; the listener reads the field it needs from that frame.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_PENCIL_RES, response.logical_frame));
                break;
            }
            case RE_JOIN_RES: {
                // Both the re_join message and its token must be present; otherwise the response
                // is ignored with no event and no change to LIVE_INFO or the manager.
                if (null != response.logical_frame.re_join && null != response.logical_frame.re_join.token) {
                    // Rejoin data goes through the same parseJoinRoom as a first join, before the
                    // manager receives the new token, so LIVE_INFO is refreshed in the same order
                    // as on a first join.
                    LiveCourseGlobalConfig.LIVE_INFO.parseJoinRoom(response.logical_frame.re_join);
                    liveSocketManager.rejoinRoomSuccess(response.logical_frame.re_join.token);
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_RE_JOIN_RES, response.logical_frame.re_join));
                }
                break;
            }
            case STAGE_UP_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_RES, response.logical_frame));
                break;
            }
            case VOTE_STOP_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_STOP_RES, response.logical_frame.vote_stop_res));
                break;
            }
            case VOTE_STOP_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST, response.logical_frame.vote_stop_broadcast));
                break;
            }
            case CHAT_BROADCAST:
            // Both kinds of chat broadcast share one event id and both read the chat_broadcast
            // field.
            case STUDENT_CHAT_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST, response.logical_frame.chat_broadcast));
                break;
            }
            // The point-to-point stage-down sends its sub-message, while the stage-down response
            // and broadcast below send the whole frame.
            case STAGE_DOWN_P2P: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_DOWN_P2P, response.logical_frame.stage_down_p2p));
                break;
            }
            case STAGE_DOWN_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_DOWN_RES, response.logical_frame));
                break;
            }
            case VOTE_QUERY_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_QUERY_RES, response.logical_frame));
                break;
            }
            case VOTE_START_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_START_RES, response.logical_frame));
                break;
            }
            case FORBID_CHAT_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_RES, response.logical_frame));
                break;
            }
            case SUBMIT_VOTE_RES: {
                // The payload type depends on the frame: the vote_submit_res message when
                // logical_frame is present, otherwise the result code as an Integer. Listeners of
                // this event must check which type they received.
                if (null != response.logical_frame)
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES, response.logical_frame.vote_submit_res));
                else
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES, response.result_frame.code));
                break;
            }
            // The window-move response and the window-move broadcast further down both send the
            // whole frame, under different event ids.
            case WINDOW_MOVE_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_WINDOW_MOVE_RES, response.logical_frame));
                break;
            }
            case CHAT_CONTROL_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_RES, response.logical_frame));
                break;
            }
            case GET_PPT_INFO_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_PPTINFO, response.logical_frame.get_ppt_info));
                break;
            }
            case STREAM_STATUS_CHANGE_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STREAM_STATUS_CHANGE_RES, response.logical_frame));
                break;
            }
            case OPEN_CONTEST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_RES, response.logical_frame));
                break;
            }
            case PENCIL_BROADCAST: {
                // This case adds its own gated log of the pencil broadcast before posting it.
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                    LiveLog.d(TAG, "PENCIL_BROADCAST:" + response.logical_frame.pencil_broadcast);
                }
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVNET_MESSAGE_PENCIL_BROADCAST, response.logical_frame.pencil_broadcast));
                break;
            }
            case REWARD_QUERY_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES, response.logical_frame.reward_query_res));
                break;
            }
            case CLOSE_CONTEST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_RES, response.logical_frame));
                break;
            }
            case GET_LIVE_INFO_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_LIVE_INFO_RES, response.logical_frame.get_live_info));
                break;
            }
            case GET_USER_LIST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_USER_LIST_RES, response.logical_frame.get_user_list));
                break;
            }
            case QUERY_CONTEST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_QUERY_CONTEST_RES, response.logical_frame.contest_query_res));
                break;
            }
            case REWARD_RANK_SHOW_BROADCAST: {
                // Posted with no payload; the event id alone carries the information.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_REWARD_RANK_SHOW_BROADCAST));
                break;
            }
            case REWARD_REPORT_RES: {
                // The payload is the boxed result code. Since a present non-zero code returned
                // earlier, it is 0 here, or null when the result frame carries no code.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_REPORT_RES, response.result_frame.code));
                break;
            }
            case COUNT_DOWN_END_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_RES, response.logical_frame));
                break;
            }
            case STAGE_UP_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST, response.logical_frame.stage_up_broadcast));
                break;
            }
            case SUBMIT_CONTEST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_RES, response.logical_frame.contest_submit_res));
                break;
            }
            case CHANGE_PPT_PAGE_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_RES, response.logical_frame.change_ppt_page_res));
                break;
            }
            case GET_FORBID_LIST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_RES, response.logical_frame.get_forbid_list_res));
                break;
            }

            case GET_PENCIL_LIST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_PENCILLIST, response.logical_frame.get_pencil_list));
                break;
            }

            case GRANT_PRIVILEGE_P2P: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_P2P, response.logical_frame.grant_privilege_p2p));
                break;
            }
            case GRANT_PRIVILEGE_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_RES, response.logical_frame.grant_privilege_res));
                break;
            }

            case REWARD_EVERYONE_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_RES, response.logical_frame));
                break;
            }
            // Unlike the count-down start broadcast, the response sends count_down_start_res.
            case COUNT_DOWN_START_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_RES, response.logical_frame.count_down_start_res));
                break;
            }

            case REVOKE_PRIVILEGE_P2P: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_P2P, response.logical_frame.revoke_privilege_p2p));
                break;
            }
            case REVOKE_PRIVILEGE_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_RES, response.logical_frame.revoke_privilege_res));
                break;
            }
            case FORBID_CHAT_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST, response.logical_frame.forbid_chat));
                break;
            }
            // The broadcast sends the whole frame, unlike the point-to-point stage-down above,
            // which sends only its sub-message.
            case STAGE_DOWN_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_DOWN_BROADCAST, response.logical_frame));
                break;
            }
            case VOTE_START_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_VOTE_START_BROADCAST, response.logical_frame.vote_start_broadcast));
                break;
            }

            case REWARD_INDIVIDUAL_P2P: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P, response.logical_frame.reward_individual_p2p));
                break;
            }

            case REWARD_INDIVIDUAL_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_RES, response.logical_frame));
                break;
            }

            case WINDOW_MOVE_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_WINDOW_MOVE_BROADCAST, response.logical_frame));
                break;
            }
            case SUBMIT_VOTE_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_BROADCAST, response.logical_frame));
                break;
            }
            case CHAT_CONTROL_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST, response.logical_frame.chat_control_broadcast));
                break;
            }

            // The response only posts the change; it does not write LIVE_INFO.liveStatus, which
            // only the broadcast case below does in this handler.
            case LIVE_STATUS_CHANGE_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_RES, response.logical_frame.live_status_change));
                break;
            }
            case OPEN_CONTEST_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_BROADCAST, response.logical_frame.contest_open_res));
                break;
            }

            case CLOSE_CONTEST_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_BROADCAST, response.logical_frame.contest_close_broadcast));
                break;
            }

            case STAGE_NOTIFICATION_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_RES, response.logical_frame));
                break;
            }

            case GET_STAGE_USER_LIST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_STAGE_USER_LIST_RES, response.logical_frame.get_stage_user_list_res));
                break;
            }

            case REWARD_REPORT_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_REPORT_BROADCAST, response.logical_frame));
                break;
            }

            case COUNT_DOWN_END_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_BROADCAST, response.logical_frame.count_down_end_broadcast));
                break;
            }

            case STREAM_STATUS_CHANGE_BROADCAST: {
                // Uses the same event id as STREAM_STATUS_CHANGE_RES, so listeners of that event
                // receive both the response and the broadcast, each as the whole logical_frame.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STREAM_STATUS_CHANGE_RES, response.logical_frame));
                break;
            }

            case SUBMIT_CONTEST_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_BROADCAST, response.logical_frame.contest_submit_broadcast));
                break;
            }

            // The stage-user-list response sends get_stage_user_list_res, while this broadcast
            // sends the whole frame, so the two listeners read different shapes.
            case GET_STAGE_USER_LIST_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_STAGE_USER_LIST_BROADCAST, response.logical_frame));
                break;
            }

            case LIVE_STATUS_CHANGE_BROADCAST: {
                // liveStatus is written before any event is posted, and the checks below compare
                // this stored value rather than reading the payload again.
                LiveCourseGlobalConfig.LIVE_INFO.liveStatus = response.logical_frame.live_status_change.status;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_BROADCAST, response.logical_frame.live_status_change));
                // This payload-less local event is posted on every status broadcast; the
                // teacher-list case below posts the same event when teacher presence changes.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST));
                // The constant is on the left of equals, so a null status matches neither branch
                // and nothing further happens. Stop posts one more event with the change; start
                // asks the manager for the online teacher list. Any other status gets neither.
                if (LiveStatus.LIVE_STATUS_STOP.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus)) {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_LIVE_STATUS_STOP_BROADCAST, response.logical_frame.live_status_change));
                } else if (LiveStatus.LIVE_STATUS_START.equals(LiveCourseGlobalConfig.LIVE_INFO.liveStatus)) {
                    liveSocketManager.getTeacherOnlineList();
                }
                break;
            }

            case CHANGE_PPT_PAGE_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_BROADCAST, response.logical_frame.change_ppt_page_broadcast));
                break;
            }

            case REWARD_EVERYONE_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST, response.logical_frame.reward_everyone_broadcast));
                break;
            }

            case STAGE_NOTIFICATION_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST, response.logical_frame.stage_notification_broadcast));
                break;
            }

            case GRANT_PRIVILEGE_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_BROADCAST, response.logical_frame.grant_privilege_broadcast));
                break;
            }

            case REVOKE_PRIVILEGE_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_BROADCAST, response.logical_frame.revoke_privilege_broadcast));
                break;
            }

            case USER_LIST_CHANGE_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST, response.logical_frame.user_list_change));
                break;
            }
            case REWARD_INDIVIDUAL_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST, response.logical_frame.reward_individual_broadcast));
                break;
            }

            case GET_CHAT_RECORD_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD, response.logical_frame.get_chat_record_res));
                break;
            }

            // Media status changes arrive through two message types, this one and
            // SET_MEDIA_STATUS_BROADCAST further down, each with its own event id and payload
            // type.
            case CHANGE_MEDIA_STATUE_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_CHANGE_MEDIA_STATUE_BROADCAST, response.logical_frame.change_media_status_broadcast));
                break;
            }
            case ADD_BOARD_PENCIL_BORADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_ADD_BOARD_PENCIL_BORADCAST, response.logical_frame.add_board_pencil_broadcast));
                break;
            }
            case CHANGE_BOARD_BROADCAST: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_CHANGE_BOARD_BROADCAST, response.logical_frame.change_board_broadcast));
                break;
            }
            case GET_BOARD_PENCIL_LIST_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_GET_BOARD_PENCIL_LIST_RES, response.logical_frame.get_board_pencil_list_res));
                break;
            }

            case GET_FORBID_LIST_WITH_INFO_RES: {
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES, response.logical_frame.get_forbid_list_with_info_res));
                break;
            }

            case GET_LIVE_CONFIG_RES: {
                // The config is stored in LIVE_INFO first and then posted as the start-play event,
                // so receiving the live config is what triggers that event.
                LiveConfig liveConfig = response.logical_frame.get_live_config_res;
                LiveCourseGlobalConfig.LIVE_INFO.liveConfig = liveConfig;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_START_PLAY_RTMP,
                        liveConfig));
                break;
            }

            case GET_TEACHER_ONLINE_LIST_RES: {
                // Presence is derived only from whether teacher_ids is empty; the ids themselves
                // are not stored here.
                ResponseMessage.GetTeacherOnlineList teacherOnlineList = response.logical_frame.get_teacher_online_list_res;
                // The previous state is kept so a change can be detected after the new value is
                // written.
                LiveTeacherState teacherState = LiveCourseGlobalConfig.LIVE_INFO.teacherState;
                // Example: old state OFFLINE and teacher_ids holding one id gives ONLINE, which
                // differs, so the local status event is posted. A second reply with the same list
                // gives ONLINE again and posts only the list event.
                LiveCourseGlobalConfig.LIVE_INFO.teacherState = teacherOnlineList.teacher_ids.isEmpty() ? LiveTeacherState.OFFLINE : LiveTeacherState.ONLINE;
                // The teacher coming or going changes the class, as the room's status does
                if (!LiveCourseGlobalConfig.LIVE_INFO.teacherState.equals(teacherState)) {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST));
                }
                // The list event is posted on every reply, whether or not presence changed.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_GET_TEACHER_ONLINE_LIST,
                        teacherOnlineList));
                break;
            }

            case NOTICE_PUBLISH_BROADCAST: {
                Notice notice = response.logical_frame.notice_publish_broadcast;
                // The stored notice is replaced before the event, so listeners reading
                // LIVE_INFO.notice find the notice just published.
                LiveCourseGlobalConfig.LIVE_INFO.notice = notice;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST,
                        notice));
                break;
            }
            case NOTICE_DELETE_BROADCAST: {
                // The payload is read from the notice_publish_broadcast field, and the stored
                // notice is cleared to null whatever that field holds.
                Notice notice = response.logical_frame.notice_publish_broadcast;
                LiveCourseGlobalConfig.LIVE_INFO.notice = null;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST,
                        notice));
                break;
            }
            case NOTICE_QUERY_RES: {
                // A query reply overwrites the stored notice the same way a publish broadcast
                // does.
                Notice notice = response.logical_frame.notice_query_res;
                LiveCourseGlobalConfig.LIVE_INFO.notice = notice;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES,
                        notice));
                break;
            }

            case COME_TO_CLASS_REWARD_P2P: {
                // Kept in LIVE_INFO as well as posted, so the reward data stays readable after the
                // event.
                LiveCourseGlobalConfig.LIVE_INFO.come2ClassReward = response.logical_frame.come2class_reward_p2p;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_COME_TO_CLASS_REWARD_P2P_BROADCAST,
                        response.logical_frame.come2class_reward_p2p));
                break;
            }

            // The voice-read start, stop and report cases only post their messages; only
            // VOICE_NO_FINISH_P2P stores a voice read in LIVE_INFO.
            case VOICE_READ_START_BROADCAST: {
                VoiceRead voiceRead = response.logical_frame.voice_read_start_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_START_BROADCAST,
                        voiceRead));
                break;
            }

            case VOICE_READ_STOP_BROADCAST: {
                VoiceReadStop voiceReadStop = response.logical_frame.voice_read_stop_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_STOP_BROADCAST,
                        voiceReadStop));
                break;
            }

            case VOICE_READ_REPORT_RES: {
                VoiceReadReport voiceReadReport = response.logical_frame.voice_read_report_res;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_VOICE_READ_REPORT_RES,
                        voiceReadReport));
                break;
            }

            case VOTE_START_NEW_BROADCAST: {
                ResponseMessage.VoteStartNewBroadcast voteStartNewBroadcast = response.logical_frame.vote_start_new_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_VOTE_START_NEW_BROADCAST,
                        voteStartNewBroadcast));
                break;
            }

            case VOICE_NO_FINISH_P2P: {
                // The unfinished voice read is stored first and the payload is read back from
                // LIVE_INFO, so the stored field and the event carry the same object.
                LiveCourseGlobalConfig.LIVE_INFO.voiceRead = response.logical_frame.voice_no_finish_p2p;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_VOICE_NO_FINISH_P2P,
                        LiveCourseGlobalConfig.LIVE_INFO.voiceRead));
                break;
            }

            case VOTE_NO_FINISH_P2P: {
                // The unfinished vote is stored in voteStartBroadcast, the same field name a vote
                // start would use, before the event is posted.
                LiveCourseGlobalConfig.LIVE_INFO.voteStartBroadcast = response.logical_frame.vote_no_finish_p2p;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_NO_FINISH_VOTE_BROADCAST,
                        response.logical_frame.vote_no_finish_p2p));
                break;
            }

            // The read-sentence start and stop broadcasts are only posted; unfinished reads are
            // stored by SENTENCE_NO_FINISH_P2P below.
            case READ_SENTENCE_START_BROADCAST: {
                ResponseMessage.ReadSentenceStartBroadcast readSentenceStartBroadcast = response.logical_frame.read_sentence_start_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_START_BROADCAST,
                        readSentenceStartBroadcast));
                break;
            }

            case READ_SENTENCE_STOP_BROADCAST: {
                ReadSentenceStop readSentenceStop = response.logical_frame.read_sentence_stop_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_STOP_BROADCAST,
                        readSentenceStop));
                break;
            }

            case VOTE_RANK_GROUP_RES: {
                ResponseMessage.VoteRank voteRank = response.logical_frame.vote_rank_group_res;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES,
                        voteRank));
                break;
            }

            case READ_SENTENCE_SUBMIT_RES: {
                // A non-zero code with a result frame returned earlier, so the value unboxed here
                // is 0; it is boxed again with Integer.valueOf for the payload.
                int code = response.result_frame.code;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_SUBMIT_RES,
                        Integer.valueOf(code)));
                break;
            }

            case SENTENCE_NO_FINISH_P2P: {
                // As with the unfinished voice read, the stored field is written first and the
                // event carries the value read back from LIVE_INFO.
                LiveCourseGlobalConfig.LIVE_INFO.readSentenceNoFinishP2p = response.logical_frame.sentence_no_finish_p2p;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_READ_SENTENCE_NO_FINISH_P2P,
                        LiveCourseGlobalConfig.LIVE_INFO.readSentenceNoFinishP2p));
                break;
            }

            case GET_FORBID_CHAT_TIME_RES: {
                ResponseMessage.GetForbidChatTimeRes getForbidChatTimeRes = response.logical_frame.get_forbid_chat_time_res;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_GET_FORBID_CHAT_TIME_RES,
                        getForbidChatTimeRes));
                break;
            }
            // Joining the RTC room is only posted; unlike JOIN_ROOM_RES nothing is parsed into
            // LIVE_INFO and the manager is not called.
            case JOIN_RTC_ROOM_RES: {
                ResponseMessage.JoinRtcRoomRes joinRtcRoomRes = response.logical_frame.join_rtc_room_res;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_RES,
                        joinRtcRoomRes));
                break;
            }
            case JOIN_RTC_ROOM_BROADCAST: {
                ResponseMessage.JoinRtcRoomBroadcast joinRtcRoomBroadcast = response.logical_frame.join_rtc_room_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST,
                        joinRtcRoomBroadcast));
                break;
            }

            // The new window list is passed on as received, without being kept in LIVE_INFO.
            case CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST: {
                ChangeRtcRoomWindowList changeRtcRoomWindowList = response.logical_frame.change_rtc_room_window_list_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST,
                        changeRtcRoomWindowList));
                break;
            }

            case FORBID_MIC_ALL_BROADCAST: {
                ForbidMicAll forbidMicAll = response.logical_frame.forbid_mic_all_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_FORBID_MIC_ALL_BROADCAST,
                        forbidMicAll));
                break;
            }
            case STAND_OUT_WINDOW_MOVE_BROADCASET: {
                RtcRoomWindowLocation rtcRoomWindowLocation = response.logical_frame.stand_out_window_move_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET,
                        rtcRoomWindowLocation));
                break;
            }
            case FORBID_RTC_MIC_BROADCAST: {
                ForbidRtcMic forbidRtcMic = response.logical_frame.forbid_rtc_mic_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_MIC_BROADCAST,
                        forbidRtcMic));
                break;
            }
            case FORBID_RTC_VIDEO_BROADCAST: {
                ForbidRtcVideo forbidRctVideoBroadcast = response.logical_frame.forbid_rct_video_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT,
                        forbidRctVideoBroadcast));
                break;
            }
            case GET_MEDIA_STATUS_LOCATION_RES: {
                MediaStatusAndLocation mediaStatusAndLocation = response.logical_frame.get_media_status_location_res;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_GET_MEDIA_STATUS_LOCATION_RES,
                        mediaStatusAndLocation));
                break;
            }

            // Carries a MediaStatus, whereas the earlier change broadcast carries
            // change_media_status_broadcast under another event id.
            case SET_MEDIA_STATUS_BROADCAST: {
                MediaStatus setMediaStatusBroadcast = response.logical_frame.set_media_status_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_SET_MEDIA_STATUS_BROADCAST,
                        setMediaStatusBroadcast));
                break;
            }

            case QUESTIONNAIRE_ANSWER_RES: {
                ResponseMessage.QuestionnaireAnswerRes questionnaireAnswerRes = response.logical_frame.questionnaire_answer_res;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_QUESTIONNAIRE_ANSWER_RES,
                        questionnaireAnswerRes));
                break;
            }

            case MEDIA_LOCATION_CHANGE_BROADCAST: {
                MediaLocation mediaLocation = response.logical_frame.media_location_change_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_MEDIA_LOCATION_CHANGE_BROADCAST,
                        mediaLocation));
                break;
            }

            case QUESTIONNAIRE_BROADCAST: {
                ResponseMessage.QuestionnaireBroadcast questionnaireBroadcast = response.logical_frame.questionnaire_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_QUESTIONNAIRE,
                        questionnaireBroadcast));
                break;
            }

            case SEND_SPECIAL_AWARD_BROADCAST: {
                ResponseMessage.SendSpecialAwardBroadcast sendSpecialAwardBroadcast = response.logical_frame.send_special_award_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_SEND_SPECIAL_AWARD_BROADCAST,
                        sendSpecialAwardBroadcast));
                break;
            }

            case SPECIAL_AWARD_REPORT_RES: {
                // No payload: listeners learn only that a special-award report response arrived.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_SEND_SPECIAL_AWARD_REPORT_RES));
                break;
            }
            case PUBLIC_CLASS_START_STAGE_UP_BROADCAST: {
                PublicClassStartStageUp publicClassStartStageUp = response.logical_frame.public_class_start_stage_up_broadcast;
                // Logs through android.util.Log with TAG regardless of the socket-log flag, and
                // reads stage_id from the payload to do so.
                Log.d(TAG, "onResponseByte:----> " + publicClassStartStageUp.stage_id);
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_PUBLIC_CLASS_START_STAGE_UP_BROADCAST,
                        publicClassStartStageUp));
                break;
            }

            //公开课抽取举手用户上台
            case PUBLIC_CLASS_PICK_HANDS_UP_USER_TO_STAGE_P2P:
                // From this case on the cases have no braces, so their local variables share the
                // scope of the whole switch block. A new unbraced case must pick a variable name
                // not already declared in an earlier unbraced case.
                ResponseMessage.PublicClassPickHandsUpUserToStageP2p publicClassPickHandsUpUserToStageP2p = response.logical_frame.public_class_pick_hands_up_user_to_stage_p2p;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_PUBLIC_CLASS_PICK_HANDS_UP_USER_TO_STAGE_P2P,
                        publicClassPickHandsUpUserToStageP2p));
                break;
            //用户上台 （公开课）
            case PUBLIC_CLASS_USER_STAGE_UP_BROADCAST:
                ResponseMessage.PublicClassUserStageUpBroadcast publicClassUserStageUpBroadcast = response.logical_frame.public_class_user_stage_up_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_PUBLIC_CLASS_USER_STAGE_UP_BROADCAST,
                        publicClassUserStageUpBroadcast));
                break;
            case PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST:
                PublicClassLetUserStageDown publicClassLetUserStageDown = response.logical_frame.public_class_let_user_stage_down_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST,
                        publicClassLetUserStageDown));
                break;

            case PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST:
                PublicClassStopStageUp publicClassStopStageUp = response.logical_frame.public_class_stop_stage_up_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST,
                        publicClassStopStageUp));
                break;

            case READY_TO_START_CLASS_BROADCAST:
                // The event id posted here is named for the main teacher being ready, not after
                // the message type, so listeners subscribe under that name.
                ReadyToStartClass mReadyToStartClass = response.logical_frame.ready_to_start_class_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_MAIN_TEACHER_READY_START_COURSE,
                        mReadyToStartClass));
                break;

            case ASISTANT_STAGE_UP_BROADCAST:
                ResponseMessage.AsistantStage asistantStage = response.logical_frame.asistant_stage_up_broadcast;
                // Only the stage-up broadcast and the status query write
                // ASISTANT_TEACHER_STAGE_INFO; the stage-down case below posts without touching
                // it.
                LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.setAsistantTeacherStageInfo(asistantStage);
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_COUNSELO_STAGE_UP,
                        asistantStage));
                break;

            case ASISTANT_STAGE_DOWN_BROADCAST:
                // The stored assistant stage info is left as the last stage-up broadcast or status
                // query set it.
                ResponseMessage.AsistantStage asistantStageDown = response.logical_frame.asistant_stage_down_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_COUNSELO_STAGE_DOWN,
                        asistantStageDown));
                break;

            case QUERY_ASISTANT_STAGE_STATUS_RES:
                ResponseMessage.QueryAsistantStageStatusRes queryAsistantStageStatusRes = response.logical_frame.query_asistant_stage_status_res;
                // The query reply is parsed into the stored stage info before its event, reading
                // the same field already held in queryAsistantStageStatusRes.
                LiveCourseGlobalConfig.LIVE_INFO.ASISTANT_TEACHER_STAGE_INFO.parseAsistantTeacherStageInfo(response.logical_frame.query_asistant_stage_status_res);
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_GET_COUNSELO_STAGE_STATE,
                        queryAsistantStageStatusRes));
                break;

            case LOTTERY_BROADCAST:
                ResponseMessage.LotteryBroadcast mLotteryBroadcast = response.logical_frame.lottery_broadcast;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_LOTTERY_BROADCAST,
                        mLotteryBroadcast));
                break;

            // The pushed commodity is posted as received and not stored in LIVE_INFO.
            case SYS_PUSH_COMMODITY_P2P:
                ResponseMessage.SysPushCommodity sysPushCommodity = response.logical_frame.sys_push_commodity_p2p;

                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_SYS_PUSH_COMMODITY_P2P,
                        sysPushCommodity));

                break;
            // Any other message type, including ones this switch does not list, is ignored without
            // an event or log.
            default:
                break;
        }
    }
}
