/*
 * Chat message entity that moves between the server's Chat protobuf and local storage. copy(Chat)
 * merges incoming server fields into this object, and copyChat() builds an outgoing Chat from it.
 * toMsgType and the switch in copyChat map between ChatType and YIMMsgType. The nested
 * PropertyConverters turn the enums, the @ list and the notice into column strings. Text fields
 * default to empty strings, so they are null only if a setter or the server stores null.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.ChatType;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;

/**
 * 一条消息（数据库实体）：uniqueId（identifer_peer_msgId）唯一，同一条消息再次写入时覆盖原记录。
 */
public class YIMMsg {
    /**
     * Nullable Long row key that is separate from uniqueId; setId assigns it.
     */
    private Long id;
    private String uniqueId = "";                                               //唯一id
    private String identifer = "";                                              //当前用户
    private String peer = "";                                                   //会话对方id（群id或用户id）
    private int msgId;                                                          //服务器消息id
    /**
     * New messages default to SENDSUCCESS and TEXT, the same values the converters fall back to
     * when a stored column is null.
     */
    private YIMMsgStatus status = YIMMsgStatus.SENDSUCCESS;                     //消息状态
    private YIMMsgType type = YIMMsgType.TEXT;                                  //消息类型
    private String content = "";                                                //文字内容
    private String url = "";                                                    //图片、语音地址
    private String extendContent = "";                                          //本地文件路径
    private String sender = "";                                                 //发送者id
    private String receiver = "";                                               //私聊接收者id
    private String nickName = "";                                               //发送者昵称
    private String avatar = "";                                                 //发送者头像
    private int sendType;                                                       //发送者用户类型
    private long createdTime;                                                   //发送时间
    private boolean isRevoke;                                                   //是否被撤回
    private String revokeUserId = "";                                           //撤回者id
    private String replyTo = "";                                                //回复的用户id
    private String at = "";                                                     //@的用户id
    /**
     * Starts as an empty list, and copy replaces it only when the server sends at least one @
     * user.
     */
    private List<String> atUserIds = new ArrayList<>();                         //@的用户id列表
    private long audioSeconds;                                                  //语音时长
    private int width;                                                          //图片宽
    private int height;                                                         //图片高
    private YIMNoticeMsg notice;                                                //群通知

    public YIMMsg() {
    }

    /**
     * 从服务器消息取值；服务器没有给出的字段保留原值。
     */
    public void copy(Chat chat) {
        // A null chat is a no-op, which leaves every field as it was.
        if (chat == null) {
            return;
        }
        // Every field is guarded by its own null check. A chat carrying only content "hi" changes
        // content alone and keeps the existing msgId, sender and times.
        if (chat.chat_id != null) {
            msgId = chat.chat_id;
        }
        if (chat.content != null) {
            content = chat.content;
        }
        if (chat.chat_type != null) {
            type = toMsgType(chat.chat_type);
        }
        // The picture and audio configs both write url. If a chat carries both, the audio URL wins
        // because it is assigned second.
        if (chat.picture_config != null) {
            url = chat.picture_config.picture_url;
            // Missing dimensions or duration become 0 rather than keeping their earlier values.
            width = chat.picture_config.original_width == null ? 0 : chat.picture_config.original_width;
            height = chat.picture_config.original_height == null ? 0 : chat.picture_config.original_height;
        }
        if (chat.audio_config != null) {
            url = chat.audio_config.audio_url;
            audioSeconds = chat.audio_config.seconds == null ? 0 : chat.audio_config.seconds;
        }
        if (chat.user_id != null) {
            sender = chat.user_id;
        }
        if (chat.nickname != null) {
            nickName = chat.nickname;
        }
        if (chat.avatar != null) {
            avatar = chat.avatar;
        }
        if (chat.user_type != null) {
            sendType = chat.user_type;
        }
        if (chat.created_at != null) {
            createdTime = chat.created_at;
        }
        // to_user, reply_to and at are nested Users, and only their user_id is kept.
        if (chat.to_user != null) {
            receiver = chat.to_user.user_id;
        }
        if (chat.reply_to != null) {
            replyTo = chat.reply_to.user_id;
        }
        if (chat.at != null) {
            at = chat.at.user_id;
        }
        // An empty at_users list from the server leaves the previous ids in place, because only a
        // non-empty list replaces them.
        if (chat.at_users != null && chat.at_users.size() > 0) {
            atUserIds = new ArrayList<>();
            for (User user : chat.at_users) {
                atUserIds.add(user.user_id);
            }
        }
        if (chat.is_revoked != null) {
            isRevoke = chat.is_revoked;
        }
        if (chat.revoke_config != null) {
            revokeUserId = chat.revoke_config.user_id;
        }
        // Uses content after this call has updated it. The notice therefore pairs the new notice
        // id (0 if missing) with the new text.
        if (chat.notice_config != null) {
            notice = new YIMNoticeMsg(chat.notice_config.notice_id == null ? 0 : chat.notice_config.notice_id, content);
        }
    }

