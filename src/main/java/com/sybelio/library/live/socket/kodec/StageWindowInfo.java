/*
 * Immutable Wire protobuf message pairing a window id with the id of the user in that window, both
 * strings under tags 1 and 2. Instances come from the constructors or the Builder. ADAPTER encodes
 * them, decodes bytes into a Builder that build() turns into a message, and redacts them. Unknown
 * tags are kept through a decode and re-encode and count in equals and hashCode.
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

public final class StageWindowInfo extends Message<StageWindowInfo, StageWindowInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<StageWindowInfo> ADAPTER = new ProtoAdapter_StageWindowInfo();

    public static final String DEFAULT_WINDOW_ID = "";

    /**
     * Neither string is defaulted on decode; a missing tag leaves the field null, so callers must
     * handle null as well as empty strings.
     */
    public static final String DEFAULT_USER_ID = "";

    /**
     * 窗口id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String window_id;

    /**
     * 在该窗口的用户id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    public StageWindowInfo(String window_id, String user_id) {
        this(window_id, user_id, ByteString.EMPTY);
    }

    public StageWindowInfo(String window_id, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        // Unknown fields are copied along with both ids, so a modified copy still carries tags
        // this schema does not know.
        Builder builder = new Builder();
        builder.window_id = window_id;
        builder.user_id = user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StageWindowInfo)) return false;
        StageWindowInfo o = (StageWindowInfo) other;
        // Equality needs both ids and the retained unknown bytes to match; an id of null equals
        // only another null.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && Internal.equals(user_id, o.user_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 before adding the next field's hash, and a null field
            // adds 0.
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
        // With window_id "w2" and user_id "u9" the output is StageWindowInfo{window_id=w2,
        // user_id=u9}; fields left null are omitted from the text.
        return builder.replace(0, 2, "StageWindowInfo{").append('}').toString();
    }

    /**
     * Mutable companion whose setters return the builder for chaining; build() snapshots the
     * current values.
     */
    public static final class Builder extends Message.Builder<StageWindowInfo, Builder> {
        public String window_id;

        public String user_id;

        public Builder() {
        }

        /**
         * 窗口id
         */
        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        /**
         * 在该窗口的用户id
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public StageWindowInfo build() {
            return new StageWindowInfo(window_id, user_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StageWindowInfo extends ProtoAdapter<StageWindowInfo> {
        ProtoAdapter_StageWindowInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, StageWindowInfo.class);
        }

        @Override
        public int encodedSize(StageWindowInfo value) {
            // Kept in step with encode because enclosing messages write this size as the length
            // prefix; ids "w1" and "u7" give 4 + 4 = 8 bytes.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageWindowInfo value) throws IOException {
            if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
            // Known fields are written first in tag order, then the retained unknown bytes are
            // appended as they were stored.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StageWindowInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at this message's end; a repeated id tag keeps
            // only its last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter matching the peeked wire type consumes the unknown
                        // value, so the loop can move to the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StageWindowInfo redact(StageWindowInfo value) {
            // No field here has a redaction step, so redaction only clears the unknown fields and
            // keeps both ids.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
