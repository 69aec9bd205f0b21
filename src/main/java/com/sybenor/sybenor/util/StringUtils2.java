/*
 * Static helpers with no shared state: text checks, pixel conversion, thread and activity checks,
 * quiet closing, manifest meta-data read through the ContextProvider application context, and
 * openUrl, which the room and document openers reuse unchanged.
 */
package com.sybenor.sybenor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.sybelio.utils.ContextProvider;

import java.io.Closeable;

/**
 * 字符串、屏幕尺寸、元数据与外部打开链接的常用方法
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * null、"" 或只含空白字符为空
     */
    public static boolean isBlank(String text) {
        // trim removes every character up to ' ', so "  \t\n" counts as blank.
        return text == null || text.trim().length() == 0;
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        // Reads the given context's resources; a null context throws NullPointerException.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px，按系统屏幕密度，四舍五入
     */
    public static int dip2px(float dp) {
        // Resources.getSystem() gives the density without a context; density 3.0 and 10.5 dp give
        // (int)(31.5 + 0.5) = 32, since adding 0.5 before truncating rounds half up for positive
        // values.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper(), so it is reported as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Activity 不为空、未结束、未销毁
     */
    public static boolean isActivityAvailable(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // The opposite of ActivityUtils.isDestroyed; before API 17 only isFinishing can be
        // checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * Closes and ignores any failure; null is allowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * The application's meta-data value for key (from the manifest), as text; null when missing.
     */
    public static String getMetaData(String key) {
        Context context = ContextProvider.getApplicationContext();
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            // Meta-data values can be ints, booleans or floats as well as strings; String.valueOf
            // turns an integer 5 into "5".
            Object value = metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            // A lookup failure is printed and ends in null.
            e.printStackTrace();
        }
        return null;
    }

    public static String getMetaValue(String key) {
        return getMetaData(key);
    }

    /**
     * Opens url outside the app (browser, or the app that handles its scheme). Returns false when
     * nothing can open it.
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || isEmpty(url)) {
            return false;
        }
        try {
            // Uri.parse does not validate; a url no app handles fails only at startActivity, with
            // the ActivityNotFoundException caught below.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                // A non-activity context needs a new task to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打开外部教室链接
     */
    public static boolean openRoomUrl(Context context, String url) {
        return openUrl(context, url);
    }

    /**
     * 用外部应用打开文档链接（doc、ppt、pdf）
     */
    public static boolean openDocument(Context context, String url) {
        return openUrl(context, url);
    }
}
