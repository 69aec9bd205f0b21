/*
 * Binds the bottom row holder's background layout to the inflated row view and releases it again.
 * The constructor finds the view by id and type; unbind nulls the field.
 */
package com.sybelio.dub.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;

public final class DubDetailRecyAdapter$BottomViewHolder_ViewBinding implements Unbinder {
    private DubDetailRecyAdapter.BottomViewHolder target;

    @UiThread
    public DubDetailRecyAdapter$BottomViewHolder_ViewBinding(DubDetailRecyAdapter.BottomViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the view is missing
        // or has another type.
        target.mLayBottomBg = Utils.findRequiredViewAsType(source, R.id.parent_dubing_bottom_bg, "field 'mLayBottomBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DubDetailRecyAdapter.BottomViewHolder target = this.target;
        // unbind may run only once: it nulls the target, so a second call finds it cleared and
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayBottomBg = null;
    }
}
