/*
 * Has no state; TextUtils.isEmpty makes null behave like an empty id.
 */
package com.sybenor.sybenor.util;

import android.text.TextUtils;

/**
 * 学生 ID 的展示文案（没有名字时用来代替名字）
 */
public final class IdFormatter {

    private IdFormatter() {
    }

    /**
     * "ID:" followed by the id; an empty id gives "".
     */
    public static String format(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        // For example "1024" gives "ID:1024".
        return "ID:" + id;
    }
}
