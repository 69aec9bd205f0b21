package com.sybelio.library.im_module.kodec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * 确认帧（帧类型2）：服务器确认收到某一编号的消息。
 */
public final class Ack extends Message<Ack, Ack.Builder> {
  public static final ProtoAdapter<Ack> ADAPTER = ProtoAdapter.newMessageAdapter(Ack.class);

  private static final long serialVersionUID = 0L;

  /**
   * 消息编号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg_no;

  public Ack(String msg_no) {
    this(msg_no, ByteString.EMPTY);
  }

  public Ack(String msg_no, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg_no = msg_no;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg_no = msg_no;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ack)) return false;
    Ack o = (Ack) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg_no, o.msg_no);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg_no != null ? msg_no.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Ack, Builder> {
    public String msg_no;

    public Builder() {
    }

    public Builder msg_no(String msg_no) {
      this.msg_no = msg_no;
      return this;
    }

    @Override
    public Ack build() {
      return new Ack(msg_no, super.buildUnknownFields());
    }
  }
}
