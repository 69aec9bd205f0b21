/*
 * Exercises LocalHttpServer by sending HttpURLConnection requests through it as an HTTP proxy and
 * checking status, headers and body against files written straight into the playback cache. setUp
 * redirects SdkConfig.serverOverride to a ClassroomCloudStandIn, empties the cache namespace,
 * starts the server and records every validate-fail callback in codes. Each test first writes
 * cache entries with CacheFiles and then requests them. tearDown undoes the shared static and
 * singleton state so that later tests start clean.
 */
package com.zalrerex.sdk.net.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalrerex.media.player.api.ValidateFailListener;
import com.zalrerex.sdk.ClassroomCloudStandIn;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The local server as the player and page use it: an HTTP proxy on 127.0.0.1 that answers from
 * the playback cache. The addresses asked for are never contacted.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalHttpServerTest {
    private static final String VIDEO_URL = "http://static.example.com/lesson/media/v1.mp4";
    private static final String SCRIPT_URL = "http://static.example.com/lesson/js/player.js";

    private LocalHttpServer server;
    private ClassroomCloudStandIn cloud;
    /**
     * Holds one "code:msg" entry per listener call. JUnit builds a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<String> codes = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // A missing file makes the cache ask for it; that request goes to the stand-in.
        cloud = new ClassroomCloudStandIn();
        // This is a static field, so tearDown must reset it or the redirect leaks into later test
        // classes.
        SdkConfig.serverOverride = cloud.address();
        // An empty namespace, matching the "" the tests pass to every CacheFiles call.
        CacheConfig.setCacheNamespace("");
        // Port 0 here; request always asks getListeningPort for the port actually in use.
        server = new LocalHttpServer("127.0.0.1", 0, app);
        server.start();
        HtSdk.getInstance().setValidateFailListener(new ValidateFailListener() {
            @Override
            public void onValidateFail(int code, String msg) {
                codes.add(code + ":" + msg);
            }
        });
    }

    @After
    public void tearDown() {
        // HtSdk is a singleton, so the listener is removed to stop it outliving this test
        // instance.
        HtSdk.getInstance().setValidateFailListener(null);
        server.stop();
        SdkConfig.serverOverride = null;
        cloud.stop();
    }

    private HttpURLConnection request(String url, String range) throws IOException {
        // Going through an HTTP proxy makes the connection send the full absolute URL to the local
        // server, which looks the entry up by that URL.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getListeningPort()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
        // With no Range header the whole file is expected with status 200.
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        return connection;
    }

    private static byte[] body(HttpURLConnection connection) throws IOException {
        // HttpURLConnection throws from getInputStream on 4xx replies, so body is only called on
        // success codes.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static byte[] cache(String url, int size, String headers) throws IOException {
        byte[] content = new byte[size];
        // Byte i holds (byte) i, wrapping every 256 values. For example, byte 1000 is 1000 − 768 =
        // 232, stored as −24, so a shifted range cannot match by chance.
        for (int i = 0; i < size; i++) content[i] = (byte) i;
        java.io.File file = CacheFiles.getCacheFileForUrl(url, "");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // With null no header record is written; the last test relies on this.
        if (headers != null) {
            CacheFiles.writeFile(file, headers);
        }
        return content;
    }

    @Test
    public void aCachedVideoIsServedWholeOrByRangeWithItsStoredHeaders() throws IOException {
        // The header string is a list of name:value pairs, each ending in a comma, and both pairs
        // come back as response headers.
        byte[] video = cache(VIDEO_URL, 3000, "Content-Type:video/mp4,X-Cache-Origin:cdn,");

        HttpURLConnection whole = request(VIDEO_URL, null);
        assertEquals(200, whole.getResponseCode());
        assertEquals("video/mp4", whole.getContentType());
        assertEquals("cdn", whole.getHeaderField("X-Cache-Origin"));
        assertArrayEquals(video, body(whole));

        // The range is open-ended, so it runs from 1000 to the last byte, 2999: 2000 bytes out of
        // 3000.
        HttpURLConnection part = request(VIDEO_URL, "bytes=1000-");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 1000-2999/3000", part.getHeaderField("Content-Range"));
        byte[] expected = new byte[2000];
        System.arraycopy(video, 1000, expected, 0, 2000);
        assertArrayEquals(expected, body(part));

        // The start, 5000, lies past the 3000-byte file, so the server refuses the range.
        assertEquals(416, request(VIDEO_URL, "bytes=5000-6000").getResponseCode());
        // Serving cached entries that have header records reports nothing to the listener.
        assertTrue(codes.isEmpty());
    }

    @Test
    public void aRangeEndingPastTheFileIsServedToTheLastByte() throws IOException {
        byte[] video = cache(VIDEO_URL, 3000, "Content-Type:video/mp4,");

        // The end, 9999, is clipped to 2999, the last byte, so the length is 2000 and not 9000.
        HttpURLConnection part = request(VIDEO_URL, "bytes=1000-9999");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 1000-2999/3000", part.getHeaderField("Content-Range"));
        assertEquals(2000, part.getContentLength());
        byte[] expected = new byte[2000];
        System.arraycopy(video, 1000, expected, 0, 2000);
        assertArrayEquals(expected, body(part));
    }

    @Test
    public void aScriptAndAStylesheetOfOneNameInATokenFolderKeepTheirOwnHeaders() throws IOException {
        // Both URLs share a base name and a token. Each header value is set to its file's own
        // name, so swapped or shared records would show up as the wrong X-Name.
        String[] urls = {"http://static.example.com/lesson/res/app.js?access_token=t1",
                "http://static.example.com/lesson/res/app.css?access_token=t1"};
        for (String url : urls) {
            java.io.File file = CacheFiles.getTokenFile(url, "");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(url.getBytes("UTF-8"));
            }
            CacheFiles.writeFile(file, "X-Name:" + file.getName() + ",");
        }

        assertEquals("app.js", request(urls[0], null).getHeaderField("X-Name"));
        assertEquals("app.css", request(urls[1], null).getHeaderField("X-Name"));
    }

    @Test
    public void aMissingFileAndAMissingHeaderRecordReachTheValidateFailListener() throws IOException {
        // With no cached file the server still answers 200, with an empty body, and reports
        // CODE_TOKEN_INVALID with a message that begins with the URL.
        HttpURLConnection missing = request(SCRIPT_URL, null);
        assertEquals(200, missing.getResponseCode());
        assertEquals(0, body(missing).length);
        assertEquals(1, codes.size());
        assertTrue(codes.get(0), codes.get(0).startsWith(ValidateFailListener.CODE_TOKEN_INVALID + ":" + SCRIPT_URL));

        // The body is present but the header record is missing. It is still served, and
        // CODE_TOKEN_EXPIRED is reported as the second code.
        byte[] script = cache(SCRIPT_URL, 100, null);
        HttpURLConnection noHeaders = request(SCRIPT_URL, null);
        assertArrayEquals(script, body(noHeaders));
        assertEquals(2, codes.size());
        assertTrue(codes.get(1), codes.get(1).startsWith(ValidateFailListener.CODE_TOKEN_EXPIRED + ":"));
    }
}
