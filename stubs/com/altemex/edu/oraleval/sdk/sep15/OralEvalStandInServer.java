// Stand-in for the oral-evaluation server (outside this app): a TCP server on 127.0.0.1 that speaks
// the SDK's private protocol (start frame, voice packets, stop frame, masked result) or HTTP for one
// evaluation, and answers a result computed from what it received.
package com.altemex.edu.oraleval.sdk.sep15;

import com.altemex.edu.oraleval.sdk.sep15.utils.MapUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The evaluation server on 127.0.0.1: it speaks the private TCP protocol or HTTP for one
 * evaluation and answers with a result built from what it received (the text, the language, the
 * Opus frames and bytes). A frame it can't read closes the connection.
 */
public class OralEvalStandInServer implements AutoCloseable {

    /** One frame of the private protocol: type, tagged fields (unmasked) and body. */
    public static class Frame {
        public int type;
        public Map<Integer, String> fields = new HashMap<>();
        public byte[] body;
    }

    public final ServerSocket socket;
    private Thread thread;

    public OralEvalStandInServer() throws IOException {
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Waits for the exchange being served to end. */
    public void join() throws InterruptedException {
        if (thread != null) {
            thread.join(5000);
        }
    }

    @Override
    public void close() throws Exception {
        socket.close();
        join();
    }

    // ---- the private TCP protocol ------------------------------------------------------------

    /** Reads one frame; a wrong magic or end mark throws, which closes the connection. */
    static Frame readFrame(DataInputStream in) throws IOException {
        byte[] head = new byte[12];
        in.readFully(head);
        if ((head[0] & 0xff) != 0x4d || (head[1] & 0xff) != 0x40) {
            throw new IOException("bad frame magic");
        }
        Frame frame = new Frame();
        frame.type = head[4] & 0xff;
        byte[] rest = new byte[MapUtils.readInt(head, 8)];
        in.readFully(rest);
        int count = MapUtils.readInt(rest, 0);
        int pos = 4 + count * 8;
        for (int i = 0; i < count; i++) {
            int tag = rest[4 + i * 8];
            int len = MapUtils.readInt(rest, 4 + i * 8 + 4);
            byte[] value = new byte[len];
            for (int k = 0; k < len; k++) {
                value[k] = (byte) (rest[pos + k] ^ 0x40);
            }
            frame.fields.put(tag, new String(value, StandardCharsets.UTF_8));
            pos += len;
        }
        if (rest[rest.length - 2] != 0x21 || rest[rest.length - 1] != 0x40) {
            throw new IOException("bad frame end");
        }
        frame.body = new byte[rest.length - 2 - pos];
        System.arraycopy(rest, pos, frame.body, 0, frame.body.length);
        return frame;
    }

    /** A response: code, body length, then the fields (masked with 0x40) and the message (0x01). */
    static void writeResponse(OutputStream out, int code, Map<Integer, String> fields, String message)
            throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        MapUtils.writeInt(fields.size(), body);
        for (Map.Entry<Integer, String> e : fields.entrySet()) {
            body.write(e.getKey());
            body.write(new byte[3]);
            MapUtils.writeInt(e.getValue().getBytes(StandardCharsets.UTF_8).length, body);
        }
        for (String value : fields.values()) {
            for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
                body.write(b ^ 0x40);
            }
        }
        if (message != null) {
            for (byte b : message.getBytes(StandardCharsets.UTF_8)) {
                body.write(b ^ 0x01);
            }
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        MapUtils.writeInt(code, frame);
        MapUtils.writeInt(body.size(), frame);
        body.writeTo(frame);
        out.write(frame.toByteArray());
        out.flush();
    }

    /** Counts the Opus frames (2-byte little-endian length, then the data): {frames, bytes}. */
    static int[] countOpus(byte[] body) {
        int frames = 0;
        int pos = 0;
        while (pos + 2 <= body.length) {
            pos += 2 + ((body[pos] & 0xff) | (body[pos + 1] & 0xff) << 8);
            frames++;
        }
        return new int[] {frames, body.length};
    }

    /**
     * Serves one evaluation over TCP: answers the start frame with startCode (and the storage key
     * field "key:day:bucket"), takes voice packets until the stop frame, and answers it with a
     * JSON result of the text, language, packets, frames and bytes it got. A negative startCode
     * never answers. A frame it can't read, or of another type, closes the connection.
     */
    public void serveTcp(final int startCode, final AtomicReference<Frame> startFrame) {
        thread = new Thread(() -> {
            try (Socket client = socket.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                OutputStream out = client.getOutputStream();
                Frame start = readFrame(in);
                startFrame.set(start);
                if (startCode < 0) {
                    in.read();
                    return;
                }
                Map<Integer, String> fields = new HashMap<>();
                fields.put(0x1c, "key:day:bucket");
                writeResponse(out, startCode, fields, null);
                if (startCode != 0) {
                    return;
                }
                int frames = 0;
                int bytes = 0;
                int packets = 0;
                while (true) {
                    Frame frame = readFrame(in);
                    if (frame.type == 0x11) {
                        int[] counted = countOpus(frame.body);
                        frames += counted[0];
                        bytes += counted[1];
                        packets++;
                    } else if (frame.type == 0x10) {
                        break;
                    } else {
                        // a frame that is neither voice nor stop closes the connection
                        return;
                    }
                }
                JSONObject result = new JSONObject();
                result.put("text", start.fields.get(24));
                result.put("lang", start.fields.get(25));
                result.put("packets", packets);
                result.put("frames", frames);
                result.put("bytes", bytes);
                writeResponse(out, 0, new HashMap<>(), result.toString());
                in.read();
            } catch (Exception e) {
                // the SDK closing early ends the exchange
            }
        });
        thread.start();
    }

    // ---- HTTP (reached as the configured HTTP proxy) -----------------------------------------

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("UTF-8");
    }

    /**
     * Serves one evaluation over HTTP: reads the request line, headers (kept lower-cased) and
     * chunked Opus body, and answers with the given status; a 200 carries a JSON result of the
     * text, mode, frames and bytes, and every answer a Session-Id naming the stored recording.
     */
    public void serveHttp(final int status, final AtomicReference<String> requestLine,
            final Map<String, String> headers) {
        thread = new Thread(() -> {
            try (Socket client = socket.accept()) {
                InputStream in = client.getInputStream();
                requestLine.set(readLine(in));
                String line;
                while (!(line = readLine(in)).isEmpty()) {
                    int colon = line.indexOf(':');
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                while (true) {
                    int size = Integer.parseInt(readLine(in).trim(), 16);
                    if (size == 0) {
                        readLine(in);
                        break;
                    }
                    byte[] chunk = new byte[size];
                    new DataInputStream(in).readFully(chunk);
                    body.write(chunk);
                    readLine(in);
                }
                String query = requestLine.get().split(" ")[1].split("\\?")[1];
                Map<String, String> params = new HashMap<>();
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
                int[] counted = countOpus(body.toByteArray());
                String text;
                if (status == 200) {
                    JSONObject result = new JSONObject();
                    result.put("text", params.get("text"));
                    result.put("lang", params.get("mode"));
                    result.put("frames", counted[0]);
                    result.put("bytes", counted[1]);
                    text = result.toString();
                } else {
                    text = "word not found";
                }
                byte[] payload = text.getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 " + status + " X\r\nSession-Id: key:day:bucket\r\nContent-Length: "
                        + payload.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(payload);
                out.flush();
            } catch (Exception e) {
                // the SDK closing early ends the exchange
            }
        });
        thread.start();
    }
}
