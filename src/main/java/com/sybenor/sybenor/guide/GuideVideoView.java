/*
 * Extends CosVideoView with the three standard view constructors and one addition, setFixedSize,
 * which GuideActivity uses to pin the surface before playback.
 */
package com.sybenor.sybenor.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.sybenor.sybenor.widget.CosVideoView;

/**
 * The guide's video view: a CosVideoView whose surface size can be pinned, as GuideActivity
 * does before playback starts.
 */
public class GuideVideoView extends CosVideoView {

    public GuideVideoView(Context context) {
        super(context);
    }

    public GuideVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fixes the size of the drawing surface, so it is not resized once the video reports its own
     * size.
     */
    public void setFixedSize(int width, int height) {
        // Goes straight to the view's holder, which then keeps this buffer size rather than
        // following the view's layout.
        getHolder().setFixedSize(width, height);
    }
}
