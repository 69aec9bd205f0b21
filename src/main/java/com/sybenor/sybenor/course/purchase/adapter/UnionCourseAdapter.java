/*
 * Lists the time segments of one lesson in a combined-enrollment course as RecyclerView rows and
 * tracks which row is selected. The adapter works on the caller's list directly: getSegments hands
 * the same list back, and selectSegment flips the beans' selected flags before a full rebind.
 * bindItem fills in text and image, then applyStatus maps the row to one of four visual states,
 * with the selected flag shown as state 3. Each bind attaches a fresh click listener that reports
 * the bound position to the ItemClickListener.
 */
package com.sybenor.sybenor.course.purchase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.search.listener.ItemClickListener;

import java.util.List;

/**
 * 联报课子列表适配器
 */

public class UnionCourseAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list, kept without copying, so selection changes are visible to anyone else
     * holding it; getItemCount and bindItem tolerate null.
     */
    private List<CourseSegmentsInfo.SegmentBean> segments;
    private ItemClickListener listener;

    public UnionCourseAdapter(List<CourseSegmentsInfo.SegmentBean> segments) {
        this.segments = segments;
    }

    class UnionCourseViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;//整个item布局
        ImageView avatar;//老师的头像
        TextView courseName;//课程的名称
        ImageView selectIcon;//选择图标
        TextView teacherName;//老师的名字
        ImageView regStatus;//已经报名或者已经满员

        UnionCourseViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.union_course_dialog_itemlayout);
            avatar = itemView.findViewById(R.id.union_course_dialog_avatar);
            courseName = itemView.findViewById(R.id.union_course_name);
            selectIcon = itemView.findViewById(R.id.iv_select);
            teacherName = itemView.findViewById(R.id.union_course_teacher_name);
            regStatus = itemView.findViewById(R.id.union_dialog_reg_status);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public UnionCourseViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here for bindItem's image loading; null until the first holder is inflated.
        context = parent.getContext();
        return new UnionCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_union_course_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        bindItem((UnionCourseViewHolder) h, position);
    }

    public void bindItem(@NonNull UnionCourseViewHolder holder, int position) {
        // Mirrors getItemCount, which reports 0 for a null or empty list.
        if (segments == null || segments.size() == 0)
            return;

        final CourseSegmentsInfo.SegmentBean s = segments.get(position);

        //统一设置该显示的内容
        holder.courseName.setText(s.handleCourseSegmentName);
        holder.teacherName.setText(s.teacherName);
        ImageLoadHelper.loadImageSafe(context, s.teacherImg, holder.avatar, R.drawable.study_detail_master_default_icon);

        // State 3 is a display-only code: a selected bean is drawn as selected whatever its real
        // status, while selectSegment never sets selected on status 1 or 2.
        if (s.selected)
            applyStatus(3, holder, position);
        else
            applyStatus(s.status, holder, position);
    }

    /**
     * 根据不同的状态显示相应的视图
     */
    private void applyStatus(int status, UnionCourseViewHolder holder, final int position) {
        // Stays 0 for an unknown status, and 0 as an ARGB int is fully transparent, so both text
        // views would be drawn invisible.
        int color = 0;
        // Reset first because holders are recycled: a row last bound as status 1 or 2 would
        // otherwise stay unclickable when rebound to a normal or selected segment.
        holder.itemLayout.setClickable(true);

        switch (status) {
            //正常状态
            case 0:
                color = Color.parseColor("#444444");
                holder.selectIcon.setImageResource(R.drawable.iv_segment_grey_icon);
                // Resource id 0 clears any badge left from the holder's previous binding.
                holder.regStatus.setImageResource(0);
                break;
            //已经报名
            case 1:
                color = Color.parseColor("#CCCCCC");
                holder.selectIcon.setImageResource(R.drawable.iv_segment_half_grey);
                holder.regStatus.setImageResource(R.drawable.purchase_course_has_reg);
                holder.itemLayout.setClickable(false);
                break;
            //已经满员
            case 2:
                color = Color.parseColor("#CCCCCC");
                holder.selectIcon.setImageResource(R.drawable.iv_segment_half_grey);
                holder.regStatus.setImageResource(R.drawable.purchase_course_has_full);
                holder.itemLayout.setClickable(false);
                break;
            //已选中
            case 3:
                color = Color.parseColor("#F95862");
                holder.selectIcon.setImageResource(R.drawable.iv_segment_select);
                holder.regStatus.setImageResource(0);
                break;
            default:
                break;
        }
        holder.teacherName.setTextColor(color);
        holder.courseName.setTextColor(color);

        // Captures the bind-time position instead of reading the holder's current one, so it
        // depends on rows being rebound after changes, which selectSegment's notifyDataSetChanged
        // provides.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (listener != null)
                    listener.onItemClick(view, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return segments == null ? 0 : segments.size();
    }

    /**
     * Returns the same list object the adapter renders, including the selected flags set by
     * selectSegment.
     */
    public List<CourseSegmentsInfo.SegmentBean> getSegments() {
        return segments;
    }

    public boolean selectSegment(int position) {
        // Nothing is stored here: the choice lives only in the beans' selected flags. Example: ids
        // 4, 6, 8 with statuses 0, 2, 0; selectSegment(1) returns false and changes nothing, while
        // selectSegment(0) selects id 4 and clears 6 and 8.
        CourseSegmentsInfo.SegmentBean s = segments.get(position);

        //已经报过名的或者已经满员的不能选择
        if (s.status == 1 || s.status == 2)
            return false;

        s.selected = true;

        for (CourseSegmentsInfo.SegmentBean bean : segments) {
            // Matching by id means a bean that shares the chosen id keeps its flag.
            if (s.id != bean.id) {
                bean.selected = false;
            }
        }
        // Full rebind, because the previously selected row must redraw too and each row's click
        // listener carries its bound position.
        notifyDataSetChanged();
        return true;
    }
}
