/*
 * Builds the header bar in code as one horizontal row: back text, a title that takes the free
 * width, an image hidden by default, and the right text. Both clickable texts report through the
 * single OnClickBackListener, with which telling them apart. After construction, the setters only
 * change the title, the right text and the image's visibility.
 */
package com.sybenor.sybenor.yiqixue.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一起学页面的标题栏：左边返回，中间标题，右边文字按钮（和它旁边的小图标）。
 * 点返回回调 0，点右边回调 1。
 */
public class YQXCommonHeaderView extends LinearLayout {

    public interface OnClickBackListener {
        void onClickBackListener(int which);
    }

    private TextView mBackView;
    private TextView mCenterTitle;
    private TextView mRightText;
    private ImageView mRightImage;
    /**
     * Null until setOnClickBackListener is called; clicks before that are ignored.
     */
    private OnClickBackListener mListener;

    public YQXCommonHeaderView(Context context) {
        super(context);
        init(context);
    }

    public YQXCommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels with this view's display metrics and applied on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mBackView = new TextView(context);
        mBackView.setText("返回");
        mBackView.setTextColor(Color.BLACK);
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickBackListener(0);
                }
            }
        });
        addView(mBackView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mCenterTitle = new TextView(context);
        mCenterTitle.setGravity(Gravity.CENTER);
        mCenterTitle.setTextColor(Color.BLACK);
        mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterTitle.setSingleLine(true);
        // Width 0 with weight 1 gives the title all the space the side items leave, so it is
        // centered between them; that matches the bar's center only when both sides are equally
        // wide.
        addView(mCenterTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // No drawable is set here; it stays GONE until setRightImageVisible shows it.
        mRightImage = new ImageView(context);
        mRightImage.setVisibility(View.GONE);
        addView(mRightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Starts with no text and the default color, so it takes almost no width until
        // setRightText is called.
        mRightText = new TextView(context);
        mRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickBackListener(1);
                }
            }
        });
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnClickBackListener(OnClickBackListener listener) {
        mListener = listener;
    }

    public void setCenterTextTitle(String title) {
        mCenterTitle.setText(title);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRightImageVisible(int visibility) {
        mRightImage.setVisibility(visibility);
    }
}
