/*
 * Holds the reward-for-everyone message (a maximum and a minimum reward count plus a teacher ID)
 * as an immutable Wire protobuf message. Values come in through the constructors, through Builder,
 * or through ADAPTER.decode, which reads tags 1 to 3 into a Builder and keeps any other tag as raw
 * unknown bytes. ADAPTER.encode writes the non-null fields in tag order and then those unknown
 * bytes, so a decode and encode round trip keeps data this class does not declare. Null means "not
 * sent" throughout: encoding, size, equality, hashing and toString all skip or allow null fields.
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
 * 全员奖励
 */
public final class RewardEveryone extends Message<RewardEveryone, RewardEveryone.Builder> {
    /**
     * The one adapter for this type; the constructors hand it to Message, and all wire encoding
     * and decoding of RewardEveryone goes through it.
     */
    public static final ProtoAdapter<RewardEveryone> ADAPTER = new ProtoAdapter_RewardEveryone();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are only published values; neither build nor decode applies them, so
     * a field missing on the wire stays null.
     */
    public static final Integer DEFAULT_MAX_REWARD = 0;

    public static final Integer DEFAULT_MIN_REWARD = 0;

    public static final String DEFAULT_TEACHER_ID = "";

    /**
     * 最大打赏个数
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer max_reward;

    /**
     * 最小打赏个数
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer min_reward;

    /**
     * 老师ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    public RewardEveryone(Integer max_reward, Integer min_reward, String teacher_id) {
        this(max_reward, min_reward, teacher_id, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not declare; the three-argument
     * constructor passes ByteString.EMPTY.
     */
    public RewardEveryone(Integer max_reward, Integer min_reward, String teacher_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.max_reward = max_reward;
        this.min_reward = min_reward;
        this.teacher_id = teacher_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so build() on an unchanged builder gives an
        // equal message; redact depends on this.
        Builder builder = new Builder();
        builder.max_reward = max_reward;
        builder.min_reward = min_reward;
        builder.teacher_id = teacher_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardEveryone)) return false;
        RewardEveryone o = (RewardEveryone) other;
        // Unknown bytes count toward equality, so two messages with equal declared fields but
        // different extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(max_reward, o.max_reward)
                && Internal.equals(min_reward, o.min_reward)
                && Internal.equals(teacher_id, o.teacher_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 plus its hash, with 0 for null, so the order of
            // these lines changes the result.
            result = result * 37 + (max_reward != null ? max_reward.hashCode() : 0);
            result = result * 37 + (min_reward != null ? min_reward.hashCode() : 0);
            result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (max_reward != null) builder.append(", max_reward=").append(max_reward);
        if (min_reward != null) builder.append(", min_reward=").append(min_reward);
        if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
        // Every present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for
        // the prefix: with max_reward=5 alone, ", max_reward=5" becomes
        // "RewardEveryone{max_reward=5}". With no fields the builder is empty, replace clamps the
        // end, and the result is "RewardEveryone{}".
        return builder.replace(0, 2, "RewardEveryone{").append('}').toString();
    }

    /**
     * Builder fields are public and never checked; build accepts null for any of them.
     */
    public static final class Builder extends Message.Builder<RewardEveryone, Builder> {
        public Integer max_reward;

        public Integer min_reward;

        public String teacher_id;

        public Builder() {
        }

        public Builder max_reward(Integer max_reward) {
            this.max_reward = max_reward;
            return this;
        }

        public Builder min_reward(Integer min_reward) {
            this.min_reward = min_reward;
            return this;
        }

        public Builder teacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
            return this;
        }

        @Override
        public RewardEveryone build() {
            // buildUnknownFields gathers the fields added by addUnknownField during decode or
            // copied in by newBuilder.
            return new RewardEveryone(max_reward, min_reward, teacher_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardEveryone extends ProtoAdapter<RewardEveryone> {
        ProtoAdapter_RewardEveryone() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardEveryone.class);
        }

        @Override
        public int encodedSize(RewardEveryone value) {
            // Each non-null field adds its key plus its payload. For example, max_reward=5 adds 2
            // bytes (key and a one-byte varint), and teacher_id="t1" adds 4 (key, length and two
            // bytes).
            return (value.max_reward != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.max_reward) : 0)
                    + (value.min_reward != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.min_reward) : 0)
                    + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.teacher_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardEveryone value) throws IOException {
            if (value.max_reward != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.max_reward);
            if (value.min_reward != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.min_reward);
            if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.teacher_id);
            // Unknown bytes are written after the declared fields, matching their place in
            // encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardEveryone decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a tag seen twice keeps its last value
            // because the setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.max_reward(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.min_reward(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by their wire encoding and stored, so they
                        // survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage and closes this message's scope; the
            // two calls must pair.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardEveryone redact(RewardEveryone value) {
            // Redaction keeps all three declared fields and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
