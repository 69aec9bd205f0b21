/*
 * Wraps text in an HTML underline tag; null becomes "<u>null</u>".
 */
package com.sybenor.sybenor.util;

public class HtmlUtils {

    /**
     * 包装HTML的下划线标签（带下划线）
     */
    public static String underline(String text) {
        return "<u>" + text + "</u>";
    }

}
