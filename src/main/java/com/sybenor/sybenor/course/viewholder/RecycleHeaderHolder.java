/*
 * Header row that shows a fixed section title. bind ignores its MainEmpty argument and always sets
 * the text from the course_wonderful_title string resource, so a null model is accepted.
 */
package com.sybenor.sybenor.course.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.MainEmpty;

public class RecycleHeaderHolder extends BaseRecyclerViewHolder<MainEmpty> {

    private TextView titleView;
    private Context context;

    public RecycleHeaderHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.common_holder_title);

    }

    @Override
    public void bind(MainEmpty model) {
        titleView.setText(context.getResources().getString(R.string.course_wonderful_title));
    }
}
