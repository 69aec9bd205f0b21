/*
 * Defines an immutable protobuf message and its Wire codec. It carries a group id, an operation
 * from ForbidChatType, a user's id, nickname and avatar, a UINT32 timeout and a UINT64 expired
 * value. Values are built through the constructors or the Builder, and the nested adapter encodes
 * and decodes them as tags 1 to 7. Tags the adapter does not recognise, and operation numbers
 * ForbidChatType has no constant for, are kept as unknown bytes and written back on encode. Any
 * field may be null, in which case it is left off the wire and skipped by equals, hashCode and
 * toString.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ForbidChat extends Message<ForbidChat, ForbidChat.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Single shared codec. The constructor registers it with Message so that encoding an instance
     * goes through it.
     */
    public static final ProtoAdapter<ForbidChat> ADAPTER = new ProtoAdapter_ForbidChat();

    public static final String DEFAULT_GROUP_ID = "";
    /**
     * FORBID_TYPE_FREE is the constant whose wire number is 0. As with the other defaults, nothing
     * here assigns it, so an unset operation remains null.
     */
    public static final ForbidChatType DEFAULT_OPERATION = ForbidChatType.FORBID_TYPE_FREE;
    public static final String DEFAULT_USER_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_AVATAR = "";
    public static final Integer DEFAULT_TIMEOUT = 0;
    public static final Long DEFAULT_EXPIRED = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    /**
     * Tag 2, written as a varint. Decoding a number other than 0 or 1 leaves this null and keeps
     * the number among the unknown fields.
     */
    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.im_module.kodec.ForbidChatType#ADAPTER"
    )
    public final ForbidChatType operation;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    /**
     * UINT32 goes into a signed Integer, so wire values of 2^31 or more show up negative in Java.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer timeout;

    /**
     * UINT64 goes into a signed Long, so wire values of 2^63 or more show up negative in Java.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long expired;

    public ForbidChat(String group_id, ForbidChatType operation, String user_id, String nickname, String avatar,
                      Integer timeout, Long expired) {
        // Shorthand for a value with no unknown fields.
        this(group_id, operation, user_id, nickname, avatar, timeout, expired, ByteString.EMPTY);
    }

    public ForbidChat(String group_id, ForbidChatType operation, String user_id, String nickname, String avatar,
                      Integer timeout, Long expired, ByteString unknownFields) {
        // The unknown bytes given here are what encode appends and what equals and hashCode
        // compare.
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.operation = operation;
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.timeout = timeout;
        this.expired = expired;
    }

    /**
     * Copies all seven fields and the unknown bytes into a new Builder. Changing the builder
     * leaves this value untouched, and building it unchanged gives an equal value.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.operation = operation;
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar = avatar;
        builder.timeout = timeout;
        builder.expired = expired;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForbidChat)) return false;
        ForbidChat o = (ForbidChat) other;
        // Unknown bytes are compared first. Two values differing only in unrecognised tags are
        // unequal even when every named field matches.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(operation, o.operation)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(avatar, o.avatar)
                && Internal.equals(timeout, o.timeout)
                && Internal.equals(expired, o.expired);
    }

    @Override
    public int hashCode() {
        // Reuses the hash cached in Message's hashCode field. Zero doubles as "not computed", so a
        // true zero hash is worked out again on each call with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds each field in as result*37 + hash, using 0 for null. For example, unknown hash
            // 0 and a group_id hash of 5 give 0*37+5 = 5 before operation is added.
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
            result = result * 37 + (expired != null ? expired.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (operation != null) builder.append(", operation=").append(operation);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (avatar != null) builder.append(", avatar=").append(avatar);
        if (timeout != null) builder.append(", timeout=").append(timeout);
        if (expired != null) builder.append(", expired=").append(expired);
        // Swaps the leading ", " of the first present field for the class prefix. If every field
        // is null, the empty builder becomes ForbidChat{}.
        return builder.replace(0, 2, "ForbidChat{").append('}').toString();
    }

    private static final class ProtoAdapter_ForbidChat extends ProtoAdapter<ForbidChat> {
        ProtoAdapter_ForbidChat() {
            // LENGTH_DELIMITED makes a nested ForbidChat carry a byte length ahead of its fields.
            super(FieldEncoding.LENGTH_DELIMITED, ForbidChat.class);
        }

        @Override
        public int encodedSize(ForbidChat value) {
            // Must count exactly the bytes encode produces, with the same null checks and tags,
            // plus the raw unknown bytes. A mismatch would give a wrong length prefix when this
            // value is nested.
            return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
                    + (value.operation != null ? ForbidChatType.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname) : 0)
                    + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar) : 0)
                    + (value.timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.timeout) : 0)
                    + (value.expired != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.expired) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForbidChat value) throws IOException {
            // Writes the non-null fields in tag order 1 to 7. A null field produces no bytes at
            // all.
            if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
            if (value.operation != null) ForbidChatType.ADAPTER.encodeWithTag(writer, 2, value.operation);
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_id);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
            if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
            if (value.timeout != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.timeout);
            if (value.expired != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.expired);
            // Unknown bytes already include their tags, so they are appended as is after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ForbidChat decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this loop to the message's bounds. endMessage checks it, and nextTag
            // returns -1 when the message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        // If a tag repeats, the setter overwrites the earlier value, so the last
                        // occurrence wins.
                        builder.group_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.operation(ForbidChatType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.avatar(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.timeout(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        builder.expired(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read using the raw adapter of whatever wire type
                        // they carry and kept as unknown fields, so decoding does not fail on
                        // them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ForbidChat redact(ForbidChat value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable builder with chainable setters that perform no validation. Any field may remain null
     * at build time.
     */
    public static final class Builder extends Message.Builder<ForbidChat, Builder> {
        public String group_id;

        public ForbidChatType operation;

        public String user_id;

        public String nickname;

        public String avatar;

        public Integer timeout;

        public Long expired;

        public Builder() {
        }

        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder operation(ForbidChatType operation) {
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

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder timeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder expired(Long expired) {
            this.expired = expired;
            return this;
        }

        @Override
        public ForbidChat build() {
            // buildUnknownFields turns the fields added via addUnknownField(s), from decode or
            // newBuilder, into the stored unknown bytes.
            return new ForbidChat(group_id, operation, user_id, nickname, avatar, timeout, expired, super.buildUnknownFields());
        }
    }
}
