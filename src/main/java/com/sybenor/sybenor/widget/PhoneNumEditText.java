/*
 * Formats phone input in place. After each user edit, a TextWatcher rebuilds the text with format
 * and keeps the cursor after the same number of digits. beforeTextChanged notes when one
 * separating space is deleted. afterTextChanged then also drops the digit before it, since format
 * would otherwise put the space straight back. The formatting flag marks the watcher's own
 * setText, so the nested callbacks skip their work.
 */
package com.sybenor.sybenor.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * 手机号输入框：按 3-4-4 分组显示（如 "138 1234 5678"），{@link #getPhoneText()} 取不带空格的号码
 */
public class PhoneNumEditText extends CustomEditText {

    /**
     * 11 digits and the two separating spaces.
     */
    private static final int MAX_LENGTH = 13;

    private OnPhoneTextStateListener onPhoneTextStateListener;

    /**
     * True while the watcher rewrites the text, so the rewrite is not handled again.
     */
    private boolean formatting;

    /**
     * Index of a separating space removed by the last edit, or -1.
     */
    private int deletedSpaceIndex = -1;

    public PhoneNumEditText(Context context) {
        super(context);
        init();
    }

    public PhoneNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a user deletion of exactly one space counts. Anything else, including the
                // watcher's own rewrite, resets the index to -1.
                deletedSpaceIndex = !formatting && count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below fires this watcher again synchronously. Returning here stops the
                // nested call from formatting again or notifying the listener twice.
                if (formatting) {
                    return;
                }
                String text = s.toString();
                int cursor = getSelectionEnd();
                // Formatted text never has a space at index 0, so only positive indexes need
                // handling.
                if (deletedSpaceIndex > 0) {
                    // removing a separating space also removes the digit before it
                    text = text.substring(0, deletedSpaceIndex - 1) + text.substring(deletedSpaceIndex);
                    // Example: backspace right after the space in "138 1234" removes index 3,
                    // giving "1381234". Dropping index 2 gives "131234" with the cursor at 2, and
                    // format makes "131 234".
                    cursor = deletedSpaceIndex - 1;
                    deletedSpaceIndex = -1;
                }
                String formatted = format(text);
                // When the text is already formatted, it and the cursor are left untouched and
                // only the listener is notified.
                if (!formatted.equals(s.toString())) {
                    int digitsBefore = 0;
                    // Counts the digits to the left of the cursor in the unformatted text. Spaces
                    // are not counted, so the count survives spaces being added or removed.
                    for (int i = 0; i < cursor && i < text.length(); i++) {
                        char c = text.charAt(i);
                        if (c >= '0' && c <= '9') {
                            digitsBefore++;
                        }
                    }
                    int pos = 0;
                    // Moves pos past that many digits of formatted. Typing "1381" with the cursor
                    // at 4 gives "138 1" and pos 5, after the new space.
                    for (int found = 0; pos < formatted.length() && found < digitsBefore; pos++) {
                        char c = formatted.charAt(pos);
                        if (c >= '0' && c <= '9') {
                            found++;
                        }
                    }
                    // The flag is held across both setText and setSelection, so the nested watcher
                    // calls see it.
                    formatting = true;
                    setText(formatted);
                    setSelection(pos);
                    formatting = false;
                }
                if (onPhoneTextStateListener != null) {
                    // Called once per user edit. It is true as long as at least one digit remains,
                    // because the text holds only digits and spaces.
                    onPhoneTextStateListener.onPhoneTextStateChanged(getPhoneText().length() > 0);
                }
            }
        });
    }

    /**
     * Keeps the digits (at most 11) and puts a space after the 3rd and the 7th.
     */
    static String format(String text) {
        // Non-digits are dropped and digits past the eleventh are ignored. For example, "+86
        // 138-1234-5678" keeps "86138123456".
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length() && digits.length() < 11; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before digit indexes 3 and 7, and never at the end. For example, "1381"
            // becomes "138 1".
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    /**
     * The number without the separating spaces.
     */
    public String getPhoneText() {
        // Only spaces are removed. Because the watcher keeps nothing but digits and spaces, the
        // result is the digits typed.
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    /**
     * 11 digits starting with 1.
     */
    public boolean isPhoneValid() {
        String phone = getPhoneText();
        return phone.length() == 11 && phone.charAt(0) == '1';
    }

    public void clearText() {
        // This goes through the watcher like any edit, so the listener is told false.
        setText("");
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 means the keyboard is hidden without the HIDE_IMPLICIT_ONLY restriction.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        setOnKeyBoardHideListener(listener);
    }

    public void setOnPhoneTextStateListener(OnPhoneTextStateListener listener) {
        this.onPhoneTextStateListener = listener;
    }

    public interface OnPhoneTextStateListener {
        /**
         * Called on every change of the text.
         */
        void onPhoneTextStateChanged(boolean hasText);
    }
}
