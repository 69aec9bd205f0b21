/*
 * Defines an immutable protobuf message of six optional fields (a MsgType, a string, three UINT32
 * numbers and a UINT64 timestamp) and its Wire codec. Callers build frames through the
 * constructors or the Builder. The nested adapter turns them into tagged fields and back. Tags it
 * does not recognise are kept as raw unknown bytes, so a decode followed by an encode keeps them.
 * encodedSize and encode must visit the same fields under the same null checks, and equals,
 * hashCode and toString all treat a null field as absent.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CommunicationFrame extends Message<CommunicationFrame, CommunicationFrame.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Shared codec for this type. The constructor hands it to Message, so encoding an instance
     * goes through it.
     */
    public static final ProtoAdapter<CommunicationFrame> ADAPTER = new ProtoAdapter_CommunicationFrame();

    /**
     * Nothing in this class assigns these defaults: a field that was never set stays null, and
     * readers must apply these values themselves.
     */
    public static final MsgType DEFAULT_MSG_TYPE = MsgType.DEFAULT;
    public static final String DEFAULT_MSG_NO = "";
    public static final Integer DEFAULT_DEVICE_TYPE = 0;
    public static final Integer DEFAULT_VERSION = 0;
    public static final Integer DEFAULT_IP = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;

    /**
     * Tag 1 is written as a varint enum. On decode, a number with no MsgType constant is not
     * stored here but kept among the unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.im_module.kodec.MsgType#ADAPTER"
    )
    public final MsgType msg_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_no;

    /**
     * 客户端设备类型
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer device_type;

    /**
     * UINT32 maps to a signed Integer, so a wire value of 2^31 or more reads back as a negative
     * number; the same holds for device_type and ip.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer version;

    /**
     * 客户端ip地址，以32位整型表示。
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ip;

    /**
     * 时间戳。
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    /**
     * Builds a frame that carries no unknown fields.
     */
    public CommunicationFrame(MsgType msg_type, String msg_no, Integer device_type, Integer version, Integer ip, Long timestamp) {
        this(msg_type, msg_no, device_type, version, ip, timestamp, ByteString.EMPTY);
    }

    public CommunicationFrame(MsgType msg_type, String msg_no, Integer device_type, Integer version, Integer ip,
                              Long timestamp, ByteString unknownFields) {
        // Message keeps the unknown bytes and returns them from unknownFields(). encode, equals
        // and hashCode all read them from there.
        super(ADAPTER, unknownFields);
        this.msg_type = msg_type;
        this.msg_no = msg_no;
        this.device_type = device_type;
        this.version = version;
        this.ip = ip;
        this.timestamp = timestamp;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder. Editing the builder never
     * touches this frame, and build() with no changes gives an equal frame.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_type = msg_type;
        builder.msg_no = msg_no;
        builder.device_type = device_type;
        builder.version = version;
        builder.ip = ip;
        builder.timestamp = timestamp;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommunicationFrame)) return false;
        CommunicationFrame o = (CommunicationFrame) other;
        // Unknown bytes take part in equality: two frames with the same known fields but different
        // unknown tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(msg_type, o.msg_type)
                && Internal.equals(msg_no, o.msg_no)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(version, o.version)
                && Internal.equals(ip, o.ip)
                && Internal.equals(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and zero means not yet computed. A
        // frame whose hash really is zero recomputes it on each call, which gives the same answer
        // because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null. For
            // example, an unknown-bytes hash of 1 and a msg_type hash of 2 give 1*37+2 = 39 before
            // msg_no is folded in.
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (msg_no != null ? msg_no.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (msg_no != null) builder.append(", msg_no=").append(msg_no);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (version != null) builder.append(", version=").append(version);
        if (ip != null) builder.append(", ip=").append(ip);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        // Each present field adds a leading ", ", and replacing the first two characters turns
        // that separator into the class prefix. With every field null the builder is empty, the
        // replace only inserts the prefix, and the result is CommunicationFrame{}.
        return builder.replace(0, 2, "CommunicationFrame{").append('}').toString();
    }

    private static final class ProtoAdapter_CommunicationFrame extends ProtoAdapter<CommunicationFrame> {
        ProtoAdapter_CommunicationFrame() {
            // LENGTH_DELIMITED means a frame nested in another message is written with a length
            // prefix ahead of its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CommunicationFrame.class);
        }

        @Override
        public int encodedSize(CommunicationFrame value) {
            // Adds the tagged size of each non-null field to the raw unknown byte count. This must
            // match exactly what encode writes, or a length prefix taken from it would not fit the
            // body.
            return (value.msg_type != null ? MsgType.ADAPTER.encodedSizeWithTag(1, value.msg_type) : 0)
                    + (value.msg_no != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_no) : 0)
                    + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.device_type) : 0)
                    + (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.version) : 0)
                    + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.ip) : 0)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timestamp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommunicationFrame value) throws IOException {
            // Fields go out in tag order, and null ones are skipped, so on the wire an unset field
            // looks the same as an absent one.
            if (value.msg_type != null) MsgType.ADAPTER.encodeWithTag(writer, 1, value.msg_type);
            if (value.msg_no != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_no);
            if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.device_type);
            if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.version);
            if (value.ip != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.ip);
            if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timestamp);
            // The unknown bytes already hold their tags and are appended after the known fields,
            // unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommunicationFrame decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage checks the token returned by beginMessage, so each field inside this
            // message must be consumed in the loop. nextTag returns -1 once the message's bytes
            // run out.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        try {
                            builder.msg_type(MsgType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // A repeated tag overwrites the builder's earlier value, so the last
                        // occurrence wins; the same holds for every case.
                        builder.msg_no(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.device_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.version(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.ip(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as an unknown field instead of failing the decode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field here is marked redacted, so redact keeps all six fields and drops only the
         * unknown bytes.
         */
        @Override
        public CommunicationFrame redact(CommunicationFrame value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area with chainable setters. build() does no checks and accepts any mix of
     * null fields.
     */
    public static final class Builder extends Message.Builder<CommunicationFrame, Builder> {
        public MsgType msg_type;

        public String msg_no;

        public Integer device_type;

        public Integer version;

        public Integer ip;

        public Long timestamp;

        public Builder() {
        }

        public Builder msg_type(MsgType msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder msg_no(String msg_no) {
            this.msg_no = msg_no;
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

        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public CommunicationFrame build() {
            // buildUnknownFields gathers whatever decode or newBuilder added through
            // addUnknownField(s) into the bytes the new frame stores.
            return new CommunicationFrame(msg_type, msg_no, device_type, version, ip, timestamp, super.buildUnknownFields());
        }
    }
}
