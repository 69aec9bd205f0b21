/*
 * Adapts the inherited player manager for audio by turning player state changes and errors into
 * calls on a single OnAudioListener. The constructor starts a background HandlerThread for the
 * inherited media handler and keeps a Handler for posting callbacks. Player events are posted
 * through that Handler, so the listener runs on the thread that built the manager. The control and
 * query methods act on the inherited simpleExoPlayer only when it exists, and catch exceptions so
 * that callers get false or 0 instead.
 */
package com.sybelio.exoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;

public class JCMediaAudioNewManager extends JCMediaManager {

    /**
     * Only one listener is held; setting a new one replaces the old, and null silences the
     * callbacks.
     */
    private OnAudioListener mOnAudioListener;
    // 最近一次回调的播放器状态，初始为 -1
    public int PxpPlayerStatus = -1;

    public void setOnAudioListener(OnAudioListener listener) {
        this.mOnAudioListener = listener;
    }

    /**
     * Arguments are whether an error occurred, the player's play-when-ready flag, and its playback
     * state.
     */
    public interface OnAudioListener {
        void exoPlayStatus(boolean isPlayError, boolean exoPlayStatus, int currentStatus);
    }

    public JCMediaAudioNewManager() {
        mMediaHandlerThread = new HandlerThread(TAG);
        mMediaHandlerThread.start();
        mMediaHandler = new MediaHandler(mMediaHandlerThread.getLooper());
        // A Handler built with no arguments binds to the looper of the constructing thread, so
        // this must run on a thread that has a looper.
        mainThreadHandler = new Handler();
    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                // Stored before the listener is called, so the listener can already read the new
                // state here.
                PxpPlayerStatus = playbackState;
                if (mOnAudioListener != null) {
                    mOnAudioListener.exoPlayStatus(false, playWhenReady, playbackState);
                }
            }
        });
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnAudioListener != null) {
                    // Errors always report playWhenReady as false and state as 0, and they leave
                    // PxpPlayerStatus unchanged.
                    mOnAudioListener.exoPlayStatus(true, false, 0);
                }
            }
        });
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        if (simpleExoPlayer != null) {
            try {
                simpleExoPlayer.setPlayWhenReady(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Unlike release, this only pauses and rewinds to position 0, so the same player can be
        // started again with play.
        if (simpleExoPlayer != null) {
            try {
                Log.e("MediaHandler", "=====================stop");
                simpleExoPlayer.setPlayWhenReady(false);
                simpleExoPlayer.seekTo(0);
                Log.e("MediaHandler", "=====================stop1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        if (simpleExoPlayer != null) {
            try {
                Log.e("MediaHandler", "=====================release");
                // After release the reference is still held, so later calls here still go to the
                // released player.
                simpleExoPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放
     */
    public void play() {
        if (simpleExoPlayer != null) {
            try {
                simpleExoPlayer.setPlayWhenReady(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转播放
     */
    public boolean seekTo(int msec) {
        try {
            // Returns true only when a player exists and the seek call did not throw.
            if (simpleExoPlayer != null) {
                simpleExoPlayer.seekTo(msec);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setVolume(float volume) {
        try {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.setVolume(volume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getVideoWidth() {
        try {
            if (simpleExoPlayer != null) {
                // Returns the cached dimensions held by the manager rather than asking the player;
                // it is 0 when there is no player.
                return currentVideoWidth;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取视频高度
     */
    public int getVideoHeight() {
        try {
            if (simpleExoPlayer != null) {
                return currentVideoHeight;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (simpleExoPlayer != null) {
            try {
                // The player's long millisecond value is narrowed to int here.
                return (int) simpleExoPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getDuration() {
        if (simpleExoPlayer != null) {
            try {
                return (int) simpleExoPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getBufferedDuration() {
        if (simpleExoPlayer != null) {
            try {
                // This is the buffered position in the media, not the length of the buffered span.
                return (int) simpleExoPlayer.getBufferedPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
