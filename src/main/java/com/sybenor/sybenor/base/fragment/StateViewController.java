/*
 * Shows a state layout, such as an error or empty screen, that sits in a ViewStub under a root
 * view, inflating it only when first needed. The first show inflates the stub with the given
 * layout and runs initView once. Every later show makes the view visible and calls onViewShow, and
 * hide sets it GONE. Subclasses override initView, onViewClick and onViewShow, and keep the
 * StateViewCallback for their texts and actions.
 */
package com.sybenor.sybenor.base.fragment;

import android.view.View;
import android.view.ViewStub;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Shows a state layout (error, empty...) from a ViewStub inside rootView: the stub is inflated
 * with layoutId on the first show, then the inflated view is toggled between VISIBLE and GONE.
 */
public class StateViewController {

    protected View mRootView;

    protected int mViewStubId;

    protected int mLayoutId;

    protected StateViewCallback mCallback;

    /**
     * Null until the first show inflates the stub.
     */
    protected View mInflatedView;

    public StateViewController(View rootView, int viewStub, int layoutId, StateViewCallback callback) {
        this.mRootView = rootView;
        this.mViewStubId = viewStub;
        this.mLayoutId = layoutId;
        this.mCallback = callback;
    }

    /**
     * @param passError true when shown for an error, false for any other state
     */
    public void show(boolean passError) {
        // The stub is looked up only while nothing is inflated, because a ViewStub inflates once
        // and then leaves the view tree; a missing stub, or a stub id or layout id that is not
        // positive, leaves show doing nothing.
        if (mInflatedView == null && mRootView != null && mViewStubId > 0) {
            ViewStub viewStub = (ViewStub) mRootView.findViewById(mViewStubId);
            if (viewStub != null && mLayoutId > 0) {
                viewStub.setLayoutResource(mLayoutId);
                mInflatedView = viewStub.inflate();
                initView(mInflatedView);
            }
        }
        if (mInflatedView != null) {
            mInflatedView.setVisibility(View.VISIBLE);
            onViewShow(passError);
        }
    }

    public void hide() {
        if (mInflatedView != null) {
            mInflatedView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        // False before the first successful show as well as after hide.
        return mInflatedView != null && mInflatedView.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs once, right after the stub is inflated; a tap on the whole state view goes to
     * {@link #onViewClick()}.
     */
    protected void initView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is wrapped in the NBS enter and exit calls so the instrumentation
                // agent records it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onViewClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void onViewClick() {

    }

    /**
     * Runs after the view is made visible.
     */
    protected void onViewShow(boolean passError) {

    }
}
