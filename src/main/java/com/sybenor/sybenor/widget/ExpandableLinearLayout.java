/*
 * Keeps item rows first, then a one-pixel divider and a clickable text bar, and hides rows past
 * the first two while collapsed. The divider and bar are built on the first addItem, and every
 * item is inserted ahead of them. refresh recomputes all visibility and the bar text from the
 * state, and every setter calls it. Tapping the bar flips expanded and notifies the listener;
 * expand and collapse change the state silently.
 */
package com.sybenor.sybenor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 可展开的列表布局：收起时只显示前 {@link #DEFAULT_ITEM_COUNT} 项，底部按钮在“展开全部”和“收起”之间切换
 */
public class ExpandableLinearLayout extends LinearLayout {

    /**
     * Items shown while collapsed.
     */
    private static final int DEFAULT_ITEM_COUNT = 2;

    /**
     * Null until the first addItem builds it, and null again after removeAllViews.
     */
    private TextView bottomView;

    private View bottomDivider;

    private String expandText = "";

    private String hideText = "";

    private boolean hasBottom;

    private boolean expanded;

    /**
     * Number of item rows. They occupy child indexes 0 to itemCount - 1, and refresh relies on
     * that order.
     */
    private int itemCount;

    private OnStateChangeListener onStateChangeListener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds an item row above the bottom bar.
     */
    public void addItem(View view) {
        // Building the bar first places the divider and bar at the end, so insert index itemCount
        // lands just above the divider.
        ensureBottomView();
        // Example: with two items the children are item, item, divider, bar. A third item goes in
        // at index 2, before the divider.
        addView(view, itemCount);
        itemCount++;
        refresh();
    }

    /**
     * Removes the items and the bottom bar; the next addItem builds the bar again.
     */
    @Override
    public void removeAllViews() {
        // The references must be cleared because ensureBottomView only builds the bar when
        // bottomView is null.
        super.removeAllViews();
        bottomView = null;
        bottomDivider = null;
        itemCount = 0;
    }

    public void setBottomViewExpandText(String text) {
        expandText = text;
        refresh();
    }

    public void setBottomViewHidetxt(String text) {
        hideText = text;
        refresh();
    }

    /**
     * Whether a divider line separates the items from the bottom bar.
     */
    public void setIfHasBottom(boolean hasBottom) {
        this.hasBottom = hasBottom;
        refresh();
    }

    /**
     * Changes only the state and visibility. The listener is called only from the bar's click.
     */
    public void expand() {
        expanded = true;
        refresh();
    }

    public void collapse() {
        expanded = false;
        refresh();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    private void ensureBottomView() {
        if (bottomView != null) {
            return;
        }
        bottomDivider = new View(getContext());
        bottomDivider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The height of 1 is in pixels, not dp.
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        bottomView = new TextView(getContext());
        bottomView.setGravity(Gravity.CENTER);
        bottomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bottomView.setTextColor(Color.parseColor("#999999"));
        // 12 dp converted for the screen density, truncated to int; at density 2 it is 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        bottomView.setPadding(0, padding, 0, padding);
        bottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener runs after refresh, so it sees the views already in their new
                // state.
                expanded = !expanded;
                refresh();
                if (onStateChangeListener != null) {
                    onStateChangeListener.onExpandedChanged(expanded);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the items the state allows; the bar shows only when some item can be hidden.
     */
    private void refresh() {
        for (int i = 0; i < itemCount; i++) {
            // Collapsed with five items, indexes 0 and 1 stay visible and indexes 2 to 4 are gone.
            getChildAt(i).setVisibility(expanded || i < DEFAULT_ITEM_COUNT ? VISIBLE : GONE);
        }
        // Before the first addItem there is no bar, so setters called early only store their
        // value. It is applied when the first item triggers refresh.
        if (bottomView == null) {
            return;
        }
        // With two or fewer items nothing can be hidden, so the bar and the divider stay gone.
        boolean foldable = itemCount > DEFAULT_ITEM_COUNT;
        bottomView.setVisibility(foldable ? VISIBLE : GONE);
        // The divider needs both a foldable list and setIfHasBottom(true), and hasBottom defaults
        // to false.
        bottomDivider.setVisibility(foldable && hasBottom ? VISIBLE : GONE);
        bottomView.setText(expanded ? hideText : expandText);
    }

    public interface OnStateChangeListener {
        /**
         * Called when the user toggles the list.
         */
        void onExpandedChanged(boolean expanded);
    }
}
