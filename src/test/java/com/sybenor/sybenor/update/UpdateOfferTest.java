/*
 * Runs the update check end to end under Robolectric. The main screen starts UpdateVersionService,
 * and the test runs that service itself against an ApiStandInServer route that answers with an
 * offer. It then idles the main looper until a ConfirmDialog shows the offer's description. setUp
 * points ServerConfig at the server, re-runs Application.onCreate so the address is read, and
 * clears the activity stack and the update manager's singleton so nothing from an earlier test
 * carries over. tearDown ends the screens before stopping the server.
 */
package com.sybenor.sybenor.update;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.manager.UpdateVersionService;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.update.dialog.ConfirmDialog;
import com.sybenor.standin.api.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The update check the main screen starts, answered by the API stand-in with an offer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sybenor.sybenor.utils.NdkUtil")
public class UpdateOfferTest {

    /**
     * Used both to route the check and to find it among the recorded calls, so the two stay in
     * step.
     */
    private static final String CHECK_PATH = "/client/app3/upgrade.api";

    private ApiStandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // start() returns the server, so it is running before host and port are read on the next
        // lines.
        server = new ApiStandInServer().start();
        // The update request carries its own parameters, not the app API's common ones.
        server.acceptWithoutCommonParams();
        ServerConfig.setServerAddress(server.host(), server.port());
        app = RuntimeEnvironment.getApplication();
        // The app reads the server setting when it starts: start it again, as after a restart.
        app.onCreate();
        // Screens left by an earlier test would otherwise still be on the stack this test starts
        // from.
        ActivityStack.getInstance().finishAll();
        // An offer an earlier test left in the manager's singleton would show on resume.
        AppBaseUpdateManager.getInstance().resetRequestCancel();
    }

    @After
    public void tearDown() {
        endScreens();
        server.stop();
    }

    @Test
    public void anOfferFromTheCheckTheMainScreenStartsShowsTheAppsUpdateDialog() throws Exception {
        server.route(CHECK_PATH, new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) {
                return ApiStandInServer.Reply.json("{\"result\":\"success\",\"upgrade\":true,\"apkVer\":\"9.0.0\","
                        + "\"apkUrl\":\"" + server.baseUrl() + "/app.apk\",\"apkMD5\":\"0123\",\"upgradeType\":1,"
                        + "\"description\":\"new lessons\",\"updateTime\":12}");
            }
        });
        // setup() runs create, start and resume; idling the main looper then runs the work those
        // steps posted, among it the service start.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateVersionService.class.getName(), started.getComponent().getClassName());
        // The system: the app's screen on top, and its sticky connectivity state, which a receiver
        // gets as it registers.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The service is created and sent one start command with flags 0 and startId 1.
        Robolectric.buildService(UpdateVersionService.class, started).create().startCommand(0, 1);

        // Polls for up to 10 seconds, idling the main looper so posted results run and sleeping 20
        // ms between tries; on timeout it falls through and the assertion reports whatever dialog
        // was last shown.
        long end = System.currentTimeMillis() + 10000;
        while (!(ShadowDialog.getLatestDialog() instanceof ConfirmDialog) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("dialog: " + dialog, dialog instanceof ConfirmDialog && dialog.isShowing());
        // The offer's "description" field is the text that R.id.message shows.
        assertEquals("new lessons", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Across all recorded calls, asked turns true once any call hit CHECK_PATH with productId
        // "701", and |= keeps it true after that.
        boolean asked = false;
        for (ApiStandInServer.Call call : server.calls()) {
            asked |= CHECK_PATH.equals(call.path) && "701".equals(call.param("productId"));
        }
        assertTrue(asked);
    }
}
