/*
 * Connects the app's chat features to the socket layer and routes every reply and server push back
 * to the right place. Each public request method asks IMSocketManager to send a request, gets back
 * a request id, and stores the caller's callback under that id in the map for that request kind.
 * When IMSocketManager reports a result through onSuccess or onError, carrying the same id and a
 * MsgType, the matching case finds the callback, hands over the result and usually removes the
 * entry. Server pushes carry no pending request. They are turned into YIMMsg, YIMConversation and
 * profile updates, saved through the database helpers and managers, and then passed to the
 * listener lists kept by YIMSDKManager. Replies only reach this class after getInstance has
 * created it, because the constructor is where it registers itself as the listener. loginCallback
 * is set on its own and serves login, relogin and connection errors.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.im_module.constant.IMInfoManager;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.ChatControl;
import com.sybelio.library.im_module.kodec.ChatControlType;
import com.sybelio.library.im_module.kodec.ChatType;
import com.sybelio.library.im_module.kodec.ForbidChat;
import com.sybelio.library.im_module.kodec.ForbidChatType;
import com.sybelio.library.im_module.kodec.GetForbidList;
import com.sybelio.library.im_module.kodec.GetGroupUserList;
import com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg;
import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.GroupUserListChange;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestMessage;
import com.sybelio.library.im_module.kodec.ResponseMessage;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.kodec.UserRemark;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsg;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;
import com.sybelio.library.im_module.sdk.bean.YIMNotice;
import com.sybelio.library.im_module.sdk.database.YIMConverstionHelper;
import com.sybelio.library.im_module.sdk.database.YIMGroupHelper;
import com.sybelio.library.im_module.sdk.database.YIMMsgHelper;
import com.sybelio.library.im_module.socket.IMListenerConfig;
import com.sybelio.library.im_module.socket.IMResListener;
import com.sybelio.library.im_module.socket.IMSocketManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements IMResListener, so the socket layer hands every reply, push, connection error and
 * forced logout to the four overridden methods below. All pending-request state lives in the
 * callback maps that follow.
 */
public class YIMBridgeManager implements IMResListener {

    /**
     * Pending forbid-list queries, keyed by the request id that IMSocketManager.getForbidUserList
     * returns. getForbidUserList adds an entry, and GET_FORBID_LIST_RES removes it on both success
     * and failure.
     */
    private Map<String, YIMValueCallBack<GetForbidList>> getForbidUserByGroupCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending queries for a notice's per-user read status, filled by queryNoticeReadStatusList.
     * The whole QueryNoticeReadStatusListRes goes to the callback on success.
     */
    private Map<String, YIMValueCallBack<ResponseMessage.QueryNoticeReadStatusListRes>> getNoticeUserListCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending unread-count queries from getPrivateMsgUnreadNums. On success the callback gets the
     * response's items list, not the wrapper object.
     */
    private Map<String, YIMValueCallBack<List<GetUnreadPrivateMsg.UnreadItem>>> getPrivateMsgNumCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending remark lookups from getUserRemark, answered by GET_USER_REMARK_RES with the
     * UserRemark from the reply.
     */
    private Map<String, YIMValueCallBack<UserRemark>> getUserRemarkCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending queries for the ids of users the current user has private chats with. On success the
     * callback gets to_user_ids. The entry is dropped even when the reply body is null, in which
     * case the callback is not called.
     */
    private Map<String, YIMValueCallBack<List<String>>> getPrivateMsgUseListCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending notice-status queries from getNoticeStatusList. Success passes only the
     * notice_status list of the reply, and the entry is removed whether or not a body was present.
     */
    private Map<String, YIMValueCallBack<List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus>>> getNoticeStatusListByGroupCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending notice-list page queries from getNoticeList. The whole GetNoticeListRes is
     * delivered.
     */
    private Map<String, YIMValueCallBack<ResponseMessage.GetNoticeListRes>> getNoticeListCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending notice publishes. On success the published notice is first added to the local group
     * conversation as a new message, and only then is this callback called.
     */
    private Map<String, YIMValueCallBack<ResponseMessage.NoticePublishRes>> pushNoticeCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending group chat on/off requests registered by forbidGroupChat. The reply carries nothing
     * that is used here, so success passes an empty string.
     */
    private Map<String, YIMValueCallBack<String>> forbidGroupCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending per-user mute and unmute requests from forbidSomeBodyInGroup. FORBID_CHAT_RES
     * resolves them with the ForbidChat from the reply.
     */
    private Map<String, YIMValueCallBack<ForbidChat>> forbidChatInGroupCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending member-list pages from getGroupMemberList.
     */
    private Map<String, YIMValueCallBack<GetGroupUserList>> getGroupUserListCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending remark updates from setUserReMark. Success passes an empty string.
     */
    private Map<String, YIMValueCallBack<String>> setUserReMarkCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending group-detail lookups from getGroupDetailInfo.
     */
    private Map<String, YIMValueCallBack<GroupInfo>> getGroupDetailCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending group-list requests from getGroupInfoList.
     */
    private Map<String, YIMValueCallBack<List<ResponseMessage.GetGroupListRes.ListItem>>> getGroupCallBackMap = new ConcurrentHashMap<>();

    /**
     * Pending notice read reports from setNoticeReaded. Success passes an empty string.
     */
    private Map<String, YIMValueCallBack<String>> setNoticeStatusCallBackMap = new ConcurrentHashMap<>();

    /**
     * Shared by group and private sends. sendMessage stores both kinds here, and CHAT_RES and
     * PRIVATE_MSG_RES both look up this one map. One map is enough because each entry is keyed by
     * its own request id.
     */
    private Map<String, YIMValueCallBack<Chat>> sendChatCallBackMap = new ConcurrentHashMap<>();

    /**
     * Shared by all three revoke kinds that revokeMessage can send: plain group messages, group
     * notices and private messages. REVOKE_NOTICE_RES, CHAT_REVOKE_RES and PRIVATE_MSG_REVOKE_RES
     * all read from it.
     */
    private Map<String, YIMValueCallBack<Chat>> revokeChatCallBackMap = new ConcurrentHashMap<>();

    /**
     * Shared by group history and private history fetches from getChatList. GET_CHAT_LIST_RES and
     * GET_PRIVATE_MSG_BY_UID_RES both resolve entries here, in success and in error.
     */
    private Map<String, YIMValueCallBack<List<Chat>>> getChatListCallBackMap = new ConcurrentHashMap<>();

    /**
     * A single login callback that is not keyed by request id. It receives the group list from
     * JOIN_RES and RE_JOIN_RES, failures of JOIN_RES, and every connection error. Each
     * setLoginCallback call replaces it.
     */
    private YIMValueCallBack loginCallback;

    /**
     * Private, so instances come only from getInstance.
     */
    private YIMBridgeManager() {
        // Registers this object as the receiver of socket results. Without this step the callback
        // maps would never be drained and no push would reach the listeners.
        IMListenerConfig.INSTANCE.setListener(this);
    }

    /**
     * Lazily created single instance. release sets it back to null.
     */
    private static YIMBridgeManager sInstance;

    /**
     * Creates the instance on the first call, which also registers it with IMListenerConfig, and
     * returns the same object on later calls until release is called.
     */
    public static YIMBridgeManager getInstance() {
        if (null == sInstance) {
            sInstance = new YIMBridgeManager();
        }
        return sInstance;
    }

    /**
     * 设置IM登录callback
     *
     * @param callback
     */
    public void setLoginCallback(YIMValueCallBack callback) {
        // Overwrites any earlier callback. Passing null stops login results and connection errors
        // from being forwarded, but the toast in onConnectError still appears.
        this.loginCallback = callback;
    }

    /**
     * 断网监听器
     */
    @Override
    public void onConnectError(int errCode, String errMsg) {
        // The login callback, if set, gets the error first. A toast then shows the message with
        // the code in parentheses, so message "err" with code 5 is shown as "err(5)".
        if (null != loginCallback) {
            loginCallback.onError(errCode, errMsg);
        }
        YQZYToast.getCustomToast(errMsg + "(" + errCode + ")").show();
    }

