package com.sybelio.library.recordengine.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.altemex.edu.oraleval.sdk.sep15.OralEvalStandInServer;
import com.altemex.edu.oraleval.sdk.sep15.TestMicrophone;
import com.altemex.edu.oraleval.sdk.sep15.utils.ServerConfig;
import com.sybelio.download.CacheManager;
import com.sybelio.library.recordengine.AudioRecordManager;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The H5 record bridge with the oral-evaluation engine ("Altemex"): js starts and stops a
 * recording, the SDK evaluates it on the local test server (the SDK's main address pointed at
 * 127.0.0.1), and js gets the score, then plays the recording back.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordBridgeTest {

    private OralEvalStandInServer server;
    private String mainHost;
    private int mainPort;
    private Activity activity;

    /** What js was told. */
    static class Js implements IAudioRecordBridgeCallBack {
        /**
         * Counts volume callbacks; the PCM size check expects one callback per 6400-byte block.
         */
        volatile int volumes;
        volatile String started;
        volatile String noPermission;
        volatile String score;
        volatile String playback;

        @Override
        public void onCallBackRecordStart(String result) {
            started = result;
        }

        @Override
        public void onCallBackNoRecordPermission(String result) {
            noPermission = result;
        }

        @Override
        public void onCallBackScoreComplete(String result) {
            score = result;
        }

        @Override
        public void onCallBackAudioVolum(int volum) {
            volumes++;
        }

        @Override
        public void onCallBackPlaybackComplete(String result) {
            playback = result;
        }
    }

    interface Condition {
        boolean holds();
    }

    /**
     * Polls for up to 20 s, each round advancing the main looper 10 ms and sleeping 10 ms, so
     * callbacks posted to the looper and those from other threads both get through; it throws
     * AssertionError on timeout.
     */
    private static void pumpUntil(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // without the proxy switch the engine leaves the server to the SDK's main address
        SharedPreferencesManager.putString("share_audio_setting", "share_audio_yzs_proxy_switch", "close");
        AudioRecordManager.sRecordType = "Altemex";
        server = new OralEvalStandInServer();
        // The same address object is read again in tearDown, so its original host and port are
        // saved before they are overwritten.
        ServerConfig.ServerAddress main = ServerConfig.getAddress(false);
        mainHost = main.host;
        mainPort = main.port;
        main.host = "127.0.0.1";
        main.port = server.port();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        ServerConfig.ServerAddress main = ServerConfig.getAddress(false);
        main.host = mainHost;
        main.port = mainPort;
        server.close();
        ShadowAudioRecord.clearSource();
    }

    /**
     * Builds the start-record JSON with the given id and text to read; model, voiceType and
     * voiceCoefficient are fixed.
     */
    private static String start(String id, String text) throws Exception {
        return new JSONObject().put("id", id).put("voiceText", text).put("model", "E")
                .put("voiceType", "english").put("voiceCoefficient", "1").toString();
    }

    @Test
    public void aRecordingIsScoredKeptAsPcmAndPlayedBack() throws Exception {
        TestMicrophone.feed(true);
        server.serveTcp(0, new AtomicReference<>());
        Js js = new Js();
        AudioRecordBridge bridge = new AudioRecordBridge(activity, js);

        bridge.oralStartRecord(start("r1", "Good morning"));
        // Waiting for at least four volume callbacks makes sure some audio is recorded before the
        // stop.
        pumpUntil(() -> js.volumes >= 4);
        bridge.oralStopRecord("");
        pumpUntil(() -> js.score != null);

        // A successful start is signalled with an empty string.
        assertEquals("", js.started);
        JSONObject score = new JSONObject(js.score);
        assertTrue(js.score, score.getBoolean("success"));
        assertEquals("r1", score.getString("id"));
        JSONObject result = score.getJSONObject("result");
        assertEquals("Good morning", result.getString("text"));
        assertEquals("en", result.getString("lang"));
        assertEquals("http://media.example:9088/WebAudio-1.0-SNAPSHOT/audio/play/bucket/day/key",
                result.getString("url"));

        // the recorded PCM is kept in the cache: every block the SDK recorded, as recorded
        File[] kept = CacheManager.getInstance().getCacheDirectory().listFiles();
        assertNotNull(kept);
        assertEquals(1, kept.length);
        byte[] pcm = Files.readAllBytes(kept[0].toPath());
        // Each block is 6400 bytes, i.e. 3200 16-bit samples, so four callbacks mean 25600 bytes.
        assertEquals(js.volumes * 6400, pcm.length);
        for (int i = 0; i < pcm.length / 2; i++) {
            // The expected sample is a 440 Hz sine of amplitude 16000 at 16000 samples per second,
            // e.g. sample 1 is (short)(16000·sin(0.1728)) ≈ 2750. It is read back little-endian,
            // with the high byte left signed so the short keeps its sign.
            short expected = (short) (16000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            assertEquals(expected, (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)));
        }

        // Playback names only the id r1, which selects the recording kept above.
        bridge.oralStartPlayback("{\"id\":\"r1\"}");
        pumpUntil(() -> js.playback != null);
        JSONObject playback = new JSONObject(js.playback);
        assertTrue(playback.getBoolean("success"));
        assertEquals("r1", playback.getString("id"));
    }

    @Test
    public void aServerEngineAskedForElsewhereLeavesJsOnTheSdk() throws Exception {
        // the homework screen asks for the server engine; the H5 page does not
        AudioRecordManager.createAudioRecordEngine(activity, new AudioRecordBridge(activity, new Js()), true);
        Js js = new Js();
        AudioRecordBridge bridge = new AudioRecordBridge(activity, js);
        bridge.oralStartRecord(start("empty", ""));
        // An empty text is refused before any recording starts, so one idle of the looper delivers
        // the score.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(js.score);
        assertEquals("-3004", new JSONObject(js.score).getString("errCode"));
    }

    @Test
    public void theSdksRefusalsReachJsWithTheirCodes() throws Exception {
        Js js = new Js();
        AudioRecordBridge bridge = new AudioRecordBridge(activity, js);
        bridge.oralStartRecord(start("empty", ""));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject empty = new JSONObject(js.score);
        assertFalse(empty.getBoolean("success"));
        assertEquals("-3004", empty.getString("errCode"));
        // An empty-text refusal is not a permission problem, so noPermission stays unset.
        assertNull(js.noPermission);

        // a silent microphone is a device error, which js also hears as a permission problem
        js.score = null;
        TestMicrophone.feed(false);
        server.serveTcp(0, new AtomicReference<>());
        bridge.oralStartRecord(start("silent", "Good morning"));
        pumpUntil(() -> js.score != null);
        JSONObject silent = new JSONObject(js.score);
        assertFalse(silent.getBoolean("success"));
        assertEquals("-1001", silent.getString("errCode"));
        assertEquals("silent", silent.getString("id"));
        // The device error reaches js twice: in the score as -1001 and in the permission callback
        // as -105.
        assertEquals("-105", new JSONObject(js.noPermission).getString("errCode"));
    }
}
