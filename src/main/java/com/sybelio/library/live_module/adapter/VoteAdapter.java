/*
 * Shows vote options as clickable bubbles and keeps their selected flags consistent with the vote
 * type. getView builds a row on each call and picks the pressed or normal bubble for the current
 * orientation. In SINGLE mode, clicking a new option clears the previous one, which is tracked in
 * singleSelected. In MULTIPLE mode, each click toggles only that option. After any change,
 * onDataChange redraws the list and passes the whole options list to the registered listener.
 */
package com.sybelio.library.live_module.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.bean.LiveVoteOption;
import com.sybelio.library.live_module.view.LiveVoteView;

import java.util.List;

/**
 * 投票适配器
 *
 */
public class VoteAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    private LiveVoteView.LiveVoteType voteType;
    private LiveVoteView.ScreenOrientation orientation;
    private List<LiveVoteOption> options;
    /**
     * Last option seen as selected, updated both while rows are bound and when an option is
     * clicked. The SINGLE click handler clears this option when a different one is chosen.
     */
    private LiveVoteOption singleSelected;
    private OnOptionSelectListener onOptionSelectListener;

    public VoteAdapter(Context context,
                       LiveVoteView.LiveVoteType type,
                       List<LiveVoteOption> options,
                       LiveVoteView.ScreenOrientation orientation) {
        this.context = context;
        this.voteType = type;
        this.options = options;
        this.orientation = orientation;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null options list gives zero rows.
        return options == null ? 0 : options.size();
    }

    public LiveVoteOption getItem(int position) {
        return options.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final LiveVoteOption option = getItem(position);
        Log.e("<dev>", "option:" + option.getOption() + ":" + option.isSelected());
        convertView = null;
        TextView textView = null;

        if (orientation == LiveVoteView.ScreenOrientation.VERTICAL) {
            convertView = inflater.inflate(R.layout.live_vote_item_horizontal, null);
            textView = (TextView) convertView.findViewById(R.id.tv_option);
            textView.setBackgroundResource(option.isSelected() ? R.drawable.live_bubble_press :
                    R.drawable.live_bubble_normal);
        } else {
            convertView = inflater.inflate(R.layout.live_vote_item_horizontal, null);
            textView = (TextView) convertView.findViewById(R.id.tv_option);
            textView.setBackgroundResource(option.isSelected() ? R.drawable.live_bubble_landscape_press :
                    R.drawable.live_bubble_landscape_normal);
        }
        // Recording the selected option during binding lets the first click in SINGLE mode clear
        // an option that was already selected in the data.
        if (option.isSelected()) {
            singleSelected = option;
        }
        textView.setText(option.getOption());
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (voteType == LiveVoteView.LiveVoteType.SINGLE) {
                    // Clicking the option that is already selected in SINGLE mode does nothing, so
                    // the choice cannot be emptied by clicking it again.
                    if (!option.isSelected()) {
                        option.setSelected(true);
                        if (singleSelected != null) {
                            singleSelected.setSelected(false);
                        }
                        singleSelected = option;
                        onDataChange();
                    }
                } else if (voteType == LiveVoteView.LiveVoteType.MULTIPLE) {
                    // MULTIPLE toggles only the clicked option and never touches singleSelected.
                    // Any other vote type ignores the click.
                    option.setSelected(!option.isSelected());
                    onDataChange();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * Redraws first and then reports the full options list, so the listener sees every option's
     * current flag, not just the one that was clicked.
     */
    private void onDataChange() {
        notifyDataSetChanged();
        if (onOptionSelectListener != null) {
            onOptionSelectListener.optionSelect(options);
        }
    }

    public void setSelectedOptionsListener(OnOptionSelectListener onOptionSelectListener) {
        this.onOptionSelectListener = onOptionSelectListener;
    }

    public static interface OnOptionSelectListener {
        public void optionSelect(List<LiveVoteOption> mOptions);
    }
}
