/*
 * Describes one choice in a vote as an immutable protobuf message holding a name, a description
 * and a flag for the right answer, using the Wire runtime. Callers set values on the nested
 * Builder, or decode fills it from the wire, and build creates the message together with any
 * unknown bytes. The private adapter sizes, writes and reads the three fields in tag order,
 * leaving out any field that is null. Equality, hashing and toString all treat a null field as
 * absent.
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

public final class VoteOption extends Message<VoteOption, VoteOption.Builder> {
    /**
     * One adapter instance, shared by all messages of this type and passed in by the constructors.
     */
    public static final ProtoAdapter<VoteOption> ADAPTER = new ProtoAdapter_VoteOption();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_OPTION_NAME = "";

    public static final String DEFAULT_DESCRIPTION = "";

    public static final Boolean DEFAULT_IS_RIGHT = false;

    /**
     * 选项名
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String option_name;

    /**
     * 选项描述
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;

    /**
     * 是否是正确答案
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_right;

    public VoteOption(String option_name, String description, Boolean is_right) {
        // Carries no unknown fields when built directly in code.
        this(option_name, description, is_right, ByteString.EMPTY);
    }

    /**
     * Values are stored as given and none is checked, so a null is_right means the flag was not
     * set, which is different from false.
     */
    public VoteOption(String option_name, String description, Boolean is_right, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.option_name = option_name;
        this.description = description;
        this.is_right = is_right;
    }

    @Override
    public Builder newBuilder() {
        // Round-trips: build() on the returned builder gives an equal option until a setter
        // changes it.
        Builder builder = new Builder();
        builder.option_name = option_name;
        builder.description = description;
        builder.is_right = is_right;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoteOption)) return false;
        VoteOption o = (VoteOption) other;
        // is_right is compared as a Boolean object, so null and false are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(option_name, o.option_name)
                && Internal.equals(description, o.description)
                && Internal.equals(is_right, o.is_right);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The result is cached in the inherited hashCode field; fields are folded in with a
            // multiplier of 37, counting null as 0.
            result = unknownFields().hashCode();
            result = result * 37 + (option_name != null ? option_name.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (is_right != null ? is_right.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (option_name != null) builder.append(", option_name=").append(option_name);
        if (description != null) builder.append(", description=").append(description);
        if (is_right != null) builder.append(", is_right=").append(is_right);
        // The first ", " is swapped for the class name, so an option with only is_right set to
        // true prints "VoteOption{is_right=true}".
        return builder.replace(0, 2, "VoteOption{").append('}').toString();
    }

    /**
     * Unvalidated mutable builder; each setter returns the builder for chaining.
     */
    public static final class Builder extends Message.Builder<VoteOption, Builder> {
        public String option_name;

        public String description;

        public Boolean is_right;

        public Builder() {
        }

        /**
         * 选项名
         */
        public Builder option_name(String option_name) {
            this.option_name = option_name;
            return this;
        }

        /**
         * 选项描述
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * 是否是正确答案
         */
        public Builder is_right(Boolean is_right) {
            this.is_right = is_right;
            return this;
        }

        @Override
        public VoteOption build() {
            // Unknown fields are those collected during decode or copied in by newBuilder.
            return new VoteOption(option_name, description, is_right, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoteOption extends ProtoAdapter<VoteOption> {
        ProtoAdapter_VoteOption() {
            // Length-delimited, as every message is when nested.
            super(FieldEncoding.LENGTH_DELIMITED, VoteOption.class);
        }

        @Override
        public int encodedSize(VoteOption value) {
            // A set is_right costs 2 bytes, one tag byte and a one-byte varint, whether it is true
            // or false, since only null is skipped.
            return (value.option_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.option_name) : 0)
                    + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.description) : 0)
                    + (value.is_right != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_right) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoteOption value) throws IOException {
            if (value.option_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.option_name);
            if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
            if (value.is_right != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_right);
            // Unknown bytes are appended after the known fields, exactly as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoteOption decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties endMessage to this beginMessage, so the reads stay within this
            // option's bytes.
            long token = reader.beginMessage();
            // Reads until nextTag returns -1; a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.option_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.description(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.is_right(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unknown tags keep their wire encoding and value, so re-encoding
                        // reproduces them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VoteOption redact(VoteOption value) {
            // Only unknown fields are cleared; the three named fields pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
