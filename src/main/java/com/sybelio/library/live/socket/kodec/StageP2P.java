/*
 * Holds an immutable protobuf message for a point-to-point stage window: a string window_id, a
 * nested Point, unsigned 32-bit width and height, and a string teacher_id, at tags 1 to 5.
 * Messages are built through the Builder, or copied and altered via newBuilder(). The private
 * adapter turns them into bytes and back and delegates the Point field to Point.ADAPTER. Null
 * fields are left off the wire and come back as null. Unrecognised tags survive decoding as raw
 * bytes and are appended after the known fields on encode.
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

public final class StageP2P extends Message<StageP2P, StageP2P.Builder> {
  public static final ProtoAdapter<StageP2P> ADAPTER = new ProtoAdapter_StageP2P();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WINDOW_ID = "";

  /**
   * These 0 and empty-string defaults are only declared; building or decoding a message without a
   * field leaves it null.
   */
  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final String DEFAULT_TEACHER_ID = "";

  /**
   * 窗口id。
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String window_id;

  /**
   * 像素点。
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
   * 老师id。
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String teacher_id;

  public StageP2P(String window_id, Point point, Integer width, Integer height,
      String teacher_id) {
    this(window_id, point, width, height, teacher_id, ByteString.EMPTY);
  }

  /**
   * Keeps the passed references without copying them. The unknownFields bytes are later written
   * out unchanged by encode.
   */
  public StageP2P(String window_id, Point point, Integer width, Integer height,
      String teacher_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.window_id = window_id;
    this.point = point;
    this.width = width;
    this.height = height;
    this.teacher_id = teacher_id;
  }

  @Override
  public Builder newBuilder() {
    // Carries over all five field values and the unknown-field bytes, so editing the builder never
    // changes this already-built message.
    Builder builder = new Builder();
    builder.window_id = window_id;
    builder.point = point;
    builder.width = width;
    builder.height = height;
    builder.teacher_id = teacher_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StageP2P)) return false;
    StageP2P o = (StageP2P) other;
    // Equality checks unknown fields first, then each field through the null-safe Internal.equals,
    // so two null fields count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(window_id, o.window_id)
        && Internal.equals(point, o.point)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(teacher_id, o.teacher_id);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited hashCode field, with 0 meaning not computed. Each
    // step multiplies by 37 and adds the next field's hash, 0 for null, so field order affects the
    // result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
      result = result * 37 + (point != null ? point.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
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
    if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
    // Every present field adds a ", name=value" piece. Replacing the first two characters swaps
    // the leading separator for "StageP2P{", so teacher_id "t" alone prints as
    // StageP2P{teacher_id=t}.
    return builder.replace(0, 2, "StageP2P{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StageP2P, Builder> {
    public String window_id;

    public Point point;

    public Integer width;

    public Integer height;

    public String teacher_id;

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
     * 像素点。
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
     * 老师id。
     */
    public Builder teacher_id(String teacher_id) {
      this.teacher_id = teacher_id;
      return this;
    }

    @Override
    public StageP2P build() {
      return new StageP2P(window_id, point, width, height, teacher_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StageP2P extends ProtoAdapter<StageP2P> {
    ProtoAdapter_StageP2P() {
      // The LENGTH_DELIMITED encoding makes an enclosing message write this one as a byte length
      // followed by its fields.
      super(FieldEncoding.LENGTH_DELIMITED, StageP2P.class);
    }

    @Override
    public int encodedSize(StageP2P value) {
      // Each term uses the same null test as encode so the computed size matches the bytes
      // written. For example, height 5 adds 2 bytes: tag byte 32 (4<<3) and a one-byte varint.
      return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
          + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
          + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
          + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
          + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.teacher_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StageP2P value) throws IOException {
      if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
      // Tag order here fixes the byte order on the wire, and unknown fields always come last.
      if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
      if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
      if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
      if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.teacher_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StageP2P decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message's bytes. A tag seen
      // twice keeps only its last value, including a second Point.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.point(Point.ADAPTER.decode(reader)); break;
          case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags must be consumed by the raw adapter for their encoding, or the reader
            // would not advance to the next tag. They are saved so encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, using the same token, before the builder
      // produces the result.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StageP2P redact(StageP2P value) {
      Builder builder = value.newBuilder();
      // Only the nested Point is redacted, through Point.ADAPTER. The strings and sizes are kept
      // as they are, and unrecognised fields are removed.
      if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
