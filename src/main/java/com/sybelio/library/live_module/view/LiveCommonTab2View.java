/*
 * A two-tab switch whose left and right buttons and labels come from the inflated layout. A click
 * marks that tab through setTabSelect, which stores the index and sets the selected flag on the
 * button and label of both sides, and only then notifies the listener. A click on the right tab
 * also hides the soft keyboard. Text, size, colour and trailing drawables are always applied to
 * both labels alike. Every setter that touches a view needs onFinishInflate to have run first,
 * because the views are only looked up there.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live_module.R;

@NBSInstrumented
public class LiveCommonTab2View extends LinearLayout implements View.OnClickListener {

    /**
     * Tab indices passed to setTabSelect and reported to onTabSelected: 0 is the left tab and 1 is
     * the right tab.
     */
    public static final int TAB_LEFT_SELECTED = 0;
    public static final int TAB_RIGHT_SELECTED = 1;

    /**
     * Kept so the right-tab click can get the input method service.
     */
    private Context _context = null;

    private View mTabLeftBt;
    private View mTabRightBt;

    private TextView mTabLeftTextView;
    private TextView mTabRightTextView;

    private OnTabSelectedListener mTabSelectedListener = null;

    /**
     * Starts as the left tab, but no view shows as selected until setTabSelect is called.
     */
    private int mSelectedTab = TAB_LEFT_SELECTED;

    public LiveCommonTab2View(Context context) {
        super(context);
        _context = context;
    }

    public LiveCommonTab2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are resolved only here, so any setter called before inflation finishes
        // dereferences null fields.
        mTabLeftBt = findViewById(R.id.live_tab_left_bt);
        mTabRightBt = findViewById(R.id.live_tab_right_bt);
        mTabLeftTextView = (TextView) findViewById(R.id.live_tab_left_text);
        mTabRightTextView = (TextView) findViewById(R.id.live_tab_right_text);
        mTabLeftBt.setOnClickListener(this);
        mTabRightBt.setOnClickListener(this);
    }

    public void setTabText(String leftTxt, String rightTxt) {
        mTabLeftTextView.setText(leftTxt);
        mTabRightTextView.setText(rightTxt);
    }

    public void setTabTextSize(float size) {
        mTabLeftTextView.setTextSize(size);
        mTabRightTextView.setTextSize(size);
    }

    public void setTabTextColor(int color) {
        mTabLeftTextView.setTextColor(color);
        mTabRightTextView.setTextColor(color);
    }

    public void setTabTextColor(ColorStateList color) {
        mTabLeftTextView.setTextColor(color);
        mTabRightTextView.setTextColor(color);
    }

    /**
     * An id of -1 clears that label's drawables; any other id is loaded and put at the end (right)
     * position. Bounds are set to the intrinsic size because setCompoundDrawables draws nothing
     * without bounds. For example, setTabDrawable(-1, id) removes the left icon and shows id on
     * the right label.
     */
    public void setTabDrawable(int leftDrawableId, int rightDrawableId) {
        if (leftDrawableId != -1) {
            Drawable d = getResources().getDrawable(leftDrawableId);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mTabLeftTextView.setCompoundDrawables(null, null, d, null);
        } else {
            mTabLeftTextView.setCompoundDrawables(null, null, null, null);
        }

        if (rightDrawableId != -1) {
            Drawable d = getResources().getDrawable(rightDrawableId);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mTabRightTextView.setCompoundDrawables(null, null, d, null);
        } else {
            mTabRightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch below makes its own matching exit call, so each click enter is paired with
        // exactly one exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.live_tab_left_bt) {
            // Selection is stored before the listener runs, so getSelectTab inside the callback
            // already returns the new tab.
            setTabSelect(TAB_LEFT_SELECTED);
            if (mTabSelectedListener != null) {
                mTabSelectedListener.onTabSelected(TAB_LEFT_SELECTED);
            }
            NBSActionInstrumentation.onClickEventExit();
        } else if (v.getId() == R.id.live_tab_right_bt) {
            setTabSelect(TAB_RIGHT_SELECTED);
            if (mTabSelectedListener != null) {
                mTabSelectedListener.onTabSelected(TAB_RIGHT_SELECTED);
            }
            // Only the right tab hides the keyboard; a left-tab click leaves it as it is.
            InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0); // 强制隐藏键盘
            NBSActionInstrumentation.onClickEventExit();
        } else {
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Any value other than 0 or 1 is still stored but leaves all four views unselected. For
     * example, setTabSelect(1) clears the selected flag on the left pair and sets it on the right
     * pair.
     */
    public void setTabSelect(int mSelectedTab) {
        this.mSelectedTab = mSelectedTab;
        mTabLeftBt.setSelected(this.mSelectedTab == TAB_LEFT_SELECTED);
        mTabLeftTextView.setSelected(this.mSelectedTab == TAB_LEFT_SELECTED);
        mTabRightBt.setSelected(this.mSelectedTab == TAB_RIGHT_SELECTED);
        mTabRightTextView.setSelected(this.mSelectedTab == TAB_RIGHT_SELECTED);
    }


    /**
     * Returns the last value given to setTabSelect, not one read back from the views.
     */
    public int getSelectTab() {
        return mSelectedTab;
    }

    /**
     * Passing null removes the listener; clicks still switch tabs.
     */
    public void setTabSelectedListener(OnTabSelectedListener mTabSelectedListener) {
        this.mTabSelectedListener = mTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        public void onTabSelected(int selectTab);
    }
}
