/*
 * Looks up the views of a homework detail layout under source, stores them in the given activity's
 * fields, and sends clicks on three of those views to the activity's handler methods. unbind
 * reverses all of this. The constructor fills the activity's fields and keeps the three clickable
 * views in this binder, so unbind can still reach them to detach their listeners. unbind may run
 * only once per binder.
 */
package com.sybelio.dub.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubVideoPlayView;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.DubingHomeworkKownlegeView;
import com.sybelio.library.views.HorizontalListView;

public class DubingHomeworkOriginDetailActivity_ViewBinding<T extends DubingHomeworkOriginDetailActivity> implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null to mark this binder as cleared.
   */
  protected T target;

  private View beginDubingBtnView;

  private View errorViewView;

  private View shareBtnView;

  @UiThread
  public DubingHomeworkOriginDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is missing from
    // source or the view has another class, so a broken layout fails here and not later with a
    // null.
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubing_origin_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    target.mtvDubName = Utils.findRequiredViewAsType(source, R.id.dubing_video_name_text, "field 'mtvDubName'", TextView.class);
    target.mrbLevel = Utils.findRequiredViewAsType(source, R.id.dubing_video_rating_bar, "field 'mrbLevel'", TextView.class);
    target.mlvTopic = Utils.findRequiredViewAsType(source, R.id.dubing_video_topic_list, "field 'mlvTopic'", HorizontalListView.class);
    target.mtvDubSummary = Utils.findRequiredViewAsType(source, R.id.dubing_origin_summary, "field 'mtvDubSummary'", TextView.class);
    // The view is found and then cast because it is both a field and a click source; the
    // description names both for any error.
    target.mbtnBegin = Utils.castView(Utils.findRequiredView(source, R.id.dubing_begin_dubing_btn, "field 'mbtnBegin' and method 'onDubingBtnClick'"), R.id.dubing_begin_dubing_btn, "field 'mbtnBegin'", TextView.class);
    beginDubingBtnView = target.mbtnBegin;
    // The debouncing listener ignores clicks that arrive before it is re-enabled on the main
    // thread, so a quick double tap runs onDubingBtnClick once.
    beginDubingBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDubingBtnClick(p0);
      }
    });
    target.msvOrigin = Utils.findRequiredViewAsType(source, R.id.dubing_origin_scrollview, "field 'msvOrigin'", ScrollView.class);
    target.mErrorInfoView = Utils.castView(Utils.findRequiredView(source, R.id.error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'"), R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    errorViewView = target.mErrorInfoView;
    errorViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick(p0);
      }
    });
    target.mDubingHomeworkKnowlegeView = Utils.findRequiredViewAsType(source, R.id.dubing_origin_knowlege_view_layout, "field 'mDubingHomeworkKnowlegeView'", DubingHomeworkKownlegeView.class);
    View view;
    // The share button has no activity field, so only shareBtnView holds it for unbind.
    view = Utils.findRequiredView(source, R.id.dubing_origin_share_btn, "method 'onShareBtnClick'");
    shareBtnView = view;
    shareBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of calling setOnClickListener on the nulled views below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mDubingVideoPlayerView = null;
    target.mtvDubName = null;
    target.mrbLevel = null;
    target.mlvTopic = null;
    target.mtvDubSummary = null;
    target.mbtnBegin = null;
    target.msvOrigin = null;
    target.mErrorInfoView = null;
    target.mDubingHomeworkKnowlegeView = null;

    // Detaching the listener drops the anonymous class that holds target, so a view that outlives
    // the activity no longer keeps it reachable.
    beginDubingBtnView.setOnClickListener(null);
    beginDubingBtnView = null;


    errorViewView.setOnClickListener(null);
    errorViewView = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;


    // Cleared last so that any later unbind trips the guard above.
    this.target = null;
  }
}
