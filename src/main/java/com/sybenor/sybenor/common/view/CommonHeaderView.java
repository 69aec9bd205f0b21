/*
 * A header bar view that looks up its title, side buttons and images once XML inflation finishes.
 * Every clickable child then routes through the single onClick, which maps the view id to a
 * TITLE_* code for the one registered OnClickBackListener. The setters change the text, drawables,
 * colours and visibility of those cached children, so they need onFinishInflate to have run first.
 */
package com.sybenor.sybenor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybenor.sybenor.R;

/**
 * 
 * <p>
 * 
 * 标题布局
 * </p>
 *
 */
@NBSInstrumented
public class CommonHeaderView extends LinearLayout implements View.OnClickListener {

	/**
	 * Holds only one listener, so a new one replaces the old. Null is allowed, and onClick then
	 * dispatches nothing.
	 */
	public void setOnClickBackListener(OnClickBackListener onClickBackListener) {
		mOnClickBackListener = onClickBackListener;
	}

	private OnClickBackListener mOnClickBackListener;

	public CommonHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * When the view is built in code rather than inflated from XML, onFinishInflate does not run
	 * and the child fields stay null.
	 */
	public CommonHeaderView(Context context) {
		super(context, null);
	}

	private TextView mHeaderLeft;
	private TextView mHeaderRight;
	private TextView mHeaderCenter;
	private View mHeadBottomLine;
	private RelativeLayout mRelativeLayout;
	private AutoDownloadImgView mRightImage;
	private ImageView mRightSecImageBtn;
	private TextView mHeaderLeftCloseBtn;
	/**
	 * These are the codes handed to OnClickBackListener to say which header element was tapped.
	 */
	public static final int TITLE_BACK_LEFT = 0;
	public static final int TITLE_BACK_RIGHT = 1;
	public static final int TITLE_CENTER = 2;
	public static final int TITLE_BACK_LEFT_CLOSE = 3;
	public static final int TITLE_LEFT_HEAD_IMG = 4;
	public static final int TITLE_BACK_RIGHT_IMAGE = 5;
	public static final int TITLE_RIGHT_SEC_IMAGE = 6;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Each id must exist among the inflated children, because the listener registration below
		// dereferences six of these lookups.
		mRelativeLayout = (RelativeLayout) findViewById(R.id.common_header_title_layout);
		mHeaderLeft = (TextView) findViewById(R.id.common_header_left_button);
		mHeaderLeftCloseBtn = (TextView) findViewById(R.id.common_header_left_colse_text);
		mHeaderRight = (TextView) findViewById(R.id.common_header_right_button);
		mHeaderCenter = (TextView) findViewById(R.id.common_header_center_title);
		mHeadBottomLine = findViewById(R.id.common_header_bottom_line);
		mRightImage = (AutoDownloadImgView) findViewById(R.id.middle_common_header_right_image);
		mRightSecImageBtn = (ImageView) findViewById(R.id.common_header_right_sec_button);

