/*
 * Builds and drives the recording dialogs of a live lesson. These are a hold-to-record voice
 * dialog in portrait and landscape, a tap-to-start, tap-to-stop read-sentence dialog with a
 * countdown and a submit panel, a star reward dialog, a submit-success dialog and an error toast.
 * Each show method inflates a layout, stores its widgets in shared fields such as btnRecord,
 * mWaterWaveView and mSubmitVoiceBtn, and wires listeners that pass start, stop, submit and
 * back-key events to the caller's callback. The read-sentence flow records through the single
 * mLiveRecordUtil; stopRecord reads the result and switches to the submit panel, whose button
 * sends the file path and duration back. Because every show call overwrites the shared fields, the
 * setter, cancel and stop methods act on the dialog shown most recently.
 */
package com.sybelio.library.live_module.view;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.library.live_module.LiveActivity;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.live_module.tools.LiveCountDownManager;
import com.sybelio.library.live_module.utils.LiveCheckPermissionUtils;
import com.sybelio.library.live_module.utils.LiveRecordUtil;
import com.sybelio.network.NetworkUtils;

import java.util.Calendar;

public class LiveViewManager {
    /**
     * Minimum hold, in milliseconds, for a press on the hold-to-record button to count as
     * submittable; the comparison is strict, so a press of exactly 500 ms does not count.
     */
    public static final int MIN_TOUCH_DELAY_TIME = 500;
    public Context mContext;
    private Button btnRecord;
    /**
     * Press-down timestamp from Calendar, read only by the hold-to-record touch listeners when the
     * finger lifts.
     */
    private long downClickTime = 0;
    /**
     * While true the hold-to-record touch listeners ignore every event. Each voice dialog and the
     * landscape read-sentence dialog reset it to false when shown, and setBtnRecordEnable keeps it
     * as the inverse of the button's enabled state.
     */
    private boolean unenable = false;
    private LiveWaterWaveView mWaterWaveView;
    /**
     * Start time of the current read-sentence recording from System.currentTimeMillis; recordTime
     * is measured from it both on a manual stop and when the countdown finishes.
     */
    private long mMotionEvenDownTime = 0;
    private long mMotionEvenUpTime = 0;
    /**
     * Value returned by stopRecoding; stopRecord chooses between the too-short toast and the
     * submit panel from it.
     */
    private int mRecordVoiceLength;
    private String mRecordVoicePath;
    private TextView mSubmitVoiceBtn;
    /**
     * Read-sentence dialog of either orientation; each show call overwrites it, and
     * cancelReadSentenceDialog cancels whichever one is current.
     */
    private AlertDialog readSentenceDailog;
    private LiveCountDownManager countDownManager;
    private LiveCountDownManager countDownSubmitOkManager;
    private TextView recordCountdown;
    private FrameLayout flReadSentenceRecord;
    private LinearLayout llReadSentenceSubmit;
    private boolean isRecording;
    /**
     * Voice dialog of either orientation; each show call overwrites it, and cancelVoiceDialog
     * cancels the current one.
     */
    private AlertDialog voiceDailog;
    /**
     * Duration in milliseconds of the last read-sentence recording, sent together with
     * mRecordVoicePath when the submit button is clicked.
     */
    private long recordTime = 0;
    /**
     * True from the click that starts a read-sentence recording until a second click, the
     * countdown end, the repetition button or a discard clears it; the record button's click
     * listener branches on it.
     */
    private boolean isHasEndRecord = false;
    private AlertDialog readSentenceSubmitOkDialog;
    /** 可以提交 */
    private boolean canSubmit;

    /**
     * One recorder instance shared by both read-sentence dialogs, stopRecord,
     * stopReadSentenceRecording and release, so every start, stop and discard goes to the same
     * object.
     */
    private LiveRecordUtil mLiveRecordUtil = new LiveRecordUtil();

