/*
 * Plays one stream at a time in a KSYTextureView that is created afresh for every open and torn
 * down by releasePlayer. Because preparation is asynchronous, caller intent (play or pause, mute,
 * speed, seek) is kept in fields and applied by preparedListener once the stream is ready.
 * Positions are translated between timeline and stream ms through startOffset. Every state change
 * goes through changeState, so the state listener sees each transition, and with automatic
 * switching on an error falls through to the next stream of the list.
 */
package com.zalrerex.sdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.zalrerex.media.player.state.PlayerState;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.module.StreamUrl;
import com.zalrerex.sdk.player.MessageRouter;
import com.zalrerex.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 视频播放视图: one KSYun player for one stream at a time, placed on the lesson timeline by a
 * start offset (positions are timeline ms: stream position + offset).
 * States: 0 stopped, 1 playing, 2 paused, 3 error, 4 completed, 5 connecting (preparing).
 */
public class MtVideoView extends FrameLayout {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_CONNECTING = 5;

    public interface MtVideoEvent {
        void onBufferingStart();

        void onBufferingEnd();

        void onRenderingStart();
    }

    public interface OnPreparedListener {
        /**
         * @param duration length of the prepared stream in ms (0 when unknown, as for a live stream)
         */
        void onPrepared(int duration);
    }

    public interface OnSeekListener {
        void onSeek();
    }

    public interface OnVideoStateChangeListener {
        void onVideoStateChange(int state, String error);
    }

    private KSYTextureView player;
    /**
     * Written only by changeState; gates resumePlay, pausePlay and the reopen check in
     * setVideoPath.
     */
    private int currentState = STATE_STOPPED;
    private String videoPath;
    private int startOffset = 0;
    /**
     * Stream position (ms) to seek to once the stream is prepared; -1 for none.
     */
    private long pendingSeek = -1;
    /**
     * The caller's play or pause intent; it outlives each player and is read in onPrepared.
     */
    private int playState = PlayerState.STATE_STARTED;
    /**
     * mute and speed are remembered so each new player gets them in onPrepared.
     */
    private boolean mute = false;
    private float speed = 1.0f;
    private ArrayList<StreamUrl> streams;
    /**
     * Index in streams of the stream tried last; reset to 0 by setStreams and only increased by
     * errorListener.
     */
    private int streamIndex = 0;
    private boolean autoSwitchStream = false;

    private MtVideoEvent mtVideoEvent;
    private OnPreparedListener onPreparedListener;
    private OnSeekListener onSeekListener;
    private OnVideoStateChangeListener onVideoStateChangeListener;
    private VideoConnectListener videoConnectListener;

    public MtVideoView(Context context) {
        this(context, null);
    }

    public MtVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMtVideoEvent(MtVideoEvent event) {
        this.mtVideoEvent = event;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        this.onSeekListener = listener;
    }

    public void setOnVideoStateChangeListener(OnVideoStateChangeListener listener) {
        this.onVideoStateChangeListener = listener;
    }

    public void setVideoConnectListener(VideoConnectListener listener) {
        this.videoConnectListener = listener;
    }

