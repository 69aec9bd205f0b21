/*
 * Renders the sea star header row. bindData writes the star count from a StudySeaStarHeader into a
 * number view that uses the DIN font, and tapping the intro element opens a web page describing
 * sea stars under a localized title. Bound objects of any other type are ignored.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.study.model.StudySeaStarHeader;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

@NBSInstrumented
public class StudyMySeaStarHeadViewHolder extends BaseRecyclerViewHolder<BaseObject> implements View.OnClickListener {
    private TextView starNumView;

    public StudyMySeaStarHeadViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_my_sea_star_head_layout, requestManager);
        starNumView = (TextView) itemView.findViewById(R.id.star_num);
        FontUtils.applyDinFont(getContext(), starNumView);
        itemView.findViewById(R.id.seastar_intro).setOnClickListener(this);
    }

    @Override
    public void bindData(BaseObject data) {
        if (!(data instanceof StudySeaStarHeader)) {
            return;
        }
        // Concatenating with an empty string turns the count into text; passing a bare int to
        // setText would make it look up a string resource with that id.
        starNumView.setText("" + ((StudySeaStarHeader) data).mSeaStarCount);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls must stay paired around the click handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.seastar_intro:
                // The page address is the student server base from ServerConfig followed by a
                // fixed path.
                CommonWebViewActivity.start(v.getContext(), ServerConfig.STUDENT_URL + "/m/room/seastar/description.vpage",
                        v.getContext().getString(R.string.study_sea_star_desc));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
