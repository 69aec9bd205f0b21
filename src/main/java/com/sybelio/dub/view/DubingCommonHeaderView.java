/*
 * A title bar that takes its header children from the inflated layout and forwards their clicks as
 * small integer codes. onFinishInflate looks up the left, left-close, centre and right text views,
 * the remote right image and the second right button, and registers itself as their click
 * listener. onClick turns the clicked id into a TITLE_ constant and passes it to the single
 * registered OnClickBackListener. The setters change the text, drawables, colours and visibility
 * of those children, and all of them need inflation to have finished, because the child fields
 * stay null until then.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.R;
import com.sybelio.library.views.AutoDownloadImgView;

/**
 * 头布局显示view
 * 常规控制，如setLeftText，setRightText，setLeftTextEnable，setRightTextEnable，setCenterImageResource，setCenterTextTitle，setLeftImageResource
 */
@NBSInstrumented
public class DubingCommonHeaderView extends LinearLayout implements View.OnClickListener {
    private RelativeLayout mRelativeLayout;
    private TextView mHeaderRight;
    private TextView mHeaderLeft;
    private TextView mHeaderLeftCloseBtn;
    private TextView mHeaderCenter;
    private View mHeadBottomLine;
    private AutoDownloadImgView mRightImage;
    private ImageView mRightSecImageBtn;

    /**
     * The single receiver for header clicks. When it is null, clicks are ignored, and setting a
     * new listener replaces the old one.
     */
    private OnClickBackListener mOnClickBackListener;

    /**
     * 头布局位置标识
     */
    public static final int TITLE_BACK_LEFT = 0;//左侧头标识
    public static final int TITLE_BACK_RIGHT = 1;//右侧头标识
    public static final int TITLE_CENTER = 2;//居中头标识
    public static final int TITLE_BACK_LEFT_CLOSE = 3;
    public static final int TITLE_LEFT_HEAD_IMG = 4;
    public static final int TITLE_BACK_RIGHT_IMAGE = 5;
    public static final int TITLE_RIGHT_SEC_IMAGE = 6;

    public void setOnClickBackListener(OnClickBackListener listener) {
        mOnClickBackListener = listener;
    }

    public DubingCommonHeaderView(Context context) {
        // Passing null attributes is the same as building the view with no XML attributes.
        super(context, null);
    }

    public DubingCommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mRelativeLayout = (RelativeLayout) findViewById(R.id.dubing_common_header_title_layout);
        mHeaderLeft = (TextView) findViewById(R.id.dubing_common_header_left_button);
        mHeaderLeftCloseBtn = (TextView) findViewById(R.id.dubing_common_header_left_colse_text);
        mHeaderRight = (TextView) findViewById(R.id.dubing_common_header_right_button);
        mHeaderCenter = (TextView) findViewById(R.id.dubing_common_header_center_title);
        mHeadBottomLine = findViewById(R.id.dubing_common_header_bottom_line);
        mRightImage = (AutoDownloadImgView)findViewById(R.id.middle_dubing_common_header_right_image);
        mRightSecImageBtn = (ImageView)findViewById(R.id.dubing_common_header_right_sec_button);

