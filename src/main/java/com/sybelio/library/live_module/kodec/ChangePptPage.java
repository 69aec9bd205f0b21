/*
 * Models one immutable protobuf message for a presentation page change: deck id and name, page
 * number and step, a pencil id counter, original height and width, and the page total. Messages
 * come from the constructors or from a Builder's build, and newBuilder copies a message back into
 * a Builder for editing. The nested adapter turns a message into protobuf bytes and back. It
 * writes only non-null fields and keeps unrecognised tags as unknown field bytes, so they survive
 * a decode and re-encode.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ChangePptPage extends Message<ChangePptPage, ChangePptPage.Builder> {
    /**
     * Passed to super by every constructor, so each instance serialises through this adapter.
     */
    public static final ProtoAdapter<ChangePptPage> ADAPTER = new ProtoAdapter_ChangePptPage();

    private static final long serialVersionUID = 0L;

    /**
     * The shown encode path writes a field whenever it is non-null, even when it equals its
     * default, so page_num set to 0 still adds two bytes: one tag byte and one varint byte.
     */
    public static final String DEFAULT_PPT_ID = "";

    public static final Integer DEFAULT_PAGE_NUM = 0;

    public static final Integer DEFAULT_PAGE_STEP = 0;

    public static final Integer DEFAULT_MAX_PENCIL_ID = 0;

    public static final String DEFAULT_PPT_NAME = "";

    public static final Integer DEFAULT_ORIGINAL_HEIGHT = 0;

    public static final Integer DEFAULT_ORIGINAL_WIDTH = 0;

    public static final Integer DEFAULT_PAGE_COUNT = 0;

    /**
     * PPT资源id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ppt_id;

    /**
     * PPT页码
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_num;

    /**
     * PPT页面步骤
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_step;

    /**
     * 自增到形状id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer max_pencil_id;

    /**
     * ppt名称
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ppt_name;

    /**
     * 原始高度
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer original_height;

    /**
     * 原始宽度
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer original_width;

    /**
     * ppt总页数
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_count;

    public ChangePptPage(String ppt_id, Integer page_num, Integer page_step, Integer max_pencil_id, String ppt_name, Integer original_height, Integer original_width, Integer page_count) {
        this(ppt_id, page_num, page_step, max_pencil_id, ppt_name, original_height, original_width, page_count, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, nulls included; encode and toString skip a null field. The
     * UINT32 fields are Java Integers, so wire values above 2147483647 read back as negative
     * numbers.
     */
    public ChangePptPage(String ppt_id, Integer page_num, Integer page_step, Integer max_pencil_id, String ppt_name, Integer original_height, Integer original_width, Integer page_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ppt_id = ppt_id;
        this.page_num = page_num;
        this.page_step = page_step;
        this.max_pencil_id = max_pencil_id;
        this.ppt_name = ppt_name;
        this.original_height = original_height;
        this.original_width = original_width;
        this.page_count = page_count;
    }

    /**
     * Preloads a fresh Builder with every field and the unknown bytes, so editing it and calling
     * build gives a new message and leaves this one untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ppt_id = ppt_id;
        builder.page_num = page_num;
        builder.page_step = page_step;
        builder.max_pencil_id = max_pencil_id;
        builder.ppt_name = ppt_name;
        builder.original_height = original_height;
        builder.original_width = original_width;
        builder.page_count = page_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangePptPage)) return false;
        ChangePptPage o = (ChangePptPage) other;
        // Unknown field bytes count toward equality, so messages with equal known fields but
        // different unrecognised tags compare unequal; two nulls compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ppt_id, o.ppt_id)
                && Internal.equals(page_num, o.page_num)
                && Internal.equals(page_step, o.page_step)
                && Internal.equals(max_pencil_id, o.max_pencil_id)
                && Internal.equals(ppt_name, o.ppt_name)
                && Internal.equals(original_height, o.original_height)
                && Internal.equals(original_width, o.original_width)
                && Internal.equals(page_count, o.page_count);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and zero means not yet computed. A
        // message whose real hash is zero recomputes it on every call and gets the same result
        // each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
            result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
            result = result * 37 + (page_step != null ? page_step.hashCode() : 0);
            result = result * 37 + (max_pencil_id != null ? max_pencil_id.hashCode() : 0);
            result = result * 37 + (ppt_name != null ? ppt_name.hashCode() : 0);
            result = result * 37 + (original_height != null ? original_height.hashCode() : 0);
            result = result * 37 + (original_width != null ? original_width.hashCode() : 0);
            result = result * 37 + (page_count != null ? page_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading comma and space, and the replace below
        // swaps those first two characters for the class prefix. For ppt_id "a" and page_num 3 the
        // buffer is ", ppt_id=a, page_num=3" and the result is "ChangePptPage{ppt_id=a,
        // page_num=3}". With every field null, nothing is replaced and the result is
        // "ChangePptPage{}".
        StringBuilder builder = new StringBuilder();
        if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
        if (page_num != null) builder.append(", page_num=").append(page_num);
        if (page_step != null) builder.append(", page_step=").append(page_step);
        if (max_pencil_id != null) builder.append(", max_pencil_id=").append(max_pencil_id);
        if (ppt_name != null) builder.append(", ppt_name=").append(ppt_name);
        if (original_height != null) builder.append(", original_height=").append(original_height);
        if (original_width != null) builder.append(", original_width=").append(original_width);
        if (page_count != null) builder.append(", page_count=").append(page_count);
        return builder.replace(0, 2, "ChangePptPage{").append('}').toString();
    }

    /**
     * Fields start null and each setter returns the same builder for chaining; unknown bytes
     * collected by decode are held in inherited state and attached by build.
     */
    public static final class Builder extends Message.Builder<ChangePptPage, Builder> {
        /**
         * PPT资源id
         */
        public String ppt_id;

        /**
         * PPT页码
         */
        public Integer page_num;

        /**
         * PPT页面步骤
         */
        public Integer page_step;

        /**
         * 自增到形状id
         */
        public Integer max_pencil_id;

        /**
         * ppt名称
         */
        public String ppt_name;

        /**
         * 原始高度
         */
        public Integer original_height;

        /**
         * 原始宽度
         */
        public Integer original_width;

        /**
         * ppt总页数
         */
        public Integer page_count;

        public Builder() {
        }

        /**
         * PPT资源id
         */
        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
            return this;
        }

        /**
         * PPT页码
         */
        public Builder page_num(Integer page_num) {
            this.page_num = page_num;
            return this;
        }

        /**
         * PPT页面步骤
         */
        public Builder page_step(Integer page_step) {
            this.page_step = page_step;
            return this;
        }

        /**
         * 自增到形状id
         */
        public Builder max_pencil_id(Integer max_pencil_id) {
            this.max_pencil_id = max_pencil_id;
            return this;
        }

        /**
         * ppt名称
         */
        public Builder ppt_name(String ppt_name) {
            this.ppt_name = ppt_name;
            return this;
        }

        /**
         * 原始高度
         */
        public Builder original_height(Integer original_height) {
            this.original_height = original_height;
            return this;
        }

        /**
         * 原始宽度
         */
        public Builder original_width(Integer original_width) {
            this.original_width = original_width;
            return this;
        }

        /**
         * ppt总页数
         */
        public Builder page_count(Integer page_count) {
            this.page_count = page_count;
            return this;
        }

        @Override
        public ChangePptPage build() {
            // Fields are passed through as they are, so a field that was never set stays null
            // rather than taking its DEFAULT_ value.
            return new ChangePptPage(ppt_id, page_num, page_step, max_pencil_id, ppt_name, original_height, original_width, page_count, super.buildUnknownFields());
        }
    }

    /**
     * Strings are length-delimited UTF-8 and the other fields are unsigned 32-bit varints.
     * LENGTH_DELIMITED makes an enclosing message put a length prefix before this one.
     */
    private static final class ProtoAdapter_ChangePptPage extends ProtoAdapter<ChangePptPage> {
        ProtoAdapter_ChangePptPage() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangePptPage.class);
        }

        @Override
        public int encodedSize(ChangePptPage value) {
            // Each present field costs its tag byte plus its payload, so ppt_id "ab" costs four
            // bytes (tag, length 2, two characters) and page_num 3 costs two. The unknown bytes
            // are counted whole because encode writes them back verbatim, and this total must
            // equal what encode writes.
            return (value.ppt_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ppt_id) : 0)
                    + (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_num) : 0)
                    + (value.page_step != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_step) : 0)
                    + (value.max_pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.max_pencil_id) : 0)
                    + (value.ppt_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.ppt_name) : 0)
                    + (value.original_height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.original_height) : 0)
                    + (value.original_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.original_width) : 0)
                    + (value.page_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.page_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangePptPage value) throws IOException {
            // Fields are written in tag order, and a null field is skipped entirely, which is how
            // an absent field differs from a zero on decode.
            if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppt_id);
            if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_num);
            if (value.page_step != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_step);
            if (value.max_pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.max_pencil_id);
            if (value.ppt_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ppt_name);
            if (value.original_height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.original_height);
            if (value.original_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.original_width);
            if (value.page_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.page_count);
            // Unknown tags kept from an earlier decode follow the known fields, so a round trip
            // keeps them even if their position in the bytes moves.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangePptPage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage bounds reading to this message and returns a token that endMessage
            // needs to restore the outer reader; nextTag gives -1 once those bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, the setter overwrites the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.ppt_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.page_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.page_step(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.max_pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.ppt_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.original_height(ProtoAdapter.UINT32.decode(reader)); break;
                    case 7: builder.original_width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 8: builder.page_count(ProtoAdapter.UINT32.decode(reader)); break;
                    // Any other tag is read raw according to its wire encoding and kept on the
                    // builder, so re-encoding passes it on unchanged.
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
         * No field is marked redacted, so the copy keeps all eight values and drops only the
         * unknown bytes.
         */
        @Override
        public ChangePptPage redact(ChangePptPage value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
