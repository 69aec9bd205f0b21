/*
 * Binds each child view of the voice history row through ButterKnife by looking it up by id and
 * checking its type. There are no click bindings, so unbind only nulls the target's view fields
 * and drops the target. A second unbind throws.
 */
package com.sybelio.dub.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class DubingVoiceListItemView_ViewBinding<T extends DubingVoiceListItemView> implements Unbinder {
    protected T target;

    @UiThread
    public DubingVoiceListItemView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout mismatch fails while binding, not later.
        target.mbtnDelSelect = Utils.findRequiredViewAsType(source, R.id.dubing_voice_item_select_btn, "field 'mbtnDelSelect'", ImageView.class);
        target.mivVideoImg = Utils.findRequiredViewAsType(source, R.id.dubing_video_img, "field 'mivVideoImg'", AutoDownloadImgView.class);
        target.mtvVideoName = Utils.findRequiredViewAsType(source, R.id.dubing_video_name_text, "field 'mtvVideoName'", TextView.class);
        target.mtvVideoTime = Utils.findRequiredViewAsType(source, R.id.dubing_video_time, "field 'mtvVideoTime'", TextView.class);
        target.mrlMaskLayout = Utils.findRequiredViewAsType(source, R.id.dubing_voice_mask_layout, "field 'mrlMaskLayout'", RelativeLayout.class);
        target.mbtnPublish = Utils.findRequiredViewAsType(source, R.id.dubing_publish_btn, "field 'mbtnPublish'", ImageView.class);
        target.mtvSynthesise = Utils.findRequiredViewAsType(source, R.id.dubing_is_synthesise, "field 'mtvSynthesise'", TextView.class);
        target.mrlVideoMessageLayout = Utils.findRequiredViewAsType(source, R.id.dubing_video_message_layout, "field 'mrlVideoMessageLayout'", RelativeLayout.class);
        target.mllVideoItemLayout = Utils.findRequiredViewAsType(source, R.id.dubing_voiceitem_layout, "field 'mllVideoItemLayout'", RelativeLayout.class);
        target.mrbLevel = Utils.findRequiredViewAsType(source, R.id.dubing_video_rating_bar, "field 'mrbLevel'", TextView.class);
        target.mrlImageLayout = Utils.findRequiredViewAsType(source, R.id.dubing_video_img_layout, "field 'mrlImageLayout'", RelativeLayout.class);
        target.mivIsHomeWorkIcon = Utils.findRequiredViewAsType(source, R.id.dubing_is_homework_icon, "field 'mivIsHomeWorkIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check comes before any field is touched, so a repeated unbind fails without
        // changing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mbtnDelSelect = null;
        target.mivVideoImg = null;
        target.mtvVideoName = null;
        target.mtvVideoTime = null;
        target.mrlMaskLayout = null;
        target.mbtnPublish = null;
        target.mtvSynthesise = null;
        target.mrlVideoMessageLayout = null;
        target.mllVideoItemLayout = null;
        target.mrbLevel = null;
        target.mrlImageLayout = null;
        target.mivIsHomeWorkIcon = null;

        // Dropping the target lets the row be garbage-collected even if this binder object is
        // still held somewhere.
        this.target = null;
    }
}
