/*
 * Holds one loading fragment reference and a showing flag in static state, and shows the fragment
 * on a FragmentActivity. show2 does nothing when the context is null or not a FragmentActivity,
 * when the activity is finishing, or while the showing flag is set. That flag is cleared by the
 * fragment's dismiss callback, not by dismiss itself. dismiss closes the fragment and drops the
 * reference, so the next show2 builds a new one.
 */
package com.sybenor.sybenor.common.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

/**
 * 通用Loading Dialog辅助类
 * <p>
 * 在需要显示loading的地方调用{@link #show2(Context, String)}弹出loading，结束后调用{@link #dismiss()}
 */
public final class LoadingDialogHelper {

    private static final String LOADING_TAG = "loadingFragmentTag";

    private static LoadingDialogFragment fragment;

    private static boolean showing;

    private LoadingDialogHelper() {
    }

    public static void show2(Context context, String message) {
        if (context == null) {
            return;
        }

        if (showing) {
            return;
        }

        if (!(context instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) {
            return;
        }

        if (fragment == null) {
            // The message is used only when a new fragment is created. An empty message gets the
            // built-in default text.
            fragment = LoadingDialogFragment.newInstance(TextUtils.isEmpty(message) ? "请稍后" : message);
            fragment.setDismissListener(new LoadingDialogFragment.OnDismissListener() {
                @Override
                public void onDismissed() {
                    showing = false;
                }
            });
        }

        // Adds the fragment under LOADING_TAG when it is neither added nor already found by that
        // tag; otherwise the existing instance is shown again. State-loss commits let this run
        // even after the activity has saved its state.
        if (!fragment.isAdded() && activity.getSupportFragmentManager().findFragmentByTag(LOADING_TAG) == null) {
            activity.getSupportFragmentManager().beginTransaction().add(fragment, LOADING_TAG).commitAllowingStateLoss();
        } else {
            activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }

        showing = true;
    }

    /**
     * Passing an empty string selects the default message.
     */
    public static void show3(Context context) {
        show2(context, "");
    }

    public static void dismiss() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }

        fragment = null;
    }
}
