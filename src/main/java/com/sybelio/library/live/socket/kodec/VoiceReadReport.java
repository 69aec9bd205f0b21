/*
 * Holds one follow-read result report as an immutable Wire protobuf message with eight optional
 * fields at tags 1 to 8, where a null field means the field is absent. Instances come either from
 * the constructors or from Builder, whose build() passes the builder's fields plus any collected
 * unknown fields to the full constructor. The nested adapter, exposed as ADAPTER, converts between
 * objects and bytes: encodedSize and encode walk the non-null fields in the same tag order, and
 * decode fills a Builder tag by tag. Fields the decoder does not recognise are kept as unknown
 * fields, so re-encoding a decoded message writes them back out after the known ones.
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
 * 模块名称 : 跟读结果上报消息
 */
public final class VoiceReadReport extends Message<VoiceReadReport, VoiceReadReport.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * The single adapter that every constructor hands to Message and that callers use to encode or
     * decode this type.
     */
    public static final ProtoAdapter<VoiceReadReport> ADAPTER = new ProtoAdapter_VoiceReadReport();

    public static final String DEFAULT_QUESTION_ID = "";

    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MESSAGE = "";

    public static final Integer DEFAULT_ORIGINAL_SCORE = 0;

    public static final String DEFAULT_VOICE_URL = "";

    public static final Integer DEFAULT_LEVEL = 0;

    public static final Integer DEFAULT_SCORE = 0;

    public static final Long DEFAULT_VOICE_DURATION = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String question_id;

    /**
     * Tag 2 uses the UINT32 adapter on a Java Integer, so a wire value above 2147483647 reads back
     * as a negative number; the same holds for tags 4, 6 and 7.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 2
    )
    public final Integer code;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String message;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 4
    )
    public final Integer original_score;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String voice_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 6
    )
    public final Integer level;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 7
    )
    public final Integer score;

    /**
     * Tag 8 is UINT64 held in a Long, so values above 9223372036854775807 likewise read back as
     * negative.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 8
    )
    public final Long voice_duration;

    public VoiceReadReport(String question_id, Integer code, String message, Integer original_score,
                         String voice_url, Integer level, Integer score, Long voice_duration) {
        // Builds a message with no unknown fields, as when one is created in code rather than
        // decoded.
        this(question_id, code, message, original_score, voice_url, level, score, voice_duration, ByteString.EMPTY);
    }

    public VoiceReadReport(String question_id, Integer code, String message, Integer original_score,
                         String voice_url, Integer level, Integer score, Long voice_duration, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes; the fields below are
        // stored as given, with no null or range checks.
        super(ADAPTER, unknownFields);
        this.question_id = question_id;
        this.code = code;
        this.message = message;
        this.original_score = original_score;
        this.voice_url = voice_url;
        this.level = level;
        this.score = score;
        this.voice_duration = voice_duration;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.question_id = question_id;
        builder.code = code;
        builder.message = message;
        builder.original_score = original_score;
        builder.voice_url = voice_url;
        builder.level = level;
        builder.score = score;
        builder.voice_duration = voice_duration;
        // Copying the unknown fields as well means that building from this builder without changes
        // yields a message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoiceReadReport)) return false;
        VoiceReadReport o = (VoiceReadReport) other;
        // Unknown fields take part in equality, so two reports with the same known fields but
        // different unknown bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(question_id, o.question_id)
                && Internal.equals(code, o.code)
                && Internal.equals(message, o.message)
                && Internal.equals(original_score, o.original_score)
                && Internal.equals(voice_url, o.voice_url)
                && Internal.equals(level, o.level)
                && Internal.equals(score, o.score)
                && Internal.equals(voice_duration, o.voice_duration);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass's hashCode field, with zero meaning not yet
        // computed, so a message whose hash really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, or 0 for a null field, in tag
            // order, covering the same fields that equals compares.
            result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (original_score != null ? original_score.hashCode() : 0);
            result = result * 37 + (voice_url != null ? voice_url.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (score != null ? score.hashCode() : 0);
            result = result * 37 + (voice_duration != null ? voice_duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading comma and space, and null fields are left
        // out.
        if (question_id != null) builder.append(", question_id=").append(question_id);
        if (code != null) builder.append(", code=").append(code);
        if (message != null) builder.append(", message=").append(message);
        if (original_score != null) builder.append(", original_score=").append(original_score);
        if (voice_url != null) builder.append(", voice_url=").append(voice_url);
        if (level != null) builder.append(", level=").append(level);
        if (score != null) builder.append(", score=").append(score);
        if (voice_duration != null) builder.append(", voice_duration=").append(voice_duration);
        // Replacing the first two characters swaps the leading comma and space for the type name,
        // so code=3 alone gives VoiceReadReport{code=3}; with every field null the builder is
        // empty, replace clamps the end to length 0, and the result is VoiceReadReport{}.
        return builder.replace(0, 2, "VoiceReadReport{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoiceReadReport, Builder> {
        public String question_id;

        public Integer code;

        public String message;

        public Integer original_score;

        public String voice_url;

        public Integer level;

        public Integer score;

        public Long voice_duration;

        public Builder() {
        }

        public Builder question_id(String question_id) {
            this.question_id = question_id;
            return this;
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder original_score(Integer original_score) {
            this.original_score = original_score;
            return this;
        }

        public Builder voice_url(String voice_url) {
            this.voice_url = voice_url;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder score(Integer score) {
            this.score = score;
            return this;
        }

        public Builder voice_duration(Long voice_duration) {
            this.voice_duration = voice_duration;
            return this;
        }

        @Override
        public VoiceReadReport build() {
            // Builder fields that were never set stay null in the message and are then omitted
            // when it is encoded.
            return new VoiceReadReport(question_id, code, message, original_score, voice_url, level, score, voice_duration, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoiceReadReport extends ProtoAdapter<VoiceReadReport> {
        ProtoAdapter_VoiceReadReport() {
            // LENGTH_DELIMITED is the wire type used when this message is written as a field
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, VoiceReadReport.class);
        }

        @Override
        public int encodedSize(VoiceReadReport value) {
            // This must agree byte for byte with encode: each non-null field costs a key plus its
            // value, e.g. question_id "q1" takes 1 key byte, 1 length byte and 2 UTF-8 bytes, 4 in
            // total, and code 300 takes 1 key byte plus a 2-byte varint; the raw unknown-field
            // bytes are added at their stored size.
            return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                    + (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.code) : 0)
                    + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.message) : 0)
                    + (value.original_score != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.original_score) : 0)
                    + (value.voice_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.voice_url) : 0)
                    + (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.level) : 0)
                    + (value.score != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.score) : 0)
                    + (value.voice_duration != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.voice_duration) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoiceReadReport value) throws IOException {
            // Fields are written in ascending tag order and only when non-null, under the same
            // conditions that encodedSize counts.
            if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
            if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.code);
            if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
            if (value.original_score != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.original_score);
            if (value.voice_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.voice_url);
            if (value.level != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.level);
            if (value.score != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.score);
            if (value.voice_duration != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.voice_duration);
            // Unknown fields are held already encoded with their keys, so they are copied as-is
            // after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoiceReadReport decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage once nextTag reports the
            // end of this message with -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the later value overwrites the earlier one
                    // in the builder.
                    case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.message(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.original_score(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.voice_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.level(ProtoAdapter.UINT32.decode(reader)); break;
                    case 7: builder.score(ProtoAdapter.UINT32.decode(reader)); break;
                    case 8: builder.voice_duration(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read according to its wire type and kept as an
                        // unknown field rather than dropped, so extra fields from a sender survive
                        // a decode and re-encode.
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
        public VoiceReadReport redact(VoiceReadReport value) {
            // Redaction here only strips unknown fields; all eight known fields pass through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
