/*
 * A horizontal tab strip that draws a gradient bar beneath its child TextViews and highlights the
 * selected tab. onMeasure adds mHeight pixels below the children and splits the width into mValue
 * equal slots. scroll then sets the bar's left edge from the position plus the offset. On each
 * draw the bar is painted, every tab colour is reset, and the tab at pos is recoloured as
 * selected.
 */
package com.sybenor.sybenor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;

public class Indicator extends LinearLayout {

    private int mLeft;
    private int mWidth;
    /**
     * The bar thickness in pixels, which is added to the measured height.
     */
    private int mHeight = 5;
    private int mTop;
    private int mColor;
    private Paint mPaint;
    private GradientDrawable mDrawable;
    private int mChildCount;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.TRANSPARENT);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.Indicator, 0, 0);

        // Reads the first Indicator attribute as a colour, defaulting to red, and recycles the
        // array right after.
        mColor = a.getColor(0, Color.RED);
        a.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        // A fixed two-stop gradient that runs from the top-left to the bottom-right.
        mDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FB646F"),Color.parseColor("#FD785F")});
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setGradientRadius((float) (Math.sqrt(2) * 120));
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // The child count is taken once at inflation, so resetColor recolours only the children
        // present at that moment.
        mChildCount = getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bar starts at the bottom of the children's measured height.
        mTop = getMeasuredHeight();
        int w = getMeasuredWidth();
        int h = getMeasuredHeight() + mHeight;
        // A value of 0 means unset and falls back to 7 slots. For example, a width of 700 gives a
        // bar 100 pixels wide.
        if (mValue == 0) {
            mValue = 7;
        }
        mWidth = w / mValue;
        setMeasuredDimension(w, h);
    }

    private int mValue;

    /**
     * The new value only takes effect at the next measure, because mWidth is computed in onMeasure
     * and invalidate only redraws.
     */
    public void setValue(int value) {
        mValue = value;
        invalidate();
    }

    private int pos;

    public void scroll(int position, float offset) {
        // For example, position 2 with offset 0.5 and mWidth 100 puts the bar's left edge at 250.
        mLeft = (int) ((offset + position) * mWidth);
        pos = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect(mLeft, mTop, mLeft + mWidth, mTop + mHeight);
        mDrawable.setBounds(rect);
        canvas.save();
        mDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Sets a 5 pixel radius on all four corners.
        setCornersRadii(mDrawable, 5, 5, 5, 5);
        mDrawable.draw(canvas);
        canvas.restore();
        // Resetting first and then highlighting pos leaves exactly one selected tab. This requires
        // pos to be the index of a TextView child.
        resetColor();

        ((TextView) getChildAt(pos)).setTextColor(getResources().getColor(
                R.color.course_tab_txt_color_select));
    }

    static void setCornersRadii(GradientDrawable drawable, float leftTop,
                                float rightTop, float rightBottom, float leftBottom) {
        // Each corner takes an x and y radius pair, ordered clockwise from the top-left.
        drawable.setCornerRadii(new float[]{leftTop, leftTop, rightTop,
                rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
    }

    private void resetColor() {
        for (int i = 0; i < mChildCount; i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    R.color.course_tab_txt_color_normal));
        }
    }
}
