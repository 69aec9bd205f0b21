/*
 * Binds one row of the full sea star history: description, formatted date and the signed, colored
 * amount. It then records the row's position inside its page group, so the group's PageState index
 * follows the last bound item.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.study.model.PageState;
import com.sybenor.sybenor.study.model.StudySeaStarDetailInfo;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.yiqixue.util.DateFormatter;

public class StudySeaStarDetailItemViewHolder extends BaseRecyclerViewHolder<StudySeaStarDetailInfo> {
    private TextView descView;
    private TextView dateView;
    private TextView seaStarNumView;

    public StudySeaStarDetailItemViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_sea_star_detail_list_item_layout, requestManager);
        descView = (TextView) itemView.findViewById(R.id.desc);
        dateView = (TextView) itemView.findViewById(R.id.date);
        seaStarNumView = (TextView) itemView.findViewById(R.id.sea_star_num);
        FontUtils.applyDinFont(getContext(), seaStarNumView);
    }

    @Override
    public void bindData(StudySeaStarDetailInfo data) {
        descView.setText(data.getTypeDesc());
        dateView.setText(DateFormatter.format(data.getCreateDate()));
        // Gains use the gain color and a plus sign, so 7 becomes +7. Zero and losses use the
        // consume color and keep their own sign.
        seaStarNumView.setTextColor(data.getCount() > 0 ?
                        seaStarNumView.getContext().getResources().getColorStateList(R.color.yqx_common_message_no_read_color)
                        : seaStarNumView.getContext().getResources().getColorStateList(R.color.yqx_common_seastar_consume_color));
        seaStarNumView.setText(data.getCount() > 0 ? "+" + data.getCount() : String.valueOf(data.getCount()));
        PageState pageState = data.getGroupInfo();
        // Rows that carry no group info skip the position update.
        if (pageState == null) {
            return;
        }
        // 记录当前条目在分组中的位置
        int index = pageState.getItems().indexOf(data);
        // indexOf compares with equals and returns -1 when the row is not in the group's item
        // list; that value is stored unchanged. Because rows bind in scroll order, the index ends
        // up as whichever row of the group was bound last.
        pageState.setIndex(index);
    }
}
