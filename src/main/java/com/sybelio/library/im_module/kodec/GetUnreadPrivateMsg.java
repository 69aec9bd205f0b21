package com.sybelio.library.im_module.kodec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * 获取私聊未读消息数：请求和应答共用。
 */
public final class GetUnreadPrivateMsg extends Message<GetUnreadPrivateMsg, GetUnreadPrivateMsg.Builder> {
  public static final ProtoAdapter<GetUnreadPrivateMsg> ADAPTER = ProtoAdapter.newMessageAdapter(GetUnreadPrivateMsg.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg$UnreadItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UnreadItem> items;

  public GetUnreadPrivateMsg(List<UnreadItem> items) {
    this(items, ByteString.EMPTY);
  }

  public GetUnreadPrivateMsg(List<UnreadItem> items, ByteString unknownFields) {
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
    if (!(other instanceof GetUnreadPrivateMsg)) return false;
    GetUnreadPrivateMsg o = (GetUnreadPrivateMsg) other;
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

  public static final class Builder extends Message.Builder<GetUnreadPrivateMsg, Builder> {
    public List<UnreadItem> items;

    public Builder() {
      items = Internal.newMutableList();
    }

    public Builder items(List<UnreadItem> items) {
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    @Override
    public GetUnreadPrivateMsg build() {
      return new GetUnreadPrivateMsg(items, super.buildUnknownFields());
    }
  }

  /**
   * 与一个用户的私聊：最后收到的消息id，应答里带未读数
   */
  public static final class UnreadItem extends Message<UnreadItem, UnreadItem.Builder> {
    public static final ProtoAdapter<UnreadItem> ADAPTER = ProtoAdapter.newMessageAdapter(UnreadItem.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer last_chat_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer unread_num;

    public UnreadItem(String to_user_id, Integer last_chat_id, Integer unread_num) {
      this(to_user_id, last_chat_id, unread_num, ByteString.EMPTY);
    }

    public UnreadItem(String to_user_id, Integer last_chat_id, Integer unread_num, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.to_user_id = to_user_id;
      this.last_chat_id = last_chat_id;
      this.unread_num = unread_num;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.to_user_id = to_user_id;
      builder.last_chat_id = last_chat_id;
      builder.unread_num = unread_num;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof UnreadItem)) return false;
      UnreadItem o = (UnreadItem) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(to_user_id, o.to_user_id)
          && Internal.equals(last_chat_id, o.last_chat_id)
          && Internal.equals(unread_num, o.unread_num);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
        result = result * 37 + (last_chat_id != null ? last_chat_id.hashCode() : 0);
        result = result * 37 + (unread_num != null ? unread_num.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<UnreadItem, Builder> {
      public String to_user_id;
      public Integer last_chat_id;
      public Integer unread_num;

      public Builder() {
      }

      public Builder to_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
        return this;
      }

      public Builder last_chat_id(Integer last_chat_id) {
        this.last_chat_id = last_chat_id;
        return this;
      }

      public Builder unread_num(Integer unread_num) {
        this.unread_num = unread_num;
        return this;
      }

      @Override
      public UnreadItem build() {
        return new UnreadItem(to_user_id, last_chat_id, unread_num, super.buildUnknownFields());
      }
    }
  }
}
