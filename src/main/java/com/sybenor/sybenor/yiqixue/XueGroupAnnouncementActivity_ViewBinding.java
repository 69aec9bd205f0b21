/*
 * Binds two views of the announcement activity's layout to its fields in the constructor and
 * clears them in unbind, which may run only once.
 */
package com.sybenor.sybenor.yiqixue;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.view.PullToRefrushFrameLayout;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

public class XueGroupAnnouncementActivity_ViewBinding<T extends XueGroupAnnouncementActivity> implements Unbinder {
    protected T target;
    @UiThread
    public XueGroupAnnouncementActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mCommonHeader = Utils.findRequiredViewAsType(source, R.id.xue_common_header, "field 'mCommonHeader'", YQXCommonHeaderView.class);
        target.mAnnoList = Utils.findRequiredViewAsType(source, R.id.xue_group_announcement_list, "field 'mAnnoList'", PullToRefrushFrameLayout.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonHeader = null;
    target.mAnnoList = null;

    this.target = null;
  }
}
