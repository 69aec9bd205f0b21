/*
 * Wraps a single LiveStatus enum, sent under tag 2, as an immutable Wire protobuf message. A
 * Builder makes copies, and a nested adapter handles size, encoding and decoding. Decoding keeps
 * tags it doesn't recognise, and also enum numbers LiveStatus doesn't define, so they are written
 * out again.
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

public final class ChangeLiveStatus extends Message<ChangeLiveStatus, ChangeLiveStatus.Builder> {
  public static final ProtoAdapter<ChangeLiveStatus> ADAPTER = new ProtoAdapter_ChangeLiveStatus();

  private static final long serialVersionUID = 0L;

  public static final LiveStatus DEFAULT_STATUS = LiveStatus.LIVE_STATUS_NOT_START;

  /**
   * Only tag 2 is mapped. Tag 1 or any other number in the input is stored with the unknown fields
   * instead.
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live.socket.kodec.LiveStatus#ADAPTER"
  )
  public final LiveStatus status;

  public ChangeLiveStatus(LiveStatus status) {
    this(status, ByteString.EMPTY);
  }

  public ChangeLiveStatus(LiveStatus status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeLiveStatus)) return false;
    ChangeLiveStatus o = (ChangeLiveStatus) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With status null the builder stays empty, and replace turns it into "ChangeLiveStatus{}".
    if (status != null) builder.append(", status=").append(status);
    return builder.replace(0, 2, "ChangeLiveStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangeLiveStatus, Builder> {
    public LiveStatus status;

    public Builder() {
    }

    public Builder status(LiveStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public ChangeLiveStatus build() {
      return new ChangeLiveStatus(status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangeLiveStatus extends ProtoAdapter<ChangeLiveStatus> {
    ProtoAdapter_ChangeLiveStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangeLiveStatus.class);
    }

    @Override
    public int encodedSize(ChangeLiveStatus value) {
      // A null status adds no bytes. A present status costs one key byte plus its varint, and the
      // total must match what encode writes.
      return (value.status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangeLiveStatus value) throws IOException {
      if (value.status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
      // Unknown bytes are written last, after tag 2, so foreign fields survive a round trip
      // although their position relative to tag 2 may change.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangeLiveStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 2: {
            try {
              // An enum number with no LiveStatus constant raises EnumConstantNotFoundException.
              // status then keeps its earlier value (null on a first tag 2), and the raw number is
              // saved as a VARINT unknown field under tag 2 so encode writes it back.
              builder.status(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public ChangeLiveStatus redact(ChangeLiveStatus value) {
      Builder builder = value.newBuilder();
      // Redaction clears only the unknown fields, which also drops any unrecognised status number
      // held there.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
