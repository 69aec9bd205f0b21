package com.sybelio.library.im_module.kodec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * 业务应答：每种应答、广播和推送各占一个字段，只有与帧头 msg_type 对应的字段有值。
 */
public final class ResponseMessage extends Message<ResponseMessage, ResponseMessage.Builder> {
  public static final ProtoAdapter<ResponseMessage> ADAPTER = ProtoAdapter.newMessageAdapter(ResponseMessage.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$Join#ADAPTER"
  )
  public final Join join;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$ReJoin#ADAPTER"
  )
  public final ReJoin re_join;

  @WireField(
      tag = 5,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$GetGroupListRes#ADAPTER"
  )
  public final GetGroupListRes get_group_list_res;

  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.im_module.kodec.GroupInfo#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.GroupInfo get_group_info_res;

  @WireField(
      tag = 7,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$GetChatListRes#ADAPTER"
  )
  public final GetChatListRes get_chat_list_res;

  @WireField(
      tag = 9,
      adapter = "com.sybelio.library.im_module.kodec.GetGroupUserList#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.GetGroupUserList get_group_user_list_res;

  @WireField(
      tag = 10,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$ChatRes#ADAPTER"
  )
  public final ChatRes chat_res;

  @WireField(
      tag = 11,
      adapter = "com.sybelio.library.im_module.kodec.ForbidChat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_res;

  @WireField(
      tag = 13,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$NoticePublishRes#ADAPTER"
  )
  public final NoticePublishRes notice_publish_res;

  @WireField(
      tag = 16,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$GetNoticeStatusRes#ADAPTER"
  )
  public final GetNoticeStatusRes get_notice_status_res;

  @WireField(
      tag = 17,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$QueryNoticeReadStatusListRes#ADAPTER"
  )
  public final QueryNoticeReadStatusListRes query_notice_read_status_list_res;

  @WireField(
      tag = 18,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$GetNoticeListRes#ADAPTER"
  )
  public final GetNoticeListRes get_notice_list_res;

  @WireField(
      tag = 19,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$RevokeNoticeRes#ADAPTER"
  )
  public final RevokeNoticeRes revoke_notice_res;

  @WireField(
      tag = 20,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.Chat private_msg_res;

  @WireField(
      tag = 21,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$GetPrivateMsgUids#ADAPTER"
  )
  public final GetPrivateMsgUids get_private_msg_uids_res;

  @WireField(
      tag = 22,
      adapter = "com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg get_unread_private_msg_res;

  @WireField(
      tag = 23,
      adapter = "com.sybelio.library.im_module.kodec.GetPrivateMsgByUid#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.GetPrivateMsgByUid get_private_msg_by_uid_res;

  @WireField(
      tag = 24,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.Chat revoke_chat_res;

  @WireField(
      tag = 25,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.Chat revoke_private_msg_res;

  @WireField(
      tag = 26,
      adapter = "com.sybelio.library.im_module.kodec.UserRemark#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.UserRemark get_user_remark_res;

  @WireField(
      tag = 27,
      adapter = "com.sybelio.library.im_module.kodec.GetForbidList#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.GetForbidList get_forbid_list_res;

  @WireField(
      tag = 40,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.Chat chat_broadcast;

  @WireField(
      tag = 41,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.Chat notice_chat_broadcast;

  @WireField(
      tag = 42,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.Chat private_msg_p2p;

  @WireField(
      tag = 43,
      adapter = "com.sybelio.library.im_module.kodec.ForbidChat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_broadcast;

  @WireField(
      tag = 44,
      adapter = "com.sybelio.library.im_module.kodec.ChatControl#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.ChatControl chat_control_broadcast;

  @WireField(
      tag = 45,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$ReportNoticeReadStatusP2P#ADAPTER"
  )
  public final ReportNoticeReadStatusP2P report_notice_read_status_p2p;

  @WireField(
      tag = 46,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$RevokeNoticeBroadcast#ADAPTER"
  )
  public final RevokeNoticeBroadcast revoke_notice_broadcast;

  @WireField(
      tag = 47,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.Chat revoke_chat_broadcast;

  @WireField(
      tag = 48,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.Chat revoke_private_msg_p2p;

  @WireField(
      tag = 49,
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.User update_user_info;

  @WireField(
      tag = 50,
      adapter = "com.sybelio.library.im_module.kodec.GroupUserListChange#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.GroupUserListChange group_user_list_change;

  @WireField(
      tag = 51,
      adapter = "com.sybelio.library.im_module.kodec.GroupUserListChange#ADAPTER"
  )
  public final com.sybelio.library.im_module.kodec.GroupUserListChange remove_self_from_group;

  public ResponseMessage(Join join, ReJoin re_join, GetGroupListRes get_group_list_res, com.sybelio.library.im_module.kodec.GroupInfo get_group_info_res, GetChatListRes get_chat_list_res, com.sybelio.library.im_module.kodec.GetGroupUserList get_group_user_list_res, ChatRes chat_res, com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_res, NoticePublishRes notice_publish_res, GetNoticeStatusRes get_notice_status_res, QueryNoticeReadStatusListRes query_notice_read_status_list_res, GetNoticeListRes get_notice_list_res, RevokeNoticeRes revoke_notice_res, com.sybelio.library.im_module.kodec.Chat private_msg_res, GetPrivateMsgUids get_private_msg_uids_res, com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg get_unread_private_msg_res, com.sybelio.library.im_module.kodec.GetPrivateMsgByUid get_private_msg_by_uid_res, com.sybelio.library.im_module.kodec.Chat revoke_chat_res, com.sybelio.library.im_module.kodec.Chat revoke_private_msg_res, com.sybelio.library.im_module.kodec.UserRemark get_user_remark_res, com.sybelio.library.im_module.kodec.GetForbidList get_forbid_list_res, com.sybelio.library.im_module.kodec.Chat chat_broadcast, com.sybelio.library.im_module.kodec.Chat notice_chat_broadcast, com.sybelio.library.im_module.kodec.Chat private_msg_p2p, com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_broadcast, com.sybelio.library.im_module.kodec.ChatControl chat_control_broadcast, ReportNoticeReadStatusP2P report_notice_read_status_p2p, RevokeNoticeBroadcast revoke_notice_broadcast, com.sybelio.library.im_module.kodec.Chat revoke_chat_broadcast, com.sybelio.library.im_module.kodec.Chat revoke_private_msg_p2p, com.sybelio.library.im_module.kodec.User update_user_info, com.sybelio.library.im_module.kodec.GroupUserListChange group_user_list_change, com.sybelio.library.im_module.kodec.GroupUserListChange remove_self_from_group) {
    this(join, re_join, get_group_list_res, get_group_info_res, get_chat_list_res, get_group_user_list_res, chat_res, forbid_chat_res, notice_publish_res, get_notice_status_res, query_notice_read_status_list_res, get_notice_list_res, revoke_notice_res, private_msg_res, get_private_msg_uids_res, get_unread_private_msg_res, get_private_msg_by_uid_res, revoke_chat_res, revoke_private_msg_res, get_user_remark_res, get_forbid_list_res, chat_broadcast, notice_chat_broadcast, private_msg_p2p, forbid_chat_broadcast, chat_control_broadcast, report_notice_read_status_p2p, revoke_notice_broadcast, revoke_chat_broadcast, revoke_private_msg_p2p, update_user_info, group_user_list_change, remove_self_from_group, ByteString.EMPTY);
  }

  public ResponseMessage(Join join, ReJoin re_join, GetGroupListRes get_group_list_res, com.sybelio.library.im_module.kodec.GroupInfo get_group_info_res, GetChatListRes get_chat_list_res, com.sybelio.library.im_module.kodec.GetGroupUserList get_group_user_list_res, ChatRes chat_res, com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_res, NoticePublishRes notice_publish_res, GetNoticeStatusRes get_notice_status_res, QueryNoticeReadStatusListRes query_notice_read_status_list_res, GetNoticeListRes get_notice_list_res, RevokeNoticeRes revoke_notice_res, com.sybelio.library.im_module.kodec.Chat private_msg_res, GetPrivateMsgUids get_private_msg_uids_res, com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg get_unread_private_msg_res, com.sybelio.library.im_module.kodec.GetPrivateMsgByUid get_private_msg_by_uid_res, com.sybelio.library.im_module.kodec.Chat revoke_chat_res, com.sybelio.library.im_module.kodec.Chat revoke_private_msg_res, com.sybelio.library.im_module.kodec.UserRemark get_user_remark_res, com.sybelio.library.im_module.kodec.GetForbidList get_forbid_list_res, com.sybelio.library.im_module.kodec.Chat chat_broadcast, com.sybelio.library.im_module.kodec.Chat notice_chat_broadcast, com.sybelio.library.im_module.kodec.Chat private_msg_p2p, com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_broadcast, com.sybelio.library.im_module.kodec.ChatControl chat_control_broadcast, ReportNoticeReadStatusP2P report_notice_read_status_p2p, RevokeNoticeBroadcast revoke_notice_broadcast, com.sybelio.library.im_module.kodec.Chat revoke_chat_broadcast, com.sybelio.library.im_module.kodec.Chat revoke_private_msg_p2p, com.sybelio.library.im_module.kodec.User update_user_info, com.sybelio.library.im_module.kodec.GroupUserListChange group_user_list_change, com.sybelio.library.im_module.kodec.GroupUserListChange remove_self_from_group, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.join = join;
    this.re_join = re_join;
    this.get_group_list_res = get_group_list_res;
    this.get_group_info_res = get_group_info_res;
    this.get_chat_list_res = get_chat_list_res;
    this.get_group_user_list_res = get_group_user_list_res;
    this.chat_res = chat_res;
    this.forbid_chat_res = forbid_chat_res;
    this.notice_publish_res = notice_publish_res;
    this.get_notice_status_res = get_notice_status_res;
    this.query_notice_read_status_list_res = query_notice_read_status_list_res;
    this.get_notice_list_res = get_notice_list_res;
    this.revoke_notice_res = revoke_notice_res;
    this.private_msg_res = private_msg_res;
    this.get_private_msg_uids_res = get_private_msg_uids_res;
    this.get_unread_private_msg_res = get_unread_private_msg_res;
    this.get_private_msg_by_uid_res = get_private_msg_by_uid_res;
    this.revoke_chat_res = revoke_chat_res;
    this.revoke_private_msg_res = revoke_private_msg_res;
    this.get_user_remark_res = get_user_remark_res;
    this.get_forbid_list_res = get_forbid_list_res;
    this.chat_broadcast = chat_broadcast;
    this.notice_chat_broadcast = notice_chat_broadcast;
    this.private_msg_p2p = private_msg_p2p;
    this.forbid_chat_broadcast = forbid_chat_broadcast;
    this.chat_control_broadcast = chat_control_broadcast;
    this.report_notice_read_status_p2p = report_notice_read_status_p2p;
    this.revoke_notice_broadcast = revoke_notice_broadcast;
    this.revoke_chat_broadcast = revoke_chat_broadcast;
    this.revoke_private_msg_p2p = revoke_private_msg_p2p;
    this.update_user_info = update_user_info;
    this.group_user_list_change = group_user_list_change;
    this.remove_self_from_group = remove_self_from_group;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.join = join;
    builder.re_join = re_join;
    builder.get_group_list_res = get_group_list_res;
    builder.get_group_info_res = get_group_info_res;
    builder.get_chat_list_res = get_chat_list_res;
    builder.get_group_user_list_res = get_group_user_list_res;
    builder.chat_res = chat_res;
    builder.forbid_chat_res = forbid_chat_res;
    builder.notice_publish_res = notice_publish_res;
    builder.get_notice_status_res = get_notice_status_res;
    builder.query_notice_read_status_list_res = query_notice_read_status_list_res;
    builder.get_notice_list_res = get_notice_list_res;
    builder.revoke_notice_res = revoke_notice_res;
    builder.private_msg_res = private_msg_res;
    builder.get_private_msg_uids_res = get_private_msg_uids_res;
    builder.get_unread_private_msg_res = get_unread_private_msg_res;
    builder.get_private_msg_by_uid_res = get_private_msg_by_uid_res;
    builder.revoke_chat_res = revoke_chat_res;
    builder.revoke_private_msg_res = revoke_private_msg_res;
    builder.get_user_remark_res = get_user_remark_res;
    builder.get_forbid_list_res = get_forbid_list_res;
    builder.chat_broadcast = chat_broadcast;
    builder.notice_chat_broadcast = notice_chat_broadcast;
    builder.private_msg_p2p = private_msg_p2p;
    builder.forbid_chat_broadcast = forbid_chat_broadcast;
    builder.chat_control_broadcast = chat_control_broadcast;
    builder.report_notice_read_status_p2p = report_notice_read_status_p2p;
    builder.revoke_notice_broadcast = revoke_notice_broadcast;
    builder.revoke_chat_broadcast = revoke_chat_broadcast;
    builder.revoke_private_msg_p2p = revoke_private_msg_p2p;
    builder.update_user_info = update_user_info;
    builder.group_user_list_change = group_user_list_change;
    builder.remove_self_from_group = remove_self_from_group;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponseMessage)) return false;
    ResponseMessage o = (ResponseMessage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(join, o.join)
        && Internal.equals(re_join, o.re_join)
        && Internal.equals(get_group_list_res, o.get_group_list_res)
        && Internal.equals(get_group_info_res, o.get_group_info_res)
        && Internal.equals(get_chat_list_res, o.get_chat_list_res)
        && Internal.equals(get_group_user_list_res, o.get_group_user_list_res)
        && Internal.equals(chat_res, o.chat_res)
        && Internal.equals(forbid_chat_res, o.forbid_chat_res)
        && Internal.equals(notice_publish_res, o.notice_publish_res)
        && Internal.equals(get_notice_status_res, o.get_notice_status_res)
        && Internal.equals(query_notice_read_status_list_res, o.query_notice_read_status_list_res)
        && Internal.equals(get_notice_list_res, o.get_notice_list_res)
        && Internal.equals(revoke_notice_res, o.revoke_notice_res)
        && Internal.equals(private_msg_res, o.private_msg_res)
        && Internal.equals(get_private_msg_uids_res, o.get_private_msg_uids_res)
        && Internal.equals(get_unread_private_msg_res, o.get_unread_private_msg_res)
        && Internal.equals(get_private_msg_by_uid_res, o.get_private_msg_by_uid_res)
        && Internal.equals(revoke_chat_res, o.revoke_chat_res)
        && Internal.equals(revoke_private_msg_res, o.revoke_private_msg_res)
        && Internal.equals(get_user_remark_res, o.get_user_remark_res)
        && Internal.equals(get_forbid_list_res, o.get_forbid_list_res)
        && Internal.equals(chat_broadcast, o.chat_broadcast)
        && Internal.equals(notice_chat_broadcast, o.notice_chat_broadcast)
        && Internal.equals(private_msg_p2p, o.private_msg_p2p)
        && Internal.equals(forbid_chat_broadcast, o.forbid_chat_broadcast)
        && Internal.equals(chat_control_broadcast, o.chat_control_broadcast)
        && Internal.equals(report_notice_read_status_p2p, o.report_notice_read_status_p2p)
        && Internal.equals(revoke_notice_broadcast, o.revoke_notice_broadcast)
        && Internal.equals(revoke_chat_broadcast, o.revoke_chat_broadcast)
        && Internal.equals(revoke_private_msg_p2p, o.revoke_private_msg_p2p)
        && Internal.equals(update_user_info, o.update_user_info)
        && Internal.equals(group_user_list_change, o.group_user_list_change)
        && Internal.equals(remove_self_from_group, o.remove_self_from_group);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (join != null ? join.hashCode() : 0);
      result = result * 37 + (re_join != null ? re_join.hashCode() : 0);
      result = result * 37 + (get_group_list_res != null ? get_group_list_res.hashCode() : 0);
      result = result * 37 + (get_group_info_res != null ? get_group_info_res.hashCode() : 0);
      result = result * 37 + (get_chat_list_res != null ? get_chat_list_res.hashCode() : 0);
      result = result * 37 + (get_group_user_list_res != null ? get_group_user_list_res.hashCode() : 0);
      result = result * 37 + (chat_res != null ? chat_res.hashCode() : 0);
      result = result * 37 + (forbid_chat_res != null ? forbid_chat_res.hashCode() : 0);
      result = result * 37 + (notice_publish_res != null ? notice_publish_res.hashCode() : 0);
      result = result * 37 + (get_notice_status_res != null ? get_notice_status_res.hashCode() : 0);
      result = result * 37 + (query_notice_read_status_list_res != null ? query_notice_read_status_list_res.hashCode() : 0);
      result = result * 37 + (get_notice_list_res != null ? get_notice_list_res.hashCode() : 0);
      result = result * 37 + (revoke_notice_res != null ? revoke_notice_res.hashCode() : 0);
      result = result * 37 + (private_msg_res != null ? private_msg_res.hashCode() : 0);
      result = result * 37 + (get_private_msg_uids_res != null ? get_private_msg_uids_res.hashCode() : 0);
      result = result * 37 + (get_unread_private_msg_res != null ? get_unread_private_msg_res.hashCode() : 0);
      result = result * 37 + (get_private_msg_by_uid_res != null ? get_private_msg_by_uid_res.hashCode() : 0);
      result = result * 37 + (revoke_chat_res != null ? revoke_chat_res.hashCode() : 0);
      result = result * 37 + (revoke_private_msg_res != null ? revoke_private_msg_res.hashCode() : 0);
      result = result * 37 + (get_user_remark_res != null ? get_user_remark_res.hashCode() : 0);
      result = result * 37 + (get_forbid_list_res != null ? get_forbid_list_res.hashCode() : 0);
      result = result * 37 + (chat_broadcast != null ? chat_broadcast.hashCode() : 0);
      result = result * 37 + (notice_chat_broadcast != null ? notice_chat_broadcast.hashCode() : 0);
      result = result * 37 + (private_msg_p2p != null ? private_msg_p2p.hashCode() : 0);
      result = result * 37 + (forbid_chat_broadcast != null ? forbid_chat_broadcast.hashCode() : 0);
      result = result * 37 + (chat_control_broadcast != null ? chat_control_broadcast.hashCode() : 0);
      result = result * 37 + (report_notice_read_status_p2p != null ? report_notice_read_status_p2p.hashCode() : 0);
      result = result * 37 + (revoke_notice_broadcast != null ? revoke_notice_broadcast.hashCode() : 0);
      result = result * 37 + (revoke_chat_broadcast != null ? revoke_chat_broadcast.hashCode() : 0);
      result = result * 37 + (revoke_private_msg_p2p != null ? revoke_private_msg_p2p.hashCode() : 0);
      result = result * 37 + (update_user_info != null ? update_user_info.hashCode() : 0);
      result = result * 37 + (group_user_list_change != null ? group_user_list_change.hashCode() : 0);
      result = result * 37 + (remove_self_from_group != null ? remove_self_from_group.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ResponseMessage, Builder> {
    public Join join;
    public ReJoin re_join;
    public GetGroupListRes get_group_list_res;
    public com.sybelio.library.im_module.kodec.GroupInfo get_group_info_res;
    public GetChatListRes get_chat_list_res;
    public com.sybelio.library.im_module.kodec.GetGroupUserList get_group_user_list_res;
    public ChatRes chat_res;
    public com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_res;
    public NoticePublishRes notice_publish_res;
    public GetNoticeStatusRes get_notice_status_res;
    public QueryNoticeReadStatusListRes query_notice_read_status_list_res;
    public GetNoticeListRes get_notice_list_res;
    public RevokeNoticeRes revoke_notice_res;
    public com.sybelio.library.im_module.kodec.Chat private_msg_res;
    public GetPrivateMsgUids get_private_msg_uids_res;
    public com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg get_unread_private_msg_res;
    public com.sybelio.library.im_module.kodec.GetPrivateMsgByUid get_private_msg_by_uid_res;
    public com.sybelio.library.im_module.kodec.Chat revoke_chat_res;
    public com.sybelio.library.im_module.kodec.Chat revoke_private_msg_res;
    public com.sybelio.library.im_module.kodec.UserRemark get_user_remark_res;
    public com.sybelio.library.im_module.kodec.GetForbidList get_forbid_list_res;
    public com.sybelio.library.im_module.kodec.Chat chat_broadcast;
    public com.sybelio.library.im_module.kodec.Chat notice_chat_broadcast;
    public com.sybelio.library.im_module.kodec.Chat private_msg_p2p;
    public com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_broadcast;
    public com.sybelio.library.im_module.kodec.ChatControl chat_control_broadcast;
    public ReportNoticeReadStatusP2P report_notice_read_status_p2p;
    public RevokeNoticeBroadcast revoke_notice_broadcast;
    public com.sybelio.library.im_module.kodec.Chat revoke_chat_broadcast;
    public com.sybelio.library.im_module.kodec.Chat revoke_private_msg_p2p;
    public com.sybelio.library.im_module.kodec.User update_user_info;
    public com.sybelio.library.im_module.kodec.GroupUserListChange group_user_list_change;
    public com.sybelio.library.im_module.kodec.GroupUserListChange remove_self_from_group;

    public Builder() {
    }

    public Builder join(Join join) {
      this.join = join;
      return this;
    }

    public Builder re_join(ReJoin re_join) {
      this.re_join = re_join;
      return this;
    }

    public Builder get_group_list_res(GetGroupListRes get_group_list_res) {
      this.get_group_list_res = get_group_list_res;
      return this;
    }

    public Builder get_group_info_res(com.sybelio.library.im_module.kodec.GroupInfo get_group_info_res) {
      this.get_group_info_res = get_group_info_res;
      return this;
    }

    public Builder get_chat_list_res(GetChatListRes get_chat_list_res) {
      this.get_chat_list_res = get_chat_list_res;
      return this;
    }

    public Builder get_group_user_list_res(com.sybelio.library.im_module.kodec.GetGroupUserList get_group_user_list_res) {
      this.get_group_user_list_res = get_group_user_list_res;
      return this;
    }

    public Builder chat_res(ChatRes chat_res) {
      this.chat_res = chat_res;
      return this;
    }

    public Builder forbid_chat_res(com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_res) {
      this.forbid_chat_res = forbid_chat_res;
      return this;
    }

    public Builder notice_publish_res(NoticePublishRes notice_publish_res) {
      this.notice_publish_res = notice_publish_res;
      return this;
    }

    public Builder get_notice_status_res(GetNoticeStatusRes get_notice_status_res) {
      this.get_notice_status_res = get_notice_status_res;
      return this;
    }

    public Builder query_notice_read_status_list_res(QueryNoticeReadStatusListRes query_notice_read_status_list_res) {
      this.query_notice_read_status_list_res = query_notice_read_status_list_res;
      return this;
    }

    public Builder get_notice_list_res(GetNoticeListRes get_notice_list_res) {
      this.get_notice_list_res = get_notice_list_res;
      return this;
    }

    public Builder revoke_notice_res(RevokeNoticeRes revoke_notice_res) {
      this.revoke_notice_res = revoke_notice_res;
      return this;
    }

    public Builder private_msg_res(com.sybelio.library.im_module.kodec.Chat private_msg_res) {
      this.private_msg_res = private_msg_res;
      return this;
    }

    public Builder get_private_msg_uids_res(GetPrivateMsgUids get_private_msg_uids_res) {
      this.get_private_msg_uids_res = get_private_msg_uids_res;
      return this;
    }

    public Builder get_unread_private_msg_res(com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg get_unread_private_msg_res) {
      this.get_unread_private_msg_res = get_unread_private_msg_res;
      return this;
    }

    public Builder get_private_msg_by_uid_res(com.sybelio.library.im_module.kodec.GetPrivateMsgByUid get_private_msg_by_uid_res) {
      this.get_private_msg_by_uid_res = get_private_msg_by_uid_res;
      return this;
    }

    public Builder revoke_chat_res(com.sybelio.library.im_module.kodec.Chat revoke_chat_res) {
      this.revoke_chat_res = revoke_chat_res;
      return this;
    }

    public Builder revoke_private_msg_res(com.sybelio.library.im_module.kodec.Chat revoke_private_msg_res) {
      this.revoke_private_msg_res = revoke_private_msg_res;
      return this;
    }

    public Builder get_user_remark_res(com.sybelio.library.im_module.kodec.UserRemark get_user_remark_res) {
      this.get_user_remark_res = get_user_remark_res;
      return this;
    }

    public Builder get_forbid_list_res(com.sybelio.library.im_module.kodec.GetForbidList get_forbid_list_res) {
      this.get_forbid_list_res = get_forbid_list_res;
      return this;
    }

    public Builder chat_broadcast(com.sybelio.library.im_module.kodec.Chat chat_broadcast) {
      this.chat_broadcast = chat_broadcast;
      return this;
    }

    public Builder notice_chat_broadcast(com.sybelio.library.im_module.kodec.Chat notice_chat_broadcast) {
      this.notice_chat_broadcast = notice_chat_broadcast;
      return this;
    }

    public Builder private_msg_p2p(com.sybelio.library.im_module.kodec.Chat private_msg_p2p) {
      this.private_msg_p2p = private_msg_p2p;
      return this;
    }

    public Builder forbid_chat_broadcast(com.sybelio.library.im_module.kodec.ForbidChat forbid_chat_broadcast) {
      this.forbid_chat_broadcast = forbid_chat_broadcast;
      return this;
    }

    public Builder chat_control_broadcast(com.sybelio.library.im_module.kodec.ChatControl chat_control_broadcast) {
      this.chat_control_broadcast = chat_control_broadcast;
      return this;
    }

    public Builder report_notice_read_status_p2p(ReportNoticeReadStatusP2P report_notice_read_status_p2p) {
      this.report_notice_read_status_p2p = report_notice_read_status_p2p;
      return this;
    }

    public Builder revoke_notice_broadcast(RevokeNoticeBroadcast revoke_notice_broadcast) {
      this.revoke_notice_broadcast = revoke_notice_broadcast;
      return this;
    }

    public Builder revoke_chat_broadcast(com.sybelio.library.im_module.kodec.Chat revoke_chat_broadcast) {
      this.revoke_chat_broadcast = revoke_chat_broadcast;
      return this;
    }

    public Builder revoke_private_msg_p2p(com.sybelio.library.im_module.kodec.Chat revoke_private_msg_p2p) {
      this.revoke_private_msg_p2p = revoke_private_msg_p2p;
      return this;
    }

    public Builder update_user_info(com.sybelio.library.im_module.kodec.User update_user_info) {
      this.update_user_info = update_user_info;
      return this;
    }

    public Builder group_user_list_change(com.sybelio.library.im_module.kodec.GroupUserListChange group_user_list_change) {
      this.group_user_list_change = group_user_list_change;
      return this;
    }

    public Builder remove_self_from_group(com.sybelio.library.im_module.kodec.GroupUserListChange remove_self_from_group) {
      this.remove_self_from_group = remove_self_from_group;
      return this;
    }

    @Override
    public ResponseMessage build() {
      return new ResponseMessage(join, re_join, get_group_list_res, get_group_info_res, get_chat_list_res, get_group_user_list_res, chat_res, forbid_chat_res, notice_publish_res, get_notice_status_res, query_notice_read_status_list_res, get_notice_list_res, revoke_notice_res, private_msg_res, get_private_msg_uids_res, get_unread_private_msg_res, get_private_msg_by_uid_res, revoke_chat_res, revoke_private_msg_res, get_user_remark_res, get_forbid_list_res, chat_broadcast, notice_chat_broadcast, private_msg_p2p, forbid_chat_broadcast, chat_control_broadcast, report_notice_read_status_p2p, revoke_notice_broadcast, revoke_chat_broadcast, revoke_private_msg_p2p, update_user_info, group_user_list_change, remove_self_from_group, super.buildUnknownFields());
    }
  }

  /**
   * 登录应答：令牌、所在群和自己的资料
   */
  public static final class Join extends Message<Join, Join.Builder> {
    public static final ProtoAdapter<Join> ADAPTER = ProtoAdapter.newMessageAdapter(Join.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> groups;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    public Join(String token, List<String> groups, String nickname, Integer user_type, String avatar) {
      this(token, groups, nickname, user_type, avatar, ByteString.EMPTY);
    }

    public Join(String token, List<String> groups, String nickname, Integer user_type, String avatar, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.token = token;
      this.groups = Internal.immutableCopyOf("groups", groups);
      this.nickname = nickname;
      this.user_type = user_type;
      this.avatar = avatar;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.token = token;
      builder.groups = Internal.copyOf("groups", groups);
      builder.nickname = nickname;
      builder.user_type = user_type;
      builder.avatar = avatar;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Join)) return false;
      Join o = (Join) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(token, o.token)
          && groups.equals(o.groups)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(avatar, o.avatar);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (token != null ? token.hashCode() : 0);
        result = result * 37 + groups.hashCode();
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Join, Builder> {
      public String token;
      public List<String> groups;
      public String nickname;
      public Integer user_type;
      public String avatar;

      public Builder() {
        groups = Internal.newMutableList();
      }

      public Builder token(String token) {
        this.token = token;
        return this;
      }

      public Builder groups(List<String> groups) {
        Internal.checkElementsNotNull(groups);
        this.groups = groups;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder avatar(String avatar) {
        this.avatar = avatar;
        return this;
      }

      @Override
      public Join build() {
        return new Join(token, groups, nickname, user_type, avatar, super.buildUnknownFields());
      }
    }
  }

  /**
   * 重新登录应答
   */
  public static final class ReJoin extends Message<ReJoin, ReJoin.Builder> {
    public static final ProtoAdapter<ReJoin> ADAPTER = ProtoAdapter.newMessageAdapter(ReJoin.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> groups;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    public ReJoin(String token, List<String> groups, String nickname, Integer user_type, String avatar) {
      this(token, groups, nickname, user_type, avatar, ByteString.EMPTY);
    }

    public ReJoin(String token, List<String> groups, String nickname, Integer user_type, String avatar, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.token = token;
      this.groups = Internal.immutableCopyOf("groups", groups);
      this.nickname = nickname;
      this.user_type = user_type;
      this.avatar = avatar;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.token = token;
      builder.groups = Internal.copyOf("groups", groups);
      builder.nickname = nickname;
      builder.user_type = user_type;
      builder.avatar = avatar;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReJoin)) return false;
      ReJoin o = (ReJoin) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(token, o.token)
          && groups.equals(o.groups)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(avatar, o.avatar);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (token != null ? token.hashCode() : 0);
        result = result * 37 + groups.hashCode();
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<ReJoin, Builder> {
      public String token;
      public List<String> groups;
      public String nickname;
      public Integer user_type;
      public String avatar;

      public Builder() {
        groups = Internal.newMutableList();
      }

      public Builder token(String token) {
        this.token = token;
        return this;
      }

      public Builder groups(List<String> groups) {
        Internal.checkElementsNotNull(groups);
        this.groups = groups;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder avatar(String avatar) {
        this.avatar = avatar;
        return this;
      }

      @Override
      public ReJoin build() {
        return new ReJoin(token, groups, nickname, user_type, avatar, super.buildUnknownFields());
      }
    }
  }

  public static final class GetGroupListRes extends Message<GetGroupListRes, GetGroupListRes.Builder> {
    public static final ProtoAdapter<GetGroupListRes> ADAPTER = ProtoAdapter.newMessageAdapter(GetGroupListRes.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$GetGroupListRes$ListItem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<GetGroupListRes.ListItem> items;

    public GetGroupListRes(List<GetGroupListRes.ListItem> items) {
      this(items, ByteString.EMPTY);
    }

    public GetGroupListRes(List<GetGroupListRes.ListItem> items, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.items = Internal.immutableCopyOf("items", items);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.items = Internal.copyOf("items", items);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetGroupListRes)) return false;
      GetGroupListRes o = (GetGroupListRes) other;
      return unknownFields().equals(o.unknownFields())
          && items.equals(o.items);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + items.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<GetGroupListRes, Builder> {
      public List<GetGroupListRes.ListItem> items;

      public Builder() {
        items = Internal.newMutableList();
      }

      public Builder items(List<GetGroupListRes.ListItem> items) {
        Internal.checkElementsNotNull(items);
        this.items = items;
        return this;
      }

      @Override
      public GetGroupListRes build() {
        return new GetGroupListRes(items, super.buildUnknownFields());
      }
    }

    /**
     * 一个群：群信息、未读数和最新消息id
     */
    public static final class ListItem extends Message<ListItem, ListItem.Builder> {
      public static final ProtoAdapter<ListItem> ADAPTER = ProtoAdapter.newMessageAdapter(ListItem.class);

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String group_id;

      @WireField(
          tag = 2,
          adapter = "com.sybelio.library.im_module.kodec.GroupInfo#ADAPTER"
      )
      public final com.sybelio.library.im_module.kodec.GroupInfo group_info;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer no_read_num;

      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer last_chat_id;

      public ListItem(String group_id, com.sybelio.library.im_module.kodec.GroupInfo group_info, Integer no_read_num, Integer last_chat_id) {
        this(group_id, group_info, no_read_num, last_chat_id, ByteString.EMPTY);
      }

      public ListItem(String group_id, com.sybelio.library.im_module.kodec.GroupInfo group_info, Integer no_read_num, Integer last_chat_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.group_info = group_info;
        this.no_read_num = no_read_num;
        this.last_chat_id = last_chat_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.group_info = group_info;
        builder.no_read_num = no_read_num;
        builder.last_chat_id = last_chat_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ListItem)) return false;
        ListItem o = (ListItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(group_id, o.group_id)
            && Internal.equals(group_info, o.group_info)
            && Internal.equals(no_read_num, o.no_read_num)
            && Internal.equals(last_chat_id, o.last_chat_id);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
          result = result * 37 + (group_info != null ? group_info.hashCode() : 0);
          result = result * 37 + (no_read_num != null ? no_read_num.hashCode() : 0);
          result = result * 37 + (last_chat_id != null ? last_chat_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<ListItem, Builder> {
        public String group_id;
        public com.sybelio.library.im_module.kodec.GroupInfo group_info;
        public Integer no_read_num;
        public Integer last_chat_id;

        public Builder() {
        }

        public Builder group_id(String group_id) {
          this.group_id = group_id;
          return this;
        }

        public Builder group_info(com.sybelio.library.im_module.kodec.GroupInfo group_info) {
          this.group_info = group_info;
          return this;
        }

        public Builder no_read_num(Integer no_read_num) {
          this.no_read_num = no_read_num;
          return this;
        }

        public Builder last_chat_id(Integer last_chat_id) {
          this.last_chat_id = last_chat_id;
          return this;
        }

        @Override
        public ListItem build() {
          return new ListItem(group_id, group_info, no_read_num, last_chat_id, super.buildUnknownFields());
        }
      }
    }
  }

  public static final class GetChatListRes extends Message<GetChatListRes, GetChatListRes.Builder> {
    public static final ProtoAdapter<GetChatListRes> ADAPTER = ProtoAdapter.newMessageAdapter(GetChatListRes.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<com.sybelio.library.im_module.kodec.Chat> data;

    public GetChatListRes(List<com.sybelio.library.im_module.kodec.Chat> data) {
      this(data, ByteString.EMPTY);
    }

    public GetChatListRes(List<com.sybelio.library.im_module.kodec.Chat> data, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.data = Internal.immutableCopyOf("data", data);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.data = Internal.copyOf("data", data);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetChatListRes)) return false;
      GetChatListRes o = (GetChatListRes) other;
      return unknownFields().equals(o.unknownFields())
          && data.equals(o.data);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + data.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<GetChatListRes, Builder> {
      public List<com.sybelio.library.im_module.kodec.Chat> data;

      public Builder() {
        data = Internal.newMutableList();
      }

      public Builder data(List<com.sybelio.library.im_module.kodec.Chat> data) {
        Internal.checkElementsNotNull(data);
        this.data = data;
        return this;
      }

      @Override
      public GetChatListRes build() {
        return new GetChatListRes(data, super.buildUnknownFields());
      }
    }
  }

  /**
   * 发送群聊的应答：服务器给的消息id和时间
   */
  public static final class ChatRes extends Message<ChatRes, ChatRes.Builder> {
    public static final ProtoAdapter<ChatRes> ADAPTER = ProtoAdapter.newMessageAdapter(ChatRes.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    public ChatRes(Integer chat_id, String group_id, Long created_at) {
      this(chat_id, group_id, created_at, ByteString.EMPTY);
    }

    public ChatRes(Integer chat_id, String group_id, Long created_at, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chat_id = chat_id;
      this.group_id = group_id;
      this.created_at = created_at;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chat_id = chat_id;
      builder.group_id = group_id;
      builder.created_at = created_at;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ChatRes)) return false;
      ChatRes o = (ChatRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(created_at, o.created_at);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<ChatRes, Builder> {
      public Integer chat_id;
      public String group_id;
      public Long created_at;

      public Builder() {
      }

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder created_at(Long created_at) {
        this.created_at = created_at;
        return this;
      }

      @Override
      public ChatRes build() {
        return new ChatRes(chat_id, group_id, created_at, super.buildUnknownFields());
      }
    }
  }

  public static final class NoticePublishRes extends Message<NoticePublishRes, NoticePublishRes.Builder> {
    public static final ProtoAdapter<NoticePublishRes> ADAPTER = ProtoAdapter.newMessageAdapter(NoticePublishRes.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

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
    public final String avatar;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    public NoticePublishRes(Integer chat_id, Integer notice_id, String group_id, String user_id, String nickname, String avatar, Integer user_type, String content, Long created_at) {
      this(chat_id, notice_id, group_id, user_id, nickname, avatar, user_type, content, created_at, ByteString.EMPTY);
    }

    public NoticePublishRes(Integer chat_id, Integer notice_id, String group_id, String user_id, String nickname, String avatar, Integer user_type, String content, Long created_at, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chat_id = chat_id;
      this.notice_id = notice_id;
      this.group_id = group_id;
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar = avatar;
      this.user_type = user_type;
      this.content = content;
      this.created_at = created_at;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chat_id = chat_id;
      builder.notice_id = notice_id;
      builder.group_id = group_id;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar = avatar;
      builder.user_type = user_type;
      builder.content = content;
      builder.created_at = created_at;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof NoticePublishRes)) return false;
      NoticePublishRes o = (NoticePublishRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(notice_id, o.notice_id)
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar, o.avatar)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(content, o.content)
          && Internal.equals(created_at, o.created_at);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
        result = result * 37 + (content != null ? content.hashCode() : 0);
        result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<NoticePublishRes, Builder> {
      public Integer chat_id;
      public Integer notice_id;
      public String group_id;
      public String user_id;
      public String nickname;
      public String avatar;
      public Integer user_type;
      public String content;
      public Long created_at;

      public Builder() {
      }

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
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

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      public Builder created_at(Long created_at) {
        this.created_at = created_at;
        return this;
      }

      @Override
      public NoticePublishRes build() {
        return new NoticePublishRes(chat_id, notice_id, group_id, user_id, nickname, avatar, user_type, content, created_at, super.buildUnknownFields());
      }
    }
  }

  public static final class GetNoticeStatusRes extends Message<GetNoticeStatusRes, GetNoticeStatusRes.Builder> {
    public static final ProtoAdapter<GetNoticeStatusRes> ADAPTER = ProtoAdapter.newMessageAdapter(GetNoticeStatusRes.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$GetNoticeStatusRes$NoticeReadStatus#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<GetNoticeStatusRes.NoticeReadStatus> notice_status;

    public GetNoticeStatusRes(List<GetNoticeStatusRes.NoticeReadStatus> notice_status) {
      this(notice_status, ByteString.EMPTY);
    }

    public GetNoticeStatusRes(List<GetNoticeStatusRes.NoticeReadStatus> notice_status, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.notice_status = Internal.immutableCopyOf("notice_status", notice_status);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.notice_status = Internal.copyOf("notice_status", notice_status);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetNoticeStatusRes)) return false;
      GetNoticeStatusRes o = (GetNoticeStatusRes) other;
      return unknownFields().equals(o.unknownFields())
          && notice_status.equals(o.notice_status);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + notice_status.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<GetNoticeStatusRes, Builder> {
      public List<GetNoticeStatusRes.NoticeReadStatus> notice_status;

      public Builder() {
        notice_status = Internal.newMutableList();
      }

      public Builder notice_status(List<GetNoticeStatusRes.NoticeReadStatus> notice_status) {
        Internal.checkElementsNotNull(notice_status);
        this.notice_status = notice_status;
        return this;
      }

      @Override
      public GetNoticeStatusRes build() {
        return new GetNoticeStatusRes(notice_status, super.buildUnknownFields());
      }
    }

    public static final class NoticeReadStatus extends Message<NoticeReadStatus, NoticeReadStatus.Builder> {
      public static final ProtoAdapter<NoticeReadStatus> ADAPTER = ProtoAdapter.newMessageAdapter(NoticeReadStatus.class);

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer notice_id;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer read_num;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer total_num;

      public NoticeReadStatus(Integer notice_id, Integer read_num, Integer total_num) {
        this(notice_id, read_num, total_num, ByteString.EMPTY);
      }

      public NoticeReadStatus(Integer notice_id, Integer read_num, Integer total_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.notice_id = notice_id;
        this.read_num = read_num;
        this.total_num = total_num;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.notice_id = notice_id;
        builder.read_num = read_num;
        builder.total_num = total_num;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NoticeReadStatus)) return false;
        NoticeReadStatus o = (NoticeReadStatus) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(notice_id, o.notice_id)
            && Internal.equals(read_num, o.read_num)
            && Internal.equals(total_num, o.total_num);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
          result = result * 37 + (read_num != null ? read_num.hashCode() : 0);
          result = result * 37 + (total_num != null ? total_num.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<NoticeReadStatus, Builder> {
        public Integer notice_id;
        public Integer read_num;
        public Integer total_num;

        public Builder() {
        }

        public Builder notice_id(Integer notice_id) {
          this.notice_id = notice_id;
          return this;
        }

        public Builder read_num(Integer read_num) {
          this.read_num = read_num;
          return this;
        }

        public Builder total_num(Integer total_num) {
          this.total_num = total_num;
          return this;
        }

        @Override
        public NoticeReadStatus build() {
          return new NoticeReadStatus(notice_id, read_num, total_num, super.buildUnknownFields());
        }
      }
    }
  }

  public static final class QueryNoticeReadStatusListRes extends Message<QueryNoticeReadStatusListRes, QueryNoticeReadStatusListRes.Builder> {
    public static final ProtoAdapter<QueryNoticeReadStatusListRes> ADAPTER = ProtoAdapter.newMessageAdapter(QueryNoticeReadStatusListRes.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$QueryNoticeReadStatusListRes$User#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<QueryNoticeReadStatusListRes.User> read_list;

    public QueryNoticeReadStatusListRes(List<QueryNoticeReadStatusListRes.User> read_list) {
      this(read_list, ByteString.EMPTY);
    }

    public QueryNoticeReadStatusListRes(List<QueryNoticeReadStatusListRes.User> read_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.read_list = Internal.immutableCopyOf("read_list", read_list);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.read_list = Internal.copyOf("read_list", read_list);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof QueryNoticeReadStatusListRes)) return false;
      QueryNoticeReadStatusListRes o = (QueryNoticeReadStatusListRes) other;
      return unknownFields().equals(o.unknownFields())
          && read_list.equals(o.read_list);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + read_list.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<QueryNoticeReadStatusListRes, Builder> {
      public List<QueryNoticeReadStatusListRes.User> read_list;

      public Builder() {
        read_list = Internal.newMutableList();
      }

      public Builder read_list(List<QueryNoticeReadStatusListRes.User> read_list) {
        Internal.checkElementsNotNull(read_list);
        this.read_list = read_list;
        return this;
      }

      @Override
      public QueryNoticeReadStatusListRes build() {
        return new QueryNoticeReadStatusListRes(read_list, super.buildUnknownFields());
      }
    }

    public static final class User extends Message<User, User.Builder> {
      public static final ProtoAdapter<User> ADAPTER = ProtoAdapter.newMessageAdapter(User.class);

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String user_id;

      public User(String user_id) {
        this(user_id, ByteString.EMPTY);
      }

      public User(String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof User)) return false;
        User o = (User) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(user_id, o.user_id);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<User, Builder> {
        public String user_id;

        public Builder() {
        }

        public Builder user_id(String user_id) {
          this.user_id = user_id;
          return this;
        }

        @Override
        public User build() {
          return new User(user_id, super.buildUnknownFields());
        }
      }
    }
  }

  public static final class GetNoticeListRes extends Message<GetNoticeListRes, GetNoticeListRes.Builder> {
    public static final ProtoAdapter<GetNoticeListRes> ADAPTER = ProtoAdapter.newMessageAdapter(GetNoticeListRes.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.ResponseMessage$GetNoticeListRes$NoticeMsg#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<GetNoticeListRes.NoticeMsg> notice_list;

    public GetNoticeListRes(List<GetNoticeListRes.NoticeMsg> notice_list) {
      this(notice_list, ByteString.EMPTY);
    }

    public GetNoticeListRes(List<GetNoticeListRes.NoticeMsg> notice_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.notice_list = Internal.immutableCopyOf("notice_list", notice_list);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.notice_list = Internal.copyOf("notice_list", notice_list);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetNoticeListRes)) return false;
      GetNoticeListRes o = (GetNoticeListRes) other;
      return unknownFields().equals(o.unknownFields())
          && notice_list.equals(o.notice_list);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + notice_list.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<GetNoticeListRes, Builder> {
      public List<GetNoticeListRes.NoticeMsg> notice_list;

      public Builder() {
        notice_list = Internal.newMutableList();
      }

      public Builder notice_list(List<GetNoticeListRes.NoticeMsg> notice_list) {
        Internal.checkElementsNotNull(notice_list);
        this.notice_list = notice_list;
        return this;
      }

      @Override
      public GetNoticeListRes build() {
        return new GetNoticeListRes(notice_list, super.buildUnknownFields());
      }
    }

    public static final class NoticeMsg extends Message<NoticeMsg, NoticeMsg.Builder> {
      public static final ProtoAdapter<NoticeMsg> ADAPTER = ProtoAdapter.newMessageAdapter(NoticeMsg.class);

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer notice_id;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String content;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean is_revoked;

      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64"
      )
      public final Long created_at;

      public NoticeMsg(Integer notice_id, String content, Boolean is_revoked, Long created_at) {
        this(notice_id, content, is_revoked, created_at, ByteString.EMPTY);
      }

      public NoticeMsg(Integer notice_id, String content, Boolean is_revoked, Long created_at, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.notice_id = notice_id;
        this.content = content;
        this.is_revoked = is_revoked;
        this.created_at = created_at;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.notice_id = notice_id;
        builder.content = content;
        builder.is_revoked = is_revoked;
        builder.created_at = created_at;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NoticeMsg)) return false;
        NoticeMsg o = (NoticeMsg) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(notice_id, o.notice_id)
            && Internal.equals(content, o.content)
            && Internal.equals(is_revoked, o.is_revoked)
            && Internal.equals(created_at, o.created_at);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
          result = result * 37 + (content != null ? content.hashCode() : 0);
          result = result * 37 + (is_revoked != null ? is_revoked.hashCode() : 0);
          result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<NoticeMsg, Builder> {
        public Integer notice_id;
        public String content;
        public Boolean is_revoked;
        public Long created_at;

        public Builder() {
        }

        public Builder notice_id(Integer notice_id) {
          this.notice_id = notice_id;
          return this;
        }

        public Builder content(String content) {
          this.content = content;
          return this;
        }

        public Builder is_revoked(Boolean is_revoked) {
          this.is_revoked = is_revoked;
          return this;
        }

        public Builder created_at(Long created_at) {
          this.created_at = created_at;
          return this;
        }

        @Override
        public NoticeMsg build() {
          return new NoticeMsg(notice_id, content, is_revoked, created_at, super.buildUnknownFields());
        }
      }
    }
  }

  public static final class RevokeNoticeRes extends Message<RevokeNoticeRes, RevokeNoticeRes.Builder> {
    public static final ProtoAdapter<RevokeNoticeRes> ADAPTER = ProtoAdapter.newMessageAdapter(RevokeNoticeRes.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer revoked_chat_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    public RevokeNoticeRes(Integer chat_id, Integer revoked_chat_id, Integer notice_id, String group_id, String user_id, String nickname, String avatar, Integer user_type, Long created_at) {
      this(chat_id, revoked_chat_id, notice_id, group_id, user_id, nickname, avatar, user_type, created_at, ByteString.EMPTY);
    }

    public RevokeNoticeRes(Integer chat_id, Integer revoked_chat_id, Integer notice_id, String group_id, String user_id, String nickname, String avatar, Integer user_type, Long created_at, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chat_id = chat_id;
      this.revoked_chat_id = revoked_chat_id;
      this.notice_id = notice_id;
      this.group_id = group_id;
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar = avatar;
      this.user_type = user_type;
      this.created_at = created_at;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chat_id = chat_id;
      builder.revoked_chat_id = revoked_chat_id;
      builder.notice_id = notice_id;
      builder.group_id = group_id;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar = avatar;
      builder.user_type = user_type;
      builder.created_at = created_at;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RevokeNoticeRes)) return false;
      RevokeNoticeRes o = (RevokeNoticeRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(revoked_chat_id, o.revoked_chat_id)
          && Internal.equals(notice_id, o.notice_id)
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar, o.avatar)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(created_at, o.created_at);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
        result = result * 37 + (revoked_chat_id != null ? revoked_chat_id.hashCode() : 0);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
        result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<RevokeNoticeRes, Builder> {
      public Integer chat_id;
      public Integer revoked_chat_id;
      public Integer notice_id;
      public String group_id;
      public String user_id;
      public String nickname;
      public String avatar;
      public Integer user_type;
      public Long created_at;

      public Builder() {
      }

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder revoked_chat_id(Integer revoked_chat_id) {
        this.revoked_chat_id = revoked_chat_id;
        return this;
      }

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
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

      public Builder created_at(Long created_at) {
        this.created_at = created_at;
        return this;
      }

      @Override
      public RevokeNoticeRes build() {
        return new RevokeNoticeRes(chat_id, revoked_chat_id, notice_id, group_id, user_id, nickname, avatar, user_type, created_at, super.buildUnknownFields());
      }
    }
  }

  public static final class RevokeNoticeBroadcast extends Message<RevokeNoticeBroadcast, RevokeNoticeBroadcast.Builder> {
    public static final ProtoAdapter<RevokeNoticeBroadcast> ADAPTER = ProtoAdapter.newMessageAdapter(RevokeNoticeBroadcast.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer revoked_chat_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    public RevokeNoticeBroadcast(Integer chat_id, Integer revoked_chat_id, Integer notice_id, String group_id, String user_id, String nickname, String avatar, Integer user_type, Long created_at) {
      this(chat_id, revoked_chat_id, notice_id, group_id, user_id, nickname, avatar, user_type, created_at, ByteString.EMPTY);
    }

    public RevokeNoticeBroadcast(Integer chat_id, Integer revoked_chat_id, Integer notice_id, String group_id, String user_id, String nickname, String avatar, Integer user_type, Long created_at, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chat_id = chat_id;
      this.revoked_chat_id = revoked_chat_id;
      this.notice_id = notice_id;
      this.group_id = group_id;
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar = avatar;
      this.user_type = user_type;
      this.created_at = created_at;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chat_id = chat_id;
      builder.revoked_chat_id = revoked_chat_id;
      builder.notice_id = notice_id;
      builder.group_id = group_id;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar = avatar;
      builder.user_type = user_type;
      builder.created_at = created_at;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RevokeNoticeBroadcast)) return false;
      RevokeNoticeBroadcast o = (RevokeNoticeBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(revoked_chat_id, o.revoked_chat_id)
          && Internal.equals(notice_id, o.notice_id)
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar, o.avatar)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(created_at, o.created_at);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
        result = result * 37 + (revoked_chat_id != null ? revoked_chat_id.hashCode() : 0);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
        result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<RevokeNoticeBroadcast, Builder> {
      public Integer chat_id;
      public Integer revoked_chat_id;
      public Integer notice_id;
      public String group_id;
      public String user_id;
      public String nickname;
      public String avatar;
      public Integer user_type;
      public Long created_at;

      public Builder() {
      }

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder revoked_chat_id(Integer revoked_chat_id) {
        this.revoked_chat_id = revoked_chat_id;
        return this;
      }

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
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

      public Builder created_at(Long created_at) {
        this.created_at = created_at;
        return this;
      }

      @Override
      public RevokeNoticeBroadcast build() {
        return new RevokeNoticeBroadcast(chat_id, revoked_chat_id, notice_id, group_id, user_id, nickname, avatar, user_type, created_at, super.buildUnknownFields());
      }
    }
  }

  public static final class GetPrivateMsgUids extends Message<GetPrivateMsgUids, GetPrivateMsgUids.Builder> {
    public static final ProtoAdapter<GetPrivateMsgUids> ADAPTER = ProtoAdapter.newMessageAdapter(GetPrivateMsgUids.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> to_user_ids;

    public GetPrivateMsgUids(List<String> to_user_ids) {
      this(to_user_ids, ByteString.EMPTY);
    }

    public GetPrivateMsgUids(List<String> to_user_ids, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.to_user_ids = Internal.immutableCopyOf("to_user_ids", to_user_ids);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.to_user_ids = Internal.copyOf("to_user_ids", to_user_ids);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetPrivateMsgUids)) return false;
      GetPrivateMsgUids o = (GetPrivateMsgUids) other;
      return unknownFields().equals(o.unknownFields())
          && to_user_ids.equals(o.to_user_ids);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + to_user_ids.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<GetPrivateMsgUids, Builder> {
      public List<String> to_user_ids;

      public Builder() {
        to_user_ids = Internal.newMutableList();
      }

      public Builder to_user_ids(List<String> to_user_ids) {
        Internal.checkElementsNotNull(to_user_ids);
        this.to_user_ids = to_user_ids;
        return this;
      }

      @Override
      public GetPrivateMsgUids build() {
        return new GetPrivateMsgUids(to_user_ids, super.buildUnknownFields());
      }
    }
  }

  public static final class ReportNoticeReadStatusP2P extends Message<ReportNoticeReadStatusP2P, ReportNoticeReadStatusP2P.Builder> {
    public static final ProtoAdapter<ReportNoticeReadStatusP2P> ADAPTER = ProtoAdapter.newMessageAdapter(ReportNoticeReadStatusP2P.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer read_num;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer total_num;

    public ReportNoticeReadStatusP2P(String group_id, Integer notice_id, Integer read_num, Integer total_num) {
      this(group_id, notice_id, read_num, total_num, ByteString.EMPTY);
    }

    public ReportNoticeReadStatusP2P(String group_id, Integer notice_id, Integer read_num, Integer total_num, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
      this.read_num = read_num;
      this.total_num = total_num;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.read_num = read_num;
      builder.total_num = total_num;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReportNoticeReadStatusP2P)) return false;
      ReportNoticeReadStatusP2P o = (ReportNoticeReadStatusP2P) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id)
          && Internal.equals(read_num, o.read_num)
          && Internal.equals(total_num, o.total_num);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        result = result * 37 + (read_num != null ? read_num.hashCode() : 0);
        result = result * 37 + (total_num != null ? total_num.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<ReportNoticeReadStatusP2P, Builder> {
      public String group_id;
      public Integer notice_id;
      public Integer read_num;
      public Integer total_num;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      public Builder read_num(Integer read_num) {
        this.read_num = read_num;
        return this;
      }

      public Builder total_num(Integer total_num) {
        this.total_num = total_num;
        return this;
      }

      @Override
      public ReportNoticeReadStatusP2P build() {
        return new ReportNoticeReadStatusP2P(group_id, notice_id, read_num, total_num, super.buildUnknownFields());
      }
    }
  }
}
