/*
 * Password login step for a mobile number passed in the arguments. A text watcher enables the
 * login button once the field holds enough characters, and shows the clear button and highlights
 * the underline whenever it holds any. Login trims the password, calls the login API, broadcasts
 * the login event, saves the session and finishes LoginRegActivity, then logs the phone event.
 * Other buttons switch to SMS-code login or password reset for the same mobile, hiding the
 * keyboard first.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.KeyboardUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.widget.CustomEditText;

import org.json.JSONObject;

/**
 * 密码登录页面
 */
public class LoginPasswordFragment extends LoginRegBaseFragment implements View.OnClickListener {

    /**
     * Gates only the button; login() itself checks just that the trimmed text is non-empty, so six
     * spaces enable the button but then show the hint toast.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    private String mobile;

    private Button loginButton;
    private ImageView clearButton;
    private CustomEditText passwordEdit;
    private View underline;

    /**
     * The mobile travels as a plain string argument and is read back in onCreate.
     */
    public static LoginPasswordFragment newInstance(String mobile) {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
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
        return activity.getString(R.string.login_password_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordEdit = view.findViewById(R.id.pwd_edit);
        passwordEdit.addTextChangedListener(passwordWatcher);
        // The base class's keyboard handlers receive the field's keyboard events and shift the
        // content view.
        passwordEdit.setOnKeyBoardHideListener(this);
        loginButton = view.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this);
        view.findViewById(R.id.forget_password_btn).setOnClickListener(this);
        view.findViewById(R.id.verify_btn).setOnClickListener(this);
        clearButton = view.findViewById(R.id.phone_num_clear_btn);
        clearButton.setOnClickListener(this);
        underline = view.findViewById(R.id.login_pwd_line);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_password_fragment;
    }

    /**
     * Tells the base class which view to slide up when the keyboard opens.
     */
    @Override
    protected int getContentViewId() {
        return R.id.main_content;
    }

    @Override
    protected int getAnchorViewId() {
        // The login button is the view the base class keeps above the keyboard.
        return R.id.login_btn;
    }


    private void login() {
        // Trimmed before use, so "abc123  " is sent as "abc123".
        String password = passwordEdit.getEditableText().toString().trim();
        if (StringUtils2.isEmpty(password)) {
            ToastUtils.showToastRes(R.string.login_password_hint);
            return;
        }

        showMessage(null);
        TaskExecutor.Task task = AppApi.getInstance().login(mobile, password, null, 0);
        TaskExecutor.submit(task, new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                dismissDialog();
                // Only the error is checked here; result is used as non-null below.
                if (error != null) {
                    ToastUtils.showShortToast(error.mErrorMessage);
                    return;
                }

                // Sent before saveLogin, so it is broadcast even when saving then fails.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_LOGIN));

                // Finishing and logging happen only when the login is saved.
                if (LoginManager.saveLogin(result.toString(), result.optString("token"), true)) {
                    ((LoginRegActivity) activity).finishLogin(1);
                    logPhoneEvent("LoginInfo", mobile);
                }
            }
        });
    }

    @Override
    protected void onRightButtonClick() {
        // Shared by the title bar's right button and the verify button: both open SMS-code login
        // for the same mobile.
        KeyboardUtils.hideKeyboard(activity, passwordEdit);
        ((LoginRegActivity) activity).showSmsLogin(mobile, this);
        StatsUtil.logEvent("LOGIN_SMSCODE_SUBMIT", true, true, false);
    }

    @Override
    public void onClick(View v) {
        // The base onClick handles the customer service number link, if the layout has one.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.phone_num_clear_btn: {
                // Clearing the text re-runs the watcher, which disables the button and hides the
                // clear button.
                passwordEdit.setText("");
                break;
            }
            case R.id.login_btn: {
                StatsUtil.logEvent("LOGIN_PASSWORD_SUBMIT", true, true, false);
                KeyboardUtils.hideKeyboard(activity, passwordEdit);
                login();
                break;
            }
            case R.id.forget_password_btn: {
                KeyboardUtils.hideKeyboard(activity, passwordEdit);
                ((LoginRegActivity) activity).showResetPassword(mobile, this, true);
                StatsUtil.logEvent("LOGIN_FORGET_PASSWORD", true, true, false);
                break;
            }
            case R.id.verify_btn:
                onRightButtonClick();
                break;

        }

    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field's text, which holds the same content as s.
            String pwd = passwordEdit.getEditableText().toString();
            // For example, five characters keep the button disabled and six enable it.
            loginButton.setEnabled(pwd.length() >= MIN_PASSWORD_LENGTH);
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            underline.setSelected(s.length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
