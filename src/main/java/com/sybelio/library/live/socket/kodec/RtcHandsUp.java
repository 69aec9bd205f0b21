/*
 * Carries one hand-raise operation, a HandsUpOperationType at tag 1, as an immutable Wire protobuf
 * message. When decoding, the varint at tag 1 is mapped to an enum constant through the enum's
 * ADAPTER. A number with no matching constant is kept as an unknown varint under tag 1 instead of
 * failing the decode, and encode writes the known operation and then the unknown bytes. This
 * preserves that number on re-encoding.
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
 * 举手
 */
public final class RtcHandsUp extends Message<RtcHandsUp, RtcHandsUp.Builder> {
    public static final ProtoAdapter<RtcHandsUp> ADAPTER = new ProtoAdapter_RtcHandsUp();

    private static final long serialVersionUID = 0L;

    /**
     * This default is not applied by build or decode; a message without tag 1 has a null
     * operation, not HANDS_DOWN.
     */
    public static final HandsUpOperationType DEFAULT_OPERATION = HandsUpOperationType.HANDS_DOWN;

    /**
     * 举手、放下举手
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.HandsUpOperationType#ADAPTER"
    )
    public final HandsUpOperationType operation;

    public RtcHandsUp(HandsUpOperationType operation) {
        this(operation, ByteString.EMPTY);
    }

    /**
     * unknownFields holds bytes for undeclared tags and any unmatched operation number; the
     * one-argument constructor passes EMPTY.
     */
    public RtcHandsUp(HandsUpOperationType operation, ByteString unknownFields) {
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
        if (!(other instanceof RtcHandsUp)) return false;
        RtcHandsUp o = (RtcHandsUp) other;
        // Equality needs the same operation and the same unknown bytes, so two messages that each
        // carried a different unrecognised number are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(operation, o.operation);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field; 0 means not yet computed.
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
        // With operation null the builder stays empty and the result is "RtcHandsUp{}"; otherwise
        // it is "RtcHandsUp{operation=" followed by the enum's toString and "}".
        if (operation != null) builder.append(", operation=").append(operation);
        return builder.replace(0, 2, "RtcHandsUp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RtcHandsUp, Builder> {
        public HandsUpOperationType operation;

        public Builder() {
        }

        public Builder operation(HandsUpOperationType operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public RtcHandsUp build() {
            return new RtcHandsUp(operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RtcHandsUp extends ProtoAdapter<RtcHandsUp> {
        ProtoAdapter_RtcHandsUp() {
            super(FieldEncoding.LENGTH_DELIMITED, RtcHandsUp.class);
        }

        @Override
        public int encodedSize(RtcHandsUp value) {
            // The enum adapter sizes the key plus the varint of the constant's number; a null
            // operation costs nothing beyond the unknown bytes.
            return (value.operation != null ? HandsUpOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RtcHandsUp value) throws IOException {
            if (value.operation != null) HandsUpOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RtcHandsUp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // The exception's value holds the unmatched number, which is stored as
                            // a VARINT unknown field under tag 1 so encode writes it back
                            // unchanged. operation keeps whatever an earlier tag 1 set, or null.
                            builder.operation(HandsUpOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags other than 1 are read by their wire encoding and kept as unknown
                        // fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; the token must come from that call.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RtcHandsUp redact(RtcHandsUp value) {
            // Redaction clears the unknown fields, which also discards any unrecognised operation
            // number kept during decode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
