/*
 * Defines a small immutable protocol-buffer message with two optional fields, a wait time under
 * tag 1 and a question id under tag 2, serialized through the Wire library. The nested adapter
 * sizes, writes and reads these fields and keeps unknown tags as raw bytes, while the Builder
 * collects values until build creates the message.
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

public final class Contest extends Message<Contest, Contest.Builder> {
    public static final ProtoAdapter<Contest> ADAPTER = new ProtoAdapter_Contest();

    private static final long serialVersionUID = 0L;

    /**
     * Absent fields decode to null, not to these defaults; wait_time is unsigned 32-bit on the
     * wire but held in a signed Integer, so wire values of 2^31 and above read back negative.
     */
    public static final Integer DEFAULT_WAIT_TIME = 0;

    public static final String DEFAULT_QUESTION_ID = "";

    /**
     * 等待时间
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer wait_time;

    /**
     * 题目id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    public Contest(Integer wait_time, String question_id) {
        // Passing the empty ByteString means the message carries no unknown fields.
        this(wait_time, question_id, ByteString.EMPTY);
    }

    public Contest(Integer wait_time, String question_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.wait_time = wait_time;
        this.question_id = question_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.wait_time = wait_time;
        builder.question_id = question_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Contest)) return false;
        Contest o = (Contest) other;
        // Equality includes the unknown-field bytes, then compares both fields with null-safe
        // checks.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(wait_time, o.wait_time)
                && Internal.equals(question_id, o.question_id);
    }

    @Override
    public int hashCode() {
        // Cached after the first call; for example, with unknown-field hash r, wait_time 5 and
        // question_id null the result is (r*37+5)*37. A result of exactly 0 looks uncached and is
        // recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (wait_time != null ? wait_time.hashCode() : 0);
            result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (wait_time != null) builder.append(", wait_time=").append(wait_time);
        if (question_id != null) builder.append(", question_id=").append(question_id);
        // With wait_time 30 and no question id the buffer ", wait_time=30" becomes
        // "Contest{wait_time=30}", and with neither field set the result is "Contest{}".
        return builder.replace(0, 2, "Contest{").append('}').toString();
    }

    private static final class ProtoAdapter_Contest extends ProtoAdapter<Contest> {
        ProtoAdapter_Contest() {
            super(FieldEncoding.LENGTH_DELIMITED, Contest.class);
        }

        @Override
        public int encodedSize(Contest value) {
            // Must match encode byte for byte: a null field counts 0 and is not written, and the
            // unknown bytes are counted here and written last.
            return (value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wait_time) : 0)
                    + (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.question_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Contest value) throws IOException {
            if (value.wait_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wait_time);
            if (value.question_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.question_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Contest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops when nextTag returns -1 at the end of this message, and a repeated tag
            // overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.wait_time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.question_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Any other tag is decoded raw by its wire encoding and kept, so it is
                        // re-encoded unchanged.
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
        public Contest redact(Contest value) {
            // Contest has no nested messages, so redaction only drops unknown fields and keeps
            // both values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields may be set directly or with the chainable setters, and build reads them at call time,
     * so later changes affect only later builds.
     */
    public static final class Builder extends Message.Builder<Contest, Builder> {
        public Integer wait_time;

        public String question_id;

        public Builder() {
        }

        public Builder wait_time(Integer wait_time) {
            this.wait_time = wait_time;
            return this;
        }

        public Builder question_id(String question_id) {
            this.question_id = question_id;
            return this;
        }

        @Override
        public Contest build() {
            // Unknown fields added during decode or carried over by newBuilder are packed by the
            // base builder here.
            return new Contest(wait_time, question_id, super.buildUnknownFields());
        }
    }
}
