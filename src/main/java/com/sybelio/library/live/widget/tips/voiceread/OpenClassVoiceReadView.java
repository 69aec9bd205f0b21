/*
 * Shows a student panel for reading a given sentence aloud, recording it and submitting it, all
 * driven by one record button. A `ButtonType` state moves through recording, finished, submitting
 * and result states, and `updateBtn` maps each state to the visible sub-panels and button look.
 * Starting a recording runs a `LiveCountDownManager` timer alongside `LiveRecordUtil`; stopping by
 * tap or by timeout saves the file path and a wall-clock duration. Submitting uploads the file
 * through `LiveSocketManager`, then sends the returned uri with the question id and text taken
 * from the last start broadcast. The views found in `initView` are used by every other method, so
 * it has to run before layout updates or `showReadSentenceView`.
 */
package com.sybelio.library.live.widget.tips.voiceread;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.manager.LiveCountDownManager;
import com.sybelio.library.live.permission.AudioPermissionsDispatcher;
import com.sybelio.library.live.permission.v2.OpenClassPermissionState;
import com.sybelio.library.live.permission.v2.OpenClassPermissionsDispatcher;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.LiveRecordUtil;
import com.sybelio.library.live.widget.common.LiveCommonDialog;
import com.sybelio.library.live.widget.common.LiveCommonToast;
import com.sybelio.library.live.widget.tips.BaseObserverView;
import com.sybelio.library.live.widget.tips.CircleTextProgressbar;
import com.sybelio.library.live.widget.tips.FloatViewListener;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.statuscode.StatusMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生端： 课堂中朗读Dialog（单个按钮点击可在录音，提交,重录）
 */
public class OpenClassVoiceReadView extends BaseObserverView {

    private Button btnRecord;
    private TextView recordTextView;

    private FloatViewListener readViewListener;

    /**
     * Holds the question id and sentence text that `endSendVoice` sends after a successful upload,
     * so `startReadSentence` has to store it before any submit.
     */
    private ResponseMessage.ReadSentenceStartBroadcast readSentenceStartBroadcast;

    private LinearLayout llReadSentenceSubmit;

    private TextView live_txt_record_right;

    private LinearLayout live_ll_read_sentence_upload;

    private TextView live_txt_record_fail;

    private RelativeLayout flReadSentenceRecord;

    private RelativeLayout live_fl_read_sentence_control;

    private LinearLayout open_class_text_area;


    private CircleTextProgressbar circleTextProgressbar;
    private TextView mSubmitVoiceBtn;

    private String readingQuestionId;
    private String readSenterceTeacherId;// 录音老师ID
    private TextView recordCountdown;
    private ImageView ivGif;

    /**
     * Set from the broadcast's max record time on each `showReadSentenceView`; it is the countdown
     * length and also the button label in whole seconds, e.g. 60000 becomes "60s".
     */
    private long millisInFuture;//录音总时长



// 课堂录音工具
    private LiveRecordUtil mLiveRecordUtil = new LiveRecordUtil();

    private String mRecordVoicePath;// 录音路径
    private int mRecordVoiceLength;// 录音时长

    /**
     * A new manager is created each time a recording starts; a manual stop cancels it so its
     * finish callback does not stop the recording a second time.
     */
    private LiveCountDownManager countDownManager;

    /**
     * Usual path is NO_START, RECORDING, RECOR_FINISHED, SUBMITING and then SUBMITING_FINISHED or
     * SUBMITING_ERROR; a retry or an error tap goes back to NO_START.
     */
    enum ButtonType {
        NO_START,RECORDING,RECOR_FINISHED,SUBMITING,SUBMITING_FINISHED,SUBMITING_ERROR
    }
    private ButtonType buttonType = ButtonType.NO_START;

    public OpenClassVoiceReadView(Context context) {
        super(context);
    }

    public void setReadViewListener(FloatViewListener readViewListener) {
        this.readViewListener = readViewListener;
    }

