/*
 * Binds a DubingVoiceListFragment to its layout: the constructor finds the pull-to-refresh layout
 * and the delete button in the source view and stores them on the fragment's fields, and it routes
 * debounced clicks on the button to onDelteBtnClick. unbind clears those fields and the click
 * listener, so the fragment stops holding the views.
 */
package com.sybelio.dub.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubPullToRefrushLayout;

public class DubingVoiceListFragment_ViewBinding<T extends DubingVoiceListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view that received it.
   */
  private View viewDelBtn;

  @UiThread
  public DubingVoiceListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.dubing_history_pull_to_refresh_layout, "field 'mPullToRefreshView'", DubPullToRefrushLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dubing_history_del_btn, "field 'mbtnDel' and method 'onDelteBtnClick'");
    target.mbtnDel = Utils.castView(view, R.id.dubing_history_del_btn, "field 'mbtnDel'", TextView.class);
    viewDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelteBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null as its last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshView = null;
    target.mbtnDel = null;

    viewDelBtn.setOnClickListener(null);
    viewDelBtn = null;

    this.target = null;
  }
}
