/*
 * Encodes and decodes, in the Protocol Buffers wire format through the Wire runtime, a top-level
 * message that carries a string token plus at most one of 28 tagged body fields, together with the
 * nested body types declared inside it. The constructor check and the Builder setters, which null
 * every other body, both enforce the at-most-one rule. Each type pairs immutable public fields
 * with a mutable Builder and a private ProtoAdapter. Encode writes present fields in ascending tag
 * order and then any retained unknown bytes. Decode fills a Builder tag by tag and finishes with
 * build(), so wire data passes the same checks as hand-built messages.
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
 * Immutable envelope value: token (tag 1) sits outside the body group, and the remaining fields
 * (tags 2 to 30, no tag 12) form a group of which at most one may be non-null. To send a request,
 * create a Builder, set token and one body, call build(), and hand the result to ADAPTER for
 * encoding. Several bodies share one Java type: Chat appears under tags 10, 20, 24 and 25. Only
 * the tag tells them apart on the wire, so a receiver learns the request kind from which field is
 * filled, not from the body's class.
 */
public final class RequestMessage extends Message<RequestMessage, RequestMessage.Builder> {
  /**
   * Not applied anywhere in this type: a RequestMessage built without a token keeps token null,
   * and encode then writes nothing for tag 1. Code that needs the proto default must substitute
   * this value itself.
   */
  public static final String DEFAULT_TOKEN = "";

  /**
   * Message is Serializable. Fixing the UID at 0 keeps serialized forms readable across rebuilds
   * as long as the field layout stays the same.
   */
  private static final long serialVersionUID = 0L;

  /**
   * The single adapter used for encode, decode, encodedSize and redact. The constructor passes it
   * to the Message base, so every instance knows how to serialize itself. It must be initialized
   * before any instance is constructed, which static field order here guarantees.
   */
  public static final ProtoAdapter<RequestMessage> ADAPTER = new ProtoAdapter_RequestMessage();

