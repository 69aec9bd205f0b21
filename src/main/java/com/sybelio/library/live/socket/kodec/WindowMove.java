/*
 * Carries one window identifier and an ordered list of points as an immutable protobuf message,
 * encoded by the Wire runtime. The Builder starts with an empty mutable list, which decode appends
 * to once per tag-2 field, and build hands that list to the constructor, which stores an
 * unmodifiable copy. Encoding writes the identifier if present, then each point under tag 2 in
 * list order, then the unknown bytes.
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
import java.util.List;

import okio.ByteString;

public final class WindowMove extends Message<WindowMove, WindowMove.Builder> {
    /**
     * Shared adapter passed up on every constructor call.
     */
    public static final ProtoAdapter<WindowMove> ADAPTER = new ProtoAdapter_WindowMove();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_WINDOW_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String window_id;

    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Point> points;

    public WindowMove(String window_id, List<Point> points) {
        this(window_id, points, ByteString.EMPTY);
    }

    /**
     * points is copied into an unmodifiable list, so later changes to the builder's or the
     * caller's list do not reach this message.
     */
    public WindowMove(String window_id, List<Point> points, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_id = window_id;
        this.points = Internal.immutableCopyOf("points", points);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.window_id = window_id;
        // Gives the builder its own mutable copy, so adding points to it leaves this message
        // untouched.
        builder.points = Internal.copyOf("points", points);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WindowMove)) return false;
        WindowMove o = (WindowMove) other;
        // Points are compared element by element in order, so the same points in another order are
        // unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(window_id, o.window_id)
                && points.equals(o.points);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (window_id != null ? window_id.hashCode() : 0);
            // The list's own hash also depends on element order.
            result = result * 37 + points.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (window_id != null) builder.append(", window_id=").append(window_id);
        // An empty points list is left out, just as a null window_id is.
        if (!points.isEmpty()) builder.append(", points=").append(points);
        return builder.replace(0, 2, "WindowMove{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WindowMove, Builder> {
        public String window_id;

        public List<Point> points;

        public Builder() {
            // The list starts non-null so decode can call add on it without going through a
            // setter.
            points = Internal.newMutableList();
        }

        public Builder window_id(String window_id) {
            this.window_id = window_id;
            return this;
        }

        /**
         * Rejects a list containing null, then keeps the caller's list itself rather than a copy;
         * the copy is made only at build.
         */
        public Builder points(List<Point> points) {
            Internal.checkElementsNotNull(points);
            this.points = points;
            return this;
        }

        @Override
        public WindowMove build() {
            return new WindowMove(window_id, points, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WindowMove extends ProtoAdapter<WindowMove> {
        ProtoAdapter_WindowMove() {
            super(FieldEncoding.LENGTH_DELIMITED, WindowMove.class);
        }

        @Override
        public int encodedSize(WindowMove value) {
            // asRepeated sums one tagged entry per point, and an empty list adds 0.
            return (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.window_id) : 0)
                    + Point.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WindowMove value) throws IOException {
            if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.window_id);
            // Each point is written as its own tag-2 entry; an empty list writes nothing.
            Point.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WindowMove decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.window_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Appends rather than replaces, so points accumulate in wire order; three
                        // tag-2 entries give a three-element list.
                        builder.points.add(Point.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are kept with their wire encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WindowMove redact(WindowMove value) {
            Builder builder = value.newBuilder();
            // Each point is replaced by what Point.ADAPTER's redact returns for it, and then the
            // unknown fields are dropped.
            Internal.redactElements(builder.points, Point.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
