/*
 * Binds the chat input view's child views to the target's fields and routes clicks on seven of
 * them to the target's single onClick(View). The constructor looks up each view by id in the
 * source view and casts it to the declared type, so a missing or wrongly typed view fails at bind
 * time, not later. The seven clickable views are also kept in this object so unbind() can detach
 * their listeners. unbind() nulls every bound field and then the target, so it can run only once
 * per instance.
 */
package com.sybenor.sybenor.yiqixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybenor.sybenor.R;

public class YQXChatInputView_ViewBinding<T extends YQXChatInputView> implements Unbinder {
  
  protected T target;
  
  /**
   * One reference per clickable view, held only so unbind() can remove the listener it set; the
   * two panels, the voice background view and the edit layout have no listener and so no entry
   * here.
   */
  private View yqxChatEditTextView;
  private View yqxChatAddView;
  private View yqxChatEmotionSendView;
  private View yqxChatSendImageView;
  private View yqxChatSendTakePhotoView;
  private View yqxChatKeyButtonView;
  private View yqxChatVoiceButtonView;
  
  
  /**
   * The target must already be constructed and the source must contain every listed id, since each
   * lookup is a required one.
   */
  @UiThread
  public YQXChatInputView_ViewBinding(final T target, View source) {
    this.target = target;
    
    View view;
    // The description string is used in the error message when the id is absent or the cast fails.
    view = Utils.findRequiredView(source, R.id.yqx_chat_edit_text, "field 'yqxChatEditText' and method 'onClick'");
    target.yqxChatEditText = Utils.castView(view, R.id.yqx_chat_edit_text, "field 'yqxChatEditText'", EditText.class);
    yqxChatEditTextView = view;
    // Every clickable view funnels into the same target.onClick, so the target must tell the views
    // apart by the view it receives. The debouncing listener drops a click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_add, "field 'yqxChatAdd' and method 'onClick'");
    target.yqxChatAdd = Utils.castView(view, R.id.yqx_chat_add, "field 'yqxChatAdd'", ImageView.class);
    yqxChatAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_emotion_send, "field 'yqxChatEmotionSend' and method 'onClick'");
    target.yqxChatEmotionSend = Utils.castView(view, R.id.yqx_chat_emotion_send, "field 'yqxChatEmotionSend'", TextView.class);
    yqxChatEmotionSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_send_image, "field 'yqxChatSendImage' and method 'onClick'");
    target.yqxChatSendImage = Utils.castView(view, R.id.yqx_chat_send_image, "field 'yqxChatSendImage'", LinearLayout.class);
    yqxChatSendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_send_take_photo, "field 'yqxChatSendTakePhoto' and method 'onClick'");
    target.yqxChatSendTakePhoto = Utils.castView(view, R.id.yqx_chat_send_take_photo, "field 'yqxChatSendTakePhoto'", LinearLayout.class);
    yqxChatSendTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The panels are bound by type only and get no click handling here; the target shows or hides
    // them itself.
    target.yqxMorePanel = Utils.findRequiredViewAsType(source, R.id.yqx_morePanel, "field 'yqxMorePanel'", LinearLayout.class);
    target.yqxChatEmoticonPanel = Utils.findRequiredViewAsType(source, R.id.yqx_chat_emoticonPanel, "field 'yqxChatEmoticonPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yqx_chat_key_button, "field 'yqxChatKeyButton' and method 'onClick'");
    target.yqxChatKeyButton = Utils.castView(view, R.id.yqx_chat_key_button, "field 'yqxChatKeyButton'", ImageView.class);
    yqxChatKeyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqx_chat_voice_btn, "field 'yqxChatVoiceButton' and method 'onClick'");
    target.yqxChatVoiceButton = Utils.castView(view, R.id.yqx_chat_voice_btn, "field 'yqxChatVoiceButton'", ImageView.class);
    yqxChatVoiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource id is spelled as it stands, and it must match the layout exactly for the
    // required lookup to succeed.
    target.yqxChatVoiceView = Utils.findRequiredViewAsType(source, R.id.yqx_chat_vocie_bg_view, "field 'yqxChatVoiceView'", TextView.class);
    target.yqxChatEditLayout = Utils.findRequiredViewAsType(source, R.id.yqx_chat_edit_layout, "field 'yqxChatEditLayout'", LinearLayout.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same instance reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Fields are cleared so the target no longer holds the views once the layout is gone.
    target.yqxChatEditText = null;
    target.yqxChatAdd = null;
    target.yqxChatEmotionSend = null;
    target.yqxChatSendImage = null;
    target.yqxChatSendTakePhoto = null;
    target.yqxMorePanel = null;
    target.yqxChatEmoticonPanel = null;
    target.yqxChatKeyButton = null;
    target.yqxChatVoiceButton = null;
    target.yqxChatVoiceView = null;
    target.yqxChatEditLayout = null;
    
    // Each anonymous listener captures the target, so it is removed from its view before that
    // reference is dropped.
    yqxChatEditTextView.setOnClickListener(null);
    yqxChatEditTextView = null;
    yqxChatAddView.setOnClickListener(null);
    yqxChatAddView = null;
    yqxChatEmotionSendView.setOnClickListener(null);
    yqxChatEmotionSendView = null;
    yqxChatSendImageView.setOnClickListener(null);
    yqxChatSendImageView = null;
    yqxChatSendTakePhotoView.setOnClickListener(null);
    yqxChatSendTakePhotoView = null;
    yqxChatKeyButtonView.setOnClickListener(null);
    yqxChatKeyButtonView = null;
    yqxChatVoiceButtonView.setOnClickListener(null);
    yqxChatVoiceButtonView = null;
    
    // Clearing the target last is what makes the null check above reject repeat calls.
    this.target = null;
  }
}
