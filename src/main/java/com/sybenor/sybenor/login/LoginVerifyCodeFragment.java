/*
 * Handles SMS-code login for the number passed to newInstance. When the view is created a code is
 * requested, and once that request answers, a 60-second countdown on a main-looper Handler keeps
 * the resend button disabled. When VerifyCodeEditText reports a complete code, or onCodeReceived
 * fills one in, the code and number go to the login API. A reply that LoginManager.saveLogin
 * accepts finishes login on LoginRegActivity and is logged. onDestroyView clears pending countdown
 * messages so no tick runs after the view is gone.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.widget.VerifyCodeEditText;

import org.json.JSONObject;

/**
 * 登录 - 输入短信验证码
 */
@NBSInstrumented
public class LoginVerifyCodeFragment extends LoginRegBaseFragment {

    /**
     * Read from the arguments in onCreate; used for both the SMS request and the login call.
     */
    private String mobile;
    private VerifyCodeEditText verifyCodeEdit;
    private Button sendButton;

    /**
     * Message id that marks countdown ticks; handleMessage acts on no other id.
     */
    private static final int COUNTDOWN_MESSAGE = 4097;

    // 每秒刷新一次重发按钮的倒计时
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN_MESSAGE:
                    // A tick delivered after the fragment has left its activity is dropped, which
                    // also ends the chain because nothing is rescheduled.
                    if (!isAdded()) {
                        return;
                    }
                    // Each message carries the seconds left before this tick. For example,
                    // startCountdown(60) yields 59 one second later, and a message with arg1 1
                    // yields 0, which enables the button and shows the plain resend text.
                    int leftSeconds = msg.arg1 - 1;
                    sendButton.setEnabled(leftSeconds <= 0);
                    String afterText = leftSeconds > 0 ? getString(R.string.login_confirm_code_resent_tip) + " " + getString(R.string.common_num_replace_string, String.valueOf(leftSeconds)) : getString(R.string.login_confirm_code_resent_tip);
                    sendButton.setText(afterText);
                    // Only a still-disabled button schedules the next tick, so the chain stops
                    // once the count reaches zero.
                    if (!sendButton.isEnabled()) {
                        startCountdown(leftSeconds);
                    }
                    break;
            }
        }
    };

    private VerifyCodeEditText.OnCodeCompleteListener verifyCodeListener = new VerifyCodeEditText.OnCodeCompleteListener() {
        @Override
        public void onCodeCompleteChanged(boolean isComplete) {
            // Login is attempted automatically as soon as the field reports the code complete.
            if (isComplete) {
                verifyInput();
            }
        }
    };

    /**
     * Stores the number in the fragment arguments, which Android keeps across fragment recreation;
     * onCreate reads it back.
     */
    public static LoginVerifyCodeFragment newInstance(String mobile) {
        LoginVerifyCodeFragment fragment = new LoginVerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getArguments().getString("mobile");
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.login_verify_code_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        verifyCodeEdit = (VerifyCodeEditText) view.findViewById(R.id.verify_code_edit);
        verifyCodeEdit.setOnTextStateListener(verifyCodeListener);
        verifyCodeEdit.setKeyBoardListener(this);
        sendButton = (Button) view.findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        initKeyboardHelper();
    }

    private void initKeyboardHelper() {
        // Disabled at once so the button cannot send a second request before the countdown begins.
        sendButton.setEnabled(false);
        TaskExecutor.submit(AppApi.getInstance().sendSmsCaptcha(mobile), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                // The countdown starts when the request completes, whether or not it returned an
                // error.
                startCountdown(60);
            }
        });
        StatsUtil.logEvent("LOGIN_SNED_SMSCODE", true, true, false);
    }

    @Override
    public void onDestroyView() {
        // Drops queued ticks before the view is destroyed, so handleMessage does not update a
        // sendButton that no longer belongs to a live view.
        countdownHandler.removeMessages(COUNTDOWN_MESSAGE);
        super.onDestroyView();
    }

    /**
     * Queues a single tick one second ahead; handleMessage queues the next one, so in normal flow
     * only one tick is pending at a time.
     */
    private void startCountdown(int leftSeconds) {
        Message message = Message.obtain();
        message.what = COUNTDOWN_MESSAGE;
        message.arg1 = leftSeconds;
        countdownHandler.sendMessageDelayed(message, 1000);
    }

    private void verifyInput() {
        // Final so the callback logs the same code that was sent.
        final String code = verifyCodeEdit.getText();
        if (StringUtils2.isEmpty(code)) {
            ToastUtils.showToastRes(R.string.login_confirm_code_hint);
            return;
        }
        showMessage(null);
        // Sends the number and code with null as the second argument and 1 as the last;
        // dismissDialog() in the callback closes what showMessage(null) opened.
        TaskExecutor.submit(AppApi.getInstance().login(mobile, null, code, 1), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                dismissDialog();
                // Any error ends here; a toast is shown only when it carries a message.
                if (error != null) {
                    if (!TextUtils.isEmpty(error.mErrorMessage)) {
                        ToastUtils.showShortToast(error.mErrorMessage);
                    }
                    logVerifyCodeResult("Login", mobile, code, false);
                    return;
                }
                String json = result instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(result) : result.toString();
                // Login completes only when saveLogin, given the reply JSON and its token field,
                // returns true; otherwise the callback ends with nothing further done.
                if (LoginManager.saveLogin(json, result.optString("token"), true)) {
                    ((LoginRegActivity) activity).finishLogin(1);
                    logPhoneEvent("LoginInfo", mobile);
                    logVerifyCodeResult("Login", mobile, code, true);
                }
            }
        });
    }

    @Override
    public void onCodeReceived(String code) {
        // Puts an incoming code into the field, which can then fire the complete listener and the
        // login request; the null check covers a code that arrives before the view exists.
        super.onCodeReceived(code);
        if (verifyCodeEdit != null) {
            verifyCodeEdit.setVerifyCode(code);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.send_btn) {
            // Resend reuses the initial path: disable the button, request a code, then restart the
            // countdown.
            initKeyboardHelper();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_verify_code_fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.id.verify_main_content;
    }

    @Override
    protected int getAnchorViewId() {
        return R.id.send_btn;
    }

    @Override
    protected boolean needsKeyboardHelper() {
        return true;
    }

}
