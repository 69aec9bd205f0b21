/*
 * Forwards debug, error and info messages to LiveLog with the fixed "RTC LOG ===>:" prefix
 * prepended.
 */
package com.sybelio.library.live.webrtc;

import com.sybelio.library.live.utils.LiveLog;

public class RtcLog {

    public static void d(String log) {
        LiveLog.d("RTC LOG ===>:" + log);
    }

    public static void e(String log) {
        LiveLog.e("RTC LOG ===>:" + log);
    }

    public static void i(String log) {
        LiveLog.i("RTC LOG ===>:" + log);
    }
}
