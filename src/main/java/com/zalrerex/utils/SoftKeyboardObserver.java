/*
 * Watches a content view's global layout passes to detect the soft keyboard opening or closing,
 * resizes that view to the visible window area and tells an optional listener. Each static observe
 * overload builds an instance that registers a ContentLayoutListener or WindowLayoutListener on
 * the view's tree observer; both call onLayoutChanged. The caller keeps no reference, and the
 * instance stays reachable through the registered listener.
 */
package com.zalrerex.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Utility device soft keyboard show/hide listener
 */

public class SoftKeyboardObserver {

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    private View contentView;
    private Window window;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height runs the check and
     * notifies the listener.
     */
    private int previousHeight;
    private KeyboardVisibilityListener listener;
    private ViewGroup.LayoutParams layoutParams;

    private SoftKeyboardObserver(Activity activity) {
        this(activity, null);
    }

    private SoftKeyboardObserver(Activity activity, KeyboardVisibilityListener keyboardVisibilityListener) {
        this.window = activity.getWindow();
        this.listener = keyboardVisibilityListener;
        // Takes the first child of the android.R.id.content frame; the activity needs its content
        // set first, or getChildAt(0) returns null.
        FrameLayout contentParent = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = contentParent.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ContentLayoutListener(this));
    }

    private SoftKeyboardObserver(Window window, View keyboardRootView) {
        this(window, keyboardRootView, null);
    }

    private SoftKeyboardObserver(Window window, View keyboardRootView,
                                 KeyboardVisibilityListener keyboardVisibilityListener) {
        this.window = window;
        this.listener = keyboardVisibilityListener;
        this.contentView = keyboardRootView;
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new WindowLayoutListener(this));
    }

    final void onLayoutChanged() {
        int currentHeight = computeVisibleHeight();

        // Work happens only when the visible height changed since the last pass, so the layout
        // pass caused by requestLayout below does nothing further.
        if (currentHeight != previousHeight) {
            boolean isVisible = false;
            layoutParams = contentView.getLayoutParams();
            Rect rect = new Rect();
            final int screenHeight = contentView.getRootView().getHeight();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            int usableHeightSansKeyboard = rect.height();
            int heightDifference = screenHeight - currentHeight;
            // The keyboard counts as shown when it hides more than a quarter of the root view.
            // With a 1920 px root, a visible height of 1100 gives 820 > 480 (shown), and 1850
            // gives 70 (hidden).
            if (heightDifference > (screenHeight / 4)) {
                // Both branches set the view's height to the decor view's visible frame height, so
                // the content shrinks above the keyboard and grows back when it closes.
                layoutParams.height = usableHeightSansKeyboard;
                isVisible = true;
            } else {
                layoutParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            previousHeight = currentHeight;
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(isVisible);
            }
        }
    }

    public static void observe(Activity activity) {
        new SoftKeyboardObserver(activity);
    }

    public static void observe(Activity activity, KeyboardVisibilityListener keyboardVisibilityListener) {
        new SoftKeyboardObserver(activity, keyboardVisibilityListener);

    }

    public static void observe(Window window, View keyboardRootView) {
        new SoftKeyboardObserver(window, keyboardRootView);
    }

    public static void observe(Window window, View keyboardRootView, KeyboardVisibilityListener keyboardVisibilityListener) {
        new SoftKeyboardObserver(window, keyboardRootView, keyboardVisibilityListener);

    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

}
