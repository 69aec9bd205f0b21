/*
 * Callbacks a replay control sends to its host: time and seek, speed with a tag, seek pause and
 * play toggle.
 */
package com.sybelio.library.live.widget.preview;

/**
 * @description 观看回放必选需要实现的回调函数
 */
public interface PlayVideoControlListener {


    void onControlVideoTime(long currentTime, long totalTime, boolean seek);
    void onControlVideoSpeed(float speed, String tag);
    void onSeekPauseVideo();
    void onUserToggleVideoPLay();

}
