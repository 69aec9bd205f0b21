/*
 * Immutable protobuf message for audio metadata, encoded with the Wire runtime: three optional
 * strings with tags 1 to 3 (id, name, source) plus unknown fields kept as raw bytes. The nested
 * adapter writes each non-null field with its tag and then the unknown bytes. It reads tags until
 * the message ends and routes unrecognised tags into the unknown fields. decode and newBuilder
 * create instances through the Builder, whose build passes the collected unknown fields to the
 * full constructor.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AudioInfo extends Message<AudioInfo, AudioInfo.Builder> {
  public static final ProtoAdapter<AudioInfo> ADAPTER = new ProtoAdapter_AudioInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are empty strings, but unset fields hold null; the encoder skips null values, not
   * empty ones.
   */
  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_AUDIO_NAME = "";

  public static final String DEFAULT_AUDIO_SRC = "";

  /**
   * 音频id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String audio_id;

  /**
   * 音频名称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String audio_name;

  /**
   * 音频源
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String audio_src;

  public AudioInfo(String audio_id, String audio_name, String audio_src) {
    this(audio_id, audio_name, audio_src, ByteString.EMPTY);
  }

  public AudioInfo(String audio_id, String audio_name, String audio_src, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.audio_name = audio_name;
    this.audio_src = audio_src;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.audio_name = audio_name;
    builder.audio_src = audio_src;
    // Copying the unknown fields lets a rebuilt message re-encode fields this class has no case
    // for.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudioInfo)) return false;
    AudioInfo o = (AudioInfo) other;
    // Unknown fields count toward equality, so messages with the same three strings but different
    // unrecognised bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(audio_name, o.audio_name)
        && Internal.equals(audio_src, o.audio_src);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a hash
    // that really equals 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (audio_name != null ? audio_name.hashCode() : 0);
      result = result * 37 + (audio_src != null ? audio_src.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (audio_name != null) builder.append(", audio_name=").append(audio_name);
    if (audio_src != null) builder.append(", audio_src=").append(audio_src);
    // Each present field is prefixed with ", " and replace swaps the first two characters for the
    // class name, e.g. only audio_id "a" gives "AudioInfo{audio_id=a}". With all fields null the
    // result is "AudioInfo{}".
    return builder.replace(0, 2, "AudioInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_AudioInfo extends ProtoAdapter<AudioInfo> {
    ProtoAdapter_AudioInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioInfo.class);
    }

    @Override
    public int encodedSize(AudioInfo value) {
      // The size must match exactly what encode writes: the tagged length of each non-null field
      // plus the byte count of the unknown fields.
      return (value.audio_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id) : 0)
          + (value.audio_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.audio_name) : 0)
          + (value.audio_src != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_src) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioInfo value) throws IOException {
      if (value.audio_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      if (value.audio_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audio_name);
      if (value.audio_src != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_src);
      // Unknown fields are written after the known ones, so their original position among the tags
      // is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.audio_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.audio_src(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags without a case are read using the wire type they arrived with and are stored as
            // unknown fields, so they survive a decode and re-encode.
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
    public AudioInfo redact(AudioInfo value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields, because none of the three strings is marked as
      // redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<AudioInfo, Builder> {
    public String audio_id;

    public String audio_name;

    public String audio_src;

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder audio_name(String audio_name) {
      this.audio_name = audio_name;
      return this;
    }

    public Builder audio_src(String audio_src) {
      this.audio_src = audio_src;
      return this;
    }

    @Override
    public AudioInfo build() {
      return new AudioInfo(audio_id, audio_name, audio_src, super.buildUnknownFields());
    }
  }
}
