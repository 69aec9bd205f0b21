package com.sybelio.library.live.socket;

import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.CommunicationFrame;
import com.sybelio.library.live.socket.kodec.MsgType;
import com.sybelio.library.live.socket.kodec.RequestMessage;
import com.sybelio.library.live.socket.kodec.RequestPackage;
import com.sybelio.library.live.socket.kodec.ResponsePackage;
import com.sybenor.standin.socket.FramedServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

/**
 * A second member of the room for tests: a plain socket that speaks the room framing, so the
 * app's client has someone to chat with.
 */
public class RoomMember {

    private final Socket socket;
    /**
     * The reader thread fills this queue and next drains it, so it must be safe across threads.
     */
    private final BlockingQueue<ResponsePackage> received = new LinkedBlockingQueue<>();
    /**
     * join sets this, and chat sends whatever it holds.
     */
    private String token;

    public RoomMember(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        // The length covers the two header bytes plus the body, so a length of 12
                        // gives a 10-byte body.
                        int length = in.readInt();
                        byte[] frame = new byte[length];
                        in.readFully(frame);
                        byte[] body = new byte[length - 2];
                        System.arraycopy(frame, 2, body, 0, body.length);
                        // The high bit of the first header byte marks a gzipped body.
                        if ((frame[0] & 0x80) != 0) {
                            body = FramedServer.ungzip(body);
                        }
                        // Only frames with 0 in bits 4 to 6 of the first byte are decoded as
                        // ResponsePackages; all other frames are dropped.
                        if (((frame[0] & 0x70) >> 4) == 0) {
                            received.add(ResponsePackage.ADAPTER.decode(body));
                        }
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }, "RoomMember");
        // As a daemon, the reader never keeps the JVM alive after the tests finish.
        reader.setDaemon(true);
        reader.start();
    }

    public void join(String userId) throws Exception {
        RequestMessage.JoinRoom join = new RequestMessage.JoinRoom("teacher", userId, "", "live-1", 3, 1,
                System.currentTimeMillis(), "app", "sign", null);
        send(MsgType.JOIN_ROOM_REQ, new RequestMessage.Builder().join_room(join).build());
        ResponsePackage answer = next(MsgType.JOIN_ROOM_RES);
        token = answer.logical_frame.join_room.token;
    }

    public void chat(int chatId, String content, String userId) throws IOException {
        Chat chat = new Chat.Builder().chat_id(chatId).content(content).user_id(userId).nickname("teacher").user_type(3).build();
        send(MsgType.STUDENT_CHAT_REQ, new RequestMessage.Builder().token(token).chat(chat).build());
    }

    /** The next package of the given type, skipping others; null after 5 s. */
    public ResponsePackage next(MsgType type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The time left is worked out again on each pass, so skipped packages never stretch
            // the 5-second total.
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            ResponsePackage answer = received.poll(left, TimeUnit.MILLISECONDS);
            // A package of another type is thrown away, not put back on the queue.
            if (answer != null && answer.head_frame.msg_type == type) {
                return answer;
            }
        }
    }

    private void send(MsgType type, RequestMessage message) throws IOException {
        CommunicationFrame head = new CommunicationFrame.Builder().msg_type(type).build();
        // The message is encoded to bytes and wrapped with a head frame naming its type, and then
        // the whole package is encoded.
        byte[] body = RequestPackage.ADAPTER.encode(new RequestPackage(head, ByteString.of(message.encode())));
        OutputStream out = socket.getOutputStream();
        // The body goes out in the same length-and-header framing that the reader parses.
        out.write(LiveRoomStandIn.frame(0, body));
        out.flush();
    }

    public void close() throws IOException {
        socket.close();
    }
}
