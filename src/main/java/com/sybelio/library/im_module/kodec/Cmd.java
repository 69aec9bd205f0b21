package com.sybelio.library.im_module.kodec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * 命令帧（帧类型1）：心跳、连接关闭（踢下线、离开）和错误。
 */
public final class Cmd extends Message<Cmd, Cmd.Builder> {
  public static final ProtoAdapter<Cmd> ADAPTER = ProtoAdapter.newMessageAdapter(Cmd.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.Cmd$Type#ADAPTER"
  )
  public final Type tp;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.im_module.kodec.Cmd$Closed#ADAPTER"
  )
  public final Closed closed;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.im_module.kodec.Cmd$Error#ADAPTER"
  )
  public final Error error;

  public Cmd(Type tp, Closed closed, Error error) {
    this(tp, closed, error, ByteString.EMPTY);
  }

  public Cmd(Type tp, Closed closed, Error error, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tp = tp;
    this.closed = closed;
    this.error = error;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tp = tp;
    builder.closed = closed;
    builder.error = error;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Cmd)) return false;
    Cmd o = (Cmd) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tp, o.tp)
        && Internal.equals(closed, o.closed)
        && Internal.equals(error, o.error);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tp != null ? tp.hashCode() : 0);
      result = result * 37 + (closed != null ? closed.hashCode() : 0);
      result = result * 37 + (error != null ? error.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Cmd, Builder> {
    public Type tp;
    public Closed closed;
    public Error error;

    public Builder() {
    }

    public Builder tp(Type tp) {
      this.tp = tp;
      return this;
    }

    public Builder closed(Closed closed) {
      this.closed = closed;
      return this;
    }

    public Builder error(Error error) {
      this.error = error;
      return this;
    }

    @Override
    public Cmd build() {
      return new Cmd(tp, closed, error, super.buildUnknownFields());
    }
  }

  /**
   * 命令类型
   */
  public enum Type implements WireEnum {
    UNKNOWN(0),
    PING(1),
    PONG(2);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for the wire value, or null when the value is unknown.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return PING;
        case 2: return PONG;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * 连接关闭：被踢下线或主动离开
   */
  public static final class Closed extends Message<Closed, Closed.Builder> {
    public static final ProtoAdapter<Closed> ADAPTER = ProtoAdapter.newMessageAdapter(Closed.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.Cmd$Closed$Type#ADAPTER"
    )
    public final Closed.Type tp;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public Closed(Closed.Type tp, String reason) {
      this(tp, reason, ByteString.EMPTY);
    }

    public Closed(Closed.Type tp, String reason, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.tp = tp;
      this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.tp = tp;
      builder.reason = reason;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Closed)) return false;
      Closed o = (Closed) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(tp, o.tp)
          && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (tp != null ? tp.hashCode() : 0);
        result = result * 37 + (reason != null ? reason.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Closed, Builder> {
      public Closed.Type tp;
      public String reason;

      public Builder() {
      }

      public Builder tp(Closed.Type tp) {
        this.tp = tp;
        return this;
      }

      public Builder reason(String reason) {
        this.reason = reason;
        return this;
      }

      @Override
      public Closed build() {
        return new Closed(tp, reason, super.buildUnknownFields());
      }
    }

    /**
     * 关闭原因
     */
    public enum Type implements WireEnum {
      UNKNOWN(0),
      KICK(1),
      LEAVE(2);

      public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

      private final int value;

      Type(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for the wire value, or null when the value is unknown.
       */
      public static Type fromValue(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return KICK;
          case 2: return LEAVE;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }
  }

  /**
   * 服务器下发的错误，msg 给用户看
   */
  public static final class Error extends Message<Error, Error.Builder> {
    public static final ProtoAdapter<Error> ADAPTER = ProtoAdapter.newMessageAdapter(Error.class);

    private static final long serialVersionUID = 0L;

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

    public Error(Integer code, String msg) {
      this(code, msg, ByteString.EMPTY);
    }

    public Error(Integer code, String msg, ByteString unknownFields) {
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
      if (!(other instanceof Error)) return false;
      Error o = (Error) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(code, o.code)
          && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (code != null ? code.hashCode() : 0);
        result = result * 37 + (msg != null ? msg.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Error, Builder> {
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
      public Error build() {
        return new Error(code, msg, super.buildUnknownFields());
      }
    }
  }
}
