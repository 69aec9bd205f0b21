/*
 * Holds an immutable protobuf message with two optional string fields, window_id at tag 1 and
 * user_id at tag 2, and converts it to and from the wire format. Callers set fields on the nested
 * Builder and call build(), or start from an existing message with newBuilder(). The private
 * adapter writes the non-null fields in tag order, followed by any unknown-field bytes, and decode
 * reverses this through a Builder. Tags the adapter does not recognise are kept as raw bytes, so a
 * decode-then-encode round trip carries them through.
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

public final class StageDown extends Message<StageDown, StageDown.Builder> {
  public static final ProtoAdapter<StageDown> ADAPTER = new ProtoAdapter_StageDown();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decoder do not apply the DEFAULT_ constants, so a field missing from the
   * input stays null rather than becoming an empty string.
   */
  public static final String DEFAULT_WINDOW_ID = "";

  public static final String DEFAULT_USER_ID = "";

  /**
   * 窗口id。
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String window_id;

  /**
   * 用户id。
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  public StageDown(String window_id, String user_id) {
    this(window_id, user_id, ByteString.EMPTY);
  }

  public StageDown(String window_id, String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.window_id = window_id;
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.window_id = window_id;
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StageDown)) return false;
    StageDown o = (StageDown) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(window_id, o.window_id)
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. Each
    // field folds in as result*37 + fieldHash, with int overflow wrapping, and a null field
    // contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (window_id != null) builder.append(", window_id=").append(window_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    // Each present field appends a leading ", " separator, so replacing the first two characters
    // turns ", window_id=w1" into "StageDown{window_id=w1}". With every field null the builder is
    // empty and the result is "StageDown{}".
    return builder.replace(0, 2, "StageDown{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StageDown, Builder> {
    public String window_id;

    public String user_id;

    public Builder() {
    }

    /**
     * 窗口id。
     */
    public Builder window_id(String window_id) {
      this.window_id = window_id;
      return this;
    }

    /**
     * 用户id。
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public StageDown build() {
      return new StageDown(window_id, user_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StageDown extends ProtoAdapter<StageDown> {
    ProtoAdapter_StageDown() {
      super(FieldEncoding.LENGTH_DELIMITED, StageDown.class);
    }

    @Override
    public int encodedSize(StageDown value) {
      // Must stay in step with encode, since the same null checks decide which fields count. For
      // example, window_id "ab" costs one tag byte, one length byte and two data bytes, 4 in
      // total.
      return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StageDown value) throws IOException {
      if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StageDown decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag calls the setter again, so
      // the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised field is still read through a raw adapter so the reader moves past
            // its bytes; it is stored on the builder so encode can write it back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StageDown redact(StageDown value) {
      // Neither string field is marked for redaction, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