    @Override
    public void updateViewLayout() {
        int readHeight = (int) getResources().getDimension(R.dimen.live_open_class_read_pad_portrait_height);
        int readPadding = (int) getResources().getDimension(R.dimen.live_open_class_read_pad_portrait_padding);
        int inputHeight = (int) getResources().getDimension(R.dimen.live_open_class_chat_input_height);
        int readPaddingBottom = 0;// 语音评测Dialog主视图距离弹幕的间距

        // In landscape the chat input height drops to zero and the bottom margin is half the side
        // padding, e.g. padding 20px gives bottom 10px; in portrait the bottom margin is just the
        // input height, so the panel sits above the input bar.
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            readHeight = (int) getResources().getDimension(R.dimen.live_open_class_read_pad_landscape_height);
            readPadding = (int) getResources().getDimension(R.dimen.live_open_class_read_pad_landscape_padding);
            readPaddingBottom = readPadding / 2;
            inputHeight = 0;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, readHeight);
        layoutParams.setMargins(readPadding, 0, readPadding, readPaddingBottom + inputHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(layoutParams);

        int controlPadPortraitHeight = (int) getResources().getDimension(R.dimen.live_open_class_voice_control_portrait_height);
        int controlPadLandscapeWidth = (int) getResources().getDimension(R.dimen.live_open_class_voice_control_landscape_width);
        // These layout params are reused across rotations, so each branch clears the rule of the
        // other orientation with 0: landscape makes the control a full-height column on the right,
        // portrait a full-width strip at the bottom.
        RelativeLayout.LayoutParams controlLayoutParams = (RelativeLayout.LayoutParams) live_fl_read_sentence_control.getLayoutParams();
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            controlLayoutParams.width = controlPadLandscapeWidth;
            controlLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
            controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            controlLayoutParams.height = controlPadPortraitHeight;
            controlLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
        }
        live_fl_read_sentence_control.setLayoutParams(controlLayoutParams);


