/*
 * Robolectric test that goes from a plain activity through XueCheckNetworkToolActivity into
 * XueCheckNetworkActivity with no active network. It waits for the check list to end on the
 * no-network tip and for the report to arrive at a LocalFileServer. The upload URL is written to
 * preferences before any screen starts, which needs ContextProvider and SharedPreferencesManager
 * set up first. The received body is then unpacked and its JSON inspected.
 */
package com.sybenor.sybenor.checknettool;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.library.checknetwork.R;
import com.sybelio.library.checknetwork.CheckInfo;
import com.sybelio.network.LocalFileServer;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.Waits;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

/**
 * The network check from the settings' network tool: without a connection the first check fails
 * with its tip, the remaining checks run to the end and the report goes to the upload server.
 */
@RunWith(RobolectricTestRunner.class)
public class XueCheckNetworkTest {

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, to end the screens it opened.
        endScreens();
    }

    @Test
    public void networkCheckFromTheToolReportsNoConnection() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // Both are set up before the preference write below, which goes through
        // SharedPreferencesManager.
        SharedPreferencesManager.createInstance(RuntimeEnvironment.getApplication());
        LocalFileServer reports = LocalFileServer.start();
        // The upload URL now points at the local server, so the report ends up in
        // reports.requests.
        SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_check_upload_url", reports.url("/upload"));
        // Every post to /upload is answered with status 200 and an empty body.
        reports.answer("/upload", 200, new byte[0]);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is the condition under which the connection check fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on settings; the tool activity is built from that recorded
        // intent.
        XueCheckNetworkToolActivity.start(settings);
        XueCheckNetworkToolActivity tool = Robolectric.buildActivity(XueCheckNetworkToolActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The tool's network-check entry also only records an intent, which must name
        // XueCheckNetworkActivity.
        tool.findViewById(R.id.network_check_network_chenck_network).performClick();
        Intent check = shadowOf(tool).getNextStartedActivity();
        assertEquals(XueCheckNetworkActivity.class.getName(), check.getComponent().getClassName());

        XueCheckNetworkActivity activity = Robolectric.buildActivity(XueCheckNetworkActivity.class, check).setup().get();
        // The check screen's content is a ListView, the first child of android.R.id.content.
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String tip = activity.getString(R.string.network_check_not_network);
        TextView footer = null;
        // Polls for up to 30 s. Idling the main looper delivers posted check results, and the last
        // adapter row is the footer, whose text becomes the tip when the checks give up. The sleep
        // leaves time for background work between polls.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            if (tip.equals(footer.getText().toString())) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(tip, footer.getText().toString());
        // Item 0 is the connection check, the one that fails without a network.
        CheckInfo connect = (CheckInfo) list.getAdapter().getItem(0);
        assertEquals(CheckInfo.CHECK_FAILED, connect.getCheckStatus());

        // the report: gzip of the Base64 of the check's JSON
        Waits.waitFor(() -> !reports.requests.isEmpty());
        // The server is stopped once a request has arrived; only the first request is read.
        reports.stop();
        LocalFileServer.Received report = reports.requests.get(0);
        assertEquals("/upload", report.path);
        // The \A delimiter makes the Scanner return the whole unzipped body as one token; Base64
        // flag 0 is DEFAULT.
        String base64 = new Scanner(new GZIPInputStream(new ByteArrayInputStream(report.body)), "UTF-8").useDelimiter("\\A").next();
        JSONObject info = new JSONObject(new String(android.util.Base64.decode(base64, 0), "UTF-8"));
        // net_type.connect is false, and the presence of static_page and static_res shows the
        // later checks still ran after the failure.
        assertFalse(info.getJSONObject("net_type").getBoolean("connect"));
        assertTrue(info.toString(), info.has("static_page") && info.has("static_res"));
    }
}
