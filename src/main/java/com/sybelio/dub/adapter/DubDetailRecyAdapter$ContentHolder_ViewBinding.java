/*
 * Binds the content row holder's DubDetailItemView to the inflated row view and releases it again.
 * The constructor finds the view by id and type; unbind nulls the field.
 */
package com.sybelio.dub.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.dub.detail.DubDetailItemView;

public final class DubDetailRecyAdapter$ContentHolder_ViewBinding implements Unbinder {
    private DubDetailRecyAdapter.ContentHolder target;

    @UiThread
    public DubDetailRecyAdapter$ContentHolder_ViewBinding(DubDetailRecyAdapter.ContentHolder target, View source) {
        this.target = target;

        // An absent view, or one that is not a DubDetailItemView, makes the lookup throw an
        // exception that names the field.
        target.mLinerLayout = Utils.findRequiredViewAsType(source, R.id.parent_dubing_item_all_view, "field 'mLinerLayout'", DubDetailItemView.class);
    }

    @Override
    public void unbind() {
        DubDetailRecyAdapter.ContentHolder target = this.target;
        // The target is cleared before the field is nulled, so a second unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinerLayout = null;
    }
}
