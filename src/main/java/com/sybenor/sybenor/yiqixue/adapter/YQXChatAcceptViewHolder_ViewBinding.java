/*
 * Fills the thirteen view fields of the incoming-message row holder from its inflated item view,
 * and empties them again on unbind. Each lookup passes the field's name, so a view that is missing
 * or of the wrong type gives an error naming that field. The constructor runs from the holder's
 * ButterKnife.bind call, before setData reads any field.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.view.YQXEaseImageView;

/**
 * Generic over the holder type, so a subclass of the holder can reuse this binding.
 */
public class YQXChatAcceptViewHolder_ViewBinding<T extends YQXChatAcceptViewHolder> implements Unbinder {
  protected T target;

  /**
   * source is the row's item view that the holder hands to ButterKnife.bind, so every field below
   * is set before the holder is used.
   */
  @UiThread
  public YQXChatAcceptViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.yqxChatAcceptView = Utils.findRequiredViewAsType(source, R.id.yqx_item_chat_accept_view, "field 'yqxChatAcceptView'", LinearLayout.class);
    target.yqxChatTopTimestamp = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_timestamp, "field 'yqxChatTopTimestamp'", TextView.class);
    target.yqxChatRevokeText = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_revoke, "field 'yqxChatRevokeText'", TextView.class);
    target.yqxChatUserhead = Utils.findRequiredViewAsType(source, R.id.yqx_iv_userhead, "field 'yqxChatUserhead'", YQXEaseImageView.class);
    target.yqxTvChatcontent = Utils.findRequiredViewAsType(source, R.id.yqx_tv_chatcontent, "field 'yqxTvChatcontent'", TextView.class);
    target.yqxChatBubble = Utils.findRequiredViewAsType(source, R.id.yqx_chat_bubble, "field 'yqxChatBubble'", RelativeLayout.class);
    target.yqxTvUserName = Utils.findRequiredViewAsType(source, R.id.yqx_tv_userName, "field 'yqxTvUserName'", TextView.class);
    target.yqxTvImage = Utils.findRequiredViewAsType(source, R.id.yqx_tv_image, "field 'yqxTvImage'", ImageView.class);
    target.yqxUserShutupIcon = Utils.findRequiredViewAsType(source, R.id.yqx_chat_item_user_shuptup_icon, "field 'yqxUserShutupIcon'", ImageView.class);
    target.yqxTvImageVoice = Utils.findRequiredViewAsType(source, R.id.yqx_tv_image_voice, "field 'yqxTvImageVoice'", ImageView.class);
    target.yqxTvAck = Utils.findRequiredViewAsType(source, R.id.yqx_tv_ack, "field 'yqxTvAck'", TextView.class);
    target.mllNewMsgTip = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_new_msg_tip, "field 'mllNewMsgTip'", LinearLayout.class);
    target.yqxUnreadVoiceimg = Utils.findRequiredViewAsType(source, R.id.yqx_iv_unread_voice, "field 'yqxUnreadVoiceimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this check makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yqxChatAcceptView = null;
    target.yqxChatTopTimestamp = null;
    target.yqxChatRevokeText = null;
    target.yqxChatUserhead = null;
    target.yqxTvChatcontent = null;
    target.yqxChatBubble = null;
    target.yqxTvUserName = null;
    target.yqxTvImage = null;
    target.yqxUserShutupIcon = null;
    target.yqxTvImageVoice = null;
    target.yqxTvAck = null;
    target.mllNewMsgTip = null;
    target.yqxUnreadVoiceimg = null;

    // Dropping the reference releases the holder and marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
