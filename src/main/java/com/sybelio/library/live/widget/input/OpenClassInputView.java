/*
 * A chat input bar for the open-class live screen. init inflates the layout and wires the text
 * watcher, the editor action and the click listeners, while injectActivity creates the keyboard
 * observer that the non-landscape path of onTouchInput and hideInput rely on, so it has to run
 * before them. The typed text is copied into the activity's openClassLiveInfoView after each
 * change and when the keyboard hides, then restored from there when input starts again, so a draft
 * survives between input sessions. Messages go out through the activity's sendMsg from either the
 * send button or the keyboard's send or enter action.
 */
package com.sybelio.library.live.widget.input;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.LiveOpenClassActivity;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.utils.LiveOpenKeyboardObserver;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.widget.ObserverRelativeLayout;
import com.sybelio.library.live.widget.base.BasePermissionActivity;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

@NBSInstrumented
public class OpenClassInputView extends ObserverRelativeLayout implements View.OnClickListener, TextView.OnEditorActionListener {
    public RelativeLayout llRealInput;
    public EditText chatRealInput;
    public RelativeLayout rlRealSend;
    public RelativeLayout inputContainer;
    public TextView tvRealSend;
    private RelativeLayout root;
    /**
     * Keyboard observer built in injectActivity; it is null before that call and after onDestroy.
     */
    public LiveOpenKeyboardObserver liveOpenLayoutChangeLinstener;

    public OpenClassInputView(Context context) {
        super(context);
        init(context);
    }

