/*
 * Binds one row of a task list by passing the StudyTaskDetailInfo straight to the StudyTaskView in
 * the shared task layout with the flag false; the card-level StudyTaskViewHolder passes true.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.study.StudyTaskView;
import com.sybenor.sybenor.study.model.StudyTaskDetailInfo;

public class StudyTaskListItemViewHolder extends BaseRecyclerViewHolder<StudyTaskDetailInfo> {
    StudyTaskView taskView;

    public StudyTaskListItemViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_task_layout, requestManager);
        taskView = (StudyTaskView) itemView.findViewById(R.id.task_view);
    }

    @Override
    public void bindData(StudyTaskDetailInfo data) {
        // If the layout has no task_view id, the lookup returns null and binding does nothing.
        if (taskView != null) {
            taskView.setTaskDetailInfo(data, false);
        }
    }
}
