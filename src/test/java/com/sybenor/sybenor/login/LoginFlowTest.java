/*
 * Drives the login and registration screens of LoginRegActivity under Robolectric against an
 * ApiStandInServer started for each test, to which ServerConfig points the app. setUp clears
 * static screen and dialog state, starts the server and routes the login and session-key
 * endpoints, and tearDown closes screens, logs out and stops the server. Each test builds a
 * LoginRegActivity, moves it to a step through the activity's own methods, clicks views, then
 * pumps the main looper with idle or idleUntil until the asynchronous reply has been handled. Only
 * then does it assert on stored login state, on the fragment shown in login_reg_container, or on
 * the calls the server recorded.
 */
package com.sybenor.sybenor.login;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.helper.AppManager;
import com.sybenor.sybenor.helper.LoginKickOffDlgHelper;
import com.sybenor.sybenor.login.model.RegEntryInfo;
import com.sybenor.sybenor.login.model.StudentInfo;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.widget.PhoneNumEditText;
import com.sybenor.standin.api.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The login screens against the API stand-in on 127.0.0.1. The stand-in holds one account
 * (mobile and password); its login endpoint refuses any other password the way the server does,
 * with success:false and a message, and answers a good one with a token and the current user.
 * The steps built on AppApi (phone check, SMS code, captcha, registration, reset password) get no
 * parsed reply in this build (YqRequestClient's hidden pattern stays), so they are not driven here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SybeNorApp.class, instrumentedPackages = "com.sybenor.sybenor.utils.NdkUtil")
public class LoginFlowTest {

    /**
     * MOBILE and PASSWORD are the only pair the login route accepts; any other pair is refused
     * with ERROR_WRONG_PASSWORD.
     */
    private static final String MOBILE = "13800000001";
    private static final String PASSWORD = "secret123";
    /**
     * The login route both returns TOKEN and registers it with server.login, and the session-key
     * route builds its key from it, so the tests can tell which token a later request carried.
     */
    private static final String TOKEN = "token-of-student-7";
    /**
     * Sent in the refusal reply; aWrongPasswordIsRefusedAndTheScreenStays checks only that the
     * login fails, not this code.
     */
    private static final int ERROR_WRONG_PASSWORD = 20001;

    /**
     * A new server for each test, started in setUp and stopped in tearDown.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // ContextProvider and SharedPreferencesManager are set up with this test's application
        // before any screen is built or any stored value is read.
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        SharedPreferencesManager.createInstance(app);
        // ActivityStack is static: screens of earlier tests would still count as open. So is the
        // kick-off dialog's "showing" flag, which only its dismissal resets: a dialog an earlier
        // test left open (RequestLayerTest) would keep this one's from showing.
        ActivityStack.getInstance().finishAll();
        // getDeclaredField with setAccessible reaches the private flag; setBoolean takes null as
        // its target because the field is static.
        java.lang.reflect.Field dialogShowing = LoginKickOffDlgHelper.class.getDeclaredField("isDlgShowing");
        dialogShowing.setAccessible(true);
        dialogShowing.setBoolean(null, false);
        // start() returns the server itself; setServerAddress must come before any request so the
        // app sends every call to this host and port.
        server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        // The login route refuses unless both parameters match; otherwise it returns the token and
        // a currentUser whose values passwordLoginSavesTheTokenAndProfileAndClosesTheScreen reads
        // back from the stored profile.
        server.route("/app/auth/login.vpage", call -> {
            if (!MOBILE.equals(call.param("mobile")) || !PASSWORD.equals(call.param("password"))) {
                return ApiStandInServer.Reply.error(ERROR_WRONG_PASSWORD, "wrong mobile or password");
            }
            // The token is marked logged in before replying, so the session-key request that
            // follows with TOKEN reaches the routeForUser route as this user.
            server.login(TOKEN);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("studentId", 7);
            user.put("platformSid", 70);
            user.put("platformPid", 700);
            user.put("realName", "Xiao Ming");
            user.put("grade", 3);
            user.put("mobile", MOBILE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", TOKEN);
            data.put("currentUser", user);
            return ApiStandInServer.Reply.ok(data);
        });
        // call.session holds the token the request came with, so the key stored after a good login
        // is "session-of-token-of-student-7".
        server.routeForUser("/app/auth/sessionkey.vpage", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sessionKey", "session-of-" + call.session.token);
            return ApiStandInServer.Reply.ok(data);
        });
    }

    @After
    public void tearDown() {
        // Screens are ended first, then the app is logged out so the next test starts without a
        // token, then the server is stopped.
        endScreens();
        LoginUtils.logout();
        server.stop();
    }

    @Test
    public void passwordLoginSavesTheTokenAndProfileAndClosesTheScreen() {
        LoginRegActivity activity = openPasswordStep();

        typePasswordAndLogin(activity, PASSWORD);
        // The activity finishing is the sign that the login reply has been handled, so the stored
        // values below are ready.
        idleUntil(() -> activity.isFinishing());

        // Each expected value comes from the login route: studentId 7, platformSid 70, realName
        // "Xiao Ming" read back as profile.name, grade 3, and MOBILE.
        assertEquals(TOKEN, LoginManager.getToken());
        StorageProfile profile = LoginManager.getProfile();
        assertEquals(7, profile.studentId);
        assertEquals(70, profile.platformSid);
        assertEquals("Xiao Ming", profile.name);
        assertEquals(3, profile.grade);
        assertEquals(MOBILE, profile.mobile);
        // No main screen is left (as after a logout from settings), so it is opened again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sybenor.sybenor.main.MainActivity", next.getComponent().getClassName());
        // The session key is fetched after the login, in a request of its own, so the test waits
        // until something is stored before comparing it.
        idleUntil(() -> !SharedPreferencesManager.getString("shared_preferences_set", "login_session_key", "").isEmpty());
        assertEquals("session-of-" + TOKEN,
                SharedPreferencesManager.getString("shared_preferences_set", "login_session_key", ""));
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheScreenStays() {
        LoginRegActivity activity = openPasswordStep();

        // "wrong-password" fails the route's check, so the server answers with the error reply.
        typePasswordAndLogin(activity, "wrong-password");
        // Waits for the login request to reach the server, then idles 300 ms more so the refusal
        // is handled on the main thread before the screen is checked.
        idleUntil(() -> "/app/auth/login.vpage".equals(lastPath()));
        idle(300);

        // Proves the typed password was really sent, so the refusal came from the server and not
        // from a check in the screen.
        assertEquals("wrong-password", server.lastCall().param("password"));
        assertFalse(LoginManager.isLoggedIn());
        assertFalse(activity.isFinishing());
        assertTrue(currentStep(activity) instanceof PasswordLoginFragment);
    }

    @Test
    public void aStepGoesBackToTheOneBeneathAndTheFirstStepClosesTheScreen() {
        LoginRegActivity activity = openPasswordStep();

        // The first goBack pops the password step, and the main step beneath must become visible
        // again; the second goBack, with only the first step left, finishes the activity.
        activity.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentStep(activity) instanceof LoginRegMainFragment);
        assertTrue(currentStep(activity).isVisible());
        assertFalse(activity.isFinishing());

        activity.goBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyPhoneNumberSendsNoRequest() {
        LoginRegActivity activity = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        // Only calls made after this count is taken can show up as a difference.
        int before = server.calls().size();

        // With the phone field empty, clicking login gets 300 ms for any request to arrive; both
        // the call count and the step must stay unchanged.
        activity.findViewById(R.id.login_reg_btn).performClick();
        idle(300);

        assertEquals(before, server.calls().size());
        assertTrue(currentStep(activity) instanceof LoginRegMainFragment);
    }

    @Test
    public void aWrongDigitBeforeASpaceIsCorrectedWithBackspaceWhereTheCursorIs() {
        LoginRegActivity activity = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        PhoneNumEditText phone = (PhoneNumEditText) activity.findViewById(R.id.phone_num_edit_text);
        // The field formats eleven digits in groups of 3, 4 and 4, so "13912345678" reads "139
        // 1234 5678".
        phone.setText("13912345678");
        assertEquals("139 1234 5678", phone.getText().toString());

        // Backspace right after the space takes out the 9, then 8 is typed in its place.
        phone.setSelection(4);
        // From cursor 4, just after "139 ", backspace removes the 9 at index 2 rather than the
        // space, and the 8 goes into its place, which leaves "138 1234 5678" with the cursor at 3,
        // right after the 8.
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8));

        assertEquals("138 1234 5678", phone.getText().toString());
        assertEquals(3, phone.getSelectionEnd());
    }

    @Test
    public void theGradeStepsConfirmIsEnabledOnlyOnceAGradeIsPicked() {
        LoginRegActivity activity = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        // toSetGrade opens the grade step from the current step; the idle lets the fragment
        // transaction commit before its views are looked up.
        activity.toSetGrade(currentStep(activity));
        shadowOf(Looper.getMainLooper()).idle();
        TextView confirm = (TextView) activity.findViewById(R.id.btn_confirm);
        assertEquals(activity.getString(R.string.confirm), confirm.getText().toString());
        assertFalse(confirm.isEnabled());

        ViewGroup grades = (ViewGroup) activity.findViewById(R.id.xue_grade_view);
        ((ViewGroup) grades.getChildAt(0)).getChildAt(2).performClick();
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void changePasswordModeStartsWithTheSmsCodeOfTheLoggedInNumber() {
        // A profile that holds only the mobile is enough for the change-password mode to know the
        // logged-in number.
        StorageProfile profile = new StorageProfile();
        profile.mobile = MOBILE;
        LoginManager.saveStorageProfile(profile);
        // The SMS route answers success with null data so the request started on opening
        // completes.
        server.route("/app/captcha/sms.vpage", call -> ApiStandInServer.Reply.ok(null));
        // A plain FragmentActivity acts as the calling screen, since startWithMode needs a context
        // to start from.
        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // startWithMode only starts an intent, so it is taken with getNextStartedActivity and the
        // activity is built from it, which carries its mode across.
        LoginRegActivity.startWithMode(settings, LoginRegActivity.MODE_CHANGE_PASSWORD);
        Intent started = shadowOf(settings).getNextStartedActivity();
        LoginRegActivity activity = Robolectric.buildActivity(LoginRegActivity.class, started).setup().get();
        idleUntil(() -> "/app/captcha/sms.vpage".equals(lastPath()));

        assertTrue(currentStep(activity) instanceof ChangePwdVerifyCodeFragment);
        // The SMS code goes to the number in the saved profile, without the user typing it.
        assertEquals(MOBILE, server.lastCall().param("mobile"));
    }

    @Test
    public void logoutClearsTheTokenAndProfileAndSendsEvent4008() {
        // Stores a currentUser and TOKEN directly, so the logout below has something to clear
        // without going through the screens.
        LoginManager.saveLogin("{\"currentUser\":{\"studentId\":7,\"realName\":\"Xiao Ming\",\"grade\":3}}", TOKEN, false);
        assertTrue(LoginManager.isLoggedIn());
        final List<Integer> events = new ArrayList<>();
        EventCenterManager.OnHandleEventListener listener = message -> events.add(message.mEvent);
        // The listener is added before logout so the 4008 event it sends is caught.
        EventCenterManager.addEventListener(4008, listener);

        assertTrue(LoginManager.logout());
        // The event arrives through the main looper, so the test pumps it until the list is
        // filled.
        idleUntil(() -> !events.isEmpty());

        assertFalse(LoginManager.isLoggedIn());
        // After logout the stored profile comes back with studentId 0.
        assertEquals(0, LoginManager.getProfile().studentId);
        // Removed so this listener does not stay registered into later tests.
        EventCenterManager.deleteEventListener(4008, listener);
    }

    @Test
    public void anExpiredTokenLogsOutShowsTheKickOffDialogAndItsButtonOpensLoginAgain() {
        // The token is saved in the app and logged in on the server, then expired there, so the
        // next request that carries it gets the server's expiry reply.
        LoginUtils.saveToken(TOKEN);
        server.login(TOKEN);
        server.expire(TOKEN);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity screen = controller.get();
        // The screen is registered with AppManager so the kick-off dialog has a screen to appear
        // on.
        AppManager.getAppManager().addActivity(screen);

        // Only the side effects of the session-key task matter here; runTask drops its error and
        // result.
        runTask(RequestManager.getInstance().getSessionKeyTask());
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("kick_off") != null);

        assertFalse(LoginUtils.isLogin());
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("kick_off");
        // quit_ok is the dialog's button, and clicking it must start LoginRegActivity.
        dialog.getDialog().findViewById(R.id.quit_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginRegActivity.class.getName(), started.getComponent().getClassName());

        // ... and logging in again there gives a token the server takes.
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class, started).setup().get();
        // The restarted login screen is moved to its password step for MOBILE, as a user would do.
        login.showPasswordLogin(MOBILE, currentStep(login));
        shadowOf(Looper.getMainLooper()).idle();
        typePasswordAndLogin(login, PASSWORD);
        idleUntil(() -> login.isFinishing());
        // The new login stores TOKEN again, and the kick-off dialog is gone from the old screen.
        assertEquals(TOKEN, LoginUtils.getToken());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("kick_off"));
    }

    /** Choosing a child whose check fails leaves confirm off, not on for the child checked before. */
    @Test
    public void aChildWhoseCheckFailsCannotBeConfirmedWithTheChildCheckedBefore() {
        // The check accepts only platformSid "70"; any other child gets an HTTP 503, so B (71)
        // fails.
        server.route("/app/auth/signup/checksid.vpage", call -> "70".equals(call.param("platformSid"))
                ? ApiStandInServer.Reply.ok(new LinkedHashMap<>()) : ApiStandInServer.Reply.httpStatus(503));
        Fragment step = openChooseChildStep("{\"id\":70,\"name\":\"A\"}", "{\"id\":71,\"name\":\"B\"}");
        RecyclerView list = step.getView().findViewById(R.id.recycler_view);
        TextView confirm = step.getView().findViewById(R.id.confirm_btn);

        // A is picked and confirm waits for its check to pass; then B is picked, and after its
        // check reaches the server and its failure is given 300 ms, confirm must be off again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> confirm.isEnabled());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> server.calls().size() >= 2 && "71".equals(server.lastCall().param("platformSid")));
        idle(300);
        assertFalse(confirm.isEnabled());
    }

    /** The "create new child" entry is not checked as a student: confirm signs the number up with no student. */
    @Test
    public void theCreateNewChildEntrySignsUpWithoutAStudentCheck() {
        // Both routes answer success, so only the absence of a checksid call can show the
        // create-new-child entry skipped the check.
        server.route("/app/auth/signup/checksid.vpage", call -> ApiStandInServer.Reply.ok(new LinkedHashMap<>()));
        server.route("/app/auth/signup.vpage", call -> ApiStandInServer.Reply.ok(new LinkedHashMap<>()));
        // With one student at position 0, position 1 is the create-new-child entry the list adds
        // after the students.
        Fragment step = openChooseChildStep("{\"id\":70,\"name\":\"A\"}");
        RecyclerView list = step.getView().findViewById(R.id.recycler_view);
        TextView confirm = step.getView().findViewById(R.id.confirm_btn);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> confirm.isEnabled());
        confirm.performClick();
        idleUntil(() -> "/app/auth/signup.vpage".equals(lastPath()));
        assertEquals(MOBILE, server.lastCall().param("mobile"));
        // The sign-up carries platformSid "0" when no existing student is chosen.
        assertEquals("0", server.lastCall().param("platformSid"));
        assertTrue(server.calls().stream().noneMatch(call -> call.path.endsWith("/checksid.vpage")));
    }

    /* ---------------------------------------------------------------- */

    private Fragment openChooseChildStep(String... students) {
        // Builds the registration entry for MOBILE, parsing each JSON string into a StudentInfo
        // with the app's Gson.
        RegEntryInfo entry = new RegEntryInfo();
        entry.setMobile(MOBILE);
        entry.setStudentList(new ArrayList<>());
        for (String student : students) {
            entry.getStudentList().add(GsonUtils.getGson().fromJson(student, StudentInfo.class));
        }
        LoginRegActivity activity = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        // The entry is handed over through ObjectStore.storeObject, and its result is passed to
        // toChooseKid together with the current step.
        activity.toChooseKid(ObjectStore.storeObject(entry), currentStep(activity));
        // 200 ms of idling lets the new step commit before it is returned.
        idle(200);
        return currentStep(activity);
    }

    /**
     * Opens LoginRegActivity at its first step, moves it to the password step for MOBILE, and
     * asserts that step is shown before handing the activity back.
     */
    private LoginRegActivity openPasswordStep() {
        LoginRegActivity activity = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        activity.showPasswordLogin(MOBILE, currentStep(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentStep(activity) instanceof PasswordLoginFragment);
        return activity;
    }

    /**
     * Fills pwd_edit and clicks login_btn without idling; each caller waits for its own outcome.
     */
    private void typePasswordAndLogin(LoginRegActivity activity, String password) {
        Fragment step = currentStep(activity);
        ((EditText) step.getView().findViewById(R.id.pwd_edit)).setText(password);
        step.getView().findViewById(R.id.login_btn).performClick();
    }

    /**
     * The step shown is whichever fragment currently sits in login_reg_container.
     */
    private static Fragment currentStep(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_reg_container);
    }

    /**
     * Gives null until the server has received any call, so idleUntil checks can start before the
     * first request.
     */
    private String lastPath() {
        ApiStandInServer.Call call = server.lastCall();
        return call == null ? null : call.path;
    }

    /**
     * Runs a TaskHelper task whose error and result are ignored; tests that use it check only side
     * effects.
     */
    private void runTask(TaskHelper.Task task) {
        TaskHelper.execZForSDK(task, new TaskHelper.TaskListener() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, Object result) {
            }
        });
    }

    /**
     * Pumps the main looper every 10 ms for a fixed time; used where a test checks that something
     * did not happen, which no condition can wait for.
     */
    private void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Pumps the main looper every 10 ms until done holds, failing with "timed out" after 10
     * seconds; the last idle runs whatever the final step posted.
     */
    private void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
