/*
 * Runs AppBaseUpdateManager's update check and prompts against a LocalFileServer, with
 * AppBaseLayoutConfig.init pointing the check at CHECK_PATH on that server. setUp prepares
 * preferences, a mounted external storage with many free blocks and a plain Activity to host
 * dialogs, and clears any app-supplied dialog builder. Each test registers the check reply with
 * answerCheck, calls check to wait for the listener's state, then drives the prompt through
 * showUpdateDialog and ShadowDialog. One test covers the normal prompt, its "not now" counter, and
 * the later no-update and failed states. The other covers the forced prompt, a download into an
 * app-supplied progress dialog and the refused install of an APK whose MD5 does not match.
 */
package com.sybelio.download.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.manager.UpdateDialogBuilderInterface;
import com.sybelio.download.update.request.UpdateStateListener;
import com.sybelio.network.LocalFileServer;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The update check against a server on 127.0.0.1, its prompt rules and the forced update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The path that the check posts to; init gets its full url on the local server, and
     * answerCheck routes replies to it.
     */
    private static final String CHECK_PATH = "/client/app3/upgrade.api";

    private LocalFileServer mServer;
    private Activity mActivity;

    @Before
    public void setUp() throws IOException {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        SharedPreferencesManager.createInstance(RuntimeEnvironment.getApplication());
        // Registers 1024 * 1024 blocks as total, free and available for both the external storage
        // and the data directory, so storage and free-space checks on the download path pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int blocks = 1024 * 1024;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
        mServer = LocalFileServer.start();
        // The first argument is the product id; the check request body carries it as productId=20,
        // which the first test asserts.
        AppBaseLayoutConfig.init("20", "parent", mServer.url(CHECK_PATH), 0, null);
        // The library's own dialogs: the app installs its DialogBuilderFactory when it starts.
        AppBaseUpdateManager.getInstance().setUpdateDialogBuilderInterface(null);
        // A started Activity, because showUpdateDialog builds its AlertDialog on one.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private void answerCheck(String json) {
        mServer.answer(CHECK_PATH, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a success reply offering version 3.1.0; the tests pass upgradeType 1 for the normal
     * prompt and 0 for the forced one, and the APK url and MD5 vary per test.
     */
    private String offer(int upgradeType, String apkUrl, String apkMd5) {
        return "{\"result\":\"success\",\"upgrade\":true,\"apkVer\":\"3.1.0\",\"apkUrl\":\"" + apkUrl
                + "\",\"apkMD5\":\"" + apkMd5 + "\",\"upgradeType\":" + upgradeType
                + ",\"description\":\"new reading lessons\",\"updateTime\":12}";
    }

    /** Runs one update check and returns the state the listener got: 3 offer, 4 none, 2 failed. */
    private int check() throws InterruptedException {
        // Every state delivered is kept, and exactly one is required, so a listener called twice
        // for one check fails the test.
        final List<Integer> states = new ArrayList<>();
        // check makes no other call, yet each call sees the reply registered just before it, so
        // setting the listener is what starts a fresh check.
        AppBaseUpdateManager.getInstance().setUpdateReturnStateListener(new UpdateStateListener() {
            @Override
            public void onUpdateStateListener(int state, String message) {
                states.add(state);
            }
        });
        // Idles the main looper every 20 ms for up to 10 s so anything the check posted there
        // runs, and sleeps in between so the request can reach the server.
        long end = System.currentTimeMillis() + 10000;
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If nothing arrived within 10 s the size is 0 and this assertion fails, rather than
        // get(0) throwing.
        assertEquals(1, states.size());
        return states.get(0);
    }

    @Test
    public void theCheckReportsAnOfferAndANormalPromptIsNotRepeatedSoonAfterNotNow() throws Exception {
        answerCheck(offer(1, mServer.url("/parent.apk"), "0123"));
        // 3 means the server offered an upgrade.
        assertEquals(3, check());
        LocalFileServer.Received request = mServer.requests.get(0);
        assertEquals("POST", request.method);
        assertTrue(new String(request.body, StandardCharsets.UTF_8).contains("productId=20"));

        // Without the explicit flag this is the normal path, which obeys the "not now" rule tested
        // below.
        AppBaseUpdateManager.getInstance().showUpdateDialog(mActivity);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("new reading lessons", shadowOf(prompt).getMessage().toString());
        // The negative button is "not now"; after the looper runs, the counter
        // shared_preferences_update_cancle_num in the shared_preferences_set preferences is 1.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharedPreferencesManager.getInt("shared_preferences_set",
                "shared_preferences_update_cancle_num", 0));

        // Within the 12 hours after "not now" the same version is not offered again.
        assertEquals(3, check());
        AppBaseUpdateManager.getInstance().showUpdateDialog(mActivity);
        // Still the first dialog: no new prompt was built for the repeated offer.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        // An explicit request still shows it.
        AppBaseUpdateManager.getInstance().showUpdateDialog(mActivity, true);
        // With true, a new dialog is built even within that window.
        assertNotSame(prompt, ShadowDialog.getLatestDialog());

        // A success reply without an upgrade gives 4, and an HTTP 500 with an empty body gives 2,
        // so a failure is told apart from "no update".
        answerCheck("{\"result\":\"success\",\"upgrade\":false}");
        assertEquals(4, check());
        mServer.answer(CHECK_PATH, 500, new byte[0]);
        assertEquals(2, check());
    }

    @Test
    public void aForcedUpdateHasNoNotNowButtonAndAnApkWithTheWrongMd5IsNotInstalled() throws Exception {
        // 300 * 1024 = 307200 bytes, large enough for the download to report more than ten
        // percentages, as the progress assertion below requires.
        byte[] apk = new byte[300 * 1024];
        Arrays.fill(apk, (byte) 1);
        mServer.serve("/parent-3.1.0.apk", apk);
        // The offer names a different MD5 from the bytes the server sends.
        answerCheck(offer(0, mServer.url("/parent-3.1.0.apk"), Utils.md5("another build")));
        assertEquals(3, check());

        // The app supplies its own progress dialog, as its update dialogs do; this one notes the
        // percentages it is given.
        final List<Integer> shown = new ArrayList<>();
        // Only buildProgressDialog returns a dialog; with the other two returning null, the prompt
        // checked below is still the library's AlertDialog.
        AppBaseUpdateManager.getInstance().setUpdateDialogBuilderInterface(new UpdateDialogBuilderInterface() {
            @Override
            public AlertDialog.Builder buildUpdateDialog(Activity activity) {
                return null;
            }

            @Override
            public UpdateProgressDialog buildProgressDialog(Activity activity) {
                return new UpdateProgressDialog(activity) {
                    @Override
                    public void onProgress(int percentage, String key) {
                        shown.add(percentage);
                        // Passes the value on, so the dialog still updates its own view after the
                        // value is noted.
                        super.onProgress(percentage, key);
                    }
                };
            }

            @Override
            public UpdateErrorDialog buildUpdateErrorDialog(Activity activity) {
                return null;
            }
        });
        AppBaseUpdateManager.getInstance().showUpdateDialog(mActivity);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // With upgradeType 0 the negative button exists but is GONE, so accepting is the only
        // choice.
        assertEquals("a forced update has no \"not now\" button", View.GONE,
                prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // Accepting closes the prompt and opens the progress dialog from the builder above, in
        // which the download runs.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue("the download runs in the progress dialog", progress instanceof UpdateProgressDialog);

        // Polls while the dialog is showing, up to 10 s, idling the main looper so progress
        // updates and the final dismiss can run.
        long end = System.currentTimeMillis() + 10000;
        while (progress.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse("the progress dialog closes when the download ends", progress.isShowing());
        // The last percentage only has to be at least 90, not exactly 100, and there must be more
        // than ten of them.
        assertTrue("progress was shown: " + shown, shown.size() > 10 && shown.get(shown.size() - 1) >= 90);
        // The last request is the APK download, a GET, made after the POST check.
        assertEquals("GET", mServer.requests.get(mServer.requests.size() - 1).method);
        // The downloaded bytes do not match the offered MD5, so no activity is started, which
        // means no install intent.
        assertNull("nothing is installed", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
