/*
 * Screen of the login/registration flow where the user enters the SMS code sent to a given mobile
 * number. Opening the view requests a code and locks the resend button for a 60-second countdown
 * driven by main-thread Handler messages. When the code field is full, the code is checked; the
 * reply either hands off to choosing a child, registers directly, or checks the student, which in
 * turn registers or hands off to student verification. Registration saves the reply through
 * LoginManager.saveLogin, then either finishes the activity or moves on to grade selection. The
 * host must be a LoginRegActivity, since every hand-off casts to it.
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

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.model.CheckStudentInfo;
import com.sybenor.sybenor.login.model.RegEntryInfo;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.widget.VerifyCodeEditText;

import org.json.JSONObject;

@NBSInstrumented
public class RegVerifyCodeFragment extends LoginRegBaseFragment implements View.OnClickListener {

    /**
     * Tags countdown messages so onDestroyView can remove the pending ones.
     */
    private static final int COUNTDOWN_WHAT = 0x1001;

    /**
     * Read from the arguments in onCreate, so instances must be made through newInstance.
     */
    private String mobile;// 手机号 必传
    private VerifyCodeEditText codeEdit;
    private Button sendButton;// 重新发送验证码

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mobile = args.getString("mobile");
    }

    public static RegVerifyCodeFragment newInstance(String mobile) {
        RegVerifyCodeFragment fragment = new RegVerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.reg_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeEdit = (VerifyCodeEditText) view.findViewById(R.id.verify_code_edit);
        codeEdit.setOnTextStateListener(codeListener);
        codeEdit.setKeyBoardListener(this);
        sendButton = (Button) view.findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        // Sends the first SMS code and starts the resend countdown.
        initKeyboardHelper();
    }

    private VerifyCodeEditText.OnCodeCompleteListener codeListener = new VerifyCodeEditText.OnCodeCompleteListener() {

        @Override
        public void onCodeCompleteChanged(boolean isComplete) {
            // Fires once the field reports it is full; each full entry starts a new check.
            if (isComplete) { // 验证码输满
                checkRegEntry(codeEdit.getText());
            }

        }
    };

    /**
     * Calls signUp for this mobile and the given sid; a non-null error with an empty message shows
     * no toast.
     */
    private void loginByCode(long stuid) {
        TaskExecutor.submit(AppApi.getInstance().signUp(mobile, stuid), new TaskExecutor.Callback2<JSONObject>() {

            @Override
            public void onComplete(TaskExecutor.Task task, XueError xerr, JSONObject result) {
                dismissDialog();
                if (xerr != null && !TextUtils.isEmpty(xerr.mErrorMessage)) {
                    ToastUtils.showShortToast(xerr.mErrorMessage);
                } else if (xerr == null && result != null) {
                    String json = NBSJSONObjectInstrumentation.toString(result);
                    // isNotify is false so the login event is posted below only when the user
                    // already has a grade; a profile with grade 0 or less goes to grade selection
                    // instead.
                    if (LoginManager.saveLogin(json, result.optString("token"), false)) {
                        StorageProfile profile = LoginManager.getProfile();
                        if (profile.grade > 0) { // 登录
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_PROFILE_LOGIN));
                            ((LoginRegActivity) activity).finishWithResult(1);
                        } else {
                            ((LoginRegActivity) activity).toSetGrade(RegVerifyCodeFragment.this);
                        }
                        // Logged only after the login was saved, whichever screen follows.
                        logPhoneEvent("RegInfo", mobile);
                    }
                }
            }
        });
    }

    private void initKeyboardHelper() {
        // Disabled before the request; only the countdown reaching zero enables it again.
        sendButton.setEnabled(false);
        TaskExecutor.submit(AppApi.getInstance().sendSmsCaptcha(mobile), new TaskExecutor.Callback2<JSONObject>() {

            @Override
            public void onComplete(TaskExecutor.Task task, XueError xerr, JSONObject result) {
                // Starts whether the send succeeded or failed, so resending is locked for 60
                // seconds in both cases.
                startCountdown(60);
            }
        });
    }

    private void checkRegEntry(final String code) {
        // Every branch of the request chain started here ends in dismissDialog, either directly or
        // through loginByCode.
        showMessage(null);
        TaskExecutor.submit(AppApi.getInstance().enterSignup(mobile, code), new TaskExecutor.Callback2<JSONObject>() {

            @Override
            public void onComplete(TaskExecutor.Task task, XueError xerr, JSONObject result) {
                if (xerr != null || result == null) {
                    dismissDialog();
                    if (xerr != null && !TextUtils.isEmpty(xerr.mErrorMessage)) {
                        ToastUtils.showShortToast(xerr.mErrorMessage);
                    }
                    // A failed check is logged with the entered code before returning.
                    logVerifyCodeResult("Reg", mobile, code, false);
                    return;
                }
                Gson gson = GsonUtils.getGson();
                String json = NBSJSONObjectInstrumentation.toString(result);
                RegEntryInfo entryInfo = NBSGsonInstrumentation.fromJson(gson, json, RegEntryInfo.class);
                logVerifyCodeResult("Reg", mobile, code, true);
                // Three-way choice made from the server reply: pick among several children,
                // register at once, or check the student first.
                if (entryInfo.isToChooseKid()) { // 账号绑定了多个孩子
                    dismissDialog();
                    // The mobile is put into the entry before it is stored in ObjectStore for the
                    // next screen.
                    entryInfo.setMobile(mobile);
                    ((LoginRegActivity) activity).toChooseKid(ObjectStore.storeObject(entryInfo),
                            RegVerifyCodeFragment.this);
                } else if (entryInfo.isToRegister()) { // 注册
                    loginByCode(entryInfo.getPlatformSid());
                } else { // 验证学生信息
                    checkStudent(entryInfo.getPlatformSid());
                }
            }
        });
    }

    // 验证身份信息
    private void checkStudent(long stuid) {
        // Untyped callback, so the result is turned into a string before Gson parses it.
        TaskExecutor.submit(AppApi.getInstance().checkSid(stuid), new TaskExecutor.Callback2() {

            @Override
            public void onComplete(TaskExecutor.Task task, XueError xerr, Object oresult) {
                if (xerr != null || oresult == null) {
                    dismissDialog();
                    if (xerr != null && !TextUtils.isEmpty(xerr.mErrorMessage)) {
                        ToastUtils.showShortToast(xerr.mErrorMessage);
                    }
                    return;
                }
                Gson gson = GsonUtils.getGson();
                String json = oresult.toString();
                CheckStudentInfo sinfo = NBSGsonInstrumentation.fromJson(gson, json, CheckStudentInfo.class);
                // A register reply goes straight to loginByCode, which closes the dialog itself;
                // otherwise it is closed here before the next screen opens.
                if (sinfo.isToRegister()) { // 注册
                    loginByCode(sinfo.getPlatformSid());
                } else { // 身份验证
                    dismissDialog();
                    ((LoginRegActivity) activity).toCheckStudent(ObjectStore.storeObject(sinfo),
                            RegVerifyCodeFragment.this);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removing pending ticks stops the handler from updating sendButton after the view is
        // gone; isAdded below covers a tick already being handled.
        handler.removeMessages(COUNTDOWN_WHAT);
        super.onDestroyView();
    }

    /**
     * Posts the remaining count, delivered one second later; each tick posts the next one.
     */
    private void startCountdown(int countdown) {
        Message msg = Message.obtain();
        msg.what = COUNTDOWN_WHAT;
        msg.arg1 = countdown;
        handler.sendMessageDelayed(msg, 1000);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNTDOWN_WHAT) { // 开始倒数
                if (!isAdded()) {
                    return;
                }
                // Example: startCountdown(60) delivers arg1 60 after a second, giving 59 with the
                // button disabled and text "tip 59"; the tick carrying 1 gives 0, enables the
                // button, shows only the tip and posts no further message, so the lock lasts 60
                // seconds.
                int countdown = msg.arg1 - 1;
                sendButton.setEnabled(countdown <= 0);
                String text = getString(R.string.login_confirm_code_resent_tip);
                if (countdown > 0) {
                    text += " " + getString(R.string.common_num_replace_string, String.valueOf(countdown));
                }
                sendButton.setText(text);
                if (!sendButton.isEnabled()) {
                    startCountdown(countdown);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.send_btn) {
            // Resend repeats the SMS request and restarts the countdown.
            initKeyboardHelper();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCodeReceived(String code) {
        super.onCodeReceived(code);
        // The null check covers a code arriving before onViewCreated has set the field.
        if (codeEdit != null) {
            codeEdit.setVerifyCode(code);
        }
    }

    @Override
    protected boolean needsKeyboardHelper() {
        // These overrides supply the keyboard helper with the layout, its content view and the
        // send button as anchor.
        return true;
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
    protected int getContentLayoutId() {
        return R.layout.reg_verify_code_fragment;
    }
}