    /**
     * 转成要发给服务器的消息；群id或私聊对象由会话填入。
     */
    public Chat copyChat() {
        Chat.Builder builder = new Chat.Builder();
        // Scalar fields are written out even at their defaults, such as 0 or the empty string.
        builder.chat_id(msgId);
        builder.content(content);
        builder.user_id(sender);
        builder.nickname(nickName);
        builder.avatar(avatar);
        builder.user_type(sendType);
        builder.created_at(createdTime);
        // The inverse of toMsgType: each local type picks a ChatType and attaches only that type's
        // config.
        switch (type) {
            case IMAGE:
                builder.chat_type(ChatType.CHAT_TYPE_PICTURE);
                builder.picture_config(new Chat.PictureConfig(url, height, width));
                break;
            case AUDIO:
                builder.chat_type(ChatType.CHAT_TYPE_AUDIO);
                // The long duration is narrowed to int to fit AudioConfig.
                builder.audio_config(new Chat.AudioConfig(url, (int) audioSeconds));
                break;
            case NOTICE:
                builder.chat_type(ChatType.CHAT_TYPE_NOTICE);
                // A NOTICE with no notice object is still sent with the notice type, just without
                // a notice config.
                if (notice != null) {
                    builder.notice_config(new Chat.NoticeConfig(notice.getNotice_id()));
                }
                break;
            case REVOKE:
                builder.chat_type(ChatType.CHAT_TYPE_REVOKE);
                break;
            // TEXT and any other type not listed go out as text.
            default:
                builder.chat_type(ChatType.CHAT_TYPE_TEXT);
                break;
        }
        // Only the @ list is sent from the at-related fields; at, replyTo, receiver and the revoke
        // fields are not copied to the outgoing Chat.
        if (atUserIds != null && atUserIds.size() > 0) {
            List<User> atUsers = new ArrayList<>();
            for (String userId : atUserIds) {
                atUsers.add(new User.Builder().user_id(userId).build());
            }
            builder.at_users(atUsers);
        }
        return builder.build();
    }

    /**
     * Called only after copy checks chatType for null, since switching on a null enum throws.
     * Unknown chat types fall back to TEXT.
     */
    private static YIMMsgType toMsgType(ChatType chatType) {
        switch (chatType) {
            case CHAT_TYPE_PICTURE:
                return YIMMsgType.IMAGE;
            case CHAT_TYPE_AUDIO:
                return YIMMsgType.AUDIO;
            case CHAT_TYPE_NOTICE:
                return YIMMsgType.NOTICE;
            case CHAT_TYPE_REVOKE:
                return YIMMsgType.REVOKE;
            default:
                return YIMMsgType.TEXT;
        }
    }