        // The left margin is written into the existing params object, so it takes effect on the
        // next layout pass without a new `setLayoutParams` call.
        LinearLayout.LayoutParams submitLayoutParams = (LinearLayout.LayoutParams) mSubmitVoiceBtn.getLayoutParams();
        int mSubmitVoiceBtnLeftMarginAboutGuang = (int) getResources().getDimension(R.dimen.live_open_class_voice_submit_portrait_left_margin);
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            mSubmitVoiceBtnLeftMarginAboutGuang = (int) getResources().getDimension(R.dimen.live_open_class_voice_submit_landscape_left_margin);
        }
        submitLayoutParams.setMargins(mSubmitVoiceBtnLeftMarginAboutGuang, 0, 0, 0);

        RelativeLayout.LayoutParams recorLayoutParams = (RelativeLayout.LayoutParams) flReadSentenceRecord.getLayoutParams();
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            recorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }else{
            recorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
        }
        flReadSentenceRecord.setLayoutParams(recorLayoutParams);

        // The text area sits left of the control column in landscape and above the control strip
        // in portrait, clearing the other rule so the two never apply together.
        RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) open_class_text_area.getLayoutParams();
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            textLayoutParams.addRule(RelativeLayout.ABOVE,0);
            textLayoutParams.addRule(RelativeLayout.LEFT_OF,live_fl_read_sentence_control.getId());
        }else{
            textLayoutParams.addRule(RelativeLayout.ABOVE,live_fl_read_sentence_control.getId());
            textLayoutParams.addRule(RelativeLayout.LEFT_OF,0);
        }
        open_class_text_area.setLayoutParams(textLayoutParams);


        int recordPortraitTextSize = (int) getResources().getDimension(R.dimen.live_open_class_voice_text_info_portrait_size);
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            recordPortraitTextSize = (int) getResources().getDimension(R.dimen.live_open_class_voice_text_info_landscape_lsize);
        }
        // `getDimension` already returns pixels, so the size is passed as PX to avoid scaling it a
        // second time.
        recordTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,recordPortraitTextSize);

        int recordPortraitButtonSize = (int) getResources().getDimension(R.dimen.live_open_class_voice_button_info_portrait_size);
        if (ScreenOrientation.LANDSCAPE.equals(openClassLayoutData.getOrientation())) {
            recordPortraitButtonSize = (int) getResources().getDimension(R.dimen.live_open_class_voice_button_info_landscape_lsize);
        }
        recordCountdown.setTextSize(TypedValue.COMPLEX_UNIT_PX,recordPortraitButtonSize);
    }

    @Override
    public void initView() {
        // Inflates into this view itself (attach true), so the `findViewById` calls below search
        // this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.open_class_read_sentence, this, true);


        llReadSentenceSubmit = (LinearLayout) findViewById(R.id.live_ll_read_sentence_submit);
        flReadSentenceRecord = (RelativeLayout) findViewById(R.id.live_fl_read_sentence_record);
        ivGif = (ImageView) findViewById(R.id.iv_gif);
        live_fl_read_sentence_control = (RelativeLayout) findViewById(R.id.live_fl_read_sentence_control);
        open_class_text_area = (LinearLayout) findViewById(R.id.open_class_text_area);
        recordCountdown = (TextView) findViewById(R.id.live_txt_record_countdown);
        live_txt_record_right = (TextView) findViewById(R.id.live_txt_record_right);
        live_txt_record_fail = (TextView) findViewById(R.id.live_txt_record_fail);

        live_ll_read_sentence_upload = (LinearLayout) findViewById(R.id.live_ll_read_sentence_upload);
        circleTextProgressbar = (CircleTextProgressbar) findViewById(R.id.tv_upload);
        mSubmitVoiceBtn = (TextView) findViewById(R.id.live_btn_read_sentence_submit);
        // The circular bar starts at "0%" and is later filled by upload progress.
        circleTextProgressbar.setProgressType(CircleTextProgressbar.ProgressType.COUNT);//设置进度模式
        circleTextProgressbar.setProgressColor(Color.WHITE);//颜色
        circleTextProgressbar.setOutLineColor(Color.TRANSPARENT);
        circleTextProgressbar.setText("0%");// 上传提示
        //关闭按钮监听
        findViewById(R.id.live_im_voice_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LiveLogReportManager.reportReportLog(LiveLogReportType.READING_QUES_CLOSE, readingQuestionId);
                if (readViewListener != null) {
                    readViewListener.onClose();
                }
                cancelReadSentenceDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //重新录音点击监听
        findViewById(R.id.live_btn_repetition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                buttonType = ButtonType.NO_START;
                updateBtn();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        btnRecord = (Button) findViewById(R.id.live_btn_record);
        recordTextView = (TextView) findViewById(R.id.live_tv_record_text);

    }

    @Override
    public void releaseView() {
        onDestroy();
    }

    /**
     * Wall-clock times taken when recording starts and stops; their difference, `recordTime`, is
     * the length sent on submit, not the length the recorder returns.
     */
    private long mMotionEvenDownTime = 0;
    private long mMotionEvenUpTime = 0;
    private long recordTime = 0;

    /**
     * 关闭录音
     *
     */
    public boolean stopRecord() {

        // Stopping the recorder returns its measured length, and the file path is read after the
        // stop.
        mRecordVoiceLength = mLiveRecordUtil.stopRecoding();
        mRecordVoicePath = mLiveRecordUtil.getVoiceFilePath();

        Log.e("mRecordVoiceLength","mRecordVoiceLength :" + mRecordVoiceLength);

        // 录音时长不足或录音文件无效
        if (mRecordVoiceLength == 0 || mRecordVoiceLength == 400
                || mRecordVoiceLength == 401) {
            showVoiceErrorToast("\u5f55\u97f3\u65f6\u95f4\u8fc7\u77ed", "\u8bf7\u5b8c\u6574\u6717\u8bfb");

            Log.e("stopRecord","false");
            return false;
        } else if (mRecordVoiceLength > 0) {
            flReadSentenceRecord.setVisibility(View.GONE);
            llReadSentenceSubmit.setVisibility(View.VISIBLE);
        }

        Log.e("stopRecord","true");
        return true;
    }

    /**
     * Moves to SUBMITING_FINISHED, which shows the success text and the round button and hides
     * both the submit and upload panels.
     */
    public void uploadFinished(){

        buttonType = ButtonType.SUBMITING_FINISHED;
        updateBtn();
    }

    /**
     * Visibility rules: the record panel hides in RECOR_FINISHED, SUBMITING and SUBMITING_ERROR;
     * the submit panel shows only in RECOR_FINISHED and SUBMITING_ERROR, so after an error the
     * user can submit again; the success text and upload panel each show in one state only.
     */
    private void updateBtn() {
        flReadSentenceRecord.setVisibility(buttonType.equals(ButtonType.RECOR_FINISHED) || buttonType.equals(ButtonType.SUBMITING) || buttonType.equals(ButtonType.SUBMITING_ERROR) ? View.GONE : View.VISIBLE);
        llReadSentenceSubmit.setVisibility(buttonType.equals(ButtonType.RECOR_FINISHED) || buttonType.equals(ButtonType.SUBMITING_ERROR) ? View.VISIBLE : View.GONE);
        live_txt_record_right.setVisibility(buttonType.equals(ButtonType.SUBMITING_FINISHED) ? View.VISIBLE : View.GONE);
        live_ll_read_sentence_upload.setVisibility(buttonType.equals(ButtonType.SUBMITING) ? View.VISIBLE : View.GONE);
        // SUBMITING_ERROR has no case here, so it changes only the visibility set above.
        switch (buttonType){
            case NO_START:
                ivGif.setVisibility(View.INVISIBLE);
                recordCountdown.setText("\u70b9\u51fb\u5f55\u97f3");
                btnRecord.setText("");
                btnRecord.setBackgroundResource(R.drawable.open_class_voice_btn_record_selector);
                break;
            case RECORDING:
                btnRecord.setBackgroundResource(R.drawable.open_class_voice_btn_record_submit);
                recordCountdown.setText("\u70b9\u51fb\u505c\u6b62\u5f55\u97f3");
                btnRecord.setText(millisInFuture / 1000 + "s");
                ivGif.setVisibility(View.VISIBLE);
                // Plays the raw gif resource in the icon while recording; NO_START and
                // RECOR_FINISHED hide it again.
                Glide.with(getContext())
                        .load(Integer.valueOf(R.raw.record))
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivGif);
                break;
            case RECOR_FINISHED:
                ivGif.setVisibility(View.INVISIBLE);
                break;
            case SUBMITING:
                circleTextProgressbar.setProgress(0);
                break;
            case SUBMITING_FINISHED:
                btnRecord.setBackgroundResource(R.drawable.open_class_voice_btn_cycle);
                btnRecord.setText("");
                recordCountdown.setText("\u4e0a\u4f20\u6210\u529f");
                break;
        }
    }
    /**
     * 上传录音，上传成功后提交朗读结果
     *
     */
    public void endSendVoice(final String pathTemp, final long readRecoryLength) {
        // The upload callback decides the outcome: a failure in parsing, in the server code or in
        // the transfer sets SUBMITING_ERROR, while a success only sends the submit, and the
        // success state is set elsewhere through `uploadFinished`.
        LiveSocketManager.INSTANCE.uploadAudio(pathTemp, new GetResourcesObserver() {
            @Override
            public void onResourcesCompleted(String url, CompletedResource completedResource) {
                Log.e("<ding>", "s1:" + url + "   completedResource:" + completedResource.getData());
                JSONObject object = null;
                try {
                    object = NBSJSONObjectInstrumentation.init(completedResource.getData());
                    int code = object.optInt("code");
                    // A code of 0 counts as success; the uri is read from the nested data object
                    // and sent together with the broadcast's question id and text, the wall-clock
                    // length, the teacher id and that code.
                    if (code == 0) {
                        String uri = object.optJSONObject("data").optString("uri");
                        LiveLogReportManager.reportReportLog(LiveLogReportType.READING_QUES_SUBMIT, readingQuestionId);
                        LiveSocketManager.INSTANCE.submitReadSentence(
                                readSentenceStartBroadcast.question_id,
                                readSentenceStartBroadcast.text,
                                readRecoryLength,
                                uri,
                                readSenterceTeacherId,
                                code, "");

                    } else {
                        showVoiceErrorToast("\u63d0\u4ea4\u5931\u8d25", object.optString("msg"));
                        buttonType = ButtonType.SUBMITING_ERROR;
                        updateBtn();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showVoiceErrorToast("\u63d0\u4ea4\u5931\u8d25", object != null ? object.optString("msg") : "");
                    buttonType = ButtonType.SUBMITING_ERROR;
                    updateBtn();
                }
            }

            @Override
            public void onResourcesError(String url, StatusMessage statusMessage) {
                Log.e("<ding>", "s2:" + url + "   statusMessage:" + statusMessage.getStatusMessage());
                showVoiceErrorToast("\u63d0\u4ea4\u5931\u8d25", statusMessage.getStatusMessage());
                buttonType = ButtonType.SUBMITING_ERROR;
                updateBtn();
            }

            @Override
            public void onProgress(int progress, String url) {
                Log.e("onProgress", "i:" + progress + "   s3:" + url);
                // Progress is clamped to 0 through 100 before it is shown, e.g. -5 becomes 0% and
                // 120 becomes 100%.
                if(progress<0){
                    progress = 0;
                }
                if(progress>100){
                    progress = 100;
                }


                circleTextProgressbar.setProgress(progress);
                circleTextProgressbar.setText(progress+"%");

            }
        });
    }

    /**
     * A single-button dialog; confirming asks for the audio permission through the dispatcher and
     * then dismisses the dialog.
     */
    private LiveCommonDialog getMICPermssionDialog() {
        LiveCommonDialog permissionDialog = new LiveCommonDialog(activity, R.style.dialog, activity.getResources().getString(R.string.live_mic_permission_text), new LiveCommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                OpenClassPermissionsDispatcher.checkWithPermission(activity, OpenClassPermissionState.AUDIO_IN_VOICE_READ);
                dialog.dismiss();
            }
        });
        permissionDialog.setPositiveButton("\u597d\u7684");
        permissionDialog.setIsSingleBtn(true);
        permissionDialog.setBtnVisiable(View.VISIBLE, View.GONE);
        return permissionDialog;
    }

    /**
     * Nothing is shown when the activity is missing or finishing; title and content are joined by
     * a newline in one long toast.
     */
    public void showVoiceErrorToast(String tips, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Toast customToast = LiveCommonToast.getCustomToast(activity, R.drawable.live_voice_permission_denied, tips + "\n" + content, Toast.LENGTH_LONG, true);
        customToast.show();
    }

    /**
     * Only a start-broadcast payload is handled; any other event object is ignored. The panel is
     * filled first, and then the permission dialog appears only if the activity is alive and lacks
     * the audio permission.
     */
    public void startReadSentence(EventCenterManager.EventMessage eventMessage) {
        if (eventMessage.mObject instanceof ResponseMessage.ReadSentenceStartBroadcast) {
            readSentenceStartBroadcast = (ResponseMessage.ReadSentenceStartBroadcast) eventMessage.mObject;
            readingQuestionId = readSentenceStartBroadcast.question_id;
            LiveLogReportManager.reportReportLog(LiveLogReportType.READING_QUES_SHOW, readingQuestionId);
            showReadSentenceView(readSentenceStartBroadcast.text, readSentenceStartBroadcast.max_record_time);

            //判断语音权限
            if (activity != null && !activity.isFinishing()) {
                if (!OpenClassPermissionsDispatcher.hasSelfPermissions(activity, OpenClassPermissionState.AUDIO_IN_VOICE_READ)) {
                    getMICPermssionDialog().show();
                }
            }
        }
    }

    /**
     * The max record time is stored and used as the countdown length in milliseconds.
     */
    public void showReadSentenceView(String readSentenceContent, final long millisInFuture) {

        this.millisInFuture = millisInFuture;
        // Only a finished submission is reset to NO_START; any other state carries over, e.g. a
        // new sentence arriving in RECOR_FINISHED still shows the old submit panel.
        if (buttonType.equals(ButtonType.SUBMITING_FINISHED)) {
            buttonType = ButtonType.NO_START;
            updateBtn();
        }
        // Listeners are bound again on every call, replacing the previous ones.
        mSubmitVoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                //如果有录音,先判断网络,再走上传方案
                if (NetworkUtils.isNetworkAvailable()) {
                    buttonType = ButtonType.SUBMITING;
                    updateBtn();
                    endSendVoice(mRecordVoicePath, recordTime);
                } else {
                    showVoiceErrorToast("\u63d0\u4ea4\u5931\u8d25", "\u8bf7\u68c0\u67e5\u7f51\u7edc");
                    buttonType = ButtonType.SUBMITING_ERROR;
                    updateBtn();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        recordTextView.setText(readSentenceContent);
        btnRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Starting needs both the audio permission and external storage; each early return
                // calls the exit hook first, so every path pairs enter with exit.
                if(buttonType.equals(ButtonType.NO_START)){//未开始录音，开始录音
                    if (!AudioPermissionsDispatcher.hasSelfPermissions(activity)) {
                        //如果没有授权，就返回
                        getMICPermssionDialog().show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (!LiveRecordUtil.isExitsSdcard()) {
                        showVoiceErrorToast("\u5f55\u97f3\u5931\u8d25", "\u5f55\u97f3\u9700\u8981sdcard\u652f\u6301");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // When the countdown ends it acts like a manual stop: it computes
                    // `recordTime`, switches to RECOR_FINISHED and then stops the recorder.
                    countDownManager = new LiveCountDownManager(btnRecord, millisInFuture, new LiveCountDownManager.OnCountDownFinishLinstener() {
                        @Override
                        public void onCountDownFinish() {
                            //类似ACTION_UP,停止录音
                            Log.e("onCountDownFinish","onCountDownFinish");
                            mMotionEvenUpTime = System.currentTimeMillis();
                            recordTime = mMotionEvenUpTime - mMotionEvenDownTime;
                            buttonType = ButtonType.RECOR_FINISHED;
                            updateBtn();
                            stopRecord();

                        }
                    });
                    // The timer starts and the UI switches to RECORDING before the start time is
                    // taken and the recorder begins, so `recordTime` leaves out the timer and UI
                    // setup.
                    countDownManager.startTimer();
                    buttonType = ButtonType.RECORDING;
                    updateBtn();
                    mMotionEvenDownTime = System.currentTimeMillis();

                    mLiveRecordUtil.startRecording(activity, LiveCourseGlobalConfig.COURSE_DATA.userId);
                }else if(buttonType.equals(ButtonType.RECORDING)){
                    // The timer is cancelled first so the timeout callback cannot also stop this
                    // recording; the stop time is taken before the recorder stops.
                    countDownManager.CancelTimer();
                    mMotionEvenUpTime = System.currentTimeMillis();
                    Log.e("stopRecord","RECORDING");
                    // `recordTime` is kept only for a valid recording; a too-short one returns to
                    // NO_START for another try.
                    if(stopRecord()){

                        recordTime = mMotionEvenUpTime - mMotionEvenDownTime;
                        buttonType = ButtonType.RECOR_FINISHED;
                        Log.e("stopRecord","RECOR_FINISHED");
                        updateBtn();
                    }else{
                        buttonType = ButtonType.NO_START;
                        updateBtn();
                    }

                }else if(buttonType.equals(ButtonType.SUBMITING_ERROR)){
                    buttonType = ButtonType.NO_START;
                    updateBtn();
                }else if(buttonType.equals(ButtonType.SUBMITING)){

                }
                NBSActionInstrumentation.onClickEventExit();

            }
        });
    }

    public void cancelReadSentenceDialog() {

    }
}
