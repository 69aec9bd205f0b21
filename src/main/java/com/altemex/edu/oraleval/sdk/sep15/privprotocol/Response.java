/*
 * Parses server replies. A reply is an 8-byte head holding a result code and a body length, then a
 * body holding a field count, 8-byte field descriptors, XOR-masked field values and an optional
 * trailing message. The channel constructor reads and parses a whole reply in one call.
 * parseHeader followed by parseBody parse bytes the caller has already read, and parseBody depends
 * on the bodyLength that parseHeader stores. Each read from the body is bounds-checked through
 * checkAvailable. getAudioUrl and getResultUrl turn one field's value into a URL.
 */
package com.altemex.edu.oraleval.sdk.sep15.privprotocol;

import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;
import com.altemex.edu.oraleval.sdk.sep15.utils.MapUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.List;

public class Response {
    private static final String TAG = "Server Response";
    List<ProtocolField> items;
    public int code;
    public String message;
    /**
     * Set only by parseBody, never by the channel constructor.
     */
    public boolean complete = false;
    public int bodyLength;

    public Response() {
    }

    public Response(ReadableByteChannel readableByteChannel) throws IOException {
        int length;
        ByteBuffer codebuf = ByteBuffer.wrap(new byte[8]);
        // Reads until all 8 head bytes arrive; -1 means the peer closed early.
        while (codebuf.hasRemaining()) {
            if (readableByteChannel.read(codebuf) < 0) {
                throw new IOException("unexpected end of stream");
            }
        }
        byte[] head = codebuf.array();
        code = MapUtils.readInt(head, 0);
        length = MapUtils.readInt(head, 4);
        // With a zero length, items and message stay null.
        if (length == 0) {
            Logger.instance.info(TAG, "response length 0. return");
            return;
        }
        // Rejects negative lengths and lengths of 10 MiB (10,485,760 bytes) or more before
        // allocating.
        if (length < 0 || length >= 10 * 1024 * 1024) {
            throw new RuntimeException("can not alloc too much bytes:" + length);
        }
        ByteBuffer msg = ByteBuffer.wrap(new byte[length]);
        Logger.instance.info(TAG, "to read " + length + " bytes for result");
        int readed = 0;
        // Loops because one channel read may return fewer bytes than requested; a return of 0
        // simply reads again.
        do {
            int reading = readableByteChannel.read(msg);
            if (reading < 0) {
                throw new IOException("unexpected end of stream");
            }
            readed += reading;
        } while (readed < length);
        // Moves the position back to 0 so parsing starts at the first body byte.
        msg.rewind();
        checkAvailable(msg, 4);
        int nitems = MapUtils.readInt(msg);
        // length tracks the bytes not yet parsed, and whatever is left at the end is the message.
        // Example: 40 bytes with two fields of 5 and 3 leave 40 - 4 - 16 - 5 - 3 = 12 message
        // bytes.
        length -= 4;
        // The product is computed as a long, so a huge count cannot overflow int before the check.
        checkAvailable(msg, (long) nitems * 8);
        items = new ArrayList<>(nitems);

        for (int i = 0; i < nitems; i++) {
            // Descriptor layout: a type byte, three ignored bytes, then the value length.
            byte t = msg.get();
            msg.get();
            msg.get();
            msg.get();
            int l = MapUtils.readInt(msg);
            length -= 8;
            // This only checks l against all the remaining bytes; the exact check for each value
            // happens when the values are read.
            checkAvailable(msg, l);
            ProtocolField protocolField = new ProtocolField(l);
            protocolField.type = t;
            items.add(protocolField);
        }
        for (ProtocolField protocolField : items) {
            checkAvailable(msg, protocolField.getLength());
            byte[] buflen = new byte[protocolField.getLength()];
            msg.get(buflen, 0, protocolField.getLength());
            length -= protocolField.getLength();
            for (int i = 0; i < protocolField.getLength(); ++i) {
                // Each value byte is XORed with 0x40 and the result is decoded with the platform
                // default charset.
                buflen[i] =
                        (byte) (buflen[i]
                                ^ 0x40);
            }
            protocolField.value = new String(buflen);
        }

        if (length > 0) {
            checkAvailable(msg, length);
            byte[] buflen = new byte[length];
            msg.get(buflen, 0, length);
            int j = 0;
            // Message bytes are XORed with 1, stopping at the first raw 0 or 1 byte; j counts the
            // decoded bytes, so anything after the stop is dropped. Example: raw 0x49 0x69 0x00
            // 0x41 gives j = 2.
            for (int k = 0; k < length && buflen[k] != 0 && buflen[k] != 1; k++) {
                buflen[k] = (byte) (buflen[k] ^ 1);
                j++;
            }
            message = new String(buflen, 0, j);
        }
    }

