// Stand-in for the live-room socket server (outside this app): a netty server on 127.0.0.1 that tests start.
package com.sybelio.library.live.socket;

import com.sybelio.library.live.socket.kodec.ChangeLiveStatus;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.socket.kodec.CommunicationFrame;
import com.sybelio.library.live.socket.kodec.LiveConfig;
import com.sybelio.library.live.socket.kodec.LiveInfo;
import com.sybelio.library.live.socket.kodec.LiveStatus;
import com.sybelio.library.live.socket.kodec.MsgType;
import com.sybelio.library.live.socket.kodec.RequestMessage;
import com.sybelio.library.live.socket.kodec.RequestPackage;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.ResponsePackage;
import com.sybelio.library.live.socket.kodec.Result;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.socket.kodec.User;
import com.sybenor.standin.socket.FramedServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import okio.ByteString;

/**
 * Test stand-in for the live-room server on 127.0.0.1: it speaks the room framing (4-byte length,
 * flag byte with gzip bit and type, a zero byte, then the Wire body), accepts a join from what the
 * client sends, keeps the room's members and chat, answers requests and relays broadcasts to the
 * room, and answers the config with the lines it is given and the teacher list with the members
 * that joined as teachers. Every request it gets is kept in {@link #requests} for the tests to read.
 */
public class LiveRoomStandIn {

    public static final String COURSE_NAME = "Open class";
    public static final String AGORA_APP_ID = "agora-app";
    /** The user type a teacher joins with. */
    public static final int TEACHER = 3;

    /** One request the room received. */
    public static final class Received {
        public final CommunicationFrame head;
        public final RequestMessage message;
        public final Cmd cmd;
        public final boolean gzipped;

        Received(CommunicationFrame head, RequestMessage message, Cmd cmd, boolean gzipped) {
            this.head = head;
            this.message = message;
            this.cmd = cmd;
            this.gzipped = gzipped;
        }

        public MsgType type() {
            return head == null ? null : head.msg_type;
        }
    }

    public final BlockingQueue<Received> requests = new LinkedBlockingQueue<>();
    public final List<Chat> chats = new CopyOnWriteArrayList<>();
    /** Non-zero: every join is refused with this code. */
    public volatile int joinRefusalCode = 0;
    /** Set: these raw bytes are written instead of the join answer. */
    public volatile byte[] rawJoinAnswer = null;
    /** The class's status, given on join and rejoin; a status broadcast changes it. */
    public volatile LiveStatus liveStatus = LiveStatus.LIVE_STATUS_START;
    /** The video lines the room's config lists, as whoever starts the room gives them. */
    public final List<StreamItem> lines = new CopyOnWriteArrayList<>();

    private final List<Channel> members = new CopyOnWriteArrayList<>();
    private final Map<Channel, String> userOfChannel = new ConcurrentHashMap<>();
    private final Map<String, String> userOfToken = new ConcurrentHashMap<>();
    private final Map<Channel, Integer> userTypeOfChannel = new ConcurrentHashMap<>();
    private final FramedServer server = new FramedServer();

    public int start() throws InterruptedException {
        return server.start(this::onFrame, members::remove);
    }

    public void stop() {
        server.stop();
    }

    public int port() {
        return server.port();
    }

