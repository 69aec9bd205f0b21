/*
 * Immutable protobuf message holding x and y (tags 1 and 2, int32), pressure (tag 3, float) and
 * time (tag 4, uint64); each is optional and null when absent. It is built through Point.Builder
 * or decoded by ProtoAdapter_Point. That adapter's encodedSize and encode must walk the same
 * fields with the same null checks. Unknown tags read from the wire are kept in unknownFields and
 * written back on encode.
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
 * One point of a pencil stroke or a window position, in the coordinates of the board.
 */
public final class Point extends Message<Point, Point.Builder> {
  public static final ProtoAdapter<Point> ADAPTER = new ProtoAdapter_Point();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by build or decode; a field absent on the wire stays null rather than taking these
   * values.
   */
  public static final Integer DEFAULT_X = 0;

  public static final Integer DEFAULT_Y = 0;

  public static final Float DEFAULT_PRESSURE = 0.0f;

  public static final Long DEFAULT_TIME = 0L;

  /**
   * int32 is varint-encoded, so a negative x is sign-extended and takes ten bytes on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer x;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer y;

  /**
   * Pen pressure or line weight of this point.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float pressure;

  /**
   * Epoch milliseconds at which the point was drawn.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long time;

  public Point(Integer x, Integer y, Float pressure, Long time) {
    this(x, y, pressure, time, ByteString.EMPTY);
  }

  /**
   * The fields are final, so changing a point means newBuilder, set the field, then build.
   */
  public Point(Integer x, Integer y, Float pressure, Long time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.x = x;
    this.y = y;
    this.pressure = pressure;
    this.time = time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.x = x;
    builder.y = y;
    builder.pressure = pressure;
    builder.time = time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Point)) return false;
    Point o = (Point) other;
    // Internal.equals tolerates null on either side, so an absent field equals only another absent
    // field; unknown fields also count.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(x, o.x)
        && Internal.equals(y, o.y)
        && Internal.equals(pressure, o.pressure)
        && Internal.equals(time, o.time);
  }

  @Override
  public int hashCode() {
    // Lazy cache in the inherited field, computed once and stored, with 0 treated as not cached.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (x != null ? x.hashCode() : 0);
      result = result * 37 + (y != null ? y.hashCode() : 0);
      result = result * 37 + (pressure != null ? pressure.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (x != null) builder.append(", x=").append(x);
    if (y != null) builder.append(", y=").append(y);
    if (pressure != null) builder.append(", pressure=").append(pressure);
    if (time != null) builder.append(", time=").append(time);
    // For example, a point with only x=3 and y=4 prints Point{x=3, y=4}.
    return builder.replace(0, 2, "Point{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Point, Builder> {
    public Integer x;

    public Integer y;

    public Float pressure;

    public Long time;

    public Builder() {
    }

    public Builder x(Integer x) {
      this.x = x;
      return this;
    }

    public Builder y(Integer y) {
      this.y = y;
      return this;
    }

    public Builder pressure(Float pressure) {
      this.pressure = pressure;
      return this;
    }

    public Builder time(Long time) {
      this.time = time;
      return this;
    }

    @Override
    public Point build() {
      // Fields never set stay null in the built point; build fills in no defaults.
      return new Point(x, y, pressure, time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Point extends ProtoAdapter<Point> {
    ProtoAdapter_Point() {
      super(FieldEncoding.LENGTH_DELIMITED, Point.class);
    }

    @Override
    public int encodedSize(Point value) {
      // For example, x=3, y=4 and pressure=0.5 with no time give 2 + 2 + 5 = 9 bytes: one key byte
      // each, a one-byte varint for 3 and for 4, and four fixed bytes for the float. A millisecond
      // epoch time adds a key byte plus a six-byte varint.
      return (value.x != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.x) : 0)
          + (value.y != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.y) : 0)
          + (value.pressure != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.pressure) : 0)
          + (value.time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Point value) throws IOException {
      if (value.x != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.x);
      if (value.y != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.y);
      if (value.pressure != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.pressure);
      // time is written as unsigned 64-bit, so a negative Long becomes a ten-byte varint and
      // decodes back to the same bits.
      if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Point decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.x(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.y(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.pressure(ProtoAdapter.FLOAT.decode(reader)); break;
          // Tag order does not matter in this loop; when a tag repeats, the last value wins.
          case 4: builder.time(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is kept in unknownFields according to its wire encoding rather than
            // failing the decode.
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
    public Point redact(Point value) {
      // Only unknown fields are cleared; coordinates, pressure and time are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
