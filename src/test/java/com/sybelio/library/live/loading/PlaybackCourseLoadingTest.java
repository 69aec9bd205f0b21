package com.sybelio.library.live.loading;

import static com.sybelio.library.live.LiveTestSupport.pointServersAt;
import static com.sybelio.library.live.LiveTestSupport.resetServers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.datahelper.ChatInfoDataManager;
import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.library.live.http.HttpStandIn;
import com.sybelio.library.live.http.net.HttpException;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.utils.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Loading a playback course: its lines, votes and chat pages from the HTTP stand-in into
 * PAYBACK_INFO and the chat store.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackCourseLoadingTest {

    private HttpStandIn http;
    private int port;
    private PlaybackCourseLoading loading;
    /**
     * Volatile, so a write made by a callback on any thread is seen by the polling loop.
     */
    private volatile boolean loaded;
    private volatile Exception failure;
    private volatile boolean failed;

    /**
     * Success and failure are recorded separately, so a test can wait on either one and check that
     * the other never happened.
     */
    private final CourseLoadingListener listener = new CourseLoadingListener() {
        @Override
        public void courseLoadingSuccess() {
            loaded = true;
        }

        @Override
        public void courseLoadingFail(Exception e) {
            failure = e;
            failed = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        http = new HttpStandIn();
        port = http.start();
        pointServersAt(port, 1);
        // What the playback screen does before loading.
        LiveCourseGlobalConfig.initConfig();
        LiveCourseGlobalConfig.courseVideoType = CourseVideoType.OPEN_CLASS_PLAYBACK;
        ChatInfoDataManager.initHelper();
    }

    @After
    public void tearDown() {
        if (loading != null) {
            loading.endCourseLoading();
        }
        ChatInfoDataManager.onDestory();
        http.stop();
        resetServers();
    }

    /**
     * All four of these values must show up in the extend-info query, as the first test checks.
     */
    private LoginCourseData playback() {
        LoginCourseData data = new LoginCourseData();
        data.setLiveId("live-1");
        data.setUserId("1001");
        data.setGroupId("group-1");
        data.setToken("token-1");
        return data;
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The 10-second limit is wall-clock time. Each pass moves the looper's clock on 100 ms and
        // then sleeps 10 ms of real time for work on other threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void playbackInfoAndItsChatAreLoaded() throws Exception {
        String host = "http://127.0.0.1:" + port;
        http.answer("/playback/extend-info", 200, "{\"cdn_info\":[{\"cdn\":\"ali\",\"name\":\"Line 1\"},{\"cdn\":\"ws\",\"name\":\"Line 2\"}],"
                + "\"data\":{\"vote_info\":["
                + "{\"vote_start_offset_time\":10,\"vote_stop_offset_time\":40,\"data\":{\"type\":1,\"question_id\":\"q-1\",\"user_id\":\"t-1\","
                + "\"options_array\":[{\"option_name\":\"A\",\"is_right\":true},{\"option_name\":\"B\",\"is_right\":false}]}},"
                + "{\"vote_start_offset_time\":50,\"vote_stop_offset_time\":60,\"data\":{\"type\":6,\"question_id\":\"s-1\",\"options_array\":[]}}],"
                + "\"chat-info\":{\"host\":\"" + host + "\",\"path\":[\"/chat/1.json\",\"/chat/2.json\"]}}}");
        http.answer("/chat/1.json", 200, "["
                + "{\"live_id\":\"live-1\",\"user_id\":\"9\",\"nickname\":\"teacher\",\"content\":\"hello\",\"user_type\":3,\"offset_time\":5},"
                + "{\"live_id\":\"live-1\",\"user_id\":\"1002\",\"nickname\":\"Tom\",\"content\":\"hi\",\"user_type\":1,\"offset_time\":12}]");
        http.answer("/chat/2.json", 200, "["
                + "{\"live_id\":\"live-1\",\"user_id\":\"9\",\"nickname\":\"teacher\",\"content\":\"bye\",\"user_type\":3,\"offset_time\":70}]");

        loading = new PlaybackCourseLoading(null, listener, playback());
        loading.startCourseLoading();

        runUntil("playback loaded", () -> loaded);
        HttpStandIn.Request info = http.next("/playback/extend-info");
        assertTrue(info.query, info.query.contains("live_id=live-1") && info.query.contains("uid=1001")
                && info.query.contains("group_id=group-1") && info.query.contains("token=token-1"));
        assertEquals(2, LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.size());
        // The course CDN is taken from the first line, "ali".
        assertEquals("ali", LiveCourseGlobalConfig.PAYBACK_INFO.CDN);
        // The type 6 survey is dropped and the type 1 vote is read as SIGNLE_RIGHT_FOUR_CHOICE.
        assertEquals("a survey vote is left out of playback", 1, LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList.size());
        assertEquals(VoteType.SIGNLE_RIGHT_FOUR_CHOICE,
                LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList.get(0).voteStartNewBroadcast.type);

        // Chat pages can still be arriving after success is reported, so the test waits separately
        // for all 3 chats.
        runUntil("both chat pages", () -> ChatInfoDataManager.getDataHelper().count() == 3);
        // The window (5, 70] leaves out "hello" at 5 and returns offset 70 and then 12, newest
        // first.
        List<ChatInfo> window = ChatInfoDataManager.getDataHelper().findInfo(5, 70);
        assertEquals(2, window.size());
        assertEquals("bye", window.get(0).getContent());
        assertEquals("hi", window.get(1).getContent());
    }

    @Test
    public void aPlaybackWithoutChatStillLoadsItsPreviewImages() throws Exception {
        String host = "http://127.0.0.1:" + port;
        // This answer has no chat-info, only image_info with a single path.
        http.answer("/playback/extend-info", 200, "{\"data\":{\"image_info\":{\"host\":\"" + host
                + "\",\"path\":[\"/image/1.jpg\"],\"interval\":1000}}}");
        http.answer("/image/1.jpg", 200, "jpg");

        loading = new PlaybackCourseLoading(null, listener, playback());
        loading.startCourseLoading();

        runUntil("playback loaded", () -> loaded);
        assertNotNull("the preview images are fetched", http.next("/image/1.jpg"));
    }

    @Test
    public void anUnreadablePlaybackAnswerFailsTheLoading() throws Exception {
        // A 500 answer with an HTML body cannot be read as playback info.
        http.answer("/playback/extend-info", 500, "<html>busy</html>");

        loading = new PlaybackCourseLoading(null, listener, playback());
        loading.startCourseLoading();

        runUntil("loading failure", () -> failed);
        assertFalse(loaded);
        assertNotNull(failure);
        // The failure is an HttpException with code "-100", and no votes are kept.
        assertEquals("-100", ((HttpException) failure).getCode());
        assertEquals(0, LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList.size());
    }
}
