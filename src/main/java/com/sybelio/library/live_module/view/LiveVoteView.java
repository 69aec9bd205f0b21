/*
 * Builds a vote panel for a live session: a grid of options and a submit button, inflated from a
 * portrait or landscape layout chosen by the Builder's orientation. createView() wires the grid to
 * a VoteAdapter and enables submit only while at least one option reports itself selected,
 * rechecking after each selection callback. Tapping submit hands the whole option list to the
 * registered listener. getView() returns null until createView() has run.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.adapter.VoteAdapter;
import com.sybelio.library.live_module.bean.LiveVoteOption;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.library.live_module.utils.LiveToolUtils;

import java.util.List;

public class LiveVoteView {

    private Context context;

    public VoteType voteType;

    private TextView tvSubmit;

    private View voteView;

    public List<String> rightOptions;

    public enum LiveVoteType {
        SINGLE, MULTIPLE
    }

    public enum ScreenOrientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * The same list goes to the VoteAdapter, to setSubmitBg and to the submit listener.
     */
    public List<LiveVoteOption> voteOptions;

    private ScreenOrientation orientation;

    private OnVoteSubmitListener onVoteSubmitListener;

    /**
     * Copies the Builder's fields unchecked; a null option list throws a NullPointerException in
     * createView() when the column count is computed.
     */
    public LiveVoteView(Builder builder) {
        context = builder.context;
        voteType = builder.voteType;
        voteOptions = builder.voteOptions;
        orientation = builder.orientation;
        rightOptions = builder.rightOption;
    }

    /**
     * Each call inflates a new view and replaces voteView; the view is laid out full width and
     * pinned to the bottom of a RelativeLayout parent.
     */
    public View createView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // A null orientation falls into the landscape branch here and in every later orientation
        // check.
        if(orientation == ScreenOrientation.VERTICAL){
            voteView = View.inflate(context, R.layout.live_vote_portrait_new, null);
        } else {
            voteView = View.inflate(context, R.layout.live_vote_landscape_new, null);
        }
        voteView.setLayoutParams(layoutParams);

        tvSubmit = (TextView) voteView.findViewById(R.id.live_tx_submit_vote);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onVoteSubmitListener != null) {
                    // The full list is sent, selected or not, so the listener has to check
                    // isSelected() itself.
                    onVoteSubmitListener.onVoteSubmit(voteOptions);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        GridView gridView = (GridView) voteView.findViewById(R.id.gv_vote_options);
        VoteAdapter voteAdapter = new VoteAdapter(context, LiveToolUtils.getLiveVoteType(voteType), voteOptions,
                orientation == ScreenOrientation.VERTICAL ? ScreenOrientation.VERTICAL : ScreenOrientation.HORIZONTAL);

        // Portrait caps the grid at four columns, while landscape puts every option in one row:
        // six options give four columns over two rows in portrait and six columns in landscape.
        if(orientation == ScreenOrientation.VERTICAL){
            gridView.setNumColumns(voteOptions.size() > 4? 4:voteOptions.size());
        } else {
            gridView.setNumColumns(voteOptions.size());
        }
        // The button state is recomputed from the options after each selection change the adapter
        // reports.
        voteAdapter.setSelectedOptionsListener(new VoteAdapter.OnOptionSelectListener() {
            @Override
            public void optionSelect(List<LiveVoteOption> options) {
                setSubmitBg(tvSubmit);
            }
        });
        gridView.setAdapter(voteAdapter);

        // Sets the initial state, so options selected before createView() enable submit at once.
        setSubmitBg(tvSubmit);

        return voteView;
    }

    public View getView() {
        return voteView;
    }

    /**
     * Enables submit if any option is selected, stopping at the first one found; an empty list
     * leaves it disabled. The drawables are long in portrait and short in landscape.
     */
    private void setSubmitBg(TextView tvSubmit) {
        boolean isSelected = false;
        for (LiveVoteOption option : voteOptions) {
            if (option.isSelected()) {
                isSelected = true;
                break;
            }
        }

        if (isSelected) {
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(Color.parseColor("#CD620B"));
            if (orientation == ScreenOrientation.VERTICAL) {
                tvSubmit.setBackgroundResource(R.drawable.live_vote_button_normal_long);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.live_vote_button_focused_short);
            }
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(Color.GRAY);
            if (orientation == ScreenOrientation.VERTICAL) {
                tvSubmit.setBackgroundResource(R.drawable.live_vote_button_unfocused_long);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.live_vote_button_unfocused_short);
            }

        }
    }

    /**
     * Can be set before or after createView(), because the click handler reads the field at click
     * time.
     */
    public void setOnVoteSumitListener(OnVoteSubmitListener onSubmitOptionListener) {
        this.onVoteSubmitListener = onSubmitOptionListener;
    }

    public interface OnVoteSubmitListener {
        public void onVoteSubmit(List<LiveVoteOption> selectedOptions);
    }

    public static class Builder {
        private Context context;

        private VoteType voteType;

        private List<LiveVoteOption> voteOptions;

        private ScreenOrientation orientation;

        private List<String> rightOption;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVoteType(VoteType voteType) {
            this.voteType = voteType;
            return this;
        }

        public Builder setVoteOptions(List<LiveVoteOption> voteOptions) {
            this.voteOptions = voteOptions;
            return this;
        }

        public Builder setScreenOrientation(ScreenOrientation screenOrientation) {
            orientation = screenOrientation;
            return this;
        }

        public Builder setRightOption(List<String> rightOptions) {
            this.rightOption = rightOptions;
            return this;
        }

        public LiveVoteView Build() {
            return new LiveVoteView(this);
        }
    }
}
