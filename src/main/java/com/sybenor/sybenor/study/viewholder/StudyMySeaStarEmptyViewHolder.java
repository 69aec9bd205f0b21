/*
 * Fills the empty-state row of the sea star list with a fixed icon and message. The bound object
 * is ignored, so every bind shows the same content.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.widget.CommonEmptyView;

public class StudyMySeaStarEmptyViewHolder extends BaseRecyclerViewHolder<BaseObject> {
    private CommonEmptyView emptyView;

    public StudyMySeaStarEmptyViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_sea_star_empty_layout, requestManager);
        emptyView = (CommonEmptyView) itemView.findViewById(R.id.empty_view);
    }

    @Override
    public void bindData(BaseObject data) {
        // The content is set on each bind rather than once in the constructor, so it is reapplied
        // whenever the holder is reused.
        emptyView.setIconRes(R.drawable.sea_star_no_data);
        emptyView.setText("还没有海星哦");
    }
}
