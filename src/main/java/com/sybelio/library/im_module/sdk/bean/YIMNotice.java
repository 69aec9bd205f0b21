/*
 * Holds one group notice as stored for the signed-in user, plus two value holders that carry a
 * notice's read counts and its read and unread member lists. A notice row is keyed by the owning
 * user (identifer), the group and the server's noticeId, and carries the read flag that marks it
 * as seen. The nested holders only take values through their constructors and expose no accessors
 * here.
 */
package com.sybelio.library.im_module.sdk.bean;

import java.util.List;

/**
 * 群通知（数据库实体，记录通知是否已读）
 */
public class YIMNotice {
    private Long id;
    private String identifer = "";                                              //当前用户
    private String groupId = "";                                                //群id
    private int noticeId;                                                       //通知id
    /**
     * Public and also reachable through getIsReaded/setIsReaded; both paths read and write the
     * same flag.
     */
    public boolean isReaded;                                                    //是否已读
    private String content = "";                                                //通知内容
    private boolean isRevoked;                                                  //是否已撤回
    private long createdAt;                                                     //发布时间

    public YIMNotice() {
    }

    /**
     * Builds a notice from server fields only: id stays null, and identifer and groupId stay empty
     * strings until the setters are called, so callers must set them before storing or querying by
     * user and group.
     */
    public YIMNotice(int noticeId, String content, Boolean isRevoked, long createdAt) {
        this.noticeId = noticeId;
        this.content = content;
        // A null isRevoked counts as not revoked, so a missing server value gives false instead of
        // an unboxing exception.
        this.isRevoked = isRevoked != null && isRevoked;
        this.createdAt = createdAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsRevoked() {
        return isRevoked;
    }

    public void setIsRevoked(boolean isRevoked) {
        this.isRevoked = isRevoked;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 通知的已读人数和群总人数
     */
    public static class YIMNoticeStatus {
        /**
         * Example: noticeId 7 with readNum 3 and totalNum 10 means 3 of the group's 10 members
         * have read notice 7; the class does not check that readNum is at most totalNum.
         */
        private int noticeId;
        private int readNum;
        private int totalNum;

        public YIMNoticeStatus(int noticeId, int readNum, int totalNum) {
            this.noticeId = noticeId;
            this.readNum = readNum;
            this.totalNum = totalNum;
        }
    }

    /**
     * 通知的已读成员和未读成员
     */
    public static class YIMNoticeUserList {
        /**
         * The two lists are stored as given, with no copy and no null check.
         */
        private List<YIMFriendProfile> readedUsers;
        private List<YIMFriendProfile> unReadedUsers;

        public YIMNoticeUserList(List<YIMFriendProfile> readedUsers, List<YIMFriendProfile> unReadedUsers) {
            this.readedUsers = readedUsers;
            this.unReadedUsers = unReadedUsers;
        }
    }
}
