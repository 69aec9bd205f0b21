// Stand-in for Umeng share (not served by any registry): an image attached to a share, from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final Context mContext;
    private final int mResId;

    /**
     * Context and resId are only kept and never read, whereas Umeng's UMImage loads the drawable.
     */
    public UMImage(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }
}
