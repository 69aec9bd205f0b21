/*
 * Card for one low-price course in a list, bound to a LowPriceCourseBody. The constructor caches
 * the subviews and makes the whole card clickable. bind fills the subject, title, note and
 * recommendation, renders the original and current prices in the DIN font, decides which prices
 * are visible, and stores the model as the card's tag. onClick reads that tag back, drops repeated
 * taps within 1.5 seconds, logs a click event with the course id and a derived position, and opens
 * CourseDetailActivity.
 */
package com.sybenor.sybenor.course.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.helper.CourseTitleHelper;
import com.sybenor.sybenor.course.body.LowPriceCourseBody;
import com.sybenor.sybenor.course.detail.view.CourseDetailActivity;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.util.ViewUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

@NBSInstrumented
public class LowPriceCourseHolder extends BaseRecyclerViewHolder<LowPriceCourseBody> implements View.OnClickListener {

    private ConstraintLayout itemLayout;
    private TextView subjectText;
    private TextView titleText;
    private TextView noteText;
    private TextView targetText;
    private TextView priceNowText;
    private TextView priceOldText;

    /**
     * Taken from the item view in the constructor and used for strings, fonts and starting the
     * detail screen.
     */
    private Context context;

    public LowPriceCourseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        subjectText = itemView.findViewById(R.id.lowPrice_subject);
        titleText = itemView.findViewById(R.id.lowPrice_title_name);
        priceNowText = itemView.findViewById(R.id.tv_course_price_now);
        priceOldText = itemView.findViewById(R.id.tv_course_price_old);
        noteText = itemView.findViewById(R.id.lowPrice_class_note);
        targetText = itemView.findViewById(R.id.lowPrice_target);
        itemLayout = itemView.findViewById(R.id.lowPrice_item_layout);
        itemLayout.setOnClickListener(this);
    }

    @Override
    public void bind(LowPriceCourseBody model) {
        if (null == model) {
            return;
        }
        // 科目
        subjectText.setText(model.localSubjectName);

        // 课程标题
        CourseTitleHelper.setBracketTitle(context, titleText, model.name);

        noteText.setText(model.note);

        // INVISIBLE rather than GONE keeps the recommendation's space in the layout, so the card's
        // height stays the same when the reason is empty.
        if (!TextUtils.isEmpty(model.recommendReason)) {
            targetText.setText(model.recommendReason);
            targetText.setVisibility(View.VISIBLE);
        } else targetText.setVisibility(View.INVISIBLE);

        // 原价
        String oldPrice = String.valueOf(model.originalPrice);
        // The original price is assembled from the currency string, the blank string, then the two
        // pieces StringUtil2 returns for the price text.
        priceOldText.setText(String.format("%s%s%s%s", context.getString(R.string.course_common_item_currency),
                context.getString(R.string.course_common_item_blank), StringUtil2.getIntegerPart(oldPrice),
                StringUtil2.getDecimalPart(oldPrice)));
        FontUtils.applyDinFont(context, priceOldText);

        // 现价
        priceNowText.setText(CourseListHelper.formatPrice(String.valueOf(model.realPrice), true));
        FontUtils.applyDinFont(context, priceNowText);

        // When either price is null, visibility and strike-through stay as they were. Otherwise an
        // original price not above the current one is hidden, e.g. original 59 and real 59 shows
        // only the current price.
        if (model.originalPrice != null && model.realPrice != null) {
            if (model.originalPrice.compareTo(model.realPrice) <= 0) {
                priceOldText.setVisibility(View.GONE);
                priceNowText.setVisibility(View.VISIBLE);
            } else {
                priceOldText.setVisibility(View.VISIBLE);
                priceNowText.setVisibility(View.VISIBLE);
                priceOldText.setPaintFlags(priceOldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // onClick depends on this tag. The listener is registered only on itemLayout, so the
        // clicked view is always this layout.
        itemLayout.setTag(model);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        LowPriceCourseBody model = (LowPriceCourseBody) v.getTag();

        // Exit must be called before the early return to keep the instrumentation's enter and exit
        // paired.
        if (ViewUtil.isFastClick(itemLayout, 1500L)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        HashMap<String, String> lowPriceItemStatMap = new LinkedHashMap<>();

        lowPriceItemStatMap.put("s0", String.valueOf(model.id));
        // The position sent to stats is the adapter position minus the view type plus one, e.g.
        // position 4 with view type 2 gives 3.
        lowPriceItemStatMap.put("s1", String.valueOf(getAdapterPosition() -
                getItemViewType() + 1));
        // 埋点
        StatsUtil.logEventWithMap("MAIN_LOW_PRICE_COURSE_CELL_CLICK", true, true, lowPriceItemStatMap,
                String.valueOf(model.id), String.valueOf(getAdapterPosition() - getItemViewType() + 1));

        CourseDetailActivity.start(context, String.valueOf(model.id), model.name, model.note, model.serialNum, String.valueOf(model
                .subject));

        NBSActionInstrumentation.onClickEventExit();
    }
}
