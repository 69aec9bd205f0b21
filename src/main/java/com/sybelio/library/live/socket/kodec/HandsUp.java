/*
 * Wraps a single optional operation value, a HandsUpOperationType, as a protobuf message that the
 * Wire library encodes and decodes. ADAPTER writes operation as a varint under tag 1, followed by
 * any unknown fields. decode fills a Builder and builds an immutable HandsUp from it. Enum numbers
 * it cannot map, and any unknown tags, are kept in unknownFields, so decoding and then encoding
 * reproduces them. DEFAULT_OPERATION is not applied here, so an absent field reads as null.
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

public final class HandsUp extends Message<HandsUp, HandsUp.Builder> {
    public static final ProtoAdapter<HandsUp> ADAPTER = new ProtoAdapter_HandsUp();
    public static final HandsUpOperationType DEFAULT_OPERATION = HandsUpOperationType.HANDS_DOWN;
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, adapter = "com.sybelio.library.live.socket.kodec.HandsUpOperationType#ADAPTER")
    public final HandsUpOperationType operation;

    public HandsUp(HandsUpOperationType operation) {
        this(operation, ByteString.EMPTY);
    }

    /**
     * operation may be null, which means the field is left out of the encoded bytes.
     */
    public HandsUp(HandsUpOperationType operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation = operation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.operation = operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HandsUp)) return false;
        HandsUp o = (HandsUp) other;
        // Equality also compares unknown-field bytes, so two messages with the same operation can
        // still differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(operation, o.operation);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited field, with 0 meaning not computed yet; since operation
        // is final, the cached value stays valid.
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
        if (operation != null) builder.append(", operation=").append(operation);
        // HANDS_UP gives HandsUp{operation=HANDS_UP}; with operation null, the empty builder turns
        // into HandsUp{}.
        return builder.replace(0, 2, "HandsUp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HandsUp, Builder> {
        public HandsUpOperationType operation;

        public Builder() {
        }

        public Builder operation(HandsUpOperationType operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public HandsUp build() {
            return new HandsUp(operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HandsUp extends ProtoAdapter<HandsUp> {
        ProtoAdapter_HandsUp() {
            super(FieldEncoding.LENGTH_DELIMITED, HandsUp.class);
        }

        @Override
        public int encodedSize(HandsUp value) {
            // Must match encode field for field: a null operation adds nothing, and otherwise the
            // size is the tag plus the varint enum value.
            return (value.operation != null ? HandsUpOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HandsUp value) throws IOException {
            if (value.operation != null)
                HandsUpOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HandsUp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The loop runs until nextTag returns -1 at the end of this message's bytes, and
            // endMessage must follow it.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // An operation number with no constant, such as 5, leaves operation null
                        // and is kept as a varint unknown field under tag 1.
                        try {
                            builder.operation(HandsUpOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Other tags are read raw in their own encoding and kept as unknown
                        // fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public HandsUp redact(HandsUp value) {
            // Only the unknown fields are dropped; operation is not marked for redaction and is
            // copied as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
