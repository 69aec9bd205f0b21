/*
 * Shared base for recording engines: it takes a start request (JSON or bean), checks the network
 * and the record-audio permission, and then hands the actual capture to subclasses through
 * startRecordEngine, stopRecordEngine and releaseEngine. Subclasses report back through the
 * IEngineCallBack methods implemented here. These reset state, keep the captured audio in a cache
 * file or in memory, reject very short takes and forward to the outer listener. Playback looks up
 * a record id in a static map and streams 16 kHz mono 16-bit PCM through an AudioTrack on a worker
 * thread.
 */
package com.sybelio.library.recordengine;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.download.CacheManager;
import com.sybelio.library.recordengine.constant.AudioRecordStatus;
import com.sybelio.library.recordengine.constant.RecordEngineStaticsManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 音视频通用类录音引擎，实现通用的播放录音接口。
 */
@NBSInstrumented
public abstract class AbstractAudioRecordEngine implements AudioRecordEngine, IEngineCallBack {

    /**
     * Request code passed to the permission helpers; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 10001;

    /**
     * A take whose measured length is positive and at most this many milliseconds is rejected with
     * error -104 in onCallBackRecordStop.
     */
    protected static final long MIN_RECORD_TIME = 500;
    protected Activity mContext;
    /**
     * Buffer for the current take's audio; this class only creates, stores and closes it, and sets
     * it to null after a stop.
     */
    protected ByteArrayOutputStream mYZSOutputStream;
    protected String mEngineMode;
    /**
     * Start and stop stamps in milliseconds; both go back to 0 after each stop callback, so
     * mEndTime > 0 means stop was pressed during the current take.
     */
    private long mStartTime = 0L;
    private long mEndTime = 0L;
    /**
     * Outer listener that every callback is forwarded to; each forward checks it for null first.
     */
    private IEngineCallBack mOnEnginerBridge;
    /**
     * In-memory fallback for takes that could not be written to a cache file, keyed by the
     * recordUrl given to onCallBackRecordStop; onClickStartPlayback reads it for paths starting
     * with "http", and this class never removes entries.
     */
    private Map<String, ByteArrayOutputStream> mBufferMap = new HashMap<String, ByteArrayOutputStream>();
    /**
     * When non-null, the permission is requested through this fragment instead of the activity.
     */
    private Fragment mFragment;
    /**
     * Track of the most recent playback, kept so onClickStopPlayback and onClickRecordRelease can
     * reach it.
     */
    private AudioTrack mYZSAudioTrack;
    /**
     * Static, so shared by all engine instances: maps a record id to the local file path, or to
     * the recordUrl when no file was written, of its last accepted take; onClickStartPlayRecord
     * reads it.
     */
    private static Map<String, String> sRecordUrlMap = new HashMap<String, String>();
    /**
     * Id of the current take; also the prefix of the cache file name and part of the success log.
     */
    private String mRecordId = "";
    protected String mVoiceText = "", mMode = "E", mVoiceType = "english";
    protected Map mExpandMap = null;
    /**
     * Volume coefficient taken from the bean; a missing or unparsable value leaves the previous
     * value in place, starting at 1.
     */
    protected float mVocieCoefficient = 1f;
    protected boolean mIsRecording = false;
    public AbstractAudioRecordEngine(Activity context, Fragment fragment, IEngineCallBack onEnginerBridge) {
        mOnEnginerBridge = onEnginerBridge;
        mContext = context;
        mFragment = fragment;
    }

    public AbstractAudioRecordEngine(Activity context, IEngineCallBack onEnginerBridge) {
        mOnEnginerBridge = onEnginerBridge;
        mContext = context;
    }

    //外部调用
    @Override
    public void onClickRecordStart(String json) {
        // Parses the JSON into an OralRecordBean with the shared Gson and delegates; any failure
        // clears the recording flag so a later start is not ignored.
        try {
            Gson mGsonParser = GsonUtils.getGson();
            OralRecordBean param = mGsonParser.fromJson(json, OralRecordBean.class);
            onClickRecordStart(param);
        } catch (Exception e) {
            mIsRecording = false;
            e.printStackTrace();
        }
    }

