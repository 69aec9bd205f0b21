/*
 * Robolectric tests of the live screens, each opened from LiveRoomSdkActivity with a course JSON.
 * The play_mode and course_type in that JSON pick the next screen: type 3 opens the open class,
 * type 2 opens the older classroom after a room join, and play_mode 2 opens the playback. setUp
 * starts an HttpStandIn, which answers the DNS, upgrade and playback paths, and a LiveRoomStandIn
 * socket room, then points the app at both. Requests the room receives queue in room.requests, and
 * awaitRequest drains that queue up to the first request of a given type, so a test awaits
 * requests in the order the app sends them. Tests push room broadcasts and check the screens with
 * waitFor, real taps and view-tree searches.
 */
package com.sybelio.library.live.activity;

import static com.sybelio.library.live.LiveTestSupport.dnsAnswer;
import static com.sybelio.library.live.LiveTestSupport.pointServersAt;
import static com.sybelio.library.live.LiveTestSupport.resetServers;
import static com.sybelio.library.live.LiveTestSupport.settle;
import static com.sybelio.library.live.LiveTestSupport.waitFor;
import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.altemex.edu.oraleval.sdk.sep15.TestMicrophone;
import com.ksyun.media.player.KSYTextureView;
import com.sybelio.audio.transcode.TranscodeUtil;
import com.sybelio.download.CacheManager;
import com.sybelio.library.live.R;
import com.sybelio.library.live.datahelper.ChatInfoDataManager;
import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.library.live.http.HttpStandIn;
import com.sybelio.library.live.permission.v2.OpenClassPermissionState;
import com.sybelio.library.live.socket.LiveRoomStandIn;
import com.sybelio.library.live.socket.RoomMember;
import com.sybelio.library.live.socket.kodec.ChangePptPage;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.socket.kodec.CountDown;
import com.sybelio.library.live.socket.kodec.Free;
import com.sybelio.library.live.socket.kodec.MediaStatus;
import com.sybelio.library.live.socket.kodec.MediaStatusType;
import com.sybelio.library.live.socket.kodec.MediaType;
import com.sybelio.library.live.socket.kodec.MsgType;
import com.sybelio.library.live.socket.kodec.Notice;
import com.sybelio.library.live.socket.kodec.Pencil;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.socket.kodec.PublicClassLetUserStageDown;
import com.sybelio.library.live.socket.kodec.PublicClassStartStageUp;
import com.sybelio.library.live.socket.kodec.RequestMessage;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.socket.kodec.VoteOption;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.HttpCheckUpgrade;
import com.sybelio.library.live.utils.LiveCourseManager;
import com.sybelio.library.live.webrtc.agora.engin.AgoraWorkerManager;
import com.sybelio.library.live.widget.common.LiveCommonDialog;
import com.sybelio.library.live.widget.common.LiveCommonToast;
import com.sybelio.library.live.widget.media.BaseMediaView;
import com.sybelio.library.live.widget.tips.vote.OpenClassVoteView;
import com.sybelio.library.live.widget.whiteboard.PPTView;
import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybelio.utils.ContextProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.agora.rtc.Constants;
import io.agora.rtc.video.VideoCanvas;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.ByteString;

