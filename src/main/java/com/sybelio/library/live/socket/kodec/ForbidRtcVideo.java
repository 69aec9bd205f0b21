/*
 * Carries a video operation for a single user, with that user's string id, nickname and numeric
 * channel user id, and converts it to and from protobuf with Wire. Its layout matches the
 * microphone message: tag 1 holds a VideoOperationType enum, tags 2 and 3 hold strings, and tag 4
 * holds an unsigned 32-bit number. Values are collected in a Builder and frozen into the message
 * by build(); the adapter sizes and writes only the fields that are set, then appends any unknown
 * bytes. Decoding reads tags until the end of the message, routes each known tag to its setter,
 * and stores the rest as unknown fields.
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

/**
 * 停止视频
 * **/
public final class ForbidRtcVideo extends Message<ForbidRtcVideo, ForbidRtcVideo.Builder> {

    public static final ProtoAdapter<ForbidRtcVideo> ADAPTER = new ProtoAdapter_ForbidRtcVideo();

    private static final long serialVersionUID = 0L;

    public static final VideoOperationType DEFAULT_OPERATION = VideoOperationType.VIDEO_ENABLE;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_CHANNEL_USER_ID = 0;

    /**
     * Tag 1, encoded through VideoOperationType's adapter as a varint. A null value leaves the tag
     * out of the output.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.VideoOperationType#ADAPTER"
    )
    public final VideoOperationType operation;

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
     * An unsigned 32-bit varint on the wire held in a Java Integer, so values above
     * Integer.MAX_VALUE appear negative after decoding.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    public ForbidRtcVideo(VideoOperationType operation, String user_id, String nickname, Integer channel_user_id) {
        this(operation, user_id, nickname, channel_user_id, ByteString.EMPTY);
    }

    /**
     * unknownFields holds fields this class does not define, kept from a decoded message so that
     * encode can write them back out.
     */
    public ForbidRtcVideo(VideoOperationType operation, String user_id, String nickname, Integer channel_user_id, ByteString unknownFields) {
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
        // Copies the unknown fields as well, so a message rebuilt from this builder keeps the
        // bytes it was decoded with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForbidRtcVideo)) return false;
        ForbidRtcVideo o = (ForbidRtcVideo) other;
        // Two messages are equal only if every field and the unknown bytes match; a null field
        // equals only another null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(operation, o.operation)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(channel_user_id, o.channel_user_id);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not computed yet. Each field is folded in with factor 37, and
        // nulls count as 0.
        int result = hashCode;
        if (result == 0) {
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
        // Each non-null field adds ", name=value", and replace trims the first separator into
        // "ForbidRtcVideo{". With nothing set the empty buffer becomes "ForbidRtcVideo{}", because
        // replace clamps its end index to the length.
        return builder.replace(0, 2, "ForbidRtcVideo{").append('}').toString();
    }

    /**
     * A mutable builder with public fields that may be set directly or through the chaining
     * setters. build() does not check for missing fields.
     */
    public static final class Builder extends Message.Builder<ForbidRtcVideo, Builder> {
        public VideoOperationType operation;

        public String user_id;

        public String nickname;

        public Integer channel_user_id;

        public Builder() {
        }

        public Builder operation(VideoOperationType operation) {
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
        public ForbidRtcVideo build() {
            // The unknown fields collected by addUnknownField or addUnknownFields are bundled into
            // a ByteString here.
            return new ForbidRtcVideo(operation, user_id, nickname, channel_user_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForbidRtcVideo extends ProtoAdapter<ForbidRtcVideo> {
        ProtoAdapter_ForbidRtcVideo() {
            super(FieldEncoding.LENGTH_DELIMITED, ForbidRtcVideo.class);
        }

        @Override
        public int encodedSize(ForbidRtcVideo value) {
            // For example, a nickname of 3 ASCII characters costs 5 bytes (tag byte, length byte,
            // 3 data bytes) and channel_user_id 5 costs 2 bytes. This sum must match encode
            // exactly, because Wire writes it as the length prefix for nested messages.
            return (value.operation != null ? VideoOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.channel_user_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForbidRtcVideo value) throws IOException {
            // Writes in tag order, and null fields produce no bytes. The unknown fields follow as
            // the same raw bytes they were read as.
            if (value.operation != null) VideoOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.channel_user_id);
            writer.writeBytes(value.unknownFields());
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public ForbidRtcVideo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The returned token must be passed to endMessage after the loop. nextTag yields -1
            // once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.operation(VideoOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A repeated tag overwrites the value read earlier, so the last occurrence
                    // wins.
                    case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // The wire encoding of an unrecognised tag decides how its value is read.
                        // The value is then stored with that encoding so encode can reproduce it.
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
        public ForbidRtcVideo redact(ForbidRtcVideo value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; the four declared fields pass through as they
            // were.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
