/*
 * Defines an immutable protobuf message for a live session using the Wire runtime, with two nested
 * messages: LiveInfo holds a Config in field 6, and Config holds a Stream in field 3. Each message
 * keeps its field values, a private adapter that turns it into bytes and back, and a mutable
 * Builder that the adapter's decode fills before calling build. Tags seen during decoding that the
 * switch does not handle are kept as unknown fields and written back after the known fields on
 * encode, so a round trip keeps them. Fields left unset stay null, and null fields are skipped on
 * the wire.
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
 * Root message: the eight known fields are final and set only by the constructor, so changes go
 * through newBuilder, the setters and build.
 */
public final class LiveInfo extends Message<LiveInfo, LiveInfo.Builder> {
  /**
   * Shared adapter used by the superclass constructor and by any caller encoding or decoding a
   * LiveInfo; the adapter is also how nested Config values are handled inside encode and decode.
   */
  public static final ProtoAdapter<LiveInfo> ADAPTER = new ProtoAdapter_LiveInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are not applied by any shown method: an absent field decodes as null,
   * not as the constant, so callers must handle null themselves.
   */
  public static final String DEFAULT_COURSE_NAME = "";

  public static final Long DEFAULT_BEGIN_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  public static final Integer DEFAULT_LIVE_SEQ = 0;

  public static final Integer DEFAULT_TYPE = 0;

  public static final Boolean DEFAULT_IS_ACTIVITY = false;

  public static final Float DEFAULT_USER_RATIO = 0F;

  /**
   * Tag numbers in these annotations must match the case labels in decode and the tags passed in
   * encodedSize and encode; changing one without the others breaks compatibility with already
   * encoded data.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String course_name;

  
   /**
    * 开始时间
    */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long begin_time;

  
   /**
    * 结束时间
    */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long end_time;

  
   /**
    * 课节号
    */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer live_seq;

