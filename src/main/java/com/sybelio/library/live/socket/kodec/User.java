/*
 * Defines an immutable protocol-buffer message describing a user in a live session, serialised
 * through the Square Wire runtime. Instances are assembled with the nested Builder, whose build()
 * passes its fields and any collected unknown fields to the full constructor; newBuilder()
 * reverses this by copying a message back into a fresh Builder. The private adapter writes fields
 * as wire tags 1 to 13 and reads them back, keeping unrecognised tags as unknown fields so they
 * survive a decode-then-encode round trip. equals, hashCode and toString all work over the same
 * thirteen fields, and the first two also include the unknown bytes.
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

public final class User extends Message<User, User.Builder> {
  /**
   * One adapter shared by every instance; each constructor hands it to Message, and it is the
   * entry point for turning a User into bytes and back.
   */
  public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();

  private static final long serialVersionUID = 0L;

  /**
   * These empty-string and zero defaults are not read anywhere in this class; an unset field stays
   * null in both the message and the builder.
   */
  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR_URL = "";

  public static final Integer DEFAULT_USER_TYPE = 0;

  public static final String DEFAULT_LIVE_ID = "";

  public static final String DEFAULT_APP_ID = "";

  public static final String DEFAULT_TOKEN = "";

  public static final Integer DEFAULT_DEVICE_TYPE = 0;

  public static final Integer DEFAULT_ROOM_INDEX = 0;

  public static final Integer DEFAULT_IP = 0;

  public static final String DEFAULT_LOGIN_ID = "";

  /**
   * 用户ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * 昵称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 头像
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_url;

  /**
   * 用户类型
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer user_type;

  /**
   * 直播id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_id;

  /**
   * app id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  /**
   * 小班群组id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> groups;

  /**
   * 登录token
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  /**
   * 踢人设置
   */
  @WireField(
      tag = 9,
      adapter = "com.sybelio.library.live.socket.kodec.Kickout#ADAPTER"
  )
  public final Kickout kickout;

  /**
   * 用户设备类型
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer device_type;

  /**
   * 课室信息
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer room_index;

  /**
   * 客户端ip
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ip;

  /**
   * 用户多平台登录唯一标识
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String login_id;

  /**
   * Convenience form for messages with no unrecognised data; it delegates with ByteString.EMPTY as
   * the unknown fields.
   */
  public User(String user_id, String nickname, String avatar_url, Integer user_type,
      String live_id, String app_id, List<Integer> groups, String token, Kickout kickout,
      Integer device_type, Integer room_index, Integer ip, String login_id) {
    this(user_id, nickname, avatar_url, user_type, live_id, app_id, groups, token, kickout, device_type, room_index, ip, login_id, ByteString.EMPTY);
  }

  public User(String user_id, String nickname, String avatar_url, Integer user_type,
      String live_id, String app_id, List<Integer> groups, String token, Kickout kickout,
      Integer device_type, Integer room_index, Integer ip, String login_id, ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes, which encode() later appends verbatim
    // and equals/hashCode include.
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.nickname = nickname;
    this.avatar_url = avatar_url;
    this.user_type = user_type;
    this.live_id = live_id;
    this.app_id = app_id;
    // The list is copied into an immutable one, so later edits to the caller's or builder's list
    // cannot change this message; the rest of the class dereferences groups without a null check.
    this.groups = Internal.immutableCopyOf("groups", groups);
    this.token = token;
    this.kickout = kickout;
    this.device_type = device_type;
    this.room_index = room_index;
    this.ip = ip;
    this.login_id = login_id;
  }

  @Override
  public Builder newBuilder() {
    // Builder() starts with an empty mutable groups list, which is replaced just below.
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.avatar_url = avatar_url;
    builder.user_type = user_type;
    builder.live_id = live_id;
    builder.app_id = app_id;
    // A mutable copy is used so that editing the builder's list leaves this message untouched.
    builder.groups = Internal.copyOf("groups", groups);
    builder.token = token;
    builder.kickout = kickout;
    builder.device_type = device_type;
    builder.room_index = room_index;
    builder.ip = ip;
    builder.login_id = login_id;
    // Unknown fields are carried over, so a modified copy still re-encodes any tags this class
    // does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof User)) return false;
    User o = (User) other;
    // Unknown bytes are compared first, so two users with identical known fields but different
    // unrecognised data are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar_url, o.avatar_url)
        && Internal.equals(user_type, o.user_type)
        && Internal.equals(live_id, o.live_id)
        && Internal.equals(app_id, o.app_id)
        && groups.equals(o.groups)
        && Internal.equals(token, o.token)
        && Internal.equals(kickout, o.kickout)
        && Internal.equals(device_type, o.device_type)
        && Internal.equals(room_index, o.room_index)
        && Internal.equals(ip, o.ip)
        && Internal.equals(login_id, o.login_id);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning "not computed yet"; a
    // message whose hash really is 0 just recomputes it each call, which is harmless because every
    // field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running result by 37 and adds the next field's hash, with int
      // overflow wrapping silently; a null field adds 0 and so only scales the previous value.
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      result = result * 37 + (live_id != null ? live_id.hashCode() : 0);
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + groups.hashCode();
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (kickout != null ? kickout.hashCode() : 0);
      result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
      result = result * 37 + (room_index != null ? room_index.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (login_id != null ? login_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is written with a leading ", " separator, and only non-empty groups are
    // printed.
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    if (live_id != null) builder.append(", live_id=").append(live_id);
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (!groups.isEmpty()) builder.append(", groups=").append(groups);
    if (token != null) builder.append(", token=").append(token);
    if (kickout != null) builder.append(", kickout=").append(kickout);
    if (device_type != null) builder.append(", device_type=").append(device_type);
    if (room_index != null) builder.append(", room_index=").append(room_index);
    if (ip != null) builder.append(", ip=").append(ip);
    if (login_id != null) builder.append(", login_id=").append(login_id);
    // The first two characters are swapped for "User{": with only user_id = "u1" set, ",
    // user_id=u1" becomes "User{user_id=u1}". With nothing set the buffer is empty, replace clamps
    // its end to length 0, and the result is "User{}".
    return builder.replace(0, 2, "User{").append('}').toString();
  }

  /**
   * Declared LENGTH_DELIMITED because a User nested in another message is written as a
   * length-prefixed byte block.
   */
  private static final class ProtoAdapter_User extends ProtoAdapter<User> {
    ProtoAdapter_User() {
      super(FieldEncoding.LENGTH_DELIMITED, User.class);
    }

    @Override
    public int encodedSize(User value) {
      // Must mirror encode() exactly, with the same null checks and tags; a mismatch would corrupt
      // length prefixes wherever this message is nested. For example, user_type = 5 costs 2 bytes
      // (key byte 32 for tag 4, varint 5), and user_id = "ab" costs 4 bytes (key 10, length 1, two
      // data bytes).
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
          + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_type) : 0)
          + (value.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.live_id) : 0)
          + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_id) : 0)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(7, value.groups)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.token) : 0)
          + (value.kickout != null ? Kickout.ADAPTER.encodedSizeWithTag(9, value.kickout) : 0)
          + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.device_type) : 0)
          + (value.room_index != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.room_index) : 0)
          + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.ip) : 0)
          + (value.login_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.login_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, User value) throws IOException {
      // Known fields are written in ascending tag order and absent ones are skipped entirely, so
      // null and "not sent" are the same on the wire.
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
      if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_type);
      if (value.live_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.live_id);
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_id);
      // Writes one entry per element; an empty list writes nothing.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 7, value.groups);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.token);
      if (value.kickout != null) Kickout.ADAPTER.encodeWithTag(writer, 9, value.kickout);
      if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.device_type);
      if (value.room_index != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.room_index);
      if (value.ip != null) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.ip);
      if (value.login_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.login_id);
      // Unrecognised data goes last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public User decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value from beginMessage must be passed to the matching endMessage once the loop has
      // consumed this message's fields.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, each setter call overwrites the previous
          // value, so the last one read wins.
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.live_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 7 appends one value, keeping the order in which they were read.
          case 7: builder.groups.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.kickout(Kickout.ADAPTER.decode(reader)); break;
          case 10: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.room_index(ProtoAdapter.UINT32.decode(reader)); break;
          case 12: builder.ip(ProtoAdapter.UINT32.decode(reader)); break;
          case 13: builder.login_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read according to its wire encoding and stored, so it is preserved
            // rather than lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() performs no required-field checks; any tag not present stays null.
      return builder.build();
    }

    @Override
    public User redact(User value) {
      // Only kickout is passed through its own adapter's redact; the other known fields are copied
      // unchanged.
      Builder builder = value.newBuilder();
      if (builder.kickout != null) builder.kickout = Kickout.ADAPTER.redact(builder.kickout);
      // Unknown fields are dropped, so a redacted message never re-emits unrecognised data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable accumulator with public fields and chainable setters; it is not shared across
   * threads by anything shown here.
   */
  public static final class Builder extends Message.Builder<User, Builder> {
    public String user_id;

    public String nickname;

    public String avatar_url;

    public Integer user_type;

    public String live_id;

    public String app_id;

    public List<Integer> groups;

    public String token;

    public Kickout kickout;

    public Integer device_type;

    public Integer room_index;

    public Integer ip;

    public String login_id;

    public Builder() {
      // Starting with an empty mutable list lets decode() append to groups directly and ensures
      // build() gets a list even if groups is never set.
      groups = Internal.newMutableList();
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    public Builder user_type(Integer user_type) {
      this.user_type = user_type;
      return this;
    }

    public Builder live_id(String live_id) {
      this.live_id = live_id;
      return this;
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder groups(List<Integer> groups) {
      // Null elements are rejected here; the list itself is stored by reference, so changes the
      // caller makes before build() are still seen, and build() takes the immutable copy.
      Internal.checkElementsNotNull(groups);
      this.groups = groups;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder kickout(Kickout kickout) {
      this.kickout = kickout;
      return this;
    }

    public Builder device_type(Integer device_type) {
      this.device_type = device_type;
      return this;
    }

    public Builder room_index(Integer room_index) {
      this.room_index = room_index;
      return this;
    }

    public Builder ip(Integer ip) {
      this.ip = ip;
      return this;
    }

    public Builder login_id(String login_id) {
      this.login_id = login_id;
      return this;
    }

    @Override
    public User build() {
      // The inherited buildUnknownFields() supplies whatever addUnknownField or addUnknownFields
      // accumulated, or empty bytes if none.
      return new User(user_id, nickname, avatar_url, user_type, live_id, app_id, groups, token, kickout, device_type, room_index, ip, login_id, super.buildUnknownFields());
    }
  }
}
