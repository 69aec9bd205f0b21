package com.sybelio.zalrerex.library.event;

import android.content.Context;

/**
 * About:需要宿主处理的点击（购买课程）
 */
public interface HtCallBackListener {
    /**
     * @param payUrl the class's pay page, from the LIVE_ZALREREX_CLASS_PAY_URL extra
     */
    void onBuyCourseClick(Context context, String payUrl);
}
