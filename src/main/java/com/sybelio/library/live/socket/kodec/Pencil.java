/*
 * Holds one pen-stroke record as an immutable protocol-buffer message and converts it to and from
 * the binary wire format. Scalar fields sit beside two nested message kinds, TextPencil and
 * ShapePencil, and at most one of the two may be set; each nested kind carries an ordered list of
 * Point. Hand construction goes through a Builder whose build() calls the checking constructor.
 * Each ProtoAdapter also reads tags into a fresh Builder and finishes with build(), so decoded and
 * hand-built records pass the same checks. Tags the adapters do not recognise are kept as raw
 * unknownFields and written back unchanged on encode.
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

/**
 * Equality, hashing and encoding all include unknownFields, so two records with identical known
 * fields but different unknown tags are unequal and encode differently.
 */
public final class Pencil extends Message<Pencil, Pencil.Builder> {
    /**
     * One adapter instance serves every Pencil, and the constructor passes it to the superclass.
     * It is declared first among the static fields, so it is set before any instance can be built.
     */
    public static final ProtoAdapter<Pencil> ADAPTER = new ProtoAdapter_Pencil();
    private static final long serialVersionUID = 0L;
    /**
     * No DEFAULT_ constant here is applied by the constructor, the builder or decode. A field
     * missing from the input stays null, and callers must substitute these values themselves.
     */
    public static final Integer DEFAULT_PAGE_NUM = 0;
    public static final String DEFAULT_PPT_ID = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_COLOR = ByteString.EMPTY;
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_PENCIL_ID = 0;
    /**
     * 课件页码
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_num;
    /**
     * ppt Id
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ppt_id;
    /**
     * 类型
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer type;
    /**
     * 颜色，二进制格式
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString color;
    /**
     * 笔迹宽度
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer width;
    /**
     * 笔迹高度
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer height;
    /**
     * 笔迹id
     */
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer pencil_id;
    /**
     * 文本笔迹
     */
    @WireField(
        tag = 7,
        adapter = "com.sybelio.library.live.socket.kodec.Pencil$TextPencil#ADAPTER"
    )
    public final TextPencil text_pencil;
    /**
     * 形状笔迹
     */
    @WireField(
        tag = 8,
        adapter = "com.sybelio.library.live.socket.kodec.Pencil$ShapePencil#ADAPTER"
    )
    public final ShapePencil shape_pencil;

    /**
     * Convenience form with no unknown fields; the text/shape exclusivity check in the full
     * constructor still applies.
     */
    public Pencil(Integer page_num, String ppt_id, Integer type, ByteString color, Integer width,
                  Integer height, Integer pencil_id, TextPencil text_pencil, ShapePencil shape_pencil) {
        this(page_num, ppt_id, type, color, width, height, pencil_id, text_pencil, shape_pencil, ByteString.EMPTY);
    }

    /**
     * Used by Builder.build() and by the form above. Each argument is stored as given, so a null
     * argument means the field is absent and is skipped when encoding.
     */
    public Pencil(Integer page_num, String ppt_id, Integer type, ByteString color, Integer width,
                  Integer height, Integer pencil_id, TextPencil text_pencil, ShapePencil shape_pencil,
                  ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Enforces the text/shape exclusivity. Passing both a TextPencil and a ShapePencil counts
        // 2 and throws before any field is assigned. The Builder setters clear the other branch,
        // but the Builder fields are public, so assigning both directly makes build() fail here.
        if (Internal.countNonNull(text_pencil, shape_pencil) > 1) {
            throw new IllegalArgumentException("at most one of text_pencil, shape_pencil may be non-null");
        }
        this.page_num = page_num;
        this.ppt_id = ppt_id;
        this.type = type;
        this.color = color;
        this.width = width;
        this.height = height;
        this.pencil_id = pencil_id;
        this.text_pencil = text_pencil;
        this.shape_pencil = shape_pencil;
    }

