/*
 * Chat display helpers. The two time methods pass through to the date classes, with unset times
 * shown as empty text; getImageSize turns dp limits into a scaled pixel size.
 */
package com.sybenor.sybenor.yiqixue.util;

import android.content.res.Resources;

public class XueToolUtils {

    /**
     * 聊天图片最长边和最短边（dp）
     */
    private static final int CHAT_IMAGE_MAX_DP = 150;
    /**
     * Both limits are turned into pixels with the system display density on each call.
     */
    private static final int CHAT_IMAGE_MIN_DP = 60;

    /**
     * A time that is not set (0 or less) gives an empty string, so the caller shows no date.
     */
    public static String getTimeToDateFormat(long time, String pattern) {
        if (time <= 0) {
            return "";
        }
        return DateFormatter.format(time, pattern);
    }

    /**
     * 聊天列表里的时间戳
     */
    public static String getChatTimeStr(long time) {
        return YQXDateUtil.getChatTimeStr(time);
    }

    /**
     * 按原图比例缩放：最长边不超过最大值，最短边不小于最小值（最长边仍不超过最大值）。
     */
    public static XueChatImageSize getImageSize(int width, int height) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int max = (int) (CHAT_IMAGE_MAX_DP * density);
        int min = (int) (CHAT_IMAGE_MIN_DP * density);
        // A missing or invalid size falls back to a square of min by min.
        if (width <= 0 || height <= 0) {
            return new XueChatImageSize(min, min);
        }
        // Example at density 2 (max 300, min 120) for a 1000x200 image: scale 0.3 leaves the short
        // side at 60, so scale becomes 0.6. That gives 600x120, which is clamped to 300x120, so
        // the ratio is not kept once both limits apply.
        float scale = (float) max / Math.max(width, height);
        if (Math.min(width, height) * scale < min) {
            scale = (float) min / Math.min(width, height);
        }
        int w = Math.min(max, Math.round(width * scale));
        int h = Math.min(max, Math.round(height * scale));
        return new XueChatImageSize(w, h);
    }

}
