/*
 * Shared playback logic for media views built on a KSYTextureView. Constructors call init, which a
 * subclass such as AudioMediaView overrides to set mediaType and call initPlayer; initPlayer
 * creates the texture view and installs the player listeners. Commands issued before the player is
 * prepared are kept in isPause and seekTime and applied in onPrepared. Once prepared, a handler
 * loop polls the position every 300 ms to refresh showTime and to pause at a requested pauseTime.
 * releaseTextureView and onDestory stop that loop and release the player.
 */
package com.sybelio.library.live.widget.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

public abstract class BaseMediaView extends RelativeLayout implements IMediaView, IMediaPlayer.OnVideoSizeChangedListener {
    protected static final int MEDIA_TYPE_VIDEO = 1;
    protected static final int MEDIA_TYPE_AUDIO = 2;
    /**
     * Message code of the polling loop and its repeat interval in milliseconds.
     */
    private static final int UPDATE_MEDIA_TIME = 100;
    private static final int UPDATE_MEDIA__DELAY_TIME = 300;
    protected KSYTextureView textureView;
    protected int mediaType;
    private String TAG = "MediaView";
    /**
     * True from onPrepared until reset, release or a new initPlayer; seek uses it to choose
     * between seeking now and deferring.
     */
    private boolean prepare = false;
    /**
     * Whether playback should stay paused; onPrepared and onSeekComplete read it to decide whether
     * to start.
     */
    private boolean isPause = false;
    private boolean isPlay = false;
    /**
     * Position at which the polling loop pauses playback; null or zero or less means none, and it
     * is cleared once reached.
     */
    private Long pauseTime;
    /**
     * Seek requested before preparation; onPrepared applies it once and clears it.
     */
    private Long seekTime;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_MEDIA_TIME) {
                // For these three state values the position is not read and zero is shown as the
                // current time.
                if (textureView.mCurrentState == -1 || textureView.mCurrentState == 0 || textureView.mCurrentState == 7) {
                    showTime(0, textureView.getDuration());
                } else {
                    showTime(textureView.getCurrentPosition(), textureView.getDuration());
                }
                // E.g. pauseTime 30000 and position 30120 pause playback and clear pauseTime, so
                // the pause fires only once.
                if (pauseTime != null && pauseTime > 0 && textureView.getCurrentPosition() >= pauseTime) {
                    pauseTime = null;
                    pause();
                }
                sendEmptyMessageDelayed(UPDATE_MEDIA_TIME, UPDATE_MEDIA__DELAY_TIME);
            }
        }
    };

    public BaseMediaView(Context context) {
        super(context);
        init(context);
    }

    public BaseMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void init(Context context) {
    }

    public abstract void showLoading(boolean isReadWait);

    public abstract void hideLoading();

    public abstract void setTitle(String title);

    public abstract void layoutTextureView();

    public abstract KSYTextureView createTextureView();

    /**
     * 显示时间:当前时间和总时间
     *
     * @param currentTime 当前时间
     * @param totalTime   总时间
     */
    public abstract void showTime(long currentTime, long totalTime);


    @Override
    public void initPlayer() {

        // The subclass creates and places the view before any listener is attached.
        textureView = createTextureView();
        layoutTextureView();
        textureView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            public void onPrepared(IMediaPlayer mp) {
                Log.e("11111111111", "onPrepared");
                // A pending seek takes priority and starting is left to onSeekComplete; without
                // one, playback starts unless a pause was requested.
                if (seekTime != null) {
                    Log.d(TAG, "PREPARED END SEEK:" + seekTime);
                    mp.seekTo(seekTime);
                    seekTime = null;
                } else if (!isPause) {
                    mp.start();
                    Log.d(TAG, "PREPARED END START:");
                } else {
                    Log.d(TAG, "PREPARED END PAUSE:");

                }
                prepare = true;
                // Removing queued messages first keeps repeated prepares from running parallel
                // polling loops.
                handler.removeMessages(UPDATE_MEDIA_TIME);
                handler.sendEmptyMessage(UPDATE_MEDIA_TIME);
            }
        });
        textureView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            public void onSeekComplete(IMediaPlayer mp) {
                Log.e("11111111111", "onSeekComplete");

                // seek clears isPause, so playback normally resumes after a seek unless pause was
                // called in between.
                if (!isPause) {
                    Log.d(TAG, "SEEK END START:");
                    mp.start();
                } else {
                    Log.d(TAG, "SEEK END PAUSE:");
                }
            }
        });
        textureView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            public void onCompletion(IMediaPlayer mp) {
                Log.d(TAG, "onCompletion!!!!");
            }
        });
        textureView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.d(TAG, "Error: " + what + "," + extra);
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });
        textureView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            }
        });
        textureView.setOnTimedTextListener(new IMediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(IMediaPlayer iMediaPlayer, String text) {
                Log.d(TAG, "onTimedText:" + text);
            }
        });
        // Only video views listen for size changes.
        if (mediaType == MEDIA_TYPE_VIDEO) {
            textureView.setOnVideoSizeChangedListener(this);
        }
        // The newly created view is not prepared yet.
        prepare = false;
        textureView.setVolume(1.0f, 1.0f);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        Log.e("-----------", width + ":" + height + "==>" + sarNum + ":" + sarDen);
        // Widths or heights of 0 or 1 are ignored; videoSizeChange does nothing unless a subclass
        // overrides it.
        if (width > 1 && height > 1) {
            videoSizeChange(width, height);
        }
    }

    public void videoSizeChange(int width, int height) {

    }

    @Override
    public void releaseTextureView() {
        // Listeners are detached first so no callback runs during teardown; after this, initPlayer
        // must run again, since most methods use textureView without a null check.
        if (textureView != null) {
            textureView.setOnVideoSizeChangedListener(null);
            textureView.setOnBufferingUpdateListener(null);
            textureView.setOnTimedTextListener(null);
            textureView.setOnErrorListener(null);
            textureView.setOnCompletionListener(null);
            textureView.setOnSeekCompleteListener(null);
            textureView.setOnPreparedListener(null);
        }
        handler.removeMessages(UPDATE_MEDIA_TIME);
        prepare = false;
        prepare = false;
        isPause = false;
        isPlay = false;
        pauseTime = null;
        seekTime = null;
        if (textureView != null) {
            if (textureView.isPlaying()) {
                textureView.pause();
            }
            textureView.stop();
            textureView.release();
            textureView = null;
        }
    }

    @Override
    public void prepare(String path) {
        try {
            // An IOException from setDataSource is only printed, and prepareAsync still runs;
            // auto-play is off so the prepared listener decides whether to start.
            textureView.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        textureView.shouldAutoPlay(false);
        textureView.prepareAsync();
    }

    @Override
    public void reset() {
        // Clears the state flags and pauses, but keeps the data source and the polling loop.
        prepare = false;
        isPause = false;
        isPlay = false;
        if (textureView.isPlaying()) {
            textureView.pause();
        }
    }

    @Override
    public void start() {
        // Cancels any pending auto-pause, starts only a playable player that is not already
        // playing, and clears isPause so later prepare or seek completions also start.
        setPauseTime(null);
        if (!textureView.isPlaying() && textureView.isPlayable()) {
            textureView.start();
        }
        isPause = false;
    }

    @Override
    public void stop() {
        textureView.stop();
    }

    @Override
    public void pause() {
        if (textureView.isPlaying()) {
            textureView.pause();
        }
        isPause = true;
    }

    @Override
    public void seek(long seektime) {
        // Clears isPause so playback resumes after the seek; a negative position is clamped when
        // seeking now, e.g. -500 becomes 0, while before preparation the value is stored for
        // onPrepared.
        isPause = false;
        if (prepare) {
            textureView.seekTo(seektime <= 0 ? 0 : seektime);
        } else {
            seekTime = new Long(seektime);
        }
    }

    @Override
    public void onDestory() {
        // Passing null removes every pending message and callback of the handler.
        handler.removeCallbacksAndMessages(null);
        if (textureView != null) {
            textureView.stop();
            textureView.release();
        }
    }

    @Override
    public boolean isPlaying() {
        return textureView.isPlaying();
    }

    @Override
    public boolean isPlayable() {
        return textureView.isPlayable();
    }

    @Override
    public boolean isPause() {
        // Derived from the player rather than the isPause flag: playable but not playing counts as
        // paused, and neither playable nor playing counts as stopped.
        return textureView.isPlayable() && !textureView.isPlaying();
    }

    @Override
    public boolean isStop() {
        return !textureView.isPlayable() && !textureView.isPlaying();
    }

    public void setPauseTime(Long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setTextureView(KSYTextureView textureView) {
        this.textureView = textureView;
    }

    /**
     * 秒数转时间字符串
     *
     * @param duration 秒数
     */
    public static String showRecordTime(int duration) {
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives "1:02:05" and 59 gives
        // "00:59"; hours are shown only when non-zero and are not zero-padded.
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (duration >= 3600) {
            hour = duration / 3600;
            duration = duration % 3600;
        }
        if (duration >= 60) {
            minute = duration / 60;
            duration = duration % 60;
        }
        second = duration;
        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }
}
