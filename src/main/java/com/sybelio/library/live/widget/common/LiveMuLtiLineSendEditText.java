/*
 * Multi-line EditText whose keyboard offers a send action instead of a plain newline key. The
 * override adjusts the editor info after the platform fills it in, and the constructors only pass
 * through to EditText.
 */
package com.sybelio.library.live.widget.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Describle:聊天自定义的键盘输入框，重写CreateInput禁用换行键
 **/

public class LiveMuLtiLineSendEditText extends EditText {


    public LiveMuLtiLineSendEditText(Context context) {
        super(context);
    }


    public LiveMuLtiLineSendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public LiveMuLtiLineSendEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveMuLtiLineSendEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /* (non-Javadoc)
     * @see android.widget.TextView#onCreateInputConnection(android.view.inputmethod.EditorInfo)
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        // Keeps only the action bits of imeOptions, so the test below ignores the flag bits.
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;

        // When those bits include the SEND bit, the XOR clears the whole action field and the OR
        // writes SEND back. For example, an action of SEND stays SEND and all other flags are
        // kept.
        if ((imeActions & EditorInfo.IME_ACTION_SEND) != 0) {
            // clear the existing action
            outAttrs.imeOptions ^= imeActions;
            // set the SEND action
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_SEND;
        }
        // Multi-line fields get this flag, which makes the enter key insert a newline; clearing it
        // lets the keyboard show and fire the action key instead.
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return conn;
    }

}
