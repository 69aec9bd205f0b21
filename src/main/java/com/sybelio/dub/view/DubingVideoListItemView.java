/*
 * Shows one dubbing video card: its cover, title, summary, day label, a finished marker, and
 * either a dubbing button or an open button with a tip. After inflation, ButterKnife binds the
 * child views. A caller then sets the category with setCategoryIdName and fills the card with
 * refreshUIContent, which stores the video info and album id, sets texts and visibility, loads the
 * cover, and sizes the image and message areas from the screen. The dubbing button opens the
 * origin detail screen using the stored info and category, then logs an event. The open button
 * only shows a toast.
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
import com.sybelio.dub.activity.DubingOriginDetailActivity;
import com.sybelio.dub.bean.DubVideoInfo;
import com.sybelio.dub.manager.DubingStatisticsRequestLogManager;
import com.sybelio.dub.util.DubUIUtil;
import com.sybelio.dub.util.DubingToast;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.Utils;

/**
 * 配音视频内容item
 */
public class DubingVideoListItemView extends RelativeLayout {

    /**
     * Each view field below is filled by ButterKnife in onFinishInflate and stays null until then.
     */
    @BindView(R.id.dubing_video_img)
    ImageView mivVideoImg;
    @BindView(R.id.dubing_video_message_layout)
    ScrollView mllMessageLayout;
    @BindView(R.id.dubing_video_title)
    TextView mtvVoiceTitle;
    @BindView(R.id.dubing_video_content)
    TextView mtvVoiceContent;
    @BindView(R.id.dubing_video_day_text)
    TextView mtvVideoDayText;
    @BindView(R.id.dubing_voice_btn)
    TextView mtvVoiceBtn;
    @BindView(R.id.dubing_open_btn)
    TextView mtvOpenBtn;
    @BindView(R.id.dubing_open_tip_text)
    TextView mtvOpenTip;
    @BindView(R.id.dubing_album_item_status)
    ImageView mivItemStatus;
    @BindView(R.id.dubing_video_item_layout)
    LinearLayout mllItemLayout;
    /**
     * Set by refreshUIContent and sent with the statistics event when the dubbing button is
     * clicked.
     */
    String mAlbumId;// 专辑id
    /**
     * Holds the last item passed to refreshUIContent; dubingBeginClick reads its dubbing id, so a
     * click before any refresh throws a NullPointerException.
     */
    DubVideoInfo mDubVideoInfo;//作品信息
    private Context mContext;
    /**
     * Set only by setCategoryIdName; if it is never called, null goes into the intent extras.
     */
    private String mCategoryId;//分类id
    private String mCategoryName;//分类name

    public DubingVideoListItemView(Context context) {
        super(context);
        mContext = context;
    }