    public OpenClassInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OpenClassInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void injectActivity(BasePermissionActivity activity) {
        super.injectActivity(activity);
        // root_container is looked up in the activity, so the activity layout must contain it; it
        // is handed to the observer together with the window.
        root = (RelativeLayout) activity.findViewById(R.id.root_container);
        // The boolean argument is true when SystemUtil reports either an all-screen device or a
        // pad.
        liveOpenLayoutChangeLinstener = new LiveOpenKeyboardObserver(activity, SystemUtil.isAllScreenDevice(activity)||SystemUtil.isSupportPad(activity),root,activity.getWindow(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each reference is null-checked and then cleared, so a second onDestroy call skips these
        // blocks.
        if (inputContainer != null) {
            inputContainer.setOnClickListener(null);
            inputContainer = null;
        }

        if (chatRealInput != null) {
            chatRealInput.setOnEditorActionListener(null);
            chatRealInput.removeTextChangedListener(null);
            chatRealInput = null;
        }

        if (rlRealSend != null) {
            rlRealSend.setOnClickListener(null);
            rlRealSend = null;
        }

        // The observer is given its own onDestroy before the reference is dropped.
        if (liveOpenLayoutChangeLinstener != null) {
            liveOpenLayoutChangeLinstener.onDestroy();
            liveOpenLayoutChangeLinstener = null;
        }

        if (llRealInput != null) {
            llRealInput = null;
        }

        root = null;
    }


    /**
     * Runs from every constructor, before injectActivity, so it never reads the activity itself;
     * only the listeners it installs do, later, when they fire.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.open_class_chat_input_view, this, true);
        llRealInput = (RelativeLayout) findViewById(R.id.ll_real_input);
        chatRealInput = (EditText) findViewById(R.id.chat_real_input);
        rlRealSend = (RelativeLayout) findViewById(R.id.rl_real_send);
        inputContainer = (RelativeLayout) findViewById(R.id.input_touch_container);
        inputContainer.setOnClickListener(this);

        tvRealSend = (TextView) findViewById(R.id.tv_real_send);

        chatRealInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text greys out and disables the send button and any other text enables it;
                // afterwards the current text is mirrored into openClassLiveInfoView, which
                // onTouchInput reads back.
                if (TextUtils.isEmpty(s.toString())) {
                    rlRealSend.setBackgroundResource(R.drawable.open_class_chat_send_disenable_bg);
                    tvRealSend.setTextColor(Color.parseColor("#CCCCCC"));
                    rlRealSend.setEnabled(false);
                } else {
                    rlRealSend.setBackgroundResource(R.drawable.open_class_chat_send_enable_bg);
                    tvRealSend.setTextColor(Color.parseColor("#FFFFFF"));
                    rlRealSend.setEnabled(true);
                }
                ((LiveOpenClassActivity) activity).openClassLiveInfoView.setChatInputText(s.toString());
            }
        });
        chatRealInput.setOnEditorActionListener(this);
        rlRealSend.setOnClickListener(this);
    }

    @Override
    public void onSwitchFullScreen() {

    }

    @Override
    public void onSwitchImmersive() {

    }

    @Override
    public void onSwitchScreenOrientation() {

    }

    /**
     * Chooses between two input paths: in landscape on a device that is not a pad it focuses the
     * field and toggles the soft keyboard directly; otherwise it restores the saved draft and lets
     * the keyboard observer drive input, with callbacks that show and hide the input row.
     */
    public void onTouchInput() {
        if (openClassLayoutData.getOrientation() == ScreenOrientation.LANDSCAPE && !SystemUtil.isSupportPad(activity)) {
            if (chatRealInput != null) {
                chatRealInput.setFocusable(true);
                chatRealInput.setFocusableInTouchMode(true);
                chatRealInput.requestFocus();
                // Puts the cursor after the last character, e.g. a 5-character draft gives
                // selection 5.
                chatRealInput.setSelection(chatRealInput.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) activity.getWindow().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it shows the keyboard when hidden
                // and hides it when already shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {

            // The draft is restored before startInput so the field already holds the earlier text
            // when the keyboard appears.
            chatRealInput.setText(((LiveOpenClassActivity) activity).openClassLiveInfoView.getChatInputText());
            // The observer gets the current layout data before starting input.
            liveOpenLayoutChangeLinstener.setOpenClassLayoutData(openClassLayoutData);
            liveOpenLayoutChangeLinstener.startInput(chatRealInput, new LiveOpenKeyboardObserver.LiveOpenKeyboardLinstener() {
                @Override
                public void showStatebar() {
                    // When the observer signals showStatebar, the touch container and input row
                    // become visible and the recommend view is hidden; hideKeyboard below does the
                    // reverse.
                    if (activity != null && activity instanceof LiveOpenClassActivity) {
                        LiveOpenClassActivity liveOpenClassActivity = (LiveOpenClassActivity) activity;
                        inputContainer.setVisibility(VISIBLE);
                        llRealInput.setVisibility(VISIBLE);
                        liveOpenClassActivity.openClassRecommendView.onHide();
                    }
                }

                @Override
                public void hideStatebar() {

                }

                @Override
                public void showKeyboard() {

                }

                @Override
                public void hideKeyboard() {
                    if (activity != null && activity instanceof LiveOpenClassActivity) {
                        LiveOpenClassActivity liveOpenClassActivity = (LiveOpenClassActivity) activity;
                        // The draft is saved before the row is hidden so the next onTouchInput can
                        // restore it.
                        liveOpenClassActivity.openClassLiveInfoView.setChatInputText(chatRealInput.getText().toString());
                        inputContainer.setVisibility(INVISIBLE);
                        llRealInput.setVisibility(INVISIBLE);
                        liveOpenClassActivity.openClassRecommendView.onShow();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The handler body sits between the NBS instrumentation enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == rlRealSend) {
            // Empty text sends nothing; the watcher also disables the button while the field is
            // empty.
            if (!TextUtils.isEmpty(chatRealInput.getText())) {
                ((LiveOpenClassActivity) activity).sendMsg(chatRealInput.getText().toString());
            }
        }

        // A tap on the touch container asks the activity to run its keyboard-hide action.
        if(v == inputContainer) {
            ((LiveOpenClassActivity) activity).onKeyboardHideAction();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setText(String text) {
        chatRealInput.setText("");
    }

    public String getText() {
        return chatRealInput.getText().toString();
    }

    /**
     * Delegates to the observer, so injectActivity must have run first.
     */
    public void hideInput() {
        liveOpenLayoutChangeLinstener.hideInput(chatRealInput);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the IME send action or a hardware enter key press; event is null for plain IME
        // actions, hence the null check before reading it.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String sendContent = v.getText().toString();
            // Empty content shows a toast instead of sending; in both branches true is returned,
            // so the action counts as handled.
            if (Utils.isStringEmpty(sendContent)) {
                YQZYToast.getCustomToast(activity.getString(R.string.live_send_empty)).show();
            } else {
                boolean isSend = ((LiveOpenClassActivity) activity).sendMsg(sendContent);
                // The statistics event is logged only when sendMsg reports the message was sent.
                if (isSend) {
                    LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_vPD4xdEO", LiveCourseGlobalConfig.COURSE_DATA.liveId);
                }
            }
            return true;
        }
        // Any other action returns false and is left to default handling.
        return false;
    }
}
