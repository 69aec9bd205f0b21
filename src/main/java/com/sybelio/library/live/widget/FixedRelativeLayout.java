/*
 * A RelativeLayout that records the system window insets it is handed, so other code can read them
 * through getInsets, while leaving inset handling itself to RelativeLayout.
 */
package com.sybelio.library.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FixedRelativeLayout extends RelativeLayout {

    /**
     * 获取系统默认的window insets
     */
    private int mInsets[] = new int[4];

    public FixedRelativeLayout(Context context) {
        super(context);
    }

    public FixedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the array itself, not a copy, so readers see later updates and any write by a caller
     * changes the stored values.
     */
    public final int[] getInsets() {
        return mInsets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // On API 20 and above, left, top and right go into slots 0 to 2; slot 3 is never written
        // and stays 0. Below API 20 nothing is recorded and all slots stay 0. The result comes
        // from the superclass in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;
            return super.fitSystemWindows(insets);
        } else {
            return super.fitSystemWindows(insets);
        }
    }
}
