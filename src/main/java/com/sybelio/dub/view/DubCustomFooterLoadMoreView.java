/*
 * A list footer that shows one of four load-more states by switching the visibility of its child
 * views. The children are looked up once after inflation, so the view must be inflated from a
 * layout that holds those ids before setState or setLoadingColor are used. DubPullToRefrushLayout
 * inflates it as a list footer and drives its state from taps, scrolling and setFooterState.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.library.views.CustomProgressBar;

public class DubCustomFooterLoadMoreView extends LinearLayout {

    /**
     * 自建加载状态
     * 
     * */
    public enum LoadMoreStatus {
        /**
         * Hide collapses the whole footer, Click shows the tap-for-more text, Loading shows the
         * loading row with its spinner, and NoMoreInfo shows the end text plus a bottom line.
         */
        enLoadMoreStatusHide, enLoadMoreStatusLoading, enLoadNoMoreStatusInfo, enLoadMoreStatusClick,
    }

    private CustomProgressBar mCustomProgress = null;
    private View mLoadingLayout = null;
    private TextView mTextViewMore = null;
    private TextView mTextViewNoMoreInfo = null;
    private View mBottomLineView = null;

    public DubCustomFooterLoadMoreView(Context context) {
        super(context);
    }

    public DubCustomFooterLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mCustomProgress = (CustomProgressBar) findViewById(R.id.dubing_custom_footer_load_more_loading_progress);
        mCustomProgress.setIndeterminateDrawable(mCustomProgress.getIndeterminateDrawable());
        mLoadingLayout = findViewById(R.id.dubing_custom_footer_load_more_loading);
        mTextViewMore = (TextView) findViewById(R.id.dubing_custom_footer_load_more_more);
        mTextViewNoMoreInfo = (TextView) findViewById(R.id.dubing_custom_footer_text_no_more);
        mBottomLineView = findViewById(R.id.dubing_custom_footer_bottom_line);
    }

    /**
     * Must run after onFinishInflate, since before that the child fields are still null. Most
     * states set the footer and every child explicitly, so states may follow one another in any
     * order.
     */
    public void setState(LoadMoreStatus status) {
        switch (status) {
        // Hide leaves the loading row and progress bar at their last visibility; they stay unseen
        // because their parent is GONE, and the next state sets them again.
        case enLoadMoreStatusHide:
            setVisibility(View.GONE);
            mTextViewMore.setVisibility(View.GONE);
            mTextViewNoMoreInfo.setVisibility(View.GONE);
            mBottomLineView.setVisibility(View.GONE);
            break;
        case enLoadMoreStatusClick:
            setVisibility(View.VISIBLE);
            mTextViewMore.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mTextViewNoMoreInfo.setVisibility(View.GONE);
            mCustomProgress.setVisibility(View.GONE);
            mBottomLineView.setVisibility(View.GONE);
            break;
        case enLoadMoreStatusLoading:
            setVisibility(View.VISIBLE);
            mTextViewMore.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            mTextViewNoMoreInfo.setVisibility(View.GONE);
            mCustomProgress.setVisibility(View.VISIBLE);
            mBottomLineView.setVisibility(View.GONE);
            break;
        case enLoadNoMoreStatusInfo:
            setVisibility(View.VISIBLE);
            mTextViewNoMoreInfo.setVisibility(View.VISIBLE);
            mTextViewMore.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
            mCustomProgress.setVisibility(View.GONE);
            mBottomLineView.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    public void setLoadingColor(int color) {
        // Skipped before inflation has finished, because the progress bar is only found in
        // onFinishInflate.
        if (mCustomProgress != null) {
            Drawable d = mCustomProgress.getIndeterminateDrawable();
            // LightingColorFilter(0, color) multiplies each pixel's RGB by 0 and then adds color,
            // so the spinner takes on the given colour whatever its own colours were, while its
            // alpha is kept; for example, 0xFF0000 draws it solid red.
            d.setColorFilter(new LightingColorFilter(0, color));
            mCustomProgress.setIndeterminateDrawable(d);
        }
    }
}
