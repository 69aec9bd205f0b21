/*
 * Binds and clears the twelve view fields of YQXChatSendViewHolder. The constructor looks up each
 * id in the row's view and assigns the typed result to the matching field, and unbind nulls them
 * all again. ButterKnife.bind in the holder's constructor is what builds this class.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.view.YQXEaseImageView;

public class YQXChatSendViewHolder_ViewBinding<T extends YQXChatSendViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is absent from the layout or its view has a different
   * type, naming the field in its message; so the layout must contain every id below.
   */
  @UiThread
  public YQXChatSendViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.yqxChatTopTimestamp = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_timestamp, "field 'yqxChatTopTimestamp'", TextView.class);
    target.yqxChatRevokeText = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_revoke, "field 'yqxChatRevokeText'", TextView.class);
    target.yqxChatUserhead = Utils.findRequiredViewAsType(source, R.id.yqx_chat_userhead, "field 'yqxChatUserhead'", YQXEaseImageView.class);
    target.yqxTvChatcontent = Utils.findRequiredViewAsType(source, R.id.yqx_tv_chatcontent, "field 'yqxTvChatcontent'", TextView.class);
    target.yqxChatBubble = Utils.findRequiredViewAsType(source, R.id.yqx_chat_bubble, "field 'yqxChatBubble'", RelativeLayout.class);
    target.yqxMsgStatus = Utils.findRequiredViewAsType(source, R.id.yqx_msg_status, "field 'yqxMsgStatus'", ImageView.class);
    target.yqxTvAck = Utils.findRequiredViewAsType(source, R.id.yqx_tv_ack, "field 'yqxTvAck'", TextView.class);
    target.yqxProgressBar = Utils.findRequiredViewAsType(source, R.id.yqx_progress_bar, "field 'yqxProgressBar'", ProgressBar.class);
    target.yqxTvImage = Utils.findRequiredViewAsType(source, R.id.yqx_tv_image, "field 'yqxTvImage'", ImageView.class);
    target.yqxTvImageVoice = Utils.findRequiredViewAsType(source, R.id.yqx_tv_image_voice, "field 'yqxTvImageVoice'", ImageView.class);
    target.mllNewMsgTip = Utils.findRequiredViewAsType(source, R.id.yqx_chat_top_new_msg_tip, "field 'mllNewMsgTip'", LinearLayout.class);
    target.yqxUserShutupIcon = Utils.findRequiredViewAsType(source, R.id.yqx_chat_item_user_shuptup_icon, "field 'yqxUserShutupIcon'", ImageView.class);
  }

  /**
   * Nulls every view field and then the target, so a second call throws IllegalStateException
   * instead of silently repeating.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yqxChatTopTimestamp = null;
    target.yqxChatRevokeText = null;
    target.yqxChatUserhead = null;
    target.yqxTvChatcontent = null;
    target.yqxChatBubble = null;
    target.yqxMsgStatus = null;
    target.yqxTvAck = null;
    target.yqxProgressBar = null;
    target.yqxTvImage = null;
    target.yqxTvImageVoice = null;
    target.mllNewMsgTip = null;
    target.yqxUserShutupIcon = null;

    this.target = null;
  }
}
