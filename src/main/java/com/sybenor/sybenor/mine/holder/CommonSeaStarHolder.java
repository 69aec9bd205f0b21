/*
 * Recycler row that shows one SeeStar entry: its type description, its creation date and its
 * count. The constructor looks up the views once. bindData only sets text and adds no click
 * handling.
 */
package com.sybenor.sybenor.mine.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.SeeStarInfo;

public class CommonSeaStarHolder extends BaseRecyclerViewHolder<SeeStarInfo.SeeStar> {
    private RelativeLayout contentLayout;
    private TextView seeStarText;
    private TextView timeText;
    private TextView scoreText;

    public CommonSeaStarHolder(View itemView) {
        super(itemView);
        contentLayout = itemView.findViewById(R.id.rl_content);
        seeStarText = itemView.findViewById(R.id.tv_see_star);
        timeText = itemView.findViewById(R.id.tv_time);
        scoreText = itemView.findViewById(R.id.tv_fenshu);
    }

    @Override
    public void bindData(SeeStarInfo.SeeStar seeStar) {
        seeStarText.setText(seeStar.typeDesc);
        // String.valueOf shows the raw createDate value with no date formatting.
        timeText.setText(String.valueOf(seeStar.createDate));
        scoreText.setText(seeStar.count);
    }
}
