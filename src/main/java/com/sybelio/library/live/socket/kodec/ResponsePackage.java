/*
 * Protobuf envelope with three nested messages: a CommunicationFrame header at tag 1, a Result
 * status at tag 2 and a ResponseMessage body at tag 3. Unlike RequestPackage, whose payload is raw
 * bytes, the body here is typed, so decoding a package also decodes the body. decode fills a
 * Builder tag by tag and builds once at the end. encode and encodedSize walk the fields in tag
 * order and must agree. Any field may be null, meaning absent on the wire, and unknown tags
 * survive a round trip.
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

public final class ResponsePackage extends Message<ResponsePackage, ResponsePackage.Builder> {

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ResponsePackage> ADAPTER = new ProtoAdapter_ResponsePackage();

  @WireField(
      adapter = "com.sybelio.library.live.socket.kodec.CommunicationFrame#ADAPTER",
      tag = 1
  )
  public final CommunicationFrame head_frame;

  /**
   * Null when the input had no tag 2. That differs from a present Result whose code is 0.
   */
  @WireField(
      adapter = "com.sybelio.library.live.socket.kodec.Result#ADAPTER",
      tag = 2
  )
  public final Result result_frame;

  /**
   * Shares the name logical_frame with RequestPackage, but here it sits at tag 3 and is a message,
   * where RequestPackage uses tag 2 and raw bytes. The two envelopes therefore don't read each
   * other's payload.
   */
  @WireField(
      adapter = "com.sybelio.library.live.socket.kodec.ResponseMessage#ADAPTER",
      tag = 3
  )
  public final ResponseMessage logical_frame;

  public ResponsePackage(CommunicationFrame head_frame, Result result_frame,
      ResponseMessage logical_frame) {
    this(head_frame, result_frame, logical_frame, ByteString.EMPTY);
  }

  public ResponsePackage(CommunicationFrame head_frame, Result result_frame,
      ResponseMessage logical_frame, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head_frame = head_frame;
    this.result_frame = result_frame;
    this.logical_frame = logical_frame;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head_frame = head_frame;
    builder.result_frame = result_frame;
    builder.logical_frame = logical_frame;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponsePackage)) return false;
    ResponsePackage o = (ResponsePackage) other;
    // Nested fields are compared with their own equals, and Result's equals also compares its
    // unknown fields. This package's unknownFields are compared too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head_frame, o.head_frame)
        && Internal.equals(result_frame, o.result_frame)
        && Internal.equals(logical_frame, o.logical_frame);
  }

  @Override
  public int hashCode() {
    // Cached hash that combines the fields in declaration order with multiplier 37, starting from
    // the unknown-fields hash. A result of 0 is recomputed every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head_frame != null ? head_frame.hashCode() : 0);
      result = result * 37 + (result_frame != null ? result_frame.hashCode() : 0);
      result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (head_frame != null) builder.append(", head_frame=").append(head_frame);
    if (result_frame != null) builder.append(", result_frame=").append(result_frame);
    if (logical_frame != null) builder.append(", logical_frame=").append(logical_frame);
    return builder.replace(0, 2, "ResponsePackage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponsePackage, Builder> {
    public CommunicationFrame head_frame;

    public Result result_frame;

    public ResponseMessage logical_frame;

    public Builder head_frame(CommunicationFrame head_frame) {
      this.head_frame = head_frame;
      return this;
    }

    public Builder result_frame(Result result_frame) {
      this.result_frame = result_frame;
      return this;
    }

    public Builder logical_frame(ResponseMessage logical_frame) {
      this.logical_frame = logical_frame;
      return this;
    }

    @Override
    public ResponsePackage build() {
      return new ResponsePackage(head_frame, result_frame, logical_frame, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResponsePackage extends ProtoAdapter<ResponsePackage> {
    ProtoAdapter_ResponsePackage() {
      super(FieldEncoding.LENGTH_DELIMITED, ResponsePackage.class);
    }

    @Override
    public int encodedSize(ResponsePackage value) {
      // For example, a Result holding only code 0 is 2 bytes inside, so field 2 costs 1 tag byte,
      // 1 length byte and those 2 bytes, 4 in all. A null field costs nothing.
      return (value.head_frame != null ? CommunicationFrame.ADAPTER.encodedSizeWithTag(1, value.head_frame) : 0)
          + (value.result_frame != null ? Result.ADAPTER.encodedSizeWithTag(2, value.result_frame) : 0)
          + (value.logical_frame != null ? ResponseMessage.ADAPTER.encodedSizeWithTag(3, value.logical_frame) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponsePackage value) throws IOException {
      if (value.head_frame != null) CommunicationFrame.ADAPTER.encodeWithTag(writer, 1, value.head_frame);
      // The fields written here must match the terms in encodedSize. An enclosing message writes
      // its length prefix from encodedSize, so any mismatch would corrupt that prefix.
      if (value.result_frame != null) Result.ADAPTER.encodeWithTag(writer, 2, value.result_frame);
      if (value.logical_frame != null) ResponseMessage.ADAPTER.encodeWithTag(writer, 3, value.logical_frame);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponsePackage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.head_frame(CommunicationFrame.ADAPTER.decode(reader)); break;
          case 2: builder.result_frame(Result.ADAPTER.decode(reader)); break;
          // A second tag 3 discards the first ResponseMessage entirely instead of merging the two.
          case 3: builder.logical_frame(ResponseMessage.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are captured raw, with their wire encoding, so encode can write them
            // back after the three known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must come after the loop: it ends this message's bounds on the reader and restores the
      // enclosing limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ResponsePackage redact(ResponsePackage value) {
      // Each present nested message is redacted with its own adapter, null fields stay null, and
      // then this level's unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.head_frame != null) builder.head_frame = CommunicationFrame.ADAPTER.redact(builder.head_frame);
      if (builder.result_frame != null) builder.result_frame = Result.ADAPTER.redact(builder.result_frame);
      if (builder.logical_frame != null) builder.logical_frame = ResponseMessage.ADAPTER.redact(builder.logical_frame);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
