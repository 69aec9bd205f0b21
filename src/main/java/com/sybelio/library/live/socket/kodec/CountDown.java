/*
 * Holds a countdown record of two optional fields, a UINT32 wait time under tag 1 and a string id
 * under tag 2, and converts it to and from protobuf bytes with the Wire library. Messages are
 * immutable: the Builder collects values and build() creates the instance, while the nested
 * adapter shared through ADAPTER computes sizes, writes, reads and redacts. A field left null is
 * omitted from the encoded bytes. Tags the code does not recognize are carried along as unknown
 * fields.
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

/**
 * 倒计时
 */
public final class CountDown extends Message<CountDown, CountDown.Builder> {
  /**
   * Single shared codec; the superclass constructor receives it, so every instance encodes through
   * this object.
   */
  public static final ProtoAdapter<CountDown> ADAPTER = new ProtoAdapter_CountDown();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not fill these defaults in: an unset field stays null and is left out of the
   * encoding.
   */
  public static final Integer DEFAULT_WAIT_TIME = 0;

  public static final String DEFAULT_TIME_ID = "";

  /**
   * 等待时间
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer wait_time;

  /**
   * 倒计时id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String time_id;

  public CountDown(Integer wait_time, String time_id) {
    this(wait_time, time_id, ByteString.EMPTY);
  }

  public CountDown(Integer wait_time, String time_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.wait_time = wait_time;
    this.time_id = time_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.wait_time = wait_time;
    builder.time_id = time_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CountDown)) return false;
    CountDown o = (CountDown) other;
    // Unknown-field bytes take part in equality, so two messages with the same known fields but
    // different retained unknown tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(wait_time, o.wait_time)
        && Internal.equals(time_id, o.time_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (wait_time != null ? wait_time.hashCode() : 0);
      result = result * 37 + (time_id != null ? time_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (wait_time != null) builder.append(", wait_time=").append(wait_time);
    if (time_id != null) builder.append(", time_id=").append(time_id);
    // Each present field adds a leading ", " and replacing the first two characters turns that
    // into the class prefix; with no fields set, the empty buffer yields CountDown{}.
    return builder.replace(0, 2, "CountDown{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CountDown, Builder> {
    public Integer wait_time;

    public String time_id;

    public Builder() {
    }

    /**
     * 等待时间
     */
    public Builder wait_time(Integer wait_time) {
      this.wait_time = wait_time;
      return this;
    }

    /**
     * 倒计时id
     */
    public Builder time_id(String time_id) {
      this.time_id = time_id;
      return this;
    }

    @Override
    public CountDown build() {
      // Unknown fields gathered during decoding or copied in by newBuilder() are passed on to the
      // new message.
      return new CountDown(wait_time, time_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CountDown extends ProtoAdapter<CountDown> {
    ProtoAdapter_CountDown() {
      super(FieldEncoding.LENGTH_DELIMITED, CountDown.class);
    }

    @Override
    public int encodedSize(CountDown value) {
      // Must mirror encode() field for field. For wait_time 5 and time_id "ab" this is 2 bytes
      // (tag, one-byte varint) plus 4 bytes (tag, length, two characters), 6 in all.
      int size = 0;
      size += value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wait_time) : 0;
      size += value.time_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.time_id) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CountDown value) throws IOException {
      if (value.wait_time != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wait_time);
      }
      if (value.time_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.time_id);
      }
      // Unknown fields are written after the known ones, so a decoded message re-encodes them at
      // the end whatever their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CountDown decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage() has to be handed back to endMessage() so the reader can
      // close this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.wait_time(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.time_id(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognized tag is read with the raw adapter of its wire type and stored, so it is
          // kept rather than dropped.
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
    public CountDown redact(CountDown value) {
      // Only the unknown fields are removed; neither known field is cleared here.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
