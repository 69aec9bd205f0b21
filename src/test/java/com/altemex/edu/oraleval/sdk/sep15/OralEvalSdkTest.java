/*
 * Drives whole oral evaluations through OralEvalSDKFactory.start and compares what reaches the
 * listener with what the local server received. Each test first feeds TestMicrophone and tells the
 * server how to serve. Then evaluate starts a session and pumps the paused main looper until about
 * four audio blocks are recorded. It stops the session and pumps again until the listener reports
 * an end. The Outcome listener is written from the SDK's threads and polled from the test thread.
 * The server is made fresh per test and closed afterwards, and the recorder source is cleared so
 * no feeder outlives its test.
 */
package com.altemex.edu.oraleval.sdk.sep15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altemex.edu.oraleval.sdk.sep15.utils.OralEvalEnum;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Oral evaluations through the SDK entry the record engine calls (OralEvalSDKFactory.start), with the microphone fed
 * by Robolectric's AudioRecord and the evaluation server played by a local server on 127.0.0.1
 * that speaks the private TCP protocol or HTTP and answers from what it received.
 */
@RunWith(RobolectricTestRunner.class)
public class OralEvalSdkTest {

    /**
     * Made fresh in setUp; serveTcp or serveHttp set how it serves, and port() gives where the SDK
     * must connect.
     */
    private OralEvalStandInServer server;

    @Before
    public void setUp() throws IOException {
        server = new OralEvalStandInServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // Removes the source provider TestMicrophone installed, so a later test's recorder does
        // not read this test's tone.
        ShadowAudioRecord.clearSource();
    }

    /** What the listener received. */
    static class Outcome implements IOralEvalSDK.ICallback {
        volatile boolean started;
        volatile int audioBlocks;
        volatile int opusBytes;
        volatile int maxVolume;
        volatile boolean evalStarted;
        /**
         * done is written last in each end callback; because it is volatile, a thread that reads
         * it as true also sees the plain fields set before it, which is why result, reason and
         * error need no volatile of their own.
         */
        volatile boolean done;
        String result;
        boolean isRight;
        String audioUrl;
        IOralEvalSDK.EndReason reason;
        SDKError error;
        IOralEvalSDK.OfflineSDKError offlineError;

        @Override
        public void onStart(IOralEvalSDK sdk, int status) {
            started = true;
        }

        @Override
        public void onAudioData(IOralEvalSDK sdk, byte[] data, int offset, int length) {
            audioBlocks++;
        }

        @Override
        public void onOpusData(IOralEvalSDK sdk, byte[] data, int offset, int length) {
            opusBytes += length;
        }

        @Override
        public void onVolume(IOralEvalSDK sdk, int volume) {
            // Keeps the peak, so a quiet block cannot lower it; the first test expects above 60
            // for the half-scale tone.
            maxVolume = Math.max(maxVolume, volume);
        }

        @Override
        public void onStartOralEval() {
            evalStarted = true;
        }

        @Override
        public void onStop(IOralEvalSDK sdk, String result, boolean isRight, String audioUrl,
                IOralEvalSDK.EndReason reason) {
            this.result = result;
            this.isRight = isRight;
            this.audioUrl = audioUrl;
            this.reason = reason;
            done = true;
        }

        @Override
        public void onAsyncResult(IOralEvalSDK sdk, String result) {
        }

        @Override
        public void onCancel() {
            // A cancel also ends the wait in pumpUntil, leaving result and error null.
            done = true;
        }

