/*
 * Holds the fixed set of expression names and converts between "[name]" text and images.
 * getExpressions builds the panel's entries from the names. getExpressionString scans text with a
 * lowercase bracket pattern and lays an ImageSpan of the matching resource over each known token.
 * dealContent tells an input box how many characters to delete, so a token goes as a whole. Only
 * names listed in NAMES count; any other bracketed word stays plain text.
 */
package com.sybelio.zalrerex.library.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.entity.ExpressionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字与图片的转换. An expression is written in a message as "[name]" and drawn with the
 * resource of the same name.
 */
public class ExpressionUtil {
    /**
     * This order is the panel's order. A name with no resource of the requested type is left as
     * text by getExpressionString.
     */
    private static final String[] NAMES = {"aha", "hard", "good", "love", "flower", "cool", "why", "pitiful", "amaz", "bye"};
    /**
     * Only lowercase letters inside brackets: "[good]" matches, while "[Good]" and "[good1]" do
     * not.
     */
    private static final Pattern EXPRESSION_PATTERN = Pattern.compile("\\[([a-z]+)\\]");

    public static List<ExpressionEntity> getExpressions() {
        List<ExpressionEntity> list = new ArrayList<>();
        for (String name : NAMES) {
            list.add(new ExpressionEntity("[" + name + "]", name));
        }
        return list;
    }

    private static boolean isExpressionName(String name) {
        for (String n : NAMES) {
            if (n.equals(name)) return true;
        }
        return false;
    }

    /**
     * Text with each known "[name]" drawn as its image of type defType (e.g. "mipmap"); unknown
     * brackets stay text.
     */
    public static CharSequence getExpressionString(Context context, String text, String defType) {
        if (TextUtils.isEmpty(text)) {
            // Null gives an empty string, and an empty text comes back as it is.
            return text == null ? "" : text;
        }
        SpannableString spannable = new SpannableString(text);
        // Every image is drawn square at the expression_size dimension, whatever the drawable's
        // own size.
        int size = context.getResources().getDimensionPixelSize(R.dimen.expression_size);
        Matcher matcher = EXPRESSION_PATTERN.matcher(text);
        while (matcher.find()) {
            String name = matcher.group(1);
            if (!isExpressionName(name)) continue;
            int resId = context.getResources().getIdentifier(name, defType, context.getPackageName());
            // getIdentifier returns 0 when no resource of that name and type exists; such a token
            // stays as text.
            if (resId == 0) continue;
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token out of the image
            // span.
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * How many characters a delete before the caret removes: a whole "[name]" when the text
     * right before the caret is one, else 1 (0 at the start).
     */
    public static int dealContent(Context context, String text, int selectionEnd) {
        if (TextUtils.isEmpty(text) || selectionEnd <= 0) {
            return 0;
        }
        // A caret past the end of the text is clamped to the text length.
        String before = text.substring(0, Math.min(selectionEnd, text.length()));
        if (before.endsWith("]")) {
            // Only the last '[' is tried, so for "a[b[good]" the token is "[good]" and 6 is
            // returned.
            int start = before.lastIndexOf('[');
            if (start >= 0) {
                String token = before.substring(start);
                Matcher matcher = EXPRESSION_PATTERN.matcher(token);
                if (matcher.matches() && isExpressionName(matcher.group(1))) {
                    return token.length();
                }
            }
        }
        // Anything else, including a well-formed but unknown "[xyz]", deletes one character.
        return 1;
    }
}
