/*
 * Renders ranking rows, each with a rank badge, avatar, nickname and count. Ranks 1, 2 and 3 get
 * gold, silver and copper backgrounds with blank text, while any other rank shows its number as
 * text. The current user's row, matched on LiveInfoManager.sUserId, gets its own background and
 * number color. The rankType passed to the constructor picks the score decoration: 0 puts the bean
 * drawable beside the count and hides the right text, and 1 shows the right text with no drawable.
 */
package com.sybelio.library.live_module.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.bean.LiveRankItemInfo;
import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.Utils;

/**
 * @className：LiveRankListAdapter
 */
public class LiveRankListAdapter extends LiveBaseAdapter {

    private Context mContext;
    /**
     * Read on every bind. Values other than 0 and 1 change neither the right text nor the score
     * drawable, so both keep whatever the layout or a recycled row left behind.
     */
    private int mRankType = 0;

    private class ViewHolder {
        public TextView mRankNumView;
        public AutoDownloadImgView mHeadIconView;
        public TextView mNameView;
        public TextView mScoreView;
        public TextView mItemRightText;
    }

    /**
     * Compared against mRank in the switch. Any other value, including the -99 unranked marker,
     * falls to the default branch.
     */
    private final int RANK_GOLD = 1;
    private final int RANK_SILVER = 2;
    private final int RANK_COPPER = 3;

    public LiveRankListAdapter(Context context, int rankType) {
        mContext = context;
        this.mRankType = rankType;
    }

    @Override
    protected View viewHolder(int position, View convertView, ViewGroup parent) {
        View classRankView = convertView;
        ViewHolder holder;
        // Only one layout is used, so any non-null convertView can be reused together with its
        // existing tag.
        if (classRankView == null) {
            holder = new ViewHolder();
            classRankView = LayoutInflater.from(mContext).inflate(R.layout.live_rank_item_layout,
                                                                  null,
                                                                  false);
            holder.mRankNumView = (TextView) classRankView.findViewById(R.id.live_rank_num);
            holder.mHeadIconView = (AutoDownloadImgView) classRankView.findViewById(R.id.live_rank_head_icon);
            holder.mNameView = (TextView) classRankView.findViewById(R.id.live_rank_name);
            holder.mScoreView = (TextView) classRankView.findViewById(R.id.live_rank_bean);
            holder.mItemRightText = (TextView) classRankView.findViewById(R.id.live_rank_item_right_text);
            classRankView.setTag(holder);
        }
        holder = (ViewHolder) classRankView.getTag();
        LiveRankItemInfo liveRankInfo = (LiveRankItemInfo) getItem(position);
        // A null item returns the row with its previous contents unchanged.
        if (liveRankInfo != null) {
            holder.mHeadIconView.setUrl(liveRankInfo.mAvatarUrl, R.drawable.live_student_def_icon);
            // String concatenation turns the count into text, so setText does not pick the int
            // overload, which treats its argument as a string resource id.
            holder.mScoreView.setText(liveRankInfo.mCount + "");
            holder.mNameView.setText(liveRankInfo.mNickName);
            // For example, rank 2 shows an empty badge on the silver background. Rank 7 shows the
            // text 7 with the background resource set to 0, which clears any medal left over from
            // a recycled row.
            switch (liveRankInfo.mRank) {
                case RANK_GOLD:
                    holder.mRankNumView.setText("");
                    holder.mRankNumView.setBackgroundResource(R.drawable.live_rank_gold);
                    break;
                case RANK_SILVER:
                    holder.mRankNumView.setText("");
                    holder.mRankNumView.setBackgroundResource(R.drawable.live_rank_silver);
                    break;
                case RANK_COPPER:
                    holder.mRankNumView.setText("");
                    holder.mRankNumView.setBackgroundResource(R.drawable.live_rank_copper);
                    break;
                default:
                    holder.mRankNumView.setText(liveRankInfo.mRank + "");
                    holder.mRankNumView.setBackgroundResource(0);
                    break;
            }
            // Both branches set the text color, row background and badge visibility, because a
            // recycled row may come from the other case. The else branch makes the badge visible
            // again after a -99 row hid it.
            if (Utils.isStringEquals(liveRankInfo.mUserId, LiveInfoManager.sUserId)) {
                holder.mRankNumView.setTextColor(mContext.getResources()
                                                         .getColor(R.color.live_rank_item_num_font_color));
                classRankView.setBackgroundResource(R.color.live_rank_item_self_bg);
                // -99 marks the current user as unranked
                if (liveRankInfo.mRank == -99) {
                    holder.mRankNumView.setVisibility(View.INVISIBLE);
                } else {
                    holder.mRankNumView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.mRankNumView.setTextColor(mContext.getResources()
                                                         .getColor(R.color.live_rank_item_num_font_color_default));
                classRankView.setBackgroundResource(R.color.live_color_white);
                holder.mRankNumView.setVisibility(View.VISIBLE);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; the drawable then goes into the right-hand slot, the third
            // argument.
            Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.live_rank_bean);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            if (mRankType == 0) {
                holder.mItemRightText.setVisibility(View.GONE);
                holder.mScoreView.setCompoundDrawables(null, null, leftDrawable, null);
            } else if (mRankType == 1) {
                holder.mItemRightText.setVisibility(View.VISIBLE);
                holder.mScoreView.setCompoundDrawables(null, null, null, null);
            }
        }
        return classRankView;
    }
}
