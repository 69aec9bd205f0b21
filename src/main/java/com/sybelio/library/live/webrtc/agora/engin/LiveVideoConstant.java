/*
 * Agora video profiles that a caller can pick by index, with the lowest resolution at index 0 and
 * the highest last.
 */
package com.sybelio.library.live.webrtc.agora.engin;

import io.agora.rtc.Constants;

public class LiveVideoConstant {

    /**
     * 可选的视频分辨率，从低到高
     */
    public static final int[] VIDEO_PROFILES = new int[]{
            Constants.VIDEO_PROFILE_120P,
            Constants.VIDEO_PROFILE_180P,
            Constants.VIDEO_PROFILE_240P,
            Constants.VIDEO_PROFILE_360P,
            Constants.VIDEO_PROFILE_480P,
            Constants.VIDEO_PROFILE_720P
    };
}
