/*
 * Defines Protocol Buffers messages for socket commands on the Wire runtime. Cmd carries a Type
 * tag, a 64-bit ct, a byte payload d and a text txt, while the nested Kick, Pong, Ping and
 * UnAuthorized messages each carry one or two fields of their own. Every message class follows the
 * same path: a Builder collects field values, and build() freezes them, together with any unknown
 * fields, into an immutable instance. The class's private adapter then turns instances into
 * protobuf bytes and back. Decoding walks tags through a ProtoReader into a fresh Builder;
 * encoding writes non-null fields in tag order, then the saved unknown bytes, so unrecognised
 * fields survive a decode and re-encode. Null means absent for every field, and no default is
 * substituted on either side.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Top-level command message. Instances are immutable, so to change a field call newBuilder(), set
 * the field and build a new Cmd.
 */
public final class Cmd extends Message<Cmd, Cmd.Builder> {
    public static final ProtoAdapter<Cmd> ADAPTER = new ProtoAdapter_Cmd();
    public static final String DEFAULT_TXT = "";
    /**
     * Proto default values, set in the static block further down. The constructors and the adapter
     * never read them, and an absent field stays null, so callers that need a value must fall back
     * to these themselves.
     */
    public static final Cmd.Type DEFAULT_TP;
    public static final Long DEFAULT_CT;
    public static final ByteString DEFAULT_D;
    private static final long serialVersionUID = 0;
    /**
     * Field 1, a varint enum. A wire number with no constant in Type never lands here: decode
     * stores it as an unknown field instead, and tp stays null.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.live.socket.kodec.Cmd$Type#ADAPTER"
    )
    public final Cmd.Type tp;
    /**
     * Field 2, a plain int64 varint, so a negative value always encodes as 10 bytes.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long ct;
    /**
     * Field 3, length-delimited opaque bytes, kept as the immutable ByteString read from the wire.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString d;
    /**
     * Field 4, a UTF-8 string.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String txt;

    /**
     * For commands built locally, which have no unknown fields, so it passes ByteString.EMPTY.
     */
    public Cmd(Cmd.Type tp, Long ct, ByteString d, String txt) {
        this(tp, ct, d, txt, ByteString.EMPTY);
    }

    /**
     * Main constructor, used by Builder.build(). Any field argument may be null, meaning the field
     * is absent. unknownFields holds the raw bytes of tags the adapter did not recognise, and
     * encode writes them back verbatim.
     */
    public Cmd(Cmd.Type tp, Long ct, ByteString d, String txt, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tp = tp;
        this.ct = ct;
        this.d = d;
        this.txt = txt;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so calling build() on the
     * untouched builder yields a Cmd equal to this one.
     */
    public Cmd.Builder newBuilder() {
        Cmd.Builder builder = new Cmd.Builder();
        builder.tp = this.tp;
        builder.ct = this.ct;
        builder.d = this.d;
        builder.txt = this.txt;
        // Without this step, a rebuilt Cmd would silently lose tags it could not decode.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Null-aware field-by-field equality that also takes the preserved unknown bytes into account.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Cmd)) {
            return false;
        } else {
            Cmd o = (Cmd) other;
            // Unknown fields are compared first, so two commands that differ only in an
            // unrecognised tag are not equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.tp, o.tp) ? false : (!Internal.equals(this.ct, o.ct) ? false : (!Internal.equals(this.d, o.d) ? false : Internal.equals(this.txt, o.txt))));
        }
    }

    /**
     * Lazily computes the hash and caches it in the inherited hashCode field. It mixes the unknown
     * bytes and each field in tag order with multiplier 37, using 0 for a null field.
     */
    public int hashCode() {
        int result = this.hashCode;
        // Zero doubles as the "not yet computed" marker, so a message whose hash really is 0 is
        // recomputed on every call. The result is the same each time because the fields are final.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Example: with unknown-field hash u and tp hash t, the running value after this line
            // is u * 37 + t. Each later field multiplies by 37 again before adding its own hash.
            result = result * 37 + (this.tp != null ? this.tp.hashCode() : 0);
            result = result * 37 + (this.ct != null ? this.ct.hashCode() : 0);
            result = result * 37 + (this.d != null ? this.d.hashCode() : 0);
            result = result * 37 + (this.txt != null ? this.txt.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Builds a readable form that lists only non-null fields. For example, tp=PING and ct=5 give
     * Cmd{tp=PING, ct=5}. The payload d prints through ByteString.toString, not as text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.tp != null) {
            builder.append(", tp=");
            builder.append(this.tp);
        }

        if (this.ct != null) {
            builder.append(", ct=");
            builder.append(this.ct);
        }

        if (this.d != null) {
            builder.append(", d=");
            builder.append(this.d);
        }

        if (this.txt != null) {
            builder.append(", txt=");
            builder.append(this.txt);
        }

        // Each appended field starts with a two-character separator, and replacing the first two
        // characters swaps that leading separator for the prefix. If every field is null the
        // builder is empty, replace clamps its end to length 0, and the result is Cmd{}.
        return builder.replace(0, 2, "Cmd{").append('}').toString();
    }

