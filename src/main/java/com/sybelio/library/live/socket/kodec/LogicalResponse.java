/*
 * Immutable protobuf message carrying a result code, an optional user and a list of messages,
 * serialized with Wire. Instances come from the constructors, the Builder or ADAPTER.decode, and
 * newBuilder turns an instance back into a mutable Builder. The nested adapter writes tags 1, 2
 * and 3 in order and skips null fields. It keeps unrecognized tags as unknown-field bytes, so they
 * are written back out on re-encode.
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

public final class LogicalResponse extends Message<LogicalResponse, LogicalResponse.Builder> {
  public static final ProtoAdapter<LogicalResponse> ADAPTER = new ProtoAdapter_LogicalResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decoder never apply this default; a message built without a code holds
   * null, and the constant is only a fallback for readers.
   */
  public static final Integer DEFAULT_CODE = 0;

  /**
   * 返回码，默认为 0
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer code;

  /**
   * 用户
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live.socket.kodec.User#ADAPTER"
  )
  public final User user;

  /**
   * 消息
   */
  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.live.socket.kodec.ToMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ToMessage> messages;

  public LogicalResponse(Integer code, User user, List<ToMessage> messages) {
    this(code, user, messages, ByteString.EMPTY);
  }

  public LogicalResponse(Integer code, User user, List<ToMessage> messages, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.user = user;
    // Copies the list into an immutable one, so later edits to the builder's or caller's list do
    // not reach this message.
    this.messages = Internal.immutableCopyOf("messages", messages);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.user = user;
    // Gives the builder its own mutable copy, so adding to builder.messages leaves this instance
    // untouched.
    builder.messages = Internal.copyOf("messages", messages);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogicalResponse)) return false;
    LogicalResponse o = (LogicalResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(user, o.user)
        && messages.equals(o.messages);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + messages.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (user != null) builder.append(", user=").append(user);
    if (!messages.isEmpty()) builder.append(", messages=").append(messages);
    // Each present field appends ", name=value", and replacing the first two characters swaps the
    // leading ", " for the class prefix, e.g. "LogicalResponse{code=0}"; with nothing set the
    // result is "LogicalResponse{}".
    return builder.replace(0, 2, "LogicalResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogicalResponse, Builder> {
    public Integer code;

    public User user;

    public List<ToMessage> messages;

    public Builder() {
      // Starts with an empty mutable list so that decode can append repeated elements one at a
      // time.
      messages = Internal.newMutableList();
    }

    /**
     * 返回码，默认为 0
     */
    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    /**
     * 用户
     */
    public Builder user(User user) {
      this.user = user;
      return this;
    }

    /**
     * 消息
     */
    public Builder messages(List<ToMessage> messages) {
      // Rejects a list that contains null elements; the list itself is kept by reference until
      // build copies it.
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    @Override
    public LogicalResponse build() {
      return new LogicalResponse(code, user, messages, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogicalResponse extends ProtoAdapter<LogicalResponse> {
    ProtoAdapter_LogicalResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LogicalResponse.class);
    }

    @Override
    public int encodedSize(LogicalResponse value) {
      // Must match encode byte for byte: the sum of each present field's tagged size plus the raw
      // unknown-field bytes, with an empty message list contributing 0.
      return (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
          + ToMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.messages)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogicalResponse value) throws IOException {
      if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user);
      ToMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.messages);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogicalResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Each occurrence of tag 3 appends one
      // element, while a repeated tag 1 or 2 overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.user(User.ADAPTER.decode(reader)); break;
          case 3: builder.messages.add(ToMessage.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read with the raw adapter for their wire type and stored, so encode
            // later writes them back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LogicalResponse redact(LogicalResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the user and into each message through their adapters and drops
      // the unknown fields; the code is kept as it is.
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      Internal.redactElements(builder.messages, ToMessage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
