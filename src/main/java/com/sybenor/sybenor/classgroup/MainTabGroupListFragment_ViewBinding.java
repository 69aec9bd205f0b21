/*
 * Binds the fragment's three required views by id when constructed, failing if any view is missing
 * or of the wrong type. unbind later sets those fields and the stored target to null.
 */
package com.sybenor.sybenor.classgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.view.CustomErrorInfoView;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

public class MainTabGroupListFragment_ViewBinding<T extends MainTabGroupListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MainTabGroupListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mlvGroupList = Utils.findRequiredViewAsType(source, R.id.yqx_group_list, "field 'mlvGroupList'", ListView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.yqx_header_layout, "field 'mHeaderView'", YQXCommonHeaderView.class);
        target.mErrorInfoView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorInfoView'", CustomErrorInfoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call clears the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mlvGroupList = null;
        target.mHeaderView = null;
        target.mErrorInfoView = null;

        this.target = null;
    }
}
