/*
 * Defines an immutable protocol-buffer message with ten optional scalar fields, built on the Wire
 * runtime and used through its static ADAPTER. Instances come from the constructors or from
 * Builder, which decode fills tag by tag before calling build. The adapter writes each non-null
 * field under its tag and then appends the preserved unknown-field bytes, so encodedSize must add
 * up exactly the pieces that encode writes. newBuilder copies every field and the unknown bytes
 * back out, so a message can go to a builder and back without change.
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

public final class Chat extends Message<Chat, Chat.Builder> {
    /**
     * Shared codec for this type that the constructor hands to the Message base class; being the
     * first static, it is set before any later static initializer could build an instance.
     */
    public static final ProtoAdapter<Chat> ADAPTER = new ProtoAdapter_Chat();

    private static final long serialVersionUID = 0L;

    /**
     * Zero values for each field; decode does not apply them, so a field missing from the input
     * stays null rather than taking these values.
     */
    public static final Integer DEFAULT_CHAT_ID = 0;

    public static final String DEFAULT_CONTENT = "";

    public static final Integer DEFAULT_TO = 0;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final Integer DEFAULT_USER_TYPE = 0;

    public static final Integer DEFAULT_DEVICE_TYPE = 0;

    public static final Integer DEFAULT_IP = 0;

    public static final String DEFAULT_ADORNMENT_URL = "";

    /**
     * Written as an unsigned varint under tag 1; the Java Integer carries the 32 unsigned bits, so
     * wire values above 2147483647 read back as negative numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    /**
     * Length-delimited UTF-8 under tag 2; null means absent and is skipped on encode, while an
     * empty string is still written.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    /**
     * Tags 3, 7, 8 and 9 use the same unsigned varint encoding as tag 1; any tag number changed
     * here must be changed to match in encodedSize, encode and decode.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer to;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer device_type;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ip;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String adornment_url;

    /**
     * For building new messages that carry no unknown fields over from earlier input.
     */
    public Chat(Integer chat_id, String content, Integer to, String user_id, String nickname, String avatar_url, Integer user_type, Integer device_type, Integer ip, String adornment_url) {
        this(chat_id, content, to, user_id, nickname, avatar_url, user_type, device_type, ip, adornment_url, ByteString.EMPTY);
    }

    /**
     * Used by Builder.build; stores each argument as given with no null checks, so any field may
     * be null, which means absent.
     */
    public Chat(Integer chat_id, String content, Integer to, String user_id, String nickname, String avatar_url, Integer user_type, Integer device_type, Integer ip, String adornment_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.chat_id = chat_id;
        this.content = content;
        this.to = to;
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar_url = avatar_url;
        this.user_type = user_type;
        this.device_type = device_type;
        this.ip = ip;
        this.adornment_url = adornment_url;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes so that build on the result gives a message
        // equal to this one; a new field must be copied here too.
        Builder builder = new Builder();
        builder.chat_id = chat_id;
        builder.content = content;
        builder.to = to;
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar_url = avatar_url;
        builder.user_type = user_type;
        builder.device_type = device_type;
        builder.ip = ip;
        builder.adornment_url = adornment_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Chat)) {
            return false;
        }
        Chat o = (Chat) other;
        // Compares unknown bytes first, then each field null-safely, so two messages that differ
        // only in unrecognised tags are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(chat_id, o.chat_id)
                && Internal.equals(content, o.content)
                && Internal.equals(to, o.to)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(avatar_url, o.avatar_url)
                && Internal.equals(user_type, o.user_type)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(ip, o.ip)
                && Internal.equals(adornment_url, o.adornment_url);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, where 0 means not yet computed; a hash
        // that works out to 0 is just recomputed on each call, which gives the same answer because
        // all fields are final.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null, so field
            // order changes the result.
            result = unknownFields().hashCode();
            result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (to != null ? to.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (adornment_url != null ? adornment_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds a leading ", name=value"; the final replace swaps the first two
        // characters for "Chat{", so chat_id 5 alone goes from ", chat_id=5" to "Chat{chat_id=5}",
        // and with no fields set the empty buffer becomes "Chat{}".
        StringBuilder builder = new StringBuilder();
        if (chat_id != null) {
            builder.append(", chat_id=");
            builder.append(chat_id);
        }
        if (content != null) {
            builder.append(", content=");
            builder.append(content);
        }
        if (to != null) {
            builder.append(", to=");
            builder.append(to);
        }
        if (user_id != null) {
            builder.append(", user_id=");
            builder.append(user_id);
        }
        if (nickname != null) {
            builder.append(", nickname=");
            builder.append(nickname);
        }
        if (avatar_url != null) {
            builder.append(", avatar_url=");
            builder.append(avatar_url);
        }
        if (user_type != null) {
            builder.append(", user_type=");
            builder.append(user_type);
        }
        if (device_type != null) {
            builder.append(", device_type=");
            builder.append(device_type);
        }
        if (ip != null) {
            builder.append(", ip=");
            builder.append(ip);
        }
        if (adornment_url != null) {
            builder.append(", adornment_url=");
            builder.append(adornment_url);
        }
        return builder.replace(0, 2, "Chat{").append('}').toString();
    }

    private static final class ProtoAdapter_Chat extends ProtoAdapter<Chat> {
        ProtoAdapter_Chat() {
            // LENGTH_DELIMITED says a Chat is framed with a byte length when nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, Chat.class);
        }

        @Override
        public int encodedSize(Chat value) {
            // Must match encode byte for byte: each present field costs its tag varint plus its
            // value, so chat_id 5 takes 2 bytes and content "hi" takes 4 (tag, length 2, two
            // bytes), for 6 plus any unknown bytes.
            return (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                    + (value.to != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.to) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname) : 0)
                    + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.avatar_url) : 0)
                    + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.user_type) : 0)
                    + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.device_type) : 0)
                    + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.ip) : 0)
                    + (value.adornment_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.adornment_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Chat value) throws IOException {
            // Writes fields in ascending tag order, skipping nulls, then copies the unknown bytes
            // verbatim after them.
            if (value.chat_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
            }
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            }
            if (value.to != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.to);
            }
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_id);
            }
            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname);
            }
            if (value.avatar_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.avatar_url);
            }
            if (value.user_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.user_type);
            }
            if (value.device_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.device_type);
            }
            if (value.ip != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.ip);
            }
            if (value.adornment_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.adornment_url);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Chat decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage to close this message's
            // bounds, and nextTag returns -1 once those bounds are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag that appears twice overwrites the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.to(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 8: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 9: builder.ip(ProtoAdapter.UINT32.decode(reader)); break;
                    case 10: builder.adornment_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read by its wire type and kept as an unknown
                        // field, so re-encoding passes it through unchanged.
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
        public Chat redact(Chat value) {
            // Drops only the unknown bytes; every known field is copied unchanged because none is
            // marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable form of Chat with public fields; each setter returns this so calls can be chained
     * before build.
     */
    public static final class Builder extends Message.Builder<Chat, Builder> {
        public Integer chat_id;

        public String content;

        public Integer to;

        public String user_id;

        public String nickname;

        public String avatar_url;

        public Integer user_type;

        public Integer device_type;

        public Integer ip;

        public String adornment_url;

        public Builder() {
        }

        public Builder chat_id(Integer chat_id) {
            this.chat_id = chat_id;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder to(Integer to) {
            this.to = to;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        public Builder user_type(Integer user_type) {
            this.user_type = user_type;
            return this;
        }

        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        public Builder adornment_url(String adornment_url) {
            this.adornment_url = adornment_url;
            return this;
        }

        @Override
        public Chat build() {
            // Passes fields as they are, nulls included, together with the unknown bytes gathered
            // through addUnknownField or addUnknownFields.
            return new Chat(chat_id, content, to, user_id, nickname, avatar_url, user_type, device_type, ip, adornment_url, super.buildUnknownFields());
        }
    }
}
