/*
 * Immutable protobuf message that nests two other messages: a ChangePptPage at tag 1 and a
 * ChangeBoard at tag 2, either of which may be null. Its adapter passes each nested field to that
 * type's own ADAPTER for sizing, encoding, decoding and redaction, so this class only fixes the
 * tags and their order. Unknown tags are kept as raw bytes and written back after the known
 * fields.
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
 * What the teacher shows when a student joins: the current PPT page and the current whiteboard.
 */
public final class PptBoardStatus extends Message<PptBoardStatus, PptBoardStatus.Builder> {
  public static final ProtoAdapter<PptBoardStatus> ADAPTER = new ProtoAdapter_PptBoardStatus();

  private static final long serialVersionUID = 0L;

  /**
   * The PPT page the teacher shows.
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live.socket.kodec.ChangePptPage#ADAPTER"
  )
  public final ChangePptPage ppt;

  /**
   * The whiteboard the teacher shows.
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live.socket.kodec.ChangeBoard#ADAPTER"
  )
  public final ChangeBoard board;

  public PptBoardStatus(ChangePptPage ppt, ChangeBoard board) {
    this(ppt, board, ByteString.EMPTY);
  }

  /**
   * Either argument may be null; a null field is simply not encoded.
   */
  public PptBoardStatus(ChangePptPage ppt, ChangeBoard board, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ppt = ppt;
    this.board = board;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ppt = ppt;
    builder.board = board;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PptBoardStatus)) return false;
    PptBoardStatus o = (PptBoardStatus) other;
    // Equality calls the nested messages' equals, and unknown fields also count.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ppt, o.ppt)
        && Internal.equals(board, o.board);
  }

  @Override
  public int hashCode() {
    // Folds the nested messages' hash codes in tag order; the result is cached in the inherited
    // field, with 0 meaning not computed.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ppt != null ? ppt.hashCode() : 0);
      result = result * 37 + (board != null ? board.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ppt != null) builder.append(", ppt=").append(ppt);
    if (board != null) builder.append(", board=").append(board);
    // Nested messages print through their own toString, and absent ones are left out.
    return builder.replace(0, 2, "PptBoardStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PptBoardStatus, Builder> {
    public ChangePptPage ppt;

    public ChangeBoard board;

    public Builder() {
    }

    public Builder ppt(ChangePptPage ppt) {
      this.ppt = ppt;
      return this;
    }

    public Builder board(ChangeBoard board) {
      this.board = board;
      return this;
    }

    @Override
    public PptBoardStatus build() {
      return new PptBoardStatus(ppt, board, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PptBoardStatus extends ProtoAdapter<PptBoardStatus> {
    ProtoAdapter_PptBoardStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, PptBoardStatus.class);
    }

    @Override
    public int encodedSize(PptBoardStatus value) {
      // Each nested message costs a key byte, a varint of its encoded length and its own
      // encodedSize, so a ppt whose body is 10 bytes adds 1 + 1 + 10 = 12.
      return (value.ppt != null ? ChangePptPage.ADAPTER.encodedSizeWithTag(1, value.ppt) : 0)
          + (value.board != null ? ChangeBoard.ADAPTER.encodedSizeWithTag(2, value.board) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PptBoardStatus value) throws IOException {
      if (value.ppt != null) ChangePptPage.ADAPTER.encodeWithTag(writer, 1, value.ppt);
      if (value.board != null) ChangeBoard.ADAPTER.encodeWithTag(writer, 2, value.board);
      // For a length-delimited field, the writer emits the nested length from encodedSize before
      // the body, so the nested adapter's encodedSize and encode must agree.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PptBoardStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second occurrence of the same tag replaces the earlier nested message instead of
          // merging with it.
          case 1: builder.ppt(ChangePptPage.ADAPTER.decode(reader)); break;
          case 2: builder.board(ChangeBoard.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are kept in unknownFields according to their wire encoding rather
            // than failing the decode.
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
    public PptBoardStatus redact(PptBoardStatus value) {
      Builder builder = value.newBuilder();
      // Unlike Notice and Point, redaction goes into the nested messages: each is redacted by its
      // own adapter before the unknown fields here are dropped.
      if (builder.ppt != null) builder.ppt = ChangePptPage.ADAPTER.redact(builder.ppt);
      if (builder.board != null) builder.board = ChangeBoard.ADAPTER.redact(builder.board);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
