/*
 * Holds seven optional string fields describing a client's operating system, client version,
 * browser and brand, and converts them to and from the protobuf wire format through the Wire
 * runtime. Instances are immutable, so changes go through Builder: newBuilder seeds a Builder from
 * an existing message, and build turns it back into a new ClientInfo. The nested adapter writes
 * each non-null field under tags 1 to 7, then appends any unknown fields verbatim. Decoding reads
 * tags in any order and keeps unrecognised ones, so they survive a round trip. Equality and
 * hashing cover both the named fields and those unknown bytes.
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

import okio.ByteString;

public final class ClientInfo extends Message<ClientInfo, ClientInfo.Builder> {
  /**
   * Every constructor passes this adapter to super, and it is the entry point for encoding and
   * decoding instances.
   */
  public static final ProtoAdapter<ClientInfo> ADAPTER = new ProtoAdapter_ClientInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors, the Builder and decode never substitute these empty-string defaults, so a
   * field absent on the wire stays null rather than "".
   */
  public static final String DEFAULT_OS_NAME = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_CLIENT_VERSION = "";

  public static final String DEFAULT_BROWSER_NAME = "";

  public static final String DEFAULT_BROWSER_VERSION = "";

  public static final String DEFAULT_BRAND_NAME = "";

  public static final String DEFAULT_BROWSER_UA = "";

  /**
   * The tag numbers fix the wire layout. Renumbering a field would make it unreadable by any peer
   * that still uses the old tag.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_version;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_version;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String browser_name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String browser_version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String brand_name;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String browser_ua;

  public ClientInfo(String os_name, String os_version, String client_version, String browser_name,
      String browser_version, String brand_name, String browser_ua) {
    // Convenience form for messages built locally, which carry no unknown fields, hence
    // ByteString.EMPTY.
    this(os_name, os_version, client_version, browser_name, browser_version, brand_name, browser_ua, ByteString.EMPTY);
  }

  public ClientInfo(String os_name, String os_version, String client_version, String browser_name,
      String browser_version, String brand_name, String browser_ua, ByteString unknownFields) {
    // The super constructor keeps the unknown-field bytes, which unknownFields() later returns for
    // encoding, equality and hashing.
    super(ADAPTER, unknownFields);
    this.os_name = os_name;
    this.os_version = os_version;
    this.client_version = client_version;
    this.browser_name = browser_name;
    this.browser_version = browser_version;
    this.brand_name = brand_name;
    this.browser_ua = browser_ua;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.os_name = os_name;
    builder.os_version = os_version;
    builder.client_version = client_version;
    builder.browser_name = browser_name;
    builder.browser_version = browser_version;
    builder.brand_name = brand_name;
    builder.browser_ua = browser_ua;
    // Copying the unknown fields means a decode, edit and rebuild cycle does not drop data written
    // under tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientInfo)) return false;
    ClientInfo o = (ClientInfo) other;
    // Unknown fields take part in equality. Two messages with identical named fields but different
    // unrecognised bytes are therefore not equal. Each named field is compared null-tolerantly
    // through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(os_name, o.os_name)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(client_version, o.client_version)
        && Internal.equals(browser_name, o.browser_name)
        && Internal.equals(browser_version, o.browser_version)
        && Internal.equals(brand_name, o.brand_name)
        && Internal.equals(browser_ua, o.browser_ua);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means "not yet computed". This
    // caching is sound because every field is final. A hash that genuinely works out to 0 is
    // simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, with null
      // contributing 0. Field order therefore matters, and swapping two values changes the result.
      result = result * 37 + (os_name != null ? os_name.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (client_version != null ? client_version.hashCode() : 0);
      result = result * 37 + (browser_name != null ? browser_name.hashCode() : 0);
      result = result * 37 + (browser_version != null ? browser_version.hashCode() : 0);
      result = result * 37 + (brand_name != null ? brand_name.hashCode() : 0);
      result = result * 37 + (browser_ua != null ? browser_ua.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (os_name != null) builder.append(", os_name=").append(os_name);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (client_version != null) builder.append(", client_version=").append(client_version);
    if (browser_name != null) builder.append(", browser_name=").append(browser_name);
    if (browser_version != null) builder.append(", browser_version=").append(browser_version);
    if (brand_name != null) builder.append(", brand_name=").append(brand_name);
    if (browser_ua != null) builder.append(", browser_ua=").append(browser_ua);
    // Every present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // one for the class prefix. For example, with only os_name "x" set, ", os_name=x" becomes
    // "ClientInfo{os_name=x}". When all fields are null the builder is empty, replace clamps the
    // end index to 0, and the result is "ClientInfo{}".
    return builder.replace(0, 2, "ClientInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_ClientInfo extends ProtoAdapter<ClientInfo> {
    ProtoAdapter_ClientInfo() {
      // LENGTH_DELIMITED because an embedded message goes on the wire as a length prefix followed
      // by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ClientInfo.class);
    }

    @Override
    public int encodedSize(ClientInfo value) {
      // This must count exactly what encode writes, with the same null checks, or an enclosing
      // length prefix would be wrong. For example, os_name "abc" under tag 1 costs one tag byte,
      // one length byte and three data bytes, giving 5.
      return (value.os_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.os_name) : 0)
          + (value.os_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.os_version) : 0)
          + (value.client_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_version) : 0)
          + (value.browser_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.browser_name) : 0)
          + (value.browser_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.browser_version) : 0)
          + (value.brand_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.brand_name) : 0)
          + (value.browser_ua != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.browser_ua) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientInfo value) throws IOException {
      if (value.os_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.os_name);
      if (value.os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.os_version);
      if (value.client_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_version);
      if (value.browser_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.browser_name);
      if (value.browser_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.browser_version);
      if (value.brand_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.brand_name);
      if (value.browser_ua != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.browser_ua);
      // Unknown fields go last, as raw bytes already containing their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader can check it
      // consumed exactly this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag repeats, the later value overwrites
      // the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.os_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.client_version(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.browser_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.browser_version(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.brand_name(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.browser_ua(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded according to its wire encoding and stored rather than
            // skipped, so re-encoding reproduces it.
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
    public ClientInfo redact(ClientInfo value) {
      // No field here is marked as redacted, so all seven strings are kept and only the unknown
      // fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Holds mutable, public fields that can be set directly or through the chained setters. Nothing
   * is reset by build, so one Builder can produce several messages.
   */
  public static final class Builder extends Message.Builder<ClientInfo, Builder> {
    public String os_name;

    public String os_version;

    public String client_version;

    public String browser_name;

    public String browser_version;

    public String brand_name;

    public String browser_ua;

    public Builder() {
    }

    public Builder os_name(String os_name) {
      this.os_name = os_name;
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder client_version(String client_version) {
      this.client_version = client_version;
      return this;
    }

    public Builder browser_name(String browser_name) {
      this.browser_name = browser_name;
      return this;
    }

    public Builder browser_version(String browser_version) {
      this.browser_version = browser_version;
      return this;
    }

    public Builder brand_name(String brand_name) {
      this.brand_name = brand_name;
      return this;
    }

    public Builder browser_ua(String browser_ua) {
      this.browser_ua = browser_ua;
      return this;
    }

    @Override
    public ClientInfo build() {
      // There are no required-field checks, so any of the seven fields may be null in the built
      // message.
      return new ClientInfo(os_name, os_version, client_version, browser_name, browser_version, brand_name, browser_ua, super.buildUnknownFields());
    }
  }
}
