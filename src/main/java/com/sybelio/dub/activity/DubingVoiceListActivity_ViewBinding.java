/*
 * Binds five views of a voice list layout onto fields of the given activity: header, error view,
 * root layout, tab strip and view pager. No click handlers are wired. unbind only nulls those
 * fields and may be called once.
 */
package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubingCommonHeaderView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingPagerSlidingTabStrip;

public class DubingVoiceListActivity_ViewBinding<T extends DubingVoiceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DubingVoiceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field if the id is missing from source
    // or the view has another class.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.dubing_header, "field 'mTitleView'", DubingCommonHeaderView.class);
    target.mErrorInfoView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    target.mllRootLayout = Utils.findRequiredViewAsType(source, R.id.dubing_root_layout, "field 'mllRootLayout'", RelativeLayout.class);
    target.mParentSlidingTabView = Utils.findRequiredViewAsType(source, R.id.dubing_voicelist_tab, "field 'mParentSlidingTabView'", DubingPagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dubing_voicelist_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // A second unbind throws because target was cleared by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }

    // With no listeners attached, nulling the fields is all the teardown that is needed.
    target.mTitleView = null;
    target.mErrorInfoView = null;
    target.mllRootLayout = null;
    target.mParentSlidingTabView = null;
    target.mViewPager = null;

    this.target = null;
  }
}