    public int getCurrentState() {
        return currentState;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * PlayerState.STATE_PAUSED keeps a prepared stream paused; PlayerState.STATE_STARTED plays it.
     * Applied at once when the stream is already prepared.
     */
    public void setPlayState(int playState) {
        // Stored first so a stream still connecting picks it up in onPrepared; the calls below
        // change nothing unless the state is PLAYING or PAUSED.
        this.playState = playState;
        if (playState == PlayerState.STATE_PAUSED) {
            pausePlay();
        } else if (playState == PlayerState.STATE_STARTED) {
            resumePlay();
        }
    }

    public void setStreams(ArrayList<StreamUrl> streams) {
        // Only stores the list; nothing is opened until setVideoPath or an error switch.
        this.streams = streams;
        this.streamIndex = 0;
    }

    /**
     * When on, a stream error moves on to the next stream of setStreams instead of reporting it.
     */
    public void setAutoSwitchStream(boolean autoSwitchStream) {
        this.autoSwitchStream = autoSwitchStream;
    }

    /**
     * Moves this view into the container, filling it.
     */
    public void setContainer(ViewGroup container) {
        ViewGroup parent = (ViewGroup) getParent();
        // Already in this container: return without detaching and reattaching the view.
        if (parent == container) {
            return;
        }
        if (parent != null) {
            parent.removeView(this);
        }
        if (container != null) {
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Opens the stream. The path already playing (or connecting) is left alone.
     */
    public void setVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The same path in the ERROR, COMPLETED or STOPPED state is opened again.
        if (path.equals(videoPath) && (currentState == STATE_PLAYING || currentState == STATE_PAUSED || currentState == STATE_CONNECTING)) {
            return;
        }
        open(path);
    }

    private void open(String path) {
        // Any previous player is stopped and removed first, so only one exists at a time.
        releasePlayer();
        videoPath = path;
        player = new KSYTextureView(getContext());
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Auto play is off so onPrepared alone chooses between starting and staying paused.
        player.shouldAutoPlay(false);
        player.setOnPreparedListener(preparedListener);
        player.setOnInfoListener(infoListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        // Reported before setDataSource, so a failure below still follows an onConnecting.
        if (videoConnectListener != null) {
            videoConnectListener.onConnecting(path);
        }
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            // The state goes straight to ERROR without passing CONNECTING; the new player stays
            // attached.
            fail(e.getMessage());
            return;
        }
        // CONNECTING is set before prepareAsync so setVideoPath and getCurrentPosition already
        // treat the stream as opening.
        changeState(STATE_CONNECTING, "");
        player.prepareAsync();
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Ignores a callback from a player that has since been replaced or released, because
            // releasePlayer sets player to null and open creates a new instance.
            if (player == null || mp != player) {
                return;
            }
            applyVolume();
            player.setSpeed(speed);
            // Only a positive target is applied; a pending seek to 0 is skipped.
            if (pendingSeek > 0) {
                player.seekTo(pendingSeek);
            }
            // Cleared so a later reopen does not repeat this seek.
            pendingSeek = -1;
            if (playState == PlayerState.STATE_PAUSED) {
                changeState(STATE_PAUSED, "");
            } else {
                player.start();
                changeState(STATE_PLAYING, "");
            }
            if (videoConnectListener != null) {
                videoConnectListener.onConnected(videoPath);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared((int) player.getDuration());
            }
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (mtVideoEvent == null) {
                return false;
            }
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    mtVideoEvent.onBufferingStart();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    mtVideoEvent.onBufferingEnd();
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    mtVideoEvent.onRenderingStart();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Example: three streams, streamIndex 0; the first error opens stream 1, the second
            // opens stream 2, and the third finds 2 < 2 false and calls fail.
            if (autoSwitchStream && streams != null && streamIndex < streams.size() - 1) {
                streamIndex++;
                // The first argument is null; if the built address is empty, fail runs below with
                // streamIndex already advanced.
                String next = MessageRouter.buildUrl(null, streams.get(streamIndex));
                Logger.info(Logger.TAG, "switch stream:" + next);
                if (!TextUtils.isEmpty(next)) {
                    // open releases the failing player and makes next the new videoPath.
                    open(next);
                    return true;
                }
            }
            // Returns true on both paths, so the player's error counts as handled here.
            fail("error:" + what + "," + extra);
            return true;
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Completion leaves the player in place; setVideoPath with the same path opens it
            // again.
            changeState(STATE_COMPLETED, "");
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (onSeekListener != null) {
                onSeekListener.onSeek();
            }
        }
    };

    private void fail(String error) {
        // The connect listener hears first, then the state listener gets ERROR with the same text.
        if (videoConnectListener != null) {
            videoConnectListener.onConnectFailed(videoPath, error);
        }
        changeState(STATE_ERROR, error);
    }

    private void changeState(int state, String error) {
        // The listener is told after the field changes, so it can read getCurrentState.
        currentState = state;
        if (onVideoStateChangeListener != null) {
            onVideoStateChangeListener.onVideoStateChange(state, error);
        }
    }

    /**
     * Timeline position in ms: the stream position plus the start offset.
     */
    public int getCurrentPosition() {
        if (player == null) {
            // No player: the position is the section start, so an offset of 60000 gives 60000.
            return startOffset;
        }
        if (currentState == STATE_CONNECTING) {
            // While connecting the player has no position yet, so report where playback will
            // begin: offset 60000 with pendingSeek 15000 gives 75000; with -1 it gives 60000.
            return startOffset + (int) Math.max(pendingSeek, 0);
        }
        return startOffset + (int) player.getCurrentPosition();
    }

    /**
     * Seeks to a timeline position; before the stream is prepared the seek waits for it.
     */
    public void seekToPosition(int position) {
        // Timeline to stream position, clamped at 0: offset 60000 and position 75000 give 15000;
        // position 50000 gives 0.
        long target = Math.max(0, position - startOffset);
        if (player != null && player.isPlayable()) {
            player.seekTo(target);
        } else {
            // Kept for onPrepared; a newer call overwrites an older one, and a target of 0 is
            // later skipped there.
            pendingSeek = target;
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            // Same volume on both channels: 0 when muted, full otherwise.
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void resumePlay() {
        // Does nothing in any state but PAUSED, including while connecting.
        if (player != null && currentState == STATE_PAUSED) {
            player.start();
            changeState(STATE_PLAYING, "");
        }
    }

    public void pausePlay() {
        // Does nothing in any state but PLAYING; a connecting stream is held paused through
        // setPlayState instead.
        if (player != null && currentState == STATE_PLAYING) {
            player.pause();
            changeState(STATE_PAUSED, "");
        }
    }

    public boolean isVideoPlaying() {
        return currentState == STATE_PLAYING;
    }

    /**
     * Stops and drops the stream; the same path can be opened again afterwards.
     */
    public void stopPlay() {
        boolean wasOpen = player != null;
        releasePlayer();
        videoPath = null;
        pendingSeek = -1;
        // Reports STOPPED only when a player existed or the state was not STOPPED already, so
        // repeated calls send no duplicates.
        if (wasOpen || currentState != STATE_STOPPED) {
            changeState(STATE_STOPPED, "");
        }
    }

    public void release() {
        stopPlay();
        // Listeners are dropped after stopPlay so they still receive the final STOPPED.
        mtVideoEvent = null;
        onPreparedListener = null;
        onSeekListener = null;
        onVideoStateChangeListener = null;
        videoConnectListener = null;
    }

    private void releasePlayer() {
        if (player != null) {
            // Stop, release, then remove the view; setting player to null makes later callbacks
            // from it fail the check in onPrepared.
            player.stop();
            player.release();
            removeView(player);
            player = null;
        }
    }
}
