/*
 * A card for one dubbing video in a homework list. refreshUIContent stores the video info, fills
 * the title and day text, and picks which action button shows. It also passes the word and grammar
 * lists to the embedded knowledge view, loads the cover image, and sizes the image and message
 * panel to the screen. The voice button's click handler reads the stored info to open the history
 * detail screen, show a toast, or open the origin detail screen, and then logs a statistics event.
 * setIsCallbackResult marks the last card, and that flag is handed to DubingInfoManager just
 * before the origin detail screen opens.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sybelio.dub.R;
import com.sybelio.dub.activity.DubingHomeworkMyHistoryDetialActivity;
import com.sybelio.dub.activity.DubingHomeworkOriginDetailActivity;
import com.sybelio.dub.bean.DubVideoInfo;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingStatisticsRequestLogManager;
import com.sybelio.dub.util.DubUIUtil;
import com.sybelio.dub.util.DubingToast;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

public class DubingHomeworkVideoListItemView extends RelativeLayout {

	@BindView(R.id.dubing_video_img)
	ImageView mivVideoImg;

	@BindView(R.id.dubing_video_message_layout)
	ScrollView mllMessageLayout;

	@BindView(R.id.dubing_voice_btn)
	TextView mtvVoiceBtn;

	@BindView(R.id.dubing_open_btn)
	TextView mtvOpenBtn;

	@BindView(R.id.dubing_open_tip_text)
	TextView mtvOpenTip;

	@BindView(R.id.dubing_video_title)
	TextView mtvVoiceTitle;

	@BindView(R.id.dubing_video_content)
	TextView mtvVoiceContent;

	@BindView(R.id.dubing_video_day_text)
	TextView mtvVideoDayText;

	@BindView(R.id.dubing_album_item_status)
	ImageView mivItemStatus;

	@BindView(R.id.dubing_video_item_layout)
	LinearLayout mllItemLayout;

	@BindView(R.id.dubing_video_knowlege_view_layout)
	DubingHomeworkKownlegeView mDubingHomeworkKnowlegeView;

	@BindView(R.id.dubing_video_name_text)
	TextView mTextViewTitle;
	String mAlbumId;
	DubVideoInfo mDubVideoInfo;
	/**
	 * Set by setIsCallbackResult and read only when the voice button opens the origin detail
	 * screen.
	 */
	public boolean mCallResult = false; // 是否是最后一个数落
	/**
	 * Kept from the constructor and used for strings, intents, Glide and the bar-height helpers.
	 */
	private Context mContext;

	public DubingHomeworkVideoListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public DubingHomeworkVideoListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}

	public DubingHomeworkVideoListItemView(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this, this);
	}

	/**
	 * Sizes the cover image and message panel as one column. The column's width is the screen
	 * width minus dip2px(100), and its height is split 330 to 355 for a width of 550. The frame
	 * height is the screen height less the given top and bottom heights, the status bar and the
	 * virtual bar. bottomBarHeight is the fixed spacing taken out of that frame height.
	 */
	private void initView(int frameTopHeight, int frameBottomHeight) {
		int screenW = DeviceInfo.getScreenWidth();
		int frameH = DeviceInfo.getScreenHeight() - frameTopHeight - frameBottomHeight
				- DubUIUtil.getStatusBarHeight(mContext) - DubUIUtil.getVirtualBarHeigh(mContext);
		// 间距占用高度
		int bottomBarHeight = Utils.dip2px(30) + Utils.dip2px(44) + Utils.dip2px(45)
				+ Utils.dip2px(18) + Utils.dip2px(15);
		// 真实的屏幕占用的宽度
		int frameWidth = screenW - Utils.dip2px(100);
		int videoH = frameWidth * 330 / 550;
		int textMessageH = frameWidth * 355 / 550;
		int sumH = videoH + textMessageH;
		int headHeightInt = frameH - bottomBarHeight;

		// When the width-based column is taller than the room left, the column is rebuilt from the
		// height instead, keeping the image at 550 by 330. Example: width 550 gives 330 + 355 =
		// 685. With 548 px of room, videoH = 548*330/685 = 264, textMessageH = 284, and frameWidth
		// = 264*550/330 = 440. If the room is zero or negative, the width-based sizes are kept.
		if (headHeightInt < sumH && headHeightInt > 0) {
			videoH = headHeightInt * 330 / 685;
			textMessageH = headHeightInt - videoH;
			frameWidth = videoH * 550 / 330;
		}

		// The sizes are written into the existing layout params, so the views must already have
		// params from the inflated layout.
		ViewGroup.LayoutParams layoutParams = mivVideoImg.getLayoutParams();
		layoutParams.width = frameWidth;
		layoutParams.height = videoH;
		mivVideoImg.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams layoutParams2 = mllMessageLayout.getLayoutParams();
		layoutParams2.width = frameWidth;
		layoutParams2.height = textMessageH;
		mllMessageLayout.setLayoutParams(layoutParams2);
	}

	@OnClick(R.id.dubing_voice_btn)
	public void dubingBeginClick(View v) {
		String log = "";
		if (mDubVideoInfo.isDubbing_is_finished()) {
			if (mDubVideoInfo.is_synthesise()) {
				Intent detailIntent = new Intent(mContext, DubingHomeworkMyHistoryDetialActivity.class);
				detailIntent.putExtra("key_history_dub_id", mDubVideoInfo.getDubbing_id());
				mContext.startActivity(detailIntent);
			} else {
				YQZYToast.getCustomToast(mContext.getString(R.string.dubing_is_synthesise_text_tip)).show();
			}
			log = "查看配音";
		} else {
			Intent detailIntent = new Intent(mContext, DubingHomeworkOriginDetailActivity.class);
			detailIntent.putExtra("key_dub_id", mDubVideoInfo.getDubbing_id());
			// The whole info object goes into the intent as an extra, so DubVideoInfo has to be
			// serializable or parcelable.
			detailIntent.putExtra("key_homework_video_info_obj", mDubVideoInfo);
			// Stored before startActivity, so the flag is already in place when the detail screen
			// starts.
			DubingInfoManager.getInstance().setCallBackResult(mCallResult);
			mContext.startActivity(detailIntent);
			log = "去配音";
		}
		// Logged in both branches, with the label telling which action the click took.
		DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_Osguvb4e", mDubVideoInfo.getDubbing_id(), log);
	}

	@OnClick(R.id.dubing_open_btn)
	public void dubingOpenClick(View v) {
		DubingToast.getCustomToast(mContext.getString(R.string.dubing_open_btn_click_tip)).show();
	}

	private String mCategoryId;
	private String mCategoryName;

	public void setCategoryIdName(String categoryId, String categoryName) {
		mCategoryId = categoryId;
		mCategoryName = categoryName;
	}

	/**
	 * Must run before any click on the voice button. frameTopHeight and frameBottomHeight feed
	 * initView's size calculation.
	 */
	public void refreshUIContent(int dubingDay, boolean isDubing, DubVideoInfo info,
			String albumId, int frameTopHeight, int frameBottomHeight) {
		mDubVideoInfo = info;
		mAlbumId = albumId;
		// 配音名字
		mTextViewTitle.setText(info.getDubbing_name());
		mtvVideoDayText.setText(mContext.getString(R.string.dubing_day_text, dubingDay));
		// When isDubing is true, the open button and its tip show in place of the voice button.
		if (isDubing) {
			mtvOpenBtn.setVisibility(View.VISIBLE);
			mtvVoiceBtn.setVisibility(View.GONE);
			mtvOpenTip.setVisibility(View.VISIBLE);
		} else {
			// 已开放配音
			mtvOpenBtn.setVisibility(View.GONE);
			mtvVoiceBtn.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the tip's space in the layout.
			mtvOpenTip.setVisibility(View.INVISIBLE);
			if (mDubVideoInfo.isDubbing_is_finished()) {
				// 已经配音过
				mtvVoiceBtn.setText("查看配音");
				// A green background marks a synthesised dubbing whose detail can be opened. Gray
				// matches the toast case in dubingBeginClick.
				if (mDubVideoInfo.is_synthesise()) {
					mtvVoiceBtn.setBackgroundResource(R.drawable.dubing_btn_green_bg);
				} else {
					mtvVoiceBtn.setBackgroundResource(R.drawable.dubing_btn_gray_bg);
				}
			} else {
				// 未配音,配音按钮状态变更
				mtvVoiceBtn.setText("去配音");
			}
		}
		// The status image depends only on the finished flag, whatever isDubing is.
		if (mDubVideoInfo.isDubbing_is_finished()) {
			mivItemStatus.setVisibility(View.VISIBLE);
		} else {
			mivItemStatus.setVisibility(View.GONE);
		}
		// 配音开放时间提示
		mtvVoiceTitle.setVisibility(View.GONE);
		mtvVoiceContent.setVisibility(View.GONE);
		// 知识点
		if (mDubVideoInfo != null)
			mDubingHomeworkKnowlegeView.initDataView(mContext, mDubVideoInfo.dubbing_key_word_list,
					mDubVideoInfo.dubbing_key_grammar_list);

		// The default image shows while loading and on failure, and only the top corners are
		// rounded.
		Glide.with(mContext)
				.load(mDubVideoInfo.getDubbing_cover_img())
				.error(R.drawable.dubing_album_detail_item_default_img)
				.placeholder(R.drawable.dubing_album_detail_item_default_img)
				.transform(new BitmapTransformation[] {
						new GlideRoundedCornersTransform(mContext, Utils.dip2px(25),
								GlideRoundedCornersTransform.CornerType.TOP) }).into(mivVideoImg);
		// Sizing runs on every refresh, after the content is set.
		initView(frameTopHeight, frameBottomHeight);
		mllMessageLayout.setFocusableInTouchMode(true);
		mllMessageLayout.setFocusable(true);
		mllMessageLayout.requestFocus();
	}

	public void setIsCallbackResult(int index, int totalCount) {
		// index is zero-based: for 5 items, only index 4 sets the flag to true.
		if (index + 1 == totalCount) {
			mCallResult = true;
		} else {
			mCallResult = false;
		}
	}
}
