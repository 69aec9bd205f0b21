/*
 * Defines an immutable protobuf message of string and uint32 fields plus a repeated string list,
 * created through the nested Builder and read and written by the ADAPTER singleton. decode loops
 * over tags, routing each recognized tag to a Builder setter or list append and keeping any other
 * tag as raw unknown-field bytes. encode writes those bytes back after the known fields. encode
 * omits null fields and writes groups as one tag-6 entry per element, and encodedSize repeats the
 * same checks so its count matches what encode writes. equals and hashCode include the
 * unknown-field bytes, while toString shows only the known fields that are set.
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

public final class User extends Message<User, User.Builder> {
  /**
   * Shared codec for this type; each constructor passes it to the Message superclass, which uses
   * it to serialize the instance.
   */
  public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by build or decode: a field never set stays null and
   * is omitted when encoding.
   */
  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR = "";

  public static final Integer DEFAULT_USER_TYPE = 0;

  public static final Integer DEFAULT_DEVICE_TYPE = 0;

  public static final String DEFAULT_TOKEN = "";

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

  /**
   * user_type and device_type are uint32 on the wire but held as Integer, so wire values above
   * 2147483647 come back negative; for example 4294967295 reads as -1.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer user_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer device_type;

  /**
   * Never null after construction: an absent field decodes to an empty list, and each string is
   * its own tag-6 entry.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> groups;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  public User(String user_id, String nickname, String avatar, Integer user_type, Integer device_type, List<String> groups, String token) {
    this(user_id, nickname, avatar, user_type, device_type, groups, token, ByteString.EMPTY);
  }

  /**
   * Canonical constructor. groups goes through Internal.immutableCopyOf, which rejects a null
   * list, so an empty list must be passed instead.
   */
  public User(String user_id, String nickname, String avatar, Integer user_type, Integer device_type, List<String> groups, String token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.nickname = nickname;
    this.avatar = avatar;
    this.user_type = user_type;
    this.device_type = device_type;
    this.groups = Internal.immutableCopyOf("groups", groups);
    this.token = token;
  }

  /**
   * Copies each field into a new Builder with a mutable groups list of its own, and keeps the
   * unknown fields so a rebuilt message re-encodes them.
   */
  public User.Builder newBuilder() {
    User.Builder builder = new User.Builder();
    builder.user_id = this.user_id;
    builder.nickname = this.nickname;
    builder.avatar = this.avatar;
    builder.user_type = this.user_type;
    builder.device_type = this.device_type;
    builder.groups = Internal.copyOf("groups", this.groups);
    builder.token = this.token;
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof User)) {
      return false;
    } else {
      User o = (User)other;
      // Unknown-field bytes are compared first, so equal known fields are not enough for equality.
      // groups is compared directly because the constructor never leaves it null.
      return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.user_id, o.user_id) ? false : (!Internal.equals(this.nickname, o.nickname) ? false : (!Internal.equals(this.avatar, o.avatar) ? false : (!Internal.equals(this.user_type, o.user_type) ? false : (!Internal.equals(this.device_type, o.device_type) ? false : (!this.groups.equals(o.groups) ? false : Internal.equals(this.token, o.token)))))));
    }
  }

  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; a message whose
    // real hash is 0 recomputes it on every call.
    int result = this.hashCode;
    if (result == 0) {
      // Folds the unknown fields and then each field in declaration order as result * 37 +
      // fieldHash, with null adding 0. For example, a running value of 3 followed by a null field
      // gives 111.
      result = ((((((this.unknownFields().hashCode() * 37 + (this.user_id != null ? this.user_id.hashCode() : 0)) * 37 + (this.nickname != null ? this.nickname.hashCode() : 0)) * 37 + (this.avatar != null ? this.avatar.hashCode() : 0)) * 37 + (this.user_type != null ? this.user_type.hashCode() : 0)) * 37 + (this.device_type != null ? this.device_type.hashCode() : 0)) * 37 + this.groups.hashCode()) * 37 + (this.token != null ? this.token.hashCode() : 0);
      this.hashCode = result;
    }

    return result;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (this.user_id != null) {
      builder.append(", user_id=").append(this.user_id);
    }

    if (this.nickname != null) {
      builder.append(", nickname=").append(this.nickname);
    }

    if (this.avatar != null) {
      builder.append(", avatar=").append(this.avatar);
    }

    if (this.user_type != null) {
      builder.append(", user_type=").append(this.user_type);
    }

    if (this.device_type != null) {
      builder.append(", device_type=").append(this.device_type);
    }

    if (!this.groups.isEmpty()) {
      builder.append(", groups=").append(this.groups);
    }

    if (this.token != null) {
      builder.append(", token=").append(this.token);
    }

    // Every appended field starts with ", ", which replace(0, 2, ...) turns into the type name.
    // When nothing was appended, the empty builder yields "User{}".
    return builder.replace(0, 2, "User{").append('}').toString();
  }

  private static final class ProtoAdapter_User extends ProtoAdapter<User> {
    ProtoAdapter_User() {
      super(FieldEncoding.LENGTH_DELIMITED, User.class);
    }

    /**
     * Must match encode field for field: null scalars contribute 0, the repeated list adds each
     * tagged element, and unknown fields add their raw byte length.
     */
    public int encodedSize(User value) {
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0) + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0) + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar) : 0) + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_type) : 0) + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.device_type) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.groups) + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.token) : 0) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, User value) throws IOException {
      if (value.user_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      }

      if (value.nickname != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      }

      if (value.avatar != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
      }

      if (value.user_type != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_type);
      }

      if (value.device_type != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.device_type);
      }

      // Writes nothing for an empty list; otherwise one tag-6 string per element, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.groups);
      if (value.token != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.token);
      }

      // Unknown fields are appended last as raw bytes that already include their tags.
      writer.writeBytes(value.unknownFields());
    }

    public User decode(ProtoReader reader) throws IOException {
      User.Builder builder = new User.Builder();
      // beginMessage limits reading to this message's bytes. nextTag reports -1 at that limit, and
      // endMessage(token) returns the reader to the enclosing scope.
      long token = reader.beginMessage();

      while(true) {
        int tag = reader.nextTag();
        if (tag == -1) {
          reader.endMessage(token);
          return builder.build();
        }

        switch(tag) {
          case 1:
            // A scalar tag repeated in the input is set again each time, so its last occurrence
            // wins.
            builder.user_id(ProtoAdapter.STRING.decode(reader));
            break;
          case 2:
            builder.nickname(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.avatar(ProtoAdapter.STRING.decode(reader));
            break;
          case 4:
            builder.user_type(ProtoAdapter.UINT32.decode(reader));
            break;
          case 5:
            builder.device_type(ProtoAdapter.UINT32.decode(reader));
            break;
          case 6:
            // Repeated field: each occurrence appends to the list rather than replacing it.
            builder.groups.add(ProtoAdapter.STRING.decode(reader));
            break;
          case 7:
            builder.token(ProtoAdapter.STRING.decode(reader));
            break;
          default:
            // Other tags are read with the raw adapter for their wire type and stored untouched,
            // so encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }

    /**
     * Returns a copy without unknown fields; all known fields, token included, are kept as they
     * are.
     */
    public User redact(User value) {
      User.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable, chained-setter companion used by newBuilder and decode. build passes the current
   * values to the canonical constructor, so the builder can keep being changed and built again
   * afterward.
   */
  public static final class Builder extends Message.Builder<User, User.Builder> {
    public String user_id;

    public String nickname;

    public String avatar;

    public Integer user_type;

    public Integer device_type;

    public List<String> groups;

    public String token;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag-6 strings directly.
      this.groups = Internal.newMutableList();
    }

    public User.Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public User.Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public User.Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    public User.Builder user_type(Integer user_type) {
      this.user_type = user_type;
      return this;
    }

    public User.Builder device_type(Integer device_type) {
      this.device_type = device_type;
      return this;
    }

    public User.Builder groups(List<String> groups) {
      // Rejects a list containing null elements. The list object itself is stored as given until
      // build passes it to the constructor.
      Internal.checkElementsNotNull(groups);
      this.groups = groups;
      return this;
    }

    public User.Builder token(String token) {
      this.token = token;
      return this;
    }

    public User build() {
      // buildUnknownFields gathers the bytes added through addUnknownField or addUnknownFields,
      // including those recorded by decode.
      return new User(this.user_id, this.nickname, this.avatar, this.user_type, this.device_type, this.groups, this.token, super.buildUnknownFields());
    }
  }
}
