/*
 * Open bag of room, user, paging and state values, read and written directly through public
 * fields.
 */
package com.zalrerex.sdk.http2;

import java.util.List;

public class RoomConfig {
    public String roomId;
    public String roomName;
    public String userId;
    public String userName;
    public String nickname;
    public String avatar;
    public String token;
    public String url;
    public int level;
    public long startTime;
    public long endTime;
    public String description;
    public String extra;
    public int count;
    public List<String> members;
    public List<String> tags;
    public List<String> allowedUsers;
    public String language;
    public String region;
    @Deprecated
    public long timestamp;
    public int currentPage;
    public int pageCount;
    public Runnable callback;
    /**
     * Declared volatile so that a write from one thread is seen by readers on other threads
     * without extra locking.
     */
    public volatile int status;
}
