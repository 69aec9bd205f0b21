package com.sybelio.library.live.http;

import static com.sybelio.library.live.LiveTestSupport.pointServersAt;
import static com.sybelio.library.live.LiveTestSupport.resetServers;
import static com.sybelio.library.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.httpdns.HttpDNSManager;
import com.sybelio.library.live.manager.ReportNetManager;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.SignHelper;
import com.sybelio.utils.ContextProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The course's HTTP calls through http/*: the behaviour log, the signed monitor report and the
 * HTTP-DNS lookup of a video stream, against the HTTP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHttpCallsTest {

    private HttpStandIn http;

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        http = new HttpStandIn();
        int port = http.start();
        pointServersAt(port, 1);
        LiveCourseGlobalConfig.initConfig();
        // These ids are the values later checked as user_id and live_id in the posted bodies.
        LiveCourseGlobalConfig.COURSE_DATA.userId = "1001";
        LiveCourseGlobalConfig.COURSE_DATA.liveId = "live-1";
    }

    @After
    public void tearDown() {
        http.stop();
        resetServers();
    }

    @Test
    public void aBehaviourLogCarriesItsCategoryAndStage() throws Exception {
        // The answer is queued before the call is triggered, so the request finds it whenever it
        // arrives.
        http.answer("/log", 200, "ok");

        LiveLogReportManager.reportReportLog(LiveLogReportType.PUBLIC_CLASS_STAGE_STREAM_ADDED, "stage-9");

        HttpStandIn.Request post = http.next("/log");
        assertNotNull(post);
        assertEquals("POST", post.method);
        // The log is a JSON POST body with user_id at the top and category, live_id and the
        // caller's content nested under log_content.
        JSONObject log = new JSONObject(post.body);
        assertEquals("1001", log.getString("user_id"));
        JSONObject content = log.getJSONObject("log_content");
        // The enum constant PUBLIC_CLASS_STAGE_STREAM_ADDED is sent in lower case.
        assertEquals("public_class_stage_stream_added", content.getString("category"));
        assertEquals("live-1", content.getString("live_id"));
        assertEquals("stage-9", content.getJSONObject("content").getString("stage_id"));
    }

    @Test
    public void theMonitorReportIsSignedOverItsOtherFields() throws Exception {
        http.answer("/i/live-monitor/api/v2/agora/upload-log", 200, "{\"code\":0}");

        ReportNetManager.getInstance().sendRequest(new JSONArray("[{\"rtt\":12}]"));

        HttpStandIn.Request post = http.next("/i/live-monitor/api/v2/agora/upload-log");
        assertNotNull(post);
        Map<String, String> form = new HashMap<>();
        // The form body is split at each "&" and then at the first "=" only, so an "=" inside a
        // value stays in it, and both sides are URL-decoded.
        for (String pair : post.body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("[{\"rtt\":12}]", form.get("content"));
        assertEquals("live-1", form.get("live_id"));
        // sign is removed before recomputing, so the map holds exactly the other fields; a match
        // shows the signature covers all of them with the course's secret key.
        String sign = form.remove("sign");
        assertEquals(SignHelper.getSign(form, LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveScretekey), sign);
    }

    @Test
    public void aStreamHostIsResolvedThroughHttpDnsOrPlayedAsItIs() throws Exception {
        final String stream = "rtmp://play.live.example/live/live-1";
        // The anonymous callback writes into this array, and the test waits on slot 2 because the
        // callback may arrive later.
        final String[] resolved = new String[3];
        http.answer("/dns", 200, "{\"addressList\":[\"127.0.0.1\"],\"ip\":\"127.0.0.1\"}");

        HttpDNSManager.getVideoDns(stream, "ali", new HttpVideoDnsPathCallback() {
            @Override
            public void videoPath(String videoUrl, String videoDns, String videoDnsBackup) {
                resolved[0] = videoUrl;
                resolved[1] = videoDns;
                resolved[2] = videoDnsBackup;
            }
        });

        waitFor("resolved stream", () -> resolved[2] != null);
        // Only the host part of the stream URL is sent as the DNS query.
        assertTrue(http.next("/dns").query.contains("q=play.live.example"));
        assertEquals(stream, resolved[0]);
        assertEquals("127.0.0.1", resolved[1]);
        // The backup URL is the stream with its host swapped for the resolved address and its path
        // kept.
        assertEquals("rtmp://127.0.0.1/live/live-1", resolved[2]);

        // Second round: the DNS answer fails with 500.
        http.answer("/dns", 500, "busy");
        // Slot 2 is cleared so that the wait below passes only on the new callback.
        resolved[2] = null;
        HttpDNSManager.getVideoDns(stream, "ali", new HttpVideoDnsPathCallback() {
            @Override
            public void videoPath(String videoUrl, String videoDns, String videoDnsBackup) {
                resolved[1] = videoDns;
                resolved[2] = videoDnsBackup;
            }
        });
        waitFor("fallback stream", () -> resolved[2] != null);
        // On failure the resolved address is an empty string and the backup is the stream
        // unchanged.
        assertEquals("", resolved[1]);
        assertEquals(stream, resolved[2]);
    }
}