        // The centre title is clickable as well, so a tap on it reports TITLE_CENTER.
        mHeaderLeft.setOnClickListener(this);
        mHeaderRight.setOnClickListener(this);
        mHeaderCenter.setOnClickListener(this);
        mHeaderLeftCloseBtn.setOnClickListener(this);
        mRightImage.setOnClickListener(this);
        mRightSecImageBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the whole handler and run even when no
        // listener is set.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (mOnClickBackListener != null) {
            // Clicks on ids not listed below produce no callback.
            int id = view.getId();
            if (id == R.id.dubing_common_header_left_button) {
                mOnClickBackListener.onClickBackListener(TITLE_BACK_LEFT);
            } else if (id == R.id.dubing_common_header_right_button) {
                mOnClickBackListener.onClickBackListener(TITLE_BACK_RIGHT);
            } else if (id == R.id.dubing_common_header_center_title) {
                mOnClickBackListener.onClickBackListener(TITLE_CENTER);
            } else if (id == R.id.dubing_common_header_left_colse_text) {
                mOnClickBackListener.onClickBackListener(TITLE_BACK_LEFT_CLOSE);
            } else if (id == R.id.dubing_common_header_right_sec_button) {
                mOnClickBackListener.onClickBackListener(TITLE_RIGHT_SEC_IMAGE);
            } else if (id == R.id.middle_dubing_common_header_right_image) {
                mOnClickBackListener.onClickBackListener(TITLE_BACK_RIGHT_IMAGE);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnClickBackListener {
        void onClickBackListener(int id);
    }

    public void setCenterTextTitle(String text) {
        mHeaderCenter.setText(text);
    }

    public void setLeftImageResource(int resid) {
        // A resource id of 0 removes the drawable. Any other id is placed at the start of the left
        // text.
        Drawable drawable = resid == 0 ? null : getResources().getDrawable(resid);
        mHeaderLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightImageUrl(String url) {
        if (mRightImage != null) {
            mRightImage.setUrl(url);
            mRightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restyles the right text as a button with a background. It replaces the layout params with
     * right-aligned, vertically centred ones, clears any icon set by setRightImageResource, and
     * applies the given background and text. The margin and padding are raw pixels while the text
     * size of 17 is in scaled units, so on denser screens the padding shrinks relative to the
     * text.
     */
    public void setRightBackGroundResource(int resid, String text) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 15;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.alignWithParent = true;
        mHeaderRight.setLayoutParams(layoutParams);

        mHeaderRight.setGravity(Gravity.CENTER);

        mHeaderRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mHeaderRight.setBackgroundResource(resid);
        mHeaderRight.setText(text);
        mHeaderRight.setTextColor(getResources().getColor(R.color.dubing_parent_common_new_main_base_color));
        mHeaderRight.setTextSize(17);
        mHeaderRight.setPadding(20, 5, 20, 5);
    }

    public void setRightImageResource(int resid) {
        // Puts the icon at the start of the right text, and 0 clears it.
        Drawable drawable = resid == 0 ? null : getResources().getDrawable(resid);
        mHeaderRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setCenterImageResource(int resid) {
        Drawable drawable = resid == 0 ? null : getResources().getDrawable(resid);
        // The centre icon sits after the title text, and 0 clears it.
        mHeaderCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setLeftText(String text) {
        mHeaderLeft.setText(text);
    }

    public void setLeftCloseText(String text) {
        mHeaderLeftCloseBtn.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, as do the other int visibility setters below.
     */
    public void setLeftCloseTextVisible(int visible) {
        mHeaderLeftCloseBtn.setVisibility(visible);
    }

    public void setRightText(String text) {
        mHeaderRight.setText(text);
    }

    public void setRightTextColor(int color) {
        mHeaderRight.setTextColor(color);
    }

    public void setRightTextSize(float textSize) {
        mHeaderRight.setTextSize(textSize);
    }

    public void setLeftTextEnable(boolean enable) {
        mHeaderLeft.setEnabled(enable);
    }

    public void setRightTextEnable(boolean enable) {
        mHeaderRight.setEnabled(enable);
    }

    /**
     * 头布局左侧图片是否显示
     */
    public void setLeftImageVisible(int param) {
        // Shows or hides the whole left button, including its text, not just its drawable.
        mHeaderLeft.setVisibility(param);
    }

    public void setmHeadBottomLineVisible(int param) {
        mHeadBottomLine.setVisibility(param);
    }

    public void setRightImageVisible(int param) {
        // Applies to the right text button as a whole, text and icon together.
        mHeaderRight.setVisibility(param);
    }

    public void setImageVisible(int leftParam, int rightParam) {
        mHeaderLeft.setVisibility(leftParam);
        mHeaderRight.setVisibility(rightParam);
    }

    public void setHeadBackgroundColorLayout(int res) {
        // Takes a colour resource id and resolves it here. setRightTextColor and
        // setCenterTextColor instead take a colour value directly.
        mRelativeLayout.setBackgroundColor(getResources().getColor(res));
    }

    public void setCenterTextColor(int color){
        mHeaderCenter.setTextColor(color);
    }

    public View getHeadBackGroundLayoutView(){
        // Exposes the title layout so callers can change it beyond what these setters offer.
        return mRelativeLayout;
    }

    public void setRightSecondImageResource(int resid) {
        // Only sets the image. The second right button's visibility is set separately with
        // setRightSecondImageBtnVisible.
        mRightSecImageBtn.setImageResource(resid);
    }
    public void setRightSecondImageBtnVisible(int param)
    {
        mRightSecImageBtn.setVisibility(param);
    }
}
