// Stand-in for ExoPlayer 2.7 (not served by any registry): a player that keeps playback state and calls its listeners; it decodes nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * No media is opened: prepare goes from STATE_BUFFERING to STATE_READY, the duration stays
 * C.TIME_UNSET and nothing is buffered ahead of the position, which advances with the clock while
 * the player is ready and playWhenReady is set. Listeners are called on the thread that created the
 * player, as in ExoPlayer.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final TrackSelector mTrackSelector;
    private final Handler mEventHandler;
    private final CopyOnWriteArraySet<EventListener> mListeners = new CopyOnWriteArraySet<EventListener>();

    private MediaSource mMediaSource;
    private int mPlaybackState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private boolean mReleased;
    private long mPositionMs;
    private long mPlayStartRealtime;
    private float mVolume = 1.0f;

    /**
     * The track selector is only stored and never asked to choose tracks, unlike ExoPlayer, which
     * uses it to pick renderer tracks once media is prepared.
     */
    protected SimpleExoPlayer(TrackSelector trackSelector) {
        mTrackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        mEventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        if (mReleased) {
            return;
        }
        mMediaSource = mediaSource;
        mPositionMs = 0;
        setState(STATE_BUFFERING);
        mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased && mPlaybackState == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (mReleased || mPlayWhenReady == playWhenReady) {
            return;
        }
        mPositionMs = getCurrentPosition();
        mPlayStartRealtime = SystemClock.elapsedRealtime();
        mPlayWhenReady = playWhenReady;
        notifyStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mReleased) {
            return;
        }
        mPositionMs = Math.max(0, positionMs);
        mPlayStartRealtime = SystemClock.elapsedRealtime();
        mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : mListeners) {
                    listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
                    listener.onSeekProcessed();
                }
            }
        });
    }

    @Override
    public void stop() {
        mPositionMs = getCurrentPosition();
        mMediaSource = null;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        mPositionMs = getCurrentPosition();
        mReleased = true;
        mMediaSource = null;
        mPlaybackState = STATE_IDLE;
        mEventHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
    }

    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        if (mPlayWhenReady && mPlaybackState == STATE_READY && !mReleased) {
            return mPositionMs + (SystemClock.elapsedRealtime() - mPlayStartRealtime);
        }
        return mPositionMs;
    }

    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    /**
     * The volume is only stored and read back here, while ExoPlayer also passes it to its audio
     * renderers.
     */
    public void setVolume(float audioVolume) {
        mVolume = audioVolume;
    }

    public float getVolume() {
        return mVolume;
    }

    private void setState(int state) {
        if (mPlaybackState == state) {
            return;
        }
        mPositionMs = getCurrentPosition();
        mPlayStartRealtime = SystemClock.elapsedRealtime();
        mPlaybackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, mPlaybackState);
        }
    }
}
