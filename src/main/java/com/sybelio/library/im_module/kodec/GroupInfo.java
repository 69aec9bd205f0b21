/*
 * Defines an immutable protocol-buffers message for a group. It carries an id, a name, an owner,
 * two uint64 times, a nested ExtendProperties message with two string ids, and two boolean flags.
 * Each message class has a mutable Builder, and decode fills a Builder and calls build(), which
 * hands the builder's fields and collected unknown fields to the final-field constructor. A
 * private adapter per class computes sizes, writes present fields in ascending tag order, and
 * reads tag by tag, keeping unrecognised tags as raw bytes so they survive re-encoding.
 * GroupInfo's adapter delegates tags 3 and 6 to GroupOwner.ADAPTER and ExtendProperties.ADAPTER.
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

public final class GroupInfo extends Message<GroupInfo, GroupInfo.Builder> {
  /**
   * Single codec for sizing, encoding, decoding and redacting GroupInfo; the constructors pass it
   * to Message so inherited instance methods such as encode() can reach it.
   */
  public static final ProtoAdapter<GroupInfo> ADAPTER = new ProtoAdapter_GroupInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructors, the builder or decode: a field missing
   * from the wire stays null, so callers who want a default must substitute these values
   * themselves.
   */
  public static final String DEFAULT_GROUP_ID = "";

  public static final String DEFAULT_GROUP_NAME = "";

  public static final Long DEFAULT_BEGIN_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  public static final Boolean DEFAULT_CHAT_DISABLED = false;

  public static final Boolean DEFAULT_IS_FORBIDDEN = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_name;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.im_module.kodec.GroupOwner#ADAPTER"
  )
  public final GroupOwner owner;

  /**
   * Encoded as an unsigned varint but held in a signed Long, so wire values above Long.MAX_VALUE
   * read back as negative numbers, and a negative Long encodes as a full ten-byte varint.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long begin_time;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long end_time;

  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.im_module.kodec.GroupInfo$ExtendProperties#ADAPTER"
  )
  public final ExtendProperties extend_properties;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean chat_disabled;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_forbidden;

  /**
   * Constructor for freshly built messages; it passes ByteString.EMPTY so the instance carries no
   * unknown fields.
   */
  public GroupInfo(String group_id, String group_name, GroupOwner owner, Long begin_time, Long end_time, ExtendProperties extend_properties, Boolean chat_disabled, Boolean is_forbidden) {
    this(group_id, group_name, owner, begin_time, end_time, extend_properties, chat_disabled, is_forbidden, ByteString.EMPTY);
  }

  /**
   * Any field may be null, meaning absent; encode, encodedSize, hashCode and toString all skip
   * nulls. unknownFields holds the raw encoded bytes of tags this class does not recognise.
   */
  public GroupInfo(String group_id, String group_name, GroupOwner owner, Long begin_time, Long end_time, ExtendProperties extend_properties, Boolean chat_disabled, Boolean is_forbidden, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.group_id = group_id;
    this.group_name = group_name;
    this.owner = owner;
    this.begin_time = begin_time;
    this.end_time = end_time;
    this.extend_properties = extend_properties;
    this.chat_disabled = chat_disabled;
    this.is_forbidden = is_forbidden;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.group_id = group_id;
    builder.group_name = group_name;
    builder.owner = owner;
    builder.begin_time = begin_time;
    builder.end_time = end_time;
    builder.extend_properties = extend_properties;
    builder.chat_disabled = chat_disabled;
    builder.is_forbidden = is_forbidden;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupInfo)) return false;
    GroupInfo o = (GroupInfo) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised tags compare unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(group_name, o.group_name)
        && Internal.equals(owner, o.owner)
        && Internal.equals(begin_time, o.begin_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(extend_properties, o.extend_properties)
        && Internal.equals(chat_disabled, o.chat_disabled)
        && Internal.equals(is_forbidden, o.is_forbidden);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; if the
    // combined hash itself comes out as 0 it is recomputed on every call, and concurrent first
    // calls just compute the same value twice.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0, and the multiply-by-37 chain makes position matter: swapping
      // the values of group_id and group_name changes the hash.
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + (group_name != null ? group_name.hashCode() : 0);
      result = result * 37 + (owner != null ? owner.hashCode() : 0);
      result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (extend_properties != null ? extend_properties.hashCode() : 0);
      result = result * 37 + (chat_disabled != null ? chat_disabled.hashCode() : 0);
      result = result * 37 + (is_forbidden != null ? is_forbidden.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading comma and space; null fields are left out
    // entirely.
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (group_name != null) builder.append(", group_name=").append(group_name);
    if (owner != null) builder.append(", owner=").append(owner);
    if (begin_time != null) builder.append(", begin_time=").append(begin_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (extend_properties != null) builder.append(", extend_properties=").append(extend_properties);
    if (chat_disabled != null) builder.append(", chat_disabled=").append(chat_disabled);
    if (is_forbidden != null) builder.append(", is_forbidden=").append(is_forbidden);
    // replace(0, 2, ...) swaps the first field's leading ", " for the class prefix; when every
    // field is null the buffer is empty, replace clamps its end to length 0, and the result is
    // just GroupInfo{}.
    return builder.replace(0, 2, "GroupInfo{").append('}').toString();
  }

  /**
   * LENGTH_DELIMITED makes an enclosing message write GroupInfo as a length-prefixed embedded
   * message.
   */
  private static final class ProtoAdapter_GroupInfo extends ProtoAdapter<GroupInfo> {
    ProtoAdapter_GroupInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupInfo.class);
    }

    @Override
    public int encodedSize(GroupInfo value) {
      // Sums each present field's tag-plus-value bytes and the raw unknown-field bytes. Example:
      // group_id "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5, begin_time 5 costs 1 + 1 =
      // 2, and chat_disabled costs 2, giving 9 when nothing else is set.
      return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
          + (value.group_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.group_name) : 0)
          + (value.owner != null ? GroupOwner.ADAPTER.encodedSizeWithTag(3, value.owner) : 0)
          + (value.begin_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.begin_time) : 0)
          + (value.end_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.end_time) : 0)
          + (value.extend_properties != null ? ExtendProperties.ADAPTER.encodedSizeWithTag(6, value.extend_properties) : 0)
          + (value.chat_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.chat_disabled) : 0)
          + (value.is_forbidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_forbidden) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupInfo value) throws IOException {
      // The bytes written here must total exactly what encodedSize reports, because a parent
      // embedding this message writes that size as the length prefix before calling encode.
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
      if (value.group_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group_name);
      if (value.owner != null) GroupOwner.ADAPTER.encodeWithTag(writer, 3, value.owner);
      if (value.begin_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.begin_time);
      if (value.end_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.end_time);
      if (value.extend_properties != null) ExtendProperties.ADAPTER.encodeWithTag(writer, 6, value.extend_properties);
      if (value.chat_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.chat_disabled);
      if (value.is_forbidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_forbidden);
      // Unknown fields are written last as their original raw bytes, so tags this class does not
      // know survive a decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds; endMessage must get the same
      // token so the reader can check the body was fully consumed and restore the outer limit.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the builder's
      // earlier value, and that includes the nested owner and extend_properties, which are
      // replaced rather than merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.group_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.owner(GroupOwner.ADAPTER.decode(reader)); break;
          case 4: builder.begin_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.end_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.extend_properties(ExtendProperties.ADAPTER.decode(reader)); break;
          case 7: builder.chat_disabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.is_forbidden(ProtoAdapter.BOOL.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and stored in the
          // builder, which build() turns into the unknownFields bytes.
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
    public GroupInfo redact(GroupInfo value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters; no GroupInfo field is marked
      // redacted, so ids, names, times and flags are kept as they are.
      if (builder.owner != null) builder.owner = GroupOwner.ADAPTER.redact(builder.owner);
      if (builder.extend_properties != null) builder.extend_properties = ExtendProperties.ADAPTER.redact(builder.extend_properties);
      // Unknown fields are always dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested message carried at GroupInfo tag 6 with two optional string ids; it follows the same
   * builder, adapter and unknown-field pattern as the outer class.
   */
  public static final class ExtendProperties extends Message<ExtendProperties, ExtendProperties.Builder> {
    public static final ProtoAdapter<ExtendProperties> ADAPTER = new ProtoAdapter_ExtendProperties();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_COURSE_ID = "";

    public static final String DEFAULT_COURSE_SEGMENT_ID = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String course_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String course_segment_id;

    public ExtendProperties(String course_id, String course_segment_id) {
      this(course_id, course_segment_id, ByteString.EMPTY);
    }

    public ExtendProperties(String course_id, String course_segment_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.course_id = course_id;
      this.course_segment_id = course_segment_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.course_id = course_id;
      builder.course_segment_id = course_segment_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ExtendProperties)) return false;
      ExtendProperties o = (ExtendProperties) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(course_id, o.course_id)
          && Internal.equals(course_segment_id, o.course_segment_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (course_id != null ? course_id.hashCode() : 0);
        result = result * 37 + (course_segment_id != null ? course_segment_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (course_id != null) builder.append(", course_id=").append(course_id);
      if (course_segment_id != null) builder.append(", course_segment_id=").append(course_segment_id);
      return builder.replace(0, 2, "ExtendProperties{").append('}').toString();
    }

    private static final class ProtoAdapter_ExtendProperties extends ProtoAdapter<ExtendProperties> {
      ProtoAdapter_ExtendProperties() {
        super(FieldEncoding.LENGTH_DELIMITED, ExtendProperties.class);
      }

      @Override
      public int encodedSize(ExtendProperties value) {
        // Example: course_id "c1" on its own costs 1 tag byte + 1 length byte + 2 bytes = 4, plus
        // any unknown-field bytes.
        return (value.course_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.course_id) : 0)
            + (value.course_segment_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.course_segment_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ExtendProperties value) throws IOException {
        if (value.course_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.course_id);
        if (value.course_segment_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.course_segment_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ExtendProperties decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Repeated tags overwrite the earlier value, and unknown tags are kept as raw bytes,
        // exactly as in the outer decoder.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.course_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.course_segment_id(ProtoAdapter.STRING.decode(reader)); break;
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
      public ExtendProperties redact(ExtendProperties value) {
        // Neither string is marked redacted, so only the unknown fields are removed.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Mutable accumulator without synchronisation; the public fields and the fluent setters may be
     * mixed, and each build() call returns a new instance.
     */
    public static final class Builder extends Message.Builder<ExtendProperties, Builder> {
      public String course_id;

      public String course_segment_id;

      public Builder course_id(String course_id) {
        this.course_id = course_id;
        return this;
      }

      public Builder course_segment_id(String course_segment_id) {
        this.course_segment_id = course_segment_id;
        return this;
      }

      @Override
      public ExtendProperties build() {
        // buildUnknownFields turns the unknown fields added by decode or newBuilder into the
        // ByteString the message stores.
        return new ExtendProperties(course_id, course_segment_id, super.buildUnknownFields());
      }
    }
  }

  /**
   * Builder for GroupInfo; setters accept null to clear a field and nothing is validated, so
   * build() succeeds with any combination of nulls.
   */
  public static final class Builder extends Message.Builder<GroupInfo, Builder> {
    public String group_id;

    public String group_name;

    public GroupOwner owner;

    public Long begin_time;

    public Long end_time;

    public ExtendProperties extend_properties;

    public Boolean chat_disabled;

    public Boolean is_forbidden;

    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    public Builder group_name(String group_name) {
      this.group_name = group_name;
      return this;
    }

    public Builder owner(GroupOwner owner) {
      this.owner = owner;
      return this;
    }

    public Builder begin_time(Long begin_time) {
      this.begin_time = begin_time;
      return this;
    }

    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    public Builder extend_properties(ExtendProperties extend_properties) {
      this.extend_properties = extend_properties;
      return this;
    }

    public Builder chat_disabled(Boolean chat_disabled) {
      this.chat_disabled = chat_disabled;
      return this;
    }

    public Builder is_forbidden(Boolean is_forbidden) {
      this.is_forbidden = is_forbidden;
      return this;
    }

    @Override
    public GroupInfo build() {
      // Field values pass straight through; nested owner and extend_properties are shared by
      // reference, as both are immutable.
      return new GroupInfo(group_id, group_name, owner, begin_time, end_time, extend_properties, chat_disabled, is_forbidden, super.buildUnknownFields());
    }
  }
}
