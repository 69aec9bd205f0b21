/*
 * Deprecated static facade whose three methods each forward their arguments unchanged to the
 * matching LiveCourseGlobalConfig method, so all behaviour lives in that class; for example, init
 * passes the context and course type straight through.
 */
package com.sybelio.library.live.webrtc;

import android.content.Context;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;

@Deprecated
public class LiveCourseConfig {

    @Deprecated
    public static int getAllSdkSupportCourseType() {
        return LiveCourseGlobalConfig.getAllSdkSupportCourseType();
    }

    @Deprecated
    public static void sdkSupportPublicTestNetwork() {
        LiveCourseGlobalConfig.supportPublicTestNetwork();
    }

    @Deprecated
    public static void init(Context context, int courseType) {
        LiveCourseGlobalConfig.init(context, courseType);
    }
}
