/*
 * A pair of callbacks reporting that the soft keyboard was shown or hidden.
 */
package com.sybelio.zalrerex.library.event;

/**
 * 软键盘弹出与收起
 */
public interface OnSoftKeyboardListener {
    void onSoftKeyboardOpened();

    void onSoftKeyboardClosed();
}
