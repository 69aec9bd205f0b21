/*
 * Holds a repeated string field under tag 1 as an immutable protobuf message, with a Builder for
 * construction and a nested adapter for the wire format. Encoding writes each string as its own
 * tag 1 entry, and decoding appends one string per entry in the order read. Unrecognised tags are
 * kept as unknown bytes and written back after the list.
 */
package com.sybelio.library.live_module.kodec;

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
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> window_list;

    public ChangeVideoList(List<String> window_list) {
        this(window_list, ByteString.EMPTY);
    }

    public ChangeVideoList(List<String> window_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message's list cannot be changed and is not affected by later edits to the argument.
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
        return unknownFields().equals(o.unknownFields())
                && window_list.equals(o.window_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // List hashing depends on element order, matching equals, so ["a","b"] and ["b","a"]
            // are different messages.
            result = result * 37 + window_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // ["a","b"] prints as "ChangeVideoList{window_list=[a, b]}", and an empty list prints as
        // "ChangeVideoList{}".
        if (!window_list.isEmpty()) builder.append(", window_list=").append(window_list);
        return builder.replace(0, 2, "ChangeVideoList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChangeVideoList, Builder> {
        public List<String> window_list;

        public Builder() {
            // Empty and mutable, so decode can append to it.
            window_list = Internal.newMutableList();
        }

        public Builder window_list(List<String> window_list) {
            // Throws if any element is null; the passed list itself is kept, so edits to it before
            // build carry over.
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
            // For ["ab"] this is four bytes (tag, length 2, two bytes of text); an empty list adds
            // nothing.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.window_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangeVideoList value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.window_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangeVideoList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // An empty string entry still adds an element, so the list size equals the
                    // number of tag 1 entries read.
                    case 1: builder.window_list.add(ProtoAdapter.STRING.decode(reader)); break;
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
            Builder builder = value.newBuilder();
            // Strings are not redacted one by one; only the unknown bytes are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