/**
 * The live screens from the app's entry: LiveRoomSdkActivity hands the course JSON to
 * LiveCourseManager, which opens the open-class or playback screen or joins the older classroom,
 * against the room and HTTP stand-ins on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenClassScreensTest {

    /**
     * Answers the app's HTTP paths. Each test sets the body for a path with answer(), and next()
     * returns a request received on a path.
     */
    private HttpStandIn http;
    /**
     * The room's socket end. Tests broadcast messages through it and read the app's requests from
     * its requests queue.
     */
    private LiveRoomStandIn room;
    private Application app;
    private int httpPort;
    /**
     * The controller of the screen a test opened. tearDown pauses, stops and destroys it; it stays
     * null in tests that open only the entry screen.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        // The file permission is granted before any screen opens, so the screens find it already
        // granted when they are created.
        shadowOf(app).grantPermissions(OpenClassPermissionState.FILE_IN_ACTIVITY_CREATE.getPermission());
        http = new HttpStandIn();
        httpPort = http.start();
        // The DNS path answers dnsAnswer(). pointServersAt is then given the HTTP port and the
        // value room.start() returns, so both servers run before any screen connects.
        http.answer("/dns", 200, dnsAnswer());
        room = new LiveRoomStandIn();
        pointServersAt(httpPort, room.start());
    }

    @After
    public void tearDown() {
        // The screen is taken down first, while the room and HTTP servers still answer. After that
        // the course and socket managers are released and the servers stopped.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        endScreens();
        LiveCourseManager.release();
        LiveSocketManager.INSTANCE.exitRoom();
        LiveSocketManager.INSTANCE.onDestory();
        room.stop();
        http.stop();
        resetServers();
    }

    /**
     * Builds a live course (play_mode 1) for user 1001 in live-1. The user id later comes back as
     * the join's user_id and, as an int, as the channel user id; courseType picks the screen.
     */
    private static JSONObject liveCourse(int courseType) throws Exception {
        JSONObject data = new JSONObject()
                .put("nickname", "Lily").put("user_id", "1001").put("avatar_url", "http://127.0.0.1/a.png")
                .put("live_id", "live-1").put("room_index", 1).put("sign", "sign-1").put("user_type", 2)
                .put("app_id", "app-1").put("timestamp", 1_600_000_000_000L).put("course_type", courseType);
        return new JSONObject().put("play_mode", 1).put("data", data);
    }

    /** Opens the entry screen with the JSON the app sends and returns it after onCreate. */
    private Activity openEntry(JSONObject json) {
        // The JSON travels as a string extra under JSON_DATA. setup() runs the entry screen
        // through create, start and resume, so its hand-over has already happened when this
        // returns.
        Intent intent = new Intent(app, LiveRoomSdkActivity.class).putExtra(LiveRoomSdkActivity.JSON_DATA, json.toString());
        return Robolectric.buildActivity(LiveRoomSdkActivity.class, intent).setup().get();
    }

    /** The next request of the given type the room got, while the main looper runs. */
    private LiveRoomStandIn.Received awaitRequest(MsgType type) {
        // The one-element array lets the lambda keep the match. Every poll removes a request, so
        // requests of other types ahead of the match are lost, while later ones stay queued. For
        // example, with [PING, GET_CHAT_RECORD_REQ, X] queued, awaiting GET_CHAT_RECORD_REQ
        // removes the first two and leaves X.
        LiveRoomStandIn.Received[] found = new LiveRoomStandIn.Received[1];
        waitFor(type.name(), () -> {
            for (LiveRoomStandIn.Received received; found[0] == null && (received = room.requests.poll()) != null; ) {
                found[0] = received.type() == type ? received : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * A depth-first search for a TextView containing the text. A hidden match answers false for
     * that view only and the search goes on, so the result is true when any matching TextView is
     * shown.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** How many rows of the chat list hold this text. */
    private static int listed(View chatList, String text) {
        // The adapter's items are expected to be chat ids (Long), looked up in the chat database;
        // any other item counts as no match. Counting exact matches, instead of stopping at the
        // first, shows whether a message was listed twice.
        ListView list = ((PullToRefreshListView) chatList.findViewById(R.id.live_pull_to_refresh_listview)).getRefreshableView();
        int count = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object id = list.getAdapter().getItem(i);
            ChatInfo info = id instanceof Long ? ChatInfoDataManager.getDataHelper().findById((Long) id) : null;
            count += info != null && text.equals(info.getContent()) ? 1 : 0;
        }
        return count;
    }

    /**
     * A depth-first search for the first TextView whose whole text equals the string, or null.
     * Unlike showsText, it ignores visibility.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when any OpenClassVoteView in the tree is shown. A hidden one does not end the search.
     */
    private static boolean showsVoteView(View view) {
        if (view instanceof OpenClassVoteView) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsVoteView(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the open class from the entry screen and waits until it has joined the room. */
    private LiveOpenClassActivity openLiveClass() throws Exception {
        // With course type 3, the entry screen finishes at once and starts the open class. The
        // open class's join request must carry the user id 1001 from liveCourse.
        Activity entry = openEntry(liveCourse(3));
        assertTrue("the entry screen hands over and goes", entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(LiveOpenClassActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LiveOpenClassActivity> controller = Robolectric.buildActivity(LiveOpenClassActivity.class, next).setup();
        // The controller is kept in screen so that tearDown closes the class even when an
        // assertion below fails.
        screen = controller;
        LiveRoomStandIn.Received join = awaitRequest(MsgType.JOIN_ROOM_REQ);
        assertEquals("1001", join.message.join_room.user_id);
        // the app has read the join answer once it pings; the loading then ends after its delay,
        // which may be posted a little after the ping, so the clock runs on until the history is asked for
        assertNotNull(room.nextCmd(Cmd.Type.PING, 5000));
        // The history request is only looked for here, not removed. The awaitRequest that follows
        // removes it together with everything queued before it.
        waitFor("the loading's end", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return room.requests.stream().anyMatch(received -> received.type() == MsgType.GET_CHAT_RECORD_REQ);
        });
        awaitRequest(MsgType.GET_CHAT_RECORD_REQ);
        return controller.get();
    }

    /**
     * Chat both ways, then a vote. The student's text reaches the room and is listed once; teacher
     * broadcasts are listed once each; an answered vote is sent with its result and the vote view
     * closes.
     */
    @Test
    public void liveClassOpensJoinsSendsChatAndShowsAVote() throws Exception {
        LiveOpenClassActivity activity = openLiveClass();

        // chat tab: the text goes to the room and is listed once, when the room acknowledges it;
        // the teacher's broadcasts are listed as they come
        assertTrue(activity.sendMsg("Yes page 40"));
        // room.next is given 5000 as its wait for the student's chat request.
        LiveRoomStandIn.Received chat = room.next(MsgType.STUDENT_CHAT_REQ, 5000);
        assertNotNull("the chat reached the room", chat);
        assertEquals("Yes page 40", chat.message.chat.content);
        View chatList = activity.getFragmentManager().findFragmentByTag("chat_fragment").getView();
        waitFor("the message in the chat list", () -> showsText(chatList, "Yes page 40"));
        // Two teacher broadcasts, from user t-1 with user_type 3, each of which must be listed
        // exactly once.
        for (String words : Arrays.asList("Open page 40", "Read it aloud")) {
            room.broadcast(MsgType.CHAT_BROADCAST, new ResponseMessage.Builder().chat_broadcast(new Chat.Builder()
                    .user_id("t-1").nickname("Ms Wang").user_type(3).content(words).build()).build());
        }
        waitFor("the teacher's chats", () -> listed(chatList, "Open page 40") == 1 && listed(chatList, "Read it aloud") == 1);
        // The student's own text is still listed exactly once, so its acknowledgement did not add
        // a second row.
        assertEquals(1, listed(chatList, "Yes page 40"));
        // Text made only of spaces is refused: sendMsg returns false and nothing is sent.
        assertTrue("an empty text is not sent", !activity.sendMsg("   "));

        // tips overlay: a vote broadcast shows the vote view over the screen
        ResponseMessage.VoteStartNewBroadcast vote = new ResponseMessage.VoteStartNewBroadcast.Builder()
                .type(VoteType.SIGNLE_RIGHT_FOUR_CHOICE).question_id("q-1").teacher_id("t-1")
                .options_array(Arrays.asList(
                        new VoteOption.Builder().option_name("A").is_right(true).build(),
                        new VoteOption.Builder().option_name("B").is_right(false).build()))
                .build();
        room.broadcast(MsgType.VOTE_START_NEW_BROADCAST, new ResponseMessage.Builder().vote_start_new_broadcast(vote).build());
        waitFor("the vote view", () -> showsVoteView(activity.openClassTipsView));

        // choosing A and submitting sends the answer to the room and closes the vote
        findText(activity.openClassTipsView, "A").performClick();
        // The option "A" is chosen before submit, so the answer names A alone.
        activity.findViewById(R.id.live_tx_submit_vote).performClick();
        LiveRoomStandIn.Received submit = awaitRequest(MsgType.SUBMIT_VOTE_REQ);
        assertEquals(Arrays.asList("A"), submit.message.submit_vote.option_names);
        // is_right is true because A is the option the broadcast marked right.
        assertTrue(submit.message.submit_vote.is_right);
        assertTrue("the vote view is gone", !showsVoteView(activity.openClassTipsView));
    }

    /**
     * A published notice shows the notice bar. A query answer that carries no notice then sets the
     * bar to GONE.
     */
    @Test
    public void aNoticeQueryAnsweredWithoutANoticeHidesTheNoticeBar() throws Exception {
        LiveOpenClassActivity activity = openLiveClass();
        room.broadcast(MsgType.NOTICE_PUBLISH_BROADCAST, new ResponseMessage.Builder().notice_publish_broadcast(
                new Notice.Builder().notice_content("Page 40 today").build()).build());
        waitFor("the notice", () -> activity.openClassNoticeView.getVisibility() != View.GONE);
        // An empty ResponseMessage sent under NOTICE_QUERY_RES holds no notice content.
        room.broadcast(MsgType.NOTICE_QUERY_RES, new ResponseMessage.Builder().build());
        waitFor("the notice bar gone", () -> activity.openClassNoticeView.getVisibility() == View.GONE);
    }

    /** The source of the player the video area plays, or null when none plays. */
    private static String playing(ViewGroup video) {
        // Only direct children of the video area are checked, and the first KSYTextureView that is
        // playing gives the result.
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof KSYTextureView && ((KSYTextureView) video.getChildAt(i)).isPlaying()) {
                return ((KSYTextureView) video.getChildAt(i)).getDataSource();
            }
        }
        return null;
    }

    /**
     * With two lines configured and the teacher in the room, the class plays the first line's URL.
     * Choosing the second line in the switch popup moves the player to that line's URL.
     */
    @Test
    public void aStartedClassWithItsTeacherPlaysTheFirstLineAndLineTwoSwitchesIt() throws Exception {
        room.lines.add(new StreamItem.Builder().name("线路一").rtmp_play_url("rtmp://127.0.0.1/live/live-1").line_type("ali").build());
        room.lines.add(new StreamItem.Builder().name("线路二").rtmp_play_url("rtmp://127.0.0.1/live/live-1-tx").line_type("tx").build());
        // The teacher joins before the class opens. Clearing room.requests then drops the
        // teacher's own requests, so openLiveClass's awaitRequest sees only the app's.
        RoomMember teacher = new RoomMember(room.port());
        try {
            teacher.join("t-1");
            room.requests.clear();
            LiveOpenClassActivity activity = openLiveClass();
            ViewGroup video = activity.findViewById(R.id.kstexture_layout);
            waitFor("the first line playing", () -> "rtmp://127.0.0.1/live/live-1".equals(playing(video)));

            // tap sends real touches, so the switch key and the popup row must be laid out where
            // the touch lands. The line is chosen by its name in the latest popup window.
            tap(activity.findViewById(R.id.ll_switch_line));
            tap(findText(shadowOf(app).getLatestPopupWindow().getContentView(), "线路二"));
            waitFor("the second line playing", () -> "rtmp://127.0.0.1/live/live-1-tx".equals(playing(video)));
        } finally {
            // Closed in finally, so the teacher's connection ends before tearDown stops the room
            // even when a wait fails.
            teacher.close();
        }
    }

    /**
     * After switching to landscape, text committed through the chat field's input connection is
     * sent when the keyboard performs the field's action.
     */
    @Test
    public void aMessageTypedInLandscapeIsSentFromTheSoftKeyboard() throws Exception {
        LiveOpenClassActivity activity = openLiveClass();
        RuntimeEnvironment.setQualifiers("+land");
        // setQualifiers changes the resource configuration, and configurationChange hands the new
        // configuration to the open screen.
        screen.configurationChange(app.getResources().getConfiguration());
        activity.findViewById(R.id.chat_input_text).performClick();
        // a soft keyboard types through the field's input connection and its action key performs
        // the action the field asks for
        EditorInfo asked = new EditorInfo();
        InputConnection keyboard = activity.openClassInputView.chatRealInput.onCreateInputConnection(asked);
        keyboard.commitText("Page 41 please", 1);
        // Masking imeOptions with IME_MASK_ACTION keeps only the action the field wrote into
        // EditorInfo when the connection was made, so the keyboard performs the field's own
        // action.
        keyboard.performEditorAction(asked.imeOptions & EditorInfo.IME_MASK_ACTION);
        LiveRoomStandIn.Received chat = room.next(MsgType.STUDENT_CHAT_REQ, 5000);
        assertNotNull("the message reached the room", chat);
        assertEquals("Page 41 please", chat.message.chat.content);
    }

    /** A field the Agora stand-in keeps for the engine the open class made. */
    private static <T> T engine(String field) {
        // Reads a field of the object getRtcEngine() returns by reflection. The type parameter
        // lets callers assign the value directly, and a wrong type fails with ClassCastException
        // where the value is used.
        return ReflectionHelpers.getField(AgoraWorkerManager.getInstance().getRtcEngine(), field);
    }

    /**
     * The stage-up prompt leads to a hands-up request. The teacher's pick then puts the student on
     * stage in the communication channel, with local audio and video on, and the stage-down
     * broadcast leaves that channel.
     */
    @Test
    public void aPickedStudentJoinsTheClassChannelOnStageAndLeavesItOnStageDown() throws Exception {
        LiveOpenClassActivity activity = openLiveClass();
        // The stage permissions are granted before the stage-up starts, so the teacher's pick can
        // go straight on stage.
        shadowOf(app).grantPermissions(OpenClassPermissionState.ALL_IN_FOURCE_STAGE.getPermission());
        room.broadcast(MsgType.PUBLIC_CLASS_START_STAGE_UP_BROADCAST, new ResponseMessage.Builder()
                .public_class_start_stage_up_broadcast(new PublicClassStartStageUp.Builder().stage_id("s-1").build()).build());
        // findViewById returns null until the prompt has been added, so polling for the button
        // waits for the prompt.
        waitFor("the stage-up prompt", () -> activity.findViewById(R.id.btn_link_mic_confirm) != null);
        activity.findViewById(R.id.btn_link_mic_confirm).performClick();
        assertEquals("s-1", awaitRequest(MsgType.PUBLIC_CLASS_HANDS_UP_REQ).message.public_class_hands_up_req.stage_id);

        // the teacher picks this student; the permissions are granted, so the pick goes on stage
        room.broadcast(MsgType.PUBLIC_CLASS_PICK_HANDS_UP_USER_TO_STAGE_P2P, new ResponseMessage.Builder()
                .public_class_pick_hands_up_user_to_stage_p2p(new ResponseMessage.PublicClassPickHandsUpUserToStageP2p.Builder()
                        .stage_id("s-1").teacher_id("t-1").build()).build());
        RequestMessage.PublicClassUserStageUp stageUp = awaitRequest(MsgType.PUBLIC_CLASS_USER_STAGE_UP_REQ).message.public_class_user_stage_up_req;
        assertEquals("s-1", stageUp.stage_id);
        assertEquals("t-1", stageUp.teacher_id);
        // The channel user id is liveCourse's user_id "1001" as an int. The channel is the live id
        // with "-communication" added.
        assertEquals(1001, (int) stageUp.channel_user_id);
        assertEquals("live-1-communication", engine("mChannel"));
        assertEquals(1001, (int) engine("mUid"));
        // The engine must be in the broadcaster role, with local audio unmuted and an audio frame
        // observer set, and local video unmuted on a canvas that has a view for uid 1001.
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, (int) engine("mClientRole"));
        assertTrue("local audio on", !(boolean) engine("mLocalAudioMuted") && engine("mAudioFrameObserver") != null);
        VideoCanvas local = engine("mLocalCanvas");
        assertTrue("local video on", !(boolean) engine("mLocalVideoMuted") && local.view != null && local.uid == 1001);

        room.broadcast(MsgType.PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST, new ResponseMessage.Builder()
                .public_class_let_user_stage_down_broadcast(new PublicClassLetUserStageDown.Builder().stage_id("s-1").build()).build());
        // On stage-down the engine's channel field returns to null.
        waitFor("the channel left", () -> engine("mChannel") == null);
    }

    /**
     * Pressing the record key twice, about 1.5 s apart, saves one MP3 in the cache. Decoded back
     * to PCM, its length must match the microphone time fed to it within 0.2 s.
     */
    @Test
    public void aReadAloudAnswerIsRecordedAsAnMp3OfTheRecordedLength() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the microphone: a 440 Hz tone, 16 kHz mono as the MP3 recorder asks, in about real time
        AtomicLong fed = TestMicrophone.feed(true);
        // The microphone is fed before the class opens. fed counts the samples delivered so far,
        // which the check below divides by 16 000 to get seconds.
        LiveOpenClassActivity activity = openLiveClass();
        room.broadcast(MsgType.READ_SENTENCE_START_BROADCAST, new ResponseMessage.Builder().read_sentence_start_broadcast(
                new ResponseMessage.ReadSentenceStartBroadcast.Builder().question_id("q-2").text("Good morning")
                        .max_record_time(30_000L).build()).build());
        waitFor("the read-aloud panel", () -> activity.findViewById(R.id.live_btn_record) != null);
        View record = activity.findViewById(R.id.live_btn_record);
        // The first click starts the take and the second, after settle(1500), stops it. The submit
        // row must then be visible.
        record.performClick();
        settle(1500);
        record.performClick();
        assertEquals("the take is kept for sending", View.VISIBLE, activity.findViewById(R.id.live_ll_read_sentence_submit).getVisibility());
        settle(300);

        // Exactly one MP3 must be in the cache directory once settle(300) has passed.
        File[] mp3 = CacheManager.getInstance().getCacheDirectory().listFiles((dir, name) -> name.endsWith(".mp3"));
        assertEquals(1, mp3.length);
        // The decoded PCM is written beside the MP3, under the MP3's name with ".pcm" added.
        File pcm = new File(mp3[0].getPath() + ".pcm");
        try {
            // The PCM is 16-bit mono, so its length / 2 gives samples and dividing by 16 000 gives
            // seconds. For example, a take fed 24 000 samples (1.5 s) passes with 41 600 to 54 400
            // bytes, that is 1.3 to 1.7 s.
            assertTrue(TranscodeUtil.mp3ToPcm(mp3[0].getPath(), pcm.getPath()));
            // LAME adds its encoder delay and pads the last frame: about 0.1 s at 16 kHz
            assertEquals(fed.get() / 16000.0, pcm.length() / 2 / 16000.0, 0.2);
        } finally {
            // Both files are deleted and the audio source cleared even when an assertion fails, so
            // nothing carries into other tests.
            mp3[0].delete();
            pcm.delete();
            ShadowAudioRecord.clearSource();
        }
    }

    /**
     * A 90 s countdown shows as "01" and "30", in two-digit fields. The end broadcast with the
     * same time_id removes the countdown views.
     */
    @Test
    public void theTeachersCountdownShowsAtItsStartAndGoesAtItsEnd() throws Exception {
        LiveOpenClassActivity activity = openLiveClass();
        // Robolectric moves the clock 15 ms for each frame asked for (by a heartbeat's user count, the
        // chat's scroll), which could come between the timer's start and its first tick: frames take
        // no time here, so the first tick shows the whole wait
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        room.broadcast(MsgType.COUNT_DOWN_START_BROADCAST, new ResponseMessage.Builder().count_down_start_broadcast(
                new CountDown.Builder().wait_time(90).time_id("c-1").build()).build());
        waitFor("the countdown at 01 30", () -> activity.findViewById(R.id.tv_count_down_min) != null
                && activity.findViewById(R.id.tv_count_down_min).isShown()
                && "01".equals(((TextView) activity.findViewById(R.id.tv_count_down_min)).getText().toString())
                && "30".equals(((TextView) activity.findViewById(R.id.tv_count_down_second)).getText().toString()));
        room.broadcast(MsgType.COUNT_DOWN_END_BROADCAST, new ResponseMessage.Builder().count_down_end_broadcast(
                new CountDown.Builder().time_id("c-1").build()).build());
        waitFor("the countdown gone", () -> activity.findViewById(R.id.tv_count_down_min) == null);
    }

    /**
     * 3725 s is 62·60 + 5, shown as "62" and "05": minutes beyond an hour stay in the minutes
     * field.
     */
    @Test
    public void aCountdownOfOverAnHourShowsItsWholeMinutes() throws Exception {
        LiveOpenClassActivity activity = openLiveClass();
        // frames take no time, as in the test above
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        room.broadcast(MsgType.COUNT_DOWN_START_BROADCAST, new ResponseMessage.Builder().count_down_start_broadcast(
                new CountDown.Builder().wait_time(3725).time_id("c-2").build()).build());
        waitFor("the countdown at 62 05", () -> activity.findViewById(R.id.tv_count_down_min) != null
                && "62".equals(((TextView) activity.findViewById(R.id.tv_count_down_min)).getText().toString())
                && "05".equals(((TextView) activity.findViewById(R.id.tv_count_down_second)).getText().toString()));
    }

    /** Opens the open class with the upgrade check answering a forced update (mode 1). */
    private ActivityController<LiveOpenClassActivity> openWithForcedUpgrade() throws Exception {
        // The upgrade path answers mode 1 with a version URL. It is set before the entry screen
        // opens, so the class's upgrade check gets this answer.
        http.answer(HttpCheckUpgrade.UPGRADE_PATH, 200, "{\"data\":{\"mode\":1,\"update_id\":\"u-1\","
                + "\"update_text\":\"new version\",\"version_url\":\"http://127.0.0.1/app.apk\"}}");
        // Unlike openLiveClass, no join is awaited here; the tests only need the upgrade dialog.
        Intent next = shadowOf(openEntry(liveCourse(3))).getNextStartedActivity();
        ActivityController<LiveOpenClassActivity> controller = Robolectric.buildActivity(LiveOpenClassActivity.class, next).setup();
        screen = controller;
        return controller;
    }

    /**
     * The forced update hides cancel. Submit opens version_url as the started Intent's data,
     * finishes the class, and sends a request to the upgrade log path.
     */
    @Test
    public void forcedUpgradeOffersOnlyTheUpgradeAndClosesTheClass() throws Exception {
        ActivityController<LiveOpenClassActivity> controller = openWithForcedUpgrade();
        waitFor("the upgrade dialog", () -> shownCommonDialog(null) != null);
        Dialog upgrade = shownCommonDialog(null);
        assertEquals(View.GONE, upgrade.findViewById(R.id.live_cancel).getVisibility());

        upgrade.findViewById(R.id.live_submit).performClick();
        assertEquals("http://127.0.0.1/app.apk", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertTrue("the class closes", controller.get().isFinishing());
        // http.next returning a request shows the upgrade was reported on UPGRADE_LOG_PATH.
        assertNotNull("the upgrade is reported", http.next(HttpCheckUpgrade.UPGRADE_LOG_PATH));
    }

    @Test
    public void theForcedUpgradesExitPromptOffersCancelAndConfirmByTouch() throws Exception {
        ActivityController<LiveOpenClassActivity> controller = openWithForcedUpgrade();
        waitFor("the upgrade dialog", () -> shownCommonDialog(null) != null);
        Dialog upgrade = shownCommonDialog(null);
        // the back key on the forced-update prompt asks whether to leave the class
        for (int round = 0; round < 2; round++) {
            // Each round starts with a back key on the update dialog's window. Idling the main
            // looper lets the exit prompt show before it is looked up, excluding the update dialog
            // itself.
            upgrade.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog exit = shownCommonDialog(upgrade);
            assertNotNull("the exit prompt", exit);
            TextView cancel = exit.findViewById(R.id.live_cancel), confirm = exit.findViewById(R.id.live_submit);
            assertEquals("取消", cancel.getText().toString());
            assertEquals("确定", confirm.getText().toString());
            // Both widths must be above zero because tap aims at a view's centre; a key with no
            // width could not take the touch.
            assertTrue("both keys have width", cancel.getWidth() > 0 && confirm.getWidth() > 0);
            // Round 0 cancels, so the prompt closes, the update dialog stays and the class keeps
            // running. Round 1 confirms, so the prompt closes and the class finishes.
            if (round == 0) {
                tap(cancel);
                assertTrue("cancel leaves the update prompt up", !exit.isShowing() && upgrade.isShowing());
                assertTrue(!controller.get().isFinishing());
            } else {
                tap(confirm);
                assertTrue("confirm closes the class", !exit.isShowing() && controller.get().isFinishing());
            }
        }
    }

    /** The shown live dialog other than the one given. */
    private static Dialog shownCommonDialog(Dialog other) {
        // Returns the first showing LiveCommonDialog among the shown dialogs that is not other.
        // null is passed when no dialog is to be excluded.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LiveCommonDialog && dialog != other && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The room refuses the join with 31001. For course type 2 the entry screen makes the join
     * itself, so it finishes without starting any classroom and shows a toast reading "31001 :
     * refused".
     */
    @Test
    public void refusedJoinOfTheOlderClassroomFinishesTheEntryScreen() throws Exception {
        room.joinRefusalCode = 31001;
        Activity entry = openEntry(liveCourse(2));
        waitFor("the refused join", entry::isFinishing);
        assertNull("no classroom opens", shadowOf(entry).getNextStartedActivity());
        waitFor("the error toast", () -> shadowOf(app).getShownToasts().stream().anyMatch(toast ->
                toast.getView() instanceof TextView && ((TextView) toast.getView()).getText().toString().equals("31001 : refused")));
    }

    /** The room starts a single-choice vote whose right option is B; returns the vote layer once B and 提交 show. */
    private ViewGroup startVoteWithBRight(LiveStudentActivity activity, String questionId, String... options) {
        // Only "B" is marked right, so submitting B must carry is_right true.
        List<VoteOption> voteOptions = new ArrayList<>();
        for (String option : options) {
            voteOptions.add(new VoteOption.Builder().option_name(option).is_right("B".equals(option)).build());
        }
        // This broadcast takes the VoteType's numeric value, unlike the open class's vote, which
        // takes the enum.
        room.broadcast(MsgType.VOTE_START_BROADCAST, new ResponseMessage.Builder().vote_start_broadcast(
                new ResponseMessage.VoteStartBroadcast.Builder().type(VoteType.SIGNLE_RIGHT_FOUR_CHOICE.getValue())
                        .question_id(questionId).teacher_id("t-1").options_array(voteOptions).build()).build());
        ViewGroup votes = activity.getVoteViewContainer();
        // Waiting for both B and 提交 ensures an option and the submit key are on screen before the
        // caller touches them.
        waitFor("the vote", () -> showsText(votes, "B") && showsText(votes, "提交"));
        return votes;
    }

    /**
     * In the older classroom, clicking B's row and then 提交 sends q-3 with B and is_right true. The
     * stop broadcast for q-3 empties the vote layer.
     */
    @Test
    @Config(qualifiers = "w851dp-h393dp-land-xxhdpi")
    public void aVoteInTheOlderClassroomIsAnsweredByTouchAndGoesAtTheStop() throws Exception {
        LiveStudentActivity activity = openOlderClassroom();
        ViewGroup votes = startVoteWithBRight(activity, "q-3", "A", "B");

        // the option's row takes the touch; 提交 sends the choice to the room
        ((View) findText(votes, "B").getParent()).performClick();
        // 提交 is clicked only after B's row has been chosen, so the request names B.
        findText(votes, "提交").performClick();
        LiveRoomStandIn.Received submit = awaitRequest(MsgType.SUBMIT_VOTE_REQ);
        assertEquals("q-3", submit.message.submit_vote.question_id);
        assertEquals(Arrays.asList("B"), submit.message.submit_vote.option_names);
        assertTrue(submit.message.submit_vote.is_right);

        // The stop broadcast carries the question id and an empty list; the vote layer must then
        // have no children left.
        room.broadcast(MsgType.VOTE_STOP_BROADCAST, new ResponseMessage.Builder().vote_stop_broadcast(
                new ResponseMessage.VoteStopBroadcast("q-3", VoteType.SIGNLE_RIGHT_FOUR_CHOICE, Arrays.asList())).build());
        waitFor("the vote's removal", () -> votes.getChildCount() == 0);
    }

    @Test
    @Config(qualifiers = "w851dp-h393dp-land-xxhdpi")
    public void aVoteIsAnsweredByFingerWhileTheOlderClassroomsChatIsOpenAndTheRankListClosesTheChat() throws Exception {
        // With the chat panel open, a vote is still answered by real taps. Tapping the rank list
        // then closes the chat, and tapping chat again shows the chat alone.
        LiveStudentActivity activity = openOlderClassroom();
        ViewGroup menu = activity.floatMenuView;
        // Menu children by position: 1 opens the rank list and 2 the chat. The other tests use 0
        // for hand up and 3 for settings.
        View rankList = menu.getChildAt(1), chat = menu.getChildAt(2);
        // The chat is opened before the vote starts, so the vote must take touches while the
        // chat's shade covers the board.
        tap(chat);
        ViewGroup votes = startVoteWithBRight(activity, "q-4", "A", "B", "C", "D");

        // the vote takes its fingers over the shade that the open chat puts on the board
        tap(findText(votes, "B"));
        tap(findText(votes, "提交"));
        assertEquals(Arrays.asList("B"), awaitRequest(MsgType.SUBMIT_VOTE_REQ).message.submit_vote.option_names);

        // 排行榜 closes the chat through the menu, so 聊天 opens it again alone
        tap(rankList);
        // The rank list sets the chat container to GONE and shows itself. The chat tap does the
        // reverse.
        assertEquals(View.GONE, activity.getChatViewContainer().getVisibility());
        assertTrue("the rank list shows", activity.getRankListViewContainer().isShown());
        tap(chat);
        assertTrue("the chat shows", activity.getChatViewContainer().isShown());
        assertEquals(View.GONE, activity.getRankListViewContainer().getVisibility());
    }

    @Test
    @Config(qualifiers = "w851dp-h393dp-land-xxhdpi")
    public void theTeachersLaserPointerShowsOnTheOlderClassroomsBoardAndHidesAtZero() throws Exception {
        // A laser-pen frame at (2500, 7500) moves the board's pointer to ¼ across and ¾ down, and
        // a frame at (0, 0) makes the pointer INVISIBLE.
        LiveStudentActivity activity = openOlderClassroom();
        ViewGroup board = activity.findViewById(R.id.ppt_and_paint_container);
        // the board's pointer: the image of the drawable point
        View[] pointer = new View[1];
        // The pointer is the board's ImageView child whose background was created from
        // R.drawable.point; if there are several, the last one wins.
        for (int i = 0; i < board.getChildCount(); i++) {
            View child = board.getChildAt(i);
            if (child instanceof ImageView && child.getBackground() != null
                    && shadowOf(child.getBackground()).getCreatedFromResId() == R.drawable.point) {
                pointer[0] = child;
            }
        }
        assertNotNull("the board has its pointer", pointer[0]);

        // a quarter across and three quarters down: the pointer's corner is there
        laser(2500, 7500);
        // The pointer's top-left must sit at width / 4 and height · 3 / 4, computed with integer
        // division. For example, an 800 × 400 board puts it at (200, 300).
        waitFor("the pointer", () -> pointer[0].isShown() && pointer[0].getLeft() == board.getWidth() / 4
                && pointer[0].getTop() == board.getHeight() * 3 / 4);
        // Zero coordinates hide the pointer, and the expected state is INVISIBLE, not GONE.
        laser(0, 0);
        waitFor("the pointer hidden", () -> pointer[0].getVisibility() == View.INVISIBLE);
    }

    /** The room's free LASERPEN frame: x and y in ten-thousandths of the board, little-endian. */
    private void laser(int x, int y) {
        // Eight bytes: x then y, each a 4-byte little-endian int. The encoded Free message is
        // wrapped by LiveRoomStandIn.frame and written raw, not through broadcast.
        byte[] point = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(x).putInt(y).array();
        room.writeRaw(LiveRoomStandIn.frame(3, Free.ADAPTER.encode(new Free(Free.Type.LASERPEN, 0L, ByteString.of(point)))));
    }

    /** Opens the older classroom (course type 2) from the entry screen once the room is joined. */
    private LiveStudentActivity openOlderClassroom() throws Exception {
        // With course type 2, the entry screen finishes only after the join, so waiting for
        // isFinishing waits for the join. The classroom is then built from the Intent the entry
        // screen started.
        Activity entry = openEntry(liveCourse(2));
        waitFor("the join", entry::isFinishing);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(LiveStudentActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LiveStudentActivity> controller = Robolectric.buildActivity(LiveStudentActivity.class, next).setup();
        screen = controller;
        return controller.get();
    }

    /**
     * Right after the join, the older classroom has its chat container and popChatSettingRank
     * GONE.
     */
    @Test
    public void olderClassroomStartsAfterTheJoin() throws Exception {
        LiveStudentActivity activity = openOlderClassroom();
        // the board is clear: no panel, no shade over it
        assertEquals(View.GONE, activity.getChatViewContainer().getVisibility());
        assertEquals(View.GONE, activity.popChatSettingRank.getVisibility());
    }

    @Test
    @Config(qualifiers = "w851dp-h393dp-land-xxhdpi")
    public void theTeachersAudioInTheOlderClassroomPlaysAtItsStartAndStopsAtItsStop() throws Exception {
        LiveStudentActivity activity = openOlderClassroom();
        ViewGroup media = activity.findViewById(R.id.media_controller_view);
        // An audio start with a src_url must add one BaseMediaView that plays. A stop broadcast
        // without a URL must stop it.
        room.broadcast(MsgType.SET_MEDIA_STATUS_BROADCAST, new ResponseMessage.Builder().set_media_status_broadcast(
                new MediaStatus.Builder().type(MediaType.MEDIA_AUDIO).status(MediaStatusType.MEDIA_START)
                        .src_url("http://127.0.0.1/song.mp3").media_name("song").build()).build());
        waitFor("the audio playing", () -> media.getChildCount() == 1 && ((BaseMediaView) media.getChildAt(0)).isPlaying());
        room.broadcast(MsgType.SET_MEDIA_STATUS_BROADCAST, new ResponseMessage.Builder().set_media_status_broadcast(
                new MediaStatus.Builder().type(MediaType.MEDIA_AUDIO).status(MediaStatusType.MEDIA_STOP).build()).build());
        waitFor("the audio stopped", () -> !((BaseMediaView) media.getChildAt(0)).isPlaying());
    }

    @Test
    @Config(qualifiers = "w851dp-h393dp-land-xxhdpi")
    public void olderClassroomsMenuPutsTheHandUpAndOpensAndClosesTheRankList() throws Exception {
        // Two hand-up taps must send two RTC_HANDS_UP_REQ, and the rank list tap must send
        // REWARD_QUERY_REQ and show the rank fragment. A second rank tap closes both panels.
        LiveStudentActivity activity = openOlderClassroom();
        ViewGroup menu = activity.floatMenuView;
        View handUp = menu.getChildAt(0), rankList = menu.getChildAt(1);
        tap(handUp);
        tap(handUp);
        tap(rankList);
        // the room gets the requests in the order they were sent: two hands up, then the rank list's
        List<MsgType> sent = new ArrayList<>();
        // Drains every queued request into sent until REWARD_QUERY_REQ has arrived. Each poll
        // removes a request, so every request is counted once.
        waitFor("the rank list's request", () -> {
            for (LiveRoomStandIn.Received received; (received = room.requests.poll()) != null; ) {
                sent.add(received.type());
            }
            return sent.contains(MsgType.REWARD_QUERY_REQ);
        });
        assertEquals(2, Collections.frequency(sent, MsgType.RTC_HANDS_UP_REQ));
        assertTrue("the rank list shows", activity.getSupportFragmentManager().findFragmentByTag("rankListFragment").getView().isShown());

        tap(rankList);
        assertEquals(View.GONE, activity.getRankListViewContainer().getVisibility());
        assertEquals(View.GONE, activity.popChatSettingRank.getVisibility());
    }

    /**
     * Every shown text in the settings panel and the rank panel must read at 3:1 or more against
     * its background. WholeFramesRecorder keeps the settings panel's microphone probe from
     * throwing.
     */
    @Test
    @Config(qualifiers = "w851dp-h393dp-land-xxhdpi", shadows = WholeFramesRecorder.class)
    public void olderClassroomsSettingAndRankPanelsReadOnTheirBackground() throws Exception {
        LiveStudentActivity activity = openOlderClassroom();
        ViewGroup menu = activity.floatMenuView;
        View rankList = menu.getChildAt(1), setting = menu.getChildAt(3);
        tap(setting);
        waitFor("the settings", () -> showsText(activity.getSettingViewContainer(), "去开启"));
        // The settings panel has 4 shown texts; a second tap on the setting key closes it.
        assertEquals(4, assertTextsRead(activity.getSettingViewContainer()));
        tap(setting);
        assertEquals(View.GONE, activity.getSettingViewContainer().getVisibility());

        tap(rankList);
        waitFor("the rank panel", () -> showsText(activity.getRankListViewContainer(), "暂无排行"));
        // The empty rank panel, showing 暂无排行, has 3 shown texts.
        assertEquals(3, assertTextsRead(activity.getRankListViewContainer()));
        // the room answers the rank request (the stand-in leaves it to the test): three students, and this student's own row first
        room.broadcast(MsgType.REWARD_QUERY_RES, new ResponseMessage.Builder().reward_query_res(new ResponseMessage.RewardQueryRes(
                Arrays.asList(new ResponseMessage.RewardUser("2", "Tom", "", "", 9, 1), new ResponseMessage.RewardUser("3", "Max", "", "", 7, 2),
                        new ResponseMessage.RewardUser("4", "Ann", "", "", 5, 4)), 5, 3)).build());
        waitFor("the rank rows", () -> showsText(activity.getRankListViewContainer(), "Ann"));
        // Once the rows show, the count is 2 + 4·3 = 14: two texts plus four in each of the three
        // student rows.
        assertEquals(2 + 4 * 3, assertTextsRead(activity.getRankListViewContainer()));
        tap(rankList);
        assertEquals(View.GONE, activity.getRankListViewContainer().getVisibility());
    }

    /**
     * Robolectric's recorder gives 44.1 kHz 16-bit a minimum buffer of 22050 bytes whatever the channels, not a whole
     * number of stereo frames, so the settings panel's microphone probe would throw; this one gives whole frames.
     */
    @Implements(AudioRecord.class)
    public static class WholeFramesRecorder {
        /**
         * A tenth of a second of 16-bit samples for each channel. For example, 44 100 Hz stereo
         * gives 4 410 · 2 · 2 = 17 640 bytes, which is 4 410 whole 4-byte frames.
         */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            return sampleRate / 10 * channels * 2;
        }
    }

    /** Asserts each shown text reads at 3:1 or more on the first solid colour under it; returns how many it read. */
    private static int assertTextsRead(View view) {
        // A group returns the sum of its children's counts. Only shown TextViews with text are
        // checked, and each one counts 1.
        if (view instanceof ViewGroup) {
            int count = 0;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += assertTextsRead(((ViewGroup) view).getChildAt(i));
            }
            return count;
        }
        if (!(view instanceof TextView) || !view.isShown() || ((TextView) view).getText().length() == 0) {
            return 0;
        }
        // Black is assumed when no ancestor has an opaque ColorDrawable. The walk stops at the
        // first fully opaque colour and passes over translucent colours and non-colour
        // backgrounds.
        int under = Color.BLACK;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255) {
                under = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        int text = ((TextView) view).getCurrentTextColor();
        // The text colour is blended over that background by its alpha, channel by channel. For
        // example, white at alpha 128 over black gives grey 128.
        float a = Color.alpha(text) / 255f;
        int shown = Color.rgb(Math.round(Color.red(text) * a + Color.red(under) * (1 - a)),
                Math.round(Color.green(text) * a + Color.green(under) * (1 - a)), Math.round(Color.blue(text) * a + Color.blue(under) * (1 - a)));
        // The ratio is (lighter luminance + 0.05) / (darker luminance + 0.05). White on black
        // gives 1.05 / 0.05 = 21, equal colours give 1, and 3 is the least that passes.
        double ratio = (Math.max(Color.luminance(shown), Color.luminance(under)) + 0.05) / (Math.min(Color.luminance(shown), Color.luminance(under)) + 0.05);
        assertTrue(((TextView) view).getText() + " reads at " + ratio, ratio >= 3);
        return 1;
    }

    @Test
    @Config(qualifiers = "w851dp-h393dp-land-xxhdpi")
    public void teachersPencilIsInkedOnTheSlideWhereTheSlideShowsThePoint() throws Exception {
        // The board must ask for page 2's pencils. A stroke drawn on the deck's 1024 × 768 canvas
        // must end where the scaled slide shows (800, 600).
        LiveStudentActivity activity = openOlderClassroom();
        // the teacher opens a 1024 × 768 deck and turns to page 2: the board asks for that page's pencils
        assertEquals(Integer.valueOf(2), turnTheDeckToPageTwo().message.get_pencil_list.page_num);
        // a stroke on that page's 1024-wide canvas that ends at (800, 600)
        Pencil stroke = new Pencil.Builder().page_num(2).ppt_id("ppt-1").type(3).width(1024).height(768)
                .color(ByteString.decodeHex("ff0000ff")).shape_pencil(new Pencil.ShapePencil(8,
                        Arrays.asList(new Point(100, 100, 1f, 1L), new Point(800, 600, 1f, 2L)), false)).build();
        // A type 3 stroke, 8 wide, on page 2 of ppt-1, from (100, 100) to (800, 600), with the
        // deck's size as its canvas.
        room.broadcast(MsgType.PENCIL_BROADCAST, new ResponseMessage.Builder().pencil_broadcast(stroke).build());
        // the ink's end, as the board draws it, lies where the slide shows (800, 600)
        ViewGroup board = activity.findViewById(R.id.ppt_and_paint_container);
        // The matcher reads the shadow bitmap's description of drawing calls. find() takes the
        // first LINE_TO point and captures its x and y.
        Matcher end = Pattern.compile("Point\\(([-\\d.]+),([-\\d.]+),LINE_TO\\)").matcher("");
        waitFor("the stroke", () -> {
            // Each poll draws into a fresh bitmap, so the description lists only the board's
            // current drawing.
            Bitmap shown = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
            board.draw(new Canvas(shown));
            return end.reset(shadowOf(shown).getDescription()).find();
        });
        // the slide as the board lays it out: its size from the deck's (a WebView here measures 0 × 0), at the left, centred
        assertTrue(board.getChildAt(0) instanceof PPTView);
        ViewGroup.LayoutParams slide = board.getChildAt(0).getLayoutParams();
        // The scale is the slide's height over the deck's 768. x is 800 · scale because the slide
        // sits at the left, and y is offset by half the spare height. For example, a 300-high
        // slide on a 393-high board gives scale ≈ 0.39, x = 312.5 and y = 46.5 + 234.4 ≈ 280.9,
        // each within 2.
        float scale = slide.height / 768f;
        assertEquals(800 * scale, Float.parseFloat(end.group(1)), 2);
        assertEquals((board.getHeight() - slide.height) / 2f + 600 * scale, Float.parseFloat(end.group(2)), 2);
    }

    @Test
    @Config(qualifiers = "w851dp-h393dp-land-xxhdpi")
    public void teachersEraserWithoutAWidthLeavesTheBoardInking() throws Exception {
        // A type 2 record whose ShapePencil has no width comes first, then a normal stroke. The
        // test passes once any LINE_TO is drawn, so the widthless record must not stop the later
        // stroke from being drawn.
        LiveStudentActivity activity = openOlderClassroom();
        turnTheDeckToPageTwo();
        // the teacher erases with a record that gives no line width, then inks a stroke
        List<Point> points = Arrays.asList(new Point(100, 100, 1f, 1L), new Point(800, 600, 1f, 2L));
        room.broadcast(MsgType.PENCIL_BROADCAST, new ResponseMessage.Builder().pencil_broadcast(new Pencil.Builder().page_num(2)
                .ppt_id("ppt-1").type(2).width(1024).height(768).shape_pencil(new Pencil.ShapePencil(null, points, false)).build()).build());
        room.broadcast(MsgType.PENCIL_BROADCAST, new ResponseMessage.Builder().pencil_broadcast(new Pencil.Builder().page_num(2)
                .ppt_id("ppt-1").type(3).width(1024).height(768).color(ByteString.decodeHex("ff0000ff"))
                .shape_pencil(new Pencil.ShapePencil(8, points, false)).build()).build());
        ViewGroup board = activity.findViewById(R.id.ppt_and_paint_container);
        waitFor("the stroke", () -> {
            Bitmap shown = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
            board.draw(new Canvas(shown));
            return shadowOf(shown).getDescription().contains("LINE_TO");
        });
    }

    /** The teacher opens the 1024 × 768 deck "ppt-1" and turns to page 2; returns the board's pencil-list request. */
    private LiveRoomStandIn.Received turnTheDeckToPageTwo() {
        // The board's deck info request is awaited before any page turn. The method returns once
        // page 2 has led to the pencil list request; requests queued before it are drained.
        awaitRequest(MsgType.GET_PPT_INFO_REQ);
        // Pages 1 then 2 are broadcast in that order, each with the deck's original size, 1024 ×
        // 768.
        for (int page = 1; page <= 2; page++) {
            room.broadcast(MsgType.CHANGE_PPT_PAGE_BROADCAST, new ResponseMessage.Builder().change_ppt_page_broadcast(
                    new ChangePptPage.Builder().ppt_id("ppt-1").page_num(page).original_width(1024).original_height(768).build()).build());
        }
        return awaitRequest(MsgType.GET_PENCIL_LIST_REQ);
    }

    /** Opens the playback from the entry screen with one line and two stored chats. */
    private PlaybackOpenClassActivity openPlayback() throws Exception {
        String host = "http://127.0.0.1:" + httpPort;
        // The extend info gives one line, no votes, and one chat file at host + "/chat/1.json" on
        // this HTTP server.
        http.answer("/playback/extend-info", 200, "{\"cdn_info\":[{\"cdn\":\"ali\",\"name\":\"Line 1\"}],"
                + "\"data\":{\"vote_info\":[],\"chat-info\":{\"host\":\"" + host + "\",\"path\":[\"/chat/1.json\"]}}}");
        // Two stored chats, "early words" at offset_time 5 and "late words" at 70.
        http.answer("/chat/1.json", 200, "["
                + "{\"live_id\":\"live-1\",\"user_id\":\"9\",\"nickname\":\"teacher\",\"content\":\"early words\",\"user_type\":3,\"offset_time\":5},"
                + "{\"live_id\":\"live-1\",\"user_id\":\"9\",\"nickname\":\"teacher\",\"content\":\"late words\",\"user_type\":3,\"offset_time\":70}]");
        JSONObject data = new JSONObject().put("nickname", "Lily").put("uid", "1001").put("live_id", "live-1")
                .put("group_id", "group-1").put("token", "token-1").put("class_name", "Open class");
        // play_mode 2 sends the entry screen to the playback, using the uid, group, token and
        // class name in data.
        Activity entry = openEntry(new JSONObject().put("play_mode", 2).put("data", data));
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(PlaybackOpenClassActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PlaybackOpenClassActivity> controller = Robolectric.buildActivity(PlaybackOpenClassActivity.class, next).setup();
        screen = controller;
        // getDataHelper may still be null before the playback creates it, so it is checked before
        // counting the two stored chats.
        waitFor("the stored chat", () -> ChatInfoDataManager.getDataHelper() != null
                && ChatInfoDataManager.getDataHelper().count() == 2);
        return controller.get();
    }

    /** A finger down and up on a view, sent to the window it shows in. */
    private static void tap(View view) {
        // The touch lands at the view's centre in window coordinates and is dispatched to the root
        // view, so hit-testing picks the receiver. DOWN and UP come 10 ms apart, and idling the
        // main looper runs the click the UP posts.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Seeking to 80 s replays both chats (offsets 5 and 70). Seeking back to 10 s restarts the
     * list with the early chat only.
     */
    @Test
    public void playbackSeeksAndReplaysTheChat() throws Exception {
        PlaybackOpenClassActivity activity = openPlayback();
        View chatList = activity.getFragmentManager().findFragmentByTag("chat_fragment").getView();

        // seek to 80 s: what was said before the position is replayed
        activity.onControlVideoTime(100_000L, 80_000L, true);
        // Each seek is followed by a play-time report at the same position of the 100 000 ms
        // video.
        activity.onVideoPlayTime(100_000L, 80_000L);
        waitFor("the replayed chat", () -> showsText(chatList, "late words") && showsText(chatList, "early words"));

        // seek back to 10 s: the list starts over and holds only what came before
        activity.onControlVideoTime(100_000L, 10_000L, true);
        activity.onVideoPlayTime(100_000L, 10_000L);
        waitFor("the chat up to 10 s", () -> showsText(chatList, "early words") && !showsText(chatList, "late words"));
    }

    @Test
    public void thePlaybacksSwitchKeyAsksForLandscape() throws Exception {
        PlaybackOpenClassActivity activity = openPlayback();
        // The switch key must ask for sensor landscape as the requested orientation.
        tap(activity.findViewById(R.id.switch_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void aSpeedChosenInThePlaybackReachesThePlayer() throws Exception {
        // After 1.5x is chosen in the speed popup, 2 s of clock must move the player 3000 ms.
        PlaybackOpenClassActivity activity = openPlayback();
        // the course is ready half a second after the first chat page, and the player starts
        ViewGroup video = activity.findViewById(R.id.kstexture_layout);
        // The clock moves 100 ms per poll until the first child is a KSYTextureView that is
        // playing.
        waitFor("the player", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return video.getChildAt(0) instanceof KSYTextureView && ((KSYTextureView) video.getChildAt(0)).isPlaying();
        });
        tap(activity.findViewById(R.id.tv_speed));
        tap(findText(shadowOf(app).getLatestPopupWindow().getContentView(), "1.5x"));
        // the player now goes 1.5 s into the class each second
        KSYTextureView player = (KSYTextureView) video.getChildAt(0);
        long from = player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 2000 ms at 1.5x is exactly 3000 ms of playback.
        assertEquals(3000, player.getCurrentPosition() - from);
    }

    @Test
    public void aToastAskedForByTextIdWithoutAContextIsEmptyAndShowsNothing() {
        // Neither call, each made with a null context, may add to the count of shown toasts.
        int shown = ShadowToast.shownToastCount();
        // one of the two centerings finds no cached text toast of its kind and builds one
        for (boolean center : new boolean[]{false, true}) {
            LiveCommonToast.getCustomToast(null, R.string.live_pull_to_no_anymore, Toast.LENGTH_SHORT, center).show();
        }
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
