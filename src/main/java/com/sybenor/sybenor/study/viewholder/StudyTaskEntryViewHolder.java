/*
 * Binds the task entry card. When the card's payload is a StudyTaskEntryModel, its task info goes
 * to the StudyTaskEntryView in the layout; any other payload leaves that view untouched.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.StudyTaskEntryView;
import com.sybenor.sybenor.study.model.StudyTaskEntryModel;

public class StudyTaskEntryViewHolder extends BaseRecyclerViewHolder<StudyCard> {
    StudyTaskEntryView entryView;

    public StudyTaskEntryViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_entry_layout, requestManager);
        entryView = (StudyTaskEntryView) itemView.findViewById(R.id.study_entry_view);
    }

    @Override
    public void bindData(StudyCard data) {
        // The payload may be null; the instanceof check then fails and nothing is bound.
        BaseObject object = data.getData();

        if (object instanceof StudyTaskEntryModel) {
            entryView.setTaskInfo(((StudyTaskEntryModel)object).getTaskInfo());
        }
    }

    @Override
    public String toString() {
        return "[StudyTaskEntryViewHolder]" + super.toString();
    }
}
