/*
 * Uploads a file through UploadResourceRequest to a LocalFileServer that is started fresh for each
 * test, with a 64 KiB recording written to the app cache directory in setUp. Each test passes
 * getUploadResource a LocalHost pointing at the server, an UploadApiParameter holding two text
 * fields and a file path, and a Recorder that collects progress, the completed response and any
 * error. The test waits on the Recorder, then reads the request the server captured. It splits
 * that request's multipart body with field to check the signature, the fields the client adds
 * itself and the file bytes. tearDown stops the server so requests and routes do not carry over
 * between tests.
 */
package com.sybelio.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sybelio.network.LocalFileServer;
import com.sybelio.network.api.UploadApiParameter;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Upload a file through UploadResourceRequest and UploadTask to a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /** What a caller such as VoiceScoreManager supplies: host, cookies and the signing rule. */
    private static class LocalHost implements UploadResourceRequest.BaseInfoRequest {
        /**
         * The base url handed back by getBaseHost; the tests pass the server's root url here and
         * give the api path to getUploadResource separately.
         */
        private final String mHost;

        LocalHost(String host) {
            mHost = host;
        }

        @Override
        public String getBaseHost() {
            return mHost;
        }

        @Override
        public String getCookies() {
            // A fixed cookie; the first test checks that it arrives unchanged in the Cookie header
            // of the POST.
            return "session=abc";
        }

        @Override
        public String getSecretKey() {
            return "";
        }

        @Override
        public boolean ifNeedAnd() {
            return false;
        }
    }

    /**
     * Started in setUp and stopped in tearDown, so the second test's check that nothing was sent
     * sees only its own requests.
     */
    private LocalFileServer mServer;
    private File mRecording;

    @Before
    public void setUp() throws IOException {
        // Gives ContextProvider the Robolectric application before any UploadResourceRequest call
        // runs.
        ContextProvider.init(RuntimeEnvironment.getApplication());
        mServer = LocalFileServer.start();
        mRecording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.mp3");
        // 64 * 1024 = 65536 bytes, all equal to 3, so the file part can be compared by length
        // after the body is decoded one char per byte.
        byte[] sound = new byte[64 * 1024];
        Arrays.fill(sound, (byte) 3);
        Files.write(mRecording.toPath(), sound);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** The value of one part of a multipart body. */
    private static String field(String body, String name) {
        // Splits the body on boundary lines ("--" up to CRLF), picks the part whose headers name
        // the field, takes the text after the blank line (CRLF CRLF) and cuts at the last CRLF,
        // which ends the value. For example, the part for sys ends in "\r\n\r\nandroid\r\n" and
        // gives "android". The closing quote in the match keeps a name that is a prefix of another
        // from matching, and null comes back when no part names the field.
        for (String part : body.split("--[^\r\n]+\r\n")) {
            if (part.contains("name=\"" + name + "\"")) {
                String value = part.substring(part.indexOf("\r\n\r\n") + 4);
                return value.substring(0, value.lastIndexOf("\r\n"));
            }
        }
        return null;
    }

    private UploadApiParameter answerUpload(final String filePath) {
        return new UploadApiParameter() {
            @Override
            public UploadResourceParams buildParameter() {
                UploadResourceParams params = new UploadResourceParams();
                // Inserted as homework_id, then app_key, the reverse of the name order the
                // signature uses, so the sig assertion also shows that the client sorts the
                // fields.
                params.addStringPair("homework_id", "hw_42");
                params.addStringPair("app_key", "demo");
                params.addFilePair("file", filePath);
                return params;
            }
        };
    }

    @Test
    public void aFileIsUploadedAsMultipartWithSignedFieldsAndTheAnswerIsHandedBack() throws Exception {
        // Registered before the upload, so the first POST to this path gets 200 and this JSON
        // body.
        mServer.answer("/v1/upload.api", 200, "{\"result\":\"success\",\"url\":\"cdn/answer.mp3\"}"
                .getBytes(StandardCharsets.UTF_8));
        DownloadAndUnzipTest.Recorder recorder = new DownloadAndUnzipTest.Recorder();

        UploadResourceRequest.getInstance().getUploadResource(new LocalHost(mServer.url("")), "/v1/upload.api",
                recorder, answerUpload(mRecording.getPath()));
        // Blocks until the recorder holds an outcome, so the fields read below are final.
        recorder.await();

        // The message describes any error, so a failing run shows why instead of just a non-null
        // value.
        assertNull(DownloadAndUnzipTest.describe(recorder.error), recorder.error);
        assertEquals("{\"result\":\"success\",\"url\":\"cdn/answer.mp3\"}", recorder.completed.getData());
        assertFalse(recorder.progress.isEmpty());
        // The last progress value must be exactly 100, not just any value, so a partial progress
        // report would fail here even when the response arrives.
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));

        LocalFileServer.Received request = mServer.requests.get(0);
        assertEquals("POST", request.method);
        assertEquals("session=abc", request.header("Cookie"));
        assertTrue(request.header("Content-Type").startsWith("multipart/form-data"));
        // ISO-8859-1 maps each byte to exactly one char, so the 65536 file bytes become 65536
        // chars that field can measure.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        assertEquals("hw_42", field(body, "homework_id"));
        // The signature covers the text fields in name order, joined without a trailing "&".
        assertEquals(Utils.md5("app_key=demo&homework_id=hw_42"), field(body, "sig"));
        // sys and sig are not among the params built above, so the request code adds both itself.
        assertEquals("android", field(body, "sys"));
        assertTrue(body.contains("name=\"file\"; filename=\"answer.mp3\""));
        assertEquals("the whole file was sent", 64 * 1024, field(body, "file").length());
    }

    @Test
    public void aMissingFileOrAServerErrorEndsTheUploadWithItsOwnCode() throws Exception {
        DownloadAndUnzipTest.Recorder missing = new DownloadAndUnzipTest.Recorder();
        UploadResourceRequest.getInstance().getUploadResource(new LocalHost(mServer.url("")), "/v1/missing.api",
                missing, answerUpload(new File(mRecording.getParent(), "gone.mp3").getPath()));
        missing.await();
        // 5004 is reported for an unreadable file, and the empty request list shows this happens
        // before any connection is made.
        assertEquals(5004, missing.error.getStatusCode());
        assertTrue("nothing is sent without the file", mServer.requests.isEmpty());

        mServer.answer("/v1/broken.api", 500, "busy".getBytes(StandardCharsets.UTF_8));
        DownloadAndUnzipTest.Recorder failed = new DownloadAndUnzipTest.Recorder();
        UploadResourceRequest.getInstance().getUploadResource(new LocalHost(mServer.url("")), "/v1/broken.api",
                failed, answerUpload(mRecording.getPath()));
        failed.await();
        // An HTTP 500 reply ends as 5006 with completed left null, so a failure is reported only
        // through the error.
        assertEquals(5006, failed.error.getStatusCode());
        assertNull(failed.completed);

        // A finished upload, failed or not, no longer holds the url, so it can be sent again.
        mServer.answer("/v1/broken.api", 200, "ok".getBytes(StandardCharsets.UTF_8));
        DownloadAndUnzipTest.Recorder retried = new DownloadAndUnzipTest.Recorder();
        // Same path as the failed call, now routed to a 200 reply; a completed "ok" shows the
        // earlier failure did not block a new upload to it.
        UploadResourceRequest.getInstance().getUploadResource(new LocalHost(mServer.url("")), "/v1/broken.api",
                retried, answerUpload(mRecording.getPath()));
        retried.await();
        assertEquals("ok", retried.completed.getData());
    }
}
