/*
 * Shows course segments as cards that the user can pick one at a time. addData replaces the whole
 * list. onBindViewHolder derives each card's status text, clickability and colours from the
 * segment's status and selected flag. A tap on a card is forwarded to the ViewItemListener with
 * the holder's layout position, and a caller can pass that position to setSelectState to move the
 * selection and redraw.
 */
package com.sybenor.sybenor.course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.sybenor.sybenor.common.imageloader.ImageLoadHelper;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.search.listener.ViewItemListener;
import com.sybenor.sybenor.utils.Utils;

import java.util.ArrayList;

public class BuyCoursesAdapter extends RecyclerView.Adapter<BuyCoursesAdapter.PurchaseCourseItemHolder> {
    private Context mContext;
    /**
     * The adapter's list; getList hands out this same instance, so a caller who edits it changes
     * what is shown without any notify call.
     */
    private ArrayList<CourseSegmentsInfo.SegmentBean> list = new ArrayList<>();
    /**
     * The segment chosen by the last setSelectState call; null until then.
     */
    public CourseSegmentsInfo.SegmentBean currentSegmentBean;
    private ViewItemListener listener;  //监听回调

    public void setListener(ViewItemListener listener) {
        this.listener = listener;
    }

    public ArrayList<CourseSegmentsInfo.SegmentBean> getList() {
        return list;
    }

    /**
     * line must be a valid index into list, or list.get throws. Entries are cleared by id
     * comparison, so an entry that shares the chosen id keeps its flag. For example, choosing
     * index 2 with id 7 sets it selected and clears every entry whose id is not 7.
     */
    public void setSelectState(int line) {
        currentSegmentBean = list.get(line);
        currentSegmentBean.selected = true;
        for (CourseSegmentsInfo.SegmentBean courseSegment : list) {
            if (currentSegmentBean.id != courseSegment.id) {
                courseSegment.selected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending: the old segments are dropped, then the new ones
     * are added in order.
     */
    public void addData(ArrayList<CourseSegmentsInfo.SegmentBean> segments) {
        if (list.size() > 0) {
            list.clear();
            notifyDataSetChanged();
        }
        list.addAll(segments);
        notifyDataSetChanged();
    }


    @Override
    public PurchaseCourseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept here because onBindViewHolder needs it for colours,
        // drawables and image loading; RecyclerView always creates a holder before binding it.
        mContext = parent.getContext();
        return new PurchaseCourseItemHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.purchase_course_item_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(PurchaseCourseItemHolder holder, int position) {
        final CourseSegmentsInfo.SegmentBean segment = list.get(position);
        // Status 1 shows "已报过" and status 2 shows "已抢光", and both are made unclickable; status 0
        // clears the text and allows taps. Any other status leaves the text and clickability from
        // the holder's previous binding.
        if (segment.status == 1) {
            holder.mTvStatus.setText("已报过");
            holder.mRlCard.setClickable(false);
        } else if (segment.status == 2) {
            holder.mTvStatus.setText("已抢光");
            holder.mRlCard.setClickable(false);
        } else if (segment.status == 0) {
            holder.mTvStatus.setText("");
            holder.mRlCard.setClickable(true);
        }
        // Selection wins over status. setSelectState does not check status, so a status 1 or 2
        // segment can still be drawn white on the pressed background.
        if (segment.selected) {
            holder.mRlCard.setBackground(mContext.getResources().getDrawable(R.drawable.course_dialog_pressed_shape));
            holder.mTvTeacherName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        } else {
            // Unselected taken or full segments get the dashed background and grey text; all other
            // unselected ones use the normal style.
            if (segment.status == 1 || segment.status == 2) {
                holder.mRlCard.setBackground(mContext.getResources().getDrawable(R.drawable.course_dialog_button_dashed));
                holder.mTvTeacherName.setTextColor(ContextCompat.getColor(mContext, R.color.ht_text_hui_ba_color));
                holder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.ht_text_hui_ba_color));
            } else {
                holder.mRlCard.setBackground(mContext.getResources().getDrawable(R.drawable.course_dialog_button_normal));
                holder.mTvTeacherName.setTextColor(ContextCompat.getColor(mContext, R.color.ht_common_66_color));
                holder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.ht_common_66_color));
            }
            holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ht_text_hui_ba_color));
        }
        // The default head image is shown when the teacher image cannot be loaded.
        ImageLoadHelper.loadAvatarUrl(mContext, segment.teacherImg, holder.mIvImage, R.drawable.iv_default_head_image);

        if (!Utils.isEmpty(segment.teacherName)) {
            holder.mTvTeacherName.setText(String.valueOf(segment.teacherName));
        } else {
            holder.mTvTeacherName.setText("");
        }
        // String concatenation turns a null name into the text "null".
        holder.mTvTime.setText(String.valueOf("" + segment.name));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NBSInstrumented
    class PurchaseCourseItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mIvImage;
        private TextView mTvTeacherName;
        private TextView mTvTime;
        private TextView mTvStatus;
        private LinearLayout mRlCard;
        private int mCurSelectButton = -1;

        public PurchaseCourseItemHolder(View itemView) {
            super(itemView);
            mRlCard = (LinearLayout) itemView.findViewById(R.id.rl_card);
            mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mTvTeacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            // Setting a click listener makes the card clickable, so onBindViewHolder runs later
            // and can still switch it off for status 1 and 2.
            mRlCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The instrumentation enter and exit calls bracket the listener call so the click is
            // recorded as one event.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (listener != null) {
                // The position comes from the latest layout pass, which is the index the listener
                // can pass to setSelectState.
                listener.itemClick(view, getLayoutPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
