/*
 * Represents a user remark as an immutable protobuf message with a user id string, remark text, an
 * unsigned 64-bit update time and a need-update flag, plus any unrecognized fields read from the
 * wire. Instances come from the Builder or from ADAPTER.decode, and newBuilder copies one back
 * into a Builder for edits. ADAPTER writes the four fields by tags 1 to 4, skipping nulls, then
 * appends the raw unknown bytes. decode fills a Builder tag by tag, so fields it does not know
 * survive a decode and encode round trip.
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

public final class UserRemark extends Message<UserRemark, UserRemark.Builder> {
  public static final ProtoAdapter<UserRemark> ADAPTER = new ProtoAdapter_UserRemark();

  private static final long serialVersionUID = 0L;

  /**
   * These are defaults for absent fields, but the constructor and build store whatever is passed,
   * so an unset field stays null rather than taking these values.
   */
  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_REMARK = "";

  public static final Long DEFAULT_UPDATED_AT = 0L;

  public static final Boolean DEFAULT_NEED_UPDATE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remark;

  /**
   * Unsigned 64-bit on the wire but held in a signed Long.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long updated_at;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_update;

  public UserRemark(String user_id, String remark, Long updated_at, Boolean need_update) {
    this(user_id, remark, updated_at, need_update, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the bytes for tags this class does not know; the four-argument constructor
   * passes ByteString.EMPTY.
   */
  public UserRemark(String user_id, String remark, Long updated_at, Boolean need_update, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.remark = remark;
    this.updated_at = updated_at;
    this.need_update = need_update;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.remark = remark;
    builder.updated_at = updated_at;
    builder.need_update = need_update;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserRemark)) return false;
    UserRemark o = (UserRemark) other;
    // Unknown fields count toward equality, so two remarks with the same four fields but different
    // extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(remark, o.remark)
        && Internal.equals(updated_at, o.updated_at)
        && Internal.equals(need_update, o.need_update);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (updated_at != null ? updated_at.hashCode() : 0);
      result = result * 37 + (need_update != null ? need_update.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (remark != null) builder.append(", remark=").append(remark);
    if (updated_at != null) builder.append(", updated_at=").append(updated_at);
    if (need_update != null) builder.append(", need_update=").append(need_update);
    // Each present field adds a ", name=value" part, and the first two characters are swapped for
    // the class prefix: with only remark "hi" set the result is UserRemark{remark=hi}, and with
    // all fields null the empty builder becomes UserRemark{}.
    return builder.replace(0, 2, "UserRemark{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserRemark, Builder> {
    public String user_id;

    public String remark;

    public Long updated_at;

    public Boolean need_update;

    public Builder() {
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    public Builder updated_at(Long updated_at) {
      this.updated_at = updated_at;
      return this;
    }

    public Builder need_update(Boolean need_update) {
      this.need_update = need_update;
      return this;
    }

    @Override
    public UserRemark build() {
      // buildUnknownFields gathers what addUnknownField or addUnknownFields collected, so decoded
      // extra tags reach the message.
      return new UserRemark(user_id, remark, updated_at, need_update, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserRemark extends ProtoAdapter<UserRemark> {
    ProtoAdapter_UserRemark() {
      // LENGTH_DELIMITED means that this message, when nested in another, is written as a
      // length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UserRemark.class);
    }

    @Override
    public int encodedSize(UserRemark value) {
      // This must add up exactly the bytes that encode writes: each non-null field with its tag,
      // plus the raw unknown bytes.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.remark) : 0)
          + (value.updated_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.updated_at) : 0)
          + (value.need_update != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.need_update) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserRemark value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remark);
      if (value.updated_at != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.updated_at);
      if (value.need_update != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.need_update);
      // Unknown fields are stored already encoded with their tags, so they are copied as they are
      // after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserRemark decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag overwrites the
      // earlier value through the Builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.updated_at(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.need_update(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept, so it
            // is written back on encode.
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
    public UserRemark redact(UserRemark value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; none of the four known fields is masked.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