    /**
     * Starts a take unless one is already running. A missing network or null bean reports error
     * -101 through onCallBackRecordError, which also clears mIsRecording. Otherwise the bean's
     * fields are copied in and the flag is set. The subclass starts capture at once if the
     * permission check returns true; if not, capture starts later from onRequestPermissionsResult.
     */
    @Override
    public void onClickRecordStart(OralRecordBean bean) {
        if (!mIsRecording) {
            mRecordId = bean == null ? "" : bean.id;
            mStartTime = System.currentTimeMillis();
            boolean hasNet = NetworkUtils.isNetworkAvailable();
            if (!hasNet || bean == null) {
                onCallBackRecordError("", AudioRecordStatus.RecordError, -101);
                return;
            }
            // A new buffer for each take, so a buffer from an earlier take that is held in
            // mBufferMap is never reused or overwritten.
            mYZSOutputStream = new ByteArrayOutputStream();
            mVoiceText = bean.voiceText;
            mMode = bean.model;
            mVoiceType = bean.voiceType;
            mExpandMap = bean.expand;
            String strCofficient = bean.voiceCoefficient;
            try {
                mVocieCoefficient = Float.valueOf(strCofficient);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set before the permission check, so a second start while the permission result is
            // pending is ignored.
            mIsRecording = true;
            if (mFragment != null && PermissionUtils.checkAndApplyfPermissionFragment(mFragment, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE)) {
                startRecordEngine();
            } else if (mFragment == null && PermissionUtils.checkAndApplyfPermissionActivity(mContext, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE)) {
                startRecordEngine();
            }
        }
    }

    /**
     * Stamps the stop time used by the minimum-length check and by the permission callback, then
     * lets the subclass stop capture.
     */
    @Override
    public void onClickRecordStop() {
        mEndTime = System.currentTimeMillis();
        stopRecordEngine();
    }

    /**
     * Reads the "id" field and plays the path stored for it in sRecordUrlMap. An unknown id shows
     * a toast and reports playback finished, and malformed JSON is only logged.
     */
    @Override
    public void onClickStartPlayRecord(String json) {
        try {
            String recordId = new JSONObject(json).optString("id");
            mRecordId = recordId;
            String localFile = sRecordUrlMap.get(recordId);
            if (!Utils.isStringEmpty(localFile)) {
                onClickStartPlayback(localFile);
            } else {
                YQZYToast.getCustomToast("播放录音不存在！").show();
                onClickStopPlayback(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the whole take into memory before playing. A non-http path, including an empty one, is
     * read from disk in 1 KB chunks. An http path is looked up in mBufferMap, and a missing entry
     * plays nothing and fires no callback. A read failure reports playback stopped.
     */
    @Override
    public void onClickStartPlayback(String pathHttpOrFile) {
        ByteArrayOutputStream byteBuffer;
        if (Utils.isStringEmpty(pathHttpOrFile) || !pathHttpOrFile.startsWith("http")) {
            try {
                File file = new File(pathHttpOrFile);
                FileInputStream inputStream = new FileInputStream(file);
                byteBuffer = new ByteArrayOutputStream();
                byte[] temp = new byte[1024];
                int len;
                while ((len = inputStream.read(temp)) != -1) {
                    byteBuffer.write(temp, 0, len);
                }
                inputStream.close();
                byteBuffer.close();
            } catch (Exception e) {
                e.printStackTrace();
                onCallBackPalyRecordStop("");
                return;
            }
        } else {
            byteBuffer = mBufferMap.get(pathHttpOrFile);
        }
        if (byteBuffer != null) {
            final byte[] pcm = byteBuffer.toByteArray();
            int sampleRate = 16000;
            int playChannel = AudioFormat.CHANNEL_OUT_MONO;
            int playFormat = AudioFormat.ENCODING_PCM_16BIT;
            final int playBuffSize = AudioTrack.getMinBufferSize(sampleRate, playChannel, playFormat);
            // The track buffer is twice the device minimum, and the writer thread sends at most
            // that many bytes per write call.
            final int packLen = playBuffSize * 2;
            final AudioTrack mPlayAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    playChannel, playFormat, packLen, AudioTrack.MODE_STREAM);
            mPlayAudioTrack.setStereoVolume(1.0f, 1.0f);
            // A track that failed to initialize is released, and playback is reported as stopped
            // right away.
            if (mPlayAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                mPlayAudioTrack.release();
                onCallBackPalyRecordStop("");
                return;
            }
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Writes pcm in chunks of packLen; with 10000 bytes and packLen 4096, the
                    // calls write 4096, 4096 and 1808 bytes. A negative return ends the loop
                    // early, and the stop callback fires only after every byte was written or an
                    // exception occurred. The track is released in every case.
                    int pos = 0;
                    try {
                        //写数据
                        do {
                            final int i = mPlayAudioTrack.write(pcm, pos,
                                    pos + packLen > pcm.length ? pcm.length - pos : packLen);
                            if (i < 0) {
                                break;
                            }
                            pos += i;
                        } while (pos < pcm.length);
                        if (pos == pcm.length) {
                            onCallBackPalyRecordStop("");
                        }
                    } catch (Exception e) {
                        onCallBackPalyRecordStop("");
                    } finally {
                        if (mPlayAudioTrack != null) {
                            mPlayAudioTrack.release();
                        }
                    }
                }
            }).start();
            // The field points to the newest track so a later stop can reach it; play() is called
            // only after the writer thread has been started.
            mYZSAudioTrack = mPlayAudioTrack;
            if (mYZSAudioTrack != null) {
                mYZSAudioTrack.play();
            }
        }
    }

    /**
     * Stops and releases the current track only while it is playing. The finish callback fires
     * when requested, whether or not anything was playing and even if stopping throws.
     */
    @Override
    public void onClickStopPlayback(boolean isNotifyFinish) {
        if (mYZSAudioTrack != null && mYZSAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                mYZSAudioTrack.stop();
                mYZSAudioTrack.release();
                if (isNotifyFinish) {
                    onCallBackPalyRecordStop("");
                }
            } catch (Exception e) {
                if (isNotifyFinish) {
                    onCallBackPalyRecordStop("");
                }
            }
        } else {
            if (isNotifyFinish) {
                onCallBackPalyRecordStop("");
            }
        }
    }

