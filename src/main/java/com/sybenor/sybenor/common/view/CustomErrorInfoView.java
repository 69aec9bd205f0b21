/*
 * A placeholder view for a page that is loading, has failed, or has only a hint to show. setState
 * toggles the progress bar, icon, message and refresh button for each ErrorViewState, while
 * SUCCESS and HIDE just hide the whole view. The child references are found in onFinishInflate, so
 * the view must be inflated from a layout before any setter is called.
 */
package com.sybenor.sybenor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.views.CustomAnimationList;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.widget.circularprogressbar.CircularProgressBar;

/**
 * <p>
 * 
 * 用于页面异常时占位的显示界面
 * </p>
 *
 */
public class CustomErrorInfoView extends RelativeLayout {

	public enum ErrorViewState {
		SUCCESS, ERROR, LOADING, HIDE, ONLY_HINT
	}

	private TextView mCustomErrorInfo;
	private ImageView mCustomErrorIcon;
	private ImageView mTitleImageview;
	private CircularProgressBar mCustomProgress;
	private CustomAnimationList mCustomLoadingAnimaView;
	/**
	 * Public so that callers can attach their own handler to the refresh button.
	 */
	public Button refreshBtn;

	public CustomErrorInfoView(Context context) {
		super(context);
	}

	public CustomErrorInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	private void initView() {
		mTitleImageview = (ImageView) findViewById(R.id.custom_title_first_view);
		mCustomProgress = (CircularProgressBar) findViewById(R.id.custom_error_info_loading);
		mCustomProgress.setIndeterminateDrawable(mCustomProgress
				.getIndeterminateDrawable());

		// The progress bar is visible by default until a state is set.
		mCustomProgress.setVisibility(View.VISIBLE);
		mCustomErrorIcon = (ImageView) findViewById(R.id.custom_error_info_icon);
		refreshBtn = (Button) findViewById(R.id.refresh_btn);
		mCustomErrorInfo = (TextView) findViewById(R.id.custom_error_info_info);
	}

	public void setErrorClick(View.OnClickListener listener) {
		// Makes the whole view clickable, not just the refresh button.
		this.setOnClickListener(listener);
	}

	public void setShowTitleView(boolean needHideView) {

		mTitleImageview.setVisibility(View.GONE);
	}

	public void setState(ErrorViewState state) {
		// Passing null keeps whatever message text is already showing.
		setState(state, null);
	}

	public void setState(ErrorViewState state, String errorInfo) {
		switch (state) {
		case LOADING:
			this.setVisibility(View.VISIBLE);
			mCustomProgress.setVisibility(View.VISIBLE);
			mCustomErrorIcon.setVisibility(View.GONE);
			refreshBtn.setVisibility(View.GONE);
			mCustomErrorInfo.setVisibility(View.GONE);
			mTitleImageview.setVisibility(View.GONE);
			break;
		case ERROR:
			this.setVisibility(View.VISIBLE);
			mCustomProgress.setVisibility(View.GONE);
			mCustomErrorIcon.setVisibility(View.VISIBLE);
			mCustomErrorInfo.setVisibility(View.VISIBLE);
			refreshBtn.setVisibility(View.VISIBLE);
			mTitleImageview.setVisibility(View.GONE);
			if (errorInfo != null) {
				mCustomErrorInfo.setText(errorInfo);
			}
			break;
		case SUCCESS:
			// Only the root is hidden here, and the children keep their last visibility until the
			// next LOADING, ERROR or ONLY_HINT resets them.
			this.setVisibility(View.GONE);
			break;
		case ONLY_HINT:
			this.setVisibility(View.VISIBLE);
			mCustomProgress.setVisibility(View.GONE);
			mCustomErrorIcon.setVisibility(View.GONE);
			refreshBtn.setVisibility(View.GONE);
			mCustomErrorInfo.setVisibility(View.VISIBLE);
			mTitleImageview.setVisibility(View.GONE);
			if (errorInfo != null) {
				mCustomErrorInfo.setText(errorInfo);
			}
			break;
		case HIDE:
			this.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Ignored when id is 0. Unlike setShowErrorIcon, this also hides the refresh button.
	 */
	public void setShowErrorNullIcon(int id) {
		if (id != 0) {
			mCustomErrorIcon.setBackgroundResource(id);
			refreshBtn.setVisibility(View.GONE);
			mCustomErrorIcon.setVisibility(View.VISIBLE);
		}
	}

	public void setShowErrorIcon(int id) {
		if (id != 0) {
			mCustomErrorIcon.setBackgroundResource(id);
			mCustomErrorIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Applies the same visibility to both the icon and the refresh button.
	 */
	public void setShowErrorIconAndTitle(int visibility) {
		mCustomErrorIcon.setVisibility(visibility);
		refreshBtn.setVisibility(visibility);
	}

	public void setErrorInfo(String errorInfo) {
		// Empty text is ignored, so the previous message stays.
		if (!Utils.isStringEmpty(errorInfo)) {
			mCustomErrorInfo.setText(errorInfo);
		}
	}

	private void handlerAnimOOM() {
	}
}
