/*
 * String helpers for hex-encoding bytes, masking the middle of a phone number, splitting a decimal
 * string into integer and fraction text for display, and measuring average glyph width with a
 * Paint.
 */
package com.sybenor.sybenor.util;

import android.graphics.Paint;

import com.sybelio.utils.Utils;

import java.util.regex.Pattern;

public class StringUtil2 {
    private static String CHINESE_CHAR_REGEX = "[\u4E00-\u9fa5]";
    private static Pattern chineseCharPattern = Pattern.compile(CHINESE_CHAR_REGEX);

    private static final char[] HEX_CHARS = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };

    /**
     * 将字节数组中的每一位转换成对应的16进制字符表示
     *
     * @param bytes 输入的字节数组
     * @return 对应的16进制字符，两位表示字节数组的一位
     */
    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two upper-case hex digits, high nibble first, and masking with 0xf0
        // before the shift drops sign-extended bits. Example: byte 0xAF (-81) gives indices 10 and
        // 15, so "AF". A null array throws NullPointerException.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(HEX_CHARS[(bytes[i] & 0xf0) >>> 4]);
            sb.append(HEX_CHARS[bytes[i] & 0xf]);
        }
        return sb.toString();
    }

    public static String maskPhoneNumber(String number) {
        try {
            if (Utils.isStringEmpty(number)) {
                return "";
            }
            // Keeps the first three characters and everything from index 7, replacing indices 3 to
            // 6: "13812345678" becomes "138****5678". Inputs shorter than 7 characters throw, are
            // caught, and yield "".
            number = number.substring(0, 3) + "****" + number.substring(7);
        } catch (Exception e) {
            e.printStackTrace();
            number = "";
        }
        return number;
    }

    /**
     * Returns the text up to and including the first dot: "12.5" gives "12.", and "12" also gives
     * "12.".
     */
    public static String getIntegerPart(String number) {
        if (number.indexOf(".") != -1) {
            String inter = number.substring(0, number.indexOf(".") + 1);
            number = number.replace(inter, "");
            return inter;
        }else {
            return number + ".";
        }
    }

    /**
     * Returns the text after the first dot, right-padded to at least two digits: "12.5" gives
     * "50", "12.345" gives "345", and "12" gives "00".
     */
    public static String getDecimalPart(String number) {
        if (number.indexOf(".") != -1) {
            String dicimal = number.substring(0, number.indexOf(".") + 1);
            number = number.replace(dicimal, "");
            if (number.length() < 2 ) {
                number += "0";
            }
            return number;
        }else {
            return "00";
        }
    }

    /**
     * Total measured width divided by character count, e.g. a width of 40 for "abcd" gives 10;
     * null or empty input returns 0.
     */
    public static float measureAverageCharWidth(String str, float textSize) {
        if (str==null || "".equals(str)) {
            return 0f;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(str) / str.length();
    }
}
