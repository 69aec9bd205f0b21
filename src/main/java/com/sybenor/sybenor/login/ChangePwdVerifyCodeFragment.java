/*
 * First step of password recovery. It sends an SMS code to the mobile number as soon as the view
 * is created, runs a resend countdown on the send button, and checks the entered code with the
 * server once the code field reports it is complete. A successful check parses the response into
 * FindPwdInfo and asks the host activity to show the new-password screen, passing the correct
 * token along. The countdown is a chain of delayed main-thread messages, each carrying the seconds
 * left, and onDestroyView cancels the chain so no tick outlives the view. Codes delivered through
 * onCodeReceived are written into the code field.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.login.model.FindPwdInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.widget.VerifyCodeEditText;

import org.json.JSONObject;

/**
 * <p/>
 * Desc: 找回密码的验证码界面
 */
@NBSInstrumented
public class ChangePwdVerifyCodeFragment extends LoginRegBaseFragment implements View.OnClickListener {

    /**
     * Message id for countdown ticks, which removeMessages also uses to cancel pending ticks.
     */
    private static final int MSG_COUNTDOWN = 4097;

    private Button sendButton;
    private VerifyCodeEditText codeEdit;

    private String mobile;
    /**
     * Defaults to true, but onCreate overwrites it from the arguments, so the value passed to
     * newInstance decides whether the slide animation runs.
     */
    public boolean isAnim=true;

    public static ChangePwdVerifyCodeFragment newInstance(String mobile, boolean isAnim) {
        ChangePwdVerifyCodeFragment reg = new ChangePwdVerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putBoolean("isAnim", isAnim);
        reg.setArguments(args);
        return reg;
    }

    @Override
    protected boolean isSlideAnimationEnabled() {
        return isAnim;
    }

    @Override
    protected int getContentViewId() {
        return R.id.main_content;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_change_pwd_confirm_code_fragment;
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.login_change_password_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        mobile = bundle.getString("mobile");
        isAnim=bundle.getBoolean("isAnim");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        codeEdit = (VerifyCodeEditText) view.findViewById(R.id.verify_code_edit);
        codeEdit.setOnTextStateListener(textStateListener);
        codeEdit.setKeyBoardListener(this);

        sendButton = (Button) view.findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);

        // A code is sent each time the view is created, which disables the button until the
        // countdown ends.
        sendVerifyCode();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send_btn:
                sendVerifyCode();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getAnchorViewId() {
        return R.id.send_btn;
    }

    @Override
    protected boolean needsKeyboardHelper() {
        return true;
    }

    private VerifyCodeEditText.OnCodeCompleteListener textStateListener = new VerifyCodeEditText.OnCodeCompleteListener() {
        @Override
        public void onCodeCompleteChanged(boolean complete) {
            // Only a change to complete triggers a check. Going back to incomplete does nothing.
            if (complete) {
                verifyCode(codeEdit.getText());
            }
        }
    };

    private void verifyCode(final String code) {
        showMessage(null);
        TaskExecutor.submit(AppApi.getInstance().checkSmsCaptcha(mobile, code), new TaskExecutor.Callback2<JSONObject>() {

            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject jsonObject) {
                dismissDialog();
                // The screen moves on only when there is no error and the body is non-null. The
                // token from the parsed response is passed on together with this fragment.
                if (error == null && jsonObject != null) {
                    Gson gson = GsonUtils.getGson();
                    String json = NBSJSONObjectInstrumentation.toString(jsonObject);
                    FindPwdInfo findPwdInfo = NBSGsonInstrumentation.fromJson(gson, json, FindPwdInfo.class);
                    ((LoginRegActivity) activity).showChangePwdFragment(mobile, ChangePwdVerifyCodeFragment.this, findPwdInfo.getCorrectToken());
                    logVerifyCodeResult("ChangePwd", mobile, code, true);
                } else {
                    // Also reached when error is null but jsonObject is null, so
                    // the toast is shown only when an error exists.
                    if (error != null) {
                        ToastUtils.showShortToast(error.mErrorMessage);
                    }
                    // Failures are logged whether or not a toast was shown.
                    logVerifyCodeResult("ChangePwd", mobile, code, false);
                }
            }
        });
    }

    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each tick receives the remaining count, subtracts one, and reschedules only while
            // the count is above zero. Example: startCountdown(60) shows 59 after one second and
            // then counts down to 1. When the tick carrying 1 arrives it becomes 0, which enables
            // the button with the plain label and schedules nothing more.
            if (msg.what == MSG_COUNTDOWN) {
                // A tick that arrives after the fragment is detached ends the chain here without
                // touching the button.
                if (!isAdded()) {
                    return;
                }
                int countdown = msg.arg1;
                countdown -= 1;
                sendButton.setEnabled(countdown <= 0);
                sendButton.setText(countdown > 0 ? (getString(R.string.login_confirm_code_resent_tip) + " " + getString(R.string.common_num_replace_string, String.valueOf(countdown))) : getString(R.string.login_confirm_code_resent_tip));

                if (!sendButton.isEnabled()) {
                    startCountdown(countdown);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Queued ticks are cancelled before the view goes away, because the handler runs on the
        // main looper, which outlives this fragment.
        timerHandler.removeMessages(MSG_COUNTDOWN);
        super.onDestroyView();
    }

    private void startCountdown(int second) {
        Message msg = Message.obtain();
        msg.what = MSG_COUNTDOWN;
        msg.arg1 = second;
        timerHandler.sendMessageDelayed(msg, 1000);
    }

    private void sendVerifyCode() {
        // The button is disabled before the request, so a second tap cannot send again while it is
        // pending. The countdown starts in the callback whether or not the send failed, so the
        // button stays disabled for about 60 seconds either way.
        sendButton.setEnabled(false);
        TaskExecutor.submit(AppApi.getInstance().sendSmsCaptcha(mobile), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject jsonObject) {
                startCountdown(60);
            }
        });
    }

    @Override
    public void onCodeReceived(String code) {
        super.onCodeReceived(code);
        // codeEdit is null until onViewCreated runs, so a code that arrives earlier is dropped.
        if (null != codeEdit) {
            codeEdit.setVerifyCode(code);
        }
    }
}
