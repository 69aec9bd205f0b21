/*
 * Defines a chat message and its nested audio, video, picture, notice and revoke sub-messages as
 * immutable protocol-buffer values built on the Wire runtime. Each message type has three parts:
 * an immutable instance, a mutable Builder whose build method produces that instance, and a
 * private ProtoAdapter that computes the encoded size, writes fields in tag order, reads them back
 * through a Builder and produces redacted copies. Decoding walks tags until the reader reports -1.
 * Known tags go to builder setters; any other tag is kept as raw unknown bytes, which encode
 * writes back after the known fields. Chat handles its User, ChatType, ChatFrom and sub-config
 * fields by calling each type's ADAPTER, so encodedSize, encode and decode must stay in step field
 * by field.
 */
package com.sybelio.library.im_module.kodec;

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
 * Immutable value for one chat message with twenty-one optional fields, any of which may be null,
 * plus a list of mentioned users that is never null once constructed. Instances come from the
 * constructors or Builder.build and are converted to and from bytes through ADAPTER.
 */
public final class Chat extends Message<Chat, Chat.Builder> {
  /**
   * A single adapter shared by every Chat. The constructor passes it to the Message base, and it
   * is created during class initialisation, before any instance can exist.
   */
  public static final ProtoAdapter<Chat> ADAPTER = new ProtoAdapter_Chat();

  /**
   * Fixed so that Java serialization of a Chat, which the Message base supports, does not depend
   * on a computed class id.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Decode leaves an absent group_id null; neither the decoder nor the builder substitutes this
   * constant.
   */
  public static final String DEFAULT_GROUP_ID = "";

  public static final Integer DEFAULT_CHAT_ID = 0;

  public static final String DEFAULT_CONTENT = "";

  /**
   * The enum value an unset chat_type stands for. The field itself stays null when tag 6 is
   * missing from the input.
   */
  public static final ChatType DEFAULT_CHAT_TYPE = ChatType.CHAT_TYPE_TEXT;

  public static final String DEFAULT_CUSTOM_CONTENT = "";

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR = "";

  public static final Integer DEFAULT_USER_TYPE = 0;

  public static final Integer DEFAULT_DEVICE_TYPE = 0;

  public static final Long DEFAULT_CREATED_AT = 0L;

  public static final Boolean DEFAULT_IS_REVOKED = false;

  /**
   * The enum value an unset chat_from stands for. The field itself stays null when tag 21 is
   * missing.
   */
  public static final ChatFrom DEFAULT_CHAT_FROM = ChatFrom.CHAT_FROM_GROUP;

  /**
   * 群ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  /**
   * 消息ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer chat_id;

  /**
   * 文字内容
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 回复用户
   */
  @WireField(
      tag = 4,
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
  )
  public final User reply_to;

  /**
   * 消息推送对用户
   */
  @WireField(
      tag = 5,
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
  )
  public final User at;

