/*
 * Holds one immutable protobuf message describing a media item's playback state and converts it to
 * and from the wire format through the Wire runtime. Instances come from the nested Builder, whose
 * build() calls the full constructor, and newBuilder() copies an instance back into a Builder for
 * edits. The private adapter writes each non-null field under its tag and decodes by looping over
 * tags into a Builder. Unrecognized field bytes are kept, so a decode-then-encode round trip
 * preserves them. equals, hashCode and toString all cover the same seven fields, and equals and
 * hashCode also cover the unknown bytes.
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

public final class MediaStatus extends Message<MediaStatus, MediaStatus.Builder> {
    /**
     * A single shared adapter; the constructor passes it to Message, so encoding any instance goes
     * through ProtoAdapter_MediaStatus.
     */
    public static final ProtoAdapter<MediaStatus> ADAPTER = new ProtoAdapter_MediaStatus();
    /**
     * The DEFAULT_ constants are only declared. The constructors, the Builder and decode never
     * substitute them, so a field missing from the input stays null and callers must handle null
     * themselves.
     */
    public static final MediaStatusType DEFAULT_STATUS = MediaStatusType.MEDIA_NOT_START;
    public static final MediaType DEFAULT_TYPE = MediaType.MEDIA_OTHER;
    public static final String DEFAULT_SRC_URL = "";
    public static final Float DEFAULT_PLAY_TIME = 0.0F;
    public static final String DEFAULT_MEDIA_NAME = "";
    public static final String DEFAULT_MEDIA_ID = "";
    public static final Long DEFAULT_CREATED_TIME = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * The tag numbers 1 to 7 on these fields must match the numbers written into encodedSize,
     * encode and the decode switch below, because those repeat them by hand.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.MediaStatusType#ADAPTER"
    )
    public final MediaStatusType status;
    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.live.socket.kodec.MediaType#ADAPTER"
    )
    public final MediaType type;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String src_url;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float play_time;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String media_name;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String media_id;
    /**
     * UINT64 is read into a signed Long, so an incoming value above Long.MAX_VALUE appears here as
     * a negative number; encoding writes the same 64 bits back.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_time;

    public MediaStatus(final MediaStatusType status, final MediaType type, final String src_url, final Float play_time, final String media_name, final String media_id, final Long created_time) {
        this(status, type, src_url, play_time, media_name, media_id, created_time, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks. Both Builder.build() and decode end
     * here.
     */
    public MediaStatus(final MediaStatusType status, final MediaType type, final String src_url, final Float play_time, final String media_name, final String media_id, final Long created_time, final ByteString unknownFields) {
        super(MediaStatus.ADAPTER, unknownFields);
        this.status = status;
        this.type = type;
        this.src_url = src_url;
        this.play_time = play_time;
        this.media_name = media_name;
        this.media_id = media_id;
        this.created_time = created_time;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so later edits to the Builder
     * leave this instance unchanged.
     */
    public MediaStatus.Builder newBuilder() {
        final MediaStatus.Builder builder = new MediaStatus.Builder();
        builder.status = this.status;
        builder.type = this.type;
        builder.src_url = this.src_url;
        builder.play_time = this.play_time;
        builder.media_name = this.media_name;
        builder.media_id = this.media_id;
        builder.created_time = this.created_time;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MediaStatus)) {
            return false;
        } else {
            final MediaStatus o = (MediaStatus)other;
            // The result is true only when the unknown bytes and all seven fields match, each
            // compared null-safely. Two messages with the same known fields but different
            // unrecognized bytes are therefore unequal, and play_time compares through
            // Float.equals.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.status, o.status) || !Internal.equals(this.type, o.type) || !Internal.equals(this.src_url, o.src_url) || !Internal.equals(this.play_time, o.play_time) || !Internal.equals(this.media_name, o.media_name) || !Internal.equals(this.media_id, o.media_id) || !Internal.equals(this.created_time, o.created_time) ? false : true;
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field; a computed hash of 0 looks
        // uncomputed, so it is recomputed on every call. Each step multiplies by 37 and adds the
        // next field's hash, with null counted as 0.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            result = result * 37 + (this.src_url != null ? this.src_url.hashCode() : 0);
            result = result * 37 + (this.play_time != null ? this.play_time.hashCode() : 0);
            result = result * 37 + (this.media_name != null ? this.media_name.hashCode() : 0);
            result = result * 37 + (this.media_id != null ? this.media_id.hashCode() : 0);
            result = result * 37 + (this.created_time != null ? this.created_time.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (this.status != null) {
            builder.append(", status=").append(this.status);
        }

        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }

        if (this.src_url != null) {
            builder.append(", src_url=").append(this.src_url);
        }

        if (this.play_time != null) {
            builder.append(", play_time=").append(this.play_time);
        }

        if (this.media_name != null) {
            builder.append(", media_name=").append(this.media_name);
        }

        if (this.media_id != null) {
            builder.append(", media_id=").append(this.media_id);
        }

        if (this.created_time != null) {
            builder.append(", created_time=").append(this.created_time);
        }

        // Each present field was appended with a leading ", ", and replace swaps those first two
        // characters for the prefix, so a message with only status set prints
        // MediaStatus{status=MEDIA_START}. With every field null the buffer is empty, replace
        // clamps its end to 0, and the result is MediaStatus{}.
        return builder.replace(0, 2, "MediaStatus{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED means a MediaStatus nested in another message is written as a
     * length-prefixed block, as MediaStatusAndLocation does under its tag 3.
     */
    private static final class ProtoAdapter_MediaStatus extends ProtoAdapter<MediaStatus> {
        ProtoAdapter_MediaStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, MediaStatus.class);
        }

        /**
         * This must equal the exact number of bytes encode writes, because a parent message writes
         * it as the length prefix. Example: status MEDIA_START takes 2 bytes (key plus varint 1),
         * play_time takes 5 (key plus four float bytes) and src_url "abc" takes 5 (key, length,
         * three bytes), for a total of 12.
         */
        public int encodedSize(final MediaStatus value) {
            return (value.status != null ? MediaStatusType.ADAPTER.encodedSizeWithTag(1, value.status) : 0) + (value.type != null ? MediaType.ADAPTER.encodedSizeWithTag(2, value.type) : 0) + (value.src_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.src_url) : 0) + (value.play_time != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.play_time) : 0) + (value.media_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.media_name) : 0) + (value.media_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.media_id) : 0) + (value.created_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.created_time) : 0) + value.unknownFields().size();
        }

        /**
         * Only nulls are skipped, so a non-null MEDIA_NOT_START or an empty string is still
         * emitted. The preserved unknown bytes are written after all known fields.
         */
        public void encode(final ProtoWriter writer, final MediaStatus value) throws IOException {
            if (value.status != null) {
                MediaStatusType.ADAPTER.encodeWithTag(writer, 1, value.status);
            }

            if (value.type != null) {
                MediaType.ADAPTER.encodeWithTag(writer, 2, value.type);
            }

            if (value.src_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.src_url);
            }

            if (value.play_time != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.play_time);
            }

            if (value.media_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.media_name);
            }

            if (value.media_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.media_id);
            }

            if (value.created_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.created_time);
            }

            writer.writeBytes(value.unknownFields());
        }

        public MediaStatus decode(final ProtoReader reader) throws IOException {
            final MediaStatus.Builder builder = new MediaStatus.Builder();
            // beginMessage and the matching endMessage bound this message's bytes, so nextTag
            // returns -1 at the end of this message rather than at the end of an enclosing stream.
            long token = reader.beginMessage();

            int tag;
            // A repeated tag calls the same setter again, so the last occurrence of a field wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        try {
                            // An enum number with no matching constant does not fail the decode.
                            // It is stored as an unknown varint under tag 1, status stays unset,
                            // and re-encoding writes the number back out.
                            builder.status(MediaStatusType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        try {
                            builder.type(MediaType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        builder.src_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.play_time(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 5:
                        builder.media_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.media_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.created_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 7 are read with the raw adapter for their wire type
                        // and kept as unknown fields, so extra fields from a wider schema pass
                        // through unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Redaction keeps all seven fields and strips only the unknown bytes.
         */
        public MediaStatus redact(final MediaStatus value) {
            final MediaStatus.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Its fields can be set directly or through the chaining setters. build() checks nothing, so
     * any combination, including all fields null, is accepted.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<MediaStatus, MediaStatus.Builder> {
        public MediaStatusType status;
        public MediaType type;
        public String src_url;
        public Float play_time;
        public String media_name;
        public String media_id;
        public Long created_time;

        public Builder() {
        }

        public MediaStatus.Builder status(final MediaStatusType status) {
            this.status = status;
            return this;
        }

        public MediaStatus.Builder type(final MediaType type) {
            this.type = type;
            return this;
        }

        public MediaStatus.Builder src_url(final String src_url) {
            this.src_url = src_url;
            return this;
        }

        public MediaStatus.Builder play_time(final Float play_time) {
            this.play_time = play_time;
            return this;
        }

        public MediaStatus.Builder media_name(final String media_name) {
            this.media_name = media_name;
            return this;
        }

        public MediaStatus.Builder media_id(final String media_id) {
            this.media_id = media_id;
            return this;
        }

        public MediaStatus.Builder created_time(final Long created_time) {
            this.created_time = created_time;
            return this;
        }

        /**
         * Combines the unknown fields collected by addUnknownField and addUnknownFields with the
         * field values and passes them to the full constructor.
         */
        public MediaStatus build() {
            return new MediaStatus(this.status, this.type, this.src_url, this.play_time, this.media_name, this.media_id, this.created_time, super.buildUnknownFields());
        }
    }
}
