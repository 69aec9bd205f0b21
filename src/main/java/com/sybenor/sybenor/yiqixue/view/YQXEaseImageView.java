/*
 * Clips its drawing to a centered circle whose radius is half the shorter side, so a non-square
 * view shows a circle with the rest clipped away.
 */
package com.sybenor.sybenor.yiqixue.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 聊天头像：裁成圆形显示的 ImageView
 */
public class YQXEaseImageView extends ImageView {

    private final Path mClipPath = new Path();

    public YQXEaseImageView(Context context) {
        super(context);
    }

    public YQXEaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YQXEaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so a size change is followed; the background is drawn before onDraw
        // and stays unclipped.
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
    }
}
