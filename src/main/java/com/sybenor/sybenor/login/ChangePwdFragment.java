/*
 * Final step of password recovery. It receives the mobile number and the token issued by the code
 * check, collects the new password twice, sends it with that token, and on success stores the
 * returned login and finishes the login flow. Each text watcher keeps a validity flag for its own
 * field, and the submit button is enabled only when both fields are 6 to 14 characters long.
 * checkPasswords then requires the two entries to match before submitNewPassword calls the server.
 * A progress message covers the request and is dismissed in the callback before the result is
 * handled.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;

import org.json.JSONObject;

/**
 * <p/>
 * Desc: 找回密码，输入新密码和确认密码，提交，校验后直接登录
 */
@NBSInstrumented
public class ChangePwdFragment extends LoginRegBaseFragment implements View.OnClickListener {

    /**
     * The bounds are inclusive: lengths 6 and 14 pass, while 5 or 15 keep the button disabled.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 14;

    private String mobile;       // 手机号码
    private String correctToken; // 校验码

    private Button enterBtn;
    private EditText pwdEdit;
    private EditText confirmPwdEdit;
    private ImageView clearBtn;
    private ImageView confirmClearBtn;

    /**
     * Written only by the two watchers. The button is enabled only while both flags are true.
     */
    private boolean pwdValid = false;
    private boolean confirmValid = false;


    /**
     * The arguments go in a Bundle so onCreate can read them back after the system recreates the
     * fragment.
     */
    public static ChangePwdFragment newInstance(String mobile, String correctToken) {
        ChangePwdFragment reg = new ChangePwdFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("correctToken", correctToken);
        reg.setArguments(args);
        return reg;
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.login_change_password_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Arguments must have been set through newInstance. Otherwise getArguments returns null
        // and this line throws.
        mobile = bundle.getString("mobile");
        correctToken = bundle.getString("correctToken");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_change_pwd_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enterBtn = (Button) view.findViewById(R.id.enter_btn);
        enterBtn.setOnClickListener(this);
        pwdEdit = (EditText) view.findViewById(R.id.pwd_edit);
        pwdEdit.addTextChangedListener(pwdWatcher);
        pwdEdit.requestFocus();
        confirmPwdEdit = (EditText) view.findViewById(R.id.pwd_edit_confirm);
        confirmPwdEdit.addTextChangedListener(confirmWatcher);
        clearBtn = (ImageView) view.findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(this);
        confirmClearBtn = (ImageView) view.findViewById(R.id.confirm_edit_clear);
        confirmClearBtn.setOnClickListener(this);
    }

    private TextWatcher pwdWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String password = pwdEdit.getEditableText().toString();
            // The clear icon shows for any non-empty text. For example, a 3-character entry shows
            // it while pwdValid stays false.
            clearBtn.setVisibility(password.length() > 0 ? View.VISIBLE : View.GONE);
            // Example: "abc123" has 6 characters, so pwdValid becomes true, but the button still
            // waits for confirmValid.
            pwdValid = !TextUtils.isEmpty(password) && password.length() >= MIN_PASSWORD_LENGTH && password.length() <= MAX_PASSWORD_LENGTH;
            enterBtn.setEnabled(pwdValid && confirmValid);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher confirmWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String password = confirmPwdEdit.getEditableText().toString();
            confirmClearBtn.setVisibility(password.length() > 0 ? View.VISIBLE : View.GONE);
            confirmValid = !TextUtils.isEmpty(password) && password.length() >= MIN_PASSWORD_LENGTH && password.length() <= MAX_PASSWORD_LENGTH;
            // Same rule as the first field. Equality of the two fields is not checked here, only
            // on submit, so two different entries of valid length still enable the button.
            enterBtn.setEnabled(pwdValid && confirmValid);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.enter_btn:
                checkPasswords();
                break;
            case R.id.clear_btn:
                pwdEdit.setText("");
                break;
            case R.id.confirm_edit_clear:
                confirmPwdEdit.setText("");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Example: "abc123" and "abc124" show the mismatch toast and send nothing. Only two identical
     * strings reach submitNewPassword.
     */
    private void checkPasswords() {
        String pwd = pwdEdit.getEditableText().toString();
        String pwdConfirm = confirmPwdEdit.getEditableText().toString();
        if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(pwdConfirm)) {
            ToastUtils.showShortToast("请输入新密码");
        } else if (!TextUtils.equals(pwdConfirm, pwd)) {
            ToastUtils.showShortToast("两次密码输入不一致");
        } else {
            submitNewPassword(pwd);
        }
    }

    private void submitNewPassword(String pwd) {
        // showMessage(null) opens the progress message that dismissDialog closes in the callback,
        // on both the error path and the success path.
        showMessage(null);
        TaskExecutor.submit(AppApi.getInstance().updatePassword(mobile, pwd, correctToken), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject jsonObject) {
                dismissDialog();
                // Any error stops here and never reaches the JSON parsing; an error with an empty
                // message shows no toast.
                if (error != null) {
                    if (!TextUtils.isEmpty(error.mErrorMessage)) {
                        ToastUtils.showShortToast(error.mErrorMessage);
                    }
                } else {
                    // saveLogin receives the whole response as a string plus its token field. Only
                    // when it returns true does the host, which must be a LoginRegActivity, finish
                    // login with code 0. A false return leaves the screen open with no message.
                    if (LoginManager.saveLogin(NBSJSONObjectInstrumentation.toString(jsonObject), jsonObject.optString("token"), true)) {
                        ((LoginRegActivity) activity).finishLogin(0);
                    }
                }
            }
        });
    }
}
