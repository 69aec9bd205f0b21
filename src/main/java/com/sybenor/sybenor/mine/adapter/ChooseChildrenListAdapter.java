/*
 * Backs a RecyclerView list of students to pick from, each row showing an avatar, a name and a
 * selected marker. The adapter owns the list and replaces it through setStudents. Row clicks are
 * forwarded by position to an optional ItemClickListener, and the caller decides what selection
 * means. The context used for image loading is captured when a view holder is created, so binding
 * depends on creation having happened first, which RecyclerView ensures because it binds only
 * holders it has created.
 */
package com.sybenor.sybenor.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.search.listener.ItemClickListener;
import com.sybenor.sybenor.util.IdFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChooseChildrenListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RespChooseChildList.StudentModel> students = new ArrayList<RespChooseChildList.StudentModel>();
    private ItemClickListener itemClickListener;

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not shown by the
     * RecyclerView until a notify call.
     */
    public List<RespChooseChildList.StudentModel> getStudents() {
        return students;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Empties the current rows first and notifies so the view drops them, then appends every new
     * student and notifies again. The argument must not be null, since ArrayList.addAll throws on
     * a null collection; an empty list leaves the adapter with no rows.
     */
    public void setStudents(List<RespChooseChildList.StudentModel> students) {
        if (this.students.size() > 0) {
            this.students.clear();
            this.notifyDataSetChanged();
        }
        this.students.addAll(students);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindChildViewHolder((ChildViewHolder) viewHolder, position);
    }

    public void bindChildViewHolder(ChildViewHolder viewHolder, int position) {
        // An empty name falls back to the formatted student id: a student with no name and id 1024
        // shows IdFormatter.format("1024").
        RespChooseChildList.StudentModel item = students.get(position);
        ImageLoadHelper.loadImageSafe(context, item.avatar, viewHolder.avatarView, R.drawable.study_user_default_icon);
        if (TextUtils.isEmpty(item.name)) {
            viewHolder.nameText.setText(IdFormatter.format(item.studentId + ""));
        } else {
            viewHolder.nameText.setText(item.name);
        }

        // INVISIBLE rather than GONE keeps the checkmark and background space reserved, so rows
        // keep the same layout whether or not they are selected.
        if (item.selected) {
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
            viewHolder.avatarBgView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedIcon.setVisibility(View.INVISIBLE);
            viewHolder.avatarBgView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the parent's context for later image loading in bindChildViewHolder, and inflates the
     * row without attaching it, because RecyclerView attaches rows itself.
     */
    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_children, parent, false));
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @NBSInstrumented
    class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView avatarView;
        private ImageView checkedIcon;
        private TextView nameText;
        private ImageView avatarBgView;
        public ChildViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.item_choose_children_avatar);
            checkedIcon = (ImageView) itemView.findViewById(R.id.item_choose_children_checked_iv);
            nameText = (TextView) itemView.findViewById(R.id.item_choose_children_name);
            avatarBgView = (ImageView) itemView.findViewById(R.id.item_choose_children_avatar_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Without a listener the click is ignored; the position reported is the row's current
            // layout position.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