		mHeaderLeft.setOnClickListener(this);
		mHeaderRight.setOnClickListener(this);
		mHeaderCenter.setOnClickListener(this);
		mHeaderLeftCloseBtn.setOnClickListener(this);
		mRightImage.setOnClickListener(this);
		mRightSecImageBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the dispatch, and there is no early return, so exit
		// always runs after enter.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// 被监听的view 被点击调用该方法，执行回调接口定义的内容
		if (mOnClickBackListener != null){
			// For example, tapping common_header_right_button delivers TITLE_BACK_RIGHT, which is
			// 1, to the listener.
			switch (v.getId()) {
			case R.id.common_header_left_button:
				mOnClickBackListener.onClickBackListener(TITLE_BACK_LEFT);
				break;
			case R.id.common_header_right_button:
				mOnClickBackListener.onClickBackListener(TITLE_BACK_RIGHT);
				break;
			case R.id.common_header_right_sec_button:
				mOnClickBackListener.onClickBackListener(TITLE_RIGHT_SEC_IMAGE);
				break;
			case R.id.common_header_center_title:
				mOnClickBackListener.onClickBackListener(TITLE_CENTER);
				break;
			case R.id.common_header_left_colse_text:
				mOnClickBackListener.onClickBackListener(TITLE_BACK_LEFT_CLOSE);
				break;
			case R.id.middle_common_header_right_image:
				mOnClickBackListener.onClickBackListener(TITLE_BACK_RIGHT_IMAGE);
			default:
				break;
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	public interface OnClickBackListener {
		/**
		 * 标题点击监听
		 */
		public abstract void onClickBackListener(int clickID);
	}

	public void setCenterTextTitle(String title) {
		mHeaderCenter.setText(title);
	}

	/**
	 * A resId of 0 clears the drawable. Otherwise the drawable goes in the left slot beside the
	 * button text.
	 */
	public void setLeftImageResource(int resId) {
		mHeaderLeft.setCompoundDrawablesWithIntrinsicBounds(
				(resId == 0) ? null : getResources().getDrawable(resId), null,
				null, null);
	}

	public void setRightImageUrl(String url) {
		if (mRightImage != null) {
			mRightImage.setUrl(url);
			mRightImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces the button's layout params entirely, dropping any rules from XML, and pins it to
	 * the parent's right edge, centred vertically. The margin of 15 and the padding of 20 and 5
	 * are raw pixels, and the text size of 17 is in sp. Any earlier compound drawable is cleared
	 * before the background resource and text are applied.
	 */
	public void setRightBackGroundResource(int resId, String rightStr) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = 15;
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.alignWithParent = true;
		mHeaderRight.setLayoutParams(params);
		mHeaderRight.setGravity(Gravity.CENTER);
		mHeaderRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				null);
		mHeaderRight.setBackgroundResource(resId);
		mHeaderRight.setText(rightStr);
		mHeaderRight.setTextColor(getResources().getColor(
				R.color.parent_common_new_main_base_color));
		mHeaderRight.setTextSize(17);
		mHeaderRight.setPadding(20, 5, 20, 5);
	}

	/**
	 * The drawable is placed on the left side of the right button's text, and 0 removes it.
	 */
	public void setRightImageResource(int resId) {
		mHeaderRight.setCompoundDrawablesWithIntrinsicBounds(
				(resId == 0) ? null : getResources().getDrawable(resId), null,
				null, null);
	}

	/**
	 * Puts the drawable to the right of the title text, and 0 removes it.
	 */
	public void setCenterImageResource(int resId) {
		mHeaderCenter.setCompoundDrawablesWithIntrinsicBounds(null, null,
				(resId == 0) ? null : getResources().getDrawable(resId), null);
	}

	public void setLeftText(String left) {
		mHeaderLeft.setText(left);
	}

	public void setLeftCloseText(String left) {
		mHeaderLeftCloseBtn.setText(left);
	}

	public void setLeftCloseTextVisible(int visible) {
		mHeaderLeftCloseBtn.setVisibility(visible);
	}

	public void setRightText(String right) {
		mHeaderRight.setText(right);
	}

	public void setRightTextColor(int color) {
		mHeaderRight.setTextColor(color);
	}

	public void setRightTextSize(float size) {
		mHeaderRight.setTextSize(size);
	}

	public void setLeftTextEnable(boolean enable) {
		mHeaderLeft.setEnabled(enable);
	}

	public void setRightTextEnable(boolean enable) {
		mHeaderRight.setEnabled(enable);
	}

	public void setLeftImageVisible(int visible) {
		mHeaderLeft.setVisibility(visible);
	}

	/**
	 * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, as the other visibility
	 * setters here do.
	 */
	public void setmHeadBottomLineVisible(int visible) {
		mHeadBottomLine.setVisibility(visible);
	}

	/**
	 * This toggles the right text button, mHeaderRight, not mRightImage.
	 */
	public void setRightImageVisible(int visible) {
		mHeaderRight.setVisibility(visible);
	}

	public void setImageVisible(int visible, int rightVisible) {
		mHeaderLeft.setVisibility(visible);
		mHeaderRight.setVisibility(rightVisible);
	}
	public void setHeadBackgroundColorLayout(int background)
	{
		// Expects a colour resource id and resolves it here, unlike setCenterTextColor, which
		// takes a resolved colour value.
		mRelativeLayout.setBackgroundColor(getResources().getColor(background));
	}
	public void setCenterTextColor(int color)
	{
		mHeaderCenter.setTextColor(color);
	}
	/**
	 * Exposes the background layout so callers can adjust it directly.
	 */
	public View getHeadBackGroundLayoutView()
	{
	  return mRelativeLayout;
	}
	public void setRightSecondImageResource(int resId){
		mRightSecImageBtn.setImageResource(resId);
	}
	
	public void setRightSecondImageBtnVisible(int visibility){
		mRightSecImageBtn.setVisibility(visibility);
	}
}