  /**
   * 具体消息类型
   */
  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.im_module.kodec.ChatType#ADAPTER"
  )
  public final ChatType chat_type;

  /**
   * 个性化消息
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String custom_content;

  /**
   * 图片消息
   */
  @WireField(
      tag = 8,
      adapter = "com.sybelio.library.im_module.kodec.Chat$PictureConfig#ADAPTER"
  )
  public final PictureConfig picture_config;

  /**
   * 消息视屏
   */
  @WireField(
      tag = 9,
      adapter = "com.sybelio.library.im_module.kodec.Chat$VideoConfig#ADAPTER"
  )
  public final VideoConfig video_config;

  /**
   * 语音消息
   */
  @WireField(
      tag = 10,
      adapter = "com.sybelio.library.im_module.kodec.Chat$AudioConfig#ADAPTER"
  )
  public final AudioConfig audio_config;

  /**
   * 消息提醒
   */
  @WireField(
      tag = 11,
      adapter = "com.sybelio.library.im_module.kodec.Chat$NoticeConfig#ADAPTER"
  )
  public final NoticeConfig notice_config;

  /**
   * 悄悄话
   */
  @WireField(
      tag = 12,
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
  )
  public final User to_user;

  /**
   * 用户唯一ID
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * 昵称
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 用户头像
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar;

  /**
   * 用户类型
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer user_type;

  /**
   * 用户设备类型
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer device_type;

  /**
   * 时间戳
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long created_at;

  /**
   * 消息是否收回
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_revoked;

  /**
   * 消息收回配置
   */
  @WireField(
      tag = 20,
      adapter = "com.sybelio.library.im_module.kodec.Chat$RevokeConfig#ADAPTER"
  )
  public final RevokeConfig revoke_config;

  /**
   * 消息来源
   */
  @WireField(
      tag = 21,
      adapter = "com.sybelio.library.im_module.kodec.ChatFrom#ADAPTER"
  )
  public final ChatFrom chat_from;

  /**
   * 有人@ ,列表
   */
  @WireField(
      tag = 22,
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<User> at_users;

  /**
   * Convenience constructor for building a message by hand. There are no unknown fields to carry,
   * so it delegates with an empty byte string.
   */
  public Chat(String group_id, Integer chat_id, String content, User reply_to, User at,
      ChatType chat_type, String custom_content, PictureConfig picture_config, VideoConfig video_config,
      AudioConfig audio_config, NoticeConfig notice_config, User to_user, String user_id, String nickname,
      String avatar, Integer user_type, Integer device_type, Long created_at, Boolean is_revoked,
      RevokeConfig revoke_config, ChatFrom chat_from, List<User> at_users) {
    this(group_id, chat_id, content, reply_to, at, chat_type, custom_content, picture_config, video_config, audio_config, notice_config, to_user, user_id, nickname, avatar, user_type, device_type, created_at, is_revoked, revoke_config, chat_from, at_users, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given, except at_users, which is copied. unknownFields holds the raw
   * bytes of tags this class does not declare, and encode writes them back unchanged.
   */
  public Chat(String group_id, Integer chat_id, String content, User reply_to, User at, ChatType chat_type, String custom_content, PictureConfig picture_config, VideoConfig video_config, AudioConfig audio_config, NoticeConfig notice_config, User to_user, String user_id, String nickname, String avatar, Integer user_type, Integer device_type, Long created_at, Boolean is_revoked, RevokeConfig revoke_config, ChatFrom chat_from, List<User> at_users, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.group_id = group_id;
    this.chat_id = chat_id;
    this.content = content;
    this.reply_to = reply_to;
    this.at = at;
    this.chat_type = chat_type;
    this.custom_content = custom_content;
    this.picture_config = picture_config;
    this.video_config = video_config;
    this.audio_config = audio_config;
    this.notice_config = notice_config;
    this.to_user = to_user;
    this.user_id = user_id;
    this.nickname = nickname;
    this.avatar = avatar;
    this.user_type = user_type;
    this.device_type = device_type;
    this.created_at = created_at;
    this.is_revoked = is_revoked;
    this.revoke_config = revoke_config;
    this.chat_from = chat_from;
    // Copies at_users into an immutable list through the Wire runtime, so later changes to the
    // caller's or a builder's list do not reach this message. A null list, or one containing a
    // null element, is refused here rather than stored, which is why equals, hashCode and toString
    // use at_users without a null check.
    this.at_users = Internal.immutableCopyOf("at_users", at_users);
  }

  /**
   * Returns a Builder primed with this message's values, so a caller can change a few fields and
   * build a new message. This message stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.group_id = group_id;
    builder.chat_id = chat_id;
    builder.content = content;
    builder.reply_to = reply_to;
    builder.at = at;
    builder.chat_type = chat_type;
    builder.custom_content = custom_content;
    builder.picture_config = picture_config;
    builder.video_config = video_config;
    builder.audio_config = audio_config;
    builder.notice_config = notice_config;
    builder.to_user = to_user;
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.avatar = avatar;
    builder.user_type = user_type;
    builder.device_type = device_type;
    builder.created_at = created_at;
    builder.is_revoked = is_revoked;
    builder.revoke_config = revoke_config;
    builder.chat_from = chat_from;
    // Takes a mutable copy, so adding to or editing builder.at_users never touches this message's
    // immutable list.
    builder.at_users = Internal.copyOf("at_users", at_users);
    // Carries the unknown fields over, so a message rebuilt from this builder still re-encodes the
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two Chats are equal only when every declared field and the raw unknown-field bytes all match.
   * Internal.equals treats two nulls as equal. at_users is compared directly because the
   * constructor guarantees it is not null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Chat)) return false;
    Chat o = (Chat) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(chat_id, o.chat_id)
        && Internal.equals(content, o.content)
        && Internal.equals(reply_to, o.reply_to)
        && Internal.equals(at, o.at)
        && Internal.equals(chat_type, o.chat_type)
        && Internal.equals(custom_content, o.custom_content)
        && Internal.equals(picture_config, o.picture_config)
        && Internal.equals(video_config, o.video_config)
        && Internal.equals(audio_config, o.audio_config)
        && Internal.equals(notice_config, o.notice_config)
        && Internal.equals(to_user, o.to_user)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(user_type, o.user_type)
        && Internal.equals(device_type, o.device_type)
        && Internal.equals(created_at, o.created_at)
        && Internal.equals(is_revoked, o.is_revoked)
        && Internal.equals(revoke_config, o.revoke_config)
        && Internal.equals(chat_from, o.chat_from)
        && at_users.equals(o.at_users);
  }

  /**
   * Computes the hash once and caches it in the hashCode field inherited from Message. Zero means
   * not yet computed, so a message whose hash really is zero recomputes it on each call, with the
   * same result. Each field folds in as result*37 plus its own hash, with null counting as zero.
   * For example, with a running value of 2 and chat_id 5, that step gives 2*37+5 = 79.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (reply_to != null ? reply_to.hashCode() : 0);
      result = result * 37 + (at != null ? at.hashCode() : 0);
      result = result * 37 + (chat_type != null ? chat_type.hashCode() : 0);
      result = result * 37 + (custom_content != null ? custom_content.hashCode() : 0);
      result = result * 37 + (picture_config != null ? picture_config.hashCode() : 0);
      result = result * 37 + (video_config != null ? video_config.hashCode() : 0);
      result = result * 37 + (audio_config != null ? audio_config.hashCode() : 0);
      result = result * 37 + (notice_config != null ? notice_config.hashCode() : 0);
      result = result * 37 + (to_user != null ? to_user.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
      result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
      result = result * 37 + (is_revoked != null ? is_revoked.hashCode() : 0);
      result = result * 37 + (revoke_config != null ? revoke_config.hashCode() : 0);
      result = result * 37 + (chat_from != null ? chat_from.hashCode() : 0);
      // Under the List hashing contract an empty at_users still contributes, so the final multiply
      // by 37 always happens.
      result = result * 37 + at_users.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Appends only non-null fields, and at_users only when it is non-empty, each prefixed by a comma
   * and a space. The final replace swaps the first two characters for the type name. For group_id
   * "g" and chat_id 7 the buffer is ", group_id=g, chat_id=7" and the result is "Chat{group_id=g,
   * chat_id=7}". With nothing set the buffer is empty, replace clamps its end to the length, and
   * the result is "Chat{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (chat_id != null) builder.append(", chat_id=").append(chat_id);
    if (content != null) builder.append(", content=").append(content);
    if (reply_to != null) builder.append(", reply_to=").append(reply_to);
    if (at != null) builder.append(", at=").append(at);
    if (chat_type != null) builder.append(", chat_type=").append(chat_type);
    if (custom_content != null) builder.append(", custom_content=").append(custom_content);
    if (picture_config != null) builder.append(", picture_config=").append(picture_config);
    if (video_config != null) builder.append(", video_config=").append(video_config);
    if (audio_config != null) builder.append(", audio_config=").append(audio_config);
    if (notice_config != null) builder.append(", notice_config=").append(notice_config);
    if (to_user != null) builder.append(", to_user=").append(to_user);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    if (device_type != null) builder.append(", device_type=").append(device_type);
    if (created_at != null) builder.append(", created_at=").append(created_at);
    if (is_revoked != null) builder.append(", is_revoked=").append(is_revoked);
    if (revoke_config != null) builder.append(", revoke_config=").append(revoke_config);
    if (chat_from != null) builder.append(", chat_from=").append(chat_from);
    if (!at_users.isEmpty()) builder.append(", at_users=").append(at_users);
    return builder.replace(0, 2, "Chat{").append('}').toString();
  }

  /**
   * Mutable staging area for a Chat. Fields may be set directly or through the chaining setters,
   * and build copies them into a new immutable message. Only the at_users setter checks its input.
   * A builder can be reused, and each build reads the fields as they stand at that moment.
   */
  public static final class Builder extends Message.Builder<Chat, Builder> {
    public String group_id;

    public Integer chat_id;

    public String content;

    public User reply_to;

    public User at;

    public ChatType chat_type;

    public String custom_content;

    public PictureConfig picture_config;

    public VideoConfig video_config;

    public AudioConfig audio_config;

    public NoticeConfig notice_config;

    public User to_user;

    public String user_id;

    public String nickname;

    public String avatar;

    public Integer user_type;

    public Integer device_type;

    public Long created_at;

    public Boolean is_revoked;

    public RevokeConfig revoke_config;

    public ChatFrom chat_from;

    /**
     * Not null after construction. Assigning null directly is allowed here, but build would then
     * fail when the constructor copies the list.
     */
    public List<User> at_users;

    public Builder() {
      // Starts with an empty mutable list so decode can append one User per tag-22 entry without a
      // null check.
      at_users = Internal.newMutableList();
    }

    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    public Builder chat_id(Integer chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder reply_to(User reply_to) {
      this.reply_to = reply_to;
      return this;
    }

    public Builder at(User at) {
      this.at = at;
      return this;
    }

    /**
     * Decode calls this only when the wire number maps to a known ChatType. Unrecognised numbers
     * go to the unknown fields instead.
     */
    public Builder chat_type(ChatType chat_type) {
      this.chat_type = chat_type;
      return this;
    }

    public Builder custom_content(String custom_content) {
      this.custom_content = custom_content;
      return this;
    }

    public Builder picture_config(PictureConfig picture_config) {
      this.picture_config = picture_config;
      return this;
    }

    public Builder video_config(VideoConfig video_config) {
      this.video_config = video_config;
      return this;
    }

    public Builder audio_config(AudioConfig audio_config) {
      this.audio_config = audio_config;
      return this;
    }

    public Builder notice_config(NoticeConfig notice_config) {
      this.notice_config = notice_config;
      return this;
    }

    public Builder to_user(User to_user) {
      this.to_user = to_user;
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

    public Builder avatar(String avatar) {
      this.avatar = avatar;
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

    public Builder created_at(Long created_at) {
      this.created_at = created_at;
      return this;
    }

    public Builder is_revoked(Boolean is_revoked) {
      this.is_revoked = is_revoked;
      return this;
    }

    public Builder revoke_config(RevokeConfig revoke_config) {
      this.revoke_config = revoke_config;
      return this;
    }

    /**
     * Like chat_type, decode reaches this only for numbers ChatFrom recognises.
     */
    public Builder chat_from(ChatFrom chat_from) {
      this.chat_from = chat_from;
      return this;
    }

    /**
     * Rejects a null list or a list holding a null element, then keeps the caller's list itself
     * rather than a copy. Changes the caller makes to that list before build therefore still show
     * up. Build then takes its own immutable copy.
     */
    public Builder at_users(List<User> at_users) {
      Internal.checkElementsNotNull(at_users);
      this.at_users = at_users;
      return this;
    }

    /**
     * Passes every field, plus the unknown fields gathered through addUnknownField, to the full
     * constructor. The constructor copies at_users, so the builder can be changed or reused
     * afterwards without affecting the built message.
     */
    @Override
    public Chat build() {
      return new Chat(group_id, chat_id, content, reply_to, at, chat_type, custom_content, picture_config, video_config, audio_config, notice_config, to_user, user_id, nickname, avatar, user_type, device_type, created_at, is_revoked, revoke_config, chat_from, at_users, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Chat extends ProtoAdapter<Chat> {
    ProtoAdapter_Chat() {
      super(FieldEncoding.LENGTH_DELIMITED, Chat.class);
    }

    /**
     * Must add up to exactly the bytes that encode writes, because Wire writes this number as the
     * length prefix for nested messages. Each non-null field costs its tag key plus its value. For
     * example, chat_id 300 under tag 2 takes one key byte and a two-byte varint, 3 bytes in all. A
     * key for tag 16 or above, such as user_type, needs two bytes because 16<<3 is 128. A null
     * field costs nothing, but a field set to 0 or to an empty string is still counted and
     * written.
     */
    @Override
    public int encodedSize(Chat value) {
      // The repeated adapter adds one tagged entry per element of at_users, so an empty list adds
      // nothing. Unknown fields are counted by their raw byte length.
      return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
          + (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.chat_id) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.reply_to != null ? User.ADAPTER.encodedSizeWithTag(4, value.reply_to) : 0)
          + (value.at != null ? User.ADAPTER.encodedSizeWithTag(5, value.at) : 0)
          + (value.chat_type != null ? ChatType.ADAPTER.encodedSizeWithTag(6, value.chat_type) : 0)
          + (value.custom_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.custom_content) : 0)
          + (value.picture_config != null ? PictureConfig.ADAPTER.encodedSizeWithTag(8, value.picture_config) : 0)
          + (value.video_config != null ? VideoConfig.ADAPTER.encodedSizeWithTag(9, value.video_config) : 0)
          + (value.audio_config != null ? AudioConfig.ADAPTER.encodedSizeWithTag(10, value.audio_config) : 0)
          + (value.notice_config != null ? NoticeConfig.ADAPTER.encodedSizeWithTag(11, value.notice_config) : 0)
          + (value.to_user != null ? User.ADAPTER.encodedSizeWithTag(12, value.to_user) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.user_id) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.nickname) : 0)
          + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.avatar) : 0)
          + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(16, value.user_type) : 0)
          + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(17, value.device_type) : 0)
          + (value.created_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(18, value.created_at) : 0)
          + (value.is_revoked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(19, value.is_revoked) : 0)
          + (value.revoke_config != null ? RevokeConfig.ADAPTER.encodedSizeWithTag(20, value.revoke_config) : 0)
          + (value.chat_from != null ? ChatFrom.ADAPTER.encodedSizeWithTag(21, value.chat_from) : 0)
          + User.ADAPTER.asRepeated().encodedSizeWithTag(22, value.at_users)
          + value.unknownFields().size();
    }

    /**
     * Writes known fields in ascending tag order, skipping nulls, then appends the stored unknown
     * bytes unchanged. Any field added here must also be added to encodedSize and decode, with the
     * same tag and adapter.
     */
    @Override
    public void encode(ProtoWriter writer, Chat value) throws IOException {
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
      if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chat_id);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.reply_to != null) User.ADAPTER.encodeWithTag(writer, 4, value.reply_to);
      if (value.at != null) User.ADAPTER.encodeWithTag(writer, 5, value.at);
      if (value.chat_type != null) ChatType.ADAPTER.encodeWithTag(writer, 6, value.chat_type);
      if (value.custom_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.custom_content);
      if (value.picture_config != null) PictureConfig.ADAPTER.encodeWithTag(writer, 8, value.picture_config);
      if (value.video_config != null) VideoConfig.ADAPTER.encodeWithTag(writer, 9, value.video_config);
      if (value.audio_config != null) AudioConfig.ADAPTER.encodeWithTag(writer, 10, value.audio_config);
      if (value.notice_config != null) NoticeConfig.ADAPTER.encodeWithTag(writer, 11, value.notice_config);
      if (value.to_user != null) User.ADAPTER.encodeWithTag(writer, 12, value.to_user);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.user_id);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.nickname);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.avatar);
      if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.user_type);
      if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.device_type);
      if (value.created_at != null) ProtoAdapter.UINT64.encodeWithTag(writer, 18, value.created_at);
      if (value.is_revoked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.is_revoked);
      if (value.revoke_config != null) RevokeConfig.ADAPTER.encodeWithTag(writer, 20, value.revoke_config);
      if (value.chat_from != null) ChatFrom.ADAPTER.encodeWithTag(writer, 21, value.chat_from);
      // Writes one tag-22 entry per element, in list order. An empty list writes nothing.
      User.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.at_users);
      // Unknown fields always follow the known ones. Re-encoding a decoded message therefore keeps
      // their bytes but can move them relative to where they sat in the input.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one Chat and applies each field as it arrives. When a tag appears twice, the later
     * value overwrites the earlier one for singular fields, nested messages included, while each
     * tag-22 entry appends to at_users. Fields absent from the input stay null.
     */
    @Override
    public Chat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token records this message's bounds inside the reader. It must be passed back to
      // endMessage after the loop so that reading returns to the enclosing level.
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.reply_to(User.ADAPTER.decode(reader)); break;
          case 5: builder.at(User.ADAPTER.decode(reader)); break;
          // A ChatType number outside the enum throws EnumConstantNotFoundException. The raw
          // number is then kept as an unknown varint under tag 6, so encode writes it back, and
          // chat_type keeps whatever value it already had.
          case 6: {
            try {
              builder.chat_type(ChatType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.custom_content(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.picture_config(PictureConfig.ADAPTER.decode(reader)); break;
          case 9: builder.video_config(VideoConfig.ADAPTER.decode(reader)); break;
          case 10: builder.audio_config(AudioConfig.ADAPTER.decode(reader)); break;
          case 11: builder.notice_config(NoticeConfig.ADAPTER.decode(reader)); break;
          case 12: builder.to_user(User.ADAPTER.decode(reader)); break;
          case 13: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 17: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 18: builder.created_at(ProtoAdapter.UINT64.decode(reader)); break;
          case 19: builder.is_revoked(ProtoAdapter.BOOL.decode(reader)); break;
          case 20: builder.revoke_config(RevokeConfig.ADAPTER.decode(reader)); break;
          // Same handling as tag 6: an unrecognised ChatFrom number is preserved as an unknown
          // varint under tag 21 instead of failing the whole decode.
          case 21: {
            try {
              builder.chat_from(ChatFrom.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-22 record holds one User, so repeated entries accumulate in arrival order.
          // This depends on the builder's list having been created in its constructor.
          case 22: builder.at_users.add(User.ADAPTER.decode(reader)); break;
          // Any tag not declared above is read with the raw adapter for its wire type and kept
          // verbatim, so the data survives a decode and re-encode through this class.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build copies at_users into an immutable list and attaches the collected unknown fields.
      return builder.build();
    }

    /**
     * Returns a copy in which nested message fields are replaced by their adapters' redacted forms
     * and unknown fields are dropped. String and number fields such as content, nickname and
     * user_id are kept as they are, because no field here is marked redacted.
     */
    @Override
    public Chat redact(Chat value) {
      // Works on a builder from newBuilder, so the original message and its list are left
      // untouched.
      Builder builder = value.newBuilder();
      if (builder.reply_to != null) builder.reply_to = User.ADAPTER.redact(builder.reply_to);
      if (builder.at != null) builder.at = User.ADAPTER.redact(builder.at);
      if (builder.picture_config != null) builder.picture_config = PictureConfig.ADAPTER.redact(builder.picture_config);
      if (builder.video_config != null) builder.video_config = VideoConfig.ADAPTER.redact(builder.video_config);
      if (builder.audio_config != null) builder.audio_config = AudioConfig.ADAPTER.redact(builder.audio_config);
      if (builder.notice_config != null) builder.notice_config = NoticeConfig.ADAPTER.redact(builder.notice_config);
      if (builder.to_user != null) builder.to_user = User.ADAPTER.redact(builder.to_user);
      if (builder.revoke_config != null) builder.revoke_config = RevokeConfig.ADAPTER.redact(builder.revoke_config);
      // Replaces each element of the builder's mutable copy of at_users, in place, with its
      // redacted User.
      Internal.redactElements(builder.at_users, User.ADAPTER);
      // Unknown fields are dropped from the redacted copy entirely, since this class does not
      // interpret their contents.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * 语音消息配置
   */
  public static final class AudioConfig extends Message<AudioConfig, AudioConfig.Builder> {
    /**
     * Chat uses this adapter for tag 10 in encodedSize, encode, decode and redact.
     */
    public static final ProtoAdapter<AudioConfig> ADAPTER = new ProtoAdapter_AudioConfig();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_AUDIO_URL = "";

    public static final Integer DEFAULT_SECONDS = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_url;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer seconds;

    /**
     * Builds an audio config with no unknown fields. Either argument may be null, meaning not set.
     */
    public AudioConfig(String audio_url, Integer seconds) {
      this(audio_url, seconds, ByteString.EMPTY);
    }

    /**
     * Keeps unknownFields so that bytes for tags other than 1 and 2 survive a decode and
     * re-encode.
     */
    public AudioConfig(String audio_url, Integer seconds, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.audio_url = audio_url;
      this.seconds = seconds;
    }

    /**
     * Copies both fields and the unknown bytes into a fresh builder. This config is unchanged.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.audio_url = audio_url;
      builder.seconds = seconds;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Compares the unknown bytes as well as both fields. Two configs with the same url and seconds
     * are therefore unequal if only one carried extra unknown tags.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof AudioConfig)) return false;
      AudioConfig o = (AudioConfig) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(audio_url, o.audio_url)
          && Internal.equals(seconds, o.seconds);
    }

    /**
     * Cached in the same way as Chat.hashCode. The url hash and then seconds fold in as result*37
     * plus the field's hash, so seconds 5 adds 5 after the last multiplication. A null field adds
     * 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (audio_url != null ? audio_url.hashCode() : 0);
        result = result * 37 + (seconds != null ? seconds.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * For audio_url "a" and seconds 3 this yields "AudioConfig{audio_url=a, seconds=3}". With both
     * fields null it yields "AudioConfig{}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (audio_url != null) builder.append(", audio_url=").append(audio_url);
      if (seconds != null) builder.append(", seconds=").append(seconds);
      return builder.replace(0, 2, "AudioConfig{").append('}').toString();
    }

    /**
     * Holds the two fields without validation. build may be called with either one still null.
     */
    public static final class Builder extends Message.Builder<AudioConfig, Builder> {
      public String audio_url;

      public Integer seconds;

      public Builder audio_url(String audio_url) {
        this.audio_url = audio_url;
        return this;
      }

      public Builder seconds(Integer seconds) {
        this.seconds = seconds;
        return this;
      }

      @Override
      public AudioConfig build() {
        return new AudioConfig(audio_url, seconds, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_AudioConfig extends ProtoAdapter<AudioConfig> {
      ProtoAdapter_AudioConfig() {
        super(FieldEncoding.LENGTH_DELIMITED, AudioConfig.class);
      }

      /**
       * Must match encode byte for byte, because Chat writes this size as the length prefix for
       * tag 10. For example, seconds 60 under tag 2 costs one key byte plus one varint byte, 2
       * bytes. Values up to 127 fit in one varint byte; 128 needs two.
       */
      @Override
      public int encodedSize(AudioConfig value) {
        return (value.audio_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_url) : 0)
            + (value.seconds != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.seconds) : 0)
            + value.unknownFields().size();
      }

      /**
       * Uses the same field order and the same skip-on-null rule as encodedSize, with unknown
       * bytes written last.
       */
      @Override
      public void encode(ProtoWriter writer, AudioConfig value) throws IOException {
        if (value.audio_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_url);
        if (value.seconds != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.seconds);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads tags until -1. A repeated tag keeps its last value, and any other tag is stored as
       * unknown bytes.
       */
      @Override
      public AudioConfig decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.audio_url(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.seconds(ProtoAdapter.UINT32.decode(reader)); break;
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
       * Neither field is marked redacted, so the copy keeps the url and seconds and only loses its
       * unknown fields.
       */
      @Override
      public AudioConfig redact(AudioConfig value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Message with no declared fields. Everything it decodes is kept as unknown bytes and written
   * back unchanged. No Chat field has this type.
   */
  public static final class TextChat extends Message<TextChat, TextChat.Builder> {
    public static final ProtoAdapter<TextChat> ADAPTER = new ProtoAdapter_TextChat();

    private static final long serialVersionUID = 0L;

    /**
     * Creates an instance with no content at all, which encodes to zero bytes.
     */
    public TextChat() {
      this(ByteString.EMPTY);
    }

    public TextChat(ByteString unknownFields) {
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
      return other instanceof TextChat;
    }

    /**
     * The hash is the unknown bytes' hash alone, computed on first use and cached.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * With no fields the buffer is empty, so replace only inserts the name. The result is always
     * "TextChat{}", whatever unknown fields the instance holds.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "TextChat{").append('}').toString();
    }

    /**
     * Carries only the unknown fields added through the base builder's methods.
     */
    public static final class Builder extends Message.Builder<TextChat, Builder> {
      @Override
      public TextChat build() {
        return new TextChat(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_TextChat extends ProtoAdapter<TextChat> {
      ProtoAdapter_TextChat() {
        super(FieldEncoding.LENGTH_DELIMITED, TextChat.class);
      }

      /**
       * The size is just the raw unknown bytes, since there is nothing else to write.
       */
      @Override
      public int encodedSize(TextChat value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TextChat value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Every tag goes straight to the unknown fields; there is no switch because no tag is
       * declared.
       */
      @Override
      public TextChat decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Dropping the unknown bytes leaves nothing, so the redacted copy is always an empty
       * TextChat.
       */
      @Override
      public TextChat redact(TextChat value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Image attachment used by Chat tag 8: a url plus the original height and width, all of them
   * optional.
   */
  public static final class PictureConfig extends Message<PictureConfig, PictureConfig.Builder> {
    public static final ProtoAdapter<PictureConfig> ADAPTER = new ProtoAdapter_PictureConfig();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PICTURE_URL = "";

    public static final Integer DEFAULT_ORIGINAL_HEIGHT = 0;

    public static final Integer DEFAULT_ORIGINAL_WIDTH = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String picture_url;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer original_height;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer original_width;

    /**
     * Builds a picture config with no unknown fields. Any argument may be null, meaning not set.
     */
    public PictureConfig(String picture_url, Integer original_height, Integer original_width) {
      this(picture_url, original_height, original_width, ByteString.EMPTY);
    }

    /**
     * Keeps unknownFields so bytes for tags other than 1 to 3 are written back by encode.
     */
    public PictureConfig(String picture_url, Integer original_height, Integer original_width, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.picture_url = picture_url;
      this.original_height = original_height;
      this.original_width = original_width;
    }

    /**
     * Copies all three fields and the unknown bytes into a fresh builder, leaving this config as
     * it is.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.picture_url = picture_url;
      builder.original_height = original_height;
      builder.original_width = original_width;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Height and width are compared separately, so a 100x200 picture is not equal to a 200x100
     * one.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PictureConfig)) return false;
      PictureConfig o = (PictureConfig) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(picture_url, o.picture_url)
          && Internal.equals(original_height, o.original_height)
          && Internal.equals(original_width, o.original_width);
    }

    /**
     * Height folds in before width, so swapping the two changes the hash. For example, with height
     * 2 and width 3 the last steps give (r*37+2)*37+3, while swapping them gives (r*37+3)*37+2, a
     * difference of 36.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (picture_url != null ? picture_url.hashCode() : 0);
        result = result * 37 + (original_height != null ? original_height.hashCode() : 0);
        result = result * 37 + (original_width != null ? original_width.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * For picture_url "p", height 10 and width 20 this yields "PictureConfig{picture_url=p,
     * original_height=10, original_width=20}". Null fields are left out.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (picture_url != null) builder.append(", picture_url=").append(picture_url);
      if (original_height != null) builder.append(", original_height=").append(original_height);
      if (original_width != null) builder.append(", original_width=").append(original_width);
      return builder.replace(0, 2, "PictureConfig{").append('}').toString();
    }

    /**
     * Holds the three fields without validation. build accepts any mix of null and set values.
     */
    public static final class Builder extends Message.Builder<PictureConfig, Builder> {
      public String picture_url;

      public Integer original_height;

      public Integer original_width;

      public Builder picture_url(String picture_url) {
        this.picture_url = picture_url;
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

      @Override
      public PictureConfig build() {
        return new PictureConfig(picture_url, original_height, original_width, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_PictureConfig extends ProtoAdapter<PictureConfig> {
      ProtoAdapter_PictureConfig() {
        super(FieldEncoding.LENGTH_DELIMITED, PictureConfig.class);
      }

      /**
       * A 1080x1920 picture needs a two-byte varint for each dimension, each with a one-byte key,
       * so the two dimensions take 6 bytes. The url adds its key, a length prefix and its UTF-8
       * bytes. This total must match what encode writes.
       */
      @Override
      public int encodedSize(PictureConfig value) {
        return (value.picture_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.picture_url) : 0)
            + (value.original_height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.original_height) : 0)
            + (value.original_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.original_width) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes url, height and width in tag order, skipping nulls, then the unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, PictureConfig value) throws IOException {
        if (value.picture_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.picture_url);
        if (value.original_height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.original_height);
        if (value.original_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.original_width);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Maps tags 1 to 3 to the builder. Every other tag is stored as unknown bytes, and a
       * repeated tag keeps its last value.
       */
      @Override
      public PictureConfig decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.picture_url(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.original_height(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.original_width(ProtoAdapter.UINT32.decode(reader)); break;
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
       * No field is marked redacted, so only the unknown bytes are removed.
       */
      @Override
      public PictureConfig redact(PictureConfig value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * 消息撤回配置
   */
  public static final class RevokeConfig extends Message<RevokeConfig, RevokeConfig.Builder> {
    /**
     * Chat uses this adapter for tag 20.
     */
    public static final ProtoAdapter<RevokeConfig> ADAPTER = new ProtoAdapter_RevokeConfig();

    private static final long serialVersionUID = 0L;

    /**
     * Decode leaves an absent chat_id null; this constant is not substituted for it.
     */
    public static final Integer DEFAULT_CHAT_ID = 0;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    /**
     * 撤回消息
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * Builds a revoke config with no unknown fields. Any argument may be null.
     */
    public RevokeConfig(Integer chat_id, String user_id, String nickname) {
      this(chat_id, user_id, nickname, ByteString.EMPTY);
    }

    /**
     * Keeps unknownFields so bytes for undeclared tags are written back by encode.
     */
    public RevokeConfig(Integer chat_id, String user_id, String nickname, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chat_id = chat_id;
      this.user_id = user_id;
      this.nickname = nickname;
    }

    /**
     * Copies the three fields and the unknown bytes into a fresh builder.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chat_id = chat_id;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equal only when chat_id, user_id, nickname and the unknown bytes all match. Two nulls count
     * as equal.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RevokeConfig)) return false;
      RevokeConfig o = (RevokeConfig) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname);
    }

    /**
     * Cached like the other messages. chat_id, user_id and nickname fold in as result*37 plus each
     * hash, in that order, so chat_id 4 adds 4 at its step and a null adds 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * For chat_id 4 and nickname "n" this yields "RevokeConfig{chat_id=4, nickname=n}", because
     * the null user_id is left out.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (chat_id != null) builder.append(", chat_id=").append(chat_id);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      return builder.replace(0, 2, "RevokeConfig{").append('}').toString();
    }

    /**
     * Holds the three fields without validation.
     */
    public static final class Builder extends Message.Builder<RevokeConfig, Builder> {
      public Integer chat_id;

      public String user_id;

      public String nickname;

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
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

      @Override
      public RevokeConfig build() {
        return new RevokeConfig(chat_id, user_id, nickname, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RevokeConfig extends ProtoAdapter<RevokeConfig> {
      ProtoAdapter_RevokeConfig() {
        super(FieldEncoding.LENGTH_DELIMITED, RevokeConfig.class);
      }

      /**
       * chat_id is tag 1 here, not tag 2 as in Chat, so the two messages' tag numbers must not be
       * mixed up. chat_id 4 costs 2 bytes: one key byte and one varint byte.
       */
      @Override
      public int encodedSize(RevokeConfig value) {
        return (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes chat_id, user_id and nickname in tag order, skipping nulls, then the unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, RevokeConfig value) throws IOException {
        if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Maps tags 1 to 3 to the builder. Other tags are stored as unknown bytes, and a repeated
       * tag keeps its last value.
       */
      @Override
      public RevokeConfig decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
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
       * Keeps all three fields, since none is marked redacted, and drops only the unknown bytes.
       */
      @Override
      public RevokeConfig redact(RevokeConfig value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Single-field message used by Chat tag 11, holding one unsigned notice number.
   */
  public static final class NoticeConfig extends Message<NoticeConfig, NoticeConfig.Builder> {
    public static final ProtoAdapter<NoticeConfig> ADAPTER = new ProtoAdapter_NoticeConfig();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_NOTICE_ID = 0;

    /**
     * 提醒ID
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    /**
     * Builds a notice config with no unknown fields. notice_id may be null.
     */
    public NoticeConfig(Integer notice_id) {
      this(notice_id, ByteString.EMPTY);
    }

    /**
     * Keeps unknownFields so any other tag read from the input is written back by encode.
     */
    public NoticeConfig(Integer notice_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.notice_id = notice_id;
    }

    /**
     * Copies notice_id and the unknown bytes into a fresh builder.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.notice_id = notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equal only when notice_id and the unknown bytes both match.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof NoticeConfig)) return false;
      NoticeConfig o = (NoticeConfig) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(notice_id, o.notice_id);
    }

    /**
     * The hash is the unknown-field hash times 37 plus the notice_id hash, so notice_id 9 adds 9.
     * It is cached after the first computation.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * For notice_id 9 this yields "NoticeConfig{notice_id=9}". With notice_id null it yields
     * "NoticeConfig{}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      return builder.replace(0, 2, "NoticeConfig{").append('}').toString();
    }

    /**
     * Holds the single field without validation.
     */
    public static final class Builder extends Message.Builder<NoticeConfig, Builder> {
      public Integer notice_id;

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      @Override
      public NoticeConfig build() {
        return new NoticeConfig(notice_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_NoticeConfig extends ProtoAdapter<NoticeConfig> {
      ProtoAdapter_NoticeConfig() {
        super(FieldEncoding.LENGTH_DELIMITED, NoticeConfig.class);
      }

      /**
       * notice_id 0 is still written, because only null is skipped, and costs 2 bytes: one key
       * byte and one varint byte.
       */
      @Override
      public int encodedSize(NoticeConfig value) {
        return (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.notice_id) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes notice_id if it is set, then the unknown bytes. This must agree with encodedSize.
       */
      @Override
      public void encode(ProtoWriter writer, NoticeConfig value) throws IOException {
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.notice_id);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Tag 1 sets notice_id, with the last occurrence winning. Every other tag is stored as
       * unknown bytes.
       */
      @Override
      public NoticeConfig decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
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
       * Keeps notice_id and drops only the unknown bytes.
       */
      @Override
      public NoticeConfig redact(NoticeConfig value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Video attachment used by Chat tag 9. It has the same two-field layout as AudioConfig, with
   * video_url at tag 1 and seconds at tag 2.
   */
  public static final class VideoConfig extends Message<VideoConfig, VideoConfig.Builder> {
    public static final ProtoAdapter<VideoConfig> ADAPTER = new ProtoAdapter_VideoConfig();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VIDEO_URL = "";

    public static final Integer DEFAULT_SECONDS = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String video_url;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer seconds;

    /**
     * Builds a video config with no unknown fields. Either argument may be null.
     */
    public VideoConfig(String video_url, Integer seconds) {
      this(video_url, seconds, ByteString.EMPTY);
    }

    /**
     * Keeps unknownFields so bytes for undeclared tags are written back by encode.
     */
    public VideoConfig(String video_url, Integer seconds, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.video_url = video_url;
      this.seconds = seconds;
    }

    /**
     * Copies both fields and the unknown bytes into a fresh builder.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.video_url = video_url;
      builder.seconds = seconds;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Compares the url, the seconds and the unknown bytes. An AudioConfig with the same values is
     * never equal to a VideoConfig, because the instanceof check fails.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VideoConfig)) return false;
      VideoConfig o = (VideoConfig) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(video_url, o.video_url)
          && Internal.equals(seconds, o.seconds);
    }

    /**
     * Cached like the other messages. The url hash folds in first, then seconds as result*37 plus
     * its value, so seconds 30 adds 30.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
        result = result * 37 + (seconds != null ? seconds.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * For video_url "v" and seconds 30 this yields "VideoConfig{video_url=v, seconds=30}". Null
     * fields are left out.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (video_url != null) builder.append(", video_url=").append(video_url);
      if (seconds != null) builder.append(", seconds=").append(seconds);
      return builder.replace(0, 2, "VideoConfig{").append('}').toString();
    }

    /**
     * Holds the two fields without validation.
     */
    public static final class Builder extends Message.Builder<VideoConfig, Builder> {
      public String video_url;

      public Integer seconds;

      public Builder video_url(String video_url) {
        this.video_url = video_url;
        return this;
      }

      public Builder seconds(Integer seconds) {
        this.seconds = seconds;
        return this;
      }

      @Override
      public VideoConfig build() {
        return new VideoConfig(video_url, seconds, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VideoConfig extends ProtoAdapter<VideoConfig> {
      ProtoAdapter_VideoConfig() {
        super(FieldEncoding.LENGTH_DELIMITED, VideoConfig.class);
      }

      /**
       * seconds 300 costs one key byte and a two-byte varint, 3 bytes. The url costs its key, a
       * length prefix and its UTF-8 bytes. The total must match encode, because Chat writes it as
       * the tag-9 length prefix.
       */
      @Override
      public int encodedSize(VideoConfig value) {
        return (value.video_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_url) : 0)
            + (value.seconds != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.seconds) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes url then seconds, skipping nulls, then the unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, VideoConfig value) throws IOException {
        if (value.video_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_url);
        if (value.seconds != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.seconds);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Tags 1 and 2 go to the builder, with the last occurrence winning. Any other tag is stored
       * as unknown bytes.
       */
      @Override
      public VideoConfig decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.seconds(ProtoAdapter.UINT32.decode(reader)); break;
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
       * Keeps the url and seconds, since neither is marked redacted, and drops only the unknown
       * bytes.
       */
      @Override
      public VideoConfig redact(VideoConfig value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
