/*
 * Connects DubingAlbumListFragment to its layout with ButterKnife. The constructor takes the
 * inflated root view, finds and casts the grid and the error view into the fragment's fields, and
 * attaches click listeners that call the fragment's handlers. unbind clears those fields and
 * listeners.
 */
package com.sybelio.dub.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.dub.R;
import com.sybelio.dub.view.DubingErrorInfoView;

public class DubingAlbumListFragment_ViewBinding<T extends DubingAlbumListFragment> implements Unbinder {
  protected T target;

  /**
   * The found views are kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View gridView;

  private View errorView;

  @UiThread
  public DubingAlbumListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and method used in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.dubing_album_list_view, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.dubing_album_list_view, "field 'mGridView'", GridView.class);
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        NBSActionInstrumentation.onItemClickEnter(p1, p2, this);
        // Only the position is passed on; the parent, view and row id are dropped, and the
        // instrumentation enter/exit calls wrap the forward.
        target.onItemClick(p2);
        NBSActionInstrumentation.onItemClickExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'");
    target.mErrorInfoView = Utils.castView(view, R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    errorView = view;
    // The debouncing listener stops rapid repeated taps from each starting another retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mErrorInfoView = null;

    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    gridView = null;

    errorView.setOnClickListener(null);
    errorView = null;

    this.target = null;
  }
}
