/*
 * Message type with no declared fields. decode stores every tag it meets as unknown fields, and
 * encode and encodedSize write and count only those bytes, so any content received survives a
 * decode and encode round trip unchanged. An instance made with no arguments encodes to zero
 * bytes.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * 打赏排行榜展示
 */
public final class RewardRankShow extends Message<RewardRankShow, RewardRankShow.Builder> {
    public static final ProtoAdapter<RewardRankShow> ADAPTER = new ProtoAdapter_RewardRankShow();

    private static final long serialVersionUID = 0L;

    public RewardRankShow() {
        this(ByteString.EMPTY);
    }

    public RewardRankShow(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RewardRankShow;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty, so replace clamps its end to 0 and the result is
        // "RewardRankShow{}" for every instance.
        return builder.replace(0, 2, "RewardRankShow{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardRankShow, Builder> {
        public Builder() {
        }

        @Override
        public RewardRankShow build() {
            return new RewardRankShow(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardRankShow extends ProtoAdapter<RewardRankShow> {
        ProtoAdapter_RewardRankShow() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardRankShow.class);
        }

        @Override
        public int encodedSize(RewardRankShow value) {
            // The size is just the length of the unknown bytes, which is 0 for an instance from
            // the no-argument constructor.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardRankShow value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardRankShow decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // With only a default branch, every tag read becomes an unknown field of the built
                // message.
                switch (tag) {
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
        public RewardRankShow redact(RewardRankShow value) {
            // Dropping the unknown fields leaves nothing, so redaction gives the same content as
            // new RewardRankShow().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
