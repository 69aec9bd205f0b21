/*
 * Formats strings and decimals with Locale.US, so digits and separators stay the same whatever the
 * device locale is.
 */
package com.sybenor.sybenor.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @Note 格式化字符串
 */
public class StringFormatter {

    /**
     * 格式化字符串，格式模板语法兼容 {@link String#format(String, Object...)}
     */
    public static String format2(String template, Object... values) {
        return String.format(Locale.US, template, values);
    }

    public static String formatDecimal(String template, double number) {
        // The template uses DecimalFormat pattern syntax; for example, "0.00" turns 3.14159 into
        // "3.14".
        DecimalFormat df = new DecimalFormat(template, new DecimalFormatSymbols(Locale.US));
        return df.format(number);
    }


}
