/*
 * Protobuf envelope pairing a CommunicationFrame header at tag 1 with an opaque byte payload at
 * tag 2. The payload is kept as raw bytes, so whatever it contains must be encoded before it is
 * set here and decoded separately after reading. The nested adapter's decode, encode and
 * encodedSize share one field order and one rule for null, which means absent. Unknown tags are
 * preserved across a round trip. newBuilder gives a mutable Builder holding this immutable
 * message's fields and unknown fields, and build turns it back into a new package.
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

import okio.ByteString;

public final class RequestPackage extends Message<RequestPackage, RequestPackage.Builder> {

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<RequestPackage> ADAPTER = new ProtoAdapter_RequestPackage();

  /**
   * decode leaves logical_frame null when tag 2 is missing instead of using this value. An
   * explicitly set empty ByteString is still written, as 0x12 0x00.
   */
  public static final ByteString DEFAULT_LOGICAL_FRAME = ByteString.EMPTY;

  /**
   * Written as a length-prefixed nested message through CommunicationFrame's own adapter.
   */
  @WireField(
      adapter = "com.sybelio.library.live.socket.kodec.CommunicationFrame#ADAPTER",
      tag = 1
  )
  public final CommunicationFrame head_frame;

  /**
   * Length-delimited on the wire: tag byte 0x12, a varint length, then the raw content.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 2
  )
  public final ByteString logical_frame;

  public RequestPackage(CommunicationFrame head_frame, ByteString logical_frame) {
    this(head_frame, logical_frame, ByteString.EMPTY);
  }

  public RequestPackage(CommunicationFrame head_frame, ByteString logical_frame,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head_frame = head_frame;
    this.logical_frame = logical_frame;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head_frame = head_frame;
    builder.logical_frame = logical_frame;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestPackage)) return false;
    RequestPackage o = (RequestPackage) other;
    // Unknown fields count toward equality, so two packages with the same frames but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head_frame, o.head_frame)
        && Internal.equals(logical_frame, o.logical_frame);
  }

  @Override
  public int hashCode() {
    // Hash starts from the unknown-fields hash and folds in each field in declaration order with
    // multiplier 37. It is cached, and a result of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head_frame != null ? head_frame.hashCode() : 0);
      result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (head_frame != null) builder.append(", head_frame=").append(head_frame);
    if (logical_frame != null) builder.append(", logical_frame=").append(logical_frame);
    return builder.replace(0, 2, "RequestPackage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestPackage, Builder> {
    public CommunicationFrame head_frame;

    public ByteString logical_frame;

    public Builder head_frame(CommunicationFrame head_frame) {
      this.head_frame = head_frame;
      return this;
    }

    public Builder logical_frame(ByteString logical_frame) {
      this.logical_frame = logical_frame;
      return this;
    }

    @Override
    public RequestPackage build() {
      return new RequestPackage(head_frame, logical_frame, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestPackage extends ProtoAdapter<RequestPackage> {
    ProtoAdapter_RequestPackage() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestPackage.class);
    }

    @Override
    public int encodedSize(RequestPackage value) {
      // Must stay in step with encode. For example, a 10-byte logical_frame adds 1 tag byte, 1
      // length byte and 10 content bytes, 12 in all; head_frame adds its tag, its length prefix
      // and its nested size.
      return (value.head_frame != null ? CommunicationFrame.ADAPTER.encodedSizeWithTag(1, value.head_frame) : 0)
          + (value.logical_frame != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.logical_frame) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestPackage value) throws IOException {
      if (value.head_frame != null) CommunicationFrame.ADAPTER.encodeWithTag(writer, 1, value.head_frame);
      if (value.logical_frame != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.logical_frame);
      // Unknown fields are written last, after the known fields, in the raw form decode captured.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestPackage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later duplicate of tag 1 or tag 2 replaces the earlier value instead of merging with
          // it.
          case 1: builder.head_frame(CommunicationFrame.ADAPTER.decode(reader)); break;
          case 2: builder.logical_frame(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept with
            // that encoding, so encode can write them back unchanged.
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
    public RequestPackage redact(RequestPackage value) {
      Builder builder = value.newBuilder();
      // The header is redacted through its own adapter. logical_frame is opaque bytes and passes
      // through untouched. Unknown fields at this level are dropped.
      if (builder.head_frame != null) builder.head_frame = CommunicationFrame.ADAPTER.redact(builder.head_frame);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
