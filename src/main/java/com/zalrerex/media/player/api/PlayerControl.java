/*
 * Declares the operations callers use to drive a video player. Configuration setters return
 * PlayerControl so calls can be chained, while playback steps such as prepareAsync, start, pause,
 * seekTo, stop, reset and release return nothing. Event hooks take the IMediaPlayer listener types
 * from the ijk media player library, plus this package's OnLiveNotFoundListener and
 * ValidateFailListener.
 */
package com.zalrerex.media.player.api;

import android.view.View;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 对外提供的方法
 */
public interface PlayerControl {
    PlayerControl setFlag(int flag);

    /**
     * 设置userAgent
     */
    PlayerControl setUserAgent(String userAgent);

    /**
     * 是否循环播放
     */
    PlayerControl setLoop(boolean loop);

    /**
     * 视频是否准备好
     */
    boolean isPrepared();

    /**
     * 设置备用播放地址
     */
    PlayerControl setAltDataSource(String altDataSource);

    /**
     * 设置自动播放
     */
    PlayerControl setAutoPlay(boolean autoPlay);

    void stop();

    void release();

    /**
     * 重置播放器
     */
    void reset();

    /**
     * isPrepared and the listener passed to setOnPreparedListener are the two ways this interface
     * offers to learn that preparation has finished.
     */
    void prepareAsync();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(int sec);

    void setDataSource(String url);

    void start();

    /**
     * 设置是否静音
     */
    void setMute(boolean mute);

    /**
     * 设置音量
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * 设置音量
     */
    void setVolume(float volume);

    /**
     * 设置当地址不存在时的监听器
     */
    void setOnLiveNotFoundListener(OnLiveNotFoundListener listener);

    /**
     * 设置校验失败监听器
     */
    void setValidateFailListener(ValidateFailListener listener);

    //缓冲进度更新时回调
    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener);

    //播放完成时回调
    void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener);

    void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener);

    void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener);

    /**
     * 当视频准备好时回调
     */
    void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener);

    void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener);

    /**
     * 设置缓冲提示view
     */
    void setBufferingIndicator(View bufferingIndicator);

    /**
     * Takes the standard Android MediaController widget, while setBufferingIndicator accepts any
     * View.
     */
    void setMediaController(MediaController controller);

}
