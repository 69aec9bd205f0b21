/*
 * A chat input bar that switches between typing with the soft keyboard, hold-to-talk voice
 * recording and a "more" panel, and sends each user action to a YQXChatInputViewCallBack. Clicks
 * and focus changes go through updateView, which first undoes the old mode's views in
 * leavingCurrentState and then shows the new mode's views. The voice view's touch listener starts
 * and stops a YQXChatRecordUtil recording, and the recorder's events come back through
 * micShowHandler. setChatView must run before any send button or voice touch is used, because the
 * callback and the recorder are only assigned there.
 */
package com.sybenor.sybenor.yiqixue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.im_module.sdk.YIMFriendManager;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.constants.YQXChatContent;
import com.sybenor.sybenor.yiqixue.manager.YQXChatInputViewCallBack;

@NBSInstrumented
public class YQXChatInputView extends RelativeLayout implements TextWatcher, View.OnClickListener {

    /**
     * Message codes for micShowHandler; they differ from the codes 0 and 1 that report whether the
     * finger is above the voice view.
     */
    public static final int RECORD_INIT_BEGIN_COUNTDOWN = 110;
    public static final int RECORD_INIT_BEGIN_RECORDEND = 120;
    private YQXChatRecordUtil mYqxChatRecordUtil;
    private Fragment mFragment;
    /**
     * Path of the most recent recording, read from the recorder in stopRecord.
     */
    public String mRecordVoicePath;
    /**
     * Value returned by stopRecoding; stopRecord treats 401 and 0 as special codes and any
     * positive value as a usable length.
     */
    private int mRecordVoiceLength;
    /**
     * True from startRecord until the finger is released or the recording stops;
     * updateVoiceViewStatus picks the label and background from it.
     */
    protected boolean isHoldVoiceBtn;
    private YQXChatInputViewCallBack yqxChatInputViewCallBack;
    @BindView(R.id.yqx_chat_edit_text)
    EditText yqxChatEditText;
    @BindView(R.id.yqx_chat_add)
    ImageView yqxChatAdd;
    @BindView(R.id.yqx_chat_voice_btn)
    ImageView yqxChatVoiceButton;
    @BindView(R.id.yqx_chat_emotion_send)
    TextView yqxChatEmotionSend;
    @BindView(R.id.yqx_chat_emoticonPanel)
    LinearLayout yqxChatEmoticonPanel;
    @BindView(R.id.yqx_chat_send_image)
    LinearLayout yqxChatSendImage;
    @BindView(R.id.yqx_chat_send_take_photo)
    LinearLayout yqxChatSendTakePhoto;
    @BindView(R.id.yqx_morePanel)
    LinearLayout yqxMorePanel;
    @BindView(R.id.yqx_chat_vocie_bg_view)
    TextView yqxChatVoiceView;
    @BindView(R.id.yqx_chat_key_button)
    ImageView yqxChatKeyButton;
    @BindView(R.id.yqx_chat_edit_layout)
    LinearLayout yqxChatEditLayout;
    /**
     * Decides whether the send button replaces the add button; onTextChanged keeps it in step with
     * the text.
     */
    private boolean isSendVisible;
    private boolean isEmoticonReady;
    /**
     * Starts at NONE, so the first updateView to any other mode is not skipped by the same-mode
     * check.
     */
    private InputMode inputMode = InputMode.NONE;

    // 定义请求的code
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    public YQXChatInputView(Context context) {
        super(context);
    }

