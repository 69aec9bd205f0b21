/*
 * Holds an immutable protobuf message with one optional string, stage_id at tag 1. The private
 * adapter, shared as ADAPTER, writes stage_id when it is non-null and then the retained unknown
 * bytes. Its decode gathers tags into a Builder until the message ends and then builds the result.
 * newBuilder copies an instance back into a Builder, because the fields are final.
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

public final class PublicClassStopStageUp extends Message<PublicClassStopStageUp, PublicClassStopStageUp.Builder> {
  public static final ProtoAdapter<PublicClassStopStageUp> ADAPTER = new ProtoAdapter_PublicClassStopStageUp();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_STAGE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stage_id;

  public PublicClassStopStageUp(String stage_id) {
    this(stage_id, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. ADAPTER ties the instance to its codec, and unknownFields keeps
   * bytes for tags other than 1.
   */
  public PublicClassStopStageUp(String stage_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stage_id = stage_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stage_id = stage_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublicClassStopStageUp)) return false;
    PublicClassStopStageUp o = (PublicClassStopStageUp) other;
    // Unknown bytes count toward equality, so equal stage_id values alone are not enough for two
    // instances to be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stage_id, o.stage_id);
  }

  @Override
  public int hashCode() {
    // The hash is stored in the inherited hashCode field, where 0 means unset, so a computed hash
    // of 0 is recalculated on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (stage_id != null ? stage_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (stage_id != null) builder.append(", stage_id=").append(stage_id);
    // The leading ", " is replaced by the class name, giving PublicClassStopStageUp{stage_id=x}. A
    // null stage_id leaves the builder empty, which gives PublicClassStopStageUp{}.
    return builder.replace(0, 2, "PublicClassStopStageUp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PublicClassStopStageUp, Builder> {
    public String stage_id;

    public Builder() {
    }

    public Builder stage_id(String stage_id) {
      this.stage_id = stage_id;
      return this;
    }

    @Override
    public PublicClassStopStageUp build() {
      return new PublicClassStopStageUp(stage_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublicClassStopStageUp extends ProtoAdapter<PublicClassStopStageUp> {
    ProtoAdapter_PublicClassStopStageUp() {
      super(FieldEncoding.LENGTH_DELIMITED, PublicClassStopStageUp.class);
    }

    @Override
    public int encodedSize(PublicClassStopStageUp value) {
      // A non-null string costs a one-byte key, a varint length and its UTF-8 bytes, so "abcd"
      // adds 1 + 1 + 4 = 6. A null field adds nothing.
      return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublicClassStopStageUp value) throws IOException {
      if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublicClassStopStageUp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when this message ends. If tag 1 appears twice, the later value
      // replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
          // A foreign tag is read raw in its own wire encoding and stored on the builder, so
          // re-encoding keeps it.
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
    public PublicClassStopStageUp redact(PublicClassStopStageUp value) {
      Builder builder = value.newBuilder();
      // Redaction removes only the unknown fields and leaves stage_id as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
