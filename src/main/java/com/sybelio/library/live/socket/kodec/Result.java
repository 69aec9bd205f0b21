/*
 * Protobuf status message with an optional uint32 code at tag 1 and an optional string msg at tag
 * 2; ResponsePackage embeds it as result_frame. Builder holds a mutable copy of the fields. The
 * adapter reads tags into a Builder, writes present fields in tag order followed by preserved
 * unknown fields, and measures the same bytes in encodedSize. Null marks a field as absent, and
 * decode never fills in the DEFAULT constants.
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

public final class Result extends Message<Result, Result.Builder> {

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Result> ADAPTER = new ProtoAdapter_Result();

  /**
   * Input without tag 1 decodes to code null, not this value, so code that reads code must handle
   * null.
   */
  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_MSG = "";

  /**
   * Written whenever it is non-null, including 0 (bytes 0x08 0x00). Wire values above
   * Integer.MAX_VALUE read back as negative Integers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 1
  )
  public final Integer code;

  /**
   * Written as UTF-8 after a length prefix. For example, "ok" becomes 0x12, 0x02 and then two
   * bytes, 4 in all.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String msg;

  public Result(Integer code, String msg) {
    this(code, msg, ByteString.EMPTY);
  }

  public Result(Integer code, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Result)) return false;
    Result o = (Result) other;
    // Unknown fields count toward equality, so the same code and msg with different unrecognised
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // Cached after the first call, except that a hash of exactly 0 is recomputed every time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (msg != null) builder.append(", msg=").append(msg);
    return builder.replace(0, 2, "Result{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Result, Builder> {
    public Integer code;

    public String msg;

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public Result build() {
      return new Result(code, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Result extends ProtoAdapter<Result> {
    ProtoAdapter_Result() {
      super(FieldEncoding.LENGTH_DELIMITED, Result.class);
    }

    @Override
    public int encodedSize(Result value) {
      // For example, code 200 (a two-byte varint) with msg "ok" gives 1 + 2 + 4 = 7 bytes, plus
      // any unknown bytes.
      return (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Result value) throws IOException {
      if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Result decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later duplicate tag overwrites the earlier value, so the last code or msg wins.
          case 1: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // encode writes them back unchanged after msg.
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
    public Result redact(Result value) {
      // code and msg are kept as they are, and only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
