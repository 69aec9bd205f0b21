/*
 * Immutable Wire protobuf message with two optional string fields, tags 1 and 2, plus preserved
 * unrecognised fields. The nested adapter encodes each non-null field and then the stored unknown
 * bytes. It decodes by feeding each tag into a Builder before building, and newBuilder copies an
 * instance back into a Builder for editing.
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

public final class VoiceRead extends Message<VoiceRead, VoiceRead.Builder> {
  public static final ProtoAdapter<VoiceRead> ADAPTER = new ProtoAdapter_VoiceRead();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_QUESTION_ID = "";

  public static final String DEFAULT_SAMPLE_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String question_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sample_text;

  public VoiceRead(String question_id, String sample_text) {
    // Uses an empty unknown-field set, so a message made here encodes to just its two declared
    // fields.
    this(question_id, sample_text, ByteString.EMPTY);
  }

  public VoiceRead(String question_id, String sample_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.question_id = question_id;
    this.sample_text = sample_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.question_id = question_id;
    builder.sample_text = sample_text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoiceRead)) return false;
    VoiceRead o = (VoiceRead) other;
    // Unrecognised fields count toward equality, which matches hashCode, since the hash also
    // starts from them.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(question_id, o.question_id)
        && Internal.equals(sample_text, o.sample_text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with zero meaning not yet computed. It starts
    // from the unknown-field hash and folds in each string with multiplier 37, counting null as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
      result = result * 37 + (sample_text != null ? sample_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (question_id != null) builder.append(", question_id=").append(question_id);
    if (sample_text != null) builder.append(", sample_text=").append(sample_text);
    // Strips the leading ", " of the first appended field. With question_id "q1" alone, ",
    // question_id=q1" becomes "VoiceRead{question_id=q1}", and with both fields null the result is
    // "VoiceRead{}".
    return builder.replace(0, 2, "VoiceRead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VoiceRead, Builder> {
    public String question_id;

    public String sample_text;

    public Builder question_id(String question_id) {
      this.question_id = question_id;
      return this;
    }

    public Builder sample_text(String sample_text) {
      this.sample_text = sample_text;
      return this;
    }

    @Override
    public VoiceRead build() {
      // Unknown fields gathered during decoding or copied by newBuilder are carried into the built
      // message here.
      return new VoiceRead(question_id, sample_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VoiceRead extends ProtoAdapter<VoiceRead> {
    ProtoAdapter_VoiceRead() {
      super(FieldEncoding.LENGTH_DELIMITED, VoiceRead.class);
    }

    @Override
    public int encodedSize(VoiceRead value) {
      // This is kept in step with encode so that the size prefix written for a nested message
      // matches the bytes that follow.
      return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
          + (value.sample_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sample_text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoiceRead value) throws IOException {
      // Tag 1 is written before tag 2, and the unknown bytes go last, exactly as they were stored.
      if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
      if (value.sample_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sample_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoiceRead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag reports the end of this message. A repeated tag keeps its last
      // value, and an absent one stays null.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sample_text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and kept, so decoding and then re-encoding
            // does not lose them.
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
    public VoiceRead redact(VoiceRead value) {
      // Both string fields are kept, and only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
