/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager. Both methods do
 * nothing when the context or the view is null.
 */
package com.sybenor.sybenor.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @Note 键盘的弹出、隐藏
 */

public class KeyboardUtils {

    /**
     * 弹出键盘
     */
    public static void showKeyboard(Context context, View editText) {
        if (context != null && editText != null) {
            // Focus is requested first so the view can take the keyboard's input.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View editText) {
        if (context != null && editText != null) {
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hiding runs only while the input method is active. The view also loses focus, and
            // its window token picks the window to hide from.
            if (imm.isActive()) {
                editText.clearFocus();
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

}
