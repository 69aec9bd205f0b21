/*
 * A fixed-ratio album tile for a list. After inflation it scales every child to the screen width
 * on a 750-unit design grid, and refreshAlbumInfo then fills the tile from one album record. The
 * measuring pass stores the progress track's pixel size in two fields, and refreshAlbumInfo reads
 * those fields to size the filled part of the bar, so the tile must be inflated before it is
 * refreshed. Each refresh works out again whether the completion and New badges and the top and
 * bottom spacers are visible.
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
import com.sybelio.dub.bean.DubAlbumInfo;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

public class DubingAlbumListItemView extends LinearLayout {

    private Context mContext;
    /**
     * Progress track height and width in pixels, set by initViewsMeasure and read by
     * refreshAlbumInfo. Both stay 0 until inflation finishes, and while they are 0 the filled bar
     * is zero wide.
     */
    int mProgressLayoutHeight = 0;
    int mProgressLayoutWidth = 0;

    @BindView(R.id.dubing_album_item_layout)
    RelativeLayout mrlAlbumItemLayout;  //自模板布局

    @BindView(R.id.dubing_album_item_progress_layout)
    RelativeLayout mrlAlbumItemProgressLayout;  //进度条布局

    @BindView(R.id.dubing_album_item_img)
    AutoDownloadImgView mivAlbumItemImg;        //专辑图片

    @BindView(R.id.dubing_album_item_name)
    TextView mtvAlbumItemName;                  //专辑名称

    @BindView(R.id.dubing_album_item_status)
    ImageView mivAlbumStatusIcon;               //专辑状态

    @BindView(R.id.dubing_album_item_img_bg)
    ImageView mivAlbumItemImgBg;                //图片背景

    @BindView(R.id.dubing_album_item_progress)
    ImageView mivAlbumItemProgress;             //进度条 蓝色

    @BindView(R.id.dubing_progress_text)
    TextView mtvAlbumItemProgress;              //完成进度

    @BindView(R.id.dubing_album_item_space)
    ImageView mivSpace;             //空白条 顶部

    @BindView(R.id.dubing_album_item_bottom_space)
    ImageView mivBottomSpace;             //空白条 底部

    @BindView(R.id.dubing_album_item_new_icon)
    ImageView mivNewIcon;             //New图标



    public DubingAlbumListItemView(Context context) {
        super(context);
        mContext = context;
    }

    public DubingAlbumListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DubingAlbumListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come before initViewsMeasure, which dereferences the bound fields. An id
        // missing from the layout makes the bind throw.
        ButterKnife.bind(this, this);
        initViewsMeasure();
    }

    private void initViewsMeasure(){
        //本身的尺寸控制
        ViewGroup.LayoutParams localLayoutParams = mrlAlbumItemLayout.getLayoutParams();
        // Tile width is 290/750 of the screen width, using integer division, so a 1080 px screen
        // gives 417 px. The height adds 4 dp, which makes the tile slightly taller than it is
        // wide.
        localLayoutParams.width = (290 * DeviceInfo.getScreenWidth() / 750);
        localLayoutParams.height = localLayoutParams.width + Utils.dip2px(4);
        mrlAlbumItemLayout.setLayoutParams(localLayoutParams);

        //图片本身的尺寸控制
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((200 * DeviceInfo.getScreenWidth() / 750), (200 * DeviceInfo.getScreenWidth() / 750));
        // Centres the 200-unit image inside the tile. On a 1080 px screen the image is 288 px and
        // each margin is (417 - 288) / 2 = 64 px.
        int mitMargin = ((localLayoutParams.width - (200 * DeviceInfo.getScreenWidth() / 750)) / 2);
        layoutParams.setMargins(mitMargin, mitMargin, mitMargin, mitMargin);
        mivAlbumItemImg.setLayoutParams(layoutParams);

        //背板控制
        ViewGroup.LayoutParams vlLayoutParams = mivAlbumItemImgBg.getLayoutParams();
        // The backing image is a square at the tile width, and the sizes below are fractions of
        // this 290-unit square.
        vlLayoutParams.width = localLayoutParams.width;
        vlLayoutParams.height = localLayoutParams.width;
        mivAlbumItemImgBg.setLayoutParams(vlLayoutParams);

        //件名控制
        int nameWidth = 210 * vlLayoutParams.width / 290;
        int nameHeight = 48 * nameWidth / 210;
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(nameWidth, nameHeight);//UI标注宽度210,高度48。
        // Places the name directly above the progress track, 8 dp clear of it, with a left inset
        // of 30/290 of the tile.
        layoutParams1.addRule(RelativeLayout.ABOVE, R.id.dubing_album_item_progress_layout);
        layoutParams1.setMargins(vlLayoutParams.width * 30 / 290, 0, 0, Utils.dip2px(8));//左边 顶部适配   右边底部 dp
        mtvAlbumItemName.setLayoutParams(layoutParams1);

        //状态图标控制
        int statusWidth = 112 * vlLayoutParams.width / 290;
        int statusHeight = 72 * statusWidth / 112;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(statusWidth, statusHeight);//UI标注宽度112,高度72。
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.setMargins(0, vlLayoutParams.width * 7 / 290 , vlLayoutParams.width * 30 / 290, 0);//顶部适配   右边图片宽度适配
        mivAlbumStatusIcon.setLayoutParams(layoutParams2);

        //New控制
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams3.setMargins( vlLayoutParams.width * 30 / 290 , vlLayoutParams.width * 7 / 290 , 0, 0);//左边 顶部适配
        mivNewIcon.setLayoutParams(layoutParams3);

        //进度条控制
        mProgressLayoutHeight = 30 * vlLayoutParams.height / 290;   //UI标注进度条高度30
        mProgressLayoutWidth = 140 * mProgressLayoutHeight / 30;    //UI标注进度条长度140
        ViewGroup.LayoutParams layoutParams4 = mrlAlbumItemProgressLayout.getLayoutParams();
        layoutParams4.height = mProgressLayoutHeight;
        layoutParams4.width = mProgressLayoutWidth;
        mrlAlbumItemProgressLayout.setLayoutParams(layoutParams4);
    }

    /**
     * 刷新专辑信息
     *
     * @param dubAlbumInfo  专辑信息
     * @param topEmptyPage  是否需要显示顶部空白分割线
     * @param bottomEmpagePage  是否需要显示底部空白分割线
     */
    public void refreshAlbumInfo(DubAlbumInfo dubAlbumInfo, boolean topEmptyPage, boolean bottomEmpagePage) {
        // A null album leaves every child as the previous refresh set it.
        if (dubAlbumInfo == null) {
            return;
        }

        // Both badges are hidden first so that badges shown for an earlier album don't carry over
        // when this tile is refreshed again. The checks below turn them back on.
        mivAlbumStatusIcon.setVisibility(View.GONE);
        mivNewIcon.setVisibility(View.GONE);
        mivAlbumItemImg.setUrl(dubAlbumInfo.getCategory_cover_img(), R.drawable.dubing_category_default_icon);

        mtvAlbumItemName.setText(dubAlbumInfo.getCategory_name());

        // When nothing is dubbed, the text comes from a formatted string resource given the total.
        // Otherwise it reads as a plain fraction, for example 3/10.
        if(dubAlbumInfo.getDubbing_current_count() == 0){
            mtvAlbumItemProgress.setText(mContext.getString(R.string.dubing_album_progress, dubAlbumInfo.getDubbing_count()));
        }else{
            mtvAlbumItemProgress.setText(dubAlbumInfo.getDubbing_current_count() + "/" + dubAlbumInfo.getDubbing_count());
        }
        // The completion badge shows whenever the two counts are equal, and that includes both
        // being 0.
        if(dubAlbumInfo.getDubbing_current_count() == dubAlbumInfo.getDubbing_count()){
            mivAlbumStatusIcon.setVisibility(View.VISIBLE);
        }
        // The stored count is kept per current sid and category id and defaults to 0. Any album
        // with a positive category count therefore shows the New badge until a value at least that
        // large is saved under that key.
        if(SharedPreferencesManager.getInt("shared_preferences_set", "shared_preferences_album_new_count_" +
                DubingInfoManager.getInstance().getCurrentSid()+"_"
                +dubAlbumInfo.getCategory_id(),0) < dubAlbumInfo.getCategory_dubbing_count()){
            mivNewIcon.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams localLayoutParams = mivAlbumItemProgress.getLayoutParams();
        // If either count is 0 the bar is empty, which also avoids dividing by zero. Otherwise the
        // fill is proportional: a 200 px track with 3 of 10 done gives 200*3/10 = 60 px.
        if(dubAlbumInfo.getDubbing_current_count() == 0 || dubAlbumInfo.getDubbing_count() == 0){
            localLayoutParams.width = 0;
        }else {
            localLayoutParams.width = (mProgressLayoutWidth * (int)dubAlbumInfo.getDubbing_current_count()) / dubAlbumInfo.getDubbing_count();
        }
        localLayoutParams.height = mProgressLayoutHeight;
        mivAlbumItemProgress.setLayoutParams(localLayoutParams);
        // Spacer visibility is set in both directions on every call, so it reflects only the
        // current arguments.
        if (topEmptyPage) {
            mivSpace.setVisibility(View.VISIBLE);
        } else {
            mivSpace.setVisibility(View.GONE);
        }
        if (bottomEmpagePage){
            mivBottomSpace.setVisibility(View.VISIBLE);
        } else {
            mivBottomSpace.setVisibility(View.GONE);
        }
    }

}
