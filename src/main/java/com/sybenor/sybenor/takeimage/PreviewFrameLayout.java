/*
 * A RelativeLayout that measures itself to the largest size with a fixed long-to-short side ratio,
 * 4:3 by default, that fits in the size offered. onMeasure normalises the offered size so that
 * width is the long side, shrinks whichever side is too long, then swaps back when the device is
 * in portrait, and forces that exact size on the children's measurement. setAspectRatio changes
 * the ratio and triggers a new measurement.
 */
package com.sybenor.sybenor.takeimage;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PreviewFrameLayout extends RelativeLayout {

    /**
     * Ratio of the long side to the short side, not of width to height.
     */
    private static final double ASPECT_RATIO = 4.0 / 3.0;

    private Context context = null;
    private double aspectRatio = ASPECT_RATIO;

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setAspectRatio(double ratio) {
        // Zero or negative ratios would make the division in onMeasure meaningless, so they are
        // rejected.
        if (ratio <= 0.0) {
            throw new IllegalArgumentException();
        }

        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int previewWidth = MeasureSpec.getSize(widthSpec);
        int previewHeight = MeasureSpec.getSize(heightSpec);

        // Resize the preview frame with correct aspect ratio.
        if (previewWidth < previewHeight) {
            // Swapping makes previewWidth the long side so one ratio test serves both
            // orientations.
            int temp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = temp;
        }

        // The +0.5 rounds to the nearest pixel. Example with 1080×1920 offered in portrait and
        // ratio 4/3: after the swap 1920 exceeds 1080·1.333 = 1440, so the width becomes 1440; the
        // portrait swap then yields 1080×1440.
        if ((double) previewWidth > (double) previewHeight * aspectRatio) {
            previewWidth = (int) ((double) previewHeight * aspectRatio + 0.5);
        } else {
            previewHeight = (int) ((double) previewWidth / aspectRatio + 0.5);
        }

        Configuration configuration = context.getResources().getConfiguration();
        // Orientation comes from the resource configuration, not from the offered size, so a
        // portrait device always gets the long side vertical.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int temp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = temp;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY));
    }
}
