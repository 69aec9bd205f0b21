/*
 * Immutable protobuf message on the Wire runtime carrying a window id, a nested Point, and an
 * unsigned width and height under tags 1 to 4. Values are built through the constructors or the
 * Builder. The nested ADAPTER converts them to and from wire bytes: decode fills a Builder tag by
 * tag and ends with build(), while encode writes only the non-null fields. Tags this schema does
 * not know are kept as unknown fields, written back after the known ones, and take part in
 * equality and hashing.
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

public final class StageSimple extends Message<StageSimple, StageSimple.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<StageSimple> ADAPTER = new ProtoAdapter_StageSimple();

    /**
     * An absent field decodes to null, not to these constants; no code in this class assigns them.
     */
    public static final String DEFAULT_WINDOW_ID = "";

    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    /**
     * 窗口id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String window_id;

    /**
     * Nested message under tag 2; a null point is left out of the output entirely rather than
     * written empty.
     */
    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER"
    )
    public final Point point;

    /**
     * Written as a varint, so small sizes stay short: 1920 takes two bytes plus one tag byte.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer width;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer height;

    public StageSimple(String window_id, Point point, Integer width, Integer height) {
        this(window_id, point, width, height, ByteString.EMPTY);
    }

    public StageSimple(String window_id, Point point, Integer width, Integer height, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.point = point;
        this.width = width;
        this.height = height;
    }

    @Override
    public Builder newBuilder() {
        // The builder receives the same references, so the Point instance is shared, not copied;
        // editing the builder never changes this message.
        Builder builder = new Builder();
        builder.window_id = window_id;
        builder.point = point;
        builder.width = width;
        builder.height = height;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StageSimple)) return false;
        StageSimple o = (StageSimple) other;
        // Unknown fields are compared too, so two messages with equal known fields but different
        // retained extra tags are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && Internal.equals(point, o.point)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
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
        // Each present field adds a leading ", ", and the first two characters are then replaced
        // by the class name. With only width=5 set this gives StageSimple{width=5}; with nothing
        // set, the empty builder still yields StageSimple{}.
        return builder.replace(0, 2, "StageSimple{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StageSimple, Builder> {
        public String window_id;

        public Point point;

        public Integer width;

        public Integer height;

        public Builder() {
        }

        /**
         * 窗口id
         */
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
        public StageSimple build() {
            return new StageSimple(window_id, point, width, height, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StageSimple extends ProtoAdapter<StageSimple> {
        ProtoAdapter_StageSimple() {
            super(FieldEncoding.LENGTH_DELIMITED, StageSimple.class);
        }

        @Override
        public int encodedSize(StageSimple value) {
            // This must skip exactly the fields encode skips, because an enclosing message uses it
            // as the length prefix; window_id "w1", width 1920, height 1080 and no point give 4 +
            // 3 + 3 = 10 bytes.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StageSimple value) throws IOException {
            if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StageSimple decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // nextTag returns -1 at the end marked by this token, and endMessage(token) must
            // follow to leave this message's scope.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins,
                    // and a second point replaces the first rather than merging with it.
                    case 1: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.point(Point.ADAPTER.decode(reader)); break;
                    case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept so
                        // it survives re-encoding.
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
        public StageSimple redact(StageSimple value) {
            // Only the nested point has a redaction step; window_id, width and height pass through
            // unchanged while unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
