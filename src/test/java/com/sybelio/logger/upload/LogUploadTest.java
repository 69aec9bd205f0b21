/*
 * Checks end to end that log events reach a local HTTP server started fresh for each test. setUp
 * points LogHandlerManager at the server's /log path with extra query parameters. Each test then
 * either posts a real-time event or gets events stored on disk and calls UpLoadLogManager's
 * upload. awaitRequest polls the server's list of received requests while idling the main looper,
 * because a request arrives some time after the call that causes it returns. onlyEvent and
 * collection then unpack the gzipped JSON body and the _c query parameter of a request, and the
 * server is stopped after each test.
 */
package com.sybelio.logger.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sybelio.config.YrConfig;
import com.sybelio.logger.BehaviourLogger;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.LocalFileServer;
import com.sybelio.utils.ContextProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/** Real-time log events become gzipped JSON arrays posted to the log server named by LogHandlerManager. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    /**
     * Created anew in every setUp, so request indices start from 0 in each test and earlier tests
     * cannot leak requests into later ones.
     */
    private LocalFileServer mServer;

    @Before
    public void setUp() throws IOException {
        // The application context is handed to the library before the server and the log manager
        // are set up, so every logger call in the tests runs with it in place.
        ContextProvider.init(RuntimeEnvironment.getApplication());
        mServer = LocalFileServer.start();
        // Every request to /log is answered 200 with a body of "ok", so uploads in these tests
        // always meet a successful response.
        mServer.answer("/log", 200, "ok".getBytes(StandardCharsets.UTF_8));
        // "app_parent" and "normal" reappear joined as the collection "app_parent:normal" for a
        // real-time event (first test). The _l=alert parameter is checked to survive into the
        // request query, next to the _c that collection() reads.
        LogHandlerManager.init("app_parent", "normal", mServer.url("/log") + "?_l=alert&_type=2");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Waits up to 10 s for the request at position index to arrive. Each round runs whatever is
     * posted to the main looper, then sleeps 20 ms. For example, index 1 only returns once two
     * requests have been received.
     */
    private LocalFileServer.Received awaitRequest(int index) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (mServer.requests.size() <= index && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On timeout this fails with a readable message instead of the IndexOutOfBoundsException
        // that the get below would throw.
        assertTrue("the log server got request " + index, mServer.requests.size() > index);
        return mServer.requests.get(index);
    }

    /**
     * Requires a gzip Content-Encoding header and inflates the whole body in 4 KB chunks. It then
     * parses the result as a UTF-8 JSON array and requires exactly one element, so a batch of two
     * fails here.
     */
    private static JSONObject onlyEvent(LocalFileServer.Received request) throws Exception {
        assertEquals("gzip", request.header("Content-Encoding"));
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(request.body));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        JSONArray events = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        assertEquals(1, events.length());
        return events.getJSONObject(0);
    }

    private static String collection(LocalFileServer.Received request) {
        // The raw query is given a dummy scheme and host so that Uri.parse can decode the
        // parameter; this returns null when no _c is present.
        return Uri.parse("http://x/?" + request.query).getQueryParameter("_c");
    }

    @Test
    public void aRealTimeEventIsPostedAsAGzippedArrayWithTheBaseFieldsToTheDefaultTable() throws Exception {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("hw_id", "42");
        // "os" is also one of the base fields, so the assert on its value shows that a key clash
        // resolves in favour of the caller's map.
        param.put("os", "overridden by the caller");
        LogHandlerManager.onEventRealTime("homework", "submit", param);

        LocalFileServer.Received request = awaitRequest(0);
        assertEquals("POST", request.method);
        assertEquals("/log", request.path);
        assertEquals("alert", Uri.parse("http://x/?" + request.query).getQueryParameter("_l"));
        assertEquals("app_parent:normal", collection(request));
        JSONObject event = onlyEvent(request);
        assertEquals("homework", event.getString("module"));
        assertEquals("submit", event.getString("op"));
        assertEquals("42", event.getString("hw_id"));
        assertEquals("caller fields come after the base ones", "overridden by the caller", event.getString("os"));
        // Only the presence of these base fields is checked, not their values.
        assertTrue(event.has("session_id"));
        assertTrue(event.has("native_version"));
        assertTrue(event.has("app"));
    }

    @Test
    public void storedEventsAreSentAsOneBatchPerTableAndTheirFileIsDeletedOnceTaken() throws Exception {
        // With this logger registered, onEvent stores events on disk rather than posting them; the
        // file count and the later upload below show this.
        YrLogger.registerLogger(new BehaviourLogger(YrConfig.getBehaviourLogPath(), null));
        Map<String, Object> first = new HashMap<String, Object>();
        // The "table" entry picks the target table. Both events name study_time, so they share one
        // file and are later sent as one batch to collection "app_parent:study_time".
        first.put("table", "study_time");
        first.put("minutes", 12);
        LogHandlerManager.onEvent("reading", "finish", first);
        Map<String, Object> second = new HashMap<String, Object>();
        second.put("table", "study_time");
        second.put("minutes", 3);
        LogHandlerManager.onEvent("reading", "finish", second);
        // Flushing makes the buffered events appear as a file before the directory is counted.
        YrLogger.flush(null);
        File dir = new File(Environment.getExternalStorageDirectory() + YrConfig.getBehaviourLogPath());
        assertEquals(1, dir.listFiles().length);

        UpLoadLogManager.getInstance().upload();

        LocalFileServer.Received request = awaitRequest(0);
        assertEquals("app_parent:study_time", collection(request));
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(request.body));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        JSONArray events = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        // The two events keep the order in which they were logged: 12 first, then 3.
        assertEquals(2, events.length());
        assertEquals(12, events.getJSONObject(0).getInt("minutes"));
        assertEquals(3, events.getJSONObject(1).getInt("minutes"));

        // Deletion is polled on its own, because the file may still exist at the moment the server
        // records the request.
        long end = System.currentTimeMillis() + 10000;
        while (dir.listFiles().length > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("the sent file is removed", 0, dir.listFiles().length);
    }

    @Test
    public void aStoredFileThatIsNotAJsonArrayDoesNotHoldBackTheTablesLaterFile() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory() + YrConfig.getBehaviourLogPath());
        dir.mkdirs();
        // Stored files are named "<n>.<table>". This one is valid JSON cut short (no closing
        // bracket) and is aged by one minute, so it is the older of the two study_time files.
        File cutOff = new File(dir, "1.study_time");
        Files.write(cutOff.toPath(), "[{\"minutes\":12}".getBytes(StandardCharsets.UTF_8));
        cutOff.setLastModified(System.currentTimeMillis() - 60000);
        File later = new File(dir, "2.study_time");
        Files.write(later.toPath(), "[{\"minutes\":3}]".getBytes(StandardCharsets.UTF_8));

        UpLoadLogManager.getInstance().upload();

        LocalFileServer.Received request = awaitRequest(0);
        assertEquals("app_parent:study_time", collection(request));
        // Only the valid later file's single event is sent, proving that the unreadable older file
        // did not block it.
        assertEquals(3, onlyEvent(request).getInt("minutes"));
        long end = System.currentTimeMillis() + 10000;
        // Only the later file's removal is checked; nothing is asserted about the cut-off file.
        while (later.exists() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse("the sent file is removed", later.exists());
    }

    @Test
    public void eachKindOfEventGoesToItsOwnCollection() throws Exception {
        // With a null param map and "app_stat", the event goes to collection "app_stat:app_list"
        // and carries an en_version of "1".
        LogHandlerManager.onEventByInfo("apps", "installed", null, "app_stat");
        JSONObject info = onlyEvent(awaitRequest(0));
        assertEquals("app_stat:app_list", collection(mServer.requests.get(0)));
        assertEquals("1", info.getString("en_version"));

        // The argument is JSON array text; its entries come back as the event's errorips array in
        // collection "vox_logs:nwerr".
        LogHandlerManager.onProxyErrorRealTime("[\"proxy-a timeout\"]");
        LocalFileServer.Received proxy = awaitRequest(1);
        assertEquals("vox_logs:nwerr", collection(proxy));
        assertEquals("proxy-a timeout", onlyEvent(proxy).getJSONArray("errorips").getString(0));

        // A payload from the page that is not JSON is still sent, as text under "etc".
        LogHandlerManager.onEventRealTimeByJs("not json");
        // Indices 0, 1 and 2 hold because each of the three calls produces exactly one request, in
        // call order.
        JSONObject js = onlyEvent(awaitRequest(2));
        assertEquals("FromJSLog", js.getString("module"));
        assertEquals("NO_JSON", js.getString("op"));
        assertEquals("not json", js.getString("etc"));
    }
}
