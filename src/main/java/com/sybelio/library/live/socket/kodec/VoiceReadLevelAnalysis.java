/*
 * Defines a Wire protobuf message that carries, for one question, a string id, a repeated list of
 * VoiceReadLevelAnalysisItem entries, a repeated list of VoiceReadUserResultItem entries and two
 * optional uint32 counts. Instances are immutable. To change one, call newBuilder, which copies
 * the values into a mutable Builder, and build() then makes a new message. The nested ADAPTER
 * converts messages to protobuf bytes and back over tags 1 to 5, and hands list elements to the
 * element types' own ADAPTERs. Tags it does not recognize are kept as unknown fields, so a decode
 * followed by an encode passes them through, and they count in equals and hashCode.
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
import java.util.List;

import okio.ByteString;

public final class VoiceReadLevelAnalysis extends Message<VoiceReadLevelAnalysis, VoiceReadLevelAnalysis.Builder> {

    /**
     * The constructor passes this adapter to the Message base class, and encoding, decoding and
     * redaction of this type are reached through it.
     */
    public static final ProtoAdapter<VoiceReadLevelAnalysis> ADAPTER = new ProtoAdapter_VoiceReadLevelAnalysis();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_QUESTION_ID = "";

    public static final Integer DEFAULT_USER_TOTAL = 0;

    public static final Integer DEFAULT_LEVEL = 0;

    /**
     * 问题id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    /**
     * 等级分析
     */
    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.live.socket.kodec.VoiceReadLevelAnalysisItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VoiceReadLevelAnalysisItem> analysis_list;

    /**
     * 成绩优秀的学生
     */
    @WireField(
            tag = 3,
            adapter = "com.sybelio.library.live.socket.kodec.VoiceReadUserResultItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VoiceReadUserResultItem> good_user_list;

    /**
     * 用户总数
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_total;

    /**
     * 关卡
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer level;

    public VoiceReadLevelAnalysis(String question_id, List<VoiceReadLevelAnalysisItem> analysis_list, List<VoiceReadUserResultItem> good_user_list, Integer user_total, Integer level) {
        // Builds a message with no unknown fields, for code that creates one directly rather than
        // decoding it.
        this(question_id, analysis_list, good_user_list, user_total, level, ByteString.EMPTY);
    }

    public VoiceReadLevelAnalysis(String question_id, List<VoiceReadLevelAnalysisItem> analysis_list, List<VoiceReadUserResultItem> good_user_list, Integer user_total, Integer level, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.question_id = question_id;
        // The two lists go through Internal.immutableCopyOf, so the built message exposes
        // read-only lists while scalar fields are stored as given.
        this.analysis_list = Internal.immutableCopyOf("analysis_list", analysis_list);
        this.good_user_list = Internal.immutableCopyOf("good_user_list", good_user_list);
        this.user_total = user_total;
        this.level = level;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.question_id = question_id;
        // The lists go through Internal.copyOf so the builder gets lists it can change; redact
        // below edits these builder lists in place.
        builder.analysis_list = Internal.copyOf("analysis_list", analysis_list);
        builder.good_user_list = Internal.copyOf("good_user_list", good_user_list);
        builder.user_total = user_total;
        builder.level = level;
        // Unknown fields carry over, so a message rebuilt from this builder re-encodes the same
        // unrecognized tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoiceReadLevelAnalysis)) return false;
        VoiceReadLevelAnalysis o = (VoiceReadLevelAnalysis) other;
        // Unknown-field bytes count too, so two messages equal in every known field still differ
        // if only one carried an unrecognized tag. The lists are compared with equals directly,
        // without the null handling used for the scalar fields.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(question_id, o.question_id)
                && analysis_list.equals(o.analysis_list)
                && good_user_list.equals(o.good_user_list)
                && Internal.equals(user_total, o.user_total)
                && Internal.equals(level, o.level);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on each call and gets the same value,
        // because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result * 37 plus the next field's hash, with a null field counting as
            // 0. For example, starting from h, a null question_id gives h * 37.
            result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
            result = result * 37 + analysis_list.hashCode();
            result = result * 37 + good_user_list.hashCode();
            result = result * 37 + (user_total != null ? user_total.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ", and null scalars or empty lists are
        // skipped.
        if (question_id != null) builder.append(", question_id=").append(question_id);
        if (!analysis_list.isEmpty()) builder.append(", analysis_list=").append(analysis_list);
        if (!good_user_list.isEmpty()) builder.append(", good_user_list=").append(good_user_list);
        if (user_total != null) builder.append(", user_total=").append(user_total);
        if (level != null) builder.append(", level=").append(level);
        // replace(0, 2, ...) swaps the first ", " for the type name and a brace, so with only
        // level = 2 set, ", level=2" becomes "VoiceReadLevelAnalysis{level=2}". With nothing set
        // the builder is empty, StringBuilder clamps the end index to length 0, and the result is
        // "VoiceReadLevelAnalysis{}".
        return builder.replace(0, 2, "VoiceReadLevelAnalysis{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoiceReadLevelAnalysis, Builder> {
        public String question_id;

        public List<VoiceReadLevelAnalysisItem> analysis_list;

        public List<VoiceReadUserResultItem> good_user_list;

        public Integer user_total;

        public Integer level;

        public Builder() {
            // The lists start empty and mutable so decode can append to them one element at a time
            // without calling the setters.
            analysis_list = Internal.newMutableList();
            good_user_list = Internal.newMutableList();
        }

        /**
         * 问题id
         */
        public Builder question_id(String question_id) {
            this.question_id = question_id;
            return this;
        }

        /**
         * 等级分析
         */
        public Builder analysis_list(List<VoiceReadLevelAnalysisItem> analysis_list) {
            // Internal.checkElementsNotNull rejects a list holding a null element. The caller's
            // list itself is then stored, not a copy, so changes the caller makes to it before
            // build() still show up.
            Internal.checkElementsNotNull(analysis_list);
            this.analysis_list = analysis_list;
            return this;
        }

        /**
         * 成绩优秀的学生
         */
        public Builder good_user_list(List<VoiceReadUserResultItem> good_user_list) {
            // Applies the same element check as analysis_list and also keeps the caller's own
            // list.
            Internal.checkElementsNotNull(good_user_list);
            this.good_user_list = good_user_list;
            return this;
        }

        /**
         * 用户总数
         */
        public Builder user_total(Integer user_total) {
            this.user_total = user_total;
            return this;
        }

        /**
         * 关卡
         */
        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        @Override
        public VoiceReadLevelAnalysis build() {
            // super.buildUnknownFields() supplies the unknown tags gathered by decode or carried
            // in through newBuilder.
            return new VoiceReadLevelAnalysis(question_id, analysis_list, good_user_list, user_total, level, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoiceReadLevelAnalysis extends ProtoAdapter<VoiceReadLevelAnalysis> {
        ProtoAdapter_VoiceReadLevelAnalysis() {
            // Uses LENGTH_DELIMITED because the message is written as an embedded byte block when
            // it is a field of another message.
            super(FieldEncoding.LENGTH_DELIMITED, VoiceReadLevelAnalysis.class);
        }

        @Override
        public int encodedSize(VoiceReadLevelAnalysis value) {
            // Must agree byte for byte with encode, skipping the same null fields and using the
            // same tags, or the length prefix an enclosing message writes for this one would be
            // wrong. Unknown fields add their raw byte length.
            return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                    + VoiceReadLevelAnalysisItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.analysis_list)
                    + VoiceReadUserResultItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.good_user_list)
                    + (value.user_total != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_total) : 0)
                    + (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.level) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoiceReadLevelAnalysis value) throws IOException {
            // A null scalar is left out of the output entirely, so a reader sees it as absent
            // rather than as 0 or an empty string.
            if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
            // Each list element is written as its own tag-2 entry, in list order.
            VoiceReadLevelAnalysisItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.analysis_list);
            VoiceReadUserResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.good_user_list);
            if (value.user_total != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_total);
            if (value.level != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.level);
            // Unknown fields are written last, as the raw bytes they arrived in.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoiceReadLevelAnalysis decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage(token) must pair up so the reader knows where this
            // message's bytes end, and nextTag returns -1 at that point.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A scalar tag seen twice simply overwrites the earlier value, so the last
                    // value on the wire wins.
                    case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Repeated tags append, which keeps wire order; these adds bypass the setter's
                    // null-element check.
                    case 2: builder.analysis_list.add(VoiceReadLevelAnalysisItem.ADAPTER.decode(reader)); break;
                    case 3: builder.good_user_list.add(VoiceReadUserResultItem.ADAPTER.decode(reader)); break;
                    case 4: builder.user_total(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.level(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // The wire type of an unknown tag is peeked and its value read raw, so the
                        // reader moves past it and the value is kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // A field whose tag never appeared stays null rather than taking the DEFAULT_
            // constants.
            return builder.build();
        }

        @Override
        public VoiceReadLevelAnalysis redact(VoiceReadLevelAnalysis value) {
            // Redaction works on a builder built from the message, so the given message stays
            // unchanged.
            Builder builder = value.newBuilder();
            // Each nested element is redacted by its own adapter, the scalar fields pass through
            // unchanged, and unknown fields are then dropped.
            Internal.redactElements(builder.analysis_list, VoiceReadLevelAnalysisItem.ADAPTER);
            Internal.redactElements(builder.good_user_list, VoiceReadUserResultItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
