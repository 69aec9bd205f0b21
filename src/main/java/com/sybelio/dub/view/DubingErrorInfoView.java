/*
 * A full-area placeholder that shows a loading animation, an error panel or a single hint text
 * over the page, and setState hides it once content is ready. After inflation it looks up its
 * children and loads the loading animation, falling back to a single frame if memory runs out.
 * setState then decides which children are visible. The icon setters change only the icon and
 * title, so call them after a setState that shows the error panel, because ERROR turns the title
 * back on.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.library.views.CustomAnimationList;

/**
 * 页面整体view，包含loading,error view
 */
public class DubingErrorInfoView extends RelativeLayout {

    private ImageView mTitleImageview;//页面头标题
    /**
     * 页面状态列表
     * HIDE:不显示页面loading
     * SUCCESS:显示主页面
     * LOADING:loading
     * ERROR：加载失败页面
     */
    public enum ErrorViewState {
        /**
         * HIDE and SUCCESS behave the same way: both hide the whole view. ONLY_HINT shows the info
         * text alone.
         */
        SUCCESS, ERROR, LOADING, HIDE, ONLY_HINT;
    }

    private CustomAnimationList mCustomLoadingAnimaView; // 等待动画
    private ImageView mCustomErrorIcon;    // 出错图片
    private TextView mCustomErrorTitle;
    private TextView mCustomErrorInfo;     // 出错信息

    public DubingErrorInfoView(Context context) {
        super(context);
    }

    public DubingErrorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mTitleImageview = (ImageView) findViewById(R.id.dubing_custom_title_first_view);

        mCustomLoadingAnimaView = (CustomAnimationList) findViewById(R.id.dubing_custom_error_background);
        mCustomErrorIcon = (ImageView) findViewById(R.id.dubing_custom_error_info_icon);
        mCustomErrorTitle = (TextView) findViewById(R.id.dubing_custom_error_info_title);
        mCustomErrorInfo = (TextView) findViewById(R.id.dubing_custom_error_info_info);

        handlerAnimOOM();
    }

    /**
     * The listener is attached to the whole view, so a tap anywhere on it reaches the listener.
     */
    public void setErrorClick(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    public void setShowTitleView(boolean isShow) {
        mTitleImageview.setVisibility(View.GONE);
    }

    public void setState(ErrorViewState state) {
        // A null message leaves the info text untouched, so whatever text was shown before stays.
        setState(state, null);
    }

    public void setState(ErrorViewState state, String errorInfo) {
        switch (state) {
            case ONLY_HINT:
                this.setVisibility(View.VISIBLE);
                mCustomLoadingAnimaView.setVisibility(View.GONE);
                // Stopping the animation as it is hidden means it runs only while LOADING is
                // shown.
                mCustomLoadingAnimaView.stopLoading();

                mCustomErrorIcon.setVisibility(View.GONE);
                mCustomErrorTitle.setVisibility(View.GONE);
                mCustomErrorInfo.setVisibility(View.VISIBLE);

                mTitleImageview.setVisibility(View.GONE);
                if (errorInfo != null) {
                    mCustomErrorInfo.setText(errorInfo);
                }
                break;

            case HIDE:
            case SUCCESS:
                // Only the root is hidden. The children keep the visibility from the last state
                // until the next visible state resets them.
                this.setVisibility(View.GONE);
                break;
            case LOADING:
                this.setVisibility(View.VISIBLE);
                mCustomLoadingAnimaView.setVisibility(View.VISIBLE);
                mCustomLoadingAnimaView.startLoading();

                mCustomErrorIcon.setVisibility(View.GONE);
                mCustomErrorTitle.setVisibility(View.GONE);
                mCustomErrorInfo.setVisibility(View.GONE);

                mTitleImageview.setVisibility(View.GONE);
                break;
            case ERROR:
                this.setVisibility(View.VISIBLE);
                mCustomLoadingAnimaView.setVisibility(View.GONE);
                mCustomLoadingAnimaView.stopLoading();

                mCustomErrorIcon.setVisibility(View.VISIBLE);
                mCustomErrorInfo.setVisibility(View.VISIBLE);
                mCustomErrorTitle.setVisibility(View.VISIBLE);

                mTitleImageview.setVisibility(View.GONE);

                if (errorInfo != null) {
                    mCustomErrorInfo.setText(errorInfo);
                }
                break;
        }
    }

    public void setShowErrorNullIcon(int errorTitle) {
        // A resource id of 0 changes nothing. Otherwise the image is set as the icon's background
        // and the title is hidden.
        if (errorTitle != 0) {
            mCustomErrorIcon.setBackgroundResource(errorTitle);
            mCustomErrorTitle.setVisibility(View.GONE);
            mCustomErrorIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setShowErrorIcon(int errorTitle) {
        if (errorTitle != 0) {
            mCustomErrorIcon.setBackgroundResource(errorTitle);
            mCustomErrorIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setShowErrorIconAndTitle(int showInt) {
        // Takes a View visibility constant and applies it to the icon and the title together.
        mCustomErrorIcon.setVisibility(showInt);
        mCustomErrorTitle.setVisibility(showInt);
    }

    /**
     * Loads the animated drawable. On OutOfMemoryError it tries a single still frame instead. If
     * that also fails, or any other exception occurs, the error is only printed and the view is
     * left without an image.
     */
    private void handlerAnimOOM() {
        try {
            mCustomLoadingAnimaView.setImageResource(R.drawable.dubing_error_view_loading_anim);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            try {
                mCustomLoadingAnimaView.setImageResource(R.drawable.dubing_custom_error_loading_0001);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

        }
    }
}