        @Override
        public void onError(IOralEvalSDK sdk, SDKError sdkError, IOralEvalSDK.OfflineSDKError offlineSdkError) {
            error = sdkError;
            offlineError = offlineSdkError;
            done = true;
        }
    }

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper and advances the clock (which wakes the SDK's delayed messages). */
    private static void pumpUntil(Condition condition, long realTimeoutMs) throws InterruptedException {
        // The timeout counts real milliseconds, not the looper's clock, which moves 10 ms per pass
        // whether or not the background threads kept up.
        long end = System.currentTimeMillis() + realTimeoutMs;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the paused main looper's clock 10 ms ahead and runs what became due;
            // the real sleep gives the recording and network threads time to post more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // One last idle runs anything posted just as the condition turned true, so no queued
        // callback is left pending when the caller reads the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records until a few voice blocks went through, then stops and waits for the outcome. */
    private static Outcome evaluate(OralEvalSDKFactory.StartConfig config) throws InterruptedException {
        final Outcome outcome = new Outcome();
        IOralEvalSDK sdk = OralEvalSDKFactory.start(RuntimeEnvironment.getApplication(), config, outcome);
        // Four blocks or an early end: a session that fails before recording sets done, so the
        // code still reaches stop instead of timing out.
        pumpUntil(() -> outcome.audioBlocks >= 4 || outcome.done, 20000);
        // stop ends recording as a user would, which is why a successful run reports
        // EndReason.UserAction.
        sdk.stop();
        pumpUntil(() -> outcome.done, 20000);
        // lets the session's threads wind down before the next one starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return outcome;
    }

    private static OralEvalSDKFactory.StartConfig tcpConfig(String text, int port) {
        OralEvalSDKFactory.StartConfig config = new OralEvalSDKFactory.StartConfig(text);
        // Host and port together point the SDK straight at the local server.
        config.setHost("127.0.0.1:" + port);
        config.setEngineType(OralEvalEnum.OnlineUS);
        config.setMode("E");
        return config;
    }

    @Test
    public void anOnlineEvaluationOverTcpReturnsTheServersResultForTheRecordedVoice() throws Exception {
        // feed must run before start, so the recorder the SDK opens gets the tone source.
        TestMicrophone.feed(true);
        AtomicReference<OralEvalStandInServer.Frame> start = new AtomicReference<>();
        // The server stores the start frame it receives in start, so the fields the SDK sent can
        // be checked below.
        server.serveTcp(0, start);

        Outcome outcome = evaluate(tcpConfig("Good morning, teacher", server.port()));

        // Passing the error's text as the message shows what failed instead of only null.
        assertNull(String.valueOf(outcome.error), outcome.error);
        assertTrue(outcome.started);
        assertTrue(outcome.evalStarted);
        assertEquals(IOralEvalSDK.EndReason.UserAction, outcome.reason);
        assertTrue(outcome.isRight);
        JSONObject result = new JSONObject(outcome.result);
        assertEquals("Good morning, teacher", result.getString("text"));
        assertEquals("en", result.getString("lang"));
        assertEquals("opus", start.get().fields.get(2));
        assertEquals("127.0.0.1:" + server.port(), start.get().fields.get(0xda - 256));
        // every recorded block went out: ten 640-byte Opus frames per 6400-byte block
        assertEquals(outcome.audioBlocks * 10, result.getInt("frames"));
        // The byte count the server received must equal every Opus byte the listener saw, so no
        // encoded data was dropped or sent twice.
        assertEquals(outcome.opusBytes, result.getInt("bytes"));
        assertTrue(outcome.maxVolume > 60);
        assertEquals("http://media.example:9088/WebAudio-1.0-SNAPSHOT/audio/play/bucket/day/key", outcome.audioUrl);
    }

    @Test
    public void aSingleFailedMicrophoneReadIsRetriedAndTheEvaluationStillSucceeds() throws Exception {
        // The recorder's third byte read returns an error once; the session must read again and
        // still send every block, which the frame count checks.
        TestMicrophone.feed(true, 3);
        server.serveTcp(0, new AtomicReference<>());

        Outcome outcome = evaluate(tcpConfig("Good morning, teacher", server.port()));

        assertNull(String.valueOf(outcome.error), outcome.error);
        JSONObject result = new JSONObject(outcome.result);
        assertEquals(outcome.audioBlocks * 10, result.getInt("frames"));
    }

    @Test
    public void anOnlineEvaluationOverHttpGoesThroughTheConfiguredProxyWithTheRecordedVoice() throws Exception {
        TestMicrophone.feed(true);
        AtomicReference<String> requestLine = new AtomicReference<>();
        Map<String, String> headers = new HashMap<>();
        // serveHttp fills requestLine and headers from the request it receives.
        server.serveHttp(200, requestLine, headers);
        OralEvalSDKFactory.StartConfig config = new OralEvalSDKFactory.StartConfig("Good morning, teacher");
        config.setHost("oral-eval.example");
        // Through a proxy the SDK sends an absolute URL naming the configured host with port 80,
        // which the request-line check relies on.
        config.setProxy("127.0.0.1:" + server.port());
        config.setEngineType(OralEvalEnum.OnlineCH);

        Outcome outcome = evaluate(config);

        assertNull(String.valueOf(outcome.error), outcome.error);
        assertTrue(requestLine.get(), requestLine.get().startsWith("POST http://oral-eval.example:80/eval/opus?"));
        // Chunked transfer lets the voice be sent while it is recorded, with no length known up
        // front.
        assertEquals("chunked", headers.get("transfer-encoding"));
        JSONObject result = new JSONObject(outcome.result);
        assertEquals("Good morning, teacher", result.getString("text"));
        assertEquals("cn", result.getString("lang"));
        assertEquals(outcome.audioBlocks * 10, result.getInt("frames"));
        assertEquals(outcome.opusBytes, result.getInt("bytes"));
        assertEquals("http://media.example:9088/WebAudio-1.0-SNAPSHOT/audio/play/bucket/day/key", outcome.audioUrl);
    }

    @Test
    public void anUnreachableServerFallsBackToTheOfflineEngineOnlyWhenAllowed() throws Exception {
        TestMicrophone.feed(true);
        int port = server.port();
        // Closing the server's socket leaves the port unanswered, so connecting fails and, with no
        // fallback set, the session ends with a Network error.
        server.socket.close();

        Outcome online = evaluate(tcpConfig("Good morning", port));
        assertEquals(SDKError.Category.Network, online.error.category);
        assertEquals(-1, online.error.code);
        assertNull(online.offlineError);

        OralEvalSDKFactory.StartConfig config = tcpConfig("Good morning", port);
        // Same unreachable port; only this flag differs, so the offline error here comes from the
        // fallback.
        config.setOfflineFallback(true);
        Outcome offline = evaluate(config);
        // the offline engine stand-in has no model, so the fallback reports its error too
        assertEquals(-1, offline.error.code);
        assertEquals(IOralEvalSDK.OfflineSDKError.WRONG_MODEL, offline.offlineError);
    }

    @Test
    public void serverRefusalsAndTimeoutsReachTheListenerAsErrors() throws Exception {
        TestMicrophone.feed(true);
        server.serveTcp(57350, new AtomicReference<>());
        Outcome unknownWord = evaluate(tcpConfig("Good morning", server.port()));
        assertEquals(SDKError.Category.Unknown_word, unknownWord.error.category);
        assertEquals(-2001, unknownWord.error.code);
        // Called between sessions, before the same server is set up to serve again.
        server.join();

        server.serveTcp(-1, new AtomicReference<>());
        Outcome noAnswer = evaluate(tcpConfig("Good morning", server.port()));
        assertEquals(SDKError.Category.Network, noAnswer.error.category);
        // A session the server does not answer still ends, as a Network error with code -5.
        assertEquals(-5, noAnswer.error.code);
        server.join();

        server.serveHttp(501, new AtomicReference<>(), new HashMap<>());
        // No host is set here, so only the proxy points at the local server; its 501 answer
        // reaches the listener as Unknown_word.
        OralEvalSDKFactory.StartConfig config = new OralEvalSDKFactory.StartConfig("Good morning");
        config.setProxy("127.0.0.1:" + server.port());
        Outcome httpUnknown = evaluate(config);
        assertEquals(SDKError.Category.Unknown_word, httpUnknown.error.category);
    }
}
