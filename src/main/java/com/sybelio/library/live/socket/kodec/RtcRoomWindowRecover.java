/*
 * Names one canvas and one user as a two-string protobuf message, and the nested adapter reads and
 * writes it. decode gathers the fields into a Builder and builds it, while newBuilder turns a
 * message back into a Builder. encode writes window_id as tag 1 and user_id as tag 2 when they are
 * non-null, followed by the unknown bytes the message kept from decoding.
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

import okio.ByteString;

public final class RtcRoomWindowRecover
        extends Message<RtcRoomWindowRecover, RtcRoomWindowRecover.Builder> {

    public static final ProtoAdapter<RtcRoomWindowRecover> ADAPTER = new ProtoAdapter_RtcRoomWindowRecover();

    public static final String DEFAULT_USER_ID = "";

    /**
     * The constructors never substitute these empty-string defaults, so an absent id stays null
     * rather than becoming "".
     */
    public static final String DEFAULT_WINDOW_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * 画布id
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String window_id;

    /**
     * 用户id
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;

    public RtcRoomWindowRecover(String window_id, String user_id) {
        this(window_id, user_id, ByteString.EMPTY);
    }

    /**
     * No null checks: either id may be null, and the adapter then leaves that tag out of the
     * encoded bytes.
     */
    public RtcRoomWindowRecover(String window_id, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = window_id;
        builder.user_id = user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RtcRoomWindowRecover)) return false;
        RtcRoomWindowRecover o = (RtcRoomWindowRecover) other;
        // An id that is null only equals another null id, and differing unknown bytes also make
        // two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && Internal.equals(user_id, o.user_id);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 counts as not yet computed; otherwise the hash is the unknown-bytes
        // hash times 37 plus the window_id hash, times 37 plus the user_id hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (window_id != null) builder.append(", window_id=").append(window_id);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        // Only non-null ids appear, so a message with just user_id "u" prints as
        // RtcRoomWindowRecover{user_id=u}.
        return builder.replace(0, 2, "RtcRoomWindowRecover{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RtcRoomWindowRecover, Builder> {
        public String window_id;

        public String user_id;

        public Builder() {
        }

        /**
         * 画布id
         */
        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        /**
         * 用户id
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public RtcRoomWindowRecover build() {
            return new RtcRoomWindowRecover(window_id, user_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RtcRoomWindowRecover extends ProtoAdapter<RtcRoomWindowRecover> {
        ProtoAdapter_RtcRoomWindowRecover() {
            super(FieldEncoding.LENGTH_DELIMITED, RtcRoomWindowRecover.class);
        }

        @Override
        public int encodedSize(RtcRoomWindowRecover value) {
            // Each string costs one tag byte, a varint length and its UTF-8 bytes; for example,
            // window_id "w1" with no user_id gives 1 + 1 + 2 = 4, plus the size of the unknown
            // bytes.
            return (value.window_id != null ? STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + (value.user_id != null ? STRING.encodedSizeWithTag(2, value.user_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RtcRoomWindowRecover value) throws IOException {
            if (value.window_id != null) STRING.encodeWithTag(writer, 1, value.window_id);
            if (value.user_id != null) STRING.encodeWithTag(writer, 2, value.user_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RtcRoomWindowRecover decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at this message's end; a repeated tag
            // overwrites the earlier value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.window_id(STRING.decode(reader));
                        break;
                    case 2:
                        builder.user_id(STRING.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are kept with their wire type rather than skipped, so
                        // that re-encoding preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RtcRoomWindowRecover redact(RtcRoomWindowRecover value) {
            // Neither string is marked redacted, so redaction only strips the unknown fields and
            // keeps both ids.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
