/*
 * Follows the app's start under Robolectric: the launch intent opens SplashActivity, which asks
 * for permissions and goes to GuideActivity on a first run or to MainActivity afterwards, and
 * MainActivity hosts a TabHost of tab fragments. Each test builds the next activity from the
 * intent the previous one started, so the chain is followed one screen at a time. A fresh
 * ApiStandInServer receives every request, and its recorded calls show whether the splash ad or a
 * live room was asked for. Helpers preset the guide flag, the login token and permissions before
 * the splash starts.
 */
package com.sybenor.sybenor.main;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.constants.IntentKeys;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.course.MainCourseTabFragment;
import com.sybenor.sybenor.guide.GuideActivity;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.main.tab.MainTabRegistry;
import com.sybenor.sybenor.message.body.MessageBean;
import com.sybenor.sybenor.message.wiget.MainTabMessageFragment;
import com.sybenor.sybenor.mine.MainMineTabFragment;
import com.sybenor.sybenor.model.PushInfo;
import com.sybenor.sybenor.push.PushClickHandler;
import com.sybenor.sybenor.splash.SplashActivity;
import com.sybenor.sybenor.study.MainStudyTabFragment;
import com.sybenor.sybenor.widget.tab.TabHost;
import com.sybenor.standin.api.ApiStandInServer;
import com.yanzhenjie.permission.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;

import java.time.Duration;

