/*
 * Binds the parts of a publish confirmation dialog (status image, title, info text and two
 * buttons) onto fields of the given activity. Both buttons send clicks to the same onViewClick
 * handler. The two button views are kept here so that unbind can detach their listeners after it
 * has nulled the activity's fields. unbind may run only once.
 */
package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;

public class DubingPublishDialogActivity_ViewBinding<T extends DubingPublishDialogActivity> implements Unbinder {
  /**
   * Null after unbind, which the guard there checks.
   */
  protected T target;

  private View okBtnView;

  private View noBtnView;

  @UiThread
  public DubingPublishDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not an
    // ImageView.
    target.mDubAlertTitleImg = Utils.findRequiredViewAsType(source, R.id.dub_title_status_img, "field 'mDubAlertTitleImg'", ImageView.class);
    target.mDubAlertTitle = Utils.findRequiredViewAsType(source, R.id.dubing_define_alert_title, "field 'mDubAlertTitle'", TextView.class);
    target.mDubAlertInfo = Utils.findRequiredViewAsType(source, R.id.dubing_define_alert_info, "field 'mDubAlertInfo'", TextView.class);
    // The ok button is found as a plain View first so that the error message can mention its click
    // method too.
    target.mDubBtnOk = Utils.castView(Utils.findRequiredView(source, R.id.dubing_btn_text_ok, "field 'mDubBtnOk' and method 'onViewClick'"), R.id.dubing_btn_text_ok, "field 'mDubBtnOk'", TextView.class);
    okBtnView = target.mDubBtnOk;
    okBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call onViewClick, so the p0 argument, the clicked view, is the only thing
        // that tells ok from no.
        target.onViewClick(p0);
      }
    });
    target.mDubBtnNo = Utils.castView(Utils.findRequiredView(source, R.id.dubing_btn_text_no, "field 'mDubBtnNo' and method 'onViewClick'"), R.id.dubing_btn_text_no, "field 'mDubBtnNo'", TextView.class);
    noBtnView = target.mDubBtnNo;
    // Each button has its own debouncing listener, so a double tap on no runs onViewClick once.
    noBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // A repeat call throws here instead of on the nulled button views.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mDubAlertTitleImg = null;
    target.mDubAlertTitle = null;
    target.mDubAlertInfo = null;
    target.mDubBtnOk = null;
    target.mDubBtnNo = null;

    // Detaching the listener frees the captured target from the button.
    okBtnView.setOnClickListener(null);
    okBtnView = null;

    noBtnView.setOnClickListener(null);
    noBtnView = null;

    this.target = null;
  }
}
