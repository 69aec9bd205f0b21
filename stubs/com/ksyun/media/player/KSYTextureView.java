// Stand-in for KSYun media player 2.x (not served by any registry): a player view that keeps playback state and calls the app's listeners; it decodes nothing.
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * No stream is opened, so the duration and video size stay unknown (0) and no buffering or
 * completion events occur (STATE_PLAYBACK_COMPLETED is never reached). The state is kept in the
 * public field mCurrentState. The position advances with the clock while playing, scaled by the
 * playback speed. Listener calls are posted to the main thread in the real player's order:
 * prepareAsync gives onPrepared (then start when auto play is on), the first start after a prepare
 * gives MEDIA_INFO_VIDEO_RENDERING_START, seekTo gives onSeekComplete, reload gives
 * MEDIA_INFO_RELOADED.
 */
public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_RELEASED = 7;

    /** One of the STATE_ constants. */
    public int mCurrentState = STATE_IDLE;

    private String mDataSource;
    private boolean mAutoPlay = true;
    private boolean mRenderingStarted;
    private long mPositionMs;
    private long mPlayStartRealtime;
    private float mSpeed = 1.0f;
    private float mLeftVolume = 1.0f;
    private float mRightVolume = 1.0f;
    private float mBufferTimeMax;
    private int mVideoScalingMode;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(String path) throws IOException {
        if (mCurrentState == STATE_RELEASED) {
            throw new IllegalStateException("player released");
        }
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        mDataSource = path;
    }

    public String getDataSource() {
        return mDataSource;
    }

    public void shouldAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void prepareAsync() {
        if (mCurrentState == STATE_RELEASED || mCurrentState == STATE_PREPARING) {
            return;
        }
        if (mDataSource == null) {
            mCurrentState = STATE_ERROR;
            postError(MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        mCurrentState = STATE_PREPARING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != STATE_PREPARING) {
                    return;
                }
                mCurrentState = STATE_PREPARED;
                mPositionMs = 0;
                mRenderingStarted = false;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(KSYTextureView.this);
                }
                if (mAutoPlay && mCurrentState == STATE_PREPARED) {
                    start();
                }
            }
        });
    }

    @Override
    public void start() {
        if (!isPlayable() || mCurrentState == STATE_PLAYING) {
            return;
        }
        mCurrentState = STATE_PLAYING;
        mPlayStartRealtime = SystemClock.elapsedRealtime();
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            postInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mPositionMs = getCurrentPosition();
            mCurrentState = STATE_PAUSED;
        }
    }

    public void stop() {
        if (mCurrentState == STATE_RELEASED) {
            return;
        }
        mCurrentState = STATE_STOPPED;
        mPositionMs = 0;
    }

    public void release() {
        stop();
        mCurrentState = STATE_RELEASED;
        mHandler.removeCallbacksAndMessages(null);
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnTimedTextListener = null;
    }

    /** Switches to another stream (or reopens the same one) without a new prepare. */
    public void reload(String path, boolean flushBuffer) {
        if (!isPlayable() || path == null || path.isEmpty()) {
            return;
        }
        mDataSource = path;
        mPositionMs = 0;
        if (mCurrentState == STATE_PLAYING) {
            mPlayStartRealtime = SystemClock.elapsedRealtime();
        }
        postInfo(MEDIA_INFO_RELOADED, 0);
    }

    @Override
    public void seekTo(long msec) {
        seekTo(msec, false);
    }

    public void seekTo(long msec, boolean accurate) {
        if (!isPlayable()) {
            return;
        }
        mPositionMs = Math.max(0, msec);
        if (mCurrentState == STATE_PLAYING) {
            mPlayStartRealtime = SystemClock.elapsedRealtime();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(KSYTextureView.this);
                }
            }
        });
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    /** Prepared and not stopped, released or failed. */
    public boolean isPlayable() {
        return mCurrentState == STATE_PREPARED || mCurrentState == STATE_PLAYING
                || mCurrentState == STATE_PAUSED || mCurrentState == STATE_PLAYBACK_COMPLETED;
    }

    /**
     * The position here follows the clock, not decoded media, so while playing it keeps growing
     * with no end, where the real player's stops at the stream's end.
     */
    public long getCurrentPosition() {
        if (mCurrentState != STATE_PLAYING) {
            return mPositionMs;
        }
        return mPositionMs + (long) ((SystemClock.elapsedRealtime() - mPlayStartRealtime) * mSpeed);
    }

    /** 0: the stream is never opened, so its length is unknown (as for a live stream). */
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /** Null: no video frame has been decoded. */
    public Bitmap getScreenShot() {
        return null;
    }

    /**
     * The volumes are only stored: no audio is played, so they change nothing, unlike the real
     * player, which sets its output volume.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
    }

    /**
     * Speed here only scales the clock behind getCurrentPosition; no media is played faster, as it
     * would be in the real player.
     */
    public void setSpeed(float speed) {
        if (mCurrentState == STATE_PLAYING) {
            mPositionMs = getCurrentPosition();
            mPlayStartRealtime = SystemClock.elapsedRealtime();
        }
        mSpeed = speed;
    }

    /**
     * Stored only: nothing reads the buffer limit here, unlike the real player, which applies it
     * to buffering.
     */
    public void setBufferTimeMax(float seconds) {
        mBufferTimeMax = seconds;
    }

    /**
     * Stored only: no video is drawn here, so the scaling mode has no effect, unlike in the real
     * player.
     */
    public void setVideoScalingMode(int mode) {
        mVideoScalingMode = mode;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /**
     * No video size ever becomes known here, so this listener is never called, unlike the real
     * player once a stream opens.
     */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * No subtitles are read here, so the timed-text listener is never called.
     */
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    private void postInfo(final int what, final int extra) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(KSYTextureView.this, what, extra);
                }
            }
        });
    }

    private void postError(final int what, final int extra) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(KSYTextureView.this, what, extra);
                }
            }
        });
    }
}
