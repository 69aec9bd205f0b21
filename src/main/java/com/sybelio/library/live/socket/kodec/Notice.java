/*
 * Immutable protobuf message with two optional strings, tag 1 for the text and tag 2 for the link,
 * plus any unknown fields kept as raw bytes. The nested Builder collects the fields and build
 * creates the message, while newBuilder copies a message back into a builder so it can be changed.
 * ProtoAdapter_Notice sizes, encodes and decodes the message. Null fields are not written, and a
 * field absent on the wire decodes to null, not to the empty defaults.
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

/**
 * The rolling notice of the room: published, deleted and queried with the NOTICE_* messages.
 */
public final class Notice extends Message<Notice, Notice.Builder> {
  public static final ProtoAdapter<Notice> ADAPTER = new ProtoAdapter_Notice();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere in this class; an absent field stays null.
   */
  public static final String DEFAULT_NOTICE_CONTENT = "";

  public static final String DEFAULT_NOTICE_LINK = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notice_content;

  /**
   * Opened when the notice is tapped; empty for a notice without a link.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notice_link;

  public Notice(String notice_content, String notice_link) {
    this(notice_content, notice_link, ByteString.EMPTY);
  }

  /**
   * unknownFields holds tags this class does not know, so a message that is decoded and encoded
   * again keeps them.
   */
  public Notice(String notice_content, String notice_link, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.notice_content = notice_content;
    this.notice_link = notice_link;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.notice_content = notice_content;
    builder.notice_link = notice_link;
    // Copies the unknown fields too, so a rebuilt message still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Notice)) return false;
    Notice o = (Notice) other;
    // Unknown fields count toward equality, so two notices with the same text and link but
    // different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(notice_content, o.notice_content)
        && Internal.equals(notice_link, o.notice_link);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited field, where 0 means not yet computed, so a hash that
    // really is 0 is recomputed on every call. Fields are folded in tag order with a multiplier of
    // 37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (notice_content != null ? notice_content.hashCode() : 0);
      result = result * 37 + (notice_link != null ? notice_link.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (notice_content != null) builder.append(", notice_content=").append(notice_content);
    if (notice_link != null) builder.append(", notice_link=").append(notice_link);
    // Each present field appends ", name=value", and the first two characters are then replaced by
    // the prefix. Content "hi" alone gives Notice{notice_content=hi}; with no fields set, replace
    // on the empty builder gives Notice{}.
    return builder.replace(0, 2, "Notice{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Notice, Builder> {
    public String notice_content;

    public String notice_link;

    public Builder() {
    }

    public Builder notice_content(String notice_content) {
      this.notice_content = notice_content;
      return this;
    }

    public Builder notice_link(String notice_link) {
      this.notice_link = notice_link;
      return this;
    }

    @Override
    public Notice build() {
      return new Notice(notice_content, notice_link, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Notice extends ProtoAdapter<Notice> {
    ProtoAdapter_Notice() {
      super(FieldEncoding.LENGTH_DELIMITED, Notice.class);
    }

    @Override
    public int encodedSize(Notice value) {
      // Must agree exactly with encode. A string costs one key byte, a varint of its length and
      // its UTF-8 bytes, so content "hi" gives 1 + 1 + 2 = 4.
      return (value.notice_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.notice_content) : 0)
          + (value.notice_link != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.notice_link) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Notice value) throws IOException {
      if (value.notice_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.notice_content);
      if (value.notice_link != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.notice_link);
      // Unknown fields are written last, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Notice decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Tags may arrive in any order, and a
      // repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.notice_content(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.notice_link(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so it
            // survives a later encode instead of failing the decode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage; the token must be the one it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Notice redact(Notice value) {
      // Keeps both strings and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
