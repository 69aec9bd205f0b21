/*
 * Wraps one repeated field, a list of StageWindowInfo messages under tag 1, as an immutable
 * protobuf message with a Builder and a nested adapter. Encoding writes each element as its own
 * tag 1 entry, and decoding appends one element per entry. StageWindowInfo.ADAPTER handles the
 * bytes inside each element. Unrecognised tags are kept as unknown bytes and written back after
 * the list.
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

public final class ChangeRtcRoomWindowList extends Message<ChangeRtcRoomWindowList, ChangeRtcRoomWindowList.Builder> {
    public static final ProtoAdapter<ChangeRtcRoomWindowList> ADAPTER = new ProtoAdapter_ChangeRtcRoomWindowList();

    private static final long serialVersionUID = 0L;

    /**
     * 流信息列表
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live_module.kodec.StageWindowInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<StageWindowInfo> window_list;

    public ChangeRtcRoomWindowList(List<StageWindowInfo> window_list) {
        this(window_list, ByteString.EMPTY);
    }

    public ChangeRtcRoomWindowList(List<StageWindowInfo> window_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Holds an immutable copy, so the caller's later edits do not reach the message. The field
        // is non-null from here on, which is why equals, hashCode and toString use it unchecked.
        this.window_list = Internal.immutableCopyOf("window_list", window_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so adding to the builder's list leaves this message's list unchanged.
        builder.window_list = Internal.copyOf("window_list", window_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeRtcRoomWindowList)) return false;
        ChangeRtcRoomWindowList o = (ChangeRtcRoomWindowList) other;
        return unknownFields().equals(o.unknownFields())
                && window_list.equals(o.window_list);
    }

    @Override
    public int hashCode() {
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
        // An empty list is left out, which yields "ChangeRtcRoomWindowList{}"; otherwise each
        // element prints through its own toString.
        if (!window_list.isEmpty()) builder.append(", window_list=").append(window_list);
        return builder.replace(0, 2, "ChangeRtcRoomWindowList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChangeRtcRoomWindowList, Builder> {
        /**
         * 流信息列表
         */
        public List<StageWindowInfo> window_list;

        public Builder() {
            // Starts empty and mutable because decode appends to this list directly.
            window_list = Internal.newMutableList();
        }

        /**
         * 流信息列表
         */
        public Builder window_list(List<StageWindowInfo> window_list) {
            // Rejects a null element. The list object itself is stored, not copied, so changes
            // made to it before build show up in the built message.
            Internal.checkElementsNotNull(window_list);
            this.window_list = window_list;
            return this;
        }

        @Override
        public ChangeRtcRoomWindowList build() {
            return new ChangeRtcRoomWindowList(window_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeRtcRoomWindowList extends ProtoAdapter<ChangeRtcRoomWindowList> {
        ProtoAdapter_ChangeRtcRoomWindowList() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeRtcRoomWindowList.class);
        }

        @Override
        public int encodedSize(ChangeRtcRoomWindowList value) {
            // Each element costs a tag plus its length-prefixed body, so an empty list adds zero
            // bytes.
            return StageWindowInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.window_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangeRtcRoomWindowList value) throws IOException {
            StageWindowInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.window_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangeRtcRoomWindowList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag 1 entry becomes one element in the order read, which relies on the
                    // builder's list being mutable.
                    case 1: builder.window_list.add(StageWindowInfo.ADAPTER.decode(reader)); break;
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
        public ChangeRtcRoomWindowList redact(ChangeRtcRoomWindowList value) {
            Builder builder = value.newBuilder();
            // Replaces each element with what StageWindowInfo's adapter redacts it to, then drops
            // unknown bytes.
            Internal.redactElements(builder.window_list, StageWindowInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
