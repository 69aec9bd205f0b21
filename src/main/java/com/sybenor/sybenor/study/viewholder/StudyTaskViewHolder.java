/*
 * Binds the task card on the study page. When the payload is a StudyTaskModel, its current task
 * goes to the StudyTaskView with the flag set to true; a task list row fills the same view and
 * layout with false.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.StudyTaskView;
import com.sybenor.sybenor.study.model.StudyTaskModel;

public class StudyTaskViewHolder extends BaseRecyclerViewHolder<StudyCard> {
    private StudyTaskView taskView;

    public StudyTaskViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_task_layout, requestManager);
        taskView = (StudyTaskView) itemView.findViewById(R.id.task_view);
    }

    @Override
    public void bindData(StudyCard data) {
        BaseObject object = data.getData();

        if (object instanceof StudyTaskModel) {
            // getTaskInfo is dereferenced without a check, so a StudyTaskModel must carry task
            // info whenever this card is bound.
            taskView.setTaskDetailInfo(((StudyTaskModel)object).getTaskInfo().getCurrentTask(), true);
        }
    }

    @Override
    public String toString() {
        return "[StudyTaskViewHolder]" + super.toString();
    }
}
