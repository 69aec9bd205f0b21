/*
 * Carries the state of one media item as an immutable Wire protobuf message using tags 1 to 7: two
 * enums (status and type), three strings, a float play_time and an unsigned 64-bit created_time.
 * Copies are made with newBuilder and Builder.build. The nested adapter writes only non-null
 * fields in tag order, then any bytes it could not interpret. On decode, enum numbers that
 * MediaStatusType or MediaType don't define are kept as unknown fields, as are tags above 7, so
 * decoding and then encoding again does not lose them.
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

public final class ChangeMediaStatus extends Message<ChangeMediaStatus, ChangeMediaStatus.Builder> {
  public static final ProtoAdapter<ChangeMediaStatus> ADAPTER = new ProtoAdapter_ChangeMediaStatus();

  private static final long serialVersionUID = 0L;

  public static final MediaStatusType DEFAULT_STATUS = MediaStatusType.MEDIA_NOT_START;

  public static final MediaType DEFAULT_TYPE = MediaType.MEDIA_OTHER;

  /**
   * A null field is still distinct from these defaults: encode leaves out null but writes "" or 0
   * explicitly, and equals treats null and default as different.
   */
  public static final String DEFAULT_SRC_URL = "";

  public static final Float DEFAULT_PLAY_TIME = 0F;

  public static final String DEFAULT_MEDIA_NAME = "";

  public static final String DEFAULT_MEDIA_ID = "";

  public static final Long DEFAULT_CREATED_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live.socket.kodec.MediaStatusType#ADAPTER"
  )
  public final MediaStatusType status;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live.socket.kodec.MediaType#ADAPTER"
  )
  public final MediaType type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String src_url;

  /**
   * Encoded as FLOAT, which is a fixed four bytes after the key whatever the value. equals uses
   * Float.equals, so NaN equals NaN and 0.0 differs from -0.0.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float play_time;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String media_name;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String media_id;

  /**
   * UINT64 is stored in a Long, so values above Long.MAX_VALUE arrive as negative numbers. The
   * varint takes between one and ten bytes.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long created_time;

  public ChangeMediaStatus(MediaStatusType status, MediaType type, String src_url, Float play_time, String media_name, String media_id, Long created_time) {
    this(status, type, src_url, play_time, media_name, media_id, created_time, ByteString.EMPTY);
  }

  public ChangeMediaStatus(MediaStatusType status, MediaType type, String src_url, Float play_time, String media_name, String media_id, Long created_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.type = type;
    this.src_url = src_url;
    this.play_time = play_time;
    this.media_name = media_name;
    this.media_id = media_id;
    this.created_time = created_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.type = type;
    builder.src_url = src_url;
    builder.play_time = play_time;
    builder.media_name = media_name;
    builder.media_id = media_id;
    builder.created_time = created_time;
    // Copying the unknown fields makes newBuilder().build() equal to this message, including any
    // unrecognised enum numbers kept there.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeMediaStatus)) return false;
    ChangeMediaStatus o = (ChangeMediaStatus) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(type, o.type)
        && Internal.equals(src_url, o.src_url)
        && Internal.equals(play_time, o.play_time)
        && Internal.equals(media_name, o.media_name)
        && Internal.equals(media_id, o.media_id)
        && Internal.equals(created_time, o.created_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached in the inherited hashCode field; a computed hash of 0 is simply recomputed on the
      // next call.
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (src_url != null ? src_url.hashCode() : 0);
      result = result * 37 + (play_time != null ? play_time.hashCode() : 0);
      result = result * 37 + (media_name != null ? media_name.hashCode() : 0);
      result = result * 37 + (media_id != null ? media_id.hashCode() : 0);
      result = result * 37 + (created_time != null ? created_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (type != null) builder.append(", type=").append(type);
    if (src_url != null) builder.append(", src_url=").append(src_url);
    if (play_time != null) builder.append(", play_time=").append(play_time);
    if (media_name != null) builder.append(", media_name=").append(media_name);
    if (media_id != null) builder.append(", media_id=").append(media_id);
    if (created_time != null) builder.append(", created_time=").append(created_time);
    // Only non-null fields are printed, and enums print by name. For example, with only type and
    // media_id set the output is "ChangeMediaStatus{type=MEDIA_OTHER, media_id=a1}".
    return builder.replace(0, 2, "ChangeMediaStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangeMediaStatus, Builder> {
    public MediaStatusType status;

    public MediaType type;

    public String src_url;

    public Float play_time;

    public String media_name;

    public String media_id;

    public Long created_time;

    public Builder() {
    }

    public Builder status(MediaStatusType status) {
      this.status = status;
      return this;
    }

    public Builder type(MediaType type) {
      this.type = type;
      return this;
    }

    public Builder src_url(String src_url) {
      this.src_url = src_url;
      return this;
    }

    public Builder play_time(Float play_time) {
      this.play_time = play_time;
      return this;
    }

    public Builder media_name(String media_name) {
      this.media_name = media_name;
      return this;
    }

    public Builder media_id(String media_id) {
      this.media_id = media_id;
      return this;
    }

    public Builder created_time(Long created_time) {
      this.created_time = created_time;
      return this;
    }

    @Override
    public ChangeMediaStatus build() {
      // buildUnknownFields carries any tags, or enum numbers, that decode could not map, so they
      // reach the new message.
      return new ChangeMediaStatus(status, type, src_url, play_time, media_name, media_id, created_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangeMediaStatus extends ProtoAdapter<ChangeMediaStatus> {
    ProtoAdapter_ChangeMediaStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangeMediaStatus.class);
    }

    @Override
    public int encodedSize(ChangeMediaStatus value) {
      // Each term must match a line in encode. For example, src_url "abc" costs 1 key byte, 1
      // length byte and 3 UTF-8 bytes, which is 5. play_time always costs 5, and created_time 0
      // costs 2.
      return (value.status != null ? MediaStatusType.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + (value.type != null ? MediaType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.src_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.src_url) : 0)
          + (value.play_time != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.play_time) : 0)
          + (value.media_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.media_name) : 0)
          + (value.media_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.media_id) : 0)
          + (value.created_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.created_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangeMediaStatus value) throws IOException {
      if (value.status != null) MediaStatusType.ADAPTER.encodeWithTag(writer, 1, value.status);
      if (value.type != null) MediaType.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (value.src_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.src_url);
      if (value.play_time != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.play_time);
      if (value.media_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.media_name);
      if (value.media_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.media_id);
      if (value.created_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.created_time);
      // Unknown bytes go last, so they follow tag 7 even if they appeared earlier in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangeMediaStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An undefined status number raises EnumConstantNotFoundException. The number is
              // then kept as a VARINT unknown field under tag 1, and status keeps its earlier
              // value.
              builder.status(MediaStatusType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              // This is the same fallback for type under tag 2: an unmapped number is preserved as
              // an unknown field rather than discarded.
              builder.type(MediaType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // STRING reads a length-delimited value as UTF-8. If the same tag appears more than
          // once, the later value replaces the earlier one.
          case 3: builder.src_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.play_time(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.media_name(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.media_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.created_time(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any tag above 7 is decoded raw by its wire encoding and stored unchanged.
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
    public ChangeMediaStatus redact(ChangeMediaStatus value) {
      // Only unknown fields are removed; src_url, names, ids and times all stay in the redacted
      // copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
