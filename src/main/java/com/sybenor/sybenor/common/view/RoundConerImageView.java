/*
 * Shows an image with rounded corners or, when the radius is zero, as a circle, with optional
 * inner and outer borders read from XML attributes. Every image set through the drawable, resource
 * or bitmap setters ends in setImageDrawable, which wraps it in a RoundedDrawable once and pushes
 * the view's border widths, colors and radius onto it. onMeasure and setRoundRadius reapply the
 * current drawable, so stored values changed later still reach it.
 */
package com.sybenor.sybenor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sybenor.sybenor.R;

/**
 * 圆角图片控件
 */
public class RoundConerImageView extends ImageView {

    /**
     * 边框宽度
     */
    private int borderWidth = 0;
    /**
     * 外边框颜色
     */
    private int strokeColor = 0;
    /**
     * 边框颜色
     */
    private int borderColor = 0;
    /**
     * 圆角
     */
    private float roundRadius = 0.0f;

    private RoundedDrawable drawable;

    public RoundConerImageView(Context context) {
        this(context, null);
    }

    public RoundConerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConerImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        TypedArray attr = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.roundedimageview, defStyle, 0);

        // The switch keys are positions within the roundedimageview styleable array, in that
        // array's order: inner border color, outer stroke color, border width, corner radius.
        // Attributes not set in XML are not visited, so their fields keep the zero defaults.
        int N = attr.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = attr.getIndex(i);
            switch (index) {
                case 0:
                    borderColor = attr.getColor(index, 0);
                    break;
                case 1:
                    strokeColor = attr.getColor(index, 0);
                    break;
                case 2:
                    borderWidth = attr.getDimensionPixelSize(index, 0);
                    break;
                case 3:
                    roundRadius = (float) attr.getDimensionPixelSize(index, 0);
                    break;
            }
        }
        attr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplies the current drawable on every measure pass; since it is already a
        // RoundedDrawable it is reused rather than re-rasterized, and only the stored border and
        // radius values are pushed onto it again.
        setImageDrawable(getDrawable());
    }

    public void setRoundRadius(float radius){
        // Re-applied to the current drawable at once, which drops its cached bitmap and redraws.
        this.roundRadius = radius;
        setImageDrawable(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable is ignored, so the view keeps showing the previous image.
        if (drawable == null) {
            return;
        }
        if (drawable instanceof RoundedDrawable) {
            // 防止重复处理
            this.drawable = (RoundedDrawable)drawable;
        } else {
            // Any other drawable is first flattened to a bitmap at its intrinsic size;
            // RoundedDrawable later scales that bitmap to the view bounds.
            this.drawable = new RoundedDrawable(drawableToBitmap(drawable));
        }
        this.drawable.setBorderWidth(borderWidth);
        this.drawable.setBorderColor(borderColor);
        this.drawable.setOuterBorderColor(strokeColor);
        this.drawable.setCornerRadius(roundRadius);
        this.drawable.invalidateSelf();
        super.setImageDrawable(this.drawable);
    }

    /**
     * 根据drawable的大小创建Bitmap对象
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size, such as color drawables or a bitmap drawable of a
        // null bitmap, return -1 here; they get a 1x1 bitmap, as createBitmap rejects a width or
        // height that is not positive.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageDrawable(new BitmapDrawable(getResources(), bm));
    }

}
