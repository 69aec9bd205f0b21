// Stand-in for JPush 3.x (not served by any registry): keeps the push switch, alias and tags locally; nothing is sent to a push server.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static boolean sDebugMode;
    private static boolean sInitialized;
    private static boolean sStopped;
    private static String sAlias;
    private static final Set<String> sTags = new LinkedHashSet<String>();

    public static synchronized void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /**
     * Only sets a flag here; JPush's init starts its push service and registers the device with
     * it.
     */
    public static synchronized void init(Context context) {
        sInitialized = true;
        log("init");
    }

    public static synchronized void stopPush(Context context) {
        sStopped = true;
        log("stopPush");
    }

    public static synchronized void resumePush(Context context) {
        sStopped = false;
        log("resumePush");
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity.getClass().getSimpleName());
    }

    /**
     * Only stores and logs the alias; JPush itself sends it to its server and reports the result
     * to a JPushMessageReceiver.
     */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        log("setAlias seq=" + sequence + " alias=" + alias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAlias = null;
        log("deleteAlias seq=" + sequence);
    }

    /** Replaces all tags. */
    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        sTags.clear();
        if (tags != null) {
            sTags.addAll(tags);
        }
        log("setTags seq=" + sequence + " tags=" + sTags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> tags) {
        if (tags != null) {
            sTags.removeAll(tags);
        }
        log("deleteTags seq=" + sequence + " tags=" + sTags);
    }

    private static void log(String message) {
        if (sDebugMode) {
            Log.d(TAG, message);
        }
    }
}
