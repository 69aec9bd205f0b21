/*
 * Shows a read-aloud scoring panel for an open-class voice question. startVoice stores the
 * question id and sample text and wires a press-and-hold record button, and the record engine
 * scores the spoken text. A press starts the engine and a 15-second timeout. A release or the
 * timeout stops it, and submission is allowed only after a hold of more than 500 ms or on timeout.
 * A stop result with a score is reported over the socket with the upload url and hold time, and
 * the listener is then asked to close; errors are toasted and reported with a zero score. The
 * touch listener, the Handler and the engine callbacks share canSubmit, recordTime, buttonType,
 * unenable and recordCancel.
 */
package com.sybelio.library.live.widget.tips.voicescore;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.permission.AudioPermissionsDispatcher;
import com.sybelio.library.live.permission.v2.OpenClassPermissionState;
import com.sybelio.library.live.permission.v2.OpenClassPermissionsDispatcher;
import com.sybelio.library.live.socket.kodec.VoiceRead;
import com.sybelio.library.live.socket.kodec.VoiceReadStop;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.IEngineFixedCallBack;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.widget.common.LiveCommonDialog;
import com.sybelio.library.live.widget.common.LiveCommonToast;
import com.sybelio.library.live.widget.tips.BaseObserverView;
import com.sybelio.library.live.widget.tips.CircleTextProgressbar;
import com.sybelio.library.live.widget.tips.FloatViewListener;
import com.sybelio.library.recordengine.AudioRecordEngine;
import com.sybelio.library.recordengine.IEngineCallBack;
import com.sybelio.library.recordengine.OralRecordBean;
import com.sybelio.library.recordengine.RecordEngineFactory;
import com.sybelio.library.recordengine.constant.AudioRecordStatus;
import com.sybelio.manager.EventCenterManager;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to the engine as its callback, so engine events arrive in the onCallBack methods
 * below.
 */
