/*
 * A ListView that measures itself tall enough to show all its rows, so it can sit inside a
 * ScrollView without scrolling on its own. onMeasure always replaces the parent's height spec with
 * AT_MOST and a very large size.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DubListViewForScrollView extends ListView {

    /**
     * 高度
     */
    private int mHeight = 0;

    /**
     * 重写listview,当数据量不是很大的时候使listview全部展示，
     * 省去滚动嵌套的麻烦
     * @param context
     */
    public DubListViewForScrollView(Context context) {
        super(context);
    }

    public DubListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DubListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setHeight(int height) {
        mHeight = height;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec can hold; under
        // AT_MOST, ListView adds up its row heights to get its height.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
