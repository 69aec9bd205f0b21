/*
 * Holds an immutable protobuf message with six scalar fields and an optional payload that is
 * either a TextPencil or a ShapePencil, each nested message carrying a repeated list of Point
 * messages. Values are collected in a Builder, whose build() calls the full constructor, which
 * enforces that at most one payload is set. Each type's ProtoAdapter sizes, writes, reads and
 * redacts it. Decoding feeds every recognised tag into the builder setters and keeps any other tag
 * as an unknown field, and encoding writes those fields back out after the known ones. The
 * inherited hashCode field caches each message's hash after it is first computed.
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
import java.util.List;

import okio.ByteString;

/**
 * A null field means the value is absent: encode skips it and toString omits it. The constructors
 * never replace a null with the DEFAULT_ constants.
 */
public final class BoardPencil extends Message<BoardPencil, BoardPencil.Builder> {
  /**
   * Created during class initialisation, before any instance exists, because every constructor
   * passes it to super().
   */
  public static final ProtoAdapter<BoardPencil> ADAPTER = new ProtoAdapter_BoardPencil();

  private static final long serialVersionUID = 0L;

  /**
   * Each DEFAULT_ constant holds the protobuf zero value for its field; none of them is written
   * into a message by the constructors or the builders.
   */
  public static final Integer DEFAULT_BOARD_ID = 0;

  public static final Integer DEFAULT_TYPE = 0;

  public static final ByteString DEFAULT_COLOR = ByteString.EMPTY;

  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final Integer DEFAULT_PENCIL_ID = 0;

