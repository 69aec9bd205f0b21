/*
 * Draws a divider between RecyclerView rows. Every item gets extra bottom space of a
 * resource-defined height, and onDraw paints a rectangle of the divider color into that gap under
 * each visible child except the last, spanning the list width inside its horizontal padding.
 */
package com.sybenor.sybenor.message.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybenor.sybenor.R;

public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;

    private Paint dividerPaint;

    public SimplePaddingDecoration(Context context) {
        super();
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.common_decoration_line);
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.global_divider_line_color));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Set for every item, so the last visible row still gets the gap, just without a line
        // drawn in it.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the child count: with 3 visible children lines go under the first 2,
        // and with 0 or 1 nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right,
                    child.getBottom() + dividerHeight, dividerPaint);
        }
    }


}
