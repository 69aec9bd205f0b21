/*
 * Records a voice answer into an mp3 file in the download cache directory and tracks the 60-second
 * limit with a one-second Timer. startRecording names the file from the question id and current
 * time, starts the recorder and starts the timer. The timer task counts seconds, sends countdown
 * callbacks in the last ten seconds and signals the end once the limit passes. stopRecoding or
 * discardRecording must follow to stop the timer and either measure or delete the file. Listener
 * callbacks arrive on the Timer's background thread.
 */
package com.sybelio.library.live.utils;

import android.content.Context;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.recordengine.record.RecordResource;
import com.sybelio.statuscode.StatusMessage;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播录音工具，录音时长上限60秒
 *
 */
public class LiveRecordUtil implements GetResourcesObserver {

    private Context mContext;

    private File file;

    private String voiceFilePath = null;

    private String voiceFileName = null;

    /**
     * Shared recorder from RecordResource for the "mp3" format; startRecord, stopRecord and reset
     * all go through it.
     */
    private RecordResource mResource;

    private MyTimerTask mCurrentProgressTimerTask;

    private Timer mCurrentProgressTimer;

    /**
     * Set by startRecording and cleared on stop or discard, but not by the timer reaching the
     * limit.
     */
    private boolean isRecording = false;

    private int TIME_SPACE = 100;

    /**
     * 录音结束的监听
     */
    private OnRecordTimeListener mCurrentOnRecordTimeListener;

    /**
     * 当前录音的时间
     */
    private int mCurrentRecordTime = 0;

    /**
     * 定时器每次更新延时 1秒
     */
    public static final int HANDLE_TIMER_TIME_WAIT = 1000;

    /**
     * 默认录音时间 60秒
     */
    public final static int RECORD_LIMIT_TIME = 60;

    /**
     * 提示限制时间的间隔 10秒
     */
    public final static int RECORD_LIMIT_TIME_DISTANCE = 10;

    private static final int MSG_UPDATE_INFO = 0x110;

    /**
     * 录音开始的时间
     */
    public long startTime;


    static final String PREFIX = "voice";

    static final String EXTENSION = ".mp3";

    public LiveRecordUtil() {
        mResource = RecordResource.getInstance("mp3");
    }


