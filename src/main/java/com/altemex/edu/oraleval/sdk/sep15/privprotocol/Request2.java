/*
 * Builds outbound request packets. toBytes lays out eight fixed prefix bytes, a length, a field
 * count, one 8-byte descriptor per field, the field values, the raw body and a two-byte trailer.
 * The static helpers write similar pieces into a caller's ByteBuffer. writeLength has to run after
 * everything else is written, because it patches offset 8 using the buffer's current position.
 * Fields are kept in a set that is copied on construction, and copyItems and setItems clone each
 * field on the way out or in.
 */
package com.altemex.edu.oraleval.sdk.sep15.privprotocol;

import com.altemex.edu.oraleval.sdk.sep15.utils.MapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Request2 {
    public static final int HEADER_LENGTH = 18;

    public int type;
    public static final int PROTOCOL_VERSION = 1;
    public static final int CONFIG_TYPE = 17;
    public static final int SEND_TYPE = 16;
    public static final int END_MARK = 0xe0;
    public static final int PREFIX_LENGTH = 18;
    public static final int PACKET_TYPE = 19;

    Set<ProtocolField> items;
    byte[] body;

    public Request2(int type, Set<ProtocolField> items) {
        this(type, items, new byte[0], 0, 0);
    }

    public Request2(int type, Set<ProtocolField> items, final byte[] audio, int offset, int length) {
        this.type = type;
        // The body is copied, so later changes to the caller's audio array do not reach the
        // packet. offset + length must lie inside audio, or arraycopy throws
        // IndexOutOfBoundsException.
        body = new byte[length];
        System.arraycopy(audio, offset, body, 0, length);

        // Only the set is copied here; the field objects are still shared with the caller, unlike
        // setItems, which clones them.
        this.items = new HashSet<>(items);
    }

    public Set<ProtocolField> copyItems() {
        Set<ProtocolField> copy = new HashSet<>(items.size());
        for (ProtocolField f : items) {
            copy.add((ProtocolField) f.clone());
        }
        return copy;
    }

    public void setItems(Set<ProtocolField> items) {
        this.items.clear();
        for (ProtocolField field : items) {
            this.items.add((ProtocolField) field.clone());
        }
    }

    public static void writeHeader(ByteBuffer buf) {
        buf.put((byte) 0x4d);
        buf.put((byte) 0x40);
        buf.put((byte) 2);
        buf.put((byte) PROTOCOL_VERSION);
        buf.put((byte) CONFIG_TYPE);
        buf.put((byte) PROTOCOL_VERSION);
        buf.put((byte) 0);
        buf.put((byte) 0);
        buf.putInt(0);
        buf.putInt(0);
    }

    public static void writeBytes(ByteBuffer buf, byte[] bytes) {
        buf.put(bytes);
    }

    public static void writeFooter(ByteBuffer buf) {
        buf.put((byte) 0x21);
        buf.put((byte) 0x40);
    }

    public static void writeLength(ByteBuffer buf) {
        int current = buf.position();
        buf.position(8);
        // The position is saved and restored, so writing resumes at the end. Example: at position
        // 100 this stores 100 - 18 + 4 + 2 = 88 at offset 8.
        MapUtils.writeInt(current - PREFIX_LENGTH + 4 + 2, buf);
        buf.position(current);
    }

    public byte[] toBytes() {
        try {
            // 1500 is only the starting capacity; the stream grows for larger bodies.
            ByteArrayOutputStream result = new ByteArrayOutputStream(1500);
            result.write(0x4d);
            result.write(0x40);
            result.write(0x2);
            result.write(PROTOCOL_VERSION);
            // Byte 4 carries this request's own type, where writeHeader always puts CONFIG_TYPE.
            result.write(type);
            result.write(PROTOCOL_VERSION);
            result.write(0);
            result.write(0);

            // countedLength ends as every byte after the length int: the body, 4 for the count, 8
            // per descriptor and each value, with the 2 trailer bytes added when it is written.
            // Example: one 5-byte value and a 10-byte body give 27, written as 29.
            int countedLength = body.length;
            List<byte[]> valueBytes = new ArrayList<>(items.size());
            byte[] typeBytes = new byte[items.size()];
            // 4 for itemLength
            countedLength += 4;
            int nField = 0;
            // valueBytes and typeBytes are filled in the same pass, so index i in both refers to
            // the same field even though HashSet order is arbitrary.
            for (ProtocolField protocolField : items) {
                countedLength += 8;
                // getBytes is called once per field and cached, so the length in each descriptor
                // matches the value bytes written later.
                byte[] vb = protocolField.getBytes();
                valueBytes.add(vb);
                // Only the low 8 bits of the field type are kept.
                typeBytes[nField] = (byte) protocolField.type;
                countedLength += vb.length;
                nField++;
            }
            MapUtils.writeInt(countedLength + 2, result);
            MapUtils.writeInt(items.size(), result);
            // write infos
            for (int i = 0; i < valueBytes.size(); i++) {
                byte[] vb = valueBytes.get(i);
                result.write(typeBytes[i]);
                // Three zero bytes pad each descriptor to 8 bytes: type, padding, then a 4-byte
                // length.
                result.write(0);
                result.write(0);
                result.write(0);
                MapUtils.writeInt(vb.length, result);
            }

            // write values
            for (byte[] vb : valueBytes) {
                result.write(vb, 0, vb.length);
            }

            result.write(body, 0, body.length);

            result.write(0x21);
            result.write(0x40);
            result.flush();
            return result.toByteArray();
        } catch (IOException e) {
        }
        // Reached only when a write inside the try throws IOException.
        return null;
    }
}
