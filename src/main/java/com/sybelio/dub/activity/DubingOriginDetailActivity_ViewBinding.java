/*
 * Binds the views of an origin detail layout, including two horizontal lists, onto fields of the
 * given activity, and routes four click sources to its handlers. Two of them, begin and error, are
 * activity fields. The other two, share and check, are held only by this binder. The constructor
 * must run on a source that contains every id, or it throws. unbind nulls the activity's fields,
 * detaches all four listeners, and then refuses any further call.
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
import com.sybelio.library.views.HorizontalListView;

public class DubingOriginDetailActivity_ViewBinding<T extends DubingOriginDetailActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run.
   */
  protected T target;

  private View beginDubingBtnView;

  private View errorViewView;

  private View shareBtnView;

  /**
   * Check button reference, held only here because the activity has no field for it.
   */
  private View checkBtnView;

  @UiThread
  public DubingOriginDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every required lookup throws IllegalStateException quoting its field if the id or the class
    // does not match, so all later code can treat these fields as non-null until unbind.
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubing_origin_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    target.mtvDubName = Utils.findRequiredViewAsType(source, R.id.dubing_video_name_text, "field 'mtvDubName'", TextView.class);
    target.mrbLevel = Utils.findRequiredViewAsType(source, R.id.dubing_video_rating_bar, "field 'mrbLevel'", TextView.class);
    target.mlvTopic = Utils.findRequiredViewAsType(source, R.id.dubing_video_topic_list, "field 'mlvTopic'", HorizontalListView.class);
    target.mtvDubSummary = Utils.findRequiredViewAsType(source, R.id.dubing_origin_summary, "field 'mtvDubSummary'", TextView.class);
    target.mtvTopicText = Utils.findRequiredViewAsType(source, R.id.dubing_origin_topic_text, "field 'mtvTopicText'", TextView.class);
    // The lookup and the cast are separate because this view also gets a listener; the description
    // names both the field and onDubingBtnClick.
    target.mbtnBegin = Utils.castView(Utils.findRequiredView(source, R.id.dubing_begin_dubing_btn, "field 'mbtnBegin' and method 'onDubingBtnClick'"), R.id.dubing_begin_dubing_btn, "field 'mbtnBegin'", TextView.class);
    beginDubingBtnView = target.mbtnBegin;
    // Clicks go through a debouncing listener, so taps that land before it is re-enabled on the
    // main thread are dropped.
    beginDubingBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDubingBtnClick(p0);
      }
    });
    target.mlvUser = Utils.findRequiredViewAsType(source, R.id.dubing_video_user_list, "field 'mlvUser'", HorizontalListView.class);
    target.msvOrigin = Utils.findRequiredViewAsType(source, R.id.dubing_origin_scrollview, "field 'msvOrigin'", ScrollView.class);
    target.mErrorInfoView = Utils.castView(Utils.findRequiredView(source, R.id.error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'"), R.id.error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    errorViewView = target.mErrorInfoView;
    errorViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick(p0);
      }
    });
    target.mtvUserTitle = Utils.findRequiredViewAsType(source, R.id.dubing_origin_user_title, "field 'mtvUserTitle'", TextView.class);
    // One local is reused for both field-less click sources; each result is copied into its own
    // member before the local is overwritten.
    View view;
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.dubing_origin_share_btn, "method 'onShareBtnClick'");
    shareBtnView = view;
    shareBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClick(p0);
      }
    });
    // If the id is missing, the message names onCheckBtnClick, the only use of this view.
    view = Utils.findRequiredView(source, R.id.dubing_origin_check, "method 'onCheckBtnClick'");
    checkBtnView = view;
    checkBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // A second unbind throws here rather than failing on a null listener view.
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Eleven activity fields are cleared, and none of them is touched by the listener teardown
    // below.
    target.mDubingVideoPlayerView = null;
    target.mtvDubName = null;
    target.mrbLevel = null;
    target.mlvTopic = null;
    target.mtvDubSummary = null;
    target.mtvTopicText = null;
    target.mbtnBegin = null;
    target.mlvUser = null;
    target.msvOrigin = null;
    target.mErrorInfoView = null;
    target.mtvUserTitle = null;

    beginDubingBtnView.setOnClickListener(null);
    beginDubingBtnView = null;

    errorViewView.setOnClickListener(null);
    errorViewView = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    // Removing each listener releases the anonymous class that captures target.
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;

    // Done last so the null guard catches any repeat.
    this.target = null;
  }
}
