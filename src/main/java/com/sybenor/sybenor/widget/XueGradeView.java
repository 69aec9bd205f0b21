/*
 * Lays grade options out as a grid with single selection. buildViews splits the items into rows of
 * COLUMNS equal-weight cells, pads the last row with empty cells and creates one TextView per
 * item. refreshChecked marks the view of checkedItem as selected, and the state lists from
 * createGradeView switch its colours. setGradeItems rebuilds the grid and clears the choice,
 * setCheckedGrade selects silently, and a click selects and notifies the listener.
 */
package com.sybenor.sybenor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级选择控件：年级按钮每行三个排列，单选
 */
public class XueGradeView extends LinearLayout {

    private static final int COLUMNS = 3;

    /**
     * A copy of the items passed in. gradeViews holds their TextViews at the same indexes, and
     * refreshChecked relies on that.
     */
    private final List<GradeItem> gradeItems = new ArrayList<GradeItem>();

    private final List<TextView> gradeViews = new ArrayList<TextView>();

    /**
     * Compared by reference, so it must be one of the objects in gradeItems.
     */
    private GradeItem checkedItem;

    private OnGradeSelectedListener onGradeSelectedListener;

    public XueGradeView(Context context) {
        this(context, null);
    }

    public XueGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the grades shown; the checked grade is cleared.
     */
    public XueGradeView setGradeItems(List<GradeItem> items) {
        gradeItems.clear();
        if (items != null) {
            // A null list is treated as empty and leaves no buttons.
            gradeItems.addAll(items);
        }
        checkedItem = null;
        buildViews();
        return this;
    }

    /**
     * Checks the item with this grade, or none if no item has it; the listener is not told.
     */
    public XueGradeView setCheckedGrade(int grade) {
        checkedItem = null;
        // When grades repeat, the first item with a matching grade wins.
        for (GradeItem item : gradeItems) {
            if (item.grade == grade) {
                checkedItem = item;
                break;
            }
        }
        refreshChecked();
        return this;
    }

    public XueGradeView setOnGradeSelectedListener(OnGradeSelectedListener listener) {
        this.onGradeSelectedListener = listener;
        return this;
    }

    /**
     * The checked item, null until one is checked.
     */
    public GradeItem getCheckedItem() {
        return checkedItem;
    }

    private void buildViews() {
        // Old rows and views are dropped before rebuilding, so gradeViews indexes match gradeItems
        // again.
        removeAllViews();
        gradeViews.clear();
        int gap = dp(10);
        LinearLayout row = null;
        for (int i = 0; i < gradeItems.size(); i++) {
            // Every third item starts a new row. Only rows after the first get a top margin, so
            // spacing appears only between rows.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = gap;
                }
                addView(row, rowParams);
            }
            final GradeItem item = gradeItems.get(i);
            TextView view = createGradeView(item);
            // Width 0 with weight 1 splits each row evenly; the height is 40 dp.
            LayoutParams lp = new LayoutParams(0, dp(40), 1);
            if (i % COLUMNS != 0) {
                lp.leftMargin = gap;
            }
            // row is never null here, because index 0 always creates one.
            row.addView(view, lp);
            gradeViews.add(view);
        }
        // The last row keeps its cells the width of the full rows.
        if (row != null) {
            // Adds COLUMNS minus the remainder as empty cells. Five items leave two in the last
            // row, so one filler is added. Six leave none, so none is added, and one item gets two
            // fillers.
            for (int i = gradeItems.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
                View filler = new View(getContext());
                LayoutParams lp = new LayoutParams(0, dp(40), 1);
                lp.leftMargin = gap;
                row.addView(filler, lp);
            }
        }
        refreshChecked();
    }

    private TextView createGradeView(final GradeItem item) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(item.gradeName);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The selected state is listed first because a state list uses the first entry that
        // matches, and the empty set matches every state.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
        view.setTextColor(new ColorStateList(states, new int[]{Color.WHITE, Color.parseColor("#333333")}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(Color.parseColor("#BF360C")));
        background.addState(new int[]{}, roundRect(Color.parseColor("#F5F5F5")));
        view.setBackground(background);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A click on the grade that is already checked still calls the listener.
                checkedItem = item;
                refreshChecked();
                if (onGradeSelectedListener != null) {
                    onGradeSelectedListener.onGradeSelected(item);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // A 20 dp radius on a 40 dp tall cell rounds its ends fully.
        drawable.setCornerRadius(dp(20));
        return drawable;
    }

    private void refreshChecked() {
        for (int i = 0; i < gradeViews.size(); i++) {
            // Only the matching index is selected. With checkedItem null, every view is
            // deselected.
            gradeViews.get(i).setSelected(gradeItems.get(i) == checkedItem);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One grade: the number sent to the server and the name shown.
     */
    public static class GradeItem {
        public int grade;
        public String gradeName;
    }

    public interface OnGradeSelectedListener {
        void onGradeSelected(GradeItem gradeItem);
    }
}
