/*
 * Immutable protobuf message with one optional uint32 field, preparation_time, at tag 1. Instances
 * are made directly or through Builder, and the nested adapter converts them to and from wire
 * bytes. decode fills a Builder tag by tag, while encode and encodedSize describe the same bytes
 * in the same order. Unrecognised tags are kept as unknownFields, so they survive a
 * decode-then-encode round trip and also take part in equals and hashCode.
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

public final class ReadyToStartClass extends Message<ReadyToStartClass, ReadyToStartClass.Builder> {

  private static final long serialVersionUID = 0L;

  /**
   * One shared adapter that holds no state; every constructor passes it to the superclass, so all
   * instances encode and decode through this object.
   */
  public static final ProtoAdapter<ReadyToStartClass> ADAPTER = new ProtoAdapter_ReadyToStartClass();

  /**
   * decode does not apply this default: input without tag 1 leaves preparation_time null.
   */
  public static final Integer DEFAULT_PREPARATION_TIME = 0;

  /**
   * Null means absent, and nothing is written for it. UINT32 is read into a signed Integer, so a
   * wire value above Integer.MAX_VALUE comes back negative; for example, 4294967295 decodes as -1.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 1
  )
  public final Integer preparation_time;

  public ReadyToStartClass(Integer preparation_time) {
    this(preparation_time, ByteString.EMPTY);
  }

  public ReadyToStartClass(Integer preparation_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.preparation_time = preparation_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.preparation_time = preparation_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReadyToStartClass)) return false;
    ReadyToStartClass o = (ReadyToStartClass) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(preparation_time, o.preparation_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A hash that really equals 0 can't be
    // told apart from "not computed yet", so it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (preparation_time != null ? preparation_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (preparation_time != null) builder.append(", preparation_time=").append(preparation_time);
    // Each present field is prefixed with ", ", and replace swaps those first two characters for
    // the class header. With no fields the builder is empty, replace clamps its end, and the
    // result is ReadyToStartClass{}.
    return builder.replace(0, 2, "ReadyToStartClass{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReadyToStartClass, Builder> {
    public Integer preparation_time;

    public Builder preparation_time(Integer preparation_time) {
      this.preparation_time = preparation_time;
      return this;
    }

    @Override
    public ReadyToStartClass build() {
      return new ReadyToStartClass(preparation_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReadyToStartClass extends ProtoAdapter<ReadyToStartClass> {
    ProtoAdapter_ReadyToStartClass() {
      super(FieldEncoding.LENGTH_DELIMITED, ReadyToStartClass.class);
    }

    @Override
    public int encodedSize(ReadyToStartClass value) {
      // Must match encode byte for byte. For example, preparation_time 300 costs one tag byte
      // (0x08) plus a two-byte varint, 3 in all; null costs 0.
      return (value.preparation_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.preparation_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReadyToStartClass value) throws IOException {
      if (value.preparation_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.preparation_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReadyToStartClass decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.preparation_time(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and stored with that
            // encoding, so encode can write them back after the known field.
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
    public ReadyToStartClass redact(ReadyToStartClass value) {
      Builder builder = value.newBuilder();
      // No field here needs redaction, so only unknown fields are dropped and preparation_time is
      // kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
