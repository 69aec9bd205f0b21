// Stand-in for another user's IM client (another device, outside this app): a plain socket client
// of IMStandInServer that tests drive.
package com.sybelio.library.im_module.standin;

import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.CommunicationFrame;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestMessage;
import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybenor.standin.socket.FramedServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A second IM client: joins with a user id and sign, sends group chats, and keeps every
 * ResponsePackage the server sends it (answers and pushes) in {@link #received}.
 */
public class IMStandInPeer {

    public final BlockingQueue<ResponsePackage> received = new LinkedBlockingQueue<>();

    private final Socket socket;
    private final DataOutputStream out;
    private String token = "";
    private int msgNo = 0;

    public IMStandInPeer(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        if (((frame[0] & 0x70) >> 4) != 0) {
                            continue;
                        }
                        byte[] body = new byte[frame.length - 2];
                        System.arraycopy(frame, 2, body, 0, body.length);
                        if ((frame[0] & 0x80) != 0) {
                            body = FramedServer.ungzip(body);
                        }
                        received.add(ResponsePackage.ADAPTER.decode(body));
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }, "im-peer");
        reader.setDaemon(true);
        reader.start();
    }

    /** Joins and waits for the answer; returns it (null after the timeout). */
    public ResponsePackage join(String userId, String sign) throws Exception {
        send(MsgType.JOIN_REQ, new RequestMessage.Builder().join(new RequestMessage.Join(userId, System.currentTimeMillis(), sign)).build());
        ResponsePackage answer = next(MsgType.JOIN_RES, 5000);
        if (answer != null && answer.logical_frame != null) {
            token = answer.logical_frame.join.token;
        }
        return answer;
    }

    /** Sends a text chat to a group. */
    public void chat(String groupId, String content) throws IOException {
        Chat chat = new Chat.Builder().group_id(groupId).content(content).build();
        send(MsgType.CHAT_REQ, new RequestMessage.Builder().token(token).chat(chat).build());
    }

    /** The next package of the given type, skipping others; null after the timeout. */
    public ResponsePackage next(MsgType type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            ResponsePackage response = received.poll(left, TimeUnit.MILLISECONDS);
            if (response == null) {
                return null;
            }
            if (response.head_frame.msg_type == type) {
                return response;
            }
        }
    }

    public void close() throws IOException {
        socket.close();
    }

    private synchronized void send(MsgType type, RequestMessage message) throws IOException {
        CommunicationFrame head = new CommunicationFrame.Builder().msg_type(type).msg_no("peer-" + (++msgNo)).build();
        byte[] body = RequestPackage.ADAPTER.encode(new RequestPackage(head, message));
        out.writeInt(2 + body.length);
        out.writeByte(0);
        out.writeByte(0);
        out.write(body);
        out.flush();
    }
}
