/*
 * Base class for dub fragments that build their view from a subclass layout id and bind annotated
 * fields to it. The binding is released in onDestroyView and the reference is cleared, so a
 * fragment whose view is rebuilt binds again each time. Its fields do not keep the old view.
 */
package com.sybelio.dub;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId() and binds the fragment's views to it; the bindings are cleared when the
 * view is destroyed.
 */
public abstract class DubBindViewBaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the Fragment machinery, which adds the returned view
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public abstract int getLayoutId();
}