public class OpenClassVoiceScoreView extends BaseObserverView implements IEngineFixedCallBack,
        IEngineCallBack {

    /**
     * Shortest hold in milliseconds that makes a recording submittable. A hold must exceed it, so
     * exactly 500 ms is rejected.
     */
    protected final static int MIN_TOUCH_DELAY_TIME = 500;
    /**
     * If the button is still held after 15000 ms, the RECORD_TIMEOUT_MESSAGE case stops the
     * recording and allows it to be submitted.
     */
    private static final long DELAY_TIME_RECORD_TIMEOUT = 15000;
    private static final int RECORD_TIMEOUT_MESSAGE = 2;
    private static final int RECORD_ERROR_MESSAGE = 3;
    private static final int RECORD_TIME_MESSAGE = 4;
    private RelativeLayout liveRoot;
    private RelativeLayout liveFlReadSentenceControl;
    private RelativeLayout flReadSentenceRecord;
    private LinearLayout liveLlReadSentenceUpload;
    private LinearLayout openClassTextArea;
    private TextView recordCountdown;
    private Button btnRecord;
    private ImageView ivGif;
    private TextView recordTextView;
    private CircleTextProgressbar circleTextProgressbar;

    private boolean isRecording = false;
    /**
     * Wall-clock time of the last ACTION_DOWN. Both the release path and the timeout path subtract
     * it to get the hold duration.
     */
    private long downClickTime;
    private long startRecordTime = 0;
    /**
     * Submit flag read by the stop-result callback. The touch listener keeps its own flag of the
     * same name and copies it here through stopRecord.
     */
    private boolean canSubmit;
    /**
     * Hold duration in milliseconds, sent with the score. It is set to 0 when the release comes at
     * or under MIN_TOUCH_DELAY_TIME.
     */
    private long recordTime;

    private String sampleText;
    private String voiceQuestionId;
    private long millisInFuture;

    private FloatViewListener scoreViewListener;

    /**
     * Set once a score has been reported, and read through isVoiceSubmited.
     */
    private boolean voiceSubmited;

    public boolean isVoiceSubmited() {
        return voiceSubmited;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timeout: treat the hold as complete and stop with submission allowed. The button
                // is then disabled so the touch listener returns early. Example: a press at 1000
                // that times out at 16000 gives recordTime 15000.
                case RECORD_TIMEOUT_MESSAGE:
                    canSubmit = true;
                    long currentMillis = Calendar.getInstance().getTimeInMillis();
                    recordTime = currentMillis - downClickTime;
                    Log.e("<ding>", "RECORD_TIMEOUT:" + recordTime);
                    stopRecord(canSubmit);
                    setBtnRecordEnable(false);
                    break;
                case RECORD_ERROR_MESSAGE:
                    OpenClassVoice errorVoice = (OpenClassVoice) msg.obj;
                    String content;
                    // Every branch toasts a two-line message and resets the button to NO_START.
                    // Codes -1003 and -1001 get the microphone-permission text and -104 the
                    // too-short text. Any other code gets a generic failure text with the code
                    // appended.
                    if (errorVoice.errorCode == -1003 || errorVoice.errorCode == -1001) {
                        content = "麦克风权限未开启";
                        showVoiceErrorToast(content, "请系统设置中启用");
                        buttonType = ButtonType.NO_START;
                        updateBtn();
                    } else if (errorVoice.errorCode == -104) {
                        content = "录音时间过短";
                        showVoiceErrorToast(content, "请按住录音");
                        buttonType = ButtonType.NO_START;
                        updateBtn();
                    } else {
                        content = "打分失败";
                        showVoiceErrorToast(content, "错误" + errorVoice.errorCode);
                        buttonType = ButtonType.NO_START;
                        updateBtn();
                    }
                    // Reports the failure for the current question with the toast title, score 0,
                    // an empty url and duration 0.
                    LiveSocketManager.INSTANCE.voiceReadReport(voiceQuestionId, errorVoice.errorCode, content, 0, "", 0L);
                    break;

            }
        }

        ;
    };

    /**
     * Java runs this field initializer after the superclass constructor returns. The engine is
     * therefore created with whatever activity holds at that point.
     */
    private AudioRecordEngine engine = RecordEngineFactory.create(activity, "Altemex", this);

    public OpenClassVoiceScoreView(Context context) {
        super(context);

    }

    public void setScoreViewListener(FloatViewListener scoreViewListener) {
        this.scoreViewListener = scoreViewListener;
    }

    @Override
    public void updateViewLayout() {
        // Starts from the portrait dimensions and overrides them in landscape. In landscape the
        // bottom margin is half the side padding and no chat-input height is reserved. In portrait
        // the bottom margin equals the chat-input height, so the pad sits above the input.
        int openClassReadPadHeight = (int) getResources()
                .getDimension(R.dimen.live_open_class_read_pad_portrait_height);
        int openClassReadPadPadding = (int) getResources().getDimension(
                R.dimen.live_open_class_read_pad_portrait_padding);
        int openClassChatInputHeight = (int) getResources().getDimension(
                R.dimen.live_open_class_chat_input_height);
        int openClassReadPadHeightPad = 0;
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            openClassReadPadHeight = (int) getResources().getDimension(
                    R.dimen.live_open_class_read_pad_landscape_height);
            openClassReadPadPadding = (int) getResources().getDimension(
                    R.dimen.live_open_class_read_pad_landscape_padding);
            openClassReadPadHeightPad = openClassReadPadPadding/2;
            openClassChatInputHeight = 0;
        }
        // The pad spans the parent's width minus the side padding and is pinned to the parent's
        // bottom.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, openClassReadPadHeight);
        lp.setMargins(openClassReadPadPadding, 0, openClassReadPadPadding,
                openClassChatInputHeight + openClassReadPadHeightPad);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(lp);

        int openClassVoiceControlPortraitHeight = (int) getResources().getDimension(
                R.dimen.live_open_class_voice_control_portrait_height);
        int openClassVoiceControlLandscapeWidth = (int) getResources().getDimension(
                R.dimen.live_open_class_voice_control_landscape_width);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveFlReadSentenceControl
                .getLayoutParams();
        // Each branch clears the rule that the other orientation sets, because the same
        // LayoutParams object is reused and an added rule stays until it is set to 0. In landscape
        // the control column is a fixed-width, full-height strip on the right; in portrait it is a
        // fixed-height, full-width band at the bottom.
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            layoutParams.width = openClassVoiceControlLandscapeWidth;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.height = openClassVoiceControlPortraitHeight;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        }
        liveFlReadSentenceControl.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams recordLayout = (RelativeLayout.LayoutParams) flReadSentenceRecord
                .getLayoutParams();
        // The record area is pinned to the bottom only in landscape.
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            recordLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            recordLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        flReadSentenceRecord.setLayoutParams(recordLayout);

        RelativeLayout.LayoutParams textLayout = (RelativeLayout.LayoutParams) openClassTextArea
                .getLayoutParams();
        // The sample text sits left of the control column in landscape and above the control band
        // in portrait.
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            textLayout.addRule(RelativeLayout.ABOVE, 0);
            textLayout.addRule(RelativeLayout.LEFT_OF, liveFlReadSentenceControl.getId());
        } else {
            textLayout.addRule(RelativeLayout.ABOVE, liveFlReadSentenceControl.getId());
            textLayout.addRule(RelativeLayout.LEFT_OF, 0);
        }
        openClassTextArea.setLayoutParams(textLayout);

        //动态调整文字大小
        int portraitSize = (int) getResources().getDimension(
                R.dimen.live_open_class_voice_text_info_portrait_size);
        // Sizes are applied in pixels because getDimension already converts the resource to
        // pixels. The landscape dimension replaces the portrait one.
        int textSize = ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation()) ? (int) getResources()
                .getDimension(R.dimen.live_open_class_voice_text_info_landscape_lsize) : portraitSize;
        recordTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);

        int btnSize = (int) getResources().getDimension(
                R.dimen.live_open_class_voice_button_info_portrait_size);
        int btntSize = ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation()) ? (int) getResources()
                .getDimension(R.dimen.live_open_class_voice_button_info_landscape_lsize) : btnSize;
        recordCountdown.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, btntSize);
    }

    /**
     * Does nothing when the activity is no longer valid. Otherwise it shows a long custom toast
     * with the error title and the detail on separate lines.
     */
    public void showVoiceErrorToast(String erroInfo, String showContent) {
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        LiveCommonToast.getCustomToast(activity, R.drawable.live_voice_permission_denied,
                erroInfo + "\n" + showContent, Toast.LENGTH_LONG, true).show();
    }


    /**
     * Clears isRecording and stores the submit decision before asking the engine to stop. The
     * decision is therefore already set when onCallBackRecordStop reads it.
     */
    public void stopRecord(boolean canSubmit) {
        isRecording = false;
        this.canSubmit = canSubmit;
        engine.onClickRecordStop();
    }

    /**
     * Builds a single-button dialog with the microphone-permission text. Its button starts the
     * voice-scoring permission request and dismisses the dialog. If the activity is no longer
     * valid, it returns before dismissing.
     */
    private LiveCommonDialog getMICPermssionDialog() {
        LiveCommonDialog dialog = new LiveCommonDialog(activity, R.style.dialog, activity.getResources()
                .getString(R.string.live_mic_permission_text), new LiveCommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (SystemUtil.isActivityInviladate(activity)) {
                    return;
                }
                OpenClassPermissionsDispatcher.checkWithPermission(activity, OpenClassPermissionState.AUDIO_IN_VOICE_SCORE);
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("好的");
        dialog.setIsSingleBtn(true);
        dialog.setBtnVisiable(View.VISIBLE, View.GONE);
        return dialog;
    }

    /**
     * 设置录音按钮是否可用
     * @param enabled
     */
    private void setBtnRecordEnable(boolean enabled) {
        // Acts only after initView has found the button. unenable mirrors the disabled state so
        // the touch listener returns early.
        if (btnRecord != null) {
            unenable = !enabled;
            btnRecord.setEnabled(enabled);
        }
    }


    @Override
    public void initView() {
        // Inflates the layout into this view and looks up the views used elsewhere. It must run
        // before updateViewLayout, updateBtn or buildVoiceView read those fields.
        LayoutInflater.from(getContext()).inflate(R.layout.open_class_read_score, this, true);
        flReadSentenceRecord = (RelativeLayout) findViewById(R.id.live_fl_read_sentence_record);
        ivGif = (ImageView) findViewById(R.id.iv_gif);
        liveRoot = (RelativeLayout) findViewById(R.id.live_root);
        liveFlReadSentenceControl = (RelativeLayout) findViewById(R.id.live_fl_read_sentence_control);
        openClassTextArea = (LinearLayout) findViewById(R.id.open_class_text_area);
        recordCountdown = (TextView) findViewById(R.id.live_txt_record_countdown);
        liveLlReadSentenceUpload = (LinearLayout) findViewById(R.id.live_ll_read_sentence_upload);
        circleTextProgressbar = (CircleTextProgressbar) findViewById(R.id.tv_upload);
        // Logs the close for the current question and asks the listener to close; it does not stop
        // the engine itself.
        findViewById(R.id.live_im_voice_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LiveLogReportManager.reportReportLog(LiveLogReportType.VOICE_QUES_CLOSE, voiceQuestionId);//log report
                if (scoreViewListener != null) {
                    scoreViewListener.onClose();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The upload progress ring starts at 0%, with a white arc and a transparent outline.
        circleTextProgressbar.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        circleTextProgressbar.setProgressColor(Color.WHITE);
        circleTextProgressbar.setOutLineColor(Color.TRANSPARENT);
        circleTextProgressbar.setText("0%");
        btnRecord = (Button) findViewById(R.id.live_btn_record);
        recordTextView = (TextView) findViewById(R.id.live_tv_record_text);
    }

    @Override
    public void releaseView() {
        onDestroy();
    }


    /**
     * Carries an engine error's text, status and code from onCallBackRecordError to the handler in
     * Message.obj.
     */
    class OpenClassVoice {
        String errorInfo;
        AudioRecordStatus status;
        int errorCode;

        public OpenClassVoice(String errorInfo, AudioRecordStatus status, int errorCode) {
            super();
            this.errorInfo = errorInfo;
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    /**
     * Current panel state. It is null until the first press or error, and updateBtn needs it to be
     * set.
     */
    private ButtonType buttonType;
    private boolean unenable;

    /**
     * SUBMITING swaps the record area for the upload area, and every other state shows the record
     * area. SUBMITING_FINISHED has no case, so only this visibility swap applies to it.
     */
    private void updateBtn() {
        flReadSentenceRecord.setVisibility((buttonType.equals(ButtonType.SUBMITING)) ? View.GONE
                : View.VISIBLE);
        liveLlReadSentenceUpload.setVisibility((buttonType.equals(ButtonType.SUBMITING)) ? View.VISIBLE
                : View.GONE);
        switch (buttonType) {
            case NO_START:
                ivGif.setVisibility(View.INVISIBLE);
                recordCountdown.setText("按住录音");
                btnRecord.setText("");
                btnRecord.setBackgroundResource(R.drawable.open_class_voice_btn_record_selector);
                break;
            case RECORDING:
                recordCountdown.setText("正在录音");
                ivGif.setVisibility(View.VISIBLE);
                // Plays the recording animation from a raw GIF resource while the button is held.
                Glide.with(this.getContext()).load(R.raw.record).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivGif);
                break;
            case SUBMITING:
                circleTextProgressbar.setProgress(0);
                break;

        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void buildVoiceView(String sampleText) {
        // Re-arms the touch handling for a new question and shows its sample text. Each call
        // replaces the button's touch listener.
        unenable = false;
        recordTextView.setText(sampleText);
        btnRecord.setOnTouchListener(new OnTouchListener() {
            // Submit flag for the current press, separate from the outer canSubmit. stopRecord
            // copies it into the outer field on release.
            private boolean canSubmit;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns false in every case, so the button's own touch handling
                // still runs after it.
                if (unenable) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Without microphone permission, a press only shows the permission dialog
                        // and nothing is recorded.
                        if (!OpenClassPermissionsDispatcher.hasSelfPermissions(activity, OpenClassPermissionState.AUDIO_IN_VOICE_SCORE)) {
                            getMICPermssionDialog().show();
                            return false;
                        }

                        // Records the press start and resets this press's submit flag. It then
                        // switches to RECORDING and starts the engine along with its timeout.
                        downClickTime = Calendar.getInstance().getTimeInMillis();
                        canSubmit = false;
                        isRecording = true;
                        buttonType = ButtonType.RECORDING;
                        updateBtn();
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:

                        // Ignores a release that was not preceded by a recording press, for
                        // example when the press only showed the permission dialog.
                        if (buttonType != ButtonType.RECORDING) {
                            return false;
                        }
                        ivGif.setVisibility(View.INVISIBLE);
                        long currentMillis = Calendar.getInstance().getTimeInMillis();
                        recordTime = currentMillis - downClickTime;
                        Log.e("<ding>", "ACTION_UP:" + recordTime);
                        // 请求录音结束
                        isRecording = false;
                        // Removes the pending timeout so it cannot stop the engine a second time
                        // after this release.
                        handler.removeMessages(RECORD_TIME_MESSAGE);
                        handler.removeMessages(RECORD_TIMEOUT_MESSAGE);
                        // Measured again from a new clock read. A hold of 500 ms or less is not
                        // submittable: the field recordTime is set to 0.
                        long recordTime = Calendar.getInstance().getTimeInMillis() - downClickTime;
                        if (recordTime > MIN_TOUCH_DELAY_TIME) {
                            canSubmit = true;
                        } else {
                            OpenClassVoiceScoreView.this.recordTime = 0;
                        }
                        // Example: a 300 ms hold stops with canSubmit false, so the result only
                        // resets the button. A 2000 ms hold stops with canSubmit true, and about
                        // 2000 is reported as the duration.
                        stopRecord(canSubmit);
                        break;
                }

                return false;
            }
        });

    }

    /**
     * Panel states that updateBtn renders.
     */
    enum ButtonType {
        NO_START,
        RECORDING,
        SUBMITING,
        SUBMITING_FINISHED
    }


    /**
     * 打分回调，开始
     *
     * @param param
     */
    @Override
    public void onCallBackRecordStart(String param) {
        // Only prints the parameter; the start of a recording has no effect on the UI.
        System.out.println("param-------->" + param);
    }

    /**
     * 录音的时候错误回调
     *
     * @param errorInfo
     */
    @Override
    public void onCallBackRecordError(String errorInfo, AudioRecordStatus status, int errorCode) {
        // Engine errors are wrapped and posted to the handler instead of being handled here, so
        // the UI changes run on the handler's thread.
        OpenClassVoice errorVoice = new OpenClassVoice(errorInfo, status, errorCode);
        Message errorMessage = handler.obtainMessage();
        errorMessage.what = RECORD_ERROR_MESSAGE;
        errorMessage.obj = errorVoice;
        handler.sendMessage(errorMessage);
    }

    /**
     * 录音取消时回调
     */
    @Override
    public void onCallBackRecordCancel() {
        System.out.println("onCallBackRecordCancel-------->");
    }

    /**
     * 当播放的时候打断录音过程
     *
     * @param errorInfo
     */
    @Override
    public void onCallBackPalyRecordStop(String errorInfo) {
        System.out.println("errorCode-------->" + errorInfo);
    }

    /**
     * 结束之后，将结果传递回来，localUrl本地录音地址，url服务器录音地址，result打分结果
     */
    @Override
    public void onCallBackRecordStop(final String localUrl, final String url, final String result,
                                     AudioRecordStatus status) {
        System.out.println("localUrl-------->" + localUrl + "===url======" + url + "==result===="
                + result);
        // Skips the result when the activity is no longer valid. Otherwise the result is handled
        // on the UI thread, because handling it changes views.
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A result that arrives after voiceReadStop, or a null result, is dropped
                    // without changing the button.
                    if (recordCancel || result == null) {
                        return;
                    }
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("lines");
                    // Takes the score from the first element of "lines". A missing "lines" array
                    // throws a JSONException here, which this catch handles.
                    JSONObject contentObject = jsonArray.getJSONObject(0);
                    // An empty "lines" array or a missing standardScore also throws JSONException.
                    // In that case the catch leaves buttonType unchanged.
                    int standardScore = contentObject.getInt("standardScore");
                    Log.e("<ding>", "standardScore:" + standardScore);
                    // Submits only when the last stop allowed it. canSubmit is cleared first, so a
                    // later result is not reported unless a new stop allows it. Otherwise the
                    // result only returns the button to NO_START.
                    if (canSubmit) {
                        canSubmit = false;
                        voiceSubmited = true;
                        // Reports error code 0 together with the score, the server url of the
                        // recording and the hold duration.
                        LiveSocketManager.INSTANCE.voiceReadReport(voiceQuestionId, 0, "", standardScore, url, recordTime);
                        LiveLogReportManager.reportReportLog(LiveLogReportType.VOICE_QUES_SUBMIT, voiceQuestionId);//log report
                        if (scoreViewListener != null) {
                            scoreViewListener.onClose();
                        }
                    } else {
                        buttonType = ButtonType.NO_START;
                        updateBtn();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 分贝值
     *
     * @param value
     */
    @Override
    public void onCallBackAudioVolum(int value) {
        System.out.println("value-------->" + value);
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // Schedules the timeout before starting the engine, so the timeout stays pending even if
        // the start throws. Any exception is only printed.
        try {
            handler.sendMessageDelayed(handler.obtainMessage(RECORD_TIMEOUT_MESSAGE),
                    DELAY_TIME_RECORD_TIMEOUT);
            OralRecordBean bean = new OralRecordBean();
            bean.model = "E";
            bean.voiceCoefficient = "1.5";

            bean.voiceText = sampleText;
            startRecordTime = System.currentTimeMillis();
            engine.onClickRecordStart(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any recording using the outer canSubmit as it stands. It then sets recordCancel, so
     * stop results handled after this point are dropped.
     */
    public void voiceReadStop(VoiceReadStop voiceReadStop) {
        this.voiceQuestionId = voiceReadStop.question_id;
        stopRecord(canSubmit);
        cancelVoiceDialog();
        recordCancel = true;
    }

    /**
     * Starts as true, so engine results are dropped until startVoice opens a question.
     */
    private boolean recordCancel = true;

    /**
     * Ignores events whose object is not a VoiceRead. Otherwise it opens the question. If the
     * activity is alive and audio permission is missing, it shows the permission dialog right away
     * instead of waiting for the first press.
     */
    public void startVoice(EventCenterManager.EventMessage eventMessage) {
        if (eventMessage.mObject instanceof VoiceRead) {
            recordCancel = false;
            VoiceRead voiceRead = (VoiceRead) eventMessage.mObject;
            this.voiceQuestionId = voiceRead.question_id;
            this.sampleText = voiceRead.sample_text;
            buildVoiceView(sampleText);
            LiveLogReportManager.reportReportLog(LiveLogReportType.VOICE_QUES_SHOW, voiceQuestionId);//log report
            if (activity == null || activity.isFinishing() || AudioPermissionsDispatcher.hasSelfPermissions(activity)) {
                return;
            }
            getMICPermssionDialog().show();
        }
    }


    public void cancelVoiceDialog() {
    }

}