  /**
   * Decoded through the UINT32 adapter into a Java Integer, so a wire value above 2147483647 shows
   * up as a negative int.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer type;

  /**
   * Nested message, encoded length-delimited by Config.ADAPTER; null means the field is absent and
   * it is neither written nor counted in the size.
   */
  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.live.socket.kodec.LiveInfo$Config#ADAPTER"
  )
  public final Config config;

  
   /**
    * 是否有活动
    */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_activity;

  /**
   * Encoded as a fixed 4-byte float after a one-byte key, so a set value always adds 5 bytes to
   * encodedSize.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float user_ratio;

  /**
   * Convenience constructor for messages with no unknown fields; it passes an empty byte string,
   * so equals and hashCode see nothing extra.
   */
  public LiveInfo(String course_name, Long begin_time, Long end_time, Integer live_seq,
      Integer type, Config config, Boolean is_activity, Float user_ratio) {
    this(course_name, begin_time, end_time, live_seq, type, config, is_activity, user_ratio, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build; the unknownFields bytes are held by the superclass and
   * re-emitted by encode after all known fields.
   */
  public LiveInfo(String course_name, Long begin_time, Long end_time, Integer live_seq,
      Integer type, Config config, Boolean is_activity, Float user_ratio, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.course_name = course_name;
    this.begin_time = begin_time;
    this.end_time = end_time;
    this.live_seq = live_seq;
    this.type = type;
    this.config = config;
    this.is_activity = is_activity;
    this.user_ratio = user_ratio;
  }

  /**
   * Copies every field reference and the unknown-field bytes into a fresh Builder, so build on an
   * unchanged builder yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.course_name = course_name;
    builder.begin_time = begin_time;
    builder.end_time = end_time;
    builder.live_seq = live_seq;
    builder.type = type;
    builder.config = config;
    builder.is_activity = is_activity;
    builder.user_ratio = user_ratio;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages with the same known fields are still unequal if their preserved unknown bytes
   * differ, because unknownFields is compared first.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveInfo)) return false;
    LiveInfo o = (LiveInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(course_name, o.course_name)
        && Internal.equals(begin_time, o.begin_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(live_seq, o.live_seq)
        && Internal.equals(type, o.type)
        && Internal.equals(config, o.config)
        && Internal.equals(is_activity, o.is_activity)
        && Internal.equals(user_ratio, o.user_ratio);
  }

  /**
   * Lazily computes and caches the hash in the inherited hashCode field; a computed hash of
   * exactly 0 cannot be told apart from "not yet computed", so it is recomputed on each call in
   * that case.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (course_name != null ? course_name.hashCode() : 0);
      result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (live_seq != null ? live_seq.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (config != null ? config.hashCode() : 0);
      result = result * 37 + (is_activity != null ? is_activity.hashCode() : 0);
      result = result * 37 + (user_ratio != null ? user_ratio.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, each with a leading ", " separator that the final replace trims
   * from the first entry.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (course_name != null) builder.append(", course_name=").append(course_name);
    if (begin_time != null) builder.append(", begin_time=").append(begin_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (live_seq != null) builder.append(", live_seq=").append(live_seq);
    if (type != null) builder.append(", type=").append(type);
    if (config != null) builder.append(", config=").append(config);
    if (is_activity != null) builder.append(", is_activity=").append(is_activity);
    if (user_ratio != null) builder.append(", user_ratio=").append(user_ratio);
    // replace(0, 2, ...) swaps the first ", " for the prefix; with every field null the builder is
    // empty and StringBuilder clamps the end index, giving "LiveInfo{}".
    return builder.replace(0, 2, "LiveInfo{").append('}').toString();
  }

  /**
   * Length-delimited adapter: the message travels as a length prefix plus the concatenated fields,
   * which is why encodedSize must match exactly what encode writes.
   */
  private static final class ProtoAdapter_LiveInfo extends ProtoAdapter<LiveInfo> {
    ProtoAdapter_LiveInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveInfo.class);
    }

    /**
     * Sums the tagged size of each non-null field plus the raw unknown bytes; for example
     * course_name "ab" costs 1 key byte + 1 length byte + 2 data bytes = 4, and begin_time 300
     * costs 1 key byte + 2 varint bytes = 3.
     */
    @Override
    public int encodedSize(LiveInfo value) {
      return (value.course_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.course_name) : 0)
          + (value.begin_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.begin_time) : 0)
          + (value.end_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.end_time) : 0)
          + (value.live_seq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.live_seq) : 0)
          + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.type) : 0)
          + (value.config != null ? Config.ADAPTER.encodedSizeWithTag(6, value.config) : 0)
          + (value.is_activity != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_activity) : 0)
          + (value.user_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.user_ratio) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, skipping nulls, then appends unknown bytes unchanged;
     * the sum must stay in step with encodedSize for the length prefix to be right.
     */
    @Override
    public void encode(ProtoWriter writer, LiveInfo value) throws IOException {
      if (value.course_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.course_name);
      if (value.begin_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.begin_time);
      if (value.end_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.end_time);
      if (value.live_seq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.live_seq);
      if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.type);
      if (value.config != null) Config.ADAPTER.encodeWithTag(writer, 6, value.config);
      if (value.is_activity != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_activity);
      if (value.user_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.user_ratio);
      // Unknown fields go last regardless of their original tag, so a round trip can reorder them
      // relative to known fields but keeps their bytes.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until the reader reports the end of this message, setting builder fields as they
     * appear; if a tag repeats, the later value overwrites the earlier one because each setter
     * simply assigns.
     */
    @Override
    public LiveInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up, which stops the
      // loop at this message's end rather than the end of the whole stream.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.course_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.begin_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.end_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.live_seq(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.config(Config.ADAPTER.decode(reader)); break;
          case 7: builder.is_activity(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.user_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          // For an unhandled tag, the wire type is peeked first so the matching raw adapter
          // consumes exactly that field's bytes; skipping this would leave the reader misaligned
          // on the next tag.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage with the same token, restoring the outer message's
      // limit for nested decoding.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field here is marked redacted, so redaction only recurses into Config and drops the
     * unknown bytes; scalar fields pass through unchanged.
     */
    @Override
    public LiveInfo redact(LiveInfo value) {
      Builder builder = value.newBuilder();
      if (builder.config != null) builder.config = Config.ADAPTER.redact(builder.config);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested message of four string fields carried inside Config; it follows the same constructor,
   * builder and adapter pattern as LiveInfo.
   */
  public static final class Stream extends Message<Stream, Stream.Builder> {
    public static final ProtoAdapter<Stream> ADAPTER = new ProtoAdapter_Stream();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEACHER_PASS = "";

    public static final String DEFAULT_STUDENT_PASS = "";

    public static final String DEFAULT_ASSISTANT_PASS = "";

    public static final String DEFAULT_PATROL_PASS = "";

    /**
     * Tags 1 to 4 must stay aligned with the case labels in ProtoAdapter_Stream.decode and the
     * tags in encodedSize and encode.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_pass;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String student_pass;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String assistant_pass;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String patrol_pass;

    /**
     * Short constructor with no unknown fields; build uses the longer form to carry bytes
     * collected during decoding.
     */
    public Stream(String teacher_pass, String student_pass, String assistant_pass, String patrol_pass) {
      this(teacher_pass, student_pass, assistant_pass, patrol_pass, ByteString.EMPTY);
    }

    public Stream(String teacher_pass, String student_pass, String assistant_pass, String patrol_pass, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.teacher_pass = teacher_pass;
      this.student_pass = student_pass;
      this.assistant_pass = assistant_pass;
        this.patrol_pass = patrol_pass;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.teacher_pass = teacher_pass;
      builder.student_pass = student_pass;
      builder.assistant_pass = assistant_pass;
        builder.patrol_pass = patrol_pass;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Unknown bytes take part in equality, so Streams decoded from data with extra tags differ
     * from ones built in code with the same four strings.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Stream)) return false;
      Stream o = (Stream) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(teacher_pass, o.teacher_pass)
          && Internal.equals(student_pass, o.student_pass)
          && Internal.equals(assistant_pass, o.assistant_pass)
          && Internal.equals(patrol_pass, o.patrol_pass);
    }

    /**
     * Same lazy caching as LiveInfo.hashCode, folding each string's hash with multiplier 37 in
     * field order; a null field contributes 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (teacher_pass != null ? teacher_pass.hashCode() : 0);
        result = result * 37 + (student_pass != null ? student_pass.hashCode() : 0);
        result = result * 37 + (assistant_pass != null ? assistant_pass.hashCode() : 0);
        result = result * 37 + (patrol_pass != null ? patrol_pass.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * toString includes all four string values when they are set; with none set the output is
     * "Stream{}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (teacher_pass != null) builder.append(", teacher_pass=").append(teacher_pass);
      if (student_pass != null) builder.append(", student_pass=").append(student_pass);
      if (assistant_pass != null) builder.append(", assistant_pass=").append(assistant_pass);
        if (patrol_pass != null) builder.append(", patrol_pass=").append(patrol_pass);
      return builder.replace(0, 2, "Stream{").append('}').toString();
    }

    /**
     * Each non-null string costs one key byte plus its varint length prefix plus its UTF-8 bytes,
     * all counted in encodedSize below.
     */
    private static final class ProtoAdapter_Stream extends ProtoAdapter<Stream> {
      ProtoAdapter_Stream() {
        super(FieldEncoding.LENGTH_DELIMITED, Stream.class);
      }

      @Override
      public int encodedSize(Stream value) {
        return (value.teacher_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.teacher_pass) : 0)
            + (value.student_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.student_pass) : 0)
            + (value.assistant_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.assistant_pass) : 0)
            + (value.patrol_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.patrol_pass) : 0)
            + value.unknownFields().size();
      }

      /**
       * Skipped null fields produce no bytes, so a Stream with all fields null encodes to just its
       * unknown bytes, possibly zero length.
       */
      @Override
      public void encode(ProtoWriter writer, Stream value) throws IOException {
        if (value.teacher_pass != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.teacher_pass);
        if (value.student_pass != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.student_pass);
        if (value.assistant_pass != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assistant_pass);
          if (value.patrol_pass != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.patrol_pass);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Decodes up to four known strings; any other tag is kept as an unknown field so re-encoding
       * does not lose data.
       */
      @Override
      public Stream decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.teacher_pass(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.student_pass(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.assistant_pass(ProtoAdapter.STRING.decode(reader)); break;
              case 4: builder.patrol_pass(ProtoAdapter.STRING.decode(reader)); break;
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

      /**
       * No nested messages and no redacted fields, so redaction here only clears the unknown
       * fields.
       */
      @Override
      public Stream redact(Stream value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Mutable staging object: public fields can be set directly, as newBuilder and redact do, or
     * through the chaining setters.
     */
    public static final class Builder extends Message.Builder<Stream, Builder> {
      public String teacher_pass;

      public String student_pass;

      public String assistant_pass;

      public String patrol_pass;

      public Builder teacher_pass(String teacher_pass) {
        this.teacher_pass = teacher_pass;
        return this;
      }

      public Builder student_pass(String student_pass) {
        this.student_pass = student_pass;
        return this;
      }

      public Builder assistant_pass(String assistant_pass) {
        this.assistant_pass = assistant_pass;
        return this;
      }

        public Builder patrol_pass(String patrol_pass) {
            this.patrol_pass = patrol_pass;
            return this;
        }

      /**
       * buildUnknownFields returns the bytes added through addUnknownField or addUnknownFields, so
       * a builder filled by decode carries extra tags into the new Stream.
       */
      @Override
      public Stream build() {
        return new Stream(teacher_pass, student_pass, assistant_pass, patrol_pass, super.buildUnknownFields());
      }
    }
  }

  /**
   * Middle level of the nesting: LiveInfo field 6 holds a Config, and Config field 3 holds a
   * Stream, so encoding and redaction recurse through both adapters.
   */
  public static final class Config extends Message<Config, Config.Builder> {
    public static final ProtoAdapter<Config> ADAPTER = new ProtoAdapter_Config();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_PROVIDER = 0;

    public static final String DEFAULT_THIRD_ID = "";

    /**
     * Read as unsigned 32-bit on the wire but stored as Integer, so large values appear negative
     * in Java.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer provider;

    
     /**
      * 第三方推流 id
      */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String third_id;

    
     /**
      * 直播间流
      */
    @WireField(
        tag = 3,
        adapter = "com.sybelio.library.live.socket.kodec.LiveInfo$Stream#ADAPTER"
    )
    public final Stream stream;

    public Config(Integer provider, String third_id, Stream stream) {
      this(provider, third_id, stream, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build and by decode via the builder; the unknown bytes are kept for
     * re-encoding.
     */
    public Config(Integer provider, String third_id, Stream stream, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.provider = provider;
      this.third_id = third_id;
      this.stream = stream;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.provider = provider;
      builder.third_id = third_id;
      builder.stream = stream;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Config)) return false;
      Config o = (Config) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(provider, o.provider)
          && Internal.equals(third_id, o.third_id)
          && Internal.equals(stream, o.stream);
    }

    /**
     * Includes the nested Stream's own cached hash, so equal Configs hash equal as long as their
     * Streams do.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (provider != null ? provider.hashCode() : 0);
        result = result * 37 + (third_id != null ? third_id.hashCode() : 0);
        result = result * 37 + (stream != null ? stream.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (provider != null) builder.append(", provider=").append(provider);
      if (third_id != null) builder.append(", third_id=").append(third_id);
      if (stream != null) builder.append(", stream=").append(stream);
      return builder.replace(0, 2, "Config{").append('}').toString();
    }

    /**
     * Handles Config on the wire, delegating field 3 to Stream.ADAPTER for both sizing and reading
     * and writing.
     */
    private static final class ProtoAdapter_Config extends ProtoAdapter<Config> {
      ProtoAdapter_Config() {
        super(FieldEncoding.LENGTH_DELIMITED, Config.class);
      }

      /**
       * The stream term counts the key, the length prefix and Stream.ADAPTER's computed body size,
       * so Stream's encodedSize must be correct for this total to be.
       */
      @Override
      public int encodedSize(Config value) {
        return (value.provider != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.provider) : 0)
            + (value.third_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.third_id) : 0)
            + (value.stream != null ? Stream.ADAPTER.encodedSizeWithTag(3, value.stream) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Config value) throws IOException {
        if (value.provider != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.provider);
        if (value.third_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.third_id);
        if (value.stream != null) Stream.ADAPTER.encodeWithTag(writer, 3, value.stream);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Same tag loop as the other decoders; case 3 hands the reader to Stream.ADAPTER, which
       * opens and closes its own nested message scope.
       */
      @Override
      public Config decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.provider(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.third_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.stream(Stream.ADAPTER.decode(reader)); break;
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

      /**
       * Redacts the nested Stream first, which strips its unknown bytes too, then clears this
       * level's unknown fields.
       */
      @Override
      public Config redact(Config value) {
        Builder builder = value.newBuilder();
        if (builder.stream != null) builder.stream = Stream.ADAPTER.redact(builder.stream);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Builder for Config; redact assigns its stream field directly before calling build.
     */
    public static final class Builder extends Message.Builder<Config, Builder> {
      public Integer provider;

      public String third_id;

      public Stream stream;

      public Builder provider(Integer provider) {
        this.provider = provider;
        return this;
      }

      public Builder third_id(String third_id) {
        this.third_id = third_id;
        return this;
      }

      public Builder stream(Stream stream) {
        this.stream = stream;
        return this;
      }

      /**
       * Combines the staged values with collected unknown bytes; fields never set stay null and
       * are omitted when encoded.
       */
      @Override
      public Config build() {
        return new Config(provider, third_id, stream, super.buildUnknownFields());
      }
    }
  }

  /**
   * Builder for the root message, filled by decode or by newBuilder; fields left unset produce
   * null in the built LiveInfo.
   */
  public static final class Builder extends Message.Builder<LiveInfo, Builder> {
    public String course_name;

    public Long begin_time;

    public Long end_time;

    public Integer live_seq;

    public Integer type;

    public Config config;

    public Boolean is_activity;

    public Float user_ratio;

    public Builder course_name(String course_name) {
      this.course_name = course_name;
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

    public Builder live_seq(Integer live_seq) {
      this.live_seq = live_seq;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder config(Config config) {
      this.config = config;
      return this;
    }

    public Builder is_activity(Boolean is_activity) {
      this.is_activity = is_activity;
      return this;
    }

    public Builder user_ratio(Float user_ratio) {
      this.user_ratio = user_ratio;
      return this;
    }

    /**
     * Passes every staged field plus the collected unknown bytes to the full constructor; build
     * can be called more than once, each call returning a new immutable LiveInfo.
     */
    @Override
    public LiveInfo build() {
      return new LiveInfo(course_name, begin_time, end_time, live_seq, type, config, is_activity, user_ratio, super.buildUnknownFields());
    }
  }
}
