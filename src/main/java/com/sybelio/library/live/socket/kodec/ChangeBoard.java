/*
 * Holds a board change as four optional unsigned 32-bit numbers and turns it into protobuf bytes
 * and back with the Wire library. Instances are immutable. To change one, call newBuilder(), chain
 * the setters and call build(); the copy keeps any fields this class doesn't know. The nested
 * ADAPTER does the byte work: decode fills a Builder tag by tag, encode writes the non-null fields
 * and then the saved unknown bytes, and encodedSize must count exactly the same pieces.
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

public final class ChangeBoard extends Message<ChangeBoard, ChangeBoard.Builder> {
  public static final ProtoAdapter<ChangeBoard> ADAPTER = new ProtoAdapter_ChangeBoard();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_BOARD_ID = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_MAX_PENCIL_ID = 0;

  /**
   * Tag 1 is read and written as UINT32, so a value above Integer.MAX_VALUE on the wire shows up
   * here as a negative Integer. Null means the tag was absent, and equals treats null as different
   * from 0.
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
  public final Integer height;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer width;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer max_pencil_id;

  public ChangeBoard(Integer board_id, Integer height, Integer width, Integer max_pencil_id) {
    this(board_id, height, width, max_pencil_id, ByteString.EMPTY);
  }

  public ChangeBoard(Integer board_id, Integer height, Integer width, Integer max_pencil_id,
      ByteString unknownFields) {
    // The base class keeps the adapter and the unknown-field bytes. Those bytes are written again
    // by encode and count in equals and hashCode.
    super(ADAPTER, unknownFields);
    this.board_id = board_id;
    this.height = height;
    this.width = width;
    this.max_pencil_id = max_pencil_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.board_id = board_id;
    builder.height = height;
    builder.width = width;
    builder.max_pencil_id = max_pencil_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeBoard)) return false;
    ChangeBoard o = (ChangeBoard) other;
    // Unknown fields are compared too, so two boards with the same four values but different extra
    // tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(board_id, o.board_id)
        && Internal.equals(height, o.height)
        && Internal.equals(width, o.width)
        && Internal.equals(max_pencil_id, o.max_pencil_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means "not yet computed". A
    // message whose real hash is 0 is recomputed on every call, but the result is the same each
    // time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (board_id != null ? board_id.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (max_pencil_id != null ? max_pencil_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // ", " for the class name. For example, height=3 alone gives "ChangeBoard{height=3}", and with
    // all fields null the empty builder becomes "ChangeBoard{}".
    StringBuilder builder = new StringBuilder();
    if (board_id != null) builder.append(", board_id=").append(board_id);
    if (height != null) builder.append(", height=").append(height);
    if (width != null) builder.append(", width=").append(width);
    if (max_pencil_id != null) builder.append(", max_pencil_id=").append(max_pencil_id);
    return builder.replace(0, 2, "ChangeBoard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangeBoard, Builder> {
    public Integer board_id;

    public Integer height;

    public Integer width;

    public Integer max_pencil_id;

    public Builder() {
    }

    public Builder board_id(Integer board_id) {
      this.board_id = board_id;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder max_pencil_id(Integer max_pencil_id) {
      this.max_pencil_id = max_pencil_id;
      return this;
    }

    @Override
    public ChangeBoard build() {
      // buildUnknownFields returns the bytes gathered by addUnknownField during decode or copied
      // in by newBuilder.
      return new ChangeBoard(board_id, height, width, max_pencil_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangeBoard extends ProtoAdapter<ChangeBoard> {
    ProtoAdapter_ChangeBoard() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangeBoard.class);
    }

    @Override
    public int encodedSize(ChangeBoard value) {
      // This must mirror encode term by term. For example, board_id=5 costs 1 key byte plus 1
      // varint byte, and height=300 costs 1 plus 2, so together they give 5 bytes plus any unknown
      // fields.
      return (value.board_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.board_id) : 0)
          + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.height) : 0)
          + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
          + (value.max_pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.max_pencil_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangeBoard value) throws IOException {
      if (value.board_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.board_id);
      if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.height);
      if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
      if (value.max_pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.max_pencil_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangeBoard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so reading stops at the end of this message's
      // bytes; nextTag returns -1 there.
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.board_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.max_pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are read raw according to their wire encoding and kept, so
            // encode writes them back after the known fields.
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
    public ChangeBoard redact(ChangeBoard value) {
      // Only the unknown fields are dropped; all four known values survive redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
