/*
 * Opens the login and sign-up screen in normal or change-password mode. Every step fragment moves
 * the flow forward through one shared helper, showStep, which stacks the steps in a single
 * container. Many public methods come in pairs that build the same step, so callers can use either
 * name. The flow ends either by popping back to the first step or through finishLogin, which
 * reopens the main screen when needed and hands a result to the caller.
 */
package com.sybenor.sybenor.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.main.MainActivity;

/**
 * 登录注册页面
 * <p>
 * Hosts the login and registration steps. The first step is the phone entry
 * (LoginRegMainFragment), or, in mode 1, the SMS code step of changing the logged-in user's
 * password. Each next step is added above the current one, which is hidden, and goes on the back
 * stack, so back and the title bar's return go one step back.
 */
public class LoginRegActivity extends BaseFragmentActivity2 {

    /**
     * Read back with getShortExtra, so the value must be put as a short. When the extra is missing
     * the default 0 selects normal login.
     */
    private static final String EXTRA_MODE = "mode";
    /**
     * Opened from settings to change the password of the logged-in account.
     */
    public static final short MODE_CHANGE_PASSWORD = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginRegActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, because there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * mode is typed short to match the getShortExtra read in onCreate; an int extra under the same
     * key would not be found.
     */
    public static void startWithMode(Activity activity, short mode) {
        Intent intent = new Intent(activity, LoginRegActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    /**
     * Same as start; kept as a second entry name.
     */
    public static void newInstance(Activity activity) {
        start(activity);
    }

    /**
     * Same as start.
     */
    public static void startLoginRegActivity(Activity activity) {
        start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_reg_activity);
        // After a recreation the fragment manager has put the steps back already.
        if (savedInstanceState == null) {
            // Any value other than MODE_CHANGE_PASSWORD, including no extra at all, opens the
            // phone entry step.
            if (getIntent().getShortExtra(EXTRA_MODE, (short) 0) == MODE_CHANGE_PASSWORD) {
                // Takes the mobile from the stored profile, so this mode expects an account to be
                // logged in.
                loadFragment(R.id.login_reg_container,
                        ChangePwdVerifyCodeFragment.newInstance(LoginManager.getProfile().mobile, false));
            } else {
                loadFragment(R.id.login_reg_container, LoginRegMainFragment.initKeyboardHelper());
            }
        }
    }

    /**
     * Adds next above the step from (hidden, not removed, so it keeps its input) and records the
     * change on the back stack.
     */
    private void showStep(Fragment from, Fragment next) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The steps pick their slide animations from this transit in onCreateAnimation.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (from != null) {
            // A null from only adds next without hiding anything, for example when currentStep
            // finds no fragment.
            ft.hide(from);
        }
        ft.add(R.id.login_reg_container, next);
        // Each step is one unnamed entry, so back pops exactly one step and showLogin can pop them
        // all.
        ft.addToBackStack(null);
        // Lets a step change that arrives after onSaveInstanceState, such as a late network reply,
        // go through without an exception; the change may then be lost if the activity is
        // recreated.
        ft.commitAllowingStateLoss();
    }

    private Fragment currentStep() {
        // Returns the most recently added fragment in the container. Earlier steps are hidden, so
        // this is the visible step.
        return getSupportFragmentManager().findFragmentById(R.id.login_reg_container);
    }

    /**
     * PasswordLoginFragment logs in through RequestManager; LoginPasswordFragment, the other
     * password step, goes through AppApi, whose replies this build cannot parse.
     */
    public void showPasswordLogin(String mobile, Fragment from) {
        showStep(from, PasswordLoginFragment.createFragment(mobile));
    }

    public void showVerifyCodeLogin(String mobile, Fragment from) {
        showStep(from, LoginVerifyCodeFragment.newInstance(mobile));
    }

    public void showSmsLogin(String mobile, Fragment from) {
        // Builds the same step as showVerifyCodeLogin.
        showStep(from, LoginVerifyCodeFragment.newInstance(mobile));
    }

    public void openLoginVerifyCodeFragment(String mobile) {
        // For callers that hold no fragment reference; the visible step is hidden in their place.
        showStep(currentStep(), LoginVerifyCodeFragment.newInstance(mobile));
    }

    /**
     * 注册：先校验图片验证码
     */
    public void showRegister(String mobile, Fragment from) {
        showStep(from, RegAuthFragment.newInstance(mobile));
    }

    public void showRegSmsVerify(String mobile, Fragment from) {
        showStep(from, RegVerifyCodeFragment.newInstance(mobile));
    }

    public void toChooseKid(String key, Fragment from) {
        showStep(from, ChooseChildFragment.newInstance(key));
    }

    /**
     * The student is bound to another number: show that number (key holds the CheckStudentInfo).
     */
    public void toCheckStudent(String key, Fragment from) {
        showStep(from, ConfirmPhoneFragment.newInstance(key));
    }

    public void showConfirmPhone(String key, Fragment from) {
        // Builds the same step as toCheckStudent.
        showStep(from, ConfirmPhoneFragment.newInstance(key));
    }

    public void toSetGrade(Fragment from) {
        showStep(from, LoginRegSelectGradeFragment.initKeyboardHelper());
    }

    public void showChooseGrade(Fragment from) {
        // Builds the same step as toSetGrade.
        showStep(from, LoginRegSelectGradeFragment.initKeyboardHelper());
    }

    /**
     * 找回密码：先校验短信验证码
     */
    public void showResetPassword(String mobile, Fragment from, boolean isAnim) {
        // isAnim is passed on unchanged to the new step.
        showStep(from, ChangePwdVerifyCodeFragment.newInstance(mobile, isAnim));
    }

    public void openChangePwdConfirmCodeFragment(String mobile, boolean isAnim) {
        // Same step as showResetPassword, hiding the visible step instead of a given one.
        showStep(currentStep(), ChangePwdVerifyCodeFragment.newInstance(mobile, isAnim));
    }

    public void showChangePwdFragment(String mobile, Fragment from, String correctToken) {
        showStep(from, ChangePwdFragment.newInstance(mobile, correctToken));
    }

    /**
     * Back to the first step, the phone entry.
     */
    public void showLogin() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry showStep recorded. Each pop
        // reverses its add and hide, so the step that lay under them shows again.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * One step back; on the first step the screen closes.
     */
    public void goBack() {
        onBackPressed();
    }

    /**
     * Closes the flow once the account is logged in. After a logout the main screen is gone (the
     * settings screen finishes it), so it is opened again.
     */
    public void finishLogin(int result) {
        // Looks for a running main screen through ActivityStack, not AppManager. It is reopened
        // only for a logged-in account.
        if (LoginManager.isLoggedIn() && ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            MainActivity.start(this);
        }
        // 1 means logged in.
        setResult(result == 1 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    public void finishWithResult(int result) {
        // Alias of finishLogin.
        finishLogin(result);
    }
}
