/*
 * Holds a protobuf message made of a group id string (tag 1) and a repeated list of user id
 * strings (tag 2). The nested Builder collects field values and build() turns them into an
 * immutable message. The private adapter turns messages into wire bytes and back, and can strip
 * them for redaction. Decoding fills a fresh Builder field by field and then calls build(). Any
 * tag the adapter does not recognise is kept as unknown-field bytes and written out again on the
 * next encode.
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

public final class GetForbidList extends Message<GetForbidList, GetForbidList.Builder> {
  /**
   * Every instance passes this one adapter to the Message super constructor, so the inherited
   * serialization calls all route through the private adapter class below.
   */
  public static final ProtoAdapter<GetForbidList> ADAPTER = new ProtoAdapter_GetForbidList();

  private static final long serialVersionUID = 0L;

  /**
   * No constructor, builder or decode step here applies this constant; a message read without tag
   * 1 keeps group_id as null.
   */
  public static final String DEFAULT_GROUP_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  /**
   * 需要查看禁言用户列表的uids
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> user_ids;

  public GetForbidList(String group_id, List<String> user_ids) {
    this(group_id, user_ids, ByteString.EMPTY);
  }

  public GetForbidList(String group_id, List<String> user_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.group_id = group_id;
    // group_id is stored exactly as passed, but the list goes through Internal.immutableCopyOf.
    // equals, hashCode and toString later read user_ids with no null check.
    this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.group_id = group_id;
    // The builder receives its list through Internal.copyOf rather than this message's own list,
    // so appending to builder.user_ids works on that separate list.
    builder.user_ids = Internal.copyOf("user_ids", user_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetForbidList)) return false;
    GetForbidList o = (GetForbidList) other;
    // Unknown fields count toward equality. Two messages with the same group_id and user_ids but
    // different unrecognised bytes are therefore not equal; group_id may be null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(group_id, o.group_id)
        && user_ids.equals(o.user_ids);
  }

  @Override
  public int hashCode() {
    // The hashCode field is inherited from Message and caches the result, with 0 meaning not yet
    // computed. A hash that really works out to 0 is computed again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + user_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (!user_ids.isEmpty()) builder.append(", user_ids=").append(user_ids);
    // Each appended part starts with ", ", and replace swaps those first two characters for the
    // class prefix. For example, group_id "g1" with no ids gives "GetForbidList{group_id=g1}", and
    // with nothing set the empty buffer becomes "GetForbidList{}".
    return builder.replace(0, 2, "GetForbidList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetForbidList, Builder> {
    public String group_id;

    public List<String> user_ids;

    public Builder() {
      user_ids = Internal.newMutableList();
    }

    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    /**
     * 需要查看禁言用户列表的uids
     */
    public Builder user_ids(List<String> user_ids) {
      // Null elements are rejected here, but the list object itself is kept. Any edits the caller
      // makes to that list before build() therefore still reach the message.
      Internal.checkElementsNotNull(user_ids);
      this.user_ids = user_ids;
      return this;
    }

    @Override
    public GetForbidList build() {
      return new GetForbidList(group_id, user_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetForbidList extends ProtoAdapter<GetForbidList> {
    ProtoAdapter_GetForbidList() {
      super(FieldEncoding.LENGTH_DELIMITED, GetForbidList.class);
    }

    @Override
    public int encodedSize(GetForbidList value) {
      // This total must equal exactly what encode writes. For group_id "g1" and user_ids
      // ["u1","u2"], each string costs one tag byte, one length byte and two content bytes, giving
      // 12. A null group_id adds 0.
      return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.user_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetForbidList value) throws IOException {
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.user_ids);
      // Unknown fields kept from decoding are written after the known ones, so a
      // decode-then-encode round trip keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetForbidList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 overwrites the earlier
      // group_id, while each tag 2 appends one more id.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.user_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // A field with an unrecognised tag is read with the raw adapter for its wire type and
            // stored on the builder instead of being dropped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here so that exactly this message's bytes
      // are closed off.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetForbidList redact(GetForbidList value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so the copy keeps group_id and user_ids and only loses
      // its unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
