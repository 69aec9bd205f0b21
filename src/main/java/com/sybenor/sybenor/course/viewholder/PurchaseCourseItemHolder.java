/*
 * Binds one selectable segment card in a purchase-course list, showing the teacher photo, teacher
 * name, a status label and the segment name. onBindViewHolder styles the card from the item's
 * selected flag, fills the views and attaches a click listener. Only status-0 items respond to a
 * tap: the card switches to the pressed background and an EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE
 * event carrying the item is posted through EventCenterManager. The holder does not restyle other
 * cards itself, so their look follows their selected flag the next time they are bound.
 */
package com.sybenor.sybenor.course.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.imageloader.ImageLoadHelper;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.CourseSegmentsInfo;

public class PurchaseCourseItemHolder extends BaseRecyclerViewHolder<CourseSegmentsInfo.SegmentBean> {

    private ImageView mIvImage;
    private TextView mTvTeacherName;
    private TextView mTvStatus;
    private TextView mTvTime;
    private LinearLayout mRlCard;
    /**
     * Starts at -1 and takes this card's layout position when a status-0 card is tapped.
     */
    private int mCurSelectButton = -1;

    public PurchaseCourseItemHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.purchase_course_item_holder, requestManager);
        mRlCard = (LinearLayout) itemView.findViewById(R.id.rl_card);
        mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
        mTvTeacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        // The card tag starts false and is set true by a status-0 click. Rebinding does not reset
        // it.
        mRlCard.setTag(false);
    }

    @Override
    public void onBindViewHolder(final CourseSegmentsInfo.SegmentBean itemData) {
        // Both branches set the background and all three text colours, so a recycled view never
        // keeps the other state's styling.
        if (itemData.selected) {
            mRlCard.setBackground(getContext().getResources().getDrawable(R.drawable.course_dialog_pressed_shape));
            mTvTeacherName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mTvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mRlCard.setBackground(getContext().getResources().getDrawable(R.drawable.course_dialog_button_normal));
            mTvTeacherName.setTextColor(ContextCompat.getColor(getContext(), R.color.ht_common_66_color));
            mTvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.ht_text_hui_ba_color));
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.ht_text_hui_ba_color));
        }
        ImageLoadHelper.loadRectangleUrl(getImageLoader(), itemData.teacherImg, mIvImage, R.drawable.iv_default_head_image);
        mTvTeacherName.setText(itemData.teacherName + "");
        // Only status values 0, 1 and 2 set the label; any other value leaves the text from the
        // previous binding.
        if (itemData.status == 1) {
            mTvStatus.setText("已报名");
        } else if (itemData.status == 2) {
            mTvStatus.setText("已抢光");
        } else if (itemData.status == 0) {
            mTvStatus.setText("");
        }
        mTvTime.setText( itemData.name +"");
        mRlCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on status 1 or 2 cards do nothing. For status 0, the background changes at
                // once, but the text colours only turn white when the item is rebound with
                // selected true.
                if (itemData.status == 0) {
                    mCurSelectButton = getLayoutPosition();
                    mRlCard.setBackground(getContext().getResources().getDrawable(R.drawable.course_dialog_pressed_shape));
                    mRlCard.setTag(true);
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE, itemData));
                }
            }
        });
    }
}