    /**
     * 是否是自己发的消息
     */
    public boolean isSelf() {
        // Compares sender with the owner identifier stored on the message itself, not with the
        // SDK's current user.
        return Utils.isStringEquals(sender, identifer);
    }

    /**
     * 是否@了自己
     */
    public boolean isAtYou() {
        // Both at and identifer default to the empty string. Without this early return, a message
        // with no @ would count as @ing an owner whose identifier is unset.
        if (Utils.isStringEmpty(identifer)) {
            return false;
        }
        // Either the single at field or membership in the @ list is enough.
        return Utils.isStringEquals(at, identifer) || (atUserIds != null && atUserIds.contains(identifer));
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public YIMMsgStatus getStatus() {
        return status;
    }

    public void setStatus(YIMMsgStatus status) {
        this.status = status;
    }

    public YIMMsgType getType() {
        return type;
    }

    public void setType(YIMMsgType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtendContent() {
        return extendContent;
    }

    public void setExtendContent(String extendContent) {
        this.extendContent = extendContent;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public boolean getIsRevoke() {
        return isRevoke;
    }

    public void setIsRevoke(boolean isRevoke) {
        this.isRevoke = isRevoke;
    }

    public String getRevokeUserId() {
        return revokeUserId;
    }

    public void setRevokeUserId(String revokeUserId) {
        this.revokeUserId = revokeUserId;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public List<String> getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(List<String> atUserIds) {
        this.atUserIds = atUserIds;
    }

    public long getAudioSeconds() {
        return audioSeconds;
    }

    public void setAudioSeconds(long audioSeconds) {
        this.audioSeconds = audioSeconds;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public YIMNoticeMsg getNotice() {
        return notice;
    }

    public void setNotice(YIMNoticeMsg notice) {
        this.notice = notice;
    }

    /**
     * 枚举按名字存储
     */
    public static class MsgStatusConverter implements PropertyConverter<YIMMsgStatus, String> {
        /**
         * A null column reads back as SENDSUCCESS. valueOf throws on names it does not know, so
         * renaming a YIMMsgStatus constant breaks reading rows that are already stored.
         */
        @Override
        public YIMMsgStatus convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? YIMMsgStatus.SENDSUCCESS : YIMMsgStatus.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(YIMMsgStatus entityProperty) {
            // Stores the constant's name, so reordering the enum does not change stored values.
            return entityProperty == null ? null : entityProperty.name();
        }
    }

    /**
     * Same storage by name for the message type, with a null column read back as TEXT.
     */
    public static class MsgTypeConverter implements PropertyConverter<YIMMsgType, String> {
        @Override
        public YIMMsgType convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? YIMMsgType.TEXT : YIMMsgType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(YIMMsgType entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }

    /**
     * @的用户id列表存成JSON数组
     */
    public static class AtUserIdsConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // A null column reads back as an empty list, not null. A list saved as null therefore
            // comes back empty.
            List<String> userIds = new ArrayList<>();
            if (databaseValue == null) {
                return userIds;
            }
            try {
                // Only the JSONArray constructor can throw here, so malformed text is logged and
                // yields an empty list. For example, ["a","b"] reads back as [a, b].
                JSONArray jsonArray = new JSONArray(databaseValue);
                for (int i = 0; i < jsonArray.length(); i++) {
                    userIds.add(jsonArray.optString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return userIds;
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // Each id becomes one JSON array element, which is the format convertToEntityProperty
            // parses back.
            return entityProperty == null ? null : new JSONArray(entityProperty).toString();
        }
    }

    /**
     * Stores the notice through its toString and reads it back with YIMNoticeMsg.parse, so those
     * two must stay in step. Null maps to null in both directions.
     */
    public static class NoticeConverter implements PropertyConverter<YIMNoticeMsg, String> {
        @Override
        public YIMNoticeMsg convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : YIMNoticeMsg.parse(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(YIMNoticeMsg entityProperty) {
            return entityProperty == null ? null : entityProperty.toString();
        }
    }
}
