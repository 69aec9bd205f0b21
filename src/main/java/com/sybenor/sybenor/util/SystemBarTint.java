/*
 * The constructor builds one tint view, sizes it to the platform status_bar_height, pins it hidden
 * to the top of the decor view, and the setters then only change its visibility and background.
 * Nothing here sets the translucent flag, so that is left to the caller.
 */
package com.sybenor.sybenor.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏着色（KitKat 半透明状态栏）
 *
 * With a translucent status bar (FLAG_TRANSLUCENT_STATUS) the content draws under the bar; this
 * puts a view of the bar's height at the top of the window's decor view and colours it, so the bar
 * shows that colour.
 */
public class SystemBarTint {

    private final View statusBarTintView;

    public SystemBarTint(Activity activity) {
        // The decor view is a FrameLayout, so FrameLayout.LayoutParams with gravity TOP apply.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Nothing shows until setStatusBarTintEnabled(true).
        statusBarTintView.setVisibility(View.GONE);
        // Added as the last child, so it draws above the content.
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    private static int getStatusBarHeight(Resources res) {
        // Looks up the framework dimension by name; id 0 means not found, and a height of 0 leaves
        // the tint view invisible.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