    static {
        // Runs after ADAPTER has been created. UNKNOWN is the constant with wire number 0.
        DEFAULT_TP = Cmd.Type.UNKNOWN;
        DEFAULT_CT = 0L;
        DEFAULT_D = ByteString.EMPTY;
    }

    /**
     * Command kinds carried in field 1. The number in parentheses, not the ordinal, is what goes
     * on the wire, so renumbering a constant changes how existing bytes decode.
     */
    public static enum Type implements WireEnum {
        UNKNOWN(0),
        UNAUTHORIZED(1),
        PING(2),
        PONG(3),
        KICK(4),
        LEAVEROOM(5);

        /**
         * Enum codec built from this class. On decode, a varint with no matching constant raises
         * EnumConstantNotFoundException carrying that number, and Cmd's decode catches it.
         */
        public static final ProtoAdapter<Cmd.Type> ADAPTER = ProtoAdapter.newEnumAdapter(Cmd.Type.class);
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant; for example, 4 gives KICK.
         */
        public static Cmd.Type fromValue(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return UNAUTHORIZED;
                case 2:
                    return PING;
                case 3:
                    return PONG;
                case 4:
                    return KICK;
                case 5:
                    return LEAVEROOM;
                // Any number outside 0 to 5, such as 6 or -1, gives null instead of throwing.
                default:
                    return null;
            }
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Codec for Cmd. When the message is nested, the writer uses encodedSize as the length prefix,
     * so encodedSize must agree byte for byte with what encode writes.
     */
    private static final class ProtoAdapter_Cmd extends ProtoAdapter<Cmd> {
        ProtoAdapter_Cmd() {
            super(FieldEncoding.LENGTH_DELIMITED, Cmd.class);
        }