    /**
     * Bad lengths raise RuntimeException, not IOException, so callers catching only IOException
     * will not see them.
     */
    private static void checkAvailable(ByteBuffer msg, long needed) {
        if (needed < 0 || needed > msg.remaining()) {
            throw new RuntimeException("invalid response length:" + needed);
        }
    }

    public ProtocolField[] getItems() {
        return items.toArray(new ProtocolField[0]);
    }

    public static String buildAudioUrl(String value) {
        try {
            // The value is split on ':' and its first three parts are used in reverse: "a:b:c"
            // yields ".../c/b/a". Fewer than three parts, or a null value, ends in the catch and
            // returns null.
            String[] parts = value.split(":");
            return "http://media.example:9088/WebAudio-1.0-SNAPSHOT/audio/play/" + parts[2] + "/" + parts[1] + "/" + parts[0];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same split and reversed order as buildAudioUrl, under a different path.
     */
    public static String buildResultUrl(String value) {
        try {
            String[] parts = value.split(":");
            return "http://media.example:9088/WebAudio-1.0-SNAPSHOT/result/" + parts[2] + "/" + parts[1] + "/" + parts[0];
        } catch (Exception e) {
            return null;
        }
    }

    public String getAudioUrl() {
        if (items != null) {
            for (ProtocolField protocolField : items) {
                // Only the first field of type 0x1c is used; getResultUrl reads that same field.
                if (protocolField.type == 0x1c) {
                    return protocolField.value != null ? buildAudioUrl(protocolField.value) : null;
                }
            }
        }
        return null;
    }

    public String getResultUrl() {
        if (items != null) {
            for (ProtocolField protocolField : items) {
                if (protocolField.type == 0x1c) {
                    return protocolField.value != null ? buildResultUrl(protocolField.value) : null;
                }
            }
        }
        return null;
    }

    /**
     * Accepts only 0 < bodyLength < 10 MiB, so a zero length is rejected here even though the
     * channel constructor accepts it.
     */
    public void parseHeader(byte[] head) throws NetworkHajackException {
        code = MapUtils.readInt(head, 0);
        bodyLength = MapUtils.readInt(head, 4);
        if (bodyLength > 0 && bodyLength < 10 * 1024 * 1024) {
            return;
        }
        long error = 0;
        // Packs the head little-endian into a long. Example: head {1,2,0,0,0,0,0,0} has bodyLength
        // 0 and gives 1 + 2*256 = 513. Past 8 bytes, Java masks a long shift to 6 bits, so byte 8
        // lands at shift 0 again.
        for (int i = 0; i < head.length; i++) {
            error += ((long) head[i] & 0xffL) << (8 * i);
        }
        throw new NetworkHajackException(error);

    }

    public void parseBody(byte[] body) {
        // Parsing is bounded by bodyLength from parseHeader, not by body.length. A shorter array
        // fails checkAvailable, and extra bytes beyond bodyLength are ignored.
        int length = bodyLength;
        ByteBuffer msg = ByteBuffer.wrap(body);
        Logger.instance.info(TAG, "to read " + length + " bytes for result");
        checkAvailable(msg, 4);
        int nitems = MapUtils.readInt(msg);
        length -= 4;
        checkAvailable(msg, (long) nitems * 8);
        items = new ArrayList<>(nitems);

        for (int i = 0; i < nitems; i++) {
            byte t = msg.get();
            msg.get();
            msg.get();
            msg.get();
            int l = MapUtils.readInt(msg);
            length -= 8;
            checkAvailable(msg, l);
            ProtocolField protocolField = new ProtocolField(l);
            protocolField.type = t;
            items.add(protocolField);
        }
        for (ProtocolField protocolField : items) {
            checkAvailable(msg, protocolField.getLength());
            byte[] buflen = new byte[protocolField.getLength()];
            msg.get(buflen, 0, protocolField.getLength());
            length -= protocolField.getLength();
            for (int i = 0; i < protocolField.getLength(); ++i) {
                buflen[i] =
                        (byte) (buflen[i]
                                ^ 0x40);
            }
            protocolField.value = new String(buflen);
        }

        if (length > 0) {
            checkAvailable(msg, length);
            byte[] buflen = new byte[length];
            msg.get(buflen, 0, length);
            int j = 0;
            for (int k = 0; k < length && buflen[k] != 0 && buflen[k] != 1; k++) {
                buflen[k] = (byte) (buflen[k] ^ 1);
                j++;
            }
            message = new String(buflen, 0, j);
        }
        // Set only after the whole body has parsed without throwing.
        complete = true;
    }


    /**
     * Carries the raw head packed into a long; toString appends that number.
     */
    public static class NetworkHajackException extends IOException {
        private long _head;

        public NetworkHajackException(long head) {
            _head = head;
        }

        @Override
        public String toString() {
            return super.toString() + "-unexpected length" + _head;
        }
    }
}
