/*
 * Defines an immutable protobuf message with four string fields and two boolean fields at tags 1
 * to 6, along with a nested Builder and a private adapter that turns it into wire bytes and back.
 * Values are made through a constructor or the Builder, and newBuilder copies a value back into a
 * Builder so it can be edited. The adapter's decode fills a Builder tag by tag and then calls
 * build, while encode and encodedSize walk the same fields in tag order and skip nulls. Tags this
 * class does not declare are kept in unknownFields, which take part in equality, hashing and
 * re-encoding.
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

public final class StreamItem extends Message<StreamItem, StreamItem.Builder> {
  /**
   * One codec instance serves every StreamItem, and each constructor hands it to the superclass.
   */
  public static final ProtoAdapter<StreamItem> ADAPTER = new ProtoAdapter_StreamItem();

  private static final long serialVersionUID = 0L;

  /**
   * These are the defaults for tags 1 to 6, but the shown constructors and decode never substitute
   * them, so a field absent from the input stays null.
   */
  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_HLS_PLAY_URL = "";

  public static final String DEFAULT_RTMP_PLAY_URL = "";

  public static final String DEFAULT_LINE_TYPE = "";

  public static final Boolean DEFAULT_IS_AUTO_SWITCH_ENABLED = false;

  public static final Boolean DEFAULT_IS_HTTP_DNS_ENABLED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hls_play_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rtmp_play_url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String line_type;

  /**
   * The field is a boxed Boolean so that null can mean the field was absent, and encode writes tag
   * 5 only when it is non-null.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_auto_switch_enabled;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_http_dns_enabled;

  public StreamItem(String name, String hls_play_url, String rtmp_play_url, String line_type,
      Boolean is_auto_switch_enabled, Boolean is_http_dns_enabled) {
    // Values built in code start with no unknown fields.
    this(name, hls_play_url, rtmp_play_url, line_type, is_auto_switch_enabled, is_http_dns_enabled, ByteString.EMPTY);
  }

  public StreamItem(String name, String hls_play_url, String rtmp_play_url, String line_type,
      Boolean is_auto_switch_enabled, Boolean is_http_dns_enabled, ByteString unknownFields) {
    // unknownFields holds the raw bytes of tags this class does not declare, so a decoded message
    // that is encoded again still carries them.
    super(ADAPTER, unknownFields);
    this.name = name;
    this.hls_play_url = hls_play_url;
    this.rtmp_play_url = rtmp_play_url;
    this.line_type = line_type;
    this.is_auto_switch_enabled = is_auto_switch_enabled;
    this.is_http_dns_enabled = is_http_dns_enabled;
  }

  @Override
  public Builder newBuilder() {
    // Every field and the unknown bytes are copied, so calling build on an unchanged builder
    // returns a message equal to this one.
    Builder builder = new Builder();
    builder.name = name;
    builder.hls_play_url = hls_play_url;
    builder.rtmp_play_url = rtmp_play_url;
    builder.line_type = line_type;
    builder.is_auto_switch_enabled = is_auto_switch_enabled;
    builder.is_http_dns_enabled = is_http_dns_enabled;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StreamItem)) return false;
    StreamItem o = (StreamItem) other;
    // Unknown fields are compared first, so two messages with the same six fields but different
    // unrecognized tags are not equal; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(hls_play_url, o.hls_play_url)
        && Internal.equals(rtmp_play_url, o.rtmp_play_url)
        && Internal.equals(line_type, o.line_type)
        && Internal.equals(is_auto_switch_enabled, o.is_auto_switch_enabled)
        && Internal.equals(is_http_dns_enabled, o.is_http_dns_enabled);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
    // message whose hash really comes out as 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, and it
      // mixes in the same fields equals compares so that equal messages hash alike.
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (hls_play_url != null ? hls_play_url.hashCode() : 0);
      result = result * 37 + (rtmp_play_url != null ? rtmp_play_url.hashCode() : 0);
      result = result * 37 + (line_type != null ? line_type.hashCode() : 0);
      result = result * 37 + (is_auto_switch_enabled != null ? is_auto_switch_enabled.hashCode() : 0);
      result = result * 37 + (is_http_dns_enabled != null ? is_http_dns_enabled.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field that is present adds a leading ", " separator, and null fields are left out.
    if (name != null) builder.append(", name=").append(name);
    if (hls_play_url != null) builder.append(", hls_play_url=").append(hls_play_url);
    if (rtmp_play_url != null) builder.append(", rtmp_play_url=").append(rtmp_play_url);
    if (line_type != null) builder.append(", line_type=").append(line_type);
    if (is_auto_switch_enabled != null) builder.append(", is_auto_switch_enabled=").append(is_auto_switch_enabled);
    if (is_http_dns_enabled != null) builder.append(", is_http_dns_enabled=").append(is_http_dns_enabled);
    // The first separator is replaced with the class prefix; for example name "a" alone gives
    // "StreamItem{name=a}", and with every field null the builder is empty, replace clamps its end
    // to length 0, and the result is "StreamItem{}".
    return builder.replace(0, 2, "StreamItem{").append('}').toString();
  }

  /**
   * The Builder is a mutable staging area with public fields, and its setters return this for
   * chaining; nothing is checked before build, so any field may stay null.
   */
  public static final class Builder extends Message.Builder<StreamItem, Builder> {
    public String name;

    public String hls_play_url;

    public String rtmp_play_url;

    public String line_type;

    public Boolean is_auto_switch_enabled;

    public Boolean is_http_dns_enabled;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder hls_play_url(String hls_play_url) {
      this.hls_play_url = hls_play_url;
      return this;
    }

    public Builder rtmp_play_url(String rtmp_play_url) {
      this.rtmp_play_url = rtmp_play_url;
      return this;
    }

    public Builder line_type(String line_type) {
      this.line_type = line_type;
      return this;
    }

    public Builder is_auto_switch_enabled(Boolean is_auto_switch_enabled) {
      this.is_auto_switch_enabled = is_auto_switch_enabled;
      return this;
    }

    public Builder is_http_dns_enabled(Boolean is_http_dns_enabled) {
      this.is_http_dns_enabled = is_http_dns_enabled;
      return this;
    }

    @Override
    public StreamItem build() {
      // buildUnknownFields gathers the bytes added through addUnknownField or addUnknownFields, as
      // decode and newBuilder do.
      return new StreamItem(name, hls_play_url, rtmp_play_url, line_type, is_auto_switch_enabled, is_http_dns_enabled, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StreamItem extends ProtoAdapter<StreamItem> {
    ProtoAdapter_StreamItem() {
      // LENGTH_DELIMITED means a StreamItem nested inside another message is written as a length
      // prefix followed by its own bytes.
      super(FieldEncoding.LENGTH_DELIMITED, StreamItem.class);
    }

    @Override
    public int encodedSize(StreamItem value) {
      // The size must match encode byte for byte, so it skips the same null fields; for example
      // name "ab" costs 4 bytes (one tag byte, one length byte and two characters), and a boolean
      // at tag 5 costs 2.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.hls_play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.hls_play_url) : 0)
          + (value.rtmp_play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rtmp_play_url) : 0)
          + (value.line_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.line_type) : 0)
          + (value.is_auto_switch_enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_auto_switch_enabled) : 0)
          + (value.is_http_dns_enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_http_dns_enabled) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StreamItem value) throws IOException {
      // Declared fields are written in rising tag order, and the unknown bytes follow unchanged,
      // so a message decoded and encoded again keeps its unrecognized tags at the end.
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.hls_play_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hls_play_url);
      if (value.rtmp_play_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rtmp_play_url);
      if (value.line_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.line_type);
      if (value.is_auto_switch_enabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_auto_switch_enabled);
      if (value.is_http_dns_enabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_http_dns_enabled);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StreamItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage checks, and nextTag returns -1 once the bytes
      // of the current message are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice simply overwrites the builder field, so the last value read
          // wins.
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.hls_play_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rtmp_play_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.line_type(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.is_auto_switch_enabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.is_http_dns_enabled(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // For a tag this class does not declare, the wire type picks the raw adapter that
            // reads the value, which is then stored so that encode can write it back.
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
    public StreamItem redact(StreamItem value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed, and all six declared fields keep their values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
