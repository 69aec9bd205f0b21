/*
 * A GridView that is measured tall enough for all of its rows, so a scrolling parent shows the
 * whole grid and the grid itself never scrolls.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开的GridView：放在ScrollView或对话框里时显示全部行，自身不再滚动。
 */
public class FixGridView extends GridView {

    public FixGridView(Context context) {
        super(context);
    }

    public FixGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can hold: GridView then measures every row
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged, so columns still follow the parent's width.
        // With a huge AT_MOST height, GridView adds up the rows until they run out instead of
        // stopping at the parent's height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
