// Stand-in for the IM server and its HTTP-DNS service (outside this app): a netty server and a JDK
// HTTP server on 127.0.0.1 that tests start.
package com.sybelio.library.im_module.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.Cmd;
import com.sybelio.library.im_module.kodec.CommunicationFrame;
import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.GroupOwner;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestMessage;
import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.kodec.ResponseMessage;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybelio.library.im_module.kodec.User;
import com.sybenor.standin.socket.FramedServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;

/**
 * Test stand-in for the IM server on 127.0.0.1. It speaks the IM framing (4-byte big-endian length,
 * a flag byte whose bits 4-6 are the frame type and bit 7 the gzip mark, a zero byte, then the Wire
 * body: RequestPackage or Cmd in, ResponsePackage, Cmd or Ack out). It holds users (id, sign,
 * profile), groups (info and members) and each group's messages; it answers join and re-join (the
 * sign must match the user's), group list, group info, chat list, group chat and private chat, and
 * relays a chat to the other online members of the group (or to the private peer). Its HTTP side
 * answers the HTTP-DNS query with 127.0.0.1. Every request it gets is kept in {@link #requests}.
 */
public class IMStandInServer {

    /** Code of the answer to a join whose user or sign is not known. */
    public static final int CODE_SIGN_ERROR = 70;
    /** Code of the answer to a request whose token is not known. */
    public static final int CODE_TOKEN_INVALID = 40001;
    /** Code of the answer to a chat in a group the sender is not a member of. */
    public static final int CODE_NOT_IN_GROUP = 40003;

    /** One request the server received. */
    public static final class Received {
        public final String userId;
        public final CommunicationFrame head;
        public final RequestMessage message;

        Received(String userId, CommunicationFrame head, RequestMessage message) {
            this.userId = userId;
            this.head = head;
            this.message = message;
        }

        public MsgType type() {
            return head.msg_type;
        }
    }

    private static final class Account {
        final String sign;
        final User user;

        Account(String sign, User user) {
            this.sign = sign;
            this.user = user;
        }
    }

    public final BlockingQueue<Received> requests = new LinkedBlockingQueue<>();

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, GroupInfo> groups = new ConcurrentHashMap<>();
    private final Map<String, List<String>> members = new ConcurrentHashMap<>();
    private final Map<String, List<Chat>> chats = new ConcurrentHashMap<>();
    private final Map<String, String> userOfToken = new ConcurrentHashMap<>();
    private final Map<Channel, String> userOfChannel = new ConcurrentHashMap<>();
    private final FramedServer server = new FramedServer();
    private int nextChatId = 0;
    private HttpServer dnsServer;

    /** Adds a user who may join with this sign. */
    public void addUser(String userId, String sign, String nickname, int userType) {
        accounts.put(userId, new Account(sign, new User.Builder().user_id(userId).nickname(nickname)
                .avatar("avatar/" + userId + ".png").user_type(userType).build()));
    }

    /** Adds a group with these members, the first of them its owner, running from yesterday for 30 days. */
    public void addGroup(String groupId, String name, String... userIds) {
        long now = System.currentTimeMillis();
        addGroup(groupId, name, now - 86400000L, now + 30 * 86400000L, userIds);
    }

    /** Adds a group with these members, the first of them its owner, running from beginTime to endTime (ms). */
    public void addGroup(String groupId, String name, long beginTime, long endTime, String... userIds) {
        User owner = accounts.get(userIds[0]).user;
        groups.put(groupId, new GroupInfo.Builder().group_id(groupId).group_name(name)
                .owner(new GroupOwner(owner.user_id, owner.nickname, owner.avatar))
                .begin_time(beginTime).end_time(endTime)
                .extend_properties(new GroupInfo.ExtendProperties("course-" + groupId, "segment-" + groupId))
                .chat_disabled(false).is_forbidden(false).build());
        List<String> list = new CopyOnWriteArrayList<>();
        for (String userId : userIds) {
            list.add(userId);
        }
        members.put(groupId, list);
        chats.put(groupId, new CopyOnWriteArrayList<Chat>());
    }

    /** The chats the group holds, oldest first. */
    public List<Chat> chats(String groupId) {
        return chats.get(groupId);
    }

