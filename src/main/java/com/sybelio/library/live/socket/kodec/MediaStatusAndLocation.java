/*
 * Combines an optional media id, a flag, a nested MediaStatus, a nested MediaLocation and a 64-bit
 * date into one immutable protobuf message handled by the Wire runtime. It follows the same
 * pattern as MediaStatus: the Builder gathers values, build() calls the full constructor, and the
 * private adapter writes non-null fields by tag and reads them back in a tag loop. Unrecognized
 * fields are kept as bytes. The two nested messages are sized, encoded, decoded and redacted by
 * delegating to MediaStatus.ADAPTER and MediaLocation.ADAPTER.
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

public final class MediaStatusAndLocation extends Message<MediaStatusAndLocation, MediaStatusAndLocation.Builder> {
    public static final ProtoAdapter<MediaStatusAndLocation> ADAPTER = new ProtoAdapter_MediaStatusAndLocation();
    /**
     * Declared only: no constructor, Builder or decode path applies these defaults, so absent
     * fields are null.
     */
    public static final String DEFAULT_CURRENT_MEDIA_ID = "";
    public static final Boolean DEFAULT_ISNONEMEDIAEXISTS = false;
    public static final Long DEFAULT_DATE = 0L;
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String current_media_id;
    /**
     * A missing flag decodes to null, while a non-null false is still written as its key followed
     * by a varint 0.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isNoneMediaExists;
    @WireField(
            tag = 3,
            adapter = "com.sybelio.library.live.socket.kodec.MediaStatus#ADAPTER"
    )
    public final MediaStatus media_status;
    @WireField(
            tag = 4,
            adapter = "com.sybelio.library.live.socket.kodec.MediaLocation#ADAPTER"
    )
    public final MediaLocation media_location;
    /**
     * UINT64 is read into a signed Long, so values above Long.MAX_VALUE appear negative; the same
     * 64 bits are written back on encode.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long date;

    public MediaStatusAndLocation(final String current_media_id, final Boolean isNoneMediaExists, final MediaStatus media_status, final MediaLocation media_location, final Long date) {
        this(current_media_id, isNoneMediaExists, media_status, media_location, date, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks; the nested messages are kept by
     * reference.
     */
    public MediaStatusAndLocation(final String current_media_id, final Boolean isNoneMediaExists, final MediaStatus media_status, final MediaLocation media_location, final Long date, final ByteString unknownFields) {
        super(MediaStatusAndLocation.ADAPTER, unknownFields);
        this.current_media_id = current_media_id;
        this.isNoneMediaExists = isNoneMediaExists;
        this.media_status = media_status;
        this.media_location = media_location;
        this.date = date;
    }

    /**
     * Copies the field references, including the nested messages, and the unknown bytes into a
     * fresh Builder.
     */
    public MediaStatusAndLocation.Builder newBuilder() {
        final MediaStatusAndLocation.Builder builder = new MediaStatusAndLocation.Builder();
        builder.current_media_id = this.current_media_id;
        builder.isNoneMediaExists = this.isNoneMediaExists;
        builder.media_status = this.media_status;
        builder.media_location = this.media_location;
        builder.date = this.date;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MediaStatusAndLocation)) {
            return false;
        } else {
            final MediaStatusAndLocation o = (MediaStatusAndLocation)other;
            // True only when the unknown bytes and all five fields match null-safely. The nested
            // messages are compared with their own equals, so a MediaStatus that differs only in
            // its unknown bytes makes the whole message unequal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.current_media_id, o.current_media_id) || !Internal.equals(this.isNoneMediaExists, o.isNoneMediaExists) || !Internal.equals(this.media_status, o.media_status) || !Internal.equals(this.media_location, o.media_location) || !Internal.equals(this.date, o.date) ? false : true;
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field; a hash of exactly 0 is recomputed on every call.
        // The nested messages contribute their own hashes, combined by multiplying by 37 at each
        // step.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.current_media_id != null ? this.current_media_id.hashCode() : 0);
            result = result * 37 + (this.isNoneMediaExists != null ? this.isNoneMediaExists.hashCode() : 0);
            result = result * 37 + (this.media_status != null ? this.media_status.hashCode() : 0);
            result = result * 37 + (this.media_location != null ? this.media_location.hashCode() : 0);
            result = result * 37 + (this.date != null ? this.date.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (this.current_media_id != null) {
            builder.append(", current_media_id=").append(this.current_media_id);
        }

        if (this.isNoneMediaExists != null) {
            builder.append(", isNoneMediaExists=").append(this.isNoneMediaExists);
        }

        if (this.media_status != null) {
            builder.append(", media_status=").append(this.media_status);
        }

        if (this.media_location != null) {
            builder.append(", media_location=").append(this.media_location);
        }

        if (this.date != null) {
            builder.append(", date=").append(this.date);
        }

        // Strips the leading ", " as in MediaStatus, and nested messages print through their own
        // toString, for example MediaStatusAndLocation{current_media_id=a,
        // media_status=MediaStatus{status=MEDIA_START}}.
        return builder.replace(0, 2, "MediaStatusAndLocation{").append('}').toString();
    }

    private static final class ProtoAdapter_MediaStatusAndLocation extends ProtoAdapter<MediaStatusAndLocation> {
        ProtoAdapter_MediaStatusAndLocation() {
            super(FieldEncoding.LENGTH_DELIMITED, MediaStatusAndLocation.class);
        }

        public int encodedSize(final MediaStatusAndLocation value) {
            // A nested message's share is its key, its length prefix and its own encodedSize.
            // Example: a media_status holding only MEDIA_START adds 1 + 1 + 2 = 4 bytes,
            // isNoneMediaExists=true adds 2 more, and with no unknown bytes the total is 6.
            return (value.current_media_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.current_media_id) : 0) + (value.isNoneMediaExists != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isNoneMediaExists) : 0) + (value.media_status != null ? MediaStatus.ADAPTER.encodedSizeWithTag(3, value.media_status) : 0) + (value.media_location != null ? MediaLocation.ADAPTER.encodedSizeWithTag(4, value.media_location) : 0) + (value.date != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.date) : 0) + value.unknownFields().size();
        }

        /**
         * Writes present fields in tag order and appends the preserved unknown bytes last; a
         * parent relies on this output matching encodedSize exactly.
         */
        public void encode(final ProtoWriter writer, final MediaStatusAndLocation value) throws IOException {
            if (value.current_media_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.current_media_id);
            }

            if (value.isNoneMediaExists != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isNoneMediaExists);
            }

            if (value.media_status != null) {
                MediaStatus.ADAPTER.encodeWithTag(writer, 3, value.media_status);
            }

            if (value.media_location != null) {
                MediaLocation.ADAPTER.encodeWithTag(writer, 4, value.media_location);
            }

            if (value.date != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.date);
            }

            writer.writeBytes(value.unknownFields());
        }

        public MediaStatusAndLocation decode(final ProtoReader reader) throws IOException {
            final MediaStatusAndLocation.Builder builder = new MediaStatusAndLocation.Builder();
            long token = reader.beginMessage();

            // The outer while and inner do-while together act as a single loop. The only exit is
            // nextTag returning -1, where endMessage closes the message bounds before the result
            // is built.
            while (true) {
                int tag;
                do {
                    if ((tag = reader.nextTag()) == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.current_media_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.isNoneMediaExists(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 3:
                            // A repeated tag 3 replaces the earlier nested MediaStatus instead of
                            // merging the two, because the setter simply overwrites it.
                            builder.media_status(MediaStatus.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.media_location(MediaLocation.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.date(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Unknown tags are decoded raw with their wire type and stored, so
                            // they survive re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while (true);
            }
        }

        /**
         * Each nested message goes through its own adapter's redact before this level's unknown
         * bytes are cleared, so the nested MediaStatus also loses its unknown bytes. Null nested
         * fields are skipped because redact is only called on present values.
         */
        public MediaStatusAndLocation redact(final MediaStatusAndLocation value) {
            final MediaStatusAndLocation.Builder builder = value.newBuilder();
            if (builder.media_status != null) {
                builder.media_status = MediaStatus.ADAPTER.redact(builder.media_status);
            }

            if (builder.media_location != null) {
                builder.media_location = MediaLocation.ADAPTER.redact(builder.media_location);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * build() performs no validation, so any combination of null or set fields yields a message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<MediaStatusAndLocation, MediaStatusAndLocation.Builder> {
        public String current_media_id;
        public Boolean isNoneMediaExists;
        public MediaStatus media_status;
        public MediaLocation media_location;
        public Long date;

        public Builder() {
        }

        public MediaStatusAndLocation.Builder current_media_id(final String current_media_id) {
            this.current_media_id = current_media_id;
            return this;
        }

        public MediaStatusAndLocation.Builder isNoneMediaExists(final Boolean isNoneMediaExists) {
            this.isNoneMediaExists = isNoneMediaExists;
            return this;
        }

        public MediaStatusAndLocation.Builder media_status(final MediaStatus media_status) {
            this.media_status = media_status;
            return this;
        }

        public MediaStatusAndLocation.Builder media_location(final MediaLocation media_location) {
            this.media_location = media_location;
            return this;
        }

        public MediaStatusAndLocation.Builder date(final Long date) {
            this.date = date;
            return this;
        }

        /**
         * Passes the collected unknown fields to the full constructor along with the five field
         * values.
         */
        public MediaStatusAndLocation build() {
            return new MediaStatusAndLocation(this.current_media_id, this.isNoneMediaExists, this.media_status, this.media_location, this.date, super.buildUnknownFields());
        }
    }
}
