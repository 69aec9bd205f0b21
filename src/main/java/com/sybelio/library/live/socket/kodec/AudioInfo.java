/*
 * Wire protobuf message describing an audio item with three optional strings: id (tag 1), name
 * (tag 2) and source (tag 3). It comes with its adapter and builder. Instances are immutable and
 * are created through the builder or the constructors. The adapter encodes the non-null fields in
 * tag order followed by any unknown fields. decode rebuilds an instance through a Builder, keeping
 * tags it does not recognise as unknown fields. equals and hashCode cover the three fields and the
 * unknown fields, so two messages that differ only in unknown data are not equal.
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

/**
 * 音频信息
 */
public final class AudioInfo extends Message<AudioInfo, AudioInfo.Builder> {
    public static final ProtoAdapter<AudioInfo> ADAPTER = new ProtoAdapter_AudioInfo();

    private static final long serialVersionUID = 0L;

    /**
     * None of these defaults is applied by the constructors or by decode here; a missing field
     * stays null.
     */
    public static final String DEFAULT_AUDIO_ID = "";

    public static final String DEFAULT_AUDIO_NAME = "";

    public static final String DEFAULT_AUDIO_SRC = "";

    /**
     * 音频id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    /**
     * 音频名称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_name;

    /**
     * 音频地址
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_src;

    public AudioInfo(String audio_id, String audio_name, String audio_src) {
        this(audio_id, audio_name, audio_src, ByteString.EMPTY);
    }

    /**
     * build and decode use this constructor; unknownFields holds any fields whose tags are not 1
     * to 3.
     */
    public AudioInfo(String audio_id, String audio_name, String audio_src, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.audio_id = audio_id;
        this.audio_name = audio_name;
        this.audio_src = audio_src;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.audio_id = audio_id;
        builder.audio_name = audio_name;
        builder.audio_src = audio_src;
        builder.addUnknownFields(unknownFields());
        // The builder gets the same values and unknown fields, so building it unchanged gives an
        // equal message.
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AudioInfo)) return false;
        AudioInfo o = (AudioInfo) other;
        // unknownFields are compared first, so extra unrecognised data makes two otherwise
        // identical messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(audio_id, o.audio_id)
                && Internal.equals(audio_name, o.audio_name)
                && Internal.equals(audio_src, o.audio_src);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited field, with 0 meaning not yet
        // computed. It starts from the unknown fields' hash and then repeats result * 37 +
        // fieldHash for each field in tag order, where a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            result = result * 37 + (audio_name != null ? audio_name.hashCode() : 0);
            result = result * 37 + (audio_src != null ? audio_src.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (audio_id != null) builder.append(", audio_id=").append(audio_id);
        if (audio_name != null) builder.append(", audio_name=").append(audio_name);
        if (audio_src != null) builder.append(", audio_src=").append(audio_src);
        // Null fields are skipped, and the first ", " is swapped for the prefix. For example,
        // audio_id "7", audio_name "intro" and a null source give "AudioInfo{audio_id=7,
        // audio_name=intro}".
        return builder.replace(0, 2, "AudioInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_AudioInfo extends ProtoAdapter<AudioInfo> {
        ProtoAdapter_AudioInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AudioInfo.class);
        }

        @Override
        public int encodedSize(AudioInfo value) {
            // Each present field costs one key byte, a varint length and its bytes. audio_id "7"
            // costs 3 bytes, audio_name "intro" costs 7, and a null source costs 0, for 10 bytes
            // plus unknown fields. This sum must match what encode writes.
            return (value.audio_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id) : 0)
                    + (value.audio_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.audio_name) : 0)
                    + (value.audio_src != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_src) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AudioInfo value) throws IOException {
            // Fields are written in tag order, null ones are skipped, and unknown fields are
            // written last, unchanged.
            if (value.audio_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
            if (value.audio_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audio_name);
            if (value.audio_src != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_src);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AudioInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1. If a tag repeats, the setter overwrites the
            // earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.audio_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.audio_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.audio_src(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with its own wire encoding and kept on the
                        // builder, so re-encoding preserves it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AudioInfo redact(AudioInfo value) {
            // Redaction keeps all three audio fields and removes only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The public fields can be set directly or through the chaining setters. Any field left unset
     * stays null in the built message.
     */
    public static final class Builder extends Message.Builder<AudioInfo, Builder> {
        public String audio_id;

        public String audio_name;

        public String audio_src;

        public Builder() {
        }

        /**
         * 音频id
         */
        public Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        /**
         * 音频名称
         */
        public Builder audio_name(String audio_name) {
            this.audio_name = audio_name;
            return this;
        }

        /**
         * 音频地址
         */
        public Builder audio_src(String audio_src) {
            this.audio_src = audio_src;
            return this;
        }

        @Override
        public AudioInfo build() {
            // Passes the current values and the collected unknown fields to the full constructor;
            // later builder changes do not affect the built message.
            return new AudioInfo(audio_id, audio_name, audio_src, super.buildUnknownFields());
        }
    }
}
