/*
 * Static helpers that show or hide the soft keyboard for a view by passing the context and view to
 * KeyboardUtils. The private constructor means the class is never instantiated.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;
import android.view.View;

import com.sybenor.sybenor.util.KeyboardUtils;

/**
 * 软键盘显示与隐藏
 */
public final class SoftKeyboardUtils {

    private SoftKeyboardUtils() {
    }

    public static void showSoftKeyboardView(Context context, View view) {
        KeyboardUtils.showKeyboard(context, view);
    }

    public static void hideSoftKeyboardView(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }
}
