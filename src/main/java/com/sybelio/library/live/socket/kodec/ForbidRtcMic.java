/*
 * Carries a microphone operation aimed at a single user, identified by a string id, a nickname and
 * a numeric channel user id, and converts it to and from protobuf with Wire. All four fields are
 * optional and may be null; a null field is neither sized nor written. Data flows from a Builder
 * into the immutable message, out through ADAPTER.encode, and back through ADAPTER.decode into a
 * new Builder. Bytes for tags other than 1 to 4 are kept as unknown fields and written again after
 * the known fields.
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

public final class ForbidRtcMic extends Message<ForbidRtcMic, ForbidRtcMic.Builder> {

    public static final ProtoAdapter<ForbidRtcMic> ADAPTER = new ProtoAdapter_ForbidRtcMic();

    private static final long serialVersionUID = 0L;

    public static final MicOperationType DEFAULT_OPERATION = MicOperationType.MIC_ENABLE;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_CHANNEL_USER_ID = 0;

    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.MicOperationType#ADAPTER"
    )
    public final MicOperationType operation;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * Sent as an unsigned 32-bit varint. The Java Integer carries those 32 bits, so a value above
     * Integer.MAX_VALUE reads back as a negative number.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    /**
     * Convenience form with no unknown fields; it passes the field values through unchanged and
     * sets no defaults.
     */
    public ForbidRtcMic(MicOperationType operation, String user_id, String nickname, Integer channel_user_id) {
        this(operation, user_id, nickname, channel_user_id, ByteString.EMPTY);
    }

    public ForbidRtcMic(MicOperationType operation, String user_id, String nickname, Integer channel_user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation = operation;
        this.user_id = user_id;
        this.nickname = nickname;
        this.channel_user_id = channel_user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.operation = operation;
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.channel_user_id = channel_user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForbidRtcMic)) return false;
        ForbidRtcMic o = (ForbidRtcMic) other;
        // Compares the unknown bytes first, then each field in tag order. Internal.equals treats
        // two nulls as equal, so an unset field only matches another unset field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(operation, o.operation)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(channel_user_id, o.channel_user_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash and folds in each field with factor 37. A null
            // field counts as 0, so the result depends on which fields are set. The result is
            // cached unless it comes out as 0.
            result = unknownFields().hashCode();
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (operation != null) builder.append(", operation=").append(operation);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
        // Only fields that are set are printed, in tag order. replace swaps the leading ", " for
        // the class name, giving for example "ForbidRtcMic{user_id=u1, channel_user_id=7}".
        return builder.replace(0, 2, "ForbidRtcMic{").append('}').toString();
    }

    /**
     * A mutable holder with public fields. Each setter returns the builder for chaining, and
     * build() accepts any field left null.
     */
    public static final class Builder extends Message.Builder<ForbidRtcMic, Builder> {
        public MicOperationType operation;

        public String user_id;

        public String nickname;

        public Integer channel_user_id;

        public Builder() {
        }

        public Builder operation(MicOperationType operation) {
            this.operation = operation;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder channel_user_id(Integer channel_user_id) {
            this.channel_user_id = channel_user_id;
            return this;
        }

        @Override
        public ForbidRtcMic build() {
            // buildUnknownFields gathers the unknown fields added while decoding or copied in by
            // newBuilder.
            return new ForbidRtcMic(operation, user_id, nickname, channel_user_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForbidRtcMic extends ProtoAdapter<ForbidRtcMic> {
        ProtoAdapter_ForbidRtcMic() {
            super(FieldEncoding.LENGTH_DELIMITED, ForbidRtcMic.class);
        }

        @Override
        public int encodedSize(ForbidRtcMic value) {
            // Each term is the tag plus the value. For example, user_id "ab" costs 4 bytes (1 tag
            // byte, 1 length byte, 2 UTF-8 bytes) and channel_user_id 300 costs 3 bytes (1 tag
            // byte, 2 varint bytes). The total must match what encode writes, because it becomes
            // the length prefix when the message is nested.
            return (value.operation != null ? MicOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.channel_user_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForbidRtcMic value) throws IOException {
            // Known fields are written in tag order, each only if it is non-null, and the
            // preserved unknown bytes are appended last.
            if (value.operation != null) MicOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.channel_user_id);
            writer.writeBytes(value.unknownFields());
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public ForbidRtcMic decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that bounds this message. nextTag returns -1 at that
            // bound, and endMessage must receive the same token afterwards.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.operation(MicOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // If a tag appears more than once, the setter keeps the last value read.
                    case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded in their own wire encoding and stored, so
                        // they are written again on encode instead of being lost.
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
        public ForbidRtcMic redact(ForbidRtcMic value) {
            Builder builder = value.newBuilder();
            // Clears only the unknown fields; user_id, nickname and the other known fields are
            // copied unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
