/*
 * Binds the five child views of a channel list row into a DubingChannelListAdapter.ViewHolder and
 * later clears them. The constructor looks up each view in the row by id and casts it to the
 * field's type. unbind nulls every field and drops the holder reference, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.sybelio.dub.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class DubingChannelListAdapter$ViewHolder_ViewBinding<T extends DubingChannelListAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public DubingChannelListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the exception thrown when an id is missing from
        // source or the view has another type, so a layout without any of these ids fails here at
        // bind time.
        target.mtvChannelName = Utils
                .findRequiredViewAsType(source, R.id.dubing_channel_item_name, "field 'mtvChannelName'", TextView.class);
        target.mtvChannelCount = Utils.findRequiredViewAsType(source, R.id.dubing_channel_item_count,
                "field 'mtvChannelCount'", TextView.class);
        target.mivChannelImg = Utils.findRequiredViewAsType(source, R.id.dubing_channel_item_img, "field 'mivChannelImg'",
                AutoDownloadImgView.class);
        target.mivChannelItemBg = Utils.findRequiredViewAsType(source, R.id.dubing_channel_item_bg,
                "field 'mivChannelItemBg'", ImageView.class);
        target.mivChannelNewIcon = Utils.findRequiredViewAsType(source, R.id.dubing_channel_new_icon,
                "field 'mivChannelNewIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target into a local lets the null check catch a repeated unbind; clearing
        // this.target last is what makes the next call reach that check.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mtvChannelName = null;
        target.mtvChannelCount = null;
        target.mivChannelImg = null;
        target.mivChannelItemBg = null;
        target.mivChannelNewIcon = null;

        this.target = null;
    }
}
