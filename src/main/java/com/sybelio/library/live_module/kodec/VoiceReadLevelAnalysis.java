/*
 * Defines an immutable protobuf message on the Wire runtime that holds a question id, two repeated
 * lists of nested messages and a uint32 total. Instances come from the constructors or the nested
 * Builder. The constructor freezes both lists, and newBuilder hands back mutable copies for
 * editing. The private adapter that ADAPTER points to sizes, writes and reads the four tagged
 * fields, passing each list element to that element type's own ADAPTER. It keeps any unrecognised
 * tags as unknown-field bytes, so they survive a decode and re-encode.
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
import java.util.List;

import okio.ByteString;

public final class VoiceReadLevelAnalysis extends Message<VoiceReadLevelAnalysis, VoiceReadLevelAnalysis.Builder> {
    public static final ProtoAdapter<VoiceReadLevelAnalysis> ADAPTER = new ProtoAdapter_VoiceReadLevelAnalysis();

    /**
     * Decoding never applies these defaults: a field whose tag is absent from the input stays null
     * in the built message.
     */
    public static final Integer DEFAULT_USER_TOTAL = 0;

    public static final String DEFAULT_QUESTION_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    /**
     * Repeated field: on the wire each element is a separate tag-2 entry, and element order is
     * kept.
     */
    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.live_module.kodec.VoiceReadLevelAnalysisItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VoiceReadLevelAnalysisItem> analysis_list;

    @WireField(
            tag = 3,
            adapter = "com.sybelio.library.live_module.kodec.VoiceReadUserResultItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VoiceReadUserResultItem> good_user_list;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_total;

    public VoiceReadLevelAnalysis(String question_id, List<VoiceReadLevelAnalysisItem> analysis_list,
                                  List<VoiceReadUserResultItem> good_user_list, Integer user_total) {
        // A message built this way carries no unknown-field bytes, so encoding writes only the
        // four known fields.
        this(question_id, analysis_list, good_user_list, user_total, ByteString.EMPTY);
    }

    public VoiceReadLevelAnalysis(String question_id, List<VoiceReadLevelAnalysisItem> analysis_list,
                                  List<VoiceReadUserResultItem> good_user_list, Integer user_total, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.question_id = question_id;
        // The lists are frozen here so the message cannot change after construction, which the
        // cached hashCode relies on.
        this.analysis_list = Internal.immutableCopyOf("analysis_list", analysis_list);
        this.good_user_list = Internal.immutableCopyOf("good_user_list", good_user_list);
        this.user_total = user_total;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.question_id = question_id;
        // Mutable copies, so adding to or removing from the builder's lists never touches this
        // message's frozen lists.
        builder.analysis_list = Internal.copyOf("analysis_list", analysis_list);
        builder.good_user_list = Internal.copyOf("good_user_list", good_user_list);
        builder.user_total = user_total;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoiceReadLevelAnalysis)) return false;
        VoiceReadLevelAnalysis o = (VoiceReadLevelAnalysis) other;
        // Unknown fields take part in equality, so two messages with the same four known fields
        // but different retained unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(question_id, o.question_id)
                && analysis_list.equals(o.analysis_list)
                && good_user_list.equals(o.good_user_list)
                && Internal.equals(user_total, o.user_total);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and stored in the inherited hashCode field, with 0 meaning not
        // yet computed. A hash that really comes out as 0 is recomputed on each call, which gives
        // the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
            result = result * 37 + analysis_list.hashCode();
            result = result * 37 + good_user_list.hashCode();
            result = result * 37 + (user_total != null ? user_total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (question_id != null) builder.append(", question_id=").append(question_id);
        if (!analysis_list.isEmpty()) builder.append(", analysis_list=").append(analysis_list);
        if (!good_user_list.isEmpty()) builder.append(", good_user_list=").append(good_user_list);
        if (user_total != null) builder.append(", user_total=").append(user_total);
        // Every part starts with ", ", so replacing the first two characters gives a clean prefix.
        // With every field null or empty the builder is empty, replace clamps its end to length 0,
        // and the result is just the class name with empty braces.
        return builder.replace(0, 2, "VoiceReadLevelAnalysis{").append('}').toString();
    }

    private static final class ProtoAdapter_VoiceReadLevelAnalysis extends ProtoAdapter<VoiceReadLevelAnalysis> {
        ProtoAdapter_VoiceReadLevelAnalysis() {
            // The message as a whole is written length-delimited, with a length prefix, when it is
            // nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, VoiceReadLevelAnalysis.class);
        }

        @Override
        public int encodedSize(VoiceReadLevelAnalysis value) {
            // A null scalar adds 0 bytes because it is never written. An empty list also adds 0
            // bytes, since the repeated adapter writes one tagged entry per element. Retained
            // unknown bytes are counted as they stand.
            return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                    + VoiceReadLevelAnalysisItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.analysis_list)
                    + VoiceReadUserResultItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.good_user_list)
                    + (value.user_total != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_total) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoiceReadLevelAnalysis value) throws IOException {
            if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
            VoiceReadLevelAnalysisItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.analysis_list);
            VoiceReadUserResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.good_user_list);
            if (value.user_total != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_total);
            // Unknown fields are appended after the known ones, so a message decoded from newer
            // input re-emits the extra tags unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoiceReadLevelAnalysis decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop even when
            // the outer buffer holds more data.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.question_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 entry adds one element, so N entries on the wire give a list
                        // of N in the order read.
                        builder.analysis_list.add(VoiceReadLevelAnalysisItem.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.good_user_list.add(VoiceReadUserResultItem.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // Scalars go through the setter, so if a tag appears twice, the last value
                        // read wins.
                        builder.user_total(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw value is read using the encoding of the unknown tag, which
                        // consumes exactly its bytes so the loop stays aligned on the next tag.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            // Must pair with the token from beginMessage; it closes this message's bounds and
            // returns the reader to the enclosing scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VoiceReadLevelAnalysis redact(VoiceReadLevelAnalysis value) {
            Builder builder = value.newBuilder();
            // Only nested elements are redacted here, because no field of this message is marked
            // redacted. The id and total are kept, and unknown bytes are dropped because their
            // sensitivity cannot be known.
            Internal.redactElements(builder.analysis_list, VoiceReadLevelAnalysisItem.ADAPTER);
            Internal.redactElements(builder.good_user_list, VoiceReadUserResultItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<VoiceReadLevelAnalysis, Builder> {
        public String question_id;

        public List<VoiceReadLevelAnalysisItem> analysis_list;

        public List<VoiceReadUserResultItem> good_user_list;

        public Integer user_total;

        public Builder() {
            // Both lists start empty rather than null, so decode can call add on them right away.
            analysis_list = Internal.newMutableList();
            good_user_list = Internal.newMutableList();
        }

        public Builder question_id(String question_id) {
            this.question_id = question_id;
            return this;
        }

        public Builder analysis_list(List<VoiceReadLevelAnalysisItem> analysis_list) {
            // A null element throws at once. The list itself is stored as given, and it is copied
            // and frozen only when build runs.
            Internal.checkElementsNotNull(analysis_list);
            this.analysis_list = analysis_list;
            return this;
        }

        public Builder good_user_list(List<VoiceReadUserResultItem> good_user_list) {
            Internal.checkElementsNotNull(good_user_list);
            this.good_user_list = good_user_list;
            return this;
        }

        public Builder user_total(Integer user_total) {
            this.user_total = user_total;
            return this;
        }

        @Override
        public VoiceReadLevelAnalysis build() {
            // The unknown fields gathered by addUnknownField or addUnknownFields are turned into
            // bytes and passed to the constructor.
            return new VoiceReadLevelAnalysis(question_id, analysis_list, good_user_list, user_total, super.buildUnknownFields());
        }
    }
}
