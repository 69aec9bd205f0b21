/*
 * Builds styled price and discount labels by splitting a numeric string into pieces, giving each
 * piece a RelativeSizeSpan and appending them into one SpannableStringBuilder. formatPrice puts a
 * half-size "¥" in front, and formatDiscount puts a half-size "折" after the number. In both, the
 * integer part is drawn at full size and the fraction at 0.7 size. Input with a dot is split
 * through StringUtil2, while input without one gets a literal ".00" fraction, so whole numbers
 * still show two decimal places.
 */
package com.sybenor.sybenor.coupon;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.sybenor.sybenor.util.StringUtil2;

public class PriceSpans {
    /**
     * Any dot anywhere in src selects the split branch, and a null src throws NullPointerException
     * at the contains call. Appending a Spanned copies its spans, so each piece keeps its own
     * scale inside the returned builder.
     */
    public static SpannableStringBuilder formatPrice(String src) {
        if (src.contains(".")) {
            SpannableStringBuilder result = new SpannableStringBuilder();
            result.setSpan(new RelativeSizeSpan(0.7f),
                    0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder rmb = new SpannableStringBuilder("¥");
            // INCLUSIVE_EXCLUSIVE keeps the span's end exclusive, so the integer text appended
            // right after the symbol does not take the 0.5 scale.
            rmb.setSpan(new RelativeSizeSpan(0.5f), 0, rmb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder integerPart = new SpannableStringBuilder(StringUtil2.getIntegerPart(src));
            integerPart.setSpan(new RelativeSizeSpan(1.0f), 0, integerPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder decimalPart = new SpannableStringBuilder(StringUtil2.getDecimalPart(src));
            decimalPart.setSpan(new RelativeSizeSpan(0.7f), 0, decimalPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return result.append(rmb).append(integerPart).append(decimalPart);
        } else {
            // Without a dot the whole string is the integer part. For example, "12" yields
            // "¥12.00", with "¥" at 0.5, "12" at 1.0 and ".00" at 0.7.
            SpannableStringBuilder result = new SpannableStringBuilder();
            result.setSpan(new RelativeSizeSpan(0.7f),
                    0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder rmb = new SpannableStringBuilder("¥");
            rmb.setSpan(new RelativeSizeSpan(0.5f), 0, rmb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder intPart = new SpannableStringBuilder(src);
            intPart.setSpan(new RelativeSizeSpan(1.0f), 0, intPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder decPart = new SpannableStringBuilder(".00");
            decPart.setSpan(new RelativeSizeSpan(0.7f), 0, decPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return result.append(rmb).append(intPart).append(decPart);
        }
    }

    /**
     * Splits the number the same way formatPrice does, but has no currency sign and appends "折"
     * after the number at half size.
     */
    public static SpannableStringBuilder formatDiscount(String price) {
        if (price.contains(".")) {
            SpannableStringBuilder result = new SpannableStringBuilder();
            result.setSpan(new RelativeSizeSpan(0.7f),
                    0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder intPart = new SpannableStringBuilder(StringUtil2.getIntegerPart(price));
            intPart.setSpan(new RelativeSizeSpan(1.0f), 0, intPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder decimalPart = new SpannableStringBuilder(StringUtil2.getDecimalPart(price));
            decimalPart.setSpan(new RelativeSizeSpan(0.7f), 0, decimalPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder discountStr = new SpannableStringBuilder("折");
            discountStr.setSpan(new RelativeSizeSpan(0.5f), 0, discountStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return result.append(intPart).append(decimalPart).append(discountStr);
        } else {
            // For "8" the result is "8.00折", with "8" at full size, ".00" at 0.7 and the suffix at
            // 0.5.
            SpannableStringBuilder result = new SpannableStringBuilder();
            result.setSpan(new RelativeSizeSpan(0.7f),
                    0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder intPart = new SpannableStringBuilder(price);
            intPart.setSpan(new RelativeSizeSpan(1.0f), 0, intPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder decPart = new SpannableStringBuilder(".00");
            decPart.setSpan(new RelativeSizeSpan(0.7f), 0, decPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder discountStr = new SpannableStringBuilder("折");
            discountStr.setSpan(new RelativeSizeSpan(0.5f), 0, discountStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return result.append(intPart).append(decPart).append(discountStr);
        }
    }
}
