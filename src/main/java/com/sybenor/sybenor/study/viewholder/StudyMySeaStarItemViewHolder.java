/*
 * Binds one row of the sea star history summary: a type description, a formatted creation date and
 * the signed amount. Gains get one color and spending or zero another. Objects that are not
 * StudySeaStarDetailInfo leave the row unchanged.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.study.model.StudySeaStarDetailInfo;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.yiqixue.util.DateFormatter;

public class StudyMySeaStarItemViewHolder extends BaseRecyclerViewHolder<BaseObject> {
    private TextView descView;
    private TextView dateView;
    private TextView seaStarNumView;

    public StudyMySeaStarItemViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_sea_star_detail_list_item_layout, requestManager);
        descView = (TextView) itemView.findViewById(R.id.desc);
        dateView = (TextView) itemView.findViewById(R.id.date);
        seaStarNumView = (TextView) itemView.findViewById(R.id.sea_star_num);
        FontUtils.applyDinFont(getContext(), seaStarNumView);
    }

    @Override
    public void bindData(BaseObject data) {
        if (!(data instanceof StudySeaStarDetailInfo)) {
            return;
        }
        StudySeaStarDetailInfo detailInfo = (StudySeaStarDetailInfo) data;
        descView.setText(detailInfo.getTypeDesc());
        dateView.setText(DateFormatter.format(detailInfo.getCreateDate()));
        // Positive counts use the gain color and get an explicit plus sign, so 5 shows as +5. Zero
        // and negative counts use the consume color and keep their own sign, so -3 stays -3 and 0
        // stays 0.
        seaStarNumView.setTextColor(detailInfo.getCount() > 0 ? seaStarNumView.getContext().getResources().getColorStateList(R.color.yqx_common_message_no_read_color) :
                seaStarNumView.getContext().getResources().getColorStateList(R.color.yqx_common_seastar_consume_color));
        seaStarNumView.setText(detailInfo.getCount() > 0 ? "+" + detailInfo.getCount() : String.valueOf(detailInfo.getCount()));
    }
}
