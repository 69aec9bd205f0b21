/*
 * Drives the LiveSocketManager.INSTANCE singleton end to end. An HttpStandIn answers the DNS and
 * upload paths, and a LiveRoomStandIn socket server plays the room; both start fresh for each test
 * and are wired in by pointServersAt. Each test calls the manager, then reads what the room
 * received with room.next or room.nextCmd, which return null when nothing arrives within the
 * timeout. It also waits on the EventRecorder for event codes and casts their payloads to the
 * message types the handlers deliver. A RoomMember joins as a second client when a broadcast must
 * be seen from the other side.
 */
package com.sybelio.library.live.socket.manager;

import static com.sybelio.library.live.LiveTestSupport.dnsAnswer;
import static com.sybelio.library.live.LiveTestSupport.pointServersAt;
import static com.sybelio.library.live.LiveTestSupport.resetServers;
import static com.sybelio.library.live.LiveTestSupport.settle;
import static com.sybelio.library.live.LiveTestSupport.student;
import static com.sybelio.library.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.wire.FieldEncoding;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.live.LiveTestSupport.EventRecorder;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.entity.LiveQuestionnaire;
import com.sybelio.library.live.http.HttpStandIn;
import com.sybelio.library.live.socket.LiveRoomStandIn;
import com.sybelio.library.live.socket.RoomMember;
import com.sybelio.library.live.socket.kodec.ChangeLiveStatus;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.socket.kodec.CommunicationFrame;
import com.sybelio.library.live.socket.kodec.LeaveReason;
import com.sybelio.library.live.socket.kodec.LiveStatus;
import com.sybelio.library.live.socket.kodec.MsgType;
import com.sybelio.library.live.socket.kodec.Pencil;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.ResponsePackage;
import com.sybelio.library.live.socket.kodec.Result;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * The live-room client (DnsLoading, LiveSocketManager, LiveSocketClient, the netty client and the
 * message handlers) against a room stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSocketManagerTest {

    /** Field 1 says five bytes follow, one does. */
    private static final byte[] TRUNCATED_BODY = {0x0a, 0x05, 0x01};

    private HttpStandIn http;
    private LiveRoomStandIn room;
    /**
     * The room's port is passed both to pointServersAt and to each RoomMember, so the second
     * client reaches the same room as the manager.
     */
    private int roomPort;
    /**
     * Built in setUp with every event code the tests wait on or read.
     */
    private EventRecorder events;
    /**
     * Set only by tests that need a second member; tearDown closes it when it is non-null.
     */
    private RoomMember teacher;

    /** Join callback; it is called on the socket's thread. */
    private static final class JoinResult implements ILiveJoinRoomCallBack {
        /**
         * Volatile because the socket thread writes these fields while waitFor polls them from the
         * test thread.
         */
        volatile boolean success;
        volatile LiveErrorMessage error;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onError(LiveErrorMessage errorMessage) {
            error = errorMessage;
        }

        /**
         * True once either callback has fired, which is the condition join() waits on.
         */
        boolean done() {
            return success || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        http = new HttpStandIn();
        int httpPort = http.start();
        // A successful /dns answer is the default; tests that need another answer register it
        // again before joining.
        http.answer("/dns", 200, dnsAnswer());
        room = new LiveRoomStandIn();
        roomPort = room.start();
        pointServersAt(httpPort, roomPort);
        // Each test waits on some of these codes, e.g. 60007 for the chat answer, 60011 for the
        // rejoin answer and 60071 for the pong.
        events = new EventRecorder(60004, 60005, 60006, 60007, 60011, 60020, 60031, 60062, 60071, 60142, 60151);
    }

    @After
    public void tearDown() throws Exception {
        // The manager is a singleton shared by all tests, so it exits and is destroyed before the
        // servers under it are stopped; resetServers pairs with the pointServersAt call in setUp.
        LiveSocketManager.INSTANCE.exitRoom();
        LiveSocketManager.INSTANCE.onDestory();
        events.stop();
        if (teacher != null) {
            teacher.close();
        }
        room.stop();
        http.stop();
        resetServers();
    }

    /**
     * Starts a join as user 1001 and blocks until a callback fires; it asserts nothing, so the
     * refusal tests use it too.
     */
    private JoinResult join() {
        JoinResult result = new JoinResult();
        LiveSocketManager.INSTANCE.joinRoom(student("1001"), result);
        waitFor("join answer", result::done);
        return result;
    }

    /**
     * Asserts the join succeeded, then returns the session token taken from the notice query that
     * the client sends once it is in the room.
     */
    private String joinedToken() throws InterruptedException {
        JoinResult result = join();
        assertTrue("join failed: " + (result.error == null ? "" : result.error.errorMsg), result.success);
        LiveRoomStandIn.Received notice = room.next(MsgType.NOTICE_QUERY_REQ, 5000);
        assertNotNull("the client asks for the notice once it is in the room", notice);
        return notice.message.token;
    }

    @Test
    public void joinRoomFindsTheRoomThroughDnsJoinsItAndKeepsItAlive() throws Exception {
        JoinResult result = join();

        assertTrue(result.success);
        HttpStandIn.Request dns = http.next("/dns");
        assertTrue(dns.query, dns.query.contains("q=dns.live.example") && dns.query.contains("uid=1001"));
        LiveRoomStandIn.Received joinRequest = room.next(MsgType.JOIN_ROOM_REQ, 5000);
        // A null token marks a first join; the rejoin test checks that RE_JOIN_REQ carries the
        // token instead.
        assertNull("the first join carries no token", joinRequest.message.token);
        assertEquals("1001", joinRequest.message.join_room.user_id);
        assertEquals("Lily", joinRequest.message.join_room.nickname);
        assertEquals(Integer.valueOf(2), joinRequest.message.join_room.room_index);
        assertEquals("sign-1", joinRequest.message.join_room.sign);
        assertEquals(Long.valueOf(1_600_000_000_000L), joinRequest.message.join_room.timestamp);
        assertEquals("the user's IP from HTTP-DNS goes with the join",
                LiveToolUtils.getIpInteger("127.0.0.1"), joinRequest.head.ip);
        // After a successful join, the room's answer is visible in
        // LiveCourseGlobalConfig.LIVE_INFO.
        assertEquals(LiveRoomStandIn.COURSE_NAME, LiveCourseGlobalConfig.LIVE_INFO.info.courseName);
        assertEquals(LiveRoomStandIn.AGORA_APP_ID, LiveCourseGlobalConfig.LIVE_INFO.info.thirdId);
        assertEquals(LiveStatus.LIVE_STATUS_START, LiveCourseGlobalConfig.LIVE_INFO.liveStatus);
        waitFor("join event", () -> events.has(60006));

        LiveRoomStandIn.Received ping = room.nextCmd(Cmd.Type.PING, 5000);
        assertNotNull("a ping follows the join", ping);
        // The ping body is a Cmd.Ping whose groupId is "2", the same value as the room_index sent
        // with the join.
        assertEquals("2", Cmd.Ping.ADAPTER.decode(ping.cmd.d).groupId);
        waitFor("pong event", () -> events.has(60071));
        assertEquals(Cmd.Type.PONG, ((Cmd) events.first(60071)).tp);
        // A second PING within 6 s shows that pinging repeats rather than firing once after the
        // join.
        assertNotNull("an idle connection keeps pinging", room.nextCmd(Cmd.Type.PING, 6000));
        assertEquals(1, room.memberCount());
    }

    @Test
    public void chatGoesRoundTheRoomBetweenTwoMembers() throws Exception {
        String token = joinedToken();
        teacher = new RoomMember(roomPort);
        teacher.join("9");

        // Chat id 7 goes out with the request and comes back as chat_id in the ChatRes delivered
        // on 60007.
        LiveSocketManager.INSTANCE.chat(7, "hello", null, "1001", "Lily", "", 1, "");

        LiveRoomStandIn.Received sent = room.next(MsgType.STUDENT_CHAT_REQ, 5000);
        assertEquals("later requests carry the join token", token, sent.message.token);
        // teacher.next reads what the room relayed to the second connection, not what the client
        // sent.
        ResponsePackage relayed = teacher.next(MsgType.STUDENT_CHAT_BROADCAST);
        assertEquals("hello", relayed.logical_frame.chat_broadcast.content);
        assertEquals("1001", relayed.logical_frame.chat_broadcast.user_id);
        waitFor("chat answer", () -> events.has(60007));
        assertEquals(Integer.valueOf(7), ((ResponseMessage.ChatRes) events.first(60007)).chat_id);

        teacher.chat(1, "welcome", "9");
        // the room relays a chat to the others only, so the teacher's is the first to come back
        waitFor("teacher's chat", () -> events.payloads(60004).size() == 1);
        Chat received = (Chat) events.payloads(60004).get(0);
        assertEquals("welcome", received.content);
        assertEquals("9", received.user_id);
    }

    @Test
    public void voteIsSubmittedAndItsRewardComesBack() throws Exception {
        joinedToken();

        LiveSocketManager.INSTANCE.submitVote("q-1", VoteType.SIGNLE_RIGHT_FOUR_CHOICE, true, Arrays.asList("B"), "t-1");

        LiveRoomStandIn.Received vote = room.next(MsgType.SUBMIT_VOTE_REQ, 5000);
        assertEquals("q-1", vote.message.submit_vote.question_id);
        assertEquals(Collections.singletonList("B"), vote.message.submit_vote.option_names);
        assertEquals(VoteType.SIGNLE_RIGHT_FOUR_CHOICE, vote.message.submit_vote.type);
        assertEquals("t-1", vote.message.submit_vote.teacher_id);
        waitFor("vote answer", () -> events.has(60020));
        ResponseMessage.VoteSubmitRes answer = (ResponseMessage.VoteSubmitRes) events.first(60020);
        // The answer reaches the 60020 handler as a VoteSubmitRes carrying the room's reward count
        // and the submitted vote type.
        assertEquals(Integer.valueOf(2), answer.reward_count);
        assertEquals(VoteType.SIGNLE_RIGHT_FOUR_CHOICE, answer.type);
    }

    @Test
    public void pencilStrokeIsDrawnLocallyAndRelayedToTheRoom() throws Exception {
        joinedToken();
        teacher = new RoomMember(roomPort);
        teacher.join("9");
        List<Point> points = Arrays.asList(new Point(10, 20, 3f, 1L), new Point(30, 40, 3f, 2L));

        // One call both sends the stroke to the room and raises the local 60005 event; the test
        // checks the two separately below.
        LiveSocketManager.INSTANCE.uploadPencilInfo(1, "ppt-1", 3, ByteString.of(new byte[]{(byte) 0xff, 0, 0, (byte) 0xff}), 1024, 768, points);

        ResponsePackage relayed = teacher.next(MsgType.PENCIL_BROADCAST);
        Pencil pencil = relayed.logical_frame.pencil_broadcast;
        assertEquals("ppt-1", pencil.ppt_id);
        assertEquals(points, pencil.shape_pencil.points);
        assertEquals(Integer.valueOf(1024), pencil.width);
        waitFor("local pencil", () -> events.has(60005));
        assertEquals(points, ((Pencil) events.first(60005)).shape_pencil.points);
    }

    @Test
    public void rewardStageUpAndQuestionnaireAreAnsweredByTheRoom() throws Exception {
        joinedToken();

        LiveSocketManager.INSTANCE.rewardReport("t-1", 3);
        LiveRoomStandIn.Received reward = room.next(MsgType.REWARD_REPORT_REQ, 5000);
        assertEquals("t-1", reward.message.reward_report.teacher_id);
        assertEquals(Integer.valueOf(3), reward.message.reward_report.count);
        waitFor("reward answer", () -> events.has(60031));
        // Unlike the other events, the reward answer's payload is a plain 0 rather than a message.
        assertEquals(0, events.first(60031));

        LiveSocketManager.INSTANCE.publicClassUserStageUpReq("stage-1", 1001, "t-1");
        LiveRoomStandIn.Received stageUp = room.next(MsgType.PUBLIC_CLASS_USER_STAGE_UP_REQ, 5000);
        // The stage-up request carries the user id as the integer channel_user_id, while the
        // broadcast returns it as the string user_id.
        assertEquals(Integer.valueOf(1001), stageUp.message.public_class_user_stage_up_req.channel_user_id);
        waitFor("stage-up broadcast", () -> events.has(60151));
        ResponseMessage.PublicClassUserStageUpBroadcast onStage = (ResponseMessage.PublicClassUserStageUpBroadcast) events.first(60151);
        assertEquals("stage-1", onStage.stage_id);
        assertEquals("1001", onStage.user_info.user_id);

        // The questionnaire is parsed with Gson; the second question has an empty answer list, yet
        // both answers are still sent.
        LiveQuestionnaire questionnaire = GsonUtils.getGson().fromJson(
                "{\"questionnaire_id\":\"qn-1\",\"questionnaire_type\":0,\"questionnaire_answer\":"
                        + "[{\"question_id\":1,\"question_answer\":[0,1],\"question_type\":1},"
                        + "{\"question_id\":2,\"question_answer\":[],\"question_type\":2}]}",
                LiveQuestionnaire.class);
        LiveSocketManager.INSTANCE.questionnaireAnswer("live-1", "1001", "t-1", 2, questionnaire);
        LiveRoomStandIn.Received answers = room.next(MsgType.QUESTIONNAIRE_ANSWER_REQ, 5000);
        assertEquals("qn-1", answers.message.questionnaire_answer_req.questionnaire_id);
        // questionnaire_num comes from the fourth argument of questionnaireAnswer (2), independent
        // of the two answers in the list.
        assertEquals(Integer.valueOf(2), answers.message.questionnaire_answer_req.questionnaire_num);
        assertEquals(2, answers.message.questionnaire_answer_req.questionnaire_answer.size());
        assertEquals(Arrays.asList(0, 1), answers.message.questionnaire_answer_req.questionnaire_answer.get(0).question_answer);
        waitFor("questionnaire answer", () -> events.has(60142));
        assertEquals("qn-1", ((ResponseMessage.QuestionnaireAnswerRes) events.first(60142)).questionnaire_id);
    }

    @Test
    public void anUploadedRecordingCarriesTheSessionToken() throws Exception {
        String token = joinedToken();
        http.answer("/i/logical/common-file/upload", 200, "{\"code\":0,\"data\":{\"uri\":\"/voice/1.mp3\"}}");
        // Four bytes in the app cache are enough, since the test checks the request and not the
        // audio.
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.mp3");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // An array holder lets the anonymous observer set the result that waitFor reads.
        final CompletedResource[] uploaded = new CompletedResource[1];

        LiveSocketManager.INSTANCE.uploadAudio(voice.getPath(), new GetResourcesObserver() {
            @Override
            public void onResourcesCompleted(String url, CompletedResource resource) {
                uploaded[0] = resource;
            }

            @Override
            public void onResourcesError(String url, StatusMessage message) {
            }

            @Override
            public void onProgress(int progress, String url) {
            }
        });

        HttpStandIn.Request upload = http.next("/i/logical/common-file/upload");
        assertNotNull(upload);
        // The socket session token from the join goes in the message-token header of the HTTP
        // upload.
        assertEquals(token, upload.headers.get("message-token"));
        assertTrue(upload.body.contains("name=\"common_file\""));
        waitFor("upload result", () -> uploaded[0] != null);
    }

    @Test
    public void afterTheRoomDropsTheConnectionTheClientRejoinsWithItsToken() throws Exception {
        String token = joinedToken();

        room.dropConnections();

        LiveRoomStandIn.Received rejoin = null;
        // Each of up to 20 rounds advances the main looper by 1 s, then listens 300 ms for the
        // request, giving the delayed reconnect up to 20 s of looper time.
        for (int i = 0; i < 20 && rejoin == null; i++) {
            // The reconnect is scheduled 3 s after the drop on the client's handler thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            rejoin = room.next(MsgType.RE_JOIN_REQ, 300);
        }
        assertNotNull("the client comes back", rejoin);
        // A rejoin reuses the session token instead of starting a fresh join.
        assertEquals(token, rejoin.message.token);
        waitFor("rejoin answer", () -> events.has(60011));
        // Still one member, so the dropped connection is not counted alongside the new one.
        assertEquals(1, room.memberCount());

        // Requests after the rejoin keep the same token.
        LiveSocketManager.INSTANCE.chat(8, "back", null, "1001", "Lily", "", 1, "");
        LiveRoomStandIn.Received chat = room.next(MsgType.STUDENT_CHAT_REQ, 5000);
        assertEquals(token, chat.message.token);
        waitFor("chat after rejoin", () -> events.has(60007));
    }

    @Test
    public void leavingTellsTheRoomAndTheClientDoesNotComeBack() throws Exception {
        joinedToken();

        // The room sees LEAVEROOM after leaveRoom; the member count only has to reach zero after
        // exitRoom.
        LiveSocketManager.INSTANCE.leaveRoom(LeaveReason.DEFAULT_REASON);
        assertNotNull(room.nextCmd(Cmd.Type.LEAVEROOM, 5000));
        LiveSocketManager.INSTANCE.exitRoom();

        waitFor("room empty", () -> room.memberCount() == 0);
        // Ten seconds of looper time is well past the 3 s reconnect delay, so any scheduled rejoin
        // would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(room.next(MsgType.RE_JOIN_REQ, 1000));
        assertNull(room.next(MsgType.JOIN_ROOM_REQ, 10));
    }

    @Test
    public void whenHttpDnsFailsTheClientJoinsAServerFromItsList() throws Exception {
        // A 500 on /dns forces the client onto its own server list.
        http.answer("/dns", 500, "busy");

        JoinResult result = join();

        assertTrue(result.success);
        // The socket host comes from that list, and with no DNS answer no user IP is set.
        assertEquals("127.0.0.1", LiveCourseGlobalConfig.DNS_CONFIG.SOCKET_HOST);
        assertEquals("", LiveCourseGlobalConfig.DNS_CONFIG.USER_IP);
    }

    @Test
    public void aRefusedJoinIsReportedWithTheRoomsCodeAndTheClientDisconnects() throws Exception {
        // The room refuses the join with this code, and onError must receive the same code.
        room.joinRefusalCode = LiveErrorMessage.LIVE_TOKEN_TIMEOUT_EXCEPTION;

        JoinResult result = join();

        assertFalse(result.success);
        assertEquals(LiveErrorMessage.LIVE_TOKEN_TIMEOUT_EXCEPTION, result.error.errorCode);
        waitFor("disconnect", () -> room.memberCount() == 0);
        // Looper time past the reconnect delay shows that a refusal schedules no rejoin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull("no retry after a refusal", room.next(MsgType.RE_JOIN_REQ, 1000));
    }

    @Test
    public void anUnreadableJoinAnswerFailsTheJoinWith31003() throws Exception {
        // The join answer is replaced by TRUNCATED_BODY in a type-0 frame, which cannot be decoded
        // as a ResponsePackage.
        room.rawJoinAnswer = LiveRoomStandIn.frame(0, TRUNCATED_BODY);

        JoinResult result = join();

        assertFalse(result.success);
        // A decode failure is reported with LIVE_OTHER_EXCEPTION rather than with a code from the
        // room.
        assertEquals(LiveErrorMessage.LIVE_OTHER_EXCEPTION, result.error.errorCode);
    }

    @Test
    public void framesSplitOrGzippedOrUnknownAreHandledAndTheConnectionStays() throws Exception {
        joinedToken();
        // Twenty repeats of the 13-character phrase make 260 characters, long enough that
        // responseFrame gzips the body.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            longText.append("long message ");
        }
        Chat chat = new Chat.Builder().chat_id(3).content(longText.toString()).user_id("9").build();
        byte[] gzipped = LiveRoomStandIn.responseFrame(MsgType.STUDENT_CHAT_BROADCAST,
                new ResponseMessage.Builder().chat_broadcast(chat).build());
        // responseFrame marks a gzipped body with 0x80 at byte 4; the split at byte 7 below falls
        // after that flag, inside the frame.
        assertEquals("the stand-in gzips a long body", (byte) 0x80, gzipped[4]);

        // A bad body after the join is skipped; the connection stays.
        room.writeRaw(LiveRoomStandIn.frame(0, TRUNCATED_BODY));
        // A frame of an unknown type goes to no handler.
        room.writeRaw(LiveRoomStandIn.frame(5, new byte[]{1, 2, 3}));
        // A message type and a live status this client does not know: the type is skipped and the
        // status arrives empty.
        CommunicationFrame unknownType = new CommunicationFrame.Builder()
                .addUnknownField(1, FieldEncoding.VARINT, 9999L).build();
        room.writeRaw(LiveRoomStandIn.frame(0, ResponsePackage.ADAPTER.encode(
                new ResponsePackage(unknownType, new Result(0, null), null))));
        ChangeLiveStatus unknownStatus = new ChangeLiveStatus.Builder()
                .addUnknownField(1, FieldEncoding.VARINT, 99L).build();
        room.writeRaw(LiveRoomStandIn.responseFrame(MsgType.LIVE_STATUS_CHANGE_BROADCAST,
                new ResponseMessage.Builder().live_status_change(unknownStatus).build()));
        // A frame cut in two writes.
        room.writeRaw(Arrays.copyOfRange(gzipped, 0, 7));
        // The pause lets the first seven bytes arrive as a read of their own, so the client must
        // hold them until the rest comes.
        Thread.sleep(100);
        room.writeRaw(Arrays.copyOfRange(gzipped, 7, gzipped.length));

        waitFor("status change", () -> events.has(60062));
        assertNull(((ChangeLiveStatus) events.first(60062)).status);
        waitFor("split frame", () -> events.has(60004));
        assertEquals(longText.toString(), ((Chat) events.first(60004)).content);
        // Exactly one chat: the bad, unknown and split frames produced no extra 60004 events.
        assertEquals(1, events.payloads(60004).size());
        // Still one member, so none of these frames closed the connection.
        assertEquals(1, room.memberCount());
        // Gives late handlers a moment before tearDown shuts everything down.
        settle(100);
    }
}
