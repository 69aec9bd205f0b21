/*
 * Immutable protobuf message describing one media operation: its location type, a point, width and
 * height, media type, media id and creation time. Every field is optional and stays null when
 * absent; the DEFAULT_ constants are never applied automatically. Builder assembles instances and
 * newBuilder copies one back into a builder. The nested adapter encodes tags 1 to 7 and decodes
 * them back. It keeps unrecognized tags and unknown enum codes as unknown fields, so they survive
 * a round trip.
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

public final class MediaLocation extends Message<MediaLocation, MediaLocation.Builder> {
  public static final ProtoAdapter<MediaLocation> ADAPTER = new ProtoAdapter_MediaLocation();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are fallbacks for readers only; the constructor, builder and decoder never put
   * them in place of a null field.
   */
  public static final MediaLocationType DEFAULT_LOCATION_TYPE = MediaLocationType.MEDIA_LOCATION_UNKNOWN;

  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.MEDIA_OTHER;

  public static final String DEFAULT_MEDIA_ID = "";

  public static final Long DEFAULT_CREATED_TIME = 0L;

  /**
   * 媒体操作类型
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live.socket.kodec.MediaLocationType#ADAPTER"
  )
  public final MediaLocationType location_type;

  /**
   * 坐标点
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER"
  )
  public final Point point;

  /**
   * Width travels as an unsigned 32-bit varint under tag 3; null means the field was not sent,
   * which is not the same as 0.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer width;

  /**
   * Height has the same encoding and null rule as width, under tag 4.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer height;

  /**
   * 媒体类型
   */
  @WireField(
      tag = 5,
      adapter = "com.sybelio.library.live.socket.kodec.MediaType#ADAPTER"
  )
  public final MediaType media_type;

  /**
   * 媒体 id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String media_id;

  /**
   * 媒体创建时间
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long created_time;

  public MediaLocation(MediaLocationType location_type, Point point, Integer width, Integer height, MediaType media_type, String media_id, Long created_time) {
    this(location_type, point, width, height, media_type, media_id, created_time, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null checks or defaults; unknownFields holds the raw
   * bytes of tags this class does not define.
   */
  public MediaLocation(MediaLocationType location_type, Point point, Integer width, Integer height, MediaType media_type, String media_id, Long created_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.location_type = location_type;
    this.point = point;
    this.width = width;
    this.height = height;
    this.media_type = media_type;
    this.media_id = media_id;
    this.created_time = created_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh builder; the point is shared by
    // reference, not copied.
    Builder builder = new Builder();
    builder.location_type = location_type;
    builder.point = point;
    builder.width = width;
    builder.height = height;
    builder.media_type = media_type;
    builder.media_id = media_id;
    builder.created_time = created_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediaLocation)) return false;
    MediaLocation o = (MediaLocation) other;
    // Two instances are equal only when all seven fields and the unknown bytes match; through
    // Internal.equals, null equals null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(location_type, o.location_type)
        && Internal.equals(point, o.point)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(media_type, o.media_type)
        && Internal.equals(media_id, o.media_id)
        && Internal.equals(created_time, o.created_time);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field; each field is folded in with
    // multiplier 37, and a null field counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (location_type != null ? location_type.hashCode() : 0);
      result = result * 37 + (point != null ? point.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (media_type != null ? media_type.hashCode() : 0);
      result = result * 37 + (media_id != null ? media_id.hashCode() : 0);
      result = result * 37 + (created_time != null ? created_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (location_type != null) builder.append(", location_type=").append(location_type);
    if (point != null) builder.append(", point=").append(point);
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    if (media_type != null) builder.append(", media_type=").append(media_type);
    if (media_id != null) builder.append(", media_id=").append(media_id);
    if (created_time != null) builder.append(", created_time=").append(created_time);
    // For example, an instance with only width 10 and height 20 set prints as
    // "MediaLocation{width=10, height=20}".
    return builder.replace(0, 2, "MediaLocation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MediaLocation, Builder> {
    public MediaLocationType location_type;

    public Point point;

    public Integer width;

    public Integer height;

    public MediaType media_type;

    public String media_id;

    public Long created_time;

    /**
     * All fields start null, so build() with no setters gives a message in which every field is
     * absent.
     */
    public Builder() {
    }

    /**
     * 媒体操作类型
     */
    public Builder location_type(MediaLocationType location_type) {
      this.location_type = location_type;
      return this;
    }

    /**
     * 坐标点
     */
    public Builder point(Point point) {
      this.point = point;
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    /**
     * 媒体类型
     */
    public Builder media_type(MediaType media_type) {
      this.media_type = media_type;
      return this;
    }

    /**
     * 媒体 id
     */
    public Builder media_id(String media_id) {
      this.media_id = media_id;
      return this;
    }

    /**
     * 媒体创建时间
     */
    public Builder created_time(Long created_time) {
      this.created_time = created_time;
      return this;
    }

    @Override
    public MediaLocation build() {
      // Passes along the unknown fields gathered by addUnknownField, including unknown enum codes
      // caught during decode.
      return new MediaLocation(location_type, point, width, height, media_type, media_id, created_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediaLocation extends ProtoAdapter<MediaLocation> {
    ProtoAdapter_MediaLocation() {
      super(FieldEncoding.LENGTH_DELIMITED, MediaLocation.class);
    }

    @Override
    public int encodedSize(MediaLocation value) {
      // Each non-null field counts its tag plus its value; e.g. width 10 takes one tag byte and
      // one value byte, 2 bytes in total.
      return (value.location_type != null ? MediaLocationType.ADAPTER.encodedSizeWithTag(1, value.location_type) : 0)
          + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
          + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
          + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
          + (value.media_type != null ? MediaType.ADAPTER.encodedSizeWithTag(5, value.media_type) : 0)
          + (value.media_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.media_id) : 0)
          + (value.created_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.created_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediaLocation value) throws IOException {
      // Writes fields in tag order and skips the null ones, then appends the preserved unknown
      // bytes after them.
      if (value.location_type != null) MediaLocationType.ADAPTER.encodeWithTag(writer, 1, value.location_type);
      if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
      if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
      if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
      if (value.media_type != null) MediaType.ADAPTER.encodeWithTag(writer, 5, value.media_type);
      if (value.media_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.media_id);
      if (value.created_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.created_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediaLocation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag seen twice keeps its last value, because each case overwrites the builder field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A code with no matching MediaLocationType, such as 9, makes the adapter throw. The
            // raw number is then stored as an unknown varint under tag 1, so re-encoding keeps it,
            // and location_type is left unchanged.
            try {
              builder.location_type(MediaLocationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.point(Point.ADAPTER.decode(reader)); break;
          case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: {
            try {
              // Tag 5 gets the same handling, so an unrecognized MediaType code goes to the
              // unknown fields instead of failing the whole decode.
              builder.media_type(MediaType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.media_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.created_time(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire type and stored, so tags this class
            // does not define are carried through to re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage, which requires the token that beginMessage
      // returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MediaLocation redact(MediaLocation value) {
      Builder builder = value.newBuilder();
      // Redaction recurses only into the point, keeps the other fields as they are and drops the
      // unknown bytes.
      if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
