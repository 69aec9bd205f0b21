// Stand-in for Tingyun/NetworkBench APM agent (not served by any registry): breadcrumbs go to the log only.
package com.networkbench.agent.impl;

import android.util.Log;

public class NBSAppAgent {
    private static final String TAG = "NBSAppAgent";

    public static void leaveBreadcrumb(String breadcrumb) {
        Log.d(TAG, "breadcrumb: " + breadcrumb);
    }
}
