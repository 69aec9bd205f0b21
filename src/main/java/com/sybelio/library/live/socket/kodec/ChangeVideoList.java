/*
 * Defines an immutable protobuf message holding one repeated string field, window_list under tag
 * 1, plus unknown bytes, with its Builder and adapter. The constructor stores an unmodifiable copy
 * of the list and newBuilder hands back a mutable copy. The Builder starts with an empty mutable
 * list that decode appends to, one string per tag-1 field, keeping input order.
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

public final class ChangeVideoList extends Message<ChangeVideoList, ChangeVideoList.Builder> {
    public static final ProtoAdapter<ChangeVideoList> ADAPTER = new ProtoAdapter_ChangeVideoList();

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1,
            label = WireField.Label.REPEATED
            )
    public final List<String> window_list;

    public ChangeVideoList(List<String> window_list) {
        this(window_list, ByteString.EMPTY);
    }

    /**
     * The list is copied into an unmodifiable list, so the caller can no longer change this
     * message's contents through it.
     */
    public ChangeVideoList(List<String> window_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_list = Internal.immutableCopyOf("window_list", window_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_list = Internal.copyOf("window_list", window_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeVideoList)) return false;
        ChangeVideoList o = (ChangeVideoList) other;
        // Unknown bytes and the list in order both take part in equality, so ["a","b"] and
        // ["b","a"] are not equal.
        return unknownFields().equals(o.unknownFields())
                && window_list.equals(o.window_list);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field with zero meaning not yet computed; with unknown-bytes
        // hash u and list hash w the result is u*37 + w.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + window_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so an empty message prints as "ChangeVideoList{}".
        if (!window_list.isEmpty()) builder.append(", window_list=").append(window_list);
        return builder.replace(0, 2, "ChangeVideoList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChangeVideoList, Builder> {
        public List<String> window_list;

        public Builder() {
            window_list = Internal.newMutableList();
        }

        /**
         * Rejects a list containing null elements and keeps the caller's list itself until build
         * copies it.
         */
        public Builder window_list(List<String> window_list) {
            Internal.checkElementsNotNull(window_list);
            this.window_list = window_list;
            return this;
        }

        @Override
        public ChangeVideoList build() {
            return new ChangeVideoList(window_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeVideoList extends ProtoAdapter<ChangeVideoList> {
        ProtoAdapter_ChangeVideoList() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeVideoList.class);
        }

        @Override
        public int encodedSize(ChangeVideoList value) {
            // Each string is written as its own tag-1 length-delimited field, so ["ab"] takes 1
            // tag byte, 1 length byte and 2 text bytes, 4 in all, and an empty list takes 0.
            return STRING.asRepeated().encodedSizeWithTag(1, value.window_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangeVideoList value) throws IOException {
            STRING.asRepeated().encodeWithTag(writer, 1, value.window_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangeVideoList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag-1 field adds one string, so duplicates are kept and the order
                    // matches the input.
                    case 1: builder.window_list.add(STRING.decode(reader)); break;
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
        public ChangeVideoList redact(ChangeVideoList value) {
            // Strings in the list are kept as they are; only the unknown bytes are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
