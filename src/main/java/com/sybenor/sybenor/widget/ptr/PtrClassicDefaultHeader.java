/*
 * Builds a horizontal row holding a small indeterminate progress circle and a prompt text, then
 * switches their visibility and text as the frame reports the refresh cycle through PtrUIHandler
 * callbacks. PtrFrameLayout calls onUIRefreshPrepare when a pull starts and onUIPositionChange on
 * every move. It then calls onUIRefreshBegin when loading starts, onUIRefreshComplete when it ends
 * and onUIReset once back at rest. Each callback only sets the circle's visibility and the text,
 * so the header keeps no refresh state of its own.
 */
package com.sybenor.sybenor.widget.ptr;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认的下拉刷新头：一个进度圈和一行提示文字，随下拉的状态变化
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {

    private TextView mTitleTextView;
    private ProgressBar mProgressBar;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // dp converts density-independent pixels to whole pixels for this screen and truncates
        // through the int cast: 15 gives 15 px at density 1 and 45 px at density 3.
        int padding = dp(15);
        setPadding(0, padding, 0, padding);

        // The small progress style is passed as the default style attribute. The circle is hidden
        // with INVISIBLE rather than GONE, so it keeps its 20 dp slot and the text does not shift
        // when it appears.
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setIndeterminate(true);
        int size = dp(20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp(8);
        addView(mProgressBar, progressParams);

        mTitleTextView = new TextView(getContext());
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The header starts in the idle look: hidden circle and the pull prompt.
        resetView();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void resetView() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTitleTextView.setText("下拉刷新");
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTitleTextView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.VISIBLE);
        mTitleTextView.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTitleTextView.setText("刷新完成");
    }

    /**
     * While the finger pulls, the text tells whether letting go now refreshes.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only a finger drag in PREPARE changes the text. During loading, completion or an
        // animated scroll, the text set by the status callbacks stays.
        if (!isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        // Below the refresh line a release scrolls back. At or past it a release starts loading,
        // because tryToPerformRefresh uses the same >= test as this else branch.
        if (ptrIndicator.getCurrentPosY() < ptrIndicator.getOffsetToRefresh()) {
            mTitleTextView.setText("下拉刷新");
        } else {
            mTitleTextView.setText("松开刷新");
        }
    }

    /**
     * Colors the progress circle; 0 keeps the theme's color.
     */
    @Override
    public void setBarColor(int color) {
        // The indeterminate drawable may be null, so the tint is applied only when it exists.
        // SRC_IN keeps the drawable's shape and replaces its color.
        if (color != 0 && mProgressBar.getIndeterminateDrawable() != null) {
            mProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
