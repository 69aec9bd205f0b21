/*
 * Immutable protobuf message, built with the Wire library, that holds six optional fields (five
 * strings and an unsigned 32-bit count) plus any fields it does not recognise. Instances come from
 * the constructors or the Builder. The nested adapter turns them into bytes, writing just the
 * non-null fields and then the unrecognised bytes unchanged. Decoding fills a Builder tag by tag
 * and then builds it, so the Builder is the path from wire bytes to an instance.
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

public final class VideoInfo extends Message<VideoInfo, VideoInfo.Builder> {
  /**
   * Every constructor passes this adapter to the superclass, so each instance serialises itself
   * with it.
   */
  public static final ProtoAdapter<VideoInfo> ADAPTER = new ProtoAdapter_VideoInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VIDEO_ID = "";

  public static final String DEFAULT_VIDEO_NAME = "";

  public static final String DEFAULT_VIDEO_SRC_HIGH = "";

  public static final String DEFAULT_VIDEO_SRC_LOW = "";

  public static final String DEFAULT_IMG_RELATIVE_PATH = "";

  public static final Integer DEFAULT_THUMB_NUM = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_src_high;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_src_low;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String img_relative_path;

  /**
   * The unsigned wire value is kept in a Java Integer, so wire values of 2^31 or more read back as
   * negative numbers.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer thumb_num;

  public VideoInfo(String video_id, String video_name, String video_src_high, String video_src_low, String img_relative_path, Integer thumb_num) {
    // Supplies an empty unknown-field set, so a message made this way encodes to its declared
    // fields alone.
    this(video_id, video_name, video_src_high, video_src_low, img_relative_path, thumb_num, ByteString.EMPTY);
  }

  public VideoInfo(String video_id, String video_name, String video_src_high, String video_src_low, String img_relative_path, Integer thumb_num, ByteString unknownFields) {
    // Fields are stored as given, nulls included. A null field means absent and is skipped when
    // encoding.
    super(ADAPTER, unknownFields);
    this.video_id = video_id;
    this.video_name = video_name;
    this.video_src_high = video_src_high;
    this.video_src_low = video_src_low;
    this.img_relative_path = img_relative_path;
    this.thumb_num = thumb_num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_id = video_id;
    builder.video_name = video_name;
    builder.video_src_high = video_src_high;
    builder.video_src_low = video_src_low;
    builder.img_relative_path = img_relative_path;
    builder.thumb_num = thumb_num;
    // The unknown fields are copied too, so editing a copy and rebuilding keeps data from fields
    // this class does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoInfo)) return false;
    VideoInfo o = (VideoInfo) other;
    // Unknown fields take part in equality, so two messages with the same declared fields but
    // different unrecognised data compare unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_id, o.video_id)
        && Internal.equals(video_name, o.video_name)
        && Internal.equals(video_src_high, o.video_src_high)
        && Internal.equals(video_src_low, o.video_src_low)
        && Internal.equals(img_relative_path, o.img_relative_path)
        && Internal.equals(thumb_num, o.thumb_num);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where zero means not yet computed, so a
    // hash that really is zero is recomputed on every call. It starts from the unknown-field hash
    // and folds in each declared field in order, multiplying by 37 and counting null as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_id != null ? video_id.hashCode() : 0);
      result = result * 37 + (video_name != null ? video_name.hashCode() : 0);
      result = result * 37 + (video_src_high != null ? video_src_high.hashCode() : 0);
      result = result * 37 + (video_src_low != null ? video_src_low.hashCode() : 0);
      result = result * 37 + (img_relative_path != null ? img_relative_path.hashCode() : 0);
      result = result * 37 + (thumb_num != null ? thumb_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_id != null) builder.append(", video_id=").append(video_id);
    if (video_name != null) builder.append(", video_name=").append(video_name);
    if (video_src_high != null) builder.append(", video_src_high=").append(video_src_high);
    if (video_src_low != null) builder.append(", video_src_low=").append(video_src_low);
    if (img_relative_path != null) builder.append(", img_relative_path=").append(img_relative_path);
    if (thumb_num != null) builder.append(", thumb_num=").append(thumb_num);
    // Each present field was appended with a leading comma and space, and replacing the first two
    // characters swaps that separator for the class prefix. For video_id "a" and thumb_num 3, ",
    // video_id=a, thumb_num=3" becomes "VideoInfo{video_id=a, thumb_num=3}". With every field
    // null, the empty buffer gives "VideoInfo{}".
    return builder.replace(0, 2, "VideoInfo{").append('}').toString();
  }

  /**
   * Mutable accumulator whose fields start null, so any field left unset stays absent in the built
   * message.
   */
  public static final class Builder extends Message.Builder<VideoInfo, Builder> {
    public String video_id;

    public String video_name;

    public String video_src_high;

    public String video_src_low;

    public String img_relative_path;

    public Integer thumb_num;

    public Builder video_id(String video_id) {
      this.video_id = video_id;
      return this;
    }

    public Builder video_name(String video_name) {
      this.video_name = video_name;
      return this;
    }

    public Builder video_src_high(String video_src_high) {
      this.video_src_high = video_src_high;
      return this;
    }

    public Builder video_src_low(String video_src_low) {
      this.video_src_low = video_src_low;
      return this;
    }

    public Builder img_relative_path(String img_relative_path) {
      this.img_relative_path = img_relative_path;
      return this;
    }

    public Builder thumb_num(Integer thumb_num) {
      this.thumb_num = thumb_num;
      return this;
    }

    @Override
    public VideoInfo build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields are carried into the
      // new immutable message.
      return new VideoInfo(video_id, video_name, video_src_high, video_src_low, img_relative_path, thumb_num, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoInfo extends ProtoAdapter<VideoInfo> {
    ProtoAdapter_VideoInfo() {
      // The encoding is length-delimited because an embedded message is written as a nested block
      // of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VideoInfo.class);
    }

    @Override
    public int encodedSize(VideoInfo value) {
      // This must agree byte for byte with encode: it uses the same null checks and tags, plus the
      // raw length of the unknown-field bytes that encode writes verbatim.
      return (value.video_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_id) : 0)
          + (value.video_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.video_name) : 0)
          + (value.video_src_high != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_src_high) : 0)
          + (value.video_src_low != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.video_src_low) : 0)
          + (value.img_relative_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.img_relative_path) : 0)
          + (value.thumb_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.thumb_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoInfo value) throws IOException {
      // Fields are written in tag order 1 to 6, and then the preserved unknown bytes are appended
      // as received.
      if (value.video_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_id);
      if (value.video_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.video_name);
      if (value.video_src_high != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_src_high);
      if (value.video_src_low != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.video_src_low);
      if (value.img_relative_path != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.img_relative_path);
      if (value.thumb_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.thumb_num);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message, so nextTag returns -1 at its end instead
      // of reading past it.
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, since each setter simply assigns. A tag that
      // never appears leaves its field null.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.video_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.video_src_high(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.video_src_low(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.img_relative_path(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.thumb_num(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept in the
            // builder, so re-encoding the result reproduces them.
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
    public VideoInfo redact(VideoInfo value) {
      // None of the declared fields is cleared, so redaction here drops the unknown fields and
      // nothing else.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