    public YQXChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated children are attached to this view itself, and the bound fields are looked
        // up in them.
        LayoutInflater.from(context).inflate(R.layout.yqx_fragment_chat_reply_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here, after the children exist, because initView uses the bound
        // fields at once.
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        // A focused edit text switches the bar into TEXT mode, so tapping the field also closes
        // the voice or more panel.
        yqxChatEditText.addTextChangedListener(this);
        yqxChatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateView(InputMode.TEXT);
                }
            }
        });
        // At this point isSendVisible is still false, so the add button is shown; the next line
        // then sets the flag from the current text, and later edits update it through
        // onTextChanged.
        setSendBtn();
        isSendVisible = getText().length() == 0 ? false : true;
        initVoiceTouth();
    }

    /**
     * Called after every start, stop or cancel of a recording, so the button text and background
     * follow isHoldVoiceBtn.
     */
    public void updateVoiceViewStatus() {
        if (isHoldVoiceBtn) {
            yqxChatVoiceView.setText(getResources().getString(R.string.yqx_chat_release_send));
            yqxChatVoiceView.setBackground(getResources().getDrawable(R.drawable.yqx_shape_chat_voice_bg_btn_press));
        } else {
            yqxChatVoiceView.setText(getResources().getString(R.string.yqx_chat_press_talk));
            yqxChatVoiceView.setBackground(getResources().getDrawable(R.drawable.yqx_shape_chat_voice_bg_btn_normal));
        }
    }

    /**
     * Only one of the add button and the send button is visible at a time.
     */
    private void setSendBtn() {
        if (isSendVisible) {
            yqxChatAdd.setVisibility(View.GONE);
            yqxChatEmotionSend.setVisibility(View.VISIBLE);
        } else {
            yqxChatAdd.setVisibility(View.VISIBLE);
            yqxChatEmotionSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, clearing the field gives length 0, so the add button shows; typing "a"
        // gives length 1, so the send button shows.
        isSendVisible = s != null && s.length() > 0;
        setSendBtn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * updateView changes views only for TEXT, VOICE and MORE; EMOTICON only hides its panel when
     * left, and VIDEO and NONE have no view changes.
     */
    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
    }

    @OnClick({R.id.yqx_chat_add, R.id.yqx_chat_emotion_send, R.id.yqx_chat_voice_btn,
            R.id.yqx_chat_send_image, R.id.yqx_chat_send_take_photo, R.id.yqx_chat_key_button, R.id.yqx_chat_vocie_bg_view})
    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls wrap the whole click so every branch is
        // bracketed.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.yqx_chat_vocie_bg_view:
                // A tap on the voice view does nothing here; recording is driven by the touch
                // listener set in initVoiceTouth.
                break;
            case R.id.yqx_chat_key_button:
                updateView(InputMode.TEXT);
                break;
            case R.id.yqx_chat_voice_btn:
                updateView(InputMode.VOICE);
                break;
            case R.id.yqx_chat_add:
                // The add button toggles: in MORE mode it goes back to TEXT, and from any other
                // mode it opens MORE.
                updateView(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
                break;
            case R.id.yqx_chat_emotion_send:
                yqxChatInputViewCallBack.sendText();
                break;
            case R.id.yqx_chat_send_image:
                yqxChatInputViewCallBack.sendImage();
                break;
            case R.id.yqx_chat_send_take_photo:
                yqxChatInputViewCallBack.sendPhoto();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * leavingCurrentState must run before the mode field is assigned, because it reads the old
     * mode to know which views to hide.
     */
    private void updateView(InputMode inputMode) {
        if (inputMode == this.inputMode) {
            return;
        } else if (this.inputMode == InputMode.VOICE && inputMode == InputMode.NONE) {
            return;
        }
        leavingCurrentState();
        this.inputMode = inputMode;
        switch (inputMode) {
            case TEXT:
                // requestFocus fires the focus listener, which calls updateView(TEXT) again; since
                // the mode is already TEXT that call returns at once. The keyboard is shown only
                // when focus is granted, so a disabled field gets no keyboard.
                if (yqxChatEditText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(yqxChatEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case VOICE:
                yqxChatVoiceView.setVisibility(VISIBLE);
                yqxChatEditLayout.setVisibility(GONE);
                yqxChatVoiceButton.setVisibility(GONE);
                yqxChatKeyButton.setVisibility(VISIBLE);
                break;
            case EMOTICON:
                break;
            case MORE:
                yqxMorePanel.setVisibility(VISIBLE);
                break;
        }
    }

    private void leavingCurrentState() {
        switch (inputMode) {
            case TEXT:
                // The view's context must be an Activity, or this cast throws.
                View v = ((Activity) getContext()).getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Dropping focus here lets a later tap on the field fire the focus listener again
                // and switch back to TEXT.
                yqxChatEditText.clearFocus();
                break;
            case VOICE:
                yqxChatVoiceView.setVisibility(GONE);
                yqxChatEditLayout.setVisibility(VISIBLE);
                yqxChatVoiceButton.setVisibility(VISIBLE);
                yqxChatKeyButton.setVisibility(GONE);
                break;
            case EMOTICON:
                yqxChatEmoticonPanel.setVisibility(GONE);
                break;
            case MORE:
                yqxMorePanel.setVisibility(GONE);
                break;
        }
    }

    public void setInputShutupView(boolean isShutup, int shutupType) {
        if (isShutup) {
            // The edit text is disabled before the view is switched to TEXT, so any voice or more
            // panel is closed. After setEnabled(false), requestFocus fails, so no keyboard is shown.
            // shutupType 1, 2 and 3 choose the hint, and any other value leaves the hint empty.
            yqxChatEditText.setEnabled(false);
            updateView(InputMode.TEXT);
            yqxChatAdd.setClickable(false);
            yqxChatAdd.setEnabled(false);
            yqxChatVoiceButton.setClickable(false);
            yqxChatVoiceButton.setEnabled(false);
            yqxChatEditText.clearFocus();
            yqxChatEditText.setHint("");
            if (shutupType == YQXChatContent.USER_CHAT_GROUP_SHUTUP) {
                yqxChatEditText.setHint(getResources().getText(R.string.yqx_chat_group_shutup_info));
            } else if (shutupType == YQXChatContent.USER_CHAT_SELF_SHUTUP) {
                yqxChatEditText.setHint(getResources().getText(R.string.yqx_chat_self_shutup_by_teacher_info));
            } else if (shutupType == YQXChatContent.USER_CHAT_PRIVATE_SELF_SHUTUP) {
                yqxChatEditText.setHint(getResources().getText(R.string.yqx_chat_self_shutup_private_info));
            }

            yqxChatEditText.setHintTextColor(getResources().getColor(R.color.yqx_chat_edit_text_hint_color));
            yqxChatEditText.setBackgroundResource(R.drawable.yqx_shape_chat_edit_text_shutup_bg);
        } else {
            yqxChatAdd.setClickable(true);
            yqxChatAdd.setEnabled(true);
            yqxChatEditText.setEnabled(true);
            yqxChatEditText.setHint("");
            yqxChatVoiceButton.setClickable(true);
            yqxChatVoiceButton.setEnabled(true);
            yqxChatEditText.setHintTextColor(getResources().getColor(R.color.yqx_chat_edit_text_hint_color));
            yqxChatEditText.setBackgroundResource(R.drawable.yqx_shape_chat_edit_text_bg);
        }
    }

    public void setChatShutup(boolean isShutup){

    }


    public Editable getText() {
        return yqxChatEditText.getText();
    }

    public void setText(String text) {
        yqxChatEditText.setText(text);

    }

    public void setInputMode(InputMode mode) {
        updateView(mode);
    }

    // 申请摄像机权限
    private boolean requestCamera(Activity activity) {
        if (afterM() && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    private boolean requestAudio(Activity activity) {
        if (afterM() && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    // 申请文件读写权限
    private boolean requestStorage(Activity activity) {
        if (afterM() && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    private boolean afterM() {
        // Runtime permission checks apply only from API 23 (M).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The gap between the last release and this press decides whether a new recording may start.
     */
    private long mMotionEvenDownTime = 0;
    private long mMotionEvenUpTime = 0;

    /**
     * Set by stopRecord, which also runs when the recorder ends on its own. The remaining move and
     * up events of that press are then ignored.
     */
    private boolean isHasEndRecord = false;

    public void initVoiceTouth() {
        yqxChatVoiceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isHasEndRecord = false;
                        mMotionEvenDownTime = System.currentTimeMillis();
                        if (!YQXChatRecordUtil.isExitsSdcard()) {
                            YQZYToast.getCustomToast(getContext().getString(R.string.yqx_chat_send_voice_need_sdcard_support)).show();
                            // Returning false on ACTION_DOWN means this listener gets no further
                            // events for the gesture.
                            return false;
                        }
                        // On the first press the last release time is 0, so the gap is large and
                        // recording can start. If the last release was at 10000 ms and this press
                        // is at 10300 ms, the gap is 300 ms and no recording starts.
                        int MOVE_TIME = Math.abs((int) (mMotionEvenUpTime - mMotionEvenDownTime));
                        if (MOVE_TIME > 500) {
                            if (mFragment != null) {
                                // Recording starts only if RECORD_AUDIO is already granted;
                                // otherwise the permission is requested under code 910 and this
                                // press records nothing.
                                if (PermissionUtils.checkAndApplyfPermissionFragment(
                                        mFragment, new String[]{Manifest.permission.RECORD_AUDIO},
                                        910)) {
                                    startRecord();
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isHasEndRecord) {
                            return false;
                        }
                        // A negative y means the finger has moved above the voice view's top edge,
                        // the cancel zone; code 0 reports that state and code 1 reports the normal
                        // state.
                        if (event.getY() < 0) {
                            micShowHandler.sendEmptyMessage(0);
                        } else {
                            micShowHandler.sendEmptyMessage(1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isHasEndRecord) {
                            return false;
                        }
                        isHoldVoiceBtn = false;
                        mMotionEvenUpTime = System.currentTimeMillis();
                        // Releasing above the view throws the recording away instead of sending
                        // it.
                        if (event.getY() < 0) {
                            yqxChatInputViewCallBack.cancelSendVoice();
                            mYqxChatRecordUtil.discardRecording();
                            updateVoiceViewStatus();
                        } else {
                            stopRecord();
                        }
                        break;
                    default:
                        // Any other action, such as ACTION_CANCEL, drops the recording and tells
                        // the callback.
                        mYqxChatRecordUtil.discardRecording();
                        yqxChatInputViewCallBack.cancelSendVoice();
                        return false;
                }
                return true;
            }
        });
    }

    public void startRecord() {
        isHoldVoiceBtn = true;
        updateVoiceViewStatus();
        yqxChatInputViewCallBack.startSendVoice();
        // The current user's id from YIMFriendManager is passed to the recorder; the recorder
        // itself comes from setChatView.
        mYqxChatRecordUtil.startRecording(getContext(), YIMFriendManager.getInstance().getUserInfo().getUserId());
    }

    public void stopRecord() {
        // Marks this press as finished so its later move or up events are ignored, including when
        // the recorder's own end message called this method.
        isHasEndRecord = true;
        isHoldVoiceBtn = false;
        mRecordVoiceLength = mYqxChatRecordUtil.stopRecoding();
        mRecordVoicePath = mYqxChatRecordUtil.getVoiceFilePath();
        // 401 means no recording permission and 0 means the recording was too short; both cancel.
        // A positive length such as 3 calls endSendVoice, and any other negative value only
        // refreshes the button.
        if (mRecordVoiceLength == 401) {
            YQZYToast.getCustomToast(getContext().getString(R.string.yqx_chat_recording_without_permission)).show();
            yqxChatInputViewCallBack.cancelSendVoice();
        } else if (mRecordVoiceLength == 0) {
            YQZYToast.getCustomToast(getContext().getString(R.string.yqx_chat_the_recording_time_is_too_short)).show();
            yqxChatInputViewCallBack.cancelSendVoice();
        } else if(mRecordVoiceLength > 0){
            yqxChatInputViewCallBack.endSendVoice();
        }
        updateVoiceViewStatus();
    }

    public void setChatView(YQXChatInputViewCallBack yqxChatInputViewCallBack, Fragment fragment) {
        this.mFragment = fragment;
        this.yqxChatInputViewCallBack = yqxChatInputViewCallBack;

        // The recorder reports through a listener whose events are sent as messages to
        // micShowHandler, so the callback and stopRecord run on the handler's thread.
        mYqxChatRecordUtil = new YQXChatRecordUtil(null);
        mYqxChatRecordUtil.setOnRecordTimeListener(new YQXChatRecordUtil.OnRecordTimeListener() {
            @Override
            public void onBeginCountDown(int arg1) {
                Message message = new Message();
                message.what = RECORD_INIT_BEGIN_COUNTDOWN;
                message.arg1 = arg1;
                micShowHandler.sendMessage(message);
            }

            @Override
            public void onRecordEnd(boolean isOutTime) {
                Message message = new Message();
                message.what = RECORD_INIT_BEGIN_RECORDEND;
                micShowHandler.sendMessage(message);
            }
        });
    }

    public int getRecordVoiceLength() {
        return mRecordVoiceLength;
    }

    public String getRecordVoicePath() {
        return mRecordVoicePath;
    }

    /**
     * The handler uses the looper of the thread that builds this view. It sends codes 0 and 1 to
     * the callback as the cancel-zone state, passes countdown seconds on as arg1, and on record
     * end calls stopRecord.
     */
    private Handler micShowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                yqxChatInputViewCallBack.pressRecordVoiceBtnStatus(true, "");
            } else if (msg.what == 1) {
                yqxChatInputViewCallBack.pressRecordVoiceBtnStatus(false, "");
            } else if (msg.what == RECORD_INIT_BEGIN_COUNTDOWN) {
                int time = msg.arg1;
                yqxChatInputViewCallBack.recordCountDwonTime(time);

            } else if (msg.what == RECORD_INIT_BEGIN_RECORDEND) {
                stopRecord();
            }
        }
    };
}
