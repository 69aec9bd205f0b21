/*
 * Shows one course of a union bundle: its title, its price (with a struck-through original price
 * when that is higher) and a list of its time segments. Arguments from newInstance are read in
 * onAttach, views are bound in onViewCreated, and onActivityCreated fills the views, preselects a
 * segment when only one choice is possible and wires list clicks. On each selection the shared
 * selectBean is filled with the course id, subject position and segment id and sent through
 * EventCenterManager under event 4034. Event 4036 is sent once setup ends, and isSelected and
 * getSegmentCount let the host query this page.
 */
package com.sybenor.sybenor.course.purchase.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.sybelio.manager.EventCenterManager;
import com.sybelio.manager.EventCenterManager.EventMessage;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.course.purchase.adapter.UnionCourseAdapter;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.model.UnionCourseSegmentRespBody.CourseSegmentInfo;
import com.sybenor.sybenor.model.UnionCourseSelectBean;
import com.sybenor.sybenor.search.listener.ItemClickListener;

public class ItemUnionCommonFragment extends BaseFragment {



    /**
     * Packs the subject position, segment data and union course id into arguments so they survive
     * fragment re-creation and reach onAttach; subject also decides which stats event a click
     * logs.
     */
    public static ItemUnionCommonFragment newInstance(int subject, CourseSegmentInfo segmentInfo, long unionCourseId) {

        Bundle args = new Bundle();
        args.putInt("subject", subject);
        args.putSerializable("info", segmentInfo);
        args.putLong("courseId", unionCourseId);
        ItemUnionCommonFragment fragment = new ItemUnionCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    TextView                            titleView;
    TextView                            currentPriceView;
    TextView                            originalPriceView;
    RecyclerView                        recyclerView;
    private CourseSegmentInfo           segmentInfo;
    private UnionCourseAdapter          adapter;
    /**
     * Index of the automatically chosen segment; countSegmentIfNeed overwrites it with the last
     * status-0 index it sees.
     */
    private int                         selectIndex     = 0;
    /**
     * Set when a segment is chosen, either automatically or by a click; nothing in this class sets
     * it back to false.
     */
    private boolean                     isSelected      = false;
    private int                         subject         = 0;
    /**
     * One bean is reused for every selection event, so listeners receive the same object with its
     * fields overwritten.
     */
    private UnionCourseSelectBean       selectBean      = new UnionCourseSelectBean();
    /**
     * Boxed and assigned only when arguments exist; otherwise it stays null, and the stats calls
     * then log the text "null".
     */
    private Long                        courseId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_union_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the fields keep their defaults (segmentInfo null, subject 0, courseId
        // null), so the fragment must be built through newInstance.
        if (getArguments() != null) {
            segmentInfo = (CourseSegmentInfo) getArguments().getSerializable("info");
            subject = getArguments().getInt("subject");
            courseId = getArguments().getLong("courseId");
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views were bound in onViewCreated, which runs before this callback, and segmentInfo
        // was read in onAttach.
        titleView.setText(segmentInfo.name);
        // If either price is missing, both price views keep their layout content.
        if (segmentInfo.originalPrice != null && segmentInfo.realPrice != null) {
            // original price not higher than current price
            if (segmentInfo.originalPrice.compareTo(segmentInfo.realPrice) <= 0) {
                // INVISIBLE rather than GONE keeps the row's space, so the current price does not
                // shift position.
                originalPriceView.setVisibility(View.INVISIBLE);
                setPriceWithSpans(String.valueOf(segmentInfo.realPrice), currentPriceView);
            } else {
                originalPriceView.setVisibility(View.VISIBLE);
                setStrikePrice(originalPriceView, String.valueOf(segmentInfo.originalPrice));
                setPriceWithSpans(String.valueOf(segmentInfo.realPrice), currentPriceView);
            }
        }
        // Runs before the adapter is built, so any selected flag set on a segment is already in
        // the list the adapter shows.
        selectSegmentIfNeed();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new UnionCourseAdapter(segmentInfo.xueChooseSegments);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // updateSelections sends the event only when the adapter accepts the position,
                // while isSelected is set on every click.
                updateSelections(position);
                isSelected = true;
                // Subject 0 logs the COURSE1 event and subject 1 the COURSE2 event; other values
                // log nothing.
                if (subject == 0) {
                    StatsUtil.logEventWithParams("COURSE_DETAIL_PREFERENTIAL_DIALOG_COURSE1_TIME", true, true, courseId + "");
                } else if (subject == 1) {
                    StatsUtil.logEventWithParams("COURSE_DETAIL_PREFERENTIAL_DIALOG_COURSE2_TIME", true, true, courseId + "");
                }

            }
        });

