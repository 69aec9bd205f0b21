/*
 * Binds the three views of the login-failed screen from a source view into the activity's fields,
 * and clears them again on unbind. The constructor looks up each view by id and type, and a lookup
 * fails if the view is missing. unbind nulls the fields and the target, so a second unbind throws.
 */
package com.sybenor.sybenor.yiqixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

public class YQXLoginFailedActivity_ViewBinding<T extends YQXLoginFailedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YQXLoginFailedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.yqx_header_layout, "field 'mHeaderView'", YQXCommonHeaderView.class);
    target.mErrorIcon = Utils.findRequiredViewAsType(source, R.id.custom_error_info_icon, "field 'mErrorIcon'", ImageView.class);
    target.mErrorTitle = Utils.findRequiredViewAsType(source, R.id.custom_error_info_info, "field 'mErrorTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mErrorIcon = null;
    target.mErrorTitle = null;

    this.target = null;
  }
}
