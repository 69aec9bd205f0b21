/*
 * Translates JSON-string commands into calls on the shared AudioPlay2Manager, and turns player and
 * download events back into JSON objects for an IAudioPlayerBridgeCallBack. Each command carries
 * an id that selects the track, plus fields such as url, volume, online or time; parse failures
 * are printed and otherwise ignored. Events arrive by two routes: the manager calls the
 * OnAudioPlayListener methods for play state, play progress and buffering, and CacheResource calls
 * the GetResourcesObserver methods for file loading. Each event goes to one of three callback
 * methods, for load, play or buffer progress. The constructor registers with the manager, so
 * release must be called to stop receiving events.
 */
package com.sybelio.library.audioplayer2;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.statuscode.StatusMessage;

import org.json.JSONObject;

@NBSInstrumented
public class AudioPlayerBridge implements GetResourcesObserver,
		IPlayer2Interface, OnAudioPlayListener {

	/**
	 * Receiver of every outgoing JSON object; it may be null, in which case events are built and
	 * then dropped.
	 */
	private IAudioPlayerBridgeCallBack mCallBack;

	public AudioPlayerBridge(IAudioPlayerBridgeCallBack callBack) {
		mCallBack = callBack;
		// Registration happens at construction, so events can reach this bridge as soon as it
		// exists.
		AudioPlay2Manager.getInstance().registerListener(this);
	}

	/**
	 * Values written to the "state" field of outgoing JSON.
	 */
	protected static final String BASE_KEY_INIT = "init";
	protected static final String BASE_KEY_PLAYING = "playing";
	protected static final String BASE_KEY_PAUSED = "paused";
	protected static final String BASE_KEY_LOADING = "loading";
	protected static final String BASE_KEY_LOADED = "loaded";
	protected static final String BASE_KEY_ENDED = "ended";
	protected static final String BASE_KEY_ERROR = "error";
	protected static final String BASE_KEY_STOP = "stopped";

	/**
	 * Field names shared by incoming commands and outgoing event JSON.
	 */
	protected static final String BASE_PARSE_KEY_URL = "url";
	protected static final String BASE_PARSE_KEY_STATE = "state";
	protected static final String BASE_PARSE_KEY_ERROR_CODE = "errorCode";
	protected static final String BASE_PARSE_KEY_PROGRESS = "progress";

	protected static final String BASE_PARSE_KEY_ID = "id";
	protected static final String BASE_PARSE_KEY_VOLUME = "volume";
	protected static final String BASE_PARSE_KEY_CURRENT_TIME = "currentTime";
	protected static final String BASE_PARSE_KEY_TOTAL_TIME = "duration";
	protected static final String BASE_PARSE_KEY_ONLINE = "online";
	protected static final String BASE_PARSE_KEY_SEEKTO = "time";

	@Override
	public void audio_load(String url) {
		try {
			// The argument is a JSON string, not a bare URL; only its "url" field is used, and the
			// result comes back through the GetResourcesObserver methods below.
			JSONObject object = NBSJSONObjectInstrumentation.init(url);
			String filePath = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_URL);
			CacheResource.getInstance().getCacheResource(this, filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void audio_init(String args) {
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(args);
			String id = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_ID);
			
			String filePath = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_URL);
			// Tracks created here never loop and start at full volume (1f).
			AudioPlay2Manager.getInstance().init2(id, filePath, false, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void audio_setVolume(String args){
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(args);
			String id = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_ID);
			// A missing "volume" field falls back to 1.
			float volume = (float) object
					.optDouble(AudioPlayerBridge.BASE_PARSE_KEY_VOLUME, 1);
			
			AudioPlay2Manager.getInstance().setVolume2(id, volume);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void audio_play(String args) {
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(args);
			String id = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_ID);
			// optBoolean yields false when "online" is absent.
			boolean online = object
					.optBoolean(AudioPlayerBridge.BASE_PARSE_KEY_ONLINE);
			AudioPlay2Manager.getInstance().play2(id, online);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void audio_pause(String args) {
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(args);
			String id = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_ID);
			AudioPlay2Manager.getInstance().pause2(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void audio_resume(String args) {
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(args);
			String id = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_ID);
			AudioPlay2Manager.getInstance().resume2(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void audio_seek(String args) {
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(args);
			String id = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_ID);
			// "time" is in seconds; if it is absent, optDouble gives NaN and the (int) cast turns
			// it into 0, so the seek goes to the start.
			float seekTo = (float) object
					.optDouble(AudioPlayerBridge.BASE_PARSE_KEY_SEEKTO);
			// Seconds become milliseconds, e.g. 2.5 becomes 2500.
			AudioPlay2Manager.getInstance().seekTo2(id, (int) (seekTo * 1000));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void audio_stop(String args) {
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(args);
			String id = object
					.optString(AudioPlayerBridge.BASE_PARSE_KEY_ID);
			AudioPlay2Manager.getInstance().stop2(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResourcesCompleted(String filePath,
			CompletedResource completedResource) {
		// A finished load is always reported as progress 100 with error code 0.
		callBackLoadProgress2(filePath, BASE_KEY_LOADED, 0, 100);
	}

	@Override
	public void onResourcesError(String filePath, StatusMessage message) {
		// The download status code is mapped to the same error codes that onPlayState uses for
		// download failures.
		callBackLoadProgress2(filePath, BASE_KEY_ERROR,
				buildloadErrorCode(message), 0);
	}

	@Override
	public void onProgress(int progress, String filePath) {
		callBackLoadProgress2(filePath, BASE_KEY_LOADING, 0, progress);
	}

	@Override
	public void onBufferProgress(String id, String url, AudioPlayStatus status,
			int buffer) {
		// Only the Buffer status goes to the buffer callback; any other status is reported as load
		// progress.
		if (status == AudioPlayStatus.Buffer) {
			callBackBufferProgress2(url, BASE_KEY_LOADING, 0, buffer);
		}else {
			callBackLoadProgress2(url, BASE_KEY_LOADING, 0, buffer);
		}
	}

	@Override
	public void onPlayState(String id, String url, AudioPlayStatus status,
			int duration) {
		switch (status) {
		// Play is reported as "init", not "playing"; the periodic progress events from
		// onPlayProgress carry "playing".
		case Play:
			callBackPlayProgress2(id, url, BASE_KEY_INIT, 0, 0, 0);
			break;
		case Pause:
			callBackPlayProgress2(id, url, BASE_KEY_PAUSED, 0, 0, 0);
			break;
		case Stop:
			callBackPlayProgress2(id, url, BASE_KEY_STOP, 0, 0, 0);
			break;
		case Complete:
			// On completion, the duration is sent as both current and total time, so the position
			// reads as the end of the track.
			callBackPlayProgress2(id, url, BASE_KEY_ENDED, 0, duration,
					duration);
			break;
		// Download outcomes go to the load callback, not the play callback.
		case DownloadComplete:
			callBackLoadProgress2(url, BASE_KEY_ENDED, 0, 0);
			break;
		case DownloadError:
			callBackLoadProgress2(url, BASE_KEY_ERROR, 30103, 0);
			break;
		case DownloadErrorInStream:
			callBackLoadProgress2(url, BASE_KEY_ERROR, 30102, 0);
			break;
		case DownloadErrorFileNoFind:
			callBackLoadProgress2(url, BASE_KEY_ERROR, 30101, 0);
			break;
		case DownloadErrorSpaceNoEnough:
			callBackLoadProgress2(url, BASE_KEY_ERROR, 30100, 0);
			break;
		case DownloadErrorSaveError:
			callBackLoadProgress2(url, BASE_KEY_ERROR, 30104, 0);
			break;
		case DownloadErrorLockFile:
			callBackLoadProgress2(url, BASE_KEY_ERROR, 30107, 0);
			break;
		// Playback failures go to the play callback with the track id; download failures above are
		// keyed by url only.
		case PlayError:
			callBackPlayProgress2(id, url, BASE_KEY_ERROR, 30301, 0, 0);
			break;
		case PlayErrorNoFile:
			callBackPlayProgress2(id, url, BASE_KEY_ERROR, 30302, 0, 0);
			break;
		case PlayErrorNoInit:
			callBackPlayProgress2(id, url, BASE_KEY_ERROR, 30304, 0, 0);
			break;
		// Any other status produces no callback.
		default:
			break;
		}
	}

	@Override
	public void onPlayProgress(String id, String url, int currentTime,
			int duration) {
		callBackPlayProgress2(id, url, BASE_KEY_PLAYING, 0, currentTime,
				duration);
	}

	/**
	 * Must be called when the bridge is discarded, or the manager keeps sending it events.
	 */
	public void release() {
		AudioPlay2Manager.getInstance().unregisterListener(this);
	}

	private void callBackLoadProgress2(String filePath, String state,
			int errorCode, int progress) {
		JSONObject json = buildLoad2CallBackParams(filePath, state, errorCode,
				progress);
		if (mCallBack != null) {
			mCallBack.onLoadProgressCallBack(json);
		}
	}

	private void callBackPlayProgress2(String id, String filePath,
			String state, int errorCode, int currentTime, int totalTime) {
		// Times arrive in milliseconds and leave in seconds, e.g. 1500 becomes 1.5.
		JSONObject json = buildPlay2CallBackParams(id, filePath, state,
				errorCode, (float) currentTime / 1000,
				(float) totalTime / 1000);
		if (mCallBack != null) {
			mCallBack.onPlayProgressCallBack(json);
		}
	}

	private void callBackBufferProgress2(String filePath, String state,
			int errorCode, int progress) {
		JSONObject json = buildLoad2CallBackParams(filePath, state, errorCode,
				progress);
		if (mCallBack != null) {
			mCallBack.onBufferProgressCallBack(json);
		}
	}
	
	/**
	 * Shared by the load and buffer callbacks; a failing put is printed and the partly filled
	 * object is still returned.
	 */
	private JSONObject buildLoad2CallBackParams(String filePath, String state,
			int errorCode, int progress) {
		JSONObject json = new JSONObject();
		try {
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_URL, filePath);
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_STATE, state);
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_ERROR_CODE, errorCode);
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_PROGRESS, progress);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	private JSONObject buildPlay2CallBackParams(String id, String filePath,
			String state, int errorCode, double currentTime, double totalTime) {
		JSONObject json = new JSONObject();
		try {
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_ID, id);
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_URL, filePath);
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_STATE, state);
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_ERROR_CODE, errorCode);
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_CURRENT_TIME, currentTime);
			json.put(AudioPlayerBridge.BASE_PARSE_KEY_TOTAL_TIME, totalTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Any status code not listed maps to 30103, the same code onPlayState sends for DownloadError.
	 */
	private int buildloadErrorCode(StatusMessage message) {
		int errorCode = 0;

		switch (message.getStatusCode()) {
		case 2002:
			errorCode = 30100;// 空间不足
			break;
		case 2004:
			errorCode = 30101;// 文件路径不存在
			break;
		case 2005:
			errorCode = 30102;// 访问流错误A
			break;
		case 2008:
			errorCode = 30104;// 保存失败
			break;
		case 2011:
			errorCode = 30107;// 资源被占用
			break;
		default:
			errorCode = 30103;// 默认下载失败
			break;
		}

		return errorCode;
	}
}
