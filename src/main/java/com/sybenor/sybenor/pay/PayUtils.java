/*
 * Detects an installed payment app by asking the package manager about a fixed package name.
 */
package com.sybenor.sybenor.pay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for the payment apps on the device.
 */
public class PayUtils {

    private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

    /**
     * True when the Alipay app is installed; a missing package or a null context gives false.
     */
    public static boolean isAlipayInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Flag 0 asks only for basic package info; the lookup succeeding is what means
            // installed, and the returned info is not used.
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
