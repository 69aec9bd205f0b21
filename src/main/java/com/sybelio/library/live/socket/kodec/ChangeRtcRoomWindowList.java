/*
 * Defines an immutable protobuf message holding two repeated nested messages: StageWindowInfo
 * entries under tag 1 and StageOutWindow entries under tag 2, plus unknown bytes. It comes with
 * its Builder and adapter. The constructor turns both lists into unmodifiable copies and
 * newBuilder turns them back into mutable copies. The Builder starts with empty mutable lists, so
 * decode can append each element as its tag arrives. Each element type's ADAPTER does the
 * encoding, decoding and redacting of its entries, with element order kept as in the lists.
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

public final class ChangeRtcRoomWindowList extends Message<ChangeRtcRoomWindowList, ChangeRtcRoomWindowList.Builder> {
    public static final ProtoAdapter<ChangeRtcRoomWindowList> ADAPTER = new ProtoAdapter_ChangeRtcRoomWindowList();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.StageWindowInfo#ADAPTER",
            label = WireField.Label.REPEATED
            )
    public final List<StageWindowInfo> window_list;

    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.live.socket.kodec.StageOutWindow#ADAPTER",
            label = WireField.Label.REPEATED
            )
    public final List<StageOutWindow> stage_list;

    public ChangeRtcRoomWindowList(List<StageWindowInfo> window_list, List<StageOutWindow> stage_list) {
        this(window_list, stage_list, ByteString.EMPTY);
    }

    /**
     * Both lists are copied into unmodifiable lists, so later changes to the caller's or Builder's
     * list do not reach this message.
     */
    public ChangeRtcRoomWindowList(List<StageWindowInfo> window_list, List<StageOutWindow> stage_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_list = Internal.immutableCopyOf("window_list", window_list);
        this.stage_list = Internal.immutableCopyOf("stage_list", stage_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copies let the Builder add or remove entries without touching this message's
        // unmodifiable lists.
        builder.window_list = Internal.copyOf("window_list", window_list);
        builder.stage_list = Internal.copyOf("stage_list", stage_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeRtcRoomWindowList)) return false;
        ChangeRtcRoomWindowList o = (ChangeRtcRoomWindowList) other;
        // Lists compare element by element in order, so the same windows in a different order make
        // the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && window_list.equals(o.window_list)
                && stage_list.equals(o.stage_list);
    }

    @Override
    public int hashCode() {
        // Cached like the other messages' hashes, with zero meaning not yet computed; with
        // unknown-bytes hash u, window hash w and stage hash s the result is (u*37 + w)*37 + s.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + window_list.hashCode();
            result = result * 37 + stage_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out, so a message with both lists empty prints as
        // "ChangeRtcRoomWindowList{}".
        if (!window_list.isEmpty()) builder.append(", window_list=").append(window_list);
        if (!stage_list.isEmpty()) builder.append(", stage_list=").append(stage_list);
        return builder.replace(0, 2, "ChangeRtcRoomWindowList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChangeRtcRoomWindowList, Builder> {
        public List<StageWindowInfo> window_list;

        public List<StageOutWindow> stage_list;

        public Builder() {
            window_list = Internal.newMutableList();
            stage_list = Internal.newMutableList();
        }

        /**
         * Rejects a list containing null elements, then stores the caller's list itself; build
         * copies it, so changes made before build are still picked up.
         */
        public Builder window_list(List<StageWindowInfo> window_list) {
            Internal.checkElementsNotNull(window_list);
            this.window_list = window_list;
            return this;
        }

        public Builder stage_list(List<StageOutWindow> stage_list) {
            Internal.checkElementsNotNull(stage_list);
            this.stage_list = stage_list;
            return this;
        }

        @Override
        public ChangeRtcRoomWindowList build() {
            return new ChangeRtcRoomWindowList(window_list, stage_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeRtcRoomWindowList extends ProtoAdapter<ChangeRtcRoomWindowList> {
        ProtoAdapter_ChangeRtcRoomWindowList() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeRtcRoomWindowList.class);
        }

        @Override
        public int encodedSize(ChangeRtcRoomWindowList value) {
            // An empty list adds 0 bytes; otherwise each element is counted as its own tag-2 or
            // tag-1 length-prefixed entry.
            return StageWindowInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.window_list)
                    + StageOutWindow.ADAPTER.asRepeated().encodedSizeWithTag(2, value.stage_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangeRtcRoomWindowList value) throws IOException {
            StageWindowInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.window_list);
            StageOutWindow.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.stage_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangeRtcRoomWindowList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 or tag-2 field carries one element, appended in arrival order to
                    // the lists the Builder constructor created, so entries of the same list may
                    // be spread across the input.
                    case 1: builder.window_list.add(StageWindowInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.stage_list.add(StageOutWindow.ADAPTER.decode(reader)); break;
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
            // Each element is replaced by what its own adapter's redact returns, then the unknown
            // bytes of this message are cleared.
            Internal.redactElements(builder.window_list, StageWindowInfo.ADAPTER);
            Internal.redactElements(builder.stage_list, StageOutWindow.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
