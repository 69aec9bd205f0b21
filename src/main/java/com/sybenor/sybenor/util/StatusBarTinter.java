/*
 * Sets status bar color and icon darkness on an activity's window, choosing by API level. On 5.0
 * and up it uses the framework's status bar color, on 4.4 to 5.0 a SystemBarTint over a
 * translucent bar, and reflective vendor flags for dark icons. The constructor makes the bar
 * translucent and creates the shared SystemBarTint; setStatusBarColor2 then clears that
 * translucency on 5.0 and up so the window color shows. setStatusBarDarkMode tries two vendor
 * hooks in turn and, on 6.0 and up, falls back to the standard light-status-bar flag when the
 * second hook throws.
 */
package com.sybenor.sybenor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sybenor.sybenor.ObjectStore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarTinter {
    /**
     * Created by the constructor. It is null below 4.4 or when the activity or its window is null,
     * and in that case the tint setters do nothing.
     */
    private SystemBarTint systemBarTint;

    public StatusBarTinter(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }

        // Makes the status bar translucent before creating the tint; setStatusBarColor2 clears
        // this flag again on 5.0 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            systemBarTint = new SystemBarTint(activity);
            systemBarTint.setStatusBarTintEnabled(true);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (systemBarTint != null) {
            systemBarTint.setStatusBarTintEnabled(enabled);
        }
    }

    @Deprecated
    public void setStatusBarTintResource(int resource) {
        if (systemBarTint != null) {
            // The resource is resolved against the app context from ObjectStore, not against the
            // activity.
            systemBarTint.setStatusBarTintColor(ObjectStore.getAppContext().getResources().getColor(resource));
        }
    }

    public void setStatusBarTintColor(int color) {
        if (systemBarTint != null) {
            systemBarTint.setStatusBarTintColor(color);
        }
    }

    public void setFullScreenTransparent(Activity activity) {

        // On 5.0 and up the translucent flag is cleared and the layout flags let content extend
        // under a transparent status bar that the window itself draws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_VISIBLE);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//4.4到5.0
            // On 4.4, only FLAG_TRANSLUCENT_STATUS is set to let content extend under the bar.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * statusColor is a color resource id on both branches: getColor resolves it on 5.0 and up, and
     * setStatusBarTintResource takes it on 4.4. Nothing happens below 4.4.
     */
    public void setStatusBarColor2(Activity activity, int statusColor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared (the
            // constructor added it) and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusColor));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            setFullScreenTransparent(activity);
            // A fresh SystemBarTint is used here rather than the field, so the field's tint color
            // is left unchanged.
            SystemBarTint systemBarTint = new SystemBarTint(activity);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setStatusBarTintResource(statusColor);
        }
    }

    @SuppressLint("PrivateApi")
    public void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // Each vendor hook throws where its hidden class or fields are absent. The first failure
        // is ignored; only a failure of the second triggers the standard flag, and only on 6.0 and
        // up. If the second hook returns normally, including its early return for a null window,
        // no fallback runs.
        try {
            setMiuiDarkMode(activity, darkMode);
        } catch (Exception e) {
        }
        try {
            setMeizuDarkMode(activity, darkMode);
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setLightStatusBarFlag(activity, darkMode);
            }
        }
    }

    private void setLightStatusBarFlag(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int vis = decorView.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark icons, so darkMode true sets it and false
        // clears it, leaving the other visibility bits as they were.
        if (darkMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    @SuppressLint("PrivateApi")
    private void setMeizuDarkMode(Activity activity, boolean dark) throws Exception {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        // getDeclaredField throws NoSuchFieldException where these fields do not exist, which
        // sends setStatusBarDarkMode to its fallback.
        Field darkFlag = WindowManager.LayoutParams.class
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags = WindowManager.LayoutParams.class
                .getDeclaredField("meizuFlags");

        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        // The bit comes from a static field (null receiver) and is toggled in this window's
        // attributes object; setAttributes then applies the changed copy.
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        if (dark) {
            value |= bit;
        } else {
            value &= ~bit;
        }
        meizuFlags.setInt(lp, value);
        window.setAttributes(lp);
    }

    public void setMiuiDarkMode(Activity activity, boolean darkMode) throws Exception {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        Class<? extends Window> clazz = window.getClass();

        // Class.forName throws ClassNotFoundException when this class is absent, and
        // setStatusBarDarkMode swallows that.
        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        // The field is static, so the argument passed to getInt is ignored.
        int darkModeFlag = field.getInt(layoutParams);
        // setExtraFlags takes a value and a mask: passing the flag as both sets it, and passing 0
        // with the flag as mask clears only that bit.
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        if (darkMode) {
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
        } else {
            extraFlagField.invoke(window, 0, darkModeFlag);
        }
    }
}