    /**
     * The context must be a LiveActivity for getMICPermssionDialog, which casts it; the dialogs
     * and toasts also use it to inflate layouts and read dimension resources.
     */
    public LiveViewManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Dot animation drawn on the submit button while a submission is pending; in this class only
     * showVoiceErrorToast stops it.
     */
    public LiveDotView dotView = new LiveDotView();

    /**
     * Builds, without showing, a one-button dialog explaining the microphone permission. The click
     * handler ignores confirm, so any click asks the LiveActivity for RECORD_AUDIO with request
     * code 2 and then dismisses; the answer arrives in that activity's permission result callback.
     */
    public LiveCommonDialog getMICPermssionDialog() {
        LiveCommonDialog dialog = new LiveCommonDialog(mContext, R.style.dialog, mContext.getResources().getString(R.string.live_mic_permission_text), new LiveCommonDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The permission name is built by concatenation and evaluates to the standard
                // android.permission.RECORD_AUDIO string.
                ActivityCompat.requestPermissions((LiveActivity) mContext, new String[] {"android.permission" + ".RECORD_AUDIO"}, 2);
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("好的");
        dialog.setBtnVisiable(View.VISIBLE, View.GONE);
        return dialog;
    }

    /**
     * Shows the bottom-anchored, full-width hold-to-record dialog. Pressing the button starts
     * recording through the callback and the wave animation, and releasing stops both and tells
     * the callback whether the press lasted long enough. Neither an outside touch nor the back key
     * cancels it; the back key instead asks the callback to show the logout view.
     */
    public void showPortraitVoiceDailog(String tip, final LiveVoiceOptionCallBack callBack) {
        voiceDailog = new Builder(mContext, R.style.dialog).create();
        View view = View.inflate(mContext, R.layout.live_voice_read, null);
        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelVoiceDialog();
            }
        });
        mWaterWaveView = (LiveWaterWaveView) view.findViewById(R.id.live_water_wave);
        Window window = voiceDailog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        voiceDailog.setCanceledOnTouchOutside(false);
        voiceDailog.setCancelable(false);
        // Returning true for every key consumes all key events, including the back key's
        // ACTION_UP, so the dialog's own back handling never runs and only the back ACTION_DOWN
        // reaches showLogoutView.
        voiceDailog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    callBack.showLogoutView();
                }
                return true;
            }
        });
        // AlertDialog builds its own content the first time it is shown, so the custom view is set
        // on the window after show to replace that content, and the size is applied after that.
        voiceDailog.show();
        window.setContentView(view);
        unenable = false;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags replaces the window's whole flag set instead of adding to it, leaving
        // dim-behind as the only flag.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        btnRecord = (Button) view.findViewById(R.id.live_btn_record);
        TextView tvReocrdText = (TextView) view.findViewById(R.id.live_tv_record_text);
        tvReocrdText.setText(tip);
        btnRecord.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // When setBtnRecordEnable has disabled the button, touches are ignored entirely
                // and no recording is started or stopped.
                if (unenable) { return false; }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downClickTime = Calendar.getInstance().getTimeInMillis();
                        canSubmit = false;
                        btnRecord.setText("正在录音");
                        if (null != mWaterWaveView){
                            mWaterWaveView.startAnimation();
                        }
                        callBack.startRecord();
                        break;

                    case MotionEvent.ACTION_UP:
                        btnRecord.setText("按住录音");
                        // Example: down at 1000 ms and up at 1400 ms gives 400, which is not above
                        // 500, so canSubmit stays false; up at 1600 ms gives 600 and sets it true.
                        // The callback's stopRecord runs on every release either way.
                        if (Calendar.getInstance().getTimeInMillis() - downClickTime > MIN_TOUCH_DELAY_TIME) {
                            canSubmit = true;
                        }
                        callBack.stopRecord(canSubmit);
                        if (null != mWaterWaveView){
                            mWaterWaveView.stopAnimation();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false keeps the Button's own touch handling, so it still shows its
                // pressed state and receives the rest of the gesture.
                return false;
            }

        });
    }

    /**
     * Acts on the record button of the dialog shown most recently, and does nothing before any
     * dialog has been shown.
     */
    public void setBtnRecordText(String text){
        if (btnRecord != null){
            btnRecord.setText(text);
        }
    }

    /**
     * Keeps unenable and the button's enabled state in step, because the touch listeners read
     * unenable. Does nothing when no dialog has been shown yet.
     */
    public void setBtnRecordEnable(boolean enable){
        if (btnRecord != null){
            unenable = !enable;
            btnRecord.setEnabled(enable);
        }
    }

    /**
     * Landscape form of the hold-to-record dialog, with the same touch and key handling. It is
     * anchored to the left edge, centred vertically, offset by a margin dimension and sized from
     * landscape dimensions.
     */
    public void showLandscapeVoiceDailog(String tip, final LiveVoiceOptionCallBack callBack) {
        voiceDailog = new Builder(mContext, R.style.dialog).create();
        View view = View.inflate(mContext, R.layout.live_voice_read_land, null);
        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelVoiceDialog();
            }
        });
        mWaterWaveView = (LiveWaterWaveView) view.findViewById(R.id.live_water_wave);
        Window window = voiceDailog.getWindow();
        LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Horizontal offset from the left edge, read from a dimension resource. It is applied
        // before show, while the width and height are set after it.
        attributes.x = (int) mContext.getResources().getDimension(R.dimen.live_landscape_voice_dialog_margin_left);
        window.setAttributes(attributes);
        unenable = false;
        voiceDailog.setCanceledOnTouchOutside(true);
        voiceDailog.setCancelable(false);
        voiceDailog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    callBack.showLogoutView();
                }
                return true;
            }
        });
        voiceDailog.show();
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) mContext.getResources().getDimension(R.dimen.live_landscape_voice_dialog_width);
        lp.height = (int) mContext.getResources().getDimension(R.dimen.live_landscape_voice_dialog_height);
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        btnRecord = (Button) view.findViewById(R.id.live_btn_record);
        TextView tvReocrdText = (TextView) view.findViewById(R.id.live_tv_record_text);
        tvReocrdText.setText(tip);
        btnRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (unenable) { return false; }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downClickTime = Calendar.getInstance().getTimeInMillis();
                        canSubmit = false;
                        btnRecord.setText("正在录音");
                        if (null != mWaterWaveView){
                            mWaterWaveView.startAnimation();
                        }
                        callBack.startRecord();
                        break;

                    case MotionEvent.ACTION_UP:
                        btnRecord.setText("按住录音");
                        if (Calendar.getInstance().getTimeInMillis() - downClickTime > MIN_TOUCH_DELAY_TIME) {
                            canSubmit = true;
                        }
                        callBack.stopRecord(canSubmit);
                        if (null != mWaterWaveView){
                            mWaterWaveView.stopAnimation();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }

        });
    }

    /**
     * Cancels whichever voice dialog was shown last, then stops and hides its wave view. Each step
     * is skipped when its field is null.
     */
    public void cancelVoiceDialog() {
        if (voiceDailog != null) {
            voiceDailog.cancel();
        }
        if(null != mWaterWaveView){
            mWaterWaveView.stopAnimation();
            mWaterWaveView.setVisibility(View.GONE);
        }
    }

    /**
     * Discards the recording only while one is in progress, that is, while isHasEndRecord is true.
     * The countdown is cancelled first, so its finish callback cannot call stopRecord on a
     * recording that has been thrown away.
     */
    private void stopReadSentenceRecording() {
        if (isHasEndRecord) {
            isHasEndRecord = false;
            if (countDownManager != null) {
                countDownManager.CancelTimer();
            }
            mLiveRecordUtil.discardRecording();
        }
    }

    /**
     * Discards any recording in progress before cancelling, then stops and hides the wave view;
     * the close icon and showReadSentenceSubmitOk both use it.
     */
    public void cancelReadSentenceDialog() {
        stopReadSentenceRecording();
        if (readSentenceDailog != null) {
            readSentenceDailog.cancel();
        }
        if(null != mWaterWaveView){
            mWaterWaveView.stopAnimation();
            mWaterWaveView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a reward dialog whose background image is chosen by star; values outside 1 to 5 keep
     * the layout's own background. An orientation of 0 applies the landscape width and height, and
     * any other value keeps the default dialog size. A tap anywhere on the view dismisses it, but
     * a touch outside does not.
     */
    public void showVoiceRewardDialog(int star, int orientation) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_voice_reward_static_dialog, null);
        switch (star) {
            case 1:
                view.setBackgroundResource(R.drawable.live_voice_report_score_1);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.live_voice_report_score_2);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.live_voice_report_score_3);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.live_voice_report_score_4);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.live_voice_report_score_5);
                break;
        }
        final AlertDialog voiceRewardAlertDialog = new Builder(mContext, R.style.dialog).create();
        voiceRewardAlertDialog.show();
        voiceRewardAlertDialog.setContentView(view);
        if (orientation == 0) {
            Window dialogWindow = voiceRewardAlertDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) mContext.getResources().getDimension(R.dimen.live_landscape_voice_reward_landscape_dialog_width);
            lp.height = (int) mContext.getResources().getDimension(R.dimen.live_landscape_voice_reward_landscape_dialog_height);
            dialogWindow.setAttributes(lp);
        }
        voiceRewardAlertDialog.setCanceledOnTouchOutside(false);
        /**
         * 点击弹窗时，关闭该dialog
         */
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceRewardAlertDialog.dismiss();
            }
        });
    }

    /**
     * Shows a long toast with headTip and tip on two lines. It also resets the submit button text
     * and stops the dot animation, so a failed submit, permission check or storage check also
     * takes the submit button out of its pending state.
     */
    public void showVoiceErrorToast(String headTip, String tip) {
        String toastMsg = headTip + "\n" + tip;
        LiveCommonToast toast = LiveCommonToast.getCustomToast(this.mContext, R.drawable.live_voice_permission_denied, toastMsg, Toast.LENGTH_LONG, true);
        toast.show();
        if (mSubmitVoiceBtn != null) {
            mSubmitVoiceBtn.setText("提交录音");
        }
        if (dotView != null) {
            dotView.stop();
        }
    }

    /**
     * 朗读句子、竖屏Dialog
     */
    public void showPortraitReadSentenceDailog(String tip, final long readSentenceTime,  final LiveReadCallBack callBack) {
        // Each new dialog starts with the record button on its start-recording branch.
        isHasEndRecord = false;
        readSentenceDailog = new Builder(mContext, R.style.dialog).create();
        View view = View.inflate(mContext, R.layout.live_read_sentence, null);
        llReadSentenceSubmit = (LinearLayout) view.findViewById(R.id.live_ll_read_sentence_submit);
        flReadSentenceRecord = (FrameLayout) view.findViewById(R.id.live_fl_read_sentence_record);
        recordCountdown = (TextView) view.findViewById(R.id.live_txt_record_countdown);
        mSubmitVoiceBtn = (TextView) view.findViewById(R.id.live_btn_read_sentence_submit);
        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelReadSentenceDialog();
            }
        });
        // The repetition button goes back from the submit panel to the record panel for a new
        // take; the stored path and recordTime stay as they are until the next stopRecord.
        view.findViewById(R.id.live_btn_repetition).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flReadSentenceRecord.setVisibility(View.VISIBLE);
                llReadSentenceSubmit.setVisibility(View.GONE);
                isHasEndRecord = false;
            }
        });
        // Submits the path and recordTime kept by the last stopRecord. Without a network it shows
        // the error toast instead, and nothing is sent.
        mSubmitVoiceBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    dotView.drawDotView(mSubmitVoiceBtn, "提交中", 800);
                    callBack.endSendVoice(mRecordVoicePath, recordTime);
                } else {
                    showVoiceErrorToast("提交失败", "请检查网络");
                    return;
                }
            }
        });
        mWaterWaveView = (LiveWaterWaveView) view.findViewById(R.id.live_water_wave);
        // The portrait read-sentence dialog sets no gravity, so the window keeps the position
        // given by the dialog style.
        Window window = readSentenceDailog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        readSentenceDailog.setCanceledOnTouchOutside(false);
        readSentenceDailog.setCancelable(false);
        readSentenceDailog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    callBack.showLogoutView();
                }
                return true;
            }
        });
        readSentenceDailog.show();
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) mContext.getResources().getDimension(R.dimen.live_read_sentence_submit_dialog_width);
        lp.height = (int) mContext.getResources().getDimension(R.dimen.live_read_sentence_submit_dialog_height);
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        btnRecord = (Button) view.findViewById(R.id.live_btn_record);
        TextView tvReocrdText = (TextView) view.findViewById(R.id.live_tv_record_text);
        tvReocrdText.setText(tip);
        // Each click toggles between starting and stopping a recording. Starting first checks
        // microphone permission and external storage, and either failure shows a toast and returns
        // without recording. Otherwise it starts the readSentenceTime countdown, the wave
        // animation and the recorder and sets isHasEndRecord to true. Stopping cancels the
        // countdown, computes recordTime from the start timestamp and calls stopRecord.
        btnRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHasEndRecord) {
                    boolean canRecord = LiveCheckPermissionUtils.isHasAudioRecordPermission(mContext);
                    if(!canRecord){
                        showVoiceErrorToast("麦克风权限未开启", "请系统设置中启用");
                        return;
                    }
                    boolean isExitsSdcard = LiveRecordUtil.isExitsSdcard();
                    if(!isExitsSdcard){
                        showVoiceErrorToast("录音失败", "录音需要sdcard支持");
                        return;
                    }
                    recordCountdown.setVisibility(View.VISIBLE);
                    // A new countdown is created for every recording and replaces the previous
                    // reference, so the stop branch and stopReadSentenceRecording cancel only the
                    // current one.
                    countDownManager = new LiveCountDownManager(recordCountdown, readSentenceTime, new LiveCountDownManager.OnCountDownFinishLinstener() {
                        @Override
                        public void onCountDownFinish() {
                            // When the countdown runs out, recordTime is measured from
                            // mMotionEvenDownTime and the recording is stopped, so the user's
                            // next click starts a new recording.
                            recordTime = System.currentTimeMillis() - mMotionEvenDownTime;
                            isHasEndRecord = false;
                            stopRecord();
                            recordCountdown.setVisibility(View.GONE);
                            if(null != mWaterWaveView){
                                mWaterWaveView.stopAnimation();
                            }
                            btnRecord.setText("点击录音");
                        }
                    });
                    countDownManager.startTimer();
                    if(null != mWaterWaveView){
                        mWaterWaveView.startAnimation();
                    }
                    btnRecord.setText("点击停止录音");
                    isHasEndRecord = !isHasEndRecord;
                    // The start time is taken after the countdown has started and before the
                    // recorder starts.
                    mMotionEvenDownTime = System.currentTimeMillis();
                    mLiveRecordUtil.startRecording(mContext, LiveInfoManager.sUserId);
                }else{
                    recordCountdown.setVisibility(View.GONE);
                    countDownManager.CancelTimer();
                    if(null != mWaterWaveView){
                        mWaterWaveView.stopAnimation();
                    }
                    btnRecord.setText("点击录音");
                    isHasEndRecord = !isHasEndRecord;
                    mMotionEvenUpTime = System.currentTimeMillis();
                    // Example: a start at 10000 ms and a stop at 13500 ms give recordTime 3500,
                    // which the submit button later sends.
                    recordTime = mMotionEvenUpTime - mMotionEvenDownTime;
                    stopRecord();
                }
            }

        });
    }

    /**
     * 朗读句子、横屏Dialog
     */
    public void showLandscapeReadSentenceDailog(String tip, final long readSentenceTime, final LiveReadCallBack callBack) {
        // Same flow as the portrait read-sentence dialog, but centered with the landscape size. A
        // touch outside closes it and stops any recording in progress.
        isHasEndRecord = false;
        readSentenceDailog = new Builder(mContext, R.style.dialog).create();
        View view = View.inflate(mContext, R.layout.live_read_sentence_land, null);
        llReadSentenceSubmit = (LinearLayout) view.findViewById(R.id.live_ll_read_sentence_submit);
        flReadSentenceRecord = (FrameLayout) view.findViewById(R.id.live_fl_read_sentence_record);
        recordCountdown = (TextView) view.findViewById(R.id.live_txt_record_countdown);
        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelReadSentenceDialog();
            }
        });
        view.findViewById(R.id.live_btn_repetition).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flReadSentenceRecord.setVisibility(View.VISIBLE);
                llReadSentenceSubmit.setVisibility(View.GONE);
                isHasEndRecord = false;
            }
        });
        mSubmitVoiceBtn = (TextView) view.findViewById(R.id.live_btn_read_sentence_submit);
        mSubmitVoiceBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    dotView.drawDotView(mSubmitVoiceBtn, "提交中", 800);
                    callBack.endSendVoice(mRecordVoicePath, recordTime);
                } else {
                    showVoiceErrorToast("提交失败", "请检查网络");
                    return;
                }
            }
        });
        mWaterWaveView = (LiveWaterWaveView) view.findViewById(R.id.live_water_wave);
        Window window = readSentenceDailog.getWindow();
        // The attributes are read and written back with only the gravity changed; the landscape
        // width and height are applied after show.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        unenable = false;
        readSentenceDailog.setCanceledOnTouchOutside(true);
        // Cancelling the dialog by any route runs stopReadSentenceRecording. When
        // cancelReadSentenceDialog has already discarded the recording, the cleared flag makes
        // this second call do nothing.
        readSentenceDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                stopReadSentenceRecording();
            }
        });
        readSentenceDailog.setCancelable(false);
        readSentenceDailog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    callBack.showLogoutView();
                }
                return true;
            }
        });
        readSentenceDailog.show();
        window.setContentView(view);
        WindowManager.LayoutParams lp_t = window.getAttributes();
        lp_t.width = (int) mContext.getResources().getDimension(R.dimen.live_landscape_voice_dialog_width);
        lp_t.height = (int) mContext.getResources().getDimension(R.dimen.live_landscape_voice_dialog_height);
        lp_t.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp_t.dimAmount = 0.5f;
        window.setAttributes(lp_t);
        btnRecord = (Button) view.findViewById(R.id.live_btn_record);
        TextView tvReocrdText = (TextView) view.findViewById(R.id.live_tv_record_text);
        tvReocrdText.setText(tip);
        // Same start and stop toggle as the portrait dialog, using the same shared countdown,
        // timestamps and recorder.
        btnRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHasEndRecord) {
                    boolean canRecord = LiveCheckPermissionUtils.isHasAudioRecordPermission(mContext);
                    if(!canRecord){
                        showVoiceErrorToast("麦克风权限未开启", "请系统设置中启用");
                        return;
                    }
                    boolean isExitsSdcard = LiveRecordUtil.isExitsSdcard();
                    if(!isExitsSdcard){
                        showVoiceErrorToast("录音失败", "录音需要sdcard支持");
                        return;
                    }
                    recordCountdown.setVisibility(View.VISIBLE);
                    countDownManager = new LiveCountDownManager(recordCountdown, readSentenceTime, new LiveCountDownManager.OnCountDownFinishLinstener() {
                        @Override
                        public void onCountDownFinish() {
                            recordTime = System.currentTimeMillis() - mMotionEvenDownTime;
                            isHasEndRecord = false;
                            stopRecord();
                            recordCountdown.setVisibility(View.GONE);
                            if(null != mWaterWaveView){
                                mWaterWaveView.stopAnimation();
                            }
                            btnRecord.setText("点击录音");
                        }
                    });
                    countDownManager.startTimer();
                    if(null != mWaterWaveView){
                        mWaterWaveView.startAnimation();
                    }
                    btnRecord.setText("点击停止录音");
                    isHasEndRecord = !isHasEndRecord;
                    mMotionEvenDownTime = System.currentTimeMillis();
                    mLiveRecordUtil.startRecording(mContext, LiveInfoManager.sUserId);
                }else{
                    recordCountdown.setVisibility(View.GONE);
                    countDownManager.CancelTimer();
                    if(null != mWaterWaveView){
                        mWaterWaveView.stopAnimation();
                    }
                    btnRecord.setText("点击录音");
                    isHasEndRecord = !isHasEndRecord;
                    mMotionEvenUpTime = System.currentTimeMillis();
                    recordTime = mMotionEvenUpTime - mMotionEvenDownTime;
                    stopRecord();
                }
            }

        });
    }

    /**
     * Stops the shared recorder and keeps its returned value and file path for a later submit. The
     * panels it switches come from a read-sentence dialog, so one must have been shown before this
     * is called.
     */
    public void stopRecord() {
        mRecordVoiceLength = mLiveRecordUtil.stopRecoding();
        mRecordVoicePath = mLiveRecordUtil.getVoiceFilePath();
        Log.e("mRecordVoiceLength", "mRecordVoiceLength :" + mRecordVoiceLength);
        // A value of 0, 400 or 401 shows the too-short toast and leaves the record panel in place,
        // and any other positive value, for example 1200, swaps to the submit panel. A negative
        // value changes nothing on screen.
        if (mRecordVoiceLength == 0 || mRecordVoiceLength == 400 || mRecordVoiceLength == 401) {
            showVoiceErrorToast("录音时间过短", "请完整朗读");
        } else if (mRecordVoiceLength > 0) {
            flReadSentenceRecord.setVisibility(View.GONE);
            llReadSentenceSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the read-sentence dialog first, which also discards any recording still running. It
     * then shows the result dialog with a 4000 countdown on its button; the close icon dismisses
     * it and cancels that countdown.
     */
    public void showReadSentenceSubmitOk() {
        cancelReadSentenceDialog();
        readSentenceSubmitOkDialog = new Builder(mContext, R.style.dialog).create();
        View view = View.inflate(mContext, R.layout.live_read_sentence_submit_ok, null);
        view.findViewById(R.id.live_im_voice_view_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                readSentenceSubmitOkDialog.dismiss();
                countDownSubmitOkManager.CancelTimer();
            }
        });
        TextView button = (TextView) view.findViewById(R.id.live_btn_read_sentence_ok_countdown);
        countDownSubmitOkManager = new LiveCountDownManager(button, 4000);
        countDownSubmitOkManager.startTimer();
        readSentenceSubmitOkDialog.show();
        readSentenceSubmitOkDialog.setContentView(view);
        readSentenceSubmitOkDialog.setCanceledOnTouchOutside(false);
        Window window = readSentenceSubmitOkDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) mContext.getResources().getDimension(R.dimen.live_read_sentence_submit_result_dialog_width);
        lp.height = (int) mContext.getResources().getDimension(R.dimen.live_read_sentence_submit_result_dialog_height);
        window.setAttributes(lp);
    }

    /**
     * Only works after showReadSentenceSubmitOk has created the dialog. Unlike the close icon, it
     * does not cancel countDownSubmitOkManager.
     */
    public void cancelReadSentenceSubmitOkDialog() {
        readSentenceSubmitOkDialog.dismiss();
    }

    /**
     * Discards whatever the shared recorder holds; no dialog is closed here.
     */
    public void release() {
        mLiveRecordUtil.discardRecording();
    }
}
