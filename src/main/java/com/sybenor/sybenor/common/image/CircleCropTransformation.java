/*
 * Circle-crop transformation for the app's image package; it only passes the Context on to the
 * live library's GlideCircleTransform.
 */
package com.sybenor.sybenor.common.image;

import android.content.Context;

import com.sybelio.library.live.utils.transform.GlideCircleTransform;

/**
 * 圆形图片变换：取图片中间的正方形，画成圆形（与直播库的 {@link GlideCircleTransform} 同一画法）
 */
public class CircleCropTransformation extends GlideCircleTransform {

    public CircleCropTransformation(Context context) {
        super(context);
    }
}
