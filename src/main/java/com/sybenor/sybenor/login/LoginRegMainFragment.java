/*
 * First step of login and registration: it takes a phone number, asks the server whether an
 * account exists for it, and passes the number to the next step on the hosting LoginRegActivity.
 * The submit button is enabled only while the phone field is filled and the agreement is checked,
 * so agreementChecked and the checkbox's selected state must change together. Every click from the
 * clear button, agreement row, checkbox, agreement link and submit button arrives in onClick.
 * onClick hands submission to submitPhoneNumber, and the server reply chooses password login, SMS
 * code login or registration.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.login.model.MobileCheckInfo;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.widget.PhoneNumEditText;

import org.json.JSONObject;

/**
 * 登录注册 - 主界面
 * <p>
 * 通过输入手机号判断该用户是否可登录
 */
@NBSInstrumented
public class LoginRegMainFragment extends LoginRegBaseFragment {

    private PhoneNumEditText phoneNumEdit;
    private TextView loginRegButton;
    private View checkbox;
    /**
     * Starts true to match the checkbox, which onViewCreated selects; the toggle in onClick keeps
     * the two equal afterwards.
     */
    private boolean agreementChecked = true;
    /**
     * Holds the number taken at submit time, so the async callback forwards the same value that
     * was checked even if the field changes meanwhile.
     */
    private String phoneNumber;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    /**
     * Returns a bare instance with no arguments, since this screen reads no state from its caller.
     */
    public static LoginRegMainFragment initKeyboardHelper() {
        return new LoginRegMainFragment();
    }

    @Override
    protected boolean isSlideAnimationEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_reg_main_fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.id.main_content;
    }

    @Override
    protected int getAnchorViewId() {
        return R.id.login_reg_btn;
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.login_reg_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.agreement).setOnClickListener(this);
        view.findViewById(R.id.agreement_link).setOnClickListener(this);
        view.findViewById(R.id.phone_num_clear_btn).setOnClickListener(this);
        loginRegButton = (TextView) view.findViewById(R.id.login_reg_btn);
        loginRegButton.setOnClickListener(this);

        phoneNumEdit = (PhoneNumEditText) view.findViewById(R.id.phone_num_edit_text);
        phoneNumEdit.setOnPhoneTextStateListener(phoneStateListener);
        phoneNumEdit.setKeyBoardListener(this);

        checkbox = view.findViewById(R.id.checkbox);
        checkbox.setOnClickListener(this);
        checkbox.setSelected(true);
    }

    /**
     * Re-evaluates the submit button on each text change; here the phone condition is hasText,
     * whereas the agreement toggle in onClick uses isPhoneValid.
     */
    private PhoneNumEditText.OnPhoneTextStateListener phoneStateListener = new PhoneNumEditText.OnPhoneTextStateListener() {
        @Override
        public void onPhoneTextStateChanged(boolean hasText) {
            loginRegButton.setEnabled(hasText && agreementChecked);
        }
    };

    private void submitPhoneNumber() {
        phoneNumber = phoneNumEdit.getPhoneText();
        // Blank input stops here with a hint toast, and no request is sent.
        if (StringUtils2.isEmpty(phoneNumber)) {
            ToastUtils.showToastRes(R.string.login_reg_input_hint);
            return;
        }
        // dismissDialog() at the start of the callback closes what this opens, before errors or
        // routing are handled.
        showMessage(null);
        TaskExecutor.submit(AppApi.getInstance().checkMobile(phoneNumber), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task<JSONObject> task, XueError error, JSONObject result) {
                dismissDialog();
                if (error != null) {
                    ToastUtils.showShortToast(error.mErrorMessage);
                    return;
                }
                Gson gson = GsonUtils.getGson();
                // Serializes the reply and maps it onto MobileCheckInfo through the instrumented
                // JSONObject and Gson calls; the instrumented branches run whenever result and
                // gson are non-null.
                String json = result instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(result) : result.toString();
                MobileCheckInfo info = (gson instanceof Gson
                        ? NBSGsonInstrumentation.fromJson(gson, json, MobileCheckInfo.class)
                        : gson.fromJson(json, MobileCheckInfo.class));
                // Routing: a null info, or isToLogin false, goes to registration. An existing
                // account with a password goes to password login, and one without a password goes
                // to SMS code login. Each step receives the number and this fragment.
                if (info != null && info.isToLogin()) {
                    if (info.isHasPwd()) {
                        ((LoginRegActivity) activity).showPasswordLogin(phoneNumber, LoginRegMainFragment.this);
                    } else {
                        ((LoginRegActivity) activity).showVerifyCodeLogin(phoneNumber, LoginRegMainFragment.this);
                    }
                } else {
                    ((LoginRegActivity) activity).showRegister(phoneNumber, LoginRegMainFragment.this);
                }
            }
        });
    }

    @Override
    protected void onReturnClick() {
        // phoneNumEdit stays null until onViewCreated, so the keyboard is hidden only once the
        // view exists.
        if (phoneNumEdit != null) {
            phoneNumEdit.hideKeyboard();
        }
        super.onReturnClick();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket all handling, including super.onClick,
        // so exit runs once per click whichever case matches.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.phone_num_clear_btn:
                phoneNumEdit.clearText();
                break;
            case R.id.agreement:
            case R.id.checkbox:
                // The selected state is set from the value before the flip, so both end up equal:
                // checked true becomes false and the checkbox is deselected, and the next tap
                // restores both.
                checkbox.setSelected(!agreementChecked);
                agreementChecked ^= true;
                loginRegButton.setEnabled(phoneNumEdit.isPhoneValid() && agreementChecked);
                break;
            case R.id.agreement_link:
                // Opens ServerConfig.protocolUseUrl in CommonWebViewActivity, with the app name as
                // the page title.
                CommonWebViewActivity.start(v.getContext(), ServerConfig.protocolUseUrl, getString(R.string.app_name));
                break;
            case R.id.login_reg_btn:
                submitPhoneNumber();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
