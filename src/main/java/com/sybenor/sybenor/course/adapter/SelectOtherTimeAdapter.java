/*
 * Lists course segments to pick another time from, each row showing the segment name and a check
 * icon when it is selected. Row clicks go to the ItemClickListener with the row's layout position.
 * selectSegment marks the segment at a position as chosen, clears the others by id and rebinds.
 * setSegments must be called before the list is shown, because the count and binding read segments
 * directly.
 */
package com.sybenor.sybenor.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.search.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * 选择其他时间的列表适配器
 */
public class SelectOtherTimeAdapter extends RecyclerView.Adapter {

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * The segment last chosen through selectSegment, null until then.
     */
    public CourseSegmentsInfo.SegmentBean selectedSegment;
    /**
     * Held by reference, so selectSegment changes the selected flags on the caller's own objects.
     */
    private ArrayList<CourseSegmentsInfo.SegmentBean> segments;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectOtherTimeItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SelectOtherTimeItemHolder createItemHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SelectOtherTimeItemHolder(LayoutInflater.from(context)
                .inflate(R.layout.select_other_time_item, parent, false));
    }

    public void bindItem(SelectOtherTimeItemHolder holder, int position) {
        CourseSegmentsInfo.SegmentBean segmentBean = segments.get(position);
        holder.timeView.setText(segmentBean.name);
        // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout whether
        // checked or not.
        if (segmentBean.selected) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setSegments(ArrayList<CourseSegmentsInfo.SegmentBean> segments) {
        this.segments = segments;
        notifyDataSetChanged();
    }

    @NBSInstrumented
    public class SelectOtherTimeItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout cardLayout;
        private ImageView checkIcon;
        private TextView timeView;

        public SelectOtherTimeItemHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.rl_card);
            checkIcon = itemView.findViewById(R.id.iv_image);
            timeView = itemView.findViewById(R.id.tv_time);
            cardLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if(itemClickListener != null){
                // The position passed on is the layout position, used as an index into segments.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }

    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 选中指定位置的课时，其余取消选中
     *
     * @param position
     */
    public void selectSegment(int position) {
        // Example: with ids 5, 7 and 9 and position 1, segment 7 becomes selected and 5 and 9 are
        // cleared. Because ids are compared, another segment with id 7 would keep whatever flag it
        // had.
        selectedSegment = segments.get(position);
        selectedSegment.selected = true;
        for (CourseSegmentsInfo.SegmentBean segment : segments) {
            if (selectedSegment.id != segment.id) {
                segment.selected = false;
            }
        }
        // Rebinds every row, since any of them may have lost its check.
        notifyDataSetChanged();
    }

}
