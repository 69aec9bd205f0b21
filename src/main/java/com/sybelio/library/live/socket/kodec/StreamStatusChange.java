/*
 * Defines an immutable protobuf message that pairs a StreamStatus at tag 1 with a string id at tag
 * 2, along with its Builder and a private adapter. Decoding reads tags into a Builder and then
 * calls build, while encoding writes the non-null fields in tag order followed by any preserved
 * unknown bytes. A status number outside the enum is not lost but is kept among the unknown
 * fields.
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

public final class StreamStatusChange extends Message<StreamStatusChange, StreamStatusChange.Builder> {
  public static final ProtoAdapter<StreamStatusChange> ADAPTER = new ProtoAdapter_StreamStatusChange();

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_STATUS is DISCONNECTED, number 0, but the constructors and decode do not apply it, so
   * an absent status stays null.
   */
  public static final StreamStatus DEFAULT_STATUS = StreamStatus.DISCONNECTED;

  public static final String DEFAULT_STREAM_ID = "";

  /**
   * The status is encoded through StreamStatus.ADAPTER as a varint holding the constant's number.
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live.socket.kodec.StreamStatus#ADAPTER"
  )
  public final StreamStatus status;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stream_id;

  public StreamStatusChange(StreamStatus status, String stream_id) {
    this(status, stream_id, ByteString.EMPTY);
  }

  public StreamStatusChange(StreamStatus status, String stream_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.stream_id = stream_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.stream_id = stream_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StreamStatusChange)) return false;
    StreamStatusChange o = (StreamStatusChange) other;
    // Unknown fields count toward equality, so a message holding an unrecognized status number
    // differs from one without it, even when both have a null status.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(stream_id, o.stream_id);
  }

  @Override
  public int hashCode() {
    // This is the cached hash inherited from Message, and a value of 0 triggers recomputation from
    // the unknown fields, status and stream_id.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (stream_id != null ? stream_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (stream_id != null) builder.append(", stream_id=").append(stream_id);
    // With both fields null the result is "StreamStatusChange{}", and with only stream_id "x" it
    // is "StreamStatusChange{stream_id=x}".
    return builder.replace(0, 2, "StreamStatusChange{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StreamStatusChange, Builder> {
    public StreamStatus status;

    public String stream_id;

    public Builder() {
    }

    public Builder status(StreamStatus status) {
      this.status = status;
      return this;
    }

    public Builder stream_id(String stream_id) {
      this.stream_id = stream_id;
      return this;
    }

    @Override
    public StreamStatusChange build() {
      return new StreamStatusChange(status, stream_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StreamStatusChange extends ProtoAdapter<StreamStatusChange> {
    ProtoAdapter_StreamStatusChange() {
      super(FieldEncoding.LENGTH_DELIMITED, StreamStatusChange.class);
    }

    @Override
    public int encodedSize(StreamStatusChange value) {
      // A status of PUBLISHED at tag 1 costs 2 bytes, one tag byte and one varint byte, which
      // matches what encode writes.
      return (value.status != null ? StreamStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + (value.stream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.stream_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StreamStatusChange value) throws IOException {
      if (value.status != null) StreamStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      if (value.stream_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stream_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StreamStatusChange decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // The enum adapter throws when the number read matches no constant, for example 7.
              builder.status(StreamStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number is kept as a varint unknown field under tag 1 while status stays null,
              // so encoding again writes 7 back under tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.stream_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are read with the raw adapter for their wire type and stored so they can
            // be encoded again.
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
    public StreamStatusChange redact(StreamStatusChange value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped, including any unrecognized status number, while status
      // and stream_id are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
