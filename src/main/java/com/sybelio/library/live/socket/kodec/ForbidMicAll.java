/*
 * Holds one optional microphone operation that applies to every participant, and turns it into
 * protobuf bytes and back with the Wire library. Callers create instances through Builder or the
 * constructors, and instances do not change once built. The nested adapter writes field 1 as an
 * enum varint followed by any unknown bytes that were kept, and it decodes by filling a Builder.
 * Unknown fields read from the wire stay attached through newBuilder, equals and encode, so they
 * survive when the message is re-sent.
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
 * 全员麦克风
 * **/

public final class ForbidMicAll extends Message<ForbidMicAll, ForbidMicAll.Builder> {

    /**
     * A single stateless codec that every instance passes to its super constructor; Message
     * encoding and ADAPTER.decode both go through it.
     */
    public static final ProtoAdapter<ForbidMicAll> ADAPTER = new ProtoAdapter_ForbidMicAll();

    private static final long serialVersionUID = 0L;

    public static final MicOperationType DEFAULT_OPERATION = MicOperationType.MIC_ENABLE;

    /**
     * Tag 1 on the wire. A null value means the field is absent, and the adapter leaves it out of
     * the encoded bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.MicOperationType#ADAPTER"
    )
    public final MicOperationType operation;

    public ForbidMicAll(MicOperationType operation) {
        this(operation, ByteString.EMPTY);
    }

    /**
     * Keeps the raw bytes of fields this class does not recognise, so a message decoded from a
     * sender with more fields can be re-encoded without losing them.
     */
    public ForbidMicAll(MicOperationType operation, ByteString unknownFields) {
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
        if (!(other instanceof ForbidMicAll)) return false;
        ForbidMicAll o = (ForbidMicAll) other;
        // Unknown fields count toward equality, so two messages with the same operation but
        // different extra bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(operation, o.operation);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field. A computed hash of 0 looks uncached,
        // so it is simply computed again on the next call.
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
        // Each present field adds a ", " prefix, and replace(0, 2, ...) swaps the first prefix for
        // the class name, so ", operation=MIC_ENABLE" becomes
        // "ForbidMicAll{operation=MIC_ENABLE}". With no field set the buffer is empty, replace
        // clamps its end to the length, and the result is "ForbidMicAll{}".
        return builder.replace(0, 2, "ForbidMicAll{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ForbidMicAll, Builder> {
        public MicOperationType operation;

        public Builder() {
        }

        public Builder operation(MicOperationType operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public ForbidMicAll build() {
            return new ForbidMicAll(operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForbidMicAll extends ProtoAdapter<ForbidMicAll> {
        ProtoAdapter_ForbidMicAll() {
            super(FieldEncoding.LENGTH_DELIMITED, ForbidMicAll.class);
        }

        @Override
        public int encodedSize(ForbidMicAll value) {
            // This size must equal exactly the bytes that encode writes, because Wire uses it as
            // the length prefix when the message is nested. A null operation adds nothing.
            return (value.operation != null ? MicOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForbidMicAll value) throws IOException {
            if (value.operation != null) MicOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
            // Unknown fields go last, after the known field, in the raw form they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ForbidMicAll decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message ends. nextTag returns -1 at that point, and
            // endMessage must receive the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.operation(MicOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read in its own wire encoding and kept rather than
                        // skipped, so encode can write it out again.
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
        public ForbidMicAll redact(ForbidMicAll value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped. No field here is marked redacted, so operation
            // stays as it was.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
