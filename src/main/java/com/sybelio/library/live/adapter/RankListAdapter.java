/*
 * Binds rows of an older leaderboard from LiveRankItemInfo items. The rank number is coloured by
 * place, and the score text and star icon depend on the rank type given to the constructor. The
 * current user's row is highlighted in yellow with its divider line shown. The colours are applied
 * in a fixed order so that the user highlight overrides the earlier rank and score colours.
 */
package com.sybelio.library.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.entity.LiveRankItemInfo;
import com.sybelio.library.live.fragment.RankMainFragment;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.utils.Utils;

@Deprecated
public class RankListAdapter extends LiveBaseAdapter {
    private Context mContext;
    private final int RANK_GOLD = 1;
    private final int RANK_SILVER = 2;
    private final int RANK_COPPER = 3;
    
    private int mRankType = 0;
    
    public RankListAdapter(Context context, int rankType) {
        super();
        this.mContext = context;
        mRankType = rankType;
    }

    @Override
    protected View viewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rank_item_layout, null, false);
            holder.mRankNumView = (TextView) convertView.findViewById(R.id.live_rank_num);
            holder.mNameView = (TextView) convertView.findViewById(R.id.live_rank_name);
            holder.star = (ImageView) convertView.findViewById(R.id.iv_star);
            holder.mScoreView = (TextView) convertView.findViewById(R.id.live_rank_bean);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        LiveRankItemInfo item = (LiveRankItemInfo) getItem(position);
        if (item != null) {
            // Places 1 to 3 get a yellow number; every other rank, including -99, gets white.
            switch (item.mRank) {
                case RANK_GOLD:
                case RANK_SILVER:
                case RANK_COPPER:
                    holder.mRankNumView.setTextColor(mContext.getResources().getColor(R.color.text_color_yellow));
                    break;
                default:
                    holder.mRankNumView.setTextColor(mContext.getResources().getColor(R.color.live_color_white));
                    break;
            }
            // -99 表示无排名
            if(item.mRank == -99){
                holder.mRankNumView.setText("");
            }else{
                holder.mRankNumView.setText(item.mRank + "");
            }
            holder.mNameView.setText(item.mNickName);
            // Star type shows the raw count in yellow with the star icon. Answer type shows it as
            // 答对N道题 in white, so mCount 7 gives 答对7道题, with the star hidden but still taking its
            // space.
            if (mRankType == RankMainFragment.RANK_TYPE_STAR) {
                holder.mScoreView.setTextColor(mContext.getResources().getColor(R.color.text_color_yellow));
                holder.mScoreView.setText(item.mCount + "");
                holder.star.setVisibility(View.VISIBLE);
            }else if (mRankType == RankMainFragment.RANK_TYPE_ANSWER) {
                holder.mScoreView.setTextColor(mContext.getResources().getColor(R.color.live_color_white));
                holder.mScoreView.setText("答对" + item.mCount + "道题");
                holder.star.setVisibility(View.INVISIBLE);
            }
            // Runs last so it overrides the rank and score colours for the current user. The other
            // branch only needs to reset the name colour, because the rank and score colours were
            // already set earlier in this bind.
            if (Utils.isStringEquals(item.mUserId, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                holder.mRankNumView.setTextColor(mContext.getResources().getColor(R.color.text_color_yellow));
                holder.mNameView.setTextColor(mContext.getResources().getColor(R.color.text_color_yellow));
                holder.mScoreView.setTextColor(mContext.getResources().getColor(R.color.text_color_yellow));
                holder.line.setVisibility(View.VISIBLE);
            }else{
                holder.mNameView.setTextColor(mContext.getResources().getColor(R.color.live_color_white));
                holder.line.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        public TextView mRankNumView;
        public TextView mNameView;
        public ImageView star;  //☆
        public TextView mScoreView;
        public View line;   //分割线
    }

    /**
     * Drops the context. Binding afterwards would need it for inflation and colours.
     */
    public void onDestroy() {
        mContext = null;
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }
}
