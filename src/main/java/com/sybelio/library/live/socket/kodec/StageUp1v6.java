/*
 * Immutable Wire protobuf message with the same four fields, tags and wire types as StageSimple,
 * so bytes written for either one decode as the other. Construction goes through the constructors
 * or the Builder. ADAPTER sizes, encodes, decodes and redacts instances, decoding into a Builder
 * and finishing with build(). Unrecognised tags survive a decode and re-encode as unknown fields.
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

public final class StageUp1v6 extends Message<StageUp1v6, StageUp1v6.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Created during static initialisation and passed to every instance by the constructor, so
     * each message carries the adapter that serialises it.
     */
    public static final ProtoAdapter<StageUp1v6> ADAPTER = new ProtoAdapter_StageUp1v6();

    public static final String DEFAULT_WINDOW_ID = "";

    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String window_id;

    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER"
    )
    public final Point point;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer width;

    /**
     * Java has no unsigned int, so a uint32 above Integer.MAX_VALUE sits in this Integer with its
     * sign bit set, that is, as a negative number.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer height;

    public StageUp1v6(String window_id, Point point, Integer width, Integer height) {
        this(window_id, point, width, height, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this schema does not recognise; the four-argument
     * constructor passes ByteString.EMPTY.
     */
    public StageUp1v6(String window_id, Point point, Integer width, Integer height, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.point = point;
        this.width = width;
        this.height = height;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = window_id;
        builder.point = point;
        builder.width = width;
        builder.height = height;
        // Copying the retained unknown fields lets a message edited through its builder keep tags
        // it never understood.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StageUp1v6)) return false;
        StageUp1v6 o = (StageUp1v6) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && Internal.equals(point, o.point)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Starting from the unknown fields and folding each field in with a factor of 37 keeps
            // the hash consistent with equals, which compares the same five values.
            result = unknownFields().hashCode();
            result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
            result = result * 37 + (point != null ? point.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (window_id != null) builder.append(", window_id=").append(window_id);
        if (point != null) builder.append(", point=").append(point);
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        // With window_id "a" and height 720 set, the text becomes StageUp1v6{window_id=a,
        // height=720}.
        return builder.replace(0, 2, "StageUp1v6{").append('}').toString();
    }

    /**
     * Mutable companion with public fields; build() snapshots the current values, so one builder
     * can produce several messages.
     */
    public static final class Builder extends Message.Builder<StageUp1v6, Builder> {
        public String window_id;

        public Point point;

        public Integer width;

        public Integer height;

        public Builder() {
        }

        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        @Override
        public StageUp1v6 build() {
            // buildUnknownFields returns whatever addUnknownField recorded during decode or
            // newBuilder copied in.
            return new StageUp1v6(window_id, point, width, height, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StageUp1v6 extends ProtoAdapter<StageUp1v6> {
        ProtoAdapter_StageUp1v6() {
            // LENGTH_DELIMITED means an enclosing message writes this one as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, StageUp1v6.class);
        }

        @Override
        public int encodedSize(StageUp1v6 value) {
            // Null fields cost nothing; a message with only width 1 set and no unknown fields
            // measures 2 bytes: the tag byte plus a one-byte varint.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageUp1v6 value) throws IOException {
            if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
            // Unknown fields go last, so a round trip keeps them but may move them after known
            // tags that followed them in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StageUp1v6 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags arrive in input order, not tag order, and a repeated tag simply overwrites the
            // earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.point(Point.ADAPTER.decode(reader)); break;
                    case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // peekFieldEncoding tells which raw adapter can consume the unknown value,
                        // so reading can continue at the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StageUp1v6 redact(StageUp1v6 value) {
            Builder builder = value.newBuilder();
            if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
            // Unknown fields are dropped here, while the known scalar fields are returned
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
