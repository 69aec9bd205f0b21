/*
 * Colours the status bar and switches its icons between light and dark for an activity.
 * setStatusBarColor picks a mechanism by API level. On KitKat it creates one SystemBarTint and
 * reuses it, so later calls and setTintEnable act on that same view. The activity passed to the
 * constructor is used only by setTintColorValue; the other public methods take their own activity.
 */
package com.sybenor.sybenor.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sybenor.sybenor.util.SystemBarTint;

/**
 * 状态栏颜色与深色图标控制
 *
 * Colours are colour resource ids. From Lollipop the window's status bar colour is set; on KitKat
 * the bar is made translucent and a SystemBarTint view is coloured instead. Older versions are
 * left alone.
 */
public class SystemBarTintController {

    private final Activity activity;
    /**
     * Created lazily on the first KitKat call and bound to that call's activity. On every other
     * API level it stays null, so setTintEnable does nothing there.
     */
    private SystemBarTint systemBarTint;

    public SystemBarTintController(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(Activity activity, int colorRes) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect when the translucent status flag is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags are adjusted before the
            // colour is applied.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar colour call. The translucent flag lets the window content
            // extend under the bar, where the tint view draws the colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (systemBarTint == null) {
                systemBarTint = new SystemBarTint(activity);
            }
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setStatusBarTintResource(colorRes);
        }
    }

    /**
     * Sets this controller's activity's status bar colour.
     */
    public void setTintColorValue(int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    /**
     * Turns the KitKat tint view on or off; later Android versions have none.
     */
    public void setTintEnable(boolean enable) {
        if (systemBarTint != null) {
            systemBarTint.setStatusBarTintEnabled(enable);
        }
    }

    /**
     * 状态栏图标深色模式
     *
     * @param isDark true 时图标为深色（浅色状态栏），仅 Android M 及以上生效
     */
    public void StatusBarLightMode(Activity activity, boolean isDark) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first and only the light-status-bar bit is changed, so other
        // system UI flags already set on the decor view are kept.
        int vis = decorView.getSystemUiVisibility();
        if (isDark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