    /**
     * Copies every field and the unknown fields into a fresh Builder, so edits to the builder
     * never change this message. The nested messages are shared by reference, which works because
     * their fields are final and their point lists immutable.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_num = page_num;
        builder.ppt_id = ppt_id;
        builder.type = type;
        builder.color = color;
        builder.width = width;
        builder.height = height;
        builder.pencil_id = pencil_id;
        builder.text_pencil = text_pencil;
        builder.shape_pencil = shape_pencil;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut before the field-by-field comparison.
        if (other == this) return true;
        if (!(other instanceof Pencil)) return false;
        Pencil o = (Pencil) other;
        // Unknown fields are compared first, then each known field with a null-safe check, so two
        // absent fields count as equal but absent and present never do.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(page_num, o.page_num)
                && Internal.equals(ppt_id, o.ppt_id)
                && Internal.equals(type, o.type)
                && Internal.equals(color, o.color)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(pencil_id, o.pencil_id)
                && Internal.equals(text_pencil, o.text_pencil)
                && Internal.equals(shape_pencil, o.shape_pencil);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, and 0 means not yet computed. A record
        // whose hash really is 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash, or 0 when
            // the field is absent. For example, if the unknown fields hash to h and page_num is 5,
            // the value after this line is h*37+5.
            result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
            result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (color != null ? color.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (pencil_id != null ? pencil_id.hashCode() : 0);
            result = result * 37 + (text_pencil != null ? text_pencil.hashCode() : 0);
            result = result * 37 + (shape_pencil != null ? shape_pencil.hashCode() : 0);
            // Written only once the full sum is built, so later calls return it directly.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading comma and space, and absent fields are
        // left out entirely.
        StringBuilder builder = new StringBuilder();
        if (page_num != null) builder.append(", page_num=").append(page_num);
        if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
        if (type != null) builder.append(", type=").append(type);
        if (color != null) builder.append(", color=").append(color);
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        if (pencil_id != null) builder.append(", pencil_id=").append(pencil_id);
        if (text_pencil != null) builder.append(", text_pencil=").append(text_pencil);
        if (shape_pencil != null) builder.append(", shape_pencil=").append(shape_pencil);
        // Swaps the first leading ", " for the class name and brace, so ", type=2, width=10"
        // becomes "Pencil{type=2, width=10}". With every field null the buffer is empty, replace
        // clamps its end to the length, and the result is "Pencil{}".
        return builder.replace(0, 2, "Pencil{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED means a Pencil nested inside another message is written as a
     * length-prefixed run of bytes.
     */
    private static final class ProtoAdapter_Pencil extends ProtoAdapter<Pencil> {
        ProtoAdapter_Pencil() {
            super(FieldEncoding.LENGTH_DELIMITED, Pencil.class);
        }

