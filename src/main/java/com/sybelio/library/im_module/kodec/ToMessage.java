/*
 * Defines an immutable protobuf message that is created through the nested Builder and turned into
 * wire bytes and back by the ADAPTER singleton, an instance of the private adapter class. Decoding
 * reads tags in a loop and feeds each recognized tag into a Builder. Any other tag is kept as
 * unknown-field bytes, so a decode followed by an encode writes those bytes back. Encoding skips
 * null scalar fields and writes to_groups as one tagged string per element. encodedSize repeats
 * the same null checks, so the size it reports matches the bytes written. equals and hashCode also
 * cover the unknown fields, while toString shows only the known fields that are set.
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

public final class ToMessage extends Message<ToMessage, ToMessage.Builder> {
  /**
   * Shared codec for this type; each constructor passes it to the Message superclass, which uses
   * it to serialize the instance.
   */
  public static final ProtoAdapter<ToMessage> ADAPTER = new ProtoAdapter_ToMessage();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by Builder.build or decode: an unset field stays null
   * and is left out of the encoded bytes rather than written as this value.
   */
  public static final ToType DEFAULT_TO_TYPE = ToType.RESPONSE;

  public static final Boolean DEFAULT_NEED_SEND = false;

  public static final ByteString DEFAULT_PACKAGE_ = ByteString.EMPTY;

  public static final String DEFAULT_TO_USER_ID = "";

  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_MAX_AGE = 0;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.ToType#ADAPTER"
  )
  public final ToType to_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_send;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString package_;

  /**
   * Never null once constructed: an absent field decodes to an empty list, and each element is
   * written as its own tag-4 entry.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> to_groups;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String to_user_id;

  /**
   * level and max_age are uint32 on the wire but held as Integer, so a wire value above 2147483647
   * reads back negative; for example 4294967295 becomes -1.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer level;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer max_age;

  public ToMessage(ToType to_type, Boolean need_send, ByteString package_, List<String> to_groups, String to_user_id, Integer level, Integer max_age) {
    this(to_type, need_send, package_, to_groups, to_user_id, level, max_age, ByteString.EMPTY);
  }

  /**
   * Canonical constructor. to_groups goes through Internal.immutableCopyOf, which rejects a null
   * list, so callers must pass an empty list rather than null.
   */
  public ToMessage(ToType to_type, Boolean need_send, ByteString package_, List<String> to_groups, String to_user_id, Integer level, Integer max_age, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.to_type = to_type;
    this.need_send = need_send;
    this.package_ = package_;
    this.to_groups = Internal.immutableCopyOf("to_groups", to_groups);
    this.to_user_id = to_user_id;
    this.level = level;
    this.max_age = max_age;
  }

  /**
   * Copies each field into a fresh Builder and gives it a mutable to_groups list of its own, so
   * the builder can append groups. Unknown fields are carried over, so a rebuilt message still
   * re-encodes them.
   */
  public ToMessage.Builder newBuilder() {
    ToMessage.Builder builder = new ToMessage.Builder();
    builder.to_type = this.to_type;
    builder.need_send = this.need_send;
    builder.package_ = this.package_;
    builder.to_groups = Internal.copyOf("to_groups", this.to_groups);
    builder.to_user_id = this.to_user_id;
    builder.level = this.level;
    builder.max_age = this.max_age;
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof ToMessage)) {
      return false;
    } else {
      ToMessage o = (ToMessage)other;
      // Unknown fields are compared first, so two messages with equal known fields but different
      // preserved unknown bytes are not equal. to_groups is compared without a null check because
      // the constructor never leaves it null.
      return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.to_type, o.to_type) ? false : (!Internal.equals(this.need_send, o.need_send) ? false : (!Internal.equals(this.package_, o.package_) ? false : (!this.to_groups.equals(o.to_groups) ? false : (!Internal.equals(this.to_user_id, o.to_user_id) ? false : (!Internal.equals(this.level, o.level) ? false : Internal.equals(this.max_age, o.max_age)))))));
    }
  }

  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 recomputes it on every call.
    int result = this.hashCode;
    if (result == 0) {
      // Starts from the unknown fields, then folds in each field in declaration order as result *
      // 37 + fieldHash, with a null field adding 0. For example, a running value of 2 followed by
      // a field hashing to 5 gives 79.
      result = ((((((this.unknownFields().hashCode() * 37 + (this.to_type != null ? this.to_type.hashCode() : 0)) * 37 + (this.need_send != null ? this.need_send.hashCode() : 0)) * 37 + (this.package_ != null ? this.package_.hashCode() : 0)) * 37 + this.to_groups.hashCode()) * 37 + (this.to_user_id != null ? this.to_user_id.hashCode() : 0)) * 37 + (this.level != null ? this.level.hashCode() : 0)) * 37 + (this.max_age != null ? this.max_age.hashCode() : 0);
      this.hashCode = result;
    }

    return result;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (this.to_type != null) {
      builder.append(", to_type=").append(this.to_type);
    }

    if (this.need_send != null) {
      builder.append(", need_send=").append(this.need_send);
    }

    if (this.package_ != null) {
      builder.append(", package=").append(this.package_);
    }

    if (!this.to_groups.isEmpty()) {
      builder.append(", to_groups=").append(this.to_groups);
    }

    if (this.to_user_id != null) {
      builder.append(", to_user_id=").append(this.to_user_id);
    }

    if (this.level != null) {
      builder.append(", level=").append(this.level);
    }

    if (this.max_age != null) {
      builder.append(", max_age=").append(this.max_age);
    }

    // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the type name. With nothing appended, the empty builder yields "ToMessage{}".
    // package_ is printed under the label "package".
    return builder.replace(0, 2, "ToMessage{").append('}').toString();
  }

  private static final class ProtoAdapter_ToMessage extends ProtoAdapter<ToMessage> {
    ProtoAdapter_ToMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, ToMessage.class);
    }

    /**
     * Must agree with encode: the same fields are skipped when null, the repeated list adds the
     * size of each tagged element, and the unknown-field bytes count at their raw length.
     */
    public int encodedSize(ToMessage value) {
      return (value.to_type != null ? ToType.ADAPTER.encodedSizeWithTag(1, value.to_type) : 0) + (value.need_send != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.need_send) : 0) + (value.package_ != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.package_) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.to_groups) + (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.to_user_id) : 0) + (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.level) : 0) + (value.max_age != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.max_age) : 0) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, ToMessage value) throws IOException {
      if (value.to_type != null) {
        ToType.ADAPTER.encodeWithTag(writer, 1, value.to_type);
      }

      if (value.need_send != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.need_send);
      }

      if (value.package_ != null) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.package_);
      }

      // Writes nothing for an empty list; otherwise one tag-4 length-delimited string per element,
      // in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.to_groups);
      if (value.to_user_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.to_user_id);
      }

      if (value.level != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.level);
      }

      if (value.max_age != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.max_age);
      }

      // Unknown fields go last, as raw bytes that already carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    public ToMessage decode(ProtoReader reader) throws IOException {
      ToMessage.Builder builder = new ToMessage.Builder();
      // beginMessage bounds reading to this message's bytes. nextTag returns -1 once that bound is
      // reached, and endMessage(token) then returns the reader to the enclosing scope.
      long token = reader.beginMessage();

      while(true) {
        int tag = reader.nextTag();
        if (tag == -1) {
          reader.endMessage(token);
          return builder.build();
        }

        switch(tag) {
          case 1:
            // When the number has no ToType constant, to_type is not updated: it keeps whatever an
            // earlier tag-1 entry set, or null. The raw number is stored as a VARINT so
            // re-encoding preserves it.
            try {
              builder.to_type(ToType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keep unrecognized enum values as unknown fields
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
            }
            break;
          case 2:
            // For a scalar tag that appears more than once, each setter call overwrites the
            // previous one, so the last occurrence wins.
            builder.need_send(ProtoAdapter.BOOL.decode(reader));
            break;
          case 3:
            builder.package_(ProtoAdapter.BYTES.decode(reader));
            break;
          case 4:
            // Repeated field: every occurrence appends to the builder's list instead of replacing
            // it.
            builder.to_groups.add(ProtoAdapter.STRING.decode(reader));
            break;
          case 5:
            builder.to_user_id(ProtoAdapter.STRING.decode(reader));
            break;
          case 6:
            builder.level(ProtoAdapter.UINT32.decode(reader));
            break;
          case 7:
            builder.max_age(ProtoAdapter.UINT32.decode(reader));
            break;
          default:
            // An unrecognized tag is read with the raw adapter for its wire type, so its value is
            // kept intact for re-encoding without being interpreted.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }

    /**
     * Returns a copy with the unknown fields dropped; every known field is kept unchanged because
     * none is treated specially here.
     */
    public ToMessage redact(ToMessage value) {
      ToMessage.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable, chained-setter companion used by newBuilder and decode. build hands the current
   * values to the canonical constructor, so the builder can keep being changed and built again
   * afterward.
   */
  public static final class Builder extends Message.Builder<ToMessage, ToMessage.Builder> {
    public ToType to_type;

    public Boolean need_send;

    public ByteString package_;

    public List<String> to_groups;

    public String to_user_id;

    public Integer level;

    public Integer max_age;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag-4 strings straight into it.
      this.to_groups = Internal.newMutableList();
    }

    public ToMessage.Builder to_type(ToType to_type) {
      this.to_type = to_type;
      return this;
    }

    public ToMessage.Builder need_send(Boolean need_send) {
      this.need_send = need_send;
      return this;
    }

    public ToMessage.Builder package_(ByteString package_) {
      this.package_ = package_;
      return this;
    }

    public ToMessage.Builder to_groups(List<String> to_groups) {
      // Rejects a list holding null elements before storing it. The list object itself is kept as
      // given until build passes it to the constructor.
      Internal.checkElementsNotNull(to_groups);
      this.to_groups = to_groups;
      return this;
    }

    public ToMessage.Builder to_user_id(String to_user_id) {
      this.to_user_id = to_user_id;
      return this;
    }

    public ToMessage.Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public ToMessage.Builder max_age(Integer max_age) {
      this.max_age = max_age;
      return this;
    }

    public ToMessage build() {
      // buildUnknownFields gathers the bytes added through addUnknownField or addUnknownFields,
      // including those recorded by decode.
      return new ToMessage(this.to_type, this.need_send, this.package_, this.to_groups, this.to_user_id, this.level, this.max_age, super.buildUnknownFields());
    }
  }
}
