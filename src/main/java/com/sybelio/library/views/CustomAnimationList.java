/*
 * Image view that plays its image as a frame animation whenever that image is an
 * AnimationDrawable, as when a layout's src attribute names an animation list. Each constructor
 * finds the drawable and starts it at once. Setting a new animation image through setImageResource
 * or setImageDrawable caches it but does not start it, so callers follow with startLoading.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 会读取资源文件的ImageView 最方便的使用就是在布局文件中指定src属性，加载AnimationList <br>
 */
public class CustomAnimationList extends ImageView {

    /**
     * Null until an AnimationDrawable has been set, which makes startLoading and stopLoading do
     * nothing.
     */
    private AnimationDrawable mAnimationDrawable = null;

    public CustomAnimationList(Context context) {
        super(context);
        init();
        startLoading();
    }

    public CustomAnimationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        startLoading();
    }

    public CustomAnimationList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        startLoading();
    }

    private void init() {
        Drawable iconDrawable = getDrawable();
        if (iconDrawable instanceof AnimationDrawable) {
            mAnimationDrawable = (AnimationDrawable) iconDrawable;
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        init();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        init();
    }

    public void startLoading() {
        // 开启动画
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    public void stopLoading() {
        // 停止动画
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }
}
