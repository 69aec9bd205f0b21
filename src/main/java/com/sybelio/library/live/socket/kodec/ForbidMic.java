/*
 * Carries a microphone-ban record: an operation given as a MicOperationType enum, a user id, a
 * nickname and a channel user id under tags 1 to 4, encoded as protobuf with the Wire library.
 * Callers fill the Builder and call build() to get an immutable message, and the private adapter
 * behind ADAPTER sizes, writes and reads it. Unlike the plain numeric fields, the enum needs care
 * on decoding: a number with no matching constant is not lost but kept as an unknown field. Null
 * fields are skipped when encoding, and unrecognized tags are retained.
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
 * 禁麦
 */
public final class ForbidMic extends Message<ForbidMic, ForbidMic.Builder> {
  /**
   * Single codec shared by all instances via the superclass constructor.
   */
  public static final ProtoAdapter<ForbidMic> ADAPTER = new ProtoAdapter_ForbidMic();

  private static final long serialVersionUID = 0L;

  /**
   * Only a constant for callers; build() leaves an unset operation null rather than using
   * MIC_ENABLE.
   */
  public static final MicOperationType DEFAULT_OPERATION = MicOperationType.MIC_ENABLE;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_CHANNEL_USER_ID = 0;

  /**
   * 操作类型
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live.socket.kodec.MicOperationType#ADAPTER"
  )
  public final MicOperationType operation;

  /**
   * 用户ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * 昵称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 正在上麦用户id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer channel_user_id;

  public ForbidMic(MicOperationType operation, String user_id, String nickname,
      Integer channel_user_id) {
    // Delegates with an empty unknown-field set, so the message starts with no retained extra
    // tags.
    this(operation, user_id, nickname, channel_user_id, ByteString.EMPTY);
  }

  public ForbidMic(MicOperationType operation, String user_id, String nickname,
      Integer channel_user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.operation = operation;
    this.user_id = user_id;
    this.nickname = nickname;
    this.channel_user_id = channel_user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.operation = operation;
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.channel_user_id = channel_user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForbidMic)) return false;
    ForbidMic o = (ForbidMic) other;
    // Enum constants compare by identity through equals, and the unknown bytes are compared as
    // well, so a retained unmatched operation number affects equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(operation, o.operation)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(channel_user_id, o.channel_user_id);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached, with 0 serving as the not-yet-computed marker.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (operation != null) builder.append(", operation=").append(operation);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
    // Strips the first ", "; with only channel_user_id 7 set, this gives
    // ForbidMic{channel_user_id=7}.
    return builder.replace(0, 2, "ForbidMic{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ForbidMic, Builder> {
    public MicOperationType operation;

    public String user_id;

    public String nickname;

    public Integer channel_user_id;

    public Builder() {
    }

    /**
     * 操作类型
     */
    public Builder operation(MicOperationType operation) {
      this.operation = operation;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * 昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 正在上麦用户id
     */
    public Builder channel_user_id(Integer channel_user_id) {
      this.channel_user_id = channel_user_id;
      return this;
    }

    @Override
    public ForbidMic build() {
      // Unset fields stay null here; the unknown fields, including any unmatched operation number
      // saved during decoding, go into the message.
      return new ForbidMic(operation, user_id, nickname, channel_user_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ForbidMic extends ProtoAdapter<ForbidMic> {
    ProtoAdapter_ForbidMic() {
      super(FieldEncoding.LENGTH_DELIMITED, ForbidMic.class);
    }

    @Override
    public int encodedSize(ForbidMic value) {
      int size = 0;
      // The enum's size comes from MicOperationType.ADAPTER, so it depends on the numeric value
      // that adapter gives the constant; all four terms must match encode().
      size += value.operation != null ? MicOperationType.ADAPTER.encodedSizeWithTag(1, value.operation) : 0;
      size += value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0;
      size += value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0;
      size += value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.channel_user_id) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ForbidMic value) throws IOException {
      // Writes tag 1 through the enum adapter only when an operation is set.
      if (value.operation != null) {
        MicOperationType.ADAPTER.encodeWithTag(writer, 1, value.operation);
      }
      if (value.user_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      }
      if (value.nickname != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      }
      if (value.channel_user_id != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.channel_user_id);
      }
      // Unknown fields, including any unmatched operation number, are appended after the four
      // known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForbidMic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // When the varint on tag 1 matches no MicOperationType constant, the adapter throws
            // instead of returning. The number is then saved as a varint unknown field under tag 1
            // and operation stays null, so re-encoding writes the original number back.
            try {
              builder.operation(MicOperationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The caught int is widened to long because the varint raw adapter represents values
              // as long.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
          // Any tag beyond 1 to 4 is read with its wire type's raw adapter and stored unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage() using the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ForbidMic redact(ForbidMic value) {
      // Clears the unknown fields, which also discards a retained unmatched operation number; the
      // four known fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
