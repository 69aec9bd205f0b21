/*
 * Builds a row of CODE_LENGTH bordered boxes and places a transparent, cursorless EditText over
 * the whole frame. Taps and keyboard input go to the EditText, while the digits appear only in the
 * boxes. After every change, the watcher copies the text into the boxes, one character each, and
 * tells the listener whether the code is full. setVerifyCode writes through the same EditText, so
 * a filled-in code takes the same path as a typed one.
 */
package com.sybenor.sybenor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排格子各显示一位，输入由盖在上面的透明输入框接收；填满时回调完成
 */
public class VerifyCodeEditText extends FrameLayout {

    /**
     * Digits of a code (the SMS parser reads 4-digit codes).
     */
    private static final int CODE_LENGTH = 4;

    /**
     * One box per digit, created in init. showCode writes box i from character i.
     */
    private final TextView[] codeViews = new TextView[CODE_LENGTH];

    private CustomEditText editText;

    private OnCodeCompleteListener onCodeCompleteListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LinearLayout boxes = new LinearLayout(getContext());
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // Boxes are 48 dp squares with 12 dp between them, converted to pixels by dp.
        int boxSize = dp(48);
        int gap = dp(12);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(boxSize, boxSize);
            // Only the boxes after the first get a left margin, so gaps sit between boxes and not
            // before the row.
            if (i > 0) {
                lp.leftMargin = gap;
            }
            boxes.addView(box, lp);
            codeViews[i] = box;
        }
        // The boxes are added first, so they are drawn beneath the EditText added next.
        addView(boxes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        editText = new CustomEditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        // Transparent text and background, a hidden cursor and no long click keep the EditText
        // invisible and block its selection menu. It still takes focus and input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setLongClickable(false);
        // MATCH_PARENT makes it cover the boxes, so a tap anywhere on them reaches it.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, deletes included, so cleared positions become empty boxes.
                showCode(s.toString());
                if (onCodeCompleteListener != null) {
                    // Called on every change, not only when the code fills up; with 3 of 4 digits
                    // it reports false.
                    onCodeCompleteListener.onCodeCompleteChanged(s.length() == CODE_LENGTH);
                }
            }
        });
    }

    /**
     * Truncates toward zero: 1 dp at density 1.5 is 1.5 px and becomes 1.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // The code "12" fills boxes 0 and 1 and empties boxes 2 and 3.
            codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    /**
     * The code typed so far.
     */
    public String getText() {
        // Gives an empty string when the EditText has no text object.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /**
     * Fills the code (for example one read from an SMS); extra characters are dropped.
     */
    public void setVerifyCode(String code) {
        // Null clears the code.
        if (code == null) {
            code = "";
        }
        // "123456" becomes "1234". Truncating first keeps the index passed to setSelection within
        // the text that is actually set.
        if (code.length() > CODE_LENGTH) {
            code = code.substring(0, CODE_LENGTH);
        }
        // Triggers the watcher, so the boxes update and the listener is called.
        editText.setText(code);
        editText.setSelection(code.length());
    }

    public void setOnTextStateListener(OnCodeCompleteListener listener) {
        this.onCodeCompleteListener = listener;
    }

    public void setKeyBoardListener(CustomEditText.KeyBoardListener listener) {
        editText.setOnKeyBoardHideListener(listener);
    }

    public interface OnCodeCompleteListener {
        /**
         * Called on every change of the code, with whether all digits are filled.
         */
        void onCodeCompleteChanged(boolean isComplete);
    }
}
