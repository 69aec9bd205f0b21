/*
 * Represents one protobuf message with three optional fields and converts it to and from bytes
 * through the Wire library. ADAPTER writes tp under tag 1 using the nested Type enum, ct under tag
 * 2 as a signed 64-bit varint, and d under tag 3 as length-delimited bytes. decode fills a Builder
 * tag by tag and builds an immutable Free from it. Unknown tags, and tp numbers with no Type
 * constant, are carried in unknownFields, so re-encoding a decoded message keeps them. A null
 * field is simply not written, and this class does not fill in the DEFAULT_ constants.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Free extends Message<Free, Free.Builder> {
    public static final ProtoAdapter<Free> ADAPTER = new ProtoAdapter_Free();
    public static final Type DEFAULT_TP = Type.UNKNOWN;
    public static final Long DEFAULT_CT = 0L;
    public static final ByteString DEFAULT_D = ByteString.EMPTY;
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, adapter = "com.sybelio.library.live.socket.kodec.Free$Type#ADAPTER")
    public final Type tp;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long ct;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public final ByteString d;

    public Free(Type tp, Long ct, ByteString d) {
        this(tp, ct, d, ByteString.EMPTY);
    }

    /**
     * Stores every value as given, null included; the three-argument constructor passes
     * ByteString.EMPTY, so a message built by hand has no unknown fields.
     */
    public Free(Type tp, Long ct, ByteString d, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tp = tp;
        this.ct = ct;
        this.d = d;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tp = tp;
        builder.ct = ct;
        builder.d = d;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes take part in equality, so a decoded message with an extra tag is not
     * equal to one built with the same tp, ct and d.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Free)) return false;
        Free o = (Free) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tp, o.tp)
                && Internal.equals(ct, o.ct)
                && Internal.equals(d, o.d);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not computed yet; a hash
        // that really comes out as 0 is just recomputed on each call, and every field is final, so
        // the result never changes.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tp != null ? tp.hashCode() : 0);
            result = result * 37 + (ct != null ? ct.hashCode() : 0);
            result = result * 37 + (d != null ? d.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tp != null) builder.append(", tp=").append(tp);
        if (ct != null) builder.append(", ct=").append(ct);
        if (d != null) builder.append(", d=").append(d);
        // Each present field adds a leading ", " that replace(0, 2, ...) turns into the prefix:
        // tp=LASERPEN and ct=5 give Free{tp=LASERPEN, ct=5}, and with every field null the empty
        // builder becomes Free{}.
        return builder.replace(0, 2, "Free{").append('}').toString();
    }

    public enum Type implements WireEnum {
        UNKNOWN(0),
        LASERPEN(1);

        public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Only 0 and 1 map to constants; any other number returns null.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return LASERPEN;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<Free, Builder> {
        public Type tp;
        public Long ct;
        public ByteString d;

        public Builder() {
        }

        public Builder tp(Type tp) {
            this.tp = tp;
            return this;
        }

        public Builder ct(Long ct) {
            this.ct = ct;
            return this;
        }

        public Builder d(ByteString d) {
            this.d = d;
            return this;
        }

        @Override
        public Free build() {
            return new Free(tp, ct, d, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Free extends ProtoAdapter<Free> {
        ProtoAdapter_Free() {
            super(FieldEncoding.LENGTH_DELIMITED, Free.class);
        }

        @Override
        public int encodedSize(Free value) {
            // Uses the same null checks and tags as encode; the two must stay in step because a
            // length prefix computed from this size has to match the bytes written.
            return (value.tp != null ? Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0)
                    + (value.ct != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ct) : 0)
                    + (value.d != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.d) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Free value) throws IOException {
            if (value.tp != null)
                Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
            if (value.ct != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ct);
            if (value.d != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.d);
            // Unknown fields go out raw after the known ones, which is how values kept by decode
            // get written back.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Free decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must bracket the loop; nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A tp number with no Type constant, such as 7, leaves tp null and is
                        // stored as a varint unknown field under tag 1, so it is kept when the
                        // message is re-encoded.
                        try {
                            builder.tp(Type.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.ct(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.d(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default:
                        // Any other tag is read in its own wire encoding and kept untouched as an
                        // unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Free redact(Free value) {
            // Keeps tp, ct and d as they are and drops only the unknown fields, since none of the
            // three is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