    /**
     * @param messageType 消息类型
     */
    @Override
    public void onSuccess(String uuID, MsgType messageType, ResponseMessage responseMessage) {
        // A reply without a type cannot be routed, so it is dropped and no callback is told.
        if (messageType == null) {
            return;
        }
        // Cases fall into two groups. Replies to requests sent from this class find their callback
        // by uuID. Server pushes, the broadcast and P2P cases near the end, ignore uuID and update
        // local state and listeners instead.
        switch (messageType) {
            //登录回调
            case JOIN_RES:
                // Login reply. The group list goes to the login callback only when both the list
                // and the callback exist, while the user's own profile is saved whenever join is
                // present.
                ResponseMessage.Join join = responseMessage.join;
                if (join != null) {
                    if (join.groups != null && loginCallback != null) {
                        loginCallback.onSuccess(join.groups);
                    }
                    //保存用户信息
                    saveUserInfo(join.nickname, join.user_type, join.avatar);
                }
                break;
            //重新登录回调
            case RE_JOIN_RES:
                // Relogin reply. It differs from JOIN_RES in one step: the user's profile is saved
                // only when user_type is present in the reply.
                ResponseMessage.ReJoin re_join_res = responseMessage.re_join;
                if (re_join_res != null) {
                    if (re_join_res.groups != null && loginCallback != null) {
                        loginCallback.onSuccess(re_join_res.groups);
                    }

                    if (re_join_res.user_type != null) {
                        saveUserInfo(re_join_res.nickname, re_join_res.user_type, re_join_res.avatar);
                    }
                }
                break;
            //群列表
            case GET_GROUP_LIST_RES:
                // Request-reply cases share one pattern under the map's lock: look up the callback
                // by request id, deliver the result, then remove the entry, so a second reply with
                // the same id finds nothing.
                List<ResponseMessage.GetGroupListRes.ListItem> groupInfoList = responseMessage.get_group_list_res.items;
                // getInstance-side request methods hold this same lock while they send and store
                // the callback. A reply handled here therefore waits until the callback for its id
                // has been put in the map.
                synchronized (getGroupCallBackMap) {
                    YIMValueCallBack getGroupCallBack = getGroupCallBackMap.get(uuID);
                    if (getGroupCallBack != null) {
                        getGroupCallBack.onSuccess(groupInfoList);
                        getGroupCallBackMap.remove(uuID);
                    }
                }
                break;
            //群聊天记录
            case GET_CHAT_LIST_RES:
                // Group history reply, delivered as the reply's data list of Chat objects.
                List<Chat> chats = responseMessage.get_chat_list_res.data;
                synchronized (getChatListCallBackMap) {
                    YIMValueCallBack groupChatListCallBack = getChatListCallBackMap.get(uuID);
                    if (groupChatListCallBack != null) {
                        groupChatListCallBack.onSuccess(chats);
                        getChatListCallBackMap.remove(uuID);
                    }
                }
                break;
            //群详情
            case GET_GROUP_INFO_RES:
                // Group detail reply, passed through as the GroupInfo from the response.
                GroupInfo groupInfo = responseMessage.get_group_info_res;
                synchronized (getGroupDetailCallBackMap) {
                    YIMValueCallBack groupCallBack = getGroupDetailCallBackMap.get(uuID);
                    if (groupCallBack != null) {
                        groupCallBack.onSuccess(groupInfo);
                        getGroupDetailCallBackMap.remove(uuID);
                    }
                }
                break;
            //群聊天
            case CHAT_RES:
                // Send acknowledgement for a group message. The callback gets a new Chat that
                // carries only chat_id, group_id and created_at from the reply, not the full
                // message the caller sent.
                ResponseMessage.ChatRes chatRes = responseMessage.chat_res;
                Chat.Builder builder = new Chat.Builder();
                builder.chat_id(chatRes.chat_id);
                builder.group_id(chatRes.group_id);
                builder.created_at(chatRes.created_at);

                synchronized (sendChatCallBackMap) {
                    YIMValueCallBack sendChatCallBack = sendChatCallBackMap.get(uuID);
                    if (sendChatCallBack != null) {
                        sendChatCallBack.onSuccess(builder.build());
                        sendChatCallBackMap.remove(uuID);
                    }
                }
                break;
            //私聊发送
            case PRIVATE_MSG_RES:
                // The private send reply is passed on as a complete Chat, unlike CHAT_RES, which
                // builds a trimmed one.
                Chat privateMsgRes = responseMessage.private_msg_res;
                synchronized (sendChatCallBackMap) {
                    YIMValueCallBack sendPrivateCallBack = sendChatCallBackMap.get(uuID);
                    if (sendPrivateCallBack != null) {
                        sendPrivateCallBack.onSuccess(privateMsgRes);
                        sendChatCallBackMap.remove(uuID);
                    }
                }
                break;
            //设置用户备注
            case SET_USER_REMARK_RES:
                // The remark update reply carries nothing for the caller, so success passes an
                // empty string.
                synchronized (setUserReMarkCallBackMap) {
                    YIMValueCallBack setUserReMarkCallBack = setUserReMarkCallBackMap.get(uuID);
                    if (setUserReMarkCallBack != null) {
                        setUserReMarkCallBack.onSuccess("");
                        setUserReMarkCallBackMap.remove(uuID);
                    }
                }
                break;
            //群成员
            case GET_GROUP_USER_LIST_RES:
                // Member list reply, passed through as GetGroupUserList.
                GetGroupUserList getGroupUserList = responseMessage.get_group_user_list_res;
                synchronized (getGroupUserListCallBackMap) {
                    YIMValueCallBack getGroupUserListCallBack = getGroupUserListCallBackMap.get(uuID);
                    if (getGroupUserListCallBack != null) {
                        getGroupUserListCallBack.onSuccess(getGroupUserList);
                        getGroupUserListCallBackMap.remove(uuID);
                    }
                }
                break;
            //禁言>>>>>>>
            case FORBID_CHAT_RES:
                // Mute reply, passed on as the ForbidChat from the response.
                ForbidChat forbidChat = responseMessage.forbid_chat_res;
                synchronized (forbidChatInGroupCallBackMap) {
                    YIMValueCallBack forbidChatInGroupCallBack = forbidChatInGroupCallBackMap.get(uuID);
                    if (forbidChatInGroupCallBack != null) {
                        forbidChatInGroupCallBack.onSuccess(forbidChat);
                        forbidChatInGroupCallBackMap.remove(uuID);
                    }
                }
                break;
            //获取禁言列表
            case GET_FORBID_LIST_RES:
                // Forbid list reply, passed on as GetForbidList.
                GetForbidList getForbidList = responseMessage.get_forbid_list_res;
                synchronized (getForbidUserByGroupCallBackMap) {
                    YIMValueCallBack forbidUseByGroupCallBack = getForbidUserByGroupCallBackMap.get(uuID);
                    if (forbidUseByGroupCallBack != null) {
                        forbidUseByGroupCallBack.onSuccess(getForbidList);
                        getForbidUserByGroupCallBackMap.remove(uuID);
                    }
                }
                break;
            //群禁言
            case CHAT_CONTROL_RES:
                // Group chat on/off reply, answered from forbidGroupCallBackMap with an empty
                // string.
                synchronized (forbidGroupCallBackMap) {
                    YIMValueCallBack forbidGroupCallBack = forbidGroupCallBackMap.get(uuID);
                    if (forbidGroupCallBack != null) {
                        forbidGroupCallBack.onSuccess("");
                        forbidGroupCallBackMap.remove(uuID);
                    }
                }
                break;
            //发布通知
            case NOTICE_PUBLISH_RES:
                // The publish reply is also turned into a local group message: a Chat of type
                // CHAT_TYPE_NOTICE with the notice id wrapped in a NoticeConfig, carrying the
                // publisher's id, avatar, nickname, type, content and time.
                ResponseMessage.NoticePublishRes publishRes = responseMessage.notice_publish_res;
                Chat.Builder publishBuilder = new Chat.Builder();
                publishBuilder.chat_id(publishRes.chat_id);
                publishBuilder.group_id(publishRes.group_id);
                publishBuilder.user_id(publishRes.user_id);
                publishBuilder.avatar(publishRes.avatar);
                publishBuilder.chat_type(ChatType.CHAT_TYPE_NOTICE);
                publishBuilder.notice_config(new Chat.NoticeConfig(publishRes.notice_id));
                publishBuilder.nickname(publishRes.nickname);
                publishBuilder.user_type(publishRes.user_type);
                publishBuilder.content(publishRes.content);
                publishBuilder.created_at(publishRes.created_at);

                // Dispatching first means the database and message listeners see the notice, with
                // the conversation's new-notice flag set, before pushNoticeCallBack is told of
                // success.
                dispatchNewMessage(YIMConversationType.Group, publishBuilder.build());

                synchronized (pushNoticeCallBackMap) {
                    YIMValueCallBack pushNoticeCallBack = pushNoticeCallBackMap.get(uuID);
                    if (pushNoticeCallBack != null) {
                        pushNoticeCallBack.onSuccess(publishRes);
                        pushNoticeCallBackMap.remove(uuID);
                    }
                }
                break;
            //设置通知已读
            case REPORT_NOTICE_READ_STATUS_RES:
                // Read report reply. Success passes an empty string to the caller.
                synchronized (this.setNoticeStatusCallBackMap) {
                    YIMValueCallBack setNoticeStatusCallBack = setNoticeStatusCallBackMap.get(uuID);
                    if (setNoticeStatusCallBack != null) {
                        setNoticeStatusCallBack.onSuccess("");
                    }
                }
                break;
            //获取通知对应的群已读未读状态
            case GET_NOTICE_STATUS_RES:
                // Notice status reply. The callback is skipped when the reply body is null, and
                // the entry is removed in both cases.
                ResponseMessage.GetNoticeStatusRes getNoticeStatusRes = responseMessage.get_notice_status_res;
                synchronized (getNoticeStatusListByGroupCallBackMap) {
                    YIMValueCallBack getNoticeStatusListCallBack = getNoticeStatusListByGroupCallBackMap.get(uuID);
                    if (getNoticeStatusListCallBack != null && getNoticeStatusRes != null) {
                        getNoticeStatusListCallBack.onSuccess(getNoticeStatusRes.notice_status);
                    }
                    getNoticeStatusListByGroupCallBackMap.remove(uuID);
                }
                break;
            //查询通知已读未读状态列表
            case QUERY_NOTICE_READ_STATUS_LIST_RES:
                // Read-status list reply, passed on as the whole QueryNoticeReadStatusListRes.
                ResponseMessage.QueryNoticeReadStatusListRes readStatusListRes = responseMessage.query_notice_read_status_list_res;
                synchronized (getNoticeUserListCallBackMap) {
                    YIMValueCallBack getNoticeUserListCallBack = getNoticeUserListCallBackMap.get(uuID);
                    if (getNoticeUserListCallBack != null) {
                        getNoticeUserListCallBack.onSuccess(readStatusListRes);
                        getNoticeUserListCallBackMap.remove(uuID);
                    }
                }
                break;
            //获取通知列表
            case GET_NOTICE_LIST_RES:
                // Notice list reply, passed on as the whole GetNoticeListRes.
                ResponseMessage.GetNoticeListRes getNoticeListRes = responseMessage.get_notice_list_res;
                synchronized (getNoticeListCallBackMap) {
                    YIMValueCallBack noticeListCallBack = getNoticeListCallBackMap.get(uuID);
                    if (noticeListCallBack != null) {
                        noticeListCallBack.onSuccess(getNoticeListRes);
                        getNoticeListCallBackMap.remove(uuID);
                    }
                }
                break;
            //撤回通知
            case REVOKE_NOTICE_RES:
                // The notice revoke reply is reshaped into a revoke-type Chat. Its own chat_id is
                // the revoke event, and revoke_config.chat_id points at the withdrawn notice
                // message. For example, a reply with chat_id 120 and revoked_chat_id 97 yields
                // Chat 120, whose revoke_config names message 97 and whose content is an empty
                // string.
                ResponseMessage.RevokeNoticeRes revokeNoticeRes = responseMessage.revoke_notice_res;
                Chat.Builder revokeBuilder = new Chat.Builder();
                revokeBuilder.chat_id(revokeNoticeRes.chat_id);
                revokeBuilder.chat_type(ChatType.CHAT_TYPE_REVOKE);
                Chat.RevokeConfig.Builder revokeConfig = new Chat.RevokeConfig.Builder();
                revokeConfig.chat_id(revokeNoticeRes.revoked_chat_id);
                revokeConfig.user_id(revokeNoticeRes.user_id);
                Chat.NoticeConfig noticeConfig = new Chat.NoticeConfig(revokeNoticeRes.notice_id);
                revokeBuilder.revoke_config(revokeConfig.build());
                revokeBuilder.notice_config(noticeConfig);
                revokeBuilder.group_id(revokeNoticeRes.group_id);
                revokeBuilder.user_id(revokeNoticeRes.user_id);
                revokeBuilder.avatar(revokeNoticeRes.avatar);
                revokeBuilder.nickname(revokeNoticeRes.nickname);
                revokeBuilder.user_type(revokeNoticeRes.user_type);
                revokeBuilder.created_at(revokeNoticeRes.created_at);
                revokeBuilder.content("");
                // On this path the built Chat goes only to the caller's callback. Nothing is
                // written to the database and no listener is called here.
                synchronized (revokeChatCallBackMap) {
                    YIMValueCallBack revoke = revokeChatCallBackMap.get(uuID);
                    if (revoke != null) {
                        revoke.onSuccess(revokeBuilder.build());
                    }
                }
                break;
            //>>>>>>>>>>私聊
            //获取曾经聊过天得人的uid集合
            case GET_PRIVATE_MSG_UIDS_RES:
                // Reply with the ids of users the current user has private chats with. Only
                // to_user_ids is delivered.
                ResponseMessage.GetPrivateMsgUids getPrivateMsgUids = responseMessage.get_private_msg_uids_res;
                synchronized (getPrivateMsgUseListCallBackMap) {
                    YIMValueCallBack getPrivateMsgUseListCallBack = getPrivateMsgUseListCallBackMap.get(uuID);
                    if (getPrivateMsgUseListCallBack != null && getPrivateMsgUids != null) {
                        getPrivateMsgUseListCallBack.onSuccess(getPrivateMsgUids.to_user_ids);
                    }
                    getPrivateMsgUseListCallBackMap.remove(uuID);
                }
                break;
            //获取和好友对话未读消息数
            case GET_PRIVATE_MSG_UNREAD_NUMS_RES:
                // Unread-count reply. The callback gets the items list taken from
                // get_unread_private_msg_res.
                List<GetUnreadPrivateMsg.UnreadItem> getUnreadPrivateMsg = responseMessage.get_unread_private_msg_res.items;
                synchronized (getPrivateMsgNumCallBackMap) {
                    YIMValueCallBack getPrivateMsgNumCallBack = getPrivateMsgNumCallBackMap.get(uuID);
                    if (getPrivateMsgNumCallBack != null) {
                        getPrivateMsgNumCallBack.onSuccess(getUnreadPrivateMsg);
                        getPrivateMsgNumCallBackMap.remove(uuID);
                    }
                }
                break;
            //获取和好友对话聊天记录
            case GET_PRIVATE_MSG_BY_UID_RES:
                // Private history reply. It is resolved from the same map as group history,
                // because getChatList stores both kinds there.
                List<Chat> privateMsgs = responseMessage.get_private_msg_by_uid_res.data;
                synchronized (getChatListCallBackMap) {
                    YIMValueCallBack getPrivateMsgByIdCallBack = getChatListCallBackMap.get(uuID);
                    if (getPrivateMsgByIdCallBack != null) {
                        getPrivateMsgByIdCallBack.onSuccess(privateMsgs);
                        getChatListCallBackMap.remove(uuID);
                    }
                }
                break;
            //>>>>>>>>>>>>>>>>>>>撤回聊天记录
            case CHAT_REVOKE_RES:
                // Group message revoke reply, passed on as the Chat from the response.
                Chat revokeChatRes = responseMessage.revoke_chat_res;
                synchronized (revokeChatCallBackMap) {
                    YIMValueCallBack revoke = revokeChatCallBackMap.get(uuID);
                    if (revoke != null) {
                        revoke.onSuccess(revokeChatRes);
                        revokeChatCallBackMap.remove(uuID);
                    }
                }
                break;
            //撤回私聊消息
            case PRIVATE_MSG_REVOKE_RES:
                // Private message revoke reply, passed on as the Chat from the response.
                Chat privateMsgRevokeRes = responseMessage.revoke_private_msg_res;
                synchronized (revokeChatCallBackMap) {
                    YIMValueCallBack revoke = revokeChatCallBackMap.get(uuID);
                    if (revoke != null) {
                        revoke.onSuccess(privateMsgRevokeRes);
                    }
                }
                break;
            //获取用户备注
            case GET_USER_REMARK_RES:
                // Remark lookup reply, passed on as the UserRemark.
                UserRemark userRemark = responseMessage.get_user_remark_res;
                synchronized (getUserRemarkCallBackMap) {
                    YIMValueCallBack getUserRemarkCallBack = getUserRemarkCallBackMap.get(uuID);
                    if (getUserRemarkCallBack != null) {
                        getUserRemarkCallBack.onSuccess(userRemark);
                        getUserRemarkCallBackMap.remove(uuID);
                    }
                }
                break;
            //广播命令>>>>>>>>>>>>>>>>>>
            case CHAT_BROADCAST:
                // Group push. A normal message arrives in chat_broadcast and a notice in
                // notice_chat_broadcast, so the second is used when the first is absent. Either
                // one is handled as a new group message.
                Chat chat_broadcast = responseMessage.chat_broadcast;
                if (chat_broadcast == null) {
                    chat_broadcast = responseMessage.notice_chat_broadcast;
                }
                dispatchNewMessage(YIMConversationType.Group, chat_broadcast);
                break;
            //私聊广播命令
            case PRIVATE_MSG_P2P:
                // Private push. It is added to the C2C conversation keyed by the sender's user_id.
                Chat private_msg_p2p_res = responseMessage.private_msg_p2p;
                dispatchNewMessage(YIMConversationType.C2C, private_msg_p2p_res);
                break;
            //群禁言广播
            case FORBID_CHAT_BROADCAST:
                // Push telling that a member of a group has been muted or unmuted.
                dispatchChatControl(responseMessage.forbid_chat_broadcast);
                break;
            //群聊天控制
            case CHAT_CONTROL_BROADCAST:
                // Push telling that chat in a whole group has been switched on or off.
                dispatchGroupControl(responseMessage.chat_control_broadcast);
                break;
            //单独推送通知消息已读未读状态
            case REPORT_NOTICE_READ_STATUS_P2P:
                // Push with updated read counts for one notice.
                dispatchNoticeStatus(responseMessage.report_notice_read_status_p2p);
                break;
            //撤回通知广播消息
            case REVOKE_NOTICE_BROADCAST:
                // The notice revoke push builds the same revoke Chat as REVOKE_NOTICE_RES. It then
                // clears the group conversation's new-notice flag before dispatching, so
                // dispatchRevokeMessage saves the conversation with the flag already cleared.
                ResponseMessage.RevokeNoticeBroadcast revokeNoticeBroadcast = responseMessage.revoke_notice_broadcast;
                Chat.Builder revokeBuilder1 = new Chat.Builder();
                revokeBuilder1.chat_id(revokeNoticeBroadcast.chat_id);
                revokeBuilder1.chat_type(ChatType.CHAT_TYPE_REVOKE);
                Chat.RevokeConfig.Builder revokeConfig1 = new Chat.RevokeConfig.Builder();
                revokeConfig1.chat_id(revokeNoticeBroadcast.revoked_chat_id);
                revokeConfig1.user_id(revokeNoticeBroadcast.user_id);
                Chat.NoticeConfig noticeConfig1 = new Chat.NoticeConfig(revokeNoticeBroadcast.notice_id);
                revokeBuilder1.revoke_config(revokeConfig1.build());
                revokeBuilder1.notice_config(noticeConfig1);
                revokeBuilder1.group_id(revokeNoticeBroadcast.group_id);
                revokeBuilder1.user_id(revokeNoticeBroadcast.user_id);
                revokeBuilder1.avatar(revokeNoticeBroadcast.avatar);
                revokeBuilder1.created_at(revokeNoticeBroadcast.created_at);
                revokeBuilder1.nickname(revokeNoticeBroadcast.nickname);
                revokeBuilder1.user_type(revokeNoticeBroadcast.user_type);
                revokeBuilder1.content("");
                YIMConversation conversation = YIMSDKManager.getInstance().getConversation(YIMConversationType.Group, revokeNoticeBroadcast.group_id);
                conversation.setHasNewNotice(false);
                dispatchRevokeMessage(YIMConversationType.Group, revokeBuilder1.build());
                break;
            //撤回聊天消息
            case CHAT_REVOKE_BROARDCAST:
                // Group message revoke push, dispatched as an update to the group conversation.
                Chat revoke_chat_broadcast = responseMessage.revoke_chat_broadcast;
                dispatchRevokeMessage(YIMConversationType.Group, revoke_chat_broadcast);
                break;
            //撤回私聊消息
            case PRIVATE_MSG_REVOKE_P2P:
                // Private message revoke push, dispatched as an update to the C2C conversation of
                // the sender.
                Chat revokePrivateMsgP2p = responseMessage.revoke_private_msg_p2p;
                dispatchRevokeMessage(YIMConversationType.C2C, revokePrivateMsgP2p);
                break;
            //用户信息变更广播
            case UPDATE_USER_INFO_BROADCAST:
                // Profile change push. The cached profile for user_id is fetched, its identifier
                // is set to the logged-in user, and a copy of its User is built with the new
                // nickname and avatar. user_type keeps the cached value when the push leaves it
                // out. Listeners are told before the profile is saved with insertProfile.
                User updateUserInfo = responseMessage.update_user_info;
                if (updateUserInfo != null) {
                    YIMFriendProfile friendProfile = YIMFriendManager.getInstance().getProfile(updateUserInfo.user_id);
                    friendProfile.setIdentifer(YIMSDKManager.getInstance().getIdentifier());
                    friendProfile.setUserId(updateUserInfo.user_id);
                    User.Builder friendProfileUser = friendProfile.getUser().newBuilder();
                    friendProfileUser.user_id(updateUserInfo.user_id);
                    friendProfileUser.nickname(updateUserInfo.nickname);
                    friendProfileUser.avatar(updateUserInfo.avatar);
                    if (updateUserInfo.user_type != null) {
                        friendProfileUser.user_type(updateUserInfo.user_type);
                    }
                    friendProfile.setUser(friendProfileUser.build());
                    dispatchUserInfoChange(friendProfile);
                    YIMFriendManager.getInstance().insertProfile(friendProfile);
                }
                break;
            //群成员变更广播
            case GROUP_USER_LIST_CHANGE_BROADCAST:
                // Member change push. dispatchGroupRembersChange is the same handler used for the
                // self-removal push below.
                GroupUserListChange groupUserListChange = responseMessage.group_user_list_change;
                if (groupUserListChange != null) {
                    dispatchGroupRembersChange(groupUserListChange);
                }
                break;
            //被踢出群推送
            case GROUP_USER_LIST_CHANGE_P2P:
                // Push addressed to the current user alone. It goes through the same handler,
                // which checks whether the affected user is the logged-in one and then deletes or
                // refreshes the local conversation.
                GroupUserListChange removeSelfFromGroup = responseMessage.remove_self_from_group;
                if (removeSelfFromGroup != null) {
                    dispatchGroupRembersChange(removeSelfFromGroup);
                }
                break;
        }
    }

