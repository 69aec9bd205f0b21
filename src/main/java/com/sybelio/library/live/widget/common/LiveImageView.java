/*
 * Loads a URL into this image view through Glide with center crop, and adds a circular
 * transformation when the circle-image layout attribute is true. Loading is skipped when
 * SystemUtil judges the view's context invalid, so no Glide request is started for it.
 */
package com.sybelio.library.live.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.utils.transform.GlideCircleTransform;

public class LiveImageView extends ImageView {
    private boolean mIsCircleImage = false;

    public LiveImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.live_image_view_style);
        // Read once at construction; when the attribute is absent the image stays rectangular.
        mIsCircleImage = a
                .getBoolean(R.styleable.live_image_view_style_base_auto_download_view_is_circle, false);
    }

    public void setUrl(String url) {
        if (SystemUtil.isContextInviladate(getContext())) {
            return;
        }
        DrawableTypeRequest<String> request = Glide.with(getContext())
                .load(url);//设置图片路径
        request.centerCrop();
        if (mIsCircleImage) {
            request.transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())});
        }
        request.into(this);
    }

    public void setUrl(String url, int size) {
        if (SystemUtil.isContextInviladate(getContext())) {
            return;
        }
        DrawableTypeRequest<String> request = Glide.with(getContext())
                .load(url);//设置图片路径
        // A positive value is used as the drawable resource shown on a load error and when the URL
        // is null; zero or less keeps Glide's default behavior.
        if (size > 0) {
            request.error(size).fallback(size);
        }
        request.centerCrop();
        if (mIsCircleImage) {
            request.transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())});
        }
        request.into(this);
    }

}
