/*
 * Drives the live and playback classroom screens under Robolectric the way a host launches them,
 * with the SDK's server pointed at a local cloud service that trades access key auth-1 for
 * token-1. Each test builds a screen from intent() and waits until the screen's page WebView has
 * loaded a room or playback URL carrying token-1. It then feeds page messages through page() and
 * checks the views, fragments and HtSdk player state they change. setUp and tearDown share the
 * static SdkConfig.serverOverride and the cloud between them.
 */
package com.sybelio.zalrerex.library.activity;

import static com.sybenor.sybenor.Waits.endScreens;
import static com.zalrerex.sdk.ClassroomSdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.sybelio.utils.ContextProvider;
import com.zalrerex.sdk.ClassroomCloudStandIn;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.cache.CacheFiles;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.player.MessageRouter;
import com.zalrerex.sdk.widget.MtVideoView;
import com.zalrerex.sdk.widget.MtWebView;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.consts.MainConsts;
import com.sybelio.zalrerex.library.fragment.ChatFragment;
import com.sybelio.zalrerex.library.fragment.SectionFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;

/**
 * The two classroom screens started as a host starts them (Intent with the MainConsts extras),
 * with the cloud service on 127.0.0.1 and the room page's messages handed to MessageRouter.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomScreensTest {
    /**
     * Local cloud service, made new for each test; its tokens, playbacks and files maps decide
     * what the screens receive, and count() tells how often a path was fetched.
     */
    private ClassroomCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The host app sets this up in its Application; the screens' statistics read the app version.
        ContextProvider.init(RuntimeEnvironment.getApplication());
        cloud = new ClassroomCloudStandIn();
        // Maps the access key that intent() sends to the token that the page URLs are expected to
        // carry.
        cloud.tokens.put("auth-1", "token-1");
        // Static, so every screen in this JVM talks to this test's cloud until tearDown clears it.
        SdkConfig.serverOverride = cloud.address();
    }

    @After
    public void tearDown() {
        endScreens();
        // If left set, the override would point later tests at a stopped server.
        SdkConfig.serverOverride = null;
        cloud.stop();
    }

    /**
     * Both screens get the same three extras; course id 2001 is also the cache key the offline
     * test uses and removes.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(MainConsts.LIVE_ZALREREX_ACCESS_KEY, "auth-1")
                .putExtra(MainConsts.LIVE_ZALREREX_CLASS_NAME, "Fractions")
                .putExtra(MainConsts.LIVE_ZALREREX_COURSE_ID, "2001");
    }

    private static WebView pageView(BasicHtActivity screen) {
        // Assumes the screen put one MtWebView as pptContainer's first child, wrapping the WebView
        // as its own first child; any other layout fails here with a cast error.
        return (WebView) ((MtWebView) screen.pptContainer.getChildAt(0)).getChildAt(0);
    }

    private static void page(String host, String json) {
        MessageRouter.dispatch("htsdk://" + host + "#" + json, RuntimeEnvironment.getApplication());
        // Runs the work the router posted to the main looper, so the views have changed before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLiveScreenOpensTheRoomAndShowsItsChatSentAndReceived() throws Exception {
        ActivityController<LiveNativeActivity> controller = Robolectric.buildActivity(LiveNativeActivity.class, intent(LiveNativeActivity.class)).setup();
        final LiveNativeActivity screen = controller.get();
        assertEquals("Fractions", screen.mtvCenterText.getText().toString());
        // The room URL carries token-1 only after the screen has exchanged auth-1 with the cloud,
        // and that is not finished when setup() returns, so this waits rather than asserting at
        // once.
        await("the room page", () -> String.valueOf(shadowOf(pageView(screen)).getLastLoadedUrl()).contains("/room.php?access_token=token-1"));
        // The no-live view stays shown until live:start arrives.
        assertEquals(View.VISIBLE, screen.mllNoLive.getVisibility());

        page("live:start", "{}");
        assertEquals(View.GONE, screen.mllNoLive.getVisibility());

        page("broadcast", "{\"cmd\":\"chat:send\",\"args\":{\"xid\":8,\"nickname\":\"Ann\",\"msg\":\"hello\"}}");
        // The chat is taken as the first fragment the manager holds; a fragment added ahead of it
        // would break this cast.
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, chat.getMessageCount());

        ((EditText) screen.vgInputLayout.findViewById(R.id.input_edt)).setText("my answer");
        screen.vgInputLayout.findViewById(R.id.send_btn).performClick();
        String js = shadowOf(pageView(screen)).getLastLoadedUrl();
        // The send goes out as javascript:SDK.emit('<json>'), so cutting the prefix and the two
        // closing characters ') leaves the JSON.
        JSONObject emitted = new JSONObject(js.substring("javascript:SDK.emit('".length(), js.length() - 2));
        // The message is sent form-encoded, so its space becomes +.
        assertEquals("my+answer", emitted.getJSONObject("args").getString("msg"));
        // The same acks number ties this callback to the send; its msg comes back percent-encoded,
        // and the screen adds it as the second message.
        page("callback", "{\"acks\":" + emitted.getInt("acks") + ",\"response\":{\"code\":0,\"data\":{\"nickname\":\"Tom\",\"msg\":\"my%20answer\"}}}");
        assertEquals(2, chat.getMessageCount());

        page("broadcast", "{\"cmd\":\"announce:notice\",\"args\":{\"content\":\"homework\",\"time\":\"1\"}}");
        // A notice broadcast marks the notice button with a red dot.
        assertEquals(View.VISIBLE, screen.noticeRedDot.getVisibility());
        page("member:total", "{\"total\":42}");
        assertEquals("42", screen.tvMemberTotal.getText().toString());

        controller.pause().stop().destroy();
        // Destroying the screen removes the page view from pptContainer.
        assertEquals(0, screen.pptContainer.getChildCount());
    }

    @Test
    public void aVoteArrivingWhileTheLiveScreenIsStoppedDoesNotCrashIt() {
        ActivityController<LiveNativeActivity> controller = Robolectric.buildActivity(LiveNativeActivity.class, intent(LiveNativeActivity.class)).setup();
        final LiveNativeActivity screen = controller.get();
        await("the room page", () -> String.valueOf(shadowOf(pageView(screen)).getLastLoadedUrl()).contains("/room.php?access_token=token-1"));
        page("live:start", "{}");

        // Saving state before stop leaves the screen where a fragment commit would throw, and the
        // vote arrives at that moment.
        controller.pause().saveInstanceState(new Bundle()).stop();
        page("broadcast", "{\"cmd\":\"vote:new\",\"args\":{\"vid\":\"v1\",\"title\":\"Pick one\",\"op\":[\"a\",\"b\"]}}");

        // The vote fragment only has to exist once the screen is running again; an exception from
        // the broadcast while the screen was stopped would fail the test.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("vote") != null);
        controller.pause().stop().destroy();
    }

    @Test
    public void thePlaybackScreenPlaysListsItsChaptersAndSeeksFromTheSeekBar() {
        ActivityController<PlaybackNativeActivity> controller = Robolectric.buildActivity(PlaybackNativeActivity.class, intent(PlaybackNativeActivity.class)).setup();
        final PlaybackNativeActivity screen = controller.get();
        await("the playback page", () -> String.valueOf(shadowOf(pageView(screen)).getLastLoadedUrl()).contains("/playback.html?access_token=token-1"));

        // One video section running from 0 to 120 seconds.
        page("live:video:sections", "{\"videoList\":[{\"name\":\"video\",\"st\":0,\"et\":120,\"duration\":120,"
                + "\"url\":\"http://cdn.example.com/v1.mp4\",\"allUrl\":[\"http://cdn.example.com/v1.mp4\"]}]}");
        // Chapter starts are in seconds: Intro at 0 and Practice at 60.
        page("live:chapter:list", "[{\"title\":\"Intro\",\"starttime\":0},{\"title\":\"Practice\",\"starttime\":60}]");
        page("live:info", "{\"duration\":120}");
        // A duration of 120 s becomes a seek bar max of 120000 ms and the text 00:02:00.
        assertEquals(120000, screen.seekBar.getMax());
        assertEquals("00:02:00", screen.totalDuration.getText().toString());
        assertTrue(HtSdk.getInstance().isPlaying());

        screen.seekBar.setProgress(75000);
        // Setting the progress alone is not a user seek; calling the listener's
        // onStopTrackingTouch makes the seek.
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekBar);
        await("the position after the seek", () -> HtSdk.getInstance().getCurrentPosition() >= 75000);
        // SectionFragment is the screen's third fragment; this index depends on the order in which
        // the screen adds its fragments.
        SectionFragment sections = (SectionFragment) screen.getSupportFragmentManager().getFragments().get(2);
        // At 75 s the playing chapter is index 1, Practice, which starts at 60 s.
        await("the chapter being played", () -> sections.getCurrentChapter() == 1);

        // Tapping the control button while the player is playing pauses it.
        screen.controlIv.performClick();
        assertTrue(!HtSdk.getInstance().isPlaying());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPlaybackSeekedBackFromItsEndHidesTheStopMessage() {
        ActivityController<PlaybackNativeActivity> controller = Robolectric.buildActivity(PlaybackNativeActivity.class, intent(PlaybackNativeActivity.class)).setup();
        final PlaybackNativeActivity screen = controller.get();
        await("the playback page", () -> String.valueOf(shadowOf(pageView(screen)).getLastLoadedUrl()).contains("/playback.html?access_token=token-1"));
        page("live:video:sections", "{\"videoList\":[{\"name\":\"video\",\"st\":0,\"et\":120,\"duration\":120,"
                + "\"url\":\"http://cdn.example.com/v1.mp4\",\"allUrl\":[\"http://cdn.example.com/v1.mp4\"]}]}");
        page("live:info", "{\"duration\":120}");

        // Seeking to the full 120000 ms reaches the end, which shows the stop view mllNoLive.
        screen.seekBar.setProgress(120000);
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekBar);
        assertEquals(View.VISIBLE, screen.mllNoLive.getVisibility());

        // Seeking back to 30 s hides the stop view again, without a new live:info.
        screen.seekBar.setProgress(30000);
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekBar);
        assertEquals(View.GONE, screen.mllNoLive.getVisibility());
        controller.pause().stop().destroy();
    }

    /** The local server's answer for url, asked as an HTTP proxy (it tries https itself). */
    private static byte[] fromLocalServer(String url) throws Exception {
        // Rewrites https to http, sends the request through the local server at CacheConfig.port
        // as an HTTP proxy, and reads the whole body.
        return new URL(url.replaceFirst("^https:", "http:")).openConnection(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", CacheConfig.port))).getInputStream().readAllBytes();
    }

    @Test
    public void aDownloadedPlaybackPlaysFromTheCacheThroughTheLocalServerOffline() throws Exception {
        String video = "http://static.example.com/pb/media/v1.mp4";
        String data = "http://static.example.com/pb/data/commands.json";
        // Storage is mounted and the storage directory reports 100 blocks total, free and
        // available, so storage checks on that directory find room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        // The playback info the cloud returns for token-1 holds one data URL, one video URL and a
        // cover thumb; the lines below make the cloud serve each of them by path.
        cloud.playbacks.put("token-1", "{\"info\":{\"title\":\"Fractions\",\"id\":\"r1\",\"totalDuration\":\"120\",\"filesize\":\"10\",\"user\":{}},"
                + "\"data\":[\"" + data + "\"],\"video\":[[\"" + video + "\"]],\"thumb\":\"http://static.example.com/t.png\"}");
        cloud.files.put("/playback.html", "<html></html>".getBytes("UTF-8"));
        cloud.files.put("/pb/data/commands.json", "{\"commands\":[]}".getBytes("UTF-8"));
        cloud.files.put("/pb/media/v1.mp4", new byte[3000]);
        cloud.files.put("/t.png", new byte[10]);
        ActivityController<PlaybackNativeActivity> online = Robolectric.buildActivity(PlaybackNativeActivity.class, intent(PlaybackNativeActivity.class)).setup();
        // Waits until HtSdk holds the access token before the download is started.
        await("the playback page", () -> HtSdk.getInstance().getAccessToken() != null);
        online.get().ivStartDownload.performClick();
        // The download button becoming disabled is the sign taken for a finished download.
        await("the download", () -> !online.get().ivStartDownload.isEnabled());
        // The cover is fetched exactly once.
        await("the cover", () -> cloud.count("/t.png") == 1);
        online.pause().stop().destroy();

        // With the cloud gone, the screen plays the finished download through the local server.
        cloud.stop();
        // Binding port 0 yields a port the system reports free; the socket is closed at once so
        // the local server can take that port.
        try (ServerSocket free = new ServerSocket(0)) {
            CacheConfig.port = free.getLocalPort();
        }
        ActivityController<PlaybackNativeActivity> offline = Robolectric.buildActivity(PlaybackNativeActivity.class, intent(PlaybackNativeActivity.class)).setup();
        // The cloud is stopped, yet the page URL still carries token-1, so it comes from the
        // cached download.
        String pageUrl = shadowOf(pageView(offline.get())).getLastLoadedUrl();
        assertTrue(pageUrl, pageUrl.contains("/playback.html?access_token=token-1"));
        // The local server answers both the page and the data file from the cache, since no cloud
        // is running.
        assertEquals("<html></html>", new String(fromLocalServer(pageUrl), "UTF-8"));
        assertEquals("{\"commands\":[]}", new String(fromLocalServer(data), "UTF-8"));
        // This time there is no allUrl; the section names only the video URL.
        page("live:video:sections", "{\"videoList\":[{\"name\":\"video\",\"st\":0,\"et\":120,\"duration\":120,\"url\":\"" + video + "\"}]}");
        page("live:info", "{\"duration\":120}");
        assertTrue(HtSdk.getInstance().isPlaying());
        // The cache path for the video under course id 2001.
        String cachedVideo = CacheFiles.getCacheFileForUrl(video, "2001").getAbsolutePath();
        // The player's first child must be an MtVideoView whose path is the cached file, not the
        // network URL.
        await("the cached video", () -> offline.get().videoViewContainer.getChildAt(0) instanceof MtVideoView
                && cachedVideo.equals(((MtVideoView) offline.get().videoViewContainer.getChildAt(0)).getVideoPath()));
        // All 3000 cached video bytes come back through the local server.
        assertEquals(3000, fromLocalServer(video).length);
        offline.pause().stop().destroy();
        // Puts the static port back to 8088 and drops course 2001's cache, so later tests start
        // without this download.
        CacheConfig.port = 8088;
        HtSdk.getInstance().getCacheManager().remove("2001");
    }
}
