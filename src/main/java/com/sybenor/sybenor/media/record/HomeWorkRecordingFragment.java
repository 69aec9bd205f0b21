/*
 * Builds a one-button recording screen in code and drives an AudioRecordEngine through start and
 * stop. When a recording is kept, the file goes out through EventCenterManager and the activity
 * closes. The fields mIsRecording, mStartTime and mDuration are shared state. startRecord marks
 * recording itself, a once-a-second tick shows the elapsed time and stops at the maximum, and the
 * engine's stop callback decides whether to hand the audio back. Clicks, the tick and the
 * callbacks all change views, so they are expected on the main thread. The engine exists only
 * between onActivityCreated and onDestroy.
 */
package com.sybenor.sybenor.media.record;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.library.recordengine.AudioRecordEngine;
import com.sybelio.library.recordengine.AudioRecordManager;
import com.sybelio.library.recordengine.IEngineCallBack;
import com.sybelio.library.recordengine.OralRecordBean;
import com.sybelio.library.recordengine.constant.AudioRecordStatus;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.takeimage.MediaUploadResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records a homework voice answer. "audio_size_max" and "audio_size_min" are the longest and
 * shortest allowed recording in seconds (missing means no limit). The recorded audio is handed back
 * to the page with event 5001 as a {@link MediaUploadResult} of type audio, keyed by "record_id".
 */
public class HomeWorkRecordingFragment extends Fragment implements IEngineCallBack {

    /**
     * Seconds; 0 means no upper limit.
     */
    private long mAudioSizeMax;
    private long mAudioSizeMin;
    /**
     * Stays empty when the arguments carry no record_id.
     */
    private String mRecordId = "";
    private String mAudioActivity;

    private AudioRecordEngine mRecordEngine;
    private boolean mIsRecording = false;
    private long mStartTime;
    /**
     * Milliseconds, set by stopRecord when the user or the tick stops recording; it is then
     * compared against mAudioSizeMin and sent with the result.
     */
    private long mDuration;

    private TextView mTimeView;
    private Button mRecordButton;
    /**
     * Bound to the main looper, so the tick runs on the UI thread and may touch the views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsRecording) {
                return;
            }
            // Whole seconds, truncated: after 2.9 s the view shows 2".
            long seconds = (System.currentTimeMillis() - mStartTime) / 1000;
            mTimeView.setText(seconds + "\"");
            // With a maximum of 60, the tick that reads 60 stops recording. The engine's stop
            // callback then hands the audio back.
            if (mAudioSizeMax > 0 && seconds >= mAudioSizeMax) {
                stopRecord();
                return;
            }
            // Time is read from the clock on each tick, so a late tick never makes the shown value
            // drift.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mAudioSizeMax = args.getLong("audio_size_max", 0);
            mAudioSizeMin = args.getLong("audio_size_min", 0);
            mRecordId = args.getString("record_id", "");
            mAudioActivity = args.getString("audio_activity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);

        mTimeView = new TextView(getActivity());
        mTimeView.setGravity(Gravity.CENTER);
        mTimeView.setText("0\"");
        rootLayout.addView(mTimeView);

        mRecordButton = new Button(getActivity());
        mRecordButton.setText("开始录音");
        mRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        rootLayout.addView(mRecordButton);
        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Free recording has no text to evaluate, so the own-server engine records it.
        mRecordEngine = AudioRecordManager.createAudioRecordEngine(getActivity(), this, this, true);
    }

    private void startRecord() {
        // Before onActivityCreated, or after onDestroy, a click does nothing.
        if (mRecordEngine == null) {
            return;
        }
        OralRecordBean bean = new OralRecordBean();
        bean.id = mRecordId;
        bean.voiceText = "";
        bean.model = OralRecordBean.RECORD_NORMAL;
        // The own-server engine reports no start; an error from it resets the screen.
        onCallBackRecordStart("");
        // The recording state and clock are set just before the engine is asked to start.
        mRecordEngine.onClickRecordStart(bean);
    }

    private void stopRecord() {
        // The mIsRecording check keeps a second click, or a tick that follows a stop, from
        // stopping twice.
        if (mRecordEngine != null && mIsRecording) {
            // Duration is measured at the stop request, not when the engine confirms the stop.
            mDuration = System.currentTimeMillis() - mStartTime;
            mRecordEngine.onClickRecordStop();
        }
    }

    /**
     * Called by the activity for the back key: a running recording is stopped without handing it
     * back, then the screen closes.
     */
    public void onBackPress() {
        if (mIsRecording && mRecordEngine != null) {
            // Cleared before stopping, so the engine's stop callback finds false and sends no
            // result.
            mIsRecording = false;
            mRecordEngine.onClickRecordStop();
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCallBackRecordStart(String message) {
        mIsRecording = true;
        mStartTime = System.currentTimeMillis();
        mRecordButton.setText("停止录音");
        // Posted at once, so the first tick runs right away and shows 0" before counting up.
        mHandler.post(mTickRunnable);
    }

    @Override
    public void onCallBackRecordError(String errorMessage, AudioRecordStatus status, int errorCode) {
        mIsRecording = false;
        mHandler.removeCallbacks(mTickRunnable);
        mRecordButton.setText("开始录音");
        mTimeView.setText("0\"");
    }

    @Override
    public void onCallBackRecordStop(String message, String audioURL, String resultID, AudioRecordStatus status) {
        // Snapshot taken before the flag is cleared. It is true only for a stop that stopRecord
        // requested; after onBackPress, or for a repeated callback, it is false.
        boolean isHandBack = mIsRecording;
        mIsRecording = false;
        mHandler.removeCallbacks(mTickRunnable);
        mRecordButton.setText("开始录音");
        if (!isHandBack) {
            return;
        }
        // The minimum is in seconds and the duration in milliseconds: with a minimum of 3, a 2500
        // ms recording is dropped, the time resets and the screen stays open for a new try.
        if (mAudioSizeMin > 0 && mDuration < mAudioSizeMin * 1000) {
            mTimeView.setText("0\"");
            return;
        }
        // When audioURL is empty the callback message is sent as the file instead.
        String audioFile = Utils.isStringEmpty(audioURL) ? message : audioURL;
        Map<String, List<String>> files = new HashMap<>();
        List<String> audioList = new ArrayList<>();
        audioList.add(audioFile);
        files.put(MediaUploadResult.TYPE_VOICE, audioList);
        Map<String, Object> result = new HashMap<>();
        // The payload becomes {"files": {TYPE_VOICE: [file]}} once Gson turns it into JSON.
        result.put("files", files);
        MediaUploadResult uploadResult = new MediaUploadResult(MediaUploadResult.TYPE_VOICE, mRecordId,
                GsonUtils.getGson().toJson(result), mDuration);
        // Sent asynchronously; receivers pick it out by EVENT_MESSAGE_UPLOAD_SUCCESS and the
        // record id inside the result.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_UPLOAD_SUCCESS, uploadResult));
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCallBackPalyRecordStop(String message) {
    }

    @Override
    public void onCallBackAudioVolum(int mvolum) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRecordEngine != null) {
            // The engine receives permission results only through this forward.
            mRecordEngine.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so none touches the views after destruction.
        mHandler.removeCallbacks(mTickRunnable);
        if (mRecordEngine != null) {
            mRecordEngine.onClickRecordRelease();
            // Cleared after release so that later clicks and permission results return early.
            mRecordEngine = null;
        }
        super.onDestroy();
    }
}