    /**
     * 踢下线
     */
    @Override
    public void kickOut() {
        // Forced logout only notifies the user status listener, if one is configured. Nothing else
        // is reset in this method.
        YIMUserStatusListener userStatusListener = YIMSDKManager.getInstance().getUserConfig().getUserStatusListener();
        if (null != userStatusListener) {
            userStatusListener.onForceOffline();
        }
    }

    /**
     * 失败回调
     *
     * @param messageType
     */
    @Override
    public void onError(String uuID, MsgType messageType, int errCode, String errMsg) {
        // As in onSuccess, a reply without a type is dropped.
        if (messageType == null) {
            return;
        }
        switch (messageType) {
            // Login failure reaches the login callback when one is set. For any code other than
            // the four listed, the session is handled as invalid: the status listener gets
            // onUserSigExpired, the socket is closed, and the stored value under "token_key_" plus
            // the user id is overwritten with an empty string. For example, code 31003 takes this
            // path, while 31001 only reaches the callback.
            case JOIN_RES:
                if (null != loginCallback) {
                    loginCallback.onError(errCode, errMsg);
                }
                if (errCode != 31001 && errCode != 31000 && errCode != 31002 && errCode != 31005) {
                    YIMUserStatusListener userStatusListener = YIMSDKManager.getInstance().getUserConfig().getUserStatusListener();
                    if (null != userStatusListener) {
                        userStatusListener.onUserSigExpired(errMsg + "(" + errCode + ")");
                    }
                    //登录失效，断开链接
                    IMSocketManager.INSTANCE.disconnect();
                    SharedPreferencesManager.putString("shared_preferences_set", "token_key_" + IMInfoManager.sUserId, "");
                }
                break;
            case RE_JOIN_RES:
                // Relogin failure uses the same four exempt codes. It has no callback to notify,
                // and the status listener gets a fixed Chinese message with the code appended
                // instead of the server's message.
                if (errCode != 31001 && errCode != 31000 && errCode != 31002 && errCode != 31005) {
                    YIMUserStatusListener userStatusListener = YIMSDKManager.getInstance().getUserConfig().getUserStatusListener();
                    if (null != userStatusListener) {
                        userStatusListener.onUserSigExpired("您的登录已失效，请重新登录(" + errCode + ")");
                    }
                    //登录失效，断开链接
                    IMSocketManager.INSTANCE.disconnect();
                    SharedPreferencesManager.putString("shared_preferences_set", "token_key_" + IMInfoManager.sUserId, "");
                }
                break;
            //群列表
            case GET_GROUP_LIST_RES:
                // Error cases mirror onSuccess. The callback gets onError with the code and
                // message, and the entry is removed under the map's lock.
                synchronized (getGroupCallBackMap) {
                    YIMValueCallBack getGroupCallBack = getGroupCallBackMap.get(uuID);
                    if (getGroupCallBack != null) {
                        getGroupCallBack.onError(errCode, errMsg);
                        getGroupCallBackMap.remove(uuID);
                    }
                }
                break;
            // Both history kinds share getChatListCallBackMap, so a single case body serves them.
            case GET_CHAT_LIST_RES:
            case GET_PRIVATE_MSG_BY_UID_RES:
                synchronized (getChatListCallBackMap) {
                    YIMValueCallBack groupChatListCallBack = getChatListCallBackMap.get(uuID);
                    if (groupChatListCallBack != null) {
                        groupChatListCallBack.onError(errCode, errMsg);
                        getChatListCallBackMap.remove(uuID);
                    }
                }
                break;
            //群详情
            case GET_GROUP_INFO_RES:
                synchronized (getGroupDetailCallBackMap) {
                    YIMValueCallBack groupCallBack = getGroupDetailCallBackMap.get(uuID);
                    if (groupCallBack != null) {
                        groupCallBack.onError(errCode, errMsg);
                        getGroupDetailCallBackMap.remove(uuID);
                    }
                }
                break;
            //群聊天
            case CHAT_RES:
            // Group and private sends share sendChatCallBackMap, so one case body serves both.
            case PRIVATE_MSG_RES:
                synchronized (sendChatCallBackMap) {
                    YIMValueCallBack sendChatCallBack = sendChatCallBackMap.get(uuID);
                    if (sendChatCallBack != null) {
                        sendChatCallBack.onError(errCode, errMsg);
                        sendChatCallBackMap.remove(uuID);
                    }
                }
                break;
            //设置用户备注
            case SET_USER_REMARK_RES:
                synchronized (setUserReMarkCallBackMap) {
                    YIMValueCallBack setUserReMarkCallBack = setUserReMarkCallBackMap.get(uuID);
                    if (setUserReMarkCallBack != null) {
                        setUserReMarkCallBack.onError(errCode, errMsg);
                        setUserReMarkCallBackMap.remove(uuID);
                    }
                }
                break;
            //群成员
            case GET_GROUP_USER_LIST_RES:
                synchronized (getGroupUserListCallBackMap) {
                    YIMValueCallBack getGroupUserListCallBack = getGroupUserListCallBackMap.get(uuID);
                    if (getGroupUserListCallBack != null) {
                        getGroupUserListCallBack.onError(errCode, errMsg);
                        getGroupUserListCallBackMap.remove(uuID);
                    }
                }
                break;
            //禁言>>>>>>>
            case FORBID_CHAT_RES:
                synchronized (forbidChatInGroupCallBackMap) {
                    YIMValueCallBack forbidChatInGroupCallBack = forbidChatInGroupCallBackMap.get(uuID);
                    if (forbidChatInGroupCallBack != null) {
                        forbidChatInGroupCallBack.onError(errCode, errMsg);
                        forbidChatInGroupCallBackMap.remove(uuID);
                    }
                }
                break;
            //群禁言
            case CHAT_CONTROL_RES:
                synchronized (forbidGroupCallBackMap) {
                    YIMValueCallBack forbidGroupCallBack = forbidGroupCallBackMap.get(uuID);
                    if (forbidGroupCallBack != null) {
                        forbidGroupCallBack.onError(errCode, errMsg);
                        forbidGroupCallBackMap.remove(uuID);
                    }
                }
                break;
            //发布通知
            case NOTICE_PUBLISH_RES:
                synchronized (pushNoticeCallBackMap) {
                    YIMValueCallBack pushNoticeCallBack = pushNoticeCallBackMap.get(uuID);
                    if (pushNoticeCallBack != null) {
                        pushNoticeCallBack.onError(errCode, errMsg);
                        pushNoticeCallBackMap.remove(uuID);
                    }
                }
                break;
            //设置通知已读
            case REPORT_NOTICE_READ_STATUS_RES:
                synchronized (setNoticeStatusCallBackMap) {
                    YIMValueCallBack setNoticeStatusCallBack = setNoticeStatusCallBackMap.get(uuID);
                    if (setNoticeStatusCallBack != null) {
                        setNoticeStatusCallBack.onError(errCode, errMsg);
                        setNoticeStatusCallBackMap.remove(uuID);
                    }
                }
                break;
            //获取通知对应的群已读未读状态
            case GET_NOTICE_STATUS_RES:
                synchronized (getNoticeStatusListByGroupCallBackMap) {
                    YIMValueCallBack getNoticeStatusListCallBack = getNoticeStatusListByGroupCallBackMap.get(uuID);
                    if (getNoticeStatusListCallBack != null) {
                        getNoticeStatusListCallBack.onError(errCode, errMsg);
                        getNoticeStatusListByGroupCallBackMap.remove(uuID);
                    }
                }
                break;
            //查询通知已读未读状态列表
            case QUERY_NOTICE_READ_STATUS_LIST_RES:
                synchronized (getNoticeUserListCallBackMap) {
                    YIMValueCallBack getNoticeUserListCallBack = getNoticeUserListCallBackMap.get(uuID);
                    if (getNoticeUserListCallBack != null) {
                        getNoticeUserListCallBack.onError(errCode, errMsg);
                        getNoticeUserListCallBackMap.remove(uuID);
                    }
                }
                break;
            //获取通知列表
            case GET_NOTICE_LIST_RES:
                synchronized (getNoticeListCallBackMap) {
                    YIMValueCallBack noticeListCallBack = getNoticeListCallBackMap.get(uuID);
                    if (noticeListCallBack != null) {
                        noticeListCallBack.onError(errCode, errMsg);
                        getNoticeListCallBackMap.remove(uuID);
                    }
                }
                break;
            //撤回通知
            case REVOKE_NOTICE_RES:
                //撤回聊天记录
            case CHAT_REVOKE_RES:
                //撤回私聊消息
            case PRIVATE_MSG_REVOKE_RES:
                // All three revoke kinds resolve from revokeChatCallBackMap.
                synchronized (revokeChatCallBackMap) {
                    YIMValueCallBack revoke = revokeChatCallBackMap.get(uuID);
                    if (revoke != null) {
                        revoke.onError(errCode, errMsg);
                    }
                }
                break;
            //>>>>>>>>>>私聊
            //获取曾经聊过天得人的uid集合
            case GET_PRIVATE_MSG_UIDS_RES:
                synchronized (getPrivateMsgUseListCallBackMap) {
                    YIMValueCallBack getPrivateMsgUseListCallBack = getPrivateMsgUseListCallBackMap.get(uuID);
                    if (getPrivateMsgUseListCallBack != null) {
                        getPrivateMsgUseListCallBack.onError(errCode, errMsg);
                        getPrivateMsgUseListCallBackMap.remove(uuID);
                    }
                }
                break;
            //获取和好友对话未读消息数
            case GET_PRIVATE_MSG_UNREAD_NUMS_RES:
                synchronized (getPrivateMsgNumCallBackMap) {
                    YIMValueCallBack getPrivateMsgNumCallBack = getPrivateMsgNumCallBackMap.get(uuID);
                    if (getPrivateMsgNumCallBack != null) {
                        getPrivateMsgNumCallBack.onError(errCode, errMsg);
                        getPrivateMsgNumCallBackMap.remove(uuID);
                    }
                }
                break;
            // Remark lookup failure.
            case GET_USER_REMARK_RES:
                synchronized (getUserRemarkCallBackMap) {
                    YIMValueCallBack getUserRemarkCallBack = getUserRemarkCallBackMap.get(uuID);
                    if (getUserRemarkCallBack != null) {
                        getUserRemarkCallBack.onError(errCode, errMsg);
                        getUserRemarkCallBackMap.remove(uuID);
                    }
                }
                break;
        }
    }

