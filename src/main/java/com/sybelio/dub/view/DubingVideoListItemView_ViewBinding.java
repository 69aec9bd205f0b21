/*
 * Binds the video card's child views and its two click handlers through ButterKnife. The
 * constructor finds each view by id, checks its type, stores it in the target's fields, and
 * attaches debounced listeners to the dubbing and open buttons. unbind nulls those fields, removes
 * both listeners and drops the target, so each binding can be cleared only once.
 */
package com.sybelio.dub.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.dub.R;

public class DubingVideoListItemView_ViewBinding<T extends DubingVideoListItemView> implements Unbinder {
    protected T target;
    /**
     * These keep the two button views so that unbind can detach their listeners after the target's
     * fields are nulled.
     */
    private View voiceBtnView;
    private View openBtnView;

    @UiThread
    public DubingVideoListItemView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mivVideoImg = Utils.findRequiredViewAsType(source, R.id.dubing_video_img, "field 'mivVideoImg'", ImageView.class);
        target.mllMessageLayout = Utils.findRequiredViewAsType(source, R.id.dubing_video_message_layout, "field 'mllMessageLayout'", ScrollView.class);
        View view;
        // findRequiredView throws if the layout has no view with this id. The message names both
        // the field and the click method it serves.
        view = Utils.findRequiredView(source, R.id.dubing_voice_btn, "field 'mtvVoiceBtn' and method 'dubingBeginClick'");
        target.mtvVoiceBtn = Utils.castView(view, R.id.dubing_voice_btn, "field 'mtvVoiceBtn'", TextView.class);
        voiceBtnView = view;
        // DebouncingOnClickListener ignores a click that arrives in the same frame as one already
        // handled, so quick double taps do not open the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dubingBeginClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dubing_open_btn, "field 'mtvOpenBtn' and method 'dubingOpenClick'");
        target.mtvOpenBtn = Utils.castView(view, R.id.dubing_open_btn, "field 'mtvOpenBtn'", TextView.class);
        openBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dubingOpenClick(clickedView);
            }
        });
        target.mtvOpenTip = Utils.findRequiredViewAsType(source, R.id.dubing_open_tip_text, "field 'mtvOpenTip'", TextView.class);
        target.mtvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.dubing_video_title, "field 'mtvVoiceTitle'", TextView.class);
        target.mtvVoiceContent = Utils.findRequiredViewAsType(source, R.id.dubing_video_content, "field 'mtvVoiceContent'", TextView.class);
        target.mtvVideoDayText = Utils.findRequiredViewAsType(source, R.id.dubing_video_day_text, "field 'mtvVideoDayText'", TextView.class);
        target.mivItemStatus = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_status, "field 'mivItemStatus'", ImageView.class);
        target.mllItemLayout = Utils.findRequiredViewAsType(source, R.id.dubing_video_item_layout, "field 'mllItemLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because target was set to null by the first.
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

        // Removing the listeners stops the button views from holding the anonymous classes, which
        // refer to the target card.
        voiceBtnView.setOnClickListener(null);
        voiceBtnView = null;
        openBtnView.setOnClickListener(null);
        openBtnView = null;

        this.target = null;
    }
}
