/*
 * Defines an immutable Wire message holding one optional unsigned field, operation, under tag 1. A
 * static ADAPTER sizes, encodes and decodes it, and Builder is the mutable form that decode fills
 * and build turns into a message. Unknown tags read during decode are kept on the message and
 * written back after operation on encode.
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

public final class ChatControl extends Message<ChatControl, ChatControl.Builder> {
    public static final ProtoAdapter<ChatControl> ADAPTER = new ProtoAdapter_ChatControl();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by decode; an absent operation stays null.
     */
    public static final Integer DEFAULT_OPERATION = 0;

    /**
     * Unsigned varint in a Java Integer, so wire values above 2147483647 read back as negative
     * numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer operation;

    public ChatControl(Integer operation) {
        this(operation, ByteString.EMPTY);
    }

    public ChatControl(Integer operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation = operation;
    }

    @Override
    public Builder newBuilder() {
        // Copies operation and the unknown bytes so build on the result gives an equal message.
        Builder builder = new Builder();
        builder.operation = operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChatControl)) {
            return false;
        }
        ChatControl o = (ChatControl) other;
        // Differing unknown bytes alone make two messages unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(operation, o.operation);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field with 0 meaning not yet computed; for operation 3 the
        // result is the unknown-fields hash times 37 plus 3.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (operation != null) {
            builder.append(", operation=");
            builder.append(operation);
        }
        // Gives "ChatControl{operation=3}" for operation 3, or "ChatControl{}" when operation is
        // null.
        return builder.replace(0, 2, "ChatControl{").append('}').toString();
    }

    private static final class ProtoAdapter_ChatControl extends ProtoAdapter<ChatControl> {
        ProtoAdapter_ChatControl() {
            super(FieldEncoding.LENGTH_DELIMITED, ChatControl.class);
        }

        @Override
        public int encodedSize(ChatControl value) {
            // Must match encode: operation 3 costs 2 bytes (tag and one-byte varint), while 300
            // costs 3 because its varint needs two bytes.
            return (value.operation != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChatControl value) throws IOException {
            if (value.operation != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.operation);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChatControl decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag 1 keeps the last value, and any other tag is stored as an unknown
            // field by its wire type.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.operation(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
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
        public ChatControl redact(ChatControl value) {
            // Removes only the unknown bytes and keeps operation.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ChatControl, Builder> {
        public Integer operation;

        public Builder() {
        }

        public Builder operation(Integer operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public ChatControl build() {
            // Passes operation as is, null included, with the unknown bytes gathered on this
            // builder.
            return new ChatControl(operation, super.buildUnknownFields());
        }
    }
}
