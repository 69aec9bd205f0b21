/*
 * Handles the password step of login for a mobile number picked on an earlier screen.
 * createFragment puts the number in the arguments bundle and onCreate reads it back, so the
 * fragment must be built through that factory. onViewCreated wires up the password field, the
 * buttons and a text watcher that gates the login button, then opens the keyboard after a short
 * delay. Login sends the number and password, stores the returned profile through LoginUtils and
 * asks the hosting LoginRegActivity to finish. The right button and the forget link pass the same
 * number on to other screens of that activity.
 */
package com.sybenor.sybenor.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.SoftKeyboardUtils;
import com.sybenor.sybenor.utils.StatsUtil;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.Utils;

import org.json.JSONObject;

@NBSInstrumented
public class PasswordLoginFragment extends LoginRegBaseFragment implements View.OnClickListener {
    /**
     * Minimum raw length, spaces included, before the login button is enabled.
     */
    private static final int MIN_TEXT_LENGTH = 6;
    private EditText mPwdEditText;
    private Button mLoginBtn;
    private TextView mForgetBtn;
    private String mobile;
    private ImageView mClearBtn;

    public static PasswordLoginFragment createFragment(String mobile) {
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without createFragment.
        mobile = getArguments().getString("mobile");
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.login_password_title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_password_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPwdEditText = (EditText) view.findViewById(R.id.pwd_edit);
        mPwdEditText.addTextChangedListener(mTextWatcher);
        mPwdEditText.requestFocus();
        mLoginBtn = (Button) view.findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(this);
        mForgetBtn = (TextView) view.findViewById(R.id.forget_password_btn);
        mForgetBtn.setOnClickListener(this);
        mClearBtn = (ImageView) view.findViewById(R.id.phone_num_clear_btn);
        mClearBtn.setOnClickListener(this);

        // The title bar's right button switches to code-based login, handled in
        // onRightButtonClick.
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setText(R.string.login_verify_code_title);

        // Defers showing the keyboard by 300 ms through a UI task instead of showing it while the
        // view is being created.
        TaskHelper.UITask uiTask = new TaskHelper.UITask();
        TaskHelper.execZForSDK(uiTask, 300L, new TaskHelper.TaskListener<Object>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError xueError, Object o) {
                SoftKeyboardUtils.showSoftKeyboardView(getContext(), mPwdEditText);
            }
        });
    }

    private void login() {
        // The text is trimmed here but not in the watcher: six spaces enable the button, yet they
        // trim to empty and are stopped by the blank check.
        final String inputPwd = mPwdEditText.getEditableText().toString().trim();
        if (Utils.isBlank(inputPwd)) {
            ToastHelper.show(R.string.login_password_hint);
            return;
        }

        // showMessage here and dismissDialog in the callback bracket the request; the dialog is
        // dismissed before either outcome is handled.
        showMessage(null);

        TaskHelper.Task task = RequestManager.getInstance().getLoginTask(mobile, inputPwd, null, 0);

        TaskHelper.execZForSDK(task, new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError xueError, JSONObject object) {
                dismissDialog();
                // On error only the server message is shown, and the user stays on this screen to
                // retry.
                if (xueError != null) {
                    ToastHelper.show(xueError.mErrorMessage);
                } else {
                    EventCenterManager.EventMessage message = new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_LOGIN);
                    EventCenterManager.asynSendEvent(message);
                    // The same response supplies both the profile JSON and its token field; for a
                    // non-null object the instrumentation wrapper produces the string.
                    boolean result = LoginUtils.login(!(object instanceof JSONObject) ? object.toString()
                            : NBSJSONObjectInstrumentation.toString(object), object.optString("token"));
                    // The activity finishes only when the profile was stored; otherwise the screen
                    // stays open without any message.
                    if (result) {
                        ((LoginRegActivity) activity).finishLogin(1);
                    }
                }
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String inputPwd = mPwdEditText.getEditableText().toString();
            // Example: "abc12" (5 characters) keeps login disabled and "abc123" enables it. The
            // clear button shows for any non-empty text.
            mLoginBtn.setEnabled(inputPwd.length() >= MIN_TEXT_LENGTH);
            mClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onRightButtonClick() {
        SoftKeyboardUtils.hideSoftKeyboardView(activity, mPwdEditText);
        ((LoginRegActivity) activity).openLoginVerifyCodeFragment(mobile);
        StatsUtil.onEvent("LOGIN_SMSCODE_SUBMIT", true, true, false);
    }

    /**
     * The instrumentation enter and exit calls bracket the whole switch, so new cases belong
     * between them.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.login_btn:
                StatsUtil.onEvent("LOGIN_PASSWORD_SUBMIT", true, true, false);
                SoftKeyboardUtils.hideSoftKeyboardView(activity, mPwdEditText);
                login();
                break;
            case R.id.forget_password_btn:
                SoftKeyboardUtils.hideSoftKeyboardView(activity, mPwdEditText);
                ((LoginRegActivity) activity).openChangePwdConfirmCodeFragment(mobile, true);
                StatsUtil.onEvent("LOGIN_FORGET_PASSWORD", true, true, false);
                break;
            case R.id.phone_num_clear_btn:
                // Clearing the text fires the watcher, which disables login and hides this button
                // again.
                mPwdEditText.setText("");
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