    /** Starts both servers; returns the IM port. */
    public int start() throws Exception {
        server.start(this::onFrame, userOfChannel::remove);

        dnsServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        dnsServer.createContext("/dns", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // This stub sends the same fixed body whatever host the query names, unlike an
                // HTTP-DNS service, which looks up the host it is asked for.
                byte[] body = "{\"addressList\":[\"127.0.0.1\"],\"ip\":\"127.0.0.1\"}".getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        dnsServer.start();
        return port();
    }

    public int port() {
        return server.port();
    }

    /** "http://127.0.0.1:port" of the HTTP-DNS side. */
    public String dnsAddress() {
        return "http://127.0.0.1:" + dnsServer.getAddress().getPort();
    }

    public void stop() {
        dropConnections();
        if (dnsServer != null) {
            dnsServer.stop(0);
        }
        server.stop();
    }

    /** Closes every client connection, as a network drop would. */
    public void dropConnections() {
        server.dropConnections();
    }

    /** Whether this user has an open, joined connection. */
    public boolean isOnline(String userId) {
        return userOfChannel.containsValue(userId);
    }

    /** Sends the user a kick command (signed in elsewhere) and forgets the user's tokens. */
    public void kickOff(String userId) {
        userOfToken.values().remove(userId);
        Cmd cmd = new Cmd.Builder().closed(new Cmd.Closed(Cmd.Closed.Type.KICK, "")).build();
        for (Map.Entry<Channel, String> entry : userOfChannel.entrySet()) {
            if (entry.getValue().equals(userId)) {
                write(entry.getKey(), 1, Cmd.ADAPTER.encode(cmd));
            }
        }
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
            if (received == null) {
                return null;
            }
            if (received.type() == type) {
                return received;
            }
        }
    }

    private void onFrame(Channel channel, byte[] frame) throws IOException {
        if (frame.length < 2) {
            return;
        }
        int frameType = (frame[0] & 0x70) >> 4;
        byte[] body = new byte[frame.length - 2];
        System.arraycopy(frame, 2, body, 0, body.length);
        if ((frame[0] & 0x80) != 0) {
            body = FramedServer.ungzip(body);
        }
        if (frameType == 1) {
            Cmd cmd = Cmd.ADAPTER.decode(body);
            if (cmd.tp == Cmd.Type.PING) {
                write(channel, 1, Cmd.ADAPTER.encode(new Cmd.Builder().tp(Cmd.Type.PONG).build()));
            } else if (cmd.closed != null) {
                userOfChannel.remove(channel);
            }
            return;
        }
        RequestPackage request = RequestPackage.ADAPTER.decode(body);
        CommunicationFrame head = request.head_frame;
        RequestMessage message = request.logical_frame;
        String userId = message.token == null ? null : userOfToken.get(message.token);
        if (head.msg_type == MsgType.JOIN_REQ && message.join != null) {
            userId = message.join.user_id;
        }
        requests.add(new Received(userId, head, message));
        MsgType answer = MsgType.fromValue(head.msg_type.getValue() + 1);
        switch (head.msg_type) {
            case JOIN_REQ: {
                Account account = accounts.get(message.join.user_id);
                if (account == null || !account.sign.equals(message.join.sign)) {
                    error(channel, head, answer, CODE_SIGN_ERROR, "sign error");
                    return;
                }
                String token = UUID.randomUUID().toString();
                userOfToken.put(token, userId);
                userOfChannel.put(channel, userId);
                ResponseMessage.Join join = new ResponseMessage.Join(token, groupsOf(userId), account.user.nickname,
                        account.user.user_type, account.user.avatar);
                answer(channel, head, answer, new ResponseMessage.Builder().join(join).build());
                return;
            }
            case RE_JOIN_REQ: {
                if (userId == null) {
                    error(channel, head, answer, CODE_TOKEN_INVALID, "token invalid");
                    return;
                }
                userOfChannel.put(channel, userId);
                Account account = accounts.get(userId);
                ResponseMessage.ReJoin reJoin = new ResponseMessage.ReJoin(message.token, groupsOf(userId),
                        account.user.nickname, account.user.user_type, account.user.avatar);
                answer(channel, head, answer, new ResponseMessage.Builder().re_join(reJoin).build());
                return;
            }
            default:
                break;
        }
        if (userId == null) {
            error(channel, head, answer, CODE_TOKEN_INVALID, "token invalid");
            return;
        }
        switch (head.msg_type) {
            case GET_GROUP_LIST_REQ: {
                List<ResponseMessage.GetGroupListRes.ListItem> items = new ArrayList<>();
                for (String groupId : groupsOf(userId)) {
                    List<Chat> list = chats.get(groupId);
                    int last = list.isEmpty() ? 0 : list.get(list.size() - 1).chat_id;
                    items.add(new ResponseMessage.GetGroupListRes.ListItem(groupId, groups.get(groupId), 0, last));
                }
                answer(channel, head, answer, new ResponseMessage.Builder()
                        .get_group_list_res(new ResponseMessage.GetGroupListRes(items)).build());
                break;
            }
            case GET_GROUP_INFO_REQ:
                answer(channel, head, answer, new ResponseMessage.Builder()
                        .get_group_info_res(groups.get(message.get_group_info.group_id)).build());
                break;
            case GET_CHAT_LIST_REQ: {
                // The window the client asks for ends at begin_id and holds page_size ids.
                RequestMessage.GetChatList ask = message.get_chat_list;
                List<Chat> page = new ArrayList<>();
                List<Chat> list = chats.get(ask.group_id);
                if (list != null) {
                    for (Chat chat : list) {
                        if (chat.chat_id > ask.begin_id - ask.page_size && chat.chat_id <= ask.begin_id) {
                            page.add(chat);
                        }
                    }
                }
                answer(channel, head, answer, new ResponseMessage.Builder()
                        .get_chat_list_res(new ResponseMessage.GetChatListRes(page)).build());
                break;
            }
            case CHAT_REQ: {
                String groupId = message.chat.group_id;
                List<String> groupMembers = groupId == null ? null : members.get(groupId);
                if (groupMembers == null || !groupMembers.contains(userId)) {
                    error(channel, head, answer, CODE_NOT_IN_GROUP, "not in group");
                    break;
                }
                Chat chat = stamp(message.chat, userId);
                chats.get(groupId).add(chat);
                answer(channel, head, answer, new ResponseMessage.Builder()
                        .chat_res(new ResponseMessage.ChatRes(chat.chat_id, groupId, chat.created_at)).build());
                ResponsePackage broadcast = push(MsgType.CHAT_BROADCAST, new ResponseMessage.Builder().chat_broadcast(chat).build());
                for (Map.Entry<Channel, String> entry : userOfChannel.entrySet()) {
                    if (!entry.getValue().equals(userId) && groupMembers.contains(entry.getValue())) {
                        write(entry.getKey(), 0, ResponsePackage.ADAPTER.encode(broadcast));
                    }
                }
                break;
            }
            case PRIVATE_MSG_REQ: {
                Chat chat = stamp(message.private_msg, userId);
                answer(channel, head, answer, new ResponseMessage.Builder().private_msg_res(chat).build());
                ResponsePackage p2p = push(MsgType.PRIVATE_MSG_P2P, new ResponseMessage.Builder().private_msg_p2p(chat).build());
                for (Map.Entry<Channel, String> entry : userOfChannel.entrySet()) {
                    if (chat.to_user != null && entry.getValue().equals(chat.to_user.user_id)) {
                        write(entry.getKey(), 0, ResponsePackage.ADAPTER.encode(p2p));
                    }
                }
                break;
            }
            default:
                // Other requests are taken without an answer.
                break;
        }
    }

