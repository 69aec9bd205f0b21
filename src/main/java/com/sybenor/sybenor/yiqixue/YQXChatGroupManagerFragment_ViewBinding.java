/*
 * Fills the group manager fragment's six view fields from the inflated layout and clears them
 * again in unbind. Each lookup uses the layout id and the field's type, and fails with an
 * exception naming the field if the view is missing or of the wrong class. unbind may run once; a
 * second call throws because the target has already been dropped.
 */
package com.sybenor.sybenor.yiqixue;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.library.views.FixGridView;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

public class YQXChatGroupManagerFragment_ViewBinding<T extends YQXChatGroupManagerFragment> implements Unbinder {
    protected T target;
    @UiThread
    public YQXChatGroupManagerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in order, so one failure stops construction and leaves the later fields
        // unset.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.yqx_header_layout, "field 'mHeaderView'", YQXCommonHeaderView.class);
        target.yqxGroupName = Utils.findRequiredViewAsType(source, R.id.yqx_group_name, "field 'yqxGroupName'", TextView.class);
        target.yqxGroupTeacherName = Utils.findRequiredViewAsType(source, R.id.yqx_group_teacher_name, "field 'yqxGroupTeacherName'", TextView.class);
        target.yqxGroupShutupStatusImg = Utils.findRequiredViewAsType(source, R.id.yqx_group_shutup_status_img, "field 'yqxGroupShutupStatusImg'", ImageView.class);
        target.yqxChatGroupUserInfoNum = Utils.findRequiredViewAsType(source, R.id.yqx_chat_group_user_info_num, "field 'yqxChatGroupUserInfoNum'", TextView.class);
        target.yqxStatusGridview = Utils.findRequiredViewAsType(source, R.id.yqx_status_gridview, "field 'yqxStatusGridview'", FixGridView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Detects a repeat unbind, since the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.yqxGroupName = null;
    target.yqxGroupTeacherName = null;
    target.yqxGroupShutupStatusImg = null;
    target.yqxChatGroupUserInfoNum = null;
    target.yqxStatusGridview = null;

    // Dropping the target means this binding no longer refers to the fragment, and it is what the
    // null check above tests.
    this.target = null;
  }
}
