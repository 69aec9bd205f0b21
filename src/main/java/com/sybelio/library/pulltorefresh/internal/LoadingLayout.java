/*
 * Builds the indicator view shown while pulling to refresh and switches it between states. The
 * constructor reads sizes, labels, drawables and text styles through PTRResources and pads the
 * view for the pull mode and scroll direction. It then lays out an icon frame, an image with a
 * hidden progress bar over it, beside a text column inside one floating RelativeLayout.
 * pullToRefresh, releaseToRefresh, refreshing and reset set the matching label and hand off to an
 * abstract hook, as onPull does without a label. An AnimationDrawable image is instead started and
 * stopped directly. getScrollPadding turns measured sizes into a scroll distance.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sybelio.library.pulltorefresh.PullToRefreshBase;

@SuppressLint("ViewConstructor")
public abstract class LoadingLayout extends RelativeLayout {
	
    static final String LOG_TAG = "PullToRefresh_LoadingLayout";

    /**
     * Id given to the text column so that the vertical layout can place the icon frame LEFT_OF it.
     */
    static final int REFRESHTEXTID = 123123;
    
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	protected ImageView mRefreshImage = null;
	protected ProgressBar mRefreshProgress = null;
	protected boolean mRefreshProgressVisable = true;
	/**
	 * Only the value 1 lets setProgressBarDrawable replace the progress drawable; read from
	 * refresh_progress_type, default 0.
	 */
	protected int mRefreshProgressType = 0;
	/**
	 * True once setLoadingDrawable has set an AnimationDrawable; then refreshing and reset drive
	 * that drawable, and onPullImpl, refreshingImpl and resetImpl are skipped.
	 */
	private boolean mUseIntrinisicAnimation = false;

	private RelativeLayout mFloatRelativeLayout = null;
	private RotateableTextView mRefreshText = null;
	private RotateableTextView mSubRefreshText = null;

	/**
	 * Chosen by mode in the constructor and combined with measured sizes in getScrollPadding.
	 */
	private int mScrollPadding = 0;
	private int mScrollGap = 0;

	private Mode mMode = null;
	private PullToRefreshBase.ScrollDirection mScrollDirection = null;

	private String mPullLabel = "Pull to refresh...";
	private String mRefreshLabel = "Loading...";
	private String mReleaseLabel = "Release to refresh...";

	public LoadingLayout(Context context, Mode mode, PullToRefreshBase.ScrollDirection scrollDirection, PTRResources typedArray) {
		super(context);
		// Stored first because initScroll and getScrollPadding branch on them.
		mMode = mode;
		mScrollDirection = scrollDirection;

		UnitConvert mUnitConvert = new UnitConvert(context.getResources().getDisplayMetrics());
		// Sizes are read as ints, converted with UnitConvert.d2p and floored to whole pixels.
		int refreshStartPadding = (int) Math
				.floor(mUnitConvert.d2p(typedArray.getInt(Attrs.refresh_start_padding.getValue())));
		int refreshEndPadding = (int) Math.floor(mUnitConvert.d2p(typedArray
				.getInt(Attrs.refresh_end_padding.getValue())));

		int refreshStartGap = (int) Math.floor(mUnitConvert.d2p(typedArray.getInt(Attrs.refresh_start_gap.getValue())));
		int refreshEndGap = (int) Math.floor(mUnitConvert.d2p(typedArray.getInt(Attrs.refresh_end_gap.getValue())));

		int mtopContentPadding = 0;
		int mleftContentPadding = 0;

		// Pull-from-start uses the start padding and gap, and any other mode uses the end ones;
		// the padding goes on the left edge for horizontal scrolling and on the top edge
		// otherwise.
		switch (mMode) {
		case PULL_FROM_START:
			switch (mScrollDirection) {
			case HORIZONTAL_SCROLL:
				mleftContentPadding = refreshStartPadding;
				setPadding(mleftContentPadding, 0, 0, 0);
				break;
			case VERTICAL_SCROLL:
			default:
				mtopContentPadding = refreshStartPadding;
				setPadding(0, mtopContentPadding, 0, 0);
				break;
			}
			mScrollPadding = refreshStartPadding;
			mScrollGap = refreshStartGap;
			break;
		case PULL_FROM_END:
		default:
			switch (mScrollDirection) {
			case HORIZONTAL_SCROLL:
				mleftContentPadding = refreshEndPadding;
				setPadding(mleftContentPadding, 0, 0, 0);
				break;
			case VERTICAL_SCROLL:
			default:
				mtopContentPadding = refreshEndPadding;
				setPadding(0, mtopContentPadding, 0, 0);
				break;
			}
			mScrollPadding = refreshEndPadding;
			mScrollGap = refreshEndGap;
			break;
		}

		if (typedArray.hasValue(Attrs.refresh_progress_visable.getValue())) {
			mRefreshProgressVisable = typedArray.getBoolean(Attrs.refresh_progress_visable.getValue(), true);
		}

		if (typedArray.hasValue(Attrs.refresh_progress_type.getValue())) {
			mRefreshProgressType = typedArray.getInt(Attrs.refresh_progress_type.getValue());
		}

		if (typedArray.hasValue(Attrs.refresh_pull_label.getValue())) {
			mPullLabel = typedArray.getString(Attrs.refresh_pull_label.getValue());
		}

		// A mode-specific pull label overrides the generic one read just above.
		if (mMode == Mode.PULL_FROM_START) {
			if (typedArray.hasValue(Attrs.refresh_pull_start_label.getValue())) {
				mPullLabel = typedArray.getString(Attrs.refresh_pull_start_label.getValue());
			}
		} else if (mMode == Mode.PULL_FROM_END) {
			if (typedArray.hasValue(Attrs.refresh_pull_end_label.getValue())) {
				mPullLabel = typedArray.getString(Attrs.refresh_pull_end_label.getValue());
			}
		}

		if (typedArray.hasValue(Attrs.refresh_refresh_label.getValue())) {
			mRefreshLabel = typedArray.getString(Attrs.refresh_refresh_label.getValue());
		}

		if (typedArray.hasValue(Attrs.refresh_release_label.getValue())) {
			mReleaseLabel = typedArray.getString(Attrs.refresh_release_label.getValue());
		}

		// Try and get defined drawable from Attrs
		Drawable imageDrawable = null;
		// Only the two pull modes pick a drawable and a background, each applied only when
		// non-null; in any other mode imageDrawable stays null.
		switch (mode) {
		case PULL_FROM_START:
			if (typedArray.hasValue(Attrs.drawable_start.getValue()))
				imageDrawable = typedArray.getDrawable(Attrs.drawable_start.getValue());

			if (typedArray.hasValue(Attrs.refresh_start_background.getValue())) {
				Drawable background = typedArray.getDrawable(Attrs.refresh_start_background.getValue());
				if (null != background) {
					setBackgroundDrawable(background);
				}
			}

			break;
		case PULL_FROM_END:
			if (typedArray.hasValue(Attrs.drawable_end.getValue()))
				imageDrawable = typedArray.getDrawable(Attrs.drawable_end.getValue());

			if (typedArray.hasValue(Attrs.refresh_end_background.getValue())) {
				Drawable background = typedArray.getDrawable(Attrs.refresh_end_background.getValue());
				if (null != background) {
					setBackgroundDrawable(background);
				}
			}

			break;
		default:
			break;
		}

		// initScroll must run before the text styles, setLoadingDrawable and reset below, since it
		// creates the image and text views they use.
		initScroll(context, typedArray);

		if (typedArray.hasValue(Attrs.refresh_text_style.getValue()))
			setTextAppearance(typedArray.getAttributeResourceValue(Attrs.refresh_text_style.getValue()));
		if (typedArray.hasValue(Attrs.refresh_subtext_style.getValue()))
			setSubTextAppearance(typedArray.getAttributeResourceValue(Attrs.refresh_subtext_style.getValue()));
		setLoadingDrawable(imageDrawable);
		// Starts blank: clears the label and calls resetImpl, or stops an animated drawable;
		// subclass field initializers have not run yet at this point.
		reset();
	}

	/**
	 * Creates the child views: an image chosen by animation_style with a centered progress bar
	 * stacked over it in a FrameLayout, and a LinearLayout holding the main and sub text. Both go
	 * into mFloatRelativeLayout, which is then added to this view.
	 */
	private void initScroll(Context context, PTRResources typedArray) {
		mFloatRelativeLayout = new RelativeLayout(context);

		FrameLayout layout = new FrameLayout(context);

		// A ClipImageView is created only when animation_style matches the CLIP style value;
		// ClipLoadingLayout looks for that type.
		if (typedArray.getString(Attrs.animation_style.getValue()) != null
				&& typedArray.getString(Attrs.animation_style.getValue())
						.equals(AnimationStyle.CLIP.getValue())) {
			mRefreshImage = new ClipImageView(context);
		} else {
			mRefreshImage = new ImageView(context);
		}

		layout.addView(mRefreshImage, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Indeterminate and hidden; a refresh_progress_drawable attribute, when present, replaces
		// both its indeterminate drawable and its background.
		mRefreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mRefreshProgress.setIndeterminate(true);
		mRefreshProgress.setVisibility(GONE);

		if (typedArray.hasValue(Attrs.refresh_progress_drawable.getValue())) {
			Drawable progressDrawable = typedArray.getDrawable(Attrs.refresh_progress_drawable.getValue());
			if (null != progressDrawable) {
				mRefreshProgress.setIndeterminateDrawable(progressDrawable);
				mRefreshProgress.setBackgroundDrawable(progressDrawable);
			}
		}

		FrameLayout.LayoutParams progressLayoutParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		progressLayoutParam.gravity = android.view.Gravity.CENTER;
		layout.addView(mRefreshProgress, progressLayoutParam);

		RelativeLayout.LayoutParams icondLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		int titleImageMargin = 0;
		if (typedArray.hasValue(Attrs.refresh_image_margin.getValue())) {
			UnitConvert mUnitConvert = new UnitConvert(context.getResources().getDisplayMetrics());
			titleImageMargin = (int) Math.floor(mUnitConvert.d2p(typedArray.getInt(Attrs.refresh_image_margin
					.getValue())));
		}

		// Horizontal scrolling centers the icon frame horizontally at the bottom with the image
		// margin below it; vertical scrolling centers it vertically, left of the text column, with
		// the margin on its right.
		switch (mScrollDirection) {
		case HORIZONTAL_SCROLL:
			icondLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			icondLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			icondLayoutParam.setMargins(0, 0, 0, titleImageMargin);
			break;
		case VERTICAL_SCROLL:
		default:
			icondLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			icondLayoutParam.addRule(RelativeLayout.LEFT_OF, REFRESHTEXTID);
			icondLayoutParam.setMargins(0, 0, titleImageMargin, 0);
			break;
		}

		mFloatRelativeLayout.addView(layout, icondLayoutParam);

		LinearLayout textLinearLayout = new LinearLayout(context);
		textLinearLayout.setId(REFRESHTEXTID);
		// For horizontal scrolling the texts sit side by side and each is rotated by POSITIVE_90;
		// otherwise they stack unrotated.
		textLinearLayout
				.setOrientation(mScrollDirection == PullToRefreshBase.ScrollDirection.HORIZONTAL_SCROLL ? LinearLayout.HORIZONTAL
						: LinearLayout.VERTICAL);
		textLinearLayout.setGravity(android.view.Gravity.CENTER);

		mRefreshText = new RotateableTextView(context,
				mScrollDirection == PullToRefreshBase.ScrollDirection.HORIZONTAL_SCROLL ? RotateableTextView.Degrees.POSITIVE_90
						: RotateableTextView.Degrees.DEFAULT_0);

		LinearLayout.LayoutParams textLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textLinearLayout.addView(mRefreshText, textLayoutParam);

		mSubRefreshText = new RotateableTextView(context,
				mScrollDirection == PullToRefreshBase.ScrollDirection.HORIZONTAL_SCROLL ? RotateableTextView.Degrees.POSITIVE_90
						: RotateableTextView.Degrees.DEFAULT_0);

		LinearLayout.LayoutParams subTextLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The sub text stays hidden until setRefreshSubText gets a non-empty string.
		mSubRefreshText.setVisibility(GONE);

		// Without an explicit text gap, the image margin is used
		int titleTextGap = titleImageMargin;
		if (typedArray.hasValue(Attrs.refresh_text_gap.getValue())) {
			UnitConvert mUnitConvert = new UnitConvert(context.getResources().getDisplayMetrics());
			titleTextGap = (int) Math.floor(mUnitConvert.d2p(typedArray.getInt(Attrs.refresh_text_gap.getValue())));
		}

		// The gap separates sub text from main text along the column: a left margin when side by
		// side, a top margin when stacked.
		switch (mScrollDirection) {
		case HORIZONTAL_SCROLL:
			subTextLayoutParam.setMargins(titleTextGap, 0, 0, 0);
			break;
		case VERTICAL_SCROLL:
		default:
			subTextLayoutParam.setMargins(0, titleTextGap, 0, 0);
			break;
		}
		textLinearLayout.addView(mSubRefreshText, subTextLayoutParam);

		RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		linearParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mFloatRelativeLayout.addView(textLinearLayout, linearParams);

		RelativeLayout.LayoutParams floatParams = null;

		// The floating layout fills the cross axis and wraps along the scroll axis: full height
		// for horizontal scrolling, full width for vertical.
		switch (mScrollDirection) {
		case HORIZONTAL_SCROLL:
			floatParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			break;
		case VERTICAL_SCROLL:
		default:
			floatParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			break;
		}

		addView(mFloatRelativeLayout, floatParams);
	}

	/**
	 * Skipped while an AnimationDrawable supplies its own animation.
	 */
	public final void onPull(float scaleOfLayout) {
		if (!mUseIntrinisicAnimation) {
			onPullImpl(scaleOfLayout);
		}
	}

	public final void pullToRefresh() {
		if (null != mRefreshText) {
			mRefreshText.setText(mPullLabel);
		}
		pullToRefreshImpl();
	}

	public final void refreshing() {
		if (null != mRefreshText) {
			mRefreshText.setText(mRefreshLabel);
		}

		// The flag is true only after setLoadingDrawable gave the image an AnimationDrawable,
		// which this cast relies on.
		if (mUseIntrinisicAnimation) {
			((AnimationDrawable) mRefreshImage.getDrawable()).start();
		} else {
			// Now call the callback
			refreshingImpl();
		}
	}

	public final void releaseToRefresh() {
		if (null != mRefreshText) {
			mRefreshText.setText(mReleaseLabel);
		}
		releaseToRefreshImpl();
	}

	/**
	 * Clears the label instead of showing one.
	 */
	public final void reset() {
		if (null != mRefreshText) {
			mRefreshText.setText("");
		}

		if (mUseIntrinisicAnimation) {
			((AnimationDrawable) mRefreshImage.getDrawable()).stop();
		} else {
			// Now call the callback
			resetImpl();
		}
	}

	/**
	 * A null drawable leaves the image and the animation flag unchanged, but the subclass hook
	 * still runs with null.
	 */
	public final void setLoadingDrawable(Drawable imageDrawable) {
		// Set Drawable
		if (null != imageDrawable) {
			mRefreshImage.setImageDrawable(imageDrawable);
			mUseIntrinisicAnimation = (imageDrawable instanceof AnimationDrawable);
		}

		// Allow derivative classes to handle the Drawable
		onLoadingDrawableSet(imageDrawable);
	}

	/**
	 * Applies only when refresh_progress_type was 1; otherwise even a non-null drawable is
	 * ignored.
	 */
	public final void setProgressBarDrawable(Drawable drawable) {
		if (null != drawable && mRefreshProgressType == 1) {
			mRefreshProgress.setIndeterminateDrawable(drawable);
			mRefreshProgress.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Label setters take effect at the next matching state call, not on the text already shown.
	 */
	public void setPullLabel(String pullLabel) {
		mPullLabel = pullLabel;
	}

	public void setRefreshingLabel(String refreshingLabel) {
		mRefreshLabel = refreshingLabel;
	}

	public void setReleaseLabel(String releaseLabel) {
		mReleaseLabel = releaseLabel;
	}

	/**
	 * A null or empty string hides the sub text; otherwise it is shown with the new text.
	 */
	public void setRefreshSubText(String refreshSubText) {
		if (null != mSubRefreshText) {
			if (TextUtils.isEmpty(refreshSubText)) {
				mSubRefreshText.setVisibility(GONE);
			} else {
				mSubRefreshText.setText(refreshSubText);
				mSubRefreshText.setVisibility(VISIBLE);
			}
		}
	}

	public void setTextAppearance(int value) {
		if (null != mRefreshText) {
			mRefreshText.setTextAppearance(getContext(), value);
		}
	}

	public void setSubTextAppearance(int value) {
		if (null != mSubRefreshText) {
			mSubRefreshText.setTextAppearance(getContext(), value);
		}
	}

	/**
	 * Needs a measured layout, since sizes read 0 before measurement. Pull-from-start: measured
	 * height 200, padding 50 and gap 10 give 200 - 50 + 10 = 160. Pull-from-end adds the floating
	 * layout's size instead: 50 + 80 + 10 = 140.
	 */
	public int getScrollPadding() {
		switch (mMode) {
		case PULL_FROM_START: {
			switch (mScrollDirection) {
			case HORIZONTAL_SCROLL:
				return this.getMeasuredWidth() - mScrollPadding + mScrollGap;
			case VERTICAL_SCROLL:
				return this.getMeasuredHeight() - mScrollPadding + mScrollGap;
			default:
				break;
			}
			break;
		}
		case PULL_FROM_END:
		default: {
			switch (mScrollDirection) {
			case HORIZONTAL_SCROLL:
				return mScrollPadding + mFloatRelativeLayout.getMeasuredWidth() + mScrollGap;
			case VERTICAL_SCROLL:
				return mScrollPadding + mFloatRelativeLayout.getMeasuredHeight() + mScrollGap;
			default:
				break;
			}
		}
		}
		// Reached only when the direction matches neither scroll case.
		return 0;
	}

	/**
	 * Called on every setLoadingDrawable, including with null.
	 */
	protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

	/**
	 * Receives the pull scale unchanged from onPull.
	 */
	protected abstract void onPullImpl(float scaleOfLayout);

	protected abstract void pullToRefreshImpl();

	protected abstract void refreshingImpl();

	protected abstract void releaseToRefreshImpl();

	protected abstract void resetImpl();

}