        @Override
        public int encodedSize(Pencil value) {
            // Must agree byte for byte with encode below, because an enclosing message's writer
            // uses this size as the length prefix. Absent fields add 0, and unknown fields add
            // their already-encoded length. For example, page_num 300 counts one key byte plus two
            // varint bytes.
            return (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.page_num) : 0)
                    + (value.ppt_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ppt_id) : 0)
                    + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type) : 0)
                    + (value.color != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.color) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.height) : 0)
                    + (value.pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.pencil_id) : 0)
                    + (value.text_pencil != null ? TextPencil.ADAPTER.encodedSizeWithTag(7, value.text_pencil) : 0)
                    + (value.shape_pencil != null ? ShapePencil.ADAPTER.encodedSizeWithTag(8, value.shape_pencil) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Pencil value) throws IOException {
            // Fields are written in declaration order, so pencil_id (tag 9) comes before tags 7
            // and 8. Protobuf readers accept any field order, and decode below does not depend on
            // it.
            if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.page_num);
            if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ppt_id);
            if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
            if (value.color != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.color);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.width);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.height);
            if (value.pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.pencil_id);
            // At most one of this line and the next writes anything, because the constructor
            // forbids setting both.
            if (value.text_pencil != null) TextPencil.ADAPTER.encodeWithTag(writer, 7, value.text_pencil);
            if (value.shape_pencil != null) ShapePencil.ADAPTER.encodeWithTag(writer, 8, value.shape_pencil);
            // Unknown fields go out as the raw bytes captured during decoding, after all known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Pencil decode(ProtoReader reader) throws IOException {
            // The builder starts empty and each tag overwrites its slot, so a scalar tag repeated
            // in the input keeps its last value.
            Builder builder = new Builder();
            // The token returned here is what endMessage uses to close this nested message and
            // return to the enclosing read position, so the two calls must stay paired.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.page_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.ppt_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.color(ProtoAdapter.BYTES.decode(reader)); break;
                    case 5: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
                    case 9: builder.pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
                    // The builder setters clear the other branch. A stream with tag 7 then tag 8
                    // therefore decodes with only shape_pencil set, the reverse order keeps only
                    // text_pencil, and build() never hits the exclusivity check on decode.
                    case 7: builder.text_pencil(TextPencil.ADAPTER.decode(reader)); break;
                    case 8: builder.shape_pencil(ShapePencil.ADAPTER.decode(reader)); break;
                    // Any tag not listed above is read with the raw adapter for its wire type and
                    // stored, so encode can write it back unchanged.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() runs the constructor's exclusivity check on the decoded values.
            return builder.build();
        }

        /**
         * Returns a redacted copy. Nested text or shape messages go through their own adapters'
         * redact and unknown fields are dropped, while every scalar field of Pencil is kept as is.
         */
        @Override
        public Pencil redact(Pencil value) {
            Builder builder = value.newBuilder();
            if (builder.text_pencil != null) builder.text_pencil = TextPencil.ADAPTER.redact(builder.text_pencil);
            if (builder.shape_pencil != null) builder.shape_pencil = ShapePencil.ADAPTER.redact(builder.shape_pencil);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Text branch of the record: an optional font byte string, an optional content string and an
     * ordered list of points that is never null.
     */
    public static final class TextPencil extends Message<TextPencil, TextPencil.Builder> {
        public static final ProtoAdapter<TextPencil> ADAPTER = new ProtoAdapter_TextPencil();
        private static final long serialVersionUID = 0L;
        public static final ByteString DEFAULT_FONT = ByteString.EMPTY;
        public static final String DEFAULT_CONTENT = "";
        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
        )
        public final ByteString font;
        /**
         * 文字内容
         */
        @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String content;
        /**
         * 点数组
         */
        @WireField(
            tag = 3,
            adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER",
            label = WireField.Label.REPEATED
        )
        public final List<Point> points;

        /**
         * Convenience form with no unknown fields.
         */
        public TextPencil(ByteString font, String content, List<Point> points) {
            this(font, content, points, ByteString.EMPTY);
        }

        public TextPencil(ByteString font, String content, List<Point> points, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.font = font;
            this.content = content;
            // Stores an immutable copy of the list and rejects a null list, so later changes to
            // the caller's list do not reach this message. This is also why equals and hashCode
            // use points without null checks.
            this.points = Internal.immutableCopyOf("points", points);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.font = font;
            builder.content = content;
            // Gives the builder its own mutable copy, so adding points to the builder leaves this
            // message's list untouched.
            builder.points = Internal.copyOf("points", points);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof TextPencil)) return false;
            TextPencil o = (TextPencil) other;
            // points is compared directly because the constructor guarantees it is non-null. List
            // equality depends on order, so the same points in another order are unequal.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(font, o.font)
                    && Internal.equals(content, o.content)
                    && points.equals(o.points);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (font != null ? font.hashCode() : 0);
                result = result * 37 + (content != null ? content.hashCode() : 0);
                // points contributes its List hash, which is 1 for an empty list, so no null
                // branch is needed.
                result = result * 37 + points.hashCode();
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (font != null) builder.append(", font=").append(font);
            if (content != null) builder.append(", content=").append(content);
            // An empty points list is left out just like an absent scalar, and with nothing
            // present the result is "TextPencil{}".
            if (!points.isEmpty()) builder.append(", points=").append(points);
            return builder.replace(0, 2, "TextPencil{").append('}').toString();
        }

        private static final class ProtoAdapter_TextPencil extends ProtoAdapter<TextPencil> {
            ProtoAdapter_TextPencil() {
                super(FieldEncoding.LENGTH_DELIMITED, TextPencil.class);
            }

            @Override
            public int encodedSize(TextPencil value) {
                // The repeated adapter sizes each Point on its own, with its own tag-3 key and
                // length prefix, and adds 0 for an empty list.
                return (value.font != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.font) : 0)
                        + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                        + Point.ADAPTER.asRepeated().encodedSizeWithTag(3, value.points)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, TextPencil value) throws IOException {
                if (value.font != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.font);
                if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
                // Each Point is written as a separate tag-3 record in list order, and an empty
                // list writes nothing.
                Point.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.points);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public TextPencil decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.font(ProtoAdapter.BYTES.decode(reader)); break;
                        case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                        // Each tag-3 occurrence appends one Point, so points keep their stream
                        // order even when other tags fall between them.
                        case 3: builder.points.add(Point.ADAPTER.decode(reader)); break;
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
            public TextPencil redact(TextPencil value) {
                Builder builder = value.newBuilder();
                // Redacts each Point inside the builder's own copied list before the unknown
                // fields are cleared.
                Internal.redactElements(builder.points, Point.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * Mutable accumulator with public fields. build() hands points to the constructor, which
         * copies it, so one builder can build several messages.
         */
        public static final class Builder extends Message.Builder<TextPencil, Builder> {
            public ByteString font;

            public String content;

            public List<Point> points;

            public Builder() {
                // Starts with an empty mutable list so decode can append points without calling a
                // setter.
                points = Internal.newMutableList();
            }

            public Builder font(ByteString font) {
                this.font = font;
                return this;
            }

            /**
             * 文字内容
             */
            public Builder content(String content) {
                this.content = content;
                return this;
            }

            /**
             * 点数组
             */
            public Builder points(List<Point> points) {
                // Rejects a list containing null elements. The list itself is kept by reference,
                // so the caller's later changes show up here until build() copies it.
                Internal.checkElementsNotNull(points);
                this.points = points;
                return this;
            }

            @Override
            public TextPencil build() {
                // Unknown fields added during decode become part of the new message.
                return new TextPencil(font, content, points, super.buildUnknownFields());
            }
        }
    }

    /**
     * 形状
     */
    public static final class ShapePencil extends Message<ShapePencil, ShapePencil.Builder> {
        public static final ProtoAdapter<ShapePencil> ADAPTER = new ProtoAdapter_ShapePencil();
        private static final long serialVersionUID = 0L;
        public static final Integer DEFAULT_LINE_WIDTH = 0;
        /**
         * Like the other defaults, not applied anywhere in this class, so an absent flag stays
         * null rather than false.
         */
        public static final Boolean DEFAULT_IS_USE_TABLET = false;

        /**
         * 线的宽度
         */
        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer line_width;
        /**
         * 点
         */
        @WireField(
            tag = 2,
            adapter = "com.sybelio.library.live.socket.kodec.Point#ADAPTER",
            label = WireField.Label.REPEATED
        )
        public final List<Point> points;
        /**
         * 是否是引用画板
         */
        @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
        )
        public final Boolean is_use_tablet;

        /**
         * Convenience form with no unknown fields.
         */
        public ShapePencil(Integer line_width, List<Point> points, Boolean is_use_tablet) {
            this(line_width, points, is_use_tablet, ByteString.EMPTY);
        }

        public ShapePencil(Integer line_width, List<Point> points, Boolean is_use_tablet,
                           ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.line_width = line_width;
            // Same immutable copy as in TextPencil, so points is never null in a built
            // ShapePencil.
            this.points = Internal.immutableCopyOf("points", points);
            this.is_use_tablet = is_use_tablet;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.line_width = line_width;
            // A mutable copy, so builder edits leave this message unchanged.
            builder.points = Internal.copyOf("points", points);
            builder.is_use_tablet = is_use_tablet;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ShapePencil)) return false;
            ShapePencil o = (ShapePencil) other;
            // is_use_tablet is compared null-safely, so an absent flag and an explicit false are
            // unequal.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(line_width, o.line_width)
                    && points.equals(o.points)
                    && Internal.equals(is_use_tablet, o.is_use_tablet);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (line_width != null ? line_width.hashCode() : 0);
                // The point list is hashed directly since it is never null.
                result = result * 37 + points.hashCode();
                result = result * 37 + (is_use_tablet != null ? is_use_tablet.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (line_width != null) builder.append(", line_width=").append(line_width);
            if (!points.isEmpty()) builder.append(", points=").append(points);
            if (is_use_tablet != null) builder.append(", is_use_tablet=").append(is_use_tablet);
            // For example, line_width 3 with no points and no flag gives
            // "ShapePencil{line_width=3}".
            return builder.replace(0, 2, "ShapePencil{").append('}').toString();
        }

        private static final class ProtoAdapter_ShapePencil extends ProtoAdapter<ShapePencil> {
            ProtoAdapter_ShapePencil() {
                super(FieldEncoding.LENGTH_DELIMITED, ShapePencil.class);
            }

            @Override
            public int encodedSize(ShapePencil value) {
                // is_use_tablet counts whenever it is non-null, so an explicit false still costs
                // one key byte and one value byte.
                return (value.line_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.line_width) : 0)
                        + Point.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points)
                        + (value.is_use_tablet != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_use_tablet) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, ShapePencil value) throws IOException {
                if (value.line_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.line_width);
                // Points are written between tags 1 and 3, each as its own tag-2 record in list
                // order.
                Point.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points);
                // False is written whenever the flag is set, so a reader can tell false apart from
                // absent.
                if (value.is_use_tablet != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_use_tablet);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public ShapePencil decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.line_width(ProtoAdapter.UINT32.decode(reader)); break;
                        // Repeated tag 2 appends to the list, while a repeated tag 1 or 3 keeps
                        // its last value.
                        case 2: builder.points.add(Point.ADAPTER.decode(reader)); break;
                        case 3: builder.is_use_tablet(ProtoAdapter.BOOL.decode(reader)); break;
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
            public ShapePencil redact(ShapePencil value) {
                Builder builder = value.newBuilder();
                // Only the points are redacted; line_width and is_use_tablet pass through
                // unchanged.
                Internal.redactElements(builder.points, Point.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * Mutable accumulator whose points list is copied by build(), so the builder can be reused
         * afterwards.
         */
        public static final class Builder extends Message.Builder<ShapePencil, Builder> {
            public Integer line_width;

            public List<Point> points;

            public Boolean is_use_tablet;

            public Builder() {
                // Starts with an empty mutable list so decode can append points directly.
                points = Internal.newMutableList();
            }

            /**
             * 线的宽度
             */
            public Builder line_width(Integer line_width) {
                this.line_width = line_width;
                return this;
            }

            /**
             * 点
             */
            public Builder points(List<Point> points) {
                // Rejects null elements and keeps the caller's list by reference until build()
                // copies it.
                Internal.checkElementsNotNull(points);
                this.points = points;
                return this;
            }

            /**
             * 是否是引用画板
             */
            public Builder is_use_tablet(Boolean is_use_tablet) {
                this.is_use_tablet = is_use_tablet;
                return this;
            }

            @Override
            public ShapePencil build() {
                // No exclusivity rule applies to ShapePencil, so any combination of fields,
                // including all absent, builds.
                return new ShapePencil(line_width, points, is_use_tablet, super.buildUnknownFields());
            }
        }
    }

    /**
     * Accumulates Pencil fields. The text_pencil and shape_pencil setters keep at most one branch
     * set, but direct assignment to the public fields bypasses that.
     */
    public static final class Builder extends Message.Builder<Pencil, Builder> {
        public Integer page_num;

        public String ppt_id;

        public Integer type;

        public ByteString color;

        public Integer width;

        public Integer height;

        public Integer pencil_id;

        public TextPencil text_pencil;

        public ShapePencil shape_pencil;

        /**
         * Pencil has no list fields, so every field starts as null, meaning absent.
         */
        public Builder() {
        }

        /**
         * 课件页码
         */
        public Builder page_num(Integer page_num) {
            // UINT32 values are held in a Java Integer, so values above Integer.MAX_VALUE decode
            // as negatives; for example, 4294967295 arrives as -1.
            this.page_num = page_num;
            return this;
        }

        /**
         * ppt Id
         */
        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
            return this;
        }

        /**
         * 类型
         */
        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * 颜色，二进制格式
         */
        public Builder color(ByteString color) {
            this.color = color;
            return this;
        }

        /**
         * 笔迹宽度
         */
        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        /**
         * 笔迹高度
         */
        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        /**
         * 笔迹id
         */
        public Builder pencil_id(Integer pencil_id) {
            this.pencil_id = pencil_id;
            return this;
        }

        /**
         * 文本笔迹
         */
        public Builder text_pencil(TextPencil text_pencil) {
            this.text_pencil = text_pencil;
            // Clears the other branch so build() never sees both set; passing null here therefore
            // leaves neither branch set.
            this.shape_pencil = null;
            return this;
        }

        /**
         * 形状笔迹
         */
        public Builder shape_pencil(ShapePencil shape_pencil) {
            this.shape_pencil = shape_pencil;
            // Mirror of text_pencil: setting the shape branch discards any text branch set
            // earlier.
            this.text_pencil = null;
            return this;
        }

        @Override
        public Pencil build() {
            // Throws IllegalArgumentException only when both branch fields were assigned directly
            // rather than through the setters.
            return new Pencil(page_num, ppt_id, type, color, width, height, pencil_id, text_pencil, shape_pencil, super.buildUnknownFields());
        }
    }
}
