/*
 * Declares the audio and video operations a live room needs: initialize, join a socket room for
 * messages and a third-party room for media, create and release SurfaceViews, switch audio and
 * video per stream, choose the audience or broadcaster role, and tear down.
 */
package com.sybelio.library.live.webrtc.base;

import android.view.SurfaceView;

import com.sybelio.library.live.beans.LiveItemInfo;

import java.util.List;

/**
 * 声音,视频的前置接口，屏蔽后面的实现
 */
public interface ILiveVideoWorker {

    /**
     * 初始化
     */
    void init();

    /**
     * 进入Socket聊天室,主要为了接收消息
     */
    void joinSocketRoom();

    /**
     * 进入第三方聊天室,实现音视频通信
     */
    void joinThirdRoom();

    /**
     * 离开第三方聊天室,停止音视频通信
     */
    void leaveThirdRoom();

    void releaseSurfaceView(SurfaceView surfaceView);

    /**
     * 创建SurfaceView
     */
    SurfaceView createSurfaceView();

    /**
     * 所有SurfaceView的位置调换之后要刷新一次
     */
    void enableAllSurfaceView(List<SurfaceView> surfaceViews);

    /**
     * 创建完SurfaceView之后调用
     */
    void enableVideo(LiveItemInfo info, SurfaceView surfaceView);

    /**
     * Takes the same arguments as enableVideo and disabledVideo: the stream's LiveItemInfo and the
     * SurfaceView tied to it.
     */
    void enableAudio(LiveItemInfo info, SurfaceView surfaceView);

    void disabledVideo(LiveItemInfo info, SurfaceView surfaceView);

    /**
     * 禁用音频流
     */
    void disabledAudio(LiveItemInfo info, SurfaceView surfaceView);

    /**
     * 解除初始化
     */
    void onDestroy();

    /**
     * 设置为观众的时候
     */
    void setAudience();

    /**
     * 设置为主播的时候
     */
    void setBroadCaster();
}
