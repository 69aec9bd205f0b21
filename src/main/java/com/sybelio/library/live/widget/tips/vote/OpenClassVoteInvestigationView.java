/*
 * Yes/no survey dialog without a right answer. The manager calls build with a survey broadcast to
 * store the question ids and label the first two options. onClick then keeps exactly one of the
 * two choices selected and enables submit once either is picked. On submit it hands the raw option
 * name of the chosen side to the listener before asking it to close. The listener is cleared after
 * close or submit, so later taps report nothing.
 */
package com.sybelio.library.live.widget.tips.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.LiveVoteOption;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.VoteOption;
import com.sybelio.library.live.socket.kodec.VoteType;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OpenClassVoteInvestigationView extends OpenClassBaseVoteView implements View.OnClickListener {

    public interface OnVoteInvestigationListener {

        void onVoteSubmit(VoteType voteType, List<String> answerList, String teacherId, String questionId);

        void onVoteClose();
    }

    private OnVoteInvestigationListener investigationListener;

    private TextView tv_title;
    private TextView tv_desc;
    private RelativeLayout live_tx_submit_inves_no;
    private RelativeLayout live_tx_submit_inves_yes;

    private TextView live_tx_submit_inves;
    private TextView live_tx_submit_no;
    private TextView live_tx_submit_yes;

    private String voteQuestionId;
    private String voteTeacherId;

    private VoteType voteType;

    /**
     * Holds the first two broadcast options in order: index 0 backs the yes button, index 1 the no
     * button.
     */
    private List<LiveVoteOption> optionList = new ArrayList<>();

    public OpenClassVoteInvestigationView(Context context) {
        super(context);
    }

    public void setInvestigationListener(OnVoteInvestigationListener listener) {
        investigationListener = listener;
    }

    @Override
    public void initView() {
        LayoutInflater.from(activity).inflate(R.layout.open_class_investigation, this, true);

        tv_title = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);

        live_tx_submit_inves_no = findViewById(R.id.live_tx_submit_inves_no);
        live_tx_submit_inves_yes = findViewById(R.id.live_tx_submit_inves_yes);

        live_tx_submit_inves = findViewById(R.id.live_tx_submit_inves);
        live_tx_submit_no = findViewById(R.id.live_tx_submit_no);
        live_tx_submit_yes = findViewById(R.id.live_tx_submit_yes);
        findViewById(R.id.tv_close).setOnClickListener(this);
        live_tx_submit_inves_yes.setOnClickListener(this);
        live_tx_submit_inves_no.setOnClickListener(this);
        live_tx_submit_inves.setOnClickListener(this);
        // Submit stays disabled until one choice is made, so the submit branch always finds a
        // selection.
        live_tx_submit_inves.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_close && investigationListener != null) {
            investigationListener.onVoteClose();
            // Cleared so a repeated tap cannot fire close twice.
            investigationListener = null;
        }

        if (v.getId() == R.id.live_tx_submit_inves_no) {
            live_tx_submit_inves_yes.setSelected(false);
            live_tx_submit_inves_no.setSelected(true);
            live_tx_submit_inves.setEnabled(true);
        }

        if (v.getId() == R.id.live_tx_submit_inves_yes) {
            live_tx_submit_inves_yes.setSelected(true);
            live_tx_submit_inves_no.setSelected(false);
            live_tx_submit_inves.setEnabled(true);
        }

        if (v.getId() == R.id.live_tx_submit_inves && investigationListener != null) {
            List<String> userChoiceList = new ArrayList<>();
            if (live_tx_submit_inves_yes.isSelected()) {
                // The yes button is unselected here only when no was picked, so the else branch
                // means index 1. The broadcast must supply at least two options for that lookup.
                userChoiceList.add(optionList.get(0).getOption());
            } else {
                userChoiceList.add(optionList.get(1).getOption());
            }
            investigationListener.onVoteSubmit(voteType, userChoiceList, voteTeacherId, voteQuestionId);
            // Submitting also closes, which makes the manager remove and release this view.
            investigationListener.onVoteClose();
            investigationListener = null;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    private String coverStr(String str, String defaultStr) {
        // Maps the literal option names yes and no to their Chinese labels. Any other name falls
        // back to the caller's default, so an option named maybe in slot 0 still shows the yes
        // label.
        if ("yes".equals(str)) {
            return "是";
        } else if ("no".equals(str)) {
            return "否";
        } else {
            return defaultStr;
        }
    }

    /**
     * Must run after initView because it writes into views looked up there.
     */
    public void build(ResponseMessage.VoteStartNewBroadcast broadcast) {
        voteQuestionId = broadcast.question_id;
        voteTeacherId = broadcast.teacher_id;
        voteType = broadcast.type;

        tv_desc.setText(broadcast.vote_description);
        List<VoteOption> optionsArray = broadcast.options_array;
        for (int i = 0; i < optionsArray.size(); i++) {
            VoteOption voteOption = optionsArray.get(i);
            if (i == 0) {
                live_tx_submit_yes.setText(coverStr(voteOption.option_name, "是"));
            } else if (i == 1) {
                live_tx_submit_no.setText(coverStr(voteOption.option_name, "否"));
            } else {
                // 只取前两个选项
                continue;
            }
            // Stores the raw option name rather than the shown label, so the submitted answer
            // matches what the broadcast sent.
            LiveVoteOption liveVoteOption = new LiveVoteOption(voteOption.option_name, false);
            optionList.add(liveVoteOption);
        }
    }

    @Override
    public void updateViewLayout() {

    }
}
