/*
 * Shows one recorded dubbing in the history list: its cover, name, creation date, level and
 * homework marker, plus a mask with publish and synthesis indicators and an optional multi-select
 * box. When inflation finishes, it binds the views and sizes the image area and row from the
 * screen width. refreshVoiceContent then fills the row and keeps a reference to a delete list that
 * the caller owns. onSelectBtnClick adds this row's record to that list or removes it, and
 * isCurrentItemViewSelect checks whether it is in the list. The list is the only record of which
 * rows are selected, so these methods need a refresh first.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubHistoryListInfo;
import com.sybelio.dub.util.DubingDateUtils;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.Utils;

import java.util.List;

/**
 * 配音录音列表view
 */
public class DubingVoiceListItemView extends LinearLayout {

    /**
     * Public so that code outside this class can reach the select box, publish button and
     * synthesis label directly.
     */
    @BindView(R.id.dubing_voice_item_select_btn)
    public ImageView mbtnDelSelect;//多选框
    @BindView(R.id.dubing_video_img)
    AutoDownloadImgView mivVideoImg;//作品封面图片
    @BindView(R.id.dubing_video_name_text)
    TextView mtvVideoName;//作品名字
    @BindView(R.id.dubing_video_time)
    TextView mtvVideoTime;//作品录音时间
    @BindView(R.id.dubing_voice_mask_layout)
    RelativeLayout mrlMaskLayout;//作品拼接时用蒙板显示
    @BindView(R.id.dubing_publish_btn)
    public ImageView mbtnPublish;//发布按钮
    @BindView(R.id.dubing_is_synthesise)
    public TextView mtvSynthesise;//作品拼接标识
    @BindView(R.id.dubing_video_message_layout)
    RelativeLayout mrlVideoMessageLayout;//作品右边信息区域
    @BindView(R.id.dubing_voiceitem_layout)
    RelativeLayout mllVideoItemLayout;//作品列表单个录音区域
    @BindView(R.id.dubing_video_rating_bar)
    TextView mrbLevel;//作品评级
    @BindView(R.id.dubing_video_img_layout)
    RelativeLayout mrlImageLayout;//作品图片区域
    @BindView(R.id.dubing_is_homework_icon)
    ImageView mivIsHomeWorkIcon;//是否为作业icon标识

    private Context mContext;
    /**
     * Owned by the caller and shared among rows; this view reads it and changes it but never
     * creates it.
     */
    private List<DubHistoryListInfo> mDelLists;// 多选删除的数组集合
    private DubHistoryListInfo mHistoryListInfo = null;// 录音信息

    public DubingVoiceListItemView(Context context) {
        super(context);
        mContext = context;
    }

    public DubingVoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DubingVoiceListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        // Sizing runs once, at inflation, so it depends only on the screen width and not on the
        // record shown.
        initViewsMeasure();
    }

    /**
     * 初始化item各个组件大小
     */
    private void initViewsMeasure() {

        int screenWidth = DeviceInfo.getScreenWidth();
        ViewGroup.LayoutParams imageParams = mrlImageLayout.getLayoutParams();
        // The image area is 200/750 of the screen width with a 200:120 ratio. Example: a 1080px
        // screen gives 288px by 288*120/200 = 172px.
        imageParams.width = 200*screenWidth/750;
        imageParams.height = imageParams.width*120/200;
        mrlImageLayout.setLayoutParams(imageParams);

        // The row is 30dp narrower than the screen, with an 8dp left margin and a 15dp right
        // margin.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(screenWidth - Utils.dip2px(30f), ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(Utils.dip2px(8f), 0, Utils.dip2px(15f), 0);
        mllVideoItemLayout.setLayoutParams(itemLayoutParams);
    }

    /**
     * 刷新item子项内容
     */
    public void refreshVoiceContent(DubHistoryListInfo historyListInfo, String dubingState, boolean isEditState, List<DubHistoryListInfo> delLists) {
        mHistoryListInfo = historyListInfo;
        mDelLists = delLists;

        mivVideoImg.setUrl(mHistoryListInfo.getDubbing_cover_img(), R.drawable.dubing_history_item_default_img);
        mtvVideoName.setText(mHistoryListInfo.getDubbing_name());
        mtvVideoTime.setText(DubingDateUtils.formatDayDefine(mHistoryListInfo.getDubbing_history_create_time()));

        // The mask is hidden only when the state string is "1" and the record is synthesised. In
        // every other case the mask shows, the publish button shows unless the state is "1", and
        // the synthesis label shows unless the record is synthesised.
        if (Utils.isStringEquals(dubingState, "1") && mHistoryListInfo.is_synthesise()) {
            mrlMaskLayout.setVisibility(View.GONE);
        } else {
            mrlMaskLayout.setVisibility(View.VISIBLE);
            if (Utils.isStringEquals(dubingState, "1")) {
                mbtnPublish.setVisibility(View.GONE);
            } else {
                mbtnPublish.setVisibility(View.VISIBLE);
            }
            if (mHistoryListInfo.is_synthesise()) {
                mtvSynthesise.setVisibility(View.GONE);
            } else {
                mtvSynthesise.setVisibility(View.VISIBLE);
            }
        }
        // Adding an empty string turns the level into text for setText.
        mrbLevel.setText(mHistoryListInfo.getLevel()+"");

        if (isEditState) {
            mbtnDelSelect.setVisibility(View.VISIBLE);
        } else {
            mbtnDelSelect.setVisibility(View.GONE);
        }
        // The select icon follows list membership, which uses the record's equals, even when the
        // box is hidden outside edit mode.
        if (mDelLists.contains(mHistoryListInfo)) {
            mbtnDelSelect.setImageResource(R.drawable.dubing_voice_select_icon);
        } else {
            mbtnDelSelect.setImageResource(R.drawable.dubing_voice_unselect_icon);
        }
        if(mHistoryListInfo.is_homework()){
            mivIsHomeWorkIcon.setVisibility(VISIBLE);
        }else{
            mivIsHomeWorkIcon.setVisibility(GONE);
        }
        mDelLists = delLists;
    }

    /**
     * item单个item多选按钮事件改变
     */
    public void onSelectBtnClick(boolean isSelect) {

        // The icon and the shared list change together, so the icon a later refresh restores
        // matches this choice.
        if (isSelect) {
            mbtnDelSelect.setImageResource(R.drawable.dubing_voice_select_icon);
            mDelLists.add(mHistoryListInfo);
        } else {
            mbtnDelSelect.setImageResource(R.drawable.dubing_voice_unselect_icon);
            mDelLists.remove(mHistoryListInfo);
        }
    }

    /**
     * 判断当前item是否为选中
     */
    public boolean isCurrentItemViewSelect() {
        // True when the shared list holds a record equal to the one last passed to
        // refreshVoiceContent.
        if (mDelLists.contains(mHistoryListInfo)) {
            return true;
        }
        return false;
    }
}
