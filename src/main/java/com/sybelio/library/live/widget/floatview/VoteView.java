/*
 * Builds a vote panel. The Builder collects the context, vote type, options and right answers,
 * then createView inflates the layout, draws one tappable bubble per option and wires the submit
 * button. Selection is stored on each LiveVoteOption, and every tap rebuilds the whole option row
 * through updateVoteView. The submit button is enabled only while at least one option is selected.
 * getVoteType decides single or multiple selection. Submit passes the full options list, so the
 * listener must check isSelected itself.
 */
package com.sybelio.library.live.widget.floatview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.entity.LiveVoteOption;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.utils.LiveLog;

import java.util.List;

/**
 * 投票弹窗View
 */

public class VoteView {

    private Context context;
    /**
     * The builder's objects are kept by reference, not copied, and the lists are the ones
     * onDestory clears.
     */
    public VoteType voteType;
    public List<LiveVoteOption> voteOptions;
    public List<String> rightOptions;
    private OnVoteSubmitListener onVoteSubmitListener;
    private LinearLayout voteContainer;
    private View voteView;
    private TextView tvSubmit;
    /**
     * The option last chosen by a tap in single mode, kept so the next tap can unselect it.
     */
    private LiveVoteOption singleSelected;

    public VoteView(Builder builder) {
        this.context = builder.context;
        this.voteType = builder.voteType;
        this.voteOptions = builder.voteOptions;
        this.rightOptions = builder.rightOption;
    }

    public enum LiveVoteType {
        SINGLE, MULTIPLE
    }

    /**
     * Must run before anything else, because updateVoteView needs voteContainer and tvSubmit. Each
     * call inflates a new view and replaces voteView.
     */
    public View createView() {
        voteView = View.inflate(context, R.layout.vote_view, null);
        voteContainer = (LinearLayout) voteView.findViewById(R.id.vote_container);
        tvSubmit = (TextView) voteView.findViewById(R.id.live_tx_submit_vote);
        updateVoteView();

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onVoteSubmitListener != null) {
                    // The whole list is passed, selected or not.
                    onVoteSubmitListener.onVoteSubmit(voteOptions);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return voteView;
    }

    public interface OnVoteSubmitListener {
        void onVoteSubmit(List<LiveVoteOption> selectList);
    }

    public static class Builder {

        /**
         * 上下文
         */
        private Context context;

        /**
         * 投票类型
         */
        private VoteType voteType;

        /**
         * 问题选项
         */
        private List<LiveVoteOption> voteOptions;

        /**
         * 正确答案
         */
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

        public Builder setRightOption(List<String> rightOption) {
            this.rightOption = rightOption;
            return this;
        }

        /**
         * Returns a new VoteView each time, sharing the builder's list objects.
         */
        public VoteView Build() {
            return new VoteView(this);
        }
    }

    /**
     * Removes every option view and inflates it again with fresh click handlers, so backgrounds
     * always match the current isSelected flags.
     */
    private void updateVoteView() {

        voteContainer.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (voteOptions != null && voteOptions.size() > 0) {
            for (int i = 0; i < voteOptions.size(); i++) {
                final LiveVoteOption option = voteOptions.get(i);
                View horizontalView = View.inflate(context, R.layout.live_vote_item_horizontal, null);
                horizontalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        //单选
                        if (getVoteType(voteType) == LiveVoteType.SINGLE) {
                            if (!option.isSelected()) {
                                option.setSelected(true);
                                if (singleSelected != null) {
                                    singleSelected.setSelected(false);
                                }
                                singleSelected = option;
                                updateVoteView();
                            }
                        } else if (getVoteType(voteType) == LiveVoteType.MULTIPLE) { //多选
                            // Multiple mode just flips this option and leaves the others alone.
                            option.setSelected(!option.isSelected());
                            updateVoteView();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                TextView tvOption = (TextView) horizontalView.findViewById(R.id.tv_option);
                tvOption.setText(option.getOption());
                // The pressed bubble marks a selected option, and the normal bubble marks an
                // unselected one.
                tvOption.setBackgroundResource(option.isSelected() ? R.drawable.live_bubble_landscape_press : R.drawable.live_bubble_landscape_normal);
                if (i == voteOptions.size()) {
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.rightMargin = 30;
                }
                voteContainer.addView(horizontalView, layoutParams);
            }
        }
        setSubmitBg(tvSubmit);
    }

    public View getView() {
        return voteView;
    }

    /**
     * Stops at the first selected option. If none is selected, the button is disabled and grey,
     * and if any is, it is enabled and colored.
     */
    private void setSubmitBg(TextView submitView) {
        boolean hasSlected = false;
        for (LiveVoteOption option : voteOptions) {
            if (option.isSelected()) {
                hasSlected = true;
                break;
            }
        }

        if (hasSlected) {
            submitView.setEnabled(true);
            submitView.setTextColor(Color.parseColor("#CD620B"));
            submitView.setBackgroundResource(R.drawable.live_vote_button_focused_short);
        } else {
            submitView.setEnabled(false);
            submitView.setTextColor(Color.GRAY);
            submitView.setBackgroundResource(R.drawable.live_vote_button_unfocused_short);
        }
    }

    public void setOnVoteSumitListener(OnVoteSubmitListener l) {
        onVoteSubmitListener = l;
    }

    /**
     * 判断投票的类型
     *
     * @param voteType 投票类型
     * @return 单选或多选
     */
    public LiveVoteType getVoteType(VoteType voteType) {
        if (voteType == null) {
            return LiveVoteType.SINGLE;
        }
        switch (voteType) {
            case NO_RIGHT_CHOICE_MULTI:
            case MULTIPLE_CHOICE:
                return LiveVoteType.MULTIPLE;
        }
        return LiveVoteType.SINGLE;
    }

    /**
     * Empties the option and answer lists in place, which are the same list objects the caller
     * gave the Builder, then drops every view and listener reference.
     */
    public void onDestory() {
        context = null;
        voteType = null;
        if (voteOptions != null) {
            voteOptions.clear();
            voteOptions = null;
        }
        if (rightOptions != null) {
            rightOptions.clear();
            rightOptions = null;
        }
        onVoteSubmitListener = null;
        tvSubmit = null;
        voteContainer = null;
        voteView = null;
        singleSelected = null;

        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }
}
