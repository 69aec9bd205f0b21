/*
 * Holds one decoded response frame as an immutable protobuf message with three optional fields:
 * the frame header (tag 1), a nested Result with a code and a message (tag 2), and the business
 * response (tag 3). ADAPTER reads the @WireField annotations to encode and decode these fields.
 * Builder is the mutable counterpart, and build() carries over any unknown fields that were
 * gathered, so re-encoding keeps tags this class does not declare. equals and hashCode compare the
 * unknown fields together with every declared field, and the hash is cached after it is first
 * computed.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * 应答包（帧类型0）：帧头、结果和业务应答；广播与推送只带帧头和业务应答。
 */
public final class ResponsePackage extends Message<ResponsePackage, ResponsePackage.Builder> {
  public static final ProtoAdapter<ResponsePackage> ADAPTER = ProtoAdapter.newMessageAdapter(ResponsePackage.class);

  private static final long serialVersionUID = 0L;

  /**
   * The tag numbers are the wire contract with the peer. If a tag changes here but not on the
   * other side, that field lands in unknownFields instead of being decoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.CommunicationFrame#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.CommunicationFrame head_frame;

  /**
   * Null whenever tag 2 is absent from the decoded bytes, so callers must null-check it before
   * reading code or msg.
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.im_module.kodec.ResponsePackage$Result#ADAPTER"
  )
  public final Result result_frame;

  /**
   * Decoded by ResponseMessage's own adapter; nested messages are parsed recursively through the
   * named adapter.
   */
  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.ResponseMessage logical_frame;

  public ResponsePackage(com.sybelio.library.im_module.kodec.CommunicationFrame head_frame, Result result_frame, com.sybelio.library.im_module.kodec.ResponseMessage logical_frame) {
    // Uses ByteString.EMPTY for unknown fields, so a package built in code re-encodes only its
    // three declared fields.
    this(head_frame, result_frame, logical_frame, ByteString.EMPTY);
  }

  public ResponsePackage(com.sybelio.library.im_module.kodec.CommunicationFrame head_frame, Result result_frame, com.sybelio.library.im_module.kodec.ResponseMessage logical_frame, ByteString unknownFields) {
    // Unknown fields go to the superclass, where unknownFields() exposes them to newBuilder,
    // equals and hashCode.
    super(ADAPTER, unknownFields);
    this.head_frame = head_frame;
    this.result_frame = result_frame;
    this.logical_frame = logical_frame;
  }

  @Override
  public Builder newBuilder() {
    // Copies the unknown fields as well as the declared ones, so changing one field on a copy
    // still keeps every unrecognized tag when it is re-encoded.
    Builder builder = new Builder();
    builder.head_frame = head_frame;
    builder.result_frame = result_frame;
    builder.logical_frame = logical_frame;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponsePackage)) return false;
    ResponsePackage o = (ResponsePackage) other;
    // Unknown fields are compared first. Two packages with identical declared fields but different
    // unknown bytes are therefore unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head_frame, o.head_frame)
        && Internal.equals(result_frame, o.result_frame)
        && Internal.equals(logical_frame, o.logical_frame);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field is a lazy cache in which 0 means "not yet computed". If a real
    // hash happens to be 0, it is simply recomputed on every call, which still gives the same
    // value.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with a multiplier of 37, and a null field adds 0. So a package
      // with all three fields null hashes to exactly unknownFields().hashCode().
      result = result * 37 + (head_frame != null ? head_frame.hashCode() : 0);
      result = result * 37 + (result_frame != null ? result_frame.hashCode() : 0);
      result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ResponsePackage, Builder> {
    /**
     * Public fields that the setters below also assign; build() reads them as they stand, and
     * nothing is validated or required.
     */
    public com.sybelio.library.im_module.kodec.CommunicationFrame head_frame;
    public Result result_frame;
    public com.sybelio.library.im_module.kodec.ResponseMessage logical_frame;

    public Builder() {
    }

    public Builder head_frame(com.sybelio.library.im_module.kodec.CommunicationFrame head_frame) {
      this.head_frame = head_frame;
      return this;
    }

    public Builder result_frame(Result result_frame) {
      this.result_frame = result_frame;
      return this;
    }

    public Builder logical_frame(com.sybelio.library.im_module.kodec.ResponseMessage logical_frame) {
      this.logical_frame = logical_frame;
      return this;
    }

    @Override
    public ResponsePackage build() {
      // buildUnknownFields() collects whatever unknown fields were added to the builder, such as
      // those copied in by newBuilder().
      return new ResponsePackage(head_frame, result_frame, logical_frame, super.buildUnknownFields());
    }
  }

  /**
   * 请求结果，code 为 0 表示成功
   */
  public static final class Result extends Message<Result, Result.Builder> {
    /**
     * Result has its own adapter, which is the one the result_frame annotation names through the
     * $Result path.
     */
    public static final ProtoAdapter<Result> ADAPTER = ProtoAdapter.newMessageAdapter(Result.class);

    private static final long serialVersionUID = 0L;

    /**
     * UINT32 values are carried in a Java Integer, so a code of 2^31 or more would appear negative
     * here. A null code means tag 1 was not present.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer code;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    public Result(Integer code, String msg) {
      this(code, msg, ByteString.EMPTY);
    }

    public Result(Integer code, String msg, ByteString unknownFields) {
      // Same storage of unknown fields as the outer message, so a Result that is round-tripped
      // keeps any extra tags.
      super(ADAPTER, unknownFields);
      this.code = code;
      this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.code = code;
      builder.msg = msg;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Result)) return false;
      Result o = (Result) other;
      // Null-safe comparison through Internal.equals: two Results with null codes and equal
      // messages count as equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(code, o.code)
          && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
      // Lazily cached in the same way as the outer hash, combining code and msg with the
      // multiplier 37.
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (code != null ? code.hashCode() : 0);
        result = result * 37 + (msg != null ? msg.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Result, Builder> {
      public Integer code;
      public String msg;

      public Builder() {
      }

      public Builder code(Integer code) {
        this.code = code;
        return this;
      }

      public Builder msg(String msg) {
        this.msg = msg;
        return this;
      }

      @Override
      public Result build() {
        // Neither field is required, so build() succeeds even with both code and msg left null.
        return new Result(code, msg, super.buildUnknownFields());
      }
    }
  }
}
