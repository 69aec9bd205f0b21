/*
 * Supplies a rounded-rectangle outline sized to the view's currently visible area, for clipping
 * video views.
 */
package com.sybelio.library.live.widget;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a video window with rounded corners of the given radius, for clipping a texture or
 * surface view (API 21 and later).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TextureViewRadiusProvider extends ViewOutlineProvider {

    private float mRadius;

    public TextureViewRadiusProvider(float radius) {
        this.mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        // Only the size of the global visible rect is used, and the outline starts at the view's
        // own origin. Example: a visible rect from (100,200) to (400,500) gives an outline of
        // (0,0,300,300). A view that is partly off screen gets an outline only as large as its
        // visible part.
        view.getGlobalVisibleRect(rect);
        int leftMargin = 0;
        int topMargin = 0;
        Rect selfRect = new Rect(leftMargin, topMargin,
                rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin);
        outline.setRoundRect(selfRect, mRadius);
    }
}
