/*
 * Shows the sea star section title and decides whether its more link is visible; tapping that link
 * opens StudySeaStarDetailActivity.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.study.StudySeaStarDetailActivity;
import com.sybenor.sybenor.study.model.StudySeaStarHeader;

@NBSInstrumented
public class StudyMySeaStarTitleViewHolder extends BaseRecyclerViewHolder<BaseObject> implements View.OnClickListener {
    private TextView moreView;

    public StudyMySeaStarTitleViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_my_sea_star_title_layout, requestManager);
        moreView = (TextView) itemView.findViewById(R.id.more);
        moreView.setOnClickListener(this);
    }

    @Override
    public void bindData(BaseObject data) {
        if (!(data instanceof StudySeaStarHeader)) {
            return;
        }
        StudySeaStarHeader header = (StudySeaStarHeader) data;
        // The link appears only when totalElements is above 4: with 4 it is hidden, with 5 it
        // shows. Both branches set visibility, because a recycled holder may still carry the
        // previous row's state.
        if (header.totalElements <= 4) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the click handling and must stay
        // paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.more:
                StudySeaStarDetailActivity.start(v.getContext());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
