/*
 * Contract for media views: set up and release the player, prepare a path, control playback, query
 * its state and set an optional auto-pause position. BaseMediaView implements it over a
 * KSYTextureView.
 */
package com.sybelio.library.live.widget.media;

import android.content.Context;

public interface IMediaView {
    void init(Context context);

    /**
     * 播放初始化
     */
    void initPlayer();

    /**
     * desc:释放资源
     */
    void releaseTextureView();

    /**
     * desc:视频预处理
     */
    void prepare(String path);

    /**
     * desc:重置
     */
    void reset();

    /**
     * desc:开始播放
     */
    void start();

    /**
     * desc:停止
     */
    void stop();

    /**
     * desc:暂停
     */
    void pause();

    /**
     * desc:跳转到指定位置
     */
    void seek(long position);

    /**
     * desc:释放
     */
    void onDestory();

    boolean isPlaying();

    boolean isPlayable();

    boolean isPause();

    boolean isStop();

    void setPauseTime(Long pauseTime);

}
