/*
 * Binds open-class leaderboard rows from LiveRankItemInfo items. Ranks 1 to 3 show medal images,
 * other ranks show a number, and -99 shows an empty number. The avatar and decoration load from
 * URLs with fallbacks, and the rank type given to the constructor picks whether the star-count or
 * answer-count panel is shown. Each row's margins depend on its position in the list.
 */
package com.sybelio.library.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.entity.LiveRankItemInfo;
import com.sybelio.library.live.fragment.OpenClassRankFragment;
import com.sybelio.library.live.widget.common.LiveImageView;

public class OpenClassRankListAdapter extends LiveBaseAdapter {
    private Context mContext;
    /**
     * Ranks that show a medal image instead of a number.
     */
    private final int RANK_GOLD = 1;
    private final int RANK_SILVER = 2;
    private final int RANK_COPPER = 3;

    /**
     * Compared with OpenClassRankFragment's rank type constants to choose the count panel; fixed
     * for the adapter's lifetime.
     */
    private int mRankType = 0;

    public OpenClassRankListAdapter(Context context, int rankType) {
        super();
        this.mContext = context;
        mRankType = rankType;
    }

    @Override
    protected View viewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Every child view is found once per inflated row and cached in the ViewHolder tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.open_class_rank_item_layout, null, false);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.live_rank_layout);
            holder.ivRankView = (ImageView) convertView.findViewById(R.id.iv_rank_view);
            holder.tvRankNum = (TextView) convertView.findViewById(R.id.live_rank_num);
            holder.headView = (LiveImageView) convertView.findViewById(R.id.head_view);
            holder.decorateView = (LiveImageView) convertView.findViewById(R.id.decorate_view);
            holder.mNameView = (TextView) convertView.findViewById(R.id.live_rank_name);
            holder.rlStar = (RelativeLayout) convertView.findViewById(R.id.rl_star_num);
            holder.tvStarNum = (TextView) convertView.findViewById(R.id.tv_star_num);
            holder.rlAnswer = (RelativeLayout) convertView.findViewById(R.id.rl_answer_num);
            holder.tvAnswerNum = (TextView) convertView.findViewById(R.id.tv_answer_num);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        LiveRankItemInfo item = (LiveRankItemInfo) getItem(position);
        if (item != null) {
            // Each branch sets the visibility of both the number and the image, so a recycled row
            // that switches between medal and number never shows both.
            switch (item.mRank) {
                case RANK_GOLD:
                    holder.tvRankNum.setVisibility(View.GONE);
                    holder.ivRankView.setVisibility(View.VISIBLE);
                    holder.ivRankView.setBackgroundResource(R.drawable.top_one);
                    break;

                case RANK_SILVER:
                    holder.tvRankNum.setVisibility(View.GONE);
                    holder.ivRankView.setVisibility(View.VISIBLE);
                    holder.ivRankView.setBackgroundResource(R.drawable.top_two);
                    break;
                case RANK_COPPER:
                    holder.tvRankNum.setVisibility(View.GONE);
                    holder.ivRankView.setVisibility(View.VISIBLE);
                    holder.ivRankView.setBackgroundResource(R.drawable.top_three);
                    break;
                default:
                    // -99 表示无排名
                    if (item.mRank == -99) {
                        holder.tvRankNum.setVisibility(View.VISIBLE);
                        holder.ivRankView.setVisibility(View.GONE);
                        holder.tvRankNum.setText("");
                    } else {
                        holder.tvRankNum.setVisibility(View.VISIBLE);
                        holder.ivRankView.setVisibility(View.GONE);
                        holder.tvRankNum.setText(item.mRank + "");
                    }
                    break;
            }
            // An empty avatar URL sets the default student icon directly; otherwise the same icon
            // is passed to setUrl as its fallback.
            if (TextUtils.isEmpty(item.mAvatarUrl)) {
                holder.headView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.live_student_def_icon));
            } else {
                holder.headView.setUrl(item.mAvatarUrl, R.drawable.live_student_def_icon);
            }

            // INVISIBLE rather than GONE keeps the decoration's space in the layout when there is
            // no URL.
            if (TextUtils.isEmpty(item.mDecorateUrl)) {
                holder.decorateView.setVisibility(View.INVISIBLE);
            } else {
                holder.decorateView.setVisibility(View.VISIBLE);
                holder.decorateView.setUrl(item.mDecorateUrl);
            }

            holder.mNameView.setText(item.mNickName);
            // The same mCount field feeds whichever panel is chosen, shown as a plain number.
            if (mRankType == OpenClassRankFragment.RANK_TYPE_STAR) {
                holder.rlStar.setVisibility(View.VISIBLE);
                holder.rlAnswer.setVisibility(View.GONE);
                holder.tvStarNum.setText(item.mCount + "");
            } else if (mRankType == OpenClassRankFragment.RANK_TYPE_ANSWER) {
                holder.rlStar.setVisibility(View.GONE);
                holder.rlAnswer.setVisibility(View.VISIBLE);
                holder.tvAnswerNum.setText(item.mCount + "");
            }

            // Margins are rewritten on every bind because a recycled row carries the params of its
            // previous position. For 5 rows, position 0 gets only a top margin, positions 1 to 3
            // only a bottom margin, and position 4 none; a single row takes the position 0 branch.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.root.getLayoutParams();
            int layoutMargins = (int) mContext.getResources().getDimension(R.dimen.live_open_class_live_rank_layout_margin);
            if (position == 0) {
                lp.setMargins(0, layoutMargins, 0, 0);
            } else if (position == getCount() - 1) {
                lp.setMargins(0, 0, 0, 0);
            } else {
                lp.setMargins(0, 0, 0, layoutMargins);
            }
            holder.root.setLayoutParams(lp);
        }
        return convertView;
    }

    private class ViewHolder {
        public RelativeLayout root;
        public ImageView ivRankView;
        public TextView tvRankNum;
        public LiveImageView headView;
        public LiveImageView decorateView;
        public TextView mNameView;
        public RelativeLayout rlStar;
        public TextView tvStarNum;
        public RelativeLayout rlAnswer;
        public TextView tvAnswerNum;
    }

    /**
     * Drops the context. Binding afterwards would need it for inflation and resources.
     */
    public void onDestroy() {
        mContext = null;
    }
}
