/*
 * Describes a chat-ban record with six optional fields: an operation code, user id, nickname,
 * avatar URL, a timeout length and an expiry value, carried under tags 1 to 6 and encoded as
 * protobuf with the Wire library. The Builder gathers values and build() makes the immutable
 * message, which newBuilder() can copy back for editing. The private adapter, reachable through
 * ADAPTER, sizes, writes, reads and redacts messages. A null field is written as nothing, and a
 * missing tag decodes to null. Tags outside 1 to 6 are kept as unknown fields and written back out
 * on re-encoding.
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
 * 禁言
 */
public final class ForbidChat extends Message<ForbidChat, ForbidChat.Builder> {
  /**
   * Shared codec instance handed to each message through the superclass constructor.
   */
  public static final ProtoAdapter<ForbidChat> ADAPTER = new ProtoAdapter_ForbidChat();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied by build(); they are only available to callers, and unset
   * fields stay null.
   */
  public static final Integer DEFAULT_OPERATION = 0;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR_URL = "";

  public static final Integer DEFAULT_TIMEOUT = 0;

  /**
   * expired is a UINT64 held in a Long, so it is read and written as an unsigned 64-bit varint.
   */
  public static final Long DEFAULT_EXPIRED = 0L;

  /**
   * 操作类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer operation;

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
   * 头像
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_url;

  /**
   * 禁言超时时长
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer timeout;

  /**
   * 禁言超时截至时间
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long expired;

  public ForbidChat(Integer operation, String user_id, String nickname, String avatar_url,
      Integer timeout, Long expired) {
    // The short constructor supplies ByteString.EMPTY, so a message built this way carries no
    // unknown fields.
    this(operation, user_id, nickname, avatar_url, timeout, expired, ByteString.EMPTY);
  }

  public ForbidChat(Integer operation, String user_id, String nickname, String avatar_url,
      Integer timeout, Long expired, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // operation is a plain UINT32 rather than an enum, so any number decodes without error and is
    // stored as given.
    this.operation = operation;
    this.user_id = user_id;
    this.nickname = nickname;
    this.avatar_url = avatar_url;
    this.timeout = timeout;
    this.expired = expired;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.operation = operation;
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.avatar_url = avatar_url;
    builder.timeout = timeout;
    builder.expired = expired;
    // Copies the retained unknown bytes too, so a message rebuilt from this builder re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForbidChat)) return false;
    ForbidChat o = (ForbidChat) other;
    // Equality covers all six fields plus the unknown-field bytes; Internal.equals treats two
    // nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(operation, o.operation)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar_url, o.avatar_url)
        && Internal.equals(timeout, o.timeout)
        && Internal.equals(expired, o.expired);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field: the code folds the unknown bytes and each field with
    // a multiplier of 37, and a null field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
      result = result * 37 + (expired != null ? expired.hashCode() : 0);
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
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (timeout != null) builder.append(", timeout=").append(timeout);
    if (expired != null) builder.append(", expired=").append(expired);
    // Drops the leading ", " of the first present field; with only operation 1 and timeout 60 set,
    // the result is ForbidChat{operation=1, timeout=60}.
    return builder.replace(0, 2, "ForbidChat{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ForbidChat, Builder> {
    public Integer operation;

    public String user_id;

    public String nickname;

    public String avatar_url;

    public Integer timeout;

    public Long expired;

    public Builder() {
    }

    /**
     * 操作类型
     */
    public Builder operation(Integer operation) {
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
     * 头像
     */
    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    /**
     * 禁言超时时长
     */
    public Builder timeout(Integer timeout) {
      this.timeout = timeout;
      return this;
    }

    /**
     * 禁言超时截至时间
     */
    public Builder expired(Long expired) {
      this.expired = expired;
      return this;
    }

    @Override
    public ForbidChat build() {
      // Field values are passed on as they are, with no check and no defaults, alongside the
      // unknown fields collected so far.
      return new ForbidChat(operation, user_id, nickname, avatar_url, timeout, expired, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ForbidChat extends ProtoAdapter<ForbidChat> {
    ProtoAdapter_ForbidChat() {
      super(FieldEncoding.LENGTH_DELIMITED, ForbidChat.class);
    }

    @Override
    public int encodedSize(ForbidChat value) {
      // Must stay in step with encode(), using the same null checks and adapters, or the size
      // reported for this message would disagree with the bytes written. For timeout 60, the tag 5
      // field costs 2 bytes: one tag byte and one varint byte, since 60 is below 128.
      int size = 0;
      size += value.operation != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.operation) : 0;
      size += value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0;
      size += value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0;
      size += value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_url) : 0;
      size += value.timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.timeout) : 0;
      size += value.expired != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.expired) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ForbidChat value) throws IOException {
      // Fields go out in tag order 1 to 6, each only when non-null, followed by the unknown bytes.
      if (value.operation != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.operation);
      }
      if (value.user_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      }
      if (value.nickname != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      }
      if (value.avatar_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_url);
      }
      if (value.timeout != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.timeout);
      }
      if (value.expired != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.expired);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForbidChat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage() and endMessage() bracket the loop with the same token; nextTag() returns -1
      // once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value replaces the earlier, because each setter
          // simply overwrites.
          case 1: builder.operation(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.expired(ProtoAdapter.UINT64.decode(reader)); break;
          // Any other tag is decoded with the raw adapter of its wire type and kept as an unknown
          // field.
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

    @Override
    public ForbidChat redact(ForbidChat value) {
      // Redaction here removes only the unknown fields; user id, nickname and the rest stay as
      // they were.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
