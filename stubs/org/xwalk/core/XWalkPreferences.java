// Stand-in for Crosswalk 23 (not served by any registry): process-wide Crosswalk preference flags.
package org.xwalk.core;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class XWalkPreferences {
    public static final String REMOTE_DEBUGGING = "remote-debugging";
    public static final String ANIMATABLE_XWALK_VIEW = "animatable-xwalk-view";

    private static final Map<String, Boolean> sValues = new HashMap<String, Boolean>();

    public static synchronized void setValue(String key, boolean enabled) {
        // Keys other than remote debugging are only stored in this stub, unlike Crosswalk, which
        // acts on them.
        sValues.put(key, enabled);
        // The pages run in system WebViews, so remote debugging is switched on there.
        if (REMOTE_DEBUGGING.equals(key)) {
            WebView.setWebContentsDebuggingEnabled(enabled);
        }
    }
}
