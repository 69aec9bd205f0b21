/*
 * Shows the buyable segments of a course as RecyclerView cards and tracks the one segment the user
 * picked. Callers fill the list with setSegments and register an ItemClickListener, which gets the
 * tapped card's position. selectSegment takes such a position, updates the beans' selected flags
 * and rebinds everything. bindItem then derives each card's badge, text colors, check icon and
 * clickability from the bean's status and selected flag. The Context used for colors and image
 * loading is captured when holders are inflated, so binding relies on onCreateViewHolder having
 * run first.
 */
package com.sybenor.sybenor.course.purchase.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.search.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BuyCoursesAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in inflateViewHolder and used by bindItem for ContextCompat colors and
     * image loading; null until the first holder is inflated.
     */
    private Context context;
    /**
     * Adapter-owned list: setSegments copies entries into it rather than keeping the caller's
     * list, but the beans are shared and selectSegment changes their selected flag.
     */
    private ArrayList<CourseSegmentsInfo.SegmentBean> segments = new ArrayList<>();
    /**
     * Last segment passed through selectSegment, also returned by getSelectedSegment; null until
     * selectSegment is first called.
     */
    public CourseSegmentsInfo.SegmentBean selectedSegment;

    @NBSInstrumented
    class BuyCourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout card;
        private ImageView image;
        private ImageView statusIcon;
        private TextView teacherName;
        private TextView courseName;
        private ImageView checkIcon;

        public BuyCourseViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.rl_card);
            image = itemView.findViewById(R.id.iv_image);
            teacherName = itemView.findViewById(R.id.tv_teacher_name);
            courseName = itemView.findViewById(R.id.common_course_buy_name);
            statusIcon = itemView.findViewById(R.id.course_detail_select_time_status);
            checkIcon = itemView.findViewById(R.id.course_detail_select_time_check);
            // Only the card carries the listener; bindItem turns clickability off for status 1 and
            // 2, so taps on those cards do not reach onClick.
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // getLayoutPosition gives the card's place at tap time, so the index matches the
            // segments list that selectSegment reads.
            if (listener != null)
                listener.onItemClick(v, getLayoutPosition());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public CourseSegmentsInfo.SegmentBean getSelectedSegment() {
        return selectedSegment;
    }

    public boolean selectSegment(int position) {
        // Assigned before the status check, so after a rejected call getSelectedSegment returns
        // the rejected segment. Example: with ids 5, 7, 9 and statuses 0, 1, 0, selectSegment(1)
        // returns false and leaves every flag alone, while selectSegment(2) marks id 9, clears 5
        // and 7, and returns true.
        selectedSegment = segments.get(position);
        // Status 1 (already registered) and 2 (full) cannot be picked.
        if (selectedSegment.status == 1 || selectedSegment.status == 2)
            return false;

        selectedSegment.selected = true;

        for (CourseSegmentsInfo.SegmentBean bean : segments) {
            // Comparison is by id, not by object, so a bean that shares the chosen id keeps its
            // current flag.
            if (selectedSegment.id != bean.id) {
                bean.selected = false;
            }
        }

        // Full rebind, because both the new and the old selected cards change appearance.
        notifyDataSetChanged();
        return true;
    }

    public void setSegments(List<CourseSegmentsInfo.SegmentBean> segments) {
        // The first notify lets the RecyclerView see an empty list before the new entries arrive;
        // a null argument fails in addAll after the old entries are already gone.
        if (this.segments.size() > 0) {
            this.segments.clear();
            notifyDataSetChanged();
        }
        this.segments.addAll(segments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public BuyCourseViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new BuyCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.purchase_course_item_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        bindItem((BuyCourseViewHolder) h, position);
    }

    public void bindItem(@NonNull BuyCourseViewHolder holder, int position) {
        CourseSegmentsInfo.SegmentBean segment = segments.get(position);
        // Status picks the badge and whether the card takes taps; values other than 0, 1 and 2
        // leave the badge and clickability the recycled holder last had.
        if (segment.status == 1) {
            holder.statusIcon.setImageResource(R.drawable.purchase_course_has_reg);
            holder.card.setClickable(false);
        } else if (segment.status == 2) {
            holder.statusIcon.setImageResource(R.drawable.purchase_course_has_full);
            holder.card.setClickable(false);
        } else if (segment.status == 0) {
            holder.statusIcon.setImageResource(0);
            holder.card.setClickable(true);
        }

        // Selection wins over status for colors and check icon; status only matters when
        // unselected, where 1 and 2 get the half-grey icon and any other value the plain grey one.
        if (segment.selected) {
            holder.teacherName.setTextColor(ContextCompat.getColor(context, R.color.yqx_common_message_no_read_color));
            holder.courseName.setTextColor(ContextCompat.getColor(context, R.color.yqx_common_message_no_read_color));
            holder.checkIcon.setImageResource(R.drawable.iv_segment_select);
        } else {
            if (segment.status == 1 || segment.status == 2) {
                holder.teacherName.setTextColor(ContextCompat.getColor(context, R.color.student_dialog_item_color));
                holder.courseName.setTextColor(ContextCompat.getColor(context, R.color.student_dialog_item_color));
                holder.checkIcon.setImageResource(R.drawable.iv_segment_half_grey);
            } else {
                holder.teacherName.setTextColor(ContextCompat.getColor(context, R.color.course_label_grey_mark));
                holder.courseName.setTextColor(ContextCompat.getColor(context, R.color.course_label_grey_mark));
                holder.checkIcon.setImageResource(R.drawable.iv_segment_grey_icon);
            }
        }
        ImageLoadHelper.loadImageSafe(context, segment.teacherImg, holder.image, R.drawable.study_detail_master_default_icon);
        holder.teacherName.setText(segment.teacherName);
        holder.courseName.setText(segment.handleCourseSegmentName);
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }
}
