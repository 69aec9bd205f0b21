/*
 * Holds the state of one chat conversation: its peer, type, unread count, message-id bounds,
 * notice and @ flags, and last message. It runs network operations through YIMBridgeManager:
 * batched history sync, sending (with image or audio upload first), and revoking. It also reads
 * local history through YIMMsgHelper. After each network success it updates these fields, writes
 * the conversation with YIMConverstionHelper and the messages with YIMMsgHelper, then notifies
 * callbacks or the listeners registered on YIMSDKManager. The nested converter lets greenDAO store
 * the conversation type as an integer.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.im_module.constant.IMConstatnt;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.sdk.YIMBridgeManager;
import com.sybelio.library.im_module.sdk.YIMFriendManager;
import com.sybelio.library.im_module.sdk.YIMMessageListener;
import com.sybelio.library.im_module.sdk.YIMRefreshListener;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.YIMSyncListener;
import com.sybelio.library.im_module.sdk.YIMValueCallBack;
import com.sybelio.library.im_module.sdk.database.YIMConverstionHelper;
import com.sybelio.library.im_module.sdk.database.YIMMsgHelper;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONObject;

public class YIMConversation {
    private String identifer;                                                   //用户的identifer
    private String peer;                                                        //会话对方id
    private static final String tag = "yimsdk." + YIMConversation.class.getSimpleName();
    private YIMConversationType type;                                           //聊天类型
    private long unReadNum;                                                     //未读消息数量
    private String name;                                                        //会话名称
    private int startMsgId;                                                     //开始消息id
    private boolean isExpire;                                                   //是否失效
    private int lastMsgId;                                                      //最新消息id
    private boolean hasNewNotice;                                               //是否有新通知
    private YIMMessage lastMessage;                                             //最后一条消息
    private boolean privateForbid;                                              //是否是禁止私聊的列表
    private boolean hasAtInfo;                                                  //是否有@自己

    /**
     * @信息的用户类型，为空或无法解析时 getAtUserType 返回 2
     */
    private String atInfouserType;

    /**
     * Sets every field to an empty or zero default, then replaces identifer with the SDK's current
     * identifier. hasAtInfo stays false and atInfouserType stays null, so getAtUserType returns 2.
     * lastMessage is a fresh empty message rather than null.
     */
    public YIMConversation() {
        type = YIMConversationType.Invalid;
        name = "";
        startMsgId = 0;
        identifer = "";
        peer = "";
        unReadNum = 0;
        isExpire = false;
        lastMsgId = 0;
        hasNewNotice = false;
        privateForbid = false;
        lastMessage = new YIMMessage();
        identifer = YIMSDKManager.getInstance().getIdentifier();
    }

    /**
     * Same defaults as the no-argument constructor, except that identifer comes from the argument
     * instead of from YIMSDKManager.
     */
    public YIMConversation(String identifer) {
        type = YIMConversationType.Invalid;
        name = "";
        this.identifer = "";
        peer = "";
        unReadNum = 0;
        startMsgId = 0;
        isExpire = false;
        lastMsgId = 0;
        hasNewNotice = false;
        lastMessage = new YIMMessage();
        privateForbid = false;
        this.identifer = identifer;
    }

    /**
     * Used to rebuild a stored conversation. hasNewNotice and privateForbid keep their false
     * defaults, and lastMessage is a new empty message. lastMsgId is taken as given rather than
     * read from lastMessage.
     */
    public YIMConversation(String identifer, String peer, YIMConversationType type, long unReadNum, String name,
                           int startMsgId, boolean isExpire, int lastMsgId, boolean hasAtInfo, String atInfouserType) {
        lastMessage = new YIMMessage();
        this.identifer = identifer;
        this.peer = peer;
        this.type = type;
        this.unReadNum = unReadNum;
        this.name = name;
        this.startMsgId = startMsgId;
        this.isExpire = isExpire;
        this.lastMsgId = lastMsgId;
        this.hasAtInfo = hasAtInfo;
        this.atInfouserType = atInfouserType;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public YIMConversationType getType() {
        return type;
    }

    public void setType(YIMConversationType type) {
        this.type = type;
    }

    public long getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(long unReadNum) {
        // Negative counts are clamped, so setUnReadNum(-3) stores 0.
        if (unReadNum < 0) {
            unReadNum = 0;
        }
        this.unReadNum = unReadNum;
    }

    /**
     * Resets the unread count and both the notice and @ flags. It writes the conversation to the
     * database before calling the optional refresh listener.
     */
    public void clearUnReadNum() {
        unReadNum = 0;
        hasNewNotice = false;
        setHasAtInfo(false);
        YIMConverstionHelper.getInstance().insertConverstion(this);
        YIMRefreshListener refreshListener = YIMSDKManager.getInstance().getUserConfig().getRefreshListener();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }

    }

    public void setPrivateForbid(boolean privateForbid) {
        this.privateForbid = privateForbid;
    }

    public boolean isPrivateForbid() {
        return this.privateForbid;
    }

    public YIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(YIMMessage lastMessage) {
        this.lastMessage = lastMessage;
        // Keeps lastMsgId in step with the message, so lastMessage must not be null.
        lastMsgId = lastMessage.getMsgId();
    }

    /**
     * Fetches ids in the range (startMsgId, msgId] in batches of at most SYNC_MESSAGE_MAX_COUNT.
     * Each request passes the batch's upper id and its size. Example with startMsgId 10, msgId 55
     * and a batch limit of 20: requests go out as (30, 20), (50, 20) and (55, 5). If msgId is not
     * above startMsgId, nothing is requested. The loop itself never waits on a callback.
     */
    public void syncMessageFromNetwork(int msgId) {
        int startId = this.startMsgId;
        // Caps the range at the newest SYNC_MEESAGE_MAX_TOTAL_COUNT ids and skips older ones. For
        // example, startMsgId 0, msgId 1000 and a cap of 300 start the range at 700.
        if (msgId - startId > IMConstatnt.SYNC_MEESAGE_MAX_TOTAL_COUNT) {
            startId = msgId - IMConstatnt.SYNC_MEESAGE_MAX_TOTAL_COUNT;
        }
        while (startId < msgId) {
            int readNum = msgId - startId;
            if (readNum > IMConstatnt.SYNC_MESSAGE_MAX_COUNT) {
                readNum = IMConstatnt.SYNC_MESSAGE_MAX_COUNT;
            }
            startId += readNum;
            // The anonymous callback needs an effectively final copy of this batch's upper id. It
            // later becomes startMsgId.
            final int finalStartId = startId;

            YIMBridgeManager.getInstance().getChatList(type, peer, startId, readNum, new YIMValueCallBack<List<Chat>>() {
                @Override
                public void onSuccess(List<Chat> object) {
                    List<YIMMsg> msgs = new ArrayList<>();
                    List<YIMMessage> yimMessage = new ArrayList<>();
                    boolean isEnd = false;
                    for (int i = 0; i < object.size(); i++) {
                        Chat chat = object.get(i);
                        YIMMsg msg = new YIMMsg();
                        YIMMessage message = new YIMMessage();
                        message.setConversation(YIMConversation.this);
                        msg.setIdentifer(identifer);
                        msg.setPeer(peer);
                        // Every stored message uses the key identifer_peer_chatId. Send and revoke
                        // build the same key, so records for one chat id land on the same row.
                        msg.setUniqueId(identifer + "_" + peer + "_" + chat.chat_id);
                        msg.copy(chat);
                        // Every fetched message is marked UNREAD, whatever its state on the
                        // server.
                        msg.setStatus(YIMMsgStatus.UNREAD);
                        // Only a notice that has not been revoked raises the conversation's notice
                        // flag.
                        if (msg.getType() == YIMMsgType.NOTICE && !msg.getIsRevoke()) {
                            if (!isHasNewNotice()) {
                                setHasNewNotice(true);
                            }
                        }

                        // The first non-revoked @ message seen while the flag is clear sets both
                        // the flag and the sender type. Later @ messages leave the type alone
                        // until clearUnReadNum resets the flag.
                        if (msg.isAtYou() && !msg.getIsRevoke()) {
                            if (!isHasAtInfo()) {
                                setHasAtInfo(true);
                                setAtUserType(msg.getSendType());
                            }
                        }

                        message.setMsg(msg);
                        yimMessage.add(message);
                        msgs.add(msg);
                        // A chat that carries revoke_config adds a second record for the revoked
                        // id, flagged as revoked. That way the earlier message is stored as
                        // revoked under its own key.
                        if (chat.revoke_config != null && chat.revoke_config.chat_id != null) {
                            int revokeId = chat.revoke_config.chat_id;
                            YIMMsg msg2 = new YIMMsg();
                            YIMMessage message2 = new YIMMessage();
                            message2.setConversation(YIMConversation.this);
                            msg2.setMsgId(revokeId);
                            msg2.setIdentifer(identifer);
                            msg2.setPeer(peer);
                            msg2.setIsRevoke(true);
                            msg2.setUniqueId(identifer + "_" + peer + "_" + revokeId);
                            msgs.add(msg2);
                            message2.setMsg(msg2);
                            yimMessage.add(message2);
                        }

                        // isEnd is set only by the batch that contains msgId itself, so
                        // onSyncSuccess fires once per call, and never if that batch fails.
                        if (chat.chat_id != null && msgId == chat.chat_id) {
                            startMsgId = chat.chat_id;
                            isEnd = true;
                        }
                    }
                    // Counts only the chats the server returned. The extra revoked records added
                    // above are not counted.
                    unReadNum += object.size();
                    // startMsgId advances to this batch's upper id even if the server returned
                    // fewer chats than requested.
                    setStartMsgId(finalStartId);
                    YIMConverstionHelper.getInstance().insertConverstion(YIMConversation.this);
                    YIMMsgHelper.getInstance().insert(msgs);
                    // The list is sorted in place using YIMMessage's ordering. The same list
                    // instance is handed to every non-null listener.
                    for (YIMMessageListener messageListener : YIMSDKManager.getInstance().getAllMessageListener()) {
                        if (messageListener != null) {
                            Collections.sort(yimMessage);
                            messageListener.onNewMessages(yimMessage);
                        }

                    }
                    if (isEnd) {
                        for (YIMSyncListener syncListener : YIMSDKManager.getInstance().getAllSyncListener()) {
                            syncListener.onSyncSuccess(YIMConversation.this);
                        }
                    }
                }

                // A failed batch is not retried: sync listeners are told, and startMsgId keeps
                // whatever earlier batches set.
                @Override
                public void onError(int errCode, String msg) {
                    for (YIMSyncListener syncListener : YIMSDKManager.getInstance().getAllSyncListener()) {
                        syncListener.onSyncFailed(YIMConversation.this, errCode, msg);
                    }
                }
            });
        }

    }

    /**
     * Reads stored messages only, with no network call. With a null anchor message, -1 is passed
     * as the start id. The helper's rows are returned in reverse order, each wrapped with this
     * conversation. The callback, if not null, runs before this method returns.
     */
    public void getMessage(int count, YIMMessage message, YIMValueCallBack<List<YIMMessage>> callBack) {
        int startId = -1;
        if (message != null) {
            startId = message.getMsg().getMsgId();
        }
        List<YIMMsg> msgs = YIMMsgHelper.getInstance().getMsgByGroupId(identifer, peer, startId, count);
        List<YIMMessage> messages = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            YIMMsg msg = msgs.get(i);
            YIMMessage msg1 = new YIMMessage();
            msg1.setConversation(YIMConversation.this);
            msg1.setMsg(msg);
            messages.add(msg1);
        }
        if (callBack != null) {
            callBack.onSuccess(messages);
        }
    }

    /**
     * Builds the outgoing Chat from the message's own copy. A C2C chat is addressed to the peer's
     * friend profile user and a Group chat to the peer as group id. Other types get neither
     * address. valueCallBack is called without a null check on every result path.
     */
    public void sendMessge(final YIMMessage message, final YIMValueCallBack<YIMMessage> valueCallBack) {
        final Chat.Builder builder = message.getMsg().copyChat().newBuilder();
        if (type == YIMConversationType.C2C) {
            builder.to_user(YIMFriendManager.getInstance().getProfile(peer).getUser());
        } else if (type == YIMConversationType.Group) {
            builder.group_id(peer);
        }
        message.getMsg().setPeer(peer);
        message.getMsg().setIdentifer(identifer);
        // Uploads happen only while the message has no URL. After a successful upload the URL is
        // stored on the message, so sending it again skips the upload.
        if (message.getMsgType() == YIMMsgType.IMAGE && Utils.isStringEmpty(message.getMsg().getUrl())) {
            YIMBridgeManager.getInstance().uploadPic(message.getPath(), new GetResourcesObserver() {
                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onResourcesCompleted(String key, CompletedResource resource) {
                    // Success needs code 0 and a data object. A missing uri makes getString throw,
                    // and that lands in the catch as a format error with code 0.
                    String data = resource.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int httpStatusCode = jsonObject.optInt("code");
                        String statusMessage = jsonObject.optString("msg");
                        JSONObject jsonObjectDetail = jsonObject.optJSONObject("data");
                        if (httpStatusCode == 0 && jsonObjectDetail != null) {
                            String picUrl = jsonObjectDetail.getString("uri");
                            // The copied chat must already carry a picture config. Its other
                            // fields are kept and only the URL is replaced; if it is absent, the
                            // call throws and is reported as a format error.
                            Chat.PictureConfig pictureConfig = builder.picture_config.newBuilder().picture_url(picUrl).build();
                            builder.picture_config(pictureConfig);
                            message.getMsg().setUrl(picUrl);
                            sendMessage(message, builder.build(), valueCallBack);
                        } else {
                            valueCallBack.onError(httpStatusCode, statusMessage);
                        }
                    } catch (Exception e) {
                        valueCallBack.onError(0, "上传图片返回格式有误。");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResourcesError(String s, StatusMessage statusMessage) {
                    // The uploader's status code and message are passed straight to the caller,
                    // and nothing is sent.
                    valueCallBack.onError(statusMessage.getStatusCode(), statusMessage.getStatusMessage());
                }
            });
        } else if (message.getMsgType() == YIMMsgType.AUDIO && Utils.isStringEmpty(message.getMsg().getUrl())) {
            // Mirrors the image path, but fills the audio config instead.
            YIMBridgeManager.getInstance().uploadAudio(message.getPath(), new GetResourcesObserver() {
                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onResourcesCompleted(String s, CompletedResource resource) {
                    String data = resource.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int httpStatusCode = jsonObject.optInt("code");
                        String statusMessage = jsonObject.optString("msg");
                        JSONObject jsonObjectDetail = jsonObject.optJSONObject("data");
                        if (httpStatusCode == 0 && jsonObjectDetail != null) {
                            String audioUrl = jsonObjectDetail.getString("uri");
                            Chat.AudioConfig audioConfig = builder.audio_config.newBuilder().audio_url(audioUrl).build();
                            builder.audio_config(audioConfig);
                            message.getMsg().setUrl(audioUrl);
                            sendMessage(message, builder.build(), valueCallBack);
                        } else {
                            valueCallBack.onError(httpStatusCode, statusMessage);
                        }
                    } catch (Exception e) {
                        valueCallBack.onError(0, "上传音频返回格式有误。");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResourcesError(String s, StatusMessage statusMessage) {
                    valueCallBack.onError(statusMessage.getStatusCode(), statusMessage.getStatusMessage());
                }
            });
        } else {
            sendMessage(message, builder.build(), valueCallBack);
        }

    }

    /**
     * On success the server's chat_id becomes the message id and is part of its unique key. The
     * message is marked SENDSUCCESS and becomes lastMessage, and startMsgId moves to that id so a
     * later sync begins after it. The caller's callback runs before the conversation and message
     * are written to the database.
     */
    private void sendMessage(final YIMMessage message, Chat chat, final YIMValueCallBack<YIMMessage> valueCallBack) {
        YIMBridgeManager.getInstance().sendMessage(type, chat, new YIMValueCallBack<Chat>() {
            @Override
            public void onSuccess(Chat object) {
                message.getMsg().setMsgId(object.chat_id);
                message.getMsg().setPeer(peer);
                message.getMsg().setIdentifer(identifer);
                message.getMsg().setStatus(YIMMsgStatus.SENDSUCCESS);
                message.getMsg().setUniqueId(identifer + "_" + peer + "_" + object.chat_id);
                setLastMessage(message);
                setStartMsgId(object.chat_id);
                valueCallBack.onSuccess(message);
                YIMConverstionHelper.getInstance().insertConverstion(YIMConversation.this);
                YIMMsgHelper.getInstance().insert(message.getMsg());
            }

            @Override
            public void onError(int errCode, String msg) {
                // On failure the message's id and status are left as they were.
                valueCallBack.onError(errCode, msg);
            }
        });
    }

    //撤回消息
    public void revokeMessage(final YIMMessage message, final YIMValueCallBack<List<YIMMessage>> valueCallBack) {
        // Addresses the revoke request the same way sendMessge addresses a send.
        Chat.Builder builder = message.getMsg().copyChat().newBuilder();
        if (type == YIMConversationType.C2C) {
            builder.to_user(YIMFriendManager.getInstance().getProfile(peer).getUser());
        } else if (type == YIMConversationType.Group) {
            builder.group_id(peer);
        }
        YIMBridgeManager.getInstance().revokeMessage(type, builder.build(), new YIMValueCallBack<Chat>() {
            @Override
            public void onSuccess(Chat object) {
                // On success two records are built. One is a new REVOKE message under the server's
                // chat_id, which becomes lastMessage and the new startMsgId. The other is the
                // original message, re-keyed and flagged as revoked when the response has
                // revoke_config. Results reach the callback before the records are written.
                List<YIMMessage> results = new ArrayList<>();
                List<YIMMsg> msgs = new ArrayList<>();
                YIMMessage msg = new YIMMessage();
                msg.setConversation(YIMConversation.this);
                YIMMsg msg1 = new YIMMsg();
                msg1.setPeer(peer);
                msg1.setMsgId(object.chat_id);
                msg1.setIdentifer(identifer);
                msg1.setType(YIMMsgType.REVOKE);
                msg1.setUniqueId(identifer + "_" + peer + "_" + object.chat_id);
                msg1.copy(object);
                msgs.add(msg1);
                msg.setMsg(msg1);
                setLastMessage(msg);
                setStartMsgId(object.chat_id);
                results.add(msg);
                if (object.revoke_config != null) {
                    message.getMsg().setMsgId(object.revoke_config.chat_id);
                    // The peer here comes from the response's group_id, while the unique key still
                    // uses this conversation's peer.
                    message.getMsg().setPeer(object.group_id);
                    message.getMsg().setIsRevoke(true);
                    message.getMsg().setUniqueId(identifer + "_" + peer + "_" + object.revoke_config.chat_id);
                    message.getMsg().setIdentifer(identifer);
                    msgs.add(message.getMsg());
                    results.add(message);
                }
                valueCallBack.onSuccess(results);
                YIMConverstionHelper.getInstance().insertConverstion(YIMConversation.this);
                YIMMsgHelper.getInstance().insert(msgs);


            }

            @Override
            public void onError(int errCode, String msg) {
                valueCallBack.onError(errCode, msg);
            }
        });
        // This runs after the revoke request is issued, whatever its outcome.
        message.getMsg().setPeer(peer);

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartMsgId() {
        return startMsgId;
    }

    public void setStartMsgId(int startMsgId) {
        this.startMsgId = startMsgId;
    }

    public boolean getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public int getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(int lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public void setHasNewNotice(boolean hasNewNotice) {
        this.hasNewNotice = hasNewNotice;
    }

    public boolean isHasNewNotice() {
        return this.hasNewNotice;
    }

    public void setHasAtInfo(boolean isHasAtInfo) {
        this.hasAtInfo = isHasAtInfo;
    }

    public boolean isHasAtInfo() {
        return this.hasAtInfo;
    }

    /**
     * Integer.valueOf turns "3" into 3. A value like "x" throws inside the try and leaves the
     * default 2.
     */
    public int getAtUserType() {
        int atUserType = 2;
        try {
            if (!Utils.isStringEmpty(atInfouserType)) {
                atUserType = Integer.valueOf(atInfouserType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return atUserType;
    }

    public void setAtUserType(int atUserType) {
        // Stored as a decimal string so that getAtUserType reads it back: 1 becomes "1".
        atInfouserType = String.valueOf(atUserType);
    }

    public String getAtInfouserType() {
        return atInfouserType;
    }

    public void setAtInfouserType(String atInfouserType) {
        this.atInfouserType = atInfouserType;
    }

    public boolean getHasAtInfo() {
        return hasAtInfo;
    }

    /**
     * Lets greenDAO persist YIMConversationType by its value() number.
     */
    public static class ConversationConverter implements PropertyConverter<YIMConversationType, Integer> {

        /**
         * 将数据库中的存储值转换为属性值
         */
        @Override
        public YIMConversationType convertToEntityProperty(Integer databaseValue) {
            // 通过存储值返回属性值，即枚举类型
            if (databaseValue == null) {
                // A null column value reads as Invalid, so a type written as null comes back as
                // Invalid, not null.
                return YIMConversationType.Invalid;
            }

            // Searches the enum by value. A number that matches no constant also falls back to
            // Invalid.
            for (YIMConversationType type : YIMConversationType.values()) {
                if (type.value() == databaseValue) {
                    return type;
                }
            }
            return YIMConversationType.Invalid;
        }

        /**
         * 设置属性值到数据库中的存储值
         */
        @Override
        public Integer convertToDatabaseValue(YIMConversationType entityProperty) {
            return entityProperty == null ? null : entityProperty.value();
        }
    }
}
