/*
 * Hand-drawn wheel picker: a vertical list of strings where a scroll offset decides which row sits
 * in the middle band, and that row is the selection. Touches go through a GestureDetector. Drags
 * move offsetY directly, while flings hand it to a Scroller that computeScroll follows frame by
 * frame. When a drag ends or a fling finishes, snapToItem rounds to the nearest row and notifies
 * the OnItemSelectedListener. setInitPosition moves without notifying, and onDraw paints only the
 * rows near the visible window.
 */
package com.sybenor.sybenor.common.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖向排列的文字，拖动或甩动后停在某一项，中间一项为选中项
 */
public class LoopView extends View {

    /**
     * Rows shown at once; the middle one is the selection.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * The view's own copy of the strings; setItems refills it, so later changes to the caller's
     * list do not show.
     */
    private final List<String> items = new ArrayList<String>();

    private OnItemSelectedListener listener;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int itemHeight;

    /**
     * Scroll offset in pixels: selected index = round(offsetY / itemHeight).
     */
    private int offsetY;

    /**
     * The index last reported or set; snapToItem compares against it so the listener only hears
     * about real changes.
     */
    private int selectedItem;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(Color.parseColor("#AFAFAF"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // Fixed 44dp row height; measuring, offsets and snapping all count in this unit.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling so the wheel follows the finger from where it
                // stands.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises offsetY and brings
                // later rows to the middle; scrollByPixels keeps the offset within 0..maxOffset.
                scrollByPixels((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because an upward fling has a negative velocityY but must
                // raise the offset; the fling is bounded to 0..maxOffset, and
                // postInvalidateOnAnimation starts the computeScroll frames.
                scroller.fling(0, offsetY, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Keeps the current selection when it still fits, otherwise moves to the last row; for
        // example, selection 7 with 3 new items becomes 2.
        setInitPosition(Math.min(selectedItem, Math.max(items.size() - 1, 0)));
        requestLayout();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Moves to the index without telling the listener; out-of-range values are ignored.
     */
    public void setInitPosition(int position) {
        // With no items, any non-negative position is stored, so a position set before setItems is
        // kept and clamped there.
        if (position < 0 || (position >= items.size() && !items.isEmpty())) {
            return;
        }
        scroller.forceFinished(true);
        selectedItem = position;
        offsetY = position * itemHeight;
        invalidate();
    }

    /**
     * Index of the item in the middle.
     */
    public int getSelectedItem() {
        return selectedItem;
    }

    private int maxOffset() {
        // Offset of the last row; 0 for zero or one item.
        return Math.max(items.size() - 1, 0) * itemHeight;
    }

    private void scrollByPixels(int dy) {
        offsetY = Math.max(0, Math.min(maxOffset(), offsetY + dy));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows of height; resolveSize lets an exact or smaller parent limit win.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The GestureDetector runs first, so a fling on ACTION_UP has already started the
        // Scroller. The Scroller is then not finished, and the snap waits for computeScroll
        // instead of cutting the fling short.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snapToItem();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
            // The final computeScrollOffset step returns true with the Scroller finished, so every
            // fling ends in a snap.
            if (scroller.isFinished()) {
                snapToItem();
            }
        }
    }

    /**
     * Settles on the nearest item and reports it when it changed.
     */
    private void snapToItem() {
        if (items.isEmpty()) {
            return;
        }
        // Example: with itemHeight 132 and offsetY 180, the ratio 1.36 rounds to row 1 and the
        // offset becomes 132.
        int index = Math.round(offsetY / (float) itemHeight);
        index = Math.max(0, Math.min(items.size() - 1, index));
        offsetY = index * itemHeight;
        invalidate();
        if (index != selectedItem) {
            selectedItem = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        int centerY = getHeight() / 2;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        // Only rows whose centre can fall inside the view, plus one on either side, are drawn.
        // Example: with height 660 (centerY 330), itemHeight 132 and offsetY 264, row 2 sits in
        // the middle and rows 0 to 5 are drawn, clamped to the list size.
        int first = Math.max(0, (offsetY - centerY) / itemHeight - 1);
        int last = Math.min(items.size() - 1, (offsetY + centerY) / itemHeight + 1);
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * itemHeight - offsetY;
            // A row uses the darker, larger paint while its centre lies within half a row of the
            // middle band.
            boolean center = Math.abs(itemCenter - centerY) < itemHeight / 2f;
            Paint paint = center ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this baseline centres the glyphs vertically on itemCenter.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(items.get(i), centerX, baseline, paint);
        }
    }
}
