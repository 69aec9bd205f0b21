package com.zalrerex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zalrerex.sdk.ClassroomSdkTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zalrerex.sdk.broadcast.NetStateReceiver;
import com.zalrerex.sdk.config.LiveState;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.constants.ApiConstants;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.DataListener;
import com.zalrerex.sdk.event.SignalListener;
import com.zalrerex.sdk.event.VideoModeListener;
import com.zalrerex.sdk.event.listener.ChatListener;
import com.zalrerex.sdk.event.listener.MemberTotalListener;
import com.zalrerex.sdk.event.listener.NoticeListener;
import com.zalrerex.sdk.event.listener.QuestionListener;
import com.zalrerex.sdk.event.listener.RollAnnounceListener;
import com.zalrerex.sdk.event.playback.PlaybackListener;
import com.zalrerex.sdk.http.RetryingRequester;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.RollEntity;
import com.zalrerex.sdk.module.RoomDetail;
import com.zalrerex.sdk.module.VideoType;
import com.zalrerex.sdk.player.MessageRouter;
import com.zalrerex.sdk.widget.MtVideoView;
import com.zalrerex.sdk.widget.MtWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The classroom SDK through its facade HtSdk, with the cloud service on 127.0.0.1 and the room
 * page's messages handed to MessageRouter as the page's WebView would hand them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomSdkTest {
    private ClassroomCloudStandIn cloud;
    private Application app;
    private FrameLayout ppt;
    private FrameLayout camera;
    private FrameLayout desktop;
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        cloud = new ClassroomCloudStandIn();
        // Only "auth-1" maps to a token; any other access key is refused by the cloud.
        cloud.tokens.put("auth-1", "token-1");
        // A static override that points the SDK at the local cloud; it is reset to null in
        // tearDown so it does not leak to other tests.
        SdkConfig.serverOverride = cloud.address();
        app = RuntimeEnvironment.getApplication();
        ppt = new FrameLayout(app);
        camera = new FrameLayout(app);
        desktop = new FrameLayout(app);
        // JUnit makes a new test instance per test, so each test's Screen starts with empty lists.
        HtSdk.getInstance().setEventListener(screen);
    }

    @After
    public void tearDown() {
        // Releases the room first, then detaches every listener, so nothing left over from one
        // test reports into the next test's Screen.
        HtSdk.getInstance().release();
        HtSdk.getInstance().setEventListener(null);
        HtSdk.getInstance().setPlaybackListener(null);
        HtSdk.getInstance().setVideoModeListener(null);
        SdkConfig.serverOverride = null;
        cloud.stop();
    }

    private WebView pageView() {
        // Valid only after startLive or startPlayback, which place an MtWebView as the first child
        // of the ppt container with the WebView inside it.
        MtWebView mtWebView = (MtWebView) ppt.getChildAt(0);
        return (WebView) mtWebView.getChildAt(0);
    }

    private String lastLoaded() {
        // Page loads and outgoing javascript: calls both land here, so this one value shows either
        // the room page or the last command sent.
        return shadowOf(pageView()).getLastLoadedUrl();
    }

    /** A message from the room page, as its WebView navigation hands it to the SDK. */
    private void page(String host, String json) {
        MessageRouter.dispatch("htsdk://" + host + "#" + json, app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String roomPage(String token) {
        // The live room uses sdkVersion 2.9, while the playback page further down uses 2.92.
        return cloud.address() + "/room.php?access_token=" + token + "&v=mobile&encode=true&sdkmode=1&sdkVersion=2.9";
    }

    private void enterLiveRoom() {
        HtSdk.getInstance().startLive(app, "auth-1", ppt, camera, desktop);
        // The room page can load only after the access request has returned token-1.
        await("the room page", () -> roomPage("token-1").equals(lastLoaded()));
    }

    /**
     * Returns the first MtVideoView among the container's direct children, or null when no player
     * has been added.
     */
    private static MtVideoView videoIn(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof MtVideoView) return (MtVideoView) container.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theAccessTokenOpensTheRoomPageAndARefusedKeyReportsTheRoomError() {
        enterLiveRoom();
        assertEquals("token-1", HtSdk.getInstance().getAccessToken());
        // One access request has been made so far, and it is the first request the cloud recorded.
        assertEquals(1, cloud.count("/apps/access.php"));
        assertTrue(cloud.requests.get(0).contains("accessAuth=auth-1"));

        // A second start with an unknown key makes a second access request, reports the refusal as
        // a room error and clears the stored token.
        HtSdk.getInstance().startLive(app, "auth-unknown", ppt, camera, desktop);
        await("the refusal", () -> !screen.roomErrors.isEmpty());
        assertEquals("鉴权失败", screen.roomErrors.get(0));
        assertEquals(2, cloud.count("/apps/access.php"));
        assertEquals(null, HtSdk.getInstance().getAccessToken());
    }

    @Test
    public void roomInitGivesTheRoomInfoAndItsNoticeAndAFailingRoomReportsItsError() {
        enterLiveRoom();
        // The nickname is percent-encoded as the page sends it; the notice inside announce is
        // delivered to the notice listener along with the room info.
        page("room:init", "{\"action\":\"live\",\"roomInfo\":{"
                + "\"zhubo\":{\"flower\":3,\"intro\":\"maths\",\"nickname\":\"Ms%20Li\"},"
                + "\"me\":{\"nickname\":\"Tom\",\"role\":\"user\",\"uid\":\"u1\",\"xid\":\"7\",\"roomid\":\"r1\"},"
                + "\"announce\":{\"notice\":{\"content\":\"bring a ruler\",\"time\":\"1600000000\"}},"
                + "\"roomdata\":{\"live\":{\"title\":\"Fractions\"}}}}");
        assertEquals(1, screen.rooms.size());
        RoomDetail room = screen.rooms.get(0);
        assertEquals("Fractions", room.getLiveTitle());
        assertEquals("r1", room.getRoomId());
        assertEquals("u1", room.getUser().getUid());
        assertEquals("bring a ruler", screen.notices.get(0).getContent());

        page("system:error", "{\"msg\":\"room closed\"}");
        // Unparseable room:init data is also reported as a room error, which is why two errors are
        // expected and the first is the system error's text.
        page("room:init", "{not json");
        assertEquals("room closed", screen.roomErrors.get(0));
        assertEquals(2, screen.roomErrors.size());
    }

    @Test
    public void aRoomInfoWithoutAnnounceStillGivesItsTitle() {
        enterLiveRoom();
        // No announce block here, so the room info must still be built and delivered without it.
        page("room:init", "{\"action\":\"live\",\"roomInfo\":{"
                + "\"zhubo\":{\"nickname\":\"Ms%20Li\"},"
                + "\"me\":{\"nickname\":\"Tom\",\"uid\":\"u1\",\"roomid\":\"r1\"},"
                + "\"roomdata\":{\"live\":{\"title\":\"Fractions\"}}}}");
        assertEquals("Fractions", screen.rooms.get(0).getLiveTitle());
    }

    @Test
    public void theCameraStreamPlaysOnTheStandInPlayerAndTheStatsReporterSendsItsState() {
        final List<String> modes = new ArrayList<>();
        HtSdk.getInstance().setVideoModeListener(new VideoModeListener() {
            @Override public void onVideoStart(int videoType) { modes.add("start:" + videoType); }
            @Override public void onVideoStop(int videoType) { modes.add("stop:" + videoType); }
            @Override public void onCameraShow() { modes.add("show"); }
            @Override public void onCameraHide() { modes.add("hide"); }
            @Override public void onVideoModeChanging(int oldMode, int newMode) { }
            @Override public void onVideoModeChanged() { }
        });
        enterLiveRoom();
        // These ids are the ones that later appear in the stats report's query string.
        page("config", "{\"videoWidth\":640,\"videoHeight\":480,\"xid\":\"7\",\"uid\":\"u1\",\"rid\":\"r1\",\"pid\":\"p1\",\"cid\":\"room-9\",\"heartbeatInterval\":60}");
        page("audioStart", "{\"server\":\"rtmp://live.example.com/app\",\"path\":\"stream1\"}");

        final MtVideoView video = videoIn(camera);
        assertNotNull(video);
        await("the camera to play", () -> video.getCurrentState() == MtVideoView.STATE_PLAYING);
        assertEquals("rtmp://live.example.com/app/stream1", video.getVideoPath());
        assertEquals("start:" + VideoType.CAMERA, modes.get(0));

        page("cameraStart", "{}");
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(modes.contains("show"));

        await("the stats report", () -> cloud.count("/stats/play.html") > 0);
        String report = "";
        // Keeps the last stats request, in case more than one report was sent before this point.
        for (String r : cloud.requests) {
            if (r.startsWith("/stats/play.html")) report = r;
        }
        // The ids appear in the order xid, uid, rid, cid, pid, and the host field is taken from
        // the stream server address.
        assertTrue(report, report.contains("xid=7&uid=u1&rid=r1&cid=room-9&pid=p1"));
        assertTrue(report, report.contains("host=live.example.com"));

        page("audioStop", "{}");
        assertEquals(MtVideoView.STATE_STOPPED, video.getCurrentState());
        // Stopping the audio also removes the player from the camera container, so indexOfChild
        // returns -1.
        assertEquals(-1, camera.indexOfChild(video));
        assertTrue(modes.contains("stop:" + VideoType.CAMERA));
    }

    @Test
    public void chatIsRefusedBeforeClassAndOnceLiveIsSentThroughThePageAndReceivedFromIt() throws Exception {
        enterLiveRoom();
        final List<Object> answers = new ArrayList<>();
        Callback callback = new Callback() {
            @Override public void success(Object result) { answers.add(result); }
            @Override public void failed(String msg) { answers.add("failed:" + msg); }
        };

        HtSdk.getInstance().sendMessage(ApiConstants.CHAT_SEND, "too early", callback);
        // Before live:start a chat is refused at once through failed; the test does not await
        // anything here.
        assertEquals("failed:还没上课哦!", answers.get(0));

        page("live:start", "{}");
        assertTrue(LiveState.isLive);
        assertEquals(1, screen.liveStarts);

        HtSdk.getInstance().sendMessage(ApiConstants.CHAT_SEND, "hi there", callback);
        String js = lastLoaded();
        assertTrue(js, js.startsWith("javascript:SDK.emit('"));
        // Strips the "javascript:SDK.emit('" prefix and the trailing "')" (two characters) to
        // leave the emitted JSON; the message text is form-encoded, so "hi there" becomes
        // "hi+there".
        JSONObject emitted = new JSONObject(js.substring("javascript:SDK.emit('".length(), js.length() - 2));
        assertEquals("chat:send", emitted.getString("cmd"));
        assertEquals("hi+there", emitted.getJSONObject("args").getString("msg"));
        // The acks number ties this request to the page's answer; a callback carrying the same
        // number settles this Callback.
        int acks = emitted.getInt("acks");

        // Code 0 passes the data object to success, and ChatEntity.parse decodes "hi%20there" back
        // to "hi there".
        page("callback", "{\"acks\":" + acks + ",\"response\":{\"code\":0,\"data\":{\"xid\":7,\"nickname\":\"Tom\",\"msg\":\"hi%20there\"}}}");
        assertEquals("hi there", ChatEntity.parse((JSONObject) answers.get(1)).getContent());

        HtSdk.getInstance().sendMessage(ApiConstants.CHAT_SEND, "again", callback);
        JSONObject second = new JSONObject(lastLoaded().substring("javascript:SDK.emit('".length(), lastLoaded().length() - 2));
        // Code 1 goes to failed with the response's msg.
        page("callback", "{\"acks\":" + second.getInt("acks") + ",\"response\":{\"code\":1,\"msg\":\"too fast\"}}");
        assertEquals("failed:too fast", answers.get(2));

        // Other users' chat arrives as a broadcast with cmd chat:send; the bracketed text is
        // delivered unchanged.
        page("broadcast", "{\"cmd\":\"chat:send\",\"args\":{\"xid\":8,\"nickname\":\"Ann\",\"role\":\"user\",\"msg\":\"hello [good]\"}}");
        assertEquals(1, screen.chats.size());
        assertEquals("Ann", screen.chats.get(0).getNickname());
        assertEquals("hello [good]", screen.chats.get(0).getContent());
    }

    @Test
    public void aRefusalWhoseMessageHasAPercentSignReachesItsCallback() throws Exception {
        enterLiveRoom();
        page("live:start", "{}");
        final List<String> answers = new ArrayList<>();
        HtSdk.getInstance().sendMessage(ApiConstants.CHAT_SEND, "hi", new Callback() {
            @Override public void success(Object result) { answers.add("success"); }
            @Override public void failed(String msg) { answers.add(msg); }
        });
        String js = lastLoaded();
        int acks = new JSONObject(js.substring("javascript:SDK.emit('".length(), js.length() - 2)).getInt("acks");

        // The refusal text is percent-decoded before failed, so "100%25" reaches the callback as
        // "100%".
        page("callback", "{\"acks\":" + acks + ",\"response\":{\"code\":1,\"msg\":\"room 100%25 full\"}}");
        assertEquals("room 100% full", answers.get(0));
    }

    @Test
    public void aRefusalWithAnEmptyOrNoMessageReachesFailed() throws Exception {
        enterLiveRoom();
        page("live:start", "{}");
        final List<String> answers = new ArrayList<>();
        Callback callback = new Callback() {
            @Override public void success(Object result) { answers.add("success"); }
            @Override public void failed(String msg) { answers.add("failed:" + msg); }
        };
        HtSdk.getInstance().sendMessage(ApiConstants.CHAT_SEND, "hi", callback);
        String js = lastLoaded();
        int acks = new JSONObject(js.substring("javascript:SDK.emit('".length(), js.length() - 2)).getInt("acks");
        // An empty msg reaches failed as an empty string.
        page("callback", "{\"acks\":" + acks + ",\"response\":{\"code\":1,\"msg\":\"\"}}");

        HtSdk.getInstance().postVote("v1", "A", callback);
        js = lastLoaded();
        acks = new JSONObject(js.substring("javascript:SDK.emit('".length(), js.length() - 2)).getInt("acks");
        // A response with no msg at all also gives an empty string, not "null", and postVote
        // settles through the same acks path as chat.
        page("callback", "{\"acks\":" + acks + ",\"response\":{\"code\":1}}");
        assertEquals(Arrays.asList("failed:", "failed:"), answers);
    }

    @Test
    public void aRetryingRequesterGivenNoUrlsReportsTheFailure() {
        final List<String> answers = new ArrayList<>();
        // Given an empty URL list, the requester reports failure synchronously, since the answer
        // is checked right after start.
        new RetryingRequester().start(new ArrayList<String>(), new RetryingRequester.RetryCallback() {
            @Override public void onResult(String result) { answers.add("result"); }
            @Override public void onFailure(String msg) { answers.add("failure:" + msg); }
            @Override public void onCancelled() { answers.add("cancelled"); }
        });
        assertEquals("failure:加载失败", answers.get(0));
    }

    @Test
    public void roomBroadcastsReachTheNoticeRollMemberAndQuestionListeners() {
        enterLiveRoom();
        page("broadcast", "{\"cmd\":\"announce:notice\",\"args\":{\"content\":\"homework on page 12\",\"time\":\"1600000100\"}}");
        page("broadcast", "{\"cmd\":\"announce:roll\",\"args\":{\"content\":\"break in 5 minutes\",\"time\":\"1600000200\",\"link\":\"\"}}");
        // The member total arrives on its own "member:total" host rather than as a broadcast
        // command.
        page("member:total", "{\"total\":42}");
        page("broadcast", "{\"cmd\":\"question:ask\",\"args\":{\"qid\":\"q1\",\"nickname\":\"Tom\",\"msg\":\"why?\"}}");
        // The reply reaches the listener as a second question entry, so the ask and the reply make
        // two entries for the same qid.
        page("broadcast", "{\"cmd\":\"question:reply\",\"args\":{\"qid\":\"q1\",\"nickname\":\"Tom\",\"msg\":\"why?\",\"answer\":{\"nickname\":\"Ms Li\",\"msg\":\"because\"}}}");

        assertEquals("homework on page 12", screen.notices.get(0).getContent());
        assertEquals("1600000100", screen.notices.get(0).getTime());
        assertEquals("break in 5 minutes", screen.rolls.get(0).getContent());
        assertEquals(Integer.valueOf(42), screen.memberTotals.get(0));
        assertEquals(2, screen.questions.size());
        assertFalse(screen.questions.get(0).isReplied());
        assertEquals("q1", screen.questions.get(1).getId());
        assertEquals("because", screen.questions.get(1).getReplyContent());
    }

    @Test
    public void aPlaybackPlaysItsSectionsReplaysItsChatAndSeeks() {
        final List<Integer> durations = new ArrayList<>();
        HtSdk.getInstance().setPlaybackListener(new PlaybackListener() {
            @Override public void getPlaybackMsgSuccess(int duration) { durations.add(duration); }
            @Override public void getPlaybackMsgFail(String msg) { durations.add(-1); }
        });
        // Playback uses the same token exchange as live, then loads the playback page.
        HtSdk.getInstance().startPlayback(app, "auth-1", null, ppt, camera, desktop);
        final String playbackPage = cloud.address() + "/playback.html?access_token=token-1&encode=true&sdkmode=1&sdkVersion=2.92";
        await("the playback page", () -> playbackPage.equals(lastLoaded()));

        // Two sections cover 0 to 60 and 60 to 120 seconds; the section chosen for a time is the
        // one whose range covers it.
        page("live:video:sections", "{\"videoList\":["
                + "{\"name\":\"video\",\"st\":0,\"et\":60,\"duration\":60,\"url\":\"http://cdn.example.com/v1.mp4\",\"allUrl\":[\"http://cdn.example.com/v1.mp4\"]},"
                + "{\"name\":\"video\",\"st\":60,\"et\":120,\"duration\":60,\"url\":\"http://cdn.example.com/v2.mp4\",\"allUrl\":[\"http://cdn.example.com/v2.mp4\"]}]}");
        // Chapter start times come in seconds and are reported in milliseconds, so 60 becomes
        // 60000.
        page("live:chapter:list", "[{\"title\":\"Intro\",\"starttime\":0},{\"title\":\"Practice\",\"starttime\":60}]");
        page("live:message:append", "[{\"nickname\":\"Ann\",\"msg\":\"early\",\"time\":5},{\"nickname\":\"Bob\",\"msg\":\"late\",\"time\":90}]");
        // The duration reaches the playback listener in seconds (120) and getDuration in
        // milliseconds (120000).
        page("live:info", "{\"duration\":120}");
        assertEquals(Integer.valueOf(120), durations.get(0));
        assertEquals(120000, HtSdk.getInstance().getDuration());
        assertEquals(60000, screen.chapters.get(1).getStartTime());

        HtSdk.getInstance().play();
        await("the first section to play", () -> videoIn(camera) != null
                && "http://cdn.example.com/v1.mp4".equals(videoIn(camera).getVideoPath()));

        // Cleared so that only the chat replayed after the seek is counted.
        screen.chats.clear();
        // A seek to 90000 ms tells the page MT.seek('90') in seconds and switches the player to
        // v2.mp4, whose range of 60 to 120 seconds covers 90.
        HtSdk.getInstance().seekTo(90000);
        assertTrue(lastLoaded(), lastLoaded().equals("javascript:MT.seek('90')"));
        final MtVideoView video = videoIn(camera);
        assertEquals("http://cdn.example.com/v2.mp4", video.getVideoPath());
        // Both appended messages, at 5 and 90 seconds, fall at or before the new time, so both are
        // replayed.
        await("the chat up to the new time", () -> screen.chats.size() == 2);
        assertEquals("early", screen.chats.get(0).getContent());
        assertEquals("late", screen.chats.get(1).getContent());
        await("the second section to play", () -> video.getCurrentState() == MtVideoView.STATE_PLAYING);
        assertTrue(HtSdk.getInstance().getCurrentPosition() >= 90000);

        MtWebView.JsBridge bridge = (MtWebView.JsBridge) shadowOf(pageView()).getJavascriptInterface("JSInterface");
        // The page's JSInterface reports the play clock in seconds, so it should reach at least
        // 90.
        await("the page clock", () -> bridge.getPlayDuration() >= 90f);
    }

    @Test
    public void aPlaybackSectionWithOnlyItsUrlPlays() {
        HtSdk.getInstance().startPlayback(app, "auth-1", null, ppt, camera, desktop);
        final String playbackPage = cloud.address() + "/playback.html?access_token=token-1&encode=true&sdkmode=1&sdkVersion=2.92";
        await("the playback page", () -> playbackPage.equals(lastLoaded()));

        // This section has no allUrl list; its url alone must be enough to play it.
        page("live:video:sections", "{\"videoList\":[{\"name\":\"video\",\"st\":0,\"et\":60,\"duration\":60,\"url\":\"http://cdn.example.com/v1.mp4\"}]}");
        page("live:info", "{\"duration\":60}");
        HtSdk.getInstance().play();
        await("the section to play", () -> videoIn(camera) != null
                && "http://cdn.example.com/v1.mp4".equals(videoIn(camera).getVideoPath()));
    }

    @Test
    public void aLostNetworkReloadsTheRoomPageWhenItReturns() {
        enterLiveRoom();
        // Puts a javascript: URL in place as the last load, so a later reload of the room page
        // shows as a change.
        HtSdk.getInstance().sendMessage(ApiConstants.CHAT_SEND, "no class yet", null);
        assertTrue(lastLoaded().startsWith("javascript:"));
        int before = screen.netChanges;

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // A disconnected WiFi network as the active network; the broadcast alone must not reload
        // the page.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastLoaded().startsWith("javascript:"));

        shadowOf(cm).setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // When the connection returns the room page is loaded again with the same token, and each
        // of the two broadcasts counts one net change.
        assertEquals(roomPage("token-1"), lastLoaded());
        assertEquals(before + 2, screen.netChanges);
    }

    /** What a classroom screen gets from the SDK. */
    static final class Screen implements ChatListener, NoticeListener, QuestionListener, MemberTotalListener,
            RollAnnounceListener, SignalListener, DataListener, NetStateReceiver.NetStateCallback {
        final List<ChatEntity> chats = new ArrayList<>();
        final List<NoticeEntity> notices = new ArrayList<>();
        final List<QuestionEntity> questions = new ArrayList<>();
        final List<Integer> memberTotals = new ArrayList<>();
        final List<RollEntity> rolls = new ArrayList<>();
        final List<String> roomErrors = new ArrayList<>();
        final List<RoomDetail> rooms = new ArrayList<>();
        final List<ChapterEntity> chapters = new ArrayList<>();
        int liveStarts;
        int netChanges;

        @Override public void receiveChatMessage(ChatEntity chatEntity) { chats.add(chatEntity); }
        @Override public void receiveNotice(NoticeEntity noticeBean) { notices.add(noticeBean); }
        @Override public void receiveQuestion(QuestionEntity questionEntity) { questions.add(questionEntity); }
        @Override public void updateMemberTotal(int totalNum) { memberTotals.add(totalNum); }
        @Override public void receiveRollAnnounce(RollEntity rollEntity) { rolls.add(rollEntity); }
        @Override public void onLiveStart() { liveStarts++; }
        @Override public void onLiveStop() { }
        @Override public void onRoomError(String msg) { roomErrors.add(msg); }
        @Override public void onRoomInfo(RoomDetail roomDetail) { rooms.add(roomDetail); }
        @Override public void onChapterList(List<ChapterEntity> list) { chapters.addAll(list); }
        @Override public void onNetStateChanged() { netChanges++; }
    }
}
