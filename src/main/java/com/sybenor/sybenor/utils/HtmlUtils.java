/*
 * A single static method with no state.
 */
package com.sybenor.sybenor.utils;

/**
 * HTML 文本处理
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /**
     * Turns line breaks ("\r\n", "\n" or "\r") into "<br>" so Html.fromHtml keeps them; null gives "".
     */
    public static String replaceLineBreak(String text) {
        if (text == null) {
            return "";
        }
        // "\r\n" is replaced first so it becomes one "<br>": "a\r\nb" gives "a<br>b", not
        // "a<br><br>b"; other HTML characters are left as they are.
        return text.replace("\r\n", "<br>").replace("\n", "<br>").replace("\r", "<br>");
    }
}
