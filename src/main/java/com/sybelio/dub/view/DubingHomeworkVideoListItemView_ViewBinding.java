/*
 * Binds DubingHomeworkVideoListItemView's fields and its two click methods, and later undoes both.
 * The constructor looks up each view under source and fails at once if an id is missing or a view
 * has another type. The voice and open buttons also get listeners that call dubingBeginClick or
 * dubingOpenClick on the target. Those two views are kept in fields so unbind can remove their
 * listeners after nulling the target's fields. unbind can run only once.
 */
package com.sybelio.dub.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;

public class DubingHomeworkVideoListItemView_ViewBinding<T extends DubingHomeworkVideoListItemView> implements Unbinder {
  protected T target;

  /**
   * Holds the voice button so unbind can remove its listener.
   */
  private View view2131362000;

  /**
   * Holds the open button for the same reason.
   */
  private View view2131362001;

  @UiThread
  public DubingHomeworkVideoListItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mivVideoImg = Utils.findRequiredViewAsType(source, R.id.dubing_video_img, "field 'mivVideoImg'", ImageView.class);
    target.mllMessageLayout = Utils.findRequiredViewAsType(source, R.id.dubing_video_message_layout, "field 'mllMessageLayout'", ScrollView.class);
    // findRequiredView and castView are used here, instead of findRequiredViewAsType, because the
    // plain view is needed both to attach the listener and to fill the field.
    view = Utils.findRequiredView(source, R.id.dubing_voice_btn, "field 'mtvVoiceBtn' and method 'dubingBeginClick'");
    target.mtvVoiceBtn = Utils.castView(view, R.id.dubing_voice_btn, "field 'mtvVoiceBtn'", TextView.class);
    view2131362000 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dubingBeginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubing_open_btn, "field 'mtvOpenBtn' and method 'dubingOpenClick'");
    target.mtvOpenBtn = Utils.castView(view, R.id.dubing_open_btn, "field 'mtvOpenBtn'", TextView.class);
    view2131362001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dubingOpenClick(p0);
      }
    });
    target.mtvOpenTip = Utils.findRequiredViewAsType(source, R.id.dubing_open_tip_text, "field 'mtvOpenTip'", TextView.class);
    target.mtvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.dubing_video_title, "field 'mtvVoiceTitle'", TextView.class);
    target.mtvVoiceContent = Utils.findRequiredViewAsType(source, R.id.dubing_video_content, "field 'mtvVoiceContent'", TextView.class);
    target.mtvVideoDayText = Utils.findRequiredViewAsType(source, R.id.dubing_video_day_text, "field 'mtvVideoDayText'", TextView.class);
    target.mivItemStatus = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_status, "field 'mivItemStatus'", ImageView.class);
    target.mllItemLayout = Utils.findRequiredViewAsType(source, R.id.dubing_video_item_layout, "field 'mllItemLayout'", LinearLayout.class);
    target.mDubingHomeworkKnowlegeView = Utils.findRequiredViewAsType(source, R.id.dubing_video_knowlege_view_layout, "field 'mDubingHomeworkKnowlegeView'", DubingHomeworkKownlegeView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.dubing_video_name_text, "field 'mTextViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, before it reaches the nulled button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mivVideoImg = null;
    target.mllMessageLayout = null;
    target.mtvVoiceBtn = null;
    target.mtvOpenBtn = null;
    target.mtvOpenTip = null;
    target.mtvVoiceTitle = null;
    target.mtvVoiceContent = null;
    target.mtvVideoDayText = null;
    target.mivItemStatus = null;
    target.mllItemLayout = null;
    target.mDubingHomeworkKnowlegeView = null;
    target.mTextViewTitle = null;

    // Removing the listeners stops the buttons from calling into the target after unbind.
    view2131362000.setOnClickListener(null);
    view2131362000 = null;
    view2131362001.setOnClickListener(null);
    view2131362001 = null;

    this.target = null;
  }
}
