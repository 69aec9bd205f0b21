/*
 * A protocol buffer message on the Wire runtime that holds a repeated list of StreamItem entries
 * (tag 1), an optional string (tag 2) and any unrecognized fields kept as raw bytes. Instances are
 * immutable: values are gathered in the Builder, and build() copies the list into an unmodifiable
 * one. The nested adapter decodes into a Builder field by field. It encodes tag 1, then tag 2 when
 * non-null, then the preserved unknown bytes, so fields this class does not know survive a round
 * trip.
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

public final class LiveConfig extends Message<LiveConfig, LiveConfig.Builder> {
  public static final ProtoAdapter<LiveConfig> ADAPTER = new ProtoAdapter_LiveConfig();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CDN_UPLOAD_FILE_HOST = "";

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live_module.kodec.StreamItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StreamItem> stream_items;

  /**
   * cdn文件上传的域名
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cdn_upload_file_host;

  public LiveConfig(List<StreamItem> stream_items, String cdn_upload_file_host) {
    this(stream_items, cdn_upload_file_host, ByteString.EMPTY);
  }

  public LiveConfig(List<StreamItem> stream_items, String cdn_upload_file_host,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here means later edits to the caller's or builder's list cannot change this
    // instance.
    this.stream_items = Internal.immutableCopyOf("stream_items", stream_items);
    this.cdn_upload_file_host = cdn_upload_file_host;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the builder be edited without touching this immutable message.
    builder.stream_items = Internal.copyOf("stream_items", stream_items);
    builder.cdn_upload_file_host = cdn_upload_file_host;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveConfig)) return false;
    LiveConfig o = (LiveConfig) other;
    return unknownFields().equals(o.unknownFields())
        && stream_items.equals(o.stream_items)
        && Internal.equals(cdn_upload_file_host, o.cdn_upload_file_host);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where zero means not yet computed, so a
    // hash that really equals zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + stream_items.hashCode();
      result = result * 37 + (cdn_upload_file_host != null ? cdn_upload_file_host.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!stream_items.isEmpty()) builder.append(", stream_items=").append(stream_items);
    if (cdn_upload_file_host != null) builder.append(", cdn_upload_file_host=").append(cdn_upload_file_host);
    // Each appended part starts with ", ", and replacing the first two characters turns the first
    // separator into the prefix. With no fields set, the empty builder simply receives the prefix,
    // giving "LiveConfig{}".
    return builder.replace(0, 2, "LiveConfig{").append('}').toString();
  }

  private static final class ProtoAdapter_LiveConfig extends ProtoAdapter<LiveConfig> {
    ProtoAdapter_LiveConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveConfig.class);
    }

    @Override
    public int encodedSize(LiveConfig value) {
      // This must equal exactly what encode writes. An empty list and a null string each add zero
      // bytes.
      return StreamItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stream_items)
          + (value.cdn_upload_file_host != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cdn_upload_file_host) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveConfig value) throws IOException {
      StreamItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stream_items);
      if (value.cdn_upload_file_host != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cdn_upload_file_host);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the reader reaches the end of the message bounded by the
      // beginMessage token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one element, so the order on the wire is kept.
          case 1: builder.stream_items.add(StreamItem.ADAPTER.decode(reader)); break;
          // If tag 2 appears more than once, the last value wins.
          case 2: builder.cdn_upload_file_host(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and stored, so
            // re-encoding writes them back.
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
    public LiveConfig redact(LiveConfig value) {
      // Each StreamItem is redacted through its own adapter and unknown fields are dropped; the
      // string is kept as it is.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.stream_items, StreamItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LiveConfig, Builder> {
    public List<StreamItem> stream_items;

    public String cdn_upload_file_host;

    public Builder() {
      stream_items = Internal.newMutableList();
    }

    /**
     * The list reference is stored without copying after its elements are checked for null; the
     * copy happens in build().
     */
    public Builder stream_items(List<StreamItem> stream_items) {
      Internal.checkElementsNotNull(stream_items);
      this.stream_items = stream_items;
      return this;
    }

    public Builder cdn_upload_file_host(String cdn_upload_file_host) {
      this.cdn_upload_file_host = cdn_upload_file_host;
      return this;
    }

    @Override
    public LiveConfig build() {
      return new LiveConfig(stream_items, cdn_upload_file_host, super.buildUnknownFields());
    }
  }
}
