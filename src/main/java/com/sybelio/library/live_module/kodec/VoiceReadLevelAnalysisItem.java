/*
 * Defines a small immutable Wire protobuf message with two optional uint32 values, level (tag 1)
 * and user_count (tag 2); it is the element type of the analysis list in VoiceReadLevelAnalysis.
 * Its private adapter, reached through ADAPTER, sizes, encodes and decodes the two fields and
 * carries unrecognised tags through as unknown-field bytes. The Builder collects field values, and
 * build wraps them with those bytes into a new message.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VoiceReadLevelAnalysisItem extends Message<VoiceReadLevelAnalysisItem, VoiceReadLevelAnalysisItem.Builder> {
    public static final ProtoAdapter<VoiceReadLevelAnalysisItem> ADAPTER = new ProtoAdapter_VoiceReadLevelAnalysisItem();

    /**
     * Decoding never applies these defaults: if a tag is missing, that field stays null.
     */
    public static final Integer DEFAULT_LEVEL = 0;

    public static final Integer DEFAULT_USER_COUNT = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer level;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_count;

    public VoiceReadLevelAnalysisItem(Integer level, Integer user_count) {
        // Starts with empty unknown fields, so encoding writes only level and user_count.
        this(level, user_count, ByteString.EMPTY);
    }

    public VoiceReadLevelAnalysisItem(Integer level, Integer user_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.level = level;
        this.user_count = user_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.level = level;
        builder.user_count = user_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoiceReadLevelAnalysisItem)) return false;
        VoiceReadLevelAnalysisItem o = (VoiceReadLevelAnalysisItem) other;
        // Unknown bytes are compared first. Two items with the same level and user_count but
        // different retained unknown data are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(level, o.level)
                && Internal.equals(user_count, o.user_count);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field with 0 as "unset". It depends only on final
        // fields, so caching cannot go stale.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (user_count != null ? user_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (level != null) builder.append(", level=").append(level);
        if (user_count != null) builder.append(", user_count=").append(user_count);
        // Dropping the leading ", " gives "VoiceReadLevelAnalysisItem{level=3, user_count=150}".
        // With both fields null the builder is empty and the result is the name with "{}".
        return builder.replace(0, 2, "VoiceReadLevelAnalysisItem{").append('}').toString();
    }

    private static final class ProtoAdapter_VoiceReadLevelAnalysisItem extends ProtoAdapter<VoiceReadLevelAnalysisItem> {
        ProtoAdapter_VoiceReadLevelAnalysisItem() {
            super(FieldEncoding.LENGTH_DELIMITED, VoiceReadLevelAnalysisItem.class);
        }

        @Override
        public int encodedSize(VoiceReadLevelAnalysisItem value) {
            // Each present field costs one key byte plus its varint. For level=3 and
            // user_count=150 that is 1+1 for level and 1+2 for user_count (150 is at least 128, so
            // it needs two varint bytes), giving 5 bytes before unknown fields.
            return (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.level) : 0)
                    + (value.user_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoiceReadLevelAnalysisItem value) throws IOException {
            if (value.level != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.level);
            if (value.user_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_count);
            // Retained unknown bytes go last, so tags this class does not know are written back as
            // they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoiceReadLevelAnalysisItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until -1, the end of this item's length-delimited span. Within that span,
            // a repeated tag simply overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.level(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.user_count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are read as raw values of their own encoding, which
                        // consumes their bytes so the next nextTag starts on a field boundary.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            // Closes the span opened by beginMessage using its token. Without this, the enclosing
            // reader would be left inside this item's span.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VoiceReadLevelAnalysisItem redact(VoiceReadLevelAnalysisItem value) {
            Builder builder = value.newBuilder();
            // No field here is marked redacted, so level and user_count are kept and only the
            // unknown bytes are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<VoiceReadLevelAnalysisItem, Builder> {
        public Integer level;

        public Integer user_count;

        /**
         * Both fields start null. A value built without setters therefore encodes to only its
         * unknown bytes.
         */
        public Builder() {
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder user_count(Integer user_count) {
            this.user_count = user_count;
            return this;
        }

        @Override
        public VoiceReadLevelAnalysisItem build() {
            // Gathers the unknown fields the builder added into bytes before constructing the
            // message.
            return new VoiceReadLevelAnalysisItem(level, user_count, super.buildUnknownFields());
        }
    }
}
