/*
 * Shows one message row and handles its click. bind fills the views and stores the bean as the
 * layout's tag. onClick reads that tag back, marks an unread message read on the server,
 * dispatches the message through MessageAction and logs a click event. The count listener set by
 * the adapter is told when a message becomes read.
 */
package com.sybenor.sybenor.message.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.ImageLoader;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.message.action.MessageAction;
import com.sybenor.sybenor.message.body.MessageBean;
import com.sybenor.sybenor.message.wiget.MessageFragment;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.TimestampFormat;

import java.util.HashMap;

import org.json.JSONObject;

public class MessageItemHolder extends BaseRecyclerViewHolder<MessageBean> implements View.OnClickListener{

    public static final String TYPE_MESSAGE = "message";
    private ImageView avatarView;
    private ImageView tipView;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private TextView triggerTextView;
    private ConstraintLayout layoutView;
    /**
     * The adapter sets this after construction; without it, a successful read request neither
     * flips the status nor updates the row.
     */
    private MessageFragment.OnCountChangeListener listener2;

    MessageItemHolder(View view) {
        super(view);

        avatarView = view.findViewById(R.id.item_message_avatar);
        tipView = view.findViewById(R.id.item_message_tip);
        titleView = view.findViewById(R.id.item_message_title);
        timeView = view.findViewById(R.id.item_message_time);
        contentView = view.findViewById(R.id.item_message_content);
        triggerTextView = view.findViewById(R.id.item_message_trigger_text);
        layoutView = view.findViewById(R.id.item_message_layout);

        // Only the whole row layout is clickable, and onClick matches on its id.
        layoutView.setOnClickListener(this);
    }

    @Override
    public void bind(MessageBean bean) {
        ImageLoader.loadImage(getContext(), bean.iconUrl, avatarView, R.drawable.default_message_icon);
        // Status 0 shows the tip. INVISIBLE rather than GONE keeps the tip's space, so the row
        // layout does not shift.
        tipView.setVisibility(bean.status == 0 ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(bean.title);
        timeView.setText(TimestampFormat.formatTimestamp(bean.createDatetime));
        contentView.setText(bean.message);
        triggerTextView.setText(bean.extra);
        // 调班提醒不显示跳转提示
        triggerTextView.setVisibility(bean.category == 7 ? View.INVISIBLE : View.VISIBLE);
        // onClick reads this tag back, so each rebind points the click at the current bean.
        layoutView.setTag(bean);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.item_message_layout) {
            final MessageBean bean = (MessageBean) v.getTag();
            if (bean.status == 0) {
                // The read request runs in the background while the dispatch below proceeds at
                // once, so navigation never waits for it.
                TaskExecutor.submit(AppApi.getInstance().markMessageRead(bean.id,bean.updateDatetime), new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject s) {
                        // Only a null result with a non-empty error message counts as a failure;
                        // other outcomes, including a null result with no error, are treated as
                        // read.
                        if (s == null && error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                            ToastUtils.showShortToast(error.mErrorMessage);
                            return;
                        }
                        if(listener2 != null){
                            bean.status = 1;
                            // Passes the row's position at the time the callback runs, so the
                            // adapter redraws that position.
                            listener2.onCountChanged(getLayoutPosition());
                        }
                    }
                });
            }
            MessageAction.dispatchMessage(bean);
            // Click statistics carry the message id as s0 and the category as s1, and are logged
            // after dispatch.
            HashMap<String,String> map = new HashMap<>();
            map.put("s0",bean.id);
            map.put("s1" ,String.valueOf(bean.category));
            StatsUtil.logEventWithMap("MESSAGE_LIST_CELL_CLICK", true, true, map, bean.id, String.valueOf(bean.category));
        }
    }

    public void setListener(MessageFragment.OnCountChangeListener listener2) {
        this.listener2 = listener2;
    }
}
