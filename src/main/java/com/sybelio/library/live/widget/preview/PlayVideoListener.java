/*
 * Player event callbacks: loading start and end, play, reset, replay, pause or stop with the
 * activity flag, finish, error, and play time with duration.
 */
package com.sybelio.library.live.widget.preview;

public interface PlayVideoListener {

    void onVideoLoadingStart();

    void onVideoLoadingEnd();

    void onVideoPlay();

    void onVideoResetPlay();

    void onVideoReplay();

    void onVideoPause(boolean fromActivity);

    void onVideoStop(boolean fromActivity);

    void onVideoFinished();

    void onVideoError();

    void onVideoPlayTime(long playTime, long duration);
}
