/*
 * Binds the conversation list fragment's ListView and header view by id and type. unbind() clears
 * both fields and the target, so a second call throws.
 */
package com.sybenor.sybenor.yiqixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

public class YQXConversationListFragment_ViewBinding<T extends YQXConversationListFragment> implements Unbinder {
  
  protected T target;
  
  @UiThread
  public YQXConversationListFragment_ViewBinding(T target, View source) {
    this.target = target;
    
    // Both lookups are required ones, so a missing id or wrong type fails here.
    target.mlvChatList = Utils.findRequiredViewAsType(source, R.id.yqx_chat_list, "field 'mlvChatList'", ListView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.yqx_header_layout, "field 'mHeaderView'", YQXCommonHeaderView.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.mlvChatList = null;
    target.mHeaderView = null;
    
    this.target = null;
  }
}
