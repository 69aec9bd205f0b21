package com.sybelio.library.im_module.kodec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * 请求包：帧头加业务请求。
 */
public final class RequestPackage extends Message<RequestPackage, RequestPackage.Builder> {
  public static final ProtoAdapter<RequestPackage> ADAPTER = ProtoAdapter.newMessageAdapter(RequestPackage.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.CommunicationFrame#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.CommunicationFrame head_frame;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.RequestMessage logical_frame;

  public RequestPackage(com.sybelio.library.im_module.kodec.CommunicationFrame head_frame, com.sybelio.library.im_module.kodec.RequestMessage logical_frame) {
    this(head_frame, logical_frame, ByteString.EMPTY);
  }

  public RequestPackage(com.sybelio.library.im_module.kodec.CommunicationFrame head_frame, com.sybelio.library.im_module.kodec.RequestMessage logical_frame, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head_frame = head_frame;
    this.logical_frame = logical_frame;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head_frame = head_frame;
    builder.logical_frame = logical_frame;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestPackage)) return false;
    RequestPackage o = (RequestPackage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head_frame, o.head_frame)
        && Internal.equals(logical_frame, o.logical_frame);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head_frame != null ? head_frame.hashCode() : 0);
      result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestPackage, Builder> {
    public com.sybelio.library.im_module.kodec.CommunicationFrame head_frame;
    public com.sybelio.library.im_module.kodec.RequestMessage logical_frame;

    public Builder() {
    }

    public Builder head_frame(com.sybelio.library.im_module.kodec.CommunicationFrame head_frame) {
      this.head_frame = head_frame;
      return this;
    }

    public Builder logical_frame(com.sybelio.library.im_module.kodec.RequestMessage logical_frame) {
      this.logical_frame = logical_frame;
      return this;
    }

    @Override
    public RequestPackage build() {
      return new RequestPackage(head_frame, logical_frame, super.buildUnknownFields());
    }
  }
}
