/*
 * Defines an immutable protocol-buffer message with eleven tagged fields, serialized through the
 * Wire library. The nested adapter turns a frame into bytes and back: encodedSize and encode walk
 * the fields in tag order and skip nulls, while decode reads each tag into a Builder and builds
 * the frame at the end. Builder is the mutable side: newBuilder copies a frame into one and build
 * turns it back into a frame, so a frame is changed by copying, editing and rebuilding. Unknown
 * tags and unrecognised enum numbers are kept as unknown fields and written back out, so decoding
 * then encoding keeps them.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class CommunicationFrame extends Message<CommunicationFrame, CommunicationFrame.Builder> {
    /**
     * Single shared codec; each frame hands it to the base message at construction, so the frame's
     * own encoding goes through this adapter.
     */
    public static final ProtoAdapter<CommunicationFrame> ADAPTER = new ProtoAdapter_CommunicationFrame();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class fills these defaults in: a field absent from the input decodes to
     * null, so readers must handle null rather than expect these values.
     */
    public static final MsgType DEFAULT_MSG_TYPE = MsgType.DEFAULT;

    public static final String DEFAULT_MSG_NO = "";

    public static final String DEFAULT_MSG_FROM_USER_ID = "";

    public static final String DEFAULT_MSG_TO_USER_ID = "";

    /**
     * device_type, version and ip are unsigned 32-bit on the wire but held in a signed Integer, so
     * a wire value of 2^31 or above shows up as negative; timestamp is the 64-bit counterpart held
     * in a Long.
     */
    public static final Integer DEFAULT_DEVICE_TYPE = 0;

    public static final Integer DEFAULT_VERSION = 0;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final JoinType DEFAULT_JOIN_TYPE = JoinType.NORMAL_JOIN;

    public static final Integer DEFAULT_IP = 0;

    /**
     * 消息类型
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.MsgType#ADAPTER"
    )
    public final MsgType msg_type;

    /**
     * 消息编号
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_no;

    /**
     * 消息发送人id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_from_user_id;

    /**
     * 消息接收人id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_to_user_id;

    /**
     * 设备类型
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer device_type;

    /**
     * 版本号
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer version;

    /**
     * 时间戳
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    /**
     * 加入类型
     */
    @WireField(
            tag = 8,
            adapter = "com.sybelio.library.live.socket.kodec.JoinType#ADAPTER"
    )
    public final JoinType join_type;

    /**
     * ip地址
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ip;

    /**
     * 客户端信息
     */
    @WireField(
            tag = 10,
            adapter = "com.sybelio.library.live.socket.kodec.ClientInfo#ADAPTER"
    )
    public final ClientInfo client_info;

    /**
     * 扩展字段
     */
    @WireField(
            tag = 11,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extended_fields;

    public CommunicationFrame(MsgType msg_type, String msg_no, String msg_from_user_id, String msg_to_user_id, Integer device_type, Integer version, Long timestamp, JoinType join_type, Integer ip, ClientInfo client_info, Map<String, String> extended_fields) {
        // An empty ByteString means the frame carries no unknown fields.
        this(msg_type, msg_no, msg_from_user_id, msg_to_user_id, device_type, version, timestamp, join_type, ip, client_info, extended_fields, ByteString.EMPTY);
    }

    public CommunicationFrame(MsgType msg_type, String msg_no, String msg_from_user_id, String msg_to_user_id, Integer device_type, Integer version, Long timestamp, JoinType join_type, Integer ip, ClientInfo client_info, Map<String, String> extended_fields, ByteString unknownFields) {
        // Registers ADAPTER and the unknown-field bytes with the base message, which exposes them
        // through unknownFields().
        super(ADAPTER, unknownFields);
        this.msg_type = msg_type;
        this.msg_no = msg_no;
        this.msg_from_user_id = msg_from_user_id;
        this.msg_to_user_id = msg_to_user_id;
        this.device_type = device_type;
        this.version = version;
        this.timestamp = timestamp;
        this.join_type = join_type;
        this.ip = ip;
        this.client_info = client_info;
        // Only the map is copied, into Wire's immutable copy, so later edits to the caller's or a
        // builder's map do not change this frame; the other fields are stored as given.
        this.extended_fields = Internal.immutableCopyOf("extended_fields", extended_fields);
    }

    @Override
    public Builder newBuilder() {
        // Every field is copied into a fresh Builder, the map through a mutable copy, so edits
        // made on the builder cannot reach this frame's immutable map.
        Builder builder = new Builder();
        builder.msg_type = msg_type;
        builder.msg_no = msg_no;
        builder.msg_from_user_id = msg_from_user_id;
        builder.msg_to_user_id = msg_to_user_id;
        builder.device_type = device_type;
        builder.version = version;
        builder.timestamp = timestamp;
        builder.join_type = join_type;
        builder.ip = ip;
        builder.client_info = client_info;
        builder.extended_fields = Internal.copyOf("extended_fields", extended_fields);
        // Unknown fields are carried over so that a rebuilt frame still contains them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommunicationFrame)) return false;
        CommunicationFrame o = (CommunicationFrame) other;
        // Frames are equal only when their unknown-field bytes also match, so a frame decoded with
        // extra tags differs from one built with the same known fields; extended_fields is
        // compared without a null check since the constructor always stores a copied map.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(msg_type, o.msg_type)
                && Internal.equals(msg_no, o.msg_no)
                && Internal.equals(msg_from_user_id, o.msg_from_user_id)
                && Internal.equals(msg_to_user_id, o.msg_to_user_id)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(version, o.version)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(join_type, o.join_type)
                && Internal.equals(ip, o.ip)
                && Internal.equals(client_info, o.client_info)
                && extended_fields.equals(o.extended_fields);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field hashCode, where zero means not yet computed,
        // so a frame whose hash comes out as zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, a null field adding 0;
            // for example, starting from r after the unknown fields, with msg_type null and msg_no
            // null the value after msg_no is r*37*37.
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (msg_no != null ? msg_no.hashCode() : 0);
            result = result * 37 + (msg_from_user_id != null ? msg_from_user_id.hashCode() : 0);
            result = result * 37 + (msg_to_user_id != null ? msg_to_user_id.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (join_type != null ? join_type.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (client_info != null ? client_info.hashCode() : 0);
            result = result * 37 + extended_fields.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field is appended with a leading comma and space, and the final replace
        // swaps those first two characters for the class name: for msg_no a and version 3 the
        // buffer ", msg_no=a, version=3" becomes "CommunicationFrame{msg_no=a, version=3}". With
        // nothing set the buffer is empty, StringBuilder.replace clamps the end index, and the
        // result is "CommunicationFrame{}".
        StringBuilder builder = new StringBuilder();
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (msg_no != null) builder.append(", msg_no=").append(msg_no);
        if (msg_from_user_id != null) builder.append(", msg_from_user_id=").append(msg_from_user_id);
        if (msg_to_user_id != null) builder.append(", msg_to_user_id=").append(msg_to_user_id);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (version != null) builder.append(", version=").append(version);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        if (join_type != null) builder.append(", join_type=").append(join_type);
        if (ip != null) builder.append(", ip=").append(ip);
        if (client_info != null) builder.append(", client_info=").append(client_info);
        // The map is listed only when it has entries, and needs no null check because the
        // constructor always stores one.
        if (!extended_fields.isEmpty()) builder.append(", extended_fields=").append(extended_fields);
        return builder.replace(0, 2, "CommunicationFrame{").append('}').toString();
    }

    private static final class ProtoAdapter_CommunicationFrame extends ProtoAdapter<CommunicationFrame> {
        /**
         * Map codec for tag 11, where each entry is written and read as its own key/value record
         * under that tag.
         */
        private final ProtoAdapter<Map<String, String>> extended_fields = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_CommunicationFrame() {
            // LENGTH_DELIMITED makes a frame nested in another message travel as a length-prefixed
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, CommunicationFrame.class);
        }

        @Override
        public int encodedSize(CommunicationFrame value) {
            // Must count exactly the bytes encode writes: each non-null field with its tag, the
            // map entries, then the raw unknown-field bytes. A null field adds 0 here and is
            // skipped in encode, which keeps the two in step.
            return (value.msg_type != null ? MsgType.ADAPTER.encodedSizeWithTag(1, value.msg_type) : 0)
                    + (value.msg_no != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_no) : 0)
                    + (value.msg_from_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg_from_user_id) : 0)
                    + (value.msg_to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.msg_to_user_id) : 0)
                    + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.device_type) : 0)
                    + (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.version) : 0)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timestamp) : 0)
                    + (value.join_type != null ? JoinType.ADAPTER.encodedSizeWithTag(8, value.join_type) : 0)
                    + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.ip) : 0)
                    + (value.client_info != null ? ClientInfo.ADAPTER.encodedSizeWithTag(10, value.client_info) : 0)
                    + extended_fields.encodedSizeWithTag(11, value.extended_fields)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommunicationFrame value) throws IOException {
            // Fields go out in tag order, and null fields are left off the wire entirely, which is
            // how a reader tells an unset field from a set one.
            if (value.msg_type != null) MsgType.ADAPTER.encodeWithTag(writer, 1, value.msg_type);
            if (value.msg_no != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_no);
            if (value.msg_from_user_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg_from_user_id);
            if (value.msg_to_user_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msg_to_user_id);
            if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.device_type);
            if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.version);
            if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timestamp);
            if (value.join_type != null) JoinType.ADAPTER.encodeWithTag(writer, 8, value.join_type);
            if (value.ip != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.ip);
            if (value.client_info != null) ClientInfo.ADAPTER.encodeWithTag(writer, 10, value.client_info);
            // Called even for an empty map; with no entries nothing is written for tag 11.
            extended_fields.encodeWithTag(writer, 11, value.extended_fields);
            // Unknown fields kept from decoding are appended unchanged after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommunicationFrame decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop;
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // An enum number not known here raises EnumConstantNotFoundException,
                            // and the number is stored as an unknown VARINT field under tag 1
                            // instead of failing the decode, so encode writes it back unchanged.
                            builder.msg_type(MsgType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2:
                        // If a scalar tag appears more than once, each setter call overwrites the
                        // previous value, so the last occurrence wins.
                        builder.msg_no(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.msg_from_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.msg_to_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.device_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.version(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 8: {
                        try {
                            // Same fallback as tag 1: an unrecognised join type number is kept as
                            // an unknown field under tag 8, and this record does not set
                            // join_type.
                            builder.join_type(JoinType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 9:
                        builder.ip(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 10:
                        builder.client_info(ClientInfo.ADAPTER.decode(reader));
                        break;
                    case 11:
                        // Each map entry arrives as a separate tag-11 record, so entries are
                        // merged into the builder's map with putAll; a key seen twice keeps the
                        // later value.
                        builder.extended_fields.putAll(extended_fields.decode(reader));
                        break;
                    default: {
                        // Tags other than 1 to 11 are read with the raw adapter for their wire
                        // encoding and kept, so frames carrying fields this class does not know
                        // pass through without loss.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fields never seen stay null and the map stays empty.
            return builder.build();
        }

        @Override
        public CommunicationFrame redact(CommunicationFrame value) {
            // Redaction starts from a full copy, redacts the nested client_info through its own
            // adapter and drops unknown fields; every other field, the map included, is kept as
            // is.
            Builder builder = value.newBuilder();
            if (builder.client_info != null) builder.client_info = ClientInfo.ADAPTER.redact(builder.client_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields can be set directly or through the setters, each of which returns this for chaining;
     * build reads the current values at call time and can be called again to make further frames.
     */
    public static final class Builder extends Message.Builder<CommunicationFrame, Builder> {
        public MsgType msg_type;

        public String msg_no;

        public String msg_from_user_id;

        public String msg_to_user_id;

        public Integer device_type;

        public Integer version;

        public Long timestamp;

        public JoinType join_type;

        public Integer ip;

        public ClientInfo client_info;

        public Map<String, String> extended_fields;

        public Builder() {
            // Starts with an empty mutable map so decode can putAll into it without a null check.
            extended_fields = Internal.newMutableMap();
        }

        public Builder msg_type(MsgType msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder msg_no(String msg_no) {
            this.msg_no = msg_no;
            return this;
        }

        public Builder msg_from_user_id(String msg_from_user_id) {
            this.msg_from_user_id = msg_from_user_id;
            return this;
        }

        public Builder msg_to_user_id(String msg_to_user_id) {
            this.msg_to_user_id = msg_to_user_id;
            return this;
        }

        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder join_type(JoinType join_type) {
            this.join_type = join_type;
            return this;
        }

        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        public Builder client_info(ClientInfo client_info) {
            this.client_info = client_info;
            return this;
        }

        public Builder extended_fields(Map<String, String> extended_fields) {
            // Replaces the whole map instead of merging, after Wire's check rejects a map holding
            // null keys or values; the map is then held by reference, so later changes by the
            // caller show up at build time.
            Internal.checkElementsNotNull(extended_fields);
            this.extended_fields = extended_fields;
            return this;
        }

        @Override
        public CommunicationFrame build() {
            // Unknown fields gathered through addUnknownField or addUnknownFields are packed by
            // the base builder and passed in, and the constructor copies the map.
            return new CommunicationFrame(msg_type, msg_no, msg_from_user_id, msg_to_user_id, device_type, version, timestamp, join_type, ip, client_info, extended_fields, super.buildUnknownFields());
        }
    }
}
