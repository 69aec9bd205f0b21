/*
 * Holds a stop-follow-read request as an immutable Wire protobuf message with one optional string,
 * question_id at tag 1, where null means absent. Builder collects the value, and build() pairs it
 * with any unknown fields. The nested adapter, exposed as ADAPTER, encodes the field when it is
 * present and decodes by filling a Builder. Unrecognised tags are kept as unknown fields and
 * written back after the known field.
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
 * 模块名称 : 停止跟读消息
 */
public final class VoiceReadStop extends Message<VoiceReadStop, VoiceReadStop.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<VoiceReadStop> ADAPTER = new ProtoAdapter_VoiceReadStop();

    public static final String DEFAULT_QUESTION_ID = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String question_id;

    public VoiceReadStop(String question_id) {
        // Constructed in code, the message carries no unknown fields.
        this(question_id, ByteString.EMPTY);
    }

    public VoiceReadStop(String question_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.question_id = question_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.question_id = question_id;
        // Carrying the unknown fields over lets build() recreate an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoiceReadStop)) return false;
        VoiceReadStop o = (VoiceReadStop) other;
        // Two messages are equal only when both the unknown bytes and question_id match, with two
        // nulls counting as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(question_id, o.question_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, and zero means it has not been computed yet.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (question_id != null) builder.append(", question_id=").append(question_id);
        // With question_id null the builder is empty and the result is VoiceReadStop{}; with "q1"
        // it is VoiceReadStop{question_id=q1}.
        return builder.replace(0, 2, "VoiceReadStop{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoiceReadStop, Builder> {
        public String question_id;

        public Builder() {
        }

        public Builder question_id(String question_id) {
            this.question_id = question_id;
            return this;
        }

        @Override
        public VoiceReadStop build() {
            return new VoiceReadStop(question_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoiceReadStop extends ProtoAdapter<VoiceReadStop> {
        ProtoAdapter_VoiceReadStop() {
            super(FieldEncoding.LENGTH_DELIMITED, VoiceReadStop.class);
        }

        @Override
        public int encodedSize(VoiceReadStop value) {
            // For "q1" this counts 4 bytes (key, length and two UTF-8 bytes) plus the raw
            // unknown-field size, matching what encode writes.
            return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoiceReadStop value) throws IOException {
            if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoiceReadStop decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 leaves the last value read.
                    case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognised tag is decoded by its wire type and kept as an unknown
                        // field, not dropped.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VoiceReadStop redact(VoiceReadStop value) {
            // Only the unknown fields are removed, and question_id is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
