/*
 * Describes a special award as a protobuf message: its SpecialAwardType, a commodity id, an image
 * address, a name, and whether it has been handed out. The nested adapter decodes the tags into a
 * Builder and encodes the non-null fields in tag order, followed by the kept unknown bytes. An
 * award type number on the wire that has no SpecialAwardType constant is not lost: it is stored as
 * an unknown field so that it is written back on the next encode. newBuilder and Builder.build
 * copy between the immutable message and its mutable builder.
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

public final class SpecialAward extends Message<SpecialAward, SpecialAward.Builder> {
    public static final ProtoAdapter<SpecialAward> ADAPTER = new ProtoAdapter_SpecialAward();

    /**
     * None of these defaults is applied by the constructors or by decode; a field that is absent
     * stays null, so callers reading type or has_been_sent must allow for null as well as for
     * these values.
     */
    public static final SpecialAwardType DEFAULT_TYPE = SpecialAwardType.OTHER_SPECIAL_AWARD;

    public static final String DEFAULT_COMMODITY_ID = "";

    public static final String DEFAULT_AWARD_NAME = "";

    public static final String DEFAULT_SRC_URL = "";

    public static final Boolean DEFAULT_HAS_BEEN_SENT = false;

    /**
     * 特别奖品类型
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.SpecialAwardType#ADAPTER"
    )
    public final SpecialAwardType type;

    /**
     * 商品id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String commodity_id;

    /**
     * 图片地址
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String src_url;

    /**
     * 奖品名称
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String award_name;

    /**
     * 是否已发放
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_been_sent;

    private static final long serialVersionUID = 0L;

    public SpecialAward(SpecialAwardType type, String commodity_id, String src_url, String award_name, Boolean has_been_sent) {
        this(type, commodity_id, src_url, award_name, has_been_sent, ByteString.EMPTY);
    }

    /**
     * Any argument may be null; unknownFields carries the bytes of tags that were not understood
     * and is written back after the known fields.
     */
    public SpecialAward(SpecialAwardType type, String commodity_id, String src_url, String award_name, Boolean has_been_sent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.commodity_id = commodity_id;
        this.src_url = src_url;
        this.award_name = award_name;
        this.has_been_sent = has_been_sent;
    }

    public SpecialAward.Builder newBuilder() {
        SpecialAward.Builder builder = new SpecialAward.Builder();
        builder.type = this.type;
        builder.commodity_id = this.commodity_id;
        builder.src_url = this.src_url;
        builder.award_name = this.award_name;
        builder.has_been_sent = this.has_been_sent;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SpecialAward)) {
            return false;
        } else {
            SpecialAward o = (SpecialAward)other;
            // Compares the unknown bytes and then the five fields in tag order, with two nulls
            // counting as equal, so a message decoded with an unrecognised type number differs
            // from one whose type is simply null.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.commodity_id, o.commodity_id) && Internal.equals(this.src_url, o.src_url) && Internal.equals(this.award_name, o.award_name) && Internal.equals(this.has_been_sent, o.has_been_sent);
        }
    }

    public int hashCode() {
        // A cached value of 0 is taken to mean not computed; otherwise each field's hash is folded
        // in with multiplication by 37, and a null field adds 0.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            result = result * 37 + (this.commodity_id != null ? this.commodity_id.hashCode() : 0);
            result = result * 37 + (this.src_url != null ? this.src_url.hashCode() : 0);
            result = result * 37 + (this.award_name != null ? this.award_name.hashCode() : 0);
            result = result * 37 + (this.has_been_sent != null ? this.has_been_sent.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }

        if (this.commodity_id != null) {
            builder.append(", commodity_id=").append(this.commodity_id);
        }

        if (this.src_url != null) {
            builder.append(", src_url=").append(this.src_url);
        }

        if (this.award_name != null) {
            builder.append(", award_name=").append(this.award_name);
        }

        if (this.has_been_sent != null) {
            builder.append(", has_been_sent=").append(this.has_been_sent);
        }

        // The replace removes the comma and space before the first present field: with only
        // has_been_sent true set, the result is SpecialAward{has_been_sent=true}, and with no
        // fields set it is SpecialAward{}.
        return builder.replace(0, 2, "SpecialAward{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SpecialAward, SpecialAward.Builder> {
        public SpecialAwardType type;

        public String commodity_id;

        public String src_url;

        public String award_name;

        public Boolean has_been_sent;

        public Builder() {
        }

        /**
         * 特别奖品类型
         */
        public SpecialAward.Builder type(SpecialAwardType type) {
            this.type = type;
            return this;
        }

        /**
         * 商品id
         */
        public SpecialAward.Builder commodity_id(String commodity_id) {
            this.commodity_id = commodity_id;
            return this;
        }

        /**
         * 图片地址
         */
        public SpecialAward.Builder src_url(String src_url) {
            this.src_url = src_url;
            return this;
        }

        /**
         * 奖品名称
         */
        public SpecialAward.Builder award_name(String award_name) {
            this.award_name = award_name;
            return this;
        }

        /**
         * 是否已发放
         */
        public SpecialAward.Builder has_been_sent(Boolean has_been_sent) {
            this.has_been_sent = has_been_sent;
            return this;
        }

        public SpecialAward build() {
            // Unknown fields collected by decode, including an award type number that could not be
            // matched, become part of the built message.
            return new SpecialAward(this.type, this.commodity_id, this.src_url, this.award_name, this.has_been_sent, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SpecialAward extends ProtoAdapter<SpecialAward> {
        ProtoAdapter_SpecialAward() {
            super(FieldEncoding.LENGTH_DELIMITED, SpecialAward.class);
        }

        public int encodedSize(SpecialAward value) {
            // This sum must equal exactly what encode writes. The enum costs a tag byte plus its
            // number as a varint, and BOOL costs a tag byte plus one byte, so has_been_sent alone
            // is 2 bytes; a string field costs a tag byte, its length and its bytes.
            return (value.type != null ? SpecialAwardType.ADAPTER.encodedSizeWithTag(1, value.type) : 0) + (value.commodity_id != null ? STRING.encodedSizeWithTag(2, value.commodity_id) : 0) + (value.src_url != null ? STRING.encodedSizeWithTag(3, value.src_url) : 0) + (value.award_name != null ? STRING.encodedSizeWithTag(4, value.award_name) : 0) + (value.has_been_sent != null ? BOOL.encodedSizeWithTag(5, value.has_been_sent) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SpecialAward value) throws IOException {
            if (value.type != null) {
                SpecialAwardType.ADAPTER.encodeWithTag(writer, 1, value.type);
            }

            if (value.commodity_id != null) {
                STRING.encodeWithTag(writer, 2, value.commodity_id);
            }

            if (value.src_url != null) {
                STRING.encodeWithTag(writer, 3, value.src_url);
            }

            if (value.award_name != null) {
                STRING.encodeWithTag(writer, 4, value.award_name);
            }

            if (value.has_been_sent != null) {
                BOOL.encodeWithTag(writer, 5, value.has_been_sent);
            }

            writer.writeBytes(value.unknownFields());
        }

        public SpecialAward decode(ProtoReader reader) throws IOException {
            SpecialAward.Builder builder = new SpecialAward.Builder();
            long token = reader.beginMessage();

            int tag;
            // nextTag returns -1 at the end of this message's bytes, which beginMessage marked; a
            // field that appears twice keeps the later value.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        try {
                            // If the varint has no matching constant, the enum adapter throws
                            // EnumConstantNotFoundException. Its number is then stored under tag 1
                            // as a varint unknown field, so a type of 7, for example, leaves type
                            // null but is written back as tag 1 with value 7 on encode.
                            builder.type(SpecialAwardType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 2:
                        builder.commodity_id(STRING.decode(reader));
                        break;
                    case 3:
                        builder.src_url(STRING.decode(reader));
                        break;
                    case 4:
                        builder.award_name(STRING.decode(reader));
                        break;
                    case 5:
                        builder.has_been_sent(BOOL.decode(reader));
                        break;
                    default:
                        // Any other tag is read using its own wire type and kept, so encode can
                        // write it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public SpecialAward redact(SpecialAward value) {
            // No field here is marked redacted, so redaction copies all five fields and only drops
            // the unknown bytes, which include any unmatched type number.
            SpecialAward.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