    /**
     * 登录
     *
     * @param userId
     * @param appId
     * @param sig
     */
    public void login(String userId, long appId, String sig) {
        // Only starts the login request. The outcome arrives later as JOIN_RES in onSuccess or
        // onError and goes to whatever callback setLoginCallback stored, so set the callback
        // before calling this.
        IMSocketManager.INSTANCE.login(userId, appId, sig);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Calls leave before disconnect, so the leave request is issued while the connection is
        // still held. disconnect then closes it.
        IMSocketManager.INSTANCE.leave();
        IMSocketManager.INSTANCE.disconnect();
    }


    //获取群列表
    public void getGroupInfoList(List<YIMConversation> conversationList, YIMValueCallBack<List<ResponseMessage.GetGroupListRes.ListItem>> callBack) {
        // Builds one NoReadItem per conversation from its peer, used as the group id, and its last
        // message id. For example, peers "g1" and "g2" with last ids 40 and 0 produce the items
        // (g1, 40) and (g2, 0). An empty list still sends a request.
        List<RequestMessage.GetGroupList.NoReadItem> getGroupList = new ArrayList<>();
        for (YIMConversation conversation : conversationList) {
            RequestMessage.GetGroupList.NoReadItem.Builder noReadItem = new RequestMessage.GetGroupList.NoReadItem.Builder();
            noReadItem.group_id(conversation.getPeer());
            noReadItem.last_chat_id(conversation.getLastMsgId());
            getGroupList.add(noReadItem.build());
        }
        // Holding the lock across the send and the put means onSuccess cannot look up this id
        // before the callback has been stored.
        synchronized (getGroupCallBackMap) {
            String uuid = IMSocketManager.INSTANCE.getGroupList(getGroupList);
            getGroupCallBackMap.put(uuid, callBack);
        }
    }

