/*
 * Tracks player state changes in two steps. prepareJumpState stores a pending state with the
 * wall-clock time and, optionally, a play position. A confirm call then shifts current to previous
 * and pending to current. confirmJumpStateGenerateTime also shifts the time and position pairs, so
 * getDurationTime gives the milliseconds between the last two confirmed events. The prepare,
 * validate and confirm methods share the object's lock; reset and the getters do not take it.
 */
package com.sybelio.library.live.model;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.model.meta.VideoPlayState;
import com.sybelio.library.live.utils.LiveLog;

/**
 * 播放器状态机
 */

public class VideoPlayStateMachine {
    public VideoPlayState nextState = VideoPlayState.NONE;
    public VideoPlayState currentState = VideoPlayState.NONE;
    public VideoPlayState preState = VideoPlayState.NONE;
    /**
     * Times hold System.currentTimeMillis values, while positions hold whatever the caller passes.
     */
    public long trackNextTime;
    public long trackTime;
    public long trackPreTime;
    public long trackNextPlayTime;// 整数
    public long trackPlayTime; // 整数
    public long trackPrePlayTime; // 整数

    public VideoPlayStateMachine() {
    }

    /**
     * 准备一次状态跳转
     */
    public synchronized void prepareJumpState(VideoPlayState state) {
        nextState = state;
        trackNextTime = System.currentTimeMillis();
    }

    /**
     * The position is stored as given; getStartPlayTime and getStartEndTime later divide it by
     * 1000.
     */
    public synchronized void prepareJumpState(VideoPlayState state, long position) {
        nextState = state;
        trackNextPlayTime = position;
        trackNextTime = System.currentTimeMillis();
    }

    /**
     * 验证当前状态
     */
    public synchronized boolean validateState(VideoPlayState state) {
        return currentState.equals(state);
    }

    /**
     * 验证上一个状态
     */
    public synchronized boolean validatePreState(VideoPlayState state) {
        return preState.equals(state);
    }

    /**
     * 确认将准备好的计算好时间
     */
    public synchronized void confirmJumpStateGenerateTime() {
        // Nothing has been prepared since construction or reset, so everything stays. For example,
        // preparing at 1000 ms and confirming, then preparing at 1600 ms and confirming, makes
        // getDurationTime return 600.
        if (nextState.equals(VideoPlayState.NONE)) {
            return;
        }
        // nextState is not cleared, so confirming again without a new prepare makes preState equal
        // currentState and the duration 0.
        preState = currentState;
        currentState = nextState;
        trackPreTime = trackTime;
        trackTime = trackNextTime;
        trackPrePlayTime = trackPlayTime;
        trackPlayTime = trackNextPlayTime;
    }

    /**
     * 确认将准备好的状态
     */
    public synchronized void confirmJumpState() {
        // Moves the states only; times and positions keep the last values shifted by
        // confirmJumpStateGenerateTime.
        if (nextState.equals(VideoPlayState.NONE)) {
            return;
        }
        preState = currentState;
        currentState = nextState;
    }

    /**
     * 缺省状态
     */
    public void reset() {
        // After this, both confirms do nothing until a state other than NONE is prepared.
        nextState = VideoPlayState.NONE;
        currentState = VideoPlayState.NONE;
        preState = VideoPlayState.NONE;

        trackPreTime = 0;
        trackTime = 0;
        trackNextTime = 0;

        trackPrePlayTime = 0;
        trackPlayTime = 0;
        trackNextPlayTime = 0;
    }

    public long getStartPlayTime() {
        // Integer division truncates, so 2999 becomes 2.
        return trackPrePlayTime / 1000;
    }

    public long getStartEndTime() {
        return trackPlayTime / 1000;
    }

    public long getDurationTime() {
        return trackTime - trackPreTime;
    }

    public void printLiveInfo(String flag) {
        // Each print method logs only when player logging is enabled in the support config.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("PlayLiveTrack " + flag + "【事件耗时：" + getDurationTime() + "】 " + preState.name() + " >> " + currentState.name());
        }
    }


    public void printLiveSampleInfo(String flag) {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("PlayLiveTrack " + flag + " " + preState.name() + " >> " + currentState.name());
        }
    }

    public void printInfo(String flag) {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("PlaybackTrack " + flag + " 视频进度：" + trackPrePlayTime + " >> " + trackPlayTime + "【事件耗时：" + getDurationTime() + "】 " + preState.name() + " >> " + currentState.name());
        }
    }


    public void printSampleInfo(String flag) {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("PlaybackTrack " + flag + " " + preState.name() + " >> " + currentState.name());
        }
    }

}
