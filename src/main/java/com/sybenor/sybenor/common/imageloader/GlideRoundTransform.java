/*
 * Rounded-corner Glide transformation under the imageloader package; the dp radius goes unchanged
 * to RoundedCornersTransformation.
 */
package com.sybenor.sybenor.common.imageloader;

import android.content.Context;

import com.sybenor.sybenor.common.image.RoundedCornersTransformation;

/**
 * Rounded corners for the imageloader package, radius in dp; the drawing is
 * {@link RoundedCornersTransformation}'s.
 */
public class GlideRoundTransform extends RoundedCornersTransformation {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
