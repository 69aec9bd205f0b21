/*
 * Forwards to AssetUtil.readAssetFile with the file name and context unchanged, so both class
 * names reach the same code.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;

import com.sybenor.sybenor.util.AssetUtil;

/**
 * 读取 assets 文件
 */
public final class AssetsUtil {

    private AssetsUtil() {
    }

    /**
     * The asset's text with line breaks removed; "" when it cannot be read.
     */
    public static String getStringFromAsset(String fileName, Context context) {
        return AssetUtil.readAssetFile(fileName, context);
    }
}
