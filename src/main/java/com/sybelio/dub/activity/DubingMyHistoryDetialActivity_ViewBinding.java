/*
 * Binds the views of a user's own dubbing history detail layout onto fields of the given activity
 * and wires three clickable views (begin, share and error) to its handlers. Thirteen fields are
 * filled, and each lookup must find its id in source with the expected class. The begin, share and
 * error views are also kept here, because unbind clears the activity's fields before it detaches
 * the listeners through these copies. Calling unbind a second time throws.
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
import com.sybelio.library.views.AutoDownloadImgView;

public class DubingMyHistoryDetialActivity_ViewBinding<T extends DubingMyHistoryDetialActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind depends on this.
   */
  protected T target;

  /**
   * Same object as target.mDubingShareView, kept so its listener can be removed after that field
   * is nulled.
   */
  private View shareBtnView;

  private View beginDubingBtnView;
  
  private View errorViewView;

  @UiThread
  public DubingMyHistoryDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // If the id is absent, or the view does not match the class, findRequiredViewAsType throws
    // with the quoted field name in its message.
    target.mDubingVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_videoplayer, "field 'mDubingVideoPlayerView'", DubVideoPlayView.class);
    target.mtvDubVideoName = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_video_name_text, "field 'mtvDubVideoName'", TextView.class);
    target.mrbLevel = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_rating_bar, "field 'mrbLevel'", TextView.class);
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_user_img, "field 'mUserImageView'", AutoDownloadImgView.class);
    target.mtvDubSummary = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_summary, "field 'mtvDubSummary'", TextView.class);
    target.mDubUserName = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_name, "field 'mDubUserName'", TextView.class);
    // One lookup serves both the field and the click handler; the message names both, so a missing
    // id points at both uses.
    target.mbtnBegin = Utils.castView(Utils.findRequiredView(source, R.id.dubing_history_my_begin_dubing_btn, "field 'mbtnBegin' and method 'onDubingBtnClick'"), R.id.dubing_history_my_begin_dubing_btn, "field 'mbtnBegin'", TextView.class);
    beginDubingBtnView = target.mbtnBegin;
    // The listener captures the final target parameter, which is why that parameter is declared
    // final.
    beginDubingBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDubingBtnClick(p0);
      }
    });
    target.mDubingInfoNum = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_dubing_num, "field 'mDubingInfoNum'", TextView.class);
    // The share button is both a field and a click source, unlike the screens where it is bound
    // only by click.
    target.mDubingShareView = Utils.castView(Utils.findRequiredView(source, R.id.dubing_history_my_share_btn, "field 'mDubingShareView' and method 'onShareBtnClick'"), R.id.dubing_history_my_share_btn, "field 'mDubingShareView'", TextView.class);
    shareBtnView = target.mDubingShareView;
    // Debounced, so a burst of taps delivers one onShareBtnClick until the listener is re-enabled
    // on the main thread.
    shareBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClick(p0);
      }
    });
    target.msvOriginScrollView = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_scrollview, "field 'msvOriginScrollView'", ScrollView.class);
    // The error view is also clickable and calls onErrorViewClick with the clicked view.
    target.mErrorInfoView = Utils.castView(Utils.findRequiredView(source, R.id.dubing_history_my_error_view, "field 'mErrorInfoView' and method 'onErrorViewClick'"), R.id.dubing_history_my_error_view, "field 'mErrorInfoView'", DubingErrorInfoView.class);
    errorViewView = target.mErrorInfoView;
    errorViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick(p0);
      }
    });
    target.mDubingSuccess = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_dubing_success, "field 'mDubingSuccess'", TextView.class);
    target.mDubingHomework = Utils.findRequiredViewAsType(source, R.id.dubing_history_my_dubing_homework, "field 'mDubingHomework'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call, which would otherwise fail on the already nulled listener
    // views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling these lets the activity stop holding its view tree once it is unbound.
    target.mDubingVideoPlayerView = null;
    target.mtvDubVideoName = null;
    target.mrbLevel = null;
    target.mUserImageView = null;
    target.mtvDubSummary = null;
    target.mDubUserName = null;
    target.mbtnBegin = null;
    target.mDubingInfoNum = null;
    target.mDubingShareView = null;
    target.msvOriginScrollView = null;
    target.mErrorInfoView = null;
    target.mDubingSuccess = null;
    target.mDubingHomework = null;

    // The activity fields are already null at this point, so the listeners are cleared through
    // this binder's own copies.
    beginDubingBtnView.setOnClickListener(null);
    beginDubingBtnView = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    
    errorViewView.setOnClickListener(null);
    errorViewView = null;

    // Marks this binder as spent.
    this.target = null;
  }
}
