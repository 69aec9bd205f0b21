/*
 * Turns bracketed emoji codes such as "[good]" in text into inline image spans, and groups the
 * known codes into fixed-size pages for a picker. The static block builds EMOJI_PAGES once from
 * EMOJI_NAMES. replaceWithEmoji scans text with EMOJI_PATTERN and checks each match against the
 * same names. For each known code it loads a bitmap through getEmojiBitmap and loadEmojiBitmap,
 * from a mipmap resource named "emoji_" plus the code without brackets.
 */
package com.zalrerex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class EmojiUtils {

    /**
     * 每页21个表情,可以根据实际情况来自行修改
     */
    public static List<List<String>> EMOJI_PAGES;

    private static final int PAGE_SIZE = 21;

    private static String[] EMOJI_NAMES = new String[]{
            "[aha]",
            "[hard]",
            "[good]",
            "[love]",
            "[flower]",
            "[cool]",
            "[why]",
            "[pitiful]",
            "[amaz]",
            "[bye]"
    };

    static {
        // Ceiling division: with ten names and PAGE_SIZE 21, 10 / 21 = 0 and the remainder 10 adds
        // one page, so there is a single page.
        int pageCount = EMOJI_NAMES.length / PAGE_SIZE + (EMOJI_NAMES.length % PAGE_SIZE == 0 ? 0 : 1);
        EMOJI_PAGES = new ArrayList<>();

        for (int i = 0; i < pageCount; ++i) {
            List<String> page = new ArrayList<String>();
            // Each page takes indexes i*21 up to the smaller of (i+1)*21 and the name count, so
            // the last page may be short.
            for (int j = i * PAGE_SIZE, range = Math.min(j + PAGE_SIZE, EMOJI_NAMES.length); j < range; ++j) {
                page.add(EMOJI_NAMES[j]);
            }

            EMOJI_PAGES.add(page);
        }
    }


    /**
     * Matches an opening bracket, one or more non-']' characters and a closing bracket, so "[]"
     * never matches.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\]]+\\]");

    public static CharSequence replaceWithEmoji(Context context, String origin) {
        // Null or empty input is returned as is, not wrapped in a SpannableString.
        if (TextUtils.isEmpty(origin))
            return origin;
        SpannableString spannableString = new SpannableString(origin);
        Matcher matcher = EMOJI_PATTERN.matcher(origin);
        while (matcher.find()) {
            String group = matcher.group();
            // The name check uses the bracketed match, while the resource key uses the inner name,
            // e.g. "[cool]" becomes "emoji_cool".
            String name = group.substring(1, group.length() - 1);
            if (containsName(EMOJI_NAMES, group)) {
                Bitmap emojiBitmap = getEmojiBitmap(context, name);
                ImageSpan imageSpan = new ImageSpan(context, emojiBitmap);
                spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static boolean containsName(String[] array, String target) {
        for (String name : array)
            if (name.equals(target))
                return true;
        return false;
    }

    public static Bitmap getEmojiBitmap(Context context, String name) {
        String imageKey = "emoji_" + name;
        return loadEmojiBitmap(context, imageKey);
    }

    public static Bitmap loadEmojiBitmap(Context context, String imageKey) {
        String packageName = context.getPackageName();
        Resources res = context.getResources();
        int resId = res.getIdentifier(imageKey, "mipmap", packageName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize /= 2;
        return NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resId, options);
    }

}
