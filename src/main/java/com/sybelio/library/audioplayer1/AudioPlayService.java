/*
 * A Service started with intents that carry a track path, name, time text and click type, which it
 * acts on through the AudioPlayManager singleton. A close type pauses the track and stops the
 * service. A play-state type switches between pause and play according to mAudioPlayStatus, and
 * any other type only registers the service as a manager observer. onDestroy cancels the
 * notification with the fixed id and unregisters from the manager.
 */
package com.sybelio.library.audioplayer1;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sybelio.logger.YrLogger;

public class AudioPlayService extends Service implements OnAudioPlayListener {

	/** 通知栏ID */
	private static final int NOTFAY_ID = 7896;

	/** 当前文件的路径 */
	public static final String INTENT_CURRENT_PLAY_PATH = "intent_current_play_path";

	public static final String INTENT_CURRENT_PLAY_NAME = "intent_current_play_name";

	public static final String INTENT_CURRENT_CLICK_NAME_TIME = "intent_current_click_name_time";

	/** 当前操作的类型 */
	public static final String INTENT_CURRENT_CLICK_TYPE = "play_click_type";

	/** 音频点击操作暂停 */
	public static final int AUDIO_TYPE_PAUSE = 2;

	/** 音频点击操作播放 */
	public static final int AUDIO_TYPE_PLAY_STATE = 1;

	/** 音频点击操作关闭 */
	public static final int AUDIO_TYPE_CLOSE = 3;

	private NotificationManager mManager;

	private YrLogger mLogger = new YrLogger("AudioPlayService");

	private String mCurrentPlayPath;

	private String mCurrentPlayName;

	private String mCurrentPlayNameTime;

	private int mCurrentIntentType;

	private Notification mNotification;

	private AudioPlayStatus mAudioPlayStatus = AudioPlayStatus.Pause;// 当前播放的状态

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The notification manager is fetched on every start; a null intent cancels the
		// notification and stops the service without asking to be restarted.
		mManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		if (intent == null) {
			mManager.cancel(NOTFAY_ID);
			stopSelf();
			return START_NOT_STICKY;
		}
		mCurrentPlayPath = intent.getStringExtra(INTENT_CURRENT_PLAY_PATH);
		// A missing type defaults to 0, which falls to the default branch and only registers the
		// listener.
		mCurrentIntentType = intent.getIntExtra(INTENT_CURRENT_CLICK_TYPE, 0);
		mCurrentPlayName = intent.getStringExtra(INTENT_CURRENT_PLAY_NAME);
		mCurrentPlayNameTime = intent
				.getStringExtra(INTENT_CURRENT_CLICK_NAME_TIME);
		switch (mCurrentIntentType) {
		case AUDIO_TYPE_CLOSE:
			// Close pauses rather than stops, so the item stays in the manager's map; the method
			// returns before registering as a listener.
			AudioPlayManager.getInstance().pause(mCurrentPlayPath);
			stopSelf();
			return START_NOT_STICKY;
		case AUDIO_TYPE_PLAY_STATE:
			playManager();
			break;
		case AUDIO_TYPE_PAUSE:
			break;
		default:
			break;
		}
		// The manager keeps observers in a set, so repeated starts add this service once;
		// registering also delivers the current states immediately.
		AudioPlayManager.getInstance().registerListener(this);
		// If the process is killed, the system restarts the service and redelivers the last
		// intent, which repeats its click action.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mManager.cancel(NOTFAY_ID);
		AudioPlayManager.getInstance().unregisterListener(this);
	}

	/**
	 * 播放控制
	 */
	private void playManager() {
		// Play pauses the track. Error, Pause and Complete statuses play it, pausing any other
		// current track first, and any other status such as Buffer does nothing. With the initial
		// Pause status this takes the play path.
		switch (mAudioPlayStatus) {
		case Play:
			AudioPlayManager.getInstance().pause(mCurrentPlayPath);
			break;

		case BufferError:
		case PlayError:
		case Pause:
		case Complete:
			AudioPlayManager.getInstance().playAndPausePre(mCurrentPlayPath);
			break;
		default:
			break;
		}
	}

	/**
	 * State events are received but not acted on.
	 */
	@Override
	public void onPlayState(String url, AudioPlayStatus audioPlayerState) {
	}

	@Override
	public void onPlayProgress(String url, int currentCount, int totalCount) {
	}

	@Override
	public void onBufferProgress(String url, int percent) {

	}

}
