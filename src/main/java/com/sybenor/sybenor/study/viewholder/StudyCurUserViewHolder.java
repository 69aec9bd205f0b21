/*
 * Binds the current-user card. When the card's payload is a StudyUserModel, its login profile,
 * current task and list of switchable children go to the StudyUserView found in the layout; any
 * other payload leaves that view as it was.
 */
package com.sybenor.sybenor.study.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.StudyUserView;
import com.sybenor.sybenor.study.model.StudyUserModel;

public class StudyCurUserViewHolder extends BaseRecyclerViewHolder<StudyCard> {
    private StudyUserView userView;

    public StudyCurUserViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_user_layout, requestManager);
        userView = (StudyUserView) itemView.findViewById(R.id.cur_user_view);
    }

    @Override
    public void bindData(StudyCard data) {
        // A card with no payload returns here. A payload of another type is skipped by the
        // instanceof check below.
        if (data.getData() == null) {
            return;
        }
        BaseObject object = data.getData();
        if (object instanceof StudyUserModel) {
            userView.setProfileInfo(((StudyUserModel) object).getLoginInfo());
            userView.setCurTaskInfo(((StudyUserModel) object).getTaskInfo());
            userView.setSwitchChildrenInfo(((StudyUserModel) object).getRespChooseChildList());
        }
    }

    @Override
    public String toString() {
        return "[StudyCurUserViewHolder]" + super.toString();
    }
}
