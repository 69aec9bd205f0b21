/*
 * Holds one change to a group's member list (a group id, whether the user was added or removed,
 * and the user) and converts it to and from protocol-buffer bytes with the Wire runtime. Instances
 * are immutable: edits go through newBuilder(), which puts the three fields and the unknown fields
 * into a Builder, and build() makes a new instance from it. The nested adapter writes fields 1 to
 * 3 in tag order, skipping nulls, and then appends unknown fields. Decoding fills a Builder tag by
 * tag, so tags this class does not know survive a decode and encode round trip.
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

public final class GroupUserListChange extends Message<GroupUserListChange, GroupUserListChange.Builder> {
    /**
     * Shared codec for this message; decode builds instances through Builder, while encode and
     * encodedSize read the public fields directly.
     */
    public static final ProtoAdapter<GroupUserListChange> ADAPTER = new ProtoAdapter_GroupUserListChange();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not apply these defaults, so a field missing from the bytes stays null rather
     * than taking this value.
     */
    public static final String DEFAULT_GROUP_ID = "";

    /**
     * TYPE_ADD_TO_GROUP is wire number 0 in GroupUserListChangeType.
     */
    public static final GroupUserListChangeType DEFAULT_TYPE = GroupUserListChangeType.TYPE_ADD_TO_GROUP;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.im_module.kodec.GroupUserListChangeType#ADAPTER"
    )
    public final GroupUserListChangeType type;

    @WireField(
            tag = 3,
            adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
    )
    public final User user;

    /**
     * Starts with no unknown fields, as for a message created in code rather than decoded.
     */
    public GroupUserListChange(String group_id, GroupUserListChangeType type, User user) {
        this(group_id, type, user, ByteString.EMPTY);
    }

    public GroupUserListChange(String group_id, GroupUserListChangeType type, User user, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes that encode later writes
        // back after the known fields.
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.type = type;
        this.user = user;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.type = type;
        builder.user = user;
        // Carrying the unknown fields over means build() on an unchanged builder gives a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupUserListChange)) return false;
        GroupUserListChange o = (GroupUserListChange) other;
        // Unknown fields count toward equality, so two messages with the same three fields but
        // different unrecognized tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(type, o.type)
                && Internal.equals(user, o.user);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value in the Message superclass; 0 means not yet computed, so a
        // result that is itself 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (type != null) builder.append(", type=").append(type);
        if (user != null) builder.append(", user=").append(user);
        // Each part starts with ", " and replace(0, 2, ...) swaps the first separator for the
        // class name; with only type set this gives
        // "GroupUserListChange{type=TYPE_REMOVE_FROM_GROUP}", and with all fields null the empty
        // builder becomes "GroupUserListChange{}".
        return builder.replace(0, 2, "GroupUserListChange{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupUserListChange, Builder> {
        public String group_id;

        public GroupUserListChangeType type;

        public User user;

        public Builder() {
        }

        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder type(GroupUserListChangeType type) {
            this.type = type;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        @Override
        public GroupUserListChange build() {
            return new GroupUserListChange(group_id, type, user, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupUserListChange extends ProtoAdapter<GroupUserListChange> {
        ProtoAdapter_GroupUserListChange() {
            // LENGTH_DELIMITED means that when this message is a field of another message, it is
            // written as a length prefix followed by these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GroupUserListChange.class);
        }

        @Override
        public int encodedSize(GroupUserListChange value) {
            // Must add up to exactly what encode writes, with the same null checks field by field,
            // because this size becomes the length prefix.
            return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
                    + (value.type != null ? GroupUserListChangeType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
                    + (value.user != null ? User.ADAPTER.encodedSizeWithTag(3, value.user) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupUserListChange value) throws IOException {
            if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
            if (value.type != null) GroupUserListChangeType.ADAPTER.encodeWithTag(writer, 2, value.type);
            if (value.user != null) User.ADAPTER.encodeWithTag(writer, 3, value.user);
            // Unknown fields go after the known ones as raw bytes that are already in tag-encoded
            // form.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupUserListChange decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; if a tag appears twice, the
            // later value overwrites the earlier one for fields 1 to 3.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: {
                        try {
                            builder.type(GroupUserListChangeType.ADAPTER.decode(reader));
                        }
                        catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number with no GroupUserListChangeType constant, such as 5, is
                            // kept as an unknown varint field under tag 2 instead of failing the
                            // whole decode, and type stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.user(User.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read in their own wire encoding and stored, so
                        // they are written out again when this message is encoded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage to close this nested message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GroupUserListChange redact(GroupUserListChange value) {
            Builder builder = value.newBuilder();
            // Only user goes through redaction; group_id and type are kept as they are.
            if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
