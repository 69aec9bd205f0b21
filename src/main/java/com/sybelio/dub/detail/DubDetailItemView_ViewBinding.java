/*
 * Connects DubDetailItemView's annotated fields and its click method to the views of its layout;
 * ButterKnife.bind(this, this) in the item's onFinishInflate reaches this class. The constructor
 * looks up each view by id and assigns it to the matching field. For the three buttons it also
 * installs a listener that forwards to onBtnClick. Those button views are kept here so unbind can
 * detach the listeners before clearing every field and its own target.
 */
package com.sybelio.dub.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.library.views.CustomAnimationList;

public class DubDetailItemView_ViewBinding<T extends DubDetailItemView> implements Unbinder {
  protected T target;

  /**
   * Button views kept only so unbind can remove their click listeners.
   */
  private View view2131361948;

  private View view2131361945;

  private View view2131361951;

  @UiThread
  public DubDetailItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and uses the quoted
    // text to name the field in the message.
    target.mParentDubItemAllBg = Utils.findRequiredViewAsType(source, R.id.parent_dubing_view_item_bg, "field 'mParentDubItemAllBg'", LinearLayout.class);
    target.mParentDubTopNum = Utils.findRequiredViewAsType(source, R.id.parent_dub_read_num, "field 'mParentDubTopNum'", TextView.class);
    target.mParentDubRecordStatus = Utils.findRequiredViewAsType(source, R.id.parent_dub_doudou_record_status, "field 'mParentDubRecordStatus'", TextView.class);
    target.mParentDubTextContent = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_text_content, "field 'mParentDubTextContent'", TextView.class);
    target.mParentDubTextContentChinese = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_text_content_chinese, "field 'mParentDubTextContentChinese'", TextView.class);
    target.mParentDubRecordLayout = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_layout_item, "field 'mParentDubRecordLayout'", RelativeLayout.class);
    target.mParentDubTextHind = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_hind, "field 'mParentDubTextHind'", TextView.class);
    target.mParentDubProgressBarRecord = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_progress_bar, "field 'mParentDubProgressBarRecord'", ProgressBar.class);
    target.mDubRecordTime = Utils.findRequiredViewAsType(source, R.id.dubing_record_time, "field 'mDubRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parent_dub_play_audio_btn, "field 'mParentDubPlayAudioAnimaBtn' and method 'onBtnClick'");
    target.mParentDubPlayAudioAnimaBtn = Utils.castView(view, R.id.parent_dub_play_audio_btn, "field 'mParentDubPlayAudioAnimaBtn'", CustomAnimationList.class);
    view2131361948 = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts, so taps in quick succession reach onBtnClick once; this is separate from the item's
    // own 300 ms record check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_dub_record_btn, "field 'mParentDubRecordBtn' and method 'onBtnClick'");
    target.mParentDubRecordBtn = Utils.castView(view, R.id.parent_dub_record_btn, "field 'mParentDubRecordBtn'", CustomAnimationList.class);
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.mParentDubRecordPlayView = Utils.findRequiredViewAsType(source, R.id.parent_dub_record_play_view, "field 'mParentDubRecordPlayView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.parent_dub_record_play_btn, "field 'mParentDubRecordPlayBtn' and method 'onBtnClick'");
    target.mParentDubRecordPlayBtn = Utils.castView(view, R.id.parent_dub_record_play_btn, "field 'mParentDubRecordPlayBtn'", CustomAnimationList.class);
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParentDubItemAllBg = null;
    target.mParentDubTopNum = null;
    target.mParentDubRecordStatus = null;
    target.mParentDubTextContent = null;
    target.mParentDubTextContentChinese = null;
    target.mParentDubRecordLayout = null;
    target.mParentDubTextHind = null;
    target.mParentDubProgressBarRecord = null;
    target.mDubRecordTime = null;
    target.mParentDubPlayAudioAnimaBtn = null;
    target.mParentDubRecordBtn = null;
    target.mParentDubRecordPlayView = null;
    target.mParentDubRecordPlayBtn = null;

    // Clearing the listeners stops the buttons from calling back into the item after unbind.
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;

    this.target = null;
  }
}
