/*
 * Holds one page of a group's member list as a protobuf message. It carries a group id, four
 * unsigned 32-bit paging numbers, and a repeated list of User messages under tag 6. Callers set
 * fields on the nested Builder and call build() to get an immutable instance. The private adapter
 * encodes the scalar fields in tag order, then the User entries, then any preserved unknown bytes.
 * Decoding fills a fresh Builder and hands User payloads to User.ADAPTER. Redaction runs every
 * User through that same adapter and drops unknown fields.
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

public final class GetGroupUserList extends Message<GetGroupUserList, GetGroupUserList.Builder> {
  /**
   * Every instance passes this adapter to super(), and the data field's annotation points at
   * User#ADAPTER in the same way.
   */
  public static final ProtoAdapter<GetGroupUserList> ADAPTER = new ProtoAdapter_GetGroupUserList();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants below is applied by the constructor, builder or decoder. An
   * absent field stays null rather than becoming "" or 0, and encode skips it.
   */
  public static final String DEFAULT_GROUP_ID = "";

  public static final Integer DEFAULT_PAGE_SIZE = 0;

  public static final Integer DEFAULT_PAGE_NUM = 0;

  public static final Integer DEFAULT_TOTAL_NUM = 0;

  public static final Integer DEFAULT_TOTAL_PAGE = 0;

  /**
   * 群id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  /**
   * 请求的页面 size
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer page_size;

  /**
   * 请求的页面序列id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer page_num;

  /**
   * 总用户数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer total_num;

  /**
   * 总页面数
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer total_page;

  /**
   * Each element is a complete nested User message, sized, written, read and redacted through
   * User.ADAPTER.
   */
  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<User> data;

  public GetGroupUserList(String group_id, Integer page_size, Integer page_num, Integer total_num,
      Integer total_page, List<User> data) {
    this(group_id, page_size, page_num, total_num, total_page, data, ByteString.EMPTY);
  }

  public GetGroupUserList(String group_id, Integer page_size, Integer page_num, Integer total_num,
      Integer total_page, List<User> data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.group_id = group_id;
    this.page_size = page_size;
    this.page_num = page_num;
    this.total_num = total_num;
    this.total_page = total_page;
    // Scalars are kept as passed and may be null. data goes through Internal.immutableCopyOf and
    // is later read by equals, hashCode and toString without a null check.
    this.data = Internal.immutableCopyOf("data", data);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.group_id = group_id;
    builder.page_size = page_size;
    builder.page_num = page_num;
    builder.total_num = total_num;
    builder.total_page = total_page;
    // The builder is given its list through Internal.copyOf instead of this message's data list,
    // so adding Users to builder.data changes only the builder's list.
    builder.data = Internal.copyOf("data", data);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetGroupUserList)) return false;
    GetGroupUserList o = (GetGroupUserList) other;
    // Each nullable scalar is compared with Internal.equals so that two nulls match. Unknown bytes
    // must also match, and the User lists are compared element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(page_size, o.page_size)
        && Internal.equals(page_num, o.page_num)
        && Internal.equals(total_num, o.total_num)
        && Internal.equals(total_page, o.total_page)
        && data.equals(o.data);
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order with multiplier 37, and a null field contributes 0.
    // The result is cached in the inherited hashCode field, where 0 means not computed, so a true
    // hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
      result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
      result = result * 37 + (total_num != null ? total_num.hashCode() : 0);
      result = result * 37 + (total_page != null ? total_page.hashCode() : 0);
      result = result * 37 + data.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (page_size != null) builder.append(", page_size=").append(page_size);
    if (page_num != null) builder.append(", page_num=").append(page_num);
    if (total_num != null) builder.append(", total_num=").append(total_num);
    if (total_page != null) builder.append(", total_page=").append(total_page);
    if (!data.isEmpty()) builder.append(", data=").append(data);
    // Only non-null scalars and a non-empty list are printed. For example, page_size 20 and
    // page_num 1 give "GetGroupUserList{page_size=20, page_num=1}". Replacing the leading ", "
    // also turns an empty buffer into "GetGroupUserList{}".
    return builder.replace(0, 2, "GetGroupUserList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetGroupUserList, Builder> {
    public String group_id;

    public Integer page_size;

    public Integer page_num;

    public Integer total_num;

    public Integer total_page;

    public List<User> data;

    public Builder() {
      // The builder starts with an empty mutable list so that decode can call builder.data.add
      // directly for each tag 6.
      data = Internal.newMutableList();
    }

    /**
     * 群id
     */
    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    /**
     * 请求的页面 size
     */
    public Builder page_size(Integer page_size) {
      this.page_size = page_size;
      return this;
    }

    /**
     * 请求的页面序列id
     */
    public Builder page_num(Integer page_num) {
      this.page_num = page_num;
      return this;
    }

    /**
     * 总用户数
     */
    public Builder total_num(Integer total_num) {
      this.total_num = total_num;
      return this;
    }

    /**
     * 总页面数
     */
    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }

    public Builder data(List<User> data) {
      // Null Users are rejected, but the given list object is stored as is. Later edits by the
      // caller before build() are therefore seen, and decode would call add on it.
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    @Override
    public GetGroupUserList build() {
      // buildUnknownFields gathers every unknown field added during decode or by newBuilder, so
      // they travel into the new message.
      return new GetGroupUserList(group_id, page_size, page_num, total_num, total_page, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetGroupUserList extends ProtoAdapter<GetGroupUserList> {
    ProtoAdapter_GetGroupUserList() {
      super(FieldEncoding.LENGTH_DELIMITED, GetGroupUserList.class);
    }

    @Override
    public int encodedSize(GetGroupUserList value) {
      // This sum must equal what encode writes. A UINT32 field costs one tag byte plus its varint
      // length: page_size 20 costs 2 bytes, while 300 needs two varint bytes and costs 3. A null
      // field costs 0.
      return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
          + (value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_size) : 0)
          + (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_num) : 0)
          + (value.total_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.total_num) : 0)
          + (value.total_page != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.total_page) : 0)
          + User.ADAPTER.asRepeated().encodedSizeWithTag(6, value.data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetGroupUserList value) throws IOException {
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
      // UINT32 reads the Integer as unsigned. A negative Integer goes out as a large number and
      // reads back as the same negative Integer; for example, the wire value 4294967295 decodes as
      // -1.
      if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_size);
      if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_num);
      if (value.total_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.total_num);
      if (value.total_page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.total_page);
      // Each User is written as its own tag-6 entry, in list order; an empty list writes nothing
      // for tag 6.
      User.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.data);
      // Unknown bytes go last, after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetGroupUserList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message. If a scalar tag appears
      // twice, the later value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.page_num(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.total_num(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.total_page(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-6 entry decodes one whole User and appends it, so the list keeps the order of
          // the input.
          case 6: builder.data.add(User.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire type and stored, so a
            // later encode writes it out again.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must get the same token that beginMessage returned, to close this message's
      // length.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetGroupUserList redact(GetGroupUserList value) {
      Builder builder = value.newBuilder();
      // The copied User list is redacted in place element by element through User.ADAPTER. The
      // page fields and group_id stay as they were, and unknown fields are then cleared.
      Internal.redactElements(builder.data, User.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
