/*
 * Process-wide holder for the current playback's metadata: session id, token, duration, live and
 * auto-play flags, media items and timeline events, all reached through getInstance.
 * PlaybackController reads the items, the timeline and the duration from it while playing, so the
 * setters have to run before playback starts.
 */
package com.zalrerex.sdk.module;

import java.util.List;

public class PlaybackSession {
    /**
     * 版本号
     */
    private String version = "0";
    /**
     * session唯一标识
     */
    private String sessionId;

    private int index;
    /**
     * 视频总时长
     */
    private long duration = 0;

    private boolean live = false;

    private int level = 0;

    private boolean autoPlay = false;

    private String token;

    private static PlaybackSession instance;

    private List<PageInfo> items;

    private List<TimelineEvent> timeline;

    private PlaybackSession(){

    }

    /**
     * Double-checked creation under the class lock: the first, unlocked check skips locking once
     * an instance exists, and the second check inside the lock keeps two racing threads from both
     * constructing one.
     */
    public static PlaybackSession getInstance(){
        if(instance==null){
            synchronized (PlaybackSession.class){
                if(instance == null){
                    instance = new PlaybackSession();
                }
            }
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so a null argument throws
     * NullPointerException; PlaybackController treats the value as seconds and multiplies it by
     * 1000.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setItems(List<PageInfo> items) {
        this.items = items;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getIndex() {
        return index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimeline(List<TimelineEvent> timeline) {
        this.timeline = timeline;
    }

    /**
     * 设置回放数据版本号
     *
     * @param version
     */
    @Deprecated
    public void setVersion(String version) {
        this.version = version;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 获取回放数据版本号
     */
    @Deprecated
    public String getVersion() {
        return version;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public long getDuration() {
        return duration;
    }

    public String getToken() {
        return token;
    }

    public boolean isLive() {
        return live;
    }

    public int getLevel() {
        return level;
    }

    public List<PageInfo> getItems() {
        return items;
    }

    public List<TimelineEvent> getTimeline() {
        return timeline;
    }

    /**
     * 释放保存的播放信息
     */
    public void reset(){
        // Clears the session id, index, token and flags and restores version "0", but leaves
        // duration, autoPlay, items and timeline as they are on this object.
        sessionId = null;
        index = 0;
        version = "0";
        token = null;
        live = false;
        level = 0;

        // Dropping the shared instance makes the next getInstance build a fresh session with
        // default values, while references already held keep pointing at this one.
        instance = null;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