    /** The next request of the given type, skipping others; null after the timeout. */
    public Received next(MsgType type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            Received received = requests.poll(left, TimeUnit.MILLISECONDS);
            if (received != null && received.type() == type) {
                return received;
            }
        }
    }

    /** The next command of the given type, skipping other requests; null after the timeout. */
    public Received nextCmd(Cmd.Type type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            Received received = requests.poll(left, TimeUnit.MILLISECONDS);
            if (received != null && received.cmd != null && received.cmd.tp == type) {
                return received;
            }
        }
    }

    public int memberCount() {
        return members.size();
    }

    /** Closes every open connection, as a server restart or a network drop would. */
    public void dropConnections() {
        server.dropConnections();
    }

    public void broadcast(MsgType type, ResponseMessage message) {
        relay(null, type, message);
    }

    /** Sends to every member but the sender (to all of them when it is null). */
    private void relay(Channel sender, MsgType type, ResponseMessage message) {
        for (Channel member : members) {
            if (member != sender) {
                send(member, type, message, 0, null);
            }
        }
    }

    /** Writes raw bytes to every open connection. */
    public void writeRaw(byte[] bytes) {
        for (Channel channel : server.open) {
            channel.writeAndFlush(Unpooled.wrappedBuffer(bytes)).awaitUninterruptibly();
        }
    }

    private void onFrame(Channel channel, byte[] frame) throws Exception {
        boolean gzipped = (frame[0] & 0x80) != 0;
        int type = (frame[0] & 0x70) >> 4;
        byte[] body = new byte[frame.length - 2];
        System.arraycopy(frame, 2, body, 0, body.length);
        if (gzipped) {
            body = FramedServer.ungzip(body);
        }
        if (type == 1) {
            Cmd cmd = Cmd.ADAPTER.decode(body);
            requests.add(new Received(null, null, cmd, gzipped));
            onCmd(channel, cmd);
            return;
        }
        RequestPackage requestPackage = RequestPackage.ADAPTER.decode(body);
        RequestMessage message = RequestMessage.ADAPTER.decode(requestPackage.logical_frame);
        requests.add(new Received(requestPackage.head_frame, message, null, gzipped));
        onRequest(channel, requestPackage.head_frame.msg_type, message);
    }

    private void onCmd(Channel channel, Cmd cmd) throws IOException {
        if (cmd.tp == Cmd.Type.PING) {
            Cmd.Pong pong = new Cmd.Pong.Builder().userSize((long) members.size()).build();
            Cmd answer = new Cmd.Builder().tp(Cmd.Type.PONG).d(ByteString.of(Cmd.Pong.ADAPTER.encode(pong))).build();
            write(channel, 1, Cmd.ADAPTER.encode(answer));
        } else if (cmd.tp == Cmd.Type.LEAVEROOM) {
            members.remove(channel);
        }
    }

    private void onRequest(Channel channel, MsgType type, RequestMessage message) {
        switch (type) {
            case JOIN_ROOM_REQ: {
                if (rawJoinAnswer != null) {
                    channel.writeAndFlush(Unpooled.wrappedBuffer(rawJoinAnswer));
                    return;
                }
                if (joinRefusalCode != 0) {
                    send(channel, MsgType.JOIN_ROOM_RES, null, joinRefusalCode, "refused");
                    return;
                }
                RequestMessage.JoinRoom join = message.join_room;
                String token = "token-" + join.user_id + "-" + UUID.randomUUID();
                userOfToken.put(token, join.user_id);
                userTypeOfChannel.put(channel, join.user_type);
                enter(channel, join.user_id);
                long now = System.currentTimeMillis();
                LiveInfo liveInfo = new LiveInfo.Builder()
                        .course_name(COURSE_NAME)
                        .begin_time(now)
                        .end_time(now + 3600_000L)
                        .type(3)
                        .config(new LiveInfo.Config.Builder().provider(1).third_id(AGORA_APP_ID).build())
                        .build();
                ResponseMessage.JoinRoom joined = new ResponseMessage.JoinRoom.Builder()
                        .token(token)
                        .live_info(liveInfo)
                        .is_forbidden(false)
                        .chat_disabled(false)
                        .live_status(liveStatus)
                        .date(now)
                        .adornment_url("")
                        .build();
                send(channel, MsgType.JOIN_ROOM_RES, new ResponseMessage.Builder().join_room(joined).build(), 0, null);
                break;
            }
            case RE_JOIN_REQ: {
                String user = message.token == null ? null : userOfToken.get(message.token);
                if (user == null) {
                    send(channel, MsgType.RE_JOIN_RES, null, 3004, "token expired");
                    return;
                }
                enter(channel, user);
                ResponseMessage.ReJoin reJoin = new ResponseMessage.ReJoin.Builder()
                        .token(message.token)
                        .is_forbidden(false)
                        .chat_disabled(false)
                        .live_status(liveStatus)
                        .date(System.currentTimeMillis())
                        .build();
                send(channel, MsgType.RE_JOIN_RES, new ResponseMessage.Builder().re_join(reJoin).build(), 0, null);
                break;
            }
            case STUDENT_CHAT_REQ: {
                if (!isMember(channel, message)) {
                    return;
                }
                Chat chat = message.chat;
                chats.add(chat);
                send(channel, MsgType.STUDENT_CHAT_RES,
                        new ResponseMessage.Builder().chat_res(new ResponseMessage.ChatRes(chat.chat_id)).build(), 0, null);
                relay(channel, MsgType.STUDENT_CHAT_BROADCAST, new ResponseMessage.Builder().chat_broadcast(chat).build());
                break;
            }
            case SUBMIT_VOTE_REQ: {
                if (!isMember(channel, message)) {
                    return;
                }
                RequestMessage.VoteSubmit vote = message.submit_vote;
                ResponseMessage.VoteSubmitRes result = new ResponseMessage.VoteSubmitRes(vote.type, Boolean.TRUE.equals(vote.is_right) ? 2 : 0);
                send(channel, MsgType.SUBMIT_VOTE_RES, new ResponseMessage.Builder().vote_submit_res(result).build(), 0, null);
                break;
            }
            case PENCIL_REQ: {
                if (!isMember(channel, message)) {
                    return;
                }
                relay(channel, MsgType.PENCIL_BROADCAST, new ResponseMessage.Builder().pencil_broadcast(message.pencil).build());
                break;
            }
            case REWARD_REPORT_REQ: {
                if (!isMember(channel, message)) {
                    return;
                }
                send(channel, MsgType.REWARD_REPORT_RES, new ResponseMessage.Builder().build(), 0, null);
                break;
            }
            case PUBLIC_CLASS_USER_STAGE_UP_REQ: {
                if (!isMember(channel, message)) {
                    return;
                }
                ResponseMessage.PublicClassUserStageUpBroadcast stageUp = new ResponseMessage.PublicClassUserStageUpBroadcast(
                        message.public_class_user_stage_up_req.stage_id,
                        new User.Builder().user_id(userOfChannel.get(channel)).build());
                broadcast(MsgType.PUBLIC_CLASS_USER_STAGE_UP_BROADCAST,
                        new ResponseMessage.Builder().public_class_user_stage_up_broadcast(stageUp).build());
                break;
            }
            case GET_LIVE_CONFIG_REQ: {
                if (!isMember(channel, message)) {
                    return;
                }
                send(channel, MsgType.GET_LIVE_CONFIG_RES, new ResponseMessage.Builder()
                        .get_live_config_res(new LiveConfig.Builder().stream_items(lines).build()).build(), 0, null);
                break;
            }
            case GET_TEACHER_ONLINE_LIST_REQ: {
                if (!isMember(channel, message)) {
                    return;
                }
                List<String> teachers = new ArrayList<>();
                for (Channel member : members) {
                    if (Integer.valueOf(TEACHER).equals(userTypeOfChannel.get(member))) {
                        teachers.add(userOfChannel.get(member));
                    }
                }
                send(channel, MsgType.GET_TEACHER_ONLINE_LIST_RES, new ResponseMessage.Builder()
                        .get_teacher_online_list_res(new ResponseMessage.GetTeacherOnlineList(teachers)).build(), 0, null);
                break;
            }
            case QUESTIONNAIRE_ANSWER_REQ: {
                if (!isMember(channel, message)) {
                    return;
                }
                ResponseMessage.QuestionnaireAnswerRes answer = new ResponseMessage.QuestionnaireAnswerRes(
                        message.questionnaire_answer_req.questionnaire_id);
                send(channel, MsgType.QUESTIONNAIRE_ANSWER_RES,
                        new ResponseMessage.Builder().questionnaire_answer_res(answer).build(), 0, null);
                break;
            }
            default:
                break;
        }
    }

    private void enter(Channel channel, String userId) {
        userOfChannel.put(channel, userId);
        if (!members.contains(channel)) {
            members.add(channel);
        }
    }

    /** Requests other than joins must carry the token this room gave the connection's user; others are dropped. */
    private boolean isMember(Channel channel, RequestMessage message) {
        String user = message.token == null ? null : userOfToken.get(message.token);
        if (user == null || !user.equals(userOfChannel.get(channel))) {
            return false;
        }
        return true;
    }

    /** Sends a status change to the room, large enough to go out gzipped. */
    public void broadcastLiveStatus(LiveStatus status) {
        liveStatus = status;
        broadcast(MsgType.LIVE_STATUS_CHANGE_BROADCAST,
                new ResponseMessage.Builder().live_status_change(new ChangeLiveStatus(status)).build());
    }

    public void send(Channel channel, MsgType type, ResponseMessage message, int code, String msg) {
        CommunicationFrame head = new CommunicationFrame.Builder()
                .msg_type(type)
                .msg_no(UUID.randomUUID().toString())
                .build();
        ResponsePackage responsePackage = new ResponsePackage(head, new Result(code, msg), message);
        write(channel, 0, ResponsePackage.ADAPTER.encode(responsePackage));
    }

    private void write(Channel channel, int type, byte[] body) {
        channel.writeAndFlush(Unpooled.wrappedBuffer(frame(type, body)));
    }

    /** Frames a body the way the room does: gzip above 65 bytes, flag byte, zero byte, length. */
    public static byte[] frame(int type, byte[] body) {
        boolean gzip = body.length > 65;
        byte[] data = gzip ? gzip(body) : body;
        byte[] frame = new byte[4 + 2 + data.length];
        int length = data.length + 2;
        frame[0] = (byte) (length >>> 24);
        frame[1] = (byte) (length >>> 16);
        frame[2] = (byte) (length >>> 8);
        frame[3] = (byte) length;
        frame[4] = (byte) ((gzip ? 0x80 : 0) | (type << 4));
        System.arraycopy(data, 0, frame, 6, data.length);
        return frame;
    }

    /** The whole frame of a response package, for tests that write it themselves. */
    public static byte[] responseFrame(MsgType type, ResponseMessage message) {
        CommunicationFrame head = new CommunicationFrame.Builder().msg_type(type).build();
        return frame(0, ResponsePackage.ADAPTER.encode(new ResponsePackage(head, new Result(0, null), message)));
    }

    static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
