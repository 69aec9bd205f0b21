/*
 * Records voice clips from the microphone to a file in the cache directory and tracks elapsed time
 * for a 60-second limit. startRecording creates and starts a MediaRecorder, then starts a
 * one-second timer whose task reports the last ten seconds to an OnRecordTimeListener and signals
 * the end after the limit. stopRecoding and discardRecording stop the timer and release the
 * recorder. The first keeps the file and returns its length in seconds or an error code, and the
 * second deletes it. The recorder, file, flag and timer are shared by these calls, and the timer
 * task touches the count and listener from the timer's own thread.
 */
package com.sybenor.sybenor.yiqixue;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;

import com.sybelio.download.CacheManager;
import com.sybenor.sybenor.yiqixue.adapter.YQXChatRowVoicePlayClickListener;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class YQXChatRecordUtil {

    /**
     * Non-null only between a started recording and the next release; stop and discard check it to
     * decide whether there is anything to end.
     */
    MediaRecorder recorder;
    private File file;
    /**
     * Blocks a second startRecording until a stop or discard clears it.
     */
    private boolean isRecording = false;
    private String voiceFileName = null;
    private String voiceFilePath = null;

    /**
     * Matches the AMR_NB output format chosen in startRecording.
     */
    static final String EXTENSION = ".amr";
    static final String PREFIX = "voice";

    private Context mContext;

    /**
     * Upper bound in seconds, used both to clamp the value returned by stopRecoding and as the
     * timer task's cut-off.
     */
    public final static int RECORD_LIMIT_TIME = 60;
    /**
     * Width of the countdown window: with a 60-second limit, countdown callbacks begin once 51
     * ticks have been counted.
     */
    public final static int RECORD_LIMIT_TIME_DISTANCE = 10;
    /**
     * Timer period in milliseconds, so each tick counts as one second.
     */
    public final static int HANDLE_TIMER_TIME_WAIT = 1000;
    private int TIME_SPACE = 100;

    private static final int MSG_UPDATE_INFO = 0x110;

    public long startTime;
    private Timer mCurrentProgressTimer;
    private MyTimerTask mCurrentProgressTimerTask;

    /**
     * Ticks counted by the timer task; reset to 0 each time the timer is started.
     */
    private int mCurrentRecordTime = 0;

    private OnRecordTimeListener mCurrentOnRecordTimeListener;

    public YQXChatRecordUtil(Handler handler) {
    }

    public YQXChatRecordUtil() {
    }

    private void initHadlerTheader() {
    }

    /**
     * Returns the output file path, or null when a recording is already running or setup throws;
     * on failure the recorder is released.
     */
    public String startRecording(Context mContext, String voiceFileNameFix) {
        YQXChatRowVoicePlayClickListener.destoryStopAudio();
        file = null;
        this.mContext = mContext;
        try {
            Log.e("init Recording", isRecording + "");
            if (isRecording) {
                return null;
            }
            Log.e("recorder==nullRecording", isRecording + "");
            recorder = new MediaRecorder();
            recorder.setOnErrorListener(null);
            recorder.setPreviewDisplay(null);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // AMR output
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // set audioEncoder
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);

            voiceFileName = getVoiceFileName(voiceFileNameFix);

            // The name from getVoiceFileName is joined under the cache directory; voiceFilePath
            // and voiceFileName keep these values after stop, so the getters return the last
            // recording.
            voiceFilePath = CacheManager.getInstance().getCacheDirectory() + File.separator + voiceFileName;

            file = new File(voiceFilePath);
            recorder.setOutputFile(file.getAbsolutePath());
            // prepare record
            recorder.prepare();
            // The flag is set before start(); a start() failure resets it in the catch below.
            isRecording = true;
            // start recording
            recorder.start();


            initTimerProgress();

        } catch (Exception e) {
            e.printStackTrace();
            isRecording = false;
            realease();
            file = null;
        }
        // startTime is stamped after the try, even when setup failed; stopRecoding measures
        // elapsed seconds from it.
        initHadlerTheader();
        startTime = new Date().getTime();
        return file != null ? file.getAbsolutePath() : null;
    }

    //外部接口，取消录制
    public void discardRecording() {
        // Does nothing when no recorder is live, such as after a stop or a failed start; all
        // exceptions during cleanup are swallowed.
        if (recorder != null) {
            try {
                initResetTimer();
                realease();
                // The partial file is removed so a cancelled clip leaves nothing in the cache.
                if (null != file && file.exists() && !file.isDirectory()) {
                    file.delete();
                }
            } catch (Exception e) {
            }
            isRecording = false;
        }
    }

    //给外部调用的接口
    public int stopRecoding() {
        // Manual stops end the timer first, so no late tick can report an end after the user has
        // already stopped.
        initResetTimer();
        return stopRecoding(false);
    }

    //外部接口，结束录制
    public int stopRecoding(boolean isAuto) {
        // Returns 0 when no recorder is live or an exception is thrown, 400 when the output file
        // is missing, and 401 when it is empty (the empty file is deleted first). Otherwise it
        // returns the duration in seconds, capped at 60.
        if (recorder != null) {
            YQXChatRowVoicePlayClickListener.destoryStopAudio();

            try {
                isRecording = false;
                realease();
                if (file != null && file.exists() && file.isFile()) {
                    if (file.length() == 0) {
                        file.delete();
                        return 401;
                    }
                } else {
                    return 400;
                }
                int ret;
                // An automatic stop always reports the full limit rather than measuring.
                if (isAuto) {
                    ret = 60;
                    initResetTimer();
                } else {
                    // Example: startTime 1000 ms and a stop at 4500 ms give 3500 / 1000 = 3
                    // seconds; integer division drops the fraction.
                    ret = (int) (new Date().getTime() - startTime) / 1000;
                }
                // Clamps timing drift past the limit, for example 61 becomes 60.
                if (ret > YQXChatRecordUtil.RECORD_LIMIT_TIME) {
                    ret = YQXChatRecordUtil.RECORD_LIMIT_TIME;
                }
                return ret;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    //释放资源
    private void realease() {
        // Afterwards recorder is null, so later stop or discard calls skip their work.
        try {
            if (recorder != null) {
                recorder.setOnErrorListener(null);
                recorder.setPreviewDisplay(null);
                // stop() throws if the recorder never started; that is caught here so release()
                // and the null reset still run.
                try {
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (recorder != null) {
            try {
                Log.e("finalize Recording1", isRecording + "");
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the name from the caller's prefix, the first 15 characters of the current Time string
     * and the .amr extension. Two recordings with the same prefix in the same second get the same
     * name.
     */
    private String getVoiceFileName(String uid) {
        Time time = new Time();
        time.setToNow();
        return uid + time.toString().substring(0, 15) + EXTENSION;
    }


    //判断是否录制
    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }


    /**
     * True only when external storage reports the mounted state.
     */
    public static boolean isExitsSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            return true;
        }
        return false;
    }


    /**
     * Runs on the java.util.Timer background thread, so listener callbacks arrive off the UI
     * thread and must switch threads before touching views.
     */
    public class MyTimerTask extends TimerTask {
        public MyTimerTask() {
            super();
        }

        // 每秒执行一次，统计录制时长
        @Override
        public void run() {
            // The count goes above 60 on the tick after it reaches 60, so the end is signalled at
            // about 61 seconds. The timer is cancelled before the listener is told, so this fires
            // once.
            if (mCurrentRecordTime > RECORD_LIMIT_TIME) {
                initResetTimer();
                if (null != mCurrentOnRecordTimeListener) {
                    mCurrentOnRecordTimeListener.onRecordEnd(true);//定时结束
                }
                return;
            }
            Log.e("MyTimerTask", "mCurrentRecordTime:" + mCurrentRecordTime);

            // The count advances only while a listener is set.
            if (null != mCurrentOnRecordTimeListener) {
                int recordTime = RECORD_LIMIT_TIME - mCurrentRecordTime;
                // With the limit of 60 and a window of 10, counts 51 through 60 give countdown
                // values 9 down to 0.
                if (recordTime >= 0 && recordTime < RECORD_LIMIT_TIME_DISTANCE) {
                    mCurrentOnRecordTimeListener.onBeginCountDown(RECORD_LIMIT_TIME - mCurrentRecordTime);//开始倒计时
                }
                mCurrentRecordTime = mCurrentRecordTime + 1;
            }
        }
    }

    //循环作为定时器
    public void initTimerProgress() {
        // Any earlier timer is cancelled first, so only one task ticks at a time.
        initResetTimer();
        mCurrentProgressTimer = new Timer();
        mCurrentProgressTimerTask = new MyTimerTask();
        mCurrentRecordTime = 0;
        // A zero delay makes the first tick run immediately with count 0.
        mCurrentProgressTimer.schedule(mCurrentProgressTimerTask, 0, HANDLE_TIMER_TIME_WAIT);
    }

    //释放定时器
    public void initResetTimer() {
        // Guarded on the timer field, so repeat calls do nothing once it has been cleared.
        if (mCurrentProgressTimer != null) {
            mCurrentProgressTimer.cancel();
            mCurrentProgressTimer.purge();
            mCurrentProgressTimer = null;

            // The task is cancelled as well, so a run already in progress does not leave it
            // scheduled.
            mCurrentProgressTimerTask.cancel();

        }
    }

    /**
     * The listener is read by the timer thread on each tick; pass null to stop callbacks.
     */
    public void setOnRecordTimeListener(OnRecordTimeListener mCurrentOnRecordTimeListener) {
        this.mCurrentOnRecordTimeListener = mCurrentOnRecordTimeListener;
    }

    //录制时长接口回调
    public interface OnRecordTimeListener {
        /**
         * Receives seconds left, from 9 down to 0 with the current constants.
         */
        public void onBeginCountDown(int countDown);//开始倒计时
        /**
         * The timer task passes true here when the limit is reached.
         */
        public void onRecordEnd(boolean isTimerEnd);//结束录制
    }

}
