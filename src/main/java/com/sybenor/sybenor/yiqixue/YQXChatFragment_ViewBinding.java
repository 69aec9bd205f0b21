/*
 * Connects the chat fragment's fields to views in the inflated layout and routes clicks on four of
 * them to the fragment's onclick method. The constructor finds each view by id and casts it to the
 * field's type. For clickable views it also keeps the uncast view in a private field of this
 * binding, so unbind can later detach its listener. unbind nulls every bound field, removes the
 * four click listeners and drops the target; it may run only once.
 */
package com.sybenor.sybenor.yiqixue;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybenor.sybenor.R;

public class YQXChatFragment_ViewBinding<T extends YQXChatFragment> implements Unbinder {
    protected T target;
    @UiThread
    public YQXChatFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another class throws at once, and every assignment after it is
        // skipped.
        target.yqxChatList = Utils.findRequiredViewAsType(source, R.id.yqx_chat_list, "field 'yqxChatList'", EasyRecyclerView.class);
        target.yqxChatInputView = Utils.findRequiredViewAsType(source, R.id.yqx_chat_bottom_layout, "field 'yqxChatInputView'", YQXChatInputView.class);
        View view;
        // findRequiredView throws when the id is missing; the text names both the field and the
        // handler, so the error shows what needed the view.
        view = Utils.findRequiredView(source, R.id.yqx_header_left_button, "field 'yqxHeaderLeftButton' and method 'onclick'");
        // castView throws if the found view is not a TextView.
        target.yqxHeaderLeftButton = Utils.castView(view, R.id.yqx_header_left_button, "field 'yqxHeaderLeftButton'", TextView.class);
        // The view is kept here because unbind nulls the target's field before it removes the
        // listener.
        yqxHeaderLeftButtonView = view;
        // DebouncingOnClickListener ignores a click that arrives right after an accepted one, so a
        // fast double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four handlers call the same onclick, which has to tell the views apart by
                // the view passed in.
                target.onclick(p0);
            }
        });
        // The title is only looked up; it gets no click handler.
        target.yqxHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.yqx_header_center_title, "field 'yqxHeaderCenterTitle'", AlwaysMarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.yqx_head_chat_detail_h5, "field 'yqxChatDetailH5' and method 'onclick'");
        target.yqxChatDetailH5 = Utils.castView(view, R.id.yqx_head_chat_detail_h5, "field 'yqxChatDetailH5'", ImageView.class);
        yqxChatDetailH5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yqx_head_chat_detail_qun, "field 'yqxChatDetailQun' and method 'onclick'");
        target.yqxChatDetailQun = Utils.castView(view, R.id.yqx_head_chat_detail_qun, "field 'yqxChatDetailQun'", ImageView.class);
        yqxChatDetailQunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.yqxChatHeadLayout = Utils.findRequiredViewAsType(source, R.id.yqx_chat_head_layout, "field 'yqxChatHeadLayout'", RelativeLayout.class);
        // The unread-count view is clickable as well, unlike the other count field below.
        view = Utils.findRequiredView(source, R.id.yqx_chat_message_no_read_num, "field 'yqxChatMessageNoReadNum' and method 'onclick'");
        target.yqxChatMessageNoReadNum = Utils.castView(view, R.id.yqx_chat_message_no_read_num, "field 'yqxChatMessageNoReadNum'", TextView.class);
        yqxChatMessageNoReadNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // This field is filled from the parent_chat_im_hot_num id, not an id matching its own
        // name.
        target.yqxChatNoticHotNum = Utils.findRequiredViewAsType(source, R.id.parent_chat_im_hot_num, "field 'yqxChatNoticHotNum'", TextView.class);
        target.yqxChatVoiceLoadingView = Utils.findRequiredViewAsType(source, R.id.yqx_chat_voice_sending, "field 'yqxChatVoiceLoadingView'", YQXChatVoiceSendingView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind on a cleared binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yqxChatList = null;
    target.yqxChatInputView = null;
    target.yqxHeaderLeftButton = null;
    target.yqxHeaderCenterTitle = null;
    target.yqxChatDetailH5 = null;
    target.yqxChatDetailQun = null;
    target.yqxChatHeadLayout = null;
    target.yqxChatMessageNoReadNum = null;
    target.yqxChatNoticHotNum = null;
    target.yqxChatVoiceLoadingView = null;

    // Listeners are detached through the views kept by the constructor, since the target's fields
    // are already null.
    yqxHeaderLeftButtonView.setOnClickListener(null);
    yqxHeaderLeftButtonView = null;
    yqxChatDetailH5View.setOnClickListener(null);
    yqxChatDetailH5View = null;
    yqxChatDetailQunView.setOnClickListener(null);
    yqxChatDetailQunView = null;
    yqxChatMessageNoReadNumView.setOnClickListener(null);
    yqxChatMessageNoReadNumView = null;

    this.target = null;
  }

    /**
     * Set in the constructor and nulled in unbind; they exist only so their click listeners can be
     * removed.
     */
    private View yqxHeaderLeftButtonView ;
    private View yqxChatDetailH5View ;
    private View yqxChatDetailQunView ;
    private View yqxChatMessageNoReadNumView ;
    }
