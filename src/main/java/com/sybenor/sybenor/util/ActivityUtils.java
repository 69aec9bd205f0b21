/*
 * Static helpers around activity lifetime and leaving the app: isContextDestroyed unwraps a
 * context to its activity and defers to isDestroyed, while callPhone and openPage start outside
 * activities and catch the failure when nothing handles the intent.
 */
package com.sybenor.sybenor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Activity 状态与外部跳转
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The activity is finishing or destroyed (a null activity counts as destroyed).
     */
    public static boolean isDestroyed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1); before that only
        // isFinishing is checked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /**
     * The activity behind context is finishing or destroyed; a context without an activity (the
     * application) is never destroyed, a null context always is.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        Context current = context;
        // Wrappers are unwrapped through getBaseContext until an Activity turns up; reaching a
        // base context that is not a wrapper ends the loop with false.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return isDestroyed((Activity) current);
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return false;
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void callPhone(Context context, String phone) {
        if (context == null) {
            return;
        }
        try {
            // A null phone opens the dialer empty; ACTION_DIAL only fills in the number, the user
            // still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在系统浏览器中打开页面
     */
    public static void openPage(Activity activity, String url) {
        // Same as StringUtils2.openUrl, with its boolean result dropped.
        StringUtils2.openUrl(activity, url);
    }
}
