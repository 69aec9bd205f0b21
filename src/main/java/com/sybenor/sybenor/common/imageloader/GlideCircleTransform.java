/*
 * Circle-crop Glide transformation under the imageloader package; it adds nothing to
 * CircleCropTransformation.
 */
package com.sybenor.sybenor.common.imageloader;

import android.content.Context;

import com.sybenor.sybenor.common.image.CircleCropTransformation;

/**
 * Circle crop for the imageloader package; the drawing is {@link CircleCropTransformation}'s.
 */
public class GlideCircleTransform extends CircleCropTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
