/*
 * Defines a small Wire protobuf message holding two optional uint32 values, level and user_count,
 * which serves as the element type of VoiceReadLevelAnalysis.analysis_list. Builder collects the
 * values, and build() creates the immutable message. ADAPTER encodes and decodes it over tags 1
 * and 2. Any other tag it reads is kept as an unknown field, written back on encode and counted in
 * equals and hashCode.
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

public final class VoiceReadLevelAnalysisItem extends Message<VoiceReadLevelAnalysisItem, VoiceReadLevelAnalysisItem.Builder> {

    /**
     * The constructor gives this adapter to the Message base class, and VoiceReadLevelAnalysis
     * reaches this element codec through it when it reads or writes its analysis list.
     */
    public static final ProtoAdapter<VoiceReadLevelAnalysisItem> ADAPTER = new ProtoAdapter_VoiceReadLevelAnalysisItem();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_LEVEL = 0;

    public static final Integer DEFAULT_USER_COUNT = 0;

    /**
     * 关卡
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer level;

    /**
     * 用户数
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_count;

    public VoiceReadLevelAnalysisItem(Integer level, Integer user_count) {
        // Builds a message with no unknown fields, for code that creates one directly rather than
        // decoding it.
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
        // Carrying the unknown fields over keeps unrecognized tags when the message is rebuilt
        // from this builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoiceReadLevelAnalysisItem)) return false;
        VoiceReadLevelAnalysisItem o = (VoiceReadLevelAnalysisItem) other;
        // Unknown-field bytes are compared first, so matching level and user_count alone are not
        // enough for equality.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(level, o.level)
                && Internal.equals(user_count, o.user_count);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed yet; a real hash of 0
        // is simply recomputed each time with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (level != null ? level.hashCode() : 0);
            // Worked example: with unknown-field hash h, level 1 and user_count 2 give (h * 37 +
            // 1) * 37 + 2, since an Integer hashes to its own value; a null field adds 0.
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
        // The leading ", " of the first present field is replaced by the name and a brace, so
        // level = 3 alone prints "VoiceReadLevelAnalysisItem{level=3}" and an item with no fields
        // prints "VoiceReadLevelAnalysisItem{}".
        return builder.replace(0, 2, "VoiceReadLevelAnalysisItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoiceReadLevelAnalysisItem, Builder> {
        public Integer level;

        public Integer user_count;

        public Builder() {
        }

        /**
         * 关卡
         */
        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        /**
         * 用户数
         */
        public Builder user_count(Integer user_count) {
            this.user_count = user_count;
            return this;
        }

        @Override
        public VoiceReadLevelAnalysisItem build() {
            // A value that was never set stays null rather than taking DEFAULT_LEVEL or
            // DEFAULT_USER_COUNT.
            return new VoiceReadLevelAnalysisItem(level, user_count, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoiceReadLevelAnalysisItem extends ProtoAdapter<VoiceReadLevelAnalysisItem> {
        ProtoAdapter_VoiceReadLevelAnalysisItem() {
            // Uses LENGTH_DELIMITED because each item is written as an embedded block inside the
            // enclosing message's list.
            super(FieldEncoding.LENGTH_DELIMITED, VoiceReadLevelAnalysisItem.class);
        }

        @Override
        public int encodedSize(VoiceReadLevelAnalysisItem value) {
            // Must match encode exactly, skipping the same null fields, because the enclosing
            // message writes this size as the length prefix of each item.
            return (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.level) : 0)
                    + (value.user_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoiceReadLevelAnalysisItem value) throws IOException {
            // A null value writes nothing, so decoding the bytes yields null again, not 0.
            if (value.level != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.level);
            if (value.user_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoiceReadLevelAnalysisItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage ties endMessage to this item's bytes, and nextTag
            // returns -1 when they run out.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last value read wins.
                    case 1: builder.level(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.user_count(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // An unknown tag is read raw by its peeked wire type and stored, so tags
                        // this type does not declare survive a decode and re-encode.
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
        public VoiceReadLevelAnalysisItem redact(VoiceReadLevelAnalysisItem value) {
            // Neither field is marked for redaction, so only the unknown fields are dropped and
            // level and user_count come through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
