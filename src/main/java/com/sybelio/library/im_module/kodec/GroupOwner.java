/*
 * Immutable protocol-buffers message holding an owner's user id, nickname and avatar as three
 * optional strings, which GroupInfo embeds at tag 3. A Builder gathers values. The private adapter
 * sizes, writes and reads tags 1 to 3 in order. Unrecognised tags met during decode are kept as
 * raw bytes and written back after the known fields.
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

import okio.ByteString;

public final class GroupOwner extends Message<GroupOwner, GroupOwner.Builder> {
  public static final ProtoAdapter<GroupOwner> ADAPTER = new ProtoAdapter_GroupOwner();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere in this class: an absent field stays null after decode or build.
   */
  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar;

  public GroupOwner(String user_id, String nickname, String avatar) {
    this(user_id, nickname, avatar, ByteString.EMPTY);
  }

  public GroupOwner(String user_id, String nickname, String avatar, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.nickname = nickname;
    this.avatar = avatar;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.avatar = avatar;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupOwner)) return false;
    GroupOwner o = (GroupOwner) other;
    // Unknown fields count toward equality, so owners that differ only in unrecognised tags are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar, o.avatar);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, where 0 means not yet computed; a real hash of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    // Drops the leading ", " of the first present field; an owner with all fields null prints
    // GroupOwner{}.
    return builder.replace(0, 2, "GroupOwner{").append('}').toString();
  }

  private static final class ProtoAdapter_GroupOwner extends ProtoAdapter<GroupOwner> {
    ProtoAdapter_GroupOwner() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupOwner.class);
    }

    @Override
    public int encodedSize(GroupOwner value) {
      // Each present string costs one tag byte, its length varint and its UTF-8 bytes, e.g.
      // nickname "ab" = 1 + 1 + 2 = 4; a GroupInfo embedding this owner adds its own tag and
      // length prefix on top.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupOwner value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupOwner decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Repeated tags overwrite the earlier value, and nextTag's -1 ends the loop at this
      // message's boundary.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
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
    public GroupOwner redact(GroupOwner value) {
      // None of the three strings is marked redacted, so redaction only strips unknown fields;
      // GroupInfo's redact calls this for its owner.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GroupOwner, Builder> {
    public String user_id;

    public String nickname;

    public String avatar;

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    @Override
    public GroupOwner build() {
      // Collects the builder's unknown fields into bytes; null strings pass through unchecked.
      return new GroupOwner(user_id, nickname, avatar, super.buildUnknownFields());
    }
  }
}