    /**
     * Releases the last playback track first and then the subclass engine.
     */
    @Override
    public void onClickRecordRelease() {
        if (mYZSAudioTrack != null) {
            mYZSAudioTrack.release();
        }
        releaseEngine();
    }

    @Override
    public boolean isNeedUpdateEngie() {
        // "Self" is only made on request and never becomes sRecordType, so it is kept.
        return !Utils.isStringEquals(mEngineMode, "Self")
                && !Utils.isStringEquals(mEngineMode, AudioRecordManager.sRecordType);
    }

    protected abstract void startRecordEngine();

    protected abstract void stopRecordEngine();

    protected abstract void releaseEngine();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A denied record permission reports -1003. A granted one after stop was already pressed
        // (mEndTime > 0) reports -104 as too short. Every other case, including an empty
        // permissions array, starts capture.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        if (permissions.length > 0 && Utils.isStringEquals(permissions[0], Manifest.permission.RECORD_AUDIO) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            onCallBackRecordError("", AudioRecordStatus.RecordError, -1003);
        } else if (permissions.length > 0 && Utils.isStringEquals(permissions[0], Manifest.permission.RECORD_AUDIO) && grantResults[0] == PackageManager.PERMISSION_GRANTED && mEndTime > 0) {
            onCallBackRecordError("", AudioRecordStatus.RecordError, -104);
        } else {
            startRecordEngine();
        }
    }

    /**
     * Forwards the start notice to the outer listener, always with an empty path instead of the
     * one given.
     */
    @Override
    public void onCallBackRecordStart(String recordTempFile) {
        if (mOnEnginerBridge != null) {
            mOnEnginerBridge.onCallBackRecordStart("");
        }
    }

    /**
     * Ends a failed take: clears the recording flag, closes the buffer, forwards the error
     * unchanged and logs its code.
     */
    @Override
    public void onCallBackRecordError(String recordTempFile, AudioRecordStatus errorCode, int error) {
        mIsRecording = false;
        if (mYZSOutputStream != null) {
            try {
                mYZSOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mOnEnginerBridge != null) {
            mOnEnginerBridge.onCallBackRecordError(recordTempFile, errorCode, error);
        }
        recordErrorLog(error + "");
    }

    /**
     * Finishes a take in this order: clear the flag, persist the audio, apply the length check,
     * publish. When the cache file cannot be written, the stream is kept in mBufferMap under
     * recordUrl, and the first such entry sends a statistics event.
     */
    @Override
    public void onCallBackRecordStop(String localFile, String recordUrl, String recordRemoteFile, AudioRecordStatus status) {
        mIsRecording = false;
        if (mYZSOutputStream != null) {
            try {
                String cacheFile = writeLocalFile(mYZSOutputStream);
                if (Utils.isStringEmpty(cacheFile)) {
                    mBufferMap.put(recordUrl, mYZSOutputStream);
                    if (mBufferMap.size() == 1) {
                        RecordEngineStaticsManager.onEvent("recording_component", "op_write_memeory");
                    }
                }
                // Replaces the caller's localFile even when the cache path is empty; recordUrl
                // then becomes the published name further down.
                localFile = cacheFile;
                // Closing a ByteArrayOutputStream has no effect, so a stream stored in mBufferMap
                // can still be read with toByteArray during playback.
                mYZSOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mYZSOutputStream = null;
        }
        // A start at 1000 ms and a stop at 1400 ms give 400, which reports -104 with no stop
        // callback and no map entry. If stop was never stamped, mEndTime is 0 and the negative
        // duration skips the check.
        long duration = mEndTime - mStartTime;
        mStartTime = 0;
        mEndTime = 0;
        if (duration <= MIN_RECORD_TIME && duration > 0) {
            if (mOnEnginerBridge != null) {
                mOnEnginerBridge.onCallBackRecordError("", AudioRecordStatus.RecordError, -104);
            }
            return;
        }
        AudioRecordStatus mCallBackStatus = AudioRecordStatus.RecordStop;
        if (mOnEnginerBridge != null) {
            // Stores the published name under the current record id so onClickStartPlayRecord can
            // replay it; this and the success log run only when a listener is set.
            String mFileName = Utils.isStringEmpty(localFile) ? recordUrl : localFile;
            sRecordUrlMap.put(mRecordId, mFileName);
            mOnEnginerBridge.onCallBackRecordStop(mFileName, recordUrl, recordRemoteFile, mCallBackStatus);
            recordSuccessLog();
        }

    }

    @Override
    public void onCallBackAudioVolum(int volumDB) {
        if (mOnEnginerBridge != null) {
            mOnEnginerBridge.onCallBackAudioVolum(volumDB);
        }
    }

    @Override
    public void onCallBackPalyRecordStop(String recordModelData) {
        if (mOnEnginerBridge != null) {
            mOnEnginerBridge.onCallBackPalyRecordStop(recordModelData);
        }
    }

    /**
     * Writes the buffer to a cache file named from the record id, the current time and a .pcm
     * suffix, and returns its absolute path. Returns "" when external storage is not mounted, the
     * cache manager gives no file, or writing throws (which also sends an error event). A null
     * buffer returns the path without writing anything.
     */
    protected String writeLocalFile(ByteArrayOutputStream mRecordDataBuffer) {
        String mCacheFile = "";
        String mState = Environment.getExternalStorageState();
        //判断SD卡是否存在并可读写
        if (mState.equals(Environment.MEDIA_MOUNTED)) {
            //获取缓存文件
            File mCacheFileInfo = CacheManager.getInstance().getCacheFile(mRecordId + System.currentTimeMillis() + ".pcm");
            if (mCacheFileInfo != null) {
                //写入文件
                mCacheFile = mCacheFileInfo.getAbsolutePath();
                File file = new File(mCacheFile);
                if (mRecordDataBuffer != null) {
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream opsStream = new FileOutputStream(file);
                        opsStream.write(mRecordDataBuffer.toByteArray());
                        opsStream.close();
                    } catch (IOException e) {
                        RecordEngineStaticsManager.onEventInfo("recording_component", "op_write_file_error", e.toString());
                        mCacheFile = "";
                        e.printStackTrace();
                    }
                }
            }
        }
        return mCacheFile;
    }

    @Override
    public String getRecordId() {
        return mRecordId;
    }

    /**
     * Sends a success statistics event with a version string and the record id; every exception is
     * swallowed, so logging cannot disturb the stop callback.
     */
    private void recordSuccessLog() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("sdk_version", "3.6.30");
            jo.put("record_id", mRecordId);
            RecordEngineStaticsManager.onEvent("recording_component", "success",
                    NBSJSONObjectInstrumentation.toString(jo));
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern for failures: sends the error code passed from onCallBackRecordError and
     * swallows any exception.
     */
    private void recordErrorLog(String errorCode) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("ResultCode", errorCode);
            jo.put("sdk_version", "3.6.30");
            RecordEngineStaticsManager.onEvent("recording_component", "record_error",
                    NBSJSONObjectInstrumentation.toString(jo));
        } catch (Exception e) {

        }
    }
}
