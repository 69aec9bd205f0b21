/*
 * One static method and no state.
 */
package com.sybenor.sybenor.utils;

/**
 * ASCII 码串转字符串
 */
public class AsciiUtil {

    /**
     * Turns a list of decimal character codes, separated by anything that is not a digit (for
     * example "104,105" or "104 105"), into the text they encode ("hi"). Null stays null.
     */
    public static String asciiToString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Splitting on runs of non-digits can yield a leading empty part (",104" gives ["",
        // "104"]), hence the length check. A minus sign is a separator, so "-5" reads as 5; a code
        // above 65535 is cut by the char cast, and one too large for int makes parseInt throw
        // NumberFormatException.
        for (String code : value.split("[^0-9]+")) {
            if (code.length() > 0) {
                builder.append((char) Integer.parseInt(code));
            }
        }
        return builder.toString();
    }
}
