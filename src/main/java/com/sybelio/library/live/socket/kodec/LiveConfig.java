/*
 * LiveConfig is an immutable protobuf message with three fields: a repeated list of StreamItem
 * values (tag 1), a string host (tag 2) and a boolean flag (tag 3), read and written through the
 * Wire library's ProtoAdapter. ADAPTER encodes the set fields by tag and then copies unknown
 * fields through unchanged. Decoding fills a Builder, and tags it does not recognise are kept as
 * unknown fields, so a decode followed by an encode writes them back. Builder is the mutable side:
 * newBuilder copies a message out, and build freezes it again. Equality and the cached hash both
 * take unknown fields into account.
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

public final class LiveConfig extends Message<LiveConfig, LiveConfig.Builder> {
    public static final ProtoAdapter<LiveConfig> ADAPTER = new ProtoAdapter_LiveConfig();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply these defaults, so an absent host or flag stays
     * null on the message.
     */
    public static final String DEFAULT_CDN_UPLOAD_FILE_HOST = "";

    public static final Boolean DEFAULT_IS_ASSISTANT_STAGE_ENABLED = false;

    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.StreamItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<StreamItem> stream_items;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cdn_upload_file_host;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_assistant_stage_enabled;

    public LiveConfig(List<StreamItem> stream_items, String cdn_upload_file_host, Boolean is_assistant_stage_enabled) {
        this(stream_items, cdn_upload_file_host, is_assistant_stage_enabled, ByteString.EMPTY);
    }

    public LiveConfig(List<StreamItem> stream_items, String cdn_upload_file_host, Boolean is_assistant_stage_enabled, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is copied into an immutable one, so later changes to a builder's list cannot
        // reach this message.
        this.stream_items = Internal.immutableCopyOf("stream_items", stream_items);
        this.cdn_upload_file_host = cdn_upload_file_host;
        this.is_assistant_stage_enabled = is_assistant_stage_enabled;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so adding to it leaves this message's immutable
        // list untouched.
        builder.stream_items = Internal.copyOf("stream_items", stream_items);
        builder.cdn_upload_file_host = cdn_upload_file_host;
        builder.is_assistant_stage_enabled = is_assistant_stage_enabled;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveConfig)) return false;
        LiveConfig o = (LiveConfig) other;
        // Unknown fields take part in the comparison, so two messages with equal known fields but
        // different extra bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && stream_items.equals(o.stream_items)
                && Internal.equals(cdn_upload_file_host, o.cdn_upload_file_host)
                && Internal.equals(is_assistant_stage_enabled, o.is_assistant_stage_enabled);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field uses 0 to mean "not computed yet", so a hash that really
        // works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + stream_items.hashCode();
            result = result * 37 + (cdn_upload_file_host != null ? cdn_upload_file_host.hashCode() : 0);
            result = result * 37 + (is_assistant_stage_enabled != null ? is_assistant_stage_enabled.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!stream_items.isEmpty()) builder.append(", stream_items=").append(stream_items);
        if (cdn_upload_file_host != null) builder.append(", cdn_upload_file_host=").append(cdn_upload_file_host);
        if (is_assistant_stage_enabled != null)
            builder.append(", is_assistant_stage_enabled=").append(is_assistant_stage_enabled);
        // Each field that is present appends ", name=value", and replace swaps the leading ", "
        // for "LiveConfig{". For example, ", is_assistant_stage_enabled=true" becomes
        // "LiveConfig{is_assistant_stage_enabled=true}", and when no field is present the result
        // is "LiveConfig{}".
        return builder.replace(0, 2, "LiveConfig{").append('}').toString();
    }

    private static final class ProtoAdapter_LiveConfig extends ProtoAdapter<LiveConfig> {
        ProtoAdapter_LiveConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveConfig.class);
        }

        @Override
        public int encodedSize(LiveConfig value) {
            // This must add up to exactly the bytes encode writes: null fields and an empty list
            // add 0 and are never written.
            return StreamItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stream_items)
                    + (value.cdn_upload_file_host != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cdn_upload_file_host) : 0)
                    + (value.is_assistant_stage_enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_assistant_stage_enabled) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveConfig value) throws IOException {
            StreamItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stream_items);
            if (value.cdn_upload_file_host != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cdn_upload_file_host);
            if (value.is_assistant_stage_enabled != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_assistant_stage_enabled);
            // Unknown fields are written raw, after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage. Each tag 1 entry
            // appends one item, while a repeated tag 2 or 3 overwrites the earlier value, so the
            // last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.stream_items.add(StreamItem.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.cdn_upload_file_host(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.is_assistant_stage_enabled(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read by its wire encoding and stored, so it
                        // survives a round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // The token from beginMessage must be passed back here to close this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveConfig redact(LiveConfig value) {
            Builder builder = value.newBuilder();
            // Each stream item is redacted by StreamItem's adapter and the unknown fields are
            // dropped; the host and flag are kept unchanged.
            Internal.redactElements(builder.stream_items, StreamItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LiveConfig, Builder> {
        public List<StreamItem> stream_items;

        public String cdn_upload_file_host;

        public Boolean is_assistant_stage_enabled;

        public Builder() {
            // Starting with an empty mutable list lets decode append items without a null check.
            stream_items = Internal.newMutableList();
        }

        public Builder stream_items(List<StreamItem> stream_items) {
            // Null elements are rejected, but the list itself is stored by reference, so the
            // caller's later changes still count until build copies it.
            Internal.checkElementsNotNull(stream_items);
            this.stream_items = stream_items;
            return this;
        }

        public Builder cdn_upload_file_host(String cdn_upload_file_host) {
            this.cdn_upload_file_host = cdn_upload_file_host;
            return this;
        }

        public Builder is_assistant_stage_enabled(Boolean is_assistant_stage_enabled) {
            this.is_assistant_stage_enabled = is_assistant_stage_enabled;
            return this;
        }

        @Override
        public LiveConfig build() {
            // build makes the immutable list copy and combines any added unknown fields into the
            // new message.
            return new LiveConfig(stream_items, cdn_upload_file_host, is_assistant_stage_enabled, super.buildUnknownFields());
        }
    }
}
