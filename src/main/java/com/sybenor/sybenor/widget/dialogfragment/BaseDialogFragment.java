/*
 * The base for the app's dialog fragments. It caches the attach context and host activity, and in
 * onCreateView it inflates the subclass layout and passes it through initViews to initView. A
 * layout id of 0 falls back to the parent class's view creation.
 */
package com.sybenor.sybenor.widget.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * DialogFragment基类（建在库的 BaseDialogFragment 上，带 NBS 会话统计）：持有宿主 activity，
 * 把 {@link #getLayoutId()} 的布局交给 {@link #initViews(View)} / {@link #initView(View)}
 */
public class BaseDialogFragment extends com.sybelio.zalrerex.library.dialog.BaseDialogFragment {

    /**
     * The host activity, set when the fragment attaches.
     */
    protected FragmentActivity activity;

    /**
     * The context the fragment attached to.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both fields stay null until the fragment attaches.
        activity = getActivity();
    }

    /**
     * Layout of the dialog content; 0 means the subclass builds the content itself in
     * onCreateDialog.
     */
    public int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Inflated with attachToRoot false because the fragment machinery adds the returned view
        // itself.
        View view = inflater.inflate(layoutId, container, false);
        initViews(view);
        return view;
    }

    /**
     * Called once with the inflated layout; by default hands it to {@link #initView(View)}.
     */
    public void initViews(View view) {
        initView(view);
    }

    /**
     * An empty hook that subclasses override to find views and set listeners.
     */
    public void initView(View view) {
    }
}
