/*
 * Carries a response made of an unsigned numeric code, a user and a list of ToMessage entries, and
 * encodes it to and decodes it from protocol-buffer bytes through the Wire runtime. Instances are
 * immutable: newBuilder() hands the fields to a Builder whose messages list can be appended to,
 * and build() turns it back into a message. The adapter writes code, user and each list entry
 * under tags 1, 2 and 3, followed by the unknown fields. Decoding appends one list entry for each
 * tag-3 record it reads.
 */
package com.sybelio.library.im_module.kodec;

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

public final class LogicalResponse extends Message<LogicalResponse, LogicalResponse.Builder> {
    public static final ProtoAdapter<LogicalResponse> ADAPTER = new ProtoAdapter_LogicalResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not apply this default, so a missing tag 1 leaves code null rather than 0.
     */
    public static final Integer DEFAULT_CODE = 0;

    /**
     * Sent as an unsigned 32-bit varint but held in a signed Integer, so wire values above
     * 2147483647 appear negative here.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer code;

    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
    )
    public final User user;

    /**
     * Repeated field: each element is written as its own tag-3 record, so an empty list adds
     * nothing to the bytes.
     */
    @WireField(
            tag = 3,
            adapter = "com.sybelio.library.im_module.kodec.ToMessage#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ToMessage> messages;

    public LogicalResponse(Integer code, User user, List<ToMessage> messages) {
        this(code, user, messages, ByteString.EMPTY);
    }

    public LogicalResponse(Integer code, User user, List<ToMessage> messages, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.user = user;
        this.messages = Internal.immutableCopyOf("messages", messages);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.user = user;
        builder.messages = Internal.copyOf("messages", messages);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LogicalResponse)) return false;
        LogicalResponse o = (LogicalResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(user, o.user)
                && messages.equals(o.messages);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            result = result * 37 + messages.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (user != null) builder.append(", user=").append(user);
        // An empty list is left out of the text; with only code 0 set the result is
        // "LogicalResponse{code=0}".
        if (!messages.isEmpty()) builder.append(", messages=").append(messages);
        return builder.replace(0, 2, "LogicalResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LogicalResponse, Builder> {
        public Integer code;

        public User user;

        public List<ToMessage> messages;

        public Builder() {
            // The list starts empty and mutable so decode can append to it directly.
            messages = Internal.newMutableList();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder messages(List<ToMessage> messages) {
            // Rejects a list that contains null elements. The builder then keeps the caller's list
            // object itself, so changes made to it before build() are included.
            Internal.checkElementsNotNull(messages);
            this.messages = messages;
            return this;
        }

        @Override
        public LogicalResponse build() {
            return new LogicalResponse(code, user, messages, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LogicalResponse extends ProtoAdapter<LogicalResponse> {
        ProtoAdapter_LogicalResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LogicalResponse.class);
        }

        @Override
        public int encodedSize(LogicalResponse value) {
            return (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
                    + ToMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.messages)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LogicalResponse value) throws IOException {
            if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
            if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user);
            ToMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.messages);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LogicalResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A later tag 1 replaces an earlier one.
                    case 1: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.user(User.ADAPTER.decode(reader)); break;
                    // Entries are appended in the order they appear in the bytes; three tag-3
                    // records decode to a three-element list in that order.
                    case 3: builder.messages.add(ToMessage.ADAPTER.decode(reader)); break;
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
        public LogicalResponse redact(LogicalResponse value) {
            Builder builder = value.newBuilder();
            if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
            // Each entry in the builder's list is replaced by its redacted form; code is kept as
            // it is.
            Internal.redactElements(builder.messages, ToMessage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
