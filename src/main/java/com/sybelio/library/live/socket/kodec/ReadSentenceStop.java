/*
 * Holds an immutable protobuf message with one optional string, question_id at tag 1. The private
 * adapter, shared as ADAPTER, encodes question_id when it is non-null and then appends unknown
 * bytes kept from an earlier decode. Its decode fills a Builder tag by tag until the message ends
 * and then builds. newBuilder copies an instance back into a Builder, since the fields are final.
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

public final class ReadSentenceStop extends Message<ReadSentenceStop, ReadSentenceStop.Builder> {
  public static final ProtoAdapter<ReadSentenceStop> ADAPTER = new ProtoAdapter_ReadSentenceStop();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_QUESTION_ID = "";

  /**
   * 例句ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String question_id;

  public ReadSentenceStop(String question_id) {
    this(question_id, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. ADAPTER binds the instance to its codec, and unknownFields keeps
   * bytes for tags other than 1.
   */
  public ReadSentenceStop(String question_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.question_id = question_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.question_id = question_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReadSentenceStop)) return false;
    ReadSentenceStop o = (ReadSentenceStop) other;
    // Two messages with the same question_id are still unequal if their unknown bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(question_id, o.question_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // real hash of 0 is recomputed every time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (question_id != null) builder.append(", question_id=").append(question_id);
    // The leading ", " becomes the class name, giving ReadSentenceStop{question_id=q1}. A null id
    // gives ReadSentenceStop{}, because replace clamps its end on the empty builder.
    return builder.replace(0, 2, "ReadSentenceStop{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReadSentenceStop, Builder> {
    public String question_id;

    public Builder() {
    }

    /**
     * 例句ID
     */
    public Builder question_id(String question_id) {
      this.question_id = question_id;
      return this;
    }

    @Override
    public ReadSentenceStop build() {
      return new ReadSentenceStop(question_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReadSentenceStop extends ProtoAdapter<ReadSentenceStop> {
    ProtoAdapter_ReadSentenceStop() {
      super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceStop.class);
    }

    @Override
    public int encodedSize(ReadSentenceStop value) {
      // A present string costs a one-byte key, a varint length and its UTF-8 bytes, so "q1" adds 1
      // + 1 + 2 = 4. A null field adds nothing.
      return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReadSentenceStop value) throws IOException {
      if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReadSentenceStop decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 keeps the last value
      // decoded.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read raw in its own wire encoding and stored, so encode writes it
          // back after question_id.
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
    public ReadSentenceStop redact(ReadSentenceStop value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are stripped, and question_id stays unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
