/*
 * Wraps one MediaPlayer for one audio URL and moves it through an AudioPlayStatus state machine.
 * Every state change is pushed to the registered OnAudioPlayListener observers, and while playing
 * they also get position and duration about once per second. play() looks at the current status to
 * decide whether to reset, set a data source and prepare asynchronously, or just resume. The
 * prepared callback then starts playback and begins the progress loop on a main-looper Handler.
 * Completion, error, pause and stop update the status and cancel pending progress messages, and
 * the player is released when the last listener unregisters or release() is called.
 */
package com.sybelio.library.audioplayer1;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.sybelio.library.audioplayer1.manager.AudioPlayerStatisticsManager;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

class AudioPlayerItem {

    /**
     * Message what-code of the progress tick; removeMessages with this id is how every path stops
     * the loop.
     */
    private static final int                HANDLER_ID       = 1;

    /**
     * Milliseconds between progress ticks.
     */
    private static final int                DELAY_TIME       = 1000;
    private YrLogger                        mLogger          = new YrLogger("AudioPlayerItem");
    private MediaPlayer                     mMediaPlayer     = new MediaPlayer();
    private String                          mPlayPath        = null;
    private boolean                         mIsCycle         = false;
    /**
     * A negative value means no explicit volume; play() and setVolume only apply values of 0 or
     * more.
     */
    private float                           mVolume          = -1.0f;
    /**
     * Identifier passed to listeners with every callback; it is fixed at construction.
     */
    private String                          mPlayUrl         = null;
    private Set<OnAudioPlayListener>        mPlayerObservers = new HashSet<OnAudioPlayListener>();
    private AudioPlayStatus                 mAudioPlayStatus = AudioPlayStatus.Null;

    /**
     * Only stored and returned here; no method in this class reads it.
     */
    private AudioPlayStatus mAudioPlayPreStatus=AudioPlayStatus.Null;

    public void setAudioPlayPreStatus(AudioPlayStatus mAudioPlayPreStatus) {
        this.mAudioPlayPreStatus = mAudioPlayPreStatus;
    }

    public AudioPlayStatus getAudioPlayPreStatus() {
        return mAudioPlayPreStatus;
    }

