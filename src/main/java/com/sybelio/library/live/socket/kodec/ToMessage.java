/*
 * Immutable protobuf message with seven declared fields: a ToType, a Boolean flag, a byte payload,
 * a list of unsigned group numbers, a user id string, and two unsigned integers. Callers fill a
 * Builder, and its build() feeds the full constructor. The nested adapter turns messages into
 * tagged protobuf bytes and back. newBuilder() copies a message into a fresh Builder for edits.
 * Fields that are never set stay null and are skipped on the wire, while tags from input that this
 * class does not declare are kept and written back out.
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

public final class ToMessage extends Message<ToMessage, ToMessage.Builder> {
    /**
     * Single shared codec for every size computation, encode and decode; the constructor hands it
     * to Message, so serializing any instance goes through ProtoAdapter_ToMessage.
     */
    public static final ProtoAdapter<ToMessage> ADAPTER = new ProtoAdapter_ToMessage();
    /**
     * Default value for each field; RESPONSE is the constant whose wire number is 0, in line with
     * the zero defaults of the integer fields.
     */
    public static final ToType DEFAULT_TO_TYPE = ToType.RESPONSE;
    public static final Boolean DEFAULT_NEED_SEND = Boolean.FALSE;
    public static final ByteString DEFAULT_PACKAGE_ = ByteString.EMPTY;
    public static final String DEFAULT_TO_USER_ID = "";
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_MAX_AGE = 0;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.sybelio.library.live.socket.kodec.ToType#ADAPTER", tag = 1)
    public final ToType to_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean need_send;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 3)
    public final ByteString package_;
    /**
     * Repeated field: asRepeated writes each element as its own tag-4 entry, and decode appends
     * one element for each tag-4 entry it meets.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REPEATED, tag = 4)
    public final List<Integer> to_groups;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String to_user_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer level;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 7)
    public final Integer max_age;

    /**
     * Constructor for messages with no unknown fields; it delegates with an empty ByteString.
     */
    public ToMessage(ToType to_type, Boolean need_send, ByteString package_,
                     List<Integer> to_groups, String to_user_id, Integer level,
                     Integer max_age) {
        this(to_type, need_send, package_, to_groups, to_user_id, level,
                max_age, ByteString.EMPTY);
    }

    public ToMessage(ToType to_type, Boolean need_send, ByteString package_,
                     List<Integer> to_groups, String to_user_id, Integer level,
                     Integer max_age, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.to_type = to_type;
        this.need_send = need_send;
        this.package_ = package_;
        // Stores an immutable copy of the list, so later changes to the caller's or builder's list
        // do not reach this message.
        this.to_groups = Internal.immutableCopyOf("to_groups", to_groups);
        this.to_user_id = to_user_id;
        this.level = level;
        this.max_age = max_age;
    }

    /**
     * Mutable collector whose public fields can be set directly or through the chained setters;
     * decode fills it one tag at a time and then calls build().
     */
    public static final class Builder extends Message.Builder<ToMessage, Builder> {
        public ToType to_type;
        public Boolean need_send;
        public ByteString package_;
        public List<Integer> to_groups;
        public String to_user_id;
        public Integer level;
        public Integer max_age;

        public Builder() {
            // Starting with an empty mutable list lets decode append tag-4 values at once, with no
            // null check.
            to_groups = Internal.newMutableList();
        }

        public Builder to_type(ToType to_type) {
            this.to_type = to_type;
            return this;
        }

        public Builder need_send(Boolean need_send) {
            this.need_send = need_send;
            return this;
        }

        public Builder package_(ByteString package_) {
            this.package_ = package_;
            return this;
        }

        public Builder to_groups(List<Integer> to_groups) {
            // Rejects a list that holds a null element; the list itself is stored by reference, so
            // changes the caller makes to it still show up until build() copies it.
            Internal.checkElementsNotNull(to_groups);
            this.to_groups = to_groups;
            return this;
        }

        public Builder to_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder max_age(Integer max_age) {
            this.max_age = max_age;
            return this;
        }

        @Override
        public ToMessage build() {
            // Unknown fields gathered by addUnknownField are attached here, so they survive a
            // decode and re-encode round trip.
            return new ToMessage(to_type, need_send, package_, to_groups, to_user_id, level, max_age, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ToMessage extends ProtoAdapter<ToMessage> {
        ProtoAdapter_ToMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, ToMessage.class);
        }

        @Override
        public int encodedSize(ToMessage value) {
            // Must agree byte for byte with encode: a null field adds 0 here and is skipped there,
            // and an empty list adds 0. A new field needs matching changes in encodedSize, encode,
            // decode, newBuilder, equals, hashCode and toString.
            return (value.to_type != null ? ToType.ADAPTER.encodedSizeWithTag(1, value.to_type) : 0)
                    + (value.need_send != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.need_send) : 0)
                    + (value.package_ != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.package_) : 0)
                    + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(4, value.to_groups)
                    + (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.to_user_id) : 0)
                    + (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.level) : 0)
                    + (value.max_age != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.max_age) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ToMessage value) throws IOException {
            if (value.to_type != null) {
                ToType.ADAPTER.encodeWithTag(writer, 1, value.to_type);
            }
            if (value.need_send != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.need_send);
            }
            if (value.package_ != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.package_);
            }
            ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 4, value.to_groups);
            if (value.to_user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.to_user_id);
            }
            if (value.level != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.level);
            }
            if (value.max_age != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.max_age);
            }
            // Unknown fields go last, after tags 1 to 7, as raw bytes that already carry their
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ToMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's length-delimited span; endMessage checks it, so reads
            // of nested data stay aligned.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            // For example, wire value 5 has no ToType constant, so to_type stays
                            // null and 5 is written out again from the unknown fields.
                            builder.to_type(ToType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unrecognized enum values are preserved as unknown fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // For scalar tags, a second occurrence calls the setter again, so the last
                    // value read wins.
                    case 2:
                        builder.need_send(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.package_(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 entry appends one value, so entries build up in arrival order
                        // instead of overwriting each other.
                        builder.to_groups.add(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.to_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.level(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        builder.max_age(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        // A tag outside 1 to 7 is read with the raw adapter for its wire encoding
                        // and kept as an unknown field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ToMessage redact(ToMessage value) {
            // Only unknown fields are removed; every declared field is kept as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.to_type = to_type;
        builder.need_send = need_send;
        builder.package_ = package_;
        // The builder gets its own mutable copy, since this message's list is immutable and
        // builder code may add to it.
        builder.to_groups = Internal.copyOf("to_groups", to_groups);
        builder.to_user_id = to_user_id;
        builder.level = level;
        builder.max_age = max_age;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ToMessage)) return false;
        ToMessage o = (ToMessage) other;
        // Unknown fields count too, so two messages with equal declared fields but different
        // unknown tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(to_type, o.to_type)
                && Internal.equals(need_send, o.need_send)
                && Internal.equals(package_, o.package_)
                && to_groups.equals(o.to_groups)
                && Internal.equals(to_user_id, o.to_user_id)
                && Internal.equals(level, o.level)
                && Internal.equals(max_age, o.max_age);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value inherited from Message, and 0 means it has not been
        // computed yet; a hash that itself comes out as 0 is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + its hash, with 0 for null; for example, an
            // unknown-field hash of 0 and a to_type hash h give h after this step.
            result = result * 37 + (to_type != null ? to_type.hashCode() : 0);
            result = result * 37 + (need_send != null ? need_send.hashCode() : 0);
            result = result * 37 + (package_ != null ? package_.hashCode() : 0);
            result = result * 37 + to_groups.hashCode();
            result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (max_age != null ? max_age.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (to_type != null) builder.append(", to_type=").append(to_type);
        if (need_send != null) builder.append(", need_send=").append(need_send);
        // The label drops the trailing underscore of the field name.
        if (package_ != null) builder.append(", package=").append(package_);
        if (!to_groups.isEmpty()) builder.append(", to_groups=").append(to_groups);
        if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
        if (level != null) builder.append(", level=").append(level);
        if (max_age != null) builder.append(", max_age=").append(max_age);
        // Overwrites the leading ", " of the first field with the prefix, so ", level=3" becomes
        // "ToMessage{level=3}"; with no fields the string is empty and the result is
        // "ToMessage{}".
        return builder.replace(0, 2, "ToMessage{").append('}').toString();
    }
}