        /**
         * Adds each present field's tag-plus-value size and the raw unknown bytes. Example: a Cmd
         * with only ct = 5 takes 2 bytes, one key byte for tag 2 with varint type and one byte for
         * the value 5.
         */
        public int encodedSize(Cmd value) {
            return (value.tp != null ? Cmd.Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0) + (value.ct != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ct) : 0) + (value.d != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.d) : 0) + (value.txt != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.txt) : 0) + value.unknownFields().size();
        }

        /**
         * Writes present fields in tag order 1 to 4. A null field writes nothing, so it decodes
         * back as null.
         */
        public void encode(ProtoWriter writer, Cmd value) throws IOException {
            if (value.tp != null) {
                Cmd.Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
            }

            if (value.ct != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ct);
            }

            if (value.d != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.d);
            }

            if (value.txt != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.txt);
            }

            // Unknown bytes already carry their own keys, so they are appended raw after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads one Cmd from the reader's current message. Fields may arrive in any order and may
         * repeat; each setter overwrites, so for a repeated tag the last value wins.
         */
        public Cmd decode(ProtoReader reader) throws IOException {
            Cmd.Builder builder = new Cmd.Builder();
            // Scopes the reader to this message's bytes. The returned token must be passed back to
            // endMessage before the method returns.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // -1 means the scoped message is exhausted, and only then is the builder built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        try {
                            // An unrecognised enum number throws instead of returning, so tp keeps
                            // its earlier value (null if none) and the catch runs.
                            builder.tp(Cmd.Type.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            // The raw number is saved as a varint unknown field under tag 1, so
                            // re-encoding this Cmd writes the same value back even though tp
                            // cannot hold it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.ct(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.d(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 4:
                        builder.txt(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field rather than dropped. Messages from an encoder that
                        // knows more tags therefore round-trip intact.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Returns a copy with the unknown bytes removed. No field here is marked redacted, so all
         * four known fields stay as they are.
         */
        public Cmd redact(Cmd message) {
            Builder builder = message.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }


    /**
     * Mutable collector for Cmd fields. Its fields are public and setters accept null; nothing is
     * checked before build(), which also attaches unknown fields added through addUnknownField or
     * newBuilder().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Cmd, Builder> {

        public Type tp;

        public Long ct;

        public ByteString d;

        public String txt;

        public Builder() {
        }

        /**
         * Setters return the builder so calls can be chained, for example new
         * Builder().tp(Type.PING).ct(1L).build().
         */
        public Builder tp(Type tp) {
            this.tp = tp;
            return this;
        }

        public Builder ct(Long ct) {
            this.ct = ct;
            return this;
        }

        public Builder d(ByteString d) {
            this.d = d;
            return this;
        }

        public Builder txt(String txt) {
            this.txt = txt;
            return this;
        }

        /**
         * Each call makes a new immutable Cmd from the builder's current values.
         */
        public Cmd build() {
            return new Cmd(this.tp, this.ct, this.d, this.txt, super.buildUnknownFields());
        }
    }


    /**
     * Message with two strings, userId at tag 1 and reason at tag 2. No field of Cmd has this
     * type; it is encoded and decoded through its own ADAPTER.
     */
    public static final class Kick extends Message<Kick, Kick.Builder> {

        public static final ProtoAdapter<Kick> ADAPTER = new ProtoAdapter_Kick();

        /**
         * Empty-string defaults for callers. The constructors and decode keep null for an absent
         * field.
         */
        public static final String DEFAULT_USERID = "";
        public static final String DEFAULT_REASON = "";
        private static final long serialVersionUID = 0L;
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String userId;
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String reason;

        /**
         * For messages built locally, which have no unknown fields.
         */
        public Kick(String userId, String reason) {
            this(userId, reason, ByteString.EMPTY);
        }

        public Kick(String userId, String reason, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.userId = userId;
            this.reason = reason;
        }

        /**
         * Copies both fields and the unknown bytes, so an unchanged rebuild equals this message.
         */
        public Kick.Builder newBuilder() {
            Kick.Builder builder = new Kick.Builder();
            builder.userId = this.userId;
            builder.reason = this.reason;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof Kick)) {
                return false;
            } else {
                Kick o = (Kick) other;
                // Equal only when the unknown bytes, userId and reason all match; a null matches
                // only a null.
                return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.userId, o.userId) ? false : Internal.equals(this.reason, o.reason));
            }
        }

        /**
         * Same lazy cache as in Cmd, over the unknown bytes, userId and reason. Zero stands both
         * for a null field and for "not yet computed".
         */
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
                result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.userId != null) {
                builder.append(", userId=");
                builder.append(this.userId);
            }

            if (this.reason != null) {
                builder.append(", reason=");
                builder.append(this.reason);
            }

            // For example, userId u1 and reason spam give Kick{userId=u1, reason=spam}; with both
            // fields null the result is Kick{}.
            return builder.replace(0, 2, "Kick{").append('}').toString();
        }


        /**
         * Mutable Kick builder. Setters chain and accept null, and build() attaches any collected
         * unknown fields.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<Kick, Kick.Builder> {

            public String userId;

            public String reason;

            public Builder() {
            }

            public Builder userId(String userId) {
                this.userId = userId;
                return this;
            }

            public Builder reason(String reason) {
                this.reason = reason;
                return this;
            }

            public Kick build() {
                return new Kick(this.userId, this.reason, super.buildUnknownFields());
            }
        }


        /**
         * Length-delimited codec for Kick. encodedSize and encode must cover the same fields in
         * the same way.
         */
        private static final class ProtoAdapter_Kick extends ProtoAdapter<Kick> {
            ProtoAdapter_Kick() {
                super(FieldEncoding.LENGTH_DELIMITED, Kick.class);
            }

            /**
             * Example: userId "ab" alone takes 4 bytes, one key byte for tag 1, one length byte
             * and two UTF-8 bytes.
             */
            public int encodedSize(Kick value) {
                return (value.userId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.userId) : 0) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0) + value.unknownFields().size();
            }

            /**
             * Writes userId, then reason, skipping nulls, then the raw unknown bytes.
             */
            public void encode(ProtoWriter writer, Kick value) throws IOException {
                if (value.userId != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.userId);
                }

                if (value.reason != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
                }

                writer.writeBytes(value.unknownFields());
            }

            /**
             * Same loop as Cmd's decode: beginMessage and endMessage bracket the fields, a
             * repeated tag overwrites, and unknown tags are kept.
             */
            public Kick decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.userId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.reason(ProtoAdapter.STRING.decode(reader));
                            break;
                        // A tag other than 1 or 2 is stored raw with its wire type, so it is
                        // written back on encode.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }

            /**
             * Clears only the unknown fields; userId and reason are kept.
             */
            public Kick redact(Kick message) {
                Kick.Builder builder = message.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Message with a single int64 userSize at tag 1, encoded through its own ADAPTER.
     */
    public static final class Pong extends Message<Pong, Pong.Builder> {

        public static final ProtoAdapter<Pong> ADAPTER = new ProtoAdapter_Pong();

        /**
         * Zero default for callers. An absent userSize decodes as null, not 0.
         */
        public static final Long DEFAULT_USERSIZE = 0L;
        private static final long serialVersionUID = 0L;
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT64"
        )
        public final Long userSize;

        /**
         * For messages built locally, with empty unknown fields.
         */
        public Pong(Long userSize) {
            this(userSize, ByteString.EMPTY);
        }

        public Pong(Long userSize, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.userSize = userSize;
        }

        public Pong.Builder newBuilder() {
            Pong.Builder builder = new Pong.Builder();
            builder.userSize = this.userSize;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof Pong)) {
                return false;
            } else {
                Pong o = (Pong) other;
                // Equal when the unknown bytes and userSize both match.
                return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.userSize, o.userSize);
            }
        }

        /**
         * Cached hash: the unknown-field hash times 37, plus the userSize hash, or plus 0 when
         * userSize is null.
         */
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.userSize != null ? this.userSize.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.userSize != null) {
                builder.append(", userSize=");
                builder.append(this.userSize);
            }

            // For example, userSize 12 gives Pong{userSize=12}, and null gives Pong{}.
            return builder.replace(0, 2, "Pong{").append('}').toString();
        }


        /**
         * Mutable Pong builder; build() attaches any collected unknown fields.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<Pong, Pong.Builder> {

            public Long userSize;

            public Builder() {
            }

            public Builder userSize(Long userSize) {
                this.userSize = userSize;
                return this;
            }

            public Pong build() {
                return new Pong(this.userSize, super.buildUnknownFields());
            }
        }


        /**
         * Length-delimited codec for Pong, whose size and write steps cover the same single field.
         */
        private static final class ProtoAdapter_Pong extends ProtoAdapter<Pong> {
            ProtoAdapter_Pong() {
                super(FieldEncoding.LENGTH_DELIMITED, Pong.class);
            }

            /**
             * Example: userSize 300 takes 3 bytes, one key byte plus two varint bytes, because 300
             * needs more than seven bits.
             */
            public int encodedSize(Pong value) {
                return (value.userSize != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.userSize) : 0) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, Pong value) throws IOException {
                if (value.userSize != null) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 1, value.userSize);
                }

                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags until the message ends. A repeated tag 1 keeps the last value, and any
             * other tag is kept as an unknown field.
             */
            public Pong decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.userSize(ProtoAdapter.INT64.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }

            /**
             * Drops the unknown bytes and keeps userSize.
             */
            public Pong redact(Pong message) {
                Pong.Builder builder = message.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Message with a single string groupId at tag 1, encoded through its own ADAPTER.
     */
    public static final class Ping extends Message<Ping, Ping.Builder> {

        public static final ProtoAdapter<Ping> ADAPTER = new ProtoAdapter_Ping();

        /**
         * Empty-string default for callers; decode leaves an absent groupId as null.
         */
        public static final String DEFAULT_GROUPID = "";
        private static final long serialVersionUID = 0L;
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String groupId;

        /**
         * For messages built locally, with empty unknown fields.
         */
        public Ping(String groupId) {
            this(groupId, ByteString.EMPTY);
        }

        public Ping(String groupId, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.groupId = groupId;
        }

        public Ping.Builder newBuilder() {
            Ping.Builder builder = new Ping.Builder();
            builder.groupId = this.groupId;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof Ping)) {
                return false;
            } else {
                Ping o = (Ping) other;
                // Equal when the unknown bytes and groupId both match.
                return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.groupId, o.groupId);
            }
        }

        /**
         * Cached hash over the unknown bytes and groupId, using 0 for a null groupId.
         */
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.groupId != null ? this.groupId.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.groupId != null) {
                builder.append(", groupId=");
                builder.append(this.groupId);
            }

            // For example, groupId g1 gives Ping{groupId=g1}, and null gives Ping{}.
            return builder.replace(0, 2, "Ping{").append('}').toString();
        }

        /**
         * Mutable Ping builder; build() attaches any collected unknown fields.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<Ping, Ping.Builder> {
            public String groupId;

            public Builder() {
            }

            public Builder groupId(String groupId) {
                this.groupId = groupId;
                return this;
            }

            public Ping build() {
                return new Ping(this.groupId, super.buildUnknownFields());
            }
        }


        /**
         * Length-delimited codec for Ping.
         */
        private static final class ProtoAdapter_Ping extends ProtoAdapter<Ping> {
            ProtoAdapter_Ping() {
                super(FieldEncoding.LENGTH_DELIMITED, Ping.class);
            }

            /**
             * An empty groupId is still written because it is non-null, taking 2 bytes: a key byte
             * and a zero length byte. Only null omits the field.
             */
            public int encodedSize(Ping value) {
                return (value.groupId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.groupId) : 0) + value.unknownFields().size();
            }

            /**
             * Writes groupId if present, then the raw unknown bytes.
             */
            public void encode(ProtoWriter writer, Ping value) throws IOException {
                if (value.groupId != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId);
                }

                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags until the message ends. The last tag 1 wins, and other tags are preserved
             * as unknown fields.
             */
            public Ping decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.groupId(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }

            /**
             * Drops the unknown bytes and keeps groupId.
             */
            public Ping redact(Ping message) {
                Builder builder = message.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }


    /**
     * Message with a single string reason at tag 1, encoded through its own ADAPTER.
     */
    public static final class UnAuthorized extends Message<UnAuthorized, UnAuthorized.Builder> {

        public static final ProtoAdapter<UnAuthorized> ADAPTER = new ProtoAdapter_UnAuthorized();

        /**
         * Empty-string default for callers; an absent reason stays null.
         */
        public static final String DEFAULT_REASON = "";
        private static final long serialVersionUID = 0L;
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String reason;

        /**
         * For messages built locally, with empty unknown fields.
         */
        public UnAuthorized(String reason) {
            this(reason, ByteString.EMPTY);
        }

        public UnAuthorized(String reason, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.reason = reason;
        }

        public UnAuthorized.Builder newBuilder() {
            UnAuthorized.Builder builder = new UnAuthorized.Builder();
            builder.reason = this.reason;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof UnAuthorized)) {
                return false;
            } else {
                UnAuthorized o = (UnAuthorized) other;
                // Equal when the unknown bytes and reason both match.
                return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.reason, o.reason);
            }
        }

        /**
         * Cached hash over the unknown bytes and reason, using 0 for a null reason.
         */
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.reason != null) {
                builder.append(", reason=");
                builder.append(this.reason);
            }

            // For example, reason expired gives UnAuthorized{reason=expired}, and null gives
            // UnAuthorized{}.
            return builder.replace(0, 2, "UnAuthorized{").append('}').toString();
        }



        /**
         * Mutable UnAuthorized builder; build() attaches any collected unknown fields.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<UnAuthorized, UnAuthorized.Builder> {

            public String reason;

            public Builder() {
            }

            public Builder reason(String reason) {
                this.reason = reason;
                return this;
            }

            public UnAuthorized build() {
                return new UnAuthorized(this.reason, super.buildUnknownFields());
            }
        }


        /**
         * Length-delimited codec for UnAuthorized.
         */
        private static final class ProtoAdapter_UnAuthorized extends ProtoAdapter<UnAuthorized> {
            ProtoAdapter_UnAuthorized() {
                super(FieldEncoding.LENGTH_DELIMITED, UnAuthorized.class);
            }

            /**
             * Example: reason "x" takes 3 bytes, a key byte, a length byte and one UTF-8 byte.
             */
            public int encodedSize(UnAuthorized value) {
                return (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.reason) : 0) + value.unknownFields().size();
            }

            /**
             * Writes reason if present, then the raw unknown bytes.
             */
            public void encode(ProtoWriter writer, UnAuthorized value) throws IOException {
                if (value.reason != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reason);
                }

                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags until the message ends. The last tag 1 wins, and other tags are
             * preserved.
             */
            public UnAuthorized decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.reason(ProtoAdapter.STRING.decode(reader));
                            break;
                        // A tag other than 1 is read with the raw adapter for its wire type and
                        // kept, so re-encoding writes it back.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }

            /**
             * Drops the unknown bytes and keeps reason.
             */
            public UnAuthorized redact(UnAuthorized message) {
                UnAuthorized.Builder builder = message.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
