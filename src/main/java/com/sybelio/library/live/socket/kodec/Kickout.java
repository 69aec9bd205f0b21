/*
 * Carries a protobuf message with an optional unsigned 32-bit max_online under tag 1 and a
 * repeated list of user_ids strings under tag 2, which ADAPTER encodes and decodes through the
 * Wire library. decode adds each tag-2 string to the Builder's list in arrival order. build then
 * hands that list to the constructor, which stores an immutable copy. Unknown tags are kept in
 * unknownFields and written back on encode. max_online stays null when absent, because
 * DEFAULT_MAX_ONLINE is not applied here.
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

public final class Kickout extends Message<Kickout, Kickout.Builder> {
    public static final ProtoAdapter<Kickout> ADAPTER = new ProtoAdapter_Kickout();
    public static final Integer DEFAULT_MAX_ONLINE = 0;
    private static final long serialVersionUID = 0;
    /**
     * UINT32 values are held in a Java Integer, so a wire value above 2147483647 reads as
     * negative; for example, 4294967295 reads as -1.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer max_online;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> user_ids;

    public Kickout(Integer max_online, List<String> user_ids) {
        this(max_online, user_ids, ByteString.EMPTY);
    }

    public Kickout(Integer max_online, List<String> user_ids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.max_online = max_online;
        // The stored list is an immutable copy, so later changes to the caller's list or the
        // Builder's list do not reach this message.
        this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.max_online = max_online;
        // Hands out a fresh mutable copy, so adding to the Builder's list leaves this message
        // unchanged.
        builder.user_ids = Internal.copyOf("user_ids", user_ids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Kickout)) return false;
        Kickout o = (Kickout) other;
        // user_ids is compared element by element in order, so the same ids in a different order
        // make unequal messages.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(max_online, o.max_online)
                && user_ids.equals(o.user_ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (max_online != null ? max_online.hashCode() : 0);
            result = result * 37 + user_ids.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (max_online != null) builder.append(", max_online=").append(max_online);
        // An empty user_ids list is left out, so max_online=3 with no ids prints
        // Kickout{max_online=3}, and with both absent it prints Kickout{}.
        if (!user_ids.isEmpty()) builder.append(", user_ids=").append(user_ids);
        return builder.replace(0, 2, "Kickout{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Kickout, Builder> {
        public Integer max_online;
        public List<String> user_ids;

        public Builder() {
            // Starts with an empty mutable list so that decode can append to it directly.
            user_ids = Internal.newMutableList();
        }

        public Builder max_online(Integer max_online) {
            this.max_online = max_online;
            return this;
        }

        /**
         * Rejects a list that holds null elements, then keeps the caller's list itself rather than
         * a copy; build is where the copy is made.
         */
        public Builder user_ids(List<String> user_ids) {
            Internal.checkElementsNotNull(user_ids);
            this.user_ids = user_ids;
            return this;
        }

        @Override
        public Kickout build() {
            return new Kickout(max_online, user_ids, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Kickout extends ProtoAdapter<Kickout> {
        ProtoAdapter_Kickout() {
            super(FieldEncoding.LENGTH_DELIMITED, Kickout.class);
        }

        @Override
        public int encodedSize(Kickout value) {
            // The repeated adapter sizes and writes one tag-2 string per element, so an empty list
            // adds zero bytes, and encode must mirror this sum exactly.
            return (value.max_online != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.max_online) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.user_ids)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Kickout value) throws IOException {
            if (value.max_online != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.max_online);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.user_ids);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Kickout decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.max_online(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 occurrence appends one string, so ids keep their wire order
                        // and duplicates are kept.
                        builder.user_ids.add(ProtoAdapter.STRING.decode(reader));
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
        public Kickout redact(Kickout value) {
            // Copies max_online and user_ids and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
