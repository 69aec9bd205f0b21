/*
 * Drives the SDK's download manager and CacheManager2 against a local HTTP server.
 * SdkConfig.serverOverride points the SDK's requests at a ClassroomCloudStandIn, or at a
 * LocalFileServer for the tests that need a Range that is ignored or a 416 answer. setUp clears
 * the manager and DAO singletons so each test starts from an empty task list, and tearDown removes
 * the override and stops the servers. The download tests go through download(), which waits for
 * the room to reach a final state, then compare the bytes on disk in CacheFiles' layout. The
 * preload tests check what CacheManager2 stores or reports through its callback.
 */
package com.zalrerex.sdk.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.zalrerex.sdk.ClassroomCloudStandIn;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.cache.database.DownloadDao;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.http2.RoomConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.sybelio.network.LocalFileServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalrerex.sdk.ClassroomSdkTestSupport.await;

/**
 * The playback cache (cache2): the preload of a playback's resource list and the download of its
 * files from the cloud stand-in into CacheFiles' layout.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackCacheTest {
    /**
     * Only the path matters to the servers: cloud.files and LocalFileServer are filled by path,
     * and serverOverride decides where the request is sent.
     */
    private static final String DATA_URL = "http://static.example.com/pb/data/commands.json";
    private static final String VIDEO_URL = "http://static.example.com/pb/media/v1.mp4";

    private ClassroomCloudStandIn cloud;
    private LocalFileServer host;
    private Application app;
    /**
     * Every status the download observer reports, in arrival order; the tests only check which
     * statuses appear.
     */
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Reports external storage as mounted, the state under which the cache's files and space
        // check are tested.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The manager and DAO are held in static fields; without clearing them a test would reuse
        // the previous test's instance and its tasks, including rooms already finished.
        DownloadManager.instance = null;
        DownloadManager.tasks.clear();
        DownloadDao.instance = null;
        // A fresh server per test, so files, playbacks and request counts start empty.
        cloud = new ClassroomCloudStandIn();
        SdkConfig.serverOverride = cloud.address();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Cleared before the servers stop, so no later test sends requests to a stopped server.
        SdkConfig.serverOverride = null;
        cloud.stop();
        if (host != null) host.stop();
    }

    /**
     * A repeating pattern, so bytes written at a wrong offset differ: byte 1200 is (byte) 8400,
     * that is 8400 mod 256 = 208, read back as -48.
     */
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 7);
        return b;
    }

    /**
     * Needs at least one URL, since subList(0, 1) throws on an empty array. The first URL goes
     * into tags and the rest into allowedUsers; for (DATA_URL, VIDEO_URL) that is [DATA_URL],
     * [VIDEO_URL] and pageCount 2.
     */
    private RoomConfig room(String roomId, String... urls) {
        RoomConfig room = new RoomConfig();
        room.roomId = roomId;
        room.tags = new ArrayList<>(Arrays.asList(urls).subList(0, 1));
        room.allowedUsers = new ArrayList<>(Arrays.asList(urls).subList(1, urls.length));
        room.pageCount = urls.length;
        return room;
    }

    private RoomConfig download(RoomConfig room) {
        DownloadManager manager = DownloadManager.getInstance(app);
        manager.addTask(room);
        // Registered before start, so the observer sees the statuses of the whole run.
        manager.addObserver(room.roomId, curInfo -> states.add(curInfo.status));
        manager.start(room.roomId);
        // Polls the same RoomConfig that was handed to addTask: the manager writes its status into
        // that object, as the later assertions on room.status rely on.
        await("the download to end", () -> room.status == DownloadManager.STATE_FINISHED || room.status == DownloadManager.STATE_FAILED);
        return room;
    }

    @Test
    public void aPlaybackDownloadsItsFilesIntoTheCacheAndResumesAPartFile() throws IOException {
        byte[] data = "{\"commands\":[]}".getBytes("UTF-8");
        byte[] video = bytes(5000);
        cloud.files.put("/pb/data/commands.json", data);
        cloud.files.put("/pb/media/v1.mp4", video);
        // A part of the video is already on disk: only the rest is fetched.
        File videoFile = CacheFiles.getCacheFileForUrl(VIDEO_URL, "1001");
        // 1200 of the 5000 bytes, so the download has to add the remaining 3800 and end with
        // exactly the 5000 bytes of video.
        try (FileOutputStream out = new FileOutputStream(videoFile)) {
            out.write(video, 0, 1200);
        }

        RoomConfig room = download(room("1001", DATA_URL, VIDEO_URL));

        assertEquals(DownloadManager.STATE_FINISHED, room.status);
        // One page per finished file: two URLs, two pages.
        assertEquals(2, room.currentPage);
        assertArrayEquals(data, Files.readAllBytes(CacheFiles.getCacheFileForUrl(DATA_URL, "1001").toPath()));
        assertArrayEquals(video, Files.readAllBytes(videoFile.toPath()));
        // The response headers are kept in a record beside the file, read back as a string of
        // Name:value pairs.
        assertTrue(CacheFiles.readFile(videoFile).contains("X-Origin:stand-in"));
        // The observer's report can arrive after room.status has changed, so the test waits for it
        // separately.
        await("the observer to see the end", () -> states.contains(DownloadManager.STATE_FINISHED));
        assertTrue(states.contains(DownloadManager.STATE_DOWNLOADING) || states.contains(DownloadManager.STATE_WAITING));
    }

    @Test
    public void aServerThatIgnoresTheRangeReplacesThePartFile() throws IOException {
        byte[] video = bytes(5000);
        // A server whose answers the test sets per path, used where the cloud's answers are not
        // the ones wanted.
        host = LocalFileServer.start();
        SdkConfig.serverOverride = host.url("");
        // Answers with the whole body even to a ranged request.
        host.serveWholeOnly("/pb/media/v1.mp4", video);
        File videoFile = CacheFiles.getCacheFileForUrl(VIDEO_URL, "1006");
        try (FileOutputStream out = new FileOutputStream(videoFile)) {
            out.write(video, 0, 1200);
        }

        RoomConfig room = download(room("1006", VIDEO_URL));

        assertEquals(DownloadManager.STATE_FINISHED, room.status);
        // 5000 bytes, not 1200 + 5000 = 6200: the full answer replaced the part file instead of
        // being appended to it.
        assertArrayEquals(video, Files.readAllBytes(videoFile.toPath()));
    }

    @Test
    public void aUrlAnsweredWith416MovesOnAndTheDownloadFinishes() throws IOException {
        host = LocalFileServer.start();
        SdkConfig.serverOverride = host.url("");
        host.serve("/pb/data/commands.json", bytes(10));
        // The video answers 416 with no body.
        host.answer("/pb/media/v1.mp4", 416, new byte[0]);

        RoomConfig room = download(room("1007", DATA_URL, VIDEO_URL));

        assertEquals(DownloadManager.STATE_FINISHED, room.status);
        // Both URLs count as pages although the second one delivered nothing.
        assertEquals(2, room.currentPage);
    }

    @Test
    public void aFileTheServerDoesNotHaveFailsTheDownloadAfterItsRetries() {
        cloud.files.put("/pb/data/commands.json", bytes(10));
        RoomConfig room = download(room("1002", DATA_URL, VIDEO_URL));

        assertEquals(DownloadManager.STATE_FAILED, room.status);
        // Only the data file counted; the video never finished.
        assertEquals(1, room.currentPage);
        // one try and twenty retries, each a length request and a download request
        assertEquals(42, cloud.count("/pb/media/v1.mp4"));
        await("the observer to see the failure", () -> states.contains(DownloadManager.STATE_FAILED));
    }

    @Test
    public void thePreloadStoresThePlaybackOrReportsMissingSpaceOrAFailedRequest() {
        // Fixes the free space that CacheFiles.getAvailableSpace reports, so filesize can be set
        // just under or just over it.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        long space = CacheFiles.getAvailableSpace();
        // filesize is one byte under the free space, so the check passes; the data, video and
        // thumb fields supply the URLs stored with the playback.
        cloud.playbacks.put("token-1", "{\"info\":{\"title\":\"Fractions\",\"id\":\"r1\",\"totalDuration\":\"120\",\"filesize\":\""
                + (space - 1) + "\",\"user\":{\"partner_id\":\"p\",\"uid\":\"u1\",\"roomid\":\"r1\",\"xid\":\"7\"}},"
                + "\"data\":[\"" + DATA_URL + "\"],\"video\":[[\"" + VIDEO_URL + "\"]],\"thumb\":\"http://static.example.com/t.png\"}");
        // One byte over the free space: the preload must answer with code 2.
        cloud.playbacks.put("token-big", "{\"info\":{\"filesize\":\"" + (space + 1) + "\",\"user\":{}}}");
        final List<String> results = new ArrayList<>();
        // Each preload answers once through the callback, so results.size() counts finished
        // preloads.
        CacheManager2 cache = new CacheManager2(app);
        CacheManager2.Callback2 callback = new CacheManager2.Callback2() {
            @Override public void onSuccess() { results.add("ok"); }
            @Override public void onError(int errorCode, String errorMessage) { results.add(errorCode + ":" + errorMessage); }
        };

        cache.preload("token-1", "1003", "http://static.example.com/cover.png", "Fractions", callback);
        await("the preload", () -> results.size() == 1);
        assertEquals("ok", results.get(0));
        RoomConfig playback = cache.findPlayback("1003");
        assertNotNull(playback);
        // The token is stored in userName and totalDuration "120" becomes count.
        assertEquals("token-1", playback.userName);
        assertEquals(120, playback.count);
        // tags start with the playback page URL built from the token, followed by the data URLs;
        // the nested video array is flattened into allowedUsers; pageCount 3 is one page, one data
        // and one video URL.
        assertEquals(Arrays.asList(
                "https://open.vendor.example/playback.html?access_token=token-1&encode=true&sdkmode=2&sdkVersion=2.92", DATA_URL),
                playback.tags);
        assertEquals(Arrays.asList(VIDEO_URL), playback.allowedUsers);
        assertEquals(3, playback.pageCount);

        cache.preload("token-big", "1004", null, null, callback);
        await("the second preload", () -> results.size() == 2);
        assertEquals("2:Not enough memory", results.get(1));

        // The cloud holds no playback for this token, so the request fails, the code is 3 and
        // nothing is stored under 1005.
        cache.preload("token-unknown", "1005", null, null, callback);
        await("the third preload", () -> results.size() == 3);
        assertTrue(results.get(2), results.get(2).startsWith("3:"));
        assertEquals(null, cache.findPlayback("1005"));
    }

    @Test
    public void aStoredPlaybackWithoutAUserOrADurationLoadsWithEmptyFields() {
        // Free space registered so that filesize "1" passes the space check.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        cloud.playbacks.put("token-2", "{\"info\":{\"title\":\"Decimals\",\"id\":\"r2\",\"filesize\":\"1\"}}");
        final List<String> results = new ArrayList<>();
        CacheManager2 cache = new CacheManager2(app);
        cache.preload("token-2", "1009", null, null, new CacheManager2.Callback2() {
            @Override public void onSuccess() { results.add("ok"); }
            @Override public void onError(int errorCode, String errorMessage) { results.add(errorCode + ":" + errorMessage); }
        });
        await("the preload", () -> results.size() == 1);
        assertEquals("ok", results.get(0));

        RoomConfig playback = cache.findPlayback("1009");
        assertNotNull(playback);
        // A missing totalDuration gives count 0, and a missing user gives an empty nickname rather
        // than null.
        assertEquals(0, playback.count);
        assertEquals("", playback.nickname);
    }
}
