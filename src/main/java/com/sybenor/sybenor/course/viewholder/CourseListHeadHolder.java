/*
 * Header row for a course's list of time segments that tracks which segment is selected. bind
 * takes the segment list from a CourseSegmentsInfo and marks the entry at selectedIndex as
 * selected. showSelectTimeDialog opens a picker seeded with that index. A pick stores the new
 * index and posts an asynchronous update event carrying the chosen segment, so a later bind marks
 * that entry.
 */
package com.sybenor.sybenor.course.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.dialog.NewSelectOtherTimeDialog;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseSegmentsInfo;

import java.util.ArrayList;
import java.util.List;

public class CourseListHeadHolder extends BaseRecyclerViewHolder<CourseCard> {

    /**
     * Index into segments that starts at the first entry and is changed only by the dialog
     * callback. It must stay below segments.size(), or updateSelection throws.
     */
    private int selectedIndex = 0;

    private List<CourseSegmentsInfo.SegmentBean> segments;

    public CourseListHeadHolder(ViewGroup parent, RequestManager manager) {
        super(parent, R.layout.course_detail_course_list_head, manager);
    }

    @Override public void bind(CourseCard data) {
        BaseModel model = data.getData();
        if (model instanceof CourseSegmentsInfo) {
            CourseSegmentsInfo courseSegmentsInfo = (CourseSegmentsInfo) model;
            if(null != courseSegmentsInfo.xueCourseSegmentBeans){
                segments = courseSegmentsInfo.xueCourseSegmentBeans;
                updateSelection();

            }
        }
    }

    /**
     * Only sets the flag to true and never clears it on other entries. Example: if the same list
     * is bound again after the user moves from index 0 to 2, both entries are marked.
     */
    private void updateSelection() {
        if (segments != null && segments.size() > 0) {
            segments.get(selectedIndex).selected = true;
        }
    }

    public void setSegments(ArrayList<CourseSegmentsInfo.SegmentBean> segmentList) {
        segments = segmentList;
    }


    private void showSelectTimeDialog(ArrayList<CourseSegmentsInfo.SegmentBean> segmentList) {
        NewSelectOtherTimeDialog dialog = NewSelectOtherTimeDialog.newInstance(segmentList, selectedIndex);
        dialog.setOnSegmentSelectedListener(new NewSelectOtherTimeDialog.OnSegmentSelectedListener() {
            @Override public void onSegmentSelected(CourseSegmentsInfo.SegmentBean selectedSegment, int index) {
                selectedIndex = index;
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_UPDATE_COURS_DETAIL, selectedSegment));
            }
        });
        // The top activity must be a FragmentActivity, or the cast throws ClassCastException.
        dialog.show(((FragmentActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), "");
    }


}
