/*
 * Draws one dashed vertical line down the horizontal centre of the view. init builds the paint
 * once from density-scaled sizes, onLayout copies the view's bounds into mRect, and onDraw reads
 * mRect to place the line, so drawing depends on a layout pass having run first.
 */
package com.sybenor.sybenor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class VerticalDashView extends View {

    private Paint mDashPaint;
    private Rect mRect;

    public VerticalDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    @SuppressLint({"InlinedApi", "NewApi"})
    private void init() {
        //开启硬件加速后,关闭PathEffect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        DisplayMetrics metric = getResources().getDisplayMetrics();

        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metric);
        float dashWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metric);
        float dashGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metric);

        mDashPaint = new Paint();
        mDashPaint.setColor(Color.parseColor("#FFFFFF"));
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setStrokeWidth(strokeWidth); //线宽
        mDashPaint.setAntiAlias(true);
        // The interval array alternates on and off lengths; both are 3dp, so dashes and gaps are
        // equal, e.g. 9px each at density 3.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{dashGap, dashWidth}, 0));
        mRect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These are parent coordinates, so onDraw only uses the differences right - left and
        // bottom - top.
        mRect.left = left;
        mRect.top = top;
        mRect.right = right;
        mRect.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // X is the midpoint in the view's own coordinates, e.g. width 30px gives x 15; the line
        // runs from y 0 to the full height.
        float startX = (mRect.right - mRect.left) / 2.0f;
        float startY = 0;
        float stopX = startX;
        float stopY = startY + mRect.bottom - mRect.top;
        canvas.drawLine(startX, startY, stopX, stopY, mDashPaint); //画竖线
    }
}
