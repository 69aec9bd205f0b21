/*
 * Display formatting for prices and phone numbers. Every method forwards its argument to
 * StringUtil2 and returns that result unchanged, so the behaviour lives there. The class only has
 * static methods, so its constructor is private.
 */
package com.sybenor.sybenor.utils;

import com.sybenor.sybenor.util.StringUtil2;

/**
 * 价格与手机号的显示格式
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Integer part with the dot: "199.5" gives "199.", "199" gives "199.".
     */
    public static String getSplitFloatFrontNumber(String number) {
        return StringUtil2.getIntegerPart(number);
    }

    /**
     * Decimal part, at least two digits: "199.5" gives "50", "199" gives "00".
     */
    public static String getSplitFloatAfterNumber(String number) {
        return StringUtil2.getDecimalPart(number);
    }

    /**
     * 手机号中间四位打码："13812345678" 显示为 "138****5678"
     */
    public static String getMobileMixMidNum(String mobile) {
        return StringUtil2.maskPhoneNumber(mobile);
    }
}
