/*
 * Chat message record, serializable and mapped column by column to the CHAT_INFO table by
 * ChatInfoDao. The DAO fills instances either through the all-fields constructor or through the
 * setters. The nullable Long id is the table key and stays null until an insert assigns one. Every
 * field has a getter and a setter, though nine of them are also public and can be written
 * directly.
 */
package com.sybelio.library.live.entity;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    private static final long serialVersionUID = -637827833733903823L;

    public static final int MSG_TYPE_CHAT = 0;
    public static final int MSG_TYPE_TIPS = 1;
    /**
     * 消息id
     */
    private Long id;
    /**
     * 消息id
     */
    public long chatId;
    /**
     * 头像地址
     */
    private String avatarrl;
    /**
     * 房间号
     */
    private int roomIndex;

    /**
     * 用户角色
     */
    private int userType;
    /**
     * user_id 用户id
     */
    private String userId;

    /**
     * live_id 直播间id
     */
    private String liveId;

    /**
     * 相对开始时间的offset
     */
    private int offsetTime;

    /**
     * 文本聊天消息
     */
    public String content;

    /**
     * 此消息是回复给哪个id的
     */
    public long to;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 头像
     */
    public String avatarUrl;

    /**
     * 设备类型
     */
    public int deviceType;

    /**
     * IP 地址
     */
    public int ip;

    /**
     * 头像挂饰地址
     */
    public String adornmentUrl;

    /**
     * 类型0：聊天，1：tips
     */
    public int msgType;

    /**
     * Parameter order equals the column order that ChatInfoDao.readEntity passes, from id at index
     * 0 to msgType at 15. Reordering the parameters means changing that call too.
     */
    public ChatInfo(Long id, long chatId, String avatarrl, int roomIndex,
                    int userType, String userId, String liveId, int offsetTime,
                    String content, long to, String nickname, String avatarUrl, int deviceType, int ip, String adornmentUrl,
                    int msgType) {
        super();
        this.id = id;
        this.chatId = chatId;
        this.avatarrl = avatarrl;
        this.roomIndex = roomIndex;
        this.userType = userType;
        this.userId = userId;
        this.liveId = liveId;
        this.offsetTime = offsetTime;
        this.content = content;
        this.to = to;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.deviceType = deviceType;
        this.ip = ip;
        this.adornmentUrl = adornmentUrl;
        this.msgType = msgType;
    }

    /**
     * Leaves every field at its default: id and strings null, numbers 0.
     */
    public ChatInfo() {
        super();
    }

    /**
     * A null result means the message has not been stored yet; ChatInfoDao.hasKey tests exactly
     * this.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which ChatInfoDao.readEntity passes when the _id column is NULL.
     */
    public void setId(Long id) {
        this.id = id;
    }


    /**
     * This primitive overload is chosen for long arguments, such as the row id in
     * updateKeyAfterInsert and the counter in MemoryDataHelper. The value is boxed into the Long
     * field.
     */
    public void setId(long id) {
        this.id = id;
    }


    public String getNickname() {
        return nickname;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    /**
     * avatarrl is stored in the AVATARRL column and is separate from avatarUrl.
     */
    public String getAvatarrl() {
        return avatarrl;
    }


    public void setAvatarrl(String avatarrl) {
        this.avatarrl = avatarrl;
    }


    public int getRoomIndex() {
        return roomIndex;
    }


    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }


    public int getUserType() {
        return userType;
    }


    public void setUserType(int userType) {
        this.userType = userType;
    }


    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getContent() {
        return content;
    }


    public void setContent(String content) {
        this.content = content;
    }


    /**
     * offsetTime is an int here but is compared against long bounds in range queries.
     */
    public int getOffsetTime() {
        return offsetTime;
    }


    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }


    public String getLiveId() {
        return liveId;
    }


    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }


    /**
     * chatId is a second, non-key message id kept in the CHAT_ID column, independent of id.
     */
    public long getChatId() {
        return chatId;
    }


    public void setChatId(long chatId) {
        this.chatId = chatId;
    }


    public long getTo() {
        return to;
    }


    public void setTo(long to) {
        this.to = to;
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }


    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }


    public int getDeviceType() {
        return deviceType;
    }


    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    /**
     * Returns ip as an int, stored in the IP integer column.
     */
    public int getIp() {
        return ip;
    }


    public void setIp(int ip) {
        this.ip = ip;
    }


    public String getAdornmentUrl() {
        return adornmentUrl;
    }


    public void setAdornmentUrl(String adornmentUrl) {
        this.adornmentUrl = adornmentUrl;
    }


    /**
     * Expected to hold MSG_TYPE_CHAT or MSG_TYPE_TIPS per the field's comment, though nothing here
     * checks the value.
     */
    public int getMsgType() {
        return msgType;
    }


    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
