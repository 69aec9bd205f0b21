/*
 * Binds the three text views of an announcement row holder to the views with matching ids inside
 * an inflated row, and clears them again on unbind. Each lookup throws if its id is missing or the
 * view is not a TextView.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybenor.sybenor.R;

public class YQXGroupAnnouncementListAdapter$ViewHodler_ViewBinding<T extends YQXGroupAnnouncementListAdapter.ViewHodler> implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread; it writes straight into the holder's fields, so those fields
     * cannot be private.
     */
    @UiThread
    public YQXGroupAnnouncementListAdapter$ViewHodler_ViewBinding(T target, View source) {
        this.target = target;

        target.mAnnounceTime = Utils.findRequiredViewAsType(source, R.id.announce_time, "field 'mAnnounceTime'", TextView.class);
        target.mAnnounceContent = Utils.findRequiredViewAsType(source, R.id.announce_content_info, "field 'mAnnounceContent'", TextView.class);
        target.mShowMore = Utils.findRequiredViewAsType(source, R.id.announce_show_more, "field 'mShowMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind after clearing, fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAnnounceTime = null;
        target.mAnnounceContent = null;
        target.mShowMore = null;

        // Dropping the reference last makes the null check above the marker that this binding is
        // finished.
        this.target = null;
    }
}