/**
 * The start from the manifest's launcher: splash, permissions, guide, main screen and its tabs,
 * with every server of the app on the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sybenor.sybenor.utils.NdkUtil")
public class StartTest {

    /**
     * Path of the splash ad request; the tests check whether it appears in the recorded calls.
     */
    private static final String AD_LIST_PATH = "/app/basefunction/belist.vpage";

    private ApiStandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started and addressed before any screen exists, so every request of the run goes to this
        // instance.
        server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        app = RuntimeEnvironment.getApplication();
        // ActivityStack is static: screens of earlier tests would still count as open.
        ActivityStack.getInstance().finishAll();
    }

    @After
    public void tearDown() {
        endScreens();
        server.stop();
    }

    @Test
    public void launchFromManifestReachesMainWithItsTabs() {
        // This class sets no application in @Config, so this checks that the manifest's
        // application class is in use.
        assertTrue(app instanceof SybeNorApp);
        // With the guide marked as seen and permissions granted, the splash must go straight to
        // MainActivity and finish.
        markGuideShown();
        grantStartPermissions();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();

        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        // Every registered tab must be present, with tab 0 (course) selected and main on top of
        // ActivityStack.
        assertEquals(MainTabRegistry.tabs.size(), tabHost.getTabWidget().getTabCount());
        assertEquals(0, tabHost.getCurrentTab());
        assertTrue(currentTabFragment(main) instanceof MainCourseTabFragment);
        assertTrue(ActivityStack.getInstance().getTopActivity() == main);
    }

    @Test
    public void firstRunGoesToTheGuideAndTheGuideOnlyOnce() {
        // With no guide flag set, the splash opens the guide.
        grantStartPermissions();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(com.sybenor.sybenor.R.id.guide_enter).performClick();
        idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A second splash goes straight to main, so the guide's enter button must have stored the
        // flag.
        Activity secondSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(secondSplash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Granted permissions fetch the splash ad before going on; denied ones (the listener's
     * onDenied) go on to the same next screen without it.
     */
    @Test
    public void deniedPermissionsGoOnWithoutTheSplashAd() throws Exception {
        markGuideShown();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // The permission request opens AndPermission's own screen; the user denies there.
        Intent request = shadowOf(splash).getNextStartedActivity();
        assertNotNull(request);
        // The class of the permission screen is taken from the intent, so whichever activity
        // AndPermission starts is built here.
        Activity permissionScreen = Robolectric.buildActivity(
                Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request)
                .setup().get();
        // Every requested permission is answered as denied, under the same request code.
        String[] asked = shadowOf(permissionScreen).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        permissionScreen.onRequestPermissionsResult(
                shadowOf(permissionScreen).getLastRequestedPermission().requestCode, asked, results);
        // The denial comes back through a delayed main-thread task, so the splash is given time to
        // finish.
        waitForSplashToFinish(splash);

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Grace period for a late ad request before checking that none was made.
        Thread.sleep(300);
        for (ApiStandInServer.Call call : server.calls()) {
            assertFalse(AD_LIST_PATH.equals(call.path));
        }
    }

    @Test
    public void grantedPermissionsFetchTheSplashAd() throws Exception {
        markGuideShown();
        grantStartPermissions();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        boolean asked = false;
        // Polls up to 50 times at 100 ms, since the ad request goes out off the main thread.
        for (int i = 0; i < 50 && !asked; i++) {
            for (ApiStandInServer.Call call : server.calls()) {
                asked |= AD_LIST_PATH.equals(call.path);
            }
            Thread.sleep(100);
        }
        assertTrue(asked);
    }

    @Test
    public void switchingTabsShowsEachTabsFragment() {
        // A login is needed, since logged-out tab switches are refused.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        Class<?>[] expected = {MainCourseTabFragment.class, MainStudyTabFragment.class,
                MainTabMessageFragment.class, MainMineTabFragment.class};
        // Tabs are visited from last to first, so each switch is a real change away from the
        // default tab 0.
        for (int i = expected.length - 1; i >= 0; i--) {
            tabHost.setCurrentTab(i);
            idle();
            assertEquals(i, tabHost.getCurrentTab());
            Fragment fragment = currentTabFragment(main);
            assertTrue(expected[i].isInstance(fragment));
            assertTrue(fragment.isVisible());
        }
    }

    @Test
    public void loggedOutTabSwitchOpensLoginAndKeepsTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        // Logged out, choosing tab 2 must leave tab 0 selected and start the login screen instead.
        tabHost.setCurrentTab(2);
        idle();
        assertEquals(0, tabHost.getCurrentTab());
        assertEquals(LoginRegActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithTabIndexSelectsThatTab() {
        logIn();
        // start puts the tab index into the intent; the screen built from it must open on tab 1.
        MainActivity.start(app, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(1, tabHost.getCurrentTab());
        assertTrue(currentTabFragment(main) instanceof MainStudyTabFragment);
    }

    /** The last tab is also the index the tab host is preset to before its tabs are added. */
    @Test
    public void startWithTheMineTabIndexShowsTheMineTab() {
        logIn();
        // 3 is the last of the four tabs.
        MainActivity.start(app, 3);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        assertTrue(currentTabFragment(main) instanceof MainMineTabFragment);
    }

    @Test
    public void aPushClickOnALiveAddressOpensMainAndAsksForTheRoom() throws Exception {
        PushInfo push = new PushInfo();
        push.data = new MessageBean.PushData();
        // The url carries clazzRoomId=5, which must show up as a param on the roomurl request.
        push.data.type = 100;
        push.data.url = "yqyunketang://live?roomType=1&clazzRoomId=5&courseName=Math";
        // The intent a notification tap starts (NotificationActionReceiver).
        Intent scheme = PushClickHandler.buildClickIntent(app, push, "live");

        assertEquals(SchemeActivity.class.getName(), scheme.getComponent().getClassName());
        Activity schemeScreen = Robolectric.buildActivity(SchemeActivity.class, scheme).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(schemeScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(schemeScreen.isFinishing());
        // The room request goes out from another thread, so calls are polled up to 50 times at 100
        // ms.
        boolean asked = false;
        for (int i = 0; i < 50 && !asked; i++) {
            for (ApiStandInServer.Call call : server.calls()) {
                asked |= "/app/course/roomurl.vpage".equals(call.path) && "5".equals(call.param("clazzRoomId"));
            }
            Thread.sleep(100);
        }
        assertTrue(asked);
    }

    private void grantStartPermissions() {
        // Granted before the splash starts, so the permission request succeeds without a
        // permission screen.
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        shadowOf(app).grantPermissions(Permission.Group.PHONE);
        // AndPermission then tries each one: it reads the call log, which the host hasn't, so it
        // gets an empty one; it asks SIP (test stand-in android.net.sip.SipManager), which the
        // host's device doesn't have.
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, new RoboCursor());
    }

    private void markGuideShown() {
        // Marks the guide as seen, so the splash skips GuideActivity.
        SharedPreferencesManager.putBoolean(IntentKeys.GUIDE_PREFS, IntentKeys.KEY_HAS_SHOW_GUIDE, true);
    }

    private void logIn() {
        // Logs in without the login screen: the token is registered with the server and written
        // straight into the login preferences.
        server.login("start-token");
        SharedPreferencesManager.putString("xue_login_prefers", "key_xue_token", "start-token");
    }

    private static Fragment currentTabFragment(FragmentActivity activity) {
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        // Tab fragments are tagged with their tab's tag, so the current tag finds the fragment
        // being shown.
        return activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    private static void waitForSplashToFinish(Activity splash) throws InterruptedException {
        // Up to 50 rounds, each moving the looper clock 200 ms forward.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            // AndPermission hands the result back through a delayed main-thread task.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
    }

    private static void idle() {
        // Runs only work that is already due; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