    /**
     * Both the URL and the play path start as audioUrl. play(String) or setPlayPath can later
     * change the data source path, while the URL reported to listeners stays the same.
     */
    public AudioPlayerItem(String audioUrl, String path, boolean isLoop) {
        mPlayUrl = audioUrl;
        mPlayPath = audioUrl;
        mIsCycle = isLoop;

        mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mLogger.d("onCompletion");
                // With looping on, setLooping in initPrepareMedia makes the player restart itself,
                // so the status stays Play and the progress loop keeps running.
                if (!mIsCycle) {
                    // 播放完毕后，不再播放，则设置为Complete状态
                    setAudioPlayStatus(mPlayUrl, AudioPlayStatus.Complete);
                    mHandler.removeMessages(HANDLER_ID);
                }
            }
        });

        mMediaPlayer.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mLogger.d("onError");
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards.
                AudioPlayerStatisticsManager.onEvent("voice", "play2_failure", 30301, what + "==" + extra);
                setAudioPlayStatus(mPlayUrl, AudioPlayStatus.PlayError);
                mHandler.removeMessages(HANDLER_ID);
                // 文件不能播放，端错，删除临时文件
                FileUtils.delFile(mPlayPath);
                return true;
            }
        });

        mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                try {

                    // initPrepareMedia clears mIsPrepared before each prepareAsync, so this guard
                    // starts playback once per preparation.
                    if (!mIsPrepared) {
                        mIsPrepared = true;
                        mMediaPlayer.start();
                        setAudioPlayStatus(mPlayUrl, AudioPlayStatus.Play);
                        // Sent without delay, so the first progress report arrives at once; the
                        // handler then reschedules itself every DELAY_TIME.
                        mHandler.sendEmptyMessage(HANDLER_ID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Attaches a surface so video output has somewhere to render.
     */
    public AudioPlayerItem(String audioUrl, String path, boolean isLoop, SurfaceHolder holder) {
        this(audioUrl, path, isLoop);
        mMediaPlayer.setDisplay(holder);
    }

    public AudioPlayerItem(String audioUrl, String path, boolean isLoop, float volume) {
        this(audioUrl, path, isLoop);
        mVolume = volume;
    }

    /**
     * Listeners are kept in a set, so registering the same one twice adds it once.
     */
    public void registerListener(OnAudioPlayListener onAudioPlayListener) {
        if (onAudioPlayListener != null) {
            mPlayerObservers.add(onAudioPlayListener);
        }
    }

    public void unregisterListener(OnAudioPlayListener onAudioPlayListener) {
        if (onAudioPlayListener != null) {
            mPlayerObservers.remove(onAudioPlayListener);
            // The player is released once nobody listens; any later call on it throws and is
            // caught by each method's handler.
            if (mPlayerObservers.size() == 0) {
                mHandler.removeMessages(HANDLER_ID);
                mMediaPlayer.release();
            }
        }
    }

    public int getCurrentPosition() {
        try {
            // Returns 0 whenever the player is not playing, including while paused or still
            // preparing.
            if (mMediaPlayer.isPlaying()) {
                return mMediaPlayer.getCurrentPosition();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public int getDuration() {
        try {
            if (mMediaPlayer.isPlaying()) {
                return mMediaPlayer.getDuration();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public AudioPlayStatus getAudioPlayStatus() {
        return mAudioPlayStatus;
    }

    /**
     * Listeners are called synchronously on the caller's thread, with the stored status for this
     * item.
     */
    public void setAudioPlayStatus(String audioUrl, AudioPlayStatus audioPlayStatus) {
        mLogger.d("setAudioPlayStatus : " + audioPlayStatus.toString());
        mAudioPlayStatus = audioPlayStatus;
        for (OnAudioPlayListener listener : mPlayerObservers) {
            listener.onPlayState(audioUrl, mAudioPlayStatus);
        }

    }

    private void onPlayProgress(String audioUrl, int position, int duration) {
        for (OnAudioPlayListener listener : mPlayerObservers) {
            listener.onPlayProgress(audioUrl, position, duration);
        }
    }

    public void release() {
        mMediaPlayer.release();
    }

    public boolean play(String path, boolean isLoop) {
        mPlayPath = path;
        mIsCycle = isLoop;
        return play();
    }

    public boolean play(String path) {
        mPlayPath = path;
        return play();
    }

    /**
     * The switch relies on fall-through. Stop resets and then continues as Null/PlayError (event
     * and reset), then Buffer/BufferComplete (set source and prepareAsync), then Complete/Pause
     * (start if prepared). Example: from Pause with mIsPrepared true, only the last block runs and
     * starts at once, with the first tick after 1000 ms. From Null, initPrepareMedia clears
     * mIsPrepared, so the start block is skipped and onPrepared starts playback later.
     */
    public boolean play() {
        mLogger.d("play");
        try {
            if (mVolume >= 0) {
                mMediaPlayer.setVolume(mVolume, mVolume);
            }

            switch (mAudioPlayStatus) {
                case Stop:
                    mMediaPlayer.reset();
                case Null: // 播放前初始状态
                case PlayError:
                    AudioPlayerStatisticsManager.onEvent("voice", "play2_failure");
                    mMediaPlayer.reset();
                case Buffer: // 正在加载资源，加载完毕后立即准备播放
                case BufferComplete:
                    initPrepareMedia();
                case Complete:
                case Pause: // 暂停后播放
                    if (mIsPrepared && !mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                        setAudioPlayStatus(mPlayUrl, AudioPlayStatus.Play);
                        mHandler.sendEmptyMessageDelayed(HANDLER_ID, DELAY_TIME);
                    }
                    break;
                case Play:// 播放中
                    break;
                default:
                    return false;
            }
            AudioManager audioManager = (AudioManager) ContextProvider.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Transient focus is requested with a null listener, so focus changes are not observed
            // by this item.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // 文件不能播放，端错，删除临时文件
            AudioPlayerStatisticsManager.onEvent("voice", "play2_failure", 30301, ex.toString());
            setAudioPlayStatus(mPlayUrl, AudioPlayStatus.PlayError);
            FileUtils.delFile(mPlayPath);
            return false;
        }
    }

    public void setPlayPath(String playPath) {
        mPlayPath = playPath;
    }

    private boolean mIsPrepared = false;
    /**
     * Bound to the main looper whatever thread creates the item. Each tick reports only while
     * playing but always reschedules; an exception skips the reschedule and ends the loop.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    onPlayProgress(mPlayUrl, mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                }
                sendEmptyMessageDelayed(HANDLER_ID, DELAY_TIME);
            } catch (Exception e) {
                // 捕获状态异常
            }
        }
    };

    public void initPrepareMedia() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        if (Utils.isStringEmpty(mPlayPath) || !mPlayPath.startsWith("file:///android_asset")) {
            if (Utils.isStringEmpty(mPlayPath) || !mPlayPath.startsWith("http")) {
                File file = new File(mPlayPath);
                FileInputStream fis = new FileInputStream(file);
                // For a freshly opened regular file, available() is the whole file size, so the
                // entire file is used.
                mMediaPlayer.setDataSource(fis.getFD(), 0, fis.available());
            } else {
                mMediaPlayer.setDataSource(mPlayPath);
            }
        } else {
            AssetManager am = ContextProvider.getApplicationContext().getAssets();
            AssetFileDescriptor aid = null;
            try {
                String asset = mPlayPath.substring(mPlayPath.lastIndexOf("/")+1);
                YrLogger.e("ljfth",asset);
                aid = am.openFd(asset);
                mMediaPlayer.setDataSource(aid.getFileDescriptor(), aid.getStartOffset(), aid.getLength());

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        mMediaPlayer.setLooping(mIsCycle);
        // Cleared before prepareAsync so that onPrepared starts this new preparation.
        mIsPrepared = false;
        mMediaPlayer.prepareAsync();
    }

    /**
     * The status becomes Pause only if pause() did not throw. The progress loop is cancelled until
     * play() resumes it.
     */
    public boolean pause() {
        mLogger.d("pause");
        try {
            mMediaPlayer.pause();
            setAudioPlayStatus(mPlayUrl, AudioPlayStatus.Pause);
            mHandler.removeMessages(HANDLER_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A stopped MediaPlayer must be prepared again; play() handles the Stop status by resetting
     * and re-preparing.
     */
    public boolean stop() {
        mLogger.d("stop");
        try {
            mMediaPlayer.stop();
            setAudioPlayStatus(mPlayUrl, AudioPlayStatus.Stop);
            mHandler.removeMessages(HANDLER_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Position is in milliseconds, and the status is left unchanged.
     */
    public boolean seekTo(int position) {
        mLogger.d("seekTo");
        try {
            mMediaPlayer.seekTo(position);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Negative volumes are stored but not applied, and play() skips them too.
     */
    public void setVolume(float volume) {
        mVolume = volume;
        if (mMediaPlayer != null) {
            if (volume >= 0) {
                mMediaPlayer.setVolume(volume, volume);
            }
        }
    }
}
