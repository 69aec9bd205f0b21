/*
 * Draws group headers over a RecyclerView list, keeping the header of the topmost visible group
 * pinned at the top until its last item scrolls past and pushes it up. A SectionCallback maps each
 * adapter position to a PageState that tells whether the item opens or closes its group and
 * supplies the header text. getItemOffsets reserves header height above the first item of each
 * group and a thin divider above the others; onDrawOver then paints headers into those gaps and
 * the pinned one on top of the items.
 */
package com.sybenor.sybenor.common.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.study.model.PageState;
import com.sybenor.sybenor.util.StringUtils2;

public class StickySectionDecoration extends RecyclerView.ItemDecoration {

    private SectionCallback callback;
    private int headerHeight; // 悬浮栏高度
    private float textSize; // 字体大小
    private float textPaddingLeft; // 字体距离左边距离
    private float textPaddingBottom; // 字体距离底部距离
    private TextPaint textPaint; // 字体画笔
    private int dividerHeight; // 分割线大小
    private Paint dividerPaint; // 分割画笔
    

    public StickySectionDecoration(SectionCallback callback) {
        this.callback = callback;
        headerHeight = ObjectStore.getAppContext().getResources().getDimensionPixelOffset(R.dimen.common_30);
        textSize = ObjectStore.getAppContext().getResources().getDimensionPixelOffset(R.dimen.common_text_size_13sp);
        textPaddingLeft = ObjectStore.getAppContext().getResources().getDimensionPixelOffset(R.dimen.common_15);
        textPaddingBottom = ObjectStore.getAppContext().getResources().getDimensionPixelOffset(R.dimen.common_10);
        dividerHeight = StringUtils2.dip2px(0.6f);
        
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#5C6681"));
        textPaint.setTextSize(textSize);
        
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#F3F3F3"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The position may be RecyclerView.NO_POSITION for a child being removed; it is passed to
        // the callback unchanged. With no callback the offsets stay as the superclass left them.
        int position = parent.getChildAdapterPosition(view);
        if (null != callback) {
            PageState pageState = callback.getSectionItem(position);
            // 是分组的第一个item，显示悬浮布局
            if (null != pageState && pageState.isFirst()) {
                outRect.top = headerHeight;
            } else {
                outRect.top = dividerHeight;
            }
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (null != callback) {
                PageState pageState = callback.getSectionItem(position);

                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                final int bottom;
                // Children after the first get a header only when they open a group, drawn in the
                // gap that getItemOffsets left above them.
                if (i != 0) {
                    if (pageState.isFirst()) {
                        drawSectionHeader(c, pageState, left, child.getTop() - headerHeight, right, child.getTop());
                    }
                } else {
                    // The first visible child always supplies the pinned header, whatever its
                    // place in its group.
                    final int top = parent.getPaddingTop();
                    bottom = top + headerHeight;
                    if (pageState.isLast()) {
                        // 分组最后一个item上移时，悬浮栏随之被顶上去
                        final int fixedBottom = child.getBottom() - headerHeight;
                        if (fixedBottom < top) {
                            drawSectionHeader(c, pageState, left, fixedBottom, right, fixedBottom + headerHeight);
                        } else {
                            drawSectionHeader(c, pageState, left, top, right, bottom);
                        }
                    } else {
                        drawSectionHeader(c, pageState, left, top, right, bottom);
                    }
                }
            }
        }
    }

    /**
     * 绘制title
     */
    private void drawSectionHeader(Canvas c, PageState pageState, int left, int top, int right, int bottom) {
        float l = left;
        // Starts the fill one divider height higher so the header background also covers the
        // divider line above it; the text baseline sits textPaddingBottom above the bottom.
        float t = top - dividerHeight;
        float r = right;
        float b = bottom;
        c.drawRect(l, t, r, b, dividerPaint);
        float x = left + textPaddingLeft;
        float y = bottom - textPaddingBottom;
        c.drawText(pageState.getContent(), x, y, textPaint);
    }

    public interface SectionCallback {
        PageState getSectionItem(int position);
    }

    public SectionCallback getCallback() {
        return callback;
    }

    public void setCallback(SectionCallback callback) {
        this.callback = callback;
    }
    
}
