/*
 * Holds where one canvas sits, as an immutable protobuf message: an id, a Point position, an
 * unsigned width and height, and a user id. Instances come from the constructors, from
 * Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag and then builds it.
 * newBuilder copies a message back into a Builder so that an altered copy can be made. Encoding
 * writes only the non-null fields in tag order, then the unknown bytes kept from decoding, so
 * fields from a newer schema survive a decode-then-encode round trip.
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

public final class RtcRoomWindowLocation
        extends Message<RtcRoomWindowLocation, RtcRoomWindowLocation.Builder> {

    /**
     * The constructor hands this adapter to the Message superclass, so the encoding methods
     * inherited from it go through this adapter.
     */
    public static final ProtoAdapter<RtcRoomWindowLocation> ADAPTER = new ProtoAdapter_RtcRoomWindowLocation();

    /**
     * These defaults are never applied by the constructors, so a field missing on the wire stays
     * null in the message.
     */
    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_WINDOW_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * 画布id
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String window_id;

    /**
     * 画布位置
     */
    @WireField(tag = 2, adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER")
    public final Point point;

    /**
     * 画布宽度
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;

    /**
     * 画布高度
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;

    /**
     * 用户id
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;

    public RtcRoomWindowLocation(String window_id, Point point, Integer width, Integer height, String user_id) {
        this(window_id, point, width, height, user_id, ByteString.EMPTY);
    }

    /**
     * Stores the values as given, with no null checks; a null field is how the adapter tells that
     * a field is absent.
     */
    public RtcRoomWindowLocation(String window_id, Point point, Integer width, Integer height, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.point = point;
        this.width = width;
        this.height = height;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = window_id;
        builder.point = point;
        builder.width = width;
        builder.height = height;
        builder.user_id = user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RtcRoomWindowLocation)) return false;
        RtcRoomWindowLocation o = (RtcRoomWindowLocation) other;
        // Unknown bytes are compared first, so two messages with the same fields but different
        // unrecognised data are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && Internal.equals(point, o.point)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(user_id, o.user_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, where 0 means not yet computed; a
        // message whose hash really comes out as 0 is worked out again on each call, which gives
        // the same value because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
            result = result * 37 + (point != null ? point.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is added with a leading comma and space, and the replace below swaps
        // those first two characters for the class prefix: with only width 5 set the result is
        // RtcRoomWindowLocation{width=5}, and with nothing set the replace clamps to the empty
        // buffer and gives RtcRoomWindowLocation{}.
        if (window_id != null) builder.append(", window_id=").append(window_id);
        if (point != null) builder.append(", point=").append(point);
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        return builder.replace(0, 2, "RtcRoomWindowLocation{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RtcRoomWindowLocation, Builder> {
        public String window_id;

        public Point point;

        public Integer width;

        public Integer height;

        public String user_id;

        public Builder() {
        }

        /**
         * 画布id
         */
        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        /**
         * 画布位置
         */
        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        /**
         * 画布宽度
         */
        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        /**
         * 画布高度
         */
        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        /**
         * 用户id
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public RtcRoomWindowLocation build() {
            // buildUnknownFields turns the unknown fields that were added through newBuilder or
            // decode into bytes that the new message keeps and writes out again.
            return new RtcRoomWindowLocation(window_id, point, width, height, user_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RtcRoomWindowLocation extends ProtoAdapter<RtcRoomWindowLocation> {
        ProtoAdapter_RtcRoomWindowLocation() {
            super(FieldEncoding.LENGTH_DELIMITED, RtcRoomWindowLocation.class);
        }

        @Override
        public int encodedSize(RtcRoomWindowLocation value) {
            // This must add up to exactly what encode writes, because a length-delimited message
            // is prefixed with this size when it is nested. For example, window_id "ab" alone
            // costs 1 tag byte, 1 length byte and 2 data bytes, which is 4, and width 5 costs 1
            // tag byte plus 1 varint byte, which is 2.
            return (value.window_id != null ? STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
                    + (value.width != null ? UINT32.encodedSizeWithTag(3, value.width) : 0)
                    + (value.height != null ? UINT32.encodedSizeWithTag(4, value.height) : 0)
                    + (value.user_id != null ? STRING.encodedSizeWithTag(5, value.user_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RtcRoomWindowLocation value) throws IOException {
            if (value.window_id != null) STRING.encodeWithTag(writer, 1, value.window_id);
            if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 2, value.point);
            if (value.width != null) UINT32.encodeWithTag(writer, 3, value.width);
            if (value.height != null) UINT32.encodeWithTag(writer, 4, value.height);
            if (value.user_id != null) STRING.encodeWithTag(writer, 5, value.user_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RtcRoomWindowLocation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, so nextTag returns -1 at
            // the end of this message rather than at the end of the whole stream; the same token
            // must be passed back.
            long token = reader.beginMessage();
            // If a tag repeats, the later value replaces the earlier one; a field that is never
            // seen stays null.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.window_id(STRING.decode(reader));
                        break;
                    case 2:
                        builder.point(Point.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.width(UINT32.decode(reader));
                        break;
                    case 4:
                        builder.height(UINT32.decode(reader));
                        break;
                    case 5:
                        builder.user_id(STRING.decode(reader));
                        break;
                    default: {
                        // A tag other than 1 to 5 is read with the raw adapter for its wire type
                        // and kept, so that encode can write it back.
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
        public RtcRoomWindowLocation redact(RtcRoomWindowLocation value) {
            // Redacts the nested Point through that message's own adapter and drops the unknown
            // fields; the other four fields pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
