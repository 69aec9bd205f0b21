/*
 * Wire protobuf message that carries one string, id, at tag 1, along with its adapter and builder.
 * Instances are immutable. The adapter writes id and then any unknown fields kept from decoding,
 * and decode fills a Builder tag by tag. Because of this, fields with other tags survive a
 * decode-then-encode round trip unchanged. equals and hashCode also take those unknown fields into
 * account.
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

public final class Ack extends Message<Ack, Ack.Builder> {
    public static final ProtoAdapter<Ack> ADAPTER = new ProtoAdapter_Ack();

    private static final long serialVersionUID = 0L;

    /**
     * DEFAULT_ID is not applied by the constructors or by decode here, so a message without tag 1
     * gets a null id.
     */
    public static final String DEFAULT_ID = "";

    /**
     * 消息id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    public Ack(String id) {
        this(id, ByteString.EMPTY);
    }

    public Ack(String id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Ack)) return false;
        Ack o = (Ack) other;
        // Two Acks with the same id but different unknown fields are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really equals 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        // Each field appends ", name=value", and replacing the first two characters with "Ack{"
        // removes the leading separator. For example, id "a1" gives "Ack{id=a1}". A null id gives
        // "Ack{}" because replace clamps its end index to the length.
        return builder.replace(0, 2, "Ack{").append('}').toString();
    }

    private static final class ProtoAdapter_Ack extends ProtoAdapter<Ack> {
        ProtoAdapter_Ack() {
            super(FieldEncoding.LENGTH_DELIMITED, Ack.class);
        }

        @Override
        public int encodedSize(Ack value) {
            // A tagged string costs one key byte, a varint length and the UTF-8 bytes. For id "a1"
            // that is 1 + 1 + 2 = 4 bytes, plus the size of any unknown fields.
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Ack value) throws IOException {
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Ack decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. Any tag other than 1 is read with its
            // own wire encoding and stored, so encode can write it back.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Ack redact(Ack value) {
            // Redaction keeps id and removes only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<Ack, Builder> {
        /**
         * Mutable and public; build copies the value into an immutable Ack.
         */
        public String id;

        public Builder() {
        }

        /**
         * 消息id
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public Ack build() {
            return new Ack(id, super.buildUnknownFields());
        }
    }
}
