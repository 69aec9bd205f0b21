/*
 * Validates numbers against one precompiled pattern that every call reuses.
 */
package com.sybenor.sybenor.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public final class PhoneUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    private PhoneUtils() {
    }

    public static boolean isValidMobile(String mobile) {
        // matches() must cover the whole string: "12345678901" passes, "+8612345678901" or a
        // 10-digit number fails; null and "" are rejected before matching.
        return !TextUtils.isEmpty(mobile) && MOBILE_PATTERN.matcher(mobile).matches();
    }
}