    //获取群聊天记录

    /**
     * @param conversationType
     * @param groupId
     * @param startMsgId
     * @param lastMsgId
     */

    public void getChatList(YIMConversationType conversationType, String groupId, int startMsgId, int lastMsgId, YIMValueCallBack<List<Chat>> callBack) {
        synchronized (getChatListCallBackMap) {
            // groupId holds the group id for Group and the other user's id for C2C. startMsgId and
            // lastMsgId are passed unchanged to either request.
            String uuid = "";
            if (YIMConversationType.Group == conversationType) {
                uuid = IMSocketManager.INSTANCE.getChatList(groupId, startMsgId, lastMsgId);
            } else if (YIMConversationType.C2C == conversationType) {
                uuid = IMSocketManager.INSTANCE.getPrivateMsgByUid(groupId, startMsgId, lastMsgId);
            }
            getChatListCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * @param groupId
     * @param callBack
     */

    public void getGroupDetailInfo(String groupId, YIMValueCallBack<GroupInfo> callBack) {
        // Sends the group info request and stores the callback under the returned id, both under
        // the map's lock.
        synchronized (getGroupDetailCallBackMap) {
            String uuid = IMSocketManager.INSTANCE.getGroupInfo(groupId);
            getGroupDetailCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 发送消息
     *
     * @param msgId
     */

    public void sendMessage(YIMConversationType conversationType, Chat msgId, YIMValueCallBack<Chat> callback) {
        // Group messages go out through chat and private ones through chatWithSomebody. Both
        // callbacks land in sendChatCallBackMap and are resolved by CHAT_RES or PRIVATE_MSG_RES.
        String uuid = "";
        synchronized (sendChatCallBackMap) {
            if (conversationType == YIMConversationType.Group) {
                uuid = IMSocketManager.INSTANCE.chat(msgId);
            } else if (conversationType == YIMConversationType.C2C) {
                uuid = IMSocketManager.INSTANCE.chatWithSomebody(msgId);
            }
            sendChatCallBackMap.put(uuid, callback);
        }
    }

    /**
     * 撤回消息
     *
     * @param conversationType
     * @param msgInfo
     * @param callback
     */
    public String revokeMessage(YIMConversationType conversationType, Chat msgInfo, YIMValueCallBack<Chat> callback) {
        // Sends one of three requests and returns its id. A non-notice group message is revoked by
        // group_id and chat_id, a group notice by group_id and notice id, and a private message by
        // to_user and chat_id.
        String uuid = "";
        synchronized (revokeChatCallBackMap) {
            if (conversationType == YIMConversationType.Group && msgInfo.chat_type != ChatType.CHAT_TYPE_NOTICE) {
                //撤回聊天
                uuid = IMSocketManager.INSTANCE.chatRevoke(msgInfo.group_id, msgInfo.chat_id);
            } else if (conversationType == YIMConversationType.Group && msgInfo.chat_type == ChatType.CHAT_TYPE_NOTICE) {
                //撤回群通知
                int noticeId = 0;
                // noticeId stays 0 when the message has no notice_config, and that 0 is sent
                // unchanged.
                if (msgInfo.notice_config != null) {
                    noticeId = msgInfo.notice_config.notice_id;
                }
                uuid = IMSocketManager.INSTANCE.revokeNotice(msgInfo.group_id, noticeId);
            } else if (conversationType == YIMConversationType.C2C) {
                //撤回私聊消息
                uuid = IMSocketManager.INSTANCE.privateMsgRevoke(msgInfo.to_user, msgInfo.chat_id);
            }
            revokeChatCallBackMap.put(uuid, callback);
        }
        return uuid;
    }

    /**
     * @param groupUserListChange
     */
    private void dispatchGroupRembersChange(GroupUserListChange groupUserListChange) {
        // A null change is ignored.
        if (groupUserListChange != null) {
            // A missing type counts as 0. The same type value is later passed to optionUserInGroup
            // and to every listener.
            int type = 0;
            if (groupUserListChange.type == null) {
                type = 0;
            } else {
                type = groupUserListChange.type.getValue();
            }
            // The member profile comes from YIMGroupManager and its User is replaced with the
            // pushed one. This requires groupUserListChange.user to be non-null, since its user_id
            // is read here.
            YIMFriendProfile profile = YIMGroupManager.getInstance().getProfile(groupUserListChange.group_id, groupUserListChange.user.user_id);
            profile.setUser(groupUserListChange.user);
            String self = YIMSDKManager.getInstance().getIdentifier();
            YIMConversation conversation = YIMSDKManager.getInstance().getConversation(YIMConversationType.Group, profile.getGroupId());
            List<YIMConversation> conversationList = new ArrayList<>();
            // Only when the change concerns the logged-in user is the local conversation touched.
            // Type 1 deletes the group conversation, and any other type passes it to
            // getGroupConversatioinInfo with true.
            if (Utils.isStringEquals(profile.getUserId(), self)) {
                if (type == 1) {
                    YIMSDKManager.getInstance().delGroupConverstions(conversation);
                } else {
                    conversationList.add(conversation);
                    YIMSDKManager.getInstance().getGroupConversatioinInfo(conversationList, true);
                }
            }
            // For every affected user, including the current one, the group membership cache is
            // updated with the type, the profile is saved, and every group update listener is told
            // with the same type.
            YIMGroupManager.getInstance().optionUserInGroup(profile, type);
            YIMFriendManager.getInstance().insertProfile(profile);

            List<YIMGroupUpdateListener> allListeners = YIMSDKManager.getInstance().getAllGroupUpdateListener();
            for (YIMGroupUpdateListener listener : allListeners) {
                listener.onGroupRembersChange(groupUserListChange.group_id, profile, type);
            }
        }
    }

    /**
     * * 用户信息更改监听器
     *
     * @param profile
     */
    private void dispatchUserInfoChange(YIMFriendProfile profile) {
        // Passes the updated profile to every registered user info change listener, in the order
        // YIMSDKManager returns them.
        List<YIMUserInfoChangeListener> listeners = YIMSDKManager.getInstance().getAllUserInfoChangeListener();
        for (YIMUserInfoChangeListener listener : listeners) {
            listener.onUserInfoChange(profile);
        }
    }

    /**
     * 收到新消息
     *
     * @param type
     * @param newMsg
     */
    private void dispatchNewMessage(YIMConversationType type, Chat newMsg) {
        // Finds the conversation by group_id for Group or by the sender's user_id for C2C and
        // counts one more unread message. It wraps the Chat in a YIMMsg marked SENDSUCCESS and
        // updates the conversation's flags and last message. It then saves both and notifies every
        // message listener with a one-item list.
        List<YIMMessage> dataSrc = new ArrayList<>();
        YIMMessage msgData = new YIMMessage();
        YIMConversation conversation = new YIMConversation();
        conversation.setType(type);
        if (type == YIMConversationType.Group) {
            conversation = YIMSDKManager.getInstance().getConversation(type, newMsg.group_id);
        } else if (type == YIMConversationType.C2C) {
            // For C2C, each incoming message refreshes the conversation name from the sender's
            // nickname and clears the private mute flag.
            conversation = YIMSDKManager.getInstance().getConversation(type, newMsg.user_id);
            conversation.setName(newMsg.nickname);
            conversation.setPrivateForbid(false);
        }
        // The unread count goes up by one per incoming message; for example, 3 becomes 4.
        conversation.setUnReadNum(conversation.getUnReadNum() + 1);
        YIMMsg msg = new YIMMsg();
        msg.setIdentifer(conversation.getIdentifer());
        msg.setMsgId(newMsg.chat_id);
        msg.setPeer(conversation.getPeer());
        msg.setStatus(YIMMsgStatus.SENDSUCCESS);
        // The unique id joins identifier, peer and chat id with underscores. For example, user
        // "u1" in group "g7" with message 120 gives "u1_g7_120", so the same chat_id in another
        // conversation or account yields a different id.
        msg.setUniqueId(conversation.getIdentifer() + "_" + conversation.getPeer() + "_" + newMsg.chat_id);
        msg.copy(newMsg);
        msgData.setMsg(msg);
        msgData.setConversation(conversation);
        dataSrc.add(msgData);
        if (msg.getType() == YIMMsgType.NOTICE) {
            conversation.setHasNewNotice(true);
        }
        // The at-mention flag is set only once. The first mention records the sender's type, and
        // later mentions leave both the flag and the type unchanged.
        if (msg.isAtYou() && !conversation.isHasAtInfo()) {
            conversation.setHasAtInfo(true);
            conversation.setAtUserType(msg.getSendType());
        }
        conversation.setLastMessage(msgData);
        // startMsgId moves to the newest chat_id, and the message becomes the conversation's last
        // message.
        conversation.setStartMsgId(newMsg.chat_id);
        List<YIMMessageListener> listeners = YIMSDKManager.getInstance().getAllMessageListener();
        // Both writes happen before the listeners run, so a listener that reads the database sees
        // the new message and the updated conversation.
        YIMMsgHelper.getInstance().insert(msg);
        YIMConverstionHelper.getInstance().insertConverstion(conversation);
        for (YIMMessageListener listener : listeners) {
            listener.onNewMessages(dataSrc);
        }
    }

    /**
     * 撤回消息
     *
     * @param type
     * @param newMsg
     */
    private void dispatchRevokeMessage(YIMConversationType type, Chat newMsg) {
        // Builds an update list whose first entry is the revoke event itself. When the Chat is of
        // revoke type and has revoke_config, a second entry marks the withdrawn message as revoked
        // under its own unique id. Both entries are saved in one insert call and sent to every
        // update listener.
        List<YIMMessage> dataSrc = new ArrayList<>();
        YIMMessage msg = new YIMMessage();
        YIMConversation conversation = new YIMConversation();
        conversation.setType(type);
        if (type == YIMConversationType.Group) {
            conversation = YIMSDKManager.getInstance().getConversation(type, newMsg.group_id);
        } else if (type == YIMConversationType.C2C) {
            conversation = YIMSDKManager.getInstance().getConversation(type, newMsg.user_id);
            conversation.setName(newMsg.nickname);
        }
        // A revoke event also counts as one more unread message.
        conversation.setUnReadNum(conversation.getUnReadNum() + 1);
        List<YIMMsg> revokeMessage = new ArrayList<>();
        YIMMsg yimMsg = new YIMMsg();
        yimMsg.setIdentifer(conversation.getIdentifer());
        yimMsg.setMsgId(newMsg.chat_id);
        yimMsg.setPeer(conversation.getPeer());
        yimMsg.setUniqueId(conversation.getIdentifer() + "_" + conversation.getPeer() + "_" + newMsg.chat_id);
        yimMsg.copy(newMsg);
        revokeMessage.add(yimMsg);
        msg.setMsg(yimMsg);
        msg.setConversation(conversation);
        dataSrc.add(msg);
        // For example, revoke event 120 naming message 97 in group g7 for user u1 adds the entries
        // "u1_g7_120" and "u1_g7_97", and only the second is flagged isRevoke.
        if (newMsg.chat_type == ChatType.CHAT_TYPE_REVOKE && newMsg.revoke_config != null) {
            YIMMessage revokeMsg = new YIMMessage();
            YIMMsg revokeMessageInfo = new YIMMsg();
            revokeMessageInfo.setIdentifer(conversation.getIdentifer());
            revokeMessageInfo.setMsgId(newMsg.revoke_config.chat_id);
            revokeMessageInfo.setPeer(conversation.getPeer());
            revokeMessageInfo.setIsRevoke(true);
            revokeMessageInfo.setUniqueId(conversation.getIdentifer() + "_" + conversation.getPeer() + "_" + revokeMessageInfo.getMsgId());
            revokeMessage.add(revokeMessageInfo);
            revokeMsg.setMsg(revokeMessageInfo);
            revokeMsg.setConversation(conversation);
            dataSrc.add(revokeMsg);
        }

        // The revoke event, not the withdrawn message, becomes the conversation's last message,
        // and startMsgId moves to its chat_id.
        conversation.setLastMessage(msg);
        conversation.setStartMsgId(newMsg.chat_id);
        List<YIMMessageUpdateListener> listeners = YIMSDKManager.getInstance().getAllUpdateListener();
        YIMMsgHelper.getInstance().insert(revokeMessage);
        YIMConverstionHelper.getInstance().insertConverstion(conversation);
        for (YIMMessageUpdateListener listener : listeners) {
            listener.onUpdateMessages(dataSrc);
        }
    }


    /**
     * 保存用户信息
     */
    private void saveUserInfo(String nickname, int userType, String avatar) {
        // Builds a fresh profile for the logged-in user from the login reply. getIdentifier
        // supplies the identifier, the user id and User.user_id, and the profile is saved through
        // insertProfile.
        YIMFriendProfile profile = new YIMFriendProfile();
        profile.setIdentifer(YIMSDKManager.getInstance().getIdentifier());
        profile.setUserId(YIMSDKManager.getInstance().getIdentifier());
        User.Builder builder = new User.Builder();
        builder.user_id(YIMSDKManager.getInstance().getIdentifier());
        builder.avatar(avatar);
        builder.nickname(nickname);
        builder.user_type(userType);
        profile.setUser(builder.build());
        YIMFriendManager.getInstance().insertProfile(profile);
    }

    /**
     * 群聊天控制
     *
     * @param chatControl
     */
    private void dispatchGroupControl(ChatControl chatControl) {
        // Listeners get the group id and the operation value, or 0 when the operation is absent,
        // before the stored group profile changes. chat_disabled becomes true only for
        // CHAT_CONTROL_TYPE_ON, and any other value, including null, sets it to false. The profile
        // is saved even when it has no group info.
        List<YIMGroupUpdateListener> allListeners = YIMSDKManager.getInstance().getAllGroupUpdateListener();
        for (YIMGroupUpdateListener listener : allListeners) {
            listener.onGroupStatusChange(chatControl.group_id, chatControl.operation == null ? 0 : chatControl.operation.getValue());
        }
        YIMGroupProfile profile = YIMGroupHelper.getInstance().getGroupProfileById(YIMSDKManager.getInstance().getIdentifier(), chatControl.group_id);
        if (profile.getGroupInfo() != null) {
            profile.setGroupInfo(profile.getGroupInfo().newBuilder().chat_disabled(ChatControlType.CHAT_CONTROL_TYPE_ON == chatControl.operation ? true : false).build());
        }
        YIMGroupHelper.getInstance().insertGroupProfile(profile);
    }

    /**
     * 广播通知消息已读/未读状态
     *
     * @param reportNoticeReadStatusP2P
     */
    private void dispatchNoticeStatus(ResponseMessage.ReportNoticeReadStatusP2P reportNoticeReadStatusP2P) {
        // Each notice status listener gets the group id and a YIMNoticeStatus holding the notice
        // id, the read count and the total count from the push.
        List<YIMNoticeStatusUpdateListener> listeners = YIMSDKManager.getInstance().getAllNoticeStatusUpdateListener();
        for (YIMNoticeStatusUpdateListener listener : listeners) {
            YIMNotice.YIMNoticeStatus noticeStatus = new YIMNotice.YIMNoticeStatus(reportNoticeReadStatusP2P.notice_id, reportNoticeReadStatusP2P.read_num, reportNoticeReadStatusP2P.total_num);
            listener.onNoticeStatusUpdate(reportNoticeReadStatusP2P.group_id, noticeStatus);

        }
    }

    /**
     * 禁言群内某人
     *
     * @param chatDisabled
     */
    private void dispatchChatControl(ForbidChat chatDisabled) {
        // For each listener, the member's group profile is marked forbidden only when the
        // operation is FORBID_TYPE_FORBIDDEN, and its User is taken from the friend cache. The
        // listener gets the operation value, or 0 when absent, and the group cache is then updated
        // with the profile.
        List<YIMGroupUpdateListener> listeners = YIMSDKManager.getInstance().getAllGroupUpdateListener();
        for (YIMGroupUpdateListener listener : listeners) {
            YIMFriendProfile profile = YIMGroupManager.getInstance().getProfile(chatDisabled.group_id, chatDisabled.user_id);
            profile.setForbid(ForbidChatType.FORBID_TYPE_FORBIDDEN == chatDisabled.operation);
            profile.setUser(YIMFriendManager.getInstance().getProfile(chatDisabled.user_id).getUser());
            listener.onGroupUserStatusChange(chatDisabled.group_id, profile, chatDisabled.operation == null ? 0 : chatDisabled.operation.getValue());
            YIMGroupManager.getInstance().updateUserInGroup(profile);
        }
    }

    /**
     * 设置用户备注
     *
     * @param userId
     * @param remark
     * @param callBack
     */
    public void setUserReMark(String userId, String remark, YIMValueCallBack<String> callBack) {
        // Sends the remark update and stores the callback, which gets an empty string on success.
        synchronized (setUserReMarkCallBackMap) {
            String uuid = IMSocketManager.INSTANCE.setUserRemark(userId, remark);
            setUserReMarkCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 获取群成员
     *
     * @param groupId
     * @param startIndex
     * @param lastIndex
     * @param callBack
     */
    public void getGroupMemberList(String groupId, int startIndex, int lastIndex, YIMValueCallBack<GetGroupUserList> callBack) {
        synchronized (getGroupUserListCallBackMap) {
            // The socket call takes the indexes first and the group id last, unlike this method's
            // parameter order.
            String uuid = IMSocketManager.INSTANCE.getGroupuserlist(startIndex, lastIndex, groupId);
            getGroupUserListCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 禁言或者解除禁言
     *
     * @param groupId    群id
     * @param userId     用户id
     * @param chatTpe    禁言或者解除禁言
     * @param forbidTime 禁言时间
     * @param callBack   回调
     */
    public void forbidSomeBodyInGroup(String groupId, String userId, ForbidChatType chatTpe, int forbidTime, YIMValueCallBack<ForbidChat> callBack) {
        synchronized (forbidChatInGroupCallBackMap) {
            // chatTpe chooses mute or unmute, and forbidTime is passed on unchanged. The reply
            // returns the ForbidChat from the server.
            String uuid = IMSocketManager.INSTANCE.forbidChat(groupId, userId, chatTpe, forbidTime);
            forbidChatInGroupCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 开启或者关闭群聊天
     *
     * @param groupId
     * @param type
     * @param callBack
     */
    public void forbidGroupChat(String groupId, ChatControlType type, YIMValueCallBack<String> callBack) {
        // The callback is stored in forbidGroupCallBackMap, where CHAT_CONTROL_RES and its error
        // case look for it.
        synchronized (forbidChatInGroupCallBackMap) {
            String uuid = IMSocketManager.INSTANCE.chatControl(groupId, type);
            forbidGroupCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 发布通知
     *
     * @param groupId
     * @param content
     * @param callBack
     */
    public void publishNoticeMessage(String groupId, String content, YIMValueCallBack<ResponseMessage.NoticePublishRes> callBack) {
        synchronized (pushNoticeCallBackMap) {
            // On success, onSuccess also adds the notice to the local group conversation before
            // calling back.
            String uuid = IMSocketManager.INSTANCE.noticePublish(groupId, content);
            pushNoticeCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 设置通知已读
     *
     * @param groupId
     * @param noticeId
     * @param callBack
     */
    public void setNoticeReaded(String groupId, int noticeId, YIMValueCallBack<String> callBack) {
        synchronized (setNoticeStatusCallBackMap) {
            // Reports one notice as read. On success the callback gets an empty string.
            String uuid = IMSocketManager.INSTANCE.reportNoticeReadStatus(groupId, noticeId);
            setNoticeStatusCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 获取通知列表
     *
     * @param groupId
     * @param page
     * @param callBack
     */
    public void getNoticeList(String groupId, int page, YIMValueCallBack<ResponseMessage.GetNoticeListRes> callBack) {
        synchronized (getNoticeListCallBackMap) {
            // page is passed unchanged to the socket request.
            String uuid = IMSocketManager.INSTANCE.getNoticeList(groupId, page);
            getNoticeListCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 获取通知对应群已读未读状态
     *
     * @param noticeId
     * @param callBack
     */
    public void getNoticeStatusList(String noticeId, YIMValueCallBack<List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus>> callBack) {
        synchronized (getNoticeStatusListByGroupCallBackMap) {
            // The notice id is passed as a string here, while setNoticeReaded takes an int.
            String uuid = IMSocketManager.INSTANCE.getNoticeStatus(noticeId);
            getNoticeStatusListByGroupCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 获取通知对应群已读未读状态列表
     *
     * @param noticeId
     * @param page
     * @param callBack
     */
    public void queryNoticeReadStatusList(String noticeId, int page, YIMValueCallBack<ResponseMessage.QueryNoticeReadStatusListRes> callBack) {
        synchronized (getNoticeUserListCallBackMap) {
            // Requests one page of read-status entries for a notice.
            String uuid = IMSocketManager.INSTANCE.queryNoticeReadStatusList(noticeId, page);
            getNoticeUserListCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 查看某群被禁言用户
     *
     * @param groupId
     * @param callBack
     */
    public void getForbidUserList(String groupId, YIMValueCallBack<GetForbidList> callBack) {
        synchronized (getForbidUserByGroupCallBackMap) {
            // Requests the muted users of one group. The reply arrives as GET_FORBID_LIST_RES.
            String uuid = IMSocketManager.INSTANCE.getForbidUserList(groupId);
            getForbidUserByGroupCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 获取私信聊天用户的uid
     *
     * @param callBack
     */
    public void getPrivateMsgUids(YIMValueCallBack<List<String>> callBack) {
        synchronized (getPrivateMsgUseListCallBackMap) {
            // Takes no arguments. The reply's to_user_ids list goes to the callback.
            String uuid = IMSocketManager.INSTANCE.getPrivateMsgUids();
            getPrivateMsgUseListCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 获取和用户所有聊天里面的未读消息数
     *
     * @param unreadItemList
     * @param callBack
     */
    public void getPrivateMsgUnreadNums(List<GetUnreadPrivateMsg.UnreadItem> unreadItemList, YIMValueCallBack<List<GetUnreadPrivateMsg.UnreadItem>> callBack) {
        synchronized (getPrivateMsgNumCallBackMap) {
            // The caller's unread items are sent as the request, and the reply's items list is
            // what the callback receives.
            String uuid = IMSocketManager.INSTANCE.getPrivateMsgUnreadNums(unreadItemList);
            getPrivateMsgNumCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 获取用户备注信息
     *
     * @param memberUserId
     * @param callBack
     */
    public void getUserRemark(String memberUserId, YIMValueCallBack<UserRemark> callBack) {
        synchronized (getUserRemarkCallBackMap) {
            // Looks up the remark for one member. The reply arrives as GET_USER_REMARK_RES.
            String uuid = IMSocketManager.INSTANCE.getUserRemark(memberUserId);
            getUserRemarkCallBackMap.put(uuid, callBack);
        }
    }

    /**
     * 上传图片
     *
     * @param fileUrl 图片地址
     */
    public void uploadPic(String fileUrl, GetResourcesObserver callBack) {
        // Upload results go to the observer passed in, not through any callback map or onSuccess.
        IMSocketManager.INSTANCE.uploadPic(fileUrl, callBack);
    }

    /**
     * 上传语音
     *
     * @param fileUrl 语音地址
     */
    public void uploadAudio(String fileUrl, GetResourcesObserver callBack) {
        // Like uploadPic, the result reaches the observer directly.
        IMSocketManager.INSTANCE.uploadAudio(fileUrl, callBack);
    }

    /**
     * 重新建立链接
     */
    public void connect() {
        // Delegates to reconnect. Results of the next login reach onSuccess as usual.
        IMSocketManager.INSTANCE.reconnect();
    }

    public static void release() {
        // Only clears the static reference. The next getInstance builds a new object, whose
        // constructor registers it with IMListenerConfig again.
        sInstance = null;
    }

    public void clearToken(String userId) {
        // Delegates to IMSocketManager.clearToken for the given user id.
        IMSocketManager.INSTANCE.clearToken(userId);
    }
}
