/*
 * Holds an immutable protobuf message with two optional strings, stage_id at tag 1 and user_id at
 * tag 2. The private adapter, exposed as ADAPTER, converts between instances and wire bytes:
 * decode fills a Builder tag by tag and then calls build, and encode writes each non-null field
 * followed by any unknown fields kept from decoding. newBuilder copies an instance back into a
 * Builder, so changing a message means copy, set, then build.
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

public final class PublicClassLetUserStageDown extends Message<PublicClassLetUserStageDown, PublicClassLetUserStageDown.Builder> {
  public static final ProtoAdapter<PublicClassLetUserStageDown> ADAPTER = new ProtoAdapter_PublicClassLetUserStageDown();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_STAGE_ID = "";

  public static final String DEFAULT_USER_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stage_id;

  /**
   * 指定用户下台
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  public PublicClassLetUserStageDown(String stage_id, String user_id) {
    this(stage_id, user_id, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. Passing ADAPTER ties every instance to this codec, and
   * unknownFields carries the bytes of tags this class does not recognise.
   */
  public PublicClassLetUserStageDown(String stage_id, String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stage_id = stage_id;
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stage_id = stage_id;
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublicClassLetUserStageDown)) return false;
    PublicClassLetUserStageDown o = (PublicClassLetUserStageDown) other;
    // Unknown fields take part in equality, so two messages with the same ids but different unread
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stage_id, o.stage_id)
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (stage_id != null ? stage_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (stage_id != null) builder.append(", stage_id=").append(stage_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    // Each present field is prefixed with ", ", and replace swaps those first two characters for
    // the class name. For example, s1 and u2 give PublicClassLetUserStageDown{stage_id=s1,
    // user_id=u2}. With both fields null the builder is empty, replace clamps its end, and the
    // result is PublicClassLetUserStageDown{}.
    return builder.replace(0, 2, "PublicClassLetUserStageDown{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PublicClassLetUserStageDown, Builder> {
    public String stage_id;

    public String user_id;

    public Builder() {
    }

    public Builder stage_id(String stage_id) {
      this.stage_id = stage_id;
      return this;
    }

    /**
     * 指定用户下台
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public PublicClassLetUserStageDown build() {
      return new PublicClassLetUserStageDown(stage_id, user_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublicClassLetUserStageDown extends ProtoAdapter<PublicClassLetUserStageDown> {
    ProtoAdapter_PublicClassLetUserStageDown() {
      super(FieldEncoding.LENGTH_DELIMITED, PublicClassLetUserStageDown.class);
    }

    @Override
    public int encodedSize(PublicClassLetUserStageDown value) {
      // A null field costs nothing because encode skips it. A present string costs a one-byte key,
      // a varint length and its UTF-8 bytes, so stage_id "abc" adds 1 + 1 + 3 = 5.
      return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublicClassLetUserStageDown value) throws IOException {
      if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublicClassLetUserStageDown decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice keeps its last value
      // because the builder setter overwrites it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag other than 1 or 2 is read raw in its own wire encoding and stored, so encode
          // can write it back after the known fields.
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
    public PublicClassLetUserStageDown redact(PublicClassLetUserStageDown value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped, and both ids are kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