        // Sent on every setup, carrying selectBean whether or not selectSegmentIfNeed filled it.
        EventCenterManager.asynSendEvent(new EventMessage(4036, selectBean));
    }

    public void bindViews(View v) {
        titleView = (TextView) v.findViewById(R.id.tv_course_title);
        currentPriceView = (TextView) v.findViewById(R.id.tv_course_current_price);
        originalPriceView = (TextView) v.findViewById(R.id.tv_course_original_price);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
    }


    /**
     * Preselects a segment when the user has exactly one choice: a single-entry list whose entry
     * has status 0, or several entries of which countSegmentIfNeed finds exactly one with status
     * 0. Example: statuses [1, 0, 1] give a count of 1 and selectIndex 1, so segment 1 is marked
     * and its id is sent under event 4034.
     */
    private void selectSegmentIfNeed() {

        if (segmentInfo != null && segmentInfo.xueChooseSegments != null) {
            // For a single entry selectIndex is still 0, so index 0 and selectIndex name the same
            // segment.
            if (segmentInfo.xueChooseSegments.size() == 1 && segmentInfo.xueChooseSegments.get(0).status == 0) {
                segmentInfo.xueChooseSegments.get(0).selected = true;
                isSelected = true;
                selectBean.courseId = segmentInfo.id;
                selectBean.coursePos = subject;
                selectBean.segmentId = segmentInfo.xueChooseSegments.get(selectIndex).id;
                EventCenterManager.asynSendEvent(new EventMessage(4034, selectBean));
            } else {
                // A single entry whose status is not 0 also lands here; countSegmentIfNeed then
                // returns 0 and nothing is selected.
                if (countSegmentIfNeed() == 1) {
                    segmentInfo.xueChooseSegments.get(selectIndex).selected = true;
                    isSelected = true;
                    selectBean.courseId = segmentInfo.id;
                    selectBean.coursePos = subject;
                    selectBean.segmentId = segmentInfo.xueChooseSegments.get(selectIndex).id;
                    EventCenterManager.asynSendEvent(new EventMessage(4034, selectBean));
                }
            }
        }
    }

    public boolean isSelected() {
        return isSelected;
    }


    /**
     * Counts status-0 segments the same way countSegmentIfNeed does, but leaves selectIndex alone
     * so it can be called at any time; returns 0 when the data or list is missing.
     */
    public int getSegmentCount() {
        int res = 0;
        if (segmentInfo != null && segmentInfo.xueChooseSegments != null && segmentInfo.xueChooseSegments.size() > 0) {
            for (int i = 0; i < segmentInfo.xueChooseSegments.size(); i++) {
                if (segmentInfo.xueChooseSegments.get(i).status == 0) {
                    res++;
                }
            }
        }
        return res;
    }

    /**
     * The adapter decides whether the click changes the selection; only then is the shared bean
     * refilled with this page's course id, subject position and the clicked segment id, and sent
     * under event 4034.
     */
    private void updateSelections(int position) {
        if (!adapter.selectSegment(position)) {
            return;
        }
        selectBean.courseId = segmentInfo.id;
        selectBean.coursePos = subject;
        selectBean.segmentId = segmentInfo.xueChooseSegments.get(position).id;
        EventCenterManager.asynSendEvent(new EventMessage(4034, selectBean));
    }

    /**
     * Returns the number of status-0 segments and, as a side effect, leaves selectIndex on the
     * last one found; for example, statuses [0, 1, 0] return 2 with selectIndex 2.
     */
    private int countSegmentIfNeed() {
        int res = 0;
        if (segmentInfo == null || segmentInfo.xueChooseSegments == null || segmentInfo.xueChooseSegments.size() == 0) {
            return 0;
        }
            for (int i = 0; i < segmentInfo.xueChooseSegments.size(); i++) {
                if (segmentInfo.xueChooseSegments.get(i).status == 0) {
                    res = res + 1;
                    selectIndex = i;
                }

        }
        return res;
    }
    /**
     * Builds "¥ " and the decimals at 70% size around a full-size integer part, then applies the
     * DIN font.
     */
    private void setPriceWithSpans(String text, TextView textView) {
        // StringUtil2 splits the text into integer and decimal parts only when it contains a dot.
        if (text.contains(".")) {
            SpannableStringBuilder symbol = new SpannableStringBuilder("¥ ");
            symbol.setSpan(new RelativeSizeSpan(0.7f), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder integerPart = new SpannableStringBuilder(StringUtil2.getIntegerPart(text));
            integerPart.setSpan(new RelativeSizeSpan(1f), 0, integerPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder decimalPart = new SpannableStringBuilder(StringUtil2.getDecimalPart(text));
            decimalPart.setSpan(new RelativeSizeSpan(0.7f), 0, decimalPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(symbol.append(integerPart).append(decimalPart));
            FontUtils.applyDinFont(getContext(), textView);
        } else {
            // Text without a dot gets a fixed ".00" suffix, so "99" shows as "¥ 99.00" with "¥ "
            // and ".00" smaller.
            SpannableStringBuilder symbol = new SpannableStringBuilder("¥ ");
            symbol.setSpan(new RelativeSizeSpan(0.7f), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder integerPart = new SpannableStringBuilder(text);
            integerPart.setSpan(new RelativeSizeSpan(1f), 0, integerPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder decimalPart = new SpannableStringBuilder(".00");
            decimalPart.setSpan(new RelativeSizeSpan(0.7f), 0, decimalPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(symbol.append(integerPart).append(decimalPart));
            FontUtils.applyDinFont(getContext(), textView);
        }
    }

    /**
     * Shows the original price at one size and ORs the strike-through flag into the current paint
     * flags so the flags already set are kept.
     */
    private void setStrikePrice(TextView textView, String price) {
        String text = "¥ " + StringUtil2.getIntegerPart(price) + StringUtil2.getDecimalPart(price) ;
        textView.setText(text);
        FontUtils.applyDinFont(getContext(), textView);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
