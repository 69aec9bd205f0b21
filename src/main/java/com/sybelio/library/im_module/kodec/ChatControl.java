/*
 * An immutable protobuf message, serialized with the Wire library, that carries a group id and a
 * ChatControlType operation. Builder collects the fields and build() creates the message;
 * ProtoAdapter_ChatControl sizes, writes and reads its wire form. Decode keeps unknown tags and
 * values as unknown fields, and encode writes them back, so a round trip does not lose them.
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

import okio.ByteString;

public final class ChatControl extends Message<ChatControl, ChatControl.Builder> {
    public static final ProtoAdapter<ChatControl> ADAPTER = new ProtoAdapter_ChatControl();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    /**
     * Not applied by build() or decode: a missing operation stays null.
     */
    public static final ChatControlType DEFAULT_OPERATION = ChatControlType.CHAT_CONTROL_TYPE_ON;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.im_module.kodec.ChatControlType#ADAPTER"
    )
    public final ChatControlType operation;

    public ChatControl(String group_id, ChatControlType operation) {
        this(group_id, operation, ByteString.EMPTY);
    }

    /**
     * Every constructor ends here. unknownFields holds the bytes of fields this class does not
     * know, and the short constructor passes ByteString.EMPTY.
     */
    public ChatControl(String group_id, ChatControlType operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.operation = operation;
    }

    /**
     * Copies the fields and the unknown fields, so calling build() straight away gives an equal
     * message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.operation = operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count too: two messages with the same group id and operation but different
     * extra bytes are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatControl)) return false;
        ChatControl o = (ChatControl) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(operation, o.operation);
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a
     * hash that really is 0 is recomputed on each call. Each field folds in as result * 37 + its
     * hash, and a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is appended with a leading ", ", and then the first two characters are
     * replaced by "ChatControl{". For example, group_id "g1" alone gives ", group_id=g1", then
     * "ChatControl{group_id=g1}". With both fields null, the empty buffer becomes "ChatControl{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (operation != null) builder.append(", operation=").append(operation);
        return builder.replace(0, 2, "ChatControl{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChatControl, Builder> {
        public String group_id;

        public ChatControlType operation;

        public Builder() {
        }

        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder operation(ChatControlType operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public ChatControl build() {
            return new ChatControl(group_id, operation, super.buildUnknownFields());
        }
    }

    /**
     * encodedSize must agree with encode field by field: a null field adds nothing to either, and
     * unknown fields add their raw byte count.
     */
    private static final class ProtoAdapter_ChatControl extends ProtoAdapter<ChatControl> {
        ProtoAdapter_ChatControl() {
            super(FieldEncoding.LENGTH_DELIMITED, ChatControl.class);
        }

        @Override
        public int encodedSize(ChatControl value) {
            return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
                    + (value.operation != null ? ChatControlType.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChatControl value) throws IOException {
            if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
            if (value.operation != null) ChatControlType.ADAPTER.encodeWithTag(writer, 2, value.operation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChatControl decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.group_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.operation(ChatControlType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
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
        public ChatControl redact(ChatControl value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