  /**
   * UINT32 maps to a Java int, so a wire value above Integer.MAX_VALUE reads as a negative
   * Integer; 4294967295 arrives as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer board_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString color;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer width;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer height;

  /**
   * Tag 8 is declared ahead of tags 6 and 7, so encode writes pencil_id before either payload;
   * decode accepts the tags in any order.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer pencil_id;

  /**
   * text_pencil and shape_pencil form a one-of: the constructor rejects a message in which both
   * are non-null.
   */
  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.live.socket.kodec.BoardPencil$TextPencil#ADAPTER"
  )
  public final TextPencil text_pencil;

  @WireField(
      tag = 7,
      adapter = "com.sybelio.library.live.socket.kodec.BoardPencil$ShapePencil#ADAPTER"
  )
  public final ShapePencil shape_pencil;

  /**
   * Builds a message with no unknown fields; the same one-of check applies as in the full
   * constructor.
   */
  public BoardPencil(Integer board_id, Integer type, ByteString color, Integer width, Integer height, Integer pencil_id, TextPencil text_pencil, ShapePencil shape_pencil) {
    this(board_id, type, color, width, height, pencil_id, text_pencil, shape_pencil, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException before assigning any field when both payloads are given;
   * board_id and the other scalar fields may all be null.
   */
  public BoardPencil(Integer board_id, Integer type, ByteString color, Integer width, Integer height, Integer pencil_id, TextPencil text_pencil, ShapePencil shape_pencil, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // For example, text and shape both set gives a count of 2 and throws, while one set or neither
    // gives 1 or 0 and passes.
    if (Internal.countNonNull(text_pencil, shape_pencil) > 1) {
      throw new IllegalArgumentException("at most one of text_pencil, shape_pencil may be non-null");
    }
    this.board_id = board_id;
    this.type = type;
    this.color = color;
    this.width = width;
    this.height = height;
    this.pencil_id = pencil_id;
    this.text_pencil = text_pencil;
    this.shape_pencil = shape_pencil;
  }

  /**
   * Assigns both payload fields directly instead of calling the setters; this is sound because
   * this instance already holds at most one of them. The unknown fields are carried over so a
   * rebuilt message encodes them again.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.board_id = board_id;
    builder.type = type;
    builder.color = color;
    builder.width = width;
    builder.height = height;
    builder.pencil_id = pencil_id;
    builder.text_pencil = text_pencil;
    builder.shape_pencil = shape_pencil;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in the comparison, so two messages that differ only in unrecognised
   * tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BoardPencil)) return false;
    BoardPencil o = (BoardPencil) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(board_id, o.board_id)
        && Internal.equals(type, o.type)
        && Internal.equals(color, o.color)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(pencil_id, o.pencil_id)
        && Internal.equals(text_pencil, o.text_pencil)
        && Internal.equals(shape_pencil, o.shape_pencil);
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose real hash is 0 recomputes it on every call. A null field adds 0 but still
   * multiplies the running value by 37, so the position of each field matters.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (board_id != null ? board_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (pencil_id != null ? pencil_id.hashCode() : 0);
      result = result * 37 + (text_pencil != null ? text_pencil.hashCode() : 0);
      result = result * 37 + (shape_pencil != null ? shape_pencil.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first separator for
   * the type name. With board_id=3 and type=1 the result is "BoardPencil{board_id=3, type=1}".
   * With no fields set the buffer is empty, replace clamps its end to 0, and the result is
   * "BoardPencil{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (board_id != null) builder.append(", board_id=").append(board_id);
    if (type != null) builder.append(", type=").append(type);
    // color is printed through ByteString.toString rather than being decoded as text.
    if (color != null) builder.append(", color=").append(color);
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    if (pencil_id != null) builder.append(", pencil_id=").append(pencil_id);
    if (text_pencil != null) builder.append(", text_pencil=").append(text_pencil);
    if (shape_pencil != null) builder.append(", shape_pencil=").append(shape_pencil);
    return builder.replace(0, 2, "BoardPencil{").append('}').toString();
  }

  /**
   * Payload with font bytes, a content string and an ordered list of points.
   */
  public static final class TextPencil extends Message<TextPencil, TextPencil.Builder> {
    public static final ProtoAdapter<TextPencil> ADAPTER = new ProtoAdapter_TextPencil();

    private static final long serialVersionUID = 0L;

    public static final ByteString DEFAULT_FONT = ByteString.EMPTY;

    public static final String DEFAULT_CONTENT = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString font;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
        tag = 3,
        adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Point> points;

    public TextPencil(ByteString font, String content, List<Point> points) {
      this(font, content, points, ByteString.EMPTY);
    }

    public TextPencil(ByteString font, String content, List<Point> points, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.font = font;
      this.content = content;
      // The points list is stored through Internal.immutableCopyOf. equals, hashCode and toString
      // later call methods on points with no null check, so they depend on this field being a
      // list.
      this.points = Internal.immutableCopyOf("points", points);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.font = font;
      builder.content = content;
      // The builder is given a list from Internal.copyOf because redact changes builder.points in
      // place through redactElements before building.
      builder.points = Internal.copyOf("points", points);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof TextPencil)) return false;
      TextPencil o = (TextPencil) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(font, o.font)
          && Internal.equals(content, o.content)
          && points.equals(o.points);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (font != null ? font.hashCode() : 0);
        result = result * 37 + (content != null ? content.hashCode() : 0);
        result = result * 37 + points.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (font != null) builder.append(", font=").append(font);
      if (content != null) builder.append(", content=").append(content);
      // An empty points list is left out of the text completely, just as null scalar fields are.
      if (!points.isEmpty()) builder.append(", points=").append(points);
      return builder.replace(0, 2, "TextPencil{").append('}').toString();
    }

    /**
     * points starts as a fresh mutable list so decode can add() each element read to it directly.
     */
    public static final class Builder extends Message.Builder<TextPencil, Builder> {
      public ByteString font;

      public String content;

      public List<Point> points;

      public Builder() {
        points = Internal.newMutableList();
      }

      public Builder font(ByteString font) {
        this.font = font;
        return this;
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      /**
       * Rejects null elements, then keeps the caller's list itself; later changes to that list
       * show up in the message built from this builder.
       */
      public Builder points(List<Point> points) {
        Internal.checkElementsNotNull(points);
        this.points = points;
        return this;
      }

      @Override
      public TextPencil build() {
        // The unknown fields gathered by addUnknownField or addUnknownFields are attached here.
        return new TextPencil(font, content, points, super.buildUnknownFields());
      }
    }

    /**
     * LENGTH_DELIMITED encoding lets a BoardPencil embed this message as a length-prefixed field
     * with tag 6.
     */
    private static final class ProtoAdapter_TextPencil extends ProtoAdapter<TextPencil> {
      ProtoAdapter_TextPencil() {
        super(FieldEncoding.LENGTH_DELIMITED, TextPencil.class);
      }

      /**
       * Null scalars and an empty points list add 0 bytes. The total must match what encode
       * writes, because a parent message uses it as this message's length prefix.
       */
      @Override
      public int encodedSize(TextPencil value) {
        return (value.font != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.font) : 0)
            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
            + Point.ADAPTER.asRepeated().encodedSizeWithTag(3, value.points)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TextPencil value) throws IOException {
        if (value.font != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.font);
        if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
        // Writes one tag-3 record for each Point, in list order; an empty list writes nothing.
        Point.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.points);
        // Unknown fields are written as raw bytes after the known fields, whatever their original
        // position was.
        writer.writeBytes(value.unknownFields());
      }

      /**
       * beginMessage and endMessage bound the length-delimited region, and nextTag returns -1 at
       * its end. If tag 1 or tag 2 appears more than once, the last value read wins, while each
       * tag 3 appends another point.
       */
      @Override
      public TextPencil decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.font(ProtoAdapter.BYTES.decode(reader)); break;
            case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.points.add(Point.ADAPTER.decode(reader)); break;
            default: {
              // The wire type of the unrecognised tag selects a raw adapter, so its value is read
              // and kept without any schema.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Keeps font and content as they are, redacts each point with Point.ADAPTER and drops the
       * unknown fields.
       */
      @Override
      public TextPencil redact(TextPencil value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.points, Point.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload with a line width, an ordered list of points and an optional tablet flag.
   */
  public static final class ShapePencil extends Message<ShapePencil, ShapePencil.Builder> {
    public static final ProtoAdapter<ShapePencil> ADAPTER = new ProtoAdapter_ShapePencil();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_LINE_WIDTH = 0;

    public static final Boolean DEFAULT_IS_USE_TABLET = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer line_width;

    @WireField(
        tag = 2,
        adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Point> points;

    /**
     * A null is_use_tablet is absent and is not encoded; an explicit false is written as a tag-3
     * field.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_use_tablet;

    public ShapePencil(Integer line_width, List<Point> points, Boolean is_use_tablet) {
      this(line_width, points, is_use_tablet, ByteString.EMPTY);
    }

    public ShapePencil(Integer line_width, List<Point> points, Boolean is_use_tablet, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.line_width = line_width;
      // The list is stored through Internal.immutableCopyOf; equals, hashCode and toString rely on
      // it being non-null.
      this.points = Internal.immutableCopyOf("points", points);
      this.is_use_tablet = is_use_tablet;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.line_width = line_width;
      // Provides a list that redact can change in place through builder.points.
      builder.points = Internal.copyOf("points", points);
      builder.is_use_tablet = is_use_tablet;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ShapePencil)) return false;
      ShapePencil o = (ShapePencil) other;
      // Unknown fields and the order of points both affect equality.
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(line_width, o.line_width)
          && points.equals(o.points)
          && Internal.equals(is_use_tablet, o.is_use_tablet);
    }

    /**
     * The hash is cached like the outer message's, with 0 meaning not yet computed.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (line_width != null ? line_width.hashCode() : 0);
        result = result * 37 + points.hashCode();
        result = result * 37 + (is_use_tablet != null ? is_use_tablet.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (line_width != null) builder.append(", line_width=").append(line_width);
      // An empty points list is not printed.
      if (!points.isEmpty()) builder.append(", points=").append(points);
      if (is_use_tablet != null) builder.append(", is_use_tablet=").append(is_use_tablet);
      return builder.replace(0, 2, "ShapePencil{").append('}').toString();
    }

    /**
     * points starts as an empty mutable list so decode can append to it.
     */
    public static final class Builder extends Message.Builder<ShapePencil, Builder> {
      public Integer line_width;

      public List<Point> points;

      public Boolean is_use_tablet;

      public Builder() {
        points = Internal.newMutableList();
      }

      public Builder line_width(Integer line_width) {
        this.line_width = line_width;
        return this;
      }

      /**
       * Rejects null elements and keeps the given list as it is, not a copy of it.
       */
      public Builder points(List<Point> points) {
        Internal.checkElementsNotNull(points);
        this.points = points;
        return this;
      }

      public Builder is_use_tablet(Boolean is_use_tablet) {
        this.is_use_tablet = is_use_tablet;
        return this;
      }

      @Override
      public ShapePencil build() {
        return new ShapePencil(line_width, points, is_use_tablet, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited so it can be embedded under tag 7 of BoardPencil.
     */
    private static final class ProtoAdapter_ShapePencil extends ProtoAdapter<ShapePencil> {
      ProtoAdapter_ShapePencil() {
        super(FieldEncoding.LENGTH_DELIMITED, ShapePencil.class);
      }

      /**
       * Must match encode byte for byte: null fields and an empty points list add 0, and the
       * unknown bytes are counted at their raw size.
       */
      @Override
      public int encodedSize(ShapePencil value) {
        return (value.line_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.line_width) : 0)
            + Point.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points)
            + (value.is_use_tablet != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_use_tablet) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ShapePencil value) throws IOException {
        if (value.line_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.line_width);
        // One tag-2 record per Point, written between line_width and is_use_tablet.
        Point.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points);
        if (value.is_use_tablet != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_use_tablet);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Tag 2 appends a point each time it appears; a repeated tag 1 or tag 3 replaces the earlier
       * value.
       */
      @Override
      public ShapePencil decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.line_width(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.points.add(Point.ADAPTER.decode(reader)); break;
            case 3: builder.is_use_tablet(ProtoAdapter.BOOL.decode(reader)); break;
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

      /**
       * Keeps line_width and is_use_tablet, redacts each point and clears the unknown fields.
       */
      @Override
      public ShapePencil redact(ShapePencil value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.points, Point.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Has no list fields, so the constructor needs to set nothing up; any field left null stays
   * absent.
   */
  public static final class Builder extends Message.Builder<BoardPencil, Builder> {
    public Integer board_id;

    public Integer type;

    public ByteString color;

    public Integer width;

    public Integer height;

    public Integer pencil_id;

    public TextPencil text_pencil;

    public ShapePencil shape_pencil;

    public Builder() {
    }

    public Builder board_id(Integer board_id) {
      this.board_id = board_id;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder color(ByteString color) {
      this.color = color;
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

    public Builder pencil_id(Integer pencil_id) {
      this.pencil_id = pencil_id;
      return this;
    }

    /**
     * Clears shape_pencil to keep the one-of, so text_pencil(null) leaves both payloads null.
     */
    public Builder text_pencil(TextPencil text_pencil) {
      this.text_pencil = text_pencil;
      this.shape_pencil = null;
      return this;
    }

    /**
     * Clears text_pencil; a call to text_pencil and then shape_pencil leaves only shape_pencil
     * set.
     */
    public Builder shape_pencil(ShapePencil shape_pencil) {
      this.shape_pencil = shape_pencil;
      this.text_pencil = null;
      return this;
    }

    /**
     * Setting both public payload fields directly, which skips the setters, makes this call throw
     * IllegalArgumentException from the constructor.
     */
    @Override
    public BoardPencil build() {
      return new BoardPencil(board_id, type, color, width, height, pencil_id, text_pencil, shape_pencil, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited, so the message can be nested or framed with a length prefix.
   */
  private static final class ProtoAdapter_BoardPencil extends ProtoAdapter<BoardPencil> {
    ProtoAdapter_BoardPencil() {
      super(FieldEncoding.LENGTH_DELIMITED, BoardPencil.class);
    }

    /**
     * At most one of tags 6 and 7 contributes, because the constructor ensures that at most one
     * payload is non-null.
     */
    @Override
    public int encodedSize(BoardPencil value) {
      return (value.board_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.board_id) : 0)
          + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.type) : 0)
          + (value.color != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.color) : 0)
          + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.width) : 0)
          + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.height) : 0)
          + (value.pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.pencil_id) : 0)
          + (value.text_pencil != null ? TextPencil.ADAPTER.encodedSizeWithTag(6, value.text_pencil) : 0)
          + (value.shape_pencil != null ? ShapePencil.ADAPTER.encodedSizeWithTag(7, value.shape_pencil) : 0)
          + value.unknownFields().size();
    }

    /**
     * Fields are written in declaration order: tags 1 to 5, then 8, then 6 or 7, then the raw
     * unknown bytes.
     */
    @Override
    public void encode(ProtoWriter writer, BoardPencil value) throws IOException {
      if (value.board_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.board_id);
      if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.type);
      if (value.color != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.color);
      if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.width);
      if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.height);
      if (value.pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.pencil_id);
      if (value.text_pencil != null) TextPencil.ADAPTER.encodeWithTag(writer, 6, value.text_pencil);
      if (value.shape_pencil != null) ShapePencil.ADAPTER.encodeWithTag(writer, 7, value.shape_pencil);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * The payload setters clear each other, so input holding both tag 6 and tag 7 keeps only the
     * one read last and never reaches the one-of exception. Tag 6 followed by tag 7 yields only
     * shape_pencil.
     */
    @Override
    public BoardPencil decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.board_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.color(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.text_pencil(TextPencil.ADAPTER.decode(reader)); break;
          case 7: builder.shape_pencil(ShapePencil.ADAPTER.decode(reader)); break;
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

    /**
     * Redacts whichever payload is present through its own adapter, which also drops that
     * payload's unknown fields. The scalar fields are kept and the outer unknown fields are
     * cleared.
     */
    @Override
    public BoardPencil redact(BoardPencil value) {
      Builder builder = value.newBuilder();
      if (builder.text_pencil != null) builder.text_pencil = TextPencil.ADAPTER.redact(builder.text_pencil);
      if (builder.shape_pencil != null) builder.shape_pencil = ShapePencil.ADAPTER.redact(builder.shape_pencil);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
