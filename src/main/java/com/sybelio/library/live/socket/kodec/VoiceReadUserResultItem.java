/*
 * Holds one user's voice reply as an immutable protobuf message of six optional fields, and
 * converts it to and from the wire with the Wire runtime. The nested Builder collects field
 * values, either set by a caller or filled in tag by tag by the adapter's decode, and build hands
 * them, with any unrecognised bytes, to the full constructor. The adapter's encodedSize and encode
 * make the same null checks in tag order, so a null field costs no bytes and is never written.
 * newBuilder copies a message back into a Builder, and redact uses that copy to drop unknown
 * fields.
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

public final class VoiceReadUserResultItem
        extends Message<VoiceReadUserResultItem, VoiceReadUserResultItem.Builder> {
    /**
     * Single shared adapter; both constructors pass it to the base Message, which uses it to
     * serialise this type.
     */
    public static final ProtoAdapter<VoiceReadUserResultItem> ADAPTER = new ProtoAdapter_VoiceReadUserResultItem();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final Integer DEFAULT_TIME = 0;

    public static final String DEFAULT_VOICE_URL = "";

    public static final Long DEFAULT_VOICE_DURATION = 0L;

    /**
     * 用户ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * 昵称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * 头像地址
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url;

    /**
     * 用timestamp 表示时间
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer time;

    /**
     * 语音地址
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String voice_url;

    /**
     * 语音时长
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long voice_duration;

    /**
     * Convenience form for building in code: the message starts with no unknown fields.
     */
    public VoiceReadUserResultItem(String user_id, String nickname, String avatar_url, Integer time, String voice_url, Long voice_duration) {
        this(user_id, nickname, avatar_url, time, voice_url, voice_duration, ByteString.EMPTY);
    }

    /**
     * unknownFields carries tags this class does not recognise, so a decoded message re-encodes
     * them unchanged; no field is checked, so any of the six may be null.
     */
    public VoiceReadUserResultItem(String user_id, String nickname, String avatar_url, Integer time, String voice_url, Long voice_duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar_url = avatar_url;
        this.time = time;
        this.voice_url = voice_url;
        this.voice_duration = voice_duration;
    }

    /**
     * Copies every field and the unknown bytes, so calling build() on an unchanged builder yields
     * a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar_url = avatar_url;
        builder.time = time;
        builder.voice_url = voice_url;
        builder.voice_duration = voice_duration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two items are equal only when all six fields match, with null matching null, and their
     * unknown bytes also match; the same data decoded from inputs carrying different unknown
     * fields therefore compares unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoiceReadUserResultItem)) return false;
        VoiceReadUserResultItem o = (VoiceReadUserResultItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(avatar_url, o.avatar_url)
                && Internal.equals(time, o.time)
                && Internal.equals(voice_url, o.voice_url)
                && Internal.equals(voice_duration, o.voice_duration);
    }

    @Override
    public int hashCode() {
        // hashCode is the inherited cache, where 0 means the hash has not been computed yet.
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown bytes and folds in each field with a multiplier of 37,
            // counting null as 0; if the final sum happens to be 0, it is recomputed on every
            // call, which changes only speed.
            result = unknownFields().hashCode();
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (voice_url != null ? voice_url.hashCode() : 0);
            result = result * 37 + (voice_duration != null ? voice_duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds a ", name=value" piece; null fields are left out.
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (time != null) builder.append(", time=").append(time);
        if (voice_url != null) builder.append(", voice_url=").append(voice_url);
        if (voice_duration != null) builder.append(", voice_duration=").append(voice_duration);
        // Replaces the first two characters, the leading ", ", with the class name; when all
        // fields are null the builder is empty, the end of the range is clamped to the length, and
        // the result is "VoiceReadUserResultItem{}".
        return builder.replace(0, 2, "VoiceReadUserResultItem{").append('}').toString();
    }

    /**
     * Mutable, unchecked holder whose fields are public, so newBuilder and decode can set them
     * directly.
     */
    public static final class Builder extends Message.Builder<VoiceReadUserResultItem, Builder> {
        public String user_id;

        public String nickname;

        public String avatar_url;

        public Integer time;

        public String voice_url;

        public Long voice_duration;

        public Builder() {
        }

        /**
         * 用户ID
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * 昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 头像地址
         */
        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        /**
         * 用timestamp 表示时间
         */
        public Builder time(Integer time) {
            this.time = time;
            return this;
        }

        /**
         * 语音地址
         */
        public Builder voice_url(String voice_url) {
            this.voice_url = voice_url;
            return this;
        }

        /**
         * 语音时长
         */
        public Builder voice_duration(Long voice_duration) {
            this.voice_duration = voice_duration;
            return this;
        }

        @Override
        public VoiceReadUserResultItem build() {
            // buildUnknownFields packs whatever addUnknownField or addUnknownFields collected into
            // the bytes the message keeps.
            return new VoiceReadUserResultItem(user_id, nickname, avatar_url, time, voice_url, voice_duration, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoiceReadUserResultItem extends ProtoAdapter<VoiceReadUserResultItem> {
        ProtoAdapter_VoiceReadUserResultItem() {
            // Messages are length-delimited when nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, VoiceReadUserResultItem.class);
        }

        @Override
        public int encodedSize(VoiceReadUserResultItem value) {
            // Sums each present field's tag, length and payload, plus the raw unknown bytes; for
            // example, user_id "abc" alone gives 1 tag byte, 1 length byte and 3 content bytes, so
            // 5. It must agree with encode, which is why both skip the same null fields.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                    + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
                    + (value.time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.time) : 0)
                    + (value.voice_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.voice_url) : 0)
                    + (value.voice_duration != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.voice_duration) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoiceReadUserResultItem value) throws IOException {
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
            if (value.time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.time);
            if (value.voice_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.voice_url);
            if (value.voice_duration != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.voice_duration);
            // Unknown fields are written last, already in encoded form, after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoiceReadUserResultItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage reads the length prefix, and the token lets endMessage confirm the
            // reader stopped exactly at the end of this message.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a tag seen twice overwrites the
            // earlier value through the setter, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.avatar_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // UINT32 decodes into a Java Integer, so a wire value of 4294967295 reads
                        // as -1.
                        builder.time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.voice_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        // UINT64 decodes into a Long the same way, so values above Long.MAX_VALUE
                        // come out negative.
                        builder.voice_duration(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the encoding they carry on the wire and
                        // kept rather than dropped, so they survive a decode followed by an
                        // encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VoiceReadUserResultItem redact(VoiceReadUserResultItem value) {
            // No field is marked for redaction, so all six are kept and only the unknown bytes are
            // removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
