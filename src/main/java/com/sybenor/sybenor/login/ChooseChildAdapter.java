/*
 * Shows students as avatar-and-name rows, where an item with id 0 stands for creating a new child,
 * and marks the row the user tapped. The adapter keeps the selected item itself. A tap stores it,
 * redraws every row so only rows whose id matches show the highlight and check mark, and reports
 * the id to the listener given to the constructor. Item storage and getItem come from the base
 * adapter. createHolder ignores viewType, so every row uses the same holder type.
 */
package com.sybenor.sybenor.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.login.model.StudentInfo;
import com.sybenor.sybenor.util.ViewUtil;

/**
 * <p/>
 * Desc: 选择孩子列表的适配器
 */
public class ChooseChildAdapter extends BaseRecyclerViewAdapter {

    /**
     * Compared by id rather than by reference, so a reloaded list with the same ids keeps the
     * highlight. Null means no row is highlighted.
     */
    private StudentInfo selectedStudent;

    @NBSInstrumented
    private class ChildViewHolder extends BaseRecyclerViewHolder<StudentInfo> implements View.OnClickListener{

        private ImageView avatarView;
        private ImageView avatarBgView;
        private ImageView checkedView;
        private TextView nameView;

        public ChildViewHolder(ViewGroup parent, RequestManager imageLoader) {
            super(parent, R.layout.item_choose_children, imageLoader);
            avatarView = (ImageView) itemView.findViewById(R.id.item_choose_children_avatar);
            checkedView = (ImageView) itemView.findViewById(R.id.item_choose_children_checked_iv);
            nameView = (TextView) itemView.findViewById(R.id.item_choose_children_name);
            avatarBgView = (ImageView) itemView.findViewById(R.id.item_choose_children_avatar_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(StudentInfo object) {
            // Id 0 marks the create-new entry, which gets a fixed label and icon instead of a
            // student's name and avatar.
            nameView.setText(object.getId() == 0 ? "创建新孩子" : object.getName());
            if (object.getId() != 0) {
                ImageLoadHelper.loadImageSafe(getContext(), object.getAvatar(), avatarView, R.drawable.study_user_default_icon);
            } else {
                ViewUtil.setImageResourceSafe(avatarView, R.drawable.reg_create_new_child_icon);
            }

            if (selectedStudent != null && selectedStudent.getId() == object.getId()) {
                avatarBgView.setVisibility(View.VISIBLE);
                checkedView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row layout the same whether or not it is
                // selected. This branch also resets recycled rows that were highlighted before.
                avatarBgView.setVisibility(View.INVISIBLE);
                checkedView.setVisibility(View.INVISIBLE);
            }

            // The tag is how onClick learns which item this row shows, since the holder keeps no
            // other reference to it.
            itemView.setTag(object);
        }

        @Override
        public void onClick(View v){
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
            Object tag=v.getTag();
            // A row that has never been bound has no tag, and its tap is ignored.
            if (tag != null && tag instanceof StudentInfo) {
                selectedStudent = (StudentInfo) tag;
                // Every row is redrawn because the previously selected row also has to drop its
                // highlight.
                notifyDataSetChanged();

                if(listener!=null){
                    // Example: tapping the create-new row reports id 0, so the listener receives 0
                    // for that choice.
                    listener.onChildSelected(selectedStudent.getId());
                }
                // The exit call is repeated before the early return so each enter call is paired
                // with exactly one exit call.
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
                return;
            }

            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
        }
    }

    public interface ChildSelectListener {
        void onChildSelected(long studentId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because holders come only from createHolder.
        this.bindHolder((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public ItemSection getItemSection(int position) {
        return null;
    }

    private ChildSelectListener listener;
    /**
     * listener may be null, in which case taps only change the highlight.
     */
    public  ChooseChildAdapter(ChildSelectListener listener){
        this.listener=listener;
    }




    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(parent, GlideHelper.getRequestManager(parent.getContext()));
    }

    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        holder.setItem(getItem(position));
    }
}