    public DubingVideoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DubingVideoListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here lets refreshUIContent reach the child views; it must come after super so
        // the children are inflated.
        ButterKnife.bind(this, this);
    }

    /**
     * The image and message areas share one width and split their height 330:355, so together they
     * form a 550:685 block. Example: if the width minus 100dp is 550px, the image is 330 high and
     * the message area 355 (685 total). If only 600px is free, the image becomes 600*330/685 =
     * 289, the message area 311, and the width 289*550/330 = 481.
     */
    private void initView(int dubingContentViewMargin, int publishLayoutHight) {

        int width = DeviceInfo.getScreenWidth();
        int height = DeviceInfo.getScreenHeight() - dubingContentViewMargin - publishLayoutHight - DubUIUtil.getStatusBarHeight(mContext) - DubUIUtil.getVirtualBarHeigh(mContext);

        // Fixed heights of the other rows in the card, 152dp in all, taken from the space left for
        // the image and text.
        int otherViewHeight = Utils.dip2px(30f) + Utils.dip2px(44f) + Utils.dip2px(45f) + Utils.dip2px(18f) + Utils.dip2px(15f);
        int contentHeight = height - otherViewHeight;
        width = width - Utils.dip2px(100f);
        int imageHeight = width * 330 / 550;
        int messageLayoutHight = width * 355 / 550;
        // 可用高度不足时按比例压缩图片和信息区域
        if ((contentHeight < imageHeight + messageLayoutHight) && (contentHeight > 0)) {
            imageHeight = contentHeight * 330 / 685;
            messageLayoutHight = contentHeight - imageHeight;
            width = imageHeight * 550 / 330;
        }

        // The existing layout params are changed and set again, so the view requests a new layout
        // with the new size.
        ViewGroup.LayoutParams voiceImgLayoutParams = mivVideoImg.getLayoutParams();
        voiceImgLayoutParams.width = width;
        voiceImgLayoutParams.height = imageHeight;
        mivVideoImg.setLayoutParams(voiceImgLayoutParams);

        ViewGroup.LayoutParams messageLayoutParams = mllMessageLayout.getLayoutParams();
        messageLayoutParams.width = width;
        messageLayoutParams.height = messageLayoutHight;
        mllMessageLayout.setLayoutParams(messageLayoutParams);
    }

    @OnClick(R.id.dubing_voice_btn)
    public void dubingBeginClick(View view) {
        Intent mIntent = new Intent(mContext, DubingOriginDetailActivity.class);
        mIntent.putExtra("key_dub_id", mDubVideoInfo.getDubbing_id());
        mIntent.putExtra("key_category_name", mCategoryName);
        mIntent.putExtra("key_category_id", mCategoryId);
        // The statistics event is sent after the activity has started, with the album id stored by
        // the last refresh.
        mContext.startActivity(mIntent);
        DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_cqb1eH1I", mAlbumId);
    }

    @OnClick(R.id.dubing_open_btn)
    public void dubingOpenClick(View view) {
        // The message comes from a string resource and is shown through the app's custom toast.
        String dubingOpenClick = mContext.getString(R.string.dubing_open_btn_click_tip);
        android.widget.Toast mDubingToast = DubingToast.getCustomToast(dubingOpenClick);
        mDubingToast.show();
    }

    public void setCategoryIdName(String categoryId, String categoryName) {
        mCategoryId = categoryId;
        mCategoryName = categoryName;
    }

    /**
     * 刷新内容区
     */
    public void refreshUIContent(int dubingPageIndex, boolean isShare, DubVideoInfo mDubVideoInfo, String albumId, int dubingContentViewMargin, int publishLayoutHight) {
        // The parameter hides the field of the same name, so this. is needed to store it.
        this.mDubVideoInfo = mDubVideoInfo;
        mAlbumId = albumId;
        mtvVoiceTitle.setText(mDubVideoInfo.getDubbing_name());
        mtvVoiceContent.setText(mDubVideoInfo.getDubbing_summary());
        // The page index fills a placeholder in the day text resource.
        mtvVideoDayText.setText(mContext.getString(R.string.dubing_day_text,dubingPageIndex));

        // In share mode the open button and its tip replace the dubbing button. Otherwise the tip
        // is INVISIBLE rather than GONE, so it still takes up its space.
        if (isShare) {
            mtvOpenBtn.setVisibility(View.VISIBLE);
            mtvVoiceBtn.setVisibility(View.GONE);
            mtvOpenTip.setVisibility(View.VISIBLE);
        } else {
            mtvOpenBtn.setVisibility(View.GONE);
            mtvVoiceBtn.setVisibility(View.VISIBLE);
            mtvOpenTip.setVisibility(View.INVISIBLE);
        }
        if(mDubVideoInfo.isDubbing_is_finished()){
            mivItemStatus.setVisibility(VISIBLE);
        }else{
            mivItemStatus.setVisibility(GONE);
        }
        // The same default image shows while the cover loads and if loading fails. The corners are
        // rounded by 25dp on the top edge only.
        Glide.with(mContext).load(mDubVideoInfo.getDubbing_cover_img())
                .error(R.drawable.dubing_album_detail_item_default_img)
                .placeholder(R.drawable.dubing_album_detail_item_default_img)
                .transform(new BitmapTransformation[]{new GlideRoundedCornersTransform(mContext, Utils.dip2px(25f), GlideRoundedCornersTransform.CornerType.TOP)})
                .into(mivVideoImg);
        // Sizing runs last, using the margin and the publish-bar height the caller measured.
        initView(dubingContentViewMargin, publishLayoutHight);
    }
}
