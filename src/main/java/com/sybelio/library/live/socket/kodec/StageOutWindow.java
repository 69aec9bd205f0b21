/*
 * Holds an immutable protobuf message describing a window: a string window_id, a nested Point
 * message, unsigned 32-bit width and height, and a string user_id, at tags 1 to 5. Instances come
 * from the Builder, either fresh or copied from an existing message by newBuilder(). The private
 * adapter encodes and decodes them and hands the Point field to Point.ADAPTER. Every field is
 * optional: a null field is skipped on encode and stays null when absent on decode. Unrecognised
 * tags are kept as raw bytes and written back after the known fields.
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

public final class StageOutWindow extends Message<StageOutWindow, StageOutWindow.Builder> {
  public static final ProtoAdapter<StageOutWindow> ADAPTER = new ProtoAdapter_StageOutWindow();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WINDOW_ID = "";

  /**
   * Width and height are boxed Integer so that null can mean absent. The constructor and decoder
   * never substitute these 0 defaults.
   */
  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final String DEFAULT_USER_ID = "";

  /**
   * 窗口id。
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String window_id;

  /**
   * 像素点信息。
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER"
  )
  public final Point point;

  /**
   * 窗口宽。
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer width;

  /**
   * 窗口高。
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer height;

  /**
   * 用户id。
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  public StageOutWindow(String window_id, Point point, Integer width, Integer height,
      String user_id) {
    this(window_id, point, width, height, user_id, ByteString.EMPTY);
  }

  /**
   * Stores the given references directly. encode re-emits the unknownFields bytes verbatim after
   * the known fields.
   */
  public StageOutWindow(String window_id, Point point, Integer width, Integer height,
      String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.window_id = window_id;
    this.point = point;
    this.width = width;
    this.height = height;
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field reference and the unknown-field bytes, so a changed copy can be built
    // while this instance stays as it is.
    Builder builder = new Builder();
    builder.window_id = window_id;
    builder.point = point;
    builder.width = width;
    builder.height = height;
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StageOutWindow)) return false;
    StageOutWindow o = (StageOutWindow) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different unrecognised tags compare unequal. The point comparison relies on Point's own
    // equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(window_id, o.window_id)
        && Internal.equals(point, o.point)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    // The five fields fold in order. With unknown-field hash u and field hashes a to e, the result
    // is ((((u*37+a)*37+b)*37+c)*37+d)*37+e, wrapping on overflow. It is cached in the inherited
    // field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
      result = result * 37 + (point != null ? point.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (window_id != null) builder.append(", window_id=").append(window_id);
    if (point != null) builder.append(", point=").append(point);
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    // Drops the leading ", " of the first present field and wraps the rest as StageOutWindow{...}.
    // A message with no fields set prints as StageOutWindow{}.
    return builder.replace(0, 2, "StageOutWindow{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StageOutWindow, Builder> {
    public String window_id;

    public Point point;

    public Integer width;

    public Integer height;

    public String user_id;

    public Builder() {
    }

    /**
     * 窗口id。
     */
    public Builder window_id(String window_id) {
      this.window_id = window_id;
      return this;
    }

    /**
     * 像素点信息。
     */
    public Builder point(Point point) {
      this.point = point;
      return this;
    }

    /**
     * 窗口宽。
     */
    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    /**
     * 窗口高。
     */
    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    /**
     * 用户id。
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public StageOutWindow build() {
      return new StageOutWindow(window_id, point, width, height, user_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StageOutWindow extends ProtoAdapter<StageOutWindow> {
    ProtoAdapter_StageOutWindow() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length prefix followed by these bytes.
      super(FieldEncoding.LENGTH_DELIMITED, StageOutWindow.class);
    }

    @Override
    public int encodedSize(StageOutWindow value) {
      // Sizes must mirror encode exactly. A width of 300 costs 3 bytes: one tag byte (3<<3 = 24)
      // and a two-byte varint. A negative Integer is treated as uint32 and takes a five-byte
      // varint.
      return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
          + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
          + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
          + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StageOutWindow value) throws IOException {
      if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
      // Point goes out as a length-delimited submessage under tag 2, and Point.ADAPTER supplies
      // both its size and its bytes.
      if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
      if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
      if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StageOutWindow decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 2 replaces the earlier Point rather than merging with it, because the
          // setter only overwrites the field.
          case 2: builder.point(Point.ADAPTER.decode(reader)); break;
          case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The encoding of the unknown field is peeked first so the matching raw adapter
            // consumes exactly its bytes. The value is then kept on the builder for re-encoding.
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
    public StageOutWindow redact(StageOutWindow value) {
      Builder builder = value.newBuilder();
      // The nested Point goes through its own adapter's redaction, then this message's unknown
      // fields are cleared. window_id, width, height and user_id pass through unchanged.
      if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
