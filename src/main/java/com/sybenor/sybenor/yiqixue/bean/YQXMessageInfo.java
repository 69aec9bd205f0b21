/*
 * Carries one chat message for display: who sent it, to whom, its body text or image locations,
 * read and delivery flags, and the sender's header name and image. Type, direction, and status are
 * stored as plain ints. The enums declared here are separate, and nothing in this class converts
 * between the enums and those ints, so callers must agree on the int codes. Timestamps are kept as
 * strings. The underlying SDK message is held alongside so later actions can reach it. Unlike the
 * other entry classes, this one is not Serializable.
 */
package com.sybenor.sybenor.yiqixue.bean;

import com.sybelio.library.im_module.sdk.bean.YIMMessage;

public class YQXMessageInfo {

    /**
     * Content-type code for group notices; compare it with messageContentType.
     */
    public static final int MESSAGE_CONTENT_TYPE_GROUP_NOTICE = 1;
    /**
     * Item-type codes 1 and 2. No field in this class is set from them, so the code that uses them
     * decides which field they are matched against.
     */
    public static final int MESSAGE_ITEM_TYPE_ACCEPT = 1;
    public static final int MESSAGE_ITEM_TYPE_SEND = 2;
    public enum ChatType{
        Chat,
        GroupChat
    };

    public enum MessageBodyType{
        TXT,
        IMAGE
    };

    /**
     * Shares its constant names with MessageBodyStatus, but the two are distinct types, so one
     * enum's SEND is not equal to the other's.
     */
    public enum MessageBodyDirect{
        SEND,
        RECEIVE
    };

    public enum MessageBodyStatus{
        SEND,
        RECEIVE
    };

    /**
     * Describes a send lifecycle with four states, but no field here stores a MessageStatus.
     */
    public enum MessageStatus{
        SUCCESS,
        FAIL,
        INPROGRESS,
        CREATE
    }

    /**
     * Holds an int code, not a ChatType value. The same goes for the body type, direction, and
     * status fields below.
     */
    private int chatType;
    private int messageBodyType;
    private int messaggeBodyDirect;
    private int messageBodyStatus;
    private String messageFrom;
    private String messageTo;

    private String messageId;
    private boolean messageIsRead;
    private boolean messageNoReadNum;
    /**
     * A string, so ordering messages by this value compares text, not numbers.
     */
    private String messageLocalTimeStamp;

    private int messageContentType;
    private boolean messagIsDeliverAcked;
    private String messageContent;
    private String messageImageUrl;
    private String messageLocalImageUrl;
    private String userHeaderImageUrl;
    private String userHeadNickName;
    private String messageTimeStamp;

    /**
     * Keeps the SDK message this entry was built from, so actions such as resending can use the
     * original object. It is not filled in automatically.
     */
    private YIMMessage yimOriginMessage;

    public YIMMessage getYimOriginMessage() {
        return yimOriginMessage;
    }

    public void setYimOriginMessage(YIMMessage yimOriginMessage) {
        this.yimOriginMessage = yimOriginMessage;
    }

    /**
     * Plain accessors follow. None of them validates input or copies values, so a null set here is
     * returned as null.
     */
    public String getUserHeadNickName() {
        return userHeadNickName;
    }

    public void setUserHeadNickName(String userHeadNickName) {
        this.userHeadNickName = userHeadNickName;
    }

    public String getUserHeaderImageUrl() {
        return userHeaderImageUrl;
    }

    public void setUserHeaderImageUrl(String userHeaderImageUrl) {
        this.userHeaderImageUrl = userHeaderImageUrl;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getMessageBodyType() {
        return messageBodyType;
    }

    public void setMessageBodyType(int messageBodyType) {
        this.messageBodyType = messageBodyType;
    }

    public int getMessaggeBodyDirect() {
        return messaggeBodyDirect;
    }

    public void setMessaggeBodyDirect(int messaggeBodyDirect) {
        this.messaggeBodyDirect = messaggeBodyDirect;
    }

    public int getMessageBodyStatus() {
        return messageBodyStatus;
    }

    public void setMessageBodyStatus(int messageBodyStatus) {
        this.messageBodyStatus = messageBodyStatus;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public String getMessageTo() {
        return messageTo;
    }

    public void setMessageTo(String messageTo) {
        this.messageTo = messageTo;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isMessageIsRead() {
        return messageIsRead;
    }

    public void setMessageIsRead(boolean messageIsRead) {
        this.messageIsRead = messageIsRead;
    }

    public boolean isMessageNoReadNum() {
        return messageNoReadNum;
    }

    public void setMessageNoReadNum(boolean messageNoReadNum) {
        this.messageNoReadNum = messageNoReadNum;
    }

    public int getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(int messageContentType) {
        this.messageContentType = messageContentType;
    }

    public boolean isMessagIsDeliverAcked() {
        return messagIsDeliverAcked;
    }

    public void setMessagIsDeliverAcked(boolean messagIsDeliverAcked) {
        this.messagIsDeliverAcked = messagIsDeliverAcked;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageImageUrl() {
        return messageImageUrl;
    }

    public void setMessageImageUrl(String messageImageUrl) {
        this.messageImageUrl = messageImageUrl;
    }

    public String getMessageLocalImageUrl() {
        return messageLocalImageUrl;
    }

    public void setMessageLocalImageUrl(String messageLocalImageUrl) {
        this.messageLocalImageUrl = messageLocalImageUrl;
    }

    public String getMessageTimeStamp() {
        return messageTimeStamp;
    }

    public void setMessageTimeStamp(String messageTimeStamp) {
        this.messageTimeStamp = messageTimeStamp;
    }

    public String getMessageLocalTimeStamp() {
        return messageLocalTimeStamp;
    }

    public void setMessageLocalTimeStamp(String messageLocalTimeStamp) {
        this.messageLocalTimeStamp = messageLocalTimeStamp;
    }
}
