/*
 * Writes long text to the error log in pieces of at most 2000 characters.
 */
package com.sybelio.library.im_module.utils;

import android.util.Log;

public class LogUtil {

    private static int LOG_MAXLENGTH = 2000;

    public static void e(String tag, String content){

        int strLength = content.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // Full pieces get the tag plus their index and the remainder gets the plain tag, e.g. 4500
        // characters are logged as tag0, tag1, then tag. At most 100 pieces are written.
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.e(tag + i, content.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.e(tag, content.substring(start, strLength));
                break;
            }
        }
    }

}
