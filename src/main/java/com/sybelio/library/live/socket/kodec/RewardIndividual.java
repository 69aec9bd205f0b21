/*
 * Holds the individual reward message as an immutable Wire protobuf message: the rewarded user's
 * ID, nickname and avatar URL, a count, and the teacher's ID and nickname. Data arrives through
 * the constructors, through Builder, or through ADAPTER.decode, which reads tags 1 to 6 into a
 * Builder and stores any other tag as raw unknown bytes. ADAPTER.encode writes the non-null fields
 * in tag order 1 to 6 and then those bytes, so round trips keep unrecognised data. Null marks a
 * field as absent: encoding, size, toString and hashing skip it, and equality treats two nulls as
 * equal.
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
 * 个人奖励
 */
public final class RewardIndividual extends Message<RewardIndividual, RewardIndividual.Builder> {
    /**
     * The single adapter for this type; the constructors pass it to Message, which uses it when
     * the instance encodes itself.
     */
    public static final ProtoAdapter<RewardIndividual> ADAPTER = new ProtoAdapter_RewardIndividual();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are constants only; build and decode leave absent fields null instead of
     * applying them.
     */
    public static final String DEFAULT_TO_USER_ID = "";

    public static final String DEFAULT_TEACHER_ID = "";

    public static final String DEFAULT_TO_USER_NICKNAME = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final Integer DEFAULT_COUNT = 0;

    public static final String DEFAULT_TEACHER_NICKNAME = "";

    /**
     * 被奖励者ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_user_id;

    /**
     * 老师ID
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    /**
     * 被奖励者昵称
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_user_nickname;

    /**
     * 被奖励者头像
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url;

    /**
     * 打赏个数
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    /**
     * 老师昵称
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_nickname;

    public RewardIndividual(String to_user_id, String teacher_id, String to_user_nickname, String avatar_url, Integer count, String teacher_nickname) {
        this(to_user_id, teacher_id, to_user_nickname, avatar_url, count, teacher_nickname, ByteString.EMPTY);
    }

    /**
     * All six fields are stored as given, null included; unknownFields keeps bytes for undeclared
     * tags and is EMPTY when the six-argument constructor is used.
     */
    public RewardIndividual(String to_user_id, String teacher_id, String to_user_nickname, String avatar_url, Integer count, String teacher_nickname, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.to_user_id = to_user_id;
        this.teacher_id = teacher_id;
        this.to_user_nickname = to_user_nickname;
        this.avatar_url = avatar_url;
        this.count = count;
        this.teacher_nickname = teacher_nickname;
    }

    @Override
    public Builder newBuilder() {
        // Copies all six fields and the unknown bytes, so an unchanged builder rebuilds an equal
        // message; redact starts from this copy.
        Builder builder = new Builder();
        builder.to_user_id = to_user_id;
        builder.teacher_id = teacher_id;
        builder.to_user_nickname = to_user_nickname;
        builder.avatar_url = avatar_url;
        builder.count = count;
        builder.teacher_nickname = teacher_nickname;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardIndividual)) return false;
        RewardIndividual o = (RewardIndividual) other;
        // Unknown bytes are compared first, then each field with Internal.equals, which treats two
        // nulls as equal; all seven must match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(to_user_id, o.to_user_id)
                && Internal.equals(teacher_id, o.teacher_id)
                && Internal.equals(to_user_nickname, o.to_user_nickname)
                && Internal.equals(avatar_url, o.avatar_url)
                && Internal.equals(count, o.count)
                && Internal.equals(teacher_nickname, o.teacher_nickname);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not computed, so a
        // hash that truly equals 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields fold in fixed order as result * 37 plus the field hash (0 for null), so
            // moving a value from one field to another changes the hash.
            result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
            result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
            result = result * 37 + (to_user_nickname != null ? to_user_nickname.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (teacher_nickname != null ? teacher_nickname.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds ", name=value", and the final replace turns the first separator
        // into the prefix: with to_user_id="u1" and count=3 the result is
        // "RewardIndividual{to_user_id=u1, count=3}", and with nothing set it is
        // "RewardIndividual{}".
        if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
        if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
        if (to_user_nickname != null) builder.append(", to_user_nickname=").append(to_user_nickname);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (count != null) builder.append(", count=").append(count);
        if (teacher_nickname != null) builder.append(", teacher_nickname=").append(teacher_nickname);
        return builder.replace(0, 2, "RewardIndividual{").append('}').toString();
    }

    /**
     * Builder has public fields and chainable setters with no validation; any field never set
     * stays null in the built message.
     */
    public static final class Builder extends Message.Builder<RewardIndividual, Builder> {
        public String to_user_id;

        public String teacher_id;

        public String to_user_nickname;

        public String avatar_url;

        public Integer count;

        public String teacher_nickname;

        public Builder() {
        }

        public Builder to_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
            return this;
        }

        public Builder teacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
            return this;
        }

        public Builder to_user_nickname(String to_user_nickname) {
            this.to_user_nickname = to_user_nickname;
            return this;
        }

        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder teacher_nickname(String teacher_nickname) {
            this.teacher_nickname = teacher_nickname;
            return this;
        }

        @Override
        public RewardIndividual build() {
            // Unknown fields collected by addUnknownField or copied by newBuilder are attached
            // here.
            return new RewardIndividual(to_user_id, teacher_id, to_user_nickname, avatar_url, count, teacher_nickname, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardIndividual extends ProtoAdapter<RewardIndividual> {
        ProtoAdapter_RewardIndividual() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardIndividual.class);
        }

        @Override
        public int encodedSize(RewardIndividual value) {
            // The total must equal what encode writes. For example, to_user_id="u1" costs 4 bytes
            // (key, length, two characters), and count=300 costs 3 (key plus a two-byte varint).
            return (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.to_user_id) : 0)
                    + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
                    + (value.to_user_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.to_user_nickname) : 0)
                    + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_url) : 0)
                    + (value.count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.count) : 0)
                    + (value.teacher_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.teacher_nickname) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardIndividual value) throws IOException {
            // Fields go out in tag order and are skipped only when null, so an empty string is
            // still written while null is not.
            if (value.to_user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_user_id);
            if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
            if (value.to_user_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.to_user_nickname);
            if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_url);
            if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.count);
            if (value.teacher_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.teacher_nickname);
            // Unknown bytes follow the declared fields, the same order encodedSize counts them in.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardIndividual decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop stops when nextTag returns -1; a repeated tag keeps its last value because
            // each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.to_user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.to_user_nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                    // count is read as a UINT32 varint into an Integer.
                    case 5: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.teacher_nickname(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 6 is read according to its wire encoding and kept,
                        // so newer senders' fields are not lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with the beginMessage call above, using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardIndividual redact(RewardIndividual value) {
            // Redaction keeps IDs, nicknames, avatar URL and count; only the unknown bytes are
            // dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
