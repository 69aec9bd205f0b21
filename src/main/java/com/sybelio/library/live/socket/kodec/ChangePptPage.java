/*
 * Defines an immutable protobuf message with nine optional fields, plus any unrecognized bytes
 * kept from input, together with its Builder and a private adapter that encodes and decodes it.
 * The nine fields are three strings and six unsigned 32-bit integers under tags 1 to 9. Instances
 * come from the Builder or from ADAPTER.decode, and newBuilder copies every field back into a
 * Builder so a changed copy can be made. The adapter's encodedSize and encode walk the fields in
 * the same tag order, skip each null one and then append the unknown bytes, so a field added to
 * one must be added to the other and to decode's switch.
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

public final class ChangePptPage extends Message<ChangePptPage, ChangePptPage.Builder> {
    /**
     * Declared first among the statics so it exists before any instance is built; every
     * constructor hands it to Message, which ties each instance to this adapter for encoding.
     */
    public static final ProtoAdapter<ChangePptPage> ADAPTER = new ProtoAdapter_ChangePptPage();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PPT_ID = "";

    public static final Integer DEFAULT_PAGE_NUM = 0;

    public static final Integer DEFAULT_PAGE_STEP = 0;

    public static final Integer DEFAULT_MAX_PENCIL_ID = 0;

    public static final String DEFAULT_PPT_NAME = "";

    public static final Integer DEFAULT_ORIGINAL_HEIGHT = 0;

    public static final Integer DEFAULT_ORIGINAL_WIDTH = 0;

    public static final Integer DEFAULT_PAGE_COUNT = 0;

    public static final String DEFAULT_DOM_SELECTOR = "";

    /**
     * Each field may be null, which means absent: encode writes nothing for it, and decode leaves
     * it null when its tag never appears, so readers must check for null rather than expect a
     * default.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
            )
    public final String ppt_id;

    /**
     * UINT32 is held in a signed Java Integer, so a wire value above 2147483647 reads back as a
     * negative number.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 2
            )
    public final Integer page_num;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 3
            )
    public final Integer page_step;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 4
            )
    public final Integer max_pencil_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
            )
    public final String ppt_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 6
            )
    public final Integer original_height;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 7
            )
    public final Integer original_width;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 8
            )
    public final Integer page_count;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
            )
    public final String dom_selector;

    /**
     * Used when there are no unknown bytes to keep; it delegates with an empty ByteString.
     */
    public ChangePptPage(String ppt_id, Integer page_num, Integer page_step, Integer max_pencil_id, String ppt_name, Integer original_height, Integer original_width, Integer page_count, String dom_selector) {
        this(ppt_id, page_num, page_step, max_pencil_id, ppt_name, original_height, original_width, page_count, dom_selector, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, without null checks or copying, because all fields are
     * immutable strings or boxed integers.
     */
    public ChangePptPage(String ppt_id, Integer page_num, Integer page_step, Integer max_pencil_id, String ppt_name, Integer original_height, Integer original_width, Integer page_count, String dom_selector, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ppt_id = ppt_id;
        this.page_num = page_num;
        this.page_step = page_step;
        this.max_pencil_id = max_pencil_id;
        this.ppt_name = ppt_name;
        this.original_height = original_height;
        this.original_width = original_width;
        this.page_count = page_count;
        this.dom_selector = dom_selector;
    }

    /**
     * Carries over the unknown bytes as well as the nine fields, so a message rebuilt from this
     * Builder still re-encodes fields this class does not know.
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
        builder.dom_selector = dom_selector;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangePptPage)) return false;
        ChangePptPage o = (ChangePptPage) other;
        // Unknown bytes take part in equality, so two messages with the same nine fields but
        // different unrecognized input are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ppt_id, o.ppt_id)
                && Internal.equals(page_num, o.page_num)
                && Internal.equals(page_step, o.page_step)
                && Internal.equals(max_pencil_id, o.max_pencil_id)
                && Internal.equals(ppt_name, o.ppt_name)
                && Internal.equals(original_height, o.original_height)
                && Internal.equals(original_width, o.original_width)
                && Internal.equals(page_count, o.page_count)
                && Internal.equals(dom_selector, o.dom_selector);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed;
        // a message whose hash really comes out as zero is recomputed on every call, which is
        // still correct.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash,
            // with null counting as 0, so field order affects the result.
            result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
            result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
            result = result * 37 + (page_step != null ? page_step.hashCode() : 0);
            result = result * 37 + (max_pencil_id != null ? max_pencil_id.hashCode() : 0);
            result = result * 37 + (ppt_name != null ? ppt_name.hashCode() : 0);
            result = result * 37 + (original_height != null ? original_height.hashCode() : 0);
            result = result * 37 + (original_width != null ? original_width.hashCode() : 0);
            result = result * 37 + (page_count != null ? page_count.hashCode() : 0);
            result = result * 37 + (dom_selector != null ? dom_selector.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are appended, each with a leading ", ".
        StringBuilder builder = new StringBuilder();
        if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
        if (page_num != null) builder.append(", page_num=").append(page_num);
        if (page_step != null) builder.append(", page_step=").append(page_step);
        if (max_pencil_id != null) builder.append(", max_pencil_id=").append(max_pencil_id);
        if (ppt_name != null) builder.append(", ppt_name=").append(ppt_name);
        if (original_height != null) builder.append(", original_height=").append(original_height);
        if (original_width != null) builder.append(", original_width=").append(original_width);
        if (page_count != null) builder.append(", page_count=").append(page_count);
        if (dom_selector != null) builder.append(", dom_selector=").append(dom_selector);
        // Replacing the first two characters turns the leading ", " into the class name and brace;
        // with only page_num=3 set this gives "ChangePptPage{page_num=3}", and with nothing set
        // the empty buffer becomes "ChangePptPage{}".
        return builder.replace(0, 2, "ChangePptPage{").append('}').toString();
    }

    /**
     * A mutable holder with public fields; each setter stores its value without checks and returns
     * this, so calls can be chained before build.
     */
    public static final class Builder extends Message.Builder<ChangePptPage, Builder> {
        public String ppt_id;

        public Integer page_num;

        public Integer page_step;

        public Integer max_pencil_id;

        public String ppt_name;

        public Integer original_height;

        public Integer original_width;

        public Integer page_count;

        public String dom_selector;

        public Builder() {
        }

        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
            return this;
        }

        public Builder page_num(Integer page_num) {
            this.page_num = page_num;
            return this;
        }

        public Builder page_step(Integer page_step) {
            this.page_step = page_step;
            return this;
        }

        public Builder max_pencil_id(Integer max_pencil_id) {
            this.max_pencil_id = max_pencil_id;
            return this;
        }

        public Builder ppt_name(String ppt_name) {
            this.ppt_name = ppt_name;
            return this;
        }

        public Builder original_height(Integer original_height) {
            this.original_height = original_height;
            return this;
        }

        public Builder original_width(Integer original_width) {
            this.original_width = original_width;
            return this;
        }

        public Builder page_count(Integer page_count) {
            this.page_count = page_count;
            return this;
        }

        public Builder dom_selector(String dom_selector) {
            this.dom_selector = dom_selector;
            return this;
        }

        @Override
        public ChangePptPage build() {
            // buildUnknownFields gathers the unknown fields added through addUnknownField or
            // addUnknownFields into the bytes the new message keeps.
            return new ChangePptPage(ppt_id, page_num, page_step, max_pencil_id, ppt_name, original_height, original_width, page_count, dom_selector, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangePptPage extends ProtoAdapter<ChangePptPage> {
        ProtoAdapter_ChangePptPage() {
            // LENGTH_DELIMITED makes this message travel with a length prefix when it is nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, ChangePptPage.class);
        }

        @Override
        public int encodedSize(ChangePptPage value) {
            // Must agree byte for byte with encode: for ppt_id "ab" and page_num 5 only, tag 1
            // takes 1 byte, its length 1 and the text 2, while tag 2 and the varint 5 take 1 byte
            // each, giving 6.
            return (value.ppt_id != null ? STRING.encodedSizeWithTag(1, value.ppt_id) : 0)
                    + (value.page_num != null ? UINT32.encodedSizeWithTag(2, value.page_num) : 0)
                    + (value.page_step != null ? UINT32.encodedSizeWithTag(3, value.page_step) : 0)
                    + (value.max_pencil_id != null ? UINT32.encodedSizeWithTag(4, value.max_pencil_id) : 0)
                    + (value.ppt_name != null ? STRING.encodedSizeWithTag(5, value.ppt_name) : 0)
                    + (value.original_height != null ? UINT32.encodedSizeWithTag(6, value.original_height) : 0)
                    + (value.original_width != null ? UINT32.encodedSizeWithTag(7, value.original_width) : 0)
                    + (value.page_count != null ? UINT32.encodedSizeWithTag(8, value.page_count) : 0)
                    + (value.dom_selector != null ? STRING.encodedSizeWithTag(9, value.dom_selector) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangePptPage value) throws IOException {
            if (value.ppt_id != null) STRING.encodeWithTag(writer, 1, value.ppt_id);
            if (value.page_num != null) UINT32.encodeWithTag(writer, 2, value.page_num);
            if (value.page_step != null) UINT32.encodeWithTag(writer, 3, value.page_step);
            if (value.max_pencil_id != null) UINT32.encodeWithTag(writer, 4, value.max_pencil_id);
            if (value.ppt_name != null) STRING.encodeWithTag(writer, 5, value.ppt_name);
            if (value.original_height != null) UINT32.encodeWithTag(writer, 6, value.original_height);
            if (value.original_width != null) UINT32.encodeWithTag(writer, 7, value.original_width);
            if (value.page_count != null) UINT32.encodeWithTag(writer, 8, value.page_count);
            if (value.dom_selector != null) STRING.encodeWithTag(writer, 9, value.dom_selector);
            // Unknown bytes always go after the known fields, so a decoded message re-encodes with
            // its unknown fields moved to the end.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangePptPage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage below; nextTag returns -1
            // once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag repeats in the input, the setter overwrites the earlier value, so
                    // the last occurrence wins.
                    case 1: builder.ppt_id(STRING.decode(reader)); break;
                    case 2: builder.page_num(UINT32.decode(reader)); break;
                    case 3: builder.page_step(UINT32.decode(reader)); break;
                    case 4: builder.max_pencil_id(UINT32.decode(reader)); break;
                    case 5: builder.ppt_name(STRING.decode(reader)); break;
                    case 6: builder.original_height(UINT32.decode(reader)); break;
                    case 7: builder.original_width(UINT32.decode(reader)); break;
                    case 8: builder.page_count(UINT32.decode(reader)); break;
                    case 9: builder.dom_selector(STRING.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for their wire type and
                    // kept, so newer senders' fields survive a decode and re-encode.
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
        public ChangePptPage redact(ChangePptPage value) {
            // Only the unknown bytes are dropped; all nine fields are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