    private synchronized Chat stamp(Chat chat, String userId) {
        User sender = accounts.get(userId).user;
        return chat.newBuilder().chat_id(++nextChatId).user_id(userId).nickname(sender.nickname)
                .avatar(sender.avatar).user_type(sender.user_type).created_at(System.currentTimeMillis()).build();
    }

    private List<String> groupsOf(String userId) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : members.entrySet()) {
            if (entry.getValue().contains(userId)) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    private static ResponsePackage push(MsgType type, ResponseMessage message) {
        CommunicationFrame head = new CommunicationFrame.Builder().msg_type(type).msg_no("0").build();
        return new ResponsePackage(head, null, message);
    }

    private void answer(Channel channel, CommunicationFrame head, MsgType type, ResponseMessage message) {
        CommunicationFrame answerHead = new CommunicationFrame.Builder().msg_type(type).msg_no(head.msg_no).build();
        ResponsePackage response = new ResponsePackage(answerHead, new ResponsePackage.Result(0, ""), message);
        write(channel, 0, ResponsePackage.ADAPTER.encode(response));
    }

    private void error(Channel channel, CommunicationFrame head, MsgType type, int code, String msg) {
        CommunicationFrame answerHead = new CommunicationFrame.Builder().msg_type(type).msg_no(head.msg_no).build();
        ResponsePackage response = new ResponsePackage(answerHead, new ResponsePackage.Result(code, msg), null);
        write(channel, 0, ResponsePackage.ADAPTER.encode(response));
    }

    /** Writes one frame: length, flag byte with the frame type, a zero byte, then the body. */
    static void write(Channel channel, int frameType, byte[] body) {
        ByteBuf buf = Unpooled.buffer(6 + body.length);
        buf.writeInt(2 + body.length);
        buf.writeByte(frameType << 4);
        buf.writeByte(0);
        buf.writeBytes(body);
        channel.writeAndFlush(buf);
    }
}
