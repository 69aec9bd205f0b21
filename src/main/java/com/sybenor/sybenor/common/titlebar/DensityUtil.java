/*
 * Screen-width helper that delegates to TextSizeUtils, so both return the same pixel value.
 */
package com.sybenor.sybenor.common.titlebar;

import android.content.Context;

/**
 * 屏幕尺寸工具，与 {@link TextSizeUtils} 相同的计算
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return TextSizeUtils.getScreenWidth(context);
    }
}
