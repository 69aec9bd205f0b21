/*
 * Single banner row that shows the subtitle of the first ad entry and opens its link. bind reads
 * only beList.get(0).adInfos.get(0), so both lists must be non-empty or it throws
 * IndexOutOfBoundsException.
 */
package com.sybenor.sybenor.course.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

public class SingleImageHolder  extends BaseRecyclerViewHolder<ADListModel> {
    private RelativeLayout container;
    private TextView titleView;

    public SingleImageHolder(View view) {
        super(view);
        container = view.findViewById(R.id.rl_notice);
        titleView = view.findViewById(R.id.tv_title);
    }

    @Override public void bind(final ADListModel model) {
        // An empty subtitle leaves the title text unchanged.
        if(!StringUtils2.isEmpty(model.beList.get(0).adInfos.get(0).subTitle)){
            titleView.setText(model.beList.get(0).adInfos.get(0).subTitle);
        }
        // A new listener is set on every bind. It captures the final model, so taps use the item
        // bound most recently.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Without a jump URL a tap does nothing besides instrumentation. With one, it logs
                // the ad id twice as stats parameters and opens the URL in CommonWebViewActivity
                // with the subtitle as the title.
                if(!StringUtils2.isEmpty(model.beList.get(0).adInfos.get(0).jumpUrl)){
                    StatsUtil.logEventWithParams("COURSE_OPERATION_AREA_CLICK",
                            true, true, String.valueOf(model.beList.get(0).adInfos.get(0).id), String.valueOf
                                    (model.beList.get(0).adInfos.get(0).id));
                    CommonWebViewActivity.start(getContext(), model.beList.get(0).adInfos.get(0).jumpUrl,
                            model.beList.get(0).adInfos.get(0).subTitle, true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
}