  /**
   * Tag 1, encoded as a length-delimited UTF-8 string. It is not part of the body group: setting
   * any body leaves token untouched, and the constructor's at-most-one count leaves it out.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String token;

  /**
   * Tag 2 and the first member of the body group. The string after "#" in each adapter attribute
   * names the static ADAPTER field Wire resolves for reflection-based handling, so renaming a
   * nested class without updating the string breaks that lookup.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$Join#ADAPTER",
      tag = 2
  )
  public final Join join;

  /**
   * Tag 3. ReJoin declares no fields, so the bare presence of this member is the whole signal: an
   * empty ReJoin still encodes as tag 3 with a zero-length body, 2 bytes in total.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$ReJoin#ADAPTER",
      tag = 3
  )
  public final ReJoin re_join;

  /**
   * Tag 4, holding a Leave body that wraps one enum value. Like every body here it is nullable,
   * and null means absent rather than a default value.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$Leave#ADAPTER",
      tag = 4
  )
  public final Leave leave;

  /**
   * Tag 5. Its GetGroupList body carries a repeated list, so this is the one body in this file
   * whose encoded size grows with element count.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetGroupList#ADAPTER",
      tag = 5
  )
  public final GetGroupList get_group_list;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetGroupInfo#ADAPTER",
      tag = 6
  )
  public final GetGroupInfo get_group_info;

  /**
   * Tag 7, carrying a GetChatList body with group id and paging values. Nothing here checks
   * page_size or begin_id; they pass through as given.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetChatList#ADAPTER",
      tag = 7
  )
  public final GetChatList get_chat_list;

  /**
   * Tag 8 and tag 26 (get_user_remark) both hold a UserRemark. On the wire the receiver can tell
   * them apart only by tag, so moving a value between the two fields changes the request even
   * though the payload bytes are identical.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.UserRemark#ADAPTER",
      tag = 8
  )
  public final UserRemark set_user_remark;

  /**
   * Tag 9, sharing the GetGroupUserList type with get_group_student_list at tag 30. As with the
   * UserRemark pair, the tag alone tells them apart.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.GetGroupUserList#ADAPTER",
      tag = 9
  )
  public final GetGroupUserList get_group_user_list;

  /**
   * Tag 10, the first of four Chat fields (10, 20, 24, 25). Each is a separate group member, so at
   * most one of them can be set, and decode routes each tag to its own builder setter.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER",
      tag = 10
  )
  public final Chat chat;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.ForbidChat#ADAPTER",
      tag = 11
  )
  public final ForbidChat forbid_chat;

  /**
   * Tag 13. No field in this message uses tag 12, so a tag-12 entry read from the wire lands in
   * decode's default branch and is kept as an unknown field rather than dropped.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.ChatControl#ADAPTER",
      tag = 13
  )
  public final ChatControl chat_control;

  /**
   * Tag 14. Tags 16 and above need a two-byte field key, since (16 << 3) | 2 = 130 exceeds 127, so
   * from get_notice_status onward each present body costs one extra byte of framing over those
   * with tags below 16.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$NoticePublish#ADAPTER",
      tag = 14
  )
  public final NoticePublish notice_publish;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$ReportNoticeReadStatus#ADAPTER",
      tag = 15
  )
  public final ReportNoticeReadStatus report_notice_read_status;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetNoticeStatus#ADAPTER",
      tag = 16
  )
  public final GetNoticeStatus get_notice_status;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$QueryNoticeReadStatusList#ADAPTER",
      tag = 17
  )
  public final QueryNoticeReadStatusList query_notice_read_status_list;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetNoticeList#ADAPTER",
      tag = 18
  )
  public final GetNoticeList get_notice_list;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$RevokeNotice#ADAPTER",
      tag = 19
  )
  public final RevokeNotice revoke_notice;

  /**
   * Tag 20, a Chat body like chat at tag 10. The builder treats them as rivals: calling
   * private_msg(c) after chat(c) leaves only private_msg set.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER",
      tag = 20
  )
  public final Chat private_msg;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetPrivateMsgUids#ADAPTER",
      tag = 21
  )
  public final GetPrivateMsgUids get_private_msg_uids;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg#ADAPTER",
      tag = 22
  )
  public final GetUnreadPrivateMsg get_unread_private_msg;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.GetPrivateMsgByUid#ADAPTER",
      tag = 23
  )
  public final GetPrivateMsgByUid get_private_msg_by_uid;

  /**
   * Tag 24, another Chat-typed member. It is only the field position that distinguishes it from
   * chat, private_msg and revoke_private_msg.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER",
      tag = 24
  )
  public final Chat revoke_chat;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER",
      tag = 25
  )
  public final Chat revoke_private_msg;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.UserRemark#ADAPTER",
      tag = 26
  )
  public final UserRemark get_user_remark;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.GetForbidList#ADAPTER",
      tag = 27
  )
  public final GetForbidList get_forbid_list;

  /**
   * Tag 28, typed as User. User, GroupUserListChange and the other top-level types named in these
   * adapter strings live elsewhere in the package; this class only delegates their encoding to
   * their ADAPTER fields.
   */
  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER",
      tag = 28
  )
  public final User update_user_info;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.GroupUserListChange#ADAPTER",
      tag = 29
  )
  public final GroupUserListChange group_user_list_change;

  @WireField(
      adapter = "com.sybelio.library.im_module.kodec.GetGroupUserList#ADAPTER",
      tag = 30
  )
  public final GetGroupUserList get_group_student_list;

  /**
   * Convenience form that supplies ByteString.EMPTY as the unknown fields, for messages built in
   * code rather than decoded. It runs the same at-most-one check through the delegated
   * constructor.
   */
  public RequestMessage(String token, Join join, ReJoin re_join, Leave leave,
      GetGroupList get_group_list, GetGroupInfo get_group_info, GetChatList get_chat_list,
      UserRemark set_user_remark, GetGroupUserList get_group_user_list, Chat chat,
      ForbidChat forbid_chat, ChatControl chat_control, NoticePublish notice_publish,
      ReportNoticeReadStatus report_notice_read_status, GetNoticeStatus get_notice_status,
      QueryNoticeReadStatusList query_notice_read_status_list, GetNoticeList get_notice_list,
      RevokeNotice revoke_notice, Chat private_msg, GetPrivateMsgUids get_private_msg_uids,
      GetUnreadPrivateMsg get_unread_private_msg, GetPrivateMsgByUid get_private_msg_by_uid,
      Chat revoke_chat, Chat revoke_private_msg, UserRemark get_user_remark,
      GetForbidList get_forbid_list, User update_user_info, GroupUserListChange group_user_list_change,
      GetGroupUserList get_group_student_list) {
    this(token, join, re_join, leave, get_group_list, get_group_info, get_chat_list, set_user_remark, get_group_user_list, chat, forbid_chat, chat_control, notice_publish, report_notice_read_status, get_notice_status, query_notice_read_status_list, get_notice_list, revoke_notice, private_msg, get_private_msg_uids, get_unread_private_msg, get_private_msg_by_uid, revoke_chat, revoke_private_msg, get_user_remark, get_forbid_list, update_user_info, group_user_list_change, get_group_student_list, ByteString.EMPTY);
  }

  /**
   * Canonical constructor, reached from Builder.build() and from the shorter overload. It
   * validates the body group before assigning any field, so a rejected call never leaves a partly
   * built object visible.
   */
  public RequestMessage(String token, Join join, ReJoin re_join, Leave leave,
      GetGroupList get_group_list, GetGroupInfo get_group_info, GetChatList get_chat_list,
      UserRemark set_user_remark, GetGroupUserList get_group_user_list, Chat chat,
      ForbidChat forbid_chat, ChatControl chat_control, NoticePublish notice_publish,
      ReportNoticeReadStatus report_notice_read_status, GetNoticeStatus get_notice_status,
      QueryNoticeReadStatusList query_notice_read_status_list, GetNoticeList get_notice_list,
      RevokeNotice revoke_notice, Chat private_msg, GetPrivateMsgUids get_private_msg_uids,
      GetUnreadPrivateMsg get_unread_private_msg, GetPrivateMsgByUid get_private_msg_by_uid,
      Chat revoke_chat, Chat revoke_private_msg, UserRemark get_user_remark,
      GetForbidList get_forbid_list, User update_user_info, GroupUserListChange group_user_list_change,
      GetGroupUserList get_group_student_list, ByteString unknownFields) {
    // Hands the adapter and the unknown-field bytes to the Message base. unknownFields() and the
    // cached hashCode slot used below both live there.
    super(ADAPTER, unknownFields);
    // Counts non-null bodies. Zero or one passes; two or more throw. Example: token "t" with join
    // j and chat null passes (count 1), while join j plus chat c gives a count of 2 and throws.
    // This path is reached only when fields are passed directly or assigned on the Builder's
    // public fields, because each Builder setter clears the other bodies first.
    if (Internal.countNonNull(join, re_join, leave, get_group_list, get_group_info, get_chat_list, set_user_remark, get_group_user_list, chat, forbid_chat, chat_control, notice_publish, report_notice_read_status, get_notice_status, query_notice_read_status_list, get_notice_list, revoke_notice, private_msg, get_private_msg_uids, get_unread_private_msg, get_private_msg_by_uid, revoke_chat, revoke_private_msg, get_user_remark, get_forbid_list, update_user_info, group_user_list_change, get_group_student_list) > 1) {
      throw new IllegalArgumentException(
          "at most one of join, re_join, leave, get_group_list, get_group_info, get_chat_list, set_user_remark, get_group_user_list, chat, forbid_chat, chat_control, notice_publish, report_notice_read_status, get_notice_status, query_notice_read_status_list, get_notice_list, revoke_notice, private_msg, get_private_msg_uids, get_unread_private_msg, get_private_msg_by_uid, revoke_chat, revoke_private_msg, get_user_remark, get_forbid_list, update_user_info, group_user_list_change, get_group_student_list may be non-null");
    }
    // Fields are assigned after the check. Bodies and token are stored by reference; immutability
    // of the whole graph rests on the body types being immutable themselves.
    this.token = token;
    this.join = join;
    this.re_join = re_join;
    this.leave = leave;
    this.get_group_list = get_group_list;
    this.get_group_info = get_group_info;
    this.get_chat_list = get_chat_list;
    this.set_user_remark = set_user_remark;
    this.get_group_user_list = get_group_user_list;
    this.chat = chat;
    this.forbid_chat = forbid_chat;
    this.chat_control = chat_control;
    this.notice_publish = notice_publish;
    this.report_notice_read_status = report_notice_read_status;
    this.get_notice_status = get_notice_status;
    this.query_notice_read_status_list = query_notice_read_status_list;
    this.get_notice_list = get_notice_list;
    this.revoke_notice = revoke_notice;
    this.private_msg = private_msg;
    this.get_private_msg_uids = get_private_msg_uids;
    this.get_unread_private_msg = get_unread_private_msg;
    this.get_private_msg_by_uid = get_private_msg_by_uid;
    this.revoke_chat = revoke_chat;
    this.revoke_private_msg = revoke_private_msg;
    this.get_user_remark = get_user_remark;
    this.get_forbid_list = get_forbid_list;
    this.update_user_info = update_user_info;
    this.group_user_list_change = group_user_list_change;
    this.get_group_student_list = get_group_student_list;
  }

  /**
   * Produces a Builder preloaded with every field and the unknown bytes, so a caller can change
   * one field and rebuild. Because it assigns the builder's public fields directly instead of
   * calling the setters, it never triggers the clearing logic; the copied state already holds at
   * most one body.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = token;
    builder.join = join;
    builder.re_join = re_join;
    builder.leave = leave;
    builder.get_group_list = get_group_list;
    builder.get_group_info = get_group_info;
    builder.get_chat_list = get_chat_list;
    builder.set_user_remark = set_user_remark;
    builder.get_group_user_list = get_group_user_list;
    builder.chat = chat;
    builder.forbid_chat = forbid_chat;
    builder.chat_control = chat_control;
    builder.notice_publish = notice_publish;
    builder.report_notice_read_status = report_notice_read_status;
    builder.get_notice_status = get_notice_status;
    builder.query_notice_read_status_list = query_notice_read_status_list;
    builder.get_notice_list = get_notice_list;
    builder.revoke_notice = revoke_notice;
    builder.private_msg = private_msg;
    builder.get_private_msg_uids = get_private_msg_uids;
    builder.get_unread_private_msg = get_unread_private_msg;
    builder.get_private_msg_by_uid = get_private_msg_by_uid;
    builder.revoke_chat = revoke_chat;
    builder.revoke_private_msg = revoke_private_msg;
    builder.get_user_remark = get_user_remark;
    builder.get_forbid_list = get_forbid_list;
    builder.update_user_info = update_user_info;
    builder.group_user_list_change = group_user_list_change;
    builder.get_group_student_list = get_group_student_list;
    // Carries unknown bytes over so that a decode, newBuilder, build sequence does not lose tags
    // this code does not recognize. redact relies on this and then clears them explicitly.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over every field plus the raw unknown bytes. Two messages with identical known
   * fields but different unrecognized extras compare unequal. Internal.equals treats two nulls as
   * equal, which matters because almost every body is null in any given message.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestMessage)) return false;
    RequestMessage o = (RequestMessage) other;
    // Unknown bytes are compared first. This is a cheap ByteString comparison that often fails
    // fast before the nested body comparisons run.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(token, o.token)
        && Internal.equals(join, o.join)
        && Internal.equals(re_join, o.re_join)
        && Internal.equals(leave, o.leave)
        && Internal.equals(get_group_list, o.get_group_list)
        && Internal.equals(get_group_info, o.get_group_info)
        && Internal.equals(get_chat_list, o.get_chat_list)
        && Internal.equals(set_user_remark, o.set_user_remark)
        && Internal.equals(get_group_user_list, o.get_group_user_list)
        && Internal.equals(chat, o.chat)
        && Internal.equals(forbid_chat, o.forbid_chat)
        && Internal.equals(chat_control, o.chat_control)
        && Internal.equals(notice_publish, o.notice_publish)
        && Internal.equals(report_notice_read_status, o.report_notice_read_status)
        && Internal.equals(get_notice_status, o.get_notice_status)
        && Internal.equals(query_notice_read_status_list, o.query_notice_read_status_list)
        && Internal.equals(get_notice_list, o.get_notice_list)
        && Internal.equals(revoke_notice, o.revoke_notice)
        && Internal.equals(private_msg, o.private_msg)
        && Internal.equals(get_private_msg_uids, o.get_private_msg_uids)
        && Internal.equals(get_unread_private_msg, o.get_unread_private_msg)
        && Internal.equals(get_private_msg_by_uid, o.get_private_msg_by_uid)
        && Internal.equals(revoke_chat, o.revoke_chat)
        && Internal.equals(revoke_private_msg, o.revoke_private_msg)
        && Internal.equals(get_user_remark, o.get_user_remark)
        && Internal.equals(get_forbid_list, o.get_forbid_list)
        && Internal.equals(update_user_info, o.update_user_info)
        && Internal.equals(group_user_list_change, o.group_user_list_change)
        && Internal.equals(get_group_student_list, o.get_group_student_list);
  }

  /**
   * Computed once and memoized in the base class's hashCode field. Zero is the "not yet computed"
   * marker, so a message whose hash genuinely works out to 0 recomputes on every call; the result
   * is still correct, just not cached.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null, so field order
      // affects the result. Example with only the first two steps shown: unknown hash 1 and token
      // hash 5 give 1 * 37 + 5 = 42, and a null join then gives 42 * 37 + 0 = 1554. Overflow
      // simply wraps, which is harmless for hashing.
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (join != null ? join.hashCode() : 0);
      result = result * 37 + (re_join != null ? re_join.hashCode() : 0);
      result = result * 37 + (leave != null ? leave.hashCode() : 0);
      result = result * 37 + (get_group_list != null ? get_group_list.hashCode() : 0);
      result = result * 37 + (get_group_info != null ? get_group_info.hashCode() : 0);
      result = result * 37 + (get_chat_list != null ? get_chat_list.hashCode() : 0);
      result = result * 37 + (set_user_remark != null ? set_user_remark.hashCode() : 0);
      result = result * 37 + (get_group_user_list != null ? get_group_user_list.hashCode() : 0);
      result = result * 37 + (chat != null ? chat.hashCode() : 0);
      result = result * 37 + (forbid_chat != null ? forbid_chat.hashCode() : 0);
      result = result * 37 + (chat_control != null ? chat_control.hashCode() : 0);
      result = result * 37 + (notice_publish != null ? notice_publish.hashCode() : 0);
      result = result * 37 + (report_notice_read_status != null ? report_notice_read_status.hashCode() : 0);
      result = result * 37 + (get_notice_status != null ? get_notice_status.hashCode() : 0);
      result = result * 37 + (query_notice_read_status_list != null ? query_notice_read_status_list.hashCode() : 0);
      result = result * 37 + (get_notice_list != null ? get_notice_list.hashCode() : 0);
      result = result * 37 + (revoke_notice != null ? revoke_notice.hashCode() : 0);
      result = result * 37 + (private_msg != null ? private_msg.hashCode() : 0);
      result = result * 37 + (get_private_msg_uids != null ? get_private_msg_uids.hashCode() : 0);
      result = result * 37 + (get_unread_private_msg != null ? get_unread_private_msg.hashCode() : 0);
      result = result * 37 + (get_private_msg_by_uid != null ? get_private_msg_by_uid.hashCode() : 0);
      result = result * 37 + (revoke_chat != null ? revoke_chat.hashCode() : 0);
      result = result * 37 + (revoke_private_msg != null ? revoke_private_msg.hashCode() : 0);
      result = result * 37 + (get_user_remark != null ? get_user_remark.hashCode() : 0);
      result = result * 37 + (get_forbid_list != null ? get_forbid_list.hashCode() : 0);
      result = result * 37 + (update_user_info != null ? update_user_info.hashCode() : 0);
      result = result * 37 + (group_user_list_change != null ? group_user_list_change.hashCode() : 0);
      result = result * 37 + (get_group_student_list != null ? get_group_student_list.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, each prefixed with ", ". The token and body contents are printed
   * as-is by their own toString, so log output includes whatever the token string holds.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (token != null) builder.append(", token=").append(token);
    if (join != null) builder.append(", join=").append(join);
    if (re_join != null) builder.append(", re_join=").append(re_join);
    if (leave != null) builder.append(", leave=").append(leave);
    if (get_group_list != null) builder.append(", get_group_list=").append(get_group_list);
    if (get_group_info != null) builder.append(", get_group_info=").append(get_group_info);
    if (get_chat_list != null) builder.append(", get_chat_list=").append(get_chat_list);
    if (set_user_remark != null) builder.append(", set_user_remark=").append(set_user_remark);
    if (get_group_user_list != null) builder.append(", get_group_user_list=").append(get_group_user_list);
    if (chat != null) builder.append(", chat=").append(chat);
    if (forbid_chat != null) builder.append(", forbid_chat=").append(forbid_chat);
    if (chat_control != null) builder.append(", chat_control=").append(chat_control);
    if (notice_publish != null) builder.append(", notice_publish=").append(notice_publish);
    if (report_notice_read_status != null) builder.append(", report_notice_read_status=").append(report_notice_read_status);
    if (get_notice_status != null) builder.append(", get_notice_status=").append(get_notice_status);
    if (query_notice_read_status_list != null) builder.append(", query_notice_read_status_list=").append(query_notice_read_status_list);
    if (get_notice_list != null) builder.append(", get_notice_list=").append(get_notice_list);
    if (revoke_notice != null) builder.append(", revoke_notice=").append(revoke_notice);
    if (private_msg != null) builder.append(", private_msg=").append(private_msg);
    if (get_private_msg_uids != null) builder.append(", get_private_msg_uids=").append(get_private_msg_uids);
    if (get_unread_private_msg != null) builder.append(", get_unread_private_msg=").append(get_unread_private_msg);
    if (get_private_msg_by_uid != null) builder.append(", get_private_msg_by_uid=").append(get_private_msg_by_uid);
    if (revoke_chat != null) builder.append(", revoke_chat=").append(revoke_chat);
    if (revoke_private_msg != null) builder.append(", revoke_private_msg=").append(revoke_private_msg);
    if (get_user_remark != null) builder.append(", get_user_remark=").append(get_user_remark);
    if (get_forbid_list != null) builder.append(", get_forbid_list=").append(get_forbid_list);
    if (update_user_info != null) builder.append(", update_user_info=").append(update_user_info);
    if (group_user_list_change != null) builder.append(", group_user_list_change=").append(group_user_list_change);
    if (get_group_student_list != null) builder.append(", get_group_student_list=").append(get_group_student_list);
    // Swaps the leading ", " for the type name and brace. Example: token "t" and a join present
    // give ", token=t, join=Join{...}", which becomes "RequestMessage{token=t, join=Join{...}}".
    // With no fields set the buffer is empty; replace clamps the end index to the length, so the
    // result is "RequestMessage{}" with no exception.
    return builder.replace(0, 2, "RequestMessage{").append('}').toString();
  }

  /**
   * Wire serializer for the envelope. encodedSize and encode must cover exactly the same fields,
   * because when this message is nested the writer emits a length prefix from encodedSize and then
   * calls encode. A mismatch would corrupt everything after it in the stream.
   */
  private static final class ProtoAdapter_RequestMessage extends ProtoAdapter<RequestMessage> {
    ProtoAdapter_RequestMessage() {
      // LENGTH_DELIMITED tells Wire that, when this message is embedded in another, it is framed
      // as wire type 2 with a byte-length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, RequestMessage.class);
    }

    /**
     * Sums the tagged size of each present field plus the raw unknown bytes. Worked example: token
     * "abc" costs 1 key byte + 1 length byte + 3 data bytes = 5. A join body of n bytes adds 1 +
     * varint(n) + n. A body at tag 30 would use a 2-byte key, since (30 << 3) | 2 = 242 exceeds
     * 127.
     */
    @Override
    public int encodedSize(RequestMessage value) {
      return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
          + (value.join != null ? Join.ADAPTER.encodedSizeWithTag(2, value.join) : 0)
          + (value.re_join != null ? ReJoin.ADAPTER.encodedSizeWithTag(3, value.re_join) : 0)
          + (value.leave != null ? Leave.ADAPTER.encodedSizeWithTag(4, value.leave) : 0)
          + (value.get_group_list != null ? GetGroupList.ADAPTER.encodedSizeWithTag(5, value.get_group_list) : 0)
          + (value.get_group_info != null ? GetGroupInfo.ADAPTER.encodedSizeWithTag(6, value.get_group_info) : 0)
          + (value.get_chat_list != null ? GetChatList.ADAPTER.encodedSizeWithTag(7, value.get_chat_list) : 0)
          + (value.set_user_remark != null ? UserRemark.ADAPTER.encodedSizeWithTag(8, value.set_user_remark) : 0)
          + (value.get_group_user_list != null ? GetGroupUserList.ADAPTER.encodedSizeWithTag(9, value.get_group_user_list) : 0)
          + (value.chat != null ? Chat.ADAPTER.encodedSizeWithTag(10, value.chat) : 0)
          + (value.forbid_chat != null ? ForbidChat.ADAPTER.encodedSizeWithTag(11, value.forbid_chat) : 0)
          + (value.chat_control != null ? ChatControl.ADAPTER.encodedSizeWithTag(13, value.chat_control) : 0)
          + (value.notice_publish != null ? NoticePublish.ADAPTER.encodedSizeWithTag(14, value.notice_publish) : 0)
          + (value.report_notice_read_status != null ? ReportNoticeReadStatus.ADAPTER.encodedSizeWithTag(15, value.report_notice_read_status) : 0)
          + (value.get_notice_status != null ? GetNoticeStatus.ADAPTER.encodedSizeWithTag(16, value.get_notice_status) : 0)
          + (value.query_notice_read_status_list != null ? QueryNoticeReadStatusList.ADAPTER.encodedSizeWithTag(17, value.query_notice_read_status_list) : 0)
          + (value.get_notice_list != null ? GetNoticeList.ADAPTER.encodedSizeWithTag(18, value.get_notice_list) : 0)
          + (value.revoke_notice != null ? RevokeNotice.ADAPTER.encodedSizeWithTag(19, value.revoke_notice) : 0)
          + (value.private_msg != null ? Chat.ADAPTER.encodedSizeWithTag(20, value.private_msg) : 0)
          + (value.get_private_msg_uids != null ? GetPrivateMsgUids.ADAPTER.encodedSizeWithTag(21, value.get_private_msg_uids) : 0)
          + (value.get_unread_private_msg != null ? GetUnreadPrivateMsg.ADAPTER.encodedSizeWithTag(22, value.get_unread_private_msg) : 0)
          + (value.get_private_msg_by_uid != null ? GetPrivateMsgByUid.ADAPTER.encodedSizeWithTag(23, value.get_private_msg_by_uid) : 0)
          + (value.revoke_chat != null ? Chat.ADAPTER.encodedSizeWithTag(24, value.revoke_chat) : 0)
          + (value.revoke_private_msg != null ? Chat.ADAPTER.encodedSizeWithTag(25, value.revoke_private_msg) : 0)
          + (value.get_user_remark != null ? UserRemark.ADAPTER.encodedSizeWithTag(26, value.get_user_remark) : 0)
          + (value.get_forbid_list != null ? GetForbidList.ADAPTER.encodedSizeWithTag(27, value.get_forbid_list) : 0)
          + (value.update_user_info != null ? User.ADAPTER.encodedSizeWithTag(28, value.update_user_info) : 0)
          + (value.group_user_list_change != null ? GroupUserListChange.ADAPTER.encodedSizeWithTag(29, value.group_user_list_change) : 0)
          + (value.get_group_student_list != null ? GetGroupUserList.ADAPTER.encodedSizeWithTag(30, value.get_group_student_list) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order. Protobuf readers accept any order, but keeping it
     * stable makes the output deterministic for equal messages.
     */
    @Override
    public void encode(ProtoWriter writer, RequestMessage value) throws IOException {
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      if (value.join != null) Join.ADAPTER.encodeWithTag(writer, 2, value.join);
      if (value.re_join != null) ReJoin.ADAPTER.encodeWithTag(writer, 3, value.re_join);
      if (value.leave != null) Leave.ADAPTER.encodeWithTag(writer, 4, value.leave);
      if (value.get_group_list != null) GetGroupList.ADAPTER.encodeWithTag(writer, 5, value.get_group_list);
      if (value.get_group_info != null) GetGroupInfo.ADAPTER.encodeWithTag(writer, 6, value.get_group_info);
      if (value.get_chat_list != null) GetChatList.ADAPTER.encodeWithTag(writer, 7, value.get_chat_list);
      if (value.set_user_remark != null) UserRemark.ADAPTER.encodeWithTag(writer, 8, value.set_user_remark);
      if (value.get_group_user_list != null) GetGroupUserList.ADAPTER.encodeWithTag(writer, 9, value.get_group_user_list);
      if (value.chat != null) Chat.ADAPTER.encodeWithTag(writer, 10, value.chat);
      if (value.forbid_chat != null) ForbidChat.ADAPTER.encodeWithTag(writer, 11, value.forbid_chat);
      if (value.chat_control != null) ChatControl.ADAPTER.encodeWithTag(writer, 13, value.chat_control);
      if (value.notice_publish != null) NoticePublish.ADAPTER.encodeWithTag(writer, 14, value.notice_publish);
      if (value.report_notice_read_status != null) ReportNoticeReadStatus.ADAPTER.encodeWithTag(writer, 15, value.report_notice_read_status);
      if (value.get_notice_status != null) GetNoticeStatus.ADAPTER.encodeWithTag(writer, 16, value.get_notice_status);
      if (value.query_notice_read_status_list != null) QueryNoticeReadStatusList.ADAPTER.encodeWithTag(writer, 17, value.query_notice_read_status_list);
      if (value.get_notice_list != null) GetNoticeList.ADAPTER.encodeWithTag(writer, 18, value.get_notice_list);
      if (value.revoke_notice != null) RevokeNotice.ADAPTER.encodeWithTag(writer, 19, value.revoke_notice);
      if (value.private_msg != null) Chat.ADAPTER.encodeWithTag(writer, 20, value.private_msg);
      if (value.get_private_msg_uids != null) GetPrivateMsgUids.ADAPTER.encodeWithTag(writer, 21, value.get_private_msg_uids);
      if (value.get_unread_private_msg != null) GetUnreadPrivateMsg.ADAPTER.encodeWithTag(writer, 22, value.get_unread_private_msg);
      if (value.get_private_msg_by_uid != null) GetPrivateMsgByUid.ADAPTER.encodeWithTag(writer, 23, value.get_private_msg_by_uid);
      if (value.revoke_chat != null) Chat.ADAPTER.encodeWithTag(writer, 24, value.revoke_chat);
      if (value.revoke_private_msg != null) Chat.ADAPTER.encodeWithTag(writer, 25, value.revoke_private_msg);
      if (value.get_user_remark != null) UserRemark.ADAPTER.encodeWithTag(writer, 26, value.get_user_remark);
      if (value.get_forbid_list != null) GetForbidList.ADAPTER.encodeWithTag(writer, 27, value.get_forbid_list);
      if (value.update_user_info != null) User.ADAPTER.encodeWithTag(writer, 28, value.update_user_info);
      if (value.group_user_list_change != null) GroupUserListChange.ADAPTER.encodeWithTag(writer, 29, value.group_user_list_change);
      if (value.get_group_student_list != null) GetGroupUserList.ADAPTER.encodeWithTag(writer, 30, value.get_group_student_list);
      // Unknown bytes are appended verbatim after the known fields. They were captured with their
      // own tags, so they re-parse as the same unrecognized fields on the far side.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one message from the reader, feeding each field into a fresh Builder. Because bodies
     * go through the builder's clearing setters, a stream that contains two bodies, say join then
     * chat, yields only the later one (chat), and build() then succeeds instead of throwing.
     */
    @Override
    public RequestMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's nesting bookmark returned by beginMessage, unrelated to
      // the message's token field. It must be passed back to endMessage so the reader can restore
      // its outer limit.
      long token = reader.beginMessage();
      // nextTag returns -1 when the current message's bytes are exhausted, ending the loop. Each
      // iteration must consume the field's value, or the next nextTag call would misread the
      // stream.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated scalar tags overwrite: if tag 1 appears twice, the second string replaces the
          // first, matching protobuf's last-one-wins rule for singular fields.
          case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.join(Join.ADAPTER.decode(reader)); break;
          case 3: builder.re_join(ReJoin.ADAPTER.decode(reader)); break;
          case 4: builder.leave(Leave.ADAPTER.decode(reader)); break;
          case 5: builder.get_group_list(GetGroupList.ADAPTER.decode(reader)); break;
          case 6: builder.get_group_info(GetGroupInfo.ADAPTER.decode(reader)); break;
          case 7: builder.get_chat_list(GetChatList.ADAPTER.decode(reader)); break;
          case 8: builder.set_user_remark(UserRemark.ADAPTER.decode(reader)); break;
          case 9: builder.get_group_user_list(GetGroupUserList.ADAPTER.decode(reader)); break;
          case 10: builder.chat(Chat.ADAPTER.decode(reader)); break;
          case 11: builder.forbid_chat(ForbidChat.ADAPTER.decode(reader)); break;
          case 13: builder.chat_control(ChatControl.ADAPTER.decode(reader)); break;
          case 14: builder.notice_publish(NoticePublish.ADAPTER.decode(reader)); break;
          case 15: builder.report_notice_read_status(ReportNoticeReadStatus.ADAPTER.decode(reader)); break;
          case 16: builder.get_notice_status(GetNoticeStatus.ADAPTER.decode(reader)); break;
          case 17: builder.query_notice_read_status_list(QueryNoticeReadStatusList.ADAPTER.decode(reader)); break;
          case 18: builder.get_notice_list(GetNoticeList.ADAPTER.decode(reader)); break;
          case 19: builder.revoke_notice(RevokeNotice.ADAPTER.decode(reader)); break;
          case 20: builder.private_msg(Chat.ADAPTER.decode(reader)); break;
          case 21: builder.get_private_msg_uids(GetPrivateMsgUids.ADAPTER.decode(reader)); break;
          case 22: builder.get_unread_private_msg(GetUnreadPrivateMsg.ADAPTER.decode(reader)); break;
          case 23: builder.get_private_msg_by_uid(GetPrivateMsgByUid.ADAPTER.decode(reader)); break;
          case 24: builder.revoke_chat(Chat.ADAPTER.decode(reader)); break;
          case 25: builder.revoke_private_msg(Chat.ADAPTER.decode(reader)); break;
          case 26: builder.get_user_remark(UserRemark.ADAPTER.decode(reader)); break;
          case 27: builder.get_forbid_list(GetForbidList.ADAPTER.decode(reader)); break;
          case 28: builder.update_user_info(User.ADAPTER.decode(reader)); break;
          case 29: builder.group_user_list_change(GroupUserListChange.ADAPTER.decode(reader)); break;
          case 30: builder.get_group_student_list(GetGroupUserList.ADAPTER.decode(reader)); break;
          // Any tag not listed, including the unused 12, is read with the raw adapter for its wire
          // type and stored so that re-encoding reproduces it. peekFieldEncoding must run before
          // the value is read, because it reports the wire type of the field just announced by
          // nextTag.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read and checks that exactly the declared number of bytes was consumed.
      // A truncated or overlong body surfaces here as an exception instead of silently shifting
      // later fields.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy suitable for logging: each present body passes through its own adapter's
     * redact and unknown bytes are dropped. The token string is a plain scalar with no redaction
     * marker, so it is copied through unchanged.
     */
    @Override
    public RequestMessage redact(RequestMessage value) {
      // Starts from newBuilder so the copy inherits token and all bodies. The original instance is
      // never touched, since the builder fields are replaced with redacted values, not mutated in
      // place.
      Builder builder = value.newBuilder();
      if (builder.join != null) builder.join = Join.ADAPTER.redact(builder.join);
      if (builder.re_join != null) builder.re_join = ReJoin.ADAPTER.redact(builder.re_join);
      if (builder.leave != null) builder.leave = Leave.ADAPTER.redact(builder.leave);
      if (builder.get_group_list != null) builder.get_group_list = GetGroupList.ADAPTER.redact(builder.get_group_list);
      if (builder.get_group_info != null) builder.get_group_info = GetGroupInfo.ADAPTER.redact(builder.get_group_info);
      if (builder.get_chat_list != null) builder.get_chat_list = GetChatList.ADAPTER.redact(builder.get_chat_list);
      if (builder.set_user_remark != null) builder.set_user_remark = UserRemark.ADAPTER.redact(builder.set_user_remark);
      if (builder.get_group_user_list != null) builder.get_group_user_list = GetGroupUserList.ADAPTER.redact(builder.get_group_user_list);
      if (builder.chat != null) builder.chat = Chat.ADAPTER.redact(builder.chat);
      if (builder.forbid_chat != null) builder.forbid_chat = ForbidChat.ADAPTER.redact(builder.forbid_chat);
      if (builder.chat_control != null) builder.chat_control = ChatControl.ADAPTER.redact(builder.chat_control);
      if (builder.notice_publish != null) builder.notice_publish = NoticePublish.ADAPTER.redact(builder.notice_publish);
      if (builder.report_notice_read_status != null) builder.report_notice_read_status = ReportNoticeReadStatus.ADAPTER.redact(builder.report_notice_read_status);
      if (builder.get_notice_status != null) builder.get_notice_status = GetNoticeStatus.ADAPTER.redact(builder.get_notice_status);
      if (builder.query_notice_read_status_list != null) builder.query_notice_read_status_list = QueryNoticeReadStatusList.ADAPTER.redact(builder.query_notice_read_status_list);
      if (builder.get_notice_list != null) builder.get_notice_list = GetNoticeList.ADAPTER.redact(builder.get_notice_list);
      if (builder.revoke_notice != null) builder.revoke_notice = RevokeNotice.ADAPTER.redact(builder.revoke_notice);
      if (builder.private_msg != null) builder.private_msg = Chat.ADAPTER.redact(builder.private_msg);
      if (builder.get_private_msg_uids != null) builder.get_private_msg_uids = GetPrivateMsgUids.ADAPTER.redact(builder.get_private_msg_uids);
      if (builder.get_unread_private_msg != null) builder.get_unread_private_msg = GetUnreadPrivateMsg.ADAPTER.redact(builder.get_unread_private_msg);
      if (builder.get_private_msg_by_uid != null) builder.get_private_msg_by_uid = GetPrivateMsgByUid.ADAPTER.redact(builder.get_private_msg_by_uid);
      if (builder.revoke_chat != null) builder.revoke_chat = Chat.ADAPTER.redact(builder.revoke_chat);
      if (builder.revoke_private_msg != null) builder.revoke_private_msg = Chat.ADAPTER.redact(builder.revoke_private_msg);
      if (builder.get_user_remark != null) builder.get_user_remark = UserRemark.ADAPTER.redact(builder.get_user_remark);
      if (builder.get_forbid_list != null) builder.get_forbid_list = GetForbidList.ADAPTER.redact(builder.get_forbid_list);
      if (builder.update_user_info != null) builder.update_user_info = User.ADAPTER.redact(builder.update_user_info);
      if (builder.group_user_list_change != null) builder.group_user_list_change = GroupUserListChange.ADAPTER.redact(builder.group_user_list_change);
      if (builder.get_group_student_list != null) builder.get_group_student_list = GetGroupUserList.ADAPTER.redact(builder.get_group_student_list);
      // Unknown bytes cannot be inspected for sensitive content, so redact removes them wholesale
      // rather than risk passing them through.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Body for tag 2 with three scalars: user_id (tag 2), timestamp (tag 3) and sign (tag 4). Its
   * tags start at 2, so a tag-1 field arriving inside a Join is preserved as unknown. All three
   * are independent and nullable, with no check that they appear together.
   */
  public static final class Join extends Message<Join, Join.Builder> {
    public static final String DEFAULT_USER_ID = "";

    /**
     * Boxed Long default. Like the other DEFAULT_ constants it is not applied by constructor or
     * builder; a null timestamp simply omits tag 3.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_SIGN = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Join> ADAPTER = new ProtoAdapter_Join();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String user_id;

    /**
     * Encoded as an unsigned 64-bit varint held in a signed Long. Values above Long.MAX_VALUE come
     * back negative; a timestamp of 1,000,000 needs 3 varint bytes (it lies between 2^14 and 2^21)
     * plus 1 key byte, 4 bytes in all.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 3
    )
    public final Long timestamp;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 4
    )
    public final String sign;

    /**
     * Code-side constructor with empty unknown fields. There is no validation, so any combination
     * of nulls is accepted.
     */
    public Join(String user_id, Long timestamp, String sign) {
      this(user_id, timestamp, sign, ByteString.EMPTY);
    }

    public Join(String user_id, Long timestamp, String sign, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = user_id;
      this.timestamp = timestamp;
      this.sign = sign;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.timestamp = timestamp;
      builder.sign = sign;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Join)) return false;
      Join o = (Join) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(timestamp, o.timestamp)
          && Internal.equals(sign, o.sign);
    }

    /**
     * Same memoized 37-multiplier scheme as the envelope. Example: unknown hash 0, user_id hash 3,
     * timestamp null, sign hash 2 gives ((0 * 37 + 3) * 37 + 0) * 37 + 2 = 4109.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
        result = result * 37 + (sign != null ? sign.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Prints sign in full when present. Example: user_id "u" and sign "s" with no timestamp give
     * "Join{user_id=u, sign=s}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (timestamp != null) builder.append(", timestamp=").append(timestamp);
      if (sign != null) builder.append(", sign=").append(sign);
      return builder.replace(0, 2, "Join{").append('}').toString();
    }

    private static final class ProtoAdapter_Join extends ProtoAdapter<Join> {
      ProtoAdapter_Join() {
        super(FieldEncoding.LENGTH_DELIMITED, Join.class);
      }

      /**
       * Each present scalar contributes key, optional length and value bytes. Example: user_id
       * "ab" (1 + 1 + 2 = 4) and timestamp 5 (1 + 1 = 2) total 6 bytes when there are no unknown
       * fields.
       */
      @Override
      public int encodedSize(Join value) {
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
            + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.timestamp) : 0)
            + (value.sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sign) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Join value) throws IOException {
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
        if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.timestamp);
        if (value.sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sign);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Maps tags 2, 3 and 4 to the builder; everything else becomes an unknown field. A timestamp
       * sent with the wrong wire type would fail inside the UINT64 adapter rather than be skipped.
       */
      @Override
      public Join decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
            case 4: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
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
       * Join holds only scalars with no redaction markers, so redaction amounts to dropping
       * unknown bytes; user_id, timestamp and sign survive unchanged.
       */
      @Override
      public Join redact(Join value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Mutable staging object for Join. Its fields are public and its setters plain assignments, so
     * either style may be used; build() snapshots the current values together with any accumulated
     * unknown fields.
     */
    public static final class Builder extends Message.Builder<Join, Builder> {
      public String user_id;

      public Long timestamp;

      public String sign;

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder timestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
      }

      public Builder sign(String sign) {
        this.sign = sign;
        return this;
      }

      /**
       * buildUnknownFields gathers whatever addUnknownField or addUnknownFields recorded,
       * returning empty bytes when there were none.
       */
      @Override
      public Join build() {
        return new Join(user_id, timestamp, sign, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body with no declared fields, used as the tag-3 member of the envelope. Its only state is
   * unknown bytes, so encoding an instance built in code produces a zero-length payload.
   */
  public static final class ReJoin extends Message<ReJoin, ReJoin.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ReJoin> ADAPTER = new ProtoAdapter_ReJoin();

    public ReJoin() {
      this(ByteString.EMPTY);
    }

    public ReJoin(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equality depends only on the type: any ReJoin equals any other, regardless of their unknown
     * bytes.
     */
    @Override
    public boolean equals(Object other) {
      return other instanceof ReJoin;
    }

    /**
     * Not memoized, because hashing the unknown ByteString is all there is to compute.
     */
    @Override
    public int hashCode() {
      return unknownFields().hashCode();
    }

    /**
     * The buffer is empty, so replace(0, 2, ...) clamps to length 0 and yields exactly "ReJoin{}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "ReJoin{").append('}').toString();
    }

    private static final class ProtoAdapter_ReJoin extends ProtoAdapter<ReJoin> {
      ProtoAdapter_ReJoin() {
        super(FieldEncoding.LENGTH_DELIMITED, ReJoin.class);
      }

      /**
       * Size is just the retained unknown bytes, which is 0 for any instance made with the
       * no-argument constructor.
       */
      @Override
      public int encodedSize(ReJoin value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReJoin value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Every tag inside a ReJoin is unknown by definition, so the switch has only the default
       * branch. Decoding and re-encoding therefore reproduces whatever a newer sender placed
       * there.
       */
      @Override
      public ReJoin decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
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
      public ReJoin redact(ReJoin value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Builder with nothing to set; it exists so decode can accumulate unknown fields and build()
     * can wrap them.
     */
    public static final class Builder extends Message.Builder<ReJoin, Builder> {
      @Override
      public ReJoin build() {
        return new ReJoin(super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 4 holding a single LeaveReason enum at tag 1. Decode tolerates enum numbers this
   * build does not recognize instead of failing the whole message.
   */
  public static final class Leave extends Message<Leave, Leave.Builder> {
    /**
     * Refers to a LeaveReason constant of the same name. It is exposed for callers and never
     * applied automatically: a Leave built with null reason writes no tag 1.
     */
    public static final LeaveReason DEFAULT_REASON = LeaveReason.DEFAULT_REASON;

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Leave> ADAPTER = new ProtoAdapter_Leave();

    /**
     * Enum encoded as a varint via LeaveReason.ADAPTER. A null reason is omitted from the wire
     * rather than written as zero.
     */
    @WireField(
        adapter = "com.sybelio.library.im_module.kodec.LeaveReason#ADAPTER",
        tag = 1
    )
    public final LeaveReason reason;

    public Leave(LeaveReason reason) {
      this(reason, ByteString.EMPTY);
    }

    public Leave(LeaveReason reason, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.reason = reason;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Leave)) return false;
      Leave o = (Leave) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (reason != null ? reason.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (reason != null) builder.append(", reason=").append(reason);
      return builder.replace(0, 2, "Leave{").append('}').toString();
    }

    private static final class ProtoAdapter_Leave extends ProtoAdapter<Leave> {
      ProtoAdapter_Leave() {
        super(FieldEncoding.LENGTH_DELIMITED, Leave.class);
      }

      @Override
      public int encodedSize(Leave value) {
        return (value.reason != null ? LeaveReason.ADAPTER.encodedSizeWithTag(1, value.reason) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Leave value) throws IOException {
        if (value.reason != null) LeaveReason.ADAPTER.encodeWithTag(writer, 1, value.reason);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads the reason, diverting unrecognized numbers to unknown storage. If tag 1 appears
       * twice with known values, the second replaces the first in the builder.
       */
      @Override
      public Leave decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                builder.reason(LeaveReason.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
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
      public Leave redact(Leave value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<Leave, Builder> {
      public LeaveReason reason;

      public Builder reason(LeaveReason reason) {
        this.reason = reason;
        return this;
      }

      @Override
      public Leave build() {
        return new Leave(reason, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 5 carrying an ordered list of NoReadItem entries under repeated tag 1. It is the
   * one place in this file where a field is a list rather than a single nullable value.
   */
  public static final class GetGroupList extends Message<GetGroupList, GetGroupList.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetGroupList> ADAPTER = new ProtoAdapter_GetGroupList();

    /**
     * REPEATED label: each element is its own tag-1 entry on the wire, not a packed block, since
     * the elements are messages. Order and duplicates are kept as received.
     */
    @WireField(
        adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetGroupList$NoReadItem#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<NoReadItem> no_read_items;

    public GetGroupList(List<NoReadItem> no_read_items) {
      this(no_read_items, ByteString.EMPTY);
    }

    /**
     * The stored list goes through Internal.immutableCopyOf, so the message's list cannot be
     * changed through this field afterwards; callers that need changes go through newBuilder().
     */
    public GetGroupList(List<NoReadItem> no_read_items, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.no_read_items = Internal.immutableCopyOf("no_read_items", no_read_items);
    }

    /**
     * The builder receives its list through Internal.copyOf, so adding to or removing from
     * builder.no_read_items works on the builder's list, not on this message's.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.no_read_items = Internal.copyOf("no_read_items", no_read_items);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Compares the lists directly without a null guard, relying on the constructor having stored a
     * list. Element order matters: the same items in another order compare unequal.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetGroupList)) return false;
      GetGroupList o = (GetGroupList) other;
      return unknownFields().equals(o.unknownFields())
          && no_read_items.equals(o.no_read_items);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + no_read_items.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // An empty list is left out of the output, so an item-free GetGroupList prints as
      // "GetGroupList{}".
      if (!no_read_items.isEmpty()) builder.append(", no_read_items=").append(no_read_items);
      return builder.replace(0, 2, "GetGroupList{").append('}').toString();
    }

    private static final class ProtoAdapter_GetGroupList extends ProtoAdapter<GetGroupList> {
      ProtoAdapter_GetGroupList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetGroupList.class);
      }

      /**
       * The repeated adapter sums a tagged size per element. Example: two items of 4 and 6 bytes
       * cost (1 + 1 + 4) + (1 + 1 + 6) = 14. An empty list contributes 0.
       */
      @Override
      public int encodedSize(GetGroupList value) {
        return NoReadItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.no_read_items)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetGroupList value) throws IOException {
        // Writes each element with its own tag-1 key, in list order; an empty list writes nothing
        // for tag 1.
        NoReadItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.no_read_items);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetGroupList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Appends each decoded item to the builder's list, which the Builder constructor has
            // already created, so multiple tag-1 entries accumulate instead of overwriting.
            case 1: builder.no_read_items.add(NoReadItem.ADAPTER.decode(reader)); break;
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
       * Runs each list element through NoReadItem's redact in place on the builder's list, then
       * drops unknown bytes. The original message is unaffected, because the builder list was
       * obtained through Internal.copyOf.
       */
      @Override
      public GetGroupList redact(GetGroupList value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.no_read_items, NoReadItem.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<GetGroupList, Builder> {
      public List<NoReadItem> no_read_items;

      /**
       * Starts with an empty mutable list so decode can call add() directly without a null check.
       */
      public Builder() {
        no_read_items = Internal.newMutableList();
      }

      /**
       * Elements are checked with Internal.checkElementsNotNull before use. The caller's list
       * object itself is then stored, so later changes the caller makes to it show up in the
       * builder until build() runs.
       */
      public Builder no_read_items(List<NoReadItem> no_read_items) {
        Internal.checkElementsNotNull(no_read_items);
        this.no_read_items = no_read_items;
        return this;
      }

      @Override
      public GetGroupList build() {
        return new GetGroupList(no_read_items, super.buildUnknownFields());
      }
    }

    /**
     * Element type of GetGroupList's list: a group_id string at tag 1 and a last_chat_id unsigned
     * 32-bit value at tag 2, both nullable and unchecked.
     */
    public static final class NoReadItem extends Message<NoReadItem, NoReadItem.Builder> {
      public static final String DEFAULT_GROUP_ID = "";

      public static final Integer DEFAULT_LAST_CHAT_ID = 0;

      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<NoReadItem> ADAPTER = new ProtoAdapter_NoReadItem();

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 1
      )
      public final String group_id;

      /**
       * An unsigned 32-bit value held in a signed Integer. A wire value above 2147483647 decodes
       * negative; for example 4294967295 arrives as -1, and encoding -1 writes it back as that
       * same 5-byte unsigned varint.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#UINT32",
          tag = 2
      )
      public final Integer last_chat_id;

      public NoReadItem(String group_id, Integer last_chat_id) {
        this(group_id, last_chat_id, ByteString.EMPTY);
      }

      public NoReadItem(String group_id, Integer last_chat_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.last_chat_id = last_chat_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.last_chat_id = last_chat_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NoReadItem)) return false;
        NoReadItem o = (NoReadItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(group_id, o.group_id)
            && Internal.equals(last_chat_id, o.last_chat_id);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
          result = result * 37 + (last_chat_id != null ? last_chat_id.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (last_chat_id != null) builder.append(", last_chat_id=").append(last_chat_id);
        return builder.replace(0, 2, "NoReadItem{").append('}').toString();
      }

      private static final class ProtoAdapter_NoReadItem extends ProtoAdapter<NoReadItem> {
        ProtoAdapter_NoReadItem() {
          super(FieldEncoding.LENGTH_DELIMITED, NoReadItem.class);
        }

        /**
         * Example: group_id "g1" (1 + 1 + 2 = 4) and last_chat_id 300 (1 key byte + 2 varint bytes
         * = 3) give 7 bytes with no unknown fields.
         */
        @Override
        public int encodedSize(NoReadItem value) {
          return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
              + (value.last_chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.last_chat_id) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NoReadItem value) throws IOException {
          if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
          if (value.last_chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_chat_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public NoReadItem decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: builder.last_chat_id(ProtoAdapter.UINT32.decode(reader)); break;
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
        public NoReadItem redact(NoReadItem value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      public static final class Builder extends Message.Builder<NoReadItem, Builder> {
        public String group_id;

        public Integer last_chat_id;

        public Builder group_id(String group_id) {
          this.group_id = group_id;
          return this;
        }

        public Builder last_chat_id(Integer last_chat_id) {
          this.last_chat_id = last_chat_id;
          return this;
        }

        @Override
        public NoReadItem build() {
          return new NoReadItem(group_id, last_chat_id, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * Body for tag 6 with a single group_id string at tag 1. A null or absent group_id yields an
   * empty payload, and nothing here rejects it.
   */
  public static final class GetGroupInfo extends Message<GetGroupInfo, GetGroupInfo.Builder> {
    public static final String DEFAULT_GROUP_ID = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetGroupInfo> ADAPTER = new ProtoAdapter_GetGroupInfo();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String group_id;

    public GetGroupInfo(String group_id) {
      this(group_id, ByteString.EMPTY);
    }

    public GetGroupInfo(String group_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetGroupInfo)) return false;
      GetGroupInfo o = (GetGroupInfo) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      return builder.replace(0, 2, "GetGroupInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_GetGroupInfo extends ProtoAdapter<GetGroupInfo> {
      ProtoAdapter_GetGroupInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, GetGroupInfo.class);
      }

      @Override
      public int encodedSize(GetGroupInfo value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetGroupInfo value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetGroupInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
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
      public GetGroupInfo redact(GetGroupInfo value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<GetGroupInfo, Builder> {
      public String group_id;

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      @Override
      public GetGroupInfo build() {
        return new GetGroupInfo(group_id, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 7: group_id (tag 1) plus begin_id (tag 2) and page_size (tag 3), both unsigned
   * 32-bit. The three are independent and nullable; any range checking is left to whatever
   * consumes the request.
   */
  public static final class GetChatList extends Message<GetChatList, GetChatList.Builder> {
    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_BEGIN_ID = 0;

    public static final Integer DEFAULT_PAGE_SIZE = 0;

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetChatList> ADAPTER = new ProtoAdapter_GetChatList();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String group_id;

    /**
     * Unsigned varint in a signed Integer. A value of 0 is still written when non-null (2 bytes:
     * key plus a single zero byte), because presence here is decided by null, not by the default.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 2
    )
    public final Integer begin_id;

    /**
     * Same unsigned handling as begin_id. Example: page_size 20 encodes as key 0x18 followed by
     * one byte, 2 bytes in total.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 3
    )
    public final Integer page_size;

    public GetChatList(String group_id, Integer begin_id, Integer page_size) {
      this(group_id, begin_id, page_size, ByteString.EMPTY);
    }

    public GetChatList(String group_id, Integer begin_id, Integer page_size, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.begin_id = begin_id;
      this.page_size = page_size;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.begin_id = begin_id;
      builder.page_size = page_size;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetChatList)) return false;
      GetChatList o = (GetChatList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(begin_id, o.begin_id)
          && Internal.equals(page_size, o.page_size);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (begin_id != null ? begin_id.hashCode() : 0);
        result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (begin_id != null) builder.append(", begin_id=").append(begin_id);
      if (page_size != null) builder.append(", page_size=").append(page_size);
      return builder.replace(0, 2, "GetChatList{").append('}').toString();
    }

    private static final class ProtoAdapter_GetChatList extends ProtoAdapter<GetChatList> {
      ProtoAdapter_GetChatList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetChatList.class);
      }

      @Override
      public int encodedSize(GetChatList value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.begin_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.begin_id) : 0)
            + (value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_size) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetChatList value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.begin_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.begin_id);
        if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_size);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetChatList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.begin_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetChatList redact(GetChatList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<GetChatList, Builder> {
      public String group_id;

      public Integer begin_id;

      public Integer page_size;

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder begin_id(Integer begin_id) {
        this.begin_id = begin_id;
        return this;
      }

      public Builder page_size(Integer page_size) {
        this.page_size = page_size;
        return this;
      }

      @Override
      public GetChatList build() {
        return new GetChatList(group_id, begin_id, page_size, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 14: group_id (tag 1) and free-text content (tag 2), both length-delimited
   * strings. Content length is bounded only by the varint length prefix; a 200-byte content needs
   * a 2-byte length, since 200 exceeds 127.
   */
  public static final class NoticePublish extends Message<NoticePublish, NoticePublish.Builder> {
    public static final String DEFAULT_GROUP_ID = "";

    public static final String DEFAULT_CONTENT = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<NoticePublish> ADAPTER = new ProtoAdapter_NoticePublish();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String group_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String content;

    public NoticePublish(String group_id, String content) {
      this(group_id, content, ByteString.EMPTY);
    }

    public NoticePublish(String group_id, String content, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.content = content;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.content = content;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof NoticePublish)) return false;
      NoticePublish o = (NoticePublish) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(content, o.content);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (content != null ? content.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (content != null) builder.append(", content=").append(content);
      return builder.replace(0, 2, "NoticePublish{").append('}').toString();
    }

    private static final class ProtoAdapter_NoticePublish extends ProtoAdapter<NoticePublish> {
      ProtoAdapter_NoticePublish() {
        super(FieldEncoding.LENGTH_DELIMITED, NoticePublish.class);
      }

      @Override
      public int encodedSize(NoticePublish value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, NoticePublish value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public NoticePublish decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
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
      public NoticePublish redact(NoticePublish value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<NoticePublish, Builder> {
      public String group_id;

      public String content;

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      @Override
      public NoticePublish build() {
        return new NoticePublish(group_id, content, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 15 pairing group_id with an unsigned 32-bit read_notice_id. Equality, hashing and
   * redaction follow the same pattern as the other two-field bodies, with no cross-field rule.
   */
  public static final class ReportNoticeReadStatus extends Message<ReportNoticeReadStatus, ReportNoticeReadStatus.Builder> {
    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_READ_NOTICE_ID = 0;

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ReportNoticeReadStatus> ADAPTER = new ProtoAdapter_ReportNoticeReadStatus();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String group_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 2
    )
    public final Integer read_notice_id;

    public ReportNoticeReadStatus(String group_id, Integer read_notice_id) {
      this(group_id, read_notice_id, ByteString.EMPTY);
    }

    public ReportNoticeReadStatus(String group_id, Integer read_notice_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.read_notice_id = read_notice_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.read_notice_id = read_notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReportNoticeReadStatus)) return false;
      ReportNoticeReadStatus o = (ReportNoticeReadStatus) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(read_notice_id, o.read_notice_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (read_notice_id != null ? read_notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (read_notice_id != null) builder.append(", read_notice_id=").append(read_notice_id);
      return builder.replace(0, 2, "ReportNoticeReadStatus{").append('}').toString();
    }

    private static final class ProtoAdapter_ReportNoticeReadStatus extends ProtoAdapter<ReportNoticeReadStatus> {
      ProtoAdapter_ReportNoticeReadStatus() {
        super(FieldEncoding.LENGTH_DELIMITED, ReportNoticeReadStatus.class);
      }

      @Override
      public int encodedSize(ReportNoticeReadStatus value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.read_notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.read_notice_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReportNoticeReadStatus value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.read_notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.read_notice_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReportNoticeReadStatus decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.read_notice_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public ReportNoticeReadStatus redact(ReportNoticeReadStatus value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<ReportNoticeReadStatus, Builder> {
      public String group_id;

      public Integer read_notice_id;

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder read_notice_id(Integer read_notice_id) {
        this.read_notice_id = read_notice_id;
        return this;
      }

      @Override
      public ReportNoticeReadStatus build() {
        return new ReportNoticeReadStatus(group_id, read_notice_id, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 16 with only group_id at tag 1. Its encoding matches GetGroupInfo's byte for
   * byte; which request is meant is told apart only by the envelope tag.
   */
  public static final class GetNoticeStatus extends Message<GetNoticeStatus, GetNoticeStatus.Builder> {
    public static final String DEFAULT_GROUP_ID = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetNoticeStatus> ADAPTER = new ProtoAdapter_GetNoticeStatus();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String group_id;

    public GetNoticeStatus(String group_id) {
      this(group_id, ByteString.EMPTY);
    }

    public GetNoticeStatus(String group_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetNoticeStatus)) return false;
      GetNoticeStatus o = (GetNoticeStatus) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      return builder.replace(0, 2, "GetNoticeStatus{").append('}').toString();
    }

    private static final class ProtoAdapter_GetNoticeStatus extends ProtoAdapter<GetNoticeStatus> {
      ProtoAdapter_GetNoticeStatus() {
        super(FieldEncoding.LENGTH_DELIMITED, GetNoticeStatus.class);
      }

      @Override
      public int encodedSize(GetNoticeStatus value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetNoticeStatus value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetNoticeStatus decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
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
      public GetNoticeStatus redact(GetNoticeStatus value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<GetNoticeStatus, Builder> {
      public String group_id;

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      @Override
      public GetNoticeStatus build() {
        return new GetNoticeStatus(group_id, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 17: group_id plus an unsigned 32-bit notice_id. Its field layout matches
   * RevokeNotice exactly, so again the envelope tag alone tells the two requests apart.
   */
  public static final class QueryNoticeReadStatusList extends Message<QueryNoticeReadStatusList, QueryNoticeReadStatusList.Builder> {
    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_NOTICE_ID = 0;

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<QueryNoticeReadStatusList> ADAPTER = new ProtoAdapter_QueryNoticeReadStatusList();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String group_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 2
    )
    public final Integer notice_id;

    public QueryNoticeReadStatusList(String group_id, Integer notice_id) {
      this(group_id, notice_id, ByteString.EMPTY);
    }

    public QueryNoticeReadStatusList(String group_id, Integer notice_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof QueryNoticeReadStatusList)) return false;
      QueryNoticeReadStatusList o = (QueryNoticeReadStatusList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      return builder.replace(0, 2, "QueryNoticeReadStatusList{").append('}').toString();
    }

    private static final class ProtoAdapter_QueryNoticeReadStatusList extends ProtoAdapter<QueryNoticeReadStatusList> {
      ProtoAdapter_QueryNoticeReadStatusList() {
        super(FieldEncoding.LENGTH_DELIMITED, QueryNoticeReadStatusList.class);
      }

      @Override
      public int encodedSize(QueryNoticeReadStatusList value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.notice_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, QueryNoticeReadStatusList value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.notice_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public QueryNoticeReadStatusList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public QueryNoticeReadStatusList redact(QueryNoticeReadStatusList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<QueryNoticeReadStatusList, Builder> {
      public String group_id;

      public Integer notice_id;

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      @Override
      public QueryNoticeReadStatusList build() {
        return new QueryNoticeReadStatusList(group_id, notice_id, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 18: group_id and last_received_notice_id as an unsigned 32-bit value. A null id
   * is omitted, while 0 is written explicitly (2 bytes), so a reader can distinguish "not sent"
   * from zero.
   */
  public static final class GetNoticeList extends Message<GetNoticeList, GetNoticeList.Builder> {
    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_LAST_RECEIVED_NOTICE_ID = 0;

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetNoticeList> ADAPTER = new ProtoAdapter_GetNoticeList();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String group_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 2
    )
    public final Integer last_received_notice_id;

    public GetNoticeList(String group_id, Integer last_received_notice_id) {
      this(group_id, last_received_notice_id, ByteString.EMPTY);
    }

    public GetNoticeList(String group_id, Integer last_received_notice_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.last_received_notice_id = last_received_notice_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.last_received_notice_id = last_received_notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetNoticeList)) return false;
      GetNoticeList o = (GetNoticeList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(last_received_notice_id, o.last_received_notice_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (last_received_notice_id != null ? last_received_notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (last_received_notice_id != null) builder.append(", last_received_notice_id=").append(last_received_notice_id);
      return builder.replace(0, 2, "GetNoticeList{").append('}').toString();
    }

    private static final class ProtoAdapter_GetNoticeList extends ProtoAdapter<GetNoticeList> {
      ProtoAdapter_GetNoticeList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetNoticeList.class);
      }

      @Override
      public int encodedSize(GetNoticeList value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.last_received_notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.last_received_notice_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetNoticeList value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.last_received_notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_received_notice_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetNoticeList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.last_received_notice_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetNoticeList redact(GetNoticeList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<GetNoticeList, Builder> {
      public String group_id;

      public Integer last_received_notice_id;

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder last_received_notice_id(Integer last_received_notice_id) {
        this.last_received_notice_id = last_received_notice_id;
        return this;
      }

      @Override
      public GetNoticeList build() {
        return new GetNoticeList(group_id, last_received_notice_id, super.buildUnknownFields());
      }
    }
  }

  /**
   * Body for tag 19 with group_id and notice_id. Redaction keeps both ids and only drops unknown
   * bytes.
   */
  public static final class RevokeNotice extends Message<RevokeNotice, RevokeNotice.Builder> {
    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_NOTICE_ID = 0;

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<RevokeNotice> ADAPTER = new ProtoAdapter_RevokeNotice();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String group_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 2
    )
    public final Integer notice_id;

    public RevokeNotice(String group_id, Integer notice_id) {
      this(group_id, notice_id, ByteString.EMPTY);
    }

    public RevokeNotice(String group_id, Integer notice_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RevokeNotice)) return false;
      RevokeNotice o = (RevokeNotice) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      return builder.replace(0, 2, "RevokeNotice{").append('}').toString();
    }

    private static final class ProtoAdapter_RevokeNotice extends ProtoAdapter<RevokeNotice> {
      ProtoAdapter_RevokeNotice() {
        super(FieldEncoding.LENGTH_DELIMITED, RevokeNotice.class);
      }

      @Override
      public int encodedSize(RevokeNotice value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.notice_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RevokeNotice value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.notice_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RevokeNotice decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public RevokeNotice redact(RevokeNotice value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<RevokeNotice, Builder> {
      public String group_id;

      public Integer notice_id;

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      @Override
      public RevokeNotice build() {
        return new RevokeNotice(group_id, notice_id, super.buildUnknownFields());
      }
    }
  }

  /**
   * Field-less body for tag 21, structured exactly like ReJoin: presence of the envelope field is
   * the whole request, and any inner bytes are retained as unknown fields.
   */
  public static final class GetPrivateMsgUids extends Message<GetPrivateMsgUids, GetPrivateMsgUids.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetPrivateMsgUids> ADAPTER = new ProtoAdapter_GetPrivateMsgUids();

    public GetPrivateMsgUids() {
      this(ByteString.EMPTY);
    }

    public GetPrivateMsgUids(ByteString unknownFields) {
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
      // Type-only equality: every GetPrivateMsgUids equals every other, whatever unknown bytes
      // they carry.
      return other instanceof GetPrivateMsgUids;
    }

    @Override
    public int hashCode() {
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "GetPrivateMsgUids{").append('}').toString();
    }

    private static final class ProtoAdapter_GetPrivateMsgUids extends ProtoAdapter<GetPrivateMsgUids> {
      ProtoAdapter_GetPrivateMsgUids() {
        super(FieldEncoding.LENGTH_DELIMITED, GetPrivateMsgUids.class);
      }

      @Override
      public int encodedSize(GetPrivateMsgUids value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetPrivateMsgUids value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetPrivateMsgUids decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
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
      public GetPrivateMsgUids redact(GetPrivateMsgUids value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<GetPrivateMsgUids, Builder> {
      @Override
      public GetPrivateMsgUids build() {
        return new GetPrivateMsgUids(super.buildUnknownFields());
      }
    }
  }

  /**
   * Mutable staging object for RequestMessage. Each body setter assigns its own field and nulls
   * the other 27, so chaining setters keeps only the last body: builder.join(j).chat(c) leaves
   * join null. Assigning the public fields directly skips that clearing, and build() then throws
   * if more than one body is set.
   */
  public static final class Builder extends Message.Builder<RequestMessage, Builder> {
    /**
     * Independent of the body group: no setter clears it, and it survives any sequence of body
     * setter calls.
     */
    public String token;

    /**
     * Public so newBuilder and redact can copy and replace values without going through the
     * clearing setters. Code that writes these directly takes on the at-most-one rule itself.
     */
    public Join join;

    public ReJoin re_join;

    public Leave leave;

    public GetGroupList get_group_list;

    public GetGroupInfo get_group_info;

    public GetChatList get_chat_list;

    public UserRemark set_user_remark;

    public GetGroupUserList get_group_user_list;

    public Chat chat;

    public ForbidChat forbid_chat;

    public ChatControl chat_control;

    public NoticePublish notice_publish;

    public ReportNoticeReadStatus report_notice_read_status;

    public GetNoticeStatus get_notice_status;

    public QueryNoticeReadStatusList query_notice_read_status_list;

    public GetNoticeList get_notice_list;

    public RevokeNotice revoke_notice;

    public Chat private_msg;

    public GetPrivateMsgUids get_private_msg_uids;

    public GetUnreadPrivateMsg get_unread_private_msg;

    public GetPrivateMsgByUid get_private_msg_by_uid;

    public Chat revoke_chat;

    public Chat revoke_private_msg;

    public UserRemark get_user_remark;

    public GetForbidList get_forbid_list;

    public User update_user_info;

    public GroupUserListChange group_user_list_change;

    public GetGroupUserList get_group_student_list;

    /**
     * Plain assignment with no interaction with the bodies. Passing null removes the token from
     * the encoded output.
     */
    public Builder token(String token) {
      this.token = token;
      return this;
    }

    /**
     * Setting join clears every other body. Passing null therefore clears the whole group, leaving
     * a message with at most a token.
     */
    public Builder join(Join join) {
      this.join = join;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Same clearing pattern. Because ReJoin has no fields, new ReJoin() is a complete body here.
     */
    public Builder re_join(ReJoin re_join) {
      this.re_join = re_join;
      this.join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Clears every other body before returning. A Leave with null reason is still a present body
     * and encodes tag 4 with an empty payload.
     */
    public Builder leave(Leave leave) {
      this.leave = leave;
      this.join = null;
      this.re_join = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Same clearing pattern. The GetGroupList passed in already holds its list; later changes to
     * the builder do not alter it.
     */
    public Builder get_group_list(GetGroupList get_group_list) {
      this.get_group_list = get_group_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder get_group_info(GetGroupInfo get_group_info) {
      this.get_group_info = get_group_info;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder get_chat_list(GetChatList get_chat_list) {
      this.get_chat_list = get_chat_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Clears get_user_remark as well, even though it shares the UserRemark type, so the same
     * object cannot sit in both slots.
     */
    public Builder set_user_remark(UserRemark set_user_remark) {
      this.set_user_remark = set_user_remark;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Clears get_group_student_list too, even though it shares this field's type; switching
     * between them means calling the other setter.
     */
    public Builder get_group_user_list(GetGroupUserList get_group_user_list) {
      this.get_group_user_list = get_group_user_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * One of four Chat-typed setters; each nulls the other three along with the rest, so a Chat
     * object placed here and then passed to revoke_chat ends up only under tag 24.
     */
    public Builder chat(Chat chat) {
      this.chat = chat;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder forbid_chat(ForbidChat forbid_chat) {
      this.forbid_chat = forbid_chat;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder chat_control(ChatControl chat_control) {
      this.chat_control = chat_control;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder notice_publish(NoticePublish notice_publish) {
      this.notice_publish = notice_publish;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder report_notice_read_status(ReportNoticeReadStatus report_notice_read_status) {
      this.report_notice_read_status = report_notice_read_status;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder get_notice_status(GetNoticeStatus get_notice_status) {
      this.get_notice_status = get_notice_status;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder query_notice_read_status_list(QueryNoticeReadStatusList query_notice_read_status_list) {
      this.query_notice_read_status_list = query_notice_read_status_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder get_notice_list(GetNoticeList get_notice_list) {
      this.get_notice_list = get_notice_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder revoke_notice(RevokeNotice revoke_notice) {
      this.revoke_notice = revoke_notice;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Private-message counterpart of chat(); same Chat type, tag 20 on the wire, and the same
     * exclusive clearing.
     */
    public Builder private_msg(Chat private_msg) {
      this.private_msg = private_msg;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder get_private_msg_uids(GetPrivateMsgUids get_private_msg_uids) {
      this.get_private_msg_uids = get_private_msg_uids;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder get_unread_private_msg(GetUnreadPrivateMsg get_unread_private_msg) {
      this.get_unread_private_msg = get_unread_private_msg;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder get_private_msg_by_uid(GetPrivateMsgByUid get_private_msg_by_uid) {
      this.get_private_msg_by_uid = get_private_msg_by_uid;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Clears the other Chat-typed fields, including revoke_private_msg, so only one of the four
     * can be set at a time.
     */
    public Builder revoke_chat(Chat revoke_chat) {
      this.revoke_chat = revoke_chat;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder revoke_private_msg(Chat revoke_private_msg) {
      this.revoke_private_msg = revoke_private_msg;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Same clearing as set_user_remark in reverse; the later of the two calls wins.
     */
    public Builder get_user_remark(UserRemark get_user_remark) {
      this.get_user_remark = get_user_remark;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder get_forbid_list(GetForbidList get_forbid_list) {
      this.get_forbid_list = get_forbid_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Takes a full User message for tag 28 and clears all other bodies. The User type's own field
     * rules are enforced by its own code, not checked here.
     */
    public Builder update_user_info(User update_user_info) {
      this.update_user_info = update_user_info;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    public Builder group_user_list_change(GroupUserListChange group_user_list_change) {
      this.group_user_list_change = group_user_list_change;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Last member of the group, tag 30. Calling this after get_group_user_list leaves only this
     * field set.
     */
    public Builder get_group_student_list(GetGroupUserList get_group_student_list) {
      this.get_group_student_list = get_group_student_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      return this;
    }

    /**
     * Passes every field plus the gathered unknown bytes to the canonical constructor, which
     * throws IllegalArgumentException if the public fields were set so that two or more bodies are
     * non-null.
     */
    @Override
    public RequestMessage build() {
      return new RequestMessage(token, join, re_join, leave, get_group_list, get_group_info, get_chat_list, set_user_remark, get_group_user_list, chat, forbid_chat, chat_control, notice_publish, report_notice_read_status, get_notice_status, query_notice_read_status_list, get_notice_list, revoke_notice, private_msg, get_private_msg_uids, get_unread_private_msg, get_private_msg_by_uid, revoke_chat, revoke_private_msg, get_user_remark, get_forbid_list, update_user_info, group_user_list_change, get_group_student_list, super.buildUnknownFields());
    }
  }
}