    /**
     * 开始录音，同时保存文件。
     *
     * @return 返回.mp3结尾的录音文件路径。
     */
    public String startRecording(Context mContext, String questionId) {
        file = null;
        this.mContext = mContext;
        isRecording = true;
        voiceFileName = getVoiceFileName(questionId);
        // The file lives in the cache directory, not on external storage, so isExitsSdcard does
        // not affect it.
        voiceFilePath = CacheManager.getInstance().getCacheDirectory()+File.separator +voiceFileName;
        file = new File(voiceFilePath);
        mResource.startRecord(this, voiceFilePath);
        initTimerProgress();
        startTime = System.currentTimeMillis();
        // file was just assigned a new File, so the absolute path is always returned here.
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * 放弃录音
     */
    public void discardRecording() {
        if (mResource != null) {
            try {
                // Timer stops before the recorder resets so no countdown or end callback fires for
                // a discarded recording.
                initResetTimer();
                realease();
                if (file != null && file.exists() && !file.isDirectory()) {
                    // The partial file is deleted, so getVoiceFilePath still returns a path to a
                    // file that no longer exists.
                    file.delete();
                }
            } catch (RuntimeException e) { // intentionally blank
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRecording = false;
        }
    }

    /**
     * 停止录音，文件为空返回401，文件不存在返回400，出错返回0
     *
     * @return 返回录音长度，以秒为单位。
     */
    public int stopRecoding() {
        // Cancels the timer before delegating; the boolean overload only cancels it again on the
        // clicked path.
        initResetTimer();
        return stopRecoding(false);
    }

    /**
     * 停止录音，文件为空返回401，文件不存在返回400，出错返回0
     *
     * @return 返回录音长度，以秒为单位。
     */
    public int stopRecoding(boolean isClicked) {
        if (mResource != null) {
            try {
                isRecording = false;
                mResource.stopRecord();
                if (file != null && file.exists() && file.isFile()) {
                    // An empty file is deleted and reported as 401, separate from the 400 returned
                    // when no file exists.
                    if (file.length() == 0) {
                        file.delete();
                        return 401;
                    }
                    int min;
                    if (isClicked) {
                        initResetTimer();
                        // A click-triggered stop reports the full limit of 60 regardless of
                        // elapsed time.
                        min = RECORD_LIMIT_TIME;
                    } else {
                        // Elapsed whole seconds, e.g. started 37,450 ms ago gives 37.
                        min = (int) (System.currentTimeMillis() - startTime) / 1000;
                    }
                    // Capped so the result never exceeds RECORD_LIMIT_TIME.
                    return min > RECORD_LIMIT_TIME ? RECORD_LIMIT_TIME : min;
                }
                return 400;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the recorder is null or stopping throws; 0 is then indistinguishable from a
        // recording under one second.
        return 0;
    }

    public void realease() {
        // Resets the shared recorder; discardRecording calls this instead of stopRecord.
        mResource.reset();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Resets the recorder again if this object is collected while a recording may still be
        // running.
        if (mResource != null) {
            try {
                Log.e("finalize Recording1", isRecording + "");
                mResource.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getVoiceFileName(String questionId) {
        Time nowTime = new Time();
        nowTime.setToNow();
        // android.text.format.Time.toString begins with a yyyyMMdd'T'HHmmss stamp, and the first
        // 15 characters keep exactly that.
        String time = nowTime.toString().substring(0, 15);
        // questionId is placed before the stamp without a separator; PREFIX is not used in the
        // name.
        String voiceFileName = questionId + time + EXTENSION;
        return voiceFileName;
    }


    /**
     * Download-cache callbacks are required by GetResourcesObserver but unused here.
     */
    @Override
    public void onResourcesCompleted(String key, CompletedResource resource) {
    }

    @Override
    public void onResourcesError(String key, StatusMessage message) {
    }

    //是否在录音状态
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 如果返回为空，则该题就会没有录音信息
     *
     * @return 录音文件路径
     */
    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }

    /**
     * sd卡是否存在
     *
     * @return 外部存储是否已挂载
     */
    public static boolean isExitsSdcard() {
        // True only when external storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public void initTimerProgress() {
        // Cancels any previous timer first so two tasks never count at once.
        initResetTimer();
        mCurrentProgressTimer = new Timer();
        mCurrentProgressTimerTask = new MyTimerTask();
        mCurrentRecordTime = 0;
        // First tick runs immediately, then every 1000 ms on the Timer's own thread.
        mCurrentProgressTimer.schedule(mCurrentProgressTimerTask, 0, HANDLE_TIMER_TIME_WAIT);
    }


    /**
     * The counter only advances while a listener is registered. With one set, ticks 51 to 60
     * report countdowns 9 down to 0, and the tick after 60 cancels the timer and calls
     * onRecordEnd(true).
     */
    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // 当时间没有超过配置的时间
            if (mCurrentRecordTime <= RECORD_LIMIT_TIME) {
                {
                    Log.e("MyTimerTask", "mCurrentRecordTime:" + mCurrentRecordTime);
                    if (mCurrentOnRecordTimeListener != null) {
                        int temp = RECORD_LIMIT_TIME - mCurrentRecordTime;
                        if (temp >= 0 && temp < RECORD_LIMIT_TIME_DISTANCE) {
                            mCurrentOnRecordTimeListener.onBeginCountDown(RECORD_LIMIT_TIME - mCurrentRecordTime);
                        }
                        mCurrentRecordTime++;
                    }
                }
            } else {
                initResetTimer();
                if (mCurrentOnRecordTimeListener != null) {
                    mCurrentOnRecordTimeListener.onRecordEnd(true);
                }
            }
        }
    }

    public void initResetTimer() {
        if (mCurrentProgressTimer != null) {
            // The Timer is cancelled and nulled before the task, so a repeated call does nothing
            // once the timer is gone.
            mCurrentProgressTimer.cancel();
            mCurrentProgressTimer.purge();
            mCurrentProgressTimer = null;
            mCurrentProgressTimerTask.cancel();
        }
    }

    /**
     * 注册监听录音状态的回调函数
     *
     * @param recordTimeListener - 回调函数
     */
    public void setOnRecordTimeListener(OnRecordTimeListener recordTimeListener) {
        // Callbacks run on the Timer thread, so UI work in the listener must be moved to the main
        // thread.
        mCurrentOnRecordTimeListener = recordTimeListener;
    }

    public interface OnRecordTimeListener {
        void onBeginCountDown(int countDown);

        void onRecordEnd(boolean isPlaySpecialEffect);
    }

    @Override
    public void onProgress(int iProgress, String key) {

    }

}
