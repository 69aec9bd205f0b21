/*
 * Holds a protobuf message for one batch of private chat records exchanged with a given user. It
 * carries the target user id, three unsigned 32-bit fields for the first id, count and last id,
 * and a repeated list of Chat messages under tag 5. A Builder collects values, and build()
 * produces an immutable instance. The private adapter writes known fields in tag order followed by
 * unknown bytes, and rebuilds messages through a fresh Builder. Each Chat is encoded, decoded and
 * redacted through Chat.ADAPTER.
 */
package com.sybelio.library.im_module.kodec;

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

public final class GetPrivateMsgByUid extends Message<GetPrivateMsgByUid, GetPrivateMsgByUid.Builder> {
  /**
   * Every instance passes this adapter to super(), so inherited encoding of a GetPrivateMsgByUid
   * always runs through the private adapter class below.
   */
  public static final ProtoAdapter<GetPrivateMsgByUid> ADAPTER = new ProtoAdapter_GetPrivateMsgByUid();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values here are not used by the constructor, builder or decoder. A field missing
   * from the input stays null, and encode then omits it.
   */
  public static final String DEFAULT_TO_USER_ID = "";

  public static final Integer DEFAULT_BEGIN_ID = 0;

  public static final Integer DEFAULT_PAGE_SIZE = 0;

  public static final Integer DEFAULT_END_ID = 0;

  /**
   * 目的用户 id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String to_user_id;

  /**
   * 开始的消息id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer begin_id;

  /**
   * 请求条数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer page_size;

  /**
   * 返回的消息中最后一条消息的 id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer end_id;

  /**
   * 当前获取的私聊记录
   */
  @WireField(
      tag = 5,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Chat> data;

  public GetPrivateMsgByUid(String to_user_id, Integer begin_id, Integer page_size, Integer end_id,
      List<Chat> data) {
    this(to_user_id, begin_id, page_size, end_id, data, ByteString.EMPTY);
  }

  public GetPrivateMsgByUid(String to_user_id, Integer begin_id, Integer page_size, Integer end_id,
      List<Chat> data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.to_user_id = to_user_id;
    this.begin_id = begin_id;
    this.page_size = page_size;
    this.end_id = end_id;
    // to_user_id and the three ids are stored as passed and may be null. data goes through
    // Internal.immutableCopyOf and is read without null checks in equals, hashCode and toString.
    this.data = Internal.immutableCopyOf("data", data);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.to_user_id = to_user_id;
    builder.begin_id = begin_id;
    builder.page_size = page_size;
    builder.end_id = end_id;
    // The builder is given its own list through Internal.copyOf, so appending Chats to
    // builder.data works on that list and not on this message's data.
    builder.data = Internal.copyOf("data", data);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPrivateMsgByUid)) return false;
    GetPrivateMsgByUid o = (GetPrivateMsgByUid) other;
    // Equality needs identical unknown bytes, equal nullable scalars (compared with
    // Internal.equals, so null matches null), and equal Chat lists in the same order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(to_user_id, o.to_user_id)
        && Internal.equals(begin_id, o.begin_id)
        && Internal.equals(page_size, o.page_size)
        && Internal.equals(end_id, o.end_id)
        && data.equals(o.data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, which is 0 until computed; if the folded
    // value is itself 0, it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
      result = result * 37 + (begin_id != null ? begin_id.hashCode() : 0);
      result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
      result = result * 37 + (end_id != null ? end_id.hashCode() : 0);
      result = result * 37 + data.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
    if (begin_id != null) builder.append(", begin_id=").append(begin_id);
    if (page_size != null) builder.append(", page_size=").append(page_size);
    if (end_id != null) builder.append(", end_id=").append(end_id);
    if (!data.isEmpty()) builder.append(", data=").append(data);
    // For example, to_user_id "u9" with end_id 57 prints "GetPrivateMsgByUid{to_user_id=u9,
    // end_id=57}"; null fields and an empty data list are left out.
    return builder.replace(0, 2, "GetPrivateMsgByUid{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetPrivateMsgByUid, Builder> {
    public String to_user_id;

    public Integer begin_id;

    public Integer page_size;

    public Integer end_id;

    public List<Chat> data;

    public Builder() {
      // An empty mutable list is created up front because decode appends each Chat straight into
      // builder.data.
      data = Internal.newMutableList();
    }

    /**
     * 目的用户 id
     */
    public Builder to_user_id(String to_user_id) {
      this.to_user_id = to_user_id;
      return this;
    }

    /**
     * 开始的消息id
     */
    public Builder begin_id(Integer begin_id) {
      this.begin_id = begin_id;
      return this;
    }

    /**
     * 请求条数
     */
    public Builder page_size(Integer page_size) {
      this.page_size = page_size;
      return this;
    }

    /**
     * 返回的消息中最后一条消息的 id
     */
    public Builder end_id(Integer end_id) {
      this.end_id = end_id;
      return this;
    }

    /**
     * 当前获取的私聊记录
     */
    public Builder data(List<Chat> data) {
      // Null elements throw here, while the list reference itself is kept, so the caller's later
      // changes to it before build() still appear in the message.
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    @Override
    public GetPrivateMsgByUid build() {
      // The unknown fields gathered by the builder during decode or newBuilder are passed on into
      // the new message.
      return new GetPrivateMsgByUid(to_user_id, begin_id, page_size, end_id, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetPrivateMsgByUid extends ProtoAdapter<GetPrivateMsgByUid> {
    ProtoAdapter_GetPrivateMsgByUid() {
      // LENGTH_DELIMITED means that, when nested, this message is written as a length prefix
      // followed by encodedSize bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GetPrivateMsgByUid.class);
    }

    @Override
    public int encodedSize(GetPrivateMsgByUid value) {
      // This must match encode byte for byte. For example, begin_id 100 costs a tag byte plus one
      // varint byte (2), page_size 200 costs a tag byte plus two varint bytes (3), and a null id
      // costs 0.
      return (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.to_user_id) : 0)
          + (value.begin_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.begin_id) : 0)
          + (value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_size) : 0)
          + (value.end_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.end_id) : 0)
          + Chat.ADAPTER.asRepeated().encodedSizeWithTag(5, value.data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPrivateMsgByUid value) throws IOException {
      if (value.to_user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_user_id);
      // UINT32 treats the Integer as unsigned, so wire values above 2147483647 come back as
      // negative Integers, and those negatives encode back to the same wire value.
      if (value.begin_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.begin_id);
      if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_size);
      if (value.end_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.end_id);
      // Each Chat is written as a separate tag-5 entry in list order; an empty list writes
      // nothing.
      Chat.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.data);
      // Unknown bytes kept from decoding follow the known fields, so a decode-then-encode round
      // trip keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPrivateMsgByUid decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1. A scalar tag that appears twice keeps only its last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.to_user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.begin_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.end_id(ProtoAdapter.UINT32.decode(reader)); break;
          // Every tag-5 entry decodes one full Chat and appends it, keeping input order.
          case 5: builder.data.add(Chat.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // A field with an unrecognised tag is read by the raw adapter for its wire type and
            // stored, not skipped.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage has to be returned here to finish reading this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetPrivateMsgByUid redact(GetPrivateMsgByUid value) {
      Builder builder = value.newBuilder();
      // Each Chat in the copied list is replaced by Chat.ADAPTER's redacted form, and unknown
      // fields are cleared afterwards; the id and count fields are left unchanged.
      Internal.redactElements(builder.data, Chat.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
