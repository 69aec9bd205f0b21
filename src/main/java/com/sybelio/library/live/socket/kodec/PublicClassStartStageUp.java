/*
 * Holds an immutable protobuf message with one optional string, stage_id at tag 1, built through
 * the nested Builder. The private adapter, shared as ADAPTER, encodes the field when it is
 * non-null and then appends any preserved unknown bytes. Its decode reads tags until the message
 * ends, collects them in a Builder and calls build. newBuilder copies an instance back into a
 * Builder for edits.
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

public final class PublicClassStartStageUp extends Message<PublicClassStartStageUp, PublicClassStartStageUp.Builder> {
  public static final ProtoAdapter<PublicClassStartStageUp> ADAPTER = new ProtoAdapter_PublicClassStartStageUp();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_STAGE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stage_id;

  public PublicClassStartStageUp(String stage_id) {
    this(stage_id, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. ADAPTER binds the instance to its codec, and unknownFields keeps
   * bytes for tags other than 1.
   */
  public PublicClassStartStageUp(String stage_id, ByteString unknownFields) {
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
    if (!(other instanceof PublicClassStartStageUp)) return false;
    PublicClassStartStageUp o = (PublicClassStartStageUp) other;
    // Equality requires matching unknown bytes as well as equal stage_id values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stage_id, o.stage_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 marks it as not computed, so a
    // real hash of 0 is recomputed on every call.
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
    // replace overwrites the leading ", " with the class name, giving
    // PublicClassStartStageUp{stage_id=x}. With stage_id null it yields PublicClassStartStageUp{}
    // because replace clamps its end to the empty length.
    return builder.replace(0, 2, "PublicClassStartStageUp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PublicClassStartStageUp, Builder> {
    public String stage_id;

    public Builder() {
    }

    public Builder stage_id(String stage_id) {
      this.stage_id = stage_id;
      return this;
    }

    @Override
    public PublicClassStartStageUp build() {
      return new PublicClassStartStageUp(stage_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublicClassStartStageUp extends ProtoAdapter<PublicClassStartStageUp> {
    ProtoAdapter_PublicClassStartStageUp() {
      super(FieldEncoding.LENGTH_DELIMITED, PublicClassStartStageUp.class);
    }

    @Override
    public int encodedSize(PublicClassStartStageUp value) {
      // A present string costs a one-byte key, a varint length and its UTF-8 bytes, so "ab" adds 1
      // + 1 + 2 = 4. A null field adds nothing.
      return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublicClassStartStageUp value) throws IOException {
      if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublicClassStartStageUp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1. A repeated tag 1 leaves the last value in the
      // builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is decoded in its own wire encoding and kept, so a later encode
          // writes it out again.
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
    public PublicClassStartStageUp redact(PublicClassStartStageUp value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are cleared, and stage_id is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
