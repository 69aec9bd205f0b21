/*
 * Wraps one Android MediaPlayer for a single track, identified by id and url, and reports its
 * state, position and buffering to a set of OnAudioPlayListener observers. play chooses what to do
 * from the current status: it resets and prepares the player when needed, starts it when it is
 * already prepared, and requests transient audio focus. Preparation is asynchronous;
 * initPrepareMedia sets the data source and calls prepareAsync, and onPrepared applies any pending
 * seek, starts playback and begins a once-per-second position tick on the main looper. Pause,
 * stop, completion and errors cancel that tick. Unregistering the last observer releases the
 * player, after which this item cannot play again.
 */
package com.sybelio.library.audioplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
	 * Message code for the position tick, which repeats every DELAY_TIME milliseconds.
	 */
	private final static int HANDLER_ID = 1;
	private final static int DELAY_TIME = 1000;

	private YrLogger mLogger = new YrLogger("AudioPlayerItem");

	private MediaPlayer mMediaPlayer = new MediaPlayer();
	private String mPlayPath = null;
	private boolean mIsCycle = false;
	/**
	 * A negative value means no volume was set; play and setVolume apply it only when it is 0 or
	 * greater.
	 */
	private float mVolume = -1f;

	// 用于消息回调
	private String mPlayUrl = null;
	/**
	 * Stays empty unless the constructor that takes an id is used; it is passed to observers with
	 * every event.
	 */
	private String mId = "";
	private Set<OnAudioPlayListener> mPlayerObservers = new HashSet<OnAudioPlayListener>();

	private AudioPlayStatus mAudioPlayStatus = AudioPlayStatus.Null;
	private AudioPlayStatus mAudioPlayPreStatus = AudioPlayStatus.Null;
	/**
	 * Becomes true only in onPrepared and false again at the start of each initPrepareMedia;
	 * position, duration, pause, stop and seek are skipped while it is false.
	 */
	private boolean mIsPrepared = false;

	/**
	 * Pending seek in milliseconds, applied when the player next becomes prepared.
	 */
	private int mSeekSec = 0;

	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			try {
				// Position is reported only while playing, but the tick keeps rescheduling itself
				// until removeMessages cancels it; if isPlaying throws (for example, after
				// release), the reschedule is skipped and the loop ends.
				if (mMediaPlayer.isPlaying()) {
					onPlayProgress(mId, mPlayUrl,
							mMediaPlayer.getCurrentPosition(),
							mMediaPlayer.getDuration());
				}

				sendEmptyMessageDelayed(HANDLER_ID, DELAY_TIME);
			} catch (Exception e) {
			}
		}
	};

	public AudioPlayerItem(String playUrl, String playPath, boolean isCycle) {
		mPlayUrl = playUrl;
		mPlayPath = playPath;
		mIsCycle = isCycle;

		mMediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mLogger.d("onCompletion");
						// When looping, MediaPlayer restarts the track itself, so no Complete
						// state is sent and the tick keeps running.
						if (!mIsCycle) {
							setAudioPlayStatus(mId, mPlayUrl,
									AudioPlayStatus.Complete, getDuration());
							mHandler.removeMessages(HANDLER_ID);
						}
					}
				});

		mMediaPlayer
				.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						onPlayBufferProgress(mId, mPlayUrl, percent);
					}
				});

		mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				mLogger.d("onError");
				AudioPlayerStatisticsManager
						.onEvent("voice",
								"play2_failure",
								30301,
								what + "==" + extra);

				setAudioPlayStatus(mId, mPlayUrl, AudioPlayStatus.PlayError,
						getDuration());
				mHandler.removeMessages(HANDLER_ID);
				// The file at mPlayPath is deleted after any playback error.
				FileUtils.delFile(mPlayPath);
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// the completion listener.
				return true;
			}
		});

		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaplayer) {
				try {
					// Acts only on the first prepared callback after initPrepareMedia, which
					// clears the flag before prepareAsync.
					if (!mIsPrepared) {
						mIsPrepared = true;
						// Applies a seek requested before preparation finished, then clears it so
						// a later prepare starts from 0.
						mMediaPlayer.seekTo(mSeekSec);
						mMediaPlayer.start();
						mSeekSec = 0;
						setAudioPlayStatus(mId, mPlayUrl,
								AudioPlayStatus.Play, getDuration());

						// Sends the first tick at once; each tick then schedules the next.
						mHandler.sendEmptyMessage(HANDLER_ID);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void setAudioPlayPreStatus(AudioPlayStatus status) {
		mAudioPlayPreStatus = status;
	}

	public AudioPlayStatus getAudioPlayPreStatus() {
		return mAudioPlayPreStatus;
	}

	public AudioPlayerItem(String playUrl, String playPath, boolean isCycle,
			SurfaceHolder surfaceHolder) {
		this(playUrl, playPath, isCycle);
		mMediaPlayer.setDisplay(surfaceHolder);
	}

	public AudioPlayerItem(String playUrl, String playPath, boolean isCycle,
			float volume) {
		this(playUrl, playPath, isCycle);
		mVolume = volume;
	}

	public AudioPlayerItem(String id, String playUrl, String playPath,
			boolean isCycle, float volume) {
		this(playUrl, playPath, isCycle, volume);
		mId = id;
	}

	public void registerListener(OnAudioPlayListener observer) {
		if (null != observer) {
			mPlayerObservers.add(observer);
		}
	}

	public void unregisterListener(OnAudioPlayListener observer) {
		if (null != observer) {
			mPlayerObservers.remove(observer);

			// Releasing the player once no observers remain means later play calls on this item
			// fail with a PlayError.
			if (mPlayerObservers.size() == 0) {
				mHandler.removeMessages(HANDLER_ID);
				mMediaPlayer.release();
			}
		}
	}
	
	/**
	 * Returns 0 before preparation or if MediaPlayer throws.
	 */
	public int getCurrentPosition(){
		try {
			if (mIsPrepared) {
				return mMediaPlayer.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getDuration(){
		try {
			if (mIsPrepared) {
				return mMediaPlayer.getDuration();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public String getPlayUrl(){
		return mPlayUrl;
	}

	public AudioPlayStatus getAudioPlayStatus() {
		return mAudioPlayStatus;
	}

	/**
	 * Records the status before notifying, so observers that query getAudioPlayStatus see the new
	 * value.
	 */
	public void setAudioPlayStatus(String id, String url,
			AudioPlayStatus status, int duration) {
		mLogger.d("setAudioPlayStatus : " + status.toString());

		mAudioPlayStatus = status;
		for (OnAudioPlayListener observer : mPlayerObservers) {
			observer.onPlayState(id, url, mAudioPlayStatus, duration);
		}
	}

	private void onPlayProgress(String id, String url, int currentTime,
			int totalTime) {
		for (OnAudioPlayListener observer : mPlayerObservers) {
			observer.onPlayProgress(id, url, currentTime, totalTime);
		}
	}

	private void onPlayBufferProgress(String id, String url, int buffer) {
		for (OnAudioPlayListener observer : mPlayerObservers) {
			observer.onBufferProgress(id, url, AudioPlayStatus.Buffer, buffer);
		}
	}

	public void release() {
		mMediaPlayer.release();
	}

	public boolean play(String playPath, boolean isCycle) {
		mPlayPath = playPath;
		mIsCycle = isCycle;

		return play();
	}

	public boolean play(String playPath) {
		mPlayPath = playPath;

		return play();
	}

	public boolean play() {
		mLogger.d("play");

		try {
			if (mVolume >= 0) {
				mMediaPlayer.setVolume(mVolume, mVolume);
			}

			// The cases fall through on purpose: Stop resets and continues into Null/PlayError,
			// which reset and continue into Download/DownloadComplete, which prepare the player
			// and continue into Pause; Play only breaks.
			switch (mAudioPlayStatus) {
			case Stop:
				mMediaPlayer.reset();
			case Null:
			case PlayError:
				AudioPlayerStatisticsManager.onEvent(
						"voice",
						"play2_failure");
				mMediaPlayer.reset();
			case Download:
			case DownloadComplete:
				initPrepareMedia();
			case Pause:
				// Right after initPrepareMedia, mIsPrepared is false, so nothing starts here and
				// playback begins in onPrepared; only a prepared, paused player is started
				// directly.
				if (mIsPrepared) {
					if (!mMediaPlayer.isPlaying()) {
						mMediaPlayer.start();
						setAudioPlayStatus(mId, mPlayUrl,
								AudioPlayStatus.Play, getDuration());

						mHandler.sendEmptyMessageDelayed(HANDLER_ID,
								DELAY_TIME);
					}
				}
			case Play:
				break;
			// Other statuses return false without requesting audio focus.
			default:
				return false;
			}

			// 请求音频焦点
			AudioManager am = (AudioManager) ContextProvider
					.getApplicationContext().getSystemService(
							Context.AUDIO_SERVICE);
			// Transient focus is requested without a focus-change listener, so this item is not
			// told when it loses focus.
			am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			AudioPlayerStatisticsManager.onEvent(
					"voice",
					"play2_failure",
					30301,
					e.toString());

			// Any exception while setting up or starting ends in PlayError, deletes the file at
			// mPlayPath and returns false.
			setAudioPlayStatus(mId, mPlayUrl, AudioPlayStatus.PlayError,
					getDuration());
			FileUtils.delFile(mPlayPath);

			return false;
		}
	}

	public void setPlayPath(String playPath) {
		mPlayPath = playPath;
	}

	/**
	 * Chooses a data source from the form of mPlayPath: an android_asset URI, an http(s) URL, or
	 * otherwise a local file path.
	 */
	public void initPrepareMedia() throws IllegalArgumentException,
			SecurityException, IllegalStateException, IOException {

		// 初始化Player
		if (!Utils.isStringEmpty(mPlayPath)
				&& mPlayPath.startsWith("file:///android_asset")) {

			final AssetManager assetManager = ContextProvider
					.getApplicationContext().getAssets();

			AssetFileDescriptor assetFileDescriptor = null;
			try {
				String fileName = mPlayPath.substring(mPlayPath
						.lastIndexOf("/") + 1);

				YrLogger.e("ljfth", fileName);
				assetFileDescriptor = assetManager.openFd(fileName);
				mMediaPlayer.setDataSource(
						assetFileDescriptor.getFileDescriptor(),
						assetFileDescriptor.getStartOffset(),
						assetFileDescriptor.getLength());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (!Utils.isStringEmpty(mPlayPath)
				&& mPlayPath.startsWith("http")) {

			mMediaPlayer.setDataSource(mPlayPath);
		} else {
			File file = new File(mPlayPath);
			FileInputStream fis = new FileInputStream(file);
			try {
				// The length comes from available(), i.e. the bytes readable from offset 0 of the
				// open file.
				mMediaPlayer.setDataSource(fis.getFD(), 0, fis.available());
			} finally {
				// MediaPlayer keeps its own copy of the descriptor
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		mMediaPlayer.setLooping(mIsCycle);
		// Cleared before prepareAsync so that the onPrepared callback for this preparation is not
		// ignored.
		mIsPrepared = false;
		mMediaPlayer.prepareAsync();
	}

	public boolean pause() {
		mLogger.d("pause");
		try {
			// Unprepared players are left alone, yet true is still returned.
			if (mIsPrepared) {
				mMediaPlayer.pause();
				setAudioPlayStatus(mId, mPlayUrl, AudioPlayStatus.Pause,
						getDuration());

				mHandler.removeMessages(HANDLER_ID);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean stop() {
		mLogger.d("stop");
		try {
			// mIsPrepared stays true after stop; the next play sees status Stop, resets the player
			// and prepares it again.
			if (mIsPrepared) {
				mMediaPlayer.stop();
				setAudioPlayStatus(mId, mPlayUrl, AudioPlayStatus.Stop,
						getDuration());

				mHandler.removeMessages(HANDLER_ID);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean seekTo(int msec) {
		mLogger.d("seekTo");
		try {
			// Stored even when the seek is applied now, so the same position is also used if the
			// player is prepared again before onPrepared clears it.
			mSeekSec = msec;
			if (mIsPrepared) {
				mMediaPlayer.seekTo(msec);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public String getId() {
		return mId;
	}

	public void setVolume(float volume) {
		mVolume = volume;

		if (null != mMediaPlayer && mVolume >= 0) {
			mMediaPlayer.setVolume(mVolume, mVolume);
		}
	}
}
